/*
 * Activity base class that adds swipe-back: onCreate builds the SwipeBackActivityHelper and
 * onPostCreate completes its setup, after which the swipe methods delegate to the helper's
 * SwipeBackLayout.
 */
package com.rg.function.customview.swipebaklayout;

import android.os.Bundle;
import android.view.View;

import solid.ren.skinlibrary.base.SkinBaseActivity;

/**
 * 可滑动返回的Activity
 */
public class SwipeBackActivity extends SkinBaseActivity implements SwipeBackActivityBase {

    private SwipeBackActivityHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //滑动返回
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();
    }

    //滑动返回
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
    }

    //滑动返回，不抛出异常。
    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // Before onCreate assigns mHelper, a view that isn't found simply returns null; after
        // that, the helper is searched as well.
        if (v == null && mHelper != null)
            return mHelper.findViewById(id);
        return v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        // Requires onCreate to have run, because mHelper is null before it.
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }
}
