/*
 * Sets up a single-file download whose target is externalId + ".mp4" inside a per-task folder
 * under the task's parent path, recording that target on the task and persisting it while the
 * object is constructed.
 */
package com.sollerix.rb.tb_downloadbox.backgroud_process.downloader;

import com.sollerix.rb.tb_downloadbox.backgroud_process.responsibility.IDownloadHttpProcessListener;
import com.sollerix.rb.tb_downloadbox.model.TaskInfoBean;
import com.sollerix.rb.tb_downloadbox.tools.TbDLLog;

/**
 * 根据单段视频url，下载视频并写到本地文件中；
 */

public class Mp4FileDownloader extends SingleDownloader {
    private static final String TAG = "Mp4FileDownloader";

    public Mp4FileDownloader(TaskInfoBean taskInfoBean, IDownloadHttpProcessListener downloadHttpProcessListener) {
        super(taskInfoBean,downloadHttpProcessListener);
        //  修改父路径
        parentPath = taskInfoBean.getFileLocationParentPath() + taskInfoBean.getExternalId() + "/";
        savePath = parentPath + taskInfoBean.getExternalId() + ".mp4";

        //保存完整名称
        taskInfoBean.setFileAbsolutePath(savePath);
        // The target path is written to storage at construction, so it is stored even if the
        // download never runs.
        taskInfoBean.updateDataBase();

        this.taskInfoBean = taskInfoBean;
        TbDLLog.i(TAG, "savePath = " + savePath);
    }

}
