package app.callback;

public interface PlayControl {
    /**
     * Basic playback commands plus a readiness query.
     */
    boolean isReady();

    void resume();

    void pause();

    void start();

    void stop();
}
