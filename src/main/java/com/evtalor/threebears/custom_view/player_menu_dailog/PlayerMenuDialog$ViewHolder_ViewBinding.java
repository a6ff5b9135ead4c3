/*
 * Fills the view fields of PlayerMenuDialog.ViewHolder from an inflated layout and clears them
 * again. ButterKnife.bind, called from the ViewHolder constructor, reaches this class by its name
 * and runs the constructor, which looks up each field by resource id in source. unbind nulls every
 * field and then drops the target, so the holder can no longer reach the views.
 */
package com.evtalor.threebears.custom_view.player_menu_dailog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtalor.threebears.R;

public class PlayerMenuDialog$ViewHolder_ViewBinding<T extends PlayerMenuDialog.ViewHolder> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null marks bindings as already cleared.
     */
    protected T target;

    @UiThread
    public PlayerMenuDialog$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source, and the typed lookups also throw if
        // the view is not of the given class, so the layout must contain all of these views.
        target.dpmLlFirstLayout = Utils.findRequiredView(source, R.id.dpm_ll_firstLayout, "field 'dpmLlFirstLayout'");
        target.dpmTvWatchLater = Utils.findRequiredViewAsType(source, R.id.dpm_tv_watch_later, "field 'dpmTvWatchLater'", TextView.class);
        target.dpmTvFavorite = Utils.findRequiredViewAsType(source, R.id.dpm_tv_favorite, "field 'dpmTvFavorite'", TextView.class);
        target.dpmTvCache = Utils.findRequiredViewAsType(source, R.id.dpm_tv_cache, "field 'dpmTvCache'", TextView.class);
        target.dpmTvFeedBack = Utils.findRequiredViewAsType(source, R.id.dpm_tv_feedBack, "field 'dpmTvFeedBack'", TextView.class);
        target.dpmTvCacheZoneSize = Utils.findRequiredViewAsType(source, R.id.dpm_tv_cache_zoneSize, "field 'dpmTvCacheZoneSize'", TextView.class);
        target.dpmRbHD1080P = Utils.findRequiredViewAsType(source, R.id.dpm_rb_HD1080P, "field 'dpmRbHD1080P'", RadioButton.class);
        // Field names and ids differ here: dpmRbHD2 is the 720P button, dpmRbHD the 480P button
        // and dpmRbStandardDefinition the 360P button.
        target.dpmRbHD2 = Utils.findRequiredViewAsType(source, R.id.dpm_rb_HD720P, "field 'dpmRbHD2'", RadioButton.class);
        target.dpmRbHD = Utils.findRequiredViewAsType(source, R.id.dpm_rb_480P, "field 'dpmRbHD'", RadioButton.class);
        target.dpmRbStandardDefinition = Utils.findRequiredViewAsType(source, R.id.dpm_rb_360P, "field 'dpmRbStandardDefinition'", RadioButton.class);
        target.dpmTvDownload = Utils.findRequiredViewAsType(source, R.id.dpm_tv_download, "field 'dpmTvDownload'", TextView.class);
        target.dpmLlCache = Utils.findRequiredViewAsType(source, R.id.dpm_ll_cache, "field 'dpmLlCache'", LinearLayout.class);
        target.dpmCbCanNotPlay = Utils.findRequiredViewAsType(source, R.id.dpm_cb_can_not_Play, "field 'dpmCbCanNotPlay'", CheckBox.class);
        target.dpmCbPlayPathError = Utils.findRequiredViewAsType(source, R.id.dpm_cb_play_path_error, "field 'dpmCbPlayPathError'", CheckBox.class);
        target.dpmCbPlayHobble = Utils.findRequiredViewAsType(source, R.id.dpm_cb_play_hobble, "field 'dpmCbPlayHobble'", CheckBox.class);
        target.dpmCbContentIllegal = Utils.findRequiredViewAsType(source, R.id.dpm_cb_content_illegal, "field 'dpmCbContentIllegal'", CheckBox.class);
        target.dpmCbAnother = Utils.findRequiredViewAsType(source, R.id.dpm_cb_another, "field 'dpmCbAnother'", CheckBox.class);
        target.dpmEtCauseContent = Utils.findRequiredViewAsType(source, R.id.dpm_et_causeContent, "field 'dpmEtCauseContent'", EditText.class);
        target.dpmTvCancel = Utils.findRequiredViewAsType(source, R.id.dpm_tv_cancel, "field 'dpmTvCancel'", TextView.class);
        target.dpmTvConfirm = Utils.findRequiredViewAsType(source, R.id.dpm_tv_confirm, "field 'dpmTvConfirm'", TextView.class);
        target.dpmLlFeedBack = Utils.findRequiredViewAsType(source, R.id.dpm_ll_feedBack, "field 'dpmLlFeedBack'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails here, because the first one ends by nulling target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.dpmLlFirstLayout = null;
        target.dpmTvWatchLater = null;
        target.dpmTvFavorite = null;
        target.dpmTvCache = null;
        target.dpmTvFeedBack = null;
        target.dpmTvCacheZoneSize = null;
        target.dpmRbHD1080P = null;
        target.dpmRbHD2 = null;
        target.dpmRbHD = null;
        target.dpmRbStandardDefinition = null;
        target.dpmTvDownload = null;
        target.dpmLlCache = null;
        target.dpmCbCanNotPlay = null;
        target.dpmCbPlayPathError = null;
        target.dpmCbPlayHobble = null;
        target.dpmCbContentIllegal = null;
        target.dpmCbAnother = null;
        target.dpmEtCauseContent = null;
        target.dpmTvCancel = null;
        target.dpmTvConfirm = null;
        target.dpmLlFeedBack = null;

        // Dropped last so the guard above sees the cleared state on any later call.
        this.target = null;
    }
}
