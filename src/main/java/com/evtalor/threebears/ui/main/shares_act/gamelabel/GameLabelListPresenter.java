/*
 * Sends a form request for a game's label menu and relays each stage of the request to the view.
 * It shows a progress dialog on start, then passes on either the label list or the error code and
 * message, and dismisses the dialog on finish.
 */
package com.evtalor.threebears.ui.main.shares_act.gamelabel;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.request_entity.CommonReq;
import com.evtalor.threebears.model.response_entity.GameLabelRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

public class GameLabelListPresenter extends BasePresenterImpl<GameLabelListContract.View> implements GameLabelListContract
        .Presenter {


  @Override
  public void requestGameMenu(String gameId) {
    CommonReq commonReq = new CommonReq();
    commonReq.setId(gameId);

    // mView.getContext() is read when the request is made, so a view must be attached by then.
    // Each callback acts only while canInvokingAct is true.
    TbHttpUtils.getHttpApi().postFormData(ApiName.GAME_menu, RequestFormat.format(commonReq), new FXHttpResponse<GameLabelRes>(mView.getContext()) {
      @Override
      public void onStart() {
        if (canInvokingAct) {
          mView.showHttpDialog();
        }
      }

      @Override
      public void onSuccess(GameLabelRes response) {
        if (canInvokingAct) {
            mView.refreshView(response.getData());
        }
      }

      @Override
      public void onFailure(int code, String msg) {
        if (canInvokingAct) {
          mView.handlerHttpError(code, msg);
        }
      }

      @Override
      public void onFinish() {
        if (canInvokingAct) {
          mView.cancelHttpDialog();
        }
      }
    });
  }
}
