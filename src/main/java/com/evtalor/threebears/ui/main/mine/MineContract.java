/*
 * Declares the view and presenter pair for the mine page: the presenter loads user info and the
 * two menu lists and performs sign-in, and it pushes each result back through the matching view
 * callback.
 */
package com.evtalor.threebears.ui.main.mine;

import com.evtalor.threebears.model.entity.UserBean;
import com.evtalor.threebears.model.response_entity.MineMenuListRes;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

public class MineContract {

    interface View extends BaseView {

        /**
         * 刷新用户数据
         * @param userBean
         */
        void refreshUserInfo(UserBean userBean);

        /**
         * 更新顶部菜单
         * @param list
         */
        void updateTopMenuList(List<MineMenuListRes.MenuList.ButtonsBean> list);

        /**
         * 更新下方菜单
         * @param list
         */
        void updateBottomMenuList(List<MineMenuListRes.MenuList.ButtonsBean> list);

        /**
         * 签到的回调
         */
        void onSignInSuccess();
    }

    /**
     * The fragment calls getMenuList on view init and again when the network comes back.
     * getUserInfo is also started by refresh events.
     */
    interface Presenter extends BasePresenter<View> {

        /** 获取用户信息 */
        void getUserInfo();

        /**签到*/
        void signIn();

        /**
         * 请求菜单列表
         */
        void getMenuList();
    }
}
