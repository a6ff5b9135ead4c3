/*
 * Drives the reply panel that the video page opens for comment 1 of video 1, as user 2, with its
 * one seeded reply. The panel's header holds the comment and the reply rows follow it. The test
 * posts a new reply, which is stored with pid 1. Through its row and popup menu it likes, reports
 * and copies the seeded reply, then closes the panel, after which its fragment can no longer be
 * found.
 */
package com.evtalor.threebears.ui.main.shares_act.reply_frag;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.evtalor.threebears.R;
import com.evtalor.threebears.common.ApplicationConfig;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The replies of a video comment in the video page's panel, against the backend stand-in (seeded
 * comment 1 of video 1 with its reply 2).
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyPageFragmentTest extends ScreenTestBase {

    /**
     * Taps the row and returns the most recent popup window, so each menu action uses the menu
     * that this tap opened.
     */
    private static PopupWindow menuOf(View row) {
        tap(row);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void readsRepliesRepliesLikesReportsCopiesAndCloses() {
        // the comment and its reply hold an emoji as the server keeps it, escaped
        backend.store().find("comments", "id", "1").addProperty("content", "太强了\\ud83d\\ude02");
        backend.store().find("comments", "id", "2").addProperty("content", "谢谢\\ud83d\\ude02");
        logIn("2");
        VideoPlayActivity video = launch(VideoPlayActivity.class,
                new Intent(ApplicationConfig.getContext(), VideoPlayActivity.class).putExtra("videoId", "1"));
        RecyclerView comments = (RecyclerView) video.findViewById(R.id.avp_recyclerView);
        // data holds the one comment, but its reply count is tapped on row 1, because another view
        // holds row 0 of the video list.
        idleUntil(() -> data(comments).size() == 1);
        tap(row(comments, 1).findViewById(R.id.ic_tv_replyNum));

        FragmentManager fragments = video.getSupportFragmentManager();
        // The panel is looked up by the fragment's class name as its tag, the same lookup the
        // close check at the end expects to return null.
        View panel = fragments.findFragmentByTag(ReplyPageFragment.class.getName()).getView();
        RecyclerView replies = (RecyclerView) panel.findViewById(R.id.ar_recyclerView);
        idleUntil(() -> data(replies).size() == 1);
        // Row 0 of the panel is the comment header; data holds only the replies.
        assertEquals("太强了😂", text(row(replies, 0), R.id.ic_tv_content));
        // Before posting, the count is read from frl_tv_replyNum; after posting it is read from
        // hr_tv_replyNum, in its own format.
        assertEquals("1条回复", text(panel, R.id.frl_tv_replyNum));

        tap(panel.findViewById(R.id.lcv_text));
        send(fragments, "ReplyPageFragment", "同意");
        idleUntil(() -> data(replies).size() == 2);
        assertEquals("同意", data(replies).get(0).getContent());
        assertNotNull(shown(video, "回复成功"));
        assertEquals("2 条回复", text(panel, R.id.hr_tv_replyNum));
        // The new reply's pid is the comment's id, 1.
        assertEquals("1", backend.store().find("comments", "content", "同意").get("pid").getAsString());

        // New replies go first, so the seeded reply moves to row 2, after the header and 同意.
        View thanks = row(replies, 2);
        tap(thanks.findViewById(R.id.ic_iv_praiseStatus));
        idleUntil(() -> "1".equals(text(row(replies, 2), R.id.ic_tv_praiseNum)));
        assertFalse(row(replies, 2).findViewById(R.id.ic_iv_praiseStatus).isEnabled());

        tap(menuOf(row(replies, 2)).getContentView().findViewById(R.id.prim_report));
        idleUntil(() -> shown(video, "已举报") != null);
        // The report row records the logged-in user 2 against comment 2.
        assertEquals("2", backend.store().find("reports", "comment_id", "2").get("user_id").getAsString());

        tap(menuOf(row(replies, 2)).getContentView().findViewById(R.id.prim_copy));
        ClipboardManager clipboard = (ClipboardManager) video.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("谢谢😂", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The cancel view closes the panel, so its fragment tag no longer resolves.
        tap(panel.findViewById(R.id.frl_cancel));
        assertNull(fragments.findFragmentByTag(ReplyPageFragment.class.getName()));
    }
}
