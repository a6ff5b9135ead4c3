/*
 * Contract pairing the settings view, which is told when user data is cleared, with the presenter
 * that clears it.
 */
package com.evtalor.threebears.ui.main.mine.setting;

import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

public class SettingContract {
    interface View extends BaseView {

        void onDataCleared();
    }

    interface Presenter extends BasePresenter<View> {
        void clearAllUserData();
    }
}
