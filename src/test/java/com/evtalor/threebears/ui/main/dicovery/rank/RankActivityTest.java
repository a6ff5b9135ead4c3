/*
 * Seeds two videos into the backend, one dated two days back with 900 plays and one dated now with
 * 100, then opens RankActivity and walks its three tabs. For each tab it takes the fragment's list
 * from the pager's FragmentAdapter and waits until a given row shows. It then checks which rows
 * each tab holds and which screen a tapped row starts: the 太强了 comment opens VideoPlayActivity
 * with video 1, and the 期待 one opens NewsInfoActivity.
 */
package com.evtalor.threebears.ui.main.dicovery.rank;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.FragmentAdapter;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;
import com.evtalor.threebears.ui.main.shares_act.newsinfo.NewsInfoActivity;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import static com.evtalor.threebears.ui.main.shares_act.Screens.layOut;
import static com.evtalor.threebears.ui.main.shares_act.Screens.rowShowing;
import static com.evtalor.threebears.ui.main.shares_act.Screens.started;
import static com.evtalor.threebears.ui.main.shares_act.Screens.tapRow;
import static com.evtalor.threebears.ui.main.shares_act.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rankings (opened from the discovery title bar) against the backend stand-in: hot comments,
 * the most played videos of the month and of the day, each tab with its own list.
 */
@RunWith(RobolectricTestRunner.class)
public class RankActivityTest extends ScreenTestBase {

    /** The list of the tab at the position once it shows this text. */
    private static RecyclerView tabShowing(RankActivity rank, int position, String text) {
        ViewPager pager = (ViewPager) rank.findViewById(R.id.ar_viewPager);
        // getView is null for a fragment whose view is not created yet, so this relies on the
        // pager having already built the tab at that position.
        RecyclerView list = ((FragmentAdapter) pager.getAdapter()).getItem(position)
                .getView().findViewById(R.id.crr_recyclerView);
        idleUntil(() -> rowShowing(list, text) != null);
        return list;
    }

    @Test
    public void theTabsShowHotCommentsAndTheMonthsAndTheDaysMostPlayedVideos() {
        // a video of two days ago is only in the month's list (the last 30 days)
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // The offset is 172,800,000 ms, two days; the int part 2 * 24 * 3600 is only 172,800, and
        // the long factor at the end keeps the product exact.
        addVideo("1", "1", "前天视频", "900", format.format(new Date(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L)));
        addVideo("1", "1", "今日视频", "100", format.format(new Date()));
        RankActivity rank = launch(RankActivity.class, new Intent());
        layOut(rank);
        assertTrue(texts(rank.findViewById(R.id.ar_tabLayout)).containsAll(Arrays.asList("热评榜", "月最佳", "日最佳")));

        RecyclerView comments = tabShowing(rank, 0, "太强了");
        assertTrue(texts(rowShowing(comments, "期待")).contains("熊大"));
        tapRow(comments, "太强了", R.id.irh_rootlayout);
        assertEquals("1", started(rank, VideoPlayActivity.class).getStringExtra("videoId"));
        tapRow(comments, "期待", R.id.irh_rootlayout);
        started(rank, NewsInfoActivity.class);

        RecyclerView month = tabShowing(rank, 1, "前天视频");
        assertTrue(texts(month).containsAll(Arrays.asList("前天视频", "今日视频")));
        // The seeded 五杀集锦 video must not appear in the month's list, which covers only the last 30
        // days.
        assertNull(rowShowing(month, "五杀集锦"));
        tapRow(month, "今日视频", R.id.irv_rootLayout);
        started(rank, VideoPlayActivity.class);

        RecyclerView day = tabShowing(rank, 2, "今日视频");
        // Two days ago falls outside the day's list, so of the two added videos only today's
        // belongs there.
        assertNull(rowShowing(day, "前天视频"));
    }
}
