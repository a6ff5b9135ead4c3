/*
 * Declares the two sides of the reply screen: the requests the activity makes of the presenter,
 * and the results the presenter reports back. A list page returns through refreshView or
 * showEmpty. Liking a reply, liking the header comment and posting a reply each have their own
 * success callback.
 */
package com.evtalor.threebears.ui.main.shares_act.reply_act;

import com.evtalor.threebears.model.entity.CommentInfoBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

public class ReplyListContract {

    interface View extends BaseView{

        void onPraiseReplySuccess(String reply_id);

        /** 回复评论*/
        void onReplyCommitSuccess(CommentInfoBean replyBean);

        void refreshView(List<CommentInfoBean> commentInfoBeen);
        /**点赞列表的评论*/
        void onCommentPraiseSuccess();

        void showEmpty();

    }

     interface Presenter extends BasePresenter<View> {

        /**
         * The activity passes a page starting at 1, the header comment's id as aid, and the
         * translated source type.
         */
        void requestReplyList(int page, String aid, String sourceType);

        void praiseReply(String reply_id, String sourceType);

        void deleteReply(String reply_id, String sourceType);

        /**举报评论*/
        void reportIllegality(String reply_id, String sourceType);
        /**评论*/
        void commitReply(String id, String sourceType, String inputText);

        void praiseComment(String id, String sourceType);
    }
}
