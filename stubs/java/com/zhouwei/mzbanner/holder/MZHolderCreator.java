package com.zhouwei.mzbanner.holder;

/**
 * Replacement of MZBannerView's holder factory (the library is served by no registry): gives a new
 * holder for each banner page.
 */
public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
