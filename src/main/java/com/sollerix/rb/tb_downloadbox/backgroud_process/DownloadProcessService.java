/*
 * Runs as a bound Android service that exposes download control to a client over AIDL, forwarding
 * each binder call to a download-thread manager with a log line. The manager is fetched in
 * onCreate, which Android runs before onBind hands out the binder, so every binder method can rely
 * on it. Unbinding pauses all tasks, and destruction or a stopService call cancels them all. The
 * client also passes its notify callback and its URL and network interceptors through the binder,
 * and the manager keeps them.
 */
package com.sollerix.rb.tb_downloadbox.backgroud_process;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.sollerix.rb.tb_downloadbox.ClientReceiveNofityAidl;
import com.sollerix.rb.tb_downloadbox.NetworkInterceptor;
import com.sollerix.rb.tb_downloadbox.ServiceReceiveNotifyAidl;
import com.sollerix.rb.tb_downloadbox.UrlInterceptor;
import com.sollerix.rb.tb_downloadbox.backgroud_process.responsibility.IDownloadThreadManager;
import com.sollerix.rb.tb_downloadbox.model.TaskInfoBean;
import com.sollerix.rb.tb_downloadbox.tools.TbDLLog;

public class DownloadProcessService extends Service {
    private static final String TAG = DownloadProcessService.class.getSimpleName();


    /**
     * Fetched from DownloaderThreadManagerImpl.getINSTANCE with this service as argument; every
     * lifecycle callback and binder method below goes through this one reference.
     */
    private IDownloadThreadManager downloaderThreadManager;

    @Override
    public void onCreate() {
        super.onCreate();
        TbDLLog.i(TAG, "onCreate");
        downloaderThreadManager = DownloaderThreadManagerImpl.getINSTANCE(DownloadProcessService.this);
    }


    @Override
    public boolean onUnbind(Intent intent) {
        TbDLLog.i(TAG, "onUnbind");
        // When the client unbinds, running and queued tasks are paused rather than cancelled, so
        // their task state is kept.
        downloaderThreadManager.pauseAll();
        return super.onUnbind(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        TbDLLog.i(TAG, "onDestroy");
        // On destroy every task is cancelled, which is stronger than the pause done on unbind.
        downloaderThreadManager.cancelAll();
    }

    /**
     * 表明远程service 服务
     */
    ServiceReceiveNotifyAidl.Stub binder = new ServiceReceiveNotifyAidl.Stub() {

        /**
         *  提供跨进程通知接口
         * @param listener
         * @throws RemoteException
         */
        @Override
        public void setClientReceiveNotify(ClientReceiveNofityAidl listener) throws
                RemoteException {
            TbDLLog.i(TAG, "setClientReceiveNotify");
            // The listener is an AIDL interface from the client side; the manager stores it and
            // uses it to report back across the process boundary.
            downloaderThreadManager.setClientNotifyAidl(listener);
        }



        /**
         *  开始下载队列里面的任务
         * @throws RemoteException
         */
        @Override
        public void startExecuteTask() throws RemoteException {
            TbDLLog.i(TAG, "startExecuteTask");
            // Only starts processing what is already queued; no task is passed in here.
            downloaderThreadManager.startAutoDownload();
        }

        @Override
        public void downloadRightNow(TaskInfoBean bean) throws RemoteException {
            TbDLLog.i(TAG, "downloadRightNow");
            // The bean arrives as a parcel from the client process, so the manager works on its
            // own copy, not the client's object.
            downloaderThreadManager.downloadRightNow(bean);
        }

        /**
         * 暂停一个
         * @throws RemoteException
         */
        @Override
        public void pause(int id) throws RemoteException {
            TbDLLog.i(TAG, "pause " + id);
            downloaderThreadManager.pause(id);
        }

        /**
         * 暂停所有
         * @throws RemoteException
         */
        @Override
        public void pauseAll() throws RemoteException {
            TbDLLog.i(TAG, "pauseAll");
            downloaderThreadManager.pauseAll();
        }

        /**
         * 删除
         * @throws RemoteException
         */
        @Override
        public void cancel(int id) throws RemoteException {
            TbDLLog.i(TAG, "cancel " + id);
            downloaderThreadManager.cancel(id);
        }

        /**
         * 删除所有
         * @throws RemoteException
         */
        @Override
        public void cancelAll() throws RemoteException {
            TbDLLog.i(TAG, "cancelAll");
            downloaderThreadManager.cancelAll();
        }

        @Override
        public void stopService() throws RemoteException {
            TbDLLog.i(TAG, "stopService");
            // Every task is cancelled first; System.exit(0) then ends the whole hosting process,
            // along with every download thread running in it.
            downloaderThreadManager.cancelAll();
            System.exit(0);
        }

        @Override
        public void addUrlInterceptor(UrlInterceptor interceptor) throws RemoteException {
            TbDLLog.i(TAG, "addUrlInterceptor");
            downloaderThreadManager.addUrlInterceptor(interceptor);
        }

        @Override
        public void addNetworkInterceptor(NetworkInterceptor monitor) throws RemoteException {
            TbDLLog.i(TAG, "addTaskCircuitBreaker");
            downloaderThreadManager.addNetworkInterceptor(monitor);
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        TbDLLog.i(TAG, "onBind");
        // The same stub instance is returned for every bind, so all bound clients drive one shared
        // manager.
        return binder;
    }
}
