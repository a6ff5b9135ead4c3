package com.evtalor.threebears.ui.main.shares_act;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtalor.threebears.ServerTestBase;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the screen tests take besides ScreenTestBase's: checking the screen a screen started,
 * finding shown fragments, laying out pagers, reading the shown texts, and finding and tapping
 * the rows of a list by their text.
 */
public final class Screens {

    private Screens() {
    }

    /** The intent of the screen the activity started last: the class it names, checked. */
    public static Intent started(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next + ", not " + type.getName());
        }
        return next;
    }

    /** The added, not hidden fragment of this class, or null. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F shownFragment(FragmentActivity activity, Class<F> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.getClass() == type && fragment.isAdded() && !fragment.isHidden()) {
                return (F) fragment;
            }
        }
        return null;
    }

    /** Measures and lays out the activity's window (a pager makes its pages then). */
    public static void layOut(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        ServerTestBase.idleFor(0);
    }

    /** The rows of the list's adapter. */
    public static List<?> items(RecyclerView list) {
        return ((BaseQuickAdapter<?>) list.getAdapter()).getData();
    }

    /**
     * The row of the list that shows this text (laid out tall enough to bind every row), or null.
     */
    public static View rowShowing(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (!texts(child).isEmpty() && texts(child).contains(text)) {
                return child;
            }
        }
        return null;
    }

    /** Taps the view of this id in the row that shows the text (the row itself if it has the id). */
    public static void tapRow(RecyclerView list, String text, int id) {
        View row = rowShowing(list, text);
        ScreenTestBase.tap(row.getId() == id ? row : row.findViewById(id));
    }

    /** The texts of the shown TextViews of the activity's window. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the shown TextViews in the view and below it. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
