/*
 * Switches fragments inside a container by showing and hiding rather than replacing, and hides or
 * removes fragments by exact class. Each method returns early on a destroyed FragmentManager,
 * builds one transaction over the manager's current fragments and commits it synchronously, so the
 * next call already sees the new added and hidden state.
 */
package com.evtalor.threebears.ui.base;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 在同一个容器里切换 Fragment：第一次 add，之后 show/hide，不 replace，Fragment 的 View 不会重建。
 * 事务立即执行且允许状态丢失，所以网络回调里也能调用。
 */
public abstract class BaseFragmentSwitcherActivity extends BaseTitleBarActivity {

    /**
     * 让 fragment 成为 containerId 里显示的那个：容器里其他的隐藏，同一个类的旧实例由它替换
     */
    public void switchFragment(@IdRes int containerId, Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isDestroyed()) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment added : fm.getFragments()) {
            // Null entries are skipped, as are the target itself and anything added to another
            // container; getId() is the container id the fragment was added to.
            if (added == null || added == fragment || added.getId() != containerId) {
                continue;
            }
            // Another instance of the same exact class is removed, so each class appears at most
            // once per container; e.g. with A shown and B hidden, switching to a new A removes the
            // old A, leaves B hidden and adds the new one.
            if (added.getClass() == fragment.getClass()) {
                transaction.remove(added);
            } else if (!added.isHidden()) {
                transaction.hide(added);
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment, fragment.getClass().getName());
        }
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * 隐藏这个类的 Fragment，没有时什么也不做
     */
    public void hideFragment(Class<? extends Fragment> clazz) {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isDestroyed()) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment added : fm.getFragments()) {
            if (added != null && added.getClass() == clazz && !added.isHidden()) {
                transaction.hide(added);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * 移除这个类的 Fragment
     */
    public void removeFragment(Class<? extends Fragment> clazz) {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isDestroyed()) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment added : fm.getFragments()) {
            if (added != null && added.getClass() == clazz) {
                transaction.remove(added);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }
}
