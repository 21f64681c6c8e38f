/*
 * Basic playback commands for a player, plus a readiness check.
 */
package app.callback;

public interface PlayerControls {
    void play();
    void pause();
    void stop();
    void replay();
    boolean isReady();
}
