/*
 * Implements MddVideoView.PlayerEventListener with empty bodies for every notification, so a
 * subclass can override only the events it handles. The three boolean methods all return false,
 * and getPlayerStatus returns 0.
 */
package app.player3;

import android.os.Bundle;

import com.veldato.maiduidui.videoplayer.MddVideoView;

import java.util.Map;

public class EmptyPlayerListener implements MddVideoView.PlayerEventListener {

    @Override
    public void onPlayerError(int code) {

    }

    @Override
    public void onBufferProgress(int posiotion, int percent) {

    }

    @Override
    public void onResumeEvent() {

    }

    @Override
    public boolean onPauseEvent() {
        // Returns false whatever state the player is in, because this class keeps no state.
        return false;
    }

    @Override
    public void onStart3() {

    }

    @Override
    public void onPlayerReset() {

    }

    @Override
    public void onErrorMessage(String msg) {

    }

    @Override
    public int getPlayerStatus() {
        // Reports 0 no matter what the player is doing; a subclass that tracks status must
        // override this to report a real value.
        return 0;
    }

    @Override
    public boolean shouldInterceptUrl(String url) {
        return false;
    }

    @Override
    public void onPlayFlagChanged(int playFlag, boolean needPlay) {

    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onProgressUpdate(int currentTime, int duration, int percent) {

    }

    @Override
    public void onStreamSwitchSuccess() {

    }

    @Override
    public void onSnapshotStart(int code) {

    }

    @Override
    public void onNetworkInfo(int code, Map<String, String> stringInfoMap, String strValue) {

    }

    @Override
    public void onPlayEvent(int event, Bundle param) {

    }

    @Override
    public boolean onCheckRetry(String mediaType, String errorKey, String extra) {
        // Returns false for any media type, error key and extra string, since none of them is
        // read.
        return false;
    }
}
