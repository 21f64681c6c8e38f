/*
 * Callbacks the player calls on its owner during playback. Most are notifications: state changes,
 * play begin, first frame, progress, stream switch phases, snapshot outcome, log lines and PCDN
 * activation. Some feed data back: onPreStartPlayTimeCb returns an int, and setHeaderCb hands over
 * a map that the implementer fills with request headers. onMddProxyUrlPreCreate returns a string
 * for the given url, and onMddPlayerProxyCreate and onMddCheckFreePreProxyCache return booleans.
 */
package app.callback2;

import android.os.Bundle;

import java.util.Map;

/**
 * 播放器回调
 */
public interface PlayerCallback {

    /**
     * 激活PCDN结果回调通知
     *
     * @param activateCode PCDN 激活结果
     * @param result       是否成功
     */
    void initPcdnUrlResult(int activateCode, boolean result);

    /**
     * 点播暂停回调
     */
    void pauseVodCallBack(boolean isPause, boolean isSD);

    /**
     * 当要读取帧时超出了最大的超时时间的处理逻辑
     */
    void readFrameOutTimeCallBack(int timeout);

    /**
     * 当要恢复播放时候的处理逻辑
     */
    void resumeVodCallBack(boolean isSD);

    /**
     * 播放器状态变化
     */
    void onStateChanged(int state);

    int onPreStartPlayTimeCb();

    /**
     * 设置请求头回调
     *
     * @param protocol 协议
     * @param urlMap   设置给url的额外的HTTP请求header信息，如http的权限校验token等
     * @param url      当前流地址
     */
    void setHeaderCb(int protocol, Map<String, String> urlMap, String url);

    /**
     * 视频开始播放
     */
    void onPlayBegin();

    /**
     * 加载dns失败的回调
     *
     * @param error 错误信息
     */
    void loadDNSError(String error);

    /**
     * 接受到第一帧的回调
     */
    void onReceiveFirstFrame();

    /**
     * 截图保存结果
     */
    void onSnapshotSaveResult(boolean result);

    /**
     * 播放器日志
     */
    void onVideoPlayerLog(int level, String id);

    void onStreamSwitchBegin();

    void onStreamSwitchSuccess();

    /**
     * Generic event carrying an int code and an Android Bundle of extra values.
     */
    void onPlayEvent(int event, Bundle bundle);

    void onProgressUpdate(int position, int duration, int bufferPercent);

    void onMddPlayerAdTsTagChange(int segIndex, int durationMs);

    void onStreamSwitchBefore();

    /**
     * 播放器开始预创建代理回调。
     */
    String onMddProxyUrlPreCreate(String url);

    boolean onMddPlayerProxyCreate(String proxyUrl, String msg, String url);

    boolean onMddCheckFreePreProxyCache(String url);
}
