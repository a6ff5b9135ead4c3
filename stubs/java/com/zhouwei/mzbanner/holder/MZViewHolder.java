package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Replacement of MZBannerView's page holder (the library is served by no registry): makes the view
 * of one banner page and binds that page's data to it.
 */
public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
