/*
 * Adds room-level operations to the player contract: loading live info and config, starting and
 * ending a co-anchor link, sending room messages, leaving the room and rejoining the chat group.
 * Results come back through callbacks and the listener set with setListener.
 */
package com.veldato.maiduidui.videoplayer.live.mdd.interfaces;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.veldato.maiduidui.libs.im.model.RoomMessage;
import com.veldato.maiduidui.videoplayer.live.mdd.model.ILiveInfo;
import com.veldato.maiduidui.videoplayer.live.mdd.model.LiveCoreConfig;

import app.callback2.ResultCallback;

public interface ICommonRoom extends ILivePlayer {
    /**
     * Takes both the play and the push URL along with two flags, and reports the outcome through
     * the ResultCallback rather than a return value.
     */
    void reconveryJoinAnchor(String playUrl, String pushUrl, boolean forceStop, boolean reconveryPusher, ResultCallback callback);

    void initLiveInfo(ILiveInfo liveInfo);

    LiveCoreConfig getLiveCoreConfig();

    void joinAnchor(String uid, String pushUrl, TXCloudVideoView view, ResultCallback callback);

    void quitJoinAnchor();

    void setListener(ILiveRoomListener listener);

    void sendRoomMessage(RoomMessage message, ILiveRoomListener.SendMsgCallback callback);

    void exitRoom(ILiveRoomListener.ExitRoomCallback callback);

    void reJoinGroup();
}
