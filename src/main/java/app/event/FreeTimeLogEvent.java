/*
 * Delivers debug log items from the free-time analysis manager over the default EventBus. Senders
 * use the shared static sender, whose post wraps each item in its own event. Subscribers read the
 * item back through getLog.
 */
package app.event;

import com.veldato.maiduidui.videoplayer.utils.MddVodFreeTimeAnalysisManager;

import org.jetbrains.annotations.NotNull;

import org.greenrobot.eventbus.EventBus;

/**
 * Wraps one DebugLogItem from MddVodFreeTimeAnalysisManager for posting. The log reference is final
 * once set.
 */
public final class FreeTimeLogEvent {
    @NotNull public final MddVodFreeTimeAnalysisManager.DebugLogItem log;

    public FreeTimeLogEvent(@NotNull MddVodFreeTimeAnalysisManager.DebugLogItem log) {
        this.log = log;
    }

    public static final class Sender {
        public Sender() {}

        /**
         * Builds a new event for every call, so each posted item reaches subscribers in its own
         * event object.
         */
        public final void post(@NotNull MddVodFreeTimeAnalysisManager.DebugLogItem log) {
            EventBus.getDefault().post(new FreeTimeLogEvent(log));
        }
    }

    @NotNull
    public static final Sender sender = new Sender();

    @NotNull
    public final MddVodFreeTimeAnalysisManager.DebugLogItem getLog() {
        return log;
    }
}
