/*
 * Defines a one-method binder interface that answers with an int, and the code to call it across
 * processes. A caller turns an IBinder into the interface with Stub.asInterface. In another
 * process it gets a Proxy, whose networkLinking writes the interface token into a parcel, sends it
 * as transaction FIRST_CALL_TRANSACTION and reads back an exception header and the int. On the
 * implementing side Stub.onTransact checks the token, calls the subclass's networkLinking and
 * writes those two items in the same order.
 */
package com.sollerix.rb.tb_downloadbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 网络拦截器 (AIDL interface, written by hand in the Stub/Proxy form the aidl tool gives): asked
 * by the download process before each attempt; a negative answer means no usable network.
 * <pre>
 * interface NetworkInterceptor {
 *     int networkLinking();
 * }
 * </pre>
 */
public interface NetworkInterceptor extends IInterface {

    public static abstract class Stub extends Binder implements NetworkInterceptor {
        /**
         * Written as the token by the proxy and checked by the stub, so both ends must carry the
         * same string or enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "com.sollerix.rb.tb_downloadbox.NetworkInterceptor";

        static final int TRANSACTION_networkLinking = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface returns it and
            // callers in the same process call it directly instead of through a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * The interface of a binder: the object itself in its own process, else a proxy.
         */
        public static NetworkInterceptor asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof NetworkInterceptor) {
                return (NetworkInterceptor) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_networkLinking:
                    // Rejects a parcel whose leading token is not DESCRIPTOR before networkLinking
                    // runs.
                    data.enforceInterface(DESCRIPTOR);
                    int result = networkLinking();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements NetworkInterceptor {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int networkLinking() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_networkLinking, data, reply, 0);
                    // Rethrows here an exception the remote side wrote in place of
                    // writeNoException's empty header; only after that is the int read.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // The parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    public int networkLinking() throws RemoteException;
}
