package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Replacement of BaseRecyclerViewAdapterHelper 1.x's BaseViewHolder (the library is served by no
 * registry): finds a row's child views once and sets them. Only the members the app calls are here.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * Sends clicks on the child view to the adapter's
     * {@link BaseQuickAdapter.OnRecyclerViewItemChildClickListener}, with this row's position.
     */
    public BaseViewHolder setOnClickListener(int viewId, BaseQuickAdapter.OnItemChildClickListener listener) {
        listener.mViewHolder = this;
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
