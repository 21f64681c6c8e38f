/*
 * Collects the callback types used by room operations and the events a room reports to its
 * listener. Every nested callback has an onError carrying an error code and text. One-shot
 * operations pair it with onSuccess, while request flows add accept, reject and timeout outcomes.
 */
package com.veldato.maiduidui.videoplayer.live.mdd.interfaces;

import android.os.Bundle;

import com.veldato.maiduidui.videoplayer.live.mdd.model.IAnchorInfo;

public interface ILiveRoomListener {
    /**
     * 创建/加入房间回调
     */
    public interface EnterRoomCallback {
        void onSuccess();

        void onError(final int errCode, final String errInfo);
    }

    /**
     * 发起房间PK回调
     */
    public interface RequestRoomPKCallback {
        void onAccept(IAnchorInfo anchorInfo);

        void onReject(String reason);

        void onTimeOut();

        void onError(final int errCode, final String errInfo);
    }

    /**
     * 退出房间PK回调
     */
    public interface QuitRoomPKCallback {
        void onSuccess();

        void onError(final int errCode, final String errInfo);
    }


    /**
     * 请求链接回调
     */
    public interface RequestJoinAnchorCallback {
        void onAccept();

        void onReject(String reason);

        void onTimeOut();

        void onError(final int errCode, final String errInfo);
    }

    public interface JoinAnchorCallback {
        void onSuccess();

        void onError(final int errCode, final String errInfo);
    }

    public interface QuitAnchorCallback {
        void onSuccess();

        void onError(final int errCode, final String errInfo);
    }

    /**
     * Adds no methods, so an invite uses the same accept, reject, timeout and error outcomes as a
     * join request.
     */
    public interface inviteJoinAnchorCallback extends RequestJoinAnchorCallback {
    }

    public interface ExitRoomCallback {
        void onSuccess();

        void onError(final int errCode, final String errInfo);
    }

    public interface SendMsgCallback {
        void onSuccess();

        void onError(final int errCode, final String errInfo);
    }

    /**
     * onEvent passes the raw code and Bundle through, so the receiver must interpret them itself.
     */
    public interface PlayCallback {
        void onBegin();

        void onEvent(int code, Bundle bundle);

        void onError(final int errCode, final String errInfo);
    }

    /**
     * Carries a forceStop flag alongside the code, which onPullError does not.
     */
    void onPushError(int errCode, boolean forceStop);

    void onPullError(int errCode);

    void onStreamSwitchSuccess();

    void onVideoSizeChange(int width, int height);

    /**
     * Unlike the nested callbacks' onError, this also carries a Bundle of extra details.
     */
    void onError(int errCode, String errInfo, Bundle extraInfo);

    void onRecieveSeiMessage(String message);

}
