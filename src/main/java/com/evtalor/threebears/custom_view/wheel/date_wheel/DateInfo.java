/*
 * Holds one wheel entry: its index, shown text, whether it is selected, and the colour it is drawn
 * in.
 */
package com.evtalor.threebears.custom_view.wheel.date_wheel;

import android.graphics.Color;

/**
 * 日期信息类
 */
public class DateInfo {
	
	public int mIndex;
	public String mText;
	public boolean mIsSelected = false;
	public int mColor = Color.BLACK;
	
	public DateInfo(int index, String text, boolean selected) {
		mIndex = index;
		mText = text;
		mIsSelected = selected;
	}
	
}
