/*
 * Title bar built in code: two full-height side buttons pinned to the left and right edges, with a
 * single-line centered title between them. Callers change icons, text and click listeners through
 * the setters, or reach the views directly through the getters.
 */
package com.rg.ui.basetitle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏：左边按钮、中间标题、右边按钮。
 * 左右按钮是 RadioButton，图标用 setButtonDrawable 设置，也可以显示文字；开始时没有图标也没有文字。
 */
public class TBaseTitleBar extends RelativeLayout {

    private final RadioButton leftBtn;
    private final TextView centerBtn;
    private final RadioButton rightBtn;

    public TBaseTitleBar(Context context) {
        super(context);
        int padding = dp(12);

        leftBtn = newSideButton(context, padding);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftBtn, leftParams);

        rightBtn = newSideButton(context, padding);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightBtn, rightParams);

        centerBtn = new TextView(context);
        centerBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        centerBtn.setSingleLine(true);
        centerBtn.setEllipsize(TextUtils.TruncateAt.END);
        centerBtn.setGravity(Gravity.CENTER);
        // 两边留出按钮的位置，长标题不压住按钮
        LayoutParams centerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        centerParams.leftMargin = dp(56);
        centerParams.rightMargin = dp(56);
        // The title is added last, so where a button is wider than 56dp the two overlap and the
        // title draws on top.
        addView(centerBtn, centerParams);
    }

    private RadioButton newSideButton(Context context, int padding) {
        RadioButton button = new RadioButton(context);
        // 去掉单选圆圈，只显示设置的图标或文字
        button.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        button.setGravity(Gravity.CENTER);
        button.setPadding(padding, 0, padding, 0);
        return button;
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates, e.g. 56 at density 2 gives 112.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public RadioButton getLeftBtn() {
        return leftBtn;
    }

    public TextView getCenterBtn() {
        return centerBtn;
    }

    public RadioButton getRightBtn() {
        return rightBtn;
    }

    public void setLeftButton(@DrawableRes int resId) {
        // The icon takes the place of the radio circle.
        leftBtn.setButtonDrawable(resId);
    }

    public void setRightButton(@DrawableRes int resId) {
        rightBtn.setButtonDrawable(resId);
    }

    public void setLeftBtnOnClickListener(View.OnClickListener listener) {
        leftBtn.setOnClickListener(listener);
    }

    public void setRightBtnOnClickListener(View.OnClickListener listener) {
        rightBtn.setOnClickListener(listener);
    }

    /**
     * Both setters write to the centered text view, where a long title ends in an ellipsis.
     */
    public void setTitleText(@StringRes int resId) {
        centerBtn.setText(resId);
    }

    public void setTitleText(String title) {
        centerBtn.setText(title);
    }
}
