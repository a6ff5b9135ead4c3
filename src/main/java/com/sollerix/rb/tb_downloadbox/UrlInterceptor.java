/*
 * Defines a binder interface with one call that takes a task and returns a task, so a handler in
 * another process can fill in or change its details. The Proxy writes the token, a presence marker
 * and the task's fields, sends transaction FIRST_CALL_TRANSACTION and waits. Stub.onTransact
 * checks the token, rebuilds the task, calls the subclass's onInterceptor and writes back an
 * exception header, a marker and the returned task. Both directions use the same marker scheme, so
 * null is allowed as both argument and result.
 */
package com.sollerix.rb.tb_downloadbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.sollerix.rb.tb_downloadbox.model.TaskInfoBean;

/**
 * 下载地址拦截器 (AIDL interface, written by hand in the Stub/Proxy form the aidl tool gives):
 * the download process hands a task to the client before it downloads it, and the client gives
 * back the task with the address to download (null: no address yet).
 * <pre>
 * interface UrlInterceptor {
 *     TaskInfoBean onInterceptor(in TaskInfoBean bean);
 * }
 * </pre>
 */
public interface UrlInterceptor extends IInterface {

    public static abstract class Stub extends Binder implements UrlInterceptor {
        private static final String DESCRIPTOR = "com.sollerix.rb.tb_downloadbox.UrlInterceptor";

        static final int TRANSACTION_onInterceptor = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Same-process callers then get this object from asInterface and call onInterceptor
            // directly, so the bean they pass is not copied through a parcel.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * The interface of a binder: the object itself in its own process, else a proxy.
         */
        public static UrlInterceptor asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof UrlInterceptor) {
                return (UrlInterceptor) iin;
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
                case TRANSACTION_onInterceptor:
                    data.enforceInterface(DESCRIPTOR);
                    // Marker 0 passes null to onInterceptor; otherwise the fields are read in the
                    // order TaskInfoBean.writeToParcel wrote them.
                    TaskInfoBean result = onInterceptor(data.readInt() != 0 ? TaskInfoBean.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        // The flag marks the parcel as a return value; TaskInfoBean's
                        // writeToParcel writes the same fields whatever the flag.
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements UrlInterceptor {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public TaskInfoBean onInterceptor(TaskInfoBean bean) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (bean != null) {
                        data.writeInt(1);
                        bean.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onInterceptor, data, reply, 0);
                    reply.readException();
                    // Across processes the result is a new object built from the reply, not the
                    // bean passed in, so the caller has to use the returned task to see the
                    // handler's changes.
                    return reply.readInt() != 0 ? TaskInfoBean.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    public TaskInfoBean onInterceptor(TaskInfoBean bean) throws RemoteException;
}
