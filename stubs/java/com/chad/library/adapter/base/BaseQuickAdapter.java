package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement of BaseRecyclerViewAdapterHelper 1.x's BaseQuickAdapter (the library is served by no
 * registry): one row layout bound by {@link #convert}, a header layout above the rows, an empty
 * view, a load-more footer and child clicks. Only the members the app calls are here.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** View types of the rows that are not data; item types of the app stay far below them. */
    private static final int HEADER_VIEW = 0x10000111;
    private static final int LOADING_VIEW = 0x10000222;
    private static final int EMPTY_VIEW = 0x10000333;

    /** Context of the RecyclerView, set when a row is created. */
    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;

    private LinearLayout mHeaderLayout;
    private View mEmptyView;

    /** Load-more: the footer shows while enabled, a listener is set and a full page is listed. */
    private boolean mNextLoadEnable = false;
    private int mPageSize = -1;
    private boolean mLoadingMore = false;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private OnRecyclerViewItemChildClickListener<T> mChildClickListener;

    private boolean mOpenAnimation = false;
    private int mLastAnimatedPosition = -1;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * Receives clicks on the child views a row registered with
     * {@link BaseViewHolder#setOnClickListener}; the position is the data index (headers left out).
     */
    public interface OnRecyclerViewItemChildClickListener<T> {
        void onItemChildClick(BaseQuickAdapter<T> adapter, View view, int position);
    }

    /**
     * Click listener for a row's child view; the holder that registers it hands itself over, so a
     * click reports the row's current position.
     */
    public class OnItemChildClickListener implements View.OnClickListener {
        BaseViewHolder mViewHolder;

        @Override
        public void onClick(View v) {
            if (mChildClickListener != null && mViewHolder != null) {
                mChildClickListener.onItemChildClick(BaseQuickAdapter.this, v,
                        mViewHolder.getLayoutPosition() - getHeaderLayoutCount());
            }
        }
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    /* ------------------------------------ data ------------------------------------ */

    public List<T> getData() {
        return mData;
    }

    /** The item at a data index, or null when the index is outside the data. */
    public T getItem(int position) {
        if (position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    /** Replaces the data; load-more starts again when a listener is set. */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        mLoadingMore = false;
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
        }
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void add(int position, T item) {
        boolean wasEmpty = isShowingEmptyView();
        mData.add(position, item);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(position + getHeaderLayoutCount());
        }
    }

    public void remove(int position) {
        mData.remove(position);
        if (isShowingEmptyView()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position + getHeaderLayoutCount());
        }
    }

    /* ---------------------------------- load more ---------------------------------- */

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        boolean hadFooter = isLoadMore();
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        updateFooter(hadFooter);
    }

    /**
     * @param pageSize the size of a full page: the footer shows only when the list holds at least
     *                 this many rows
     */
    public void openLoadMore(int pageSize, boolean enable) {
        boolean hadFooter = isLoadMore();
        this.mPageSize = pageSize;
        this.mNextLoadEnable = enable;
        updateFooter(hadFooter);
    }

    public void openLoadMore(boolean enable) {
        boolean hadFooter = isLoadMore();
        this.mNextLoadEnable = enable;
        updateFooter(hadFooter);
    }

    /**
     * Appends a loaded page and ends the loading state.
     *
     * @param isNextLoad whether another page may follow (the footer stays)
     */
    public void notifyDataChangedAfterLoadMore(List<T> data, boolean isNextLoad) {
        if (data != null) {
            mData.addAll(data);
        }
        mLoadingMore = false;
        mNextLoadEnable = isNextLoad;
        // The whole list: callers may have changed getData() before (MineFragment clears it).
        notifyDataSetChanged();
    }

    private boolean isLoadMore() {
        return mNextLoadEnable && mRequestLoadMoreListener != null && mPageSize != -1
                && mData.size() >= mPageSize;
    }

    /** Inserts or removes the footer (always the last row) after a load-more setting changed. */
    private void updateFooter(boolean hadFooter) {
        boolean hasFooter = isLoadMore();
        if (hadFooter && !hasFooter) {
            notifyItemRemoved(getItemCount());
        } else if (!hadFooter && hasFooter) {
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /** The footer came into view: asks the listener for the next page, once per page. */
    private void requestLoadMore() {
        if (mLoadingMore || mRequestLoadMoreListener == null) {
            return;
        }
        mLoadingMore = true;
        // Posted: the listener may change the adapter, which a RecyclerView refuses during layout.
        mHandler.post(() -> {
            if (mLoadingMore && mRequestLoadMoreListener != null) {
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
        });
    }

    /* ------------------------------- header and empty ------------------------------- */

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    /** The layout holding the header views, or null before the first header is added. */
    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public void removeAllHeaderView() {
        if (mHeaderLayout == null) {
            return;
        }
        mHeaderLayout.removeAllViews();
        notifyDataSetChanged();
    }

    /** A view shown below the headers while the data is empty. */
    public void setEmptyView(View emptyView) {
        if (emptyView.getLayoutParams() == null) {
            emptyView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        this.mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    private int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private boolean isShowingEmptyView() {
        return mEmptyView != null && mData.isEmpty();
    }

    /* ---------------------------------- child clicks ---------------------------------- */

    public void setOnRecyclerViewItemChildClickListener(OnRecyclerViewItemChildClickListener<T> listener) {
        this.mChildClickListener = listener;
    }

    /** Rows fade in the first time they come into view. */
    public void openLoadAnimation() {
        this.mOpenAnimation = true;
    }

    /* --------------------------------- RecyclerView --------------------------------- */

    @Override
    public int getItemCount() {
        int count = getHeaderLayoutCount();
        count += isShowingEmptyView() ? 1 : mData.size();
        if (isLoadMore()) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int index = position - headers;
        if (isShowingEmptyView()) {
            return index == 0 ? EMPTY_VIEW : LOADING_VIEW;
        }
        if (index < mData.size()) {
            return getDefItemViewType(index);
        }
        return LOADING_VIEW;
    }

    /** View type of the data row at a data index. */
    protected int getDefItemViewType(int index) {
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        switch (viewType) {
            case HEADER_VIEW:
                return new BaseViewHolder(mHeaderLayout);
            case EMPTY_VIEW:
                return new BaseViewHolder(mEmptyView);
            case LOADING_VIEW:
                return new BaseViewHolder(createLoadingView(parent));
            default:
                return onCreateDefViewHolder(parent, viewType);
        }
    }

    /** Holder of a data row of the given view type. */
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflate(parent, mLayoutResId));
    }

    protected View inflate(ViewGroup parent, @LayoutRes int layoutResId) {
        return LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                requestLoadMore();
                break;
            default:
                convert(holder, mData.get(position - getHeaderLayoutCount()));
                break;
        }
    }

    /** The footer: a spinner and a line of text. */
    private View createLoadingView(ViewGroup parent) {
        Context context = parent.getContext();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        LinearLayout footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.HORIZONTAL);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(padding, padding, padding, padding);
        footer.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footer.addView(progressBar);

        TextView text = new TextView(context);
        text.setText("正在加载...");
        text.setPadding(padding, 0, 0, 0);
        footer.addView(text);
        return footer;
    }

    /** Headers, the empty view and the footer take a whole row of a grid. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup rowLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == HEADER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW) {
                        return gridManager.getSpanCount();
                    }
                    return rowLookup.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        if (!mOpenAnimation || type == HEADER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW) {
            return;
        }
        if (holder.getLayoutPosition() > mLastAnimatedPosition) {
            mLastAnimatedPosition = holder.getLayoutPosition();
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
        }
    }
}
