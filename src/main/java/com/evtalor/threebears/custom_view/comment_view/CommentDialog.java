/*
 * Shows a full-width, bottom-anchored comment input sheet that switches between the soft keyboard
 * and an emoji panel, and hands the trimmed text to a SendClickListener. onCreateDialog and
 * onCreateView cache the Dialog and the root view, so later shows reuse them until release clears
 * both. The dialog has to exist before the view is built, because the edit text is given it so it
 * can close on Back. setShowType must be called before showing, because the show listener reads it
 * to open either the keyboard or the emoji panel. Taps in the emoji grid insert into or delete
 * from the edit text.
 */
package com.evtalor.threebears.custom_view.comment_view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.evtalor.threebears.R;
import com.evtalor.threebears.utils.FxLog;
import com.evtalor.threebears.utils.KeyBoardUtils;
import com.evtalor.threebears.utils.PhoneUtils;
import com.evtalor.widget.emojicon.EmojiconGridFragment;
import com.evtalor.widget.emojicon.EmojiconsFragment;
import com.evtalor.widget.emojicon.emoji.Emojicon;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 评论弹框
 *
 */
public class CommentDialog extends DialogFragment implements View.OnClickListener,
        EmojiconGridFragment.OnEmojiconBackspaceClickedListener, EmojiconGridFragment.OnEmojiconClickedListener {

    private String TAG = "CommentDialog";

    private Dialog mCommentDialog;

    public static final int SHOW_KEYBOARD = 0x00;
    public static final int SHOW_EMOJI = 0x01;

    private FrameLayout mRootView;

    private ImageView mIvEmoji;
    private MyEditText mEditText;
    private int mShowType;
    private Activity dependActivity;
    private EmojiconsFragment mEmojiFragment;
    private ViewGroup mEmojiLayout;
    private SendClickListener mSendClickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A cached dialog is returned as is, so attributes and listeners set earlier stay in
        // effect until release nulls it.
        if (mCommentDialog != null)
            return mCommentDialog;
        mCommentDialog = new Dialog(getActivity(), R.style.my_custom_dialog);
        mCommentDialog.setCancelable(true);
        Window window = mCommentDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full width with wrap-content height, pinned to the bottom of the screen by the gravity
        // below.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(attributes);
        FxLog.d(TAG, "onCreateDialog: " + mCommentDialog);
        return mCommentDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A reused root view may still be attached to the previous dialog's container, and adding
        // a view that already has a parent throws, so it is detached first.
        if (mRootView != null) {
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
            return mRootView;
        }
        mRootView = (FrameLayout) inflater.inflate(R.layout.dialog_comment_dialog, container, false);
        mRootView.findViewById(R.id.comment_root).getLayoutParams().width = PhoneUtils.getScreenWidth(getActivity());
        mEmojiLayout = mRootView.findViewById(R.id.comment_dialog_emoji);
        mEditText = mRootView.findViewById(R.id.fragment_play_page_comment_et_msg);
        // mCommentDialog is already built here and is the dialog MyEditText dismisses on Back.
        mEditText.setDialog(mCommentDialog);
        mIvEmoji = mRootView.findViewById(R.id.im_emoji);
        mIvEmoji.setOnClickListener(this);
        mEditText.setOnClickListener(this);
        mRootView.findViewById(R.id.comment_btn_send).setOnClickListener(this);

        mCommentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                FxLog.d(TAG, "onShow: " + dialog + " mShowType=" + mShowType);
                // Emoji mode hides the panel first, so initEmojiFragment sees GONE and flips it:
                // panel shown, keyboard hidden. Keyboard mode goes through the input-box branch,
                // which forces the panel VISIBLE so the same toggle ends with the keyboard shown
                // and the panel gone.
                if (mShowType == SHOW_EMOJI) {//点击了表情
                    mEmojiLayout.setVisibility(View.GONE);
                    onClick(mIvEmoji);
                } else {//点击了键盘
                    onClick(mEditText);
                }

            }
        });
        return mRootView;
    }

    private void initEmojiFragment() {
        // The child emoji fragment is created and committed into mEmojiLayout only once per
        // instance; onDestroy and release null it so a later call builds a new one.
        if (mEmojiFragment == null) {
            mEmojiFragment = new EmojiconsFragment();
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(mEmojiLayout.getId(), mEmojiFragment)
                    .show(mEmojiFragment)
                    .commit();
        }
        // It toggles the panel against the keyboard, so exactly one of them is visible after each
        // call.
        if (mEmojiLayout.getVisibility() == View.VISIBLE) {
            KeyBoardUtils.setInputVisible(getContext(), mEditText);
            mEmojiLayout.setVisibility(View.GONE);
        } else {
            KeyBoardUtils.setInputGone(getContext(), mEditText);
            mEmojiLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before dismissing; the guards cover calls after release has
        // nulled mEditText or while detached from a context.
        if (mEditText != null && getContext() != null)
            KeyBoardUtils.setInputGone(getContext(), mEditText);
        super.dismiss();
    }

    /**
     * Lint uses this to limit setShowType arguments to the two constants; it is not kept at
     * runtime.
     */
    @IntDef({SHOW_KEYBOARD, SHOW_EMOJI})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowType {
    }

    /**
     * 默认状态显示的界面
     *
     * @param showType
     */
    public void setShowType(@ShowType int showType) {
        mShowType = showType;
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(mEditText);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(mEditText, emojicon);
    }

    public void setSendClickListener(SendClickListener sendClickListener) {
        mSendClickListener = sendClickListener;
    }

    /**
     * Clears the dialog, its views and references so the next onCreateDialog and onCreateView
     * build new ones. mShowType goes back to SHOW_KEYBOARD, the default.
     */
    public void release() {
        // Dismiss is called only when the dialog is showing, and then every cached view and the
        // listener are dropped.
        if (mCommentDialog != null && mCommentDialog.isShowing())
            mCommentDialog.dismiss();
        mCommentDialog = null;
        mRootView = null;
        mSendClickListener = null;
        mEditText = null;
        mEmojiFragment = null;
        mEmojiLayout = null;
        mShowType = SHOW_KEYBOARD;
    }

    public interface SendClickListener {
        void onSend(View v, String info);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_play_page_comment_et_msg://点击了输入框
                // Forcing VISIBLE before the toggle means a tap on the input box always ends in
                // keyboard mode, while the emoji icon just flips whichever mode is current.
                mEmojiLayout.setVisibility(View.VISIBLE);
                initEmojiFragment();
                break;
            case R.id.im_emoji: //点击了表情
                initEmojiFragment();
                break;
            case R.id.comment_btn_send:
                // Input is trimmed first, so whitespace-only text counts as empty and is refused;
                // text with a backslash is also refused.
                String content = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(getContext(), "输入内容不能为空", Toast.LENGTH_LONG).show();
                    return;
                }

                if (content.contains("\\")) {
                    Toast.makeText(getContext(), "输入字符不正确", Toast.LENGTH_LONG).show();
                    return;
                }

                // The listener gets the string2Unicode form of the text, not the raw text; with no
                // listener, the text is still cleared and the dialog dismissed.
                if (mSendClickListener != null)
                    mSendClickListener.onSend(v, KeyBoardUtils.string2Unicode(content));
                mEditText.setText("");
                dismiss();
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Child fragments are destroyed along with this one, so the reference is dropped and
        // initEmojiFragment will create a new one.
        mEmojiFragment = null;
        FxLog.d(TAG, "onDestroy: ");
    }
}
