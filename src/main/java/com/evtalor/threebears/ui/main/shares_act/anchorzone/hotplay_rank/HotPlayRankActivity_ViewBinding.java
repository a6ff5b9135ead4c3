/*
 * Binds the activity's three period radio buttons and their group from the layout, and clears them
 * on unbind. Each lookup is by id and fails if the view is missing or of the wrong type. unbind
 * nulls the same four fields and drops target, so a second call throws IllegalStateException
 * instead of clearing again.
 */
package com.evtalor.threebears.ui.main.shares_act.anchorzone.hotplay_rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class HotPlayRankActivity_ViewBinding<T extends HotPlayRankActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HotPlayRankActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.aahrRadioWeek = Utils.findRequiredViewAsType(source, R.id.aahr_radioWeek, "field 'aahrRadioWeek'", RadioButton.class);
    target.aahrRadioMonth = Utils.findRequiredViewAsType(source, R.id.aahr_radioMonth, "field 'aahrRadioMonth'", RadioButton.class);
    target.aahrRadioTotal = Utils.findRequiredViewAsType(source, R.id.aahr_radioTotal, "field 'aahrRadioTotal'", RadioButton.class);
    // The group is the view the activity listens on; initView also finds the week button again
    // through the group rather than using its bound field.
    target.aahrRadioGroup = Utils.findRequiredViewAsType(source, R.id.aahr_radioGroup, "field 'aahrRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.aahrRadioWeek = null;
    target.aahrRadioMonth = null;
    target.aahrRadioTotal = null;
    target.aahrRadioGroup = null;

    this.target = null;
  }
}
