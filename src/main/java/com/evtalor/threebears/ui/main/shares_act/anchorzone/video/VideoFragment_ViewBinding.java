/*
 * Binds the fragment's two RecyclerViews, its SwipeRefreshLayout and its empty view to views found
 * by id in the inflated layout, and clears those fields again in unbind. The constructor must run
 * before the fragment touches these fields, and unbind must run only once per binding.
 */
package com.evtalor.threebears.ui.main.shares_act.anchorzone.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class VideoFragment_ViewBinding<T extends VideoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup fails at once if the layout lacks the id or the view has another type.
    target.favRvVideoTags = Utils.findRequiredViewAsType(source, R.id.fav_rv_videoTags, "field 'favRvVideoTags'", RecyclerView.class);
    target.favRvVideos = Utils.findRequiredViewAsType(source, R.id.fav_rv_Videos, "field 'favRvVideos'", RecyclerView.class);
    target.favSrl = Utils.findRequiredViewAsType(source, R.id.fav_srl, "field 'favSrl'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.len_rootLayout, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.favRvVideoTags = null;
    target.favRvVideos = null;
    target.favSrl = null;
    target.emptyView = null;

    this.target = null;
  }
}
