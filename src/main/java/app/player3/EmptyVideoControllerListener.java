/*
 * Gives every VideoControllerListener method a default that does nothing, so a subclass can
 * override only what it uses. All void methods are empty. Most queries return false, but
 * getPlayMode returns 1, adjustTime returns its input, and shouldInterceptBack returns true, where
 * VodPlayerController returns false.
 */
package app.player3;

import android.view.View;

import com.veldato.maiduidui.libs.repository.model.VodLanguageModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;

public class EmptyVideoControllerListener implements VideoControllerListener {

    @Override
    public void onHalfScreen() {

    }

    @Override
    public void onPlayStateChanged(boolean failed, int state) {

    }

    @Override
    public boolean isMuted() {
        // Reports not muted even after onMuteChanged(true), because that method stores nothing.
        return false;
    }

    @Override
    public void onFavoriteClick() {

    }

    @Override
    public boolean isLogin() {
        // Returns false because no login state is held. The same single answer covers isLogin for
        // every interface this class implements.
        return false;
    }

    @Override
    public boolean isPlayerReady() {
        // Returns false, while VodPlayerController returns true, so replacing one default with the
        // other changes this answer.
        return false;
    }

    @Override
    public boolean isPictureInPicture() {
        return false;
    }

    @Override
    public boolean onInterceptTouch(View v) {
        return false;
    }

    @Override
    public void onCastClick() {

    }

    @Override
    public void onPrevClick() {

    }

    @Override
    public void onAdSkip() {

    }

    @Override
    public void onReplay() {

    }

    @Override
    public void setSoundEnabled(boolean z) {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public boolean isPlaying2() {
        // Returns false even after onVideoStart or onResume2, since neither of them records play
        // state.
        return false;
    }

    @Override
    public void onBufferChanged(int percent) {

    }

    @Override
    public void onQualitySelected(int quality) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onMuteChanged(boolean isMute) {

    }

    @Override
    public void onDanmuSend(DanmuModel danmuSendText) {

    }

    @Override
    public void setDanmuVisible(boolean isDanmuVisible) {

    }

    @Override
    public void onPause2() {

    }

    @Override
    public void onTimeChanged(int time) {

    }

    @Override
    public void onBack() {

    }

    @Override
    public void onMenuClick() {

    }

    @Override
    public void onStateChanged(int playerState) {

    }

    @Override
    public void onLockClick() {

    }

    @Override
    public void onSpeedChanged(int speed) {

    }

    @Override
    public int getPlayMode() {
        // Returns a fixed 1 whatever was called before; VodPlayerController returns the same
        // value.
        return 1;
    }

    @Override
    public void onStart2() {

    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void onMessage(int code, String msg) {

    }

    @Override
    public void onBrightnessChanged(float brightness, boolean show) {

    }

    @Override
    public void onNetworkChanged() {

    }

    @Override
    public void onReportClick() {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onNextClick() {

    }

    @Override
    public void onRotateScreen() {

    }

    @Override
    public void setCloseSetting() {

    }

    @Override
    public void onLanguageSelected(VodLanguageModel videoLanguageSelectInfo) {

    }

    @Override
    public void onSubtitleSelected(String itemName, int id) {

    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onSeekStart(int seekTime) {

    }

    @Override
    public void onSeekTo(int seekTime) {

    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public void onProgressChanged(int offset) {
    }

    @Override
    public void onRetry(int step) {

    }

    @Override
    public long adjustTime(long currentPosition) {
        // Passes the position through unchanged: 5000 in gives 5000 out, so no offset is applied
        // unless a subclass overrides this method.
        return currentPosition;
    }

    @Override
    public boolean shouldInterceptBack(boolean doubleBack) {
        // Returns true for both values of the flag, which makes this the only boolean query here
        // that defaults to true; VodPlayerController returns false instead.
        return true;
    }

    @Override
    public void setLocked(boolean lock) {

    }

    @Override
    public void onResume2() {

    }

}
