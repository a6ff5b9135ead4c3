/*
 * Offers a two-item chooser, camera or gallery, and launches the matching system intent. The
 * intent goes through the Fragment when one was given, otherwise through the Activity, so the
 * result returns to that component. The host must forward its results to onActivityResult. There,
 * a camera thumbnail is turned into a URI and cropped, and a gallery content URI is shrunk to a
 * bitmap before cropping. A CROP_IMAGE result hands the cropped bitmap to the listener. Only
 * successful results that carry data are acted on.
 */
package com.evtalor.threebears.custom_view.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.evtalor.threebears.common.ApplicationConfig;
import com.evtalor.threebears.utils.FxLog;
import com.evtalor.threebears.utils.Utils;

public class ChoicePictureDialog {

    public interface getCropImgBitmapListener {
        void goToBitmap(Bitmap bitMap);
    }

    /**
     * These request codes tell onActivityResult which step a result belongs to.
     */
    public static int TAKE_FROM_PHOTO = 1994;
    public static int CROP_IMAGE = 1991;
    public static int GET_IMAGE_FROME_PHOTO = 1995;

    private Activity mActivity;
    /**
     * When this is set, results arrive in the fragment's onActivityResult; mActivity is still used
     * to build the dialog and the toasts.
     */
    private Fragment mFragment;
    private AlertDialog mAlertDialog;
    public static final String TAG = "ChoicePictureDialog";

    public ChoicePictureDialog(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public ChoicePictureDialog(Fragment mFragment) {
        this.mFragment = mFragment;
        // The fragment must already be attached here, otherwise mActivity is null and the dialog
        // and toasts cannot be built.
        mActivity = this.mFragment.getActivity();
    }

    public void showDialog() {
        // The chooser is built once and shown again on later calls.
        if (mAlertDialog == null) {
            String[] items = new String[]{"拍照", "相册"};
            mAlertDialog = new AlertDialog.Builder(mActivity)
                    .setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The indexes follow the order of items: 0 is the camera, 1 is the
                            // gallery.
                            switch (which) {
                                case 0:
                                    try {
                                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        if (mFragment == null)
                                            mActivity.startActivityForResult(cameraIntent, TAKE_FROM_PHOTO);
                                        else
                                            mFragment.startActivityForResult(cameraIntent, TAKE_FROM_PHOTO);
                                    } catch (Throwable e) {
                                        // Any failure to launch the camera shows a toast and goes
                                        // through the permission check for CAMERA.
                                        e.printStackTrace();
                                        showToast("无拍照权限");
                                        Utils.checkPermission(mActivity, Manifest.permission.CAMERA, "系统拍照");
                                    }
                                    break;
                                case 1:
                                    Intent intent = new Intent();
                                    intent.setType("image/*");
                                    intent.setAction(Intent.ACTION_GET_CONTENT);
                                    if (mFragment == null)
                                        mActivity.startActivityForResult(intent, GET_IMAGE_FROME_PHOTO);
                                    else
                                        mFragment.startActivityForResult(intent, GET_IMAGE_FROME_PHOTO);
                                    break;
                            }
                        }
                    })
                    .show();
        } else
            mAlertDialog.show();
    }

    public void onActivityResult(Object fragOrActivity, int requestCode, int resultCode, Intent data, getCropImgBitmapListener listener) {
        // A cancelled result or one without data is ignored with no message; the failure toast
        // below is only for OK results with an unknown request code.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == TAKE_FROM_PHOTO) {   //拍照
                // With no output URI given, the camera returns only a small thumbnail in the
                // "data" extra, and that thumbnail is what gets cropped.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                Uri bitmapUri = Utils.getBitmapUri(bitmap);
                if (bitmapUri != null)
                    Utils.cropPhoto(fragOrActivity, bitmapUri);
                else
                    showToast("无法获取图片地址");
            } else if (requestCode == CROP_IMAGE) {//裁剪图
                // The listener is used only in this branch, so callers must pass a non-null one
                // whenever a crop result can arrive.
                listener.goToBitmap(data.getParcelableExtra("data"));
            } else if (requestCode == GET_IMAGE_FROME_PHOTO) {//手机相册
                Uri imageUri = data.getData();
                // Content URIs are decoded with bounds of POST_IMG_MAX_W by POST_IMG_MAX_H, here
                // 600 by 600. If decoding yields null, or the decoded bitmap gets no URI, the
                // original URI is cropped instead.
                if (imageUri.toString().contains("content://")) {
                    Bitmap bitmapToUrl = Utils.getBitmapToUrl(mActivity, imageUri, ApplicationConfig.POST_IMG_MAX_W, ApplicationConfig.POST_IMG_MAX_H);
                    Uri bitmapUri = bitmapToUrl == null ? null : Utils.getBitmapUri(bitmapToUrl);
                    if (bitmapUri != null) {
                        imageUri = bitmapUri;
                    }
                }
                Utils.cropPhoto(fragOrActivity, imageUri);
                FxLog.d(TAG, "bitmap=" + imageUri.toString());
            } else {
                showToast("操作失败");
            }
        }
    }

    private void showToast(String message) {
        // Toasts always use mActivity, even when results are routed through the fragment.
        Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
    }
}
