/*
 * Wires the TabLayout and ViewPager fields of RankActivity from the inflated view, and nulls them
 * and the target on unbind.
 */
package com.evtalor.threebears.ui.main.dicovery.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class RankActivity_ViewBinding<T extends RankActivity> implements Unbinder {
  protected T target;

  /**
   * Both views are required: a missing id or a view of another type makes findRequiredViewAsType
   * throw, naming the field.
   */
  @UiThread
  public RankActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.arTabLayout = Utils.findRequiredViewAsType(source, R.id.ar_tabLayout, "field 'arTabLayout'", TabLayout.class);
    target.arViewPager = Utils.findRequiredViewAsType(source, R.id.ar_viewPager, "field 'arViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.arTabLayout = null;
    target.arViewPager = null;

    this.target = null;
  }
}
