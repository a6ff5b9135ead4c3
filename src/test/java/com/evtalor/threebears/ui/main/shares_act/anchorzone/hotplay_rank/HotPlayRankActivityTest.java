/*
 * Drives the anchor hot-play ranking screen through its week, total and month tabs under
 * Robolectric. A video stamped with the current time is the only title expected on the week tab.
 * The total tab is expected to list three titles in rank order, and tapping one starts the player
 * with that video's id. Once the added video is removed from the backend store, the month tab is
 * expected to show its empty layout. The launched activity is kept in a field, and each tab is
 * read through titles, which collects the RankVideoBean items of the tab's recycler view.
 */
package com.evtalor.threebears.ui.main.shares_act.anchorzone.hotplay_rank;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtalor.threebears.R;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;
import com.evtalor.threebears.ui.main.shares_act.Screens;
import com.evtalor.threebears.model.entity.RankVideoBean;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.evtalor.threebears.ui.main.shares_act.Screens.shownFragment;
import static com.evtalor.threebears.ui.main.shares_act.Screens.items;
import static com.evtalor.threebears.ui.main.shares_act.Screens.tapRow;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HotPlayRankActivityTest extends ScreenTestBase {

    private HotPlayRankActivity activity;

    /**
     * Returns titles in adapter order, so comparing the toString of the result checks both which
     * videos are listed and how they are ranked; it needs the tab's view to exist and each item to
     * be a RankVideoBean.
     */
    private List<String> titles(WeekRankFragment tab) {
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.cr_recyclerView);
        List<String> titles = new ArrayList<>();
        for (Object video : items(list)) {
            titles.add(((RankVideoBean) video).getTitle());
        }
        return titles;
    }

    @Test
    public void theWeekMonthAndTotalTabsRankTheAnchorsVideosByPlaysAndOpenThem() {
        // The current time is formatted in the pattern the video rows use, so this video falls
        // inside the week window; the week tab is then expected to list this title alone. The
        // returned id is kept so the row can be removed later.
        String video = addVideo("1", "1", "今日新作", "5", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));

        Activity host = host();
        HotPlayRankActivity.jumpTopHotPlayRankActivity(host, "1");
        // The jump is made from host, and the intent it started is captured and relaunched, so the
        // screen gets exactly the extras the jump put in.
        Intent intent = Screens.started(host, HotPlayRankActivity.class);
        activity = launch(HotPlayRankActivity.class, intent);
        assertEquals("热播榜", activity.getTitleBar().getCenterBtn().getText().toString());

        WeekRankFragment week = shownFragment(activity, WeekRankFragment.class);
        idleUntil(() -> titles(week).size() == 1);
        assertEquals("[今日新作]", titles(week).toString());

        tap(activity.findViewById(R.id.aahr_radioTotal));
        TotalRankFragment total = shownFragment(activity, TotalRankFragment.class);
        idleUntil(() -> titles(total).size() == 3);
        assertEquals("[五杀集锦, 打野教学, 今日新作]", titles(total).toString());

        // The row is tapped on its irv_rootLayout; the player intent is expected to carry id 2,
        // the second of the three ranked titles.
        tapRow((RecyclerView) total.getView().findViewById(R.id.cr_recyclerView), "打野教学", R.id.irv_rootLayout);
        assertEquals("2", Screens.started(activity, VideoPlayActivity.class).getStringExtra("videoId"));

        // Removing the added video before switching tabs leaves the month tab with nothing the
        // test expects it to list, so the wait is for len_rootLayout to become visible.
        backend.store().table("videos").remove(backend.store().find("videos", "id", video));
        tap(activity.findViewById(R.id.aahr_radioMonth));
        MonthRankFragment month = shownFragment(activity, MonthRankFragment.class);
        idleUntil(() -> month.getView().findViewById(R.id.len_rootLayout).getVisibility() == View.VISIBLE);
    }
}
