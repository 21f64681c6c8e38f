// Stand-in for the mediation SDK's logger (com.velrilio.sdk, not served by any registry): writes to
// android.util.Log; the message is built only when it is written.
package com.velrilio.sdk.common.logger;

import android.util.Log;

import com.velrilio.sdk.WindMillAd;

public final class LogFactory {
    public interface MessageSupplier {
        String get();
    }

    public static final class Logger {
        private final boolean debugOnly;

        Logger(boolean debugOnly) {
            this.debugOnly = debugOnly;
        }

        public boolean isDebug() {
            return WindMillAd.sharedAds().isDebugEnable();
        }

        public void d(String tag, MessageSupplier message) {
            write(Log.DEBUG, tag, message);
        }

        public void i(String tag, MessageSupplier message) {
            write(Log.INFO, tag, message);
        }

        public void w(String tag, MessageSupplier message) {
            write(Log.WARN, tag, message);
        }

        public void e(String tag, MessageSupplier message) {
            write(Log.ERROR, tag, message);
        }

        private void write(int priority, String tag, MessageSupplier message) {
            if (debugOnly && !isDebug()) {
                return;
            }
            Log.println(priority, tag, String.valueOf(message.get()));
        }
    }

    private static final Logger LOGGER = new Logger(false);
    private static final Logger DEBUGGER = new Logger(true);

    private LogFactory() {
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public static Logger getDebugger() {
        return DEBUGGER;
    }
}
