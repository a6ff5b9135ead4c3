/*
 * Seeds exactly one full page of top-level comments on video 2 and launches the all-hot-comments
 * screen. The test checks that the liked comment leads, that scrolling to the footer fetches a
 * second page, and that tapping a row opens what it comments on. Rows the test does not add, such
 * as "太强了" and "期待", come from the data the store already holds.
 */
package com.evtalor.threebears.ui.main.shares_act.allhotcomment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.common.ApplicationConfig;
import com.evtalor.threebears.model.entity.HotCommentWalListBean;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;
import com.evtalor.threebears.ui.main.shares_act.newsinfo.NewsInfoActivity;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evtalor.threebears.ui.main.shares_act.Screens.items;
import static com.evtalor.threebears.ui.main.shares_act.Screens.started;
import static com.evtalor.threebears.ui.main.shares_act.Screens.tapRow;
import static org.junit.Assert.assertEquals;

/**
 * All hot comments (Index/userHotComment by pages of 30), opened from the wall's "more".
 */
@RunWith(RobolectricTestRunner.class)
public class AllHotCommentActivityTest extends ScreenTestBase {

    @Test
    public void listsTheHotCommentsLoadsTheNextPageAfterAFullOneAndOpensWhatTheyComment() {
        // 29 comments here and one more below make 30, one full page. A full page is what leads
        // the screen to ask for the next one. pid "0" keeps them top-level.
        for (int i = 0; i < 29; i++) {
            addComment("video", "2", "0", "1", "热评" + i);
        }
        // the only comment with likes leads; the others have none, which counts as 0
        backend.store().find("comments", "id", addComment("video", "2", "0", "1", "五十赞")).addProperty("top_num", "50");
        AllHotCommentActivity activity = launch(AllHotCommentActivity.class,
                new Intent(ApplicationConfig.getContext(), AllHotCommentActivity.class));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.crr_recyclerView);
        // Waits for the first page: 30 rows.
        idleUntil(() -> items(list).size() == 30);
        assertEquals("五十赞", ((HotCommentWalListBean) items(list).get(0)).getComment());

        // Position 30 lies past the 30 data rows, so scrolling there brings the footer into view
        // and asks for page two.
        row(list, 30);
        idleUntil(() -> items(list).size() == 32);
        assertEquals("太强了", ((HotCommentWalListBean) items(list).get(31)).getComment());
        // The item count equals the data size of 32, so no loading row is counted after the last
        // page.
        assertEquals(32, list.getAdapter().getItemCount());

        // "期待" comments on news 1, so it opens NewsInfoActivity; "热评0" was added on video 2, so it
        // opens VideoPlayActivity with videoId "2".
        tapRow(list, "期待", R.id.irh_rootlayout);
        assertEquals("1", started(activity, NewsInfoActivity.class).getStringExtra("newsId"));
        tapRow(list, "热评0", R.id.irh_rootlayout);
        assertEquals("2", started(activity, VideoPlayActivity.class).getStringExtra("videoId"));
    }
}
