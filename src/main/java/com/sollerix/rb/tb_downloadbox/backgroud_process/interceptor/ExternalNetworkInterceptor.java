/*
 * Abstract base for a network interceptor binder stub whose networkLinking() returns 603 unless a
 * subclass overrides it.
 */
package com.sollerix.rb.tb_downloadbox.backgroud_process.interceptor;

import android.os.RemoteException;

import com.sollerix.rb.tb_downloadbox.NetworkInterceptor;

public abstract class ExternalNetworkInterceptor extends NetworkInterceptor.Stub{

    @Override
    public int networkLinking() throws RemoteException {
        return 603;
    }

}
