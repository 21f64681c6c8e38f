package streamproxy;

import android.util.Log;

import titan.sdk.android.TitanSDK;

public class SdkLog {

	// the log tag.
	public static final String LOG_TAG = "TitanSDKLog";
	/**
	 * Gates only logcat. The callback receives every message regardless of this flag.
	 */
	public static boolean enabled = true;
	public static LogCallback callback = null;

	public static void dispatch(final String tag, final String msg, final Throwable tr) {
		// The callback is read once, so a concurrent setLogCallback(null) cannot cause a null call
		// between the check and onLog.
		final LogCallback cb = callback;

		// ignore here.
		if (null == cb) {
			return;
		}

		// format for log.
		String text;
		if (null == tr) {
			text = String.format("[%s] %s", tag, msg);
		} else {
			text = String.format("[%s] %s, err:%s", tag, msg, tr.toString());
		}

		// action.
		try {
			// Errors from the callback go straight to logcat, not through dispatch, so a failing
			// callback is not called again for its own error.
			cb.onLog(text);
		} catch (Throwable err) {
			// the callback throw error, just give up.
			Log.e(LOG_TAG, "onLog: ", err);
		}
	}

	public static int logDebug(final String tag, final String msg) {
		// Returns 0 when console logging is off, otherwise the value from Log.
		final int val = (false == enabled) ? 0 : Log.d(tag, msg);

		// dispatch.
		SdkLog.dispatch(tag, msg, null);

		return val;
	}

	public static int logDebugThrowable(final String tag, final String msg, final Throwable tr) {
		final int val = (false == enabled) ? 0 : Log.d(tag, msg, tr);

		// dispatch.
		SdkLog.dispatch(tag, msg, tr);

		return val;
	}

	public static int logError(final String tag, final String msg) {
		final int val = (false == enabled) ? 0 : Log.e(tag, msg);

		// dispatch.
		SdkLog.dispatch(tag, msg, null);

		return val;
	}

	public static int logErrorThrowable(final String tag, final String msg, final Throwable tr) {
		final int val = (false == enabled) ? 0 : Log.e(tag, msg, tr);

		// dispatch.
		SdkLog.dispatch(tag, msg, tr);

		return val;
	}

	/**
	 * post string message to callback as is.
	 */
	public static void dispatchMessage(final String message) {
		final LogCallback cb = callback;
		if (null == cb) {
			return;
		}

		try {
			cb.onLog(message);
		} catch (Throwable err) {
			// the callback throw error, just give up.
			Log.e(LOG_TAG, "onLog: ", err);
		}
	}

	/**
	 * set log to console.
	 */
	public static void setConsoleLog(final boolean consoleEnabled, boolean proxy) {
		SdkLog.enabled = consoleEnabled;

		// With proxy true, only the Java side flag changes and the native SDK setting is left as
		// it was.
		if (proxy) {
			// nothing.
		} else {
			try {
				TitanSDK.setLogConsoleEnabled(consoleEnabled);
			} catch (Throwable err) {
				// ignore.
				logErrorThrowable(LOG_TAG, "setLog2Console:", err);
			}
		}
	}

	/**
	 * set callback for sending log message.
	 */
	public static void setLogCallback(final LogCallback callback, boolean proxy) {
		SdkLog.callback = callback;

		if (proxy) {
			// nothing.
		} else {
			// Native log callbacks are turned on exactly when a Java callback is set.
			final boolean enabled = (callback != null);
			try {
				TitanSDK.setLogCallbackEnabled(enabled);
			} catch (Throwable err) {
				// ignore.
				logErrorThrowable(LOG_TAG, "setLogCallback:", err);
			}
		}
	}

	/**
	 * check whether enabled.
	 */
	public static boolean isEnabled() {
		return enabled;
	}

	/**
	 * check whether has callback.
	 */
	public static boolean hasCallback() {
		return callback != null;
	}
}
