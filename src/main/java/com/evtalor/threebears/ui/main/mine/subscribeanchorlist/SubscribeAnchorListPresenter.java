/*
 * Sends the list screen's network requests as form posts through TbHttpUtils and passes the
 * results to the view. requestAnchorList posts the page number and hands the page's rows to
 * refreshView. unsubscribeAnchor posts a one-item order list holding the id, type and new status,
 * and on success shows a notice and asks the view to drop the row. Every callback reaches the view
 * only while canInvokingAct is true.
 */
package com.evtalor.threebears.ui.main.mine.subscribeanchorlist;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.InterfaceCode;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.entity.CommonSetStatusBean;
import com.evtalor.threebears.model.request_entity.CommonReq;
import com.evtalor.threebears.model.request_entity.SetSubcirbeStatusReq;
import com.evtalor.threebears.model.response_entity.SubscibeAnchorListRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class SubscribeAnchorListPresenter extends BasePresenterImpl<SubscribeAnchorListContract.View> implements SubscribeAnchorListContract.Presenter {
    @Override
    public void requestAnchorList(int currentPage) {
        TbHttpUtils.getHttpApi().postFormData(ApiName.MINE_anchorList,
                RequestFormat.format(new CommonReq(currentPage)),
                new FXHttpResponse<SubscibeAnchorListRes>(mView.getContext()) {
                    @Override
                    public void onSuccess(SubscibeAnchorListRes subscibeAnchorListRes) {
                        if (canInvokingAct)
                            mView.refreshView(subscibeAnchorListRes.getData());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (canInvokingAct) {
                            // A no-data code on page 1 means there is nothing to list, so the
                            // empty view is set. On later pages it is not set, and
                            // handlerHttpError runs in both cases.
                            if (code == InterfaceCode.NODATA_4000 && currentPage == 1)
                                mView.showEmpty();
                            mView.handlerHttpError(code, msg);
                        }
                    }
                });
    }

    @Override
    public void unsubscribeAnchor(String subscribeId, String type, String orderStatus) {
        // The request body holds a list, here a single status entry built from the three
        // arguments.
        CommonSetStatusBean setStatusBean = new CommonSetStatusBean(subscribeId, type, orderStatus);
        List<CommonSetStatusBean> list = new ArrayList<>();
        list.add(setStatusBean);
        SetSubcirbeStatusReq setSubcirbeStatusReq = new SetSubcirbeStatusReq();
        setSubcirbeStatusReq.setOrder(list);
        TbHttpUtils.getHttpApi().postFormData(ApiName.USER_order,
                RequestFormat.format(setSubcirbeStatusReq),
                new FXHttpResponse<ResponseFormat>(mView.getContext()) {
                    @Override
                    public void onSuccess(ResponseFormat res) {
                        if (canInvokingAct) {
                            mView.showReminder("取消订阅成功");
                            // Passes the subscribeId captured from the call, which the view
                            // matches against row ids to find the row to remove.
                            mView.onUnsubscribeAnchorSuccess(subscribeId);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (canInvokingAct) {
                            mView.handlerHttpError(code, msg);
                            mView.showEmpty();
                        }

                    }
                });
    }
}
