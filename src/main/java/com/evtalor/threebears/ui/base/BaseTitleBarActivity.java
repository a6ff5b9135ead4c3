/*
 * Adds title bar helpers on top of TBaseActivity. Every method fetches getTitleBar() and does
 * nothing when it returns null. Otherwise it sets the bar's background, title text, title text
 * color, or a back arrow that finishes the activity.
 */
package com.evtalor.threebears.ui.base;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.evtalor.threebears.R;
import com.rg.ui.baseactivity.TBaseActivity;
import com.rg.ui.basetitle.TBaseTitleBar;

/**
 * Activity 带有 TitleBar
 */
public abstract class BaseTitleBarActivity extends TBaseActivity {

    /**
     * @param resId 先设置 ;在  setTitleBarVisible(false);
     */
    public void setTitleBarBg(int resId) {

        // Does the same as setTitleBarDrawable, but without the drawable-resource annotation.
        TBaseTitleBar tBaseTitleBar = getTitleBar();
        if (tBaseTitleBar != null) {

            tBaseTitleBar.setBackgroundResource(resId);
        }

    }


    /**
     * 设置 titleBar 背景
     *
     * @param resId
     */
    public void setTitleBarDrawable(@DrawableRes int resId) {
        TBaseTitleBar tBaseTitleBar = getTitleBar();
        if (tBaseTitleBar != null) {

            tBaseTitleBar.setBackgroundResource(resId);
        }
    }


    /**
     * 设置普通 有些 返回 和 title
     *
     * @param isDisPlayBackImg
     * @param title
     */
    public void setNormalTitleBar(boolean isDisPlayBackImg, @StringRes int title) {

        TBaseTitleBar tBaseTitleBar = getTitleBar();
        if (tBaseTitleBar != null) {

            // Only when the flag is true is the arrow set and wired to finish(). When it is false,
            // any existing left button and listener are left as they are.
            if (isDisPlayBackImg) {
                tBaseTitleBar.setLeftButton(R.mipmap.icon_arrow_left);
                tBaseTitleBar.setLeftBtnOnClickListener(view -> finish());
            }
            tBaseTitleBar.setTitleText(title);
        }
    }


    public void setNormalTitleBar(boolean isDisPlayBackImg, String title) {


        TBaseTitleBar tBaseTitleBar = getTitleBar();
        if (tBaseTitleBar != null) {

            if (isDisPlayBackImg) {
                // This String overload sets the arrow through getLeftBtn().setButtonDrawable,
                // while the resource overload uses setLeftButton.
                tBaseTitleBar.getLeftBtn().setButtonDrawable(R.mipmap.icon_arrow_left);
                tBaseTitleBar.setLeftBtnOnClickListener(view -> finish());
            }
            tBaseTitleBar.setTitleText(title);
        }
    }

    /**
     * 设置title textview 颜色
     *
     * @param colorResId
     */
    public void setTitleBarTitleTxtColor(@ColorRes int colorResId) {


        TBaseTitleBar tBaseTitleBar = getTitleBar();
        if (tBaseTitleBar != null) {
            // The color is applied to the center button, which is where the title text is drawn.
            // Resources.getColor resolves the resource id to a color value.
            tBaseTitleBar.getCenterBtn().setTextColor(getResources().getColor(colorResId));
        }

    }


}
