/*
 * Implements every MddPlayerCallback method with a default that does nothing, so a subclass can
 * override only the callbacks it needs. Every void method has an empty body. The three methods
 * that return values give fixed answers.
 */
package app.player3;

import android.os.Bundle;

import java.util.Map;

public class EmptyMddPlayerCallback implements MddPlayerCallback {

    @Override
    public void onFirstFrame() {

    }

    @Override
    public void onMessage(int status, String msg) {

    }

    @Override
    public void onOpened() {

    }

    @Override
    public boolean shouldRedirect(String s, String tag1, String tag2) {
        // Returns false for any three strings, so this default declines every redirect.
        return false;
    }

    @Override
    public boolean shouldInterceptUrl(String url) {
        // Returns false for any URL, null included, because the argument is never read.
        return false;
    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onBufferUpdate(int buffLen, int buffPercent) {

    }

    @Override
    public void onVideoSizeChanged(int width, int height, int rate) {

    }

    @Override
    public void onStreamSwitchSuccess() {

    }

    @Override
    public void onSeekDone(int seekPos) {

    }

    @Override
    public void onPlayEvent(int msgID, Bundle param) {

    }

    @Override
    public void onAudioChanged(int newChannel, boolean isMute) {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onFullScreenChanged(boolean isFullScreen) {

    }

    @Override
    public void onReleaseComplete() {

    }

    @Override
    public void onPlayModeChanged(boolean isLoop, boolean isNext) {

    }

    @Override
    public int getPlayerType() {
        // Returns a fixed -1, so a subclass that needs a real player type has to override this
        // method.
        return -1;
    }

    @Override
    public void onTitleChanged(String title) {

    }

    @Override
    public void onReport(int errcode, Map<String, String> allInfo, String strValue) {

    }
}
