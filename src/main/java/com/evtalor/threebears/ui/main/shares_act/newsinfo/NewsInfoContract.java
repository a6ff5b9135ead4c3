/*
 * Declares the two sides of the news detail screen: Presenter holds the requests the activity can
 * start, and View holds the callbacks the presenter makes with their results. Each request has a
 * matching View callback.
 */
package com.evtalor.threebears.ui.main.shares_act.newsinfo;

import com.evtalor.threebears.model.entity.CommentInfoBean;
import com.evtalor.threebears.model.entity.NewsDetailBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

public class NewsInfoContract {
    /**
     * The activity passes type "news" for news info, comment lists and comment posts, and "5" for
     * praise requests.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 获取评论列表的数据
         */
        void requestCommentList(int pageNum, String newsId, String type);

        /**
         * 获取资讯信息
         */
        void requestNewInfo(String newsId, String type);

        /**
         * 顶一下 新闻 请求
         */
        void praiseNews(String sourceId, String type);

        /**
         * 顶一下 评论 请求
         */
        void praiseComment(String sourceId, String type);

        /**
         * 点击评论中的 提交按钮
         */
        void commitComment(String sourceId, String type, String content);
    }

    /**
     * showEmpty is reached from a failed news-info request; the other methods are called with the
     * data of a successful response.
     */
    interface View extends BaseView {
        /**
         * 分页加载的数据正常读取到了
         */
        void addMore(List<CommentInfoBean> list);

        /**
         * 显示空的状态
         */
        void showEmpty();

        /**
         * 资讯基本信息 回来了
         */
        void refreshNewInfo(NewsDetailBean bean);

        /**
         * 顶一下 新闻 的请求成功了
         */
        void onNewsPraiseSuccess(String newsId);

        /**
         * 顶一下 评论 请求成功了
         */
        void onCommentPraiseSuccess(String commentId);

        /**
         * 点击评论中的 提交按钮  提交成功后的回调
         */
        void onCommitCommentSuccess(CommentInfoBean bean);
    }
}
