/*
 * Hosts the current user's favorites fragment under a title bar whose right-hand delete button
 * starts hidden. The button appears when a string event EVENT_ONDATA_NOT_NONE arrives on EventBus.
 * Clicking it opens a confirm dialog, and confirming asks the presenter to delete everything. On
 * success the button is hidden again and CollectFragment is notified through EventBus. The
 * activity registers with the bus in initView and unregisters in onDestroy.
 */
package com.evtalor.threebears.ui.main.mine.mine_favorite;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.evtalor.threebears.R;
import com.evtalor.threebears.ui.main.mine.usercenter.collect.CollectFragment;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;
import com.evtalor.threebears.utils.UserDataUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Mine_favoriteActivity extends MVPBaseActivity<Mine_favoriteContract.View, Mine_favoritePresenter> implements Mine_favoriteContract.View{
    /**
     * Built on the first delete click and reused for every later click.
     */
    private AlertDialog alertDialog;
    /**
     * Only this exact string makes the delete button visible; any other String posted on the bus
     * is ignored by receiverEvent.
     */
    public static final String  EVENT_ONDATA_NOT_NONE="event_ondata_not_none";
    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.common_framelayout);
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().register(this);
        setNormalTitleBar(true,"我的收藏");
        if(getTitleBar()!=null) {
            getTitleBar().getRightBtn().setButtonDrawable(R.mipmap.icon_delete_ligth);
            // Stays hidden until EVENT_ONDATA_NOT_NONE arrives, so delete-all is offered only
            // after that event.
            getTitleBar().getRightBtn().setVisibility(View.INVISIBLE);
            getTitleBar().getRightBtn().setOnClickListener(v -> this.showDeleteDialog());
        }
        // The fragment fills cf_framLayout and is given the logged-in user's bean.
        switchFragment(R.id.cf_framLayout, CollectFragment.newInstance(UserDataUtils.getUserBean()));
    }

    private void showDeleteDialog() {
        if(alertDialog==null){
            AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.md_dialog);
            // Only the positive button sends the request; the negative button just lets the dialog
            // close.
            builder.setTitle("提示").setMessage("确认删除所有收藏？")
                    .setPositiveButton("确认",(dialog, which) -> mPresenter.deleteAllFavorite())
                    .setNegativeButton("取消", (dialog, which) -> {
                    });
            alertDialog = builder.create();
        }
        alertDialog.show();
    }

    @Override
    public void onDeleteAllFavoriteSuccess() {
        if(getTitleBar()!=null) {
            getTitleBar().getRightBtn().setVisibility(View.INVISIBLE);
            // Posted only when a title bar exists, because the post sits inside this check.
            EventBus.getDefault().post(CollectFragment.EVENT_DELETE_ALL_FAVORITE_SUCCESS);
        }
    }

    /**
     * MAIN thread mode delivers events on the UI thread, which the view changes below require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(String event){
        switch (event){
            case EVENT_ONDATA_NOT_NONE:
                getTitleBar().getRightBtn().setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
