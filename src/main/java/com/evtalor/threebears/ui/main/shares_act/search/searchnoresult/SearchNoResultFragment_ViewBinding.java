/*
 * Writes the no-result fragment's list view into its field when bound to the inflated root, and
 * undoes that on unbind. The target field holds the fragment only between those two calls.
 */
package com.evtalor.threebears.ui.main.shares_act.search.searchnoresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

/**
 * Assigns the list field from the inflated layout and clears it on unbind.
 */
public class SearchNoResultFragment_ViewBinding<T extends SearchNoResultFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchNoResultFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing cr_recyclerView id, or a view of another type, makes this throw at bind time.
    target.crRecyclerView = Utils.findRequiredViewAsType(source, R.id.cr_recyclerView, "field 'crRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.crRecyclerView = null;

    this.target = null;
  }
}
