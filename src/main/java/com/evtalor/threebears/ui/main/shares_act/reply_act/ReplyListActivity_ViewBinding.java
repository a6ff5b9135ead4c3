/*
 * Binds the activity's list, refresh layout, comment icon and input box from its content view, and
 * sends clicks on the input box to onViewClicked. The constructor keeps the clicked view so that
 * unbind can remove its listener before nulling the fields. After unbind the target is null, and a
 * second unbind throws.
 */
package com.evtalor.threebears.ui.main.shares_act.reply_act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class ReplyListActivity_ViewBinding<T extends ReplyListActivity> implements Unbinder {
  protected T target;

  private View icvRootLayoutView;

  @UiThread
  public ReplyListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.arRecyclerView = Utils.findRequiredViewAsType(source, R.id.ar_recyclerView, "field 'arRecyclerView'", RecyclerView.class);
    target.lcvIvCommentNum = Utils.findRequiredViewAsType(source, R.id.lcv_iv_commentNum, "field 'lcvIvCommentNum'", ImageView.class);
    View view;
    // One lookup serves both the field and the click handler, so a missing id yields an error that
    // names both.
    view = Utils.findRequiredView(source, R.id.icv_rootLayout, "field 'icvRootLayout' and method 'onViewClicked'");
    target.icvRootLayout = Utils.castView(view, R.id.icv_rootLayout, "field 'icvRootLayout'", FrameLayout.class);
    icvRootLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap opens the reply dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.arSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ar_swipeRefreshLayout, "field 'arSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.arRecyclerView = null;
    target.lcvIvCommentNum = null;
    target.icvRootLayout = null;
    target.arSwipeRefreshLayout = null;

    icvRootLayoutView.setOnClickListener(null);
    icvRootLayoutView = null;

    this.target = null;
  }
}
