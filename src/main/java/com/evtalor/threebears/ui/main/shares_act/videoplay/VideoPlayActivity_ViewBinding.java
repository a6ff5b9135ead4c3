/*
 * Binds nine views of a VideoPlayActivity to its fields and sends clicks on the text, emoji and
 * menu views to the activity's onViewClicked through debouncing listeners. The three clickable
 * views are also kept in this object's own fields, so unbind can detach their listeners after it
 * has nulled the activity's fields. unbind works once, after construction.
 */
package com.evtalor.threebears.ui.main.shares_act.videoplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;
import com.youku.cloud.player.YoukuPlayerView;

public class VideoPlayActivity_ViewBinding<T extends VideoPlayActivity> implements Unbinder {
    protected T target;

    /**
     * Held apart from target's fields so unbind can still reach this view to clear its listener.
     */
    private View txtKeyBoardView;

    private View emojiKeyBoardView;

    private View avpMenuView;

    @UiThread
    public VideoPlayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view in turn.
        View view;
        target.youkuPlayer = Utils.findRequiredViewAsType(source, R.id.avp_youkuPlayer, "field 'youkuPlayer'", YoukuPlayerView.class);
        target.avpRecyclerView = Utils.findRequiredViewAsType(source, R.id.avp_recyclerView, "field 'avpRecyclerView'", RecyclerView.class);
        target.avpSwipeRefeshLayout = Utils.findRequiredViewAsType(source, R.id.avp_swipeRefeshLayout, "field 'avpSwipeRefeshLayout'", SwipeRefreshLayout.class);
        target.commentNumBar = Utils.findRequiredView(source, R.id.avp_ll_commentNumBar, "field 'commentNumBar'");
        target.commentNum = Utils.findRequiredViewAsType(source, R.id.avp_tv_commentNum_bottom, "field 'commentNum'", TextView.class);
        // The description names both the field and the method, so a missing lcv_text view reports
        // both in the thrown error.
        view = Utils.findRequiredView(source, R.id.lcv_text, "field 'txtKeyBoard' and method 'onViewClicked'");
        target.txtKeyBoard = view;
        txtKeyBoardView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All three views share onViewClicked, so it has to tell them apart by clicked.getId().
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lcv_emoji, "field 'emojiKeyBoard' and method 'onViewClicked'");
        target.emojiKeyBoard = view;
        emojiKeyBoardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The status bar is bound with no click listener.
        target.statusBar = Utils.findRequiredView(source, R.id.avp_statusBar, "field 'statusBar'");
        view = Utils.findRequiredView(source, R.id.avp_menu, "field 'avpMenu' and method 'onViewClicked'");
        target.avpMenu = view;
        avpMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.youkuPlayer = null;
        target.avpRecyclerView = null;
        target.avpSwipeRefeshLayout = null;
        target.commentNumBar = null;
        target.commentNum = null;
        target.txtKeyBoard = null;
        target.emojiKeyBoard = null;
        target.statusBar = null;
        target.avpMenu = null;

        // Listeners are removed through the saved views, because target's fields were nulled just
        // above; this also drops each listener's reference to the activity.
        txtKeyBoardView.setOnClickListener(null);
        txtKeyBoardView = null;
        emojiKeyBoardView.setOnClickListener(null);
        emojiKeyBoardView = null;
        avpMenuView.setOnClickListener(null);
        avpMenuView = null;

        this.target = null;
    }
}
