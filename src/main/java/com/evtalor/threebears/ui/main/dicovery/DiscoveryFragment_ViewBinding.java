/*
 * Binds DiscoveryFragment's annotated fields from a source view and routes clicks on the left
 * title button to onViewClicked through a debouncing listener. unbind nulls those fields, detaches
 * the listener and drops the target. A second unbind therefore throws IllegalStateException.
 */
package com.evtalor.threebears.ui.main.dicovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class DiscoveryFragment_ViewBinding<T extends DiscoveryFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener after the target's field has been nulled.
   */
  private View fdTitleRbLeftBtnView;

  @UiThread
  public DiscoveryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.fdIvImageBg = Utils.findRequiredViewAsType(source, R.id.fd_iv_imageBg, "field 'fdIvImageBg'", ImageView.class);
    View view;
    // A required lookup: ButterKnife throws if this id is missing from the source view, so the
    // layout must contain it.
    view = Utils.findRequiredView(source, R.id.fd_title_rb_leftBtn, "field 'fdTitleRbLeftBtn' and method 'onViewClicked'");
    target.fdTitleRbLeftBtn = Utils.castView(view, R.id.fd_title_rb_leftBtn, "field 'fdTitleRbLeftBtn'", RadioButton.class);
    fdTitleRbLeftBtnView = view;
    // ButterKnife's debouncing listener drops clicks that follow too quickly, so a double tap
    // opens the rank screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.fdRecyclerVIew = Utils.findRequiredViewAsType(source, R.id.fd_recyclerVIew, "field 'fdRecyclerVIew'", RecyclerView.class);
    target.fdSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fd_swipeRefreshLayout, "field 'fdSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.fd_emptyView, "field 'emptyView'", ImageView.class);
    target.titleBarView = Utils.findRequiredView(source, R.id.fd_titleBar, "field 'titleBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so repeating it is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fdIvImageBg = null;
    target.fdTitleRbLeftBtn = null;
    target.fdRecyclerVIew = null;
    target.fdSwipeRefreshLayout = null;
    target.emptyView = null;
    target.titleBarView = null;

    // The listener is cleared before the reference is dropped, so the view no longer holds the
    // fragment through the callback.
    fdTitleRbLeftBtnView.setOnClickListener(null);
    fdTitleRbLeftBtnView = null;

    this.target = null;
  }
}
