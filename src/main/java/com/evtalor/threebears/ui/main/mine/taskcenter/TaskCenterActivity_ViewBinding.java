/*
 * Wires TaskCenterActivity's @BindView fields to views in its layout, and routes clicks on the
 * sign-in button and the invite-friends row to onViewClicked. The constructor looks up every view
 * and throws if an id is missing or has the wrong type. unbind nulls the fields and removes the
 * two click listeners; it may be called only once.
 */
package com.evtalor.threebears.ui.main.mine.taskcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;
import com.evtalor.threebears.custom_view.custeom_recycleerview.ExpandRecyclerView;

public class TaskCenterActivity_ViewBinding<T extends TaskCenterActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View atcRbSiginInView;

  private View atcInviteFriendsView;

  @UiThread
  public TaskCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // For clickable views the lookup and the cast are separate steps, so the raw view can be
    // stored and given a listener as well as assigned to the typed field.
    view = Utils.findRequiredView(source, R.id.atc_rb_sigin_in, "field 'atcRbSiginIn' and method 'onViewClicked'");
    target.atcRbSiginIn = Utils.castView(view, R.id.atc_rb_sigin_in, "field 'atcRbSiginIn'", RadioButton.class);
    atcRbSiginInView = view;
    // DebouncingOnClickListener ignores taps that follow too quickly after one already handled, so
    // a fast double tap does not send two sign-in requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.atcNewBietasks = Utils.findRequiredViewAsType(source, R.id.atc_newBietasks, "field 'atcNewBietasks'", ExpandRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.atc_inviteFriends, "field 'atcInviteFriends' and method 'onViewClicked'");
    target.atcInviteFriends = Utils.castView(view, R.id.atc_inviteFriends, "field 'atcInviteFriends'", LinearLayout.class);
    atcInviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.atcRvInteractTask = Utils.findRequiredViewAsType(source, R.id.atc_rv_interactTask, "field 'atcRvInteractTask'", ExpandRecyclerView.class);
    target.atcRvRecreationTask = Utils.findRequiredViewAsType(source, R.id.atc_rv_recreationTask, "field 'atcRvRecreationTask'", ExpandRecyclerView.class);
    target.atcRvextraRewards = Utils.findRequiredViewAsType(source, R.id.atc_rv_extraRewards, "field 'atcRvextraRewards'", ExpandRecyclerView.class);
    target.atcIvSiginInDaily = Utils.findRequiredViewAsType(source, R.id.atc_iv_sigin_in_daily, "field 'atcIvSiginInDaily'", ImageView.class);
    target.atcIvInviteFriends = Utils.findRequiredViewAsType(source, R.id.atc_iv_inviteFriends, "field 'atcIvInviteFriends'", ImageView.class);
    target.llIvImg = Utils.findRequiredViewAsType(source, R.id.ll_iv_img, "field 'llIvImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.atcRbSiginIn = null;
    target.atcNewBietasks = null;
    target.atcInviteFriends = null;
    target.atcRvInteractTask = null;
    target.atcRvRecreationTask = null;
    target.atcRvextraRewards = null;
    target.atcIvSiginInDaily = null;
    target.atcIvInviteFriends = null;
    target.llIvImg = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    atcRbSiginInView.setOnClickListener(null);
    atcRbSiginInView = null;
    atcInviteFriendsView.setOnClickListener(null);
    atcInviteFriendsView = null;

    this.target = null;
  }
}
