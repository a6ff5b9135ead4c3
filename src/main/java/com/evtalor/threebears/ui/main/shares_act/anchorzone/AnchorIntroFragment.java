/*
 * Shows an intro text in a closable panel: newInstance puts the text into the arguments under
 * "intro", initBundleData reads it back into a field, and initView copies it into the content
 * view. Tapping the close icon asks the hosting activity to hide this fragment by its class.
 */
package com.evtalor.threebears.ui.main.shares_act.anchorzone;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtalor.threebears.R;
import com.evtalor.threebears.ui.base.BaseFragmentSwitcherActivity;
import com.evtalor.threebears.ui.base.BaseFxTvFragment;
import com.evtalor.threebears.utils.Verifier;

public class AnchorIntroFragment extends BaseFxTvFragment {


    @BindView(R.id.fai_tv_content)
    TextView faiTvContent;
    @BindView(R.id.fai_iv_close)
    ImageView faiIvClose;


    private String intro;

    public static AnchorIntroFragment newInstance(String intro) {
        AnchorIntroFragment fragment = new AnchorIntroFragment();
        Bundle args = new Bundle();
        args.putString("intro" , intro);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBundleData() {
        if(getArguments() != null){
            intro = getArguments().getString("intro");
        }
    }

    @Override
    public void initView() {
        // Only a value that passes Verifier.isNotNUll is shown; otherwise the content view keeps
        // the text from the layout.
        if(Verifier.isNotNUll(intro)){
            faiTvContent.setText(intro);
        }
    }


    @Override
    public int getLayoutRes() {
        return R.layout.frag_anchor_intro;
    }

    /**
     * The host must be a BaseFragmentSwitcherActivity; any other host fails on the cast.
     */
    @OnClick(R.id.fai_iv_close)
    public void onViewClicked() {
        ((BaseFragmentSwitcherActivity)getTBaseActivity()).hideFragment(AnchorIntroFragment.class);
    }
}
