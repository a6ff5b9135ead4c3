/*
 * Shows an anchor's video tags in a horizontal strip above a paged two-column grid of videos.
 * Loading always starts with the tags: initView and pull-to-refresh request them, and refreshTags
 * chooses the first tag and asks for page 1 of its videos. pageNum and tagId are shared by every
 * path: a tag tap or refreshTags resets pageNum to 1, load-more raises it before requesting, and
 * onErrorHandlerView lowers it after a later page fails. refreshVideos then replaces the grid or
 * appends to it, depending on pageNum.
 */
package com.evtalor.threebears.ui.main.shares_act.anchorzone.video;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.AnchorTagsAdapter;
import com.evtalor.threebears.adapter.GameVideoAdapter;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomGridLayoutManager;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.model.entity.AnchorVideoTag;
import com.evtalor.threebears.model.entity.VideoListInfoBean;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;
import com.evtalor.threebears.ui.mvp.MVPBaseFragment;

import java.util.List;

public class VideoFragment extends MVPBaseFragment<VideoContract.View, VideoPresenter> implements VideoContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.fav_rv_videoTags)
    RecyclerView favRvVideoTags;
    @BindView(R.id.fav_rv_Videos)
    RecyclerView favRvVideos;
    @BindView(R.id.fav_srl)
    SwipeRefreshLayout favSrl;
    @BindView(R.id.len_rootLayout)
    View emptyView;

    /**
     * Filled from the "anchorId" argument; it stays "" when the fragment has no arguments.
     */
    private String anchorId = "";
    private AnchorTagsAdapter anchorTagsAdapter;
    private GameVideoAdapter gameVideoAdapter;
    /**
     * The page most recently requested. refreshVideos reads it to choose between replacing the
     * grid and appending to it, so it must be set before each request goes out.
     */
    private int pageNum = 1;
    /**
     * The id of the tag whose videos are shown; load-more reuses it, and it is "" when no tags
     * came back.
     */
    private String tagId = "";

    /**
     * Stores anchorId under the "anchorId" key, which initBundleData reads back, so the two keys
     * must match.
     */
    public static VideoFragment newInstance(String anchorId) {
        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("anchorId", anchorId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The adapters are created here because initView attaches them to the lists and registers
     * listeners on them.
     */
    @Override
    protected void initBundleData() {
        if (getArguments() != null) {
            anchorId = getArguments().getString("anchorId");
        }
        anchorTagsAdapter = new AnchorTagsAdapter();
        gameVideoAdapter = new GameVideoAdapter();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.frag_anchor_videos;
    }

    @Override
    public void initView() {
        favSrl.setOnRefreshListener(this);
        favSrl.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        favRvVideoTags.setHasFixedSize(false);
        LinearLayoutManager manager = new CustomLinearLayoutManager(getTBaseActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        favRvVideoTags.setLayoutManager(manager);
        favRvVideoTags.setAdapter(anchorTagsAdapter);
        // The page size of 30 must match the size check in refreshVideos, which decides whether
        // more pages are expected.
        gameVideoAdapter.openLoadMore(30, true);
        gameVideoAdapter.setOnLoadMoreListener(this);
        favRvVideos.setHasFixedSize(false);
        favRvVideos.setLayoutManager(new CustomGridLayoutManager(getTBaseActivity(), 2));
        favRvVideos.setAdapter(gameVideoAdapter);
        // A tag tap checks only the tapped tag, then reloads from page 1 for that tag.
        anchorTagsAdapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            AnchorVideoTag tag = (AnchorVideoTag) adapter.getItem(position);

            if (tag != null) {
                //请求
                for (AnchorVideoTag eachTag : anchorTagsAdapter.getData()) {
                    eachTag.setChecked(0);
                }
                // The loop has just set tag to 0 as well, so this always gives 1 - 0 = 1, and a
                // tapped tag is never unchecked.
                tag.setChecked(1 - tag.getChecked());
                anchorTagsAdapter.notifyDataSetChanged();
                pageNum = 1;
                tagId = tag.getId();
                mPresenter.requestVideos(pageNum, anchorId,tagId);
            }
        });
        // Only taps on the igv_rootLayout child open the player with the video's id; taps on any
        // other child view fall through the switch and do nothing.
        gameVideoAdapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            VideoListInfoBean video = (VideoListInfoBean) adapter.getItem(position);

            if (video == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.igv_rootLayout:
                    VideoPlayActivity.jumpToVideoPlayActivity(getTBaseActivity(), video.getId());
                    break;
            }
        });
        // The first load asks only for tags; the videos follow once refreshTags runs.
        mPresenter.requestVideoTags(anchorId);
    }

    /**
     * A refresh reloads the tags rather than the videos, so refreshTags puts tagId back to the
     * first tag.
     */
    @Override
    public void onRefresh() {
        this.pageNum = 1;
        mPresenter.requestVideoTags(anchorId);
    }

    /**
     * The page number rises before the request. If page 3 fails, onErrorHandlerView sets pageNum
     * back to 2, so the next load-more asks for 3 again.
     */
    @Override
    public void onLoadMoreRequested() {
        this.pageNum++;
        mPresenter.requestVideos(pageNum, anchorId, tagId);
    }

    /**
     * Stops the refresh spinner, replaces the tag strip and requests page 1 for the first tag. For
     * example, tags [A, B] give A's id, and a null or empty list gives "".
     */
    @Override
    public void refreshTags(List<AnchorVideoTag> info) {
        favSrl.setRefreshing(false);
        anchorTagsAdapter.setNewData(info);
        pageNum = 1;
        tagId = (info != null && !info.isEmpty()) ? info.get(0).getId() : "";
        mPresenter.requestVideos(pageNum, anchorId, tagId);
    }

    /**
     * Any successful page hides the empty view. Page 1 replaces the grid; a later page is
     * appended, and more pages are expected only when exactly 30 items came back: 30 keeps
     * load-more on, 12 stops it.
     */
    @Override
    public void refreshVideos(List<VideoListInfoBean> info) {
        emptyView.setVisibility(View.GONE);
        if (pageNum == 1) {
            gameVideoAdapter.setNewData(info);
        } else {
            gameVideoAdapter.notifyDataChangedAfterLoadMore(info, info.size() == 30);
        }
    }

    /**
     * isFirstData is true when the tag load failed or when page 1 of the videos failed.
     */
    @Override
    public void onErrorHandlerView(boolean isFirstData) {
        super.onErrorHandlerView(isFirstData);
        favSrl.setRefreshing(false);
        // The empty view is shown only when the first page failed. A later page that failed is
        // asked for again on the next load-more.
        emptyView.setVisibility(isFirstData ? View.VISIBLE : View.GONE);
        if (!isFirstData && pageNum > 1) pageNum--;
    }
}
