/*
 * Shows one task-centre entry with its title, the reward per action, and either a done icon or an
 * "actions/limit" progress text.
 */
package com.evtalor.threebears.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.TaskClassBean;

/**
 * 任务中心列表项
 */

public class TaskCenterAdapter extends BaseQuickAdapter<TaskClassBean.Task> {

    public TaskCenterAdapter() {
        super(R.layout.item_task_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskClassBean.Task item) {

        helper.setText(R.id.iti_title, item.getTitle());

        // The task counts as done when the action count equals the limit; otherwise 1 action of 3
        // shows "1/3". Each branch sets both views' visibility because rows are recycled.
        if (item.getCurrency_limit() == item.getUser_action_num()) {
            helper.getView(R.id.iti_iv_complete).setVisibility(View.VISIBLE);
            helper.getView(R.id.iti_tv_progress).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iti_iv_complete).setVisibility(View.GONE);
            helper.getView(R.id.iti_tv_progress).setVisibility(View.VISIBLE);
            helper.setText(R.id.iti_tv_progress, item.getUser_action_num() + "/" + item.getCurrency_limit());
        }
        helper.setText(R.id.iti_tv_currency, "+" + item.getGet_currency() + "/次");
    }
}
