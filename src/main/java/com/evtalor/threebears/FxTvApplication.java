package com.evtalor.threebears;

import android.app.Application;

import com.evtalor.threebears.common.ApplicationConfig;
import com.evtalor.threebears.http_box.api_config.ApiConfig;
import com.evtalor.threebears.http_box.interceptor.SignInvalidInterceptor;
import com.tb.rx_retrofit.http_excuter.HttpClientFactory;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

import org.litepal.LitePal;

/**
 * 应用入口: the context every request reads, the local database, and the HTTP client that
 * re-signs a request the server refuses (SignInvalidInterceptor).
 */
public class FxTvApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationConfig.init(this);
        LitePal.initialize(this);
        HttpClientFactory.init(new SignInvalidInterceptor(this, ApiConfig.getUcUrl(), ApiConfig.getSignUrl()));
        TbHttpUtils.init(ApiConfig.getBaseUrl());
    }
}
