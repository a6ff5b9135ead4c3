/*
 * Binds the header views of VideoPlayActivity.ViewHolder. The constructor looks up each view by id
 * under the given root and stores it in the matching holder field, and unbind sets every one of
 * those fields and the target reference back to null. ViewHolder's constructor reaches this class
 * through ButterKnife.bind, so the fields are filled as soon as a holder is built. unbind may run
 * once per binding; a second call throws.
 */
package com.evtalor.threebears.ui.main.shares_act.videoplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

/**
 * The type parameter lets the same binding fill any ViewHolder subtype, since only the inherited
 * fields are touched.
 */
public class VideoPlayActivity$ViewHolder_ViewBinding<T extends VideoPlayActivity.ViewHolder> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null therefore marks a binding that has already
   * been released.
   */
  protected T target;

  @UiThread
  public VideoPlayActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The plain View lookup is used because the field is typed View, so no cast is needed, unlike
    // the typed lookups below.
    target.emptyView_no_Comment = Utils.findRequiredView(source, R.id.enc_rootView, "field 'emptyView_no_Comment'");
    target.hvpTvPlayNum = Utils.findRequiredViewAsType(source, R.id.hvp_tv_playNum, "field 'hvpTvPlayNum'", TextView.class);
    target.hvpTvPublishTime = Utils.findRequiredViewAsType(source, R.id.hvp_tv_publishTime, "field 'hvpTvPublishTime'", TextView.class);
    target.hvpTvAuthorNickName = Utils.findRequiredViewAsType(source, R.id.hvp_tv_authorNickName, "field 'hvpTvAuthorNickName'", TextView.class);
    target.hvpTvSourceFromCompany = Utils.findRequiredViewAsType(source, R.id.hvp_tv_sourceFromCompany, "field 'hvpTvSourceFromCompany'", TextView.class);
    target.hvpIvComment = Utils.findRequiredViewAsType(source, R.id.hvp_iv_comment, "field 'hvpIvComment'", ImageView.class);
    target.hvpTvCommentNum = Utils.findRequiredViewAsType(source, R.id.hvp_tv_commentNum, "field 'hvpTvCommentNum'", TextView.class);
    target.commentLl = Utils.findRequiredViewAsType(source, R.id.comment_ll, "field 'commentLl'", LinearLayout.class);
    target.hvpIvPraise = Utils.findRequiredViewAsType(source, R.id.hvp_iv_praise, "field 'hvpIvPraise'", ImageView.class);
    target.hvpTvPraiseNum = Utils.findRequiredViewAsType(source, R.id.hvp_tv_praiseNum, "field 'hvpTvPraiseNum'", TextView.class);
    target.hvpIvVideoSourceImg = Utils.findRequiredViewAsType(source, R.id.hvp_iv_video_sourceImg, "field 'hvpIvVideoSourceImg'", ImageView.class);
    target.hvpTvVideoSourceOrganize = Utils.findRequiredViewAsType(source, R.id.hvp_tv_video_sourceOrganize, "field 'hvpTvVideoSourceOrganize'", TextView.class);
    target.hvpTvVideoSourceSubscribeNum = Utils.findRequiredViewAsType(source, R.id.hvp_tv_video_sourceSubscribeNum, "field 'hvpTvVideoSourceSubscribeNum'", TextView.class);
    target.hvpTvFollow = Utils.findRequiredViewAsType(source, R.id.hvp_tv_Follow, "field 'hvpTvFollow'", TextView.class);
    target.hvpTvCommentNumBottom = Utils.findRequiredViewAsType(source, R.id.hvp_tv_commentNum_bottom, "field 'hvpTvCommentNumBottom'", TextView.class);
    target.hvpTvTitle = Utils.findRequiredViewAsType(source, R.id.hvp_tv_title, "field 'hvpTvTitle'", TextView.class);
    target.hvpCheckBox = Utils.findRequiredViewAsType(source, R.id.hvp_CheckBox, "field 'hvpCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would otherwise silently clear fields of a holder
    // that may have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyView_no_Comment = null;
    target.hvpTvPlayNum = null;
    target.hvpTvPublishTime = null;
    target.hvpTvAuthorNickName = null;
    target.hvpTvSourceFromCompany = null;
    target.hvpIvComment = null;
    target.hvpTvCommentNum = null;
    target.commentLl = null;
    target.hvpIvPraise = null;
    target.hvpTvPraiseNum = null;
    target.hvpIvVideoSourceImg = null;
    target.hvpTvVideoSourceOrganize = null;
    target.hvpTvVideoSourceSubscribeNum = null;
    target.hvpTvFollow = null;
    target.hvpTvCommentNumBottom = null;
    target.hvpTvTitle = null;
    target.hvpCheckBox = null;

    // Dropping the reference is what makes the null check above throw on the next call.
    this.target = null;
  }
}
