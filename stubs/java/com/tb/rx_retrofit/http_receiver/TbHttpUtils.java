package com.tb.rx_retrofit.http_receiver;

import android.os.Handler;
import android.os.Looper;

import com.tb.rx_retrofit.http_excuter.HttpClientFactory;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Replacement of the maker's HTTP library (com.tb.rx_retrofit), which no registry serves, written
 * from its callers. Sends a POST with Retrofit over HttpClientFactory's client and hands the raw
 * answer to the callback on the main thread.
 */
public class TbHttpUtils {

    /** No connection: unknown host, connection refused, no route. */
    public static final int ERROR_NO_CONNECTION = -101;
    /** The server did not answer in time. */
    public static final int ERROR_TIMEOUT = -102;
    /** Any other transport error. */
    public static final int ERROR_OTHER = -104;

    private static String baseUrl;
    private static TbHttpUtils httpApi;

    private final Service service;

    interface Service {
        @FormUrlEncoded
        @POST
        Call<String> postForm(@Url String url, @FieldMap Map<String, Object> fields);

        @POST
        Call<String> postBody(@Url String url, @Body RequestBody body);
    }

    /**
     * Sets the server's base URL (ending with "/"), against which relative request URLs resolve.
     * Called from the application class, after HttpClientFactory.init.
     */
    public static synchronized void init(String url) {
        baseUrl = url;
        httpApi = null;
    }

    public static synchronized TbHttpUtils getHttpApi() {
        if (httpApi == null) {
            if (baseUrl == null) {
                throw new IllegalStateException("TbHttpUtils.init(baseUrl) has not run");
            }
            httpApi = new TbHttpUtils(baseUrl);
        }
        return httpApi;
    }

    private TbHttpUtils(String url) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        service = new Retrofit.Builder()
                .baseUrl(url)
                .client(HttpClientFactory.getOkHttpClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(Service.class);
    }

    /**
     * POSTs the params as an application/x-www-form-urlencoded form.
     */
    public void postFormData(String url, Map<String, Object> params, HttpCallback callback) {
        callback.onStart();
        service.postForm(url, params).enqueue(new Relay(callback));
    }

    /**
     * POSTs the body as it is (e.g. a multipart form).
     */
    public void postRequestBody(String url, RequestBody body, HttpCallback callback) {
        callback.onStart();
        service.postBody(url, body).enqueue(new Relay(callback));
    }

    /**
     * Runs on the main thread (Retrofit's callback executor above).
     */
    private static class Relay implements Callback<String> {
        private final HttpCallback callback;

        Relay(HttpCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            try {
                callback.onResponse(response);
            } finally {
                callback.onFinish();
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            try {
                callback.onFailure(errorCode(t), t.getMessage() != null ? t.getMessage() : t.toString());
            } finally {
                callback.onFinish();
            }
        }

        private static int errorCode(Throwable t) {
            if (t instanceof SocketTimeoutException) {
                return ERROR_TIMEOUT;
            }
            if (t instanceof UnknownHostException || t instanceof ConnectException
                    || t instanceof NoRouteToHostException) {
                return ERROR_NO_CONNECTION;
            }
            return ERROR_OTHER;
        }
    }
}
