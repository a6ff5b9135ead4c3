/*
 * Wires AnchorIntroFragment's views from an inflated layout: the constructor looks up the content
 * text view and the close icon, stores them in the fragment's fields and routes clicks on the icon
 * to onViewClicked. unbind reverses each of those steps, so the fragment holds no views
 * afterwards.
 */
package com.evtalor.threebears.ui.main.shares_act.anchorzone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class AnchorIntroFragment_ViewBinding<T extends AnchorIntroFragment> implements Unbinder {
  protected T target;

  private View faiIvCloseView;

  @UiThread
  public AnchorIntroFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.faiTvContent = Utils.findRequiredViewAsType(source, R.id.fai_tv_content, "field 'faiTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fai_iv_close, "field 'faiIvClose' and method 'onViewClicked'");
    target.faiIvClose = Utils.castView(view, R.id.fai_iv_close, "field 'faiIvClose'", ImageView.class);
    faiIvCloseView = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, after target was cleared, throws instead of touching views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.faiTvContent = null;
    target.faiIvClose = null;

    faiIvCloseView.setOnClickListener(null);
    faiIvCloseView = null;

    this.target = null;
  }
}
