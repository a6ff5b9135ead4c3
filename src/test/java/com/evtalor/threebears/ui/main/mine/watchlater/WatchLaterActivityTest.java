/*
 * Follows user "1" from the watch-later albums into the single album's video list, launched with
 * the intent the album tap started. In manage mode it checks that a delete with nothing selected
 * is refused, and that select-all toggles the count. Deleting two chosen videos must leave video
 * "2". Deleting the last one must show the empty view and hide the manage button.
 */
package com.evtalor.threebears.ui.main.mine.watchlater;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;
import com.evtalor.threebears.ui.main.mine.watchlater.watchlatervideolist.WatchLaterVideoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evtalor.threebears.ui.main.shares_act.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WatchLaterActivityTest extends ScreenTestBase {

    @Test
    public void anAlbumsVideosAreSelectedAndDeleted() {
        logIn("1");
        WatchLaterActivity albums = launch(WatchLaterActivity.class, null);
        RecyclerView albumList = (RecyclerView) albums.findViewById(R.id.cr_recyclerView);
        idleUntil(() -> albumList.getAdapter().getItemCount() == 1);
        tap(row(albumList, 0).findViewById(R.id.iw_rootLayout));
        Intent intent = shadowOf(albums).getNextStartedActivity();
        // The album's name travels to the video list as the playListName extra.
        assertEquals("稍后再看", intent.getStringExtra("playListName"));

        WatchLaterVideoListActivity activity = launch(WatchLaterVideoListActivity.class, intent);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.awv_recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        TextView manage = activity.getTitleBar().getRightBtn();
        TextView checkAll = (TextView) activity.findViewById(R.id.awv_tv_checkAll);
        TextView delete = (TextView) activity.findViewById(R.id.awv_tv_delete);
        tap(manage);
        // The manage button reveals the edit bar that holds select-all and delete.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.awv_ll_edit).getVisibility());

        // none selected: the server refuses and every row stays
        tap(delete);
        idleUntil(() -> texts(activity).contains("请选择视频"));
        // All 3 rows are still shown after the refusal.
        assertEquals(3, list.getAdapter().getItemCount());

        tap(checkAll);
        // The delete label carries the selected count: 3 after select-all, 0 after a second tap,
        // since select-all toggles.
        assertEquals("删除(3)", delete.getText().toString());
        tap(checkAll);
        assertEquals("删除(0)", delete.getText().toString());
        tap(row(list, 0).findViewById(R.id.iwv_rb));
        // Rows 0 and 2 are chosen and row 1 is kept; row 1 is the video whose id "2" is the one
        // left in album_videos.
        tap(row(list, 2).findViewById(R.id.iwv_rb));
        assertEquals("删除(2)", delete.getText().toString());
        tap(delete);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // After a delete the screen leaves manage mode, so the button reads 管理 again and has to be
        // tapped once more before the next select-all.
        assertEquals("管理", manage.getText().toString());
        assertEquals(1, backend.store().table("album_videos").size());
        assertEquals("2", backend.store().table("album_videos").get(0).get("video_id").getAsString());

        tap(manage);
        tap(checkAll);
        tap(delete);
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.len_rootLayout).getVisibility());
        // INVISIBLE rather than GONE, so the title bar keeps its layout when there are no videos
        // to manage.
        assertEquals(View.INVISIBLE, manage.getVisibility());
    }
}
