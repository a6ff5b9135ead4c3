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

/**
 * Binds the layout's views to the LoginActivity fields and routes every listed click to
 * onViewClicked.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each view kept here is needed so unbind() can remove its click listener.
   */
  private View view2131231459;

  private View view2131231463;

  private View view2131231466;

  private View view2131231275;

  private View view2131231280;

  private View view2131231288;

  private View view2131231277;

  private View view2131230795;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups throw if the view is missing from the layout or has the wrong type, so the
    // ids must exist in act_login.
    target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", EditText.class);
    target.etLoginPsw = Utils.findRequiredViewAsType(source, R.id.et_login_psw, "field 'etLoginPsw'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    view2131231459 = view;
    // Debouncing listener drops a repeated click that arrives while one is still being handled,
    // which keeps double taps from starting two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131231463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onViewClicked'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    view2131231466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message_test, "field 'ivMessageTest' and method 'onViewClicked'");
    target.ivMessageTest = Utils.castView(view, R.id.iv_message_test, "field 'ivMessageTest'", ImageView.class);
    view2131231275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sina_login, "field 'ivSinaLogin' and method 'onViewClicked'");
    target.ivSinaLogin = Utils.castView(view, R.id.iv_sina_login, "field 'ivSinaLogin'", ImageView.class);
    view2131231280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "field 'ivWechatLogin' and method 'onViewClicked'");
    target.ivWechatLogin = Utils.castView(view, R.id.iv_wechat_login, "field 'ivWechatLogin'", ImageView.class);
    view2131231288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "field 'ivQqLogin' and method 'onViewClicked'");
    target.ivQqLogin = Utils.castView(view, R.id.iv_qq_login, "field 'ivQqLogin'", ImageView.class);
    view2131231277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view has a click handler but no field, so only its listener is kept.
    view = Utils.findRequiredView(source, R.id.al_rb_back, "method 'onViewClicked'");
    view2131230795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails here, because the target is cleared at the end of the first.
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

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    view2131231459.setOnClickListener(null);
    view2131231459 = null;
    view2131231463.setOnClickListener(null);
    view2131231463 = null;
    view2131231466.setOnClickListener(null);
    view2131231466 = null;
    view2131231275.setOnClickListener(null);
    view2131231275 = null;
    view2131231280.setOnClickListener(null);
    view2131231280 = null;
    view2131231288.setOnClickListener(null);
    view2131231288 = null;
    view2131231277.setOnClickListener(null);
    view2131231277 = null;
    view2131230795.setOnClickListener(null);
    view2131230795 = null;

    this.target = null;
  }
}
