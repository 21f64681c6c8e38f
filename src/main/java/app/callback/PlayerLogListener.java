/*
 * Play start and stop callbacks, plus a log callback taking a code and a message.
 */
package app.callback;

public interface PlayerLogListener {
    void onPlayStart();

    void onPlayStop();

    void onVideoPlayerLog(int code, String msg);
}
