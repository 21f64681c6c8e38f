/*
 * Extends the base video player so that play events reach it only once it is marked started, by
 * replay or setStarted. It also clears its URL after stopping.
 */
package app.player;

import android.content.Context;
import android.os.Bundle;

import com.veldato.maiduidui.player.MDDPlayerDisplayer;
import com.veldato.maiduidui.videoplayer.MddVideoPlayer;

public class VodPlayer extends MddVideoPlayer {
    /**
     * Gate for onPlayEvent: while false, every event is dropped. It starts false and changes only
     * through replay or setStarted.
     */
    public boolean started = false;

    public VodPlayer(Context context) {
        super(context);
    }

    public VodPlayer(Context context, MDDPlayerDisplayer displayer, boolean isHardWare, int playerType) {
        super(context, displayer, isHardWare, playerType);
    }

    @Override
    public void stopPlayback() {
        super.stopPlayback();
        // The URL is cleared after the base stop finishes, and started is not reset here.
        setUrl(null);
    }

    @Override
    public void replay() {
        // Set before the base replay so any event raised during the replay already passes the
        // gate.
        started = true;
        super.replay();
    }

    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        if (started) {
            super.onPlayEvent(event, bundle);
        }
    }

    @Override
    public void seekToSeconds(int second) {
        super.seekToSeconds(second);
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }
}
