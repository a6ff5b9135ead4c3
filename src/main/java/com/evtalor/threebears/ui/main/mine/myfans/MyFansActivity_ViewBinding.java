/*
 * Butter Knife binding that fills MyFansActivity's three view fields from the inflated layout when
 * it is constructed, and sets them back to null on unbind.
 */
package com.evtalor.threebears.ui.main.mine.myfans;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class MyFansActivity_ViewBinding<T extends MyFansActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyFansActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // is not of the expected type.
    target.crrRecyclerView = Utils.findRequiredViewAsType(source, R.id.crr_recyclerView, "field 'crrRecyclerView'", RecyclerView.class);
    target.crrSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.crr_swipeRefresh, "field 'crrSwipeRefresh'", SwipeRefreshLayout.class);
    target.lenRootLayout = Utils.findRequiredViewAsType(source, R.id.len_rootLayout, "field 'lenRootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.crrRecyclerView = null;
    target.crrSwipeRefresh = null;
    target.lenRootLayout = null;

    // Dropping the target reference stops the binding from holding on to a finished activity.
    this.target = null;
  }
}
