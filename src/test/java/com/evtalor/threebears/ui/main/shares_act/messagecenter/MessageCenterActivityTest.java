/*
 * Launches the message center and checks its title, that its empty layout is visible, and that the
 * title bar's left button finishes the activity.
 */
package com.evtalor.threebears.ui.main.shares_act.messagecenter;

import android.view.View;

import com.evtalor.threebears.R;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest extends ScreenTestBase {

    @Test
    public void opensWithItsTitleAndEmptyStateAndTheBackButtonCloses() {
        // A null intent is passed, so the screen is expected to open without any extras.
        MessageCenterActivity activity = launch(MessageCenterActivity.class, null);

        assertEquals("消息中心", activity.getTitleBar().getCenterBtn().getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.amc_emptyLayout).getVisibility());

        activity.getTitleBar().getLeftBtn().performClick();
        assertTrue(activity.isFinishing());
    }
}
