/*
 * Wires RegisterStep3Activity's annotated fields and click handler to views found by id in the
 * source view, and undoes that wiring in unbind.
 */
package com.evtalor.threebears.ui.main.user.registerstep3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class RegisterStep3Activity_ViewBinding<T extends RegisterStep3Activity> implements Unbinder {
  protected T target;

  private View ars3CompleteView;

  @UiThread
  public RegisterStep3Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These lookups fail at bind time if an id is absent or the view has another type, so a layout
    // change surfaces immediately.
    target.ars3Pw1 = Utils.findRequiredViewAsType(source, R.id.ars3_pw_1, "field 'ars3Pw1'", EditText.class);
    target.ars3Pw2 = Utils.findRequiredViewAsType(source, R.id.ars3_pw_2, "field 'ars3Pw2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ars3_complete, "field 'ars3Complete' and method 'onViewClicked'");
    target.ars3Complete = Utils.castView(view, R.id.ars3_complete, "field 'ars3Complete'", Button.class);
    // Kept so unbind can remove the click listener after the target's field has been nulled.
    ars3CompleteView = view;
    // The debouncing listener filters rapid repeat taps before it calls onViewClicked.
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
    // A second unbind call throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ars3Pw1 = null;
    target.ars3Pw2 = null;
    target.ars3Complete = null;

    ars3CompleteView.setOnClickListener(null);
    ars3CompleteView = null;

    this.target = null;
  }
}
