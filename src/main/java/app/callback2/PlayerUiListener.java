package app.callback2;

import android.view.View;

import com.veldato.maiduidui.libs.repository.model.VodLanguageModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;

/**
 * 统一的UI事件监听接口
 */
public interface PlayerUiListener {

    // ---------- 控制器显示 ----------

    /**
     * 控制器显示时回调
     */
    void onControllerShown();

    /**
     * 控制器隐藏时回调
     */
    void onControllerHidden();

    // ---------- 播放控制 ----------

    /**
     * 开始播放
     */
    void onStartPlay();

    /**
     * Neither tag nor v is given a meaning here; the no-op default ignores both.
     */
    void onTipShow(String tag, int v);

    /**
     * 点击暂停按钮
     */
    void onPauseClick();

    /**
     * 点击重播按钮
     */
    void onReplayClick();

    /**
     * 点击下一个按钮
     */
    void onNextClick();

    /**
     * 点击上一个按钮
     */
    void onPreviousClick();

    /**
     * 播放状态改变
     *
     * @param isPlaying true 表示播放中
     */
    void onPlayStateChanged(boolean isPlaying);

    // ---------- 进度控制 ----------

    /**
     * seek 到指定位置
     */
    void onSeekTo(int position);

    /**
     * 开始拖动进度条
     */
    void onProgressDrag(int progression);

    boolean isFullscreen();

    // ---------- 功能按钮 ----------

    /**
     * 倍速改变回调
     */
    void onRateChanged(float rate, boolean isChange);

    /**
     * 获取当前播放器状态
     */
    int getPlayerStatus();

    /**
     * 检查是否应该拦截 seek 操作
     *
     * @param forward seek 方向
     * @return 如果应该拦截返回 true
     */
    boolean onInterceptSeek(boolean forward);

    /**
     * A query, not an event; NoOpPlayerUiListener answers false.
     */
    boolean isPlaying2();

    boolean isLogin();

    void onMoreClick();

    /**
     * 点击分享按钮
     */
    void onShareClick();

    /**
     * 点击收藏按钮
     */
    void onCollectClick();

    /**
     * 点击下载按钮
     */
    void onDownloadClick();

    // ---------- 弹层控制 ----------

    /**
     * 倍速面板切换
     *
     * @param isChecked true 表示选中
     */
    void onSpeedPanelToggle(boolean isChecked);

    /**
     * 点击倍速选项
     *
     * @param speedIndex 倍速索引
     */
    void onSpeedSelected(int speedIndex);

    /**
     * Asked by the UI rather than reported to it; the no-op default returns false, so no next item
     * is offered.
     */
    boolean canShowNext();

    void onVideoPlayerLog(int level, String msg);

    void onOrientationChanged(int orientation);

    /**
     * A share action of the settings panel (the share type); the video page shares with it.
     */
    default void onShareAction(int type) {
    }

    void onPlayerReady();

    /**
     * 播放器状态改变
     *
     * @param newState 新的播放器状态
     */
    void onStateChanged(int newState);

    /**
     * Separate from onNextClick, which the interface documents as the button click.
     */
    void playNext();

    void onRetry(int retryCount);

    void onSettingsClick();

    void onVolumeChanged(int volume);

    void onBrightnessChanged(int brightness);

    void onDisplayModeChanged(boolean isNormalMode, int param);

    void onFullscreenClick();

    void onBack();

    void onErrorRetryClick();

    void onLanguageChanged(VodLanguageModel item);

    /**
     * 切换画质
     *
     * @param quality 目标画质
     */
    void onQualityChanged(int quality);

    void onMuteChanged(boolean shouldMute);

    // region - 弹幕相关
    void onDanmuItemClick(DanmuModel model);

    /**
     * 弹幕出现/开关回调
     *
     * @param isClose 之前是否隐藏
     */
    void onCaptionToggled(boolean isClose);

    void onDanmuToggleClick();

    /**
     * Query paired with onDanmuToggleClick; the no-op default reports disabled.
     */
    boolean isDanmuEnabled();
    // endregion

    boolean shouldInterceptTouch(View view);

    void onLockClick();

    void onCloseClick();

    /**
     * Takes a value and returns the one to use; the no-op default returns it unchanged.
     */
    long adjustPosition(long duration);

    /**
     * Query; the no-op default answers false, so cast state reads as off.
     */
    boolean isCasting();

    void onCastClick();

    // ---------- 控制器里的其余入口：无实现者时不做任何事 ----------

    default void onChoosePlayUrl() {
    }

    default void onLockStateChanged(boolean locked) {
    }

    default void onShareViewHidden(boolean notify) {
    }

    /**
     * The controller stays enabled unless a listener says otherwise.
     */
    default boolean isControllerEnabled() {
        return true;
    }

    default void onExtraAction() {
    }

    default void onPlayerAction() {
    }
}
