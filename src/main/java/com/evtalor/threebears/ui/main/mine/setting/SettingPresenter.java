package com.evtalor.threebears.ui.main.mine.setting;

import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.evtalor.threebears.utils.SPUtils;

public class SettingPresenter extends BasePresenterImpl<SettingContract.View> implements SettingContract.Presenter {

    @Override
    public void clearAllUserData() {
        // All three values are cleared even when the view may not be called. Only the callback
        // depends on canInvokingAct.
        SPUtils.saveBoolean(mView.getContext(), "login_in_45", false);
        SPUtils.saveString(mView.getContext(), "uc_code_45", "");
        SPUtils.saveString(mView.getContext(), "user_data_45", "");
        if (canInvokingAct) mView.onDataCleared();
    }
}
