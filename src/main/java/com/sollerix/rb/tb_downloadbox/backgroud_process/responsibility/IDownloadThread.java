/*
 * A runnable download worker. prepare() gives it the task bean, the listener and both
 * interceptors, and the other methods read or set its status, identify it by an int tag, and pause
 * or cancel it.
 */
package com.sollerix.rb.tb_downloadbox.backgroud_process.responsibility;

import android.support.annotation.NonNull;

import com.sollerix.rb.tb_downloadbox.NetworkInterceptor;
import com.sollerix.rb.tb_downloadbox.UrlInterceptor;
import com.sollerix.rb.tb_downloadbox.model.TaskInfoBean;

/**
 * 下载线程
 */

public interface IDownloadThread extends Runnable {

    public void prepare(@NonNull TaskInfoBean bean, IDownloadHttpProcessListener httpProcessListener, UrlInterceptor urlInterceptor, NetworkInterceptor networkInterceptor);

    public void setDownloadTaskStatus(int status);

    public int getTaskStatus();

    public int getTag();

    public void pause();

    public void cancel();
}
