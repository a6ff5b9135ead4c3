/*
 * Covers the fans screen opened through MyFansActivity.jumpToMyFansActivity. Blocking the single
 * seeded fan 熊二 from their row writes a blocks row pointing at user "2" and flips the label.
 * Unblocking reverses both. A second test adds 31 fans for the shared last-page check.
 */
package com.evtalor.threebears.ui.main.mine.myfans;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evtalor.threebears.ui.main.shares_act.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFansActivityTest extends ScreenTestBase {

    /**
     * Goes the way the app does: the jump helper starts an intent from the host, and that intent
     * is then launched.
     */
    private MyFansActivity open(String uid) {
        Activity from = host();
        MyFansActivity.jumpToMyFansActivity(from, uid);
        Intent intent = started(from, MyFansActivity.class);
        return launch(MyFansActivity.class, intent);
    }

    @Test
    public void blockingAFanChangesTheRowAndUnblockingItBack() {
        logIn("1");
        MyFansActivity activity = open("1");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.crr_recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("熊二", ((TextView) row(list, 0).findViewById(R.id.if_tv_name)).getText().toString());

        tap(row(list, 0).findViewById(R.id.if_tv_shieldStatus));
        // The label only changes once the request answers, so the wait polls the row's label text
        // instead of reading it straight after the tap.
        idleUntil(() -> "取消屏蔽".equals(((TextView) row(list, 0).findViewById(R.id.if_tv_shieldStatus)).getText().toString()));
        // The store must hold a blocks row from user "1" to user "2", showing the block reached
        // the backend and not just the label.
        assertEquals("2", backend.store().find("blocks", "user_id", "1").get("to_uid").getAsString());

        tap(row(list, 0).findViewById(R.id.if_tv_shieldStatus));
        idleUntil(() -> "屏蔽".equals(((TextView) row(list, 0).findViewById(R.id.if_tv_shieldStatus)).getText().toString()));
        // A null find shows the unblock deleted the blocks row rather than only changing the
        // label.
        assertNull(backend.store().find("blocks", "user_id", "1"));
    }

    @Test
    public void aFullLastPageStaysShownWhenThePageAfterItIsEmpty() {
        logIn("1");
        // Passing false, where the following-list tests pass true, is what makes the added users
        // appear on this fans list.
        addUsers(31, "1", false);
        MyFansActivity activity = open("1");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.crr_recyclerView);
        assertAFullLastPageStaysShown(list);
    }
}
