/*
 * Binds RegisterStep2Activity's four annotated views under a source view and forwards clicks on
 * the resend link and on Next to onViewClicked, each through a debouncing listener. unbind clears
 * the fields and removes both listeners, and throws if it is called again after that.
 */
package com.evtalor.threebears.ui.main.user.registerstep2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class RegisterStep2Activity_ViewBinding<T extends RegisterStep2Activity> implements Unbinder {
  protected T target;

  /**
   * Held apart from the target's fields, so unbind can still remove the listeners after nulling
   * those fields.
   */
  private View ars2TvReSendCodeView;
  private View ars2NextView;

  @UiThread
  public RegisterStep2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ars2Detail = Utils.findRequiredViewAsType(source, R.id.ars2_detail, "field 'ars2Detail'", TextView.class);
    target.ars2EditVeriftyCode = Utils.findRequiredViewAsType(source, R.id.ars2_edit_verifty_code, "field 'ars2EditVeriftyCode'", EditText.class);
    // The same view serves as the bound field and as the click source, so the id must exist and be
    // a TextView, or binding fails.
    view = Utils.findRequiredView(source, R.id.ars2_tv_reSend_code, "field 'ars2TvReSendCode' and method 'onViewClicked'");
    target.ars2TvReSendCode = Utils.castView(view, R.id.ars2_tv_reSend_code, "field 'ars2TvReSendCode'", TextView.class);
    ars2TvReSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ars2_next, "field 'ars2Next' and method 'onViewClicked'");
    target.ars2Next = Utils.castView(view, R.id.ars2_next, "field 'ars2Next'", Button.class);
    ars2NextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled last, so this check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ars2Detail = null;
    target.ars2EditVeriftyCode = null;
    target.ars2TvReSendCode = null;
    target.ars2Next = null;

    // Removing the listeners drops the anonymous listeners' reference to the target activity.
    ars2TvReSendCodeView.setOnClickListener(null);
    ars2TvReSendCodeView = null;
    ars2NextView.setOnClickListener(null);
    ars2NextView = null;

    this.target = null;
  }
}
