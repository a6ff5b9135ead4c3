/*
 * Loads an anchor's video tags and pages of videos by posting form data through TbHttpUtils, and
 * hands the results to the view. The view's refreshTags starts the first video load, so the tag
 * request runs first. Every callback checks canInvokingAct before it touches mView.
 */
package com.evtalor.threebears.ui.main.shares_act.anchorzone.video;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.entity.AnchorVideoTag;
import com.evtalor.threebears.model.request_entity.AnchorVideosReq;
import com.evtalor.threebears.model.request_entity.CommonReq;
import com.evtalor.threebears.model.response_entity.AnchorTagRes;
import com.evtalor.threebears.model.response_entity.VideoListRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

import java.util.List;

public class VideoPresenter extends BasePresenterImpl<VideoContract.View> implements VideoContract.Presenter {

    /**
     * Fetches the tag list for the anchor id and passes it to refreshTags, even when it is null or
     * empty.
     */
    @Override
    public void requestVideoTags(String anchorId) {
        CommonReq req = new CommonReq(anchorId);
        TbHttpUtils.getHttpApi().postFormData(ApiName.ANCHOR_videoMenu, RequestFormat.format(req), new FXHttpResponse<AnchorTagRes>(mView.getContext()) {
            @Override
            public void onSuccess(AnchorTagRes anchorTagRes) {
                if (canInvokingAct) {
                    List<AnchorVideoTag> list = anchorTagRes.getData();
                    if (list != null && list.size() > 0) {
                        AnchorVideoTag tag = list.get(0);
                        // Only the first tag can be marked checked here, and only when its title
                        // equals this literal; otherwise the list is passed on as it was received.
                        if ("全部".equals(tag.getTitle())) {
                            tag.setChecked(1);
                        }
                    }
                    mView.refreshTags(list);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (canInvokingAct) {
                    mView.handlerHttpError(code, message);
                    // No videos follow a failed tag load, so it shows the empty view as a failed
                    // first page does.
                    mView.onErrorHandlerView(true);
                }
            }
        });
    }

    /**
     * Sends tagId as the category id together with the page. A failure on page 1 passes true and
     * shows the empty view; a failure on page 3 passes false, so the fragment steps pageNum back
     * to 2.
     */
    @Override
    public void requestVideos(int pageNum, String anchorId, String tagId) {
        AnchorVideosReq req = new AnchorVideosReq();
        req.setId(anchorId);
        req.setCate_id(tagId);
        req.setPage(pageNum);
        TbHttpUtils.getHttpApi().postFormData(ApiName.ANCHOR_videoList, RequestFormat.format(req), new FXHttpResponse<VideoListRes>(mView.getContext()) {
            @Override
            public void onSuccess(VideoListRes videoListRes) {
                if (canInvokingAct) {
                    mView.refreshVideos(videoListRes.getData());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (canInvokingAct) {
                    mView.handlerHttpError(code, message);
                    mView.onErrorHandlerView(pageNum == 1);
                }
            }
        });
    }
}
