/*
 * Base activity for MVP screens. On creation it builds the presenter named by the subclass's
 * second type argument, attaches itself as that presenter's view, and detaches in onDestroy. It
 * also implements the shared view calls: a progress dialog and message bars. HTTP errors are
 * mapped to reminders, and the error code is remembered so that tapping the bar can open the login
 * screen or system settings.
 */
package com.evtalor.threebears.ui.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtalor.threebears.R;
import com.evtalor.threebears.http_box.InterfaceCode;
import com.evtalor.threebears.ui.base.BaseFxTvActivity;
import com.evtalor.threebears.ui.main.user.login.LoginActivity;
import com.evtalor.threebears.utils.FxLog;
import com.rg.function.utils.Common;
import com.rg.ui.baseactivity.TBaseActivity;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

import java.lang.reflect.ParameterizedType;

/**
 * Activity基类,结合MVP的模式,封装一些处理
 */
public abstract class MVPBaseActivity<V extends BaseView, T extends BasePresenterImpl<V>>
        extends BaseFxTvActivity implements BaseView {
    private static final String TAG = "MVPBaseActivity";
    public T mPresenter;
    /**
     * Holds the code of the error bar on show: handlerHttpError sets it, a plain reminder clears it,
     * and onMessageBarClick routes on it.
     */
    private int httpCode = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is created and attached before super.onCreate, so it is already set when
        // the base class's creation code runs.
        mPresenter = getInstance(this, 1);
        mPresenter.attachView((V) this);
        super.onCreate(savedInstanceState);


    }


    /**
     * 通过反射实例化第i个泛型参数的类型
     */
    public <T> T getInstance(Object o, int i) {

        try {
            // Reads the i-th type argument of the direct generic superclass and calls its no-arg
            // constructor; for RegisterStep3Activity, index 1 is RegisterStep3Presenter. The
            // concrete class must name the presenter in its own direct superclass; a
            // non-parameterized superclass raises a caught ClassCastException, and null is
            // returned.
            return ((Class<T>) ((ParameterizedType) o.getClass().getGenericSuperclass()).getActualTypeArguments()[i]).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Detaching sets canInvokingAct to false, so HTTP callbacks that arrive later leave
            // this destroyed activity alone.
            mPresenter.detachView();
        }
    }

    @Override
    public void showHttpDialog() {
        BASE_FX_HTTPDIALOG.show();
    }

    @Override
    public void showReminder(int topMargin, String msg) {
        // Reset so that a tap on an ordinary reminder only hides the bar instead of routing by an
        // older error code.
        httpCode = 0;
        showMessageBar(topMargin, msg, findColorInt(R.color.white), findColorInt(R.color.color_reminder_bg), 0);
    }

    @Override
    public void cancelHttpDialog() {
        BASE_FX_HTTPDIALOG.dismiss();
    }

    @Override
    public void showReminder(String msg) {
        showReminder(getReminderTopMargin(), msg);
    }

    /**
     * Unlike the overload that takes an icon, this one keeps httpCode, because handlerHttpError
     * sets the code first and then calls it; clearing the code here would stop the bar tap from
     * routing.
     */
    public void showWarningReminder(String msg) {
        showMessageBar(
                false,
                getReminderTopMargin(),
                msg,
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.color_reminder_bg_warning),
                R.mipmap.icon_title_arrow_rigth_drak);
    }

    public void showWarningReminder(String msg, @DrawableRes int iconRes) {
        httpCode = 0;
        showMessageBar(
                false,
                getReminderTopMargin(),
                msg,
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.color_reminder_bg_warning),
                iconRes);
    }


    @Override
    public void handlerHttpError(int errorNo, String strMsg) {
        // For example, ERROR_TIMEOUT stores the code and shows the network warning, and tapping
        // that bar opens system settings. ERROR_OTHER shows the same warning, but a tap only hides
        // it. NODATA_4000 shows nothing, and the default branch goes through showReminder, which
        // resets httpCode to 0.
        httpCode = errorNo;
        FxLog.e(TAG, "error= " + errorNo + "  message = " + strMsg);
        switch (errorNo) {
            //无网络
            case TbHttpUtils.ERROR_OTHER:
            case TbHttpUtils.ERROR_TIMEOUT:
            case TbHttpUtils.ERROR_NO_CONNECTION:
                showWarningReminder("你的网络有些问题，请稍后再试~");
                break;

            //用户未登录
            case InterfaceCode.ERROR_CODE_USER_NOT_LOGIN:
                showWarningReminder("您还未登录哟~");
                break;
            case InterfaceCode.ERROR_CODE_TWO_MACHINE_LOGIN_1017:
                showWarningReminder(strMsg);
                break;
            case InterfaceCode.NODATA_4000:
                break;

            //全部显示错误信息
            default:
                showReminder(strMsg);
                break;
        }
    }


    @Override
    public void onErrorHandlerView(boolean isOn) {

    }


    /**
     * message bar点击处理
     * 判断处理逻辑
     */
    @Override
    public void onMessageBarClick(View view) {
        super.onMessageBarClick(view);
        // The bar is hidden first; then the code stored by the last shown bar decides where the
        // tap leads, and 0 or an unlisted code just closes it.
        hideMessageBar();
        switch (httpCode) {
            case InterfaceCode.ERROR_CODE_TWO_MACHINE_LOGIN_1017:
            case InterfaceCode.ERROR_CODE_USER_NOT_LOGIN:
                    startActivity(new Intent(this, LoginActivity.class));

                break;

            case TbHttpUtils.ERROR_NO_CONNECTION:
            case TbHttpUtils.ERROR_TIMEOUT:
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
            default:
                break;
        }

    }

    @ColorInt
    public int findColorInt(@ColorRes int res) {
        return getResources().getColor(res);
    }

    @Override
    public TBaseActivity getContext() {
        return this;
    }

    @Override
    public int getReminderTopMargin() {
        return Common.MESSAGEBAR_NORMAL_TOPMARGIN;
    }
}
