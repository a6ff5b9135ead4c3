package com.evtalor.threebears.ui.main.shares_act.messagecenter;

import android.os.Bundle;

import com.evtalor.threebears.R;
import com.evtalor.threebears.ui.base.BaseFxTvActivity;

/**
 * 消息中心: opened by the home page's message button. No message source exists yet, so the page
 * shows its title, the back button and the empty state.
 */
public class MessageCenterActivity extends BaseFxTvActivity {

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.act_message_center);
    }

    @Override
    protected void initView() {
        setNormalTitleBar(true, "消息中心");
    }
}
