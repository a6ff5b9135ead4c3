/*
 * Hosts an anchor's hot-play ranking with three tabs, week, month and all-time, shown one at a
 * time in a shared frame. The anchor id arrives as an Intent extra set by
 * jumpTopHotPlayRankActivity and is read in initIntentData before initView runs. Each tab's
 * fragment is created on its first selection with the anchor id and a period type, then kept in a
 * field so later switches reuse it. initView checks the week button last, so the week list is the
 * first one loaded.
 */
package com.evtalor.threebears.ui.main.shares_act.anchorzone.hotplay_rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.evtalor.threebears.R;
import com.evtalor.threebears.ui.base.BaseFxTvActivity;
import com.evtalor.threebears.utils.FxLog;

public class HotPlayRankActivity extends BaseFxTvActivity {

    @BindView(R.id.aahr_radioWeek)
    RadioButton aahrRadioWeek;
    @BindView(R.id.aahr_radioMonth)
    RadioButton aahrRadioMonth;
    @BindView(R.id.aahr_radioTotal)
    RadioButton aahrRadioTotal;
    @BindView(R.id.aahr_radioGroup)
    RadioGroup aahrRadioGroup;
    /**
     * Null if the activity was started without the extra; it is passed unchanged to each tab
     * fragment.
     */
    private String anchorId;
    private static final String TAG = "HotPlayRankActivity_rank";
    /**
     * Created lazily in the radio listener and reused afterwards; the month and total fragments
     * are subclasses of this one and differ only in the type string.
     */
    private WeekRankFragment weekRankFragment;
    private MonthRankFragment monthRankFragment;
    private TotalRankFragment totalRankFragment;

    public static void jumpTopHotPlayRankActivity(Context context, String anchorId){
        Intent intent = new Intent(context,HotPlayRankActivity.class);
        intent.putExtra("anchorId",anchorId);
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData() {
        if(getIntent()!=null){
            anchorId = getIntent().getStringExtra("anchorId");
        }
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.act_anchor_hotplay_rank);
    }

    @Override
    protected void initView() {
        setNormalTitleBar(true, "热播榜");
        aahrRadioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId){
                case R.id.aahr_radioWeek:
                    FxLog.i(TAG,"aahr_radioWeek");
                    if(weekRankFragment==null)
                        weekRankFragment = WeekRankFragment.newInstance(anchorId,"weekly");
                    switchFragment(R.id.aahr_frameLayout, weekRankFragment);
                    break;
                case R.id.aahr_radioMonth:
                    FxLog.i(TAG,"aahr_radioMonth");
                    if(monthRankFragment == null)
                        monthRankFragment = MonthRankFragment.newInstance(anchorId,"monthly");
                    switchFragment(R.id.aahr_frameLayout, monthRankFragment);
                    break;
                case R.id.aahr_radioTotal:
                    FxLog.i(TAG,"aahr_radioTotal");
                    if(totalRankFragment == null)
                        totalRankFragment = TotalRankFragment.newInstance(anchorId,"all");
                    switchFragment(R.id.aahr_frameLayout, totalRankFragment);
                    break;
            }

        });
        // Done after the listener is registered, so that checking the week button runs through the
        // switch above and shows the week list.
        RadioButton radioButton = aahrRadioGroup.findViewById(R.id.aahr_radioWeek);
        radioButton.setChecked(true);
    }

}
