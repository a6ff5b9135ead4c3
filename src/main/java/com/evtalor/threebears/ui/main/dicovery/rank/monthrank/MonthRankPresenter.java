/*
 * Fetches a video-visit ranking by posting a form-encoded RankReq to the shared rank endpoint,
 * with the range chosen from the type, and passes either the list or the error to the attached
 * view.
 */
package com.evtalor.threebears.ui.main.dicovery.rank.monthrank;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.request_entity.RankReq;
import com.evtalor.threebears.model.response_entity.RankVideoRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

public class MonthRankPresenter extends BasePresenterImpl<MonthRankContract.View> implements MonthRankContract.Presenter {

    @Override
    public void request(int type) {
        // Type -1 returns before any request is sent, so neither view callback runs.
        if (type == -1) return;
        // For example, type 1 gives "daily", while 0 or 2 give "monthly".
        String rangeType = type == 1 ? "daily" : "monthly";
        RankReq req = new RankReq();
        req.setTitle("videoVisit");
        req.setType(rangeType);
        TbHttpUtils.getHttpApi().postFormData(ApiName.FIND_getRankNew, RequestFormat.format(req), new FXHttpResponse<RankVideoRes>(mView.getContext()) {
            @Override
            public void onSuccess(RankVideoRes response) {
                // Results are delivered only while canInvokingAct holds.
                if (canInvokingAct) mView.refreshView(response.getData());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (canInvokingAct) {
                    mView.handlerHttpError(errorCode, msg);
                    mView.onErrorHandlerView(false);
                }
            }
        });
    }
}
