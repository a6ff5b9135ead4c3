/*
 * Downloader exception for no or unstable network, built exactly like its base.
 */
package com.sollerix.rb.tb_downloadbox.exception;

/**
 * 无网或网络不稳定异常
 */

public class ExceptionNetworkNot extends BaseDownloadException {
    public ExceptionNetworkNot( Exception e,  String message){
        super(e, message);
    }
}
