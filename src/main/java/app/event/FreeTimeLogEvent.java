package app.event;

import com.veldato.maiduidui.videoplayer.utils.MddVodFreeTimeAnalysisManager;

import org.jetbrains.annotations.NotNull;

import org.greenrobot.eventbus.EventBus;

/**
 * Wraps one FreeTimeLog from MddVodFreeTimeAnalysisManager for posting. The log reference is final
 * once set.
 */
public final class FreeTimeLogEvent {
    @NotNull public final MddVodFreeTimeAnalysisManager.FreeTimeLog log;

    public FreeTimeLogEvent(@NotNull MddVodFreeTimeAnalysisManager.FreeTimeLog log) {
        this.log = log;
    }

    public static final class Sender {
        public Sender() {}

        /**
         * Builds a new event around the given log for each call; the log is not copied.
         */
        public final void post(@NotNull MddVodFreeTimeAnalysisManager.FreeTimeLog log) {
            EventBus.getDefault().post(new FreeTimeLogEvent(log));
        }
    }

    @NotNull
    public static final Sender sender = new Sender();

    @NotNull
    public final MddVodFreeTimeAnalysisManager.FreeTimeLog getLog() {
        return log;
    }
}
