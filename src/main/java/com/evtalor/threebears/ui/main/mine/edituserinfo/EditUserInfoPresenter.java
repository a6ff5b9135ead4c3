/*
 * Uploads a new avatar image and saves single profile fields for the edit-profile screen, and
 * reports each result back to the bound view. setUserIcon puts a bitmap and a JSON envelope into
 * one multipart form, posts it to the image-upload endpoint, and hands the returned image value to
 * the view. setUserInfo posts one key/value change as form data and, on success, tells the view to
 * apply the value it sent. Every callback checks canInvokingAct before touching mView, so the view
 * is only updated when that flag allows it.
 */
package com.evtalor.threebears.ui.main.mine.edituserinfo;

import android.graphics.Bitmap;

import com.evtalor.threebears.common.ApplicationConfig;
import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.request_entity.SetUserInfoReq;
import com.evtalor.threebears.model.response_entity.UploadFileRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.evtalor.threebears.utils.FxLog;
import com.evtalor.threebears.utils.PhoneUtils;
import com.evtalor.threebears.utils.SPUtils;
import com.evtalor.threebears.utils.Utils;
import com.google.gson.JsonObject;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditUserInfoPresenter extends BasePresenterImpl<EditUserInfoContract.View> implements EditUserInfoContract.Presenter {

    public static final String TAG = "EditUserInfoPresenter";

    @Override
    public void setUserIcon(final Bitmap bitmap) {
        FxLog.i(TAG, " 上传文件 %s = " , bitmap.toString());
        // The envelope holds the stored uc code, the app version, a fixed platform and an empty
        // data object. It is sent as the text of a form field named params.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uc", SPUtils.getString(ApplicationConfig.getContext(), SPUtils.UC_CODE));
        jsonObject.addProperty("version", PhoneUtils.getVersion(ApplicationConfig.getContext()));
        jsonObject.addProperty("platform","android");
        jsonObject.add("data",new JsonObject());
        // Keys become form field names for plain values. The bitmap is stored under an empty key
        // because its part is named by the counter below, not by its key.
        Map<String, Object> params = new HashMap<>();
        params.put("params",jsonObject.toString());
        if (bitmap != null) {
            params.put("",bitmap);
        }

        MultipartBody.Builder build = new MultipartBody.Builder();
        build.setType(MultipartBody.FORM);
        // Numbers the file parts in the order the map yields them, so a single bitmap becomes part
        // file0. HashMap has no fixed order, so with several files the numbers need not follow
        // insertion order.
        int i = 0;
        if (params != null) {
            for (String key : params.keySet()) {
                Object object = params.get(key);
                if (object instanceof File) {
                    // File类型
                    File file = (File) object;
                    build.addFormDataPart("file" + i, file.getName(),
                            RequestBody.create(null, file));
                    i++;
                } else if (object instanceof Bitmap) {
                    byte[] bytes = Utils.bitmapToByteArray((Bitmap)object);
                    // The file name is the current time in milliseconds plus .png, so a clock
                    // reading of 123456 gives 123456.png.
                    String icon_name = System.currentTimeMillis()+".png";
                    build.addFormDataPart("file" + i, icon_name,
                            RequestBody.create(null,bytes));
                    i++;
                } else {
                    // 普通参数类型
                    build.addFormDataPart(key, object.toString());
                }
            }
        }

        MultipartBody body = build.build();
        // The response is parsed as UploadFileRes, and the loading dialog stays up from onStart to
        // onFinish.
        TbHttpUtils.getHttpApi().postRequestBody(ApiName.USER_uploadImage, body, new FXHttpResponse<UploadFileRes>(mView.getContext()){
            @Override
            public void onStart() {
                super.onStart();
                if (canInvokingAct) {
                    mView.showHttpDialog();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (canInvokingAct) {
                    mView.cancelHttpDialog();
                }
            }

            @Override
            public void onSuccess(UploadFileRes response) {

                // Only the image value from the response data is passed on to the view.
                if (canInvokingAct)
                    mView.onHeadIconUploadSuccess(response.getData().getImage());
            }

            @Override
            public void onFailure(int errorCode,   String msg) {
                if (canInvokingAct)
                    mView.handlerHttpError(errorCode,msg);
            }
        });
    }

    @Override
    public void setUserInfo(final String key, final String newValue) {

        SetUserInfoReq req;

        // A nickname change uses the one-argument request form, and every other key is sent with
        // both its key and its value.
        if (key.equals(EditUserInfoActivity.KEY_NICKNAME)){
            req = new SetUserInfoReq(newValue);
        }else {
            req = new SetUserInfoReq(key,newValue);
        }

        // RequestFormat.format turns the request object into the form-data body posted to the
        // user-info endpoint.
        TbHttpUtils.getHttpApi().postFormData(ApiName.USER_setUserInfo, RequestFormat.format(req),
                new FXHttpResponse<ResponseFormat>(mView.getContext()) {
                    @Override
                    public void onSuccess(ResponseFormat response) {

                        // The view is updated with the key and value that were sent, not with data
                        // from the response, and only after the server reports success.
                        if (canInvokingAct){
                            mView.showReminder(response.getMessage());
                            mView.updateUserInof(key,newValue);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode,  String msg) {
                        if (canInvokingAct)
                            mView.handlerHttpError(errorCode, msg);
                    }
                });
    }

}
