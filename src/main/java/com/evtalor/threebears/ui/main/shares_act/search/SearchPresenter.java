/*
 * Keeps search history in the local LitePal database and finds out whether a keyword matches
 * anything by probing the search endpoint one type at a time. checkSearchAll asks for a single
 * video result; on NODATA_4000 it falls through to searchAnchor and then to searchHotComment. Each
 * step asks only for one item of its type. A success at any step reports hasResult true. Any other
 * error code shows the error and reports no result, and 4000 at the last step reports no result.
 * The loading dialog is opened by the first step and closed by whichever step ends the chain.
 */
package com.evtalor.threebears.ui.main.shares_act.search;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.InterfaceCode;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.entity.HotSearchBean;
import com.evtalor.threebears.model.request_entity.SearchReq;
import com.evtalor.threebears.model.response_entity.SearchAnchorResultRes;
import com.evtalor.threebears.model.response_entity.SearchHotCommentResultRes;
import com.evtalor.threebears.model.response_entity.SearchVideoResultRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.evtalor.threebears.utils.FxLog;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

import java.util.List;

import org.litepal.crud.DataSupport;

public class SearchPresenter extends BasePresenterImpl<SearchContract.View> implements SearchContract.Presenter {
    private static final String TAG = "SearchPresenter";

    @Override
    public void saveHistory(String name) {
        // An exact name match means the query is already stored, so nothing is saved and no
        // duplicates build up.
        List<HotSearchBean> list = DataSupport.where("name=?",
                name).find(HotSearchBean.class);
        if (list != null && list.size() > 0) {
            FxLog.i(TAG, "有相同历史纪录 %s", list.get(0).getName());
            return;
        }
        // History rows have type 1. With 10 or more rows, the first row the query returns is
        // deleted before the insert; for example, 10 rows become 9 and then 10 again, while 12
        // rows lose only one per save.
        List<HotSearchBean> typeList = DataSupport.where("type=?", "1").find(HotSearchBean.class);
        if (typeList != null && typeList.size() >= 10) {
            DataSupport.delete(HotSearchBean.class, typeList.get(0).getId());
        }
        HotSearchBean hotSearchBean = new HotSearchBean();
        hotSearchBean.setType(1);
        hotSearchBean.setName(name);
        // saveThrows raises an exception if the insert fails instead of returning a flag.
        hotSearchBean.saveThrows();
    }

    @Override
    public void checkSearchAll(final String content) {

        FxLog.i(TAG, "搜索视频");
        SearchReq req = new SearchReq();
        // Page 1 with page size 1 is enough, because only the presence of any match matters.
        req.setPage(1);
        req.setPagesize(1);
        req.setKeyword(content);
        req.setType("video");
        TbHttpUtils.getHttpApi()
                .postFormData(ApiName.BASE_search2, RequestFormat.format(req), new FXHttpResponse<SearchVideoResultRes>(mView.getContext()) {

                    @Override
                    public void onStart() {
                        // Only this first step opens the dialog; the later steps run under the
                        // same dialog.
                        super.onStart();
                        if (canInvokingAct)
                            mView.showHttpDialog();
                    }

                    @Override
                    public void onSuccess(SearchVideoResultRes response) {
                        if (canInvokingAct) {
                            mView.onSearchResultBack(true, content);
                            mView.cancelHttpDialog();
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (canInvokingAct)
                            if (code == InterfaceCode.NODATA_4000) {
                                // The dialog is left open while the chain moves on to the anchor
                                // search.
                                searchAnchor(content);
                            } else {
                                mView.handlerHttpError(code, message);
                                mView.onSearchResultBack(false, content);
                                mView.cancelHttpDialog();
                            }
                    }

                });
    }

    private void searchAnchor(final String content) {
        FxLog.i(TAG, "搜索=主播");
        SearchReq req = new SearchReq();
        req.setPage(1);
        req.setPagesize(1);
        req.setKeyword(content);
        req.setType("anchor");
        TbHttpUtils.getHttpApi()
                .postFormData(ApiName.BASE_search2, RequestFormat.format(req), new FXHttpResponse<SearchAnchorResultRes>(mView.getContext()) {

                    @Override
                    public void onSuccess(SearchAnchorResultRes response) {
                        if (canInvokingAct) {
                            mView.onSearchResultBack(true, content);
                            mView.cancelHttpDialog();
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (canInvokingAct)
                            if (code == InterfaceCode.NODATA_4000) {
                                // Same fallthrough as the video step, now on to hot comments.
                                searchHotComment(content);
                            } else {
                                mView.handlerHttpError(code, message);
                                mView.onSearchResultBack(false, content);
                                mView.cancelHttpDialog();
                            }
                    }

                });
    }


    private void searchHotComment(final String content) {
        FxLog.i(TAG, "搜索=热评");
        SearchReq req = new SearchReq();
        req.setPage(1);
        req.setPagesize(1);
        req.setKeyword(content);
        req.setType("hotComment");
        TbHttpUtils.getHttpApi()
                .postFormData(ApiName.BASE_search2, RequestFormat.format(req), new FXHttpResponse<SearchHotCommentResultRes>(mView.getContext()) {

                    @Override
                    public void onSuccess(SearchHotCommentResultRes response) {
                        if (canInvokingAct) {
                            mView.onSearchResultBack(true, content);
                            mView.cancelHttpDialog();
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (canInvokingAct)
                            if (code == InterfaceCode.NODATA_4000) {
                                // 4000 here means none of the three types matched. Other codes
                                // show the error first, as the steps before do.
                                mView.onSearchResultBack(false,content);
                            } else {
                                mView.handlerHttpError(code, message);
                                mView.onSearchResultBack(false, content);
                            }
                    }

                    @Override
                    public void onFinish() {
                        // The last step closes the dialog here, for success or failure, and this
                        // call does not check canInvokingAct.
                        mView.cancelHttpDialog();
                    }
                });
    }
}
