/*
 * Five playback notices without arguments: play, pause, resume, complete and error.
 */
package app.player3;

public interface PlaybackListener {

    void onPlay();

    void onPause();

    void onResume();

    void onComplete();

    void onError();

}
