/*
 * A vertical A-Z and "#" index bar. Its height is split into equal slots, one per letter. A touch
 * maps its y to a slot, highlights it and tells the listener once each time the finger enters a
 * new slot. Lifting or cancelling clears the highlight without a callback.
 */
package com.evtalor.threebears.custom_view.sortListView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evtalor.threebears.R;

/**
 * 字母索引侧边栏：竖排A-Z和#，手指按下或滑过某个字母时回调该字母
 */
public class SimpleSideBar extends View {

    /**
     * 27 entries; the slot count and the index bounds both come from this length.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * -1 means no letter is highlighted.
     */
    private int choose = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SimpleSideBar(Context context) {
        this(context, null);
    }

    public SimpleSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12sp turned into pixels with the display's scaled density.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Each letter gets an equal share of the height inside the padding.
        float singleHeight = (float) height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(getResources().getColor(i == choose ? R.color.colorPrimary : R.color.color_text_default_dark));
            // The baseline sits (slot + textSize)/2 below the top of the slot, which roughly
            // centres the text: a 30px slot with 24px text puts it 27px down.
            float y = getPaddingTop() + singleHeight * i + (singleHeight + paint.getTextSize()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // y maps to a slot by its fraction of the height. Height 540 and y 100 give 100/540*27 =
        // 5, which is "F". The int cast truncates toward zero, so a y less than one slot above the
        // top also gives 0.
        int index = height <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing choose on release also lets the same letter be reported again on the
                // next touch.
                choose = -1;
                invalidate();
                break;
            default:
                // Each letter is reported once when the finger reaches it.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true for every event keeps the move events coming after the down event.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
