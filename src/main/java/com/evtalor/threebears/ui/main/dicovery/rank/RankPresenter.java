package com.evtalor.threebears.ui.main.dicovery.rank;

import com.evtalor.threebears.ui.mvp.BasePresenterImpl;

/**
 * Desc: ${排行榜}<br/>
 */

public class RankPresenter extends BasePresenterImpl<RankContract.View> implements
        RankContract.Presenter {
}
