/*
 * Shows each anchor video tag as an item_anchor_tag chip. A tag whose checked value is 1 gets the
 * checked background and white text, and every other value gets the unchecked look. Taps come back
 * through the item-child click callback.
 */
package com.evtalor.threebears.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.AnchorVideoTag;

/**
 * 主播空间视频 --- 标签, the checked tag (checked 1) highlighted
 */
public class AnchorTagsAdapter extends BaseQuickAdapter<AnchorVideoTag> {

    public AnchorTagsAdapter() {
        super(R.layout.item_anchor_tag, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorVideoTag item) {
        TextView iatName = helper.getView(R.id.iat_name);
        iatName.setText(item.getTitle());
        // Both states are set, because recycled rows would otherwise keep another tag's style.
        if (item.getChecked() == 1) {
            iatName.setBackgroundResource(R.drawable.sp_tag_checked);
            iatName.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            iatName.setBackgroundResource(R.drawable.sp_tag_unchecked);
            iatName.setTextColor(mContext.getResources().getColor(R.color.color_text_default));
        }
        // The tap comes from the root view, not from the text view.
        helper.setOnClickListener(R.id.iat_rootLayout, new OnItemChildClickListener());
    }
}
