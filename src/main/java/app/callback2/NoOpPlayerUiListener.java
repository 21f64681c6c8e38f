/*
 * Implements all abstract methods of PlayerUiListener, so a caller can subclass it and override
 * only the events it needs. Every void callback has an empty body. Each query returns a fixed
 * value: false for the boolean checks, 1 for the player status, and the input unchanged for
 * position adjustment. The interface's default methods are not overridden, so their own defaults
 * stay in effect, such as isControllerEnabled returning true.
 */
package app.callback2;

import android.view.View;

import com.veldato.maiduidui.libs.repository.model.VodLanguageModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;

/**
 * 默认空实现
 * 用于简化使用，只需要重写需要的方法
 *
 */
public class NoOpPlayerUiListener implements PlayerUiListener {

    /**
     * Empty like every void callback here, so overriding one changes only that event.
     */
    @Override
    public void onControllerShown() {
    }

    @Override
    public void onControllerHidden() {
    }

    @Override
    public void onStartPlay() {

    }

    @Override
    public void onTipShow(String tag, int v) {

    }

    @Override
    public void onPauseClick() {

    }

    @Override
    public void onPlayStateChanged(boolean isPlaying) {

    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public void onLanguageChanged(VodLanguageModel item) {

    }

    @Override
    public void onShareClick() {

    }

    @Override
    public void onCollectClick() {

    }

    @Override
    public void onDownloadClick() {

    }

    @Override
    public void onSpeedPanelToggle(boolean isChecked) {

    }

    @Override
    public void onSpeedSelected(int speedIndex) {

    }

    /**
     * Returning false reports, by default, that no next item can be shown.
     */
    @Override
    public boolean canShowNext() {
        return false;
    }

    @Override
    public void onVideoPlayerLog(int level, String msg) {

    }

    @Override
    public void onOrientationChanged(int orientation) {

    }

    @Override
    public void onPlayerReady() {

    }

    @Override
    public void onStateChanged(int newState) {

    }

    @Override
    public void playNext() {

    }

    @Override
    public void onRetry(int retryCount) {

    }

    @Override
    public void onFullscreenClick() {

    }

    @Override
    public void onBack() {

    }

    /**
     * Both state queries report not playing and not fullscreen unless a subclass overrides them.
     */
    @Override
    public boolean isPlaying2() {
        return false;
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    @Override
    public void onDisplayModeChanged(boolean isNormalMode, int param) {

    }

    @Override
    public void onSettingsClick() {

    }

    @Override
    public void onReplayClick() {

    }

    @Override
    public void onBrightnessChanged(int brightness) {

    }

    @Override
    public void onVolumeChanged(int volume) {

    }

    @Override
    public void onErrorRetryClick() {

    }

    @Override
    public void onDanmuItemClick(DanmuModel item) {

    }

    @Override
    public void onQualityChanged(int quality) {

    }

    @Override
    public void onNextClick() {

    }

    @Override
    public void onPreviousClick() {

    }

    @Override
    public void onSeekTo(int position) {

    }

    @Override
    public void onProgressDrag(int progression) {

    }

    @Override
    public void onRateChanged(float rate, boolean isChange) {

    }

    /**
     * Fixed status 1 is returned without consulting any player, so a subclass that tracks real
     * state must override this.
     */
    @Override
    public int getPlayerStatus() {
        return 1;
    }

    @Override
    public boolean onInterceptSeek(boolean forward) {
        // Returns false, so by default no seek is intercepted.
        return false;
    }

    @Override
    public void onCaptionToggled(boolean isClose) {

    }

    @Override
    public void onMuteChanged(boolean mute) {

    }

    @Override
    public void onCloseClick() {

    }

    @Override
    public void onDanmuToggleClick() {

    }

    /**
     * Identity: the duration passed in comes back unchanged, e.g. 90000 yields 90000.
     */
    @Override
    public long adjustPosition(long duration) {
        return duration;
    }

    @Override
    public boolean isCasting() {
        return false;
    }

    /**
     * Login is reported as false, so login-dependent behaviour sees a logged-out user.
     */
    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public void onLockClick() {

    }

    /**
     * Returning false leaves every touch to the normal handling.
     */
    @Override
    public boolean shouldInterceptTouch(View v) {
        return false;
    }

    @Override
    public void onCastClick() {

    }

    /**
     * Danmu is reported as disabled unless a subclass overrides this.
     */
    @Override
    public boolean isDanmuEnabled() {
        return false;
    }
}
