/*
 * Fills the personal-centre menu from MineMenuListRes.MenuList.ButtonsBean entries, each shown
 * with its title and an icon loaded by loadRightAngleImage. Taps on an entry go to the adapter's
 * item-child click listener, so what a button does is decided by the hosting screen, not here.
 */
package com.evtalor.threebears.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.response_entity.MineMenuListRes;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

/**
 * 个人中心功能列表
 */
public class MineHorizontalMenuAdapter extends BaseQuickAdapter<MineMenuListRes.MenuList.ButtonsBean> {
    private static final String TAG = "MineHorizontalMenuAdapter";

    public MineHorizontalMenuAdapter() {
        // No list is passed here, so entries come from data set later.
        super(R.layout.item_mine_horizontal_menu, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineMenuListRes.MenuList.ButtonsBean item) {
        helper.setText(R.id.imhm_name, item.getTitle());
        ImageLoadUtils.loadRightAngleImage(mContext, helper.getView(R.id.imhm_image), item.getIcon());
        // Every entry reports the same view id, imhm_layout, to the click handler.
        helper.setOnClickListener(R.id.imhm_layout, new OnItemChildClickListener());
    }


}
