/*
 * Fragment counterpart of the MVP base. In onCreate it creates the presenter from the second type
 * argument and attaches this fragment as its view; in onDestroy it detaches the presenter and
 * unregisters from EventBus. It shares the activity base's HTTP error mapping and message bar
 * routing, and starts activities through the host returned by getTBaseActivity.
 */
package com.evtalor.threebears.ui.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evtalor.threebears.R;
import com.evtalor.threebears.http_box.InterfaceCode;
import com.evtalor.threebears.ui.base.BaseFxTvFragment;
import com.evtalor.threebears.ui.main.user.login.LoginActivity;
import com.evtalor.threebears.utils.FxLog;
import com.rg.function.utils.Common;
import com.rg.ui.baseactivity.TBaseActivity;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

import java.lang.reflect.ParameterizedType;

import org.greenrobot.eventbus.EventBus;

/**
 * 注意:基类是继承BaseFxTvFragment
 */
public abstract class MVPBaseFragment<V extends BaseView, T extends BasePresenterImpl<V>>
        extends BaseFxTvFragment implements BaseView {
    public T mPresenter;
    private static final String TAG = "MVPBaseFragment";
    private int httpCode = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Unlike the activity base, the presenter is built after super.onCreate, so code run
        // inside the base class's first onCreate sees mPresenter as null.
        super.onCreate(savedInstanceState);
        mPresenter = getInstance(this, 1);
        mPresenter.attachView((V) this);
    }

    /**
     * 通过反射实例化第i个泛型参数的类型
     */
    public <T> T getInstance(Object o, int i) {

        try {
            // Same reflection as the activity base: index 1 names the presenter class, which needs
            // an accessible no-arg constructor. The support Fragment.InstantiationException and
            // java.lang.InstantiationException are both caught, and null is returned after any
            // caught failure.
            return ((Class<T>) ((ParameterizedType) o.getClass().getGenericSuperclass()).getActualTypeArguments()[i]).newInstance();
        } catch (Fragment.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Every destroy unregisters this fragment from the default EventBus, after the presenter
        // has been detached.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public TBaseActivity getContext() {
        // Returns the host activity rather than the fragment, because presenters pass this value
        // to request callbacks as the context.
        return getTBaseActivity();
    }

    @Override
    public void showHttpDialog() {
        BASE_FX_HTTPDIALOG.show();
    }

    @Override
    public void cancelHttpDialog() {
        BASE_FX_HTTPDIALOG.dismiss();
    }

    @Override
    public void showReminder(String msg) {
        showReminder(getReminderTopMargin(), msg);
    }

    @Override
    public void showReminder(int topMargin, String msg) {
        // Cleared so that a later tap on this plain reminder does not reuse an earlier error code.
        httpCode = 0;
        showMessageBar(topMargin, msg, getColorInt(R.color.white), getColorInt(R.color.color_reminder_bg), 0);
    }

    @Override
    public void handlerHttpError(int errorNo, String strMsg) {

        // Kept so onMessageBarClick can route a tap; a plain reminder clears it.
        httpCode = errorNo;
        FxLog.e(TAG, "error= " + errorNo + "  message = " + strMsg);
        // Same mapping as the activity base: the network codes and the two login codes show a
        // warning bar and keep httpCode for routing, NODATA_4000 shows nothing, and anything else
        // becomes a plain reminder that resets the code to 0.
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

    /**
     * Leaves httpCode untouched; handlerHttpError relies on this so that a tap on the warning bar
     * can still be routed.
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

    @Override
    public void onMessageBarClick(View view) {
        super.onMessageBarClick(view);

        hideMessageBar();
        // Routes by the code of the bar last shown: the two login codes open LoginActivity,
        // no-connection and timeout open system settings, and any other code only hides the bar.
        switch (httpCode) {
            case InterfaceCode.ERROR_CODE_TWO_MACHINE_LOGIN_1017:
            case InterfaceCode.ERROR_CODE_USER_NOT_LOGIN:
                    Intent intent = new Intent(getTBaseActivity(), LoginActivity.class);
                    getTBaseActivity().startActivity(intent);
                break;

            case TbHttpUtils.ERROR_NO_CONNECTION:
            case TbHttpUtils.ERROR_TIMEOUT:
                Intent settings = new Intent(Settings.ACTION_SETTINGS);
                getTBaseActivity().startActivity(settings);
                break;
        }
    }

    private int getColorInt(@ColorRes int res) {
        return getResources().getColor(res);
    }


    @Override
    public int getReminderTopMargin() {
        return Common.MESSAGEBAR_NORMAL_TOPMARGIN;
    }

    @Override
    public void onErrorHandlerView(boolean isOn) {
    }
}
