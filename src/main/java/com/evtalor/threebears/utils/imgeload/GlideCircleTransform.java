/*
 * Glide transformation that cuts the centred square out of the source and paints it as a circle
 * into a bitmap taken from the pool. getId gives Glide a fixed cache key.
 */
package com.evtalor.threebears.utils.imgeload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 圆形变换：取图片中间的正方形，裁成圆形（头像用）
 */
public class GlideCircleTransform extends BitmapTransformation {

    public GlideCircleTransform(Context context) {
        super(context);
    }

    /**
     * 圆的大小跟着图片的短边走，所以这个参数不影响结果
     */
    public GlideCircleTransform(Context context, int radius) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        // Centring offset: a 400x300 image gives size 300, x 50 and y 0.
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap square = Bitmap.createBitmap(toTransform, x, y, size, size);
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // An empty pool returns null, so a fresh ARGB_8888 bitmap is made.
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps the square's pixels onto the circle, so the edge comes out antialiased
        // instead of clipped.
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        new Canvas(result).drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public String getId() {
        // The key carries no size or radius, so every instance shares one cache entry. That
        // matches the code, since the radius argument is ignored.
        return getClass().getName();
    }
}
