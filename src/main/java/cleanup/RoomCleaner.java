package cleanup;

import com.veldato.maiduidui.controller.live.LiveLinkMicController;

import ad.shortvideo.pendant.LiveConfig;
import app.common.OtherLiveManager;
import app.util5.DelayedQueue;

/**
 * Clears the process-wide state of the live room that is left: pending delayed tasks, the link-mic
 * state, the live flags and the list of other rooms to swipe to. Safe to call more than once.
 */
public final class RoomCleaner {

    private RoomCleaner() {
    }

    public static void clear() {
        DelayedQueue.getInstance().clear();
        LiveLinkMicController.getInstance().resetState();
        LiveConfig.resetLiveState();
        OtherLiveManager.getInstance().reset();
    }
}
