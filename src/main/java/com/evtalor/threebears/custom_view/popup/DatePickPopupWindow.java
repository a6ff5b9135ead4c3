/*
 * Year, month and day wheels inside a bottom popup, opening on today. Years run from START_YEAR up
 * to the current year and months from 1 to 12, and fillDays rebuilds the day list whenever the
 * year or month changes, so February follows leap years. Each DateInfo keeps its numeric value in
 * mIndex and its label in the text, and a wheel's selected position indexes the matching list.
 * Confirm formats the three mIndex values as "yyyy-MM-dd" for the listener.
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期选择弹框（pop_wheel_date_pick）：年、月、日三个滚轮，确认后把"yyyy-MM-dd"交给监听
 */
public class DatePickPopupWindow extends PopupWindow implements TosGallery.OnItemSelectedListener {

    /**
     * A year's wheel position is year minus START_YEAR, so 1900 sits at position 0 and 1950 at 50.
     */
    private static final int START_YEAR = 1900;

    private Context mContext;
    private TosGallery mYearWheel;
    private TosGallery mMonthWheel;
    private TosGallery mDayWheel;
    private List<DateInfo> mYears = new ArrayList<>();
    private List<DateInfo> mMonths = new ArrayList<>();
    /**
     * Filled only by fillDays and changed in place, because mDayAdapter keeps this same list.
     */
    private List<DateInfo> mDays = new ArrayList<>();
    private WheelAdapter mYearAdapter;
    private WheelAdapter mMonthAdapter;
    private WheelAdapter mDayAdapter;
    private OnDatePickListener mOnDatePickListener;

    public DatePickPopupWindow(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mContext = contentView.getContext();
        setOutsideTouchable(true);
        setBackgroundDrawable(mContext.getResources().getDrawable(android.R.color.transparent));

        mYearWheel = contentView.findViewById(R.id.pwdp_year);
        mMonthWheel = contentView.findViewById(R.id.pwdp_month);
        mDayWheel = contentView.findViewById(R.id.pwdp_day);

        // Years run from START_YEAR to this year; the wheels open on today.
        Calendar today = Calendar.getInstance();
        // The loop includes the current year, and no later year is offered.
        for (int year = START_YEAR; year <= today.get(Calendar.YEAR); year++) {
            mYears.add(new DateInfo(year, year + "年", false));
        }
        for (int month = 1; month <= 12; month++) {
            mMonths.add(new DateInfo(month, month + "月", false));
        }
        mYearAdapter = new WheelAdapter(mContext, mYears);
        mMonthAdapter = new WheelAdapter(mContext, mMonths);
        mDayAdapter = new WheelAdapter(mContext, mDays);
        mYearWheel.setAdapter(mYearAdapter);
        mMonthWheel.setAdapter(mMonthAdapter);
        mDayWheel.setAdapter(mDayAdapter);

        mYearWheel.setSelection(today.get(Calendar.YEAR) - START_YEAR);
        // Calendar.MONTH counts from 0, which matches the month wheel's position: January is
        // position 0 and holds mIndex 1.
        mMonthWheel.setSelection(today.get(Calendar.MONTH));
        // Has to run after the year and month are selected and before the day is, because the
        // number of days depends on both.
        fillDays();
        mDayWheel.setSelection(today.get(Calendar.DAY_OF_MONTH) - 1);
        // Marking is done after all three selections, using the positions the wheels report back.
        mYearAdapter.markSelected(mYearWheel.getSelectedItemPosition());
        mMonthAdapter.markSelected(mMonthWheel.getSelectedItemPosition());
        mDayAdapter.markSelected(mDayWheel.getSelectedItemPosition());

        mYearWheel.setOnItemSelectedListener(this);
        mMonthWheel.setOnItemSelectedListener(this);
        mDayWheel.setOnItemSelectedListener(this);

        contentView.findViewById(R.id.pwdp_tv_cancel).setOnClickListener(v -> dismiss());
        contentView.findViewById(R.id.pwdp_tv_confirm).setOnClickListener(v -> {
            if (mOnDatePickListener != null) {
                // Locale.CHINA keeps the digits ASCII, and %02d pads month and day, so month 3 and
                // day 7 become "03" and "07".
                mOnDatePickListener.onDatePick(String.format(Locale.CHINA, "%d-%02d-%02d",
                        mYears.get(mYearWheel.getSelectedItemPosition()).mIndex,
                        mMonths.get(mMonthWheel.getSelectedItemPosition()).mIndex,
                        mDays.get(mDayWheel.getSelectedItemPosition()).mIndex));
            }
            dismiss();
        });
    }

    /**
     * The day wheel holds the days of the selected month of the selected year.
     */
    private void fillDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() empties every field first, so no time of day or leftover field from "now"
        // affects the month built next.
        calendar.clear();
        // The month wheel position goes in as Calendar's 0-based month. Day 1 avoids lenient
        // rollover, such as today's 31st spilling past the end of a 30-day month.
        calendar.set(mYears.get(mYearWheel.getSelectedItemPosition()).mIndex,
                mMonthWheel.getSelectedItemPosition(), 1);
        // Gives 28 to 31, for example 29 for February of a leap year.
        int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // An unchanged length, for example when moving between two 31-day months, keeps the list
        // and the selection as they are.
        if (dayCount == mDays.size()) {
            return;
        }
        mDays.clear();
        for (int day = 1; day <= dayCount; day++) {
            mDays.add(new DateInfo(day, day + "日", false));
        }
        // A shorter month moves a later day to its last day.
        mDayAdapter.notifyDataSetChanged();
        // The day is marked at whatever position the wheel reports after the refresh.
        mDayAdapter.markSelected(mDayWheel.getSelectedItemPosition());
    }

    @Override
    public void onItemSelected(TosGallery gallery, int position) {
        // A change of year or month can change the day count, so both call fillDays; a change of
        // day only moves the mark.
        if (gallery == mYearWheel) {
            mYearAdapter.markSelected(position);
            fillDays();
        } else if (gallery == mMonthWheel) {
            mMonthAdapter.markSelected(position);
            fillDays();
        } else if (gallery == mDayWheel) {
            mDayAdapter.markSelected(position);
        }
    }

    public void setOnDatePickListener(OnDatePickListener onDatePickListener) {
        mOnDatePickListener = onDatePickListener;
    }

    /**
     * Shows the popup at the bottom of the window that holds the given view.
     */
    public void showAtLocation(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public interface OnDatePickListener {
        void onDatePick(String date);
    }
}
