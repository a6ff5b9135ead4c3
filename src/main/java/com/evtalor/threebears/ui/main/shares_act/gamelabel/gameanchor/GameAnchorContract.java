/*
 * Pairs the view, which shows the flattened anchor rows, with the presenter, which requests them
 * by label id and type.
 */
package com.evtalor.threebears.ui.main.shares_act.gamelabel.gameanchor;

import com.evtalor.threebears.model.entity.SubscribeDetailFilterBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

public class GameAnchorContract {

  interface View extends BaseView{
    void refreshView(List<SubscribeDetailFilterBean> listData);
  }

  interface Presenter extends BasePresenter<View>{
    void request(String id, String type);
  }

}
