package com.sollerix.rb.tb_downloadbox.tools;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 下载用的网络工具
 */

public class DownloadHttpUtils {

    private static DownloadHttpUtils INSTANCE;

    private final OkHttpClient downloadOkhttpClient;

    private DownloadHttpUtils() {
        // A plain client, with no app interceptor: a connect or read that stalls ends in a
        // SocketTimeoutException, which the downloaders report as ExceptionNetworkTimeout.
        downloadOkhttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized DownloadHttpUtils getINSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new DownloadHttpUtils();
        }
        return INSTANCE;
    }

    public OkHttpClient getDownloadOkhttpClient() {
        return downloadOkhttpClient;
    }

    /**
     * 是否为 http / https 地址
     */
    public static boolean isHttpUri(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
