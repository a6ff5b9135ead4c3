/*
 * Keeps a process-wide list of live activities in one eagerly created instance, so any code can
 * finish every open screen of a given class.
 */
package com.rg.function.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:  记录所有打开着的Activity（由 TBaseActivity 在 onCreate 加入、onDestroy 移除），
 * 可以按类关闭界面
 */
public class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getINSTANCE() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭这个类的所有界面
     */
    public void killByClass(Class<? extends Activity> clazz) {
        // Loops over a copy so the list can change during the loop. The class must match exactly,
        // so a subclass of clazz stays open.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == clazz && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
