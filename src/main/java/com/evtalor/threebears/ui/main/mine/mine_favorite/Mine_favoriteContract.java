/*
 * Pairs the favorites view, told when all favorites are deleted, with a presenter that starts that
 * deletion.
 */
package com.evtalor.threebears.ui.main.mine.mine_favorite;

import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

public class Mine_favoriteContract {

    interface View extends BaseView {
        void onDeleteAllFavoriteSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void deleteAllFavorite();
    }
}
