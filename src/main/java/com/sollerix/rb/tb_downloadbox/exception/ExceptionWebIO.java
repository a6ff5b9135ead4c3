/*
 * Downloader exception for HTTP request failures, forwarding the cause and message.
 */
package com.sollerix.rb.tb_downloadbox.exception;

/**
 * Http请求有关异常
 */

public class ExceptionWebIO extends BaseDownloadException {

    public ExceptionWebIO(Exception e, String message){
        super(e, message);
    }

}
