/*
 * Wraps a request payload, the platform, the app version and the stored uc into one object, and
 * Gson turns it into the value of a single "params" field. format and formatStringMap build the
 * same JSON and differ only in the map type and the optional bitmap entry. Both read the version
 * and uc at call time, so a uc saved later is picked up on the next call. signParams hashes a salt
 * from saltSign, the JSON and a stored sign value; SignInvalidInterceptor calls it after
 * refreshing that stored value.
 */
package com.evtalor.threebears.http_box;

import android.graphics.Bitmap;

import com.evtalor.threebears.common.ApplicationConfig;
import com.evtalor.threebears.common.Keys;
import com.evtalor.threebears.utils.FxLog;
import com.evtalor.threebears.utils.MD5Utils;
import com.evtalor.threebears.utils.PhoneUtils;
import com.evtalor.threebears.utils.SPUtils;
import com.google.gson.Gson;
import com.tb.rx_retrofit.http_presenter.JsonBody;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数的封装类
 */
public class RequestFormat implements JsonBody
{

    //请求参数
    /*
     * data:请求的实体类
     * platform:当前平台(android,ios)
     * version:当前版本号
     * uc:uc值
     */

    private static final String TAG = "RequestFormat";

    /**
     * Key under which every map built here puts the JSON, and the field SignInvalidInterceptor
     * looks for when it re-signs a form body.
     */
    public static final String DATA_KEY = "params";
    public static final String SIGN_KEY = "sign";

    private Object data;
    private String platform;
    private String version;
    private String uc;

    private static final String ENCRYPT_KEY = Keys.ENCRYPT_KEY;//加密字符

    /**
     * 用于json提交的数据类型的请求
     *
     * @param paramData 请求参数
     */
    public static Map<String, Object> format(Object paramData)
    {
        return format(paramData, null);
    }

    /**
     * 网络请求的参数封装
     *
     * @param paramData 请求参数
     * @param bm        上传的文件
     */
    public static Map<String, Object> format(Object paramData, Bitmap bm) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Gson writes the four fields by name (data, platform, version, uc), so renaming a field
        // changes the JSON the server receives.
        RequestFormat request = new RequestFormat(paramData, "android", PhoneUtils.getVersion(ApplicationConfig.getContext()), SPUtils.getString(ApplicationConfig.getContext(), SPUtils.UC_CODE));
        //data 当前的请求实体类
        String json = new Gson().toJson(request);
        FxLog.i(TAG, "请求参数== " + " %s", json);
        params.put(DATA_KEY, json);

        if (null != bm) {
            params.put("", bm);
        }
        return params;
    }

    /**
     * 给提交方自己选择的
     * 请求需要用到的内容
     * 也是实际Params的根节点
     *
     * @param paramData
     * @return
     */
    public static Map<String, String> formatStringMap(Object paramData) {
        Map<String, String> params = new HashMap<String, String>();
        RequestFormat request = new RequestFormat(paramData, "android", PhoneUtils.getVersion(ApplicationConfig.getContext()), SPUtils.getString(ApplicationConfig.getContext(), SPUtils.UC_CODE));
        //data 当前的请求实体类
        String json = new Gson().toJson(request);
        params.put(DATA_KEY, json);
        return params;
    }

    /**
     * 封装参数
     *
     * @param data     请求实体类
     * @param uc       uc码
     * @param version  客户端版本号
     * @param platform 平台
     */
    public RequestFormat(Object data, String platform, String version, String uc)
    {
        this.data = data;
        this.platform = platform;
        this.version = version;
        this.uc = uc;
    }

    public Object getData()
    {
        return data;
    }

    public void setData(Object data)
    {
        this.data = data;
    }

    public String getPlatform()
    {
        return platform;
    }

    public void setPlatform(String platform)
    {
        this.platform = platform;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    public String getUc()
    {
        return uc;
    }

    public void setUc(String uc)
    {
        this.uc = uc;
    }

    /**
     * 请求网络数据 :加签名
     *
     * @param params 传入的请求参数
     * @return
     */
    public static String signParams(String params) {
        String pwd = saltSign();
        String sign = SPUtils.getString(ApplicationConfig.getContext(), SPUtils.SIGN_HTTP);
        // Salt, payload and stored sign are joined in that order before hashing. The sign is read
        // from SPUtils, so it must be saved there before this runs; the interceptor saves it in
        // getSign.
        return MD5Utils.get32Md5Value(pwd + params + sign);
    }

    /**
     * 按规则对 ENCRYPT_KEY 进行变换后取MD5
     *
     * @return
     */
    public static String saltSign() {
        // The result depends only on this constant, so every call returns the same value.
        String key1 = ENCRYPT_KEY;
        int key_len = key1.length();
        char[] keychars = key1.toCharArray();
        int m;
        int sm;
        StringBuilder keysb = new StringBuilder();
        // Each character becomes one decimal number. m is the char code at even positions and code
        // - 2i + 19 at odd ones. Then sm = (m XOR i%3) >> 3, which is shifted left by 2 when i%3
        // is 0 and otherwise XORed back with m. For i=1 and code 100: m=117, 117^1=116, >>3 gives
        // 14, 117^14=123, so "123" is appended. The numbers are joined without separators and then
        // hashed.
        for (int i = 0; i < key_len; i++) {
            if (i % 2 == 0) {
                m = keychars[i];
            } else {
                m = keychars[i] - i * 2 + 19;
            }
            sm = m ^ (i % 3);
            sm = sm >> 3;
            if (i % 3 == 0) {
                sm = sm << 2;
            } else {
                sm = m ^ sm;
            }
            keysb.append(sm);
        }
        return MD5Utils.get32Md5Value(keysb.toString());
    }

}
