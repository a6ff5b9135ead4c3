/*
 * Binds SettingActivity's views from the layout and wires its clicks. The constructor looks up
 * each required view by id, casts it to the field's type and stores it in the activity. The four
 * clickable rows also get a DebouncingOnClickListener that forwards the tapped view to
 * onViewClicked, and they are kept in this object so unbind can detach them. unbind clears every
 * activity field and listener and may run only once.
 */
package com.evtalor.threebears.ui.main.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which marks the binding as cleared.
     */
    protected T target;

    /**
     * Clickable views are kept here, apart from the activity fields, so unbind can still remove
     * their listeners after it nulls those fields.
     */
    private View asTvArgmentView;

    private View asLogoutCurrentAccountView;

    private View asTvAboutUsView;

    private View asTvDisclaimerView;

    @UiThread
    public SettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the given text names
        // the field and method in the error.
        view = Utils.findRequiredView(source, R.id.as_logout_current_account, "field 'asLogoutCurrentAccount' and method 'onViewClicked'");
        target.asLogoutCurrentAccount = Utils.castView(view, R.id.as_logout_current_account, "field 'asLogoutCurrentAccount'", TextView.class);
        asLogoutCurrentAccountView = view;
        // The debouncing listener lets one click through at a time, so a quick double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.as_tv_argment, "field 'asTvArgment' and method 'onViewClicked'");
        target.asTvArgment = Utils.castView(view, R.id.as_tv_argment, "field 'asTvArgment'", TextView.class);
        asTvArgmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.as_tv_AboutUs, "field 'asTvAboutUs' and method 'onViewClicked'");
        target.asTvAboutUs = Utils.castView(view, R.id.as_tv_AboutUs, "field 'asTvAboutUs'", TextView.class);
        asTvAboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.as_tv_disclaimer, "field 'asTvDisclaimer' and method 'onViewClicked'");
        target.asTvDisclaimer = Utils.castView(view, R.id.as_tv_disclaimer, "field 'asTvDisclaimer'", TextView.class);
        asTvDisclaimerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These views take no clicks, so they are only looked up and cast.
        target.asTvVersionName = Utils.findRequiredViewAsType(source, R.id.as_tv_versionName, "field 'asTvVersionName'", TextView.class);
        target.asSwAutoPlay = Utils.findRequiredViewAsType(source, R.id.as_sw_autoPlay, "field 'asSwAutoPlay'", Switch.class);
        target.asSwMobileNetPlay = Utils.findRequiredViewAsType(source, R.id.as_sw_mobileNetPlay, "field 'asSwMobileNetPlay'", Switch.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.asLogoutCurrentAccount = null;
        target.asTvArgment = null;
        target.asTvAboutUs = null;
        target.asTvDisclaimer = null;
        target.asTvVersionName = null;
        target.asSwAutoPlay = null;
        target.asSwMobileNetPlay = null;

        // Removing the listeners stops these views from holding the activity through target.
        asLogoutCurrentAccountView.setOnClickListener(null);
        asLogoutCurrentAccountView = null;
        asTvArgmentView.setOnClickListener(null);
        asTvArgmentView = null;
        asTvAboutUsView.setOnClickListener(null);
        asTvAboutUsView = null;
        asTvDisclaimerView.setOnClickListener(null);
        asTvDisclaimerView = null;

        this.target = null;
    }
}
