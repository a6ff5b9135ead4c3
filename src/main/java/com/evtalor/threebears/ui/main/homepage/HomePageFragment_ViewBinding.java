/*
 * Wires HomePageFragment to its layout. The constructor finds each view by id in the source tree,
 * assigns it to the fragment's field, and routes clicks on the four title-bar views to
 * onViewClicked; unbind undoes all of this. The binding keeps its own references to the clickable
 * views so that unbind can detach their listeners after the fragment's fields are cleared. unbind
 * may run only once, and a second call throws.
 */
package com.evtalor.threebears.ui.main.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a repeated call.
   */
  protected T target;

  /**
   * This and the three fields below exist only so unbind can remove the click listeners after the
   * target's fields are nulled.
   */
  private View fhpTitleFxIconView;

  private View fhpTitleTitleView;

  private View fhpTitleSearchView;

  private View fhpTitleMsgView;

  @UiThread
  public HomePageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the string names the field and
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.fhp_title_fxIcon, "field 'fhpTitleFxIcon' and method 'onViewClicked'");
    // castView fails with a message if the found view is not an ImageView.
    target.fhpTitleFxIcon = Utils.castView(view, R.id.fhp_title_fxIcon, "field 'fhpTitleFxIcon'", ImageView.class);
    fhpTitleFxIconView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The title RadioButton follows the same find, cast, keep and listen steps.
    view = Utils.findRequiredView(source, R.id.fhp_title_title, "field 'fhpTitleTitle' and method 'onViewClicked'");
    target.fhpTitleTitle = Utils.castView(view, R.id.fhp_title_title, "field 'fhpTitleTitle'", RadioButton.class);
    fhpTitleTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fhp_title_Search, "field 'fhpTitleSearch' and method 'onViewClicked'");
    target.fhpTitleSearch = Utils.castView(view, R.id.fhp_title_Search, "field 'fhpTitleSearch'", RadioButton.class);
    fhpTitleSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fhp_title_Msg, "field 'fhpTitleMsg' and method 'onViewClicked'");
    target.fhpTitleMsg = Utils.castView(view, R.id.fhp_title_Msg, "field 'fhpTitleMsg'", RadioButton.class);
    fhpTitleMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The tab layout and the pager need only a lookup and a type check, with no click handling.
    target.fhpTabLayout = Utils.findRequiredViewAsType(source, R.id.fhp_tabLayout, "field 'fhpTabLayout'", TabLayout.class);
    target.fhpViewPager = Utils.findRequiredViewAsType(source, R.id.fhp_viewPager, "field 'fhpViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fhpTitleFxIcon = null;
    target.fhpTitleTitle = null;
    target.fhpTitleSearch = null;
    target.fhpTitleMsg = null;
    target.fhpTabLayout = null;
    target.fhpViewPager = null;

    // Removing the listeners stops a late click from calling onViewClicked on a fragment whose
    // view fields are now null.
    fhpTitleFxIconView.setOnClickListener(null);
    fhpTitleFxIconView = null;
    fhpTitleTitleView.setOnClickListener(null);
    fhpTitleTitleView = null;
    fhpTitleSearchView.setOnClickListener(null);
    fhpTitleSearchView = null;
    fhpTitleMsgView.setOnClickListener(null);
    fhpTitleMsgView = null;

    // Clearing target last arms the guard above against a repeated call.
    this.target = null;
  }
}
