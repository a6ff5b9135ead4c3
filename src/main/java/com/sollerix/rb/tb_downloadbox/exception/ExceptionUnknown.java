/*
 * Wraps any other download failure, passing its cause and message upward.
 */
package com.sollerix.rb.tb_downloadbox.exception;

/**
 * 未知异常
 * 下载过程中出现的其他异常
 */

public class ExceptionUnknown extends BaseDownloadException {

    public ExceptionUnknown(Exception e, String message){
        super(e, message);
    }
}
