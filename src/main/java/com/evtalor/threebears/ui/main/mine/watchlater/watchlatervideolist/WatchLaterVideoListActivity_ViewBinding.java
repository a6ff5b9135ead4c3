/*
 * Connects the activity's annotated fields and click handler to views found under the given root.
 * The constructor looks up each required id, casts it to the field's type and assigns it. It also
 * routes clicks on the check-all and delete views to onViewClicked through debouncing listeners.
 * unbind reverses all of this.
 */
package com.evtalor.threebears.ui.main.mine.watchlater.watchlatervideolist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class WatchLaterVideoListActivity_ViewBinding<T extends WatchLaterVideoListActivity> implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View awvTvCheckAllView;

  private View awvTvDeleteView;

  @UiThread
  public WatchLaterVideoListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.crRecyclerView = Utils.findRequiredViewAsType(source, R.id.awv_recyclerView, "field 'crRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.awv_tv_checkAll, "field 'awvTvCheckAll' and method 'onViewClicked'");
    target.awvTvCheckAll = Utils.castView(view, R.id.awv_tv_checkAll, "field 'awvTvCheckAll'", TextView.class);
    awvTvCheckAllView = view;
    // DebouncingOnClickListener filters rapid repeated taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.awv_tv_delete, "field 'awvTvDelete' and method 'onViewClicked'");
    target.awvTvDelete = Utils.castView(view, R.id.awv_tv_delete, "field 'awvTvDelete'", TextView.class);
    awvTvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.awvLlEdit = Utils.findRequiredViewAsType(source, R.id.awv_ll_edit, "field 'awvLlEdit'", LinearLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.len_rootLayout, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.crRecyclerView = null;
    target.awvTvCheckAll = null;
    target.awvTvDelete = null;
    target.awvLlEdit = null;
    target.emptyView = null;

    // Removing the listeners drops the anonymous classes that hold a reference to target.
    awvTvCheckAllView.setOnClickListener(null);
    awvTvCheckAllView = null;
    awvTvDeleteView.setOnClickListener(null);
    awvTvDeleteView = null;

    this.target = null;
  }
}
