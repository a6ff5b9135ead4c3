/*
 * Runs the two network calls behind the follow list: a paged fetch of whom a uid follows, and a
 * follow-status change for one user. Both post form data through TbHttpUtils, and their callbacks
 * touch the view only while canInvokingAct is true. A fetched page hides the empty layout and then
 * feeds refreshView. A status change shows the server message and then gives the row position and
 * new status back to the view.
 */
package com.evtalor.threebears.ui.main.mine.myconcern;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.InterfaceCode;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.entity.CommonSetStatusBean;
import com.evtalor.threebears.model.request_entity.CommonReq;
import com.evtalor.threebears.model.request_entity.FollowSetStatusListReq;
import com.evtalor.threebears.model.response_entity.FansRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

public class MyConcernPresenter extends BasePresenterImpl<MyConcernContract.View> implements MyConcernContract.Presenter {

    @Override
    public void request(int page, String uid) {
        CommonReq req = new CommonReq();
        // The page comes from the activity's pageNum. The id is the user whose follow list is
        // loaded.
        req.setPage(page);
        req.setId(uid);
        TbHttpUtils.getHttpApi().postFormData(ApiName.MINE_followList,
                RequestFormat.format(req),
                new FXHttpResponse<FansRes>(mView.getContext()) {
                    @Override
                    public void onSuccess(FansRes data) {
                        if (canInvokingAct) {
                            // The empty layout is hidden before the rows are delivered, so a
                            // screen that was empty shows the new rows.
                            mView.onErrorHandlerView(false);
                            mView.refreshView(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(int errno, String errmsg) {
                        if (canInvokingAct) {
                            // Every failure goes to the shared error handler first, and the
                            // empty-layout decision follows.
                            mView.handlerHttpError(errno, errmsg);
                            // Only errno 4000 on page 1 shows the empty layout. Other failures
                            // hide it.
                            mView.onErrorHandlerView(errno == InterfaceCode.NODATA_4000 && page == 1);
                        }
                    }
                });
    }

    @Override
    public void resetFollowStatus(String toUid,String followStatus,int position) {
        // The new status and target uid are packed into one entry of a list request.
        CommonSetStatusBean statusBean = new CommonSetStatusBean();
        statusBean.setStatus(followStatus);
        statusBean.setId(toUid);
        FollowSetStatusListReq req = new FollowSetStatusListReq();
        req.add(statusBean);
        TbHttpUtils.getHttpApi().postFormData(ApiName.USER_follow,
                RequestFormat.format(req),new FXHttpResponse<ResponseFormat>(mView.getContext()) {
                    @Override
                    public void onSuccess(ResponseFormat data) {
                        if(canInvokingAct){
                            mView.showReminder(data.getMessage());
                            // Position and status are taken from this call's arguments, not from
                            // the response.
                            mView.onResetFollowStatusSuccess(position,followStatus);
                        }
                    }
                    @Override
                    public void onFailure(int errno, String errmsg) {
                        if (canInvokingAct) {
                            // On failure the view is not told to change the list, so the row
                            // stays.
                            mView.handlerHttpError(errno, errmsg);
                        }
                    }
                });
    }
}
