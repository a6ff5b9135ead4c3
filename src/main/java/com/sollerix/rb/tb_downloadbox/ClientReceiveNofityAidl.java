/*
 * Binder callback interface for download task events. The download side calls a Proxy, which
 * writes the task bean into a parcel and sends it under one transaction code per event. In the
 * client process, onTransact reads the bean back and calls the Stub subclass's matching method.
 * Both sides must agree on DESCRIPTOR, the order of the codes and the bean's parcel layout.
 */
package com.sollerix.rb.tb_downloadbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.sollerix.rb.tb_downloadbox.model.TaskInfoBean;

/**
 * 客户端接收通知 (AIDL interface, written by hand in the Stub/Proxy form the aidl tool gives): the
 * client's callback, through which the download process reports each step of a task with a copy
 * of the task.
 * <pre>
 * interface ClientReceiveNofityAidl {
 *     void onWait(in TaskInfoBean bean);
 *     void onStart(in TaskInfoBean bean);
 *     void onPause(in TaskInfoBean bean);
 *     void onCancel(in TaskInfoBean bean);
 *     void onProgressUpdate(in TaskInfoBean bean);
 *     void onSpeedUpdate(in TaskInfoBean bean);
 *     void onComplete(in TaskInfoBean bean);
 *     void onFailureRetry(in TaskInfoBean bean);
 *     void onFinallyFailure(in TaskInfoBean bean);
 * }
 * </pre>
 */
public interface ClientReceiveNofityAidl extends IInterface {

    public static abstract class Stub extends Binder implements ClientReceiveNofityAidl {
        /**
         * Interface token sent first in every call and checked on receipt; both processes must use
         * the same string.
         */
        private static final String DESCRIPTOR = "com.sollerix.rb.tb_downloadbox.ClientReceiveNofityAidl";

        /**
         * The codes are fixed by order. FIRST_CALL_TRANSACTION is 1, so onWait is 1 and
         * onFinallyFailure is 9. Inserting or reordering a method changes the codes that the other
         * side expects.
         */
        static final int TRANSACTION_onWait = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onStart = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onPause = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onCancel = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onProgressUpdate = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onSpeedUpdate = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onComplete = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onFailureRetry = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onFinallyFailure = IBinder.FIRST_CALL_TRANSACTION + 8;

        public Stub() {
            // Registers this object as the local implementation, so asInterface in the same
            // process finds it.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * The interface of a binder: the object itself in its own process, else a proxy.
         */
        public static ClientReceiveNofityAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process the Stub itself is returned, and calls are plain method calls
            // with no parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ClientReceiveNofityAidl) {
                return (ClientReceiveNofityAidl) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the framework's descriptor query without reading an interface token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside 1 to 9 are left to Binder's default handling.
            if (code < TRANSACTION_onWait || code > TRANSACTION_onFinallyFailure) {
                return super.onTransact(code, data, reply, flags);
            }
            // Rejects the call when the caller's token differs from DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            // Every call carries a presence flag before the bean: 0 means null, and any other
            // value means a bean follows.
            TaskInfoBean bean = data.readInt() != 0 ? TaskInfoBean.CREATOR.createFromParcel(data) : null;
            switch (code) {
                case TRANSACTION_onWait:
                    onWait(bean);
                    break;
                case TRANSACTION_onStart:
                    onStart(bean);
                    break;
                case TRANSACTION_onPause:
                    onPause(bean);
                    break;
                case TRANSACTION_onCancel:
                    onCancel(bean);
                    break;
                case TRANSACTION_onProgressUpdate:
                    onProgressUpdate(bean);
                    break;
                case TRANSACTION_onSpeedUpdate:
                    onSpeedUpdate(bean);
                    break;
                case TRANSACTION_onComplete:
                    onComplete(bean);
                    break;
                case TRANSACTION_onFailureRetry:
                    onFailureRetry(bean);
                    break;
                // The range check above leaves only code 9, onFinallyFailure, for this branch.
                default:
                    onFinallyFailure(bean);
                    break;
            }
            // Writes the success header that the proxy's readException checks.
            reply.writeNoException();
            return true;
        }

        /**
         * Writes each event into a parcel and sends it to the remote Stub.
         */
        private static class Proxy implements ClientReceiveNofityAidl {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Writes the token, presence flag and bean in the order onTransact reads them. Flags 0
             * make the call synchronous, so it blocks until the other side returns, and
             * readException rethrows an exception reported in the reply. Both parcels are recycled
             * in finally, even when the transaction fails.
             */
            private void call(int code, TaskInfoBean bean) throws RemoteException {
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
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onWait(TaskInfoBean bean) throws RemoteException {
                call(TRANSACTION_onWait, bean);
            }

            @Override
            public void onStart(TaskInfoBean bean) throws RemoteException {
                call(TRANSACTION_onStart, bean);
            }

            @Override
            public void onPause(TaskInfoBean bean) throws RemoteException {
                call(TRANSACTION_onPause, bean);
            }

            @Override
            public void onCancel(TaskInfoBean bean) throws RemoteException {
                call(TRANSACTION_onCancel, bean);
            }

            @Override
            public void onProgressUpdate(TaskInfoBean bean) throws RemoteException {
                call(TRANSACTION_onProgressUpdate, bean);
            }

            @Override
            public void onSpeedUpdate(TaskInfoBean bean) throws RemoteException {
                call(TRANSACTION_onSpeedUpdate, bean);
            }

            @Override
            public void onComplete(TaskInfoBean bean) throws RemoteException {
                call(TRANSACTION_onComplete, bean);
            }

            @Override
            public void onFailureRetry(TaskInfoBean bean) throws RemoteException {
                call(TRANSACTION_onFailureRetry, bean);
            }

            @Override
            public void onFinallyFailure(TaskInfoBean bean) throws RemoteException {
                call(TRANSACTION_onFinallyFailure, bean);
            }
        }
    }

    /**
     * When the call comes from another process, these methods run on a Binder thread, not the main
     * thread.
     */
    public void onWait(TaskInfoBean bean) throws RemoteException;

    public void onStart(TaskInfoBean bean) throws RemoteException;

    public void onPause(TaskInfoBean bean) throws RemoteException;

    public void onCancel(TaskInfoBean bean) throws RemoteException;

    public void onProgressUpdate(TaskInfoBean bean) throws RemoteException;

    public void onSpeedUpdate(TaskInfoBean bean) throws RemoteException;

    public void onComplete(TaskInfoBean bean) throws RemoteException;

    public void onFailureRetry(TaskInfoBean bean) throws RemoteException;

    public void onFinallyFailure(TaskInfoBean bean) throws RemoteException;
}
