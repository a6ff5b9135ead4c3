/*
 * Exercises the following list, opened through MyConcernActivity.jumpToMyConcernActivity with the
 * started intent then launched. This way the screen reads the same extras the app's entry point
 * builds. The tests cover paging into a second page, keeping a full last page when the next page
 * is empty, and unfollowing the only followed user until the empty view shows.
 */
package com.evtalor.threebears.ui.main.mine.myconcern;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtalor.threebears.R;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evtalor.threebears.ui.main.shares_act.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyConcernActivityTest extends ScreenTestBase {

    /**
     * Calls the real jump helper on a host activity and launches the intent it started, so the
     * screen gets exactly the extras the helper sets.
     */
    private MyConcernActivity open(String uid) {
        Activity from = host();
        MyConcernActivity.jumpToMyConcernActivity(from, uid);
        Intent intent = started(from, MyConcernActivity.class);
        return launch(MyConcernActivity.class, intent);
    }

    private String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.ic_tv_name)).getText().toString();
    }

    @Test
    public void aLongListLoadsItsNextPage() {
        logIn("1");
        addUsers(33, "1", true);
        // The expected size is counted from the store after seeding. It therefore includes follows
        // that existed before addUsers as well as those it added.
        long followed = backend.store().table("follows").stream()
                .filter(f -> "1".equals(f.get("user_id").getAsString())).count();
        MyConcernActivity activity = open("1");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.crr_recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() >= 30);
        // Index 30 is the first position past page 1's 30 rows. Reaching it comes before the wait
        // for page 2's rows.
        row(list, 30);
        // page 1's 30 rows, then the rest from page 2 and no footer
        idleUntil(() -> ((BaseQuickAdapter<?>) list.getAdapter()).getData().size() == followed);
        // Row 0 is 熊33, the user addUsers created last, so the most recent follow comes first.
        assertEquals("熊33", name(list, 0));
        // Removes the follows to users with ids above 2, which this test added, leaving only those
        // with smaller ids in the store.
        backend.store().table("follows").removeIf(f -> Integer.parseInt(f.get("to_uid").getAsString()) > 2);
    }

    @Test
    public void aFullLastPageStaysShownWhenThePageAfterItIsEmpty() {
        logIn("1");
        addUsers(31, "1", true);
        MyConcernActivity activity = open("1");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.crr_recyclerView);
        assertAFullLastPageStaysShown(list);
    }

    @Test
    public void unfollowingRemovesTheRowAndTheLastOneLeavesTheEmptyView() {
        logIn("1");
        MyConcernActivity activity = open("1");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.crr_recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // A followed user's status label reads 取消关注, and the tap that follows goes to that same
        // label to send the unfollow.
        assertEquals("取消关注", ((TextView) row(list, 0).findViewById(R.id.ic_tv_concernStatus)).getText().toString());

        tap(row(list, 0).findViewById(R.id.ic_tv_concernStatus));
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
        // len_rootLayout is the empty view, shown once the last row is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.len_rootLayout).getVisibility());
        assertEquals(0, backend.store().table("follows").stream()
                .filter(f -> "1".equals(f.get("user_id").getAsString())).count());
    }
}
