package status;

import com.tencent.rtmp.TXLiveConstants;

/**
 * Sorts the live player's and pusher's event codes (TXLiveConstants) into the cases the live room
 * reacts to.
 */
public final class LiveStatusCodes {

    private LiveStatusCodes() {
    }

    /** The pull has failed for good: the stream can't be reached. */
    public static boolean isFatalError(int code) {
        return code == TXLiveConstants.PLAY_ERR_NET_DISCONNECT
                || code == TXLiveConstants.PLAY_ERR_GET_RTMP_ACC_URL_FAIL;
    }

    /** The pull is stalling or reconnecting. */
    public static boolean isPoorNetwork(int code) {
        return code == TXLiveConstants.PLAY_WARNING_RECONNECT
                || code == TXLiveConstants.PLAY_WARNING_RECV_DATA_LAG
                || code == TXLiveConstants.PLAY_WARNING_VIDEO_PLAY_LAG
                || isConnectWarning(code);
    }

    /** Of the poor-network codes, those worth telling the user: the connection was lost. */
    public static boolean shouldWarnPoorNetwork(int code) {
        return code == TXLiveConstants.PLAY_WARNING_RECONNECT || isConnectWarning(code);
    }

    /** Playback (or pushing) has started again. */
    public static boolean isNetworkRecovered(int code) {
        return code == TXLiveConstants.PLAY_EVT_PLAY_BEGIN
                || code == TXLiveConstants.PUSH_EVT_PUSH_BEGIN;
    }

    /** The push has lost its server for good. */
    public static boolean isStreamBroken(int code) {
        return code == TXLiveConstants.PUSH_ERR_NET_DISCONNECT;
    }

    /** The push is short of bandwidth or reconnecting. */
    public static boolean isNetworkWarning(int code) {
        return code == TXLiveConstants.PUSH_WARNING_NET_BUSY
                || code == TXLiveConstants.PUSH_WARNING_RECONNECT
                || isConnectWarning(code);
    }

    /** DNS, connect, handshake, server-disconnect and read/write failures (shared by push and pull). */
    private static boolean isConnectWarning(int code) {
        return code == TXLiveConstants.PLAY_WARNING_DNS_FAIL
                || code == TXLiveConstants.PLAY_WARNING_SEVER_CONN_FAIL
                || code == TXLiveConstants.PLAY_WARNING_SHAKE_FAIL
                || code == TXLiveConstants.PUSH_WARNING_SERVER_DISCONNECT
                || code == TXLiveConstants.PLAY_WARNING_READ_WRITE_FAIL;
    }
}
