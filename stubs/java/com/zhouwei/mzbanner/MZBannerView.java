/*
 * Shows the caller's items as pages of a full-size ViewPager, with one indicator dot per page
 * along the bottom, and turns the page with a posted runnable every mDelayedTime milliseconds
 * while running. Dragging cancels the pending turn, and settling back to idle posts it again.
 * setPages should come before start, because start posts nothing when there are fewer than two
 * pages.
 */
package com.zhouwei.mzbanner;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement of MZBannerView (the library is served by no registry): banner pages in a ViewPager
 * that turns to the next page every delay while started (from the last back to the first), a row
 * of indicator dots with the caller's drawables, and page click and page change listeners. It reads
 * no layout attributes. Only the members the app calls are here.
 */
public class MZBannerView extends FrameLayout {

    /** Receives a tap on a banner page with the page's index in the list given to setPages. */
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorLayout;
    private final List<ImageView> mIndicators = new ArrayList<>();
    private int mIndicatorNormalRes;
    private int mIndicatorSelectedRes;

    private int mDelayedTime = 3000;
    private boolean mRunning = false;
    private BannerPageClickListener mBannerPageClickListener;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            int count = getPageCount();
            if (count > 1) {
                int next = (mViewPager.getCurrentItem() + 1) % count;
                // From the last page this jumps to the first page without animation, whereas the
                // library's banner keeps scrolling forward through a repeated page list to loop.
                mViewPager.setCurrentItem(next, next != 0);
                postDelayed(this, mDelayedTime);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(mIndicatorLayout, indicatorParams);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A page the user drags is not turned under the finger; the turning goes on after.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    removeCallbacks(mLoopRunnable);
                } else if (state == ViewPager.SCROLL_STATE_IDLE && mRunning) {
                    removeCallbacks(mLoopRunnable);
                    postDelayed(mLoopRunnable, mDelayedTime);
                }
            }
        });
    }

    public void setIndicatorRes(@DrawableRes int normalRes, @DrawableRes int selectedRes) {
        this.mIndicatorNormalRes = normalRes;
        this.mIndicatorSelectedRes = selectedRes;
        selectIndicator(mViewPager.getCurrentItem());
    }

    /** Time in milliseconds a page stays before the next one. */
    public void setDelayedTime(int delayedTime) {
        this.mDelayedTime = delayedTime;
    }

    public void setBannerPageClickListener(BannerPageClickListener bannerPageClickListener) {
        this.mBannerPageClickListener = bannerPageClickListener;
    }

    public void addPageChangeLisnter(ViewPager.OnPageChangeListener onPageChangeListener) {
        mViewPager.addOnPageChangeListener(onPageChangeListener);
    }

    /** Shows one page per item, each made and bound by a holder of the creator. */
    public <T> void setPages(List<T> datas, MZHolderCreator<? extends MZViewHolder<T>> creator) {
        final List<T> pages = datas == null ? new ArrayList<T>() : new ArrayList<>(datas);
        mViewPager.setAdapter(new BannerPagerAdapter<>(pages, creator));

        mIndicatorLayout.removeAllViews();
        mIndicators.clear();
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            mIndicatorLayout.addView(dot, params);
            mIndicators.add(dot);
        }
        selectIndicator(mViewPager.getCurrentItem());
    }

    /** Starts turning the pages (if there is more than one). */
    public void start() {
        mRunning = true;
        removeCallbacks(mLoopRunnable);
        if (getPageCount() > 1) {
            postDelayed(mLoopRunnable, mDelayedTime);
        }
    }

    /** Stops turning the pages. */
    public void pause() {
        mRunning = false;
        removeCallbacks(mLoopRunnable);
    }

    private int getPageCount() {
        PagerAdapter adapter = mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < mIndicators.size(); i++) {
            int res = i == position ? mIndicatorSelectedRes : mIndicatorNormalRes;
            if (res != 0) {
                mIndicators.get(i).setImageResource(res);
            }
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private class BannerPagerAdapter<T> extends PagerAdapter {
        private final List<T> pages;
        private final MZHolderCreator<? extends MZViewHolder<T>> creator;

        BannerPagerAdapter(List<T> pages, MZHolderCreator<? extends MZViewHolder<T>> creator) {
            this.pages = pages;
            this.creator = creator;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            MZViewHolder<T> holder = creator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, pages.get(position));
            view.setOnClickListener(v -> {
                if (mBannerPageClickListener != null) {
                    mBannerPageClickListener.onPageClick(v, position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
