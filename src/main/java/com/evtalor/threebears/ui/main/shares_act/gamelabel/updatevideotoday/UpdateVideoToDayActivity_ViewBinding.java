/*
 * Binds the activity's list and its pull-to-refresh layout to the views with ids crr_recyclerView
 * and crr_swipeRefresh when the binding is built. unbind sets both fields and the kept target to
 * null, so the binding no longer holds the activity or its views.
 */
package com.evtalor.threebears.ui.main.shares_act.gamelabel.updatevideotoday;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class UpdateVideoToDayActivity_ViewBinding<T extends UpdateVideoToDayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UpdateVideoToDayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.crrRecyclerView = Utils.findRequiredViewAsType(source, R.id.crr_recyclerView, "field 'crrRecyclerView'", RecyclerView.class);
    target.crrSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.crr_swipeRefresh, "field 'crrSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.crrRecyclerView = null;
    target.crrSwipeRefresh = null;

    this.target = null;
  }
}
