package com.evtalor.threebears.custom_view.wheel.wheelview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the views a wheel shows, by index, plus a filler view for empty slots, and lets the
 * wheel observe data changes.
 */
public interface WheelViewAdapter {
	
	/**
	 * 获取总共item的数量
	 * 
	 * @return
	 */
	int getItemsCount();

	/**
	 * 获取指定位置的item
	 * 
	 * @param index
	 * @param convertView 重用给定是的View
	 * @param parent
	 * @return
	 */
	View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * 获取空的item
	 * 
	 * @param convertView
	 * @param parent
	 * @return Layout.
	 */
	View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * 注册一个观察者
	 * 
	 * @param observer The observer.
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 * 取消注册观察者
	 * 
	 * @param observer 观察者:New observer.
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
