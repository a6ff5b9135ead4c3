/*
 * Opens WebAct the way the app does, by calling its jump method on a plain host activity and
 * launching the intent that call started. The tests then check the URL the page's web view loaded
 * for each page type, and the screens the page's JavaScript bridge starts. The activity field is
 * set by each open call and overwritten by the next one.
 */
package com.evtalor.threebears.ui.main.shares_act;

import android.app.Activity;
import android.content.Intent;

import com.evtalor.threebears.R;
import com.evtalor.threebears.common.ApplicationConfig;
import com.evtalor.threebears.ui.main.shares_act.gamelabel.GameLabelListActivity;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;
import com.evtalor.threebears.utils.SPUtils;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActTest extends ScreenTestBase {

    /**
     * The WebAct launched by the latest open call; the bridge test checks the screens it started.
     */
    private WebAct activity;

    /**
     * Returns the shadow of the platform WebView behind the com.tencent.smtt WebView, reached
     * through getView(), because that shadow records the loaded URL and the registered JavaScript
     * interfaces.
     */
    private ShadowWebView open(String title, int type, String url) {
        Activity host = host();
        WebAct.goWebAct(host, title, type, url);
        // started() fails unless the host's last started intent names WebAct, so the launch gets
        // the extras that goWebAct put in.
        Intent intent = Screens.started(host, WebAct.class);
        activity = launch(WebAct.class, intent);
        assertEquals(title, activity.getTitleBar().getCenterBtn().getText().toString());
        WebView webView = (WebView) activity.findViewById(R.id.aw_webView);
        return shadowOf((android.webkit.WebView) webView.getView());
    }

    @Test
    public void aPageLoadsItsUrlWithTheUcAndUidAddedForType102() {
        // Logging in stores the uc code that the first page's URL must carry, so it is read only
        // after the log-in.
        logIn("1");
        String uc = SPUtils.getString(ApplicationConfig.getContext(), SPUtils.UC_CODE);

        // TYPE_ADD_UC_UID appends "?uc=<code>&uid=1", where 1 is the logged-in user's id;
        // TYPE_NORMAL loads the URL unchanged.
        assertEquals(backend.url() + "h5/mall?uc=" + uc + "&uid=1",
                open("商城", WebAct.TYPE_ADD_UC_UID, backend.url() + "h5/mall").getLastLoadedUrl());
        assertEquals(backend.url() + "h5/about",
                open("关于", WebAct.TYPE_NORMAL, backend.url() + "h5/about").getLastLoadedUrl());
    }

    @Test
    public void thePagesBridgeOpensAGamesLabelsOrAVideo() {
        // The page reaches the bridge under the name "mobileObj", so the test calls its methods
        // directly, as the page's script would.
        WebAct.FxH5Js bridge = (WebAct.FxH5Js) open("游戏中心", WebAct.TYPE_NORMAL, backend.url() + "h5/games")
                .getJavascriptInterface("mobileObj");

        // Type "2" opens a game's label list, with id and title passed as gameId and gameName;
        // type "3" opens a video, with id passed as videoId.
        bridge.JumpToGameVideoList("{\"type\":\"2\",\"id\":\"1\",\"title\":\"王者荣耀\"}");
        Intent next = Screens.started(activity, GameLabelListActivity.class);
        assertEquals("1", next.getStringExtra("gameId"));
        assertEquals("王者荣耀", next.getStringExtra("gameName"));

        bridge.JumpToGameVideoList("{\"type\":\"3\",\"id\":\"4\",\"title\":\"决赛圈\"}");
        assertEquals("4", Screens.started(activity, VideoPlayActivity.class).getStringExtra("videoId"));
    }
}
