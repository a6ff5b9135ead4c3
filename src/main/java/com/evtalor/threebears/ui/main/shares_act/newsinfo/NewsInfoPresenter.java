/*
 * Turns each contract request into a form POST through TbHttpUtils.getHttpApi() and reports the
 * result to mView. Each callback calls the view only while canInvokingAct is true. Failures go to
 * handlerHttpError, and a failed news-info request also calls showEmpty. Only commitComment shows
 * a progress dialog, opening it in onStart and closing it in onFinish.
 */
package com.evtalor.threebears.ui.main.shares_act.newsinfo;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.entity.CommonSetStatusBean;
import com.evtalor.threebears.model.request_entity.CommentListReq;
import com.evtalor.threebears.model.request_entity.CommitCommentReq;
import com.evtalor.threebears.model.request_entity.CommonReq;
import com.evtalor.threebears.model.request_entity.CommonSetStatusListReq;
import com.evtalor.threebears.model.response_entity.CommentRes;
import com.evtalor.threebears.model.response_entity.CommitCommentRes;
import com.evtalor.threebears.model.response_entity.NewsDetailRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsInfoPresenter extends BasePresenterImpl<NewsInfoContract.View> implements NewsInfoContract.Presenter {
    private static final String TAG = "NewsInfoPresenter";

    @Override
    public void requestCommentList(int pageNum, String newsId, String type) {
        // Page, id and type make up the comment list request; pageNum 2 asks for the second page.
        CommentListReq req = new CommentListReq();
        req.setType(type);
        req.setId(newsId);
        req.setPage(pageNum);

        TbHttpUtils.getHttpApi()
                .postFormData(ApiName.BASE_userPublishCommentList, RequestFormat.format(req), new FXHttpResponse<CommentRes>(mView.getContext()) {
                    @Override
                    public void onSuccess(CommentRes model) {
                        if (canInvokingAct) {
                            // The list goes to addMore as-is; its size decides whether load-more
                            // stays on.
                            mView.addMore(model.getData());
                        }
                    }

                    @Override
                    public void onFailure(int code, String failureMsg) {
                        if (canInvokingAct) {
                            mView.handlerHttpError(code, failureMsg);
                        }
                    }
                });
    }

    @Override
    public void requestNewInfo(String newsId, String type) {
        // type 参数未使用，接口只需要资讯 id
        TbHttpUtils.getHttpApi().postFormData(ApiName.NEWS_info, RequestFormat.format(new CommonReq(newsId)), new FXHttpResponse<NewsDetailRes>(mView.getContext()) {
            @Override
            public void onSuccess(NewsDetailRes model) {
                if (canInvokingAct) {
                    mView.refreshNewInfo(model.getData());
                }
            }

            @Override
            public void onFailure(int code, String failureMsg) {
                if (canInvokingAct) {
                    mView.handlerHttpError(code, failureMsg);
                    // refreshNewInfo is not called on failure, so showEmpty is what stops the
                    // refresh spinner.
                    mView.showEmpty();
                }
            }
        });
    }

    /**
     * id is final because the anonymous callback passes it back. The request carries one status
     * bean of id, type and "1".
     */
    @Override
    public void praiseNews(final String id, String type) {
        // 对新闻进行顶  请求
        List<CommonSetStatusBean> list = new ArrayList<CommonSetStatusBean>();
        list.add(new CommonSetStatusBean(id, type, "1"));

        CommonSetStatusListReq req = new CommonSetStatusListReq();
        req.setList(list);

        TbHttpUtils.getHttpApi().postFormData(ApiName.USER_interactUserPublish, RequestFormat
                        .format(req), new FXHttpResponse<ResponseFormat>(mView.getContext()) {
                    @Override
                    public void onSuccess(ResponseFormat model) {
                        if (canInvokingAct) {
                            // Reports the id that was sent, not a value read from the response.
                            mView.onNewsPraiseSuccess(id);
                        }
                    }

                    @Override
                    public void onFailure(int code, String failureMsg) {
                        if (canInvokingAct) {
                            mView.handlerHttpError(code, failureMsg);
                        }
                    }
                });

    }

    @Override
    public void praiseComment(final String id, String type) {
        // 对评论进行顶  请求
        List<CommonSetStatusBean> list = new ArrayList<CommonSetStatusBean>();
        list.add(new CommonSetStatusBean(id, type, "1"));

        CommonSetStatusListReq req = new CommonSetStatusListReq();
        req.setList(list);

        // Same request shape as praiseNews, but sent to the comment-interaction endpoint and
        // reported to onCommentPraiseSuccess.
        TbHttpUtils.getHttpApi().postFormData(ApiName.USER_interactUserPublishComment, RequestFormat
                        .format(req), new FXHttpResponse<ResponseFormat>(mView.getContext()) {
                    @Override
                    public void onSuccess(ResponseFormat model) {
                        if (canInvokingAct) {
                            // The activity uses this id to find the matching comment row.
                            mView.onCommentPraiseSuccess(id);
                        }
                    }

                    @Override
                    public void onFailure(int code, String failureMsg) {
                        if (canInvokingAct) {
                            mView.handlerHttpError(code, failureMsg);
                        }
                    }
                });
    }

    @Override
    public void commitComment(String sourceId, String type, String contentStr) {
        CommitCommentReq req = new CommitCommentReq(sourceId, type, contentStr);
        TbHttpUtils.getHttpApi().postFormData(ApiName.USER_userPublishComment, RequestFormat.format
                (req), new FXHttpResponse<CommitCommentRes>(mView.getContext()) {
            // The dialog opens before the post and closes in onFinish, which runs after success
            // and failure alike.
            @Override
            public void onStart() {
                if (canInvokingAct) {
                    mView.showHttpDialog();
                }
            }

            @Override
            public void onSuccess(CommitCommentRes model) {
                if (canInvokingAct) {
                    mView.showReminder("评论成功");
                    // The comment returned by the server is inserted into the list, so this screen
                    // shows it without a reload.
                    mView.onCommitCommentSuccess(model.getData());
                }
            }

            @Override
            public void onFailure(int code, String failureMsg) {
                if (canInvokingAct) {
                    mView.handlerHttpError(code, failureMsg);
                }
            }

            @Override
            public void onFinish() {
                if (canInvokingAct) {
                    mView.cancelHttpDialog();
                }
            }
        });
    }
}
