/*
 * Opens user "2"'s center as user "1", through the jump helper. It checks the profile header texts
 * and the activity feed, and that tapping the feed's first row leads to user "1". The follow
 * button must toggle the follows row in the store both ways. A second test adds 30 users for the
 * feed's last-page check.
 */
package com.evtalor.threebears.ui.main.mine.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evtalor.threebears.ui.main.shares_act.Screens.texts;
import static com.evtalor.threebears.ui.main.shares_act.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest extends ScreenTestBase {

    /**
     * Goes through jumpTpUserCenterActivity, so the intent carries the extras the helper puts in.
     */
    private UserCenterActivity open(String uid) {
        Activity from = host();
        UserCenterActivity.jumpTpUserCenterActivity(from, uid);
        Intent intent = started(from, UserCenterActivity.class);
        return launch(UserCenterActivity.class, intent);
    }

    @Test
    public void anotherUsersCentreShowsTheirFeedAndIsFollowedAndUnfollowed() {
        logIn("1");
        UserCenterActivity activity = open("2");
        idleUntil(() -> texts(activity).contains("熊二"));
        assertTrue(texts(activity).containsAll(java.util.Arrays.asList("ID:xionger", "粉丝: 1", "关注: 1", "主页", "收藏")));

        // the feed: 熊二 follows 熊大 and commented on a video
        RecyclerView feed = (RecyclerView) activity.findViewById(R.id.crr_recyclerView);
        idleUntil(() -> feed.getAdapter().getItemCount() > 0);
        assertTrue(texts(activity).contains("熊二关注了用户: 熊大"));
        assertTrue(texts(activity).contains("熊二评论了视频"));
        tap(row(feed, 0).findViewById(R.id.iumfs_rootLayout));
        // Tapping the first feed row starts a screen with uid "1", the account the test is logged
        // in as.
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("uid"));

        TextView follow = (TextView) activity.findViewById(R.id.auc_tv_follow);
        // 已关注 at the start means user "1" already follows user "2" in the seeded store.
        assertEquals("已关注", follow.getText().toString());
        tap(follow);
        idleUntil(() -> "关注".equals(follow.getText().toString()));
        // Unfollowing removes the follows row itself, and following again inserts a new one whose
        // user_id is "1".
        assertNull(backend.store().find("follows", "to_uid", "2"));
        tap(follow);
        idleUntil(() -> "已关注".equals(follow.getText().toString()));
        assertEquals("1", backend.store().find("follows", "to_uid", "2").get("user_id").getAsString());
    }

    @Test
    public void aFullLastPageOfTheFeedStaysShownWhenThePageAfterItIsEmpty() {
        logIn("1");
        // Adds 30 users tied to user "2" with true, so the feed has enough rows for the last-page
        // check.
        addUsers(30, "2", true);
        UserCenterActivity activity = open("2");
        RecyclerView feed = (RecyclerView) activity.findViewById(R.id.crr_recyclerView);
        assertAFullLastPageStaysShown(feed);
    }
}
