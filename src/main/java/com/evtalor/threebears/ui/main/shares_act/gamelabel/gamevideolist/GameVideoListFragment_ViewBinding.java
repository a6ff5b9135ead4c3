/*
 * Binds the fragment's grid and swipe layout from the inflated view by id and type, and throws if
 * either is missing. unbind nulls both fields and throws on any later call.
 */
package com.evtalor.threebears.ui.main.shares_act.gamelabel.gamevideolist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class GameVideoListFragment_ViewBinding<T extends GameVideoListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GameVideoListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.fgvlVideoRecyclerView = Utils.findRequiredViewAsType(source, R.id.fgvl_video_recyclerView, "field 'fgvlVideoRecyclerView'", RecyclerView.class);
    target.fgvlSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fgvl_swipeRefreshLayout, "field 'fgvlSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once this is null, the null check in changeRefreshView keeps late responses from touching
    // the swipe layout.
    target.fgvlVideoRecyclerView = null;
    target.fgvlSwipeRefreshLayout = null;

    this.target = null;
  }
}
