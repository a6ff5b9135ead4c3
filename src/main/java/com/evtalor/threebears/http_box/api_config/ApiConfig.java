package com.evtalor.threebears.http_box.api_config;

/**
 * api 的地址
 * <p/>
 * The server's base URL is a setting, read from the system property BASE_URL_PROPERTY (e.g.
 * http://127.0.0.1:8080/, ending with "/"). The API paths are relative to it ("Module/action"),
 * and TbHttpUtils resolves them against it.
 */
public class ApiConfig {

    public static final String BASE_URL_PROPERTY = "threebears.baseUrl";

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY);
    }

    /**
     * The path of one API: module (ApiModel) and action, e.g. "User/login". The same string is the
     * key of the response cache (HttpCacheDb).
     */
    public static String formatUrl(String module, String action) {
        return module + "/" + action;
    }

    /**
     * 获取 uc 的接口 (SignInvalidInterceptor)
     */
    public static String getUcUrl() {
        return getBaseUrl() + formatUrl(ApiModel.BASE, "uc");
    }

    /**
     * 获取 sign 的接口 (SignInvalidInterceptor)
     */
    public static String getSignUrl() {
        return getBaseUrl() + formatUrl(ApiModel.BASE, "sign");
    }

    /**
     * 资讯详情的 H5 页面
     */
    public static String getInformationH5(String newsId) {
        return getBaseUrl() + "h5/news/" + newsId;
    }
}
