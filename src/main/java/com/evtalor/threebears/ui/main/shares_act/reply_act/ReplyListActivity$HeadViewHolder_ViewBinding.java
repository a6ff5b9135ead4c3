/*
 * Fills the nine view fields of a reply-list header holder from its inflated layout, and clears
 * them again. The constructor looks up each view by id and type and stores it on the target.
 * unbind nulls the same fields and drops the target, so a second unbind throws. ButterKnife
 * reaches this class through the holder's constructor, which binds against the header view.
 */
package com.evtalor.threebears.ui.main.shares_act.reply_act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class ReplyListActivity$HeadViewHolder_ViewBinding<T extends ReplyListActivity.HeadViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReplyListActivity$HeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so the header layout must contain all nine ids.
    target.icIvUserIcon = Utils.findRequiredViewAsType(source, R.id.ic_iv_userIcon, "field 'icIvUserIcon'", ImageView.class);
    target.icTvUserName = Utils.findRequiredViewAsType(source, R.id.ic_tv_userName, "field 'icTvUserName'", TextView.class);
    target.icTvUserLevel = Utils.findRequiredViewAsType(source, R.id.ic_tv_userLevel, "field 'icTvUserLevel'", TextView.class);
    target.icIvPraiseStatus = Utils.findRequiredViewAsType(source, R.id.ic_iv_praiseStatus, "field 'icIvPraiseStatus'", ImageView.class);
    target.icTvPraiseNum = Utils.findRequiredViewAsType(source, R.id.ic_tv_praiseNum, "field 'icTvPraiseNum'", TextView.class);
    target.icTvContent = Utils.findRequiredViewAsType(source, R.id.ic_tv_content, "field 'icTvContent'", TextView.class);
    target.icTvPublishTime = Utils.findRequiredViewAsType(source, R.id.ic_tv_publishTime, "field 'icTvPublishTime'", TextView.class);
    target.icTvReplyNum = Utils.findRequiredViewAsType(source, R.id.ic_tv_replyNum, "field 'icTvReplyNum'", TextView.class);
    target.hrTvReplyNum = Utils.findRequiredViewAsType(source, R.id.hr_tv_replyNum, "field 'hrTvReplyNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it becomes null only at the end of a completed unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icIvUserIcon = null;
    target.icTvUserName = null;
    target.icTvUserLevel = null;
    target.icIvPraiseStatus = null;
    target.icTvPraiseNum = null;
    target.icTvContent = null;
    target.icTvPublishTime = null;
    target.icTvReplyNum = null;
    target.hrTvReplyNum = null;

    this.target = null;
  }
}
