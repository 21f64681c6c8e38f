package app.callback;

public interface PlayControl {
    /**
     * Basic playback commands plus a readiness query.
     */
    boolean isReady();

    /**
     * resume and release have empty defaults: several implementers have no such step. The feed
     * views and info-flow ad views override release, MultiBannerView overrides resume.
     */
    default void resume() {
    }

    default void release() {
    }

    void pause();

    void start();

    void stop();
}
