/*
 * Binds DynamicFragment's six view fields from its layout by id. It wires no clicks, since the
 * fragment sets its own listeners in initView. unbind nulls those fields once and throws if called
 * again.
 */
package com.evtalor.threebears.ui.main.homepage.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class DynamicFragment_ViewBinding<T extends DynamicFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.fdRecyclerView = Utils.findRequiredViewAsType(source, R.id.fd_recyclerView, "field 'fdRecyclerView'", RecyclerView.class);
    target.fdSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fd_swipteRefreshLayout, "field 'fdSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // These four are kept as plain View, so no type cast is checked for them.
    target.emptyView = Utils.findRequiredView(source, R.id.fd_emptyView, "field 'emptyView'");
    target.noLoginView = Utils.findRequiredView(source, R.id.len_ll_noLogin, "field 'noLoginView'");
    target.lenLogin = Utils.findRequiredView(source, R.id.len_login, "field 'lenLogin'");
    target.lenRegister = Utils.findRequiredView(source, R.id.len_register, "field 'lenRegister'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fdRecyclerView = null;
    target.fdSwipeRefreshLayout = null;
    target.emptyView = null;
    target.noLoginView = null;
    target.lenLogin = null;
    target.lenRegister = null;

    this.target = null;
  }
}
