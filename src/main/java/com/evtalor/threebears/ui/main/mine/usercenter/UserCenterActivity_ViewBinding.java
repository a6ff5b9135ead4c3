/*
 * Connects UserCenterActivity's annotated fields to views in its layout and routes the back and
 * title buttons to onViewClicked. The constructor resolves every view by id from source and
 * assigns it into target. unbind reverses this by nulling those fields and detaching the two click
 * listeners. After unbind, target is null, so a second unbind throws.
 */
package com.evtalor.threebears.ui.main.mine.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class UserCenterActivity_ViewBinding<T extends UserCenterActivity> implements Unbinder {
  /**
   * Null after unbind; this doubles as the marker that the bindings were cleared.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View aucTitleBackView;

  private View aucTitleTitleView;

  @UiThread
  public UserCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.aucIvUserIcon = Utils.findRequiredViewAsType(source, R.id.auc_iv_userIcon, "field 'aucIvUserIcon'", ImageView.class);
    target.aucTvName = Utils.findRequiredViewAsType(source, R.id.auc_tv_name, "field 'aucTvName'", TextView.class);
    target.aucTvLevel = Utils.findRequiredViewAsType(source, R.id.auc_tv_level, "field 'aucTvLevel'", TextView.class);
    target.aucIvGender = Utils.findRequiredViewAsType(source, R.id.auc_iv_gender, "field 'aucIvGender'", ImageView.class);
    target.aucTvId = Utils.findRequiredViewAsType(source, R.id.auc_tv_id, "field 'aucTvId'", TextView.class);
    target.aucTvConcern = Utils.findRequiredViewAsType(source, R.id.auc_tv_concern, "field 'aucTvConcern'", TextView.class);
    target.aucTvFans = Utils.findRequiredViewAsType(source, R.id.auc_tv_fans, "field 'aucTvFans'", TextView.class);
    target.aucTvPraiseSum = Utils.findRequiredViewAsType(source, R.id.auc_tv_praiseSum, "field 'aucTvPraiseSum'", TextView.class);
    target.aucUserLayout = Utils.findRequiredViewAsType(source, R.id.auc_user_layout, "field 'aucUserLayout'", RelativeLayout.class);
    target.aucTabLayout = Utils.findRequiredViewAsType(source, R.id.auc_tabLayout, "field 'aucTabLayout'", TabLayout.class);
    target.aucViewPager = Utils.findRequiredViewAsType(source, R.id.auc_viewPager, "field 'aucViewPager'", ViewPager.class);
    // Found as a plain View first because the same view receives both the field assignment and a
    // click listener.
    view = Utils.findRequiredView(source, R.id.auc_title_back, "field 'aucTitleBack' and method 'onViewClicked'");
    target.aucTitleBack = Utils.castView(view, R.id.auc_title_back, "field 'aucTitleBack'", RadioButton.class);
    aucTitleBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.auc_title_title, "field 'aucTitleTitle' and method 'onViewClicked'");
    target.aucTitleTitle = Utils.castView(view, R.id.auc_title_title, "field 'aucTitleTitle'", RadioButton.class);
    aucTitleTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.aucTvFollow = Utils.findRequiredViewAsType(source, R.id.auc_tv_follow, "field 'aucTvFollow'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // A local copy, so the null check and all the field clears work on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.aucIvUserIcon = null;
    target.aucTvName = null;
    target.aucTvLevel = null;
    target.aucIvGender = null;
    target.aucTvId = null;
    target.aucTvConcern = null;
    target.aucTvFans = null;
    target.aucTvPraiseSum = null;
    target.aucUserLayout = null;
    target.aucTabLayout = null;
    target.aucViewPager = null;
    target.aucTitleBack = null;
    target.aucTitleTitle = null;
    target.aucTvFollow = null;

    // Clearing the listeners drops the views' references to target that are held through the
    // anonymous listener classes.
    aucTitleBackView.setOnClickListener(null);
    aucTitleBackView = null;
    aucTitleTitleView.setOnClickListener(null);
    aucTitleTitleView = null;

    this.target = null;
  }
}
