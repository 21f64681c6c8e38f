/*
 * Two callbacks marking when playback starts and when it stops.
 */
package app.callback;

public interface PlaybackListener {
    void onPlaybackStart();

    void onPlaybackStop();
}
