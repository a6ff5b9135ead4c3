/*
 * Password-management screen that shows the logged-in user's username and a password entry.
 * Tapping the entry reads the stored user again to see whether a phone is bound. If one is, it
 * opens RegisterStep1Activity in reset-password mode and closes this screen. If not, a dialog
 * offers to open BindphoneActivity instead. The user record comes from UserDataUtils each time, so
 * a phone bound elsewhere is seen on the next tap.
 */
package com.evtalor.threebears.ui.main.mine.passwormanagement;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.UserBean;
import com.evtalor.threebears.ui.main.user.bindphone.BindphoneActivity;
import com.evtalor.threebears.ui.main.user.registerstep1.RegisterStep1Activity;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;
import com.evtalor.threebears.utils.FxLog;
import com.evtalor.threebears.utils.UserDataUtils;
import com.evtalor.threebears.utils.Verifier;

/**
 * 密码管理
 */
public class PassworManagementActivity extends MVPBaseActivity<PassworManagementContract.View, PassworManagementPresenter> implements PassworManagementContract.View {
    /**
     * Log tag passed to FxLog in onViewClicked.
     */
    private static final String TAG = "PassworManagementActivity";
    @BindView(R.id.apm_fx_pw)
    TextView apmFxPw;
    @BindView(R.id.apm_tv_fxId)
    TextView apmFxID;

    @Override
    protected void initIntentData() {
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.act_password_management);
    }

    @Override
    protected void initView() {
        setNormalTitleBar(true, "密码管理");
        UserBean userBean = UserDataUtils.getUserBean();
        // The username is read once here, so it is not refreshed while the screen stays open.
        apmFxID.setText(userBean.getUsername());
    }


    @OnClick(R.id.apm_fx_pw)
    public void onViewClicked() {
        UserBean userBean = UserDataUtils.getUserBean();
        // Only log whether a phone is bound, not the whole user record
        FxLog.i(TAG, "userBean hasPhone %s =", String.valueOf(Verifier.isNotNUll(userBean.getPhone())));
        if (Verifier.isNotNUll(userBean.getPhone())) {
            //跳转到修改密码第一步
            RegisterStep1Activity.jumpToRegisterStep1(getContext(), RegisterStep1Activity.TYPE_RESET_PASSWORD);
            // Finishing removes this screen from the back stack, so backing out of the reset flow
            // does not return here.
            finish();
        } else {
            //未绑定手机时，提示绑定手机
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.md_dialog);
            builder.setTitle("提示")
                    .setMessage("抱歉~ 您还未绑定手机号，无法修改密码")
                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                    .setPositiveButton("立即绑定", (dialog, which) -> jumpTo(BindphoneActivity.class));
            builder.create().show();
        }
    }

}
