/*
 * Shows a two-column grid of videos for one game label, with pull-to-refresh and load-more paging.
 * Labels of type "4" ask the presenter for recommended videos directly. Every other type first
 * asks for its list of sources, shows them in a horizontal header row, and then requests the
 * selected source's videos with the current sort. The presenter answers through refreshView,
 * refreshSubscribeSource and onErrorHandlerView, which all read the shared pageNum to decide
 * whether to replace, append or roll back.
 */
package com.evtalor.threebears.ui.main.shares_act.gamelabel.gamevideolist;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.GameSubscribeSourceAdapter;
import com.evtalor.threebears.adapter.GameVideoAdapter;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.model.entity.GameLabelBean;
import com.evtalor.threebears.model.entity.GameSubscribeSourceBean;
import com.evtalor.threebears.model.entity.VideoListInfoBean;
import com.evtalor.threebears.ui.main.shares_act.gamelabel.gameanchor.GameAnchorActivity;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;
import com.evtalor.threebears.ui.mvp.MVPBaseFragment;
import com.evtalor.threebears.utils.FxLog;

import java.util.List;

public class GameVideoListFragment extends MVPBaseFragment<GameVideoListContract.View, GameVideoListPresenter>
        implements GameVideoListContract.View, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = "GameVideoListFragment";
    @BindView(R.id.fgvl_video_recyclerView)
    RecyclerView fgvlVideoRecyclerView;
    @BindView(R.id.fgvl_swipeRefreshLayout)
    SwipeRefreshLayout fgvlSwipeRefreshLayout;

    private GameVideoAdapter gameVideoAdapter;
    private GameSubscribeSourceAdapter headAdapter;//筛选条件
    private HeadViewHolder headViewHolder;
    /**
     * Filter reused by refresh, load-more, source taps and the sort buttons; its game id starts as
     * the label's id and is then overwritten from the chosen source.
     */
    private GameSubscribeSourceBean conditionBean;

    /**
     * The newest button sets "1" and the hottest button "0"; newest starts checked, which matches
     * this initial value.
     */
    private String sort = "1";//排序  最新1 (0是最热)
    /**
     * Reset to 1 on resume, refresh, source change and sort change; raised by load-more and
     * lowered again when a later page fails.
     */
    private int pageNum = 1;

    private GameLabelBean gameLabelBean;

    /**
     * initBundleData reads the label back under "bean". The label must not be null, because its
     * toString is logged here.
     */
    public static GameVideoListFragment newInstance(GameLabelBean gameLabelBean, String gameId) {
        GameVideoListFragment gameVideoListFragment = new GameVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", gameLabelBean);
        bundle.putString("menuGameId", gameId);
        gameVideoListFragment.setArguments(bundle);
        FxLog.i(TAG, "bean = %s", gameLabelBean.toString());
        return gameVideoListFragment;
    }

    @Override
    protected void initBundleData() {
        if (getArguments() != null) {
            gameLabelBean = getArguments().getParcelable("bean");
            conditionBean = new GameSubscribeSourceBean();
            conditionBean.setGame_id(gameLabelBean.getId());
        }
        // The adapter is created here because initView attaches it, so this must run first.
        // openLoadMore(30, true) turns load-more on with a page size of 30, which matches the
        // full-page check in refreshView.
        gameVideoAdapter = new GameVideoAdapter();
        gameVideoAdapter.setOnLoadMoreListener(this);
        gameVideoAdapter.openLoadMore(30, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back to this screen requests data
        // again, from page 1 as a pull to refresh does.
        changeRefreshView(true);
        pageNum = 1;
        // For labels other than "4" the source list is fetched first, and its answer in
        // refreshSubscribeSource sends the video request.
        if (gameLabelBean.getType().equals("4"))
            mPresenter.requestChoiceness(pageNum, gameLabelBean); //推荐列表请求数据
        else
            mPresenter.requestSubscribeList(gameLabelBean);//订阅列表请求数据
    }

    @Override
    public void initView() {
        fgvlSwipeRefreshLayout.setOnRefreshListener(this);
        fgvlSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        fgvlVideoRecyclerView.setHasFixedSize(false);
        fgvlVideoRecyclerView.setLayoutManager(new GridLayoutManager(getTBaseActivity(), 2));
        fgvlVideoRecyclerView.setAdapter(gameVideoAdapter);
        // addHead is also called from refreshSubscribeSource, and it builds the header only once.
        if (!gameLabelBean.getType().equals("4"))
            addHead();
        // Only a tap on an item's root layout opens the player, with that item's video id.
        gameVideoAdapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            VideoListInfoBean bean = (VideoListInfoBean) adapter.getItem(position);
            if (bean == null) return;
            if (view.getId() == R.id.igv_rootLayout) {
                VideoPlayActivity.jumpToVideoPlayActivity(getTBaseActivity(), bean.getId());
            }
        });
    }

    @Override
    public void refreshView(List<VideoListInfoBean> data) {
        FxLog.i("refreshView", data.size() + "");
        changeRefreshView(false);
        // Page 1 replaces the grid. A later page is appended, and load-more stays on only when a
        // full page came back: 30 items keep it on, while 12 end it.
        if (pageNum == 1) {
            gameVideoAdapter.setNewData(data);
        } else {
            gameVideoAdapter.notifyDataChangedAfterLoadMore(data, data.size() == 30);
        }
    }

    @Override
    public void refreshSubscribeSource(List<GameSubscribeSourceBean> data) {
        // Builds the header if it does not exist yet, so that the source row is there when the
        // first list arrives.
        if (!gameLabelBean.getType().equals("4"))
            addHead();
        if (headAdapter != null)
            headAdapter.setNewData(data);

        // Selects the source the user chose (the first one until then) and fetches its videos. A
        // null or empty list sends no video request.
        if (data != null && data.size() > 0) {
            GameSubscribeSourceBean sourceBean = data.get(0);
            // Keeps the last source whose name matches the chosen one. If none matches, including
            // before any choice when the name is unset, the first source is used. For sources [A,
            // B] with B chosen, B is requested.
            for (GameSubscribeSourceBean bean : data) {
                if (bean.getName().equals(conditionBean.getName())) sourceBean = bean;
            }
            // The name is not copied, so it stays as the user chose it and the next list can match
            // it again.
            conditionBean.setType(sourceBean.getType());
            conditionBean.setId(sourceBean.getId());
            conditionBean.setGame_id(sourceBean.getGame_id());
            mPresenter.request(pageNum, conditionBean, sort);
        }
    }

    @Override
    public void onErrorHandlerView(boolean isShowEmpty) {
        changeRefreshView(false);
        // A failure on page 1 empties the list. A failure on a later page keeps the items already
        // shown, and that page is asked for again on the next load-more.
        if (pageNum == 1) {
            gameVideoAdapter.getData().clear();
            gameVideoAdapter.notifyDataSetChanged();
        } else {
            pageNum--;
        }
    }

    @Override
    public void onRefresh() {
        // SwipeRefreshLayout shows its spinner on the swipe itself; the response or the error
        // handler clears it.
        pageNum = 1;
        if (gameLabelBean.getType().equals("4"))
            mPresenter.requestChoiceness(pageNum, gameLabelBean); //推荐
        else
            mPresenter.request(pageNum, conditionBean, sort);//筛选列表
    }

    @Override
    public void onLoadMoreRequested() {
        // Clears any pull-to-refresh spinner before asking for the next page; if that page fails,
        // onErrorHandlerView lowers pageNum again.
        changeRefreshView(false);
        pageNum++;
        if (gameLabelBean.getType().equals("4"))
            mPresenter.requestChoiceness(pageNum, gameLabelBean); //推荐
        else
            mPresenter.request(pageNum, conditionBean, sort);//筛选列表
    }

    /**
     * The field is null before binding and after unbind, and a late response can still reach this
     * method.
     */
    private void changeRefreshView(boolean enable) {
        if (fgvlSwipeRefreshLayout != null)
            fgvlSwipeRefreshLayout.setRefreshing(enable);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.frag_game_video_list;
    }

    private void addHead() {
        // A missing or empty header layout means no header yet. This check keeps repeated calls
        // from stacking headers or replacing headAdapter.
        if (gameVideoAdapter.getHeaderLayout() == null || gameVideoAdapter.getHeaderLayout().getChildCount() == 0) {
            View headView = LayoutInflater.from(getTBaseActivity()).inflate(R.layout.head_game_video_label, null);
            gameVideoAdapter.addHeaderView(headView);
            headViewHolder = new HeadViewHolder(headView);
            headAdapter = new GameSubscribeSourceAdapter();
            headViewHolder.hgvlLableRecycler.setHasFixedSize(false);

            // 筛选条件横向滑动
            CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getTBaseActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            headViewHolder.hgvlLableRecycler.setLayoutManager(layoutManager);

            headViewHolder.hgvlLableRecycler.setAdapter(headAdapter);
            headViewHolder.hgvlNewest.setChecked(true);
            headAdapter.openLoadMore(false);
            headAdapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
                GameSubscribeSourceBean item = (GameSubscribeSourceBean) adapter.getItem(position);
                if (item == null) return;
                if (view.getId() == R.id.igss_rootlayout) {
                    // Tapping the source already chosen does nothing. A new source is stored in
                    // conditionBean, shown in the header and requested from page 1.
                    if (!item.getName().equals(conditionBean.getName())) {
                        conditionBean.setId(item.getId());
                        conditionBean.setType(item.getType());
                        conditionBean.setName(item.getName());
                        headViewHolder.hgvlTvSubLableName.setText(item.getName());
                        pageNum = 1;
                        mPresenter.request(pageNum, conditionBean, sort);
                    }
                }
            });

            headViewHolder.hgvlTvLableName.setText(gameLabelBean.getTitle());
            headViewHolder.hgvlTvSubLableName.setText("全部");
            // Both sort buttons restart at page 1 with the same source; only the sort value
            // differs.
            headViewHolder.hgvlHotest.setOnClickListener(v -> {
                pageNum = 1;
                sort = "0";//最热
                mPresenter.request(pageNum, conditionBean, sort);
            });
            headViewHolder.hgvlNewest.setOnClickListener(v -> {
                pageNum = 1;
                sort = "1";
                mPresenter.request(pageNum, conditionBean, sort);
            });
            // The view is hidden but its listener is still set, so making it visible is enough to
            // open the anchor screen for this label.
            headViewHolder.hgvlTvMoreLabel.setVisibility(View.INVISIBLE);
            headViewHolder.hgvlTvMoreLabel.setOnClickListener(v -> {
                //更多频道  展示游戏主播列表 不展示视频列表
                GameAnchorActivity.jumpToGameAnchorActivity(getTBaseActivity(),gameLabelBean);
            });
        }
    }

    static class HeadViewHolder {
        @BindView(R.id.filter)
        TextView filter;
        @BindView(R.id.hgvl_lable_recycler)
        RecyclerView hgvlLableRecycler;
        @BindView(R.id.hgvl_tv_lable_name)
        TextView hgvlTvLableName;
        @BindView(R.id.line)
        TextView line;
        @BindView(R.id.hgvl_tv_subLable_name)
        TextView hgvlTvSubLableName;
        @BindView(R.id.hgvl_hotest)
        RadioButton hgvlHotest;
        @BindView(R.id.hgvl_newest)
        RadioButton hgvlNewest;
        @BindView(R.id.hgvl_radioGroup)
        RadioGroup hgvlRadioGroup;
        @BindView(R.id.hgvl_tv_moreLabel)
        TextView hgvlTvMoreLabel;

        HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
