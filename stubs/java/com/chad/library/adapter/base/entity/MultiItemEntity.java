package com.chad.library.adapter.base.entity;

/**
 * Replacement of BaseRecyclerViewAdapterHelper 1.x's MultiItemEntity (the library is served by no
 * registry): the base of a row of a BaseMultiItemQuickAdapter, whose type picks the row's layout.
 */
public abstract class MultiItemEntity {

    public abstract int getItemType();
}
