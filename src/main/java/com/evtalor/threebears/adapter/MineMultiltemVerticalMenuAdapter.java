/*
 * Binds personal-center menu buttons into a vertical list. The constructor registers two row
 * layouts under the view types GRAP_NORMAL and NORMAL, and the library picks a row's layout from
 * the item's type. convert fills in the title and icon, then shows either a switch or an arrow
 * depending on the button key. Taps on the row are passed on as item-child clicks.
 */
package com.evtalor.threebears.adapter;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.response_entity.MineMenuListRes;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

/**
 * 描述 个人中心 , 竖屏 Menu
 */

public class MineMultiltemVerticalMenuAdapter extends BaseMultiItemQuickAdapter<MineMenuListRes.MenuList.ButtonsBean> {
    private static final String TAG = "MineVerticalMenuAdapter";

    public static final int NORMAL = 1;
    public static final int GRAP_NORMAL = 2;

    public MineMultiltemVerticalMenuAdapter() {
        // Passes no initial list; items are supplied later through the library's data setters.
        super(null);
        addItemType( GRAP_NORMAL, R.layout.item_mine_vertical_menu_gap);
        addItemType( NORMAL, R.layout.item_mine_vertical_menu );

    }

    @Override
    protected void convert(BaseViewHolder helper, MineMenuListRes.MenuList.ButtonsBean item) {
        helper.setText(R.id.imvm_name,item.getTitle());
        ImageLoadUtils.loadRightAngleImage(mContext,helper.getView(R.id.imvm_icon),item.getIcon());

        SwitchCompat switchCompat = helper.getView(R.id.imvm_switch);

        // Only the key "night_mode" gets the switch, and every other key gets the arrow. Both
        // branches set both views because holders are recycled between rows.
        if("night_mode".equals(item.getButton())){
            switchCompat.setVisibility(View.VISIBLE);
            helper.getView(R.id.imvm_arrows).setVisibility(View.GONE);
            switchCompat.setOnCheckedChangeListener((compoundButton, isChecked) -> {

            });
        }else{
            helper.getView(R.id.imvm_arrows).setVisibility(View.VISIBLE);
            switchCompat.setVisibility(View.GONE);
            // Clearing the listener keeps a holder recycled from a night_mode row from carrying
            // its switch callback into an ordinary row.
            switchCompat.setOnCheckedChangeListener(null);

        }

        helper.setOnClickListener(R.id.imvm_layout,new OnItemChildClickListener());
    }
}
