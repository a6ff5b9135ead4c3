/*
 * Sends the reply-screen network requests for one comment as form posts and passes each outcome
 * back to the view: loading a page of replies, posting a reply, praising a reply or the comment,
 * and reporting a reply. Every request object is formatted by RequestFormat and posted through
 * TbHttpUtils. Every callback touches mView only while canInvokingAct is true, so responses that
 * arrive after that flag is cleared are dropped. Praise and report share one payload shape: a
 * one-element list of CommonSetStatusBean with status "1".
 */
package com.evtalor.threebears.ui.main.shares_act.reply_act;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.InterfaceCode;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.entity.CommonSetStatusBean;
import com.evtalor.threebears.model.request_entity.CommitCommentReq;
import com.evtalor.threebears.model.request_entity.CommonSetStatusListReq;
import com.evtalor.threebears.model.request_entity.ReplyListReq;
import com.evtalor.threebears.model.response_entity.CommentRes;
import com.evtalor.threebears.model.response_entity.CommitCommentRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class ReplyListPresenter extends BasePresenterImpl<ReplyListContract.View> implements ReplyListContract.Presenter {


    /**
     * Loads one page of replies for the item pid. pageNum is sent unchanged, so the caller owns
     * paging and decides whether the result replaces or extends its list.
     */
    @Override
    public void requestReplyList(int pageNum, String pid, String type) {
        ReplyListReq req = new ReplyListReq();
        req.setPid(pid);
        req.setType(type);
        req.setPage(pageNum);
        TbHttpUtils.getHttpApi().postFormData(ApiName.BASE_userPublishCommentList, RequestFormat.format(req), new FXHttpResponse<CommentRes>(mView.getContext()) {

            @Override
            public void onSuccess(CommentRes commentRes) {
                if (canInvokingAct) {
                    mView.refreshView(commentRes.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (canInvokingAct) {
                    // A no-data reply on page 1 means there are no replies at all, so the view is
                    // told to show its empty state. On later pages the same code only reaches the
                    // error handler, which also runs after the empty case.
                    if (code == InterfaceCode.NODATA_4000) {
                        if (pageNum == 1) {
                            //TODO  空展示
                            mView.showEmpty();
                        }
                    }
                    mView.handlerHttpError(code, msg);
                }
            }
        });
    }


    @Override
    public void commitReply(String pid, String type, String content) {
        // Posting a reply is the only request here that shows a blocking progress dialog: onStart
        // opens it and onFinish closes it, whether the post succeeded or failed.
        CommitCommentReq req = new CommitCommentReq(pid, type, content);
        TbHttpUtils.getHttpApi().postFormData(ApiName.USER_replyUserPublishComment, RequestFormat.format(req), new FXHttpResponse<CommitCommentRes>(mView.getContext()) {

            @Override
            public void onStart() {
                if (canInvokingAct) {
                    mView.showHttpDialog();
                }

            }

            @Override
            public void onSuccess(CommitCommentRes commitCommentRes) {
                if (canInvokingAct) {
                    mView.showReminder("回复成功");
                    // The created reply returned by the server is handed to the view so it can be
                    // inserted without reloading the list.
                    mView.onReplyCommitSuccess(commitCommentRes.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (canInvokingAct) {
                    mView.handlerHttpError(code, msg);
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

    @Override
    public void praiseReply(String id, String type) {
        // The praise is sent as a list holding one entry for this reply id with status "1".
        List<CommonSetStatusBean> list = new ArrayList<>();
        CommonSetStatusBean bean = new CommonSetStatusBean(id, type, "1");
        list.add(bean);
        CommonSetStatusListReq req = new CommonSetStatusListReq();
        req.setList(list);
        TbHttpUtils.getHttpApi().postFormData(ApiName.USER_interactUserPublishComment, RequestFormat.format(req), new FXHttpResponse<ResponseFormat>(mView.getContext()) {

            @Override
            public void onSuccess(ResponseFormat responseFormat) {
                if (canInvokingAct) {
                    // The id is passed back so the view can find the praised row in its data.
                    mView.onPraiseReplySuccess(id);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (canInvokingAct) {
                    mView.handlerHttpError(code, msg);
                }
            }
        });
    }

    @Override
    public void deleteReply(String id, String type) {
        //删除回复
    }

    @Override
    public void reportIllegality(String id, String type) {
        //举报非法
        List<CommonSetStatusBean> list = new ArrayList<>();
        // Same payload as a praise, but posted to the report endpoint; the endpoint, not the
        // status value, selects the action.
        CommonSetStatusBean bean = new CommonSetStatusBean(id, type, "1");
        list.add(bean);
        CommonSetStatusListReq req = new CommonSetStatusListReq();
        req.setList(list);
        TbHttpUtils.getHttpApi().postFormData(ApiName.USER_reportUserPublishComment, RequestFormat.format(req), new FXHttpResponse<ResponseFormat>(mView.getContext()) {
            @Override
            public void onSuccess(ResponseFormat responseFormat) {
                if (canInvokingAct) {
                    mView.showReminder("已举报");


                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (canInvokingAct) {
                    // Failures here show a fixed message instead of going through
                    // handlerHttpError, so the server's code and text are not shown.
                    mView.showReminder("操作失败");
                }

            }
        });
    }

    @Override
    public void praiseComment(String commentId, String type) {
        // Praises the comment itself rather than one of its replies. It shares the endpoint with
        // praiseReply and differs only in the view callback, which takes no id.
        List<CommonSetStatusBean> list = new ArrayList<>();
        CommonSetStatusBean bean = new CommonSetStatusBean(commentId, type, "1");
        list.add(bean);
        CommonSetStatusListReq req = new CommonSetStatusListReq();
        req.setList(list);
        TbHttpUtils.getHttpApi().postFormData(ApiName.USER_interactUserPublishComment, RequestFormat.format(req), new FXHttpResponse<ResponseFormat>(mView.getContext()) {
            @Override
            public void onSuccess(ResponseFormat responseFormat) {
                if (canInvokingAct) {
                    mView.onCommentPraiseSuccess();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (canInvokingAct) {
                    mView.handlerHttpError(code, msg);
                }
            }
        });
    }
}
