/*
 * Subtype of IDownloader that adds no methods; SingleDownloader implements it.
 */
package com.sollerix.rb.tb_downloadbox.backgroud_process.responsibility;

public interface IVideoDownloader extends IDownloader{

    //针对视频下载的特殊处理

}
