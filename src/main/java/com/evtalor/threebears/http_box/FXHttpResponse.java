package com.evtalor.threebears.http_box;

import android.content.Context;

import com.google.gson.Gson;
import com.tb.rx_retrofit.http_receiver.HttpCallback;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Response;

/**
 * 网络请求的回调
 * <p/>
 * Every caller writes an anonymous subclass, FXHttpResponse&lt;XRes&gt;, so T is read from the
 * subclass. onResponse parses the envelope {code, message, data}: code 2000 gives onSuccess with
 * the whole body as T, any other code gives onFailure(code, message). Transport errors come as
 * onFailure(-101/-102/-104, message).
 */
public abstract class FXHttpResponse<T> implements HttpCallback {

    private final Context context;
    private final Gson gson = new Gson();

    public FXHttpResponse(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onResponse(Response<String> response) {
        String body = response.body();
        if (!response.isSuccessful() || body == null) {
            onFailure(TbHttpUtils.ERROR_OTHER, "HTTP " + response.code());
            return;
        }
        T result;
        try {
            ResponseFormat format = gson.fromJson(body, ResponseFormat.class);
            int code = Integer.parseInt(format.getCode());
            if (code != InterfaceCode.SUCCESS_2000) {
                onFailure(code, format.getMessage());
                return;
            }
            result = gson.fromJson(body, resultType());
        } catch (RuntimeException e) {
            // not the envelope (an error page, a missing code)
            onFailure(TbHttpUtils.ERROR_OTHER, String.valueOf(e.getMessage()));
            return;
        }
        onSuccess(result);
    }

    private Type resultType() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return ResponseFormat.class;
    }

    public abstract void onSuccess(T t);

    @Override
    public abstract void onFailure(int code, String msg);
}
