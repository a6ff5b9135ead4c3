/*
 * Binds the nine header views into a HeadViewHolder and clears them again. The constructor looks
 * up each view in the inflated header by id and casts it to the field's type. unbind nulls the
 * same fields and drops the target, so it works once per binding.
 */
package com.evtalor.threebears.ui.main.shares_act.gamelabel.gamevideolist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class GameVideoListFragment$HeadViewHolder_ViewBinding<T extends GameVideoListFragment.HeadViewHolder> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if an id is missing from the header layout or its view is not of
   * the given class. A layout change that drops or retypes one of these views therefore fails
   * here, when the header is bound.
   */
  @UiThread
  public GameVideoListFragment$HeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.hgvlLableRecycler = Utils.findRequiredViewAsType(source, R.id.hgvl_lable_recycler, "field 'hgvlLableRecycler'", RecyclerView.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", TextView.class);
    target.hgvlTvLableName = Utils.findRequiredViewAsType(source, R.id.hgvl_tv_lable_name, "field 'hgvlTvLableName'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.hgvlTvSubLableName = Utils.findRequiredViewAsType(source, R.id.hgvl_tv_subLable_name, "field 'hgvlTvSubLableName'", TextView.class);
    target.hgvlHotest = Utils.findRequiredViewAsType(source, R.id.hgvl_hotest, "field 'hgvlHotest'", RadioButton.class);
    target.hgvlNewest = Utils.findRequiredViewAsType(source, R.id.hgvl_newest, "field 'hgvlNewest'", RadioButton.class);
    target.hgvlRadioGroup = Utils.findRequiredViewAsType(source, R.id.hgvl_radioGroup, "field 'hgvlRadioGroup'", RadioGroup.class);
    target.hgvlTvMoreLabel = Utils.findRequiredViewAsType(source, R.id.hgvl_tv_moreLabel, "field 'hgvlTvMoreLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hgvlLableRecycler = null;
    target.filter = null;
    target.hgvlTvLableName = null;
    target.line = null;
    target.hgvlTvSubLableName = null;
    target.hgvlHotest = null;
    target.hgvlNewest = null;
    target.hgvlRadioGroup = null;
    target.hgvlTvMoreLabel = null;

    this.target = null;
  }
}
