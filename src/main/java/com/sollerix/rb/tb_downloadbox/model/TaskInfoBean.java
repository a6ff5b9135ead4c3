package com.sollerix.rb.tb_downloadbox.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollerix.rb.tb_downloadbox.tools.DownloadFileManager;
import com.sollerix.rb.tb_downloadbox.tools.ThreadUtils;

import org.litepal.crud.DataSupport;

import java.io.File;
import java.util.Map;

/**
 * 下载任务: one row of the local task table (LitePal) and the parcel that goes between the client
 * and the download process. The client fills in what to download and stores it (id -201 until
 * then); the download process keeps its state up to date in the same row.
 * <p/>
 * Status: 101 waiting, 102 downloading, 103 complete, 104 paused, 105 cancelled, -902 retrying,
 * -903 failed. isDownloaded 203: done. Downloader species: 401 m3u8, 402 mp4, 403 a single file,
 * 404 ffconcat list.
 */
public class TaskInfoBean extends DataSupport implements Parcelable {

    private int id = -201;
    /** 下载状态, and the text that goes with it */
    private int taskDownloadStatus = 101;
    private String taskStatusMsg;
    private String downLoadUrl;
    /** 401-404 */
    private Integer downloaderSpecies;
    /** 任务类型: the segment files of a list are named <taskType>_<index> */
    private String taskType;
    /** 外部id: the folder (and, for mp4, the file name) of the task */
    private String externalId;
    /** 2: the entries of an m3u8 list are relative to the list's address */
    private int sourceFromType;
    /** 存储目录, ending with "/" */
    private String fileLocationParentPath;
    private String fileName;
    /** 文件后缀, with the dot */
    private String fileSuffix;
    /** 请求头 (as JSON, for the table) */
    private String httpHeaders;
    private String fileAbsolutePath;
    private long downloadedSize;
    /** MB */
    private double fileTotalSize;
    /** 0-100 */
    private float progress;
    private long speed;
    private int isDownloaded;

    public TaskInfoBean() {
    }

    public int getId() {
        return id;
    }

    public int getTaskDownloadStatus() {
        return taskDownloadStatus;
    }

    /**
     * Sets the status and its text, and stores the task.
     */
    public void setTaskDownloadStatus(int status, String msg) {
        this.taskDownloadStatus = status;
        this.taskStatusMsg = msg;
        updateDataBase();
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public Integer getDownloaderSpecies() {
        return downloaderSpecies;
    }

    public void setDownloaderSpecies(Integer downloaderSpecies) {
        this.downloaderSpecies = downloaderSpecies;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public int getSourceFromType() {
        return sourceFromType;
    }

    public void setSourceFromType(int sourceFromType) {
        this.sourceFromType = sourceFromType;
    }

    public String getFileLocationParentPath() {
        return fileLocationParentPath;
    }

    public void setFileLocationParentPath(String fileLocationParentPath) {
        this.fileLocationParentPath = fileLocationParentPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public Map<String, String> getHttpHeaders() {
        if (TextUtils.isEmpty(httpHeaders)) {
            return null;
        }
        return new Gson().fromJson(httpHeaders, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    public void setHttpHeaders(Map<String, String> httpHeaders) {
        this.httpHeaders = httpHeaders == null ? null : new Gson().toJson(httpHeaders);
    }

    public String getFileAbsolutePath() {
        return fileAbsolutePath;
    }

    public void setFileAbsolutePath(String fileAbsolutePath) {
        this.fileAbsolutePath = fileAbsolutePath;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public void setFileTotalSize(double fileTotalSize) {
        this.fileTotalSize = fileTotalSize;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public long getSpeed() {
        return speed;
    }

    public void setIsDownloaded(int isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    /**
     * 更新数据库: writes this task into its row (nothing if it is not stored, or no longer).
     */
    public void updateDataBase() {
        update(id);
    }

    /**
     * 删除任务和文件, off the calling thread: the row, and the task's folder (the downloaders
     * keep a single file (403) under its id, everything else under its externalId).
     */
    public void asyncDelDataAndFolder() {
        final int taskId = id;
        final String folderName = Integer.valueOf(403).equals(downloaderSpecies) ? String.valueOf(id) : externalId;
        final String parentPath = fileLocationParentPath;
        final String absolutePath = fileAbsolutePath;
        ThreadUtils.getINSTANCE().submit(new Runnable() {
            @Override
            public void run() {
                DataSupport.delete(TaskInfoBean.class, taskId);
                if (!TextUtils.isEmpty(folderName) && parentPath != null) {
                    DownloadFileManager.delFile(new File(parentPath + folderName));
                } else if (absolutePath != null) {
                    // without a folder of its own, only its file goes
                    DownloadFileManager.delFile(new File(absolutePath));
                }
            }
        });
    }

    @Override
    public String toString() {
        return "TaskInfoBean{id=" + id
                + ", taskDownloadStatus=" + taskDownloadStatus
                + ", taskStatusMsg='" + taskStatusMsg + '\''
                + ", downLoadUrl='" + downLoadUrl + '\''
                + ", downloaderSpecies=" + downloaderSpecies
                + ", taskType='" + taskType + '\''
                + ", externalId='" + externalId + '\''
                + ", fileAbsolutePath='" + fileAbsolutePath + '\''
                + ", downloadedSize=" + downloadedSize
                + ", progress=" + progress
                + ", isDownloaded=" + isDownloaded
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(taskDownloadStatus);
        dest.writeString(taskStatusMsg);
        dest.writeString(downLoadUrl);
        dest.writeValue(downloaderSpecies);
        dest.writeString(taskType);
        dest.writeString(externalId);
        dest.writeInt(sourceFromType);
        dest.writeString(fileLocationParentPath);
        dest.writeString(fileName);
        dest.writeString(fileSuffix);
        dest.writeString(httpHeaders);
        dest.writeString(fileAbsolutePath);
        dest.writeLong(downloadedSize);
        dest.writeDouble(fileTotalSize);
        dest.writeFloat(progress);
        dest.writeLong(speed);
        dest.writeInt(isDownloaded);
    }

    protected TaskInfoBean(Parcel in) {
        id = in.readInt();
        taskDownloadStatus = in.readInt();
        taskStatusMsg = in.readString();
        downLoadUrl = in.readString();
        downloaderSpecies = (Integer) in.readValue(Integer.class.getClassLoader());
        taskType = in.readString();
        externalId = in.readString();
        sourceFromType = in.readInt();
        fileLocationParentPath = in.readString();
        fileName = in.readString();
        fileSuffix = in.readString();
        httpHeaders = in.readString();
        fileAbsolutePath = in.readString();
        downloadedSize = in.readLong();
        fileTotalSize = in.readDouble();
        progress = in.readFloat();
        speed = in.readLong();
        isDownloaded = in.readInt();
    }

    public static final Creator<TaskInfoBean> CREATOR = new Creator<TaskInfoBean>() {
        @Override
        public TaskInfoBean createFromParcel(Parcel in) {
            return new TaskInfoBean(in);
        }

        @Override
        public TaskInfoBean[] newArray(int size) {
            return new TaskInfoBean[size];
        }
    };
}
