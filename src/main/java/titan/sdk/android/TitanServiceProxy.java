/*
 * Keeps the client-side state for talking to the proxy service in static fields, which the
 * synchronized methods write under the class lock: configuration set before start, the current
 * service handle, and the log and connection listeners. start stores the context and binds with
 * the configuration packed into the Intent. The ServiceConnection wraps the returned binder,
 * pushes the log callback and flags to it, and rebinds after a disconnect while a context is still
 * held. URL requests go through the service when it is connected and otherwise return the input
 * URL; stop unbinds and empties the header lists.
 */
package titan.sdk.android;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;

import streamproxy.LogCallback;
import streamproxy.NativeBridgeHelper;
import streamproxy.SdkLog;
import streamproxy.UrlCodec;

public class TitanServiceProxy {

    /**
     * Called from the binder connection callbacks on the context's main thread;
     * onServiceConnected2 fires after the callback and flags have been pushed to the new service.
     */
    public interface ServiceConnectionListener {
        void onServiceConnected2();
        void onServiceDisconnected();
    }

    public static final String TAG = "TitanServiceProxy";
    /**
     * Non-null only between a successful start and stop. start treats it as the started flag, and
     * the reconnect path rebinds only while it is set.
     */
    public static Context context = null;
    public static String nativeLibraryDir = "";
    public static int token = 0;
    public static int listenPort = 0;
    public static int pauseTimeout = 0;
    public static int sleepTimeout = 0;
    /**
     * These lists are read when bind builds the Intent, so entries should be added before start
     * for the first connection to carry them.
     */
    public static final ArrayList<String> requestBypassKeys = new ArrayList<String>();
    public static final ArrayList<String> responseBypassKeys = new ArrayList<String>();
    public static final ArrayList<String> requestHeaderLines = new ArrayList<String>();
    public static final ArrayList<String> responseHeaderLines = new ArrayList<String>();
    public static LogCallback logCallback = null;
    public static boolean logConsoleEnabled = true;
    public static boolean reportEnabled = true;
    public static TitanServiceApi service = null;
    public static ServiceConnectionListener connectionListener = null;

    public static final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            SdkLog.logDebug(TAG, "onServiceConnected: ");
            if (service == null) {
                return;
            }
            setService(new TitanServiceApi.RemoteTitanService(service));
            // The listener stub is registered only when the app has set a LogCallback; otherwise
            // null clears any registration. The stored log and report flags are then replayed, so
            // a new service process starts with the app's current settings.
            getService().registerCallback(getLogCallback() != null ? getServiceCallback() : null);
            getService().setLogConsole(isLogConsoleEnabled());
            getService().setReportEnable(isReportEnabled());
            synchronized (TitanServiceProxy.class) {
                if (getConnectionListener() != null) {
                    getConnectionListener().onServiceConnected2();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            SdkLog.logError(TAG, "onServiceDisconnected: ");
            setService(null);
            synchronized (TitanServiceProxy.class) {
                if (getConnectionListener() != null) {
                    getConnectionListener().onServiceDisconnected();
                }
            }
            // Still started: bind again so the service comes back
            synchronized (TitanServiceProxy.class) {
                // context is non-null only while started, so after stop this block is skipped.
                // Unbinding first drops the old connection before bind builds a fresh Intent with
                // the current configuration.
                if (getContext() != null) {
                    SdkLog.logError(TAG, "onServiceDisconnected: will reconnect service");
                    doUnbindService();
                    doBindService();
                }
            }
        }
    };

    public static final TitanServiceCallback serviceCallback = new TitanServiceCallback.TitanServiceCallbackStub() {

        @Override
        public void onLog(String text) {
            // Runs in this process on a binder thread when the service sends log text. The
            // callback is read on each call, so one set later takes effect without registering
            // again.
            LogCallback cb = getLogCallback();
            if (cb != null) {
                cb.onLog(text);
            }
        }
    };

    public static synchronized void setConnectionListener(ServiceConnectionListener listener) {
        connectionListener = listener;
    }

    public static synchronized void setToken(int token) {
        TitanServiceProxy.token = token;
    }

    /**
     * Repeat calls after a successful start are ignored until stop, as are a null context and a
     * token of 0. For example, start(ctx) while the token is still 0 logs and returns without
     * binding, so setToken must come first.
     */
    public static synchronized void start(Context ctx) {
        SdkLog.logDebug(TAG, String.format("start: enter. version=%s", "1.10.38"));
        if (context != null) {
            SdkLog.logDebug(TAG, "start: leave, service started.");
            return;
        }
        if (ctx == null) {
            SdkLog.logDebug(TAG, "start: invalid ctx(nil)");
            return;
        }
        if (token == 0) {
            SdkLog.logDebug(TAG, String.format("start: invalid token(%#x)", token));
            return;
        }
        context = ctx;
        bind();
        SdkLog.logDebug(TAG, "start: leave.");
    }

    /**
     * Token, port, timeouts, library dir and flags are kept, so a later start reuses them; only
     * the four header lists are emptied.
     */
    public static synchronized void stop() {
        SdkLog.logDebug(TAG, "stop: enter.");
        if (context == null) {
            return;
        }
        unbind();
        service = null;
        requestBypassKeys.clear();
        responseBypassKeys.clear();
        requestHeaderLines.clear();
        responseHeaderLines.clear();
        context = null;
        SdkLog.logDebug(TAG, "stop: leave.");
    }

    /**
     * Any failure while building the Intent or binding is logged, not thrown, so start still
     * records the context and returns.
     */
    private static void bind() {
        try {
            Intent intent = new Intent(context, TitanService.class);
            intent.putExtra(TitanServiceApi.EXTRA_NATIVE_LIBRARY_DIR, nativeLibraryDir);
            intent.putExtra(TitanServiceApi.EXTRA_TOKEN, token);
            intent.putExtra(TitanServiceApi.EXTRA_LISTEN_PORT, listenPort);
            intent.putExtra(TitanServiceApi.EXTRA_PAUSE_TIMEOUT, pauseTimeout);
            intent.putExtra(TitanServiceApi.EXTRA_SLEEP_TIMEOUT, sleepTimeout);
            intent.putStringArrayListExtra(TitanServiceApi.EXTRA_HTTP_REQUEST_HEADER_BYPASS_KEYS, requestBypassKeys);
            intent.putStringArrayListExtra(TitanServiceApi.EXTRA_HTTP_RESPONSE_HEADER_BYPASS_KEYS, responseBypassKeys);
            intent.putStringArrayListExtra(TitanServiceApi.EXTRA_HTTP_REQUEST_HEADER_LINES, requestHeaderLines);
            intent.putStringArrayListExtra(TitanServiceApi.EXTRA_HTTP_RESPONSE_HEADER_LINES, responseHeaderLines);
            // BIND_AUTO_CREATE creates the service if needed. The connection callback arrives
            // later, so service stays null and URL calls return their input until
            // onServiceConnected runs.
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Throwable t) {
            SdkLog.logErrorThrowable(TAG, "bindService: failed", t);
        }
    }

    /**
     * Adds to the request bypass list only; null, empty and already present keys are logged and
     * skipped.
     */
    public static synchronized void addHttpHeaderBypassKey(String key) {
        if (key == null || "".equals(key)) {
            SdkLog.logDebug(TAG, "addHttpHeaderBypassKey: invalid key(nil)");
            return;
        }
        if (requestBypassKeys.contains(key)) {
            SdkLog.logDebug(TAG, String.format(
                    "addHttpHeaderBypassKey: duplicated key(%s)", key));
            return;
        }
        requestBypassKeys.add(key);
    }

    public static synchronized void addHttpHeaderLine(HttpDirection direction, String line) {
        if (line == null || "".equals(line)) {
            SdkLog.logDebug(TAG, "addHttpHeaderLine: invalid line(nil)");
            return;
        }
        // DIRECTION_BOTH passes both checks, so the line goes into each list it is not already in;
        // the two duplicate checks are independent.
        if ((direction == HttpDirection.DIRECTION_REQUEST) || (direction == HttpDirection.DIRECTION_BOTH)) {
            if (requestHeaderLines.contains(line)) {
                SdkLog.logDebug(TAG, String.format(
                        "addHttpHeaderLine: duplicated request line(%s)", line));
            } else {
                requestHeaderLines.add(line);
            }
        }
        if ((direction == HttpDirection.DIRECTION_RESPONSE) || (direction == HttpDirection.DIRECTION_BOTH)) {
            if (responseHeaderLines.contains(line)) {
                SdkLog.logDebug(TAG, String.format(
                        "addHttpHeaderLine: duplicated response line(%s)", line));
            } else {
                responseHeaderLines.add(line);
            }
        }
    }

    public static synchronized void addHttpResponseHeaderBypassKey(String key) {
        if (key == null || "".equals(key)) {
            SdkLog.logDebug(TAG, "addHttpResponseHeaderBypassKey: invalid key(nil)");
            return;
        }
        if (responseBypassKeys.contains(key)) {
            SdkLog.logDebug(TAG, String.format(
                    "addHttpResponseHeaderBypassKey: duplicated key(%s)", key));
            return;
        }
        responseBypassKeys.add(key);
    }

    /**
     * Passes 0 as the timeout; the service decides how 0 is read.
     */
    public static synchronized String getDownloadUrl(String fileUrl, String option) {
        return getDownloadUrl(fileUrl, option, 0);
    }

    public static synchronized String getDownloadUrl(String fileUrl, String option, int timeout) {
        // The field is read into a local once, so the null check and the call use the same handle.
        TitanServiceApi api = service;
        if (api == null) {
            SdkLog.logError(TAG, "getDownloadUrl: service not ready");
            return fileUrl;
        }
        try {
            return api.getDownloadUrl(fileUrl, option, timeout);
        } catch (Throwable t) {
            SdkLog.logErrorThrowable(TAG, "getDownloadUrl: ipc failed. ", t);
        }
        // Reached only if the call threw. RemoteTitanService itself logs IPC errors and returns
        // the input, so both paths fall back to fileUrl.
        return fileUrl;
    }

    public static String convertUrl(String pUrl) {
        return UrlCodec.convert(pUrl);
    }

    public static synchronized String getVodUrl(String fileUrl, String option) {
        return getVodUrl(fileUrl, option, 0);
    }

    public static synchronized String getVodUrl(String fileUrl, String option, int timeout) {
        TitanServiceApi api = service;
        if (api == null) {
            SdkLog.logError(TAG, "getVodUrl: service not ready");
            return fileUrl;
        }
        try {
            return api.getVodUrl(fileUrl, option, timeout);
        } catch (Throwable t) {
            SdkLog.logErrorThrowable(TAG, "getVodUrl: ipc failed. ", t);
        }
        return fileUrl;
    }

    public static synchronized void setListenPort(int port) {
        listenPort = port;
    }

    public static synchronized void setLogCallback(LogCallback cb) {
        logCallback = cb;
        // Also hands the callback to SdkLog. When connected, it swaps the service-side
        // registration to the shared stub, or clears it on null; when not connected,
        // onServiceConnected pushes the stored value later.
        SdkLog.setLogCallback(cb, true);
        TitanServiceApi api = service;
        if (api != null) {
            api.registerCallback(cb != null ? serviceCallback : null);
        }
    }

    public static synchronized void setLogConsole(boolean enable) {
        // Stored so onServiceConnected can replay it on each new connection.
        logConsoleEnabled = enable;
        SdkLog.setConsoleLog(enable, true);
        TitanServiceApi api = service;
        if (api != null) {
            api.setLogConsole(enable);
        }
    }

    /**
     * Reached from stop and from the reconnect path, both under the class lock. It needs
     * context to be non-null.
     */
    private static void unbind() {
        try {
            context.unbindService(serviceConnection);
        } catch (Throwable t) {
            SdkLog.logErrorThrowable(TAG, "unbindService: failed", t);
        }
    }

    /**
     * A null dir is ignored and the previous value stays, initially the empty string.
     */
    public static synchronized void setNativeLibraryDir(String libDir) {
        if (libDir != null) {
            nativeLibraryDir = libDir;
        }
    }

    public static synchronized void setPauseTimeout(int pauseTimeout) {
        TitanServiceProxy.pauseTimeout = pauseTimeout;
    }

    /**
     * Not stored: with no service the value is logged and dropped, and onServiceConnected does not
     * resend it.
     */
    public static synchronized void setProxyCheckEnabled(boolean enabled) {
        TitanServiceApi api = service;
        if (api == null) {
            SdkLog.logError(TAG, "setProxyCheckEnabled: service not ready");
            return;
        }
        api.setProxyCheckEnabled(enabled);
    }

    public static synchronized void setReportEnable(boolean enable) {
        reportEnabled = enable;
        // Passes the flag to NativeBridgeHelper in this process and, when connected, to the
        // service; the stored value is replayed on reconnect.
        NativeBridgeHelper.setReportEnabled(enable);
        TitanServiceApi api = service;
        if (api != null) {
            api.setReportEnable(enable);
        }
    }

    public static synchronized void setSleepTimeout(int sleepTimeout) {
        TitanServiceProxy.sleepTimeout = sleepTimeout;
    }

    /**
     * Unsynchronized accessors used by the connection callbacks; the fields they read are written
     * by the synchronized setters.
     */
    public static TitanServiceApi getService() {
        return service;
    }

    public static TitanServiceApi setService(TitanServiceApi service) {
        TitanServiceProxy.service = service;
        return service;
    }

    public static LogCallback getLogCallback() {
        return logCallback;
    }

    public static TitanServiceCallback getServiceCallback() {
        return serviceCallback;
    }

    public static boolean isLogConsoleEnabled() {
        return logConsoleEnabled;
    }

    public static boolean isReportEnabled() {
        return reportEnabled;
    }

    public static ServiceConnectionListener getConnectionListener() {
        return connectionListener;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Public wrappers over the private bind and unbind; unbind dereferences context, so call it
     * only while started.
     */
    public static void doUnbindService() {
        unbind();
    }

    public static void doBindService() {
        bind();
    }
}
