package com.evtalor.threebears.ui.main.shares_act.anchorzone.messageboard;

import com.evtalor.threebears.model.entity.CommentInfoBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

/**
 * Contract for the anchor message board, covering listing, posting, replying and reporting
 * comments.
 */
public class MessageBoardContract {
    interface View extends BaseView {
        void refreshView(List<CommentInfoBean> list);
        void onAddMessageSuccess(CommentInfoBean commentInfoBean);
        void onReplyCommitSuccess(CommentInfoBean commentInfoBean);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * pageIndex starts at 1, matching the fragment's paging.
         */
        void request(int pageIndex, String anchorId);
        void addMessage(String anchorId, String content);
        /**
         * source_type is not sent with the reply; only the comment id and the content are. The
         * fragment always passes "video".
         */
        void commitReply(String commentId, String source_type, String content);
        void reportIllegality(String commentId, String source_type);
    }
}
