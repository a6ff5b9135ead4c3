/*
 * Binds SubscribeAnchorListActivity's views from the layout. The recycler, refresh layout, search
 * box, mask and no-result view are looked up by id and stored in the activity. The mask also gets
 * a debouncing click listener that calls onViewClicked, and it is kept here so unbind can detach
 * it. unbind nulls every bound field and may run only once.
 */
package com.evtalor.threebears.ui.main.mine.subscribeanchorlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class SubscribeAnchorListActivity_ViewBinding<T extends SubscribeAnchorListActivity> implements Unbinder {
    protected T target;

    /**
     * The mask view is kept apart from the activity field so its listener can be removed after
     * that field is nulled.
     */
    private View asalLlMaskView;

    @UiThread
    public SubscribeAnchorListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.asalRecyclerView = Utils.findRequiredViewAsType(source, R.id.asal_recyclerView, "field 'asalRecyclerView'", RecyclerView.class);
        target.asalSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.asal_swipteRefreshView, "field 'asalSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.asalEtSearch = Utils.findRequiredViewAsType(source, R.id.asal_et_search, "field 'asalEtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.asal_ll_mask, "field 'asalLlMask' and method 'onViewClicked'");
        target.asalLlMask = Utils.castView(view, R.id.asal_ll_mask, "field 'asalLlMask'", LinearLayout.class);
        asalLlMaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        // tvNoResult is declared as a plain View, so it is looked up without a cast.
        target.tvNoResult = Utils.findRequiredView(source, R.id.asal_tv_noResult, "field 'tvNoResult'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.asalRecyclerView = null;
        target.asalSwipeRefreshLayout = null;
        target.asalEtSearch = null;
        target.asalLlMask = null;
        target.tvNoResult = null;

        // Removing the listener stops the mask from holding the activity after unbinding.
        asalLlMaskView.setOnClickListener(null);
        asalLlMaskView = null;

        this.target = null;
    }
}
