/*
 * Lists the anchors for one game label as an alphabetical list with a letter side bar. The label
 * arrives as a parcelable extra. Its id and type drive a presenter request on each onResume, and
 * its title fills the title bar. The presenter returns rows already tagged by letter, refreshView
 * hands them to the adapter, and the side bar jumps within them.
 */
package com.evtalor.threebears.ui.main.shares_act.gamelabel.gameanchor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.custom_view.sortListView.ClearEditText;
import com.evtalor.threebears.custom_view.sortListView.SimpleSideBar;
import com.evtalor.threebears.custom_view.sortListView.SimpleSortAdapter;
import com.evtalor.threebears.model.entity.GameLabelBean;
import com.evtalor.threebears.model.entity.SubscribeDetailFilterBean;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;
import com.evtalor.threebears.utils.CharacterParser;
import com.evtalor.threebears.utils.FxLog;

import java.util.List;

public class GameAnchorActivity extends MVPBaseActivity<GameAnchorContract.View, GameAnchorPresenter> implements GameAnchorContract.View {

  private static final String TAG = "GameAnchorActivity";
  @BindView(R.id.find_name)
  ClearEditText       findName;
  @BindView(R.id.title)
  TextView            title;
  @BindView(R.id.aaf_listView)
  ListView            listView;
  @BindView(R.id.sidrbar)
  SimpleSideBar       sidrbar;
  private SimpleSortAdapter     mAdapter;
  private CharacterParser       mCharacterParser;
  private GameLabelBean         gameLabelBean;

  /**
   * The extra key "bean" must match the one read in initIntentData.
   */
  public static void jumpToGameAnchorActivity(Context context, GameLabelBean bean) {

    Intent intent = new Intent(context, GameAnchorActivity.class);
    intent.putExtra("bean", bean);
    context.startActivity(intent);
  }


  @Override
  protected void initIntentData() {
    if (getIntent() != null) {
      gameLabelBean = getIntent().getParcelableExtra("bean");
    }

    // The adapter is built here so it already exists when initView sets it on the list and when
    // the side bar listener reads it.
    mAdapter = new SimpleSortAdapter(this);
  }

  @Override
  protected void createView(Bundle savedInstanceState) {
    setContentLayout(R.layout.act_anchor_fliter);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloads the list each time the screen returns to the front, not only on first start.
    mPresenter.request(gameLabelBean.getId(), gameLabelBean.getType());

  }

  @Override
  protected void initView() {
    setNormalTitleBar(true, gameLabelBean.getTitle());
    // The touched letter selects the first row of its group.
    sidrbar.setOnTouchingLetterChangedListener(letter -> {
      // A linear scan for the first match: with rows tagged A, A, B, touching B selects row 2. If
      // no row has the letter, the loop ends and the selection is unchanged.
      for (int i = 0; i < mAdapter.getCount(); i++) {
        if (letter.equals(mAdapter.getItem(i).getSortLetters())) {
          listView.setSelection(i);
          return;
        }
      }
    });

    listView.setAdapter(mAdapter);

  }

  @Override
  public void refreshView(List<SubscribeDetailFilterBean> data) {
    FxLog.i(TAG, "refreshView %s", data.size());
    mAdapter.setListData(data);

  }


}
