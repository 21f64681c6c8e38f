/*
 * Playback control in which resume, release and preLoadStart default to no-ops; the rest must be
 * implemented.
 */
package app.callback;

public interface PlayControl {
    boolean isReady();

    default void resume() {
    }

    void pause();

    void start();

    void stop();

    default void release() {
    }

    default void preLoadStart() {
    }
}
