/*
 * Shows an anchor's profile page: the anchor id comes from the intent, the presenter fetches the
 * anchor's info, and refreshView then builds four tab fragments and fills the header counts and
 * the subscribe button. Tapping the button sends the opposite status through the presenter; on
 * success onSubscribeStatusSetSuccess updates the kept AnchorBean, restyles the button, moves the
 * subscriber count by one and registers a new click handler. The loading animation starts in
 * initView and is hidden by refreshView or onErrorHandlerView.
 */
package com.evtalor.threebears.ui.main.shares_act.anchorzone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.FragmentAdapter;
import com.evtalor.threebears.model.entity.AnchorBean;
import com.evtalor.threebears.ui.base.BaseFxTvFragment;
import com.evtalor.threebears.ui.main.shares_act.anchorzone.album.AlbumFragment;
import com.evtalor.threebears.ui.main.shares_act.anchorzone.main.MainFragment;
import com.evtalor.threebears.ui.main.shares_act.anchorzone.messageboard.MessageBoardFragment;
import com.evtalor.threebears.ui.main.shares_act.anchorzone.video.VideoFragment;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;
import com.evtalor.threebears.utils.Verifier;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

import java.util.Arrays;
import java.util.LinkedList;

public class AnchorZoneActivity extends MVPBaseActivity<AnchorZoneContract.View, AnchorZonePresenter> implements AnchorZoneContract.View {


    @BindView(R.id.aaz_rb_back)
    View aazRbBack;
    @BindView(R.id.aaz_iv_anchorIcon)
    ImageView aazIvAnchorIcon;
    @BindView(R.id.aaz_tv_anchorName)
    TextView aazTvAnchorName;
    @BindView(R.id.aaz_tv_subscribeNum)
    TextView aazTvSubscribeNum;
    @BindView(R.id.aaz_tv_playNum)
    TextView aazTvPlayNum;
    @BindView(R.id.aaz_tv_browerNum)
    TextView aazTvBrowerNum;
    @BindView(R.id.aaz_tv_videoNum)
    TextView aazTvVideoNum;
    @BindView(R.id.aaz_tv_subscribeBtn)
    TextView aazTvSubscribeBtn;
    @BindView(R.id.aaz_tabLayout)
    TabLayout aazTabLayout;
    @BindView(R.id.aaz_viewPager)
    ViewPager aazViewPager;
    @BindView(R.id.ll_iv_img)
    ImageView llIvImg;


    private FragmentAdapter fragmentAdapter;
    private LinkedList<BaseFxTvFragment> fragmentList;
    private String[] titles;


    /**
     * Latest anchor data, set by refreshView and changed in place by onSubscribeStatusSetSuccess.
     */
    private AnchorBean anchorBean;


    /**
     * Replaced in initIntentData by the intent's "anchorId" extra, which jumpToAnchorZoneActivity
     * always sets.
     */
    private String anchorId = "";

    public static void jumpToAnchorZoneActivity(Context context, String anchorId) {
        Intent intent = new Intent(context, AnchorZoneActivity.class);
        intent.putExtra("anchorId", anchorId);
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData() {

        if (getIntent() != null) {
            anchorId = getIntent().getStringExtra("anchorId");
        }

        fragmentList = new LinkedList<>();
        // Tab titles in page order; refreshView pairs them with the four fragments by index.
        titles = new String[]{"主页", "视频", "专辑", "留言板"};

    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.act_anchor_zone);
    }

    @Override
    protected void initView() {
        hiddenTitleBar();
        aazRbBack.setOnClickListener((v) -> {
            finish();
        });

        // Tabs take their labels from the pager's adapter, which is only set later in refreshView.
        aazTabLayout.setupWithViewPager(aazViewPager);
        aazTabLayout.setTabMode(TabLayout.MODE_FIXED);

        showLoadingAnim();
        // The reply lands in refreshView; a failed request goes to handlerHttpError instead.
        mPresenter.requestAnchorInfo(anchorId);
    }


    @Override
    public void refreshView(AnchorBean bean) {

        // The main tab gets the id and intro from the response, while the other three tabs get the
        // id from the intent.
        fragmentList.add(MainFragment.newInstance(bean.getId(), bean.getIntro()));
        fragmentList.add(VideoFragment.newInstance(anchorId));
        fragmentList.add(AlbumFragment.newInstance(anchorId));
        fragmentList.add(MessageBoardFragment.newInstance(anchorId));

        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, Arrays.asList(titles));
        // Keeping every page alive (limit equals the count, 4) stops the pager from destroying and
        // recreating tab fragments as the user switches tabs.
        aazViewPager.setOffscreenPageLimit(fragmentAdapter.getCount());
        aazViewPager.setAdapter(fragmentAdapter);
        aazViewPager.setCurrentItem(0);

        hidLoadingAnim();
        anchorBean = bean;
        ImageLoadUtils.loadRoundHeadImage(this, aazIvAnchorIcon, bean.getImage());


        aazTvAnchorName.setText(bean.getName());
        aazTvSubscribeNum.setText("关注: " + bean.getOrder_num());
        aazTvBrowerNum.setText("访问: " + bean.getVisit_num());
        aazTvPlayNum.setText("播放: " + bean.getPlay_num());
        aazTvVideoNum.setText("视频: " + bean.getVideo_num());


        int subscribeBackground;
        // An order status of "1" shows the subscribed style; any other value shows the
        // unsubscribed one.
        if (Verifier.A_Equals_B("1", bean.getOrder_status())) {
            subscribeBackground = R.drawable.sp_subscribed;
        } else {
            subscribeBackground = R.drawable.sp_unsubscribe;
        }

        aazTvSubscribeBtn.setBackgroundResource(subscribeBackground);
        if (subscribeBackground == R.drawable.sp_subscribed) {
            aazTvSubscribeBtn.setText("已关注");
            aazTvSubscribeBtn.setTextColor(findColorInt(R.color.color_text_default_light));
        } else {
            aazTvSubscribeBtn.setText("+关注");
            aazTvSubscribeBtn.setTextColor(findColorInt(R.color.white));

        }


        // The listener captures subscribeBackground, so it sends the opposite of the state shown
        // when it was registered: "0" when subscribed, "1" when not.
        aazTvSubscribeBtn.setOnClickListener((v) -> {
            if (subscribeBackground == R.drawable.sp_subscribed) {
                mPresenter.setSubscribeStatus(bean.getId(), "0");
            } else {
                mPresenter.setSubscribeStatus(bean.getId(), "1");
            }
        });
    }

    @Override
    public void onSubscribeStatusSetSuccess(String newStatus) {
        // Storing the new status on the bean lets the styling below and later calls see it.
        if (anchorBean != null) anchorBean.setOrder_status(newStatus);
        int subscribeBackground;
        if (Verifier.A_Equals_B("1", anchorBean.getOrder_status())) {
            subscribeBackground = R.drawable.sp_subscribed;
        } else {
            subscribeBackground = R.drawable.sp_unsubscribe;
        }

        aazTvSubscribeBtn.setBackgroundResource(subscribeBackground);
        if (subscribeBackground == R.drawable.sp_subscribed) {
            aazTvSubscribeBtn.setText("已关注");
            aazTvSubscribeBtn.setTextColor(findColorInt(R.color.color_text_default_light));
            // Counts containing 万 are left as they are; a plain integer count moves by one, e.g.
            // "12" becomes "13" on subscribing and back to "12" on unsubscribing.
            if (!anchorBean.getOrder_num().contains("万")) {
                int currentNum = Integer.valueOf(anchorBean.getOrder_num());
                anchorBean.setOrder_num(String.valueOf(currentNum + 1));
                aazTvSubscribeNum.setText("关注: " + anchorBean.getOrder_num());
            }

        } else {
            aazTvSubscribeBtn.setText("+关注");
            aazTvSubscribeBtn.setTextColor(findColorInt(R.color.white));
            if (!anchorBean.getOrder_num().contains("万")) {
                int currentNum = Integer.valueOf(anchorBean.getOrder_num());
                anchorBean.setOrder_num(String.valueOf(currentNum - 1));
                aazTvSubscribeNum.setText("关注: " + anchorBean.getOrder_num());
            }
        }


        // A new listener replaces the old one because the captured style must match the state just
        // shown; the old listener would keep sending the same status.
        aazTvSubscribeBtn.setOnClickListener((v) -> {
            if (subscribeBackground == R.drawable.sp_subscribed) {
                mPresenter.setSubscribeStatus(anchorBean.getId(), "0");
            } else {
                mPresenter.setSubscribeStatus(anchorBean.getId(), "1");
            }
        });
    }

    /**
     * Only hides the loading animation; the presenter reports the error itself before calling
     * this.
     */
    @Override
    public void onErrorHandlerView(boolean isShow) {
        hidLoadingAnim();
    }
}
