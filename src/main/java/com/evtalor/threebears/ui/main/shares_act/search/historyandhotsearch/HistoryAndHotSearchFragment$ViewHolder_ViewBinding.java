/*
 * Fills the five header fields of HistoryAndHotSearchFragment.ViewHolder from the inflated
 * head_hot_search view; the ViewHolder constructor's ButterKnife.bind call leads here. Each lookup
 * is required: a missing id or a view of another class fails with an exception that names the
 * field. unbind nulls the five fields and then the target.
 */
package com.evtalor.threebears.ui.main.shares_act.search.historyandhotsearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;
import com.evtalor.threebears.custom_view.custeom_recycleerview.ExpandRecyclerView;

public class HistoryAndHotSearchFragment$ViewHolder_ViewBinding<T extends HistoryAndHotSearchFragment.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HistoryAndHotSearchFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.hhsIvDelteHistory = Utils.findRequiredViewAsType(source, R.id.hhs_iv_delteHistory, "field 'hhsIvDelteHistory'", ImageView.class);
    // The view at hhs_recyclerView must be an ExpandRecyclerView (or a subclass), since the field
    // is typed that way; a plain RecyclerView in the layout fails this lookup.
    target.hhsRecyclerView = Utils.findRequiredViewAsType(source, R.id.hhs_recyclerView, "field 'hhsRecyclerView'", ExpandRecyclerView.class);
    target.hhsRlHistory = Utils.findRequiredViewAsType(source, R.id.hhs_rl_history, "field 'hhsRlHistory'", RelativeLayout.class);
    target.hhsTvNoResultDesc = Utils.findRequiredViewAsType(source, R.id.hhs_tv_noResultDesc, "field 'hhsTvNoResultDesc'", TextView.class);
    target.hhsTvHotSearchDesc = Utils.findRequiredViewAsType(source, R.id.hhs_tv_hotSearchDesc, "field 'hhsTvHotSearchDesc'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hhsIvDelteHistory = null;
    target.hhsRecyclerView = null;
    target.hhsRlHistory = null;
    target.hhsTvNoResultDesc = null;
    target.hhsTvHotSearchDesc = null;

    this.target = null;
  }
}
