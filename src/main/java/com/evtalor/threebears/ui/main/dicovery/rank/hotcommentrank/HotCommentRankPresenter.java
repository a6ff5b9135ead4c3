/*
 * Fetches the hot-comment ranking by posting a form-encoded RankReq titled hotComment to the
 * shared rank endpoint, then hands the result to the attached view.
 */
package com.evtalor.threebears.ui.main.dicovery.rank.hotcommentrank;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.request_entity.RankReq;
import com.evtalor.threebears.model.response_entity.RankHotCommentRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

public class HotCommentRankPresenter extends BasePresenterImpl<HotCommentRankContract.View> implements HotCommentRankContract.Presenter {
    @Override
    public void request() {
        RankReq req = new RankReq();
        req.setTitle("hotComment");
        // mView must already be attached, since its context is read when the callback is built.
        TbHttpUtils.getHttpApi().postFormData(ApiName.FIND_getRankNew, RequestFormat.format(req), new FXHttpResponse<RankHotCommentRes>(mView.getContext()) {
            @Override
            public void onSuccess(RankHotCommentRes response) {
                // Results reach the view only while canInvokingAct holds; otherwise they are
                // dropped.
                if (canInvokingAct) mView.refreshView(response.getData());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (canInvokingAct) {
                    // Error handling runs first, then onErrorHandlerView stops the view's spinner.
                    mView.handlerHttpError(errorCode, msg);
                    mView.onErrorHandlerView(false);
                }
            }
        });
    }
}
