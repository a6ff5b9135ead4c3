/*
 * Loads the discovery list one page at a time by a form POST to ApiName.FIND_index and sends the
 * parsed DiscoverRes to the view: page 1 replaces the list and any later page is appended. The raw
 * body of a good page 1 is stored in an HttpCacheDb row under the API name. When page 1 fails with
 * a connection, timeout or other network error code, that row is parsed and fed back through the
 * same onSuccess path. All view updates in the callbacks are guarded by canInvokingAct.
 */
package com.evtalor.threebears.ui.main.dicovery;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.InterfaceCode;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.http_box.http_cache.HttpCacheDb;
import com.evtalor.threebears.model.request_entity.CommonReq;
import com.evtalor.threebears.model.response_entity.DiscoverRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.google.gson.Gson;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

import org.litepal.crud.DataSupport;

import retrofit2.Response;

/**
 * Desc: ${发现界面的主要逻辑}<br/>
 */

public class DiscoveryPresenter extends BasePresenterImpl<DiscoveryContract.View> implements
        DiscoveryContract.Presenter {
    /**
     * pageNumber is sent in CommonReq and also captured by the callbacks, which use it to choose
     * between refresh and append and to limit caching and the cache fallback to page 1.
     */
    @Override
    public void requestDiscoveryList(final int pageNumber) {
        // Kept in a local so the request, the cache write and the cache lookup all use the same
        // key.
        final String api = ApiName.FIND_index;
        TbHttpUtils
                .getHttpApi()
                .postFormData(api
                        , RequestFormat.format(new CommonReq(pageNumber)), new FXHttpResponse<DiscoverRes>
                                (mView.getContext()) {
                            @Override
                            public void onResponse(Response<String> response) {
                                // Only an HTTP 200 with a non-null body of page 1 is cached, and
                                // only after the base handling has run.
                                super.onResponse(response);
                                if (200 == response.code() && pageNumber == 1) {
                                    if (null != response.body()) {
                                        HttpCacheDb httpCacheDb = new HttpCacheDb();
                                        httpCacheDb.setInterfaceApi(api);
                                        httpCacheDb.setResponse(response.body());
                                        // The row is keyed by interfaceApi, so each API keeps one
                                        // cached body that the next page 1 overwrites.
                                        httpCacheDb.saveOrUpdate("interfaceApi=?", api);
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(DiscoverRes response) {
                                // Nothing reaches the view when canInvokingAct is false, and a
                                // cached replay from onFailure passes this check again.
                                if (canInvokingAct) {
                                    if (pageNumber == 1) {
                                        mView.refreshView(response.getData());
                                    } else {
                                        mView.addMoreView(response.getData());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                if (canInvokingAct) {
                                    // The loading state is ended first, before any empty view,
                                    // error message or cached data is shown.
                                    mView.onErrorHandlerView(false);
                                    // An empty result on page 1 shows the empty view; on later
                                    // pages the list is left as it is.
                                    if (code == InterfaceCode.NODATA_4000 && pageNumber == 1) {
                                        mView.showEmpty();
                                    }
                                    // The error is reported even when cached data is about to be
                                    // shown below.
                                    mView.handlerHttpError(code, message);
                                    // fall back to the cached response on network errors, for page 1 only
                                    if (pageNumber == 1 && (code == TbHttpUtils.ERROR_NO_CONNECTION || code ==
                                            TbHttpUtils.ERROR_OTHER || code == TbHttpUtils.ERROR_TIMEOUT)) {
                                        // findLast returns the latest matching row, and
                                        // saveOrUpdate keyed on interfaceApi normally leaves only
                                        // one; the result is null when no page 1 body has been
                                        // stored for this API.
                                        HttpCacheDb loadResponse = DataSupport.where("interfaceApi=?", api).findLast(HttpCacheDb.class);
                                        if (null != loadResponse) {
                                            // The cached page 1 goes through onSuccess and
                                            // replaces the list.
                                            onSuccess(new Gson().fromJson(loadResponse.getResponse(), DiscoverRes.class));
                                        }
                                    }

                                }
                            }
                        });
    }
}
