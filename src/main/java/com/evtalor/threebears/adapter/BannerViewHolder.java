/*
 * Builds one page of the discovery banner for MZBanner. createView inflates item_banner and keeps
 * its image view, and onBind then loads that page's image into it, so createView has to run before
 * onBind on the same holder.
 */
package com.evtalor.threebears.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.BannerListBean;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * 发现页 Banner 的一页：一张图片
 */
public class BannerViewHolder implements MZViewHolder<BannerListBean> {

    /**
     * Set in createView and read in onBind, so each holder serves the single view it inflated.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // Inflated with no parent, so the banner attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
        imageView = view.findViewById(R.id.ib_iv_image);
        return view;
    }

    @Override
    public void onBind(Context context, int position, BannerListBean data) {
        // The image is loaded with square corners.
        ImageLoadUtils.loadRightAngleImage(context, imageView, data.getImage());
    }
}
