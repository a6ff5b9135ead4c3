/*
 * Launches MainActivity against the backend and taps its three tab buttons, checking after each
 * tap through onlyShown that only the chosen tab's fragment is visible and that it sits in
 * am_container. Returning to a tab must give back the same fragment instance. The test then adds a
 * recommend row to the backend and taps tabs twice: a repeated tap on discovery leaves the hidden
 * home feed at 8 items with no update notice, while a repeated tap on home reloads the feed to 9
 * items, with the new row fourth and the notice shown.
 */
package com.evtalor.threebears.ui.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.common.ApplicationConfig;
import com.evtalor.threebears.model.entity.RecommendListBean;
import com.evtalor.threebears.ui.main.dicovery.DiscoveryFragment;
import com.evtalor.threebears.ui.main.homepage.HomePageFragment;
import com.evtalor.threebears.ui.main.homepage.recommend.RecommendFragment;
import com.evtalor.threebears.ui.main.mine.MineFragment;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.evtalor.threebears.ui.main.shares_act.Screens.items;
import static com.evtalor.threebears.ui.main.shares_act.Screens.shownFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * The launcher: the home, discovery and mine tabs, each fragment added once to the one container
 * and shown while its tab is chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ScreenTestBase {

    private static final List<Class<? extends Fragment>> TABS =
            Arrays.asList(HomePageFragment.class, DiscoveryFragment.class, MineFragment.class);

    /** The tab fragment shown; the others are hidden or not added yet, all in the container. */
    private static Fragment onlyShown(MainActivity main, Class<? extends Fragment> shown) {
        for (Class<? extends Fragment> tab : TABS) {
            if (tab != shown) {
                // Each other tab must give null here, whether hidden or never added, so a second
                // visible tab fails the check.
                assertNull(shownFragment(main, tab));
            }
        }
        Fragment fragment = shownFragment(main, shown);
        assertEquals(R.id.am_container, fragment.getId());
        return fragment;
    }

    @Test
    public void eachTabShowsItsFragmentAndHidesTheOthersAndTheShownTabAgainReloadsTheFeed() {
        MainActivity main = launch(MainActivity.class, new Intent(ApplicationConfig.getContext(), MainActivity.class));
        Fragment home = onlyShown(main, HomePageFragment.class);
        RecyclerView feed = shownFragment(main, RecommendFragment.class).getView()
                .findViewById(R.id.fr_recyclerView);
        // Waits for the first page of the recommend feed, which the seeded backend fills with 8
        // items.
        idleUntil(() -> items(feed).size() == 8);

        tap(main.findViewById(R.id.am_tab_discovery));
        Fragment discovery = onlyShown(main, DiscoveryFragment.class);
        tap(main.findViewById(R.id.am_tab_mine));
        onlyShown(main, MineFragment.class);
        tap(main.findViewById(R.id.am_tab_discovery));
        assertSame(discovery, onlyShown(main, DiscoveryFragment.class));
        tap(main.findViewById(R.id.am_tab_home));
        assertSame(home, onlyShown(main, HomePageFragment.class));
        // Three fragments in the container after all the taps show that switching back reuses the
        // added fragments rather than adding new ones.
        assertEquals(3, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.am_container).count());

        // the home tab tapped again: the feed goes to its top and loads its first page again
        JsonObject advert = new JsonObject();
        advert.addProperty("record_type", "6");
        advert.addProperty("record_id", "1");
        advert.addProperty("is_top", "0");
        advert.addProperty("mark", "新");
        advert.addProperty("create_time", "1900000000");
        // insert puts the new row's id into advert itself; that id is read below to find the row
        // in the reloaded feed.
        backend.store().insert("recommends", advert);
        // another tab tapped again leaves the hidden feed as it is
        tap(main.findViewById(R.id.am_tab_discovery));
        tap(main.findViewById(R.id.am_tab_discovery));
        // Two taps on the shown discovery tab leave the home feed untouched: it keeps its 8 items
        // and no update notice appears.
        assertEquals(8, items(feed).size());
        assertNull(shown(main, "本次更新了6条推荐"));
        tap(main.findViewById(R.id.am_tab_home));
        // The first tap only switches back to home; the second, on the tab already shown, is the
        // one that reloads the feed.
        tap(main.findViewById(R.id.am_tab_home));
        idleUntil(() -> items(feed).size() == 9);
        // The new row is the fourth item, index 3, and the notice then reports 6 updated
        // recommends.
        assertEquals(advert.get("id").getAsString(), ((RecommendListBean) items(feed).get(3)).getId());
        assertNotNull(shown(main, "本次更新了6条推荐"));
    }
}
