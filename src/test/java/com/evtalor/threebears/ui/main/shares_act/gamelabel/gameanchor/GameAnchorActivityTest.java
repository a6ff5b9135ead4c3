package com.evtalor.threebears.ui.main.shares_act.gamelabel.gameanchor;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.GameLabelBean;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;
import com.evtalor.threebears.ui.main.shares_act.Screens;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.evtalor.threebears.ui.main.shares_act.Screens.layOut;
import static com.evtalor.threebears.ui.main.shares_act.Screens.started;
import static org.junit.Assert.assertEquals;

/**
 * A game label's anchors A–Z against the backend stand-in (the screen's opener, the label
 * header's "more" button, stays hidden as the code leaves it; the test opens it the same way).
 */
@RunWith(RobolectricTestRunner.class)
public class GameAnchorActivityTest extends ScreenTestBase {

    private static void addAnchor(String name) {
        JsonObject anchor = new JsonObject();
        anchor.addProperty("name", name);
        anchor.addProperty("game_id", "1");
        anchor.addProperty("type", "1");
        backend.store().insert("anchors", anchor);
    }

    @Test
    public void theLabelsAnchorsAreListedInLetterGroupsEachHeadedByItsLetter() {
        addAnchor("阿古朵");
        addAnchor("安琪拉");
        // the label as the label screen gets it from GAME_menu
        GameLabelBean label = new Gson().fromJson("{\"id\":\"1\",\"title\":\"王者荣耀\",\"type\":\"1\"}", GameLabelBean.class);
        Activity host = host();
        GameAnchorActivity.jumpToGameAnchorActivity(host, label);
        GameAnchorActivity anchors = launch(GameAnchorActivity.class, started(host, GameAnchorActivity.class));
        assertEquals("王者荣耀", anchors.getTitleBar().getCenterBtn().getText().toString());

        ListView list = (ListView) anchors.findViewById(R.id.aaf_listView);
        idleUntil(() -> list.getAdapter().getCount() == 3);
        layOut(anchors);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            boolean headed = row.findViewById(R.id.iss_tv_letter).getVisibility() == View.VISIBLE;
            rows.add((headed ? text(row, R.id.iss_tv_letter) + " " : "") + text(row, R.id.iss_tv_name));
        }
        assertEquals(Arrays.asList("A 阿古朵", "安琪拉", "Z 张大仙"), rows);

        // in a list one row high, touching Z on the side bar brings the Z group's first row up
        View bar = anchors.findViewById(R.id.sidrbar);
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() * 25.5f / 27, 0);
        bar.dispatchTouchEvent(touch);
        touch.recycle();
        int rowHeight = list.getChildAt(0).getHeight();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rowHeight, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, rowHeight);
        assertEquals(2, list.getFirstVisiblePosition());
    }
}
