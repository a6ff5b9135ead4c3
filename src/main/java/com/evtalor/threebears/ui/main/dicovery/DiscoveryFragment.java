/*
 * Shows the discovery feed: a list of recommended videos under a header with a banner carousel, a
 * game grid and a horizontal row of hot-comment users. On first creation initView shows the
 * loading dialog and requests page 1. Results arrive through refreshView, which rebuilds the
 * header data and replaces the list, addMoreView, which appends, showEmpty, or onErrorHandlerView.
 * Pull-to-refresh and onNetworkOpen reset to page 1, and load-more advances pageNumber. Scroll
 * tracking swaps the title bar background and starts or pauses banner autoplay.
 */
package com.evtalor.threebears.ui.main.dicovery;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.BannerViewHolder;
import com.evtalor.threebears.adapter.DiscoveryAdapter;
import com.evtalor.threebears.adapter.DiscoveryGamerAdapter;
import com.evtalor.threebears.adapter.HotCommentUserAdapter;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomGridLayoutManager;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.model.entity.BannerListBean;
import com.evtalor.threebears.model.entity.CommentUserBean;
import com.evtalor.threebears.model.entity.DiscoverVideoListBean;
import com.evtalor.threebears.model.entity.GameListBean;
import com.evtalor.threebears.model.entity.VideoListInfoBean;
import com.evtalor.threebears.model.request_entity.DiscoveryDataBean;
import com.evtalor.threebears.ui.main.dicovery.allgamelist.AllGameListActivity;
import com.evtalor.threebears.ui.main.dicovery.rank.RankActivity;
import com.evtalor.threebears.ui.main.mine.usercenter.UserCenterActivity;
import com.evtalor.threebears.ui.main.shares_act.gamelabel.GameLabelListActivity;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;
import com.evtalor.threebears.ui.mvp.MVPBaseFragment;
import com.evtalor.threebears.utils.FxLog;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.List;

public class DiscoveryFragment extends MVPBaseFragment<DiscoveryContract.View, DiscoveryPresenter>
        implements DiscoveryContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    private static final String TAG = "DiscoveryFragment";
    MZBannerView mzBannerView;
    /**
     * Becomes true in onPause. initView only shows the loader and requests page 1 while it is
     * false, so a view rebuilt after the first pause does not reload by itself.
     */
    private boolean loadedData = false;
    private DiscoveryAdapter discoveryAdapter;
    private HotCommentUserAdapter hotCommentAdapter;
    private DiscoveryGamerAdapter gamerAdapter;
    private View headView;
    /**
     * The page number is 1-based. onRefresh resets it to 1, and onLoadMoreRequested increments it
     * before each request.
     */
    private int pageNumber = 1;

    /**
     * Holds the sum of every dy since the scroll listener was attached, so it is the list's
     * vertical offset in pixels for the title bar thresholds.
     */
    private int scrollHeight = 0;
    /**
     * Remembers whether the title bar currently has the primary color, so the background is set
     * only when a threshold is crossed and not on every scroll event.
     */
    private boolean titleColoralreadyChanged=false;
    /**
     * The banner list behind the current pages. The click and page-change listeners index it by
     * banner position.
     */
    private List<BannerListBean> bannerBeanList;

    @BindView(R.id.fd_iv_imageBg)
    ImageView fdIvImageBg;
    @BindView(R.id.fd_title_rb_leftBtn)
    RadioButton fdTitleRbLeftBtn;
    @BindView(R.id.fd_recyclerVIew)
    RecyclerView fdRecyclerVIew;
    @BindView(R.id.fd_swipeRefreshLayout)
    SwipeRefreshLayout fdSwipeRefreshLayout;
    //错误页View
    @BindView(R.id.fd_emptyView)
    ImageView emptyView;
    //标题栏View
    @BindView(R.id.fd_titleBar)
    View titleBarView;

    /**
     * Only the main video adapter gets the load-more listener. The game and hot-comment adapters
     * have load-more turned off.
     */
    @Override
    protected void initBundleData() {
        discoveryAdapter = new DiscoveryAdapter();
        discoveryAdapter.setOnLoadMoreListener(this);
        discoveryAdapter.openLoadMore(true);

        hotCommentAdapter = new HotCommentUserAdapter();
        gamerAdapter = new DiscoveryGamerAdapter();
        hotCommentAdapter.openLoadMore(false);
        gamerAdapter.openLoadMore(false);

    }



    @Override
    public int getReminderTopMargin() {
        return getResources().getDimensionPixelOffset(R.dimen.tbase_titleBarLayout_height);
    }

    @Override
    public void initView() {
        fdSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        fdSwipeRefreshLayout.setOnRefreshListener(this);
        fdRecyclerVIew.setHasFixedSize(false);
        fdRecyclerVIew.setLayoutManager(new CustomLinearLayoutManager(getTBaseActivity()));
        fdRecyclerVIew.setAdapter(discoveryAdapter);
        // Uses a page size of 30, which is the same count addMoreView checks to decide whether
        // more pages exist.
        discoveryAdapter.openLoadMore(30,true);
        //点击view 
        discoveryAdapter.setOnVideoItemClickListener(new DiscoveryAdapter.OnItemOrVideoItemClickListener() {
            @Override
            public void onVideoItemClick(int position, VideoListInfoBean bean) {
                VideoPlayActivity.jumpToVideoPlayActivity(getTBaseActivity(), bean.getId());
            }

            @Override
            public void onClickMore(DiscoverVideoListBean bean) {

                GameLabelListActivity.jumpToGameVideoListActivity(getTBaseActivity(),bean.getId(),bean.getTitle());
            }
        });

        fdRecyclerVIew.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
             // Once scrolling stops, the banner plays only if the first visible item is position
             // 0, the header that holds it. Otherwise it is paused.
             if (newState==RecyclerView.SCROLL_STATE_IDLE){
                 RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                 if (layoutManager instanceof LinearLayoutManager){
                    int position= ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                     if (mzBannerView!=null){
                         if (position==0){
                             mzBannerView.start();
                         }else {
                             mzBannerView.pause();
                         }
                     }
                 }

             }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The thresholds form a hysteresis band. Scrolling to 520 sets the primary color,
                // and coming back to 480 keeps it. Only dropping below 462 clears it, and between
                // 462 and 517 nothing changes.
                scrollHeight +=dy;
                if (scrollHeight>517&&!titleColoralreadyChanged){
                    //到达 top  view
                    titleBarView.setBackgroundResource(R.color.colorPrimary);
                    titleColoralreadyChanged =true;

                }else if (scrollHeight<462&&titleColoralreadyChanged){
                    //离开topView
                    titleBarView.setBackgroundResource(R.color.transparent);
                    titleColoralreadyChanged =false;
                }
            }
        });




        // Only the first setup shows the dialog. Refreshes started later rely on the swipe
        // spinner.
        if (!loadedData){

            showLoadingAnim();
            mPresenter.requestDiscoveryList(pageNumber);
        }

    }

    @Override
    public void refreshView(DiscoveryDataBean datas) {

        hidLoadingAnim();
        // Hides the empty image and stops the refresh spinner before the new data is shown.
        operatorStatusView(false,false);
      initHeadView(datas.getBanners(),datas.getGames(),datas.getHot_comment_users());
      discoveryAdapter.setNewData(datas.getRecom_videos());
    }

    @Override
    public void addMoreView(DiscoveryDataBean datas) {

        operatorStatusView(false,false);
        // More pages are allowed only when exactly 30 items came back. For example, a page of 12
        // items stops further load-more.
        discoveryAdapter.notifyDataChangedAfterLoadMore(datas.getRecom_videos(),datas.getRecom_videos().size()==30);

    }

    @Override
    public void showEmpty() {

        hidLoadingAnim();
        // Clears any loaded videos and shows the empty image in their place.
        operatorStatusView(true,false);
    }

    @OnClick(R.id.fd_title_rb_leftBtn)
    public void onViewClicked() {


        jumpTo(RankActivity.class);
    }


    private void initHeadView(List<BannerListBean> bannerBeen,
                              List<GameListBean> gamers,List<CommentUserBean> hotCommentUser){

        // The header is inflated and wired only once, when the adapter has no header or an empty
        // one. Later refreshes reuse these views and update only their data.
        if (discoveryAdapter.getHeaderLayout()==null||discoveryAdapter.getHeaderLayout().getChildCount()==0){
            headView = LayoutInflater.from(getTBaseActivity()).inflate(R.layout.head_discovery, null);
            mzBannerView = headView.findViewById(R.id.banner_normal);
            mzBannerView.setIndicatorRes(R.drawable.sp_indicator_normal,R.drawable.sp_indicator_accent);
            gamerRecyclerView = headView.findViewById(R.id.hd_game_recyclerView);
            hotCommentRecyclerView = headView.findViewById(R.id.hd_hotCommentUser_recyclerView);



            // Sets 5000 ms between automatic banner page turns.
            mzBannerView.setDelayedTime(5000);
            mzBannerView.setBannerPageClickListener((view, position) -> {

                // Reads the field rather than the parameter, so clicks use the list the pages
                // show, from the latest refresh that had banners. position is the banner page.
                BannerListBean bannerListBean = bannerBeanList.get(position);
                String type = bannerListBean.getType();
                FxLog.i(TAG,"type = %s",type);
                // Types "1" and "44" both open the video player, with the banner link as the video
                // id. Any other type is only logged.
                if ("1".equals(type)){
                    //视频
                    VideoPlayActivity.jumpToVideoPlayActivity(getTBaseActivity(),bannerListBean.getLink());

                }else if ("44".equals(type)) {
                    //视频
                    VideoPlayActivity.jumpToVideoPlayActivity(getTBaseActivity(),bannerListBean.getLink());
                }
            });
            mzBannerView.addPageChangeLisnter(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Reads bannerBeanList by the selected page index to load that banner's image,
                    // blurred, as the background.
                    ImageLoadUtils.loadBulrImage(getTBaseActivity(),fdIvImageBg,bannerBeanList.get(position).getImage());

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });



            discoveryAdapter.addHeaderView(headView);

        }


        // A null or empty banner list leaves the previous banners, the list their callbacks read,
        // and the background in place.
        if(bannerBeen!=null&&bannerBeen.size()>0){
            bannerBeanList = bannerBeen;

            // Sets the background from the first banner right away, before any page-change
            // callback fires.
            ImageLoadUtils.loadBulrImage(getTBaseActivity(),fdIvImageBg,bannerBeanList.get(0).getImage());
            mzBannerView.setPages(bannerBeanList, () -> new BannerViewHolder());
            mzBannerView.start();
        }
        // A null list leaves the grid as it was. A non-null list, even an empty one, reinstalls a
        // 4-column layout manager and the adapter, then replaces the data.
        if (gamers!=null){


            CustomGridLayoutManager manager = new CustomGridLayoutManager(getTBaseActivity(), 4,  false);
            gamerRecyclerView.setLayoutManager(manager);
            gamerRecyclerView.setHasFixedSize(false);
            gamerRecyclerView.setAdapter(gamerAdapter);
            gamerAdapter.setNewData(gamers);
            //设置监听, 游戏列表可能有 更多游戏五   效果， 这里单独 设置 判断
            gamerAdapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {

                GameListBean item = (GameListBean) adapter.getItem(position);
                if (item != null) {
                    if (view.getId() == R.id.ig_layout) {

                        // An item whose title equals this literal opens the full game list. Every
                        // other item opens the video list for that game's id and title.
                        if (item!=null&&"更多游戏".equals(item.getTitle())){
                            jumpTo(AllGameListActivity.class);

                        }else {

                            GameLabelListActivity.jumpToGameVideoListActivity(getTBaseActivity(),
                                    item.getId(),item.getTitle());
                        }
                    }
                }

            });

        }
        // Same rule as the game grid: null is skipped, and otherwise a horizontal layout and the
        // adapter are installed and the data replaced.
        if(hotCommentUser!=null ){


            CustomLinearLayoutManager manager = new CustomLinearLayoutManager(getTBaseActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            hotCommentRecyclerView.setHasFixedSize(false);
            hotCommentRecyclerView.setLayoutManager(manager);
            hotCommentRecyclerView.setAdapter(hotCommentAdapter);
            hotCommentAdapter.setNewData(hotCommentUser);

            //点击用户进入用户中心
            hotCommentAdapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {


                        CommentUserBean item = (CommentUserBean) adapter.getItem(position);
                        if (item != null) {
                            // Only clicks on the child with this id open the user center, using
                            // the item's user id.
                            if (view.getId() == R.id.idhi_rootyLayout) {
                                UserCenterActivity.jumpTpUserCenterActivity(getTBaseActivity(),item.getUser_id());
                            }
                        }

                    });


        }


    }


    //服务器错误->加载失败处理
    @Override
    public void onErrorHandlerView(boolean isOn) {
        super.onErrorHandlerView(isOn);
        // On a load failure the loader is hidden, the empty image stays hidden and the spinner
        // stops, so the existing data remains visible.
        hidLoadingAnim();
        operatorStatusView(false,false);
    }





    @Override
    public void onNetworkOpen(boolean isWifi) {
        super.onNetworkOpen(isWifi);
        // Any reported reconnection reloads page 1 through the same path as pull-to-refresh.
        onRefresh();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {

        // Resetting to 1 makes the response go through refreshView and replace the list instead of
        // appending.
        pageNumber = 1;
        mPresenter.requestDiscoveryList(pageNumber);

    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {

        // The counter is incremented before the request, so the first load-more after page 1 asks
        // for page 2.
        pageNumber++;
        //加载更多
        mPresenter.requestDiscoveryList(pageNumber);
        operatorStatusView(false,false);


    }

    /**
     * 操作错误页面，加载页 隐藏/显示
     * @param empty
     */
    private void operatorStatusView(boolean empty,boolean isRefresh){

        // Every call turns off load-more on the main adapter before the empty-view and spinner
        // state is applied.
        discoveryAdapter.openLoadMore(false);
        FxLog.e(TAG,"empty ="+empty+" refresh = "+isRefresh);

        int vis = empty?View.VISIBLE:View.GONE;
        //显示
        if(empty){

            // The data list is cleared in place and the adapter notified, so the empty image is
            // not shown over stale rows.
            if (discoveryAdapter.getData()!=null){
                discoveryAdapter.getData().clear();
                discoveryAdapter.notifyDataSetChanged();
            }
        }
        emptyView.setVisibility(vis);

        // Every caller in this class passes false for isRefresh, so this only stops the spinner.
        if (fdSwipeRefreshLayout!=null){
            fdSwipeRefreshLayout.setRefreshing(isRefresh);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mzBannerView!=null){
            // Removes the banner's child views when the fragment's view is torn down. The
            // mzBannerView reference itself is kept.
            mzBannerView.removeAllViews();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the data as loaded so that a later initView skips the first-load request.
        loadedData=true;

        if(mzBannerView!=null){
            // Autoplay follows the fragment lifecycle: paused here and restarted in onResume, once
            // the banner exists.
            mzBannerView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mzBannerView!=null){
            mzBannerView.start();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_discovery;

    }

    /**
     * These sit inside the inflated header, not the fragment layout, so they are found in
     * initHeadView rather than bound. They stay null until that method runs.
     */
    RecyclerView gamerRecyclerView;
    RecyclerView hotCommentRecyclerView;

}
