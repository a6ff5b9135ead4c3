/*
 * Builds the recommend feed as a chain of three form posts: a page of recommendations, then the
 * pinned "top" items, then a short hot comment list. Each step adds its items to the same list,
 * and the last step hands that list to the view. Later pages skip the chain and are appended
 * through addMoreData. The field first_id carries the id of the first item seen across requests.
 * Every callback checks canInvokingAct before touching the view or starting the next request, so a
 * detached view stops the chain. Video analysis and praise are independent single requests.
 */
package com.evtalor.threebears.ui.main.homepage.recommend;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.InterfaceCode;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.http_box.api_config.ApiConfig;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.entity.CommonSetStatusBean;
import com.evtalor.threebears.model.entity.RecommendListBean;
import com.evtalor.threebears.model.request_entity.CommonReq;
import com.evtalor.threebears.model.request_entity.CommonSetStatusListReq;
import com.evtalor.threebears.model.request_entity.CommonTypeReq;
import com.evtalor.threebears.model.request_entity.RecommendReq;
import com.evtalor.threebears.model.response_entity.HotCommentWalListRes;
import com.evtalor.threebears.model.response_entity.RecommendListRes;
import com.evtalor.threebears.model.response_entity.VideoConfigRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.evtalor.threebears.utils.Verifier;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendPresenter extends BasePresenterImpl<RecommendContract.View> implements RecommendContract.Presenter {


    /**
     * Empty until the first successful page-1 response, then holds that page's first item id. It
     * is sent with every later page request, page-1 refreshes included, because nothing here
     * clears it.
     */
    private String first_id = "";

    /**
     * Page 1 starts the top-list and hot-comment chain, and any page above 1 goes straight to
     * addMoreData. A page number of 0 or less matches neither branch, so a success does nothing.
     */
    @Override
    public void requestRecommendList(int pageNumber) {
        final RecommendReq req = new RecommendReq();
        req.setFirst_id(first_id);
        req.setPage(pageNumber);
        TbHttpUtils
                .getHttpApi()
                .postFormData(ApiConfig.formatUrl("Index", "userPublishRec"), RequestFormat.format(req),
                        new FXHttpResponse<RecommendListRes>(mView.getContext()) {
                            @Override
                            public void onSuccess(final RecommendListRes responseFormat) {
                                if (pageNumber == 1) {
                                    //最新推荐
                                    if (Verifier.isNull(first_id)) {
                                        // Written only while still empty, so later refreshes keep
                                        // the id from the first load.
                                        first_id = responseFormat.getData().get(0).getId();
                                    }
                                    if (RecommendPresenter.this.canInvokingAct) {
                                        // The page's own list is passed on and filled in place by
                                        // the later steps.
                                        requestRecommendTopList(responseFormat.getData());
                                    }
                                } else if (pageNumber > 1 && RecommendPresenter.this.canInvokingAct) {
                                    // 加载更多
                                    mView.addMoreData(responseFormat.getData());
                                }
                            }

                            @Override
                            public void onFailure(int code, String errorMsg) {
                                if (RecommendPresenter.this.canInvokingAct) {
                                    // Page 1 came back empty before any id was known, so the chain
                                    // still runs on an empty list and the page can show only
                                    // pinned items and hot comments.
                                    if (InterfaceCode.NODATA_4000 == code && pageNumber == 1
                                            && Verifier.isNull(first_id)) {
                                        RecommendPresenter.this
                                                .requestRecommendTopList(new ArrayList<RecommendListBean>());
                                    } else if (InterfaceCode.NODATA_4000 == code) {
                                        mView.showReminder("没有更多推荐啦");
                                        mView.onErrorHandlerView(false);
                                    } else {
                                        mView.handlerHttpError(code, errorMsg);
                                        mView.onErrorHandlerView(false);
                                    }
                                }
                            }
                        });
    }

    /**
     * Posts the id to the video config endpoint and passes only the code field of the returned
     * data to the view.
     */
    @Override
    public void analysisVideo(final String id) {
        CommonReq commonReq = new CommonReq();
        commonReq.setId(id);
        TbHttpUtils
                .getHttpApi()
                .postFormData(ApiName.BASE_videoConfig, RequestFormat.format(commonReq),
                        new FXHttpResponse<VideoConfigRes>(mView.getContext()) {
                            @Override
                            public void onSuccess(final VideoConfigRes responseFormat) {

                                if (RecommendPresenter.this.canInvokingAct) {
                                    mView.onVidAnalysisSuccess(responseFormat.getData()
                                            .getCode());
                                }
                            }

                            @Override
                            public void onFailure(int code, String errorMsg) {
                                if (RecommendPresenter.this.canInvokingAct) {
                                    mView.handlerHttpError(code, errorMsg);
                                    mView.onErrorHandlerView(false);
                                }

                            }
                        });
    }

    /**
     * 请求推荐置顶的列表
     */
    public void requestRecommendTopList(final List<RecommendListBean> recommendListBeanList) {
        // Uses the same endpoint as the page request, but sends only the type "top", with no page
        // number or first_id.
        CommonTypeReq commonReq = new CommonTypeReq();
        commonReq.setType("top");
        TbHttpUtils
                .getHttpApi()
                .postFormData(ApiConfig.formatUrl("Index", "userPublishRec"), RequestFormat.format(commonReq),
                        new FXHttpResponse<RecommendListRes>(mView.getContext()) {
                            @Override
                            public void onSuccess(final RecommendListRes responseFormat) {
                                // A null or empty result leaves the list untouched and the chain
                                // still continues.
                                if (responseFormat.getData() != null && responseFormat.getData().size() > 0) {
                                    // Pinned items go to the head, before the regular page items.
                                    recommendListBeanList.addAll(0, responseFormat.getData());
                                }
                                // The next request is built on the view's context, so it is sent
                                // only while the view is attached.
                                if (RecommendPresenter.this.canInvokingAct) {
                                    RecommendPresenter.this.requestHotCommentList(recommendListBeanList);
                                }
                            }

                            @Override
                            public void onFailure(int code, String errorMsg) {
                                if (RecommendPresenter.this.canInvokingAct) {
                                    // 4000: there are no pinned items, and the page goes on without them.
                                    if (InterfaceCode.NODATA_4000 == code) {
                                        RecommendPresenter.this.requestHotCommentList(recommendListBeanList);
                                    } else {
                                        mView.handlerHttpError(code, errorMsg);
                                        mView.onErrorHandlerView(false);
                                    }
                                }

                            }
                        });
    }

    /**
     * Last link of the chain. It posts a CommonReq built with 1 and 5 to the hot comment endpoint,
     * then shows the assembled list.
     */
    private void requestHotCommentList(final List<RecommendListBean> recommendListBeans) {
        TbHttpUtils
                .getHttpApi()
                .postFormData(ApiConfig.formatUrl("Index", "userHotComment"), RequestFormat.format(new CommonReq(1, 5)),
                        new FXHttpResponse<HotCommentWalListRes>(mView.getContext()) {
                            @Override
                            public void onSuccess(final HotCommentWalListRes responseFormat) {
                                // For example, a list [pinned, a, b] becomes [pinned, hot, a, b]
                                // before refreshData.
                                RecommendListBean recommendListBean = new RecommendListBean();
                                recommendListBean.setHotCommentWalListBeanList(responseFormat.getData());
                                recommendListBean.setRecord_type("104");
                                // Inserts the hot comment entry at index 1, right after the first
                                // item, or as the only item of an empty list. The entry carries
                                // record type "104" and the hot comment list only.
                                recommendListBeans.add(Math.min(1, recommendListBeans.size()), recommendListBean);
                                if (RecommendPresenter.this.canInvokingAct) {
                                    mView.refreshData(recommendListBeans);
                                }
                            }

                            @Override
                            public void onFailure(int code, String errorMsg) {
                                // On failure the list is shown without the hot comment entry, and
                                // the error itself is not reported to the view.
                                if (Verifier.isNotNUll(recommendListBeans) && RecommendPresenter.this.canInvokingAct) {
                                    mView.refreshData(recommendListBeans);
                                }
                            }
                        });
    }

    @Override
    public void praiseRecomment(String interact_id, String interact_type, final int position) {
        ArrayList<CommonSetStatusBean> arrayList = new ArrayList<>();
        arrayList.add(new CommonSetStatusBean(interact_id, interact_type, "1"));
        CommonSetStatusListReq listReq = new CommonSetStatusListReq();
        listReq.setList(arrayList);
        TbHttpUtils
                .getHttpApi()
                .postFormData(ApiName.USER_interactUserPublish, RequestFormat.format(listReq),
                        new FXHttpResponse<ResponseFormat>(mView.getContext())
                        {
                            @Override
                            public void onSuccess(final ResponseFormat responseFormat) {
                                if (RecommendPresenter.this.canInvokingAct) {
                                    mView.onPraiseRecommentSuccess(position);
                                }
                            }

                            @Override
                            public void onFailure
                                    (int code, String
                                            errorMsg) {
                                if
                                (RecommendPresenter.this.canInvokingAct) {
                                    mView.handlerHttpError(code, errorMsg);
                                    mView.onPraiseRecommentFailed(position);
                                }

                            }
                        });
    }
}
