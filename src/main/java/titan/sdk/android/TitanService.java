/*
 * Bound Android service that configures and runs the stream proxy through ProxyControl. The first
 * onBind reads the proxy settings from the binding intent, passes them to ProxyControl and starts
 * it. The returned binder then forwards client calls to ProxyControl, SdkLog and
 * NativeBridgeHelper. One client callback can be stored in a static field, and log lines reach it
 * through logForwarder. onDestroy stops the proxy and clears the started flag, so the next bind
 * configures it again.
 */
package titan.sdk.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;

import streamproxy.LogCallback;
import streamproxy.NativeBridgeHelper;
import streamproxy.ProxyControl;
import streamproxy.SdkLog;
import streamproxy.ThreadUtils2;

public class TitanService extends Service {

  public static final String TAG = "TitanService";

  public final IBinder binder = new TitanServiceApi.TitanServiceStub() {
    // Replaces any earlier callback. Passing null also detaches the forwarder from SdkLog, so log
    // lines stop being forwarded.
    @Override public void registerCallback(TitanServiceCallback callback) {
      SdkLog.logDebug("ITitanService","[TitanSDK]: registerLogCallback. ");
      TitanService.setCallback(callback);
      SdkLog.setLogCallback((null == callback) ? null : TitanService.getLogForwarder(), false);
    }
    @Override public void setProxyCheckEnabled(boolean enabled) {
      ProxyControl.setProxyEnabled(enabled);
    }
    @Override public void setLogConsole(boolean enabled) {
      SdkLog.setConsoleLog(enabled, false);
    }
    @Override public void setReportEnable(boolean enabled) {
      NativeBridgeHelper.setReportEnabled(enabled);
    }
    @Override public String getVodUrl(String fileUrl, String option, int timeout) {
      return ProxyControl.getPlaybackUrlWithTimeout(fileUrl, option, timeout);
    }
    @Override public String getDownloadUrl(String fileUrl, String option, int timeout) {
      return ProxyControl.getDownloadUrlWithTimeout(fileUrl, option, timeout);
    }
  };

  /**
   * Static, so it tracks the process rather than one service instance. onBind is synchronized so
   * two concurrent binds cannot both run setup.
   */
  public static boolean isServiceStarted = false;

  @Override
  public synchronized IBinder onBind(Intent intent) {
    // Later binds get the same binder and their intent extras are ignored. Settings come only from
    // the first bind after startup or after onDestroy.
    if (isServiceStarted) {
      SdkLog.logDebug(TAG, "onBind: service running");
      return binder;
    }
    SdkLog.logDebug(TAG, "onBind: start service");
    isServiceStarted = true;
    // A missing extra arrives as 0, or null for the directory, and is passed on as is.
    ProxyControl.setNativeLibraryDir(intent.getStringExtra("NATIVE_LIBRARY_DIR"));
    ProxyControl.setToken(intent.getIntExtra("TOKEN", 0));
    ProxyControl.setListenPort(intent.getIntExtra("LISTEN_PORT", 0));
    ProxyControl.setPauseTimeout(intent.getIntExtra("PAUSE_TIMEOUT", 0));
    ProxyControl.setSleepTimeout(intent.getIntExtra("SLEEP_TIMEOUT", 0));

    // Each header list is optional: a null list is skipped, and entries are added in list order.
    // All of this configuration has to be in place before startService runs below.
    ArrayList<String> req_bypass_headers = intent.getStringArrayListExtra("HTTP_REQUEST_HEADER_BYPASS_KEYS");
    if (null != req_bypass_headers) {
      for (String bypass_header : req_bypass_headers) {
        ProxyControl.addHttpRequestHeaderBypassKey(bypass_header);
      }
    }

    ArrayList<String> resp_bypass_headers = intent.getStringArrayListExtra("HTTP_RESPONSE_HEADER_BYPASS_KEYS");
    if (null != resp_bypass_headers) {
      for (String bypass_header : resp_bypass_headers) {
        ProxyControl.addHttpResponseHeaderBypassKey(bypass_header);
      }
    }

    ArrayList<String> req_headers = intent.getStringArrayListExtra("HTTP_REQUEST_HEADER_LINES");
    if (null != req_headers) {
      for (String header : req_headers) {
        ProxyControl.addHttpHeaderLine(HttpDirection.DIRECTION_REQUEST, header);
      }
    }

    ArrayList<String> resp_headers = intent.getStringArrayListExtra("HTTP_RESPONSE_HEADER_LINES");
    if (null != resp_headers) {
      for (String header : resp_headers) {
        ProxyControl.addHttpHeaderLine(HttpDirection.DIRECTION_RESPONSE, header);
      }
    }

    ProxyControl.startService(this);
    return binder;
  }

  @Override
  public void onDestroy() {
    SdkLog.logDebug(TAG, "onDestroy: stop service");
    super.onDestroy();
    try {
      ProxyControl.stopService();
    } catch (Throwable throwable) {
      SdkLog.logDebugThrowable(TAG, "onDestroy: failed. ", throwable);
    }
    // Reset even if stopService threw, so a later onBind runs the full setup again.
    isServiceStarted = false;
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
    SdkLog.logDebug(TAG, String.format("onStartCommand: why here? startId=%d", startId));
    // Only binding is supported: a start request stops itself at once, and START_NOT_STICKY keeps
    // the system from recreating the service for it.
    stopSelf(startId);

    return START_NOT_STICKY;
  }

  @Override
  public boolean onUnbind(Intent intent) {
    SdkLog.logDebug(TAG, "onUnbind: ");
    return super.onUnbind(intent);
  }

  public static TitanServiceCallback getCallback() {
    return callback;
  }

  public static TitanServiceCallback callback = null;

  public static TitanServiceCallback setCallback(TitanServiceCallback callback) {
    TitanService.callback = callback;
    return callback;
  }

  public static LogCallback logForwarder = new LogCallback() {
    @Override public void onLog(String log) {
      // Read into a final local so the null check and the lambda use the same callback, even if
      // setCallback changes the field meanwhile. The call itself runs through
      // ThreadUtils2.runSafely.
      final TitanServiceCallback callback = TitanService.getCallback();
      if (null != callback) {
        ThreadUtils2.runSafely(() -> callback.onLog(log));
      }
    }
  };

  public static LogCallback getLogForwarder() {
    return logForwarder;
  }
}
