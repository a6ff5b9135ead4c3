/*
 * Base exception for the downloader: the detail message appends the cause's message, while
 * customMsg keeps only the caller's text.
 */
package com.sollerix.rb.tb_downloadbox.exception;

/**
 * 下载器库抛出的所有异常的基类
 */

public class BaseDownloadException extends Exception {

    public String customMsg;

    public BaseDownloadException(Exception e, String message){
        super(e==null? (message):(message + "  系统异常信息:" + e.getMessage() ));
        customMsg = message;
    }
}
