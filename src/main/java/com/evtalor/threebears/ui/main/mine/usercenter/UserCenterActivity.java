/*
 * Shows a user's profile header and a two-tab pager, and lets the viewer follow or unfollow that
 * user. jumpTpUserCenterActivity puts a type and uid into the Intent, and initIntentData reads
 * them back. initView then either asks UserCenterPresenter for the profile (type 1) or reads a
 * stored UserBean (type 2). Both paths end in refreshView, which builds the tab fragments and
 * calls setUserData to fill the header and wire the follow button. A follow click goes to the
 * presenter, whose success callback onSetFollowStatusSuccess updates the shared userBean and
 * rewires the button for the next toggle.
 */
package com.evtalor.threebears.ui.main.mine.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.FragmentAdapter;
import com.evtalor.threebears.model.entity.UserBean;
import com.evtalor.threebears.ui.base.BaseFxTvFragment;
import com.evtalor.threebears.ui.main.mine.myconcern.MyConcernActivity;
import com.evtalor.threebears.ui.main.mine.myfans.MyFansActivity;
import com.evtalor.threebears.ui.main.mine.usercenter.collect.CollectFragment;
import com.evtalor.threebears.ui.main.mine.usercenter.main.MainFragment;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;
import com.evtalor.threebears.utils.DataModelTranslateUtils;
import com.evtalor.threebears.utils.FxLog;
import com.evtalor.threebears.utils.UserDataUtils;
import com.evtalor.threebears.utils.Verifier;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

import java.util.Arrays;
import java.util.LinkedList;

public class UserCenterActivity extends MVPBaseActivity<UserCenterContract.View, UserCenterPresenter> implements UserCenterContract.View {
    private static final String TAG = "UserCenterActivity";
    @BindView(R.id.auc_iv_userIcon)
    ImageView aucIvUserIcon;
    @BindView(R.id.auc_tv_name)
    TextView aucTvName;
    @BindView(R.id.auc_tv_level)
    TextView aucTvLevel;
    @BindView(R.id.auc_iv_gender)
    ImageView aucIvGender;
    @BindView(R.id.auc_tv_id)
    TextView aucTvId;
    @BindView(R.id.auc_tv_concern)
    TextView aucTvConcern;
    @BindView(R.id.auc_tv_fans)
    TextView aucTvFans;
    @BindView(R.id.auc_tv_praiseSum)
    TextView aucTvPraiseSum;
    @BindView(R.id.auc_user_layout)
    RelativeLayout aucUserLayout;
    @BindView(R.id.auc_tabLayout)
    TabLayout aucTabLayout;
    @BindView(R.id.auc_viewPager)
    ViewPager aucViewPager;
    private LinkedList<BaseFxTvFragment> fragmentList;
    private String[] titles;
    private FragmentAdapter fragmentAdapter;
    /**
     * Selects how the profile is loaded: 1 fetches it by uid, and 2 uses
     * UserDataUtils.getUserBean() and hides the follow button. It is -1 when the Intent lacks the
     * extra, and then initView loads nothing.
     */
    private int type;
    /**
     * Target user id from the Intent; it is also what the fans and concern screens receive,
     * whatever uid the loaded bean carries.
     */
    private String uid;
    @BindView(R.id.auc_title_back)
    RadioButton aucTitleBack;
    @BindView(R.id.auc_title_title)
    RadioButton aucTitleTitle;
    @BindView(R.id.auc_tv_follow)
    TextView aucTvFollow;
    /**
     * Profile currently shown, set in refreshView and mutated by onSetFollowStatusSuccess. The
     * follow listener only exists after refreshView has run, which keeps this non-null when a
     * follow result arrives.
     */
    private UserBean userBean;
    /**
     * 跳转到个人中心
     *
     * @param context
     * @param uid
     */
    public static void jumpTpUserCenterActivity(Context context, String uid) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        // The type is derived from the uid here, so callers only supply the uid.
        intent.putExtra("type", UserDataUtils.getUserCenterType(uid));
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData() {
        if (getIntent() != null) {
            // The default -1 matches neither branch in initView, leaving the header and tabs
            // empty.
            type = getIntent().getIntExtra("type", -1);
            uid = getIntent().getStringExtra("uid");
        }
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.act_user_center);
    }

    @Override
    protected void initView() {
        hiddenTitleBar();
        aucTitleTitle.setText("个人中心");
        //个人中心
        if (type == 1) {
            // Asynchronous: the header and tabs stay empty until the presenter calls refreshView
            // with the server's bean.
            mPresenter.requestUserZone(uid);
        } else if (type == 2) {
            // This path renders immediately without any request.
            userBean = UserDataUtils.getUserBean();
            refreshView(userBean);
        }
    }


    /**
     * Fills the header from userData; the follow button is shown and wired only when type is not
     * 2.
     */
    private void setUserData(UserBean userData) {
        if (type != 2) {
            aucTvFollow.setVisibility(View.VISIBLE);
            int followRes = 0;
            // Only the exact status "1" counts as followed; any other value gets the unsubscribed
            // drawable, the text 关注 and a click action that sends "1".
            if (Verifier.A_Equals_B("1", userData.getFollow_status())) {
                followRes = R.drawable.sp_subscribed;
            } else {
                followRes = R.drawable.sp_unsubscribe;
            }
            final boolean followed = (followRes == R.drawable.sp_subscribed);
            FxLog.i(TAG, "status %s ,followRes: %s", userData.getFollow_status(), followRes);
            aucTvFollow.setBackgroundResource(followRes);
            if (followed) {
                aucTvFollow.setText("已关注");
                aucTvFollow.setTextColor(findColorInt(R.color.color_text_default_light));
            } else {
                aucTvFollow.setText("关注");
                aucTvFollow.setTextColor(findColorInt(R.color.white));
            }
            final int followResFinal = followRes;
            // The listener captures the state at render time: followed sends "0", otherwise "1".
            // Setting a new listener replaces this one, which is how onSetFollowStatusSuccess
            // flips the action after each change.
            aucTvFollow.setOnClickListener(view -> {
                if (followResFinal == R.drawable.sp_subscribed) {
                    mPresenter.setFollowStatus(userData.getUid(), "0");
                } else {
                    mPresenter.setFollowStatus(userData.getUid(), "1");
                }
            });
        } else {
            aucTvFollow.setVisibility(View.GONE);
        }


        ImageLoadUtils.loadRoundHeadImage(this, aucIvUserIcon, userData.getImage());
        aucTvName.setText(userData.getNickname());
        aucTvId.setText("ID:" + userData.getUsername());
        aucTvLevel.setText("lv." + userData.getLevel());
        // The level also picks the badge background through DataModelTranslateUtils.
        aucTvLevel.setBackgroundResource(DataModelTranslateUtils.pickUpUserLevel(userData.getLevel()));
        aucTvFans.setText("粉丝: " + userData.getFans_num());
        aucTvConcern.setText("关注: " + userData.getFollow_num());
        aucTvFans.setOnClickListener(view -> {
            // Uses the uid field from the Intent, not userData.getUid().
            MyFansActivity.jumpToMyFansActivity(this,uid);
        });
        aucTvConcern.setOnClickListener(view->{
            MyConcernActivity.jumpToMyConcernActivity(this,uid);
        });
        // Any sex value that Verifier does not match to "男" shows the other icon.
        if (Verifier.A_Equals_B(userData.getSex(), "男")) {
            aucIvGender.setImageResource(R.mipmap.icon_gender_man);
        } else {
            aucIvGender.setImageResource(R.mipmap.icon_gender_girl);
        }
    }

    /**
     * Only back has an action (it finishes the screen); clicks on the title are ignored.
     */
    @OnClick({R.id.auc_title_back, R.id.auc_title_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.auc_title_back:
                finish();
                break;
            case R.id.auc_title_title:
                break;
        }
    }

    @Override
    public void refreshView(UserBean userData) {
        // Each call replaces the fragment list and adapter, so a repeated call rebuilds both tabs
        // from the new bean.
        userBean = userData;
        fragmentList = new LinkedList<>();
        titles = new String[]{"主页", "收藏"};
        fragmentList.add(MainFragment.newInstance(userData.getUid(), userData.getNickname(), userData.getImage()));
        fragmentList.add(CollectFragment.newInstance(userData));
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, Arrays.asList(titles));
        setUserData(userData);
        // With 2 pages, a limit of 2 keeps both fragments alive when switching tabs instead of
        // recreating them.
        aucViewPager.setOffscreenPageLimit(fragmentAdapter.getCount());
        aucViewPager.setAdapter(fragmentAdapter);
        aucTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Tab labels come from the adapter's titles, in the same order as fragmentList: 主页 first,
        // then 收藏.
        aucTabLayout.setupWithViewPager(aucViewPager);
        aucViewPager.setCurrentItem(0);
    }

    @Override
    public void onErrorHandlerView(boolean isOn) {

    }

    @Override
    public void onSetFollowStatusSuccess(String status) {
        FxLog.i(TAG, "更新 关注后的 status%s ", status);
        // Storing the status keeps userBean in step with what the button now shows.
        userBean.setFollow_status(status);
        int followRes = 0;
        if (Verifier.A_Equals_B("1", userBean.getFollow_status())) {
            followRes = R.drawable.sp_subscribed;
        } else {
            followRes = R.drawable.sp_unsubscribe;
        }
        final boolean followed = (followRes == R.drawable.sp_subscribed);
        FxLog.i(TAG, "status %s ,followRes: %s", userBean.getFollow_status(), followRes);
        aucTvFollow.setBackgroundResource(followRes);
        if (followed) {
            aucTvFollow.setText("已关注");
            aucTvFollow.setTextColor(findColorInt(R.color.color_text_default_light));
        } else {
            aucTvFollow.setText("关注");
            aucTvFollow.setTextColor(findColorInt(R.color.white));
        }
        final int followResFinal = followRes;
        // Unlike the listener in setUserData, this one reads the uid from userBean.
        aucTvFollow.setOnClickListener(view -> {
            if (followResFinal == R.drawable.sp_subscribed) {
                mPresenter.setFollowStatus(userBean.getUid(), "0");
            } else {
                mPresenter.setFollowStatus(userBean.getUid(), "1");
            }
        });
    }

}
