/*
 * EditText that redraws emoji codes as images after every text change. It removes all
 * EmojiconSpans, then lets EmojiconHandler.addEmojis mark the whole text again, passing the
 * current text size.
 */
package com.evtalor.widget.emojicon;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 显示表情的输入框：文字里的表情代码（如"[微笑]"）画成图片，文字本身不变。
 * 每次内容变化后按整段文字重新标记。
 */
public class EmojiconEditText extends EditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        // Old spans go first: an edit inside a code leaves a span over text that is no code.
        for (EmojiconSpan span : editable.getSpans(0, editable.length(), EmojiconSpan.class)) {
            editable.removeSpan(span);
        }
        // The whole text is scanned again on each change, so the cost grows with the text length
        // rather than the size of the edit. The text size in pixels is passed as the size
        // argument.
        EmojiconHandler.addEmojis(getContext(), editable, (int) getTextSize());
    }
}
