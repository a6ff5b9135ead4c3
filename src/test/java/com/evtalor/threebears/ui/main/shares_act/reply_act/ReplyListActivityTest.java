/*
 * Walks the reply list of comment 3 on news 1, reached from the news screen's reply count, as user
 * 1. There are 31 added replies: a first page of 30 and a second page of one. The test copies a
 * reply through its popup menu and posts one reply from the bottom bar and another to a reply
 * picked in the menu. After each post it checks the stored to_uid and pid and the count in the
 * title, then likes the header comment.
 */
package com.evtalor.threebears.ui.main.shares_act.reply_act;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtalor.threebears.R;
import com.evtalor.threebears.common.ApplicationConfig;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;
import com.evtalor.threebears.ui.main.shares_act.newsinfo.NewsInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The replies of a news comment (seeded comment 3 of news 1) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyListActivityTest extends ScreenTestBase {

    @Test
    public void readsAllPagesOfOneListRepliesToTheCommentPickedLastAndLikesTheComment() {
        // 31 replies under comment 3, one more than a page: the first page is expected to hold 30,
        // newest first, and loading more adds 回复1 at index 30.
        for (int i = 1; i <= 31; i++) {
            addComment("news", "1", "3", "2", "回复" + i);
        }
        // the comment and its newest reply hold an emoji as the server keeps it, escaped
        backend.store().find("comments", "id", "3").addProperty("content", "期待\\ud83d\\ude02");
        backend.store().find("comments", "content", "回复31").addProperty("content", "回复31\\ud83d\\ude02");
        logIn("1");
        NewsInfoActivity news = launch(NewsInfoActivity.class,
                new Intent(ApplicationConfig.getContext(), NewsInfoActivity.class).putExtra("newsId", "1"));
        RecyclerView newsList = (RecyclerView) news.findViewById(R.id.aid_recyclerView);
        // Two entries: the article and comment 3.
        idleUntil(() -> data(newsList).size() == 2);
        tap(row(newsList, 1).findViewById(R.id.ic_tv_replyNum));
        Intent intent = shadowOf(news).getNextStartedActivity();
        assertEquals("5", intent.getStringExtra("sourceType"));

        ReplyListActivity activity = launch(ReplyListActivity.class, intent);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.ar_recyclerView);
        idleUntil(() -> data(list).size() == 30);
        // The title counts all 31 replies even though only 30 are loaded.
        assertEquals("31 条回复", activity.getTitle().toString());
        View head = ((BaseQuickAdapter<?>) list.getAdapter()).getHeaderLayout();
        assertEquals("期待😂", text(head, R.id.ic_tv_content));
        // Row 0 is the header holding the comment, so row 1 is the newest reply, 回复31, whose menu
        // copies its text.
        tap(row(list, 1));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.prim_copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("回复31😂", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Asking for the last adapter position is what loads page 2.
        row(list, list.getAdapter().getItemCount() - 1);
        idleUntil(() -> data(list).size() == 31);
        // With newest first, the oldest reply, 回复1, ends up at index 30.
        assertEquals("回复1", data(list).get(30).getContent());

        // first to the comment from the bar, then to a reply picked in its menu
        row(list, 0);
        tap(activity.findViewById(R.id.icv_rootLayout));
        send(activity.getSupportFragmentManager(), "ReplyListActivity", "顶");
        idleUntil(() -> "顶".equals(data(list).get(0).getContent()));
        // A reply sent from the bar goes to the comment itself, so the stored row has no to_uid,
        // and the title count rises from 31 to 32.
        assertNull(backend.store().find("comments", "content", "顶").get("to_uid"));
        assertEquals("32 条回复", activity.getTitle().toString());

        // 顶 now holds row 1, so row 2 is 回复31 again. Replying to it stores that reply's author, 2,
        // as to_uid, while pid stays 3, the comment, and the count reaches 33.
        tap(row(list, 2));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.prim_reply));
        send(activity.getSupportFragmentManager(), "ReplyListActivity", "你好");
        idleUntil(() -> "你好".equals(data(list).get(0).getContent()));
        JsonObject reply = backend.store().find("comments", "content", "你好");
        assertEquals("2", reply.get("to_uid").getAsString());
        assertEquals("3", reply.get("pid").getAsString());
        assertEquals("33 条回复", activity.getTitle().toString());

        tap(head.findViewById(R.id.ic_iv_praiseStatus));
        idleUntil(() -> "1".equals(text(head, R.id.ic_tv_praiseNum)));
        // Liking the header comment disables its praise button.
        assertFalse(head.findViewById(R.id.ic_iv_praiseStatus).isEnabled());
    }
}
