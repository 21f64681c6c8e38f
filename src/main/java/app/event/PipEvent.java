/*
 * Reports playback progress to a picture-in-picture view over the default EventBus. Every post
 * goes through the static sender and is dropped unless AppInfoModel.isInPictureInPicture() returns
 * true, so nothing is queued for later delivery. Events are immutable, and -1 marks an unknown
 * position or duration.
 */
package app.event;

import com.veldato.maiduidui.model.AppInfoModel;

import org.jetbrains.annotations.NotNull;

import org.greenrobot.eventbus.EventBus;

public final class PipEvent {
    public static final class Sender {
        public Sender() {}

        /**
         * Passes -1 as the duration, so subscribers get a position with no known length.
         */
        public final void postPosition(int position) {
            postProgress(position, -1);
        }

        public final void postProgress(int position, int duration) {
            // Outside picture-in-picture the call does nothing and the update is lost.
            if (AppInfoModel.isInPictureInPicture()) {
                EventBus.getDefault().post(new PipEvent(true, true, position, duration));
            }
        }

        /**
         * A feed player turned its sound on: a running picture-in-picture closes, as for the
         * other posts here, with 2 as the close reason.
         */
        public final void onUnmute() {
            postPosition(2);
        }

        /**
         * Marks progress as unknown and sets both position and duration to -1.
         */
        public final void postInactive() {
            if (AppInfoModel.isInPictureInPicture()) {
                EventBus.getDefault().post(new PipEvent(true, false, -1, -1));
            }
        }
    }

    @NotNull
    public static final Sender sender = new Sender();

    public static final int STATE_PLAY = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_STOP = 3;
    public static final int STATE_NEXT = 5;
    public static final int STATE_PREV = 6;
    public static final int STATE_SEEK = 7;

    /**
     * Both posting paths in Sender set this to true.
     */
    public final boolean pipActive;
    public final boolean progressKnown;
    public final int position;
    public final int duration;

    public PipEvent(boolean pipActive, boolean progressKnown, int position, int duration) {
        this.pipActive = pipActive;
        this.progressKnown = progressKnown;
        this.position = position;
        this.duration = duration;
    }

    public final int getPosition() {
        return position;
    }

    public final int getDuration() {
        return duration;
    }

    public final boolean isProgressKnown() {
        return progressKnown;
    }

    public final boolean isPipActive() {
        return pipActive;
    }
}
