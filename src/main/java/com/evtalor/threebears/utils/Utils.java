/*
 * Static helpers for the avatar image flow. checkPermission asks for a runtime permission when it
 * is missing. getBitmapUri stores a bitmap in the media store and returns the content uri that
 * cropPhoto can hand to the system crop screen. The square crop comes back through
 * onActivityResult. getBitmapToUrl decodes an image from a uri, downsampled to fit a box, and
 * bitmapToByteArray turns a bitmap into PNG bytes. None of them keeps state.
 */
package com.evtalor.threebears.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.evtalor.threebears.common.ApplicationConfig;
import com.evtalor.threebears.custom_view.dialog.ChoicePictureDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片（头像的拍照、相册、裁剪、上传）和权限
 */
public class Utils {

    private static final String TAG = "Utils";
    /**
     * 请求权限的 requestCode
     */
    private static final int REQUEST_PERMISSION = 1996;
    /**
     * 裁剪结果的边长（px）。裁剪图放在结果 Intent 的 "data" 里传回，不能太大
     */
    private static final int CROP_SIZE = 300;

    private Utils() {
    }

    /**
     * 图片转成 PNG 字节
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect and the bytes hold the full-size
        // image.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * 没有这个权限时向用户申请
     *
     * @param permissionName 权限的说明，如 "系统拍照"
     */
    public static void checkPermission(Activity activity, String permission, String permissionName) {
        // Asks only when the permission is not granted. The user's answer arrives later in the
        // activity's onRequestPermissionsResult under REQUEST_PERMISSION, and this method does not
        // wait for it.
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            FxLog.i(TAG, "request permission %s (%s)", permission, permissionName);
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_PERMISSION);
        }
    }

    /**
     * 把图片存进系统图库，返回它的 content:// 地址（裁剪程序能读到）；存不了时返回 null
     */
    public static Uri getBitmapUri(Bitmap bitmap) {
        try {
            // Title and description are null. insertImage returns null when the store cannot save,
            // and that null is passed on as a null uri.
            String url = MediaStore.Images.Media.insertImage(
                    ApplicationConfig.getContext().getContentResolver(), bitmap, null, null);
            return url == null ? null : Uri.parse(url);
        } catch (RuntimeException e) {
            FxLog.e(TAG, "insertImage failed: " + e);
            return null;
        }
    }

    /**
     * 打开系统裁剪，裁成正方形，结果（"data" 里的 Bitmap）以 ChoicePictureDialog.CROP_IMAGE 回到
     * fragOrActivity 的 onActivityResult
     *
     * @param fragOrActivity support Fragment 或 Activity
     */
    public static void cropPhoto(Object fragOrActivity, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Lets the crop app read a content uri that it does not own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        // An aspect of 1:1 with equal output sides gives a square of CROP_SIZE by CROP_SIZE
        // pixels.
        intent.putExtra("return-data", true);
        // Any other object, null included, starts nothing and raises no error.
        if (fragOrActivity instanceof Fragment) {
            ((Fragment) fragOrActivity).startActivityForResult(intent, ChoicePictureDialog.CROP_IMAGE);
        } else if (fragOrActivity instanceof Activity) {
            ((Activity) fragOrActivity).startActivityForResult(intent, ChoicePictureDialog.CROP_IMAGE);
        }
    }

    /**
     * 按 uri 读图片，缩小（2 的幂）到宽不超过 maxW、高不超过 maxH；读不了时返回 null
     */
    public static Bitmap getBitmapToUrl(Context context, Uri uri, int maxW, int maxH) {
        ContentResolver resolver = context.getContentResolver();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image size without allocating pixels. The stream is
            // then opened again because the first one is used up.
            options.inJustDecodeBounds = true;
            try (InputStream in = resolver.openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sampleSize = 1;
            // Doubles the sample size until the rounded-up size fits both limits. Example: a
            // 4000x3000 image into 1000x1000 tries 1 (4000 wide), then 2 (2000), then 4 (1000 by
            // 750), and stops at 4.
            while ((options.outWidth + sampleSize - 1) / sampleSize > maxW
                    || (options.outHeight + sampleSize - 1) / sampleSize > maxH) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            FxLog.e(TAG, "decode failed: " + e);
            return null;
        }
    }
}
