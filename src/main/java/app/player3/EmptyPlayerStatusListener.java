/*
 * Implements all twelve PlayerStatusListener callbacks with empty bodies, so a subclass can
 * override only the status changes it cares about. No state is stored, so no call has any effect.
 */
package app.player3;

public class EmptyPlayerStatusListener implements PlayerStatusListener {

    @Override
    public void onMessage(int msgArg1, String msgArg2) {

    }

    @Override
    public void onStatusChanged(int playState) {

    }

    @Override
    public void onLoadingChanged(boolean loading) {

    }

    @Override
    public void onBufferingChanged(boolean buffering) {

    }

    @Override
    public void onVideoPlayEnd() {

    }

    /**
     * The parameter names differ from the interface's (track, index, pos). Java matches parameters
     * by position only, so an override must keep the order.
     */
    @Override
    public void onTrackChanged(int trackType, int subType, int paramC) {

    }

    @Override
    public void onVideoReady() {

    }

    @Override
    public void onSeekComplete() {

    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayResume() {

    }

    @Override
    public void onPlayerReset() {

    }

    @Override
    public void onLiveChanged(boolean isLive) {

    }
}
