package app.im;

import com.veldato.maiduidui.libs.im.model.RoomMessage;

/**
 * An ImListener that ignores every event, so a caller overrides only what it handles. It also
 * hears when the session has joined its group.
 */
public class NoOpImListener implements ImListener {
    @Override
    public void onRoomMessage(RoomMessage message) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onError(int errCode, String errDesc) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onWarning(int warning, String msg) {
    }

    @Override
    public void onNotice(String notice) {
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onUserSigExpired() {
    }

    public void onJoinSuccess() {
    }
}
