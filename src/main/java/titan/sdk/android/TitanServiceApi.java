/*
 * Defines the binder protocol between the app process and the proxy service: extra keys for the
 * bind intent, an interface token, one transaction code per call, a client proxy that packs each
 * call into a Parcel, and a server stub that unpacks it and runs the abstract method.
 * RemoteTitanService writes fields in a fixed order, and TitanServiceStub.onTransact reads them
 * back in that same order, so both sides must change together. Client calls never throw: each
 * failure is logged and swallowed.
 */
package titan.sdk.android;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import streamproxy.SdkLog;

public interface TitanServiceApi {

    /**
     * Intent extra keys under which the bind intent carries startup settings; the proxy puts
     * values under these names, so the receiving service must read the same strings.
     */
    public static final String EXTRA_NATIVE_LIBRARY_DIR = "NATIVE_LIBRARY_DIR";
    public static final String EXTRA_TOKEN = "TOKEN";
    public static final String EXTRA_LISTEN_PORT = "LISTEN_PORT";
    public static final String EXTRA_PAUSE_TIMEOUT = "PAUSE_TIMEOUT";
    public static final String EXTRA_SLEEP_TIMEOUT = "SLEEP_TIMEOUT";
    public static final String EXTRA_HTTP_REQUEST_HEADER_BYPASS_KEYS = "HTTP_REQUEST_HEADER_BYPASS_KEYS";
    public static final String EXTRA_HTTP_RESPONSE_HEADER_BYPASS_KEYS = "HTTP_RESPONSE_HEADER_BYPASS_KEYS";
    public static final String EXTRA_HTTP_REQUEST_HEADER_LINES = "HTTP_REQUEST_HEADER_LINES";
    public static final String EXTRA_HTTP_RESPONSE_HEADER_LINES = "HTTP_RESPONSE_HEADER_LINES";

    /**
     * Used only as the log tag here; the interface token written and checked on each call is
     * DESCRIPTOR_SERVICE.
     */
    public static final String DESCRIPTOR = "ITitanService";
    public static final String DESCRIPTOR_SERVICE = "titan.sdk.android.TitanService";

    /**
     * Codes start at FIRST_CALL_TRANSACTION and count up by one. Caller and stub switch on the
     * same constants, so renumbering one side without rebuilding the other routes calls to the
     * wrong method.
     */
    public static final int TRANSACTION_getVodUrl = IBinder.FIRST_CALL_TRANSACTION;
    public static final int TRANSACTION_getDownloadUrl = IBinder.FIRST_CALL_TRANSACTION + 1;
    public static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 2;
    public static final int TRANSACTION_setLogConsole = IBinder.FIRST_CALL_TRANSACTION + 3;
    public static final int TRANSACTION_setReportEnable = IBinder.FIRST_CALL_TRANSACTION + 4;
    public static final int TRANSACTION_setProxyCheckEnabled = IBinder.FIRST_CALL_TRANSACTION + 5;

    public String getVodUrl(String fileUrl, String option, int timeout);

    public String getDownloadUrl(String fileUrl, String option, int timeout);

    public void registerCallback(TitanServiceCallback callback);

    public void setLogConsole(boolean enable);

    public void setReportEnable(boolean enable);

    public void setProxyCheckEnabled(boolean enable);

    /**
     * Client side: wraps the service's IBinder and turns each method into a transact with flags 0.
     * That makes the call synchronous, so the calling thread waits for the reply.
     */
    public static final class RemoteTitanService implements TitanServiceApi {
        public final IBinder remote;

        public RemoteTitanService(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public String getVodUrl(String fileUrl, String option, int timeout) {
            // On failure the caller gets back the original url
            String result = fileUrl;
            // Each call takes two pooled Parcels and returns both in the finally block, on success
            // or error.
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                // The token goes first, then fileUrl, option and timeout. The stub enforces the
                // token and reads the three values in exactly this order, so adding a field means
                // changing both places.
                _data.writeInterfaceToken(TitanServiceApi.DESCRIPTOR_SERVICE);
                _data.writeString(fileUrl);
                _data.writeString(option);
                _data.writeInt(timeout);
                remote.transact(TitanServiceApi.TRANSACTION_getVodUrl, _data, _reply, 0);
                _reply.readException();
                result = _reply.readString();
            } catch (Throwable t) {
                SdkLog.logErrorThrowable(TitanServiceApi.DESCRIPTOR, "getVodUrl: error: ", t);
            } finally {
                _reply.recycle();
                _data.recycle();
            }
            return result;
        }

        @Override
        public String getDownloadUrl(String fileUrl, String option, int timeout) {
            // On failure the caller gets back the original url
            String result = fileUrl;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(TitanServiceApi.DESCRIPTOR_SERVICE);
                _data.writeString(fileUrl);
                _data.writeString(option);
                _data.writeInt(timeout);
                // Same layout as getVodUrl; only the transaction code differs, which makes the
                // stub route it to getDownloadUrl.
                this.remote.transact(TitanServiceApi.TRANSACTION_getDownloadUrl, _data, _reply, 0);
                _reply.readException();
                result = _reply.readString();
            } catch (Throwable t) {
                SdkLog.logErrorThrowable(TitanServiceApi.DESCRIPTOR, "getDownloadUrl: error: ", t);
            } finally {
                _reply.recycle();
                _data.recycle();
            }
            return result;
        }

        @Override
        public void registerCallback(TitanServiceCallback callback) {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(TitanServiceApi.DESCRIPTOR_SERVICE);
                // A null callback is sent as a null binder, which the stub turns into
                // registerCallback(null) to clear the registration.
                _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                boolean result = this.remote.transact(TitanServiceApi.TRANSACTION_registerCallback,
                        _data, _reply, 0);
                // transact returns false when the remote did not handle the code, and the reply
                // then holds nothing to read. The method returns early, and the finally block
                // still recycles both Parcels.
                if (!result) {
                    return;
                }
                _reply.readException();
            } catch (Throwable t) {
                SdkLog.logErrorThrowable(TitanServiceApi.DESCRIPTOR, "registerCallback: error: ", t);
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        @Override
        public void setLogConsole(boolean enable) {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(TitanServiceApi.DESCRIPTOR_SERVICE);
                // Booleans travel as the ints 1 or 0; the stub decodes them with readInt() > 0.
                _data.writeInt(enable ? 1 : 0);
                remote.transact(TitanServiceApi.TRANSACTION_setLogConsole, _data, _reply, 0);
                _reply.readException();
            } catch (Throwable t) {
                SdkLog.logErrorThrowable(TitanServiceApi.DESCRIPTOR, "setLogConsole: error: ", t);
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        @Override
        public void setReportEnable(boolean enable) {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(TitanServiceApi.DESCRIPTOR_SERVICE);
                _data.writeInt(enable ? 1 : 0);
                remote.transact(TitanServiceApi.TRANSACTION_setReportEnable, _data, _reply, 0);
                _reply.readException();
            } catch (Throwable t) {
                SdkLog.logErrorThrowable(TitanServiceApi.DESCRIPTOR, "setReportEnable: error: ", t);
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        @Override
        public void setProxyCheckEnabled(boolean enable) {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(TitanServiceApi.DESCRIPTOR_SERVICE);
                _data.writeInt(enable ? 1 : 0);
                remote.transact(TitanServiceApi.TRANSACTION_setProxyCheckEnabled, _data, _reply, 0);
                _reply.readException();
            } catch (Throwable t) {
                SdkLog.logErrorThrowable(TitanServiceApi.DESCRIPTOR, "setProxyCheckEnabled: error: ", t);
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }
    }

    /**
     * Server side: a Binder whose onTransact decodes each call and runs the subclass's own method
     * in the service process. onTransact is final, so subclasses supply only the six methods and
     * cannot replace the dispatch or the token checks.
     */
    public static abstract class TitanServiceStub extends Binder implements TitanServiceApi {

        @Override
        public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags)
                throws RemoteException {
            SdkLog.logDebug(TitanServiceApi.DESCRIPTOR, String.format("onTransact: code=%d",
                    code));
            switch (code) {
                case TitanServiceApi.TRANSACTION_getVodUrl:
                    // enforceInterface throws SecurityException when the caller's token differs
                    // from DESCRIPTOR_SERVICE, so a mismatched client fails before any argument is
                    // read.
                    parcel.enforceInterface(TitanServiceApi.DESCRIPTOR_SERVICE);
                    // Java evaluates arguments left to right, so the two readString calls yield
                    // fileUrl and then option, matching the write order in RemoteTitanService.
                    String url = getVodUrl(parcel.readString(), parcel.readString(),
                            parcel.readInt());
                    // writeNoException must come before the result, because the client calls
                    // readException first and then readString.
                    reply.writeNoException();
                    reply.writeString(url);
                    return true;

                case TitanServiceApi.TRANSACTION_getDownloadUrl:
                    parcel.enforceInterface(TitanServiceApi.DESCRIPTOR_SERVICE);
                    String fileUrl = getDownloadUrl(parcel.readString(), parcel.readString(),
                            parcel.readInt());
                    reply.writeNoException();
                    reply.writeString(fileUrl);
                    return true;

                case TitanServiceApi.TRANSACTION_registerCallback:
                    parcel.enforceInterface(TitanServiceApi.DESCRIPTOR_SERVICE);
                    IBinder binder = parcel.readStrongBinder();
                    if (binder != null) {
                        // Wrapping the binder lets the service call onLog back into the client
                        // process through TitanServiceCallback.
                        registerCallback(new TitanServiceCallback.RemoteTitanServiceCallback(binder));
                    } else {
                        registerCallback(null);
                    }
                    reply.writeNoException();
                    return true;

                case TitanServiceApi.TRANSACTION_setLogConsole:
                    parcel.enforceInterface(TitanServiceApi.DESCRIPTOR_SERVICE);
                    setLogConsole(parcel.readInt() > 0);
                    reply.writeNoException();
                    return true;

                case TitanServiceApi.TRANSACTION_setReportEnable:
                    parcel.enforceInterface(TitanServiceApi.DESCRIPTOR_SERVICE);
                    setReportEnable(parcel.readInt() > 0);
                    reply.writeNoException();
                    return true;

                case TitanServiceApi.TRANSACTION_setProxyCheckEnabled:
                    parcel.enforceInterface(TitanServiceApi.DESCRIPTOR_SERVICE);
                    setProxyCheckEnabled(parcel.readInt() > 0);
                    reply.writeNoException();
                    return true;

                default:
                    // Unknown codes go to Binder.onTransact, which answers the framework's own
                    // codes, such as interface queries, and otherwise returns false.
                    return super.onTransact(code, parcel, reply, flags);
            }
        }
    }
}
