/*
 * Turns live-streaming player and pusher callbacks into monitor log entries sent through
 * LogManager.logLiveMonitor. The event reporters match an integer code against the static code
 * tables with containsCode. They then build a four-field label from the session id, a link-mic
 * status and the code. The status reporters flatten a Bundle of metrics into one comma-separated
 * line with appendField and end it with the used heap from usedMemory. Every entry is tagged with
 * the page host chosen by getPageHost, and the static enabled flag gates every reporter except
 * reportImError.
 */
package app.live.stats;

import android.content.Context;
import android.os.Bundle;

import com.veldato.maiduidui.log.LogFormatter;

import com.veldato.maiduidui.log.LogManager;

import app.common.LiveSessionManager;

public class LiveStatsReporter {
    /**
     * The code tables are public, static and mutable, and they are read again on each report, so a
     * change takes effect on the next call.
     */
    public static int[] PUSH_WARN_CODES = {1101, 1102, 1103, 3001, 3002, 3003, 3004};
    public static int[] PUSH_ERR_CODES = {-1301, -1302, -1303, -1304, -1305, -1306, -1307};
    public static int[] PLAY_NORMAL_CODES = {2001, 2003, 2004, 2006, 2015};
    /**
     * 2015 is also listed in PLAY_NORMAL_CODES, but reportPlayEvent tests this table first, so
     * 2015 is always reported as a warning.
     */
    public static int[] PLAY_WARN_CODES = {2015};
    public static int[] PLAY_ERR_CODES = {-2301, -2302, -2303, -2304, -2305, -2306, -2307, 2101, 2102, 2103, 2104, 2106, 2107, 2108, 3001, 3002, 3003, 3004, 3005};
    /**
     * Master switch checked first by the play and push reporters; when it is false they return
     * before any table lookup or logging.
     */
    public static boolean enabled = true;

    /**
     * Classifies a player code as warning, error or normal and logs it under the matching event
     * name; a code found in no table leaves eventName null, and nothing is logged.
     */
    public static void reportPlayEvent(Context context, int code) {
        if (!enabled) {
            return;
        }
        String eventName = null;
        // Warning and normal codes also need LogManager.isLiveLogEnabled(), while error codes are
        // logged whether that switch is on or off.
        if (containsCode(code, PLAY_WARN_CODES)) {
            if (!LogManager.isLiveLogEnabled()) {
                return;
            }
            eventName = "live_play_event_warn";
        } else if (containsCode(code, PLAY_ERR_CODES)) {
            eventName = "live_play_event_err";
        } else if (containsCode(code, PLAY_NORMAL_CODES)) {
            if (!LogManager.isLiveLogEnabled()) {
                return;
            }
            eventName = "live_play_event_normal";
        }
        if (eventName != null) {
            // Link-mic status is 2 while the controller state is LINKING, 3 while an audience
            // member is linking, and 1 otherwise; LINKING is tested first, so it wins if both
            // hold.
            int linkMicStatus;
            com.veldato.maiduidui.controller.live.LiveLinkMicController controller = com.veldato.maiduidui.controller.live.LiveLinkMicController.getInstance();
            if (controller.getLinkMicState() == com.veldato.maiduidui.controller.live.LiveLinkMicController.LinkMicState.LINKING) {
                linkMicStatus = 2;
            } else if (com.veldato.maiduidui.controller.live.LiveLinkMicController.getInstance().isAudienceLinking()) {
                linkMicStatus = 3;
            } else {
                linkMicStatus = 1;
            }
            LiveSessionManager sessionInfo = LiveSessionManager.getInstance();
            String liveUuid = String.valueOf(sessionInfo.getLiveUuid3());
            // Fields in order are session id, link-mic status, a constant 1 and the code; for
            // example, code -2301 with no link-mic gives the values liveUuid, 1, 1, -2301.
            String label = LogFormatter.joinObjects4(liveUuid, linkMicStatus, 1, code);
            LogManager.logLiveMonitor(context, getPageHost(), eventName,
                    label, LogFormatter.emptyLogRecord(), null);
        }
    }

    /**
     * Logs one player status line only when both enabled and the live log switch are on; netInfo
     * must not be null, because appendField reads it directly.
     */
    public static void reportPlayStatus(Context context, Bundle netInfo) {
        if (!enabled) {
            return;
        }
        if (!LogManager.isLiveLogEnabled()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(LiveSessionManager.getInstance().getLiveUuid3());
        sb.append(",");

        // The field order fixes the column layout of the line, and a missing key takes its default
        // (-1 for CPU_USAGE and SERVER_IP, 0 otherwise); a bundle holding only VIDEO_WIDTH=720
        // yields "uuid,-1,720,0,0,0,0,0,0,0,-1,<bytes>".
        sb.append(appendField(netInfo, "CPU_USAGE", "-1", true));
        sb.append(appendField(netInfo, "VIDEO_WIDTH", "0", true));
        sb.append(appendField(netInfo, "VIDEO_HEIGHT", "0", true));
        sb.append(appendField(netInfo, "NET_SPEED", "0", true));

        sb.append(appendField(netInfo, "VIDEO_FPS", "0", true));
        sb.append(appendField(netInfo, "VIDEO_BITRATE", "0", true));
        sb.append(appendField(netInfo, "AUDIO_BITRATE", "0", true));
        sb.append(appendField(netInfo, "VIDEO_CACHE", "0", true));

        sb.append(appendField(netInfo, "AUDIO_CACHE", "0", true));
        sb.append(appendField(netInfo, "SERVER_IP", "-1", true));
        // The heap figure is the last column and has no trailing comma, because every appendField
        // call before it has already added one.
        sb.append(usedMemory());

        LogManager.logLiveMonitor(context, getPageHost(), "live_play_status",
                sb.toString(), LogFormatter.emptyLogRecord(), null);
    }

    /**
     * Same flow as reportPlayEvent but with no normal table and no link-mic lookup: warnings need
     * the live log switch, errors are always logged, and the second label field is fixed at 1.
     */
    public static void reportPushEvent(Context context, int code) {
        if (!enabled) {
            return;
        }
        String eventName = null;
        if (containsCode(code, PUSH_WARN_CODES)) {
            if (!LogManager.isLiveLogEnabled()) {
                return;
            }
            eventName = "live_push_event_warn";
        } else if (containsCode(code, PUSH_ERR_CODES)) {
            eventName = "live_push_event_err";
        }
        if (eventName != null) {
            LiveSessionManager sessionInfo = LiveSessionManager.getInstance();
            String liveUuid = String.valueOf(sessionInfo.getLiveUuid3());
            String label = LogFormatter.joinObjects4(liveUuid, 1, 1, code);
            LogManager.logLiveMonitor(context, getPageHost(), eventName,
                    label, LogFormatter.emptyLogRecord(), null);
        }
    }

    /**
     * Builds the same layout as reportPlayStatus plus VIDEO_DROP and AUDIO_DROP, so the pusher
     * line has twelve bundle columns before the heap figure.
     */
    public static void reportPushStatus(Context context, Bundle netInfo) {
        if (!enabled) {
            return;
        }
        if (!LogManager.isLiveLogEnabled()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(LiveSessionManager.getInstance().getLiveUuid3());
        sb.append(",");

        sb.append(appendField(netInfo, "CPU_USAGE", "-1", true));
        sb.append(appendField(netInfo, "VIDEO_WIDTH", "0", true));
        sb.append(appendField(netInfo, "VIDEO_HEIGHT", "0", true));
        sb.append(appendField(netInfo, "NET_SPEED", "0", true));

        sb.append(appendField(netInfo, "VIDEO_FPS", "0", true));
        sb.append(appendField(netInfo, "VIDEO_BITRATE", "0", true));
        sb.append(appendField(netInfo, "AUDIO_BITRATE", "0", true));
        sb.append(appendField(netInfo, "VIDEO_CACHE", "0", true));

        sb.append(appendField(netInfo, "AUDIO_CACHE", "0", true));
        sb.append(appendField(netInfo, "SERVER_IP", "-1", true));
        sb.append(appendField(netInfo, "VIDEO_DROP", "0", true));
        sb.append(appendField(netInfo, "AUDIO_DROP", "0", true));
        sb.append(usedMemory());

        LogManager.logLiveMonitor(context, getPageHost(), "live_push_status",
                sb.toString(), LogFormatter.emptyLogRecord(), null);
    }

    /**
     * Renders the bundle value through StringBuilder.append(Object), or defaultValue when the key
     * is absent or maps to null, and adds a comma only when withComma is true.
     */
    public static String appendField(Bundle bundle, String key, String defaultValue, boolean withComma) {
        Object value = bundle.get(key);
        StringBuilder sb = new StringBuilder();
        sb.append(value != null ? value : defaultValue);
        sb.append(withComma ? "," : "");
        return sb.toString();
    }

    /**
     * Heap bytes in use by this runtime, computed as totalMemory minus freeMemory; it returns -1
     * if reading the runtime throws.
     */
    public static long usedMemory() {
        long runtime = -1;
        try {
            Runtime rt = Runtime.getRuntime();
            long freeMemory = rt.freeMemory();
            runtime = rt.totalMemory() - freeMemory;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return runtime;
    }

    /**
     * Page tag for every monitor entry: "live_page_host" while the session reports isBlocked(),
     * otherwise "live_page".
     */
    public static String getPageHost() {
        return LiveSessionManager.getInstance().isBlocked() ? "live_page_host" : "live_page";
    }

    /**
     * Linear scan that stops at the first match; an empty table returns false, and a code listed
     * twice matches the same as once.
     */
    public static boolean containsCode(int code, int[] codes) {
        int length = codes.length;
        int index = 0;
        while (index < length) {
            int value = codes[index];
            if (code != value) {
                index++;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Passes detail through unchanged as the label, with no check of enabled or the live log
     * switch.
     */
    public static void reportImError(Context context, String detail) {
        LogManager.logLiveMonitor(context, getPageHost(), "live_im_event_err",
                detail, LogFormatter.emptyLogRecord(), null);
    }
}
