/*
 * Wraps a download timeout failure, passing its cause and message to the base.
 */
package com.sollerix.rb.tb_downloadbox.exception;

/**
 * 网络超时异常
 * 比如：连接或读取下载地址超时
 */

public class ExceptionNetworkTimeout extends BaseDownloadException {

    public ExceptionNetworkTimeout(Exception e, String message){
        super(e, message);
    }
}
