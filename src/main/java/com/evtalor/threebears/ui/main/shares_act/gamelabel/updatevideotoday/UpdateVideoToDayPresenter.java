/*
 * Fetches one page of a game's videos updated today and passes either the list or the error to the
 * view.
 */
package com.evtalor.threebears.ui.main.shares_act.gamelabel.updatevideotoday;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.request_entity.CommonReq;
import com.evtalor.threebears.model.response_entity.VideoListRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

public class UpdateVideoToDayPresenter extends BasePresenterImpl<UpdateVideoToDayContract.View> implements UpdateVideoToDayContract.Presenter {

    @Override
    public void request(int pageNum, String gameId) {
        CommonReq commonReq = new CommonReq();
        commonReq.setId(gameId);
        commonReq.setPage(pageNum);
        // The call returns at once and the callbacks run later. mView is dereferenced here for the
        // context, so the view must be attached when request is called.
        TbHttpUtils.getHttpApi().postFormData(ApiName.GAME_updateVideoToDay, RequestFormat.format(commonReq), new FXHttpResponse<VideoListRes>(mView.getContext()) {
            @Override
            public void onSuccess(VideoListRes videoListRes) {
                // Every view call below is guarded by canInvokingAct. When it is false the result
                // is dropped without touching the view.
                if (canInvokingAct) {
                    mView.refreshView(videoListRes.getData());
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                if (canInvokingAct) {
                    // On failure the error is reported first, then the view switches to its error
                    // state with false. No list is refreshed.
                    mView.handlerHttpError(errorNo, strMsg);
                    mView.onErrorHandlerView(false);
                }
            }
        });
    }
}
