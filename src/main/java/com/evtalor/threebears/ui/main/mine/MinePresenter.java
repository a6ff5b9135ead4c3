/*
 * Drives the network calls behind the mine screen: loading the user profile, loading a
 * configurable button menu, and posting a sign-in. Each request is a form post through
 * TbHttpUtils. Each callback checks canInvokingAct before calling mView. The menu request saves
 * every good raw response body in an HttpCacheDb row keyed by the request URL. On a connection,
 * timeout or other error, it replays the newest cached body through the same success path. Buttons
 * whose show flag is "0" are removed before either menu list reaches the view.
 */
package com.evtalor.threebears.ui.main.mine;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.InterfaceCode;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.http_box.api_config.ApiConfig;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.http_box.http_cache.HttpCacheDb;
import com.evtalor.threebears.model.request_entity.MineMenuListReq;
import com.evtalor.threebears.model.response_entity.MineMenuListRes;
import com.evtalor.threebears.model.response_entity.UserRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.evtalor.threebears.utils.UserDataUtils;
import com.google.gson.Gson;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import retrofit2.Response;

public class MinePresenter extends BasePresenterImpl<MineContract.View> implements MineContract.Presenter {

    /**
     * 获取用户信息
     */
    @Override
    public void getUserInfo() {
        // The request carries an empty payload. On success, the user data is saved locally before
        // the view is refreshed, so stored and shown data match.
        TbHttpUtils.getHttpApi()
                .postFormData(ApiName.USER_userInfo,
                        RequestFormat.format(""),
                        new FXHttpResponse<UserRes>(mView.getContext()) {
                            @Override
                            public void onSuccess(UserRes response) {
                                if (canInvokingAct) {
                                    UserDataUtils.saveUserData(response.getData());
                                    mView.refreshUserInfo(response.getData());
                                }

                            }

                            @Override
                            public void onFailure(int errorCode, String msg) {
                                // A not-logged-in error is ignored silently, while every other
                                // error code is passed to the view.
                                if (canInvokingAct&&errorCode!=InterfaceCode.ERROR_CODE_USER_NOT_LOGIN)
                                    mView.handlerHttpError(errorCode, msg);
                            }
                        });
    }

    @Override
    public void getMenuList() {

        MineMenuListReq menuListReq = new MineMenuListReq();
        menuListReq.setModule("mine");
        // Built once and final, so the cache write in onResponse and the cache read in onFailure
        // use the same key.
        final String interfaceApi = ApiConfig.formatUrl("Base", "configButton");
        TbHttpUtils.getHttpApi()
                .postFormData(interfaceApi,
                        RequestFormat.format(menuListReq),
                        new FXHttpResponse<MineMenuListRes>(mView.getContext()) {
                            @Override
                            public void onStart() {
                                // The super call runs first so the base callback's own start
                                // handling happens before the dialog is shown.
                                super.onStart();
                                if (canInvokingAct)
                                    mView.showHttpDialog();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                if (canInvokingAct)
                                    mView.cancelHttpDialog();
                            }

                            @Override
                            public void onResponse(Response<String> response) {
                                super.onResponse(response);
                                // Only an HTTP 200 with a body is cached. saveOrUpdate with this
                                // condition updates the existing row for the URL instead of adding
                                // one more on each call.
                                if (200 == response.code() && response.body() != null) {
                                    HttpCacheDb cacheDb = new HttpCacheDb();
                                    cacheDb.setInterfaceApi(interfaceApi);
                                    cacheDb.setResponse(response.body());
                                    cacheDb.saveOrUpdate("interfaceApi=?", interfaceApi);
                                }
                            }

                            @Override
                            public void onSuccess(MineMenuListRes response) {
                                // Null or empty data leaves both menus as they were.
                                if (canInvokingAct && response.getData() != null && response.getData().size() > 0) {
                                    List<MineMenuListRes.MenuList.ButtonsBean> bottomButtons = new ArrayList<>();
                                    for (MineMenuListRes.MenuList menuList : response.getData()) {
                                        // A group with position "1" calls updateTopMenuList once
                                        // for that group. All other groups are merged in order
                                        // into one bottom list. For example, groups at positions
                                        // "1", "2" and "3" give one top update and one bottom list
                                        // holding group 2's buttons and then group 3's.
                                        if ("1".equals(menuList.getPosition())) {
                                            mView.updateTopMenuList(fliter(menuList.getButtons()));
                                        } else {
                                            bottomButtons.addAll(menuList.getButtons());
                                        }
                                    }
                                    // Called even when no bottom buttons were collected, so the
                                    // view may get an empty list.
                                    mView.updateBottomMenuList(fliter(bottomButtons));
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String msg) {
                                if (canInvokingAct) {
                                    // The error is reported even when a cached menu is about to be
                                    // shown.
                                    mView.handlerHttpError(errorCode, msg);
                                    if (errorCode == TbHttpUtils.ERROR_NO_CONNECTION
                                            || errorCode == TbHttpUtils.ERROR_OTHER
                                            || errorCode == TbHttpUtils.ERROR_TIMEOUT) {
                                        // findLast picks the most recently stored row for this
                                        // URL.
                                        HttpCacheDb cacheDb = DataSupport.where("interfaceApi=?", interfaceApi)
                                                .findLast(HttpCacheDb.class);
                                        if (cacheDb != null) {
                                            // The cached body goes through onSuccess, so the same
                                            // view check, grouping and filtering apply to it as to
                                            // live data.
                                            onSuccess(new Gson().fromJson(cacheDb.getResponse(), MineMenuListRes.class));
                                        }

                                    }

                                }
                            }
                        });


    }

    @Override
    public void signIn() {
        TbHttpUtils.getHttpApi()
                .postFormData(ApiName.USER_SIGN_IN,
                        RequestFormat.format(""),
                        new FXHttpResponse<ResponseFormat>(mView.getContext()) {
                            @Override
                            public void onSuccess(ResponseFormat response) {
                                if (canInvokingAct) {
                                    // The view is told of success first, then a fixed success
                                    // reminder is shown.
                                    mView.onSignInSuccess();
                                    mView.showReminder("签到成功");
                                }

                            }

                            @Override
                            public void onFailure(int errorCode, String msg) {
                                if (canInvokingAct)
                                    mView.handlerHttpError(errorCode, msg);
                            }
                        });
    }

    /**
     * Edits the given list in place and returns that same list, so the response's own button lists
     * change too. It walks backwards so that removals never shift elements it has not visited yet.
     * For example, show values "1", "0", "0" remove index 2 and then index 1, leaving only the
     * first button. A null show value keeps the button.
     */
    private List<MineMenuListRes.MenuList.ButtonsBean> fliter(List<MineMenuListRes.MenuList.ButtonsBean> datas) {
        for (int i = datas.size() - 1; i >= 0; i--) {
            MineMenuListRes.MenuList.ButtonsBean bean = datas.get(i);
            if ("0".equals(bean.getShow())) {
                datas.remove(bean);
            }
        }
        return datas;
    }
}
