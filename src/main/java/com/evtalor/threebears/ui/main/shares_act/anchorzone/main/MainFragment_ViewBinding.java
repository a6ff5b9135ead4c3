/*
 * Connects MainFragment to its inflated layout. The constructor finds each required view, stores
 * it in the fragment's fields, and routes clicks on the intro and play-rank views to
 * onViewClicked. unbind reverses this by nulling those fields and removing the two click
 * listeners, and it may be called only once.
 */
package com.evtalor.threebears.ui.main.shares_act.anchorzone.main;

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

/**
 * 绑定Fragment View
 */
public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
    protected T target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners after the
     * fragment's own fields are cleared.
     */
    private View introView;
    private View playTopRankView;

    @UiThread
    public MainFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.famRecyclerView = Utils.findRequiredViewAsType(source, R.id.fam_recyclerView, "field 'famRecyclerView'", RecyclerView.class);
        target.famSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.fam_swipeRefresh, "field 'famSwipeRefresh'", SwipeRefreshLayout.class);
        // findRequiredView throws if the id is absent from source, so a layout missing any of
        // these views fails at bind time rather than later.
        View view = Utils.findRequiredView(source, R.id.fam_tv_intro, "field 'famTvIntro' and method 'onViewClicked'");
        target.famTvIntro = Utils.castView(view, R.id.fam_tv_intro, "field 'famTvIntro'", TextView.class);
        introView = view;
        // The debouncing listener drops rapid repeat clicks; the clicked view is passed on so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fam_tv_playTopRank, "field 'famTvPlayTopRank' and method 'onViewClicked'");
        target.famTvPlayTopRank = Utils.castView(view, R.id.fam_tv_playTopRank, "field 'famTvPlayTopRank'", TextView.class);
        playTopRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.emptyView = Utils.findRequiredView(source, R.id.len_rootLayout, "field 'emptyView'");
    }

    /**
     * 解除绑定
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.famRecyclerView = null;
        target.famSwipeRefresh = null;
        target.famTvIntro = null;
        target.famTvPlayTopRank = null;
        target.emptyView = null;

        introView.setOnClickListener(null);
        introView = null;
        playTopRankView.setOnClickListener(null);
        playTopRankView = null;

        this.target = null;
    }
}
