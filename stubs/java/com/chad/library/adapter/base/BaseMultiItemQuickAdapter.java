package com.chad.library.adapter.base;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Replacement of BaseRecyclerViewAdapterHelper 1.x's BaseMultiItemQuickAdapter (the library is
 * served by no registry): each row's layout is the one registered for its item's
 * {@link MultiItemEntity#getItemType()}. Only the members the app calls are here.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity> extends BaseQuickAdapter<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int index) {
        return mData.get(index).getItemType();
    }

    /** A type with no registered layout gets an empty row, which convert leaves as it is. */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = layouts.get(viewType, 0);
        if (layoutResId == 0) {
            return new BaseViewHolder(new View(mContext));
        }
        return new BaseViewHolder(inflate(parent, layoutResId));
    }
}
