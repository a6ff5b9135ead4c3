/*
 * Lists hot search terms, each with a running number, a hot tag and the term's name, and hands row
 * taps to the adapter's item-child click listener. The number adds firstPosition to the row's
 * adapter position, so changing firstPosition shifts every label.
 */
package com.evtalor.threebears.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.HotSearchBean;
import com.evtalor.threebears.utils.Verifier;

/**
 * 热门搜索内容适配器
 */
public class HotSearchAdatper extends BaseQuickAdapter<HotSearchBean> {
    private static final String TAG = "HotSearchAdatper";
    private int firstPosition = 0;/*当前页面需要显示的第一个position，和当前item index相加显示当前位置*/

    public HotSearchAdatper() {
        super(R.layout.item_hot_search, null);
    }


    /**
     * Redraws every row, because each row's number depends on this value.
     */
    public void setFirstPosition(int firstPosition) {
        this.firstPosition = firstPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSearchBean item) {
        TextView ihs_number = helper.getView(R.id.ihs_number);
        // With firstPosition 10 and adapter position 2, for example, the label is "12.".
        ihs_number.setText(String.valueOf(helper.getAdapterPosition() + firstPosition) + ".");
        // The colour uses the adapter position alone. Positions 1, 2 and 3 each get a fixed
        // colour, and any other position gets the default dark text colour, whatever firstPosition
        // is.
        if (helper.getAdapterPosition() == 1) {
            ihs_number.setTextColor(Color.parseColor("#EF1717"));
        } else if (helper.getAdapterPosition() == 2) {
            ihs_number.setTextColor(Color.parseColor("#F9A604"));
        } else if (helper.getAdapterPosition() == 3) {
            ihs_number.setTextColor(Color.parseColor("#EBC601"));
        } else {
            ihs_number.setTextColor(mContext.getResources().getColor(R.color.color_text_default_dark));
        }

        // The hot tag shows only when is_hot matches "1" by Verifier.A_Equals_B. Otherwise GONE
        // removes it from layout.
        if (Verifier.A_Equals_B("1", item.getIs_hot())) {
            helper.getView(R.id.ihs_iv_hotTag).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ihs_iv_hotTag).setVisibility(View.GONE);
        }

        helper.setText(R.id.ihs_name, item.getName());

        helper.setOnClickListener(R.id.ihs_rootLayout, new OnItemChildClickListener());
    }

}
