/*
 * Contract for the component that runs download workers: it takes URL and network interceptors and
 * a client notify binder, starts automatic downloading or one task at once, and pauses or cancels
 * all workers or the one with a given int tag.
 */
package com.sollerix.rb.tb_downloadbox.backgroud_process.responsibility;

import com.sollerix.rb.tb_downloadbox.ClientReceiveNofityAidl;
import com.sollerix.rb.tb_downloadbox.NetworkInterceptor;
import com.sollerix.rb.tb_downloadbox.UrlInterceptor;
import com.sollerix.rb.tb_downloadbox.model.TaskInfoBean;

public interface IDownloadThreadManager {

    public void addUrlInterceptor(UrlInterceptor urlInterceptor);

    public void addNetworkInterceptor(NetworkInterceptor networkInterceptor);

    public void setClientNotifyAidl(ClientReceiveNofityAidl clientNotifyAidl);

    public void startAutoDownload();

    public void downloadRightNow(TaskInfoBean taskInfoBean);

    public void pauseAll();

    public void pause(int tag);

    public void cancelAll();

    public void cancel(int tag);

}
