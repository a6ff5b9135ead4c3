/*
 * Runs the mine tab. Its header shows either the user's details or login and register buttons,
 * depending on the stored login flag. The top menu is a row of inflated views and the bottom menu
 * is a vertical adapter list. Clicks in both are dispatched on the button key, and some entries
 * require login. User data reaches the view from presenter callbacks and from EventBus string
 * events. The fragment registers with EventBus in initView and unregisters in onDestroyView, and
 * it throttles network refresh events to one every ten seconds.
 */
package com.evtalor.threebears.ui.main.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.MineMultiltemVerticalMenuAdapter;
import com.evtalor.threebears.custom_view.custeom_recycleerview.CustomLinearLayoutManager;
import com.evtalor.threebears.custom_view.custeom_recycleerview.ExpandRecyclerView;
import com.evtalor.threebears.model.entity.UserBean;
import com.evtalor.threebears.model.response_entity.MineMenuListRes;
import com.evtalor.threebears.ui.main.mine.edituserinfo.EditUserInfoActivity;
import com.evtalor.threebears.ui.main.mine.helpfeedback.HelpFeedBackActivity;
import com.evtalor.threebears.ui.main.mine.mine_favorite.Mine_favoriteActivity;
import com.evtalor.threebears.ui.main.mine.passwormanagement.PassworManagementActivity;
import com.evtalor.threebears.ui.main.mine.setting.SettingActivity;
import com.evtalor.threebears.ui.main.mine.taskcenter.TaskCenterActivity;
import com.evtalor.threebears.ui.main.mine.usercenter.UserCenterActivity;
import com.evtalor.threebears.ui.main.mine.visitvideodetailhistoryacitivy.VisitVideoDetailHistoryAcitivyActivity;
import com.evtalor.threebears.ui.main.mine.watchlater.WatchLaterActivity;
import com.evtalor.threebears.ui.main.shares_act.WebAct;
import com.evtalor.threebears.ui.main.user.login.LoginActivity;
import com.evtalor.threebears.ui.main.user.registerstep1.RegisterStep1Activity;
import com.evtalor.threebears.ui.mvp.MVPBaseFragment;
import com.evtalor.threebears.utils.DataModelTranslateUtils;
import com.evtalor.threebears.utils.FxLog;
import com.evtalor.threebears.utils.SPUtils;
import com.evtalor.threebears.utils.UserDataUtils;
import com.evtalor.threebears.utils.Verifier;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment
        extends MVPBaseFragment<MineContract.View, MinePresenter>
        implements MineContract.View {


    private static final String TAG = "MineFragment";
    @BindView(R.id.ll_iv_img)
    ImageView llIvImg;
    @BindView(R.id.fm_rb_scan)
    RadioButton fmRbScan;
    @BindView(R.id.fm_ll_horizontal_container)
    LinearLayout fmLlHorizontalContainer;
    @BindView(R.id.fm_menu_vertical)
    ExpandRecyclerView fmMenuVertical;
    @BindView(R.id.fm_iv_userIcon)
    ImageView fmIvUserIcon;
    @BindView(R.id.fm_tv_name)
    TextView fmTvName;
    @BindView(R.id.fm_iv_gender)
    ImageView fmIvGender;
    @BindView(R.id.fm_tv_id)
    TextView fmTvId;
    @BindView(R.id.fm_tv_level)
    TextView fmTvLevel;
    @BindView(R.id.fm_tv_cookie)
    TextView fmTvCookie;
    @BindView(R.id.fm_tv_bearHand)
    TextView fmTvBearHand;
    @BindView(R.id.fm_tv_charmValue)
    TextView fmTvCharmValue;
    @BindView(R.id.fm_user_layout)
    RelativeLayout fmUserLayout;
    @BindView(R.id.fm_login)
    TextView fmLogin;
    @BindView(R.id.fm_register)
    TextView fmRegister;
    @BindView(R.id.fm_login_register)
    RelativeLayout fmLoginRegister;
    @BindView(R.id.iv_editInformation)
    ImageView ivEditInformation;
    @BindView(R.id.fm_tv_editInformation)
    TextView fmTvEditInformation;
    @BindView(R.id.fm_tv_sign_in)
    TextView fmTvSignIn;//签到

    /**
     * Time in milliseconds of the last refresh started by a network refresh event. Because it
     * starts at 0, the first event always passes the throttle.
     */
    private long lasRefreshTime = 0;

    private MineMultiltemVerticalMenuAdapter verticalMenuAdapter;

    private UserBean userBean;


    /**
     * Event for redrawing the header from locally stored user data, with no request.
     */
    public static final String EVENT_REFRESH_LOCAL_USER_DATA_SHOW = "event_refresh_local_user_data";
    /**
     * Event for reloading user info and menus from the network, subject to the ten-second
     * throttle.
     */
    public static final String EVENT_REFRESH_HTTP_USER_DATA_SHOW = "event_refresh_http_user_data";

    /**
     * Cached login flag used by the menu click handlers. It is read at bundle init, on local
     * refresh events and in refreshUserInfo, while refreshTopLayout reads the stored flag
     * directly.
     */
    private boolean login_in;
    /**
     * Becomes true after the first onPause. After that, initRecyclerView no longer requests user
     * info, so a recreated view relies on events or network recovery for fresh data.
     */
    private boolean loadedData = false;


    @Override
    public void onPause() {
        super.onPause();
        loadedData = true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_mine;
    }

    @Override
    public int getReminderTopMargin() {
        return getResources().getDimensionPixelOffset(R.dimen.tbase_stuatusBar_height);
    }


    @Override
    protected void initBundleData() {
        userBean = UserDataUtils.getUserBean();
        login_in = SPUtils.getBoolean(getContext(), SPUtils.LOGIN_IN);
    }

    private void initRecyclerView() {

        // INVISIBLE rather than GONE, so the button is hidden but still takes up its space in the
        // layout.
        fmRbScan.setVisibility(View.INVISIBLE);

        // 初始化适配器
        verticalMenuAdapter = new MineMultiltemVerticalMenuAdapter();
        verticalMenuAdapter.openLoadMore(false);

        fmMenuVertical.setLayoutManager(new CustomLinearLayoutManager(getTBaseActivity(), false));

        // 设置RecyclerView的属性
        fmMenuVertical.setHasFixedSize(false);
        fmMenuVertical.setAdapter(verticalMenuAdapter);

        // Keys not listed in the switch do nothing. The personal center, password and task center
        // entries show a reminder instead of opening when the cached flag is false.
        verticalMenuAdapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            MineMenuListRes.MenuList.ButtonsBean itemData = (MineMenuListRes.MenuList.ButtonsBean) adapter.getItem(position);
            FxLog.i(TAG, " 点击了 ：" + itemData.getButton());
            if (itemData != null)
                switch (itemData.getButton()) {
                    case "fx_mall":
                        WebAct.goWebAct(
                                getTBaseActivity(), "示例商城", WebAct.TYPE_ADD_UC_UID,
                                "https://api.app.example/h5/fx_mall/index.html");
                        break;

                    case "settings":
                        jumpTo(SettingActivity.class);
                        break;

                    case "personal_center":
                        if (login_in)
                            UserCenterActivity.jumpTpUserCenterActivity(getTBaseActivity(), UserDataUtils.getUserUid());
                        else showReminder("请先登录");
                        break;
                    case "password_management":

                        if (login_in) jumpTo(PassworManagementActivity.class);
                        else showReminder("请先登录");
                        break;
                    case "help_feedback":
                        jumpTo(HelpFeedBackActivity.class);
                        break;

                    case "task_center":
                        if (login_in) jumpTo(TaskCenterActivity.class);
                        else showReminder("请先登录");
                        break;

                    case "game_center":
                        WebAct.goWebAct(
                                getTBaseActivity(), "游戏中心", WebAct.TYPE_ADD_UC_UID,
                                "https://api.app.example/h5/fx_currency/gameCenter.html");

                        break;
                }
        });


        // Only on the first build of the view, before any pause.
        if (!loadedData)
            mPresenter.getUserInfo();

    }

    @Override
    public void initView() {

        // Paired with unregister in onDestroyView. EventBus refuses to register the same object
        // twice, so the pairing is what lets the view be rebuilt safely.
        EventBus.getDefault().register(this);
        fmRbScan.setButtonDrawable(R.mipmap.icon_scan);

        initRecyclerView();

        // Requested on every view init, unlike user info.
        mPresenter.getMenuList();


    }



    /**
     * When the network returns, both are reloaded with no throttle.
     */
    @Override
    public void onNetworkOpen(boolean isWifi) {
        super.onNetworkOpen(isWifi);
        mPresenter.getMenuList();
        mPresenter.getUserInfo();
    }

    /**
     * Runs on the main thread because it touches views. Strings that match neither event constant
     * are logged and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserData(String event) {

        FxLog.i(TAG, "refreshUserData event " + event);
        if (EVENT_REFRESH_LOCAL_USER_DATA_SHOW.equals(event)) {
            userBean = UserDataUtils.getUserBean();
            login_in = SPUtils.getBoolean(getContext(), SPUtils.LOGIN_IN);
            refreshTopLayout(userBean);
        }
        else if (EVENT_REFRESH_HTTP_USER_DATA_SHOW.equals(
                event)) {

            // 判断登陆状态
            if (SPUtils.getBoolean(getContext(), SPUtils.LOGIN_IN)) {
                // For example, with the last refresh at t, an event at t+4s is dropped and one at
                // t+12s reloads and moves the mark to t+12s.
                if (System.currentTimeMillis() - lasRefreshTime > 10000) {
                    lasRefreshTime = System.currentTimeMillis();
                    mPresenter.getUserInfo();
                    mPresenter.getMenuList();
                }
            }


        }


    }

    /**
     * 刷新top 布局
     *
     * @param userBean
     */
    private void refreshTopLayout(UserBean userBean) {
        // Shows the user block or the login and register block according to the stored login flag.
        // A null user while logged in leaves the previous contents and only logs an error.
        hideMessageBar();
        // 判断登陆状态
        if (SPUtils.getBoolean(getContext(), SPUtils.LOGIN_IN)) {
            fmLoginRegister.setVisibility(View.GONE);
            fmUserLayout.setVisibility(View.VISIBLE);
            if (null != userBean) {
                setUserData(userBean);

                //设置签到
                if (userBean.getSign_status().equals("1")) {
                    fmTvSignIn.setText("已签到");
                    fmTvSignIn.setClickable(false);
                    fmTvSignIn.setBackgroundResource(R.drawable.sp_sign_in);
                } else {
                    fmTvSignIn.setText("签到");
                    fmTvSignIn.setClickable(true);
                    fmTvSignIn.setBackgroundResource(R.drawable.sp_sign_no);
                }
            } else FxLog.e(TAG, "收到了刷新用户数据的 EVENT   但是 userBean  = null ");
        }
        else {
            fmUserLayout.setVisibility(View.GONE);
            fmLoginRegister.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The level badge background is chosen from the level value. Only the exact value "男" selects
     * the man icon, and any other value, null included, gets the other icon.
     */
    private void setUserData(UserBean userBean) {
        ImageLoadUtils.loadRoundHeadImage(getContext(), fmIvUserIcon, userBean.getImage());
        fmTvName.setText(userBean.getNickname());
        fmTvId.setText("ID:" + userBean.getUsername());
        fmTvLevel.setText("lv." + userBean.getLevel());

        fmTvLevel.setBackgroundResource(DataModelTranslateUtils.pickUpUserLevel(userBean.getLevel()));
        fmTvCookie.setText("饼干: " + userBean.getCurrency());
        fmTvBearHand.setText("熊掌: " + userBean.getPaw());
        fmTvCharmValue.setText("魅力值: " + userBean.getCharm());
        if (Verifier.A_Equals_B(userBean.getSex(), "男")) {
            fmIvGender.setImageResource(R.mipmap.icon_gender_man);
        }
        else fmIvGender.setImageResource(R.mipmap.icon_gender_girl);
    }

    @OnClick({R.id.fm_tv_editInformation,
               R.id.fm_tv_sign_in,
               R.id.fm_rb_scan,
               R.id.fm_login,
               R.id.fm_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            //进入个人信息编辑界面
            case R.id.fm_tv_editInformation:
                jumpTo(EditUserInfoActivity.class);
                break;
            case R.id.fm_tv_sign_in:
                mPresenter.signIn();
                break;
            case R.id.fm_rb_scan:
                showReminder("开发中。。");
                break;
            case R.id.fm_login:
                jumpTo(LoginActivity.class);
                break;
            case R.id.fm_register:
                // Opens the first registration step in register mode.
                RegisterStep1Activity.jumpToRegisterStep1(getContext(), RegisterStep1Activity.TYPE_REGISTER);
                break;
        }
    }


    /**
     * 把菜单数据添加到 横向的layout
     */
    private void addMenuToLayout(MineMenuListRes.MenuList.ButtonsBean data) {
        // Inflated with no parent, so the root's layout params from the XML are dropped and the
        // params built below are used instead.
        View itemView = LayoutInflater
                .from(getTBaseActivity())
                .inflate(R.layout.item_mine_horizontal_menu, null);

        LinearLayout.LayoutParams contentLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Weight 1 on every item gives each one an equal share of the container along its
        // orientation.
        contentLayoutParams.weight = 1;

        fmLlHorizontalContainer.addView(itemView, contentLayoutParams);
        // The tag carries the menu data, so the click listener reads the item back from the
        // clicked view.
        itemView.setTag(data);

        ImageView image = itemView.findViewById(R.id.imhm_image);
        //圆角图片
        ImageLoadUtils.loadRoundRectImage(getTBaseActivity(), image, data.getIcon());
        TextView imhm_name = itemView.findViewById(R.id.imhm_name);
        imhm_name.setText(data.getTitle());

        itemView.setOnClickListener(v -> {
            MineMenuListRes.MenuList.ButtonsBean menuData = (MineMenuListRes.MenuList.ButtonsBean) v.getTag();
            FxLog.i(TAG, " 点击了 ：" + menuData.getButton());
            // The collection and watch-later entries need the cached login flag. Any key not
            // matched shows a placeholder reminder.
            switch (menuData.getButton()) {
                case "my_collection":
                    if (login_in) jumpTo(Mine_favoriteActivity.class);
                    else showReminder("请先登录");
                    break;
                case "offline_cache":
                    showReminder("程序员小哥哥还在开发中...");
                    break;
                case "watch_later":
                    if (login_in) jumpTo(WatchLaterActivity.class);
                    else showReminder("请先登录");
                    break;
                case "history_record":
                    jumpTo(VisitVideoDetailHistoryAcitivyActivity.class);
                    break;

                default:
                    showReminder("开发中:" + data.getButton());
                    break;
            }
        });
    }

    private void showHorizontalMenus(List<MineMenuListRes.MenuList.ButtonsBean> data) {
        // 加入横向的布局中
        fmLlHorizontalContainer.removeAllViews();
        for (int i = 0; i < data.size(); i++)
            addMenuToLayout(data.get(i));

    }

    @Override
    public void updateTopMenuList(List<MineMenuListRes.MenuList.ButtonsBean> data) {
        FxLog.i(TAG, "updateTopMenuList data.size=" + data.size());

        showHorizontalMenus(data);

    }

    @Override
    public void updateBottomMenuList(List<MineMenuListRes.MenuList.ButtonsBean> data) {
        FxLog.i(TAG, "updateBottomMenuListdata.size=" + data.size());
        // Clearing before the add makes the bottom list show only the new data.
        verticalMenuAdapter.getData().clear();
        verticalMenuAdapter.notifyDataChangedAfterLoadMore(data, false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /** 签到回调 */
    @Override
    public void onSignInSuccess() {
        // Writes status "1" into the saved user so later local refresh events keep the signed
        // state. It then sets the button exactly as refreshTopLayout does for a signed user.
        UserBean savedUser = UserDataUtils.getUserBean();
        savedUser.setSign_status("1");
        UserDataUtils.saveUserData(savedUser);
        fmTvSignIn.setText("已签到");
        fmTvSignIn.setClickable(false);
        fmTvSignIn.setBackgroundResource(R.drawable.sp_sign_in);
    }

    /**
     * 刷新个人信息
     * @param userBean
     */
    @Override
    public void refreshUserInfo(final UserBean userBean) {
        hideMessageBar();

        // Keeps the new user and re-reads the login flag before redrawing, so the click handlers
        // and the header agree.
        this.userBean = userBean;
        login_in = SPUtils.getBoolean(getContext(), SPUtils.LOGIN_IN);
        refreshTopLayout(userBean);
    }




}
