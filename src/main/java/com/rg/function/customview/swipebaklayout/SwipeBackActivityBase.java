package com.rg.function.customview.swipebaklayout;

/**
 * 可滑动返回的Activity需要提供的方法
 */
public interface SwipeBackActivityBase {

    /**
     * @return 包住整个界面的滑动返回布局
     */
    SwipeBackLayout getSwipeBackLayout();

    /**
     * 开启或关闭边缘滑动返回
     */
    void setSwipeBackEnable(boolean enable);

    /**
     * 界面滑出屏幕后关闭Activity
     */
    void scrollToFinishActivity();
}
