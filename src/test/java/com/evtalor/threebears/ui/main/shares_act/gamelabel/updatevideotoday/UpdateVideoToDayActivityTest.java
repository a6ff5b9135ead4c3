/*
 * Checks the today's-updates screen for game 1. Of two videos stamped with the current time, only
 * the game 1 video is expected. Its row is expected to show the game name, the anchor name and the
 * exact timestamp string, and tapping it starts the player with that video's id.
 */
package com.evtalor.threebears.ui.main.shares_act.gamelabel.updatevideotoday;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtalor.threebears.R;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;
import com.evtalor.threebears.ui.main.shares_act.Screens;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.evtalor.threebears.ui.main.shares_act.Screens.items;
import static com.evtalor.threebears.ui.main.shares_act.Screens.rowShowing;
import static com.evtalor.threebears.ui.main.shares_act.Screens.started;
import static com.evtalor.threebears.ui.main.shares_act.Screens.tapRow;
import static org.junit.Assert.assertEquals;

/**
 * A game's updates of today (the label screen's right button) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateVideoToDayActivityTest extends ScreenTestBase {

    @Test
    public void theGamesVideosOfTodayAreListedAndOpen() {
        // The same pattern that the row's last-time text uses, so the row is expected to show this
        // string unchanged.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        String today = addVideo("1", "1", "今天的五杀", "10", now);
        // This video has the same time but game 2, so the wait for exactly one item also checks
        // that it is filtered out.
        addVideo("1", "2", "别的游戏的视频", "10", now);

        Activity host = host();
        UpdateVideoToDayActivity.jumpTo(host, "1");
        UpdateVideoToDayActivity updates = launch(UpdateVideoToDayActivity.class,
                started(host, UpdateVideoToDayActivity.class));
        assertEquals("今日更新", updates.getTitleBar().getCenterBtn().getText().toString());
        RecyclerView list = (RecyclerView) updates.findViewById(R.id.crr_recyclerView);
        idleUntil(() -> items(list).size() == 1);

        View row = rowShowing(list, "今天的五杀");
        assertEquals("王者荣耀", text(row, R.id.iuvt_tv_game_name));
        assertEquals("张大仙", text(row, R.id.iuvt_tv_anchor_name));
        assertEquals(now, text(row, R.id.iuvt_tv_last_time));
        tapRow(list, "今天的五杀", R.id.iuvt_rootLayout);
        // The id returned by addVideo for the game 1 video is the one the player must receive.
        assertEquals(today, started(updates, VideoPlayActivity.class).getStringExtra("videoId"));
    }
}
