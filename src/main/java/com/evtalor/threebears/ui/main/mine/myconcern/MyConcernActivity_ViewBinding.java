/*
 * Binds MyConcernActivity's three annotated view fields to views found by id in the source view,
 * and sets them back to null on unbind. Utils.findRequiredViewAsType fails if an id is absent or
 * the view has a different type.
 */
package com.evtalor.threebears.ui.main.mine.myconcern;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class MyConcernActivity_ViewBinding<T extends MyConcernActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyConcernActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.crrRecyclerView = Utils.findRequiredViewAsType(source, R.id.crr_recyclerView, "field 'crrRecyclerView'", RecyclerView.class);
    target.crrSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.crr_swipeRefresh, "field 'crrSwipeRefresh'", SwipeRefreshLayout.class);
    target.lenRootLayout = Utils.findRequiredViewAsType(source, R.id.len_rootLayout, "field 'lenRootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.crrRecyclerView = null;
    target.crrSwipeRefresh = null;
    target.lenRootLayout = null;

    // Drops the activity reference so this binding no longer holds it.
    this.target = null;
  }
}
