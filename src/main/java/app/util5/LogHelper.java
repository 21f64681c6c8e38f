/*
 * Static hub that forwards log, report and status messages to two optional listeners installed
 * through static setters, and supplies a live id through a replaceable provider. Each method
 * checks for a null listener and silently drops the message when none is set. Only logDebug also
 * writes through Logger2.e in every case. The provider is created lazily as DefaultLiveIdProvider,
 * which returns -1.
 */
package app.util5;

import android.os.Bundle;

public class LogHelper {
    /**
     * Shared across the process; setting it replaces any earlier listener rather than adding
     * another.
     */
    public static DotListener dotListener;
    public static LiveIdProvider liveIdProvider;
    public static OnLogDebugListener logDebugListener;

    public static void logPair(String tag, String msg) {
        if (dotListener != null) {
            dotListener.onPair(tag, msg);
        }
    }

    public static void logEvent(String tag, String msg) {
        if (dotListener != null) {
            dotListener.onEvent(tag, msg);
        }
    }

    public static LiveIdProvider getLiveIdProvider() {
        // Installs the default lazily, so this never returns null, even before setLiveIdProvider;
        // setting null makes the next call install the default again.
        if (liveIdProvider == null) {
            liveIdProvider = new DefaultLiveIdProvider();
        }
        return liveIdProvider;
    }

    public static void logDebug(String tag, String msg) {
        if (logDebugListener != null) {
            logDebugListener.onLog(tag, msg);
        }
        // Runs whether or not a debug listener is set.
        Logger2.e(tag, msg);
    }

    public static void logIm(String msg) {
        if (dotListener != null) {
            dotListener.onIm(msg);
        }
        if (logDebugListener != null) {
            logDebugListener.onLog("【IM】", msg);
        }
    }

    public static void logLinkMic(String msg) {
        if (dotListener != null) {
            dotListener.onLinkMic(msg);
        }
        if (logDebugListener != null) {
            logDebugListener.onLog("logLinkMic", msg);
        }
    }

    public static void logReport(int source, String first, String second, String third) {
        long liveId = getLiveIdProvider().getLiveId();
        StringBuilder build = new StringBuilder();
        // Ids of zero or below are written as -1. Example: id 0, source 3 and parts a, b, c give
        // "-1,3,a,b,c"; a null part appears as the text null.
        build.append(liveId > 0 ? getLiveIdProvider().getLiveId() : -1).append(",");
        build.append(source);
        build.append(",");
        build.append(first);
        build.append(",");
        build.append(second);
        build.append(",");
        build.append(third);
        String params = build.toString();
        if (dotListener != null) {
            dotListener.onReport(params);
        }
    }

    public static void logPk(String msg) {
        if (dotListener != null) {
            dotListener.onPk(msg);
        }
        if (logDebugListener != null) {
            logDebugListener.onLog("logPK", msg);
        }
    }

    public static void dispatchStatusBundle(Bundle bundle) {
        if (logDebugListener != null) {
            logDebugListener.onStatusBundle(bundle);
        }
    }

    public static void dispatchEventBundle(Bundle bundle) {
        if (logDebugListener != null) {
            logDebugListener.onEventBundle(bundle);
        }
    }

    public static String formatMessage(String tag, long liveUuid, String groupId, int code, String msg) {
        // A positive liveUuid is used as given, otherwise the provider's id. Example: tag T, 0,
        // group g, code 2, msg m with the default provider gives
        // "T|liveUuid:-1|groupId:g|code:2|msg:m".
        return tag + "|liveUuid:" + (liveUuid > 0 ? liveUuid : getLiveIdProvider().getLiveId()) + "|groupId:" + groupId + "|code:" + code + "|msg:" + msg;
    }

    public static void setLiveIdProvider(LiveIdProvider provider) {
        liveIdProvider = provider;
    }

    public static void setOnDotListener(DotListener listener) {
        dotListener = listener;
    }

    public static void setOnLogDebugerListener(OnLogDebugListener listener) {
        logDebugListener = listener;
    }


    public static interface LiveIdProvider {
        public long getLiveId();
    }

    public static class DefaultLiveIdProvider implements LiveIdProvider {
        @Override
        public long getLiveId() {
            // Not positive, so logReport writes -1 and formatMessage prints -1 when no real
            // provider is set.
            return -1;
        }
    }


    public interface DotListener {
        void onReport(String params);

        void onPk(String msg);

        void onEvent(String tag, String msg);

        void onLinkMic(String msg);

        void onIm(String msg);

        void onPair(String tag, String msg);
    }

    public interface OnLogDebugListener {
        void onEventBundle(Bundle bundle);

        void onStatusBundle(Bundle bundle);

        void onLog(String tag, String msg);
    }
}
