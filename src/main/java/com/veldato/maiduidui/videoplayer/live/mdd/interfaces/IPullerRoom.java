/*
 * Viewer-side room: enterRoom and resumeRoom render into the given view and report through
 * EnterRoomCallback.
 */
package com.veldato.maiduidui.videoplayer.live.mdd.interfaces;

import com.tencent.rtmp.ui.TXCloudVideoView;

public interface IPullerRoom extends ICommonRoom {

    void enterRoom(TXCloudVideoView view, ILiveRoomListener.EnterRoomCallback callback);

    void pauseRoom();

    void resumeRoom(TXCloudVideoView view, ILiveRoomListener.EnterRoomCallback callback);

    void stopRoom();
}
