package com.tb.rx_retrofit.http_excuter;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Replacement of the maker's HTTP library (com.tb.rx_retrofit), which no registry serves, written
 * from its callers. Holds the one OkHttp client of the app: the application sets it up once with
 * its application interceptors, and TbHttpUtils and the interceptors' own calls use it.
 */
public class HttpClientFactory {

    private static final int TIMEOUT_SECONDS = 15;

    private static OkHttpClient okHttpClient;

    /**
     * Builds the client with these application interceptors (each may call chain.proceed more
     * than once). Called once, from the application class.
     */
    public static synchronized void init(Interceptor... interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        okHttpClient = builder.build();
    }

    /**
     * The client set up by init, or one without interceptors if init has not run.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            init();
        }
        return okHttpClient;
    }
}
