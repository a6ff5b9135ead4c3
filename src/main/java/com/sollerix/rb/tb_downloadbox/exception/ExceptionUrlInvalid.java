/*
 * Wraps a bad download address failure, passing its cause and message upward.
 */
package com.sollerix.rb.tb_downloadbox.exception;

/**
 * 下载地址无效异常
 * 比如：地址为空、不合法或无法访问
 */

public class ExceptionUrlInvalid extends BaseDownloadException {

    public ExceptionUrlInvalid(Exception e, String message){
        super(e, message);
    }
}
