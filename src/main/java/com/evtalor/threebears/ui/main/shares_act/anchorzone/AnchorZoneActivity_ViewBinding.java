/*
 * Connects AnchorZoneActivity's eleven view fields to the views in its layout: the constructor
 * looks each id up in the source view, checks its type and assigns it to the matching field, and
 * unbind sets every field back to null. No click listeners are attached here; the activity
 * registers its own in initView and refreshView.
 */
package com.evtalor.threebears.ui.main.shares_act.anchorzone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class AnchorZoneActivity_ViewBinding<T extends AnchorZoneActivity> implements Unbinder {
  protected T target;

  /**
   * A missing id or a view of the wrong type makes the lookup throw, so the layout must contain
   * all eleven ids with matching widget types.
   */
  @UiThread
  public AnchorZoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The back control is kept as a plain View, so any view type works for that id, while the
    // other lookups cast to a specific widget class.
    target.aazRbBack = Utils.findRequiredView(source, R.id.aaz_rb_back, "field 'aazRbBack'");
    target.aazIvAnchorIcon = Utils.findRequiredViewAsType(source, R.id.aaz_iv_anchorIcon, "field 'aazIvAnchorIcon'", ImageView.class);
    target.aazTvAnchorName = Utils.findRequiredViewAsType(source, R.id.aaz_tv_anchorName, "field 'aazTvAnchorName'", TextView.class);
    target.aazTvSubscribeNum = Utils.findRequiredViewAsType(source, R.id.aaz_tv_subscribeNum, "field 'aazTvSubscribeNum'", TextView.class);
    target.aazTvPlayNum = Utils.findRequiredViewAsType(source, R.id.aaz_tv_playNum, "field 'aazTvPlayNum'", TextView.class);
    target.aazTvBrowerNum = Utils.findRequiredViewAsType(source, R.id.aaz_tv_browerNum, "field 'aazTvBrowerNum'", TextView.class);
    target.aazTvVideoNum = Utils.findRequiredViewAsType(source, R.id.aaz_tv_videoNum, "field 'aazTvVideoNum'", TextView.class);
    target.aazTvSubscribeBtn = Utils.findRequiredViewAsType(source, R.id.aaz_tv_subscribeBtn, "field 'aazTvSubscribeBtn'", TextView.class);
    target.aazTabLayout = Utils.findRequiredViewAsType(source, R.id.aaz_tabLayout, "field 'aazTabLayout'", TabLayout.class);
    target.aazViewPager = Utils.findRequiredViewAsType(source, R.id.aaz_viewPager, "field 'aazViewPager'", ViewPager.class);
    target.llIvImg = Utils.findRequiredViewAsType(source, R.id.ll_iv_img, "field 'llIvImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the layout's views.
    target.aazRbBack = null;
    target.aazIvAnchorIcon = null;
    target.aazTvAnchorName = null;
    target.aazTvSubscribeNum = null;
    target.aazTvPlayNum = null;
    target.aazTvBrowerNum = null;
    target.aazTvVideoNum = null;
    target.aazTvSubscribeBtn = null;
    target.aazTabLayout = null;
    target.aazViewPager = null;
    target.llIvImg = null;

    this.target = null;
  }
}
