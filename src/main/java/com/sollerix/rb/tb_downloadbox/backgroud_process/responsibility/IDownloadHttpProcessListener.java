/*
 * Callbacks through which download code reports each stage of a task's life, from start and
 * progress through retries, pauses and waits to completion, failure or cancel, each passed the
 * non-null task bean. SingleDownloader calls only onProgressUpdate and onComplete.
 */
package com.sollerix.rb.tb_downloadbox.backgroud_process.responsibility;

import android.support.annotation.NonNull;

import com.sollerix.rb.tb_downloadbox.model.TaskInfoBean;

public interface IDownloadHttpProcessListener {

    public void onStart(@NonNull  TaskInfoBean taskInfoBean);

    public void onProgressUpdate(@NonNull TaskInfoBean taskInfoBean);

    public void onSpeed(@NonNull  TaskInfoBean taskInfoBean);

    public void onFailureRetry(@NonNull  TaskInfoBean taskInfoBean);

    public void onFinallyFailure(@NonNull  TaskInfoBean taskInfoBean);

    public void onComplete(@NonNull  TaskInfoBean taskInfoBean);

    public void onPause(@NonNull  TaskInfoBean taskInfoBean);

    public void onWait(@NonNull TaskInfoBean taskInfoBean);

    public void onCancel(@NonNull TaskInfoBean taskInfoBean);
}
