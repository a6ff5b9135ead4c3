/*
 * Checks the task center for user "1". It reads the section headers and tasks, then expands the
 * interaction section to read task progress. It follows the invite link into a WebAct page that
 * the backend serves. Signing in must disable the button. A second opening of the screen must then
 * show the sign-in as done and the sign-in task complete, while the comment task's progress stays
 * the same.
 */
package com.evtalor.threebears.ui.main.mine.taskcenter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskCenterActivityTest extends ScreenTestBase {

    /**
     * Waits for the section title 互动任务, so callers only read the screen after the task data has
     * loaded.
     */
    private TaskCenterActivity open() {
        TaskCenterActivity activity = launch(TaskCenterActivity.class, null);
        idleUntil(() -> texts(activity).contains("互动任务"));
        return activity;
    }

    /** A task row: its title and its progress. */
    private String task(RecyclerView list, int position) {
        // Joins the title and progress with one space, so "签到 0/1" means task 签到 with 0 of 1 done.
        View row = row(list, position);
        return ((TextView) row.findViewById(R.id.iti_title)).getText() + " "
                + ((TextView) row.findViewById(R.id.iti_tv_progress)).getText();
    }

    @Test
    public void theSectionsShowTheirTasksAndProgressAndSigningInHoldsForTheDay() throws Exception {
        logIn("1");
        TaskCenterActivity activity = open();
        // the novice section starts open (the phone is bound: done), the others closed
        assertTrue(texts(activity).containsAll(java.util.Arrays.asList("新手任务", "绑定手机", "+20/次", "娱乐任务", "额外奖励")));
        assertFalse(texts(activity).contains("发表评论"));
        RecyclerView interact = (RecyclerView) activity.findViewById(R.id.atc_rv_interactTask);
        // Tapping row 0's label expands the interaction section; before that, 发表评论 is not on
        // screen.
        tap(row(interact, 0).findViewById(R.id.ht_label));
        assertEquals("签到 0/1", task(interact, 1));
        assertEquals("发表评论 0/3", task(interact, 2));

        tap(activity.findViewById(R.id.atc_inviteFriends));
        Intent invite = started(activity, WebAct.class);
        String link = invite.getBundleExtra("bundle").getString("url");
        // The invite URL is the backend base, the invite page, and the user id as uid, here 1.
        assertEquals(backend.url() + "h5/invite.html?uid=1", link);
        launch(WebAct.class, invite);
        // The page is fetched from the backend directly to check its content, since WebAct is only
        // launched and not inspected.
        assertTrue(get(link).contains("邀请好友"));

        RadioButton signIn = (RadioButton) activity.findViewById(R.id.atc_rb_sigin_in);
        tap(signIn);
        // The button becoming disabled marks that the sign-in answer has come back.
        idleUntil(() -> !signIn.isEnabled());
        assertTrue(texts(activity).contains("签到成功"));

        // A new screen is opened, so the signed-in state has to come from the server rather than
        // from the first screen's views.
        TaskCenterActivity again = open();
        RadioButton signedIn = (RadioButton) again.findViewById(R.id.atc_rb_sigin_in);
        assertEquals("已签到", signedIn.getText().toString());
        assertFalse(signedIn.isEnabled());
        RecyclerView interactAgain = (RecyclerView) again.findViewById(R.id.atc_rv_interactTask);
        tap(row(interactAgain, 0).findViewById(R.id.ht_label));
        // The sign-in task row now shows its complete mark, while 发表评论 stays at 0/3.
        assertEquals(View.VISIBLE, row(interactAgain, 1).findViewById(R.id.iti_iv_complete).getVisibility());
        assertEquals("发表评论 0/3", task(interactAgain, 2));
    }
}
