/*
 * Downloads one task's URL over HTTP into a file in a per-task folder, resuming from the byte
 * count stored on the task bean. The constructor works out the save path and saves it on the bean.
 * download() then builds a request, adding a Range header when bytes are already saved plus the
 * task's own headers, and streams the body into a RandomAccessFile. The bean is shared state: the
 * loop stops as soon as its status is no longer 102, and progress goes onto it. A 416 reply fixes
 * the stored size and calls download() again, and failures are mapped to the library's exception
 * types.
 */
package com.sollerix.rb.tb_downloadbox.backgroud_process.downloader;

import com.sollerix.rb.tb_downloadbox.backgroud_process.responsibility.IDownloadHttpProcessListener;
import com.sollerix.rb.tb_downloadbox.backgroud_process.responsibility.IVideoDownloader;
import com.sollerix.rb.tb_downloadbox.exception.ExceptionFileIO;
import com.sollerix.rb.tb_downloadbox.exception.ExceptionNetworkNot;
import com.sollerix.rb.tb_downloadbox.exception.ExceptionNetworkTimeout;
import com.sollerix.rb.tb_downloadbox.exception.ExceptionServiceError;
import com.sollerix.rb.tb_downloadbox.exception.ExceptionUnknown;
import com.sollerix.rb.tb_downloadbox.exception.ExceptionUrlInvalid;
import com.sollerix.rb.tb_downloadbox.exception.ExceptionWebIO;
import com.sollerix.rb.tb_downloadbox.model.TaskInfoBean;
import com.sollerix.rb.tb_downloadbox.tools.DownloadFileManager;
import com.sollerix.rb.tb_downloadbox.tools.DownloadHttpUtils;
import com.sollerix.rb.tb_downloadbox.tools.TbDLLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SingleDownloader implements IVideoDownloader {

    private static final String TAG = "SingleDownloader";

    /**
     * Holds the download state; its status can be changed from outside while the loop runs.
     */
    public TaskInfoBean taskInfoBean;
    public String savePath;
    public String parentPath;


    /**
     * May be null; every call on it is guarded by a null check.
     */
    private IDownloadHttpProcessListener downloadHttpProcessListener;


    public SingleDownloader(TaskInfoBean taskInfoBean, IDownloadHttpProcessListener downloadHttpProcessListener) {
        // Each task gets its own folder, e.g. parent "/dl/" and id 7 give "/dl/7/".
        parentPath = taskInfoBean.getFileLocationParentPath() + taskInfoBean.getId() + "/";
        // With name "clip", id 7 and suffix ".mp4" this gives "/dl/7/clip_7.mp4"; the id keeps
        // same-named tasks apart.
        savePath = parentPath + taskInfoBean.getFileName() + "_"+taskInfoBean.getId() + taskInfoBean.getFileSuffix();
        taskInfoBean.setFileAbsolutePath(savePath);
        // The path is saved before any bytes are fetched, so the record points at the file even if
        // the download fails.
        taskInfoBean.updateDataBase();
        this.taskInfoBean = taskInfoBean;
        this.downloadHttpProcessListener = downloadHttpProcessListener;
        TbDLLog.i(TAG,"savePath = "+savePath);
    }

    /**
     * Runs on the calling thread. It returns without error when the status is not 102
     * (downloading), both before the request and right after the response arrives.
     */
    @Override
    public void download() throws ExceptionWebIO,ExceptionUrlInvalid,ExceptionUnknown,ExceptionNetworkTimeout,
            ExceptionNetworkNot,ExceptionServiceError,ExceptionFileIO{

        TbDLLog.i(TAG,"download : 单个: " + taskInfoBean.getDownLoadUrl());
        String downLoadUrl = taskInfoBean.getDownLoadUrl();

        // 102: 下载中
        if (taskInfoBean.getTaskDownloadStatus() != 102) {
            TbDLLog.e(TAG,"当前状态不是 DOWNLOAD_STATUS_DOWNLOADING");
            return;
        }

        //创建文件目录
        DownloadFileManager.createDircetory(parentPath);
        File saveFile = new File(savePath);

        //本地文件不存在时重置已下载大小;已下载大小为0时删除旧文件重新下载
        if (!saveFile.exists()){
            // The stored count would be meaningless with no file on disk, so it is reset and saved
            // so that no Range header is sent.
            taskInfoBean.setDownloadedSize(0L);
            taskInfoBean.updateDataBase();
        }else if (taskInfoBean.getDownloadedSize() == 0){
            // A stale file with a stored size of 0 is removed, because "rw" mode does not truncate
            // and old trailing bytes would survive a shorter rewrite.
            saveFile.delete();
            saveFile = new File(savePath);
        }

        Request request = null;
        try {
            Request.Builder requestBuilder;
            if (taskInfoBean.getDownloadedSize() != 0) {
                // For example, 1000 bytes saved gives "bytes=1000-", asking only for the rest.
                String range = "bytes=" + taskInfoBean.getDownloadedSize() + "-";
                requestBuilder = new Request.Builder().url(downLoadUrl).addHeader("RANGE", range);
            } else {
                requestBuilder = new Request.Builder().url(downLoadUrl);
            }
            // 添加任务自带的请求头
            if (taskInfoBean.getHttpHeaders()!=null && taskInfoBean.getHttpHeaders().size()>0){
                // Task headers are added after the range header, using addHeader, which appends
                // rather than replaces.
                for (Map.Entry<String, String> entry : taskInfoBean.getHttpHeaders().entrySet()) {
                    requestBuilder.addHeader(entry.getKey(),entry.getValue());
                }
            }
            request = requestBuilder.build();
        }catch (IllegalArgumentException e){
            // OkHttp's url() throws IllegalArgumentException for a malformed URL, which is
            // reported as an invalid link.
            throw new ExceptionUrlInvalid(e,"构建请求时发生参数错误");
        }
        OkHttpClient okHttpClient = DownloadHttpUtils.getINSTANCE().getDownloadOkhttpClient();
        try {
            // Blocks until the response headers arrive, so a pause or cancel made meanwhile is
            // only seen on the next line.
            Response response = okHttpClient.newCall(request).execute();
            //如果这时取消了下载,这里就不必往下执行了
            if (taskInfoBean.getTaskDownloadStatus() != 102){
                // Closing releases the connection even though the body is never read.
                response.close();
                return;
            }
            if (response.isSuccessful()) {
                BufferedInputStream inputStream = new BufferedInputStream(response.body().byteStream());
                RandomAccessFile randomAccessFile = new RandomAccessFile(saveFile, "rw");

                // "rw" does not truncate the file, so seeking to the stored size appends after the
                // bytes already on disk. A server that ignores the range sends the whole file
                // (200 rather than 206), which is written from the start.
                if (response.code() != 206){
                    taskInfoBean.setDownloadedSize(0L);
                }
                if (taskInfoBean.getDownloadedSize() != 0){
                    randomAccessFile.seek(taskInfoBean.getDownloadedSize());
                }

                // For a 206 reply contentLength is only the remaining part, e.g. 1000 saved plus
                // 9000 sent gives a total of 10000.
                long totalSize = response.body().contentLength() + taskInfoBean.getDownloadedSize();
                TbDLLog.d(TAG, String.format("已下载 ：%s, 未下载大小：%s ,totalSize=%s",
                        taskInfoBean.getDownloadedSize(), response.body().contentLength(),totalSize));
                // Running byte count used for progress; it starts equal to the stored size.
                long downLoadTotal = taskInfoBean.getDownloadedSize();

                byte[] buf = new byte[4096];
                // Time of the last save and notify, used to throttle both to once every two
                // seconds.
                long waitTimeLong = System.currentTimeMillis();
                int len = 0;

                //如果下载的状态被外部改为异常,如暂停/取消 等等,需要结束循环
                while ((len = inputStream.read(buf)) != -1
                        && taskInfoBean.getTaskDownloadStatus() == 102) {
                    //保存到本地
                    randomAccessFile.write(buf, 0, len);
                    //边读边保存
                    taskInfoBean.setDownloadedSize(taskInfoBean.getDownloadedSize() + len);
                    //实时进度
                    downLoadTotal += len;
                    // This rounds to two decimals: 3333 of 10000 gives 33.33. The cap at 99.99
                    // means 100 is set only after the stream ends normally.
                    float progress = Math.min(99.99f, (float) Math.round((((float) downLoadTotal / totalSize) * 100) * 100) / 100);
                    taskInfoBean.setProgress(progress);

                    long currentTimeLong = System.currentTimeMillis();

                    //减少数据库频繁存取
                    if (currentTimeLong - waitTimeLong >= 2000) {
                        // 更新数据库
                        taskInfoBean.updateDataBase();
                        //通知进度更新
                        if (downloadHttpProcessListener != null) {
                            // Listeners see progress at most every two seconds, the same pace as
                            // database saves, so the stored size can lag the file by up to two
                            // seconds of data.
                            downloadHttpProcessListener.onProgressUpdate(taskInfoBean);
                        }
                        waitTimeLong = currentTimeLong;
                    }
                }
                //如果下载状态正常退出循环
                if (taskInfoBean.getTaskDownloadStatus() == 102){
                    // Reached only when the stream ended while the status was still 102; a pause
                    // or cancel leaves progress and status as they were.
                    taskInfoBean.setProgress(100);
                    //总大小更新为为文件总大小
                    taskInfoBean.setFileTotalSize(DownloadFileManager.getFileOrFilesSize(savePath,DownloadFileManager.SIZETYPE_MB));
                    taskInfoBean.setIsDownloaded(203);
                    //修改下载状态为完成(103)
                    taskInfoBean.setTaskDownloadStatus(103,"下载完成");
                    //通知下载完成
                    if (downloadHttpProcessListener != null) {
                        downloadHttpProcessListener.onComplete(taskInfoBean);
                    }
                }
                //关闭流
                DownloadFileManager.closeStream(inputStream);
                DownloadFileManager.closeStream(randomAccessFile);
            } else {
                response.close();

                // Any failed status other than 416 becomes ExceptionUrlInvalid, which the catch
                // below rethrows without wrapping.
                if (response.code()!= 416){
                    TbDLLog.i(TAG,"download:"+response.code() + " msg=" + response.message()
                            + " range="+taskInfoBean.getDownloadedSize() + " url="+downLoadUrl);
                    throw new ExceptionUrlInvalid(null,"视频地址链接失败");
                }else {
                    long coentlength = response.body().contentLength();
                    //获取本地文件的大小
                    double fileSize = DownloadFileManager.getFileOrFilesSize(taskInfoBean.getFileAbsolutePath(), DownloadFileManager.SIZETYPE_B);
                    // 416 means the requested start is past the server's end. If the stored count
                    // is larger than the file, e.g. 5000 stored but 4000 on disk, it drops to 4000
                    // and the request is retried from there.
                    TbDLLog.i(TAG, "download code = 416: downloadedSize" + taskInfoBean.getDownloadedSize() + " fileSize = " + fileSize + "coentlength = " + coentlength);
                    //当本地文件的大小小于本地下载大小,需要强制使用文件大小
                    if (taskInfoBean.getDownloadedSize() > fileSize) {
                        //根据目前文件的大小修改本地下载大小
                        taskInfoBean.setDownloadedSize((long)fileSize);

                        //重新下载
                        download();
                        return;
                    }
                    // The file holds all the server has (it may be complete): size 0 deletes it and
                    // fetches the whole file again.
                    taskInfoBean.setDownloadedSize(0L);
                    // The retry runs nested on the same thread, so its exceptions pass out through
                    // this method's catch clauses as well.
                    download();
                }
            }
        } catch (SocketTimeoutException e) {
            // SocketTimeoutException and UnknownHostException are subclasses of IOException, so
            // they must be caught before it.
            throw new ExceptionNetworkTimeout(e,"链接地址超时");
        } catch (UnknownHostException e) {
            throw new ExceptionNetworkNot(e,"网络异常:下载地址无法访问");
        } catch (IOException e){
            // Covers both network reads and RandomAccessFile writes; both are reported as
            // ExceptionWebIO.
            throw new ExceptionWebIO(e,"文件操作失败");
        } catch (ExceptionUrlInvalid e){
            // Rethrown as is so that the catch-all below does not wrap it.
            throw e;
        } catch (Exception e){
            // Any other failure, including runtime errors from the loop, becomes ExceptionUnknown.
            throw new ExceptionUnknown(e,"下载失败");
        }
    }
}
