/*
 * Binds the album fragment's list, swipe layout and empty-view fields from the inflated layout,
 * and clears them again on unbind. The constructor looks up each view by id and fails if one is
 * missing; unbind nulls the same three fields and can run only once, since a second call finds
 * target null and throws.
 */
package com.evtalor.threebears.ui.main.shares_act.anchorzone.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class AlbumFragment_ViewBinding<T extends AlbumFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AlbumFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.crrRecyclerView = Utils.findRequiredViewAsType(source, R.id.crr_recyclerView, "field 'crrRecyclerView'", RecyclerView.class);
    target.crrSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.crr_swipeRefresh, "field 'crrSwipeRefresh'", SwipeRefreshLayout.class);
    // Bound as a plain View with no type check, unlike the two fields above.
    target.emptyView = Utils.findRequiredView(source, R.id.len_rootLayout, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.crrRecyclerView = null;
    target.crrSwipeRefresh = null;
    target.emptyView = null;

    this.target = null;
  }
}
