/*
 * Builds the activity feed on a user's profile, where each entry's item type picks one of three
 * kinds: following a user, commenting on a video, or collecting a video. The constructor registers
 * a layout for each type, and convert routes each row to the matching binder. The profile owner's
 * name and avatar are passed in once and appear on every row. The rest comes from the entry and
 * its join info.
 */
package com.evtalor.threebears.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.UserCenterDynamicBean;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

public class UserCenterMainAdapter extends BaseMultiItemQuickAdapter<UserCenterDynamicBean> {

    private static final String TAG = "UserCenterMainAdapter";
    /**
     * The profile owner's name and avatar URL. Nothing changes them after construction, so every
     * row shows the same owner.
     */
    private String userName;
    private String userImg;

    public UserCenterMainAdapter(String userName,
                                 String userImg) {
        super(null);
        // Each code pairs a layout with a value that getItemType returns. convert switches on the
        // same three codes, so a new kind needs both an entry here and a case there.
        addItemType(1, R.layout.item_uc_main_follow_user);
        addItemType(2, R.layout.item_uc_main_comment_video);
        addItemType(3, R.layout.item_uc_main_collect_video);
        this.userName = userName;
        this.userImg = userImg;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCenterDynamicBean item) {
        // Follow rows get the whole bean because they need its create_time as well as the joined
        // user's nickname; the other two kinds read only the join info. Any other type falls to
        // default and binds nothing.
        switch (item.getItemType()) {
            case 1:
                convertFollowUserView(helper, item);
                break;
            case 2:
                convertCommentVideoView(helper, item.getJoin_info());
                break;
            case 3:
                convertCollectVideoView(helper, item.getJoin_info());
                break;
            default:
                break;
        }

    }

    // 关注用户
    private void convertFollowUserView(BaseViewHolder helper, UserCenterDynamicBean item) {
        helper.setText(R.id.iumcv_tv_anchorName, Html.fromHtml("<font color='#323232'>" + this.userName + "关注了用户: </font>" + "<font color='#26a9e1'>" + item.getJoin_info().getNickname() + "</font>"));
        ImageLoadUtils.loadRoundHeadImage(mContext, helper.getView(R.id.iumcv_iv_anchorIcon), this.userImg);
        helper.setText(R.id.iumcv_tv_updateTime, item.getCreate_time());

        helper.setOnClickListener(R.id.iumfs_rootLayout, new OnItemChildClickListener());
    }

    // 收藏视频
    private void convertCollectVideoView(BaseViewHolder helper, UserCenterDynamicBean.JoinInfoBean item) {
        ImageLoadUtils.loadRoundHeadImage(mContext, helper.getView(R.id.iumcv_iv_anchorIcon), this.userImg);
        helper.setText(R.id.iumcv_tv_anchorName, this.userName + "收藏了视频");
        helper.setText(R.id.iumcv_tv_updateTime, item.getPublish_time());
        helper.setText(R.id.iumcv_tv_title, item.getTitle());
        helper.setText(R.id.iumcv_tv_typeName, item.getGame_title());
        ImageLoadUtils.loadRoundRectImage(mContext, helper.getView(R.id.iumcv_iv_image),
                item.getImage());

        helper.setOnClickListener(R.id.iumcolv_rootLayout, new OnItemChildClickListener());
    }

    // 评论视频
    private void convertCommentVideoView(BaseViewHolder helper, UserCenterDynamicBean.JoinInfoBean item) {
        ImageLoadUtils.loadRoundHeadImage(mContext, helper.getView(R.id.iumcv_iv_anchorIcon), this.userImg);
        helper.setText(R.id.iumcv_tv_anchorName, this.userName + "评论了视频");
        // This row shows the comment's own create time, while the collect row shows the video's
        // publish time. top_num is displayed as the like count.
        helper.setText(R.id.iumcv_tv_updateTime, item.getComment().getCreate_time());
        helper.setText(R.id.iumcv_tv_comment, item.getComment().getContent());
        helper.setText(R.id.iumcv_tv_joinDesc, Html.fromHtml("<font color='#323232'>评论视频: </font>" + "<font color='#26a9e1'>" + item.getVideo().getTitle() + "</font>"));
        helper.setText(R.id.iumcv_tv_praiseNum, item.getComment().getTop_num() + "赞");
        helper.setText(R.id.iumcv_tv_replyNum, item.getComment().getReply_num() + "回复");

        helper.setOnClickListener(R.id.iumcomv_rootLayout, new OnItemChildClickListener());
    }
}
