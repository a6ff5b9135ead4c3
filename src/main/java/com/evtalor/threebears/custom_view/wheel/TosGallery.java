/*
 * Lays out one child per adapter item along one axis and scrolls the view itself so that the item
 * at offset position * mItemSize sits centred. Drags move that offset directly. On release, a
 * fling or snap starts mScroller, and mScrollRunnable applies it each animation frame. settle()
 * then rounds to the nearest item and reports a changed selection. mItemSize is known only after
 * onLayout, so offsets set earlier collapse to 0, and onLayout then restores the selected item's
 * offset.
 */
package com.evtalor.threebears.custom_view.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择滚轮：adapter的每一项排成一列（android:orientation="horizontal"时排成一行），选中项停在正中。
 * 拖动、快速滑动后总是停在最近的一项上，停下时选中项变化则回调OnItemSelectedListener。
 */
public class TosGallery extends ViewGroup {

    /**
     * Same value as android:orientation="vertical"; any other value, horizontal included, makes
     * the wheel run left to right.
     */
    private static final int VERTICAL = 1;

    private static final int SNAP_DURATION = 200;

    private int mOrientation = VERTICAL;
    private BaseAdapter mAdapter;
    /**
     * Index of the centred item; stays 0 when the adapter is empty, because clampPosition never
     * returns below 0.
     */
    private int mSelectedPosition = 0;
    /** Size of one item along the wheel; every item takes the size of the first. */
    private int mItemSize;
    private OnItemSelectedListener mOnItemSelectedListener;

    /**
     * Only its X axis is used, as a one-dimensional offset for either orientation; getOffset and
     * scrollToOffset map it onto scrollX or scrollY.
     */
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private float mDownMotion;
    /**
     * Axis coordinate already applied to the scroll; each move scrolls by the difference from it.
     */
    private float mLastMotion;
    /**
     * Shared by onInterceptTouchEvent and onTouchEvent, so a drag begun over a child carries on
     * once the touch is taken.
     */
    private boolean mIsBeingDragged;

    /**
     * Rebuilds every child on any change or invalidation, which also stops a running scroll.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillChildren();
        }

        @Override
        public void onInvalidated() {
            fillChildren();
        }
    };

    /**
     * Moves the wheel one animation frame at a time while the scroller runs, then settles on the
     * item it stopped at.
     */
    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                scrollToOffset(mScroller.getCurrX());
                postOnAnimation(this);
            } else {
                settle();
            }
        }
    };

    public TosGallery(Context context) {
        this(context, null);
    }

    public TosGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // The array holds just the one attribute, so index 0 is android:orientation; without
            // it the wheel stays vertical.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.orientation});
            mOrientation = typedArray.getInt(0, VERTICAL);
            typedArray.recycle();
        }
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setAdapter(BaseAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        // Reset before filling, so fillChildren's selectPosition(0) sees no change and setting an
        // adapter never fires the listener.
        mSelectedPosition = 0;
        fillChildren();
    }

    public int getSelectedItemPosition() {
        return mSelectedPosition;
    }

    /**
     * Puts the item at the centre at once; the listener hears of it if the selection changed.
     */
    public void setSelection(int position) {
        stopScrolling();
        // With 5 items, setSelection(10) clamps to 4 and scrolls to 4 * mItemSize; before the
        // first layout that is 0, and onLayout later moves to item 4.
        position = clampPosition(position);
        scrollToOffset(position * mItemSize);
        selectPosition(position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * One child per adapter item, in order; the old children are handed back as convert views.
     * A shorter list moves the selection to its last item.
     */
    private void fillChildren() {
        stopScrolling();
        List<View> old = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        removeAllViews();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View convertView = i < old.size() ? old.get(i) : null;
            View child = mAdapter.getView(i, convertView, this);
            addView(child);
        }
        // Clamping must follow the adds, as clampPosition reads getChildCount; shrinking from 5
        // items to 3 with item 4 selected moves the selection to 2 and calls the listener.
        int position = clampPosition(mSelectedPosition);
        scrollToOffset(position * mItemSize);
        selectPosition(position);
    }

    /**
     * Keeps position within 0 to count - 1; with no children count - 1 is -1, which the last step
     * turns into 0.
     */
    private int clampPosition(int position) {
        int count = getChildCount();
        if (position >= count) {
            position = count - 1;
        }
        return position < 0 ? 0 : position;
    }

    /**
     * The listener is called only when the index actually changes.
     */
    private void selectPosition(int position) {
        if (position == mSelectedPosition) {
            return;
        }
        mSelectedPosition = position;
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(this, position);
        }
    }

    private boolean isVertical() {
        return mOrientation == VERTICAL;
    }

    private int getOffset() {
        return isVertical() ? getScrollY() : getScrollX();
    }

    private int getMaxOffset() {
        return Math.max(0, (getChildCount() - 1) * mItemSize);
    }

    private void scrollToOffset(int offset) {
        // Keeps the offset between the first item and the last, so no drag or fling scrolls past
        // either end.
        offset = Math.max(0, Math.min(offset, getMaxOffset()));
        if (isVertical()) {
            scrollTo(0, offset);
        } else {
            scrollTo(offset, 0);
        }
    }

    private float motionOf(MotionEvent ev) {
        return isVertical() ? ev.getY() : ev.getX();
    }

    private void stopScrolling() {
        // Both steps are needed: removing the posted frame stops further moves, and forcing the
        // scroller finished makes isFinished true for the touch and layout checks.
        removeCallbacks(mScrollRunnable);
        mScroller.forceFinished(true);
    }

    /**
     * Scrolls on to the nearest item, or settles at once when already on one.
     */
    private void snap() {
        int offset = getOffset();
        // Rounds to the nearest item: with mItemSize 100, an offset of 260 gives 2.6, rounded to
        // 3, so a 40 pixel scroll to 300.
        int target = mItemSize == 0 ? 0 : Math.round((float) offset / mItemSize) * mItemSize;
        if (target == offset) {
            settle();
            return;
        }
        mScroller.startScroll(offset, 0, target - offset, 0, SNAP_DURATION);
        postOnAnimation(mScrollRunnable);
    }

    /**
     * Flings with the finger's speed; the end point is moved to the nearest item so the wheel
     * stops on one.
     */
    private void fling(int velocity) {
        int offset = getOffset();
        mScroller.fling(offset, 0, velocity, 0, 0, getMaxOffset(), 0, 0);
        if (mItemSize > 0) {
            // The free fling's end is rounded onto an item, e.g. 437 with mItemSize 100 becomes
            // 400, and setFinalX moves the stop point there within the bounds.
            int target = Math.round((float) mScroller.getFinalX() / mItemSize) * mItemSize;
            mScroller.setFinalX(Math.max(0, Math.min(target, getMaxOffset())));
        }
        postOnAnimation(mScrollRunnable);
    }

    private void settle() {
        if (mItemSize > 0) {
            // Rounds and clamps again so the final offset lies exactly on an item; while mItemSize
            // is 0 nothing is selected or reported.
            int position = clampPosition(Math.round((float) getOffset() / mItemSize));
            scrollToOffset(position * mItemSize);
            selectPosition(position);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownMotion = mLastMotion = motionOf(ev);
                // A touch on a moving wheel stops it, so it is taken even before any move.
                mIsBeingDragged = !mScroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(motionOf(ev) - mDownMotion) > mTouchSlop) {
                    mIsBeingDragged = true;
                    // Taking the current coordinate here lets onTouchEvent scroll from where the
                    // drag began, without a jump by the slop distance.
                    mLastMotion = motionOf(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        // Returning true takes the rest of the gesture away from the child under the finger.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);

        float motion = motionOf(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScrolling();
                mDownMotion = mLastMotion = motion;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged && Math.abs(motion - mDownMotion) > mTouchSlop) {
                    mIsBeingDragged = true;
                    // Once dragging, ancestors may no longer intercept, so a scrolling parent
                    // cannot take the gesture away.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mIsBeingDragged) {
                    // The offset moves against the finger: going from 500 to 480 on a vertical
                    // wheel adds 20 to scrollY, so the content follows upward.
                    scrollToOffset(getOffset() + (int) (mLastMotion - motion));
                    mLastMotion = motion;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Velocity in pixels per second, capped at the platform's maximum fling speed.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocity = (int) (isVertical() ? mVelocityTracker.getYVelocity() : mVelocityTracker.getXVelocity());
                if (mIsBeingDragged && Math.abs(velocity) > mMinFlingVelocity) {
                    // The content moves against the finger's offset, so the velocity is negated.
                    fling(-velocity);
                } else {
                    snap();
                }
                endTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture still snaps, so the wheel never rests between two items.
                snap();
                endTouch();
                break;
        }
        return true;
    }

    private void endTouch() {
        mIsBeingDragged = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        int totalWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured with the wheel's own specs; vertically the width is the
            // widest child and the height the sum of all children, plus padding, and resolveSize
            // fits each to its spec.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            totalWidth += child.getMeasuredWidth();
            totalHeight += child.getMeasuredHeight();
        }
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        if (isVertical()) {
            setMeasuredDimension(resolveSize(maxWidth + horizontalPadding, widthMeasureSpec),
                    resolveSize(totalHeight + verticalPadding, heightMeasureSpec));
        } else {
            setMeasuredDimension(resolveSize(totalWidth + horizontalPadding, widthMeasureSpec),
                    resolveSize(maxHeight + verticalPadding, heightMeasureSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            mItemSize = 0;
            return;
        }
        View first = getChildAt(0);
        mItemSize = isVertical() ? first.getMeasuredHeight() : first.getMeasuredWidth();
        int innerWidth = r - l - getPaddingLeft() - getPaddingRight();
        int innerHeight = b - t - getPaddingTop() - getPaddingBottom();
        // Item 0 sits at the centre when the offset is 0; item i is i item sizes further on.
        int start = isVertical()
                ? getPaddingTop() + (innerHeight - mItemSize) / 2
                : getPaddingLeft() + (innerWidth - mItemSize) / 2;
        // With inner height 300 and mItemSize 60, start is top padding + 120, item i's top is
        // start + 60 * i, and an offset of 60 * k brings item k to the centre.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            if (isVertical()) {
                int left = getPaddingLeft() + (innerWidth - width) / 2;
                int top = start + i * mItemSize;
                child.layout(left, top, left + width, top + height);
            } else {
                int left = start + i * mItemSize;
                int top = getPaddingTop() + (innerHeight - height) / 2;
                child.layout(left, top, left + width, top + height);
            }
        }
        // Skipped during a fling, snap or drag, so a relayout then does not jump the wheel back to
        // the old selection.
        if (mScroller.isFinished() && !mIsBeingDragged) {
            scrollToOffset(mSelectedPosition * mItemSize);
        }
    }

    /**
     * Used when addView gets an adapter view without layout params: full size across the axis, own
     * size along it.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return isVertical()
                ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScrolling();
        super.onDetachedFromWindow();
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    /**
     * Called with the new index only when the selection changes, from setSelection, fillChildren
     * or settle.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(TosGallery gallery, int position);
    }
}
