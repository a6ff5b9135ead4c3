/*
 * Launches AllGameListActivity with an empty intent, waits until the list holds the three seeded
 * games in order, then taps the third and checks that the started GameLabelListActivity intent
 * carries that game's id and name.
 */
package com.evtalor.threebears.ui.main.dicovery.allgamelist;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;
import com.evtalor.threebears.ui.main.shares_act.gamelabel.GameLabelListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.evtalor.threebears.ui.main.shares_act.Screens.items;
import static com.evtalor.threebears.ui.main.shares_act.Screens.started;
import static com.evtalor.threebears.ui.main.shares_act.Screens.tapRow;
import static com.evtalor.threebears.ui.main.shares_act.Screens.texts;
import static org.junit.Assert.assertEquals;

/**
 * All games (opened from the discovery grid's "more games") against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AllGameListActivityTest extends ScreenTestBase {

    @Test
    public void everyGameIsListedAndATappedOneOpensItsLabels() {
        AllGameListActivity games = launch(AllGameListActivity.class, new Intent());
        RecyclerView list = (RecyclerView) games.findViewById(R.id.crr_recyclerView);
        // Waits for all three rows before texts reads their titles in list order; with fewer rows
        // the title check would fail.
        idleUntil(() -> items(list).size() == 3);
        assertEquals(Arrays.asList("王者荣耀", "英雄联盟", "绝地求生"), texts(list));

        tapRow(list, "绝地求生", R.id.iag_rootLayout);
        Intent game = started(games, GameLabelListActivity.class);
        // The third game has id 3: the extras carry the backend's id as a string, together with
        // the title shown in the row.
        assertEquals("3", game.getStringExtra("gameId"));
        assertEquals("绝地求生", game.getStringExtra("gameName"));
    }
}
