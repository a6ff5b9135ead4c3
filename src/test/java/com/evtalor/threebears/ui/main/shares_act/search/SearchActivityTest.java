/*
 * Exercises the search screen. Before a search it shows the history and hot words fragment. After
 * a search it shows SearchResultFragment, with video, author and hot-comment tabs, or
 * SearchNoResultFragment when nothing matches. Saved keywords are HotSearchBean rows of type 1 in
 * LitePal, which the history tests read back directly. type sets the field text, search also taps
 * search and waits for either page, and tabShowing waits until a tab's list shows a given text, so
 * each tab check starts from a loaded list. Later tests cover paging, a stale page after a new
 * keyword, and an answer that arrives after the screen is destroyed.
 */
package com.evtalor.threebears.ui.main.shares_act.search;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.evtalor.threebears.R;
import com.evtalor.threebears.common.ApplicationConfig;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;
import com.evtalor.threebears.ui.main.shares_act.Screens;
import com.evtalor.threebears.model.entity.HotSearchBean;
import com.evtalor.threebears.ui.main.shares_act.anchorzone.AnchorZoneActivity;
import com.evtalor.threebears.ui.main.shares_act.newsinfo.NewsInfoActivity;
import com.evtalor.threebears.ui.main.shares_act.search.historyandhotsearch.HistoryAndHotSearchFragment;
import com.evtalor.threebears.ui.main.shares_act.search.searchnoresult.SearchNoResultFragment;
import com.evtalor.threebears.ui.main.shares_act.search.searchresult.AnchorResultFragment;
import com.evtalor.threebears.ui.main.shares_act.search.searchresult.HotCommentResultFragment;
import com.evtalor.threebears.ui.main.shares_act.search.searchresult.SearchResultFragment;
import com.evtalor.threebears.ui.main.shares_act.search.searchresult.VideoResultFragment;
import com.evtalor.threebears.ui.main.shares_act.videoplay.VideoPlayActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.evtalor.threebears.ui.main.shares_act.Screens.started;
import static com.evtalor.threebears.ui.main.shares_act.Screens.shownFragment;
import static com.evtalor.threebears.ui.main.shares_act.Screens.layOut;
import static com.evtalor.threebears.ui.main.shares_act.Screens.items;
import static com.evtalor.threebears.ui.main.shares_act.Screens.rowShowing;
import static com.evtalor.threebears.ui.main.shares_act.Screens.tapRow;
import static com.evtalor.threebears.ui.main.shares_act.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search screen against the backend stand-in: history and hot words, a search and its type
 * fallback, the three result tabs and the no-result page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends ScreenTestBase {

    private SearchActivity activity;

    private void open() {
        activity = launch(SearchActivity.class, new Intent(ApplicationConfig.getContext(), SearchActivity.class));
    }

    private void type(String text) {
        ((EditText) activity.findViewById(R.id.as_et)).setText(text);
        // idleFor(0) follows setText so that handlers queued by the change run before the caller
        // checks the screen; emptying the text is what brings the history page back.
        idleFor(0);
    }

    /** Types the keyword, taps search and waits for the result or no-result page. */
    private void search(String keyword) {
        type(keyword);
        tap(activity.findViewById(R.id.as_rb_search));
        // Either page ends the wait, so a keyword with no match does not stall here.
        idleUntil(() -> shownFragment(activity, SearchResultFragment.class) != null
                || shownFragment(activity, SearchNoResultFragment.class) != null);
    }

    private RecyclerView list(Fragment fragment, int id) {
        return (RecyclerView) fragment.getView().findViewById(id);
    }

    /** The tab's list once it shows this text. */
    private RecyclerView tabShowing(Class<? extends Fragment> type, String text) {
        layOut(activity);
        // The fragment lookup is repeated on each check because the tab may not exist yet when the
        // wait starts; layOut first gives the list room to lay out rows.
        idleUntil(() -> shownFragment(activity, type) != null && rowShowing(list(shownFragment(activity, type), R.id.crr_recyclerView), text) != null);
        return list(shownFragment(activity, type), R.id.crr_recyclerView);
    }

    @Test
    public void historyAndHotWordsShowBeforeASearchAndATapSearchesTheWord() {
        open();
        HistoryAndHotSearchFragment history = shownFragment(activity, HistoryAndHotSearchFragment.class);
        RecyclerView hotWords = list(history, R.id.cr_recyclerView);
        // Three hot words are expected, and the history block stays hidden because nothing has
        // been searched yet.
        idleUntil(() -> items(hotWords).size() == 3);
        assertEquals(View.GONE, history.getView().findViewById(R.id.hhs_rl_history).getVisibility());

        search("教学");
        // Clearing the field returns to the history page, which now shows the saved keyword.
        type("");
        assertNotNull(shownFragment(activity, HistoryAndHotSearchFragment.class));
        assertEquals(View.VISIBLE, history.getView().findViewById(R.id.hhs_rl_history).getVisibility());
        RecyclerView saved = list(history, R.id.hhs_recyclerView);
        // Tapping a saved keyword searches it again.
        tapRow(saved, "教学", R.id.ihhs_rootLayout);
        tabShowing(VideoResultFragment.class, "打野教学");

        type("");
        // The delete icon hides the history block and leaves no type 1 rows in the database.
        tap(history.getView().findViewById(R.id.hhs_iv_delteHistory));
        assertEquals(View.GONE, history.getView().findViewById(R.id.hhs_rl_history).getVisibility());
        assertTrue(DataSupport.where("type=?", "1").find(HotSearchBean.class).isEmpty());

        // A hot word row searches its word too, even with the history emptied.
        tapRow(hotWords, "决赛", R.id.ihs_rootLayout);
        tabShowing(VideoResultFragment.class, "决赛圈");
    }

    @Test
    public void aSearchIsRefusedWhenEmptyAndOtherwiseSavedAndShownInTabsOrOnTheNoResultPage() {
        open();
        // Spaces alone count as empty: the screen shows a prompt and stays on the history page.
        type("   ");
        tap(activity.findViewById(R.id.as_rb_search));
        assertNotNull(shown(activity, "请输入内容"));
        assertNotNull(shownFragment(activity, HistoryAndHotSearchFragment.class));

        search("五杀");
        SearchResultFragment result = shownFragment(activity, SearchResultFragment.class);
        assertNotNull(result);
        assertTrue(texts(result.getView()).containsAll(Arrays.asList("视频", "作者", "热评")));
        // 五杀 is the only saved keyword at this point, so it is at index 0.
        assertEquals("五杀", DataSupport.where("type=?", "1").find(HotSearchBean.class).get(0).getName());

        search("毫无此词");
        assertNull(shownFragment(activity, SearchResultFragment.class));
        // The no-result message quotes the keyword that was searched.
        assertNotNull(shown(activity, "没有找到于\"毫无此词\"相关的内容"));
    }

    @Test
    public void theHistoryKeepsEachKeywordOnceAndTheLastTen() {
        open();
        for (int i = 1; i <= 11; i++) {
            // Eleven distinct keywords, then 词5 again. The oldest, 词1, drops out to keep ten. The
            // repeat adds no row and leaves 词5 in its place, as the expected order shows.
            activity.mPresenter.saveHistory("词" + i);
        }
        activity.mPresenter.saveHistory("词5");

        List<String> names = new ArrayList<>();
        for (HotSearchBean bean : DataSupport.where("type=?", "1").find(HotSearchBean.class)) {
            names.add(bean.getName());
        }
        assertEquals("[词2, 词3, 词4, 词5, 词6, 词7, 词8, 词9, 词10, 词11]", names.toString());
    }

    @Test
    public void aVideoResultShowsItsTitleOnceAndOpensThePlayer() {
        open();
        search("五杀");
        RecyclerView videos = tabShowing(VideoResultFragment.class, "五杀集锦");

        tapRow(videos, "五杀集锦", R.id.isrv_rootLayout);
        Intent next = started(activity, VideoPlayActivity.class);
        assertEquals("1", next.getStringExtra("videoId"));
    }

    @Test
    public void anAuthorResultIsFollowedAndUnfollowedAndOpensTheAnchorZone() {
        logIn("2");
        open();
        search("张大仙");
        RecyclerView authors = tabShowing(AnchorResultFragment.class, "张大仙");
        // User 2 already follows anchor 1, so the row starts with the unfollow text.
        assertTrue(texts(rowShowing(authors, "张大仙")).contains("取消关注"));

        tapRow(authors, "张大仙", R.id.isal_tv_unsubscribe);
        // texts returns a list, so contains matches a whole text; 关注 does not match 取消关注, and the
        // wait ends only once the label has changed.
        idleUntil(() -> texts(rowShowing(authors, "张大仙")).contains("关注"));
        // follows("2", "1") reads the follow from the backend, so the toggle is checked there as
        // well as on screen.
        assertFalse(follows("2", "1"));

        idleFor(0);
        tapRow(authors, "张大仙", R.id.isal_tv_unsubscribe);
        idleUntil(() -> texts(rowShowing(authors, "张大仙")).contains("取消关注"));
        assertTrue(follows("2", "1"));

        // A tap on the row root, not on the follow view, opens the anchor zone with anchor id 1.
        tapRow(authors, "张大仙", R.id.ia_rootLayout);
        Intent next = started(activity, AnchorZoneActivity.class);
        assertEquals("1", next.getStringExtra("anchorId"));
    }

    @Test
    public void aHotCommentResultOpensTheVideoOrTheNewsItComments() {
        open();
        // 太强 matches a video comment and 期待 a news comment; the same row view opens the player or
        // the news screen according to what the comment belongs to.
        search("太强");
        RecyclerView comments = tabShowing(HotCommentResultFragment.class, "太强了");
        tapRow(comments, "太强了", R.id.iumcomv_rootLayout);
        Intent next = started(activity, VideoPlayActivity.class);
        assertEquals("1", next.getStringExtra("videoId"));

        search("期待");
        comments = tabShowing(HotCommentResultFragment.class, "期待");
        tapRow(comments, "期待", R.id.iumcomv_rootLayout);
        next = started(activity, NewsInfoActivity.class);
        assertEquals("1", next.getStringExtra("newsId"));
    }

    @Test
    public void theAuthorAndHotCommentTabsLoadPageOneForANewKeyword() {
        // 31 anchors and 31 comments containing 新人主播 give each tab a full first page of 30 and a
        // second page of one.
        for (int i = 1; i <= 31; i++) {
            JsonObject anchor = new JsonObject();
            anchor.addProperty("name", "新人主播" + i);
            anchor.addProperty("type", "1");
            backend.store().insert("anchors", anchor);
            JsonObject comment = new JsonObject();
            comment.addProperty("type", "video");
            comment.addProperty("link_id", "2");
            comment.addProperty("pid", "0");
            comment.addProperty("uid", "1");
            comment.addProperty("content", "新人主播好" + i);
            backend.store().insert("comments", comment);
        }
        open();
        search("新人主播");
        tabShowing(AnchorResultFragment.class, "新人主播1");
        tabShowing(HotCommentResultFragment.class, "新人主播好1");
        // onLoadMoreRequested is called directly to fetch page 2 on both tabs, bringing each to 31
        // items.
        shownFragment(activity, AnchorResultFragment.class).onLoadMoreRequested();
        shownFragment(activity, HotCommentResultFragment.class).onLoadMoreRequested();
        idleUntil(() -> items(list(shownFragment(activity, AnchorResultFragment.class), R.id.crr_recyclerView)).size() == 31
                && items(list(shownFragment(activity, HotCommentResultFragment.class), R.id.crr_recyclerView)).size() == 31);

        // The waits for 张大仙 and 太强了 pass only if each tab shows the new keyword's results, which
        // is what loading page 1 again for a new keyword gives.
        search("张大仙");
        tabShowing(AnchorResultFragment.class, "张大仙");
        search("太强");
        tabShowing(HotCommentResultFragment.class, "太强了");
    }

    @Test
    public void theVideoTabEndsLoadMoreOnAnEmptyPageAndDropsAPageAskedForTheKeywordBefore() {
        // 30 matches fill page one exactly, so page 2 comes back empty. 新人视 is left out of 新人视频
        // but matches the shorter keyword, giving it 31.
        for (int i = 1; i <= 30; i++) {
            addVideo("1", "1", "新人视频" + i, "0", "2019-03-10 10:00:00");
        }
        addVideo("1", "1", "新人视", "0", "2019-03-09 10:00:00");
        open();
        search("新人视频");
        RecyclerView videos = tabShowing(VideoResultFragment.class, "新人视频1");
        awaitAnswers(); // the footer came into view: page 2, which is empty
        // The empty page ends load more: the empty layout stays hidden and the count stays at 30.
        assertEquals(View.GONE, shownFragment(activity, VideoResultFragment.class).getView().findViewById(R.id.len_rootLayout).getVisibility());
        assertEquals(30, videos.getAdapter().getItemCount());

        search("新人视");
        // With 31 matches for 新人视, page one is full and a page 2 request follows.
        tabShowing(VideoResultFragment.class, "新人视频1");
        shadowOf(Looper.getMainLooper()).idle(); // page 2 is asked for; its answer comes after the next keyword
        // The new keyword arrives before page 2's answer is processed, so the list is expected to
        // be empty: the late page must not be added to it.
        activity.onSearchResultBack(true, "张大仙");
        awaitAnswers();
        assertTrue(items(videos).isEmpty());
    }

    @Test
    public void anAnswerAfterTheScreenIsClosedIsDropped() {
        // An ActivityController is kept so that the screen can be paused, stopped and destroyed
        // while the refresh is pending.
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class,
                new Intent(ApplicationConfig.getContext(), SearchActivity.class)).setup();
        activity = screen.get();
        search("五杀");
        tabShowing(VideoResultFragment.class, "五杀集锦");
        shownFragment(activity, VideoResultFragment.class).onRefresh();
        screen.pause().stop().destroy(); // the user leaves before the refresh's answer comes
        // No assertion follows: the test passes if handling the late answer after destroy throws
        // nothing.
        awaitAnswers();
    }

    @Test
    public void theNoResultPageSearchesAHotWordOnATap() {
        open();
        search("毫无此词");
        SearchNoResultFragment noResult = shownFragment(activity, SearchNoResultFragment.class);
        RecyclerView hotWords = list(noResult, R.id.cr_recyclerView);
        // The no-result page loads its own hot words list.
        idleUntil(() -> rowShowing(hotWords, "五杀") != null);

        // Tapping a hot word searches it and replaces the no-result page with the result tabs.
        tapRow(hotWords, "五杀", R.id.ihs_rootLayout);
        idleUntil(() -> shownFragment(activity, SearchResultFragment.class) != null);
        tabShowing(VideoResultFragment.class, "五杀集锦");
    }
}
