/*
 * Connects the activity's annotated fields to views in its layout and routes clicks on the emoji
 * and text buttons to onViewClicked. The constructor looks up each view and sets it on the target.
 * unbind then nulls those fields, clears the two click listeners and drops the target.
 */
package com.evtalor.threebears.ui.main.shares_act.newsinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class NewsInfoActivity_ViewBinding<T extends NewsInfoActivity> implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  protected T target;

  /**
   * Kept so unbind can still remove the click listeners after the target's fields are nulled.
   */
  private View emojiKeyBoardView;

  private View txtKeyBoardView;

  @UiThread
  public NewsInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or is of another type; the string names the
    // field in that error.
    target.aidRecyclerView = Utils.findRequiredViewAsType(source, R.id.aid_recyclerView, "field 'aidRecyclerView'", RecyclerView.class);
    target.lcvIvCommentNum = Utils.findRequiredViewAsType(source, R.id.lcv_iv_commentNum, "field 'lcvIvCommentNum'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lcv_emoji, "field 'emojiKeyBoard' and method 'onViewClicked'");
    target.emojiKeyBoard = view;
    emojiKeyBoardView = view;
    // Clicks that arrive in quick succession are ignored before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lcv_text, "field 'txtKeyBoard' and method 'onViewClicked'");
    target.txtKeyBoard = view;
    txtKeyBoardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.aidSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.aid_swipeRefreshLayout, "field 'aidSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.aidRecyclerView = null;
    target.lcvIvCommentNum = null;
    target.emojiKeyBoard = null;
    target.txtKeyBoard = null;
    target.aidSwipeRefreshLayout = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    emojiKeyBoardView.setOnClickListener(null);
    emojiKeyBoardView = null;
    txtKeyBoardView.setOnClickListener(null);
    txtKeyBoardView = null;

    this.target = null;
  }
}
