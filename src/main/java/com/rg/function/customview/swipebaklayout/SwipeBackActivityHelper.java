/*
 * Sets an activity up for swipe-back in two steps that must run in order. onActivityCreate reads
 * the theme background, makes the window transparent and builds the layout. onPostCreate then
 * moves the window content into that layout. findViewById and getSwipeBackLayout read the layout
 * and give null until the first step has run.
 */
package com.rg.function.customview.swipebaklayout;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * 把滑动返回布局装进Activity：onCreate里建布局，onPostCreate里把界面移进去
 */
public class SwipeBackActivityHelper {

    private final Activity mActivity;
    private SwipeBackLayout mSwipeBackLayout;
    /**
     * 主题里的窗口背景，移给界面本身，窗口背景改成透明
     */
    private int mBackgroundRes;

    public SwipeBackActivityHelper(Activity activity) {
        mActivity = activity;
    }

    public void onActivityCreate() {
        TypedArray typedArray = mActivity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        // This is 0 when the theme's background is not a resource, e.g. a plain color, and the
        // content then gets no background of its own.
        mBackgroundRes = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        mActivity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mSwipeBackLayout = new SwipeBackLayout(mActivity);
    }

    public void onPostCreate() {
        mSwipeBackLayout.attachToActivity(mActivity, mBackgroundRes);
    }

    public View findViewById(int id) {
        if (mSwipeBackLayout != null) {
            return mSwipeBackLayout.findViewById(id);
        }
        return null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}
