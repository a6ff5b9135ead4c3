/*
 * Province and city wheels inside a bottom popup. The constructor reads assets/province_city.txt
 * into a province list and a parallel list of city arrays, then fills the city wheel for the first
 * province. Each time the province wheel changes, the city list is rebuilt and the city wheel goes
 * back to its first entry. Confirm joins the two selected names with a space and sends them to the
 * listener. Both wheel adapters hold mProvinces and mCities directly, so those lists are changed
 * in place, followed by a notify.
 */
package com.evtalor.threebears.custom_view.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evtalor.threebears.R;
import com.evtalor.threebears.custom_view.wheel.TosGallery;
import com.evtalor.threebears.custom_view.wheel.date_wheel.DateInfo;
import com.evtalor.threebears.custom_view.wheel.date_wheel.WheelAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择弹框（popup_address_pick）：省、市两个滚轮，确认后把"省 市"交给监听。
 * 省市数据在assets/province_city.txt，每行"省:市,市,..."
 */
public class AddressPickPopupWindow extends PopupWindow implements TosGallery.OnItemSelectedListener {

    private static final String ADDRESS_FILE = "province_city.txt";

    private Context mContext;
    private TosGallery mProvinceWheel;
    private TosGallery mCityWheel;
    /**
     * Index i holds the cities of mProvinces.get(i), and readAddresses appends to both lists
     * together to keep them aligned.
     */
    private List<String[]> mCityNames = new ArrayList<>();
    private List<DateInfo> mProvinces = new ArrayList<>();
    /**
     * Cleared and refilled in place by fillCities, never replaced, because mCityAdapter keeps this
     * same list.
     */
    private List<DateInfo> mCities = new ArrayList<>();
    private WheelAdapter mProvinceAdapter;
    private WheelAdapter mCityAdapter;
    private OnAddressPickListener mOnAddressPickListener;

    public AddressPickPopupWindow(View contentView) {
        // Focusable, and together with setOutsideTouchable and a non-null background, a tap
        // outside the popup dismisses it.
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mContext = contentView.getContext();
        setOutsideTouchable(true);
        setBackgroundDrawable(mContext.getResources().getDrawable(android.R.color.transparent));

        mProvinceWheel = contentView.findViewById(R.id.pap_province);
        mCityWheel = contentView.findViewById(R.id.pap_city);

        // The lists have to be filled before the adapters are built on them.
        readAddresses();
        mProvinceAdapter = new WheelAdapter(mContext, mProvinces);
        mCityAdapter = new WheelAdapter(mContext, mCities);
        mProvinceWheel.setAdapter(mProvinceAdapter);
        mCityWheel.setAdapter(mCityAdapter);
        // The province wheel starts on its first entry, and fillCities(0) loads that province's
        // cities to match.
        mProvinceAdapter.markSelected(0);
        fillCities(0);

        mProvinceWheel.setOnItemSelectedListener(this);
        mCityWheel.setOnItemSelectedListener(this);

        contentView.findViewById(R.id.pap_tv_cancel).setOnClickListener(v -> dismiss());
        contentView.findViewById(R.id.pap_tv_confirm).setOnClickListener(v -> {
            // With no listener or an empty city list, which is what a missing or unreadable file
            // gives, confirm just closes. A line "A:x,y" with the second city chosen sends "A y".
            if (mOnAddressPickListener != null && !mCities.isEmpty()) {
                mOnAddressPickListener.onAddressPick(mProvinces.get(mProvinceWheel.getSelectedItemPosition()).mText
                        + " " + mCities.get(mCityWheel.getSelectedItemPosition()).mText);
            }
            dismiss();
        });
    }

    private void readAddresses() {
        // The asset is read as UTF-8, and try-with-resources closes the reader even when reading
        // fails.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(mContext.getAssets().open(ADDRESS_FILE), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                // Lines with no colon, or with the colon first, are skipped, which keeps provinces
                // and city arrays in step. A province's index is its position in the list.
                if (colon > 0) {
                    mProvinces.add(new DateInfo(mProvinces.size(), line.substring(0, colon), false));
                    // "A:" with nothing after the colon still gives one city whose name is an
                    // empty string, because split returns a single empty element.
                    mCityNames.add(line.substring(colon + 1).split(","));
                }
            }
        } catch (IOException e) {
            // On an IO error the lists keep whatever was read before the failure.
            e.printStackTrace();
        }
    }

    /**
     * The city wheel holds the cities of the given province and starts on the first one.
     */
    private void fillCities(int province) {
        mCities.clear();
        // The bound check covers an empty province list, which leaves the city wheel empty.
        if (province < mCityNames.size()) {
            String[] cities = mCityNames.get(province);
            for (int i = 0; i < cities.length; i++) {
                mCities.add(new DateInfo(i, cities[i], false));
            }
        }
        // The adapter is notified before the wheel is reset to position 0 and marked, so the
        // selection points into the new list.
        mCityAdapter.notifyDataSetChanged();
        mCityWheel.setSelection(0);
        mCityAdapter.markSelected(0);
    }

    @Override
    public void onItemSelected(TosGallery gallery, int position) {
        // The wheels are told apart by identity, and only a province change rebuilds the cities.
        if (gallery == mProvinceWheel) {
            mProvinceAdapter.markSelected(position);
            fillCities(position);
        } else if (gallery == mCityWheel) {
            mCityAdapter.markSelected(position);
        }
    }

    public void setOnAddressPickListener(OnAddressPickListener onAddressPickListener) {
        mOnAddressPickListener = onAddressPickListener;
    }

    /**
     * Shows the popup at the bottom of the window that holds the given view.
     */
    public void showAtLocation(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public interface OnAddressPickListener {
        void onAddressPick(String address);
    }
}
