/*
 * Binds the views of an inflated MineFragment layout to the fragment's fields, and sends clicks on
 * five of those views to the fragment's onViewClicked method. The constructor finds each view by
 * resource id in the source view and throws if a view is missing or has the wrong type. It keeps
 * the five clickable views so their listeners can be removed later. unbind clears the fragment's
 * fields, detaches those listeners and drops the target. A second call to unbind throws
 * IllegalStateException.
 */
package com.evtalor.threebears.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;
import com.evtalor.threebears.custom_view.custeom_recycleerview.ExpandRecyclerView;

/**
 * The type parameter lets a subclass of MineFragment reuse this binding, since every field it
 * assigns is reached through T.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Stays set from construction until unbind, and unbind uses null here to detect that it has
   * already run.
   */
  protected T target;

  /**
   * The five views that get click listeners are kept in fields like this one so unbind can remove
   * those listeners.
   */
  private View scanClickView;

  private View editInformationClickView;

  private View signInClickView;

  private View loginClickView;

  private View registerClickView;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // For clickable views, the lookup and the cast are separate steps, so the raw View stays
    // available for setOnClickListener. The description string only feeds the exception message if
    // the view is absent.
    view = Utils.findRequiredView(source, R.id.fm_rb_scan, "field 'fmRbScan' and method 'onViewClicked'");
    target.fmRbScan = Utils.castView(view, R.id.fm_rb_scan, "field 'fmRbScan'", RadioButton.class);
    scanClickView = view;
    // Butter Knife's debouncing listener swallows rapid repeat clicks, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five clickable views share this single handler, so the fragment has to tell them
        // apart by the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler use the combined lookup-and-cast helper and need no field here.
    target.fmIvGender = Utils.findRequiredViewAsType(source, R.id.fm_iv_gender, "field 'fmIvGender'", ImageView.class);
    target.fmIvUserIcon = Utils.findRequiredViewAsType(source, R.id.fm_iv_userIcon, "field 'fmIvUserIcon'", ImageView.class);
    target.fmTvName = Utils.findRequiredViewAsType(source, R.id.fm_tv_name, "field 'fmTvName'", TextView.class);
    target.fmTvLevel = Utils.findRequiredViewAsType(source, R.id.fm_tv_level, "field 'fmTvLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fm_tv_editInformation, "field 'fmTvEditInformation' and method 'onViewClicked'");
    target.fmTvEditInformation = Utils.castView(view, R.id.fm_tv_editInformation, "field 'fmTvEditInformation'", TextView.class);
    editInformationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.fmTvCookie = Utils.findRequiredViewAsType(source, R.id.fm_tv_cookie, "field 'fmTvCookie'", TextView.class);
    target.fmTvBearHand = Utils.findRequiredViewAsType(source, R.id.fm_tv_bearHand, "field 'fmTvBearHand'", TextView.class);
    target.fmTvCharmValue = Utils.findRequiredViewAsType(source, R.id.fm_tv_charmValue, "field 'fmTvCharmValue'", TextView.class);
    target.fmTvId = Utils.findRequiredViewAsType(source, R.id.fm_tv_id, "field 'fmTvId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fm_tv_sign_in, "field 'fmTvSignIn' and method 'onViewClicked'");
    target.fmTvSignIn = Utils.castView(view, R.id.fm_tv_sign_in, "field 'fmTvSignIn'", TextView.class);
    signInClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.fmMenuVertical = Utils.findRequiredViewAsType(source, R.id.fm_menu_vertical, "field 'fmMenuVertical'", ExpandRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fm_login, "field 'fmLogin' and method 'onViewClicked'");
    target.fmLogin = Utils.castView(view, R.id.fm_login, "field 'fmLogin'", TextView.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_register, "field 'fmRegister' and method 'onViewClicked'");
    target.fmRegister = Utils.castView(view, R.id.fm_register, "field 'fmRegister'", TextView.class);
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.fmLoginRegister = Utils.findRequiredViewAsType(source, R.id.fm_login_register, "field 'fmLoginRegister'", RelativeLayout.class);
    target.fmUserLayout = Utils.findRequiredViewAsType(source, R.id.fm_user_layout, "field 'fmUserLayout'", RelativeLayout.class);
    target.fmLlHorizontalContainer = Utils.findRequiredViewAsType(source, R.id.fm_ll_horizontal_container, "field 'fmLlHorizontalContainer'", LinearLayout.class);
    target.ivEditInformation = Utils.findRequiredViewAsType(source, R.id.iv_editInformation, "field 'ivEditInformation'", ImageView.class);
    target.llIvImg=Utils.findRequiredViewAsType(source,R.id.ll_iv_img,"field 'llIvImg'",ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, which would otherwise dereference the already-nulled click
    // views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling each bound field stops the fragment from holding views that belong to a destroyed
    // layout.
    target.fmRbScan = null;
    target.fmIvGender = null;
    target.fmIvUserIcon = null;
    target.fmTvName = null;
    target.fmTvLevel = null;
    target.fmTvEditInformation = null;
    target.fmTvCookie = null;
    target.fmTvBearHand = null;
    target.fmTvCharmValue = null;
    target.fmTvId = null;
    target.fmTvSignIn = null;
    target.fmMenuVertical = null;
    target.fmLogin = null;
    target.fmRegister = null;
    target.fmLoginRegister = null;
    target.fmUserLayout = null;
    target.fmLlHorizontalContainer = null;
    target.ivEditInformation = null;
    target.llIvImg=null;

    // Each anonymous listener captures target, so removing it breaks the path from the views back
    // to the fragment.
    scanClickView.setOnClickListener(null);
    scanClickView = null;
    editInformationClickView.setOnClickListener(null);
    editInformationClickView = null;
    signInClickView.setOnClickListener(null);
    signInClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;

    // Cleared last, which makes any later unbind call fail at the null check.
    this.target = null;
  }
}
