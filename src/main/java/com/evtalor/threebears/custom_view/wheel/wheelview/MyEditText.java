/*
 * EditText that can close a dialog on Back. dispatchKeyEventPreIme runs before the input method
 * sees the key. When a dialog set through setDialog is showing, Back dismisses it and is consumed.
 * Otherwise, or when no dialog is set, the key goes to the default handling.
 */
package com.evtalor.threebears.custom_view.wheel.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class MyEditText extends EditText {
	/** 调试用的TAG */
	private String TAG = "MyEditText";
	private Dialog mDialog;

	public MyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDialog(Dialog mDialog) {
		this.mDialog = mDialog;
	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public MyEditText(Context context) {
		super(context);
	}

	/**
	 * edittext监听back按钮
	 */
	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		// 进行返回键隐藏对话框的处理
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (null != mDialog && mDialog.isShowing()) {
				mDialog.dismiss();

				return true;
			}
		}

		return super.dispatchKeyEventPreIme(event);
	}

}
