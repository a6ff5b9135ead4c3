/*
 * Binds the fragment's four view fields to views found by id under the given root, failing when
 * any view is missing or has another type, and sets them back to null on unbind.
 */
package com.evtalor.threebears.ui.main.homepage.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class RecommendFragment_ViewBinding<T extends RecommendFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.frRecyclerView = Utils.findRequiredViewAsType(source, R.id.fr_recyclerView, "field 'frRecyclerView'", RecyclerView.class);
    target.fdEmptyView = Utils.findRequiredViewAsType(source, R.id.fr_emptyView, "field 'fdEmptyView'", LinearLayout.class);
    target.frSwipteRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fr_swipteRefreshLayout, "field 'frSwipteRefreshLayout'", SwipeRefreshLayout.class);
    target.llIvImg = Utils.findRequiredViewAsType(source, R.id.ll_iv_img, "field 'llIvImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frRecyclerView = null;
    target.fdEmptyView = null;
    target.frSwipteRefreshLayout = null;
    target.llIvImg = null;

    this.target = null;
  }
}
