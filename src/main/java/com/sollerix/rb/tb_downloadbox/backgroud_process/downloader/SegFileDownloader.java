/*
 * Downloads a multi-segment video from a segment list and rewrites that list to point at local
 * files; subclasses only parse the list and map each entry to a URL. download() reads the list
 * from disk or fetches it into parentPath/net_file. downloadSeg() then passes each entry through
 * formatPartInfo and formatSegUrl, fetches http segments to parentPath/taskType_index and saves
 * the rewritten list to parentPath/native_file. The task bean is shared state: its status is
 * re-read between steps, work continues only while it is 102, and progress, sizes and paths are
 * written back to it.
 */
package com.sollerix.rb.tb_downloadbox.backgroud_process.downloader;

import android.text.TextUtils;

import com.sollerix.rb.tb_downloadbox.backgroud_process.responsibility.IDownloadHttpProcessListener;
import com.sollerix.rb.tb_downloadbox.backgroud_process.responsibility.IDownloader;
import com.sollerix.rb.tb_downloadbox.exception.BaseDownloadException;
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
import com.sollerix.rb.tb_downloadbox.tools.TaskTAG;
import com.sollerix.rb.tb_downloadbox.tools.TbDLLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class SegFileDownloader implements IDownloader {

    private static final String TAG = "SegFileDownloader";

    //网络的 分段视频清单下载目录
    protected String netDownloadListPath;
    //native 分段视频清单下载目录
    protected String nativeDownloadListPath;

    protected TaskInfoBean taskInfoBean;
    public String parentPath;
    private IDownloadHttpProcessListener downloadHttpProcessListener;
    /**
     * Set from the task at the start of every download() call, before any subclass method runs;
     * subclasses may read it in formatSegUrl to resolve relative entries.
     */
    protected String netDownloadFileUrl;

    /**
     * All paths hang off one folder per task: a parent of "/sd/dl/" and an external id "42" give
     * "/sd/dl/42/", with the fetched list in "/sd/dl/42/net_file" and the rewritten list in
     * "/sd/dl/42/native_file".
     */
    public SegFileDownloader(TaskInfoBean taskInfoBean, IDownloadHttpProcessListener downloadHttpProcessListener) {
        parentPath = taskInfoBean.getFileLocationParentPath() + taskInfoBean.getExternalId() + "/";
        this.taskInfoBean = taskInfoBean;
        this.downloadHttpProcessListener = downloadHttpProcessListener;
        netDownloadListPath = parentPath + "net_file";
        nativeDownloadListPath = parentPath + "native_file";

        TbDLLog.i(TAG, "parentPath = " + parentPath);

    }

    @Override
    public void download() throws ExceptionWebIO, ExceptionUrlInvalid, ExceptionUnknown, ExceptionNetworkTimeout, ExceptionNetworkNot, ExceptionServiceError, ExceptionFileIO {
        TbDLLog.i(TAG, "download : 分段视频下载地址: " + taskInfoBean.getDownLoadUrl());
        netDownloadFileUrl = taskInfoBean.getDownLoadUrl();
        // The URL is stored before the status check; any status other than 102, or an empty URL,
        // ends the call with no exception and no callback.
        if (102 != taskInfoBean.getTaskDownloadStatus()) return;
        if (netDownloadFileUrl == null || "".equals(netDownloadFileUrl)) {
            return;
        }

        String netFileContent;
        // A URL ending in the concat download filename constant is read as a local file, which
        // skips both the fetch and the isUrlFileComplete check done in downloadNetListFile.
        if (netDownloadFileUrl.endsWith(TaskTAG.DownloadFileConfig.FILENAME_CONCAT_DOWNLOAD)) {
            //清单已是本地文件 直接读取本地文件
            netFileContent=DownloadFileManager.readFile(netDownloadFileUrl);
        } else {
            netFileContent = downloadNetListFile(netDownloadFileUrl, netDownloadListPath);
        }
        TbDLLog.i(TAG, "分段视频 concat 文件内容:" + netFileContent);
        // Checked again because the fetch stops early and returns null when the status leaves 102;
        // only while the status is still 102 is empty content an error.
        if( 102==taskInfoBean.getTaskDownloadStatus()){
                if (TextUtils.isEmpty(netFileContent)) {
                    throw new ExceptionUrlInvalid(null, "下载分段视频的清单内容 为空");
                }
                downloadSeg(netFileContent);
        }
    }

    /**
     * 下载单段视频
     **/
    private void downloadSeg(String netfileContent) throws ExceptionNetworkTimeout, ExceptionWebIO, ExceptionUrlInvalid, ExceptionFileIO, ExceptionUnknown {
        TbDLLog.i(TAG, "downloadSeg");
        // The status is read afresh here; returning at this point writes nothing to disk.
        if (102 != taskInfoBean.getTaskDownloadStatus()) return;
        //创建下载目录
        DownloadFileManager.createDircetory(parentPath);

        //处理分段视频url
        String[] segVideoArray;
        String nativeConcateFileContent = "";

        try {
            segVideoArray = getSegVideoArray(netfileContent);
            // This copy starts as the full list text; each handled segment's entry is replaced in
            // it, and it is what native_file receives.
            nativeConcateFileContent += netfileContent;
            // Each segment owns an equal share of 100, computed below: 4 segments give 25.0 each,
            // and segment i starts at i times that share.
            TbDLLog.i(TAG, "downloadSeg： 分段视频数量 ： " + segVideoArray.length);

            //下载单段视频
            float segPerProgress = 1.0f / segVideoArray.length * 100.0f;
            for (int i = 0; i < segVideoArray.length; i++) {
                // Leaving 102 between segments stops the loop; the rewrite and completion steps
                // below also require 102, so nothing further is saved.
                if (102 != taskInfoBean.getTaskDownloadStatus()) break;
                // 每个片段的信息处理
                String partInfo = formatPartInfo(segVideoArray[i]);
                // partInfo is the exact text later replaced in the list, and url is the address
                // requested; a url that fails isHttpUri is skipped, so no file is made and its
                // entry is not rewritten.
                String url = formatSegUrl(partInfo);

                TbDLLog.i(TAG, "downloadSeg： 取处单段 下载地址 ：" + url);
                //判断是否为url,如果不是url 进行下一个完整片段的下载
                if (!DownloadHttpUtils.isHttpUri(url)) continue;
                //创建完整片段的文件名;
                String nativeFileName = taskInfoBean.getTaskType() + "_" + i; // videoType_index  videoType 主要用来区分下载task的类型
                // Files are named taskType_index, so task type 1 with index 3 gives "1_3"; an
                // existing file is not fetched again, which lets a restarted task skip segments
                // already on disk.
                TbDLLog.i(TAG, "downloadSeg： 当前单段 fileName ：" + nativeFileName);
                //判断当前单段下载文件是否存在
                if (!DownloadFileManager.isFileExist(parentPath + nativeFileName)) {
                    //如果当前单段不存在 判断 url地址是否 为 地址, 如果是 继续下载
                    Request request;
                    try {
                        Request.Builder requestBuilder = new Request.Builder().url(url);
                        //添加请求头部信息
                        if (null != taskInfoBean.getHttpHeaders() && taskInfoBean.getHttpHeaders().size() > 0) {
                            // The task's custom headers go on every segment request; the list
                            // request in downloadNetListFile is sent without them.
                            for (Map.Entry<String, String> entry : taskInfoBean.getHttpHeaders().entrySet()) {
                                requestBuilder.addHeader(entry.getKey(), entry.getValue());
                            }
                        }
                        request = requestBuilder.build();
                    } catch (IllegalArgumentException e) {
                        // OkHttp's Request.Builder rejects a malformed URL with
                        // IllegalArgumentException, which is reported here as an invalid URL.
                        throw new ExceptionUrlInvalid(e, "ExceptionUrlInvalid 单段视频 下载url 不合法");
                    }

                    OkHttpClient client = DownloadHttpUtils.getINSTANCE().getDownloadOkhttpClient();
                    Response response;
                    try {
                        response = client.newCall(request).execute();
                    } catch (SocketTimeoutException e) {
                        // SocketTimeoutException extends IOException, so it must be caught first
                        // to be reported as a timeout rather than as a general I/O failure.
                        throw new ExceptionNetworkTimeout(e, "ExceptionNetworkTimeout 单段视频  下载超时");
                    } catch (IOException e) {
                        throw new ExceptionWebIO(e, "ExceptionWebIO 单段视频 下载 下载失败");
                    }

                    // This returns rather than breaks: a status change during the request skips
                    // the list rewrite and the completion block, and the response is not read.
                    if (102 != taskInfoBean.getTaskDownloadStatus()) return;

                    // A non-2xx segment reply ends the whole download with ExceptionUrlInvalid,
                    // and no later segment is tried.
                    if (!response.isSuccessful()) {
                        TbDLLog.i(TAG, " downloadSeg : 响应失败   response.code = " + response.code() + " response.message = " + response.message() + " url = " + url);
                        throw new ExceptionUrlInvalid(null, "单段文件下载 地址 访问失败");
                    }
                    File file = new File(parentPath + nativeFileName);

                    //下载文件
                    BufferedInputStream is = new BufferedInputStream(response.body().byteStream());
                    BufferedOutputStream bos;
                    try {
                        bos = new BufferedOutputStream(new FileOutputStream(file));
                    } catch (FileNotFoundException e) {
                        DownloadFileManager.delFile(file);
                        throw new ExceptionFileIO(e, "ExceptionFileIO 视频文件 读取失败");
                    }
                    // OkHttp gives -1 when the length is unknown, and the size comparison after
                    // the copy then cannot apply.
                    long singleTaskTotalSize = response.body().contentLength();

                    //写文件
                    byte[] buf = new byte[1024 * 4];
                    int len;
                    long lastTotalSize = 0;
                    long startUpdateTimeStamp=System.currentTimeMillis();
                    try {
                        while ((len = is.read(buf)) != -1) {
                            // A status change mid-segment stops writing and leaves a partial file,
                            // which is dealt with after the streams close.
                            if (102 != taskInfoBean.getTaskDownloadStatus()) break;
                            try {
                                bos.write(buf, 0, len);
                                // The downloaded size is a running total over all segments,
                                // growing by each chunk's byte count.
                                taskInfoBean.setDownloadedSize(taskInfoBean.getDownloadedSize() + len);
                                float baseProgress = i * segPerProgress;
                                float subProgress = lastTotalSize * 1.0f / singleTaskTotalSize * segPerProgress;
                                // The segment's base share plus its part share is rounded to two
                                // decimals and capped at 99.99, so only the completion block sets
                                // 100; with 3 segments, index 1 starts at 33.33.
                                float progress = Math.min(99.99f, (Math.round((baseProgress + subProgress) * 100f)) / 100f);
                                taskInfoBean.setProgress(progress);
                                //如果执行时间超过2秒 更新数据库和发送网络监听
                                long endTimeStamp=System.currentTimeMillis();
                                long interval=endTimeStamp-startUpdateTimeStamp;
                                // In-memory progress changes with every chunk, but the database
                                // write and the listener callback happen at most once per 2000 ms
                                // of elapsed time.
                                if (interval >= 2000) {
                                    taskInfoBean.updateDataBase();
                                    if (downloadHttpProcessListener != null)
                                        downloadHttpProcessListener.onProgressUpdate(taskInfoBean);
                                    //标记重新记时
                                    startUpdateTimeStamp=endTimeStamp;
                                }
                            } catch (IOException e) {
                                DownloadFileManager.delFile(file);
                                throw new ExceptionFileIO(e, "ExceptionFileIO  文件写入失败");
                            }
                        }
                    } catch (IOException e) {
                        // Read failures on the response stream land here, while write failures are
                        // caught inside the loop; both delete the partial file so that the
                        // existence check fetches it again.
                        DownloadFileManager.delFile(file);
                        throw new ExceptionFileIO(e, "ExceptionFileIO while 文件写入失败");
                    } finally {
                        // Both streams are closed whether or not the copy failed; a flush failure
                        // here replaces any exception already in flight.
                        DownloadFileManager.closeStream(is);
                        try {
                            bos.flush();
                            DownloadFileManager.closeStream(bos);
                        } catch (IOException e) {
                            throw new ExceptionFileIO(e, " ExceptionFileIO 文件关流失败");
                        }
                    }

                    TbDLLog.i(TAG, "downloadSeg index = " + i + " totalSize = " + singleTaskTotalSize + " fileSize = " + file.length() + " isPause = ? " + (104 == taskInfoBean.getTaskDownloadStatus()));

                    long fileSize = file.length();
                    // A segment interrupted with status 104 is deleted, so the existence check
                    // fetches it again on resume. One of unknown length (-1) is taken as sent.
                    if (104 == taskInfoBean.getTaskDownloadStatus()) {
                        DownloadFileManager.delFile(file);
                    } else if (singleTaskTotalSize != -1 && singleTaskTotalSize != fileSize) {
                        DownloadFileManager.delFile(file);
                        // Decrementing i makes the loop's i++ revisit this index, and since the
                        // short file was just deleted the existence check fetches it again; a
                        // declared 1000 bytes with 800 on disk retries the segment.
                        i--;
                        TbDLLog.i(TAG, "downloadSeg index = " + i + " 文件下载不完整重下  url = " + url);
                    }
                }

                if (102 != taskInfoBean.getTaskDownloadStatus()) break;

                // 将ConcatNetFileContent 里 的网络地址换成本地文件路径
                nativeConcateFileContent = nativeConcateFileContent.replace(partInfo, "file:/" + parentPath + nativeFileName);
                //保存Concate文件内容到
                DownloadFileManager.writeFile(nativeDownloadListPath, nativeConcateFileContent);
                //每下载完成一个文件就更新存储下载地址
                taskInfoBean.setFileAbsolutePath(nativeDownloadListPath);
                // native_file becomes the task's stored path after each segment, so a stopped task
                // already points at a partly local list.
                taskInfoBean.updateDataBase();
            }

            // This block is reached with 102 only after every entry was handled, including skipped
            // non-http ones. It stores the final list, sets progress to 100, totals the folder
            // size in MB, sets status 103 with a completion message and notifies the listener.
            if (102 == taskInfoBean.getTaskDownloadStatus()) {
                DownloadFileManager.writeFile(nativeDownloadListPath, nativeConcateFileContent);
                taskInfoBean.setProgress(100.0f);
                taskInfoBean.setFileAbsolutePath(nativeDownloadListPath);
                taskInfoBean.setFileTotalSize(DownloadFileManager.getFileOrFilesSize(parentPath, DownloadFileManager.SIZETYPE_MB));
                taskInfoBean.setIsDownloaded(203);
                taskInfoBean.setTaskDownloadStatus(103, "下载完成");
                if (downloadHttpProcessListener != null) {
                    downloadHttpProcessListener.onComplete(taskInfoBean);
                }
            }
        } catch (BaseDownloadException e) {
            TbDLLog.i(TAG, "BaseDownloadException 下载失败 原因未知");
            // Download exceptions raised above are logged and rethrown unchanged; other exceptions
            // pass through uncaught.
            throw e;
        }
    }


    //抽取处网络分段信息
    abstract String[] getSegVideoArray(String netfileContent);


    /**
     * Called only after a list is fetched over the network; a false result deletes the saved list
     * and raises ExceptionUrlInvalid.
     */
    abstract boolean isUrlFileComplete(String netfileContent);

    /**
     * Result is the text later replaced in the native list.
     */
    abstract String formatPartInfo(String segInfo);

    /**
     * Result is the URL tested as an http URI and actually requested for the segment.
     */
    abstract String formatSegUrl(String segInfo);


    /**
     * @return 返回嵌入本地文件之前 网络清单文件的纯文本内容
     */
    private String downloadNetListFile(String netUrl, String saveFilePath) throws ExceptionWebIO, ExceptionUrlInvalid, ExceptionUnknown, ExceptionNetworkTimeout, ExceptionServiceError, ExceptionFileIO {
        // Returns null with no exception when the status is not 102, either at the start or after
        // the copy.
        TbDLLog.i(TAG, "downloadNetListFile:" + netUrl + "  saveFilePath" + saveFilePath);
        if (102 != taskInfoBean.getTaskDownloadStatus()) return null;
        Request request;
        try {
            request = new Request.Builder().url(netUrl).build();
        } catch (IllegalArgumentException e) {
            throw new ExceptionUrlInvalid(e, "ExceptionUrlInvalid 获取清单文件 url 不合法");
        }

        Response response;
        try {
            response = DownloadHttpUtils.getINSTANCE().getDownloadOkhttpClient().newCall(request).execute();
        } catch (SocketTimeoutException e) {
            throw new ExceptionNetworkTimeout(e, "ExceptionNetworkTimeout 获取清单文件  url 访问超时");
        } catch (IOException e) {
            throw new ExceptionWebIO(e, "ExceptionWebIO 获取清单文件  url  访问失败");
        }
        // A non-2xx reply to the list request is a service error, unlike a failed segment request,
        // which is reported as an invalid URL.
        if (!response.isSuccessful()) {
            throw new ExceptionServiceError(null, "ExceptionServiceError 获取清单文件  url  访问失败");
        }
        //创建下载目录
        DownloadFileManager.createDircetory(parentPath);
        File concateFile = new File(saveFilePath);
        InputStream is = response.body().byteStream();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(concateFile);
        } catch (FileNotFoundException e) {
            // The response stream is closed here before reporting, since the finally block below
            // is not reached from this point.
            DownloadFileManager.closeStream(is);
            throw new ExceptionFileIO(e, "ExceptionFileIO：无法读取文件");
        }
        byte[] buf = new byte[1024 * 4];
        int len;
        try {
            // Leaving 102 mid-copy keeps what was written so far; the status checks after the
            // streams close decide whether that partial file is removed.
            while ((len = is.read(buf)) != -1) {
                //如果是停止下载 跳出下载循环
                if (102 != taskInfoBean.getTaskDownloadStatus()) break;
                fos.write(buf, 0, len);
            }
        } catch (IOException e) {
            throw new ExceptionWebIO(e, "ExceptionWebIO 读取文件失败");
        } finally {
            try {
                DownloadFileManager.closeStream(is);
                fos.flush();
                DownloadFileManager.closeStream(fos);
            } catch (IOException e) {
                throw new ExceptionFileIO(e, "ExceptionFileIO 文件流释放失败");
            }
        }

        //读取本地文件内容
        String netfileContent = null;
        // Content is validated only while the status is still 102, and an invalid list is deleted
        // and reported as a bad URL. Status 105 deletes the file; any other status keeps it, and
        // both return null.
        if (102 == taskInfoBean.getTaskDownloadStatus()) {
            netfileContent = DownloadFileManager.readFile(saveFilePath);
            if (!isUrlFileComplete(netfileContent)) {
                concateFile.delete();
                TbDLLog.e(TAG, "下载的文件清单不完整： netfileCoentent: " + netfileContent);
                throw new ExceptionUrlInvalid(null, "ExceptionUrlInvalid 下载多段清单文件的url 不正确");
            }
        } else if (105 == taskInfoBean.getTaskDownloadStatus()) {
            TbDLLog.e(TAG, "清单文件下载完成 但 下载状态为 CANCEL 固删除 清单文件");
            concateFile.delete();
        }
        return netfileContent;
    }

}
