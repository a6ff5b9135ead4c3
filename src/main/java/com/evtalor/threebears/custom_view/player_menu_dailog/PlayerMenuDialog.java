/*
 * Shows a full-screen, bottom-gravity menu with three panels: a main menu, a cache panel for
 * picking a download definition, and a feedback panel of checkboxes plus a text field. The
 * constructor creates the shared PlayerDialogBean, inflates and binds the layout, then calls
 * initView, which returns to the main panel, wires listeners and enables the definition buttons
 * the bean's list supports. Clicks switch panels or pass the bean to PlayerDialogListener and
 * dismiss; checkbox changes add or remove reasons in the bean's map keyed by string resource id.
 * onDismiss restores the main panel and clears all feedback input.
 */
package com.evtalor.threebears.custom_view.player_menu_dailog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtalor.threebears.R;
import com.evtalor.threebears.utils.FxLog;
import com.evtalor.threebears.utils.KeyBoardUtils;
import com.youku.cloud.player.VideoDefinition;

import java.util.HashMap;

/**
 * The dialog is its own click, dismiss and checked-change listener, so onClick and
 * onCheckedChanged branch on the view id.
 */
public class PlayerMenuDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener, CompoundButton.OnCheckedChangeListener {


    private static final String TAG = "PlayerMenuDialog";

    /**
     * Must be non-null before the download or feedback confirm buttons are used, since those paths
     * call it without a check.
     */
    private PlayerDialogListener playerDialogListener;

    /**
     * Lambdas and click handlers read this field at event time, so a bean set later through
     * setDialogBean is the one they change.
     */
    private PlayerDialogBean dialogBean;

    private Activity context;

    /**
     * Maps each feedback resource id to fixed reason text; changedFeedBack copies the entry into
     * the bean when its checkbox is checked.
     */
    private HashMap<Integer, String> feedBackMap;

    ViewHolder holder;


    static class ViewHolder {
        @BindView(R.id.dpm_ll_firstLayout)
        View dpmLlFirstLayout;
        @BindView(R.id.dpm_tv_watch_later)
        TextView dpmTvWatchLater;
        @BindView(R.id.dpm_tv_favorite)
        TextView dpmTvFavorite;
        @BindView(R.id.dpm_tv_cache)
        TextView dpmTvCache;
        @BindView(R.id.dpm_tv_feedBack)
        TextView dpmTvFeedBack;
        @BindView(R.id.dpm_tv_cache_zoneSize)
        TextView dpmTvCacheZoneSize;
        @BindView(R.id.dpm_rb_HD1080P)
        RadioButton dpmRbHD1080P;
        @BindView(R.id.dpm_rb_HD720P)
        RadioButton dpmRbHD2;
        @BindView(R.id.dpm_rb_480P)
        RadioButton dpmRbHD;
        @BindView(R.id.dpm_rb_360P)
        RadioButton dpmRbStandardDefinition;
        @BindView(R.id.dpm_tv_download)
        TextView dpmTvDownload;
        @BindView(R.id.dpm_ll_cache)
        LinearLayout dpmLlCache;
        @BindView(R.id.dpm_cb_can_not_Play)
        CheckBox dpmCbCanNotPlay;
        @BindView(R.id.dpm_cb_play_path_error)
        CheckBox dpmCbPlayPathError;
        @BindView(R.id.dpm_cb_play_hobble)
        CheckBox dpmCbPlayHobble;
        @BindView(R.id.dpm_cb_content_illegal)
        CheckBox dpmCbContentIllegal;
        @BindView(R.id.dpm_cb_another)
        CheckBox dpmCbAnother;
        @BindView(R.id.dpm_et_causeContent)
        EditText dpmEtCauseContent;
        @BindView(R.id.dpm_tv_cancel)
        TextView dpmTvCancel;
        @BindView(R.id.dpm_tv_confirm)
        TextView dpmTvConfirm;
        @BindView(R.id.dpm_ll_feedBack)
        LinearLayout dpmLlFeedBack;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Runs before initView because initView reads dialogBean. The bean gets an empty reason map so
     * later put, remove and clear calls have a map to act on; a bean passed to setDialogBean needs
     * its own map for the same reason.
     */
    private void initData() {

        feedBackMap = new HashMap<>();
        dialogBean = new PlayerDialogBean();
        dialogBean.setFeedBackReasons(new HashMap<Integer, String>());
        feedBackMap.put(R.string.feedBack_can_not_standard_watch, "无法正常完成观看");
        feedBackMap.put(R.string.feedBack_video_url_invalid, "视频地址失效");
        feedBackMap.put(R.string.feedBack_play_hobble, "播放卡顿");
        feedBackMap.put(R.string.feedBack_video_conetetn_illegal, "内容违法");
        feedBackMap.put(R.string.feedBack_anthor_cause, "其他");

    }


    /**
     * Order matters: the bean must exist before initView, and holder must be bound before initView
     * touches any view.
     */
    public PlayerMenuDialog(@NonNull Activity context, PlayerDialogListener playerDialogListener) {
        super(context, R.style.player_menu_dialog);
        this.context = context;
        initData();
        this.playerDialogListener = playerDialogListener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_player_menu, null);
        setContentView(view);
        holder = new ViewHolder(view);
        initView(dialogBean);
    }


    /**
     * Only "1" changes the label; other values update the bean alone and show on screen after
     * notfiyRefreshView. The favorite tap reads the bean, so once "1" is set a tap just closes the
     * dialog.
     */
    public void updateFavStatus(String status) {
        FxLog.i(TAG, "updateFavStatus: %s = ", status);
        dialogBean.setFav_status(status);
        if ("1".equals(status)) {
            holder.dpmTvFavorite.setText("已经收藏过啦");
        }
    }


    /**
     * A null bean is replaced by a fresh one whose status is "0" and whose lists are null, and the
     * view is rebuilt from it.
     */
    public void setDialogBean(PlayerDialogBean bean) {
        if (null != bean) {
            this.dialogBean = bean;
        } else {
            this.dialogBean = new PlayerDialogBean();
        }
        initView(dialogBean);
    }

    /**
     * Creates an empty bean on demand so callers never receive null.
     */
    public PlayerDialogBean getDialogBean() {
        if (null == dialogBean) {
            dialogBean = new PlayerDialogBean();
        }
        return dialogBean;
    }

    /**
     * Rebuilds the view from the current bean, for example after its definition list or favorite
     * status changed.
     */
    public void notfiyRefreshView() {
        initView(this.dialogBean);
    }

    /**
     * Runs on construction and on every bean change; setting a listener again replaces the earlier
     * one, so repeat calls do not stack handlers.
     */
    private void initView(PlayerDialogBean playerDialogBean) {

        setCancelable(true);
        holder.dpmLlFirstLayout.setVisibility(View.VISIBLE);
        holder.dpmLlFeedBack.setVisibility(View.GONE);
        holder.dpmLlCache.setVisibility(View.GONE);


        //dismiss监听
        setOnDismissListener(this);

        //稍后观看
        holder.dpmTvWatchLater.setOnClickListener(this);

        //收藏
        if ("0".equals(playerDialogBean.getFav_status())) {
            holder.dpmTvFavorite.setOnClickListener(this);
            holder.dpmTvFavorite.setText("收藏");
            holder.dpmTvFavorite.setTextColor(context.getResources().getColor(R.color.color_text_default));
        } else {
            holder.dpmTvFavorite.setText("已经收藏过啦");
            holder.dpmTvFavorite.setTextColor(context.getResources().getColor(R.color.color_text_default_dark));
        }

        //缓存
        holder.dpmTvCache.setOnClickListener(this);

        //反馈
        holder.dpmTvFeedBack.setOnClickListener(this);

        //cache
        //选择清晰度时互斥
        holder.dpmRbStandardDefinition.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                dialogBean.setDownChoceDefinition(VideoDefinition.VIDEO_STANDARD);
                holder.dpmRbHD.setChecked(false);
                holder.dpmRbHD2.setChecked(false);
            }
        });
        holder.dpmRbHD.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                dialogBean.setDownChoceDefinition(VideoDefinition.VIDEO_HD);
                holder.dpmRbStandardDefinition.setChecked(false);
                holder.dpmRbHD2.setChecked(false);
            }
        });
        holder.dpmRbHD2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                dialogBean.setDownChoceDefinition(VideoDefinition.VIDEO_HD2);
                holder.dpmRbHD.setChecked(false);
                holder.dpmRbStandardDefinition.setChecked(false);
            }
        });
        holder.dpmTvDownload.setOnClickListener(this);

        //feedback 请选择您遇到的问题和错误
        holder.dpmTvCancel.setOnClickListener(this);
        holder.dpmTvConfirm.setOnClickListener(this);
        holder.dpmCbCanNotPlay.setOnCheckedChangeListener(this);
        holder.dpmCbPlayPathError.setOnCheckedChangeListener(this);
        holder.dpmCbPlayHobble.setOnCheckedChangeListener(this);
        holder.dpmCbContentIllegal.setOnCheckedChangeListener(this);
        holder.dpmCbAnother.setOnCheckedChangeListener(this);

        if (playerDialogBean == null) {
            return;
        }

        // Enables a radio button only if its definition appears in the list; for [VIDEO_STANDARD,
        // VIDEO_HD2] the 360P and 720P buttons are enabled and 480P is disabled. Other definitions
        // in the list are ignored, and a null or empty list disables all three.
        if (playerDialogBean.getDefinitionList() != null && playerDialogBean.getDefinitionList().size() > 0) {
            boolean standard = false;
            boolean hd = false;
            boolean hd2 = false;
            for (int i = 0; i < playerDialogBean.getDefinitionList().size(); i++) {
                VideoDefinition videoDefinition = playerDialogBean.getDefinitionList().get(i);
                if (videoDefinition == VideoDefinition.VIDEO_STANDARD) {
                    standard = true;
                } else if (videoDefinition == VideoDefinition.VIDEO_HD) {
                    hd = true;
                } else if (videoDefinition == VideoDefinition.VIDEO_HD2) {
                    hd2 = true;
                }
            }
            setDefinitionStatus(standard, hd, hd2);
        } else {
            setDefinitionStatus(false,false,false);
        }


    }

    /**
     * Disabling a button does not uncheck it or clear the download definition already stored in
     * the bean.
     */
    private void setDefinitionStatus(boolean standard, boolean hd, boolean hd2) {
        holder.dpmRbStandardDefinition.setEnabled(standard);
        holder.dpmRbHD.setEnabled(hd);
        holder.dpmRbHD2.setEnabled(hd2);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dpm_tv_watch_later://稍后观看
                if (null != playerDialogListener)
                    playerDialogListener.onWatchLater(dialogBean);
                this.dismiss();
                break;
            // Already favorited just closes; otherwise onFavorite runs and the dialog closes, but
            // with no listener the dialog stays open.
            case R.id.dpm_tv_favorite://收藏
                if ("1".equals(dialogBean.getFav_status())) {
                    this.dismiss();
                } else {
                    if (null != playerDialogListener) {
                        playerDialogListener.onFavorite(dialogBean);
                        this.dismiss();
                    }
                }
                break;
            // Switching panels does not dismiss the dialog; onDismiss and initView bring back the
            // main panel.
            case R.id.dpm_tv_cache://缓存
                holder.dpmLlFirstLayout.setVisibility(View.GONE);
                holder.dpmLlFeedBack.setVisibility(View.GONE);
                holder.dpmLlCache.setVisibility(View.VISIBLE);

                break;
            case R.id.dpm_tv_feedBack://反馈
                holder.dpmLlFirstLayout.setVisibility(View.GONE);
                holder.dpmLlCache.setVisibility(View.GONE);
                holder.dpmLlFeedBack.setVisibility(View.VISIBLE);
                break;

            case R.id.dpm_tv_download:
                // Without a chosen definition a toast is shown and the dialog stays open on the
                // cache panel.
                if (dialogBean.getDownChoceDefinition() == null) {
                    Toast.makeText(context, "请选择清晰度", Toast.LENGTH_LONG).show();
                } else {
                    playerDialogListener.onDownload(dialogBean);
                    this.dismiss();
                }
                break;

            case R.id.dpm_tv_cancel://feedBack取消
                this.dismiss();
                break;
            case R.id.dpm_tv_confirm://feedBack 确认
                // The "other" checkbox never adds an entry on change, so its text is read only
                // here at confirm time; typing "  slow  " stores "slow", and a blank field stores
                // an empty string.
                if (holder.dpmCbAnother.isChecked()) {
                    String otherCause = holder.dpmEtCauseContent.getText().toString().trim();
                    dialogBean.getFeedBackReasons().put(R.string.feedBack_anthor_cause, otherCause);
                }
                playerDialogListener.onFeedBack(dialogBean);
                this.dismiss();
                break;
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Resets to the main panel so the next show starts there.
        holder.dpmLlFirstLayout.setVisibility(View.VISIBLE);
        holder.dpmLlFeedBack.setVisibility(View.GONE);
        holder.dpmLlCache.setVisibility(View.GONE);

        // Cleared before the checkboxes are unchecked; the resulting onCheckedChanged calls then
        // remove from an already empty map.
        dialogBean.getFeedBackReasons().clear();
        // Unchecking dpmCbAnother also fires onCheckedChanged, which focuses the text field and
        // shows the keyboard.
        resetCheckBox(holder.dpmCbPlayPathError, holder.dpmCbCanNotPlay, holder.dpmCbAnother,
                holder.dpmCbPlayHobble, holder.dpmCbContentIllegal);
        holder.dpmEtCauseContent.setText("");
        holder.dpmEtCauseContent.setFocusable(true);
        holder.dpmEtCauseContent.setFocusableInTouchMode(true);
        // Must stay after resetCheckBox so it hides the keyboard that unchecking the "other" box
        // just opened.
        KeyBoardUtils.setInputGone(getContext(), holder.dpmEtCauseContent);
    }

    private void resetCheckBox(CheckBox... checkBoxes) {
        if (null != checkBoxes) {
            for (CheckBox checkBox : checkBoxes) {
                checkBox.setChecked(false);
            }
        }
    }

    /**
     * Checked puts the id with its reason text, for example R.string.feedBack_play_hobble;
     * unchecked removes that id. Repeat checks overwrite the same key, so each reason appears
     * once.
     */
    private void changedFeedBack(boolean isChecked, int id) {
        if (isChecked) {
            dialogBean.getFeedBackReasons().put(id, feedBackMap.get(id));
        } else {
            dialogBean.getFeedBackReasons().remove(id);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.dpm_cb_can_not_Play:
                changedFeedBack(isChecked, R.string.feedBack_can_not_standard_watch);
                break;
            case R.id.dpm_cb_play_path_error:
                changedFeedBack(isChecked, R.string.feedBack_video_url_invalid);
                break;
            case R.id.dpm_cb_play_hobble:
                changedFeedBack(isChecked, R.string.feedBack_play_hobble);
                break;
            case R.id.dpm_cb_content_illegal:
                changedFeedBack(isChecked, R.string.feedBack_video_conetetn_illegal);
                break;
            // Fires on both check and uncheck; it focuses the text field and shows the keyboard
            // but records no reason, which the confirm button adds.
            case R.id.dpm_cb_another:
                holder.dpmEtCauseContent.setFocusable(true);
                holder.dpmEtCauseContent.findFocus();
                holder.dpmEtCauseContent.requestFocus();
                KeyBoardUtils.setInputVisible(getContext(), holder.dpmEtCauseContent);
                break;
        }
    }

    @Override
    public void show() {
        // This sizes this dialog's own window: full width and height, bottom gravity. It runs
        // before super.show().
        Window window = getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(attr);
        super.show();
    }
}
