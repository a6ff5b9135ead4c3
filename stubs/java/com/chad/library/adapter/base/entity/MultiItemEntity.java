package com.chad.library.adapter.base.entity;

/** Stands in for the list-adapter library's MultiItemEntity: a row that names its layout type. */
public abstract class MultiItemEntity {

    public abstract int getItemType();
}
