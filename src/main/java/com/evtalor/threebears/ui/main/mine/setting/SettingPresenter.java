/*
 * Resets the saved login flag, user code and user data, then tells the view.
 */
package com.evtalor.threebears.ui.main.mine.setting;

import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.evtalor.threebears.utils.SPUtils;

public class SettingPresenter extends BasePresenterImpl<SettingContract.View> implements SettingContract.Presenter {

    @Override
    public void clearAllUserData() {
        SPUtils.saveBoolean(mView.getContext(), SPUtils.LOGIN_IN, false);
        SPUtils.saveString(mView.getContext(), SPUtils.UC_CODE, "");
        SPUtils.saveString(mView.getContext(), SPUtils.USER_DATA, "");
        // The callback runs only while canInvokingAct is true. The preferences are cleared either
        // way.
        if (canInvokingAct) mView.onDataCleared();
    }
}
