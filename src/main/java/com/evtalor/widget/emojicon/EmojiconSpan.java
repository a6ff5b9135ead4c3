/*
 * Draws one emoji image in place of its text code inside a span. getSize sets the room the line
 * measures, getDrawable loads the image once and sizes it, and draw places it against the
 * baseline. The setters change the image size and offset that later measure and draw calls use.
 */
package com.evtalor.widget.emojicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.style.DynamicDrawableSpan;

/**
 * 把一个表情代码画成图片。占位是size×size的方块，底边在基线上；图片默认填满方块，
 * setWidth/setHeight/setTop可把图片改小并在方块内下移。
 */
public class EmojiconSpan extends DynamicDrawableSpan {

    private final Context mContext;
    private final int mResourceId;
    private final int mSize;
    private int mWidth;
    private int mHeight;
    private int mTop;
    /**
     * Loaded on the first getDrawable and reused; its bounds are reset on every call, so later
     * setWidth and setHeight calls take effect.
     */
    private Drawable mDrawable;

    public EmojiconSpan(Context context, int resourceId, int size) {
        super(ALIGN_BASELINE);
        mContext = context;
        mResourceId = resourceId;
        mSize = size;
        mWidth = size;
        mHeight = size;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public void setTop(int top) {
        mTop = top;
    }

    @Override
    public Drawable getDrawable() {
        if (mDrawable == null) {
            mDrawable = ContextCompat.getDrawable(mContext, mResourceId);
        }
        mDrawable.setBounds(0, 0, mWidth, mHeight);
        return mDrawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // When metrics are asked for, the line holds exactly mSize above the baseline and nothing
        // below it, e.g. size 48 gives ascent and top -48, descent and bottom 0.
        if (fm != null) {
            fm.ascent = -mSize;
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        // The horizontal advance is the image width, not mSize, so setWidth also changes how much
        // room the span takes in the text.
        return mWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // y is the baseline: the box spans y - size .. y, the image starts mTop below its top.
        canvas.translate(x, y - mSize + mTop);
        drawable.draw(canvas);
        canvas.restore();
    }
}
