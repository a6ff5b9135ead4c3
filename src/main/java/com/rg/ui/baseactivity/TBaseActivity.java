/*
 * Base screen that builds its whole view in code. A column holds a title bar of fixed height and a
 * content frame that fills the rest, and a message bar lies over the top of the root. Subclasses
 * fill the content from onLayoutLoaded, which runs after the frame exists, and they use the title
 * and message bars through the public methods. The message bar is hidden by a main-thread handler
 * task that every show, hide and onDestroy cancels, so only the latest bar's timer can fire.
 */
package com.rg.ui.baseactivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtalor.threebears.R;
import com.rg.function.customview.swipebaklayout.SwipeBackActivity;
import com.rg.function.utils.ActivityStackManager;
import com.rg.function.utils.Common;
import com.rg.ui.basetitle.TBaseTitleBar;

/**
 * 所有界面的基础框架：上面是标题栏，下面是 setContentLayout 填的内容区，消息条浮在最上层。
 * onCreate 搭好框架后每次都调用 onLayoutLoaded；界面在 onCreate 和 onDestroy 之间登记在
 * ActivityStackManager 里。
 */
public abstract class TBaseActivity extends SwipeBackActivity {

    /**
     * 自动隐藏的消息条显示多久（毫秒）
     */
    private static final long MESSAGE_BAR_SHOW_TIME = 2500;

    private TBaseTitleBar titleBar;
    private FrameLayout contentLayout;
    private LinearLayout messageBar;
    private TextView messageBarText;
    private ImageView messageBarIcon;
    /**
     * 不为空时消息条的点击交给它（fragment 显示的消息条），为空时交给 onMessageBarClick
     */
    private View.OnClickListener messageBarClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared task, so that removeCallbacks can cancel the pending hide.
     */
    private final Runnable hideMessageBarTask = this::hideMessageBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the frame is built and removed in onDestroy, so killByClass can reach
        // the screen while it exists.
        ActivityStackManager.getINSTANCE().addActivity(this);
        setContentView(createFrame());
        // titleBar and contentLayout exist from this point on; before it, setContentLayout and the
        // title bar methods would find null fields.
        onLayoutLoaded(savedInstanceState);
    }

    /**
     * 框架搭好之后调用，子类在这里填内容
     */
    public abstract void onLayoutLoaded(Bundle savedInstanceState);

    @Override
    protected void onDestroy() {
        // Cancels a pending hide so it cannot run on a destroyed screen.
        handler.removeCallbacks(hideMessageBarTask);
        ActivityStackManager.getINSTANCE().removeActivity(this);
        super.onDestroy();
    }

    private View createFrame() {
        FrameLayout root = new FrameLayout(this);

        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TBaseTitleBar(this);
        column.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.tbase_titleBarLayout_height)));
        contentLayout = new FrameLayout(this);
        // Height 0 with weight 1 gives the content all the height the title bar leaves, and all of
        // it when the title bar is gone.
        column.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        messageBar = new LinearLayout(this);
        messageBar.setOrientation(LinearLayout.HORIZONTAL);
        messageBar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        messageBar.setPadding(padding, dp(10), padding, dp(10));
        messageBar.setVisibility(View.GONE);
        messageBarText = new TextView(this);
        messageBarText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageBar.addView(messageBarText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        messageBarIcon = new ImageView(this);
        messageBar.addView(messageBarIcon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Reads the listener for the bar being clicked, hides the bar, then calls the listener or
        // falls back to onMessageBarClick.
        messageBar.setOnClickListener(v -> {
            View.OnClickListener listener = messageBarClickListener;
            hideMessageBar();
            if (listener != null) {
                listener.onClick(v);
            } else {
                onMessageBarClick(v);
            }
        });
        // Added after the column, so it draws on top of both the title bar and the content.
        root.addView(messageBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return root;
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates, e.g. 12 at density 1.5 gives 18.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * 把界面布局放进标题栏下面的内容区
     */
    public void setContentLayout(@LayoutRes int layoutResId) {
        // Attaches the inflated layout to the content frame; calling this again stacks a second
        // layout over the first.
        getLayoutInflater().inflate(layoutResId, contentLayout, true);
    }

    public TBaseTitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * 标题栏显示这个标题
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        titleBar.setTitleText(String.valueOf(title));
    }

    public void hiddenTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    /**
     * 显示一会儿后自动隐藏的消息条，参数同下
     */
    public void showMessageBar(int topMargin, String msg, @ColorInt int textColor, @ColorInt int bgColor,
                               @DrawableRes int iconRes) {
        showMessageBar(true, topMargin, msg, textColor, bgColor, iconRes);
    }

    /**
     * 显示消息条，新的消息条替换正在显示的
     *
     * @param autoHide  false 时一直显示，直到点击或 hideMessageBar()
     * @param topMargin 离框架顶部的距离（px），Common.MESSAGEBAR_NORMAL_TOPMARGIN（-1）是默认位置：标题栏下面，
     *                  标题栏隐藏时在最上面
     * @param bgColor   -1 时用默认的提示背景色 color_reminder_bg
     * @param iconRes   右边的图标，0（或负数）没有图标
     */
    public void showMessageBar(boolean autoHide, int topMargin, String msg, @ColorInt int textColor,
                               @ColorInt int bgColor, @DrawableRes int iconRes) {
        // Cancels the earlier timer and drops the earlier bar's click listener, so
        // setMessageBarClickListener must be called after this to apply to the new bar.
        handler.removeCallbacks(hideMessageBarTask);
        messageBarClickListener = null;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) messageBar.getLayoutParams();
        if (topMargin == Common.MESSAGEBAR_NORMAL_TOPMARGIN) {
            // The default position is the title bar's dimen height below the top, or 0 when the
            // bar is hidden; any other value is used as given, in px.
            topMargin = titleBar.getVisibility() == View.VISIBLE
                    ? getResources().getDimensionPixelSize(R.dimen.tbase_titleBarLayout_height) : 0;
        }
        params.topMargin = topMargin;
        messageBar.setLayoutParams(params);

        messageBarText.setText(msg);
        messageBarText.setTextColor(textColor);
        // -1 is also opaque white as a color int, so passing white gives the default background.
        messageBar.setBackgroundColor(bgColor == -1 ? ContextCompat.getColor(this, R.color.color_reminder_bg) : bgColor);
        if (iconRes > 0) {
            messageBarIcon.setImageResource(iconRes);
            messageBarIcon.setVisibility(View.VISIBLE);
        } else {
            messageBarIcon.setVisibility(View.GONE);
        }
        messageBar.setVisibility(View.VISIBLE);
        if (autoHide) {
            // Hides after 2.5 seconds unless another show or hide comes first.
            handler.postDelayed(hideMessageBarTask, MESSAGE_BAR_SHOW_TIME);
        }
    }

    /**
     * 让正在显示的消息条的点击交给 listener，而不是 onMessageBarClick（fragment 用）
     */
    public void setMessageBarClickListener(View.OnClickListener listener) {
        messageBarClickListener = listener;
    }

    public void hideMessageBar() {
        // The click listener stays set until the next showMessageBar.
        handler.removeCallbacks(hideMessageBarTask);
        messageBar.setVisibility(View.GONE);
    }

    /**
     * 点击了消息条（消息条已隐藏）
     */
    public void onMessageBarClick(View view) {
    }
}
