package com.tb.rx_retrofit.http_receiver;

import retrofit2.Response;

/**
 * Replacement of the maker's HTTP library (com.tb.rx_retrofit), which no registry serves, written
 * from its callers. What TbHttpUtils tells about one request, each call on the main thread:
 * onStart before it is sent, then onResponse with the raw answer or onFailure with a transport
 * error (TbHttpUtils.ERROR_*), then onFinish.
 */
public interface HttpCallback {

    void onStart();

    void onResponse(Response<String> response);

    void onFailure(int code, String message);

    void onFinish();
}
