/*
 * All-time tab of the hot-play ranking: it inherits WeekRankFragment's list and request, and its
 * newInstance stores the anchor id and period type in the arguments.
 */
package com.evtalor.threebears.ui.main.shares_act.anchorzone.hotplay_rank;

import android.os.Bundle;

public class TotalRankFragment extends WeekRankFragment {

    public static TotalRankFragment newInstance(String anchorId, String type){
        TotalRankFragment fragment = new TotalRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("anchorId",anchorId);
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
