package app.im;

import com.veldato.maiduidui.libs.im.model.RoomMessage;

/**
 * What the live room IM session reports to a screen: room messages, connection changes and the
 * results of sending.
 */
public interface ImListener {
    void onRoomMessage(RoomMessage message);

    void onResume();

    void onPause();

    void onError(int errCode, String errDesc);

    void onRefresh();

    void onWarning(int warning, String msg);

    void onNotice(String notice);

    void onConnected();

    void onDisconnected();

    void onUserSigExpired();
}
