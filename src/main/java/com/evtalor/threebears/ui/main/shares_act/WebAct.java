/*
 * Shows a web page in a WebView under a titled bar. The URL, title and mode come from a "bundle"
 * extra that goWebAct builds. initIntentData stores those values together with the saved uc code
 * and the user uid. initView then sets up the WebView, registers a JavaScript bridge named
 * "mobileObj", adds uc and uid as query parameters in the TYPE_ADD_UC_UID mode, and loads the
 * page. Scripts on the page can call the bridge with JSON whose type field picks either a
 * game-label video list or the video player.
 */
package com.evtalor.threebears.ui.main.shares_act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.H5BridgeModel;
import com.evtalor.threebears.ui.base.BaseFxTvActivity;
import com.evtalor.threebears.ui.main.shares_act.gamelabel.GameLabelListActivity;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;
import com.evtalor.threebears.utils.FxLog;
import com.evtalor.threebears.utils.SPUtils;
import com.evtalor.threebears.utils.UserDataUtils;
import com.evtalor.threebears.utils.WebViewUtil;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

/**
 * H5加载页
 */
public class WebAct extends BaseFxTvActivity {
    private static final String TAG = "WebAct";
    @BindView(R.id.aw_webView)
    WebView awWebView;
    private String url = "";
    private String title = "";
    private int type;
    private String uc;
    private String uid;
    private Gson gson;

    //常规类型
    public static final int TYPE_NORMAL = 101;
    //添加uc uid参数
    public static final int TYPE_ADD_UC_UID = 102;

    @Override
    protected void initIntentData() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (bundle != null) {
                // Missing keys fall back to "-" for url and title and to TYPE_NORMAL for type.
                // Without a bundle the fields keep their empty strings and type stays 0, which
                // matches neither mode constant, so no parameters are added.
                url = bundle.getString("url", "-");
                title = bundle.getString("title", "-");
                type = bundle.getInt("type", TYPE_NORMAL);
            }
        }
        uc = SPUtils.getString(this, SPUtils.UC_CODE);
        uid = UserDataUtils.getUserUid();
        gson = new Gson();
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.act_web);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (awWebView != null) {
            awWebView = null;
        }
    }

    @Override
    protected void initView() {
        setTitleBarBg(R.drawable.sp_all_page_head);
        setTitleBarTitleTxtColor(R.color.white);
        setNormalTitleBar(true, title);
        WebViewUtil.initTencentWebView(this, awWebView);
        // The bridge is registered before loadUrl so that page scripts can reach it as
        // window.mobileObj.
        awWebView.addJavascriptInterface(new FxH5Js(), "mobileObj");

        // The values are concatenated as they stand. Example: url "x", uc "A" and uid "7" become
        // "x?uc=A&uid=7".
        if (type == TYPE_ADD_UC_UID) {
            url = url + "?uc=" + uc;
            url = url + "&uid=" + uid;
        }
        FxLog.i(TAG, "url = %s", url);
        awWebView.loadUrl(url);
    }

    /**
     * 打开H5页面
     *
     * @param context
     * @param title
     * @param type
     * @param url
     */
    public static void goWebAct(Context context, String title, int type, String url) {
        // The three values go into a nested Bundle under the key "bundle", the same key
        // initIntentData reads back.
        Intent intent = new Intent(context, WebAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putInt("type", type);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    public class FxH5Js {

        @JavascriptInterface
        public void JumpToGameVideoList(String h5Content) {
            FxLog.i(TAG, "h5Content %s", h5Content);
            // The JSON must map onto H5BridgeModel. Type "2" opens the game-label video list with
            // id and title, type "3" opens the video player with id, and any other type does
            // nothing.
            H5BridgeModel h5BridgeModel = gson.fromJson(h5Content, H5BridgeModel.class);

            switch (h5BridgeModel.getType()) {
                case "2":
                    GameLabelListActivity.jumpToGameVideoListActivity(WebAct.this, h5BridgeModel.getId(), h5BridgeModel.getTitle());
                    break;
                case "3":
                    VideoPlayActivity.jumpToVideoPlayActivity(WebAct.this, h5BridgeModel.getId());
                    break;
            }
        }
    }
}
