/*
 * Binds the four views of a task-section header (icon, title, arrow and clickable row) onto a
 * TaskCenterActivity.ViewHolder when ButterKnife.bind is called with it, and clears them in
 * unbind.
 */
package com.evtalor.threebears.ui.main.mine.taskcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class TaskCenterActivity$ViewHolder_ViewBinding<T extends TaskCenterActivity.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TaskCenterActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the header layout or has another view type, so
    // a layout change fails at bind time.
    target.htLabelIcon = Utils.findRequiredViewAsType(source, R.id.atc_iv_icon, "field 'htLabelIcon'", ImageView.class);
    target.htLabelName = Utils.findRequiredViewAsType(source, R.id.ht_label_name, "field 'htLabelName'", TextView.class);
    target.htLabelArrow = Utils.findRequiredViewAsType(source, R.id.ht_label_arrow, "field 'htLabelArrow'", ImageView.class);
    target.htLabel = Utils.findRequiredViewAsType(source, R.id.ht_label, "field 'htLabel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.htLabelIcon = null;
    target.htLabelName = null;
    target.htLabelArrow = null;
    target.htLabel = null;

    this.target = null;
  }
}
