/*
 * Settings screen. It loads the two playback switches from saved preferences, saves each toggle
 * and announces it with a broadcast, shows the app version, and opens web pages for three text
 * rows. Tapping the logout row asks SettingPresenter to clear the stored user data. The presenter
 * answers through onDataCleared, which posts a refresh event and closes the screen.
 */
package com.evtalor.threebears.ui.main.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtalor.threebears.R;
import com.evtalor.threebears.ui.main.mine.MineFragment;
import com.evtalor.threebears.ui.main.shares_act.WebAct;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;
import com.evtalor.threebears.utils.PhoneUtils;
import com.evtalor.threebears.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends MVPBaseActivity<SettingContract.View, SettingPresenter> implements SettingContract.View {


    /**
     * Filled by SettingActivity_ViewBinding. The four text rows also send their clicks to
     * onViewClicked.
     */
    @BindView(R.id.as_logout_current_account)
    TextView asLogoutCurrentAccount;
    @BindView(R.id.as_tv_argment)
    TextView asTvArgment;
    @BindView(R.id.as_tv_AboutUs)
    TextView asTvAboutUs;
    @BindView(R.id.as_tv_disclaimer)
    TextView asTvDisclaimer;
    @BindView(R.id.as_tv_versionName)
    TextView asTvVersionName;
    @BindView(R.id.as_sw_autoPlay)
    Switch asSwAutoPlay;
    @BindView(R.id.as_sw_mobileNetPlay)
    Switch asSwMobileNetPlay;

    /**
     * Defaults that hold only until initIntentData replaces them with the saved values.
     */
    private boolean wifiAutoPlay = true;
    private boolean mobileNetPlay = false;

    @Override
    protected void initIntentData() {
        // initView copies these fields into the switches, so they must be loaded before it runs.
        wifiAutoPlay = SPUtils.getWifAutoPlay(this);
        mobileNetPlay = SPUtils.getMobileNetPlay(this);
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.act_setting);
    }

    @Override
    protected void initView() {
        setNormalTitleBar(true, R.string.setting);
        // Shows the app name, a space, then the string PhoneUtils.getVersion returns.
        asTvVersionName.setText(getResources().getString(R.string.app_name) + " " + PhoneUtils.getVersion(this));
        // The logout row is hidden unless the saved login flag is true.
        if (SPUtils.getBoolean(this, SPUtils.LOGIN_IN)) {
            asLogoutCurrentAccount.setVisibility(View.VISIBLE);
        } else {
            asLogoutCurrentAccount.setVisibility(View.GONE);
        }
        asSwAutoPlay.setChecked(wifiAutoPlay);
        asSwMobileNetPlay.setChecked(mobileNetPlay);

        // Listeners are attached after setChecked, so the initial state set above is neither saved
        // again nor broadcast. Each later toggle is saved before the broadcast goes out.
        asSwAutoPlay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtils.saveBoolean(this, SPUtils.WIFIAUTO_PLAY, isChecked);
            sendSettingBroad();
        });
        asSwMobileNetPlay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtils.saveBoolean(this, SPUtils.MOBILENET_PLAY, isChecked);
            sendSettingBroad();
        });
    }

    /**
     * The broadcast carries only the action, so the new switch values exist only in the saved
     * preferences.
     */
    private void sendSettingBroad() {
        Intent intent = new Intent();
        intent.setAction("broad_player_setting_changed");
        sendBroadcast(intent);
    }

    @Override
    public void onDataCleared() {
        EventBus.getDefault().post(MineFragment.EVENT_REFRESH_LOCAL_USER_DATA_SHOW);
        finish();
    }

    @OnClick({R.id.as_tv_argment, R.id.as_tv_AboutUs, R.id.as_tv_disclaimer, R.id.as_logout_current_account})
    public void onViewClicked(View view) {
        // Each text row opens WebAct in TYPE_NORMAL mode with a fixed title and page address. The
        // logout row starts the clear in the presenter.
        switch (view.getId()) {
            case R.id.as_tv_argment:
                WebAct.goWebAct(this, "用户协议", WebAct.TYPE_NORMAL, "http://www.site.example/sm/yhxy.html");
                break;
            case R.id.as_tv_AboutUs:
                WebAct.goWebAct(this, "关于我们", WebAct.TYPE_NORMAL, "http://www.site.example/sm/gywm.html");
                break;
            case R.id.as_tv_disclaimer:
                WebAct.goWebAct(this, "免责声明", WebAct.TYPE_NORMAL, "http://www.site.example/sm/mzsm.html");
                break;
            case R.id.as_logout_current_account:
                mPresenter.clearAllUserData();
                break;
        }
    }


}
