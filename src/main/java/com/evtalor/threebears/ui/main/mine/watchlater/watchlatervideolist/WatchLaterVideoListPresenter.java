/*
 * Loads and deletes the videos of one watch-later list by posting form data through TbHttpUtils.
 * request asks for page 1 of the given list and hands the result to the view. deleteList sends one
 * entry per selected video and, on success, returns that same list to the view. Every callback
 * checks canInvokingAct before touching mView. onStart and onFinish show and dismiss a loading
 * dialog around each call.
 */
package com.evtalor.threebears.ui.main.mine.watchlater.watchlatervideolist;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.InterfaceCode;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.entity.WatchLaterVideoBean;
import com.evtalor.threebears.model.request_entity.CommonDelete;
import com.evtalor.threebears.model.request_entity.CommonReq;
import com.evtalor.threebears.model.response_entity.WatchLaterVideoListRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.evtalor.threebears.utils.FxLog;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 稍后再看列表
 */
public class WatchLaterVideoListPresenter extends BasePresenterImpl<WatchLaterVideoListContract.View> implements WatchLaterVideoListContract.Presenter {
    private static final String TAG = "WatchLaterVideoListPresenter";

    @Override
    public void request(String watchLaterId ) {
        CommonReq commonReq = new CommonReq();
        // Only the first page is ever requested, so the view shows exactly what this call returns.
        commonReq.setPage(1);
        commonReq.setId(watchLaterId);
        TbHttpUtils.getHttpApi()
                .postFormData(ApiName.BASE_albumvideoList, RequestFormat.format(commonReq), new FXHttpResponse<WatchLaterVideoListRes>(mView.getContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (canInvokingAct) {
                            mView.showHttpDialog();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (canInvokingAct) {
                            mView.cancelHttpDialog();
                        }
                    }

                    @Override
                    public void onSuccess(WatchLaterVideoListRes responseFormat) {
                        if (canInvokingAct) {
                            // Hides any earlier empty view before the new list is shown.
                            mView.onErrorHandlerView(false);
                            mView.refreshView(responseFormat.getData());
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (canInvokingAct) {
                            mView.handlerHttpError(code, message);
                            // The empty view appears only for the no-data code; any other failure
                            // hides it after handlerHttpError reports the error.
                            mView.onErrorHandlerView(code == InterfaceCode.NODATA_4000);
                        }
                    }
                });


    }

    @Override
    public void deleteList(String watchLaterId, List<WatchLaterVideoBean> delLsit) {
        // delLsit must be non-null; an empty list is still sent as a request with no entries.
        FxLog.i(TAG, "deleteList %s", delLsit.size());
        CommonDelete commonDelete = new CommonDelete();
        List<CommonDelete.Multi> data = new ArrayList<>();
        for (WatchLaterVideoBean watchLaterVideoBean : delLsit) {
            CommonDelete.Multi multi = new CommonDelete.Multi();
            multi.setId(watchLaterVideoBean.getId());
            // Every entry carries status "0" together with the video id, under the list id set
            // below.
            multi.setStatus("0");
            data.add(multi);
        }
        commonDelete.setId(watchLaterId);
        commonDelete.setMulti(data);
        TbHttpUtils.getHttpApi()
                .postFormData(ApiName.USER_albumVideoAdd, RequestFormat.format(commonDelete), new FXHttpResponse<ResponseFormat>(mView.getContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (canInvokingAct) {
                            mView.showHttpDialog();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (canInvokingAct) {
                            mView.cancelHttpDialog();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseFormat responseFormat) {
                        if (canInvokingAct) {
                            mView.showReminder(responseFormat.getMessage());
                            // Hands back the caller's own list, so the activity can remove exactly
                            // those objects from its adapter.
                            mView.onDeleteSuccess(delLsit);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (canInvokingAct) {
                            // On failure the view is not told about the delete, so edit mode and
                            // the current selection stay as they were.
                            mView.handlerHttpError(code, message);
                        }
                    }
                });


    }


}
