/*
 * Connects the activity's list field and empty-layout field to views found by id in source, and
 * unbind clears those fields again. The required lookups fail if either view is missing or has the
 * wrong type.
 */
package com.evtalor.threebears.ui.main.mine.visitvideodetailhistoryacitivy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class VisitVideoDetailHistoryAcitivyActivity_ViewBinding<T extends VisitVideoDetailHistoryAcitivyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VisitVideoDetailHistoryAcitivyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.crRecyclerView = Utils.findRequiredViewAsType(source, R.id.cr_recyclerView, "field 'crRecyclerView'", RecyclerView.class);
    target.lenRootLayout = Utils.findRequiredViewAsType(source, R.id.len_rootLayout, "field 'lenRootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crRecyclerView = null;
    target.lenRootLayout = null;
  }
}
