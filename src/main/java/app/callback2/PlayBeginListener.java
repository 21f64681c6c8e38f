/*
 * Reports that playback began or succeeded, or that it failed with a code and message.
 */
package app.callback2;

public interface PlayBeginListener {
    void onError(int code, String msg);

    void onPlayBegin();

    void onSuccess();
}
