/*
 * Wires a BindphoneActivity to its layout: it looks up the two text fields and the two buttons by
 * id, stores them in the activity's fields, and routes clicks on both buttons to onViewClicked
 * through debouncing listeners. unbind reverses all of this and can succeed only once.
 */
package com.evtalor.threebears.ui.main.user.bindphone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class BindphoneActivity_ViewBinding<T extends BindphoneActivity> implements Unbinder {
  protected T target;

  /**
   * The button views are kept here so unbind can detach their click listeners after the activity's
   * fields are cleared.
   */
  private View abpBtnSendCodeView;

  private View abpBtnLoginView;

  @UiThread
  public BindphoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.abpEditPhoneNumber = Utils.findRequiredViewAsType(source, R.id.abp_edit_phoneNumber, "field 'abpEditPhoneNumber'", EditText.class);
    target.abpEditMsgCode = Utils.findRequiredViewAsType(source, R.id.abp_edit_msgCode, "field 'abpEditMsgCode'", EditText.class);
    View view;
    // findRequiredView throws when the id is missing from the layout; the message names both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.abp_btn_send_code, "field 'abpBtnSendCode' and method 'onViewClicked'");
    target.abpBtnSendCode = Utils.castView(view, R.id.abp_btn_send_code, "field 'abpBtnSendCode'", Button.class);
    abpBtnSendCodeView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable has run on the main
    // thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.abp_btn_login, "field 'abpBtnLogin' and method 'onViewClicked'");
    target.abpBtnLogin = Utils.castView(view, R.id.abp_btn_login, "field 'abpBtnLogin'", Button.class);
    abpBtnLoginView = view;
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
    // A second call throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.abpEditPhoneNumber = null;
    target.abpEditMsgCode = null;
    target.abpBtnSendCode = null;
    target.abpBtnLogin = null;

    abpBtnSendCodeView.setOnClickListener(null);
    abpBtnSendCodeView = null;
    abpBtnLoginView.setOnClickListener(null);
    abpBtnLoginView = null;

    this.target = null;
  }
}
