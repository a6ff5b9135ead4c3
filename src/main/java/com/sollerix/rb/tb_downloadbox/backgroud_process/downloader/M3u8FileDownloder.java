/*
 * Supplies playlist rules to the shared segment download loop. A playlist is valid only when it
 * has #EXTM3U, #EXTINF and #EXT-X-TARGETDURATION:. Segment entries are the lines without "#EXT",
 * each cut at its first "#" before it becomes a URL. For source type 2, relative entries are
 * resolved against the playlist URL that the shared loop stores before calling these methods.
 */
package com.sollerix.rb.tb_downloadbox.backgroud_process.downloader;

import android.text.TextUtils;

import com.sollerix.rb.tb_downloadbox.backgroud_process.responsibility.IDownloadHttpProcessListener;
import com.sollerix.rb.tb_downloadbox.model.TaskInfoBean;
import com.sollerix.rb.tb_downloadbox.tools.DownloadHttpUtils;
import com.sollerix.rb.tb_downloadbox.tools.TbDLLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据m3u8文件的url，下载文件并分段后写到本地文件中；
 */

public class M3u8FileDownloder extends SegFileDownloader {
    private static final String TAG = "M3u8FileDownloder";
    private IDownloadHttpProcessListener httpProcessListener;

    public M3u8FileDownloder(TaskInfoBean bean, IDownloadHttpProcessListener downloadHttpProcessListener) {
        super(bean, downloadHttpProcessListener);
    }

    @Override
    boolean isUrlFileComplete(String netfileContent) {
        if (TextUtils.isEmpty(netfileContent)) {
            return false;
        }
        if (netfileContent.contains("#EXTM3U") && netfileContent.contains("#EXTINF") && netfileContent.contains("#EXT-X-TARGETDURATION:")) {
            return true;
        }
        return false;
    }

    @Override
    String[] getSegVideoArray(String netfileContent) {
        // Only "\r\n" ends a line here. If every line carries "#EXT", the whole text is split on
        // commas instead, as when "\n"-only endings leave it as one element.
        String[] netfileContents = netfileContent.split("\r\n");
        List<String> segList = new ArrayList<>();
        for (String line : netfileContents) {
            if (!line.contains("#EXT"))
                segList.add(line);
        }
        if (segList != null && segList.size() != 0)
            return segList.toArray(new String[segList.size()]);
        return netfileContent.split(",");
    }

    @Override
    String formatSegUrl(String segInfo) {
        //m3u8文件中的url 下载时要做特殊处理
        return getSegUrl(segInfo);
    }

    @Override
    String formatPartInfo(String segInfo) {
        //如果里面含有 "#" 就要特殊处理
        if (segInfo != null && segInfo.contains("#")) {
            // "s0.ts#x\n" becomes "s0.ts"; text without "#" comes back unchanged.
            return segInfo.substring(0, segInfo.indexOf("#")).replace("\r", "").replace("\n", "");
        }
        return segInfo;
    }

    private String getSegUrl(String partInfo) {
        String url = partInfo;
        if (!TextUtils.isEmpty(partInfo) && taskInfoBean.getSourceFromType() == 2 && !DownloadHttpUtils.isHttpUri(partInfo) && !TextUtils.isEmpty(netDownloadFileUrl)) {
            url = netDownloadFileUrl.substring(0, netDownloadFileUrl.lastIndexOf("/") + 1) + partInfo;
            TbDLLog.i(TAG, "downloadSeg: partInfo=" + partInfo + " 拼接后url=" + url);
        }
        return url;
    }
}
