/*
 * Pairs the view and presenter interfaces for video playback: the presenter takes video ids,
 * comment ids, comment text and PlayerDialogBean data and issues requests, while the view receives
 * results through refresh, add, show and success callbacks. Both interfaces are package-private,
 * so only types in this package can implement or use them.
 */
package com.evtalor.threebears.ui.main.shares_act.videoplay;

import com.evtalor.threebears.custom_view.player_menu_dailog.PlayerDialogBean;
import com.evtalor.threebears.model.entity.CommentInfoBean;
import com.evtalor.threebears.model.entity.VideoPlayerPageInfo;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

public class VideoPlayContract {
    interface View extends BaseView {

        void refreshVideoInfo(VideoPlayerPageInfo response);

        // 获取评论列表刷新adapter数据
        void addMoreComment(List<CommentInfoBean> response);

        void showEmpty(boolean show);

        void onCommitCommentSuccess(CommentInfoBean comment);

        void onVidAnalysisSuccess(String vid);

        void onFavoriteSuccess();

        void onSetSubScribeAnchorStatusSuccess(boolean subscribeStatus);

        void onPraiseVideoCommentSuccess(String commentID);

        void onPraiseVideoSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void requestVideoInfo(String videoId);

        void saveVideoInfoToDb(VideoPlayerPageInfo response);

        void requestVideoCommentList(int pageNum, String videoId);

        void commitComment(String videoId, String content);

        void analysisVideo(String videoId);

        void praiseVideo(String videoId);

        void praiseVideoComment(String commentId);

        /**
         * Favorite, feedback and watch-later requests all take the same PlayerDialogBean type.
         */
        void favoriteVideo(PlayerDialogBean data);

        void commitFeedBack(PlayerDialogBean data);

        void addToWatchLaterList(PlayerDialogBean data);

        /**
         * subscribe gives the state to set for the user named by userId.
         */
        void setSubscribeAnchorStatus(String userId, boolean subscribe);

    }
}
