/*
 * Player status callbacks: messages, status and track changes, loading and buffering flags, ready,
 * seek complete, play end, pause, resume, reset and live toggling. EmptyPlayerStatusListener
 * implements all of them with empty bodies.
 */
package app.player3;

public interface PlayerStatusListener {

    void onMessage(int code, String msg);

    void onStatusChanged(int status);

    void onTrackChanged(int track, int index, int pos);

    void onLoadingChanged(boolean low);

    void onBufferingChanged(boolean high);

    void onVideoReady();

    void onSeekComplete();

    void onVideoPlayEnd();

    void onPlayPause();

    void onPlayResume();

    void onPlayerReset();

    void onLiveChanged(boolean live);

}
