/*
 * ButterKnife binder that looks up the four views by id and stores them into the activity's
 * fields. It routes clicks on both buttons to the single onViewClicked handler. The constructor
 * sets everything up and unbind reverses it, which may happen only once.
 */
package com.evtalor.threebears.ui.main.user.phonemsgcodelogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class PhoneMsgCodeLoginActivity_ViewBinding<T extends PhoneMsgCodeLoginActivity> implements Unbinder {
  protected T target;

  private View amlBtnSendCodeView;

  private View amlBtnLoginView;

  @UiThread
  public PhoneMsgCodeLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.amlEditPhoneNumber = Utils.findRequiredViewAsType(source, R.id.aml_edit_phoneNumber, "field 'amlEditPhoneNumber'", EditText.class);
    target.amlEditMsgCode = Utils.findRequiredViewAsType(source, R.id.aml_edit_msgCode, "field 'amlEditMsgCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aml_btn_send_code, "field 'amlBtnSendCode' and method 'onViewClicked'");
    target.amlBtnSendCode = Utils.castView(view, R.id.aml_btn_send_code, "field 'amlBtnSendCode'", Button.class);
    // The button views are kept so unbind can detach their listeners later.
    amlBtnSendCodeView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession before passing one
    // on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.aml_btn_login, "field 'amlBtnLogin' and method 'onViewClicked'");
    target.amlBtnLogin = Utils.castView(view, R.id.aml_btn_login, "field 'amlBtnLogin'", Button.class);
    amlBtnLoginView = view;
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
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.amlEditPhoneNumber = null;
    target.amlEditMsgCode = null;
    target.amlBtnSendCode = null;
    target.amlBtnLogin = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // click handlers.
    amlBtnSendCodeView.setOnClickListener(null);
    amlBtnSendCodeView = null;
    amlBtnLoginView.setOnClickListener(null);
    amlBtnLoginView = null;

    this.target = null;
  }
}
