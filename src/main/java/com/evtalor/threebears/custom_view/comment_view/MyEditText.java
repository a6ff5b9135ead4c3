/*
 * An emoji-capable edit text that closes the dialog it was given when Back is pressed, catching
 * the key before the input method can use it to hide the keyboard.
 */
package com.evtalor.threebears.custom_view.comment_view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.evtalor.widget.emojicon.EmojiconEditText;

public class MyEditText extends EmojiconEditText {
    private Dialog mDialog;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String TAG = "MyEditText";

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {

        // Pre-IME dispatch sees Back before the keyboard does. Returning true consumes the key, so
        // one press closes the whole dialog. With no dialog set, or once it is closed, the key is
        // handled normally.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
                return true;
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    /**
     * CommentDialog sets this from onCreateView.
     */
    public void setDialog(Dialog dialog) {
        mDialog = dialog;
    }
}
