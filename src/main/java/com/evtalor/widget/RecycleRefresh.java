/*
 * SwipeRefreshLayout that moves the spinner's resting position down when constructed, and declares
 * callbacks for refresh and load-more.
 */
package com.evtalor.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.TypedValue;

public class RecycleRefresh extends SwipeRefreshLayout {

    public interface RecycleRefreshListenner{
        void refresh();
        void loadmore();
    }
    public RecycleRefresh(Context context) {
        // Delegating here makes init run for both constructors.
        this(context,null);
    }

    public RecycleRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The spinner offset runs from 0 to 24dp converted to pixels, for example 72px at density
        // 3; false means the spinner is not scaled.
        setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        24, getResources().getDisplayMetrics()));
    }


}
