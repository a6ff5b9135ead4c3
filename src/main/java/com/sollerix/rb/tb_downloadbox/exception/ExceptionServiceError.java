/*
 * Carries a server-side download failure's cause and message up to the base class.
 */
package com.sollerix.rb.tb_downloadbox.exception;

/**
 * 服务器异常
 * 比如：获取清单文件时服务器没有正常应答
 */

public class ExceptionServiceError extends BaseDownloadException {

    public ExceptionServiceError(Exception e, String message){
        super(e, message);
    }
}
