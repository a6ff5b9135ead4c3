/*
 * Binds the tab layout and view pager fields of a GameLabelListActivity to views found by id in a
 * source view, and clears them again on unbind.
 */
package com.evtalor.threebears.ui.main.shares_act.gamelabel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

@SuppressWarnings("unchecked")
public class GameLabelListActivity_ViewBinding<T extends GameLabelListActivity>
        implements Unbinder {
    protected T target;

    @UiThread
    public GameLabelListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A required lookup throws, naming the field, when the layout lacks the id or the view has
        // another type.
        target.agllTabLayout = Utils.findRequiredViewAsType(source, R.id.agll_tabLayout, "field 'agllTabLayout'",
            TabLayout.class);
        target.agllViewPager = Utils.findRequiredViewAsType(source, R.id.agll_viewPager, "field 'agllViewPager'",
            ViewPager.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.agllTabLayout = null;
        target.agllViewPager = null;

        this.target = null;
    }
}
