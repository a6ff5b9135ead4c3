/*
 * Base for app fragments: subclasses supply a layout and two init hooks, and get loading-dialog,
 * navigation and message-bar helpers that all act through the host Activity. Because binding
 * happens in onCreateView and is dropped in onDestroyView, initView can run again for a recreated
 * view while initBundleData does not. The network and player hooks do nothing here; a host such as
 * MainActivity calls them.
 */
package com.evtalor.threebears.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtalor.threebears.http_box.loading_dialog.FxHttpDialog;
import com.rg.ui.baseactivity.TBaseActivity;

/**
 * Fragment 基类：initBundleData 每个实例只调一次（onCreate），每次建 View 后 ButterKnife 绑定再调 initView，
 * onDestroyView 解绑。等待框和消息条用宿主 Activity 的。
 */
public abstract class BaseFxTvFragment extends Fragment {

    /**
     * 宿主 BaseFxTvActivity 的等待框，建 View 时取
     */
    public FxHttpDialog BASE_FX_HTTPDIALOG;
    /**
     * Set only between onCreateView and onDestroyView; nulled after unbind so a second
     * onDestroyView does not unbind twice, which ButterKnife bindings reject with
     * IllegalStateException.
     */
    private Unbinder unbinder;

    @LayoutRes
    public abstract int getLayoutRes();

    /**
     * 读取参数、建 adapter 等，每个实例只调一次
     */
    protected abstract void initBundleData();

    /**
     * 每次建好 View 并绑定后调用
     */
    public abstract void initView();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBundleData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The dialog is taken only from a BaseFxTvActivity host; under any other host the field
        // stays null, so showLoadingAnim and hidLoadingAnim need such a host and a created view.
        if (getActivity() instanceof BaseFxTvActivity) {
            BASE_FX_HTTPDIALOG = ((BaseFxTvActivity) getActivity()).BASE_FX_HTTPDIALOG;
        }
        View view = inflater.inflate(getLayoutRes(), container, false);
        // Binding happens before the view is returned, so bound fields are set by the time
        // onViewCreated calls initView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public TBaseActivity getTBaseActivity() {
        // Null while detached; a host that is not a TBaseActivity raises ClassCastException here.
        return (TBaseActivity) getActivity();
    }

    public void showLoadingAnim() {
        BASE_FX_HTTPDIALOG.show();
    }

    public void hidLoadingAnim() {
        BASE_FX_HTTPDIALOG.dismiss();
    }

    public void jumpTo(Class<? extends Activity> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    /**
     * 在宿主上显示自动隐藏的消息条，点击交给本 Fragment 的 onMessageBarClick
     */
    public void showMessageBar(int topMargin, String msg, @ColorInt int textColor, @ColorInt int bgColor,
                               @DrawableRes int iconRes) {
        // This overload always auto-hides.
        showMessageBar(true, topMargin, msg, textColor, bgColor, iconRes);
    }

    /**
     * 在宿主上显示消息条，参数同 TBaseActivity.showMessageBar；已离开宿主时不显示
     */
    public void showMessageBar(boolean autoHide, int topMargin, String msg, @ColorInt int textColor,
                               @ColorInt int bgColor, @DrawableRes int iconRes) {
        TBaseActivity activity = getTBaseActivity();
        if (activity == null) {
            return;
        }
        activity.showMessageBar(autoHide, topMargin, msg, textColor, bgColor, iconRes);
        // The listener holds this fragment, so the isAdded check ignores clicks that arrive after
        // it has been detached.
        activity.setMessageBarClickListener(v -> {
            if (isAdded()) {
                onMessageBarClick(v);
            }
        });
    }

    public void hideMessageBar() {
        TBaseActivity activity = getTBaseActivity();
        if (activity != null) {
            activity.hideMessageBar();
        }
    }

    /**
     * 点击了本 Fragment 显示的消息条
     */
    public void onMessageBarClick(View view) {
    }

    /**
     * 网络连上了
     *
     * @param isWifi true 是 wifi，false 是移动网络
     */
    public void onNetworkOpen(boolean isWifi) {
    }

    /**
     * WIFI 自动播放、移动网络播放的设置或网络变了
     */
    public void onPlayerSettingChanged(boolean wifiConnected, boolean mobileNetPlay, boolean wifiAutoPlay) {
    }
}
