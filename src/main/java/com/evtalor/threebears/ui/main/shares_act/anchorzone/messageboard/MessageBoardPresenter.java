/*
 * Sends the anchor message-board requests: loading one page of messages, posting a message,
 * reporting a comment and replying to one. Each request object is built from the arguments,
 * formatted by RequestFormat and posted as form data through TbHttpUtils. An anonymous
 * FXHttpResponse then hands the parsed result or the error back to mView. Every callback first
 * checks canInvokingAct and does nothing to the view when it is false. Each method reads
 * mView.getContext() when it builds the callback, so the view must be attached at call time.
 */
package com.evtalor.threebears.ui.main.shares_act.anchorzone.messageboard;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.entity.CommonSetStatusBean;
import com.evtalor.threebears.model.request_entity.AddAnchorMessageReq;
import com.evtalor.threebears.model.request_entity.CommitCommentReq;
import com.evtalor.threebears.model.request_entity.CommonReq;
import com.evtalor.threebears.model.request_entity.CommonSetStatusListReq;
import com.evtalor.threebears.model.response_entity.AddAnchorMessageRes;
import com.evtalor.threebears.model.response_entity.CommentRes;
import com.evtalor.threebears.model.response_entity.CommitCommentRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageBoardPresenter extends BasePresenterImpl<MessageBoardContract.View> implements MessageBoardContract.Presenter {

    /**
     * Loads page pageNum of the anchor's messages and passes that page's data to refreshView. On
     * failure the view gets the error and a flag for whether the first page failed: pageNum 1
     * gives true, pageNum 3 gives false. pageNum is final because the anonymous callback reads it
     * after this method has returned.
     */
    @Override
    public void request(final int pageNum, String anchorId) {
        CommonReq req = new CommonReq();
        req.setPage(pageNum);
        req.setId(anchorId);
        TbHttpUtils.getHttpApi().postFormData(ApiName.ANCHOR_messageList, RequestFormat.format(req), new FXHttpResponse<CommentRes>(mView.getContext()) {

            @Override
            public void onSuccess(CommentRes commentRes) {
                if (canInvokingAct) {
                    mView.refreshView(commentRes.getData());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (canInvokingAct) {
                    mView.handlerHttpError(code, message);
                    mView.onErrorHandlerView(pageNum == 1);
                }
            }
        });
    }

    /**
     * Posts the new message text for the anchor. On success the returned data goes to
     * onAddMessageSuccess so the view can show it. A failure only reports the error code and
     * message, and the list state is left as it was.
     */
    @Override
    public void addMessage(final String anchorId, final String content) {
        AddAnchorMessageReq req = new AddAnchorMessageReq();
        req.setId(anchorId);
        req.setContent(content);
        TbHttpUtils.getHttpApi().postFormData(ApiName.ANCHOR_messageAdd, RequestFormat.format(req), new FXHttpResponse<AddAnchorMessageRes>(mView.getContext()) {
            @Override
            public void onSuccess(AddAnchorMessageRes commentRes) {
                if (canInvokingAct) {
                    mView.onAddMessageSuccess(commentRes.getData());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (canInvokingAct) {
                    mView.handlerHttpError(code, message);
                }
            }
        });
    }

    /**
     * Reports a comment by sending a one-element status list. The response body is never read.
     * Success and failure each show a fixed reminder string, and unlike the other requests a
     * failure here does not go through handlerHttpError.
     */
    @Override
    public void reportIllegality(final String commentId, String source_type) {
        List<CommonSetStatusBean> list = new ArrayList<>();
        // A report always carries exactly one bean, built from commentId as given, with the
        // status string "1".
        CommonSetStatusBean bean = new CommonSetStatusBean(commentId, source_type, "1");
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
            public void onFailure(int code, String message) {
                if (canInvokingAct) {
                    mView.showReminder("操作失败");
                }
            }
        });
    }

    /**
     * Posts a reply whose request holds the content and uses commentId as its id. A progress
     * dialog opens in onStart and is closed in onFinish. On success the view shows a fixed
     * reminder and then gets the reply data through onReplyCommitSuccess.
     */
    @Override
    public void commitReply(final String commentId, String source_type, String content) {
        CommitCommentReq req = new CommitCommentReq();
        req.setContent(content);
        req.setId(commentId);
        TbHttpUtils.getHttpApi().postFormData(ApiName.USER_anchorMessageReply, RequestFormat.format(req), new FXHttpResponse<CommitCommentRes>(mView.getContext()) {
            @Override
            public void onStart() {
                if (canInvokingAct) {
                    mView.showHttpDialog();
                }
            }

            @Override
            public void onSuccess(CommitCommentRes res) {
                if (canInvokingAct) {
                    mView.showReminder("回复成功");
                    mView.onReplyCommitSuccess(res.getData());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (canInvokingAct) {
                    mView.handlerHttpError(code, message);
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
