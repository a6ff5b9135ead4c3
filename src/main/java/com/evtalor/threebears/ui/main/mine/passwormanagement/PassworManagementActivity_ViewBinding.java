/*
 * Butter Knife binding for PassworManagementActivity that fills its two TextView fields and routes
 * clicks on the password entry to onViewClicked; unbind clears the fields and detaches that click
 * listener.
 */
package com.evtalor.threebears.ui.main.mine.passwormanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class PassworManagementActivity_ViewBinding<T extends PassworManagementActivity> implements Unbinder {
  protected T target;

  private View apmFxPwView;

  @UiThread
  public PassworManagementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.apm_fx_pw, "field 'apmFxPw' and method 'onViewClicked'");
    target.apmFxPw = Utils.castView(view, R.id.apm_fx_pw, "field 'apmFxPw'", TextView.class);
    // The view is kept so that unbind can remove the listener from it.
    apmFxPwView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive in quick succession, so one
    // rapid double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.apmFxID = Utils.findRequiredViewAsType(source, R.id.apm_tv_fxId, "field 'apmFxID'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.apmFxPw = null;
    target.apmFxID = null;

    // Removing the listener ends its reference to target, which the listener holds through the
    // final parameter.
    apmFxPwView.setOnClickListener(null);
    apmFxPwView = null;

    this.target = null;
  }
}
