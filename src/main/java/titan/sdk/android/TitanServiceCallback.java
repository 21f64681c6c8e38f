/*
 * Defines the binder protocol for the log callback the service uses to push log text back to the
 * client. RemoteTitanServiceCallback packs onLog into a transaction, and TitanServiceCallbackStub
 * unpacks it in the receiving process and runs its own onLog. asBinder lets either form be written
 * into a Parcel as the same binder object.
 */
package titan.sdk.android;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import streamproxy.SdkLog;

public interface TitanServiceCallback {

    public static final String DESCRIPTOR = "ITitanServiceCallback";

    public static final String DESCRIPTOR_CALLBACK = "titan.sdk.android.TitanServiceCallback";

    public static final int TRANSACTION_onLog = IBinder.FIRST_CALL_TRANSACTION;

    public IBinder asBinder();

    public void onLog(String text);

    public static final class RemoteTitanServiceCallback implements TitanServiceCallback {
        public final IBinder remote;

        public RemoteTitanServiceCallback(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public void onLog(String text) {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                // No readException follows, since the stub writes nothing to the reply for onLog;
                // transact errors are logged and dropped.
                _data.writeInterfaceToken(TitanServiceCallback.DESCRIPTOR_CALLBACK);
                _data.writeString(text);
                remote.transact(TitanServiceCallback.TRANSACTION_onLog, _data, _reply, 0);
            } catch (Throwable t) {
                SdkLog.logErrorThrowable(TitanServiceCallback.DESCRIPTOR, "onLog: error: ", t);
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }
    }

    /**
     * Lives in the process that registers it. asBinder returns the stub itself, so
     * writeStrongBinder sends this object and the other side receives a proxy to it.
     */
    public static abstract class TitanServiceCallbackStub extends Binder implements
            TitanServiceCallback {

        @Override
        public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags)
                throws RemoteException {
            SdkLog.logDebug(TitanServiceCallback.DESCRIPTOR, String.format(
                    "onTransact: code=%d", code));
            switch (code) {
                case TitanServiceCallback.TRANSACTION_onLog:
                    // A caller with a different token gets SecurityException before the text is
                    // read.
                    parcel.enforceInterface(TitanServiceCallback.DESCRIPTOR_CALLBACK);
                    onLog(parcel.readString());
                    return true;
            }
            return super.onTransact(code, parcel, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
