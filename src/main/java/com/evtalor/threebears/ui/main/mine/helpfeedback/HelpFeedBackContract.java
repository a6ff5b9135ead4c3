/*
 * Pairs the feedback presenter, which submits content and contact text, with the view it notifies
 * once the submission succeeds.
 */
package com.evtalor.threebears.ui.main.mine.helpfeedback;

import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

public class HelpFeedBackContract {

    interface Presenter extends BasePresenter<View> {
        void commitFeedBack(String content,String connact);
    }

    interface View extends BaseView {
        void onCommitSuggestionSuccess();
    }
}
