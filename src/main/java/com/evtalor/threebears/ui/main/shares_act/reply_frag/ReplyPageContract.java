/*
 * Pairs the view callbacks of the reply page with the presenter requests that trigger them: a
 * presenter call that succeeds reports back through the matching View method. Both interfaces are
 * visible only within this package.
 */
package com.evtalor.threebears.ui.main.shares_act.reply_frag;

import com.evtalor.threebears.model.entity.CommentInfoBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

public class ReplyPageContract {
    interface View extends BaseView {

        void onPraiseReplySuccess(String id);

        /**
         * Receives the newly created reply so the list can grow without a reload.
         */
        void onReplyCommitSuccess(CommentInfoBean data);

        void onCommentPraiseSuccess();

        void showEmpty();

        void refreshView(List<CommentInfoBean> data);

    }

    interface Presenter extends BasePresenter<View> {

        void requestReplyList(int pageNum, String pid, String type);

        void commitReply(String id, String type, String content);

        void praiseReply(String id, String type);

        void deleteReply(String id, String type);

        void reportIllegality(String id, String type);

        void praiseComment(String id,String sourceType);
    }
}
