package app.callback2;

import org.jetbrains.annotations.NotNull;

import app.playback.PlayStatsMonitor;

/**
 * 视图数据监听器
 */
public interface ViewDataListener {

    /**
     * 是否准备好
     *
     * @return 是否可用
     */
    boolean isReady();

    /**
     * 数据接收回调
     *
     * @param model 数据模型
     */
    void onDataReceived(@NotNull PlayStatsMonitor model);
}
