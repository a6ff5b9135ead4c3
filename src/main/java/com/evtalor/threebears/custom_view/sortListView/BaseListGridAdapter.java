/*
 * Base adapter for a ListView or GridView. It keeps the data list and answers count, item and id
 * from it, and subclasses supply getView.
 */
package com.evtalor.threebears.custom_view.sortListView;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView通用adapter基类，持有数据列表，子类只需实现getView
 */
public abstract class BaseListGridAdapter<T> extends BaseAdapter {

    protected List<T> mListData;

    public BaseListGridAdapter(List<T> listData) {
        // The list is kept as given, so later changes by the caller show after
        // notifyDataSetChanged.
        mListData = listData;
    }

    /**
     * 替换数据并刷新
     */
    public void setListData(List<T> listData) {
        mListData = listData;
        // Swapping the list and notifying in one call keeps the view from drawing with a stale
        // count.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public T getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id.
        return position;
    }
}
