/*
 * Tests the subscribed-anchors screen: a name search over the loaded anchors that waits out one
 * second between searches, opening an anchor, unsubscribing, and paging past 30 anchors. The
 * activity and list fields are set by open() and read by name(), so open() must run before name()
 * in each test.
 */
package com.evtalor.threebears.ui.main.mine.subscribeanchorlist;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtalor.threebears.R;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.evtalor.threebears.ui.main.shares_act.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubscribeAnchorListActivityTest extends ScreenTestBase {

    /**
     * Set by open() and shared with name(); stale until open() runs in the current test.
     */
    private SubscribeAnchorListActivity activity;
    private RecyclerView list;

    private void open() {
        activity = launch(SubscribeAnchorListActivity.class, null);
        list = (RecyclerView) activity.findViewById(R.id.asal_recyclerView);
    }

    private String name(int position) {
        return ((TextView) row(list, position).findViewById(R.id.isal_tv_anchorName)).getText().toString();
    }

    @Test
    public void theAnchorsAreSearchedByNameOpenedAndUnsubscribed() {
        logIn("1");
        open();
        // User "1" starts with two subscribed anchors in the seeded store.
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("小智", name(0));

        // The search box is reached by tapping the mask first.
        tap(activity.findViewById(R.id.asal_ll_mask));
        EditText search = (EditText) activity.findViewById(R.id.asal_et_search);
        search.setText("大仙");
        // The count is read right after setText with no idling, so this first search filters the
        // rows already loaded without waiting for a request.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("张大仙", name(0));
        // typed within a second of that search, the text is searched when the second is up
        search.setText("小智");
        // Advancing the main looper one second lets the held-back search for 小智 run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("小智", name(0));
        // A further second passes, so the next text is searched at once rather than held back.
        idleFor(1000);
        search.setText("老王");
        // 老王 matches no anchor, so the no-result view shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.asal_tv_noResult).getVisibility());
        search.setText("");
        // Empty text brings back both loaded anchors.
        assertEquals(2, list.getAdapter().getItemCount());

        tap(row(list, 1).findViewById(R.id.ia_rootLayout));
        // Row 1 is 张大仙 with id "1". Row 0, 小智, is therefore the anchor whose order, anchor_id "2",
        // must be gone after the unsubscribe.
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("anchorId"));
        tap(row(list, 0).findViewById(R.id.isal_tv_unsubscribe));
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(activity).contains("取消订阅成功"));
        assertEquals("张大仙", name(0));
        assertNull(backend.store().find("orders", "anchor_id", "2"));
    }

    @Test
    public void aLongListLoadsItsNextPage() {
        logIn("2");
        // 30 new anchors each get an order for user "2", who already holds one (张大仙). That makes
        // 31 in all: a full page of 30 plus one anchor on page 2.
        for (int i = 0; i < 30; i++) {
            JsonObject anchor = new JsonObject();
            anchor.addProperty("name", "作者" + i);
            String id = backend.store().insert("anchors", anchor).get("id").getAsString();
            JsonObject order = new JsonObject();
            order.addProperty("user_id", "2");
            order.addProperty("anchor_id", id);
            backend.store().insert("orders", order);
        }
        open();
        idleUntil(() -> list.getAdapter().getItemCount() >= 30);
        // a search cleared again keeps the anchors loaded so far
        ((EditText) activity.findViewById(R.id.asal_et_search)).setText("作者1");
        ((EditText) activity.findViewById(R.id.asal_et_search)).setText("");
        // Index 30 is the first position past page 1's 30 anchors.
        row(list, 30);
        // page 1's 30 anchors, then page 2's one (张大仙, subscribed first) and no footer
        idleUntil(() -> ((BaseQuickAdapter<?>) list.getAdapter()).getData().size() == 31);
        // The older subscription ends up last, after the 30 newer ones that fill page 1.
        assertEquals("张大仙", name(30));
    }
}
