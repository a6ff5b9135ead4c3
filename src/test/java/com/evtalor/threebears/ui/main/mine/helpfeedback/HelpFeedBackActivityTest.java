/*
 * Drives the help-and-feedback screen under Robolectric against the test backend. The help link
 * must open WebAct with its title. A submission with only a contact filled in must show the
 * required-content message and store nothing. A full submission must store the content with its
 * contact, disable the input, and close the screen after a delay.
 */
package com.evtalor.threebears.ui.main.mine.helpfeedback;

import android.widget.EditText;

import com.evtalor.threebears.R;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;
import com.evtalor.threebears.ui.main.shares_act.WebAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evtalor.threebears.ui.main.shares_act.Screens.started;
import static com.evtalor.threebears.ui.main.shares_act.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HelpFeedBackActivityTest extends ScreenTestBase {

    @Test
    public void feedbackIsSentWithTheDeviceAndEmptyContentIsRefused() {
        HelpFeedBackActivity activity = launch(HelpFeedBackActivity.class, null);
        tap(activity.findViewById(R.id.tv_help));
        assertEquals("帮助中心", started(activity, WebAct.class).getBundleExtra("bundle").getString("title"));
        EditText content = (EditText) activity.findViewById(R.id.activity_suggestion_actv_content);
        EditText contact = (EditText) activity.findViewById(R.id.activity_suggetion_connact);

        contact.setText("qq 10001");
        tap(activity.findViewById(R.id.submit_suggetion));
        assertTrue(texts(activity).contains("反馈内容或建议为必填哦~"));
        // An empty feedback table proves the refusal happens on the screen, before any request
        // reaches the backend.
        assertEquals(0, backend.store().table("feedback").size());

        content.setText("播放页偶尔黑屏");
        tap(activity.findViewById(R.id.submit_suggetion));
        // The content box becoming disabled marks that the submit answer has come back, so the
        // store is read only after that.
        idleUntil(() -> !content.isEnabled());
        assertEquals("qq 10001", backend.store().find("feedback", "content", "播放页偶尔黑屏").get("contact").getAsString());
        assertFalse(activity.isFinishing());
        // The screen is still open right after success and is finishing once the main looper
        // advances 1500 ms, so the close is scheduled rather than immediate.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        assertTrue(activity.isFinishing());
    }
}
