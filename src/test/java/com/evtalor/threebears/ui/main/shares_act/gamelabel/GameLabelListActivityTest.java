/*
 * Checks the game label screen for game 1. The first pager tab lists one label's videos, filtered
 * by source chips and sorted newest or hottest. The second tab lists the recommended videos of the
 * game, and the title bar's right button opens today's updates. tabListing waits for the pager to
 * hold the tab and then for the exact titles, so every check after it reads a settled list, while
 * addAnchorOfTheGameWithAVideo gives the label a second type 1 source and so a second chip. The
 * second test pages one source past 30 videos, then pauses and resumes the screen, and checks that
 * the list still holds only that source, with no title twice.
 */
package com.evtalor.threebears.ui.main.shares_act.gamelabel;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.adapter.FragmentAdapter;
import com.evtalor.threebears.model.entity.VideoListInfoBean;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;
import com.evtalor.threebears.ui.main.shares_act.Screens;
import com.evtalor.threebears.ui.main.shares_act.gamelabel.updatevideotoday.UpdateVideoToDayActivity;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;
import com.google.gson.JsonObject;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static com.evtalor.threebears.ui.main.shares_act.Screens.items;
import static com.evtalor.threebears.ui.main.shares_act.Screens.layOut;
import static com.evtalor.threebears.ui.main.shares_act.Screens.started;
import static com.evtalor.threebears.ui.main.shares_act.Screens.tapRow;
import static com.evtalor.threebears.ui.main.shares_act.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A game's label tabs against the backend stand-in: a label's videos by source chip, newest or
 * hottest, the recommended label's videos, and the right button to today's updates.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLabelListActivityTest extends ScreenTestBase {

    /**
     * Keeps adapter order, so an equals against a list checks the sort as well as the content.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Object video : items(list)) {
            titles.add(((VideoListInfoBean) video).getTitle());
        }
        return titles;
    }

    /** The video list of the tab at the position once it lists these titles. */
    private static RecyclerView tabListing(GameLabelListActivity game, int position, String... expected) {
        ViewPager pager = (ViewPager) game.findViewById(R.id.agll_viewPager);
        // getItem(position) is only called once the adapter count exceeds position; for position 1
        // the pager must already hold two tabs.
        idleUntil(() -> pager.getAdapter().getCount() > position);
        // layOut runs before the fragment's view is read and again after the titles settle, so
        // that later taps and row lookups have laid-out rows for the new items.
        layOut(game);
        RecyclerView list = (RecyclerView) ((FragmentAdapter) pager.getAdapter()).getItem(position)
                .getView().findViewById(R.id.fgvl_video_recyclerView);
        idleUntil(() -> titles(list).equals(Arrays.asList(expected)));
        layOut(game);
        return list;
    }

    /** An anchor (label type "1") of game 1 with the video 阿古朵教学. */
    private void addAnchorOfTheGameWithAVideo() {
        JsonObject anchor = new JsonObject();
        anchor.addProperty("name", "阿古朵");
        anchor.addProperty("game_id", "1");
        anchor.addProperty("type", "1");
        // The insert returns the stored row with its generated id, and that id is passed to
        // addVideo as the video's anchor, with game 1.
        addVideo(backend.store().insert("anchors", anchor).get("id").getAsString(), "1", "阿古朵教学", "50", "2019-03-03 20:00:00");
    }

    @Test
    public void aLabelListsItsVideosBySourceAndSortAndTheRecommendedLabelItsOwn() {
        addAnchorOfTheGameWithAVideo();
        // a commentator (label type "2") of the same game: not in the anchor label's lists
        JsonObject commentator = new JsonObject();
        commentator.addProperty("game_id", "1");
        commentator.addProperty("type", "2");
        // The commentator has no name and so gets no chip; its video is expected only on the
        // recommended tab, where it is the last title.
        addVideo(backend.store().insert("anchors", commentator).get("id").getAsString(), "1", "解说视频", "10", "2019-03-04 20:00:00");

        Activity host = host();
        GameLabelListActivity.jumpToGameVideoListActivity(host, "1", "王者荣耀");
        GameLabelListActivity game = launch(GameLabelListActivity.class, started(host, GameLabelListActivity.class));
        assertEquals("王者荣耀", game.getTitleBar().getCenterBtn().getText().toString());

        // a label: its sources as chips ("全部" first) and their videos, newest first
        RecyclerView list = tabListing(game, 0, "阿古朵教学", "打野教学", "五杀集锦");
        // containsAll is used because the tab layout may hold other texts besides these two
        // labels.
        assertTrue(texts(game.findViewById(R.id.agll_tabLayout)).containsAll(Arrays.asList("王者荣耀", "推荐")));
        RecyclerView chips = (RecyclerView) list.findViewById(R.id.hgvl_lable_recycler);
        assertEquals(Arrays.asList("全部", "张大仙", "阿古朵"), texts(chips));

        // Hottest reverses this data's newest-first order to 五杀集锦, 打野教学, 阿古朵教学. Tapping the 张大仙
        // chip then keeps the hottest sort but narrows the list to that source's two videos.
        tap(list.findViewById(R.id.hgvl_hotest));
        idleUntil(() -> titles(list).equals(Arrays.asList("五杀集锦", "打野教学", "阿古朵教学")));
        tapRow(chips, "张大仙", R.id.igss_rootlayout);
        idleUntil(() -> titles(list).equals(Arrays.asList("五杀集锦", "打野教学")));
        // The sub-label header takes the name of the chosen chip.
        assertEquals("张大仙", text(list, R.id.hgvl_tv_subLable_name));
        // Going back to newest with the chip still applied swaps the two titles, which shows that
        // the sort and the chip filter combine.
        tap(list.findViewById(R.id.hgvl_newest));
        idleUntil(() -> titles(list).equals(Arrays.asList("打野教学", "五杀集锦")));
        tapRow(list, "打野教学", R.id.igv_rootLayout);
        // The tapped row is 打野教学, which is expected to carry video id 2.
        assertEquals("2", started(game, VideoPlayActivity.class).getStringExtra("videoId"));

        // the recommended label: its game's videos, most played first, without the filter header
        RecyclerView recommended = tabListing(game, 1, "五杀集锦", "打野教学", "阿古朵教学", "解说视频");
        // A null result shows that the chip recycler is not part of this list at all.
        assertNull(recommended.findViewById(R.id.hgvl_lable_recycler));

        tap(game.getTitleBar().getRightBtn());
        // The right button passes on game id 1, the id given to the jump.
        assertEquals("1", started(game, UpdateVideoToDayActivity.class).getStringExtra("gameId"));
    }

    @Test
    public void backOnTheLabelItListsTheChosenSourcesFirstPageAgain() {
        addAnchorOfTheGameWithAVideo();
        // These 29 videos plus the two that the chip assertions earlier in this file show for the
        // anchor with id 1 make the 31 counted below, one past a 30-item page.
        for (int i = 0; i < 29; i++) {
            addVideo("1", "1", "教学" + i, "1", "2019-02-01 20:00:00");
        }
        Activity host = host();
        GameLabelListActivity.jumpToGameVideoListActivity(host, "1", "王者荣耀");
        GameLabelListActivity game = launch(GameLabelListActivity.class, started(host, GameLabelListActivity.class));
        ViewPager pager = (ViewPager) game.findViewById(R.id.agll_viewPager);
        idleUntil(() -> pager.getAdapter().getCount() > 0);
        layOut(game);
        Fragment label = ((FragmentAdapter) pager.getAdapter()).getItem(0);
        RecyclerView list = (RecyclerView) label.getView().findViewById(R.id.fgvl_video_recyclerView);
        // Together with 阿古朵教学 the label has 32 videos, so the first page holds 30 of them.
        idleUntil(() -> items(list).size() == 30);
        layOut(game);

        // 张大仙's 31 videos: both pages
        tapRow((RecyclerView) list.findViewById(R.id.hgvl_lable_recycler), "张大仙", R.id.igss_rootlayout);
        // The chip tap replaces the list, and the absence of 阿古朵教学 marks that the chosen source's
        // first page has arrived.
        idleUntil(() -> !titles(list).contains("阿古朵教学"));
        // Asking for the last adapter position is what leads to page 2; with 31 videos, that page
        // adds one item.
        row(list, list.getAdapter().getItemCount() - 1);
        idleUntil(() -> items(list).size() == 31);

        // the user opens a video and comes back
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(game);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(game);
        // After the resume, the list must still be this source's two pages: no 阿古朵教学, and a set
        // the same size as the list. A first page appended to the 31 loaded items would break the
        // second check with repeated titles.
        awaitAnswers();
        assertFalse(titles(list).contains("阿古朵教学"));
        assertEquals(titles(list).size(), new HashSet<>(titles(list)).size());
    }
}
