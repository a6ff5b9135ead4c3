/*
 * Binds each SubscribeDetailFilterBean to a recycled item_simple_sort row, showing its name and,
 * above the first row of each run of equal sort letters, that letter as a header.
 */
package com.evtalor.threebears.custom_view.sortListView;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.SubscribeDetailFilterBean;

/**
 * 按字母分组的列表adapter，每组第一行显示该组字母
 */
public class SimpleSortAdapter extends BaseListGridAdapter<SubscribeDetailFilterBean> {

    private Context mContext;

    public SimpleSortAdapter(Context context) {
        super(null);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent without attaching it, so the row gets the parent's layout
            // params while the list adds it itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_simple_sort, parent, false);
        }
        TextView letter = convertView.findViewById(R.id.iss_tv_letter);
        TextView name = convertView.findViewById(R.id.iss_tv_name);

        SubscribeDetailFilterBean bean = getItem(position);
        String sortLetters = bean.getSortLetters();
        // The letter heads its group: shown on the first row and wherever the letter changes.
        boolean firstOfGroup = position == 0 || !TextUtils.equals(sortLetters, getItem(position - 1).getSortLetters());
        // Set both ways on every bind, since a recycled row may still hold the other state; GONE
        // lets non-header rows take no space for the letter.
        letter.setVisibility(firstOfGroup ? View.VISIBLE : View.GONE);
        letter.setText(sortLetters);
        name.setText(bean.getName());
        return convertView;
    }
}
