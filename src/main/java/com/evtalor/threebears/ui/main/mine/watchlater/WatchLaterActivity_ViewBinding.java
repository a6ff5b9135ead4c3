/*
 * Connects the watch-later activity's list field and its empty view, looked up by id in source,
 * and clears both in unbind. The empty view is bound as a plain View, so any view type with that
 * id is accepted.
 */
package com.evtalor.threebears.ui.main.mine.watchlater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class WatchLaterActivity_ViewBinding<T extends WatchLaterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WatchLaterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.crRecyclerView = Utils.findRequiredViewAsType(source, R.id.cr_recyclerView, "field 'crRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.len_rootLayout, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crRecyclerView = null;
    target.emptyView = null;
  }
}
