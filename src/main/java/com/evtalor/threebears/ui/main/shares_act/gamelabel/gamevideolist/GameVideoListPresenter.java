/*
 * Turns the view's requests into form posts and sends the replies back to the view. Both video
 * requests go through getVideoList and differ only in endpoint and fields; the source list request
 * has its own callback. A reply reaches the view only while canInvokingAct is true, and each
 * failure reports the error and then has the view reset its list state.
 */
package com.evtalor.threebears.ui.main.shares_act.gamelabel.gamevideolist;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.entity.GameLabelBean;
import com.evtalor.threebears.model.entity.GameSubscribeSourceBean;
import com.evtalor.threebears.model.request_entity.GameVideoReq;
import com.evtalor.threebears.model.request_entity.TypeReq;
import com.evtalor.threebears.model.response_entity.GameSubscribeSourceRes;
import com.evtalor.threebears.model.response_entity.VideoListRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.evtalor.threebears.utils.FxLog;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

public class GameVideoListPresenter extends BasePresenterImpl<GameVideoListContract.View>
        implements GameVideoListContract.Presenter {
    private static final String TAG = "GameVideoListPresenter";

    @Override
    public void requestChoiceness(int page, GameLabelBean bean) {
        //推荐
        GameVideoReq gameVideoReq = new GameVideoReq();
        gameVideoReq.setPage(page);
        // Only the page and the label id are sent, with no sort, type or game id.
        gameVideoReq.setId(bean.getId());
        getVideoList(gameVideoReq, ApiName.GAME_choiceVideo);
    }

    @Override //orderVideo
    public void request(int page, GameSubscribeSourceBean bean, String sort) {
        GameVideoReq gameVideoReq = new GameVideoReq();
        gameVideoReq.setPage(page);
        // The chosen source's game id, id and type are sent together with the sort.
        gameVideoReq.setGame_id(bean.getGame_id());
        gameVideoReq.setId(bean.getId());
        gameVideoReq.setSort(sort);
        gameVideoReq.setType(bean.getType());
        getVideoList(gameVideoReq, ApiName.GAME_orderVideo);
    }

    private void getVideoList(GameVideoReq gameVideoReq, String apiName) {
        TbHttpUtils.getHttpApi()
                .postFormData(apiName, RequestFormat.format(gameVideoReq), new FXHttpResponse<VideoListRes>(mView.getContext()) {
                    @Override
                    public void onSuccess(VideoListRes videoListRes) {
                        if (canInvokingAct) {
                            // The list is passed on unchanged; the fragment decides from its own
                            // page number whether to replace or append.
                            mView.refreshView(videoListRes.getData());
                        }
                    }

                    @Override
                    public void onFailure(int responseCode, String responseMsg) {
                        if (canInvokingAct) {
                            mView.handlerHttpError(responseCode, responseMsg);
                            mView.onErrorHandlerView(false);
                        }
                    }
                });
    }


    @Override
    public void requestSubscribeList(GameLabelBean bean) {
        FxLog.i(TAG, "requestSubscribeList bean %s =", bean.toString());
        TypeReq typeReq = new TypeReq();
        // Sends the label's own type and id to get the sources for the header row.
        typeReq.setType(bean.getType());
        typeReq.setId(bean.getId());

        TbHttpUtils.getHttpApi()
                .postFormData(ApiName.GAME_orderList, RequestFormat.format(typeReq), new FXHttpResponse<GameSubscribeSourceRes>(mView.getContext()) {
                    @Override
                    public void onSuccess(GameSubscribeSourceRes gameSubscribeSourceRes) {
                        if (canInvokingAct) {
                            mView.refreshSubscribeSource(gameSubscribeSourceRes.getData());
                        }
                    }

                    @Override
                    public void onFailure(int responseCode, String responseMsg) {
                        if (canInvokingAct) {
                            mView.handlerHttpError(responseCode, responseMsg);
                            // A failure here takes the same reset path as a video failure: on page
                            // 1 the grid is cleared and no video request follows.
                            mView.onErrorHandlerView(false);
                        }
                    }
                });
    }
}
