/*
 * Fills MainFragment's three view fields from the inflated layout by id, then clears them on
 * unbind. findRequiredView calls throw when a view with that id is missing. unbind nulls the
 * fields and drops target, so a second unbind throws IllegalStateException.
 */
package com.evtalor.threebears.ui.main.mine.usercenter.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MainFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.fucmRecycleView = Utils.findRequiredViewAsType(source, R.id.crr_recyclerView, "field 'fucmRecycleView'", RecyclerView.class);
    target.fucmSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.crr_swipeRefresh, "field 'fucmSwipeRefresh'", SwipeRefreshLayout.class);
    // emptyView is looked up as a plain View, so no type cast is checked.
    target.emptyView = Utils.findRequiredView(source, R.id.len_rootLayout, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fucmRecycleView = null;
    target.fucmSwipeRefresh = null;
    target.emptyView = null;

    this.target = null;
  }
}
