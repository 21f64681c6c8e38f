/*
 * Setter-only configuration contract for a player: cache folder and item count, engine type,
 * buffer size, seek accuracy, progress interval, connect retries and timeout, HTTP headers,
 * auto-rotation and smooth bitrate switching.
 */
package com.veldato.maiduidui.player;

import java.util.Map;

public interface MDDPlayerOptions {
    void setCacheFolderPath(String path);//保存目录
    void setMaxCacheItems(int maxItems);//缓存点播视频个数
    void setPlayerType(int playerType);//播放引擎类型

    void setMaxBufferSize(int maxBufferSize);

    void setEnableAccurateSeek(boolean enableAccurateSeek);

    void setProgressInterval(int interval);

    void setConnectRetryCount(int connectRetryCount);

    void setConnectRetryInterval(int connectRetryInterval);

    void setTimeout(int timeout);

    void setCacheMp4ExtName(String name);

    void setHeaders(Map<String, String> headers);

    void setAutoRotate(boolean autoRotate);

    void setSmoothSwitchBitrate(boolean smoothSwitchBitrate);//平滑切换码率
}
