/*
 * Static dispatch point for live-session logging. Messages go to an optional LogSink and, for some
 * methods, also to an optional ReportListener; with neither set, the calls do nothing. The hooks
 * and the TimeProvider are static fields that the host sets and every caller shares. Times come
 * from getTimeProvider, which installs a default returning -1 when none is set.
 */
package app.common2;

import android.os.Bundle;

public class LiveLog {

    public static LogSink logSink;
    public static TimeProvider timeProvider;
    public static ReportListener reportListener;

    public interface ReportListener{
        void onLog(String method,String data);
        void onEvent(Bundle data);
        void onStatus(Bundle data);
    }

    public static void setReportListener(ReportListener listener) {
        reportListener = listener;
    }


    public interface TimeProvider {
        long currentTime();
    }

    public static class DefaultTimeProvider implements TimeProvider {
        @Override
        public long currentTime() {
            return -1;
        }
    }

    public interface LogSink {
        void logStats(String data);

        void logPk(String data);

        void logEvent(String name, String param);

        void logLinkMic(String data);

        void logIm(String data);

        void logMessage(String tag, String message);
    }

    /**
     * 日志信息封装
     */
    public static String formatLiveInfo(String tag, long liveUuid, String groupId, int code, String msg) {
        StringBuilder builder = new StringBuilder();
        // A liveUuid of 0 or less is replaced by the current time, so tag "X", liveUuid 0, groupId
        // "g", code 1 and msg "m" with the default provider give
        // "X|liveUuid:-1|groupId:g|code:1|msg:m".
        builder.append(tag)
                .append("|liveUuid:").append(liveUuid > 0 ? liveUuid : getTimeProvider().currentTime())
                .append("|groupId:").append(groupId)
                .append("|code:").append(code)
                .append("|msg:").append(msg);
        return builder.toString();
    }

    public static TimeProvider getTimeProvider() {
        // Because of this lazy default, callers never get null, even after setTimeProvider(null).
        if (null == timeProvider) {
            timeProvider = new DefaultTimeProvider();
        }
        return timeProvider;
    }

    public static void setTimeProvider(TimeProvider provider) {
        timeProvider = provider;
    }

    public static void setLogSink(LogSink sink) {
        logSink = sink;
    }

    public static void logStats(int eventId, String groupId, String roomName, String logObject) {
        StringBuilder builder = new StringBuilder();
        // The fields are comma-separated and a time of 0 or less becomes -1. With the default
        // provider, eventId 5 and the values "g", "r" and "o" give "-1,5,g,r,o".
        builder.append(getTimeProvider().currentTime() > 0 ? getTimeProvider().currentTime() : -1)
                .append(",").append(eventId)
                .append(",").append(groupId)
                .append(",").append(roomName)
                .append(",").append(logObject);
        if (null != logSink) {
            logSink.logStats(builder.toString());
        }
    }

    public static void logEvent(String name, String param) {
        if (null != logSink) {
            logSink.logEvent(name, param);
        }
    }

    public static void logPk(String msg) {
        if (null != logSink) {
            logSink.logPk(msg);
        }
        if (null != reportListener) {
            // Each of the PK, link-mic and IM methods sends the message to both hooks, labelled
            // with its own method name for the report listener.
            reportListener.onLog("logPK", msg);
        }
    }

    public static void logLinkMic(String msg) {
        if (null != logSink) {
            logSink.logLinkMic(msg);
        }
        if (null != reportListener) {
            reportListener.onLog("logLinkMic", msg);
        }
    }

    public static void logIm(String msg) {
        if (null != logSink) {
            logSink.logIm(msg);
        }
        if (null != reportListener) {
            reportListener.onLog("【IM】", msg);
        }
    }

    public static void logDebug(String tag, String object) {
        // Debug messages skip the sink; the console copy appears only while DebugLog.enabled is
        // set.
        if(reportListener != null){
            reportListener.onLog(tag,object);
        }
        DebugLog.printDebug(tag,object);
    }

    public static void logMessage(String tag, String object) {
        // Unlike the PK, link-mic and IM methods, this sends nothing to the report listener.
        if (null != logSink) {
            logSink.logMessage(tag, object);
        }
    }

    public static void reportStatus(Bundle data){
        // Bundles go only to the report listener; the sink never sees status or event data.
        if(reportListener != null){
            reportListener.onStatus(data);
        }
    }

    public static void reportEvent(Bundle data){
        if(reportListener != null){
            reportListener.onEvent(data);
        }
    }
}
