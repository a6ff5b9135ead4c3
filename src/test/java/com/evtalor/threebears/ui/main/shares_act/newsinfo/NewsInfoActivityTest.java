/*
 * Runs the news detail screen for news 2 as user 1: the first row hosts the article's web view and
 * the rows after it are comments. The first test likes the article and posts a comment through the
 * comment dialog. It then likes that comment and follows its reply count and user name to the
 * reply list and the user center. The second test starts the screen while the HTTP client points
 * at a closed address, so the article load fails. It then points the client back at the backend
 * and checks that a posted comment still becomes the list's only entry.
 */
package com.evtalor.threebears.ui.main.shares_act.newsinfo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtalor.threebears.R;
import com.evtalor.threebears.common.ApplicationConfig;
import com.evtalor.threebears.http_box.api_config.ApiConfig;
import com.evtalor.threebears.model.entity.CommentInfoBean;
import com.evtalor.threebears.ui.main.mine.usercenter.UserCenterActivity;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;
import com.evtalor.threebears.ui.main.shares_act.reply_act.ReplyListActivity;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A news article with its comments (news 2, which has none at first) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsInfoActivityTest extends ScreenTestBase {

    @Test
    public void showsTheArticleInTheWebViewLikesItAndTakesACommentThatItLikesAndOpens() throws Exception {
        logIn("1");
        NewsInfoActivity activity = launch(NewsInfoActivity.class,
                new Intent(ApplicationConfig.getContext(), NewsInfoActivity.class).putExtra("newsId", "2"));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.aid_recyclerView);
        // The single entry is the article itself: data(list).get(0) later carries its comment
        // count.
        idleUntil(() -> data(list).size() == 1);

        WebView page = row(list, 0).findViewById(R.id.hi_webView);
        assertEquals(ApiConfig.getInformationH5("2"), page.getUrl());
        // The page is fetched from the URL the web view was given, so its content is checked
        // without rendering it.
        assertTrue(get(page.getUrl()).contains("季中赛开赛"));

        tap(row(list, 0).findViewById(R.id.hi_iv_praiseStatus));
        idleUntil(() -> "1".equals(text(row(list, 0), R.id.hi_tv_praiseNum)));
        // A liked article's praise button is disabled, so the article cannot be liked twice from
        // this row.
        assertFalse(row(list, 0).findViewById(R.id.hi_iv_praiseStatus).isEnabled());

        tap(activity.findViewById(R.id.lcv_text));
        send(activity.getSupportFragmentManager(), "NewsInfoActivity", "支持");
        idleUntil(() -> data(list).size() == 2);
        CommentInfoBean comment = data(list).get(1);
        assertEquals("支持", comment.getContent());
        // Posting also raises the article entry's comment count from 0 to 1.
        assertEquals("1", data(list).get(0).getComment_count());
        assertNotNull(shown(activity, "评论成功"));

        tap(row(list, 1).findViewById(R.id.ic_iv_praiseStatus));
        idleUntil(() -> "1".equals(text(row(list, 1), R.id.ic_tv_praiseNum)));

        tap(row(list, 1).findViewById(R.id.ic_tv_replyNum));
        Intent replies = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReplyListActivity.class.getName(), replies.getComponent().getClassName());
        assertEquals(comment.getId(), ((CommentInfoBean) replies.getParcelableExtra("CommentInfoBean")).getId());

        tap(row(list, 1).findViewById(R.id.ic_tv_userName));
        Intent userCentre = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), userCentre.getComponent().getClassName());
        assertEquals("1", userCentre.getStringExtra("uid"));
    }

    @Test
    public void aCommentPostedAfterTheArticleFailedToLoadIsListed() throws Exception {
        logIn("1");
        // closedUrl makes the first article request fail, and backend.url() is restored before
        // sending, so only the comment request reaches the backend.
        TbHttpUtils.init(closedUrl());
        NewsInfoActivity activity = launch(NewsInfoActivity.class,
                new Intent(ApplicationConfig.getContext(), NewsInfoActivity.class).putExtra("newsId", "2"));
        TbHttpUtils.init(backend.url());
        tap(activity.findViewById(R.id.lcv_text));
        send(activity.getSupportFragmentManager(), "NewsInfoActivity", "支持");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.aid_recyclerView);
        // With no article entry, the new comment sits at index 0, not at index 1 as in the first
        // test.
        idleUntil(() -> data(list).size() == 1);
        assertEquals("支持", data(list).get(0).getContent());
    }
}
