/*
 * Connects LoginActivity to its layout. The constructor looks up each view by id, stores it in the
 * activity's field, and gives eight views a debouncing click listener that calls onViewClicked
 * with the clicked view. unbind reverses this by nulling the activity fields, detaching each
 * listener and dropping its own references, so it can run once; a second call throws
 * IllegalStateException. Both methods touch the same set of views, so adding a bound view means
 * updating both.
 */
package com.evtalor.threebears.ui.main.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Activity whose fields are written. It is nulled at the end of unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View tvForgetPasswordView;

  private View tvLoginView;

  private View tvRegistView;

  private View ivMessageTestView;

  private View ivSinaLoginView;

  private View ivWechatLoginView;

  private View ivQqLoginView;

  /**
   * The back button has no activity field, so this reference is its only handle for unbinding.
   */
  private View alRbBackView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The two input fields get no click listener, so they are looked up and cast in one step. A
    // missing id or wrong type fails here, with the quoted field name in the message.
    target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", EditText.class);
    target.etLoginPsw = Utils.findRequiredViewAsType(source, R.id.et_login_psw, "field 'etLoginPsw'", EditText.class);
    View view;
    // Views that are both a field and a click target are fetched once as a plain View. The view is
    // then cast for the field, while the uncast reference keeps the handle for the listener.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    // DebouncingOnClickListener filters repeated taps in quick succession before they reach
    // onViewClicked, which then switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onViewClicked'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    tvRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message_test, "field 'ivMessageTest' and method 'onViewClicked'");
    target.ivMessageTest = Utils.castView(view, R.id.iv_message_test, "field 'ivMessageTest'", ImageView.class);
    ivMessageTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sina_login, "field 'ivSinaLogin' and method 'onViewClicked'");
    target.ivSinaLogin = Utils.castView(view, R.id.iv_sina_login, "field 'ivSinaLogin'", ImageView.class);
    ivSinaLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "field 'ivWechatLogin' and method 'onViewClicked'");
    target.ivWechatLogin = Utils.castView(view, R.id.iv_wechat_login, "field 'ivWechatLogin'", ImageView.class);
    ivWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "field 'ivQqLogin' and method 'onViewClicked'");
    target.ivQqLogin = Utils.castView(view, R.id.iv_qq_login, "field 'ivQqLogin'", ImageView.class);
    ivQqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only a click method is bound here, so the description names no field.
    view = Utils.findRequiredView(source, R.id.al_rb_back, "method 'onViewClicked'");
    alRbBackView = view;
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
    // Read into a local first; a null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etLoginName = null;
    target.etLoginPsw = null;
    target.tvForgetPassword = null;
    target.tvLogin = null;
    target.tvRegist = null;
    target.ivMessageTest = null;
    target.ivSinaLogin = null;
    target.ivWechatLogin = null;
    target.ivQqLogin = null;

    // Listeners are cleared before the references are dropped, since once the references are
    // nulled the views can no longer be reached.
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;
    ivMessageTestView.setOnClickListener(null);
    ivMessageTestView = null;
    ivSinaLoginView.setOnClickListener(null);
    ivSinaLoginView = null;
    ivWechatLoginView.setOnClickListener(null);
    ivWechatLoginView = null;
    ivQqLoginView.setOnClickListener(null);
    ivQqLoginView = null;
    alRbBackView.setOnClickListener(null);
    alRbBackView = null;

    // Cleared last, marking the binding as used up.
    this.target = null;
  }
}
