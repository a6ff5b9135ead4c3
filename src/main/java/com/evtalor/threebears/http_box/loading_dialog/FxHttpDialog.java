package com.evtalor.threebears.http_box.loading_dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtalor.threebears.R;

import java.lang.ref.WeakReference;

/**
 * describe :自定义对话框
 */

public class FxHttpDialog implements IFxHttpDialog {
    /**
     * Log tag for this dialog.
     */
    private static final String TAG = "FxHttpDialog";
    /**
     * The instance of the screen that asked last, held weakly: the screen's own field keeps it,
     * and its Dialog, only as long as the screen. destrory() clears it, so the next getINSTANCE
     * builds a new dialog.
     */
    private static WeakReference<FxHttpDialog> INSTANCE = new WeakReference<>(null);
    private WeakReference<Context> contextWeakReference;
    private Dialog dialog;
    private AnimationDrawable animationDrawable;

    private FxHttpDialog(Context context) {
        // Held weakly so the singleton does not keep a screen's Context alive. Once that Context
        // is collected, init builds nothing and show/dismiss do nothing.
        contextWeakReference = new WeakReference<>(context);
        init();
    }

    /**
     * Returns the dialog bound to this context, and builds one when the instance belongs to another
     * screen, so each screen shows its own dialog in its own window.
     */
    public static FxHttpDialog getINSTANCE(Context context) {
        FxHttpDialog instance = INSTANCE.get();
        if (instance == null || instance.contextWeakReference.get() != context) {
            synchronized (FxHttpDialog.class) {
                instance = INSTANCE.get();
                if (instance == null || instance.contextWeakReference.get() != context) {
                    instance = new FxHttpDialog(context);
                    INSTANCE = new WeakReference<>(instance);
                }
            }
        }
        return instance;
    }

    private void init() {
        if (contextWeakReference.get() != null) {
            if (dialog == null) {
                LinearLayout layout = (LinearLayout) LayoutInflater.from(contextWeakReference.get())
                        .inflate(R.layout.dialog_loading_layout, null);
//                加载动画Drawable
                animationDrawable = (AnimationDrawable) contextWeakReference.get().getResources().getDrawable(R.drawable.anim_loading_list);
                ImageView imageView = layout.findViewById(R.id.dll_iv_image);
                imageView.setBackground(animationDrawable);
                dialog = new Dialog(contextWeakReference.get(),R.style.FxHttpDialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
    }

    @Override
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            // The animation is started before the dialog is shown. A second show() while the
            // dialog is visible does nothing.
            if (animationDrawable != null) {
                animationDrawable.start();
            }
            dialog.show();
        }
    }

    @Override
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            dialog.dismiss();
        }
    }

    @Override
    public void destrory() {
        contextWeakReference.clear();
        if (animationDrawable!=null){
            animationDrawable.stop();
            animationDrawable = null;
        }
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
        // After this, a getINSTANCE call can build a dialog for a new context.
        INSTANCE.clear();

    }

}
