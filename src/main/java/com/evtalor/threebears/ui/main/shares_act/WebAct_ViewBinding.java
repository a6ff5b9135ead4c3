/*
 * ButterKnife binding for WebAct: the constructor looks up aw_webView in the source view and
 * assigns it to the target's field, and unbind nulls that field and the target reference.
 */
package com.evtalor.threebears.ui.main.shares_act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Assigns the web view field from the inflated layout and clears it on unbind.
 */
public class WebAct_ViewBinding<T extends WebAct> implements Unbinder {
  protected T target;

  @UiThread
  public WebAct_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException when the view is missing or is not a WebView.
    target.awWebView = Utils.findRequiredViewAsType(source, R.id.aw_webView, "field 'awWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.awWebView = null;

    this.target = null;
  }
}
