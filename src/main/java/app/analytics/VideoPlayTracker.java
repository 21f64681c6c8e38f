package app.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.veldato.maiduidui.log.LogFormatter;

import java.util.HashMap;
import java.util.Map;
import com.veldato.maiduidui.log.LogManager;

public class VideoPlayTracker {
    public static final String EMPTY = "";
    public static Map<Integer, VideoPlayTracker> instances = new HashMap<>();
    public StringBuffer eventChain = new StringBuffer();
    public int eventCount = 0;
    public int contextKey = -1;
    public String source;
    /** What the player's start call returned for the current session ("0" until it returns). */
    public String startCode;

    public interface OnFlushListener {
        void onFlush();
    }

    public OnFlushListener flushListener;
    public String lastEvent;

    public static void recordEvent(Context context, String event) {
        int key = context != null ? context.hashCode() : -1;
        VideoPlayTracker tracker = instances.get(key);
        if (tracker == null) return;
        tracker.addEvent(event);
    }

    public static VideoPlayTracker getInstance(Context context) {
        int key = context != null ? context.hashCode() : -1;
        VideoPlayTracker tracker = instances.get(key);
        if (tracker == null) {
            tracker = new VideoPlayTracker();
            tracker.contextKey = key;
            instances.put(key, tracker);
        }
        return tracker;
    }

    public VideoPlayTracker addEvent(String event) {
        if (flushListener== null) return this;
        if(TextUtils.equals(event, lastEvent)) return this;
        if (eventChain.length() <= 0) {
            eventChain.append(event);
        } else {
            eventChain.append("_").append(event);
        }
        lastEvent = event;
        if (++eventCount >= 30) {
            flushListener.onFlush();
        }
        return this;
    }

    public void release() {
        reset();
        source = null;
        flushListener = null;
        instances.remove(contextKey);
    }

    public VideoPlayTracker reset() {
        eventChain.setLength(0);
        lastEvent = null;
        eventCount = 0;
        return this;
    }

    public void setFlushListener(OnFlushListener listener) {
        flushListener = listener;
    }

    public void reportVideoPlay(Context context, String pageName, String videoId, int videoType, String extra) {
        String params = LogFormatter.joinObjects4(videoId, videoType, source, getInstance(context).toString());
        LogManager.addActionLog7(context, pageName, "video_play_events", params, LogFormatter.emptyLogRecord(), extra);
        reset();
    }

    @Override
    public String toString() {
        String result = eventChain.toString();
        return TextUtils.isEmpty(result) ? "-1" : result;
    }

    public VideoPlayTracker setStartCode(String startCode) {
        this.startCode = startCode;
        return this;
    }

    public VideoPlayTracker setSource(String source) {
        this.source = source;
        return this;
    }
}
