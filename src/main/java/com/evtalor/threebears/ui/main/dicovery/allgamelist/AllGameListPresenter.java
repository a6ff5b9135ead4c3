/*
 * Fetches the full game menu by a form POST to ApiName.INDEX_menu and passes the data to the view.
 * On failure it reports the error and ends the loading state. There is no caching or paging.
 */
package com.evtalor.threebears.ui.main.dicovery.allgamelist;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.response_entity.GameListRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

/**
 * Desc: ${所有游戏列表}<br/>
 */

public class AllGameListPresenter extends BasePresenterImpl<AllGameListContract.View>
        implements AllGameListContract.Presenter {
    @Override
    public void request() {
        TbHttpUtils
                .getHttpApi()
                .postFormData(ApiName.INDEX_menu,
                        RequestFormat.format(""),
                        new FXHttpResponse<GameListRes>(mView.getContext()) {
                            @Override
                            public void onSuccess(GameListRes response) {
                                // The view is touched only while canInvokingAct is true, and a
                                // reply that arrives after that is dropped.
                                if (canInvokingAct) {
                                    mView.refreshView(response.getData());
                                }
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                if (canInvokingAct) {
                                    // The view keeps its previous list on failure; only the error
                                    // message and the spinner change.
                                    mView.handlerHttpError(code, message);
                                    mView.onErrorHandlerView(false);
                                }
                            }
                        });
    }
}
