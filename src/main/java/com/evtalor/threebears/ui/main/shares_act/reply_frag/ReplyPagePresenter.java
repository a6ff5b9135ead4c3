/*
 * Sends the reply page's network requests and pushes the results back to the view: the paged reply
 * list, posting a reply, reporting, and praising a comment or a reply. Each method builds a
 * request object, formats it with RequestFormat, and posts it as form data to an ApiName endpoint.
 * The posts use an FXHttpResponse callback built from the view's context. Every callback checks
 * canInvokingAct from the base presenter before touching mView, so a response that arrives when
 * that flag is false changes nothing. Reporting and both praise calls wrap a single
 * CommonSetStatusBean with status "1" in a list request.
 */
package com.evtalor.threebears.ui.main.shares_act.reply_frag;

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

public class ReplyPagePresenter extends BasePresenterImpl<ReplyPageContract.View> implements ReplyPageContract.Presenter {
    public ReplyPagePresenter() {
    }


    @Override
    public void requestReplyList(final int pageNum, String pid, String type) {
        ReplyListReq req = new ReplyListReq();
        req.setPid(pid);
        req.setType(type);
        req.setPage(pageNum);
        TbHttpUtils.getHttpApi()
                .postFormData(ApiName.BASE_userPublishCommentList, RequestFormat.format(req), new FXHttpResponse<CommentRes>(mView.getContext()) {
                    @Override
                    public void onSuccess(CommentRes respon) {
                        if (canInvokingAct)
                            mView.refreshView(respon.getData());
                    }

                    @Override
                    public void onFailure(int code, String massage) {
                        // Only NODATA_4000 on page 1 shows the empty state; for example, 4000 on
                        // page 3 or any other code on page 1 leaves the current list as it is.
                        if (canInvokingAct)
                            if (code == InterfaceCode.NODATA_4000 && pageNum == 1)
                                mView.showEmpty();
                    }

                });
    }

    @Override
    public void commitReply(String pid, final String type, String content) {
        CommitCommentReq req = new CommitCommentReq(pid, type, content);
        TbHttpUtils.getHttpApi()
                .postFormData(ApiName.USER_replyUserPublishComment, RequestFormat.format(req), new FXHttpResponse<CommitCommentRes>(mView.getContext()) {
                    // The loading dialog opened here is closed in onFinish below.
                    @Override
                    public void onStart() {
                        if (canInvokingAct)
                            mView.showHttpDialog();
                    }

                    @Override
                    public void onSuccess(CommitCommentRes respon) {
                        if (canInvokingAct) {
                            // The success reminder is shown before the new reply data is handed to
                            // the view.
                            mView.showReminder("回复成功");
                            mView.onReplyCommitSuccess(respon.getData());
                        }
                    }

                    @Override
                    public void onFailure(int code, String massage) {
                        if (canInvokingAct)
                            mView.handlerHttpError(code, massage);
                    }

                    @Override
                    public void onFinish() {
                        if (canInvokingAct)
                            mView.cancelHttpDialog();
                    }
                });
    }

    @Override
    public void deleteReply(String id, String type) {
    }

    @Override
    public void reportIllegality(final String id, String type) {
        List<CommonSetStatusBean> list = new ArrayList<>();
        // One entry with status "1", the same shape the praise calls below send.
        list.add(new CommonSetStatusBean(id, type, "1"));
        CommonSetStatusListReq req = new CommonSetStatusListReq();
        req.setList(list);
        TbHttpUtils.getHttpApi()
                .postFormData(ApiName.USER_reportUserPublishComment, RequestFormat.format(req), new FXHttpResponse<ResponseFormat>(mView.getContext()) {
                    @Override
                    public void onSuccess(ResponseFormat respon) {
                        if (canInvokingAct)
                            mView.showReminder("已举报");
                    }

                    @Override
                    public void onFailure(int code, String massage) {
                        // Any failure code gets the same generic reminder here instead of going
                        // through handlerHttpError.
                        if (canInvokingAct)
                            mView.showReminder("操作失败");
                    }

                });
    }

    @Override
    public void praiseComment(String id, String type) {
        List<CommonSetStatusBean> list = new ArrayList<>();
        list.add(new CommonSetStatusBean(id, type, "1"));
        CommonSetStatusListReq req = new CommonSetStatusListReq();
        req.setList(list);
        TbHttpUtils.getHttpApi()
                .postFormData(ApiName.USER_interactUserPublishComment, RequestFormat.format(req), new FXHttpResponse<ResponseFormat>(mView.getContext()) {

                    @Override
                    public void onSuccess(ResponseFormat respon) {
                        if (canInvokingAct)
                            mView.onCommentPraiseSuccess();
                    }

                    @Override
                    public void onFailure(int code, String massage) {
                        if (canInvokingAct)
                            mView.handlerHttpError(code, massage);
                    }

                });
    }

    @Override
    public void praiseReply(final String id, String type) {
        List<CommonSetStatusBean> list = new ArrayList<>();
        list.add(new CommonSetStatusBean(id, type, "1"));
        CommonSetStatusListReq req = new CommonSetStatusListReq();
        req.setList(list);
        TbHttpUtils.getHttpApi()
                .postFormData(ApiName.USER_interactUserPublishComment, RequestFormat.format(req), new FXHttpResponse<ResponseFormat>(mView.getContext()) {

                    @Override
                    public void onSuccess(ResponseFormat respon) {
                        if (canInvokingAct)
                            mView.onPraiseReplySuccess(id);
                    }

                    @Override
                    public void onFailure(int code, String massage) {
                        if (canInvokingAct)
                            mView.handlerHttpError(code, massage);
                    }

                });
    }


}
