/*
 * Downloader exception for unsupported features, forwarding the cause and message unchanged.
 */
package com.sollerix.rb.tb_downloadbox.exception;

/**
 * 功能不支持异常
 */

public class ExceptionNotSupport extends BaseDownloadException {

    public ExceptionNotSupport(Exception e, String message){
        super(e, message);
    }
}
