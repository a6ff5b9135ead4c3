/*
 * Contract for running one download. download() reports each kind of failure through its own
 * checked exception, covering timeouts, unreachable hosts, invalid URLs, web and file I/O, server
 * errors and unknown causes, so that callers can handle each cause separately.
 */
package com.sollerix.rb.tb_downloadbox.backgroud_process.responsibility;

import com.sollerix.rb.tb_downloadbox.exception.ExceptionFileIO;
import com.sollerix.rb.tb_downloadbox.exception.ExceptionNetworkNot;
import com.sollerix.rb.tb_downloadbox.exception.ExceptionNetworkTimeout;
import com.sollerix.rb.tb_downloadbox.exception.ExceptionServiceError;
import com.sollerix.rb.tb_downloadbox.exception.ExceptionUnknown;
import com.sollerix.rb.tb_downloadbox.exception.ExceptionUrlInvalid;
import com.sollerix.rb.tb_downloadbox.exception.ExceptionWebIO;

public interface IDownloader {

    public void download() throws ExceptionWebIO, ExceptionUrlInvalid, ExceptionUnknown,ExceptionNetworkTimeout,
            ExceptionNetworkNot,ExceptionServiceError,ExceptionFileIO;
}
