/*
 * Wires the RecyclerView and SwipeRefreshLayout fields of AllGameListActivity from the inflated
 * view, and clears them again on unbind.
 */
package com.evtalor.threebears.ui.main.dicovery.allgamelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class AllGameListActivity_ViewBinding<T extends AllGameListActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if either id is absent from source or has another type; the
   * quoted field name goes into that message.
   */
  @UiThread
  public AllGameListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.crrRecyclerView = Utils.findRequiredViewAsType(source, R.id.crr_recyclerView, "field 'crrRecyclerView'", RecyclerView.class);
    target.crrSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.crr_swipeRefresh, "field 'crrSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.crrRecyclerView = null;
    target.crrSwipeRefresh = null;

    this.target = null;
  }
}
