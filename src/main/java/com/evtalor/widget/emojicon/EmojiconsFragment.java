/*
 * Builds the emoji panel: a pager whose pages are grids of emoji codes from First.DATA. The
 * delete-key entry is taken out of the list and added to the end of every page. Grid pages call
 * back into this fragment, which passes each click to its parent fragment if that implements the
 * listener, else to the activity, else drops it. The static helpers backspace and input carry out
 * those clicks on an EditText.
 */
package com.evtalor.widget.emojicon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evtalor.widget.R;
import com.evtalor.widget.emojicon.emoji.Emojicon;
import com.evtalor.widget.emojicon.emoji.First;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板：把First.DATA按每页PAGE_SIZE个分页，每页末尾是删除键，每页一个EmojiconGridFragment。
 * 页里的点击经本fragment交给宿主（父fragment或activity）的两个监听。
 */
public class EmojiconsFragment extends Fragment implements EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconGridFragment.OnEmojiconBackspaceClickedListener {

    /**
     * Emojis per page, not counting the delete key added after them.
     */
    private static final int PAGE_SIZE = 20;

    public EmojiconsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.emojicons, container, false);
        ViewPager pager = view.findViewById(R.id.emojis_pager);
        pager.setAdapter(new EmojisPagerAdapter(getChildFragmentManager(), splitPages()));
        return view;
    }

    /**
     * Every entry whose code equals the delete string is left out, and the last one seen becomes
     * the delete key. E.g. 45 other emojis give pages of 20, 20 and 5, each followed by delete, so
     * 21, 21 and 6 items. With no delete entry the pages hold only emojis, and with no emojis the
     * pager has no pages.
     */
    private List<Emojicon[]> splitPages() {
        String deleteCode = getString(R.string.widget_emoji_delete);
        Emojicon delete = null;
        List<Emojicon> emojis = new ArrayList<>();
        for (Emojicon emojicon : First.DATA) {
            if (deleteCode.equals(emojicon.getEmoji())) {
                delete = emojicon;
            } else {
                emojis.add(emojicon);
            }
        }
        List<Emojicon[]> pages = new ArrayList<>();
        for (int from = 0; from < emojis.size(); from += PAGE_SIZE) {
            // The sublist is copied first, because adding delete to the view itself would insert
            // into emojis and shift every later page.
            List<Emojicon> page = new ArrayList<>(emojis.subList(from, Math.min(from + PAGE_SIZE, emojis.size())));
            if (delete != null) {
                page.add(delete);
            }
            pages.add(page.toArray(new Emojicon[page.size()]));
        }
        return pages;
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // With no listening host the click is ignored.
        Object host = findListener(EmojiconGridFragment.OnEmojiconClickedListener.class);
        if (host != null) {
            ((EmojiconGridFragment.OnEmojiconClickedListener) host).onEmojiconClicked(emojicon);
        }
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        Object host = findListener(EmojiconGridFragment.OnEmojiconBackspaceClickedListener.class);
        if (host != null) {
            ((EmojiconGridFragment.OnEmojiconBackspaceClickedListener) host).onEmojiconBackspaceClicked(v);
        }
    }

    /**
     * The parent fragment if it listens, else the activity if it does, else null.
     */
    private Object findListener(Class<?> listener) {
        // isInstance is false for null, so a fragment with no parent falls through to the
        // activity, and one with no activity gets null.
        if (listener.isInstance(getParentFragment())) {
            return getParentFragment();
        }
        if (listener.isInstance(getActivity())) {
            return getActivity();
        }
        return null;
    }

    /**
     * Deletes like the keyboard's delete key: the character before the cursor, or a whole emoji
     * code, whose image span the key removes as one.
     */
    public static void backspace(EditText editText) {
        // A down and an up event make one full key press, so the EditText's own delete handling
        // runs.
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    /**
     * Puts the emoji's code in place of the selection, or at the end when there is none.
     */
    public static void input(EditText editText, Emojicon emojicon) {
        // Both are -1 when the text has no cursor. A backward selection has start after end, e.g.
        // 5 and 2, so min and max replace characters 2 to 5.
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0) {
            editText.append(emojicon.getEmoji());
        } else {
            editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(), 0,
                    emojicon.getEmoji().length());
        }
    }

    /**
     * One grid fragment per page array. The adapter keeps created fragments in the child
     * FragmentManager and calls getItem only for a position it has no fragment for.
     */
    private static class EmojisPagerAdapter extends FragmentPagerAdapter {

        private final List<Emojicon[]> mPages;

        EmojisPagerAdapter(FragmentManager fm, List<Emojicon[]> pages) {
            super(fm);
            mPages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            return EmojiconGridFragment.newInstance(mPages.get(position));
        }

        @Override
        public int getCount() {
            return mPages.size();
        }
    }
}
