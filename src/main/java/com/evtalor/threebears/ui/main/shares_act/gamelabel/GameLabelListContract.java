/*
 * Pairs the view, which takes the fetched label list, with the presenter, which fetches a game's
 * label menu by game id.
 */
package com.evtalor.threebears.ui.main.shares_act.gamelabel;

import com.evtalor.threebears.model.entity.GameLabelBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

public class GameLabelListContract {

  interface View extends BaseView{

    void refreshView(List<GameLabelBean> data);
  }

  interface Presenter extends BasePresenter<View>{

    void requestGameMenu(String gameId);
  }

}
