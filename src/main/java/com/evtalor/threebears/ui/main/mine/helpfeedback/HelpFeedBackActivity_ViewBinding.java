/*
 * Connects the annotated fields and the click handler of HelpFeedBackActivity to the views under a
 * given layout root. The constructor looks up each view by id and assigns it to the matching field
 * of the target. The four clickable views also get a listener that forwards to onViewClicked, and
 * they are kept here so unbind can detach them. unbind reverses all of this and may run only once.
 */
package com.evtalor.threebears.ui.main.mine.helpfeedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class HelpFeedBackActivity_ViewBinding<T extends HelpFeedBackActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings have already
   * been released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view. The three fields below serve the
   * same purpose.
   */
  private View submitSuggetionView;

  private View callPhoneView;

  private View contactCustomerServiceView;

  private View tvHelpView;

  @UiThread
  public HelpFeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from source or the view has a different type,
    // and the message names the field.
    target.activitySuggestionActvContent = Utils.findRequiredViewAsType(source, R.id.activity_suggestion_actv_content, "field 'activitySuggestionActvContent'", EditText.class);
    target.activitySuggetionConnact = Utils.findRequiredViewAsType(source, R.id.activity_suggetion_connact, "field 'activitySuggetionConnact'", EditText.class);
    View view;
    // Each clickable view is found once, cast for its field, remembered for unbind and then given
    // a listener.
    view = Utils.findRequiredView(source, R.id.submit_suggetion, "field 'submitSuggetion' and method 'onViewClicked'");
    target.submitSuggetion = Utils.castView(view, R.id.submit_suggetion, "field 'submitSuggetion'", TextView.class);
    submitSuggetionView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // submit reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_phone, "field 'callPhone' and method 'onViewClicked'");
    target.callPhone = Utils.castView(view, R.id.call_phone, "field 'callPhone'", TextView.class);
    callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvKufuEmial and tvMore are bound as fields only, with no click handler attached.
    target.tvKufuEmial = Utils.findRequiredViewAsType(source, R.id.tv_kufu_emial, "field 'tvKufuEmial'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contact_customer_service, "field 'contactCustomerService' and method 'onViewClicked'");
    target.contactCustomerService = Utils.castView(view, R.id.contact_customer_service, "field 'contactCustomerService'", TextView.class);
    contactCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onViewClicked'");
    target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the target's references to its views.
    target.activitySuggestionActvContent = null;
    target.activitySuggetionConnact = null;
    target.submitSuggetion = null;
    target.callPhone = null;
    target.tvKufuEmial = null;
    target.contactCustomerService = null;
    target.tvHelp = null;
    target.tvMore = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // listeners that point at the target.
    submitSuggetionView.setOnClickListener(null);
    submitSuggetionView = null;
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
    contactCustomerServiceView.setOnClickListener(null);
    contactCustomerServiceView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;

    // Clearing target last is what makes a repeated unbind call fail.
    this.target = null;
  }
}
