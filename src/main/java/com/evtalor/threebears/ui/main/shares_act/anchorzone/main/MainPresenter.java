/*
 * Requests one page of an anchor's videos by putting the anchor id and page into a CommonReq,
 * which is posted as form data to ANCHOR_index. On success, the response's last_videos list goes
 * to refreshView. On failure, the view first handles the error code and message, then updates its
 * status views. Both callbacks reach the view only while canInvokingAct is true.
 */
package com.evtalor.threebears.ui.main.shares_act.anchorzone.main;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.request_entity.CommonReq;
import com.evtalor.threebears.model.response_entity.AnchorZoneMainRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

public class MainPresenter extends BasePresenterImpl<MainContract.View> implements MainContract.Presenter {
    @Override
    public void requestData(int pageIndex, String anchor_id) {
        CommonReq commonReq = new CommonReq();
        commonReq.setId(anchor_id);
        commonReq.setPage(pageIndex);

        TbHttpUtils.getHttpApi()
                .postFormData(ApiName.ANCHOR_index,
                        RequestFormat.format(commonReq),
                        new FXHttpResponse<AnchorZoneMainRes>(mView.getContext()) {
                    @Override
                    public void onSuccess(AnchorZoneMainRes response) {
                        if (canInvokingAct) {
                            mView.refreshView(response.getData().getLast_videos());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        if (canInvokingAct) {
                            mView.handlerHttpError(errorCode, msg);
                            // pageIndex is the value captured at call time, so only a failed first
                            // page asks for the empty view.
                            mView.onErrorHandlerView(pageIndex == 1);
                        }
                    }
                });
    }
}
