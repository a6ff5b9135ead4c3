/*
 * Connects EditUserInfoActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id in source, casts it and assigns it to the target's field.
 * For the eight clickable views it also keeps the view and attaches a listener that forwards to
 * onViewClicked, which picks the action by view id. unbind reverses all of this: it clears the
 * target's fields, removes the listeners and drops the target, and it may run only once per
 * binding.
 */
package com.evtalor.threebears.ui.main.mine.edituserinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class EditUserInfoActivity_ViewBinding<T extends EditUserInfoActivity>
        implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here means the bindings were
     * already released.
     */
    protected T target;
    /**
     * The clickable views are kept so that unbind can remove their listeners after the target's
     * fields have been nulled.
     */
    private   View headIconView;
    private   View userNameView;
    private   View phoneNumberView;
    private   View brithdayView;
    private   View genderView;
    private   View addressView;
    private   View qqView;
    private   View likeGameView;

    @UiThread
    public EditUserInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, citing the quoted field description, if the id is missing
        // from the layout or the view has another type. Every listed id must therefore exist in
        // the inflated layout.
        target.aeuIvUserIcon = Utils.findRequiredViewAsType(source, R.id.aeu_iv_userIcon, "field 'aeuIvUserIcon'", ImageView.class);
        View view;
        // Each clickable row is looked up, cast, remembered and given a listener in that order.
        // The description names both the field and the method, so a missing view reports both.
        view = Utils.findRequiredView(source, R.id.aeu_btn_headIcon, "field 'aeuBtnHeadIcon' and method 'onViewClicked'");
        target.aeuBtnHeadIcon = Utils.castView(view, R.id.aeu_btn_headIcon, "field 'aeuBtnHeadIcon'", LinearLayout.class);
        headIconView = view;
        // The listener passes the clicked view on, so onViewClicked receives the row itself and
        // switches on its id; DebouncingOnClickListener also drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.aeuTvUseName = Utils.findRequiredViewAsType(source, R.id.aeu_tv_useName, "field 'aeuTvUseName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.aeu_btn_userName, "field 'aeuBtnUserName' and method 'onViewClicked'");
        target.aeuBtnUserName = Utils.castView(view, R.id.aeu_btn_userName, "field 'aeuBtnUserName'", LinearLayout.class);
        userNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.aeuTvFxId = Utils.findRequiredViewAsType(source, R.id.aeu_tv_fxId, "field 'aeuTvFxId'", TextView.class);
        // The phone number listener sits on the text view rather than on aeu_btn_phoneNumber,
        // which matches the ids in the activity's @OnClick list.
        view = Utils.findRequiredView(source, R.id.aeu_tv_phoneNumber, "field 'aeuTvPhoneNumber' and method 'onViewClicked'");
        target.aeuTvPhoneNumber = Utils.castView(view, R.id.aeu_tv_phoneNumber, "field 'aeuTvPhoneNumber'", TextView.class);
        phoneNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.aeuTvBrithday = Utils.findRequiredViewAsType(source, R.id.aeu_tv_brithday, "field 'aeuTvBrithday'", TextView.class);
        view = Utils.findRequiredView(source, R.id.aeu_btn_brithday, "field 'aeuBtnBrithday' and method 'onViewClicked'");
        target.aeuBtnBrithday = Utils.castView(view, R.id.aeu_btn_brithday, "field 'aeuBtnBrithday'", LinearLayout.class);
        brithdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.aeuTvGender = Utils.findRequiredViewAsType(source, R.id.aeu_tv_gender, "field 'aeuTvGender'", TextView.class);
        view = Utils.findRequiredView(source, R.id.aeu_btn_gender, "field 'aeuBtnGender' and method 'onViewClicked'");
        target.aeuBtnGender = Utils.castView(view, R.id.aeu_btn_gender, "field 'aeuBtnGender'", LinearLayout.class);
        genderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.aeuTvAddress = Utils.findRequiredViewAsType(source, R.id.aeu_tv_address, "field 'aeuTvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.aeu_btn_address, "field 'aeuBtnAddress' and method 'onViewClicked'");
        target.aeuBtnAddress = Utils.castView(view, R.id.aeu_btn_address, "field 'aeuBtnAddress'", LinearLayout.class);
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.aeuTvQq = Utils.findRequiredViewAsType(source, R.id.aeu_tv_qq, "field 'aeuTvQq'", TextView.class);
        view = Utils.findRequiredView(source, R.id.aeu_btn_QQ, "field 'aeuBtnQQ' and method 'onViewClicked'");
        target.aeuBtnQQ = Utils.castView(view, R.id.aeu_btn_QQ, "field 'aeuBtnQQ'", LinearLayout.class);
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Unlike the other clickable rows, this one has no separate text field bound just before
        // it; aeu_tv_likeGame is bound at the end.
        view = Utils.findRequiredView(source, R.id.aeu_btn_likeGame, "field 'aeuBtnLikeGame' and method 'onViewClicked'");
        target.aeuBtnLikeGame = Utils.castView(view, R.id.aeu_btn_likeGame, "field 'aeuBtnLikeGame'", LinearLayout.class);
        likeGameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These two views get no listener, so unbind only nulls their fields.
        target.aeuBtnPhoneNumber = Utils.findRequiredViewAsType(source, R.id.aeu_btn_phoneNumber, "field 'aeuBtnPhoneNumber'", LinearLayout.class);
        target.aeuTvLikeGame = Utils.findRequiredViewAsType(source, R.id.aeu_tv_likeGame, "field 'aeuTvLikeGame'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind( ) {
        T target = this.target;
        // A second call finds target null and throws rather than clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.aeuIvUserIcon = null;
        target.aeuBtnHeadIcon = null;
        target.aeuTvUseName = null;
        target.aeuBtnUserName = null;
        target.aeuTvFxId = null;
        target.aeuTvPhoneNumber = null;
        target.aeuTvBrithday = null;
        target.aeuBtnBrithday = null;
        target.aeuTvGender = null;
        target.aeuBtnGender = null;
        target.aeuTvAddress = null;
        target.aeuBtnAddress = null;
        target.aeuTvQq = null;
        target.aeuBtnQQ = null;
        target.aeuBtnLikeGame = null;
        target.aeuBtnPhoneNumber = null;
        target.aeuTvLikeGame = null;

        // The listeners are detached so the views no longer hold the activity through the
        // anonymous listener classes.
        headIconView.setOnClickListener(null);
        headIconView = null;
        userNameView.setOnClickListener(null);
        userNameView = null;
        phoneNumberView.setOnClickListener(null);
        phoneNumberView = null;
        brithdayView.setOnClickListener(null);
        brithdayView = null;
        genderView.setOnClickListener(null);
        genderView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        likeGameView.setOnClickListener(null);
        likeGameView = null;

        // Cleared last; its nullness is what the guard at the top of unbind checks.
        this.target = null;
    }
}
