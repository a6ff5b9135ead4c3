/*
 * Presenter for the video playback screen: each contract method builds a request object,
 * serializes it with RequestFormat.format and posts it as form data through TbHttpUtils to one
 * ApiName endpoint, then routes the asynchronous result back to the attached view. Every callback
 * checks canInvokingAct before touching mView, so a response that arrives while that flag is false
 * is dropped. The one method that makes no network call keeps a local LitePal history of watched
 * videos, skipping duplicates and trimming the table toward thirty rows. The methods share no
 * state of their own beyond the view and flag inherited from BasePresenterImpl.
 */
package com.evtalor.threebears.ui.main.shares_act.videoplay;

import android.os.Build;

import com.evtalor.threebears.custom_view.player_menu_dailog.PlayerDialogBean;
import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.entity.CommonSetStatusBean;
import com.evtalor.threebears.model.entity.VideoInfoDb;
import com.evtalor.threebears.model.entity.VideoPlayerPageInfo;
import com.evtalor.threebears.model.request_entity.CommitCommentReq;
import com.evtalor.threebears.model.request_entity.CommonReq;
import com.evtalor.threebears.model.request_entity.CommonSetStatusListReq;
import com.evtalor.threebears.model.request_entity.FeedBackReq;
import com.evtalor.threebears.model.request_entity.SetSubcirbeStatusReq;
import com.evtalor.threebears.model.response_entity.CommentRes;
import com.evtalor.threebears.model.response_entity.CommitCommentRes;
import com.evtalor.threebears.model.response_entity.VideoConfigRes;
import com.evtalor.threebears.model.response_entity.VideoPlayInfoRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.evtalor.threebears.utils.FxLog;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class VideoPlayPresenter extends BasePresenterImpl<VideoPlayContract.View> implements VideoPlayContract.Presenter {
    /**
     * Log tag passed to FxLog in the history-saving path.
     */
    private static final String TAG = "VideoPlayPresenter";


    /**
     * Records a watched video in the local history table; data and data.getAnchor() must be
     * non-null, since both are dereferenced without checks.
     */
    @Override
    public void saveVideoInfoToDb(VideoPlayerPageInfo data) {
        /*1.判断是否重复*/
        String fxVId = data.getId();
        // The duplicate check queries the fxVid column with the page id; if any row matches, the
        // method logs the first match's title and returns before trimming or inserting, so a
        // rewatched video neither moves nor refreshes its existing entry.
        List<VideoInfoDb> sameVideoRecords = DataSupport.where("fxVid=?", fxVId).find(VideoInfoDb.class);
        if (sameVideoRecords != null && sameVideoRecords.size() > 0) {
            FxLog.i(TAG, "有相同历史纪录 %s", sameVideoRecords.get(0).getTitle());
            return;
        }
        /*2.判断是否超出30条*/
        List<VideoInfoDb> videoInfoDbs = DataSupport.findAll(VideoInfoDb.class);
        // Only one row is deleted per call, the first one findAll returns. Starting from 30 rows
        // this leaves 29, and the insert below brings it back to 30; a table already above 30
        // shrinks by one per new video rather than being cut to 30 at once.
        if (videoInfoDbs != null && videoInfoDbs.size() >= 30) {
            DataSupport.delete(VideoInfoDb.class, videoInfoDbs.get(0).getId());
        }
        /*保存数据库*/
        VideoInfoDb videoRecord = new VideoInfoDb();
        videoRecord.setFxVId(fxVId);
        videoRecord.setImage(data.getImage());
        videoRecord.setTitle(data.getTitle());
        // The page's game title is stored in the gameType column.
        videoRecord.setGameType(data.getGame_title());
        videoRecord.setAnchorIcon(data.getAnchor().getImage());
        videoRecord.setAnchorName(data.getAnchor().getName());
        videoRecord.setPublishTime(data.getPublish_time());
        // saveThrows raises an exception instead of returning false when the insert fails, so a
        // failed save propagates to the caller of saveVideoInfoToDb.
        videoRecord.saveThrows();
    }

    /**
     * Asks the server for the playable configuration of a video; on success only the code field of
     * the response data reaches the view, and on failure the error goes to the shared handler.
     */
    @Override
    public void analysisVideo(String fxVId) {
        CommonReq commonReq = new CommonReq();
        commonReq.setId(fxVId);
        // The response object is built with mView.getContext() at call time, so the view must
        // already be attached when any request method here runs; only the later callbacks are
        // guarded by canInvokingAct.
        TbHttpUtils.getHttpApi().
                postFormData(ApiName.BASE_videoConfig, RequestFormat.format(commonReq), new FXHttpResponse<VideoConfigRes>(mView.getContext()) {
                    @Override
                    public void onSuccess(VideoConfigRes videoConfigRes) {
                        if (canInvokingAct)
                            mView.onVidAnalysisSuccess(videoConfigRes.getData().getCode());

                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        if (canInvokingAct)
                            mView.handlerHttpError(errorNo, strMsg);
                    }
                });
    }

    /**
     * Fetches the video detail for the page; unlike the configuration request, a failure here also
     * calls onErrorHandlerView(false) after the generic error handler.
     */
    @Override
    public void requestVideoInfo(String fxVid) {
        CommonReq commonReq = new CommonReq();
        commonReq.setId(fxVid);
        TbHttpUtils.getHttpApi().
                postFormData(ApiName.BASE_videoInfo,
                        RequestFormat.format(commonReq),
                        new FXHttpResponse<VideoPlayInfoRes>(mView.getContext()) {
                            @Override
                            public void onSuccess(VideoPlayInfoRes videoPlayInfoRes) {
                                if (canInvokingAct)
                                    mView.refreshVideoInfo(videoPlayInfoRes.getData());
                            }

                            @Override
                            public void onFailure(int errorNo, String strMsg) {
                                if (canInvokingAct) {
                                    mView.handlerHttpError(errorNo, strMsg);
                                    mView.onErrorHandlerView(false);
                                }
                            }
                        });
    }

    /**
     * Loads one page of comments; pageNum is final so the failure callback can read it.
     */
    @Override
    public void requestVideoCommentList(final int pageNum, String fxVid) {
        CommonReq commonReq = new CommonReq();
        commonReq.setId(fxVid);
        commonReq.setPage(pageNum);
        TbHttpUtils.getHttpApi().
                postFormData(ApiName.BASE_VideoCommentList,
                        RequestFormat.format(commonReq),
                        new FXHttpResponse<CommentRes>(mView.getContext()) {
                            @Override
                            public void onSuccess(CommentRes commentRes) {
                                if (canInvokingAct)
                                    mView.addMoreComment(commentRes.getData());

                            }

                            @Override
                            public void onFailure(int errorNo, String strMsg) {
                                if (canInvokingAct) {
                                    mView.handlerHttpError(errorNo, strMsg);
                                    mView.onErrorHandlerView(false);
                                    // showEmpty gets true only when the failed request was for
                                    // page 1: a failure loading page 1 shows the empty state,
                                    // while a failure on page 3 passes false and leaves the
                                    // comments already loaded.
                                    mView.showEmpty(pageNum == 1);
                                }
                            }
                        });
    }

    /**
     * Sends a single status item for the video to the publish-interaction endpoint; the view is
     * notified without any response payload.
     */
    @Override
    public void praiseVideo(final String fxVId) {
        List<CommonSetStatusBean> beanList = new ArrayList<>();
        // The strings "4" and "1" are passed as they stand; praiseVideoComment and favoriteVideo
        // build an item with the same two values around their own id and post it to different
        // endpoints.
        CommonSetStatusBean bean = new CommonSetStatusBean(fxVId, "4", "1");
        beanList.add(bean);
        CommonSetStatusListReq request = new CommonSetStatusListReq();
        request.setList(beanList);
        TbHttpUtils.getHttpApi().
                postFormData(ApiName.USER_interactUserPublish,
                        RequestFormat.format(request),
                        new FXHttpResponse<ResponseFormat>(mView.getContext()) {
                            @Override
                            public void onSuccess(ResponseFormat responseFormat) {
                                if (canInvokingAct)
                                    mView.onPraiseVideoSuccess();

                            }

                            @Override
                            public void onFailure(int errorNo, String strMsg) {
                                if (canInvokingAct)
                                    mView.handlerHttpError(errorNo, strMsg);
                            }
                        });

    }

    /**
     * Same single-item request shape as praiseVideo but with a comment id and the
     * comment-interaction endpoint; commentId is final so the success callback can pass it back
     * and the view can tell which comment to update.
     */
    @Override
    public void praiseVideoComment(final String commentId) {
        List<CommonSetStatusBean> beanList = new ArrayList<>();
        CommonSetStatusBean bean = new CommonSetStatusBean(commentId, "4", "1");
        beanList.add(bean);
        CommonSetStatusListReq request = new CommonSetStatusListReq();
        request.setList(beanList);
        TbHttpUtils.getHttpApi().
                postFormData(ApiName.USER_interactUserPublishComment,
                        RequestFormat.format(request),
                        new FXHttpResponse<ResponseFormat>(mView.getContext()) {
                            @Override
                            public void onSuccess(ResponseFormat responseFormat) {
                                if (canInvokingAct)
                                    mView.onPraiseVideoCommentSuccess(commentId);
                            }

                            @Override
                            public void onFailure(int errorNo, String strMsg) {
                                if (canInvokingAct)
                                    mView.handlerHttpError(errorNo, strMsg);
                            }
                        });
    }

    /**
     * Posts a comment tagged with the "video" type; onStart shows a progress dialog and onFinish
     * cancels it, both guarded like the other callbacks.
     */
    @Override
    public void commitComment(String fxVId, String content) {
        CommitCommentReq commentReq = new CommitCommentReq(fxVId, "video", content);
        TbHttpUtils.getHttpApi().
                postFormData(ApiName.USER_userPublishComment,
                        RequestFormat.format(commentReq),
                        new FXHttpResponse<CommitCommentRes>(mView.getContext()) {
                            @Override
                            public void onStart() {
                                if (canInvokingAct)
                                    mView.showHttpDialog();
                            }

                            @Override
                            public void onSuccess(CommitCommentRes commitCommentRes) {
                                if (canInvokingAct) {
                                    mView.showReminder("评论成功");
                                    // The reminder text is shown first, then the returned data is
                                    // passed on so the view can add the new comment.
                                    mView.onCommitCommentSuccess(commitCommentRes.getData());
                                }
                            }

                            @Override
                            public void onFailure(int errorNo, String strMsg) {
                                if (canInvokingAct)
                                    mView.handlerHttpError(errorNo, strMsg);
                            }

                            @Override
                            public void onFinish() {
                                if (canInvokingAct)
                                    mView.cancelHttpDialog();
                            }
                        });
    }

    /**
     * subscribeOrUnSubscribe maps to status "1" when true and "0" when false, sent with type "1"
     * for the given uid; the flag is final so the success callback can echo the requested state
     * back to the view.
     */
    @Override
    public void setSubscribeAnchorStatus(String uid, final boolean subscribeOrUnSubscribe) {
        String interactStatus = subscribeOrUnSubscribe ? "1" : "0";
        final CommonSetStatusBean bean = new CommonSetStatusBean(uid, "1", interactStatus);
        List<CommonSetStatusBean> beanList = new ArrayList<>();
        beanList.add(bean);
        SetSubcirbeStatusReq req = new SetSubcirbeStatusReq();
        // This request carries its list through setOrder, not setList as the other status requests
        // do.
        req.setOrder(beanList);
        TbHttpUtils.getHttpApi().
                postFormData(ApiName.USER_order,
                        RequestFormat.format(req),
                        new FXHttpResponse<ResponseFormat>(mView.getContext()) {
                            @Override
                            public void onSuccess(ResponseFormat responseFormat) {
                                if (canInvokingAct)
                                    mView.onSetSubScribeAnchorStatusSuccess(subscribeOrUnSubscribe);
                            }

                            @Override
                            public void onFailure(int errorNo, String strMsg) {
                                if (canInvokingAct)
                                    mView.handlerHttpError(errorNo, strMsg);
                            }
                        });
    }

    /**
     * Builds a feedback report for the video in the dialog bean, together with the device
     * manufacturer, model and OS release.
     */
    @Override
    public void commitFeedBack(PlayerDialogBean dialogBean) {
        HashMap<Integer, String> map = dialogBean.getFeedBackReasons();
        StringBuilder content = new StringBuilder();
        // Each reason value is appended with a trailing comma, in HashMap iteration order rather
        // than key order; two reasons "a" and "b" give "a,b," or "b,a,", and an empty map gives an
        // empty string. A null map would throw here.
        for (Map.Entry<Integer, String> item : map.entrySet()) {
            content.append(item.getValue() + ",");
        }
        FeedBackReq req = new FeedBackReq();
        req.setContent(content.toString());
        req.setId(dialogBean.getFxVid());
        // The device model is sent as manufacturer and model joined by a colon.
        req.setDevice_model(Build.MANUFACTURER + ":" + Build.MODEL);
        req.setSystem_version(Build.VERSION.RELEASE);
        TbHttpUtils.getHttpApi().
                postFormData(ApiName.BASE_videoFeedback,
                        RequestFormat.format(req),
                        new FXHttpResponse<ResponseFormat>(mView.getContext()) {
                            @Override
                            public void onSuccess(ResponseFormat responseFormat) {
                                if (canInvokingAct) {
                                    // On success the server's message text is shown as a reminder.
                                    mView.showReminder(responseFormat.getMessage());
                                }

                            }

                            @Override
                            public void onFailure(int errorNo, String strMsg) {
                                if (canInvokingAct)
                                    mView.handlerHttpError(errorNo, strMsg);
                            }
                        });
    }

    /**
     * Uses req.add for the single item instead of building a list first; on success the view is
     * notified before the server's message is shown.
     */
    @Override
    public void favoriteVideo(PlayerDialogBean bean) {
        CommonSetStatusBean statusBean = new CommonSetStatusBean(bean.getFxVid(), "4", "1");
        CommonSetStatusListReq req = new CommonSetStatusListReq();
        req.add(statusBean);
        TbHttpUtils.getHttpApi().
                postFormData(ApiName.USER_collectUserPublish,
                        RequestFormat.format(req),
                        new FXHttpResponse<ResponseFormat>(mView.getContext()) {
                            @Override
                            public void onSuccess(ResponseFormat responseFormat) {
                                if (canInvokingAct) {
                                    mView.onFavoriteSuccess();
                                    mView.showReminder(responseFormat.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(int errorNo, String strMsg) {
                                if (canInvokingAct)
                                    mView.handlerHttpError(errorNo, strMsg);
                            }
                        });
    }

    /**
     * Adds the video to the watch-later list by id and shows the server's message on success.
     */
    @Override
    public void addToWatchLaterList(PlayerDialogBean dialogBean) {
        CommonReq req = new CommonReq();
        req.setId(dialogBean.getFxVid());
        TbHttpUtils.getHttpApi().
                postFormData(ApiName.USER_addWatchLater,
                        RequestFormat.format(req),
                        new FXHttpResponse<ResponseFormat>(mView.getContext()) {
                            @Override
                            public void onSuccess(ResponseFormat responseFormat) {
                                if (canInvokingAct)
                                    mView.showReminder(responseFormat.getMessage());
                            }

                            @Override
                            public void onFailure(int errorNo, String strMsg) {
                                if (canInvokingAct)
                                    if (errorNo == 4000) {
                                        mView.showReminder(strMsg);
                                    } else
                                        mView.handlerHttpError(errorNo, strMsg);
                            }
                        });
    }
}
