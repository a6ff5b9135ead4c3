/*
 * Looks up the tab layout and view pager in a SearchResultFragment's view and stores them in its
 * fields, then clears those fields again on unbind.
 */
package com.evtalor.threebears.ui.main.shares_act.search.searchresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class SearchResultFragment_ViewBinding<T extends SearchResultFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SearchResultFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing from the view or
        // its view has another type, so a layout lacking either id fails right here.
        target.fsrTabLayout = Utils.findRequiredViewAsType(source, R.id.fsr_tabLayout, "field 'fsrTabLayout'", TabLayout.class);
        target.fsrViewPager = Utils.findRequiredViewAsType(source, R.id.fsr_viewPager, "field 'fsrViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.fsrTabLayout = null;
        target.fsrViewPager = null;

        this.target = null;
    }
}
