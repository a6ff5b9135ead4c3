/*
 * OkHttp interceptor that resends a request once when its reply is HTTP 200 with a JSON code of
 * 1001, after refreshing the sign. intercept reads the body and checks it with SignInvaild, then
 * calls getSign, which first calls getUc if no uc is stored. Both make synchronous posts with the
 * shared client and save their results in SPUtils. RequestFormat.signParams reads the sign just
 * saved, so the refresh must finish before the body is rebuilt. Any failure along the way returns
 * the first reply.
 */
package com.evtalor.threebears.http_box.interceptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.evtalor.threebears.common.ApplicationConfig;
import com.evtalor.threebears.http_box.InterfaceCode;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.UserBean;
import com.evtalor.threebears.model.request_entity.UCReq;
import com.evtalor.threebears.model.response_entity.UCRes;
import com.evtalor.threebears.utils.FxLog;
import com.evtalor.threebears.utils.PhoneUtils;
import com.evtalor.threebears.utils.SPUtils;
import com.evtalor.threebears.utils.UserDataUtils;
import com.evtalor.threebears.utils.Verifier;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tb.rx_retrofit.http_excuter.HttpClientFactory;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * okhttp 拦截器 进行(拦截 验证失败 重新获取)
 * <p/>
 * sign 错误   重新获取 sign 后重发请求
 */

public class SignInvalidInterceptor implements Interceptor {

    /**
     * Media type given to every rebuilt response body, whatever the server sent.
     */
    public static final MediaType MEDIATYPE_JSON = MediaType.parse("application/json;charset=utf-8");

    private static final String TAG = "UCInvalidInterceptor";

    /**
     * Held weakly, so the interceptor does not keep the context alive; getUc reads it through
     * get().
     */
    private WeakReference<Context> contextWeakReference;


    private Gson gson;

    private String requestUcUrl;
    private String requestSignUrl;

    public SignInvalidInterceptor(Context context, String requestUcUrl, String requestSignUrl) {
        this.contextWeakReference = new WeakReference<Context>(context);
        this.requestUcUrl = requestUcUrl;
        this.requestSignUrl = requestSignUrl;
        this.gson = new Gson();
    }


    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        // The body can be read only once, so after the string call below every return path wraps
        // responseJson in a new body.
        Response response = chain.proceed(request);

        //返回状态值 status=1001  json 格式
        String responseJson = response.body().string();

        // Only an HTTP 200 reply whose JSON code is 1001 goes on to the refresh; anything else is
        // passed back with the body restored.
        if (response.code() != 200 || !SignInvaild(responseJson))
            return response.newBuilder().body(ResponseBody.create(MEDIATYPE_JSON, responseJson)).build();

        //进行重新获取 sign 如果获取失败 就 返回失败的code
        FxLog.i(TAG, "sign 过期 重新获取sign ");

        // An empty result means the refresh failed, and the first reply is returned.
        String sign = getSign();
        if (TextUtils.isEmpty(sign)) {
            FxLog.i(TAG, "重新 获取 sign  失败 ");
            return response.newBuilder().body(ResponseBody.create(MEDIATYPE_JSON, responseJson)).build();
        }


        Request.Builder requestBuilder = request.newBuilder();

        //添加新的 uc  到之前的请求参数里面
        //新的 请求
        Request newRequest;

        FxLog.i(TAG, "为原始请求参数添加 sign");

        //如果请求头 是  formbody
        if (request.body() instanceof FormBody) {
            //先重新构建formbody
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            FormBody body = (FormBody) request.body();

            //把原来的参数添加到新的构造器，（因为没找到直接添加，所以就new新的）
            for (int i = 0; i < body.size(); i++) {
                String key = body.encodedName(i);
                String value = body.value(i);
                //需要添加签名的就添加 sign  不需要就不添加
                FxLog.i(TAG, "key :" + key + " -- value:" + value);
                // Only the field named params is added to the new builder, so any other form
                // fields are not carried into the retried request.
                if (RequestFormat.DATA_KEY.equals(key)) {

                    //加签名
                    RequestFormat requestFormat = gson.fromJson(value, RequestFormat.class);
                    requestFormat.setUc(SPUtils.getString(ApplicationConfig.getContext(), SPUtils.UC_CODE));
                    String JSONParams = gson.toJson(requestFormat);
                    StringBuilder params = new StringBuilder();
                    params.append(JSONParams);
                    String signParams = RequestFormat.signParams(JSONParams);
                    // The sign goes inside the params value as "&sign=...", not as its own field;
                    // add encodes the whole value, so the server decodes the text that was signed.
                    params.append("&" + "sign=").append(signParams);
                    FxLog.i(TAG, "加持签名后的 数据=%s", params.toString());
                    formBodyBuilder.add(key, params.toString());
                }
            }
            //创建全新的请求
            requestBuilder.method(request.method(), formBodyBuilder.build());
            // newBuilder keeps the URL and headers, and only the method and body are set again.
            newRequest = requestBuilder.build();
        } else {
            // JSON, multipart and bodyless requests are not re-signed and get the first reply
            // back.
            FxLog.i(TAG, "请求类型 不是 FormBody");
            return response.newBuilder().body(ResponseBody.create(MEDIATYPE_JSON, responseJson)).build();
        }


        // The retry goes down the chain once, and its reply is returned as it is without being
        // checked again here.
        return chain.proceed(newRequest);
    }

    /**
     * 获取一个当前可用的sign
     *
     * 重新获取
     */
    private String getSign() {
        //获取 存储的 UC
        String uc = SPUtils.getString(ApplicationConfig.getContext(), SPUtils.UC_CODE);
        //没有就 通过 uc 接口重新获取 (SPUtils gives "null" for a missing key)
        if (TextUtils.isEmpty(uc) || "null".equals(uc))
            uc = getUc();

        // Same shape as RequestFormat with an empty data object, sent without a sign.
        JsonObject ucParams = new JsonObject();
        ucParams.addProperty("uc", uc);
        ucParams.addProperty("version", PhoneUtils.getVersion(ApplicationConfig.getContext()));
        ucParams.addProperty("platform", "android");
        ucParams.add("data", new JsonObject());

        //同步post请求
        Response response = null;
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        formBodyBuilder.add(RequestFormat.DATA_KEY, ucParams.toString());
        Request signRequest = new Request.Builder().url(requestSignUrl).post(formBodyBuilder.build()).build();

        try {
            // This is a blocking call on the interceptor's thread. An IOException leaves response
            // null, and the method then returns an empty sign.
            response = HttpClientFactory.getOkHttpClient().newCall(signRequest).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (null == response) {
            FxLog.i(TAG, "ucResponse = null");
            return "";
        }
        String interNewSign = "";
        if (response.code() == 200) {
            FxLog.i(TAG, "重新获取的sign = 200");
            String signJSON = null;
            try {
                signJSON = response.body().string();
            } catch (IOException e) {
                FxLog.i(TAG, "重新获取的sign = 4");
                e.printStackTrace();
            }

            if (null != signJSON)
                try {
                    JSONObject signJsonObject = new JSONObject(signJSON);
                    // The code is compared as a string. A missing code, data or salt6 field throws
                    // JSONException, which leaves the sign empty.
                    String code = signJsonObject.getString("code");
                    //请求网络成功
                    if ("2000".equals(code)) {
                        // data.salt6 is the new sign; it is saved to SIGN_HTTP, where signParams
                        // reads it.
                        JSONObject interSign = signJsonObject.getJSONObject("data");
                        //返回新的sign
                        interNewSign = interSign.getString("salt6");
                        //重新 返回sign 保存到文件
                        SPUtils.saveString(ApplicationConfig.getContext(), SPUtils.SIGN_HTTP, interNewSign);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            else {
                FxLog.i(TAG, "重新获取的sign 请求失败  7");
            }
        } else {
            FxLog.i(TAG, "重新获取的sign 请求失败  8");
        }
        return interNewSign;
    }

    /**
     * 获取一个当前可用的uc
     * 重新获取
     */
    private String getUc() {
        // Describes the device for the uc service: model, device id, OS release, network type and
        // channel. A user id is added only when one is logged in.
        UCReq ucReq = new UCReq();
        UserBean userBean = UserDataUtils.getUserBean();
        //没有登陆
        if (!Verifier.A_Equals_B(UserDataUtils.NO_USER_ID, userBean.getUser_id()))
            ucReq.setUser_id(userBean.getUser_id());
        ucReq.setName(Build.MODEL);
        ucReq.setDevice_id(PhoneUtils.getDeviceId());
        ucReq.setSys_version(Build.VERSION.RELEASE);
        ucReq.setNet_type(PhoneUtils.getNetType(contextWeakReference.get()));
        ucReq.setChannel_id(PhoneUtils.getChannel());
        ucReq.setIdfa("");
        //获取 通过okhttp 网络请求同步请求  返回code 200
        Response response = null;
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        // formatStringMap gives a single params entry holding the request JSON and whatever uc is
        // stored at that moment.
        Map<String, String> stringStringMap = RequestFormat.formatStringMap(ucReq);
        FxLog.i(TAG, "ucParams = " + gson.toJson(stringStringMap));
        for (Map.Entry<String, String> stringStringEntry : stringStringMap.entrySet()) {

            formBodyBuilder.add(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        Request ucRequest = new Request.Builder().url(requestUcUrl).post(formBodyBuilder.build()).build();

        try {
            response = HttpClientFactory.getOkHttpClient().newCall(ucRequest).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (null == response) {
            FxLog.i(TAG, "ucResponse = null");
            return "";
        }

        // A non-200 reply, an unreadable body or one with no data gives an empty uc, which getSign
        // still sends.
        if (response.code() == 200) {
            FxLog.i(TAG, "重新获取的uc = 200");
            String ucJSON = null;
            try {
                ucJSON = response.body().string();
            } catch (IOException e) {
                FxLog.i(TAG, "重新获取的uc = 4");
                e.printStackTrace();
            }
            //返回新的uc
            String interNewUc;
            if (null != ucJSON) {
                UCRes ucRes = gson.fromJson(ucJSON, UCRes.class);
                // A reply with no data gives an empty uc, which is still saved and overwrites the
                // stored one.
                interNewUc = ucRes.getData() == null ? "" : ucRes.getData().getUc();
                FxLog.i(TAG, "重新获取的uc = " + interNewUc);

                //重新 返回uc 保存到文件
                SPUtils.saveString(contextWeakReference.get(), SPUtils.UC_CODE, interNewUc);
                return interNewUc;
            } else {
                FxLog.i(TAG, "重新获取的uc 请求失败  7");
            }
        } else {
            FxLog.i(TAG, "重新获取的uc 请求失败  8");
            return "";
        }


        return "";
    }

    /**
     * 判断json字符串里面的 code  == 1001
     *
     * @return
     */
    private boolean SignInvaild(String responseJson) {
        // Gson returns null for an empty body, which counts as not invalid. Otherwise only a code
        // equal to the string "1001" counts.
        ResponseFormat strResponseFormat = gson.fromJson(responseJson, ResponseFormat.class);
        if (null == strResponseFormat || !strResponseFormat.getCode().equals(String.valueOf(InterfaceCode.ERROR_CODE_SIGN_ABNORMAL_1001)))
            return false;
        return true;
    }
}
