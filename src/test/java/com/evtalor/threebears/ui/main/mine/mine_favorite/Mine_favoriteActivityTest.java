/*
 * Checks the favourites screen for user "1". The seeded favourites must show with their titles and
 * tags, and a row tap must start the video screen with that video's id. The title-bar delete, once
 * confirmed in its dialog, must empty both the list and the user's collects rows, and must then
 * hide the button. A second test seeds 28 more favourites so the shared last-page check has a full
 * page to work with.
 */
package com.evtalor.threebears.ui.main.mine.mine_favorite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtalor.threebears.R;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.evtalor.threebears.ui.main.shares_act.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Mine_favoriteActivityTest extends ScreenTestBase {

    @Test
    public void theFavouritesAreListedNewestFirstAndDeletedAll() {
        logIn("1");
        Mine_favoriteActivity activity = launch(Mine_favoriteActivity.class, null);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.crr_recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(texts(activity).containsAll(java.util.Arrays.asList("决赛圈", "赛事解说", "老王", "绝地求生")));
        tap(row(list, 0).findViewById(R.id.idv_rootLayout));
        // The first row must carry videoId "4"; the order the screen gives the seeded favourites
        // decides which row that is.
        assertEquals("4", shadowOf(activity).getNextStartedActivity().getStringExtra("videoId"));

        View delete = activity.getTitleBar().getRightBtn();
        assertEquals(View.VISIBLE, delete.getVisibility());
        tap(delete);
        // The delete only goes through once the positive button of the confirmation dialog is
        // tapped.
        tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
        // INVISIBLE rather than GONE, so the button keeps its place in the title bar once there is
        // nothing left to delete.
        assertEquals(View.INVISIBLE, delete.getVisibility());
        // Only user "1"'s collects are counted, so rows other users hold in the store do not
        // affect the check.
        assertEquals(0, backend.store().table("collects").stream()
                .filter(c -> "1".equals(c.get("user_id").getAsString())).count());
    }

    @Test
    public void aFullLastPageStaysShownWhenThePageAfterItIsEmpty() {
        logIn("1");
        // 28 added favourites plus the two seeded ones make 30 rows, one full page of 30, so the
        // page after it comes back empty.
        for (int i = 0; i < 28; i++) {
            JsonObject collect = new JsonObject();
            collect.addProperty("user_id", "1");
            collect.addProperty("type", "4");
            // Each favourite points at a new video from addVideo and is stored with type "4" in
            // the collects table.
            collect.addProperty("link_id", addVideo("1", "1", "收藏" + i, "1", "2019-02-01 20:00:00"));
            backend.store().insert("collects", collect);
        }
        Mine_favoriteActivity activity = launch(Mine_favoriteActivity.class, null);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.crr_recyclerView);
        assertAFullLastPageStaysShown(list);
    }
}
