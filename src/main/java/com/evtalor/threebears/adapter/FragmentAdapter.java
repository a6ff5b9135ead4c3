package com.evtalor.threebears.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evtalor.threebears.ui.base.BaseFxTvFragment;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器
 */

public class FragmentAdapter extends FragmentPagerAdapter {

    /**
     * Both lists are kept as given, not copied; the page count follows fragList alone.
     */
    private List<BaseFxTvFragment> fragList;
    private List<String> titleList;


    public FragmentAdapter(FragmentManager fm, List<BaseFxTvFragment> fragList, List<String> titleList) {
        super(fm);
        this.fragList = fragList;
        this.titleList = titleList;
    }

    /**
     * Only the fragments change; titles stay as passed to the constructor.
     */
    public void setFragmentList(List<BaseFxTvFragment> fragList) {
        this.fragList = fragList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragList.get(position);
    }

    @Override
    public int getCount() {
        return fragList.size();
    }

    /**
     * A page's id is its fragment's own, not its position, so a fragment put at a position another
     * had is shown instead of the one the pager keeps under that position.
     */
    @Override
    public long getItemId(int position) {
        return fragList.get(position).hashCode();
    }

    /**
     * A fragment no longer in the list gives up its page; the others keep theirs.
     */
    @Override
    public int getItemPosition(Object object) {
        int position = fragList.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titleList needs at least as many entries as fragList, or this throws
        // IndexOutOfBoundsException for the extra pages.
        return titleList.get(position);
    }
}
