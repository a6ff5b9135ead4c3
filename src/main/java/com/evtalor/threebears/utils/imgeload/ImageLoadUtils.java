/*
 * Static helpers that start Glide requests loading a URL string into an ImageView: plain, blurred,
 * with rounded corners or as a circle. The public methods fill in defaults (corner radius, circle
 * parameter, placeholder drawables). The rounded and circle variants then hand off to private
 * workers that choose the Glide request owner from the runtime type of the target. Each request
 * uses one drawable for placeholder, error and fallback, so a loading, failed or null URL all show
 * the same image. No state is kept between calls.
 */
package com.evtalor.threebears.utils.imgeload;

import android.app.Fragment;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.evtalor.threebears.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 此类封装了图片加载方法，
 * 全部静态方法，可以不创建实例直接调用
 */

public class ImageLoadUtils {
    
    private static final int roundPlaceholder = R.mipmap.icon_user_icon_normal; //圆形占位图
    private static final int roundRectPlaceholder = R.mipmap.bg_image_txt_placeholder; //圆角矩形占位图
    /**
     * Corner radius that the three-argument loadRoundRectImage passes on when the caller gives
     * none; it reaches GlideRoundRectTransform unchanged.
     */
    private static final int ROUND_RECT = 4; //默认圆角矩形图片半径
    /**
     * Value that loadRoundHeadImage hands to GlideCircleTransform in the Context and platform
     * Fragment branches.
     */
    private static final int CIRCLE =45; //圆形图片默认参数

    /**
     * 加载直角图片
     *
     * @param context   上下文
     * @param imageView 目标ImageView
     * @param uri       网络图片地址
     */
    public static void loadRightAngleImage(Context context, ImageView imageView, String uri) {
        // asBitmap decodes the result as a still bitmap, so an animated source shows a single
        // frame; no transform is applied, so the corners stay square.
        Glide.with(context)
                .load(uri)
                .asBitmap()
                .placeholder(roundRectPlaceholder)
                .error(roundRectPlaceholder)
                .fallback(roundRectPlaceholder)
                .into(imageView);
    }


    /**
     * 加载模糊图片
     *
     * @param context   上下文
     * @param imageView 目标ImageView
     * @param uri       网络图片地址
     */
    public static void loadBulrImage(Context context, ImageView imageView, String uri) {
        // Unlike the other loaders, this one keeps Glide's default decoding and fades the image
        // in; the blur transformation runs before display with the arguments 5 and 6.
        Glide.with(context).load(uri)
                .crossFade()
                .bitmapTransform(new BlurTransformation(context, 5, 6))
                .placeholder(roundRectPlaceholder)
                .error(roundRectPlaceholder)
                .fallback(roundRectPlaceholder)
                .into(imageView);
    }

    /**
     * 加载圆角矩形的图片
     *
     * @param context   上下文
     * @param imageView 目标ImageView
     * @param uri       网络图片地址
     */
    public static void loadRoundRectImage(Context context, ImageView imageView, String uri) {
        // Only the private Object overload takes five arguments, and because context is a Context,
        // its first branch runs.
        loadRoundRectImage(context, imageView, uri, ROUND_RECT, R.mipmap.bg_image_txt_placeholder);
    }
    /**
     * 加载圆角矩形的图片
     *
     * @param context   上下文
     * @param imageView 目标ImageView
     * @param uri       网络图片地址
     * @param radius    圆角半径
     */
    public static void loadRoundRectImage(Context context, ImageView imageView, String uri, int radius) {
        loadRoundRectImage(context, imageView, uri, radius, R.mipmap.bg_image_txt_placeholder);
    }
    /**
     * 加载用户头像等圆形图片
     *
     * @param target    Context | Fragment | v4.Fragment
     * @param imageView 目标ImageView
     * @param uri       网络图片地址
     */
    public static void loadRoundHeadImage(Object target, ImageView imageView, String uri) {
        // Taking an Object target lets callers pass an Activity, a platform Fragment or a support
        // Fragment.
        loadRoundImage(target, imageView, uri, CIRCLE, R.mipmap.icon_user_icon_normal);
    }

    /**
     * 加载圆角矩形的图片
     *
     * @param target        Context | Fragment | v4.Fragment
     * @param imageView     目标ImageView
     * @param uri           网络图片地址
     * @param radius        圆角半径
     * @param placeholderid 占位图片id
     */
    private static void loadRoundRectImage(Object target, ImageView imageView, String uri, int radius, @DrawableRes int placeholderid) {
        // A Context goes to Glide.with(Context), while a fragment target ties the request to that
        // fragment's lifecycle. If the target matches none of the three types, no request starts
        // and the ImageView keeps its current content.
        if (target instanceof Context) {
            Context ctx = (Context) target;
            Glide.with(ctx)
                    .load(uri)
                    .asBitmap()
                    .placeholder(placeholderid)
                    .fallback(placeholderid)
                    .error(placeholderid)
                    .transform(new GlideRoundRectTransform(ctx, radius))
                    .into(imageView);
        } else if (target instanceof Fragment) {
            // getActivity() supplies the Context for the transform, and it returns null while the
            // fragment is detached.
            Fragment fram = (Fragment) target;
            Glide.with(fram)
                    .load(uri)
                    .asBitmap()
                    .placeholder(placeholderid)
                    .fallback(placeholderid)
                    .error(placeholderid)
                    .transform(new GlideRoundRectTransform(fram.getActivity(), radius))
                    .into(imageView);
        }else if(target instanceof android.support.v4.app.Fragment){
            // A support Fragment supplies its Context through getContext() instead of
            // getActivity().
            android.support.v4.app.Fragment supportFragment=(android.support.v4.app.Fragment)target;
            Glide.with(supportFragment)
                    .load(uri)
                    .asBitmap()
                    .placeholder(placeholderid)
                    .fallback(placeholderid)
                    .error(placeholderid)
                    .transform(new GlideRoundRectTransform(supportFragment.getContext(),radius))
                    .into(imageView);
        }
    }

    /**
     * 加载圆形图片
     *
     * @param target        Context | Fragment | v4.Fragment
     * @param imageView     目标ImageView
     * @param uri           网络图片地址
     * @param radius        圆形变换参数
     * @param placeholderid 占位图片id
     */
    private static void loadRoundImage(Object target, ImageView imageView, String uri, int radius, @DrawableRes int placeholderid) {
        // Same dispatch as loadRoundRectImage but without asBitmap, so Glide picks the decode type
        // before the circle transform.
        if (target instanceof Context) {
            Context ctx = (Context) target;
            Glide.with(ctx)
                    .load(uri)
                    .placeholder(placeholderid)
                    .fallback(placeholderid)
                    .error(placeholderid)
                    .transform(new GlideCircleTransform(ctx, radius))
                    .into(imageView);
        } else if (target instanceof Fragment) {
            Fragment fram = (Fragment) target;
            Glide.with(fram)
                    .load(uri)
                    .placeholder(placeholderid)
                    .fallback(placeholderid)
                    .error(placeholderid)
                    .transform(new GlideCircleTransform(fram.getActivity(), radius))
                    .into(imageView);
        }else if(target instanceof android.support.v4.app.Fragment){
            // In this branch GlideCircleTransform is built from the context alone, so the radius
            // argument is not passed to it.
            android.support.v4.app.Fragment supportFragment=(android.support.v4.app.Fragment)target;
            Glide.with(supportFragment)
                    .load(uri)
                    .placeholder(placeholderid)
                    .fallback(placeholderid)
                    .error(placeholderid)
                    .transform(new GlideCircleTransform(supportFragment.getContext()))
                    .into(imageView);
        }
    }
}
