/*
 * Binds the ranking fragment's list and empty layout by id, checking the type of both, and clears
 * them on unbind. The month and total fragments use the same binding, since T covers any
 * WeekRankFragment subclass. unbind can run only once; a second call finds target null and throws.
 */
package com.evtalor.threebears.ui.main.shares_act.anchorzone.hotplay_rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class WeekRankFragment_ViewBinding<T extends WeekRankFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WeekRankFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.crRecyclerView = Utils.findRequiredViewAsType(source, R.id.cr_recyclerView, "field 'crRecyclerView'", RecyclerView.class);
    target.lenRootLayout = Utils.findRequiredViewAsType(source, R.id.len_rootLayout, "field 'lenRootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.crRecyclerView = null;
    target.lenRootLayout = null;

    this.target = null;
  }
}
