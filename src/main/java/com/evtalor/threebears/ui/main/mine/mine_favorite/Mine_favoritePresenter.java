/*
 * Sends one form request that deletes all of the user's favorites and routes the outcome back to
 * the view. On success the server message is shown and the view is told to update. On failure the
 * view's shared HTTP error handler is called.
 */
package com.evtalor.threebears.ui.main.mine.mine_favorite;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.request_entity.CommonTypeReq;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

public class Mine_favoritePresenter extends BasePresenterImpl<Mine_favoriteContract.View> implements Mine_favoriteContract.Presenter{


    @Override
    public void deleteAllFavorite() {
        CommonTypeReq req = new CommonTypeReq();
        req.setType("all_collect_user_video"); // 删除收藏为 all_collect_user_video
        // The delete-all type goes to the USER_userCommentDel endpoint. Both callbacks touch the
        // view only while canInvokingAct is true.
        TbHttpUtils.getHttpApi().postFormData(ApiName.USER_userCommentDel,
                RequestFormat.format(req),new FXHttpResponse<ResponseFormat>(mView.getContext()){
                    @Override
                    public void onSuccess(ResponseFormat data) {
                        if(canInvokingAct){
                            // The server message is shown before the view hides its button and
                            // notifies the fragment.
                            mView.showReminder(data.getMessage());
                            mView.onDeleteAllFavoriteSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int errno, String errmsg) {
                        if(canInvokingAct){
                            mView.handlerHttpError(errno,errmsg);
                        }
                    }
                });
    }
}
