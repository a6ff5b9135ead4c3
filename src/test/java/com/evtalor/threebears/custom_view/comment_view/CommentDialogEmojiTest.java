/*
 * Drives a CommentDialog inside a bare AppCompatActivity under Robolectric. One test taps the
 * emoji grid and checks the field's Editable text and its EmojiconSpan; the other dismisses and
 * releases the dialog, then shows it again and sends text through it. After the first show the
 * main looper is idled, so the dialog and its views exist before findViewById looks them up.
 */
package com.evtalor.threebears.custom_view.comment_view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.widget.GridView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;
import com.evtalor.widget.emojicon.EmojiconSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The emoji panel of the comment box: a tapped emoji lands in the field as one image, and the
 * panel's delete key takes it out whole. A released box shown again takes text as before.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentDialogEmojiTest extends ScreenTestBase {

    @Test
    public void emojiGoesIntoTheFieldAndDeleteKeyRemovesItWhole() {
        AppCompatActivity activity = launch(AppCompatActivity.class, null);
        CommentDialog dialog = new CommentDialog();
        dialog.setShowType(CommentDialog.SHOW_EMOJI);
        dialog.show(activity.getSupportFragmentManager(), "comment");
        shadowOf(Looper.getMainLooper()).idle();

        MyEditText editText = dialog.getDialog().findViewById(R.id.fragment_play_page_comment_et_msg);
        editText.setText("好");
        // The cursor goes after the one character, so the emoji is inserted at offset 1, where the
        // span start check below expects it.
        editText.setSelection(1);
        // The first page: twenty emojis, then the delete key.
        GridView page = dialog.getDialog().findViewById(R.id.Emoji_GridView);

        // Position 7 of the first page is expected to insert the code [微笑], giving 好[微笑] with
        // exactly one span that starts at offset 1.
        page.performItemClick(page.getChildAt(7), 7, 7);
        Editable text = editText.getText();
        assertEquals("好[微笑]", text.toString());
        EmojiconSpan[] spans = text.getSpans(0, text.length(), EmojiconSpan.class);
        assertEquals(1, spans.length);
        assertEquals(1, text.getSpanStart(spans[0]));

        // Position 20 is the delete key after the twenty emojis; one press removes the whole
        // bracketed code, not only its last character, leaving 好.
        page.performItemClick(page.getChildAt(20), 20, 20);
        assertEquals("好", editText.getText().toString());
    }

    @Test
    public void aReleasedDialogShownAgainSendsWhatIsTyped() {
        AppCompatActivity activity = launch(AppCompatActivity.class, null);
        CommentDialog dialog = new CommentDialog();
        dialog.show(activity.getSupportFragmentManager(), "comment");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.dismiss();
        // The same dialog object is reused below, with its send listener set only after the
        // release.
        dialog.release();
        shadowOf(Looper.getMainLooper()).idle();

        StringBuilder sent = new StringBuilder();
        // sent collects whatever info the listener receives, so an empty result would mean the
        // typed text never reached it.
        dialog.setSendClickListener((v, info) -> sent.append(info));
        dialog.show(activity.getSupportFragmentManager(), "comment");
        send(activity.getSupportFragmentManager(), "comment", "好");
        assertEquals("好", sent.toString());
    }
}
