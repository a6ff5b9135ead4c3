/*
 * A GridLayoutManager whose scrolling can be switched off when it is built. With scrolling off,
 * the grid reports that it cannot scroll either way, so the outer scrolling layout handles drags.
 */
package com.evtalor.threebears.custom_view.custeom_recycleerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可关闭滚动的GridLayoutManager，嵌套在滚动布局中的网格传入false，由外层负责滚动
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    /**
     * Defaults to true, so the two-argument constructor behaves like a plain GridLayoutManager.
     */
    private boolean isScrollEnabled = true;

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CustomGridLayoutManager(Context context, int spanCount, boolean isScrollEnabled) {
        super(context, spanCount);
        this.isScrollEnabled = isScrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // The flag is ANDed with super, so turning it on never adds scrolling along an axis the
        // grid's orientation does not already allow.
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
