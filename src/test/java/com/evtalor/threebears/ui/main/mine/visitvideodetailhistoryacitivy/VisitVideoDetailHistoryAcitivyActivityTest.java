/*
 * Fills the local history database through VideoPlayPresenter.saveVideoInfoToDb itself, with no
 * login. It then checks the history screen: 30 of 31 saved videos are kept, newest first, and a
 * row opens its video by id. The clear dialog must empty the list at once and the database
 * afterwards.
 */
package com.evtalor.threebears.ui.main.mine.visitvideodetailhistoryacitivy;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;
import com.evtalor.threebears.model.entity.VideoInfoDb;
import com.evtalor.threebears.model.entity.VideoPlayerPageInfo;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayPresenter;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The history the video screen keeps (VideoPlayPresenter.saveVideoInfoToDb), as this screen shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitVideoDetailHistoryAcitivyActivityTest extends ScreenTestBase {

    @Test
    public void theLastThirtyVideosShowNewestFirstAndAreCleared() {
        // A bare presenter is enough because only its saving method is called.
        VideoPlayPresenter player = new VideoPlayPresenter();
        // 31 saves against 30 shown rows: 视频1, the oldest, is missing, so the list runs from 视频31
        // at row 0 to 视频2 at row 29.
        for (int i = 1; i <= 31; i++) {
            // Each record is parsed from JSON into VideoPlayerPageInfo with only the id, title and
            // anchor name set.
            player.saveVideoInfoToDb(new Gson().fromJson("{\"id\":\"" + i + "\",\"title\":\"视频" + i
                    + "\",\"anchor\":{\"name\":\"张大仙\"}}", VideoPlayerPageInfo.class));
        }
        VisitVideoDetailHistoryAcitivyActivity activity =
                launch(VisitVideoDetailHistoryAcitivyActivity.class, null);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.cr_recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() == 30);
        assertEquals("视频31", ((TextView) row(list, 0).findViewById(R.id.idv_tv_title)).getText().toString());
        assertEquals("视频2", ((TextView) row(list, 29).findViewById(R.id.idv_tv_title)).getText().toString());
        tap(row(list, 0).findViewById(R.id.idv_rootLayout));
        assertEquals("31", shadowOf(activity).getNextStartedActivity().getStringExtra("videoId"));

        tap(activity.getTitleBar().getRightBtn());
        // This screen uses the support-library AlertDialog, fetched through ShadowDialog, unlike
        // the platform dialog the favourites test reads through ShadowAlertDialog.
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The list is checked empty straight after the confirm. The stored records are only
        // awaited afterwards, so the test does not assume they are already gone at this point.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.len_rootLayout).getVisibility());
        idleUntil(() -> DataSupport.findAll(VideoInfoDb.class).isEmpty());
    }
}
