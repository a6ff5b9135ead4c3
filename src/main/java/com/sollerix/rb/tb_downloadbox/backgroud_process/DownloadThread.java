/*
 * Carries out one download task as a runnable. prepare stores the task bean, listener and
 * interceptors, resets the retry count and marks the task waiting (101). run checks the status,
 * asks the network interceptor for a link, lets the URL interceptor supply the download URL, picks
 * a downloader by the bean's species code and blocks in its download. Listed exception types lead
 * to up to four retries, five seconds apart, by calling run again. Any other exception, or a spent
 * count, ends with -903 through onFinallyFailure. pause and cancel only change the bean's status
 * and notify; run reads that status on each call and in its error path.
 */
package com.sollerix.rb.tb_downloadbox.backgroud_process;

import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sollerix.rb.tb_downloadbox.NetworkInterceptor;
import com.sollerix.rb.tb_downloadbox.UrlInterceptor;
import com.sollerix.rb.tb_downloadbox.backgroud_process.downloader.ConcatFileDownloader;
import com.sollerix.rb.tb_downloadbox.backgroud_process.downloader.M3u8FileDownloder;
import com.sollerix.rb.tb_downloadbox.backgroud_process.downloader.Mp4FileDownloader;
import com.sollerix.rb.tb_downloadbox.backgroud_process.downloader.SingleDownloader;
import com.sollerix.rb.tb_downloadbox.backgroud_process.responsibility.IDownloadHttpProcessListener;
import com.sollerix.rb.tb_downloadbox.backgroud_process.responsibility.IDownloadThread;
import com.sollerix.rb.tb_downloadbox.backgroud_process.responsibility.IDownloader;
import com.sollerix.rb.tb_downloadbox.exception.ExceptionFileIO;
import com.sollerix.rb.tb_downloadbox.exception.ExceptionNetworkTimeout;
import com.sollerix.rb.tb_downloadbox.exception.ExceptionNotSupport;
import com.sollerix.rb.tb_downloadbox.exception.ExceptionServiceError;
import com.sollerix.rb.tb_downloadbox.exception.ExceptionUrlInvalid;
import com.sollerix.rb.tb_downloadbox.exception.ExceptionWebIO;
import com.sollerix.rb.tb_downloadbox.model.TaskInfoBean;
import com.sollerix.rb.tb_downloadbox.tools.TbDLLog;

public class DownloadThread implements IDownloadThread {
    private static final String TAG = "DownloadThread";

    /**
     * retryCheck refuses once currentReTryCount reaches 4; counts 0 to 3 are allowed, so a task
     * gets at most four retries, five attempts in all.
     */
    private static final int MAX_RETR_COUNT = 4;

    /**
     * 回调给客户端的Listener
     */
    private IDownloadHttpProcessListener httpListener;

    private TaskInfoBean taskInfoBean;
    /**
     * 下载器
     */
    private IDownloader iDownloader;

    /**
     * Reset only in prepare, and incremented just before each recursive retry.
     */
    private int currentReTryCount;

    private NetworkInterceptor networkInterceptor;

    private UrlInterceptor urlInterceptor;


    /**
     * 设置一些下载任务的配置信息
     * @param bean
     * @param listener
     */
    @Override
    public void prepare(@NonNull TaskInfoBean bean,
                        IDownloadHttpProcessListener listener,
                        UrlInterceptor urlInterceptor,
                        NetworkInterceptor networkInterceptor) {
        TbDLLog.i(TAG, " prepare");

        //初始化重试次数为0
        currentReTryCount = 0;
        this.taskInfoBean = bean;
        this.httpListener = listener;
        this.urlInterceptor = urlInterceptor;
        this.networkInterceptor = networkInterceptor;
        // Status 101 is set before the thread runs, so run's entry checks pass unless pause or
        // cancel changed it in between.
        taskInfoBean.setTaskDownloadStatus(101, "等待中");
        if (httpListener != null) {
            httpListener.onWait(taskInfoBean);
        }
    }

    /**
     * 暂停
     */
    @Override
    public void pause() {
        TbDLLog.i(TAG, " pause");
        // This does not interrupt run; a 104 is acted on only when run starts, including a retry
        // after the five-second wait, or when run's catch block sees it.
        taskInfoBean.setTaskDownloadStatus(104, "已暂停");
        if (httpListener != null) {
            httpListener.onPause(taskInfoBean);
        }
    }

    /**
     * 取消
     */
    @Override
    public void cancel() {
        TbDLLog.i(TAG, " cancel");
        // If run has not started yet, 105 makes it delete the task's data and folder instead of
        // downloading.
        taskInfoBean.setTaskDownloadStatus(105, "已取消下载");
        if (httpListener != null) {
            httpListener.onCancel(taskInfoBean);
        }
    }


    @Override
    public int getTag() {
        // Returns 0 before prepare has stored a bean.
        if (null == taskInfoBean) {
            return 0;
        } else {
            return taskInfoBean.getId();
        }
    }

    @Override
    public int getTaskStatus() {
        if (taskInfoBean == null) {
            return 0;
        } else {
            return taskInfoBean.getTaskDownloadStatus();
        }
    }

    @Override
    public void setDownloadTaskStatus(int status) {
        // Does nothing before prepare; afterwards it overwrites the status with a generated
        // message.
        if (taskInfoBean == null) {
        } else {
            taskInfoBean.setTaskDownloadStatus(status, "重置状态:"+status);
        }
    }


    @Override
    public void run() {
        TbDLLog.i(TAG, " 下载线程开始执行");
        // These checks run on every call of run, so a pause or cancel that arrives during the
        // retry wait also stops the retry.
        if (taskInfoBean.getTaskDownloadStatus() == 105) {
            TbDLLog.i(TAG, " 任务在前台已被删除，这里清除文件");
            //任务在前台已被删除，这里清除文件
            taskInfoBean.asyncDelDataAndFolder();
            return;
        } else if (taskInfoBean.getTaskDownloadStatus() == 104) {
            TbDLLog.i(TAG, " 任务已暂停，不提供下载");
            //任务已暂停，不提供下载
            return;
        }
        /**
         * 检测到网络问题
         */
        if (networkInterceptor != null) {
            try {
                // A negative code ends the task with -903 without touching the retry count. A
                // RemoteException from the remote interceptor is handled the same way.
                int networkCode = networkInterceptor.networkLinking();
                TbDLLog.e(TAG, "networkCode:" + networkCode);
                if (networkCode < 0) {
                    notifyClient(-903, "无可用网络...");
                    return;
                }
            } catch (RemoteException e) {
                TbDLLog.e(TAG, "RemoteException:" + e.getMessage());
                notifyClient(-903, "无可用网络...");
                return;
            }
        }
        // Status 102 and onStart come before the URL interceptor runs, so a failing interceptor
        // still follows a start callback.
        taskInfoBean.setTaskDownloadStatus(102, "下载中...");
        if (httpListener != null) {
            httpListener.onStart(taskInfoBean);
        }
        // The URL interceptor's result replaces the field once it has a URL. Later status changes
        // and the downloader use the returned bean; a null result keeps the task for the retry.
        try {
            TaskInfoBean interceptedBean = taskInfoBean;
            /**
             * 拿到 拦截器，判断是否存在
             */
            if (urlInterceptor != null) {
                /**
                 * 获得处理好的Url dto
                 */
                interceptedBean = urlInterceptor.onInterceptor(taskInfoBean);
            } else {
                TbDLLog.i(TAG, "run () 无 拦截器  ExternalUrlInterceptor");
            }

            /**
             * ExternalUrlInterceptor返回为null 抛出异常
             */
            if (interceptedBean == null || TextUtils.isEmpty(interceptedBean.getDownLoadUrl())) {
                // ExceptionUrlInvalid is in retryCheck's list, so a null bean or empty URL is
                // retried like a network fault.
                throw new ExceptionUrlInvalid(null, "获取url 失败");
            }
            taskInfoBean = interceptedBean;

            /**
             * 获得下载器,需要传递含有下载地址的Dto
             */
            iDownloader = pickDownloader(taskInfoBean);

            // ExceptionNotSupport is not in retryCheck's list, so an unknown species fails at once
            // with -903.
            if (iDownloader == null) {
                TbDLLog.i(TAG, "无匹配的下载器：" + taskInfoBean.toString());
                throw new ExceptionNotSupport(null, "不支持下载此类资源");
            }
            // Blocks this thread until the downloader finishes or throws; its exceptions land in
            // the catch below.
            iDownloader.download();
        } catch (Exception e) {
            e.printStackTrace();
            TbDLLog.e(TAG, "下载异常 msg:" + e.getMessage());
            // For status 105, 104 or 103 the exception is only logged: no retry and no failure
            // callback.
            if (taskInfoBean.getTaskDownloadStatus() == 105 ||
                    taskInfoBean.getTaskDownloadStatus() == 104 ||
                    taskInfoBean.getTaskDownloadStatus() == 103) {
                TbDLLog.e(TAG, "当前状态 停止下载任务 :" + taskInfoBean.getTaskDownloadStatus());
            } else {
                /**
                 * 发生异常 判断是否要重试
                 */
                taskInfoBean.setTaskDownloadStatus(-902, "正在重试...");
                // -902 is already set here, so a refused retry briefly holds -902 before
                // notifyClient replaces it with -903.
                if (retryCheck(e)) {
                    if (httpListener != null) {
                        httpListener.onFailureRetry(taskInfoBean);
                    }

                    try {
                        // An interrupt only cuts the wait short; the retry still goes ahead.
                        Thread.sleep(5000);
                    } catch (InterruptedException ie) {
                        ie.printStackTrace();
                    }

                    // Each retry is a nested call of run on the same stack, so the depth is at
                    // most four extra frames.
                    currentReTryCount = currentReTryCount + 1;
                    /**
                     * 当需要重试时 执行自身方法
                     */
                    run();
                } else {
                    notifyClient(-903, "下载失败...");
                }
            }
        }
    }


    /**
     * 是否允许重试
     *
     * @param e
     * @return
     */
    private boolean retryCheck(Exception e) {
        // Example: count 2 with ExceptionWebIO gives true; count 0 with ExceptionNotSupport gives
        // false; count 4 gives false for any exception.
        boolean allowRetry = true;
        if (currentReTryCount >= MAX_RETR_COUNT) {
            allowRetry = false;
        }
        if (allowRetry) {
            if (!(e instanceof ExceptionNetworkTimeout) &&
                    !(e instanceof ExceptionServiceError) &&
                    !(e instanceof ExceptionFileIO) &&
                    !(e instanceof ExceptionWebIO) &&
                    !(e instanceof ExceptionUrlInvalid)) {
                allowRetry = false;
            }
        }
        return allowRetry;
    }


    /**
     * 选择下载器
     *
     * @param dto
     * @return
     */
    private IDownloader pickDownloader(TaskInfoBean dto) {
        TbDLLog.i(TAG, "pickDownloader" + dto.getDownloaderSpecies());
        // A null or zero species returns null, which run turns into ExceptionNotSupport.
        if (dto == null || dto.getDownloaderSpecies() == null ||
                dto.getDownloaderSpecies() == 0) {
            return null;
        }

        // Codes 401 to 404 each build a new downloader with the same bean and listener; any other
        // code returns null.
        switch (dto.getDownloaderSpecies()) {
            case 401:
                TbDLLog.i(TAG, "pickDownloader : DOWNLOADER_TYPE_M3U8");
                return new M3u8FileDownloder(dto, httpListener);
            case 402:
                TbDLLog.i(TAG, "pickDownloader : DOWNLOADER_TYPE_MP4");
                return new Mp4FileDownloader(dto, httpListener);
            case 403:
                TbDLLog.i(TAG, "pickDownloader : DOWNLOADER_TYPE_NORMAL");
                return new SingleDownloader(dto, httpListener);
            case 404:
                TbDLLog.i(TAG, "pickDownloader : DOWNLOADER_TYPE_FFCONCAT");
                return new ConcatFileDownloader(dto, httpListener);

            default:
                return null;
        }
    }

    /**
     * Sets the final status and message on the bean and reports it through onFinallyFailure; run
     * passes -903 for no network and for a failure that is not retried.
     */
    private void notifyClient(int status, String msg) {
        //操作过程出现问题，回调给客户端
        taskInfoBean.setTaskDownloadStatus(status, msg);
        if (httpListener != null) {
            httpListener.onFinallyFailure(taskInfoBean);
        }
    }


}
