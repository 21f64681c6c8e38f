/*
 * Argument-free callbacks for play, pause, resume, completion and error of playback.
 */
package app.callback2;

public interface PlaybackStateListener {
    void onComplete();

    void onError();

    void onPause();

    void onPlay();

    void onResume();

}
