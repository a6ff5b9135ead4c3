/*
 * Fetches one page of a user's dynamics and hands the result to MainContract.View. request fills a
 * CommonReq with the id and page and posts it as form data to MINE_myDynamic. Both callbacks act
 * only while canInvokingAct is true. On success the empty view is hidden before the entries are
 * delivered. On failure the view's handlerHttpError runs first, and only code 4000 goes on to
 * change the empty view.
 */
package com.evtalor.threebears.ui.main.mine.usercenter.main;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.InterfaceCode;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.request_entity.CommonReq;
import com.evtalor.threebears.model.response_entity.UserDynamicRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

public class MainPresenter extends BasePresenterImpl<MainContract.View> implements MainContract.Presenter {
    /**
     * Made on the first request and reused afterwards; each call overwrites its id and page before
     * posting.
     */
    private CommonReq commonReq;

    /**
     * 发送请求
     *
     * @param page 页码
     */
    @Override
    public void request(int page, String id) {
        if (commonReq == null) {
            commonReq = new CommonReq();
        }
        commonReq.setId(id);
        commonReq.setPage(page);


        TbHttpUtils
                .getHttpApi()
                .postFormData(ApiName.MINE_myDynamic, RequestFormat.format(commonReq), new FXHttpResponse<UserDynamicRes>(mView.getContext()) {
                    @Override
                    public void onSuccess(UserDynamicRes response) {
                        // canInvokingAct is inherited from FXHttpResponse; when it is false, the
                        // response is dropped and the view is not touched.
                        if (canInvokingAct) {
                            mView.onErrorHandlerView(false);
                            mView.refreshView(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (canInvokingAct) {
                            mView.handlerHttpError(code, message);
                            // Only code 4000 changes the empty view, shown for page 1 alone. Other
                            // failures leave it as it was, but still report the error.
                            if (code == InterfaceCode.NODATA_4000) {
                                mView.onErrorHandlerView(page == 1);
                            }
                        }
                    }
                });


    }
}
