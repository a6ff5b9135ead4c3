/*
 * Frame layout that takes over an activity's window content and lets the user drag it right from
 * the left edge. ViewDragHelper decides when to capture and moves the view. DragCallback records
 * the offset, decides on release whether to slide off or back, and finishes the activity once the
 * view's left reaches the width. mSettleTask drives each slide frame by frame, and onLayout keeps
 * the dragged offset across relayouts.
 */
package com.rg.function.customview.swipebaklayout;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 包住整个界面的布局：从左边缘向右拖动界面，松手时拖过三成宽度（或向右甩）就滑出屏幕并关闭Activity，
 * 否则弹回原位。
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * 松手时界面左边超过宽度的这个比例就关闭
     */
    private static final float FINISH_THRESHOLD = 0.3f;

    private final ViewDragHelper mDragHelper;
    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    private int mContentLeft;
    /**
     * 松手或 scrollToFinishActivity 后逐帧把界面滑到终点
     */
    private final Runnable mSettleTask = new Runnable() {
        @Override
        public void run() {
            if (mDragHelper.continueSettling(false)) {
                // continueSettling returns true while the view is still moving, so the task
                // reposts itself for each animation frame until the view arrives.
                ViewCompat.postOnAnimation(SwipeBackLayout.this, this);
            }
        }
    };

    public SwipeBackLayout(Context context) {
        super(context);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        // Only drags that start at the left edge can capture the content.
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * 把Activity窗口里原来的界面移进本布局，再把本布局放回窗口
     */
    public void attachToActivity(Activity activity, int backgroundRes) {
        mActivity = activity;
        // The decor's first child is the whole window content. It must leave the decor before
        // joining this layout, since a view can have only one parent.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        if (backgroundRes != 0) {
            decorChild.setBackgroundResource(backgroundRes);
        }
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    /**
     * 开启或关闭边缘滑动
     */
    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /**
     * 把界面滑出屏幕，滑完后关闭Activity
     */
    public void scrollToFinishActivity() {
        if (mContentView == null) {
            finishActivity();
            return;
        }
        // smoothSlideViewTo returns false when the view is already at the width, and then nothing
        // would move to trigger finishing, so the activity finishes here.
        if (mDragHelper.smoothSlideViewTo(mContentView, getWidth(), 0)) {
            ViewCompat.postOnAnimation(this, mSettleTask);
        } else {
            finishActivity();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnable) {
            return false;
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 重新布局时保持界面拖动到的位置
        if (mContentView != null && mContentLeft != 0) {
            // Layout puts the child back at left 0, so the recorded offset is applied again.
            mContentView.offsetLeftAndRight(mContentLeft);
        }
    }

    private void finishActivity() {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
            // There is no exit animation, since the view has already slid away.
            mActivity.overridePendingTransition(0, 0);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return mEnable && child == mContentView
                    && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // 拖动开始时窗口变透明，才能看见下面的界面
            if (mActivity != null) {
                Utils.convertActivityToTranslucent(mActivity);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the view between 0 and the width, e.g. with width 1080, -20 becomes 0 and 1200
            // becomes 1080.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            // The width check stops a layout of zero width from finishing at left 0.
            if (getWidth() > 0 && left >= getWidth()) {
                finishActivity();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = getWidth();
            // Any rightward fling finishes; otherwise the left edge decides. E.g. width 1080 gives
            // 324, so a release at 400 finishes even while flinging left, and one at 200 returns
            // to 0.
            boolean finish = xvel > 0 || releasedChild.getLeft() > width * FINISH_THRESHOLD;
            // Returns false when the view already rests at the target, and then no frames are
            // posted.
            if (mDragHelper.settleCapturedViewAt(finish ? width : 0, 0)) {
                ViewCompat.postOnAnimation(SwipeBackLayout.this, mSettleTask);
            }
        }
    }
}
