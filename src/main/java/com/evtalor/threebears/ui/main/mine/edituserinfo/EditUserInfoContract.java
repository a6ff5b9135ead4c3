/*
 * Declares the calls between the edit-profile screen and its presenter: the view sends icon
 * bitmaps and key-value edits, and receives upload URLs and confirmed values back.
 */
package com.evtalor.threebears.ui.main.mine.edituserinfo;

import android.graphics.Bitmap;

import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

public class EditUserInfoContract {
    interface Presenter extends BasePresenter<View> {
        void setUserIcon(Bitmap bitmap);
        void setUserInfo(String key, String value);
    }

    interface View extends BaseView {
        void onHeadIconUploadSuccess(String pathToUrl);
        void updateUserInof(String key, String value);
    }
}
