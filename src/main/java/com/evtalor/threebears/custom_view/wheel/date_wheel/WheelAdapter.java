/*
 * Adapter that turns a list of DateInfo into centred TextViews for a TosGallery wheel. Item height
 * is kept in pixels converted from dp. markSelected rewrites every item's colour and refreshes the
 * list. getView only copies the text and colour, so a selection shows only once it goes through
 * markSelected.
 */
package com.evtalor.threebears.custom_view.wheel.date_wheel;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.custom_view.sortListView.BaseListGridAdapter;
import com.evtalor.threebears.custom_view.wheel.TosGallery;

import java.util.List;

/**
 * 日期时间轮adapter
 */
public class WheelAdapter extends BaseListGridAdapter<DateInfo>{
	
	/**
	 * Items fill the width until setItemSize gives one.
	 */
	int mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
	int mHeight = 50;
	Context mContext = null;
	
	public WheelAdapter(Context context, List<DateInfo> dataList) {
		super(dataList);
		mContext = context;
		
		float density = context.getResources().getDisplayMetrics().density;
		// The default of 50 dp becomes pixels here; at density 2.0 it is 100 px.
		mHeight = (int)(mHeight * density);
	}
	
	public void setItemSize(int width, int height) {
		// Width is stored as given, either in pixels or as a LayoutParams constant, while height
		// is taken as dp and scaled. Only views created after this call get the new size, because
		// reused views keep the params set when they were built.
		mWidth = width;
		
		float density = mContext.getResources().getDisplayMetrics().density;
		mHeight = (int)(height * density);
	}
	
	/**
	 * The selected entry is drawn in the primary colour, the others in the default text colour.
	 */
	public void markSelected(int position) {
		for (int i = 0; i < mListData.size(); i++) {
			DateInfo info = mListData.get(i);
			info.mIsSelected = i == position;
			info.mColor = mContext.getResources().getColor(info.mIsSelected ? R.color.colorPrimary : R.color.color_text_default);
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = null;
		
		if (convertView == null) {
			convertView = new TextView(mContext);
			convertView.setLayoutParams(
					new TosGallery.LayoutParams(mWidth, mHeight));

			textView = (TextView) convertView;
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			textView.setTextColor(mContext.getResources().getColor(R.color.color_text_default));
		}
		
		if (null == textView) {
			textView = (TextView) convertView;
		}

		if (position <= getCount()) {
			DateInfo itemData = getItem(position);
			
			textView.setText(itemData.mText);
			// The colour comes from the item on every bind, so a recycled view drawn for another
			// position never keeps an old highlight.
			textView.setTextColor(itemData.mColor);
		}
		return convertView;
	}

}
