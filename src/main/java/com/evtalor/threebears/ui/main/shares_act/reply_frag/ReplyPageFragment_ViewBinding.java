/*
 * Binds the reply page fragment's views from the inflated layout into the fragment's fields.
 * Clicks on the emoji toggle, the text toggle and the cancel image all go to the fragment's one
 * onViewClicked handler. The constructor looks up each required view by id and keeps the three
 * clickable views in private fields as well. That way unbind can still reach them to detach
 * listeners after the target's fields are nulled. unbind clears the target's fields, then the
 * listeners, and finally drops the target, so a second call finds no target and throws.
 */
package com.evtalor.threebears.ui.main.shares_act.reply_frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class ReplyPageFragment_ViewBinding<T extends ReplyPageFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field so unbind can still reach this view to remove its listener.
   */
  private View emojiKeyBoardView;

  private View txtKeyBoardView;

  private View frlCancelView;

  @UiThread
  public ReplyPageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.arRecyclerView = Utils.findRequiredViewAsType(source, R.id.ar_recyclerView, "field 'arRecyclerView'", RecyclerView.class);
    View emojiView;
    emojiView = Utils.findRequiredView(source, R.id.lcv_emoji, "field 'emojiKeyBoard' and method 'onViewClicked'");
    target.emojiKeyBoard = emojiView;
    emojiKeyBoardView = emojiView;
    // ButterKnife's debouncing listener drops repeat clicks that arrive while one is being
    // handled, then forwards the clicked view so the fragment can branch on its id.
    emojiView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    View txtView;
    txtView = Utils.findRequiredView(source, R.id.lcv_text, "field 'txtKeyBoard' and method 'onViewClicked'");
    target.txtKeyBoard = txtView;
    txtKeyBoardView = txtView;
    txtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.arSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ar_swipeRefreshLayout, "field 'arSwipeRefreshLayout'", SwipeRefreshLayout.class);
    View cancelView;
    cancelView = Utils.findRequiredView(source, R.id.frl_cancel, "field 'frlCancel' and method 'onViewClicked'");
    // The view is looked up as a plain View for the listener, then castView checks it is an
    // ImageView before it is stored in the typed field.
    target.frlCancel = Utils.castView(cancelView, R.id.frl_cancel, "field 'frlCancel'", ImageView.class);
    frlCancelView = cancelView;
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.frlTvReplyNum = Utils.findRequiredViewAsType(source, R.id.frl_tv_replyNum, "field 'frlTvReplyNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.arRecyclerView = null;
    target.emojiKeyBoard = null;
    target.txtKeyBoard = null;
    target.arSwipeRefreshLayout = null;
    target.frlCancel = null;
    target.frlTvReplyNum = null;

    // The target's fields are already null at this point, so listeners are removed through the
    // private copies kept by the constructor.
    emojiKeyBoardView.setOnClickListener(null);
    emojiKeyBoardView = null;
    txtKeyBoardView.setOnClickListener(null);
    txtKeyBoardView = null;
    frlCancelView.setOnClickListener(null);
    frlCancelView = null;

    this.target = null;
  }
}
