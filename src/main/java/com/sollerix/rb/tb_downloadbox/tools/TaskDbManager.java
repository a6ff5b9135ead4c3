package com.sollerix.rb.tb_downloadbox.tools;

import com.sollerix.rb.tb_downloadbox.model.TaskInfoBean;

import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * 下载任务表的查询 (TaskInfoBean rows, stored by the client through LitePal). A task is done once
 * its isDownloaded is 203; a task nothing has handled yet is waiting (status 101).
 */

public class TaskDbManager {

    private static TaskDbManager INSTANCE;

    public static synchronized TaskDbManager getINSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new TaskDbManager();
        }
        return INSTANCE;
    }

    /**
     * 未下载完成的任务 with this id, or null if it is not stored (or done).
     */
    public TaskInfoBean queryUnDownloadCompleteTasksById(int id) {
        List<TaskInfoBean> tasks = DataSupport.where("id = ? and isDownloaded != ?",
                String.valueOf(id), "203").find(TaskInfoBean.class);
        return tasks.isEmpty() ? null : tasks.get(0);
    }

    /**
     * 所有未下载完成的任务, cancelled ones (105) left out, in the order they were stored.
     */
    public List<TaskInfoBean> queryUnDownloadCompleteTasks() {
        return DataSupport.where("isDownloaded != ? and taskDownloadStatus != ?", "203", "105")
                .find(TaskInfoBean.class);
    }

    /**
     * 未处理的任务: waiting and not yet done, in the order they were stored (never null).
     */
    public List<TaskInfoBean> queryUntreatedTasks() {
        return DataSupport.where("taskDownloadStatus = ? and isDownloaded != ?", "101", "203")
                .find(TaskInfoBean.class);
    }
}
