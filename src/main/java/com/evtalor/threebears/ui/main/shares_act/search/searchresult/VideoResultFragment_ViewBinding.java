/*
 * Finds the recycler view, swipe refresh layout and empty-state root in a VideoResultFragment's
 * view and assigns them to its fields. unbind nulls them again, which is what the fragment's null
 * checks on crrSwipeRefresh and emptyView look for when a response comes in late.
 */
package com.evtalor.threebears.ui.main.shares_act.search.searchresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class VideoResultFragment_ViewBinding<T extends VideoResultFragment> implements Unbinder {
    protected T target;

    @UiThread
    public VideoResultFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.crrRecyclerView = Utils.findRequiredViewAsType(source, R.id.crr_recyclerView, "field 'crrRecyclerView'", RecyclerView.class);
        target.crrSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.crr_swipeRefresh, "field 'crrSwipeRefresh'", SwipeRefreshLayout.class);
        // The empty view is bound as a plain View with no type check, so any view type with the id
        // len_rootLayout is accepted.
        target.emptyView = Utils.findRequiredView(source, R.id.len_rootLayout, "field 'emptyView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws here, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.crrRecyclerView = null;
        target.crrSwipeRefresh = null;
        target.emptyView = null;

        this.target = null;
    }
}
