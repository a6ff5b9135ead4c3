/*
 * Shows the feedback and help screen: it displays a fixed FAQ, checks feedback text and submits it
 * through its presenter, dials the support number and opens the help page. The presenter calls
 * onCommitSuggestionSuccess only after the server accepts the feedback. A Handler created in
 * initIntentData then closes the screen 1.5 seconds later, and onDestroy clears it so no pending
 * close runs on a destroyed activity.
 */
package com.evtalor.threebears.ui.main.mine.helpfeedback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtalor.threebears.R;
import com.evtalor.threebears.ui.main.shares_act.WebAct;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;
import com.evtalor.threebears.utils.Verifier;

public class HelpFeedBackActivity extends MVPBaseActivity<HelpFeedBackContract.View, HelpFeedBackPresenter>
        implements HelpFeedBackContract.View {

    @BindView(R.id.activity_suggestion_actv_content)
    EditText activitySuggestionActvContent;
    @BindView(R.id.activity_suggetion_connact)
    EditText activitySuggetionConnact;
    @BindView(R.id.submit_suggetion)
    TextView submitSuggetion;
    @BindView(R.id.call_phone)
    TextView callPhone;
    @BindView(R.id.tv_kufu_emial)
    TextView tvKufuEmial;
    @BindView(R.id.contact_customer_service)
    TextView contactCustomerService;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.tv_more)
    TextView tvMore;
    /**
     * Created in initIntentData and needed by onCommitSuggestionSuccess. onDestroy removes
     * anything still queued on it.
     */
    private Handler handler;

    @Override
    protected void initIntentData() {
        handler = new Handler();
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.act_feed_back);
    }

    @Override
    protected void initView() {
        setNormalTitleBar(true, "意见反馈");
        // The FAQ is written as inline HTML so each question renders as a small heading above its
        // answer.
        tvMore.setText(Html.fromHtml("<h6>·为什么无法正常观看飞熊视频？</h6>视频无法加载通常是网络问题，当网速慢或者网络连接不稳定的时候会出现画面卡的情况，也可能导致视频无法观看或缓存。请检查手机网络连接及宽带网络设置，确认网络连接和网速正常。" +
                "<h6>·飞熊商城如何兑换？</h6>飞熊商城是飞熊视频内的积分商城，饼干是飞熊商城的虚拟积分，饼干可以用来兑换飞熊商城的商品或者游戏中心的游戏币。商品兑换后由飞熊客服统一处理，请耐心等待！飞熊商城不定期更新，请及时关注。"));
    }

    @OnClick({R.id.submit_suggetion, R.id.call_phone, R.id.contact_customer_service, R.id.tv_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_suggetion:
                String content = activitySuggestionActvContent.getText().toString();
                String connact = activitySuggetionConnact.getText().toString();
                // Only the feedback content is required. The contact field may be empty and is
                // passed on as typed.
                if (Verifier.isNull(content))
                    showReminder("反馈内容或建议为必填哦~");
                else
                    mPresenter.commitFeedBack(content, connact);
                break;
            case R.id.call_phone:
                // The number dialed is whatever text the tapped view shows, so changing that label
                // changes the number.
                String phoneNum = ((TextView) view).getText().toString();
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                startActivity(intent);
                break;
            case R.id.contact_customer_service:
                showReminder("开发中..");
                break;
            case R.id.tv_help:
                WebAct.goWebAct(this, "帮助中心",WebAct.TYPE_NORMAL,"http://help.example/h5/help/index.html");
                    break;
        }
    }


    @Override
    public void onCommitSuggestionSuccess() {
        // Every input and link is disabled so nothing can be resubmitted or opened during the
        // delay before the screen closes.
        activitySuggestionActvContent.setEnabled(false);
        activitySuggetionConnact.setEnabled(false);
        submitSuggetion.setEnabled(false);
        callPhone.setEnabled(false);
        tvKufuEmial.setEnabled(false);
        contactCustomerService.setEnabled(false);
        tvHelp.setEnabled(false);
        tvMore.setEnabled(false);
        handler.postDelayed(() -> {
            finish();
        }, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null clears every queued callback, including the delayed finish.
        handler.removeCallbacksAndMessages(null);
    }
}
