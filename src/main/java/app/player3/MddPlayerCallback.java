/*
 * Contract between a player and its owner: state and lifecycle notices, buffer, size, seek and
 * audio updates, release and full-screen changes, title and play-mode changes, and error reports.
 * Three methods return answers instead of only receiving notices: two boolean URL checks and
 * getPlayerType. EmptyMddPlayerCallback answers all three with false, false and -1.
 */
package app.player3;

import android.os.Bundle;

import java.util.Map;

public interface MddPlayerCallback {

    void onFirstFrame();

    void onMessage(int status, String msg);

    void onOpened();

    boolean shouldRedirect(String s, String tag1, String tag2);

    boolean shouldInterceptUrl(String url);

    void onStateChanged(int state);


    void onBufferUpdate(int buffLen, int buffPercent);


    void onVideoSizeChanged(int width, int height, int rate);

    void onStreamSwitchSuccess();

    void onSeekDone(int seekPos);

    void onPlayEvent(int msgID, Bundle param);


    void onAudioChanged(int newChannel, boolean isMute);

    void onRelease();


    void onFullScreenChanged(boolean isFullScreen);
    void onReleaseComplete();

    void onPlayModeChanged(boolean isLoop, boolean isNext);

    void onTitleChanged(String title);

    /**
     * Delivers an int error code together with a String-to-String map and one extra string in a
     * single call.
     */
    void onReport(int errcode, Map<String, String> allInfo, String strValue);


    int getPlayerType();
}
