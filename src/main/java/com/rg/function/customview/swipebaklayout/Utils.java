/*
 * Makes an activity's window translucent so that what lies below shows while the content is
 * dragged. From API R it uses the public call. Before that it finds the listener type among
 * Activity's nested classes and calls convertToTranslucent by reflection.
 */
package com.rg.function.customview.swipebaklayout;

import android.app.Activity;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * 滑动返回用到的窗口工具
 */
public class Utils {

    private Utils() {
    }

    /**
     * 把Activity的窗口变成透明的，滑开界面时才能看到下面的Activity。
     * Android 11 起有公开的 setTranslucent，之前只能反射调用隐藏的 convertToTranslucent。
     */
    public static void convertActivityToTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
            return;
        }
        try {
            Class<?> listenerClass = null;
            for (Class<?> c : Activity.class.getDeclaredClasses()) {
                if (c.getSimpleName().contains("TranslucentConversionListener")) {
                    listenerClass = c;
                }
            }
            // With no such nested class, the window stays opaque.
            if (listenerClass == null) {
                return;
            }
            Method method;
            // From Lollipop the method also takes an ActivityOptions argument, and the two nulls
            // fill both parameters.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                method = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass,
                        android.app.ActivityOptions.class);
                method.setAccessible(true);
                method.invoke(activity, null, null);
            } else {
                method = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass);
                method.setAccessible(true);
                // The null is wrapped in an array so invoke gets one null argument rather than a
                // null argument array.
                method.invoke(activity, new Object[]{null});
            }
        } catch (Throwable ignored) {
            // 没有这个隐藏方法时窗口保持不透明，滑动返回照样能关闭界面
        }
    }
}
