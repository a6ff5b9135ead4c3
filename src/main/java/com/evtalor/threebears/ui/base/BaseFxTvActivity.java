/*
 * Gives activities a shared loading dialog, a fixed setup order, and a network and settings
 * broadcast hook. When the layout is loaded it gets the dialog, runs initIntentData, createView,
 * view binding and initView in that order, and registers a receiver. On a connectivity change the
 * receiver updates the ApplicationConfig Wi-Fi and mobile flags, calls onNetworkOpen and
 * hideMessageBar when a network is up, and then reports the current player settings through
 * onPlayerSettingChanged. onNetworkOpen and onPlayerSettingChanged are empty hooks for subclasses.
 * onDestroy undoes the receiver, the binding and the dialog.
 */
package com.evtalor.threebears.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtalor.threebears.R;
import com.evtalor.threebears.common.ApplicationConfig;
import com.evtalor.threebears.http_box.loading_dialog.FxHttpDialog;
import com.evtalor.threebears.utils.PhoneUtils;
import com.evtalor.threebears.utils.SPUtils;

public abstract class BaseFxTvActivity extends BaseFragmentSwitcherActivity {

    
    
    /**
     * Created and registered in onLayoutLoaded. onDestroy unregisters it without a check, so the
     * layout must have been loaded before the activity is destroyed.
     */
    private MyNetWorkReceiver myNetWorkReceiver;
    /**
     * Stays null until onLayoutLoaded calls initHttpDialog. showLoadingAnim, hidLoadingAnim and
     * onDestroy all dereference it.
     */
    public   FxHttpDialog BASE_FX_HTTPDIALOG;


    /**
     * The order matters. The dialog comes first so later hooks can show it. Intent data is read
     * before createView builds views. Binding runs after createView so the views exist, and
     * initView runs after binding so bound fields are usable.
     */
    @Override
    public void onLayoutLoaded(Bundle savedInstanceState) {
       //初始化等待框
        initHttpDialog(BaseFxTvActivity.this);
        initIntentData();
        createView(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        setTitleBarDrawable(R.drawable.sp_all_page_head);

        /**
         * 初始化view
         */
        initView();
        // Only CONNECTIVITY_ACTION and the two custom actions match a branch in onReceive. The two
        // Wi-Fi actions are delivered but have no effect.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        //自定义消息通知广播
        filter.addAction("broad_hidemessageBar");
        filter.addAction("broad_player_setting_changed");
        myNetWorkReceiver = new MyNetWorkReceiver();
        registerReceiver(myNetWorkReceiver,filter);
    }


    /**
     * Set only in onLayoutLoaded, which is why onDestroy checks it for null before unbinding.
     */
    private Unbinder unbinder;

    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * 创建Views
     *
     * @param savedInstanceState
     */
    protected abstract void createView(Bundle savedInstanceState);

    /**
     * 初始化intent数据
     */
    protected abstract void initIntentData();

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before the superclass teardown, so no broadcast reaches a
        // half-destroyed activity.
        unregisterReceiver(myNetWorkReceiver);
        super.onDestroy();
        if (unbinder!=null){
            unbinder.unbind();
        }
        BASE_FX_HTTPDIALOG.destrory();
    }

    /**
     * An inner, non-static class, so onReceive can call the activity's hooks and pass the activity
     * as a Context.
     */
    public class MyNetWorkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                //网络状态监听已经开启
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);//获取当前状态信息 wifi信息  最近连接信息等
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();//获取活动网络信息
                // With no active network it counts as disconnected.
                if (networkInfo != null && networkInfo.isConnected()) {
                    // The flag for the matching type is set and the other one cleared. A
                    // connected network of another type sets no flag and calls no
                    // onNetworkOpen, but still hides the message bar.
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        ApplicationConfig.setWifiOpen(true);
                        ApplicationConfig.setMobileNetwork(false);
                        onNetworkOpen(true);
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        ApplicationConfig.setMobileNetwork(true);
                        ApplicationConfig.setWifiOpen(false);
                        onNetworkOpen(false);
                    }
                    //网络已经打开 ，提示失效
                    hideMessageBar();
                } else {
                    // No active network, or one that is not connected, clears both flags. It does
                    // not call onNetworkOpen or hideMessageBar.
                    ApplicationConfig.setWifiOpen(false);
                    ApplicationConfig.setMobileNetwork(false);
                }
                //网络变化，通知播放配置
                onPlayerSettingChanged(PhoneUtils.isWifiConnected(BaseFxTvActivity.this),
                        SPUtils.getMobileNetPlay(BaseFxTvActivity.this),
                        SPUtils.getWifAutoPlay(BaseFxTvActivity.this));
            }else if ("broad_hidemessageBar".equals(intent.getAction())){
                //点击消息提示隐藏提示的回调
                hideMessageBar();
            }else if ("broad_player_setting_changed".equals(intent.getAction())){

                //播放配置更改
                onPlayerSettingChanged(PhoneUtils.isWifiConnected(BaseFxTvActivity.this),
                        SPUtils.getMobileNetPlay(BaseFxTvActivity.this),
                        SPUtils.getWifAutoPlay(BaseFxTvActivity.this));


            }
        }
    }

    /**
     * 监听网络变化，via分发
     * @param isWifi
     */
    public void  onNetworkOpen(boolean isWifi){

    }

    /**
     * 观察WIFI自动播放，和 允许移动网络播放 配置
     * @param wifiConnected
     * @param mobileNetPlay
     * @param wifiAutoPlay
     */
    public void onPlayerSettingChanged(boolean wifiConnected,boolean mobileNetPlay,boolean wifiAutoPlay){

    }

    /**
     * The dialog comes from FxHttpDialog.getINSTANCE with this activity as the context.
     */
    private void initHttpDialog(Context context){

        BASE_FX_HTTPDIALOG = FxHttpDialog.getINSTANCE(context);

    }
    /**
     * The bound limits targets at compile time to subclasses of this activity. Each call starts a
     * new activity with no extras.
     */
    public void jumpTo(Class<? extends BaseFxTvActivity> clazz){
        startActivity(new Intent(this,clazz));
    }

    /**
     * Final so every screen shows its loading dialog the same way. It needs onLayoutLoaded to have
     * run first.
     */
    public final void showLoadingAnim(){
        BASE_FX_HTTPDIALOG.show();
    }

    /**
     * Like showLoadingAnim, this needs onLayoutLoaded to have set BASE_FX_HTTPDIALOG.
     */
    public final void hidLoadingAnim(){
        BASE_FX_HTTPDIALOG.dismiss();
    }


}
