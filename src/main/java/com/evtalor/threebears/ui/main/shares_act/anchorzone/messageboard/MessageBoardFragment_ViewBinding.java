/*
 * Binds MessageBoardFragment to its layout. The constructor fills the fragment's view fields from
 * source and sends taps on the icv_rootLayout view to onViewClicked through a debouncing listener.
 * unbind nulls the fields, removes that listener and clears target, so a second call throws.
 */
package com.evtalor.threebears.ui.main.shares_act.anchorzone.messageboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class MessageBoardFragment_ViewBinding<T extends MessageBoardFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener after the fragment's field is cleared.
     */
    private View icvRootLayoutView;

    @UiThread
    public MessageBoardFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.crrRecyclerView = Utils.findRequiredViewAsType(source, R.id.crr_recyclerView, "field 'crrRecyclerView'", RecyclerView.class);
        target.crrSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.crr_swipeRefresh, "field 'crrSwipeRefresh'", SwipeRefreshLayout.class);
        // findRequiredView throws if the id is missing from source, so a layout without this view
        // fails here.
        View view = Utils.findRequiredView(source, R.id.icv_rootLayout, "field 'icvRootLayout' and method 'onViewClicked'");
        target.icvRootLayout = Utils.castView(view, R.id.icv_rootLayout, "field 'icvRootLayout'", FrameLayout.class);
        icvRootLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // onViewClicked takes no argument, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
        target.emptyView = Utils.findRequiredView(source, R.id.len_rootLayout, "field 'emptyView'");
    }

    /** 解除绑定*/
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.crrRecyclerView = null;
        target.crrSwipeRefresh = null;
        target.icvRootLayout = null;
        target.emptyView = null;

        icvRootLayoutView.setOnClickListener(null);
        icvRootLayoutView = null;

        this.target = null;
    }
}
