/*
 * Downloader exception for file operations; it forwards the cause and message to the base.
 */
package com.sollerix.rb.tb_downloadbox.exception;

/**
 * 和文件操作有关的异常
 * 比如：写文件的过程中，出现存储空间不足等异常
 */

public class ExceptionFileIO extends BaseDownloadException {

    public ExceptionFileIO(Exception e, String message){
        super(e, message);
    }
}
