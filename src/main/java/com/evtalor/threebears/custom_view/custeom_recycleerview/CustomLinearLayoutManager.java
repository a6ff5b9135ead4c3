/*
 * A LinearLayoutManager whose scrolling can be switched off when it is built, so a nested list
 * leaves drags to the layout that contains it.
 */
package com.evtalor.threebears.custom_view.custeom_recycleerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可关闭滚动的LinearLayoutManager，嵌套在滚动布局中的列表传入false，由外层负责滚动
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    /**
     * Defaults to true; only the two-argument constructor can turn scrolling off.
     */
    private boolean isScrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomLinearLayoutManager(Context context, boolean isScrollEnabled) {
        super(context);
        this.isScrollEnabled = isScrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // ANDed with super, so a vertical list still never scrolls horizontally.
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
