/*
 * Shows one game's video labels as scrollable tabs, each tab holding a GameVideoListFragment for
 * that label. initIntentData reads the game id and name and builds empty title and fragment lists
 * plus the adapter, which initView needs already built. initView wires the title bar, pager and
 * tabs, then asks the presenter for the label menu. The presenter's success callback lands in
 * refreshView, which rebuilds both lists.
 */
package com.evtalor.threebears.ui.main.shares_act.gamelabel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.FragmentAdapter;
import com.evtalor.threebears.model.entity.GameLabelBean;
import com.evtalor.threebears.ui.base.BaseFxTvFragment;
import com.evtalor.threebears.ui.main.shares_act.gamelabel.gamevideolist.GameVideoListFragment;
import com.evtalor.threebears.ui.main.shares_act.gamelabel.updatevideotoday.UpdateVideoToDayActivity;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;
import com.evtalor.threebears.utils.Verifier;

import java.util.LinkedList;
import java.util.List;

public class GameLabelListActivity extends MVPBaseActivity<GameLabelListContract.View, GameLabelListPresenter>implements GameLabelListContract.View {

    private LinkedList<String> titles;
    private LinkedList<BaseFxTvFragment> fragmentLinkedList;

    private FragmentAdapter fragmentAdapter;
    private String gameId;
    private String gameName;
    @BindView(R.id.agll_tabLayout)
    TabLayout   agllTabLayout;
    @BindView(R.id.agll_viewPager)
    ViewPager   agllViewPager;


    /**
     * The extra keys "gameId" and "gameName" must match the ones read in initIntentData.
     */
    public static void jumpToGameVideoListActivity(Context context,String gameId,String gameName){
        Intent intent = new Intent(context, GameLabelListActivity.class);
        intent.putExtra("gameId",gameId);
        intent.putExtra("gameName",gameName);
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData() {

        // Without an intent, gameId and gameName stay null and are still passed on to the title
        // bar and the presenter request.
        if (getIntent() != null) {
            gameId = getIntent().getStringExtra("gameId");
            gameName = getIntent().getStringExtra("gameName");

        }

        titles = new LinkedList<>();
        fragmentLinkedList = new LinkedList<>();
        // Titles and fragments are kept as two parallel lists, so index i of one belongs with
        // index i of the other.
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),fragmentLinkedList,titles);
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.act_game_lable_list);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initView() {
        setNormalTitleBar(true,gameName);
        if (getTitleBar() != null){
            getTitleBar().getRightBtn().setText(R.string.update_video_today);
            getTitleBar().getRightBtn().setOnClickListener(v -> {
                UpdateVideoToDayActivity.jumpTo(this, gameId);
            });
        }

        agllViewPager.setAdapter(fragmentAdapter);
        // Keeps two pages on each side of the current one alive, so nearby label fragments are not
        // rebuilt on every swipe.
        agllViewPager.setOffscreenPageLimit(2);
        agllTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        agllTabLayout.setupWithViewPager(agllViewPager);
        agllViewPager.setCurrentItem(0);
        // The request is sent only after the pager and tabs are wired, so its result has somewhere
        // to go.
        mPresenter.requestGameMenu(gameId);
    }

    @Override
    public void refreshView(List<GameLabelBean> data) {
        // Clearing first means a later response replaces the tabs rather than adding to them.
        titles.clear();
        fragmentLinkedList.clear();
        // If this check fails, both lists stay empty and setFragmentList is not called.
        if (Verifier.isNotNUll(data)){
            for (GameLabelBean bean : data) {
                titles.add(bean.getTitle());
                fragmentLinkedList.add(GameVideoListFragment.newInstance(bean,gameId));
            }
            fragmentAdapter.setFragmentList(fragmentLinkedList);
        }
    }
}
