/*
 * Supplies the ffconcat list rules to the shared segment download loop. A list is accepted when it
 * is non-empty and contains both "ffconcat" and "file". Each line containing "file" yields one
 * segment, and that segment text serves unchanged both as the text replaced in the list and as the
 * requested URL.
 */
package com.sollerix.rb.tb_downloadbox.backgroud_process.downloader;

import android.text.TextUtils;

import com.sollerix.rb.tb_downloadbox.backgroud_process.responsibility.IDownloadHttpProcessListener;
import com.sollerix.rb.tb_downloadbox.model.TaskInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据 concat 文件内容分段下载； ffconcat
 */
public class ConcatFileDownloader extends SegFileDownloader {

    private static final String TAG = "ConcatFileDownloader";

    public ConcatFileDownloader(TaskInfoBean bean, IDownloadHttpProcessListener downloadHttpProcessListener) {
        super(bean, downloadHttpProcessListener);
    }

    @Override
    boolean isUrlFileComplete(String netfileContent) {
        if (TextUtils.isEmpty(netfileContent) || !netfileContent.contains("ffconcat") || !netfileContent.contains("file")) {
            return false;
        }
        return true;
    }

    @Override
    String[] getSegVideoArray(String netfileContent) {
        String[] netfileContents = netfileContent.replace("\r", "").split("\n");

        List<String> segList = new ArrayList<>();

        for (String line : netfileContents) {
            if (line.contains("file"))
                segList.add(line.substring(4).trim());
        }
        return segList.toArray(new String[segList.size()]);
    }

    @Override
    String formatPartInfo(String segInfo) {
        return segInfo;
    }

    @Override
    String formatSegUrl(String segInfo) {
        //ConcatVideo 单段视频的url 不用处理
        return segInfo;
    }
}
