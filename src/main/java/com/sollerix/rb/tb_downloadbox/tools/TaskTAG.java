package com.sollerix.rb.tb_downloadbox.tools;

/**
 * 下载任务的标记
 */

public class TaskTAG {

    public static class DownloadFileConfig {
        /**
         * 本地分段清单的文件名: a download address ending with it is a list already on this
         * device (SegFileDownloader reads it instead of fetching it).
         */
        public static final String FILENAME_CONCAT_DOWNLOAD = "local_concat.ffconcat";
    }
}
