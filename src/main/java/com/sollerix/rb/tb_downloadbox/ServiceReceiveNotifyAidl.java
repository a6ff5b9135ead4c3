/*
 * Defines the binder interface for ten commands a client sends to the download service: register a
 * callback, start work, download one task at once, pause or cancel one task by id or all of them,
 * stop the service, and register URL and network interceptors. Stub.asInterface gives the caller
 * either the local object or a Proxy. Each Proxy method passes call a code and a Writer that adds
 * its arguments after the interface token, then waits for the reply and rethrows any remote
 * exception. Stub.onTransact reads the same arguments in the same order, calls the subclass and
 * answers with an empty success header, since no command returns a value.
 */
package com.sollerix.rb.tb_downloadbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.sollerix.rb.tb_downloadbox.model.TaskInfoBean;

/**
 * 服务端接收通知 (AIDL interface, written by hand in the Stub/Proxy form the aidl tool gives): what
 * a client asks of the download service (DownloadProcessService, in its own process) once bound.
 * <pre>
 * interface ServiceReceiveNotifyAidl {
 *     void setClientReceiveNotify(ClientReceiveNofityAidl listener);
 *     void startExecuteTask();
 *     void downloadRightNow(in TaskInfoBean bean);
 *     void pause(int id);
 *     void pauseAll();
 *     void cancel(int id);
 *     void cancelAll();
 *     void stopService();
 *     void addUrlInterceptor(UrlInterceptor interceptor);
 *     void addNetworkInterceptor(NetworkInterceptor monitor);
 * }
 * </pre>
 */
public interface ServiceReceiveNotifyAidl extends IInterface {

    public static abstract class Stub extends Binder implements ServiceReceiveNotifyAidl {
        private static final String DESCRIPTOR = "com.sollerix.rb.tb_downloadbox.ServiceReceiveNotifyAidl";

        /**
         * Codes run consecutively from FIRST_CALL_TRANSACTION to FIRST_CALL_TRANSACTION + 9. The
         * range check in onTransact and its default branch depend on that order, and proxy and
         * stub share these constants so both ends agree.
         */
        static final int TRANSACTION_setClientReceiveNotify = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_startExecuteTask = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_downloadRightNow = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_pause = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_pauseAll = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_cancel = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_cancelAll = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_stopService = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_addUrlInterceptor = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_addNetworkInterceptor = IBinder.FIRST_CALL_TRANSACTION + 9;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * The interface of a binder: the object itself in its own process, else a proxy.
         */
        public static ServiceReceiveNotifyAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ServiceReceiveNotifyAidl) {
                return (ServiceReceiveNotifyAidl) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the framework's descriptor query before the token check, because that
            // transaction carries no token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside the ten commands go to Binder's own handling before any token is read,
            // so only known commands are checked and dispatched.
            if (code < TRANSACTION_setClientReceiveNotify || code > TRANSACTION_addNetworkInterceptor) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_setClientReceiveNotify:
                    // A null binder becomes a null listener because asInterface returns null for
                    // it; the proxy sends null when it is given null.
                    setClientReceiveNotify(ClientReceiveNofityAidl.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_startExecuteTask:
                    startExecuteTask();
                    break;
                case TRANSACTION_downloadRightNow:
                    // The int marker says whether a bean follows. 0 means null; any other value
                    // means TaskInfoBean's fields follow in the order its writeToParcel wrote
                    // them.
                    downloadRightNow(data.readInt() != 0 ? TaskInfoBean.CREATOR.createFromParcel(data) : null);
                    break;
                case TRANSACTION_pause:
                    // Reads the id that the proxy's Writer wrote as its only argument.
                    pause(data.readInt());
                    break;
                case TRANSACTION_pauseAll:
                    pauseAll();
                    break;
                case TRANSACTION_cancel:
                    cancel(data.readInt());
                    break;
                case TRANSACTION_cancelAll:
                    cancelAll();
                    break;
                case TRANSACTION_stopService:
                    stopService();
                    break;
                case TRANSACTION_addUrlInterceptor:
                    addUrlInterceptor(UrlInterceptor.Stub.asInterface(data.readStrongBinder()));
                    break;
                // Reached only by TRANSACTION_addNetworkInterceptor, because the range check above
                // leaves no other code for this branch.
                default:
                    addNetworkInterceptor(NetworkInterceptor.Stub.asInterface(data.readStrongBinder()));
                    break;
            }
            // Every command answers with this empty success header, which the proxy's
            // readException consumes.
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements ServiceReceiveNotifyAidl {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            /**
             * Returns the remote binder, so passing this proxy on in another call sends the
             * service's own binder rather than a wrapper.
             */
            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * One call: the interface token, what write adds, the transaction, the answer.
             */
            private void call(int code, Writer write) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    write.to(data);
                    // Flag 0 makes the call two-way: the calling thread waits until the service
                    // has run the command and replied.
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Lets each command add only its own arguments, while call supplies the token before
             * them and the transaction after.
             */
            private interface Writer {
                void to(Parcel data);
            }

            @Override
            public void setClientReceiveNotify(final ClientReceiveNofityAidl listener) throws RemoteException {
                // A null listener is sent as a null binder, which the stub turns back into null.
                call(TRANSACTION_setClientReceiveNotify, data ->
                        data.writeStrongBinder(listener != null ? listener.asBinder() : null));
            }

            @Override
            public void startExecuteTask() throws RemoteException {
                // Commands without arguments send only the interface token.
                call(TRANSACTION_startExecuteTask, data -> {
                });
            }

            @Override
            public void downloadRightNow(final TaskInfoBean bean) throws RemoteException {
                call(TRANSACTION_downloadRightNow, data -> {
                    if (bean != null) {
                        // Marker 1 tells the stub to rebuild a bean from the fields that follow;
                        // marker 0 on its own stands for null.
                        data.writeInt(1);
                        bean.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                });
            }

            @Override
            public void pause(final int id) throws RemoteException {
                call(TRANSACTION_pause, data -> data.writeInt(id));
            }

            @Override
            public void pauseAll() throws RemoteException {
                call(TRANSACTION_pauseAll, data -> {
                });
            }

            @Override
            public void cancel(final int id) throws RemoteException {
                call(TRANSACTION_cancel, data -> data.writeInt(id));
            }

            @Override
            public void cancelAll() throws RemoteException {
                call(TRANSACTION_cancelAll, data -> {
                });
            }

            @Override
            public void stopService() throws RemoteException {
                call(TRANSACTION_stopService, data -> {
                });
            }

            @Override
            public void addUrlInterceptor(final UrlInterceptor interceptor) throws RemoteException {
                call(TRANSACTION_addUrlInterceptor, data ->
                        data.writeStrongBinder(interceptor != null ? interceptor.asBinder() : null));
            }

            @Override
            public void addNetworkInterceptor(final NetworkInterceptor monitor) throws RemoteException {
                call(TRANSACTION_addNetworkInterceptor, data ->
                        data.writeStrongBinder(monitor != null ? monitor.asBinder() : null));
            }
        }
    }

    public void setClientReceiveNotify(ClientReceiveNofityAidl listener) throws RemoteException;

    public void startExecuteTask() throws RemoteException;

    public void downloadRightNow(TaskInfoBean bean) throws RemoteException;

    public void pause(int id) throws RemoteException;

    public void pauseAll() throws RemoteException;

    public void cancel(int id) throws RemoteException;

    public void cancelAll() throws RemoteException;

    public void stopService() throws RemoteException;

    public void addUrlInterceptor(UrlInterceptor interceptor) throws RemoteException;

    public void addNetworkInterceptor(NetworkInterceptor monitor) throws RemoteException;
}
