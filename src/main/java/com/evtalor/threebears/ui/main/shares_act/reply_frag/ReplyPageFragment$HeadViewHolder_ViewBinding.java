/*
 * Binds and releases the header views of ReplyPageFragment.HeadViewHolder by layout id. The
 * constructor fills all nine view fields of the target from the inflated source view, and unbind
 * sets those same fields back to null. unbind must be called at most once, because the cleared
 * target field is what marks the bindings as released.
 */
package com.evtalor.threebears.ui.main.shares_act.reply_frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class ReplyPageFragment$HeadViewHolder_ViewBinding<T extends ReplyPageFragment.HeadViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReplyPageFragment$HeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from the layout or the view has another
    // type, so the header layout must contain every one of these ids.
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
    // A second call finds target already null and throws instead of silently clearing nothing.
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
