package com.evtalor.threebears.utils;

import android.content.Context;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 腾讯 X5 WebView 的设置
 */
public class WebViewUtil {

    private WebViewUtil() {
    }

    /**
     * 打开 JavaScript（H5 页面通过 JS 调用 App）和 DOM 存储，页面按屏幕宽度显示，
     * 链接在本 WebView 里打开（调用方可以再设置自己的 WebViewClient）
     */
    public static void initTencentWebView(Context context, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient());
    }
}
