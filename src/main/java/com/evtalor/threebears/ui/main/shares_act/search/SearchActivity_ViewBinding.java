/*
 * Binds the search activity's back button, edit box, search button and fragment frame into its
 * fields. Clicks on both buttons go to the activity's onViewClicked. The two clickable views are
 * also kept privately so unbind can detach their listeners after clearing the target's fields. A
 * second unbind throws.
 */
package com.evtalor.threebears.ui.main.shares_act.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Separate reference to the back button so its listener can be removed after the target's field
   * is nulled.
   */
  private View backViewRef;

  private View searchViewRef;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View backView;
    backView = Utils.findRequiredView(source, R.id.as_rb_back, "field 'asRbBack' and method 'onViewClicked'");
    // castView checks that the found view is a RadioButton before it goes into the typed field.
    target.asRbBack = Utils.castView(backView, R.id.as_rb_back, "field 'asRbBack'", RadioButton.class);
    backViewRef = backView;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.asEt = Utils.findRequiredViewAsType(source, R.id.as_et, "field 'asEt'", EditText.class);
    View searchView;
    searchView = Utils.findRequiredView(source, R.id.as_rb_search, "field 'asRbSearch' and method 'onViewClicked'");
    target.asRbSearch = Utils.castView(searchView, R.id.as_rb_search, "field 'asRbSearch'", RadioButton.class);
    searchViewRef = searchView;
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.asFrameLayout = Utils.findRequiredViewAsType(source, R.id.as_frameLayout, "field 'asFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.asRbBack = null;
    target.asEt = null;
    target.asRbSearch = null;
    target.asFrameLayout = null;

    // The private references are used here because the target's fields were nulled just above.
    backViewRef.setOnClickListener(null);
    backViewRef = null;
    searchViewRef.setOnClickListener(null);
    searchViewRef = null;

    this.target = null;
  }
}
