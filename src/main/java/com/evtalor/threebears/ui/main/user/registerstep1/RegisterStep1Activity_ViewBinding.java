/*
 * Binds RegisterStep1Activity's annotated fields to views found under a source view and routes
 * clicks on Next and on the agreement text to onViewClicked. The constructor must run before the
 * activity touches those fields; unbind reverses every assignment and can succeed only once.
 */
package com.evtalor.threebears.ui.main.user.registerstep1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class RegisterStep1Activity_ViewBinding<T extends RegisterStep1Activity> implements Unbinder {
  /**
   * Held so unbind can clear the target's fields; it is set to null at the end of unbind, which is
   * how a second call is detected.
   */
  protected T target;

  /**
   * Kept apart from the target's fields so the listeners can still be removed after those fields
   * are nulled.
   */
  private View arsNextView;
  private View arsTextArgumentView;

  @UiThread
  public RegisterStep1Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.arsEditPhone = Utils.findRequiredViewAsType(source, R.id.ars_edit_phone, "field 'arsEditPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ars_next, "field 'arsNext' and method 'onViewClicked'");
    target.arsNext = Utils.castView(view, R.id.ars_next, "field 'arsNext'", Button.class);
    arsNextView = view;
    // The debouncing listener keeps rapid repeated taps from each reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ars_text_argument, "field 'arsTextArgument' and method 'onViewClicked'");
    target.arsTextArgument = Utils.castView(view, R.id.ars_text_argument, "field 'arsTextArgument'", TextView.class);
    arsTextArgumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
    target.clickRegister = Utils.findRequiredViewAsType(source, R.id.click_register, "field 'clickRegister'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.arsEditPhone = null;
    target.arsNext = null;
    target.arsTextArgument = null;
    target.phoneText = null;
    target.clickRegister = null;

    arsNextView.setOnClickListener(null);
    arsNextView = null;
    arsTextArgumentView.setOnClickListener(null);
    arsTextArgumentView = null;

    this.target = null;
  }
}
