/*
 * Loads the libtitan native library and wraps its entry points for starting, stopping and querying
 * the native side. loadNativeLibrary sets the shared nativeLoaded flag, which the log setters
 * check before calling native code. start, stop, getPort and the network receiver call native code
 * directly. start hands the native side a root path and config text, then registers a connectivity
 * receiver that reports each network change to setNetwork. stop unregisters that receiver before
 * calling nativeStop.
 */
package titan.sdk.android;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;

import app.tracking.NetworkUtil;
import streamproxy.SdkLog;

public class TitanSDK {
  public static final String TAG = "TitanSDK";

  public static boolean nativeLoaded = false;

  /**
   * Tries two locations in turn and stops at the first load that succeeds: first the caller's
   * path, then the app's own native library directory. The path "titan" is a library name looked
   * up by System.loadLibrary. Any other non-empty value is a directory, so "/data/libs" becomes
   * "/data/libs/libtitan.so", which is tried only if it exists, is a regular file and is readable.
   * A null or empty path skips straight to the fallback. Nothing is returned, so callers check
   * nativeLoaded.
   */
  public static void loadNativeLibrary(Context context, String libPathForReload) throws PackageManager.NameNotFoundException {
    boolean loadSuccess = false;
    if (libPathForReload != null && !"".equals(libPathForReload)) {
      if ("titan".equals(libPathForReload)) {
        try {
          // Logging the search path is wrapped separately because System.getProperty can throw a
          // SecurityException. A failure here only logs and does not stop the load.
          SdkLog.logDebug(TAG, "loadNativeLibrary: system lib path " + System.getProperty("java.library.path"));
        } catch (Throwable throwable) {
          SdkLog.logErrorThrowable(TAG, "loadNativeLibrary: system lib path get failed", throwable);
        }
        loadSuccess = loadLibraryAt(libPathForReload);
        SdkLog.logDebug(TAG, String.format("loadlibrary: tryed native so at %s -> %b", libPathForReload, loadSuccess));
      } else {
        String so_path = libPathForReload + "/libtitan.so";
        File so_file = new File(so_path);
        if (so_file.exists() && so_file.isFile() && so_file.canRead()) {
          SdkLog.logDebug(TAG, "load so: try native so at " + libPathForReload);
          loadSuccess = loadLibraryAt(so_path);
        }
        SdkLog.logDebug(TAG, String.format("loadlibrary: tryed native so at %s -> %b", libPathForReload, loadSuccess));
      }
    }
    // The fallback runs when no path was given or the given one failed to load. The existence
    // check skips the load attempt, and its error log, when the file is absent.
    if (!loadSuccess) {
      PackageManager packageManager = context.getPackageManager();
      // Throws NameNotFoundException out of loadNativeLibrary if the app's own package info cannot
      // be read.
      ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
      String so_path = applicationInfo.nativeLibraryDir + "/libtitan.so";
      File so_file = new File(so_path);
      if (so_file.exists()) {
        SdkLog.logDebug(TAG, "loadlibrary: try native so at " + applicationInfo.nativeLibraryDir);
        loadSuccess = loadLibraryAt(so_path);
      }
      SdkLog.logDebug(TAG, String.format("loadlibrary: tryed native so at %s -> %b", applicationInfo.nativeLibraryDir, loadSuccess));
    }
  }

  @SuppressLint("UnsafeDynamicallyLoadedCode")
  public static boolean loadLibraryAt(String path) {
    try {
      if ("titan".equals(path)) {
        System.loadLibrary(path);
      } else {
        System.load(path);
      }
      nativeLoaded = true;
      SdkLog.logDebug(TAG, "loadNativeLibrary: load success at " + path);
      return true;
    } catch (Throwable throwable) {
      SdkLog.logErrorThrowable(TAG, "loadNativeLibrary: load failed at " + path, throwable);
      return false;
    }
  }

  public static void setLogCallbackEnabled(boolean enabled) {
    // Guarded because a native method called before the library loads throws UnsatisfiedLinkError.
    // When the library is not loaded, the request is dropped.
    if (nativeLoaded) {
      setLogCallback(enabled);
    }
  }

  public static void setLogConsoleEnabled(boolean enabled) {
    if (nativeLoaded) {
      setLogConsole(enabled);
    }
  }

  public static void log(String message) {
    SdkLog.dispatchMessage(message);
  }

  /**
   * Not guarded by nativeLoaded, so calling it before a successful load throws. The receiver is
   * registered after nativeStart, so setNetwork only runs once the native side has started.
   */
  public static void start(Context context, String rootPath, String configs) {
    nativeStart(rootPath, configs, SdkLog.isEnabled(), SdkLog.hasCallback());
    registerNetworkReceiver(context);
  }

  public static void stop(Context context) {
    unregisterNetworkReceiver(context);
    nativeStop();
  }

  /**
   * Single shared receiver, where non-null means registered. This makes repeated register or
   * unregister calls do nothing extra.
   */
  public static NetworkReceiver receiver = null;

  public static void registerNetworkReceiver(Context context) {
    if (receiver != null) {
      return;
    }
    receiver = new NetworkReceiver();
    IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    context.registerReceiver(receiver, filter);
  }

  public static void unregisterNetworkReceiver(Context context) {
    if (receiver == null) {
      return;
    }
    try {
      context.unregisterReceiver(receiver);
    } catch (Throwable throwable) {
      SdkLog.logErrorThrowable(TAG, "unregisterNetworkStatusListener: failed", throwable);
    } finally {
      // Cleared even if unregisterReceiver throws, for example IllegalArgumentException when the
      // receiver is not registered on this context, so a later start can register again.
      receiver = null;
    }
  }

  native public static int nativeStart(String therock_path, String therock_json, boolean logging, boolean log_callback);
  native public static void nativeStop();
  native public static int setNetwork(int net_type);

  public static class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context1, Intent intent) {
      PushAutoTrackHelper.onBroadcastReceiver(this, context1, intent);
      try {
        // Any failure, including the native setNetwork call when the library is not loaded, is
        // logged and swallowed so the broadcast does not crash the app.
        int netInfo = NetworkUtil.getNetworkType(context1);
        setNetwork(netInfo);
        SdkLog.logDebug(TAG, String.format("[BroadcastReceiver] intent=%s", (null == intent) ? "(null)" : intent.getAction()));
      } catch (Throwable throwable) {
        SdkLog.logErrorThrowable(TAG, String.format("[BroadcastReceiver] intent=%s", (null == intent) ? "(null)" : intent.getAction()), throwable);
      }
    }
  }

  native private static void setLogConsole(boolean log_console);

  native private static void setLogCallback(boolean log_callback);

  native public static int nativeGetPort();

  public static int getPort() {
    // nativeGetPort throws if the native library has not been loaded.
    try {
      return nativeGetPort();
    } catch (Throwable throwable) {
      return 0;
    }
  }
}
