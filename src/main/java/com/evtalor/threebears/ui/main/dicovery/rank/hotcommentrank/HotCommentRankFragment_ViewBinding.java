/*
 * Butter Knife binder that fills the fragment's list and swipe-layout fields from the inflated
 * view and sets them back to null on unbind.
 */
package com.evtalor.threebears.ui.main.dicovery.rank.hotcommentrank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class HotCommentRankFragment_ViewBinding<T extends HotCommentRankFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HotCommentRankFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view found has another type.
    target.crrRecyclerView = Utils.findRequiredViewAsType(source, R.id.crr_recyclerView, "field 'crrRecyclerView'", RecyclerView.class);
    target.crrSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.crr_swipeRefresh, "field 'crrSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.crrRecyclerView = null;
    target.crrSwipeRefresh = null;

    this.target = null;
  }
}
