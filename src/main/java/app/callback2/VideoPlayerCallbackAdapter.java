/*
 * Empty implementation of thirteen player listener interfaces at once, so one object can be passed
 * wherever any of them is expected and only the needed callbacks overridden. Every void method
 * does nothing and no callback stores state. Query methods return fixed defaults: isPlaying2
 * returns true, getPlayerStatus returns 1, adjustPosition returns its argument, and every other
 * one returns false or null.
 */
package app.callback2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.model.VodLanguageModel;
import com.veldato.maiduidui.player.MddHlsInsertTsAdCallback;
import com.veldato.maiduidui.player.bean.MddHlsInsertTsAdBean;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;
import com.veldato.maiduidui.videoplayer.bean.EditorParam;
import com.veldato.maiduidui.videoplayer.bean.LiveNotifyItemModel;
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;
import com.veldato.maiduidui.videoplayer.bean.UploadCutVideoGifResultModel;
import com.veldato.maiduidui.videoplayer.bean.VodPatchModel;
import com.veldato.maiduidui.videoplayer.bean.VodRecommendModel;

import java.util.List;

public class VideoPlayerCallbackAdapter implements PlayerUiListener,
        EditorListener,
        DanmuListener,
        VodRecommendListener,
        BitrateSelectListener,
        PlayerStateListener,
        EpisodeClickListener,
        PatchListener,
        LiveNotifyListener,
        LoginStateProvider,
        MddHlsInsertTsAdCallback,
        BitrateOptionListener,
        ListenerProvider{
    /**
     * Defaults to true, so the player is reported as playing unless overridden.
     * PlayerEventAdapter.isActive defaults to false instead.
     */
    @Override
    public boolean isPlaying2() {
        return true;
    }

    /**
     * Returns false unless overridden, regardless of onDisplayModeChanged, which keeps nothing, so
     * a fullscreen switch is not reflected here by default.
     */
    @Override
    public boolean isFullscreen() {
        return false;
    }

    /**
     * Separate from onControllerShown and onControllerHidden; the two show/hide pairs do not call
     * each other.
     */
    public void onControlShow() {
    }

    public void onControlHide() {
    }

    @Override
    public String getExtraInfo() {
        return null;
    }

    @Override
    public void onDisplayModeChanged(boolean fullscreen, int orientation) {

    }

    @Override
    public void onPlayModeChanged(boolean isPlaying, int playMode) {

    }

    @Override
    public void onVolumeChanged(int volume) {

    }

    @Override
    public void onBrightnessChanged(int brightness) {

    }

    /**
     * Not linked to onStartPlay or onPlayerReady; each start hook is empty on its own, so
     * overriding one does not cover the others.
     */
    public void onPlayStart() {
    }

    public void onPlayEnd() {
    }

    public boolean onVideoGesture(MddVideoView video, float x, float y) {
        return false;
    }

    @Override
    public void onTitleChanged(String mainTitle, String subTitle) {

    }

    @Override
    public void onDescriptionChanged(String description, String detail) {

    }

    @Override
    public void onControllerShown() {

    }

    @Override
    public void onControllerHidden() {

    }

    @Override
    public void onBack() {

    }

    @Deprecated
    public void onDanmuRemove(DanmuModel successModel) {
    }

    @Override
    public void onOrientationChanged(int orientation) {

    }

    @Override
    public void onLoadingChanged(boolean loading) {

    }

    @Override
    public void onTipShow(String content, int displayType) {

    }

    @Override
    public void onErrorRetryClick() {

    }

    @Override
    public void onDownloadClick() {

    }

    @Override
    public void onMuteChanged(boolean isMuted) {

    }

    @Override
    public void onRateChanged(float rate, boolean repeat) {

    }

    @Override
    public void onQualityChanged(int quality) {

    }

    @Override
    public void onSubtitleShow() {

    }

    @Override
    public void onSubtitleHide() {

    }

    @Override
    public void onLockClick() {

    }

    @Override
    public void onSeekTo(int sec) {

    }

    @Override
    public void onReplayClick() {

    }

    @Override
    public void playNext() {

    }

    public void onFilterSelected(int type) {

    }

    public void onStickerSelected(int type) {

    }

    @Override
    public void onSpeedPanelToggle(boolean isSpeedPanelShow) {

    }

    @Override
    public void onDanmuToggle(int danmuState) {

    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public void onDanmuSend(DanmuModel model) {

    }

    @Override
    public void onDanmuReport(DanmuModel model) {

    }

    @Override
    public void onDanmuCopy(DanmuModel model) {

    }

    @Override
    public void onDanmuDelete(DanmuModel model) {

    }

    @Override
    public void onDanmuTop(DanmuModel model) {

    }

    @Override
    public void onDanmuLike(DanmuModel model) {

    }

    @Override
    public void onDanmuUpdate(DanmuModel model) {

    }

    @Override
    public void onDanmuAt(int dot, DanmuModel danmuModel) {

    }

    @Override
    public void onDanmuItemClick(DanmuModel danmuModel) {

    }

    /**
     * Stays false even after onDanmuToggle or onDanmuToggleClick, because no toggle state is kept;
     * to track it, a subclass overrides both the toggle and this query.
     */
    @Override
    public boolean isDanmuEnabled() {
        return false;
    }

    /**
     * Never intercepts: false for any view passed in.
     */
    @Override
    public boolean shouldInterceptTouch(View view) {
        return false;
    }

    @Override
    public void onRetry(int errorType) {

    }

    /**
     * Does not call onShareClick or onShare; each share hook is independent.
     */
    public void onShareClick2() {

    }

    public void onSpeedSelected(int selectedSpeed) {

    }

    @Override
    public void onSettingsClick() {

    }

    @Override
    public void onCaptionToggled(boolean isChecked) {

    }

    @Override
    public void onLanguageChanged(VodLanguageModel selectLanguageModel) {

    }

    @Override
    public void onPauseClick() {

    }

    @Override
    public void onStartPlay() {

    }

    /**
     * Separate from onPreviousClick; neither forwards to the other.
     */
    public void onPrevious() {

    }

    @Override
    public void onPreviousClick() {

    }

    @Override
    public void onNextClick() {

    }

    @Override
    public void onShare(String panelType) {

    }

    @Override
    public void onShareClick() {

    }

    @Override
    public void onFullscreenClick() {

    }

    @Override
    public void onProgressDrag(int progress) {

    }

    @Override
    public void onPreviewToggle(boolean isPreviewShow) {

    }

    @Override
    public void onLiveNotifyShow(LiveNotifyItemModel notifyItemModel) {

    }

    @Override
    public void onLiveNotifyClose(LiveNotifyItemModel notifyItemModel) {

    }

    @Override
    public void onLiveNotifyClick(LiveNotifyItemModel notifyItemModel) {

    }

    /**
     * False here and getLoginToken gives null, so by default the adapter reports no signed-in user
     * on both queries.
     */
    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public void onEditorOpen(EditorParam param) {

    }

    @Override
    public void onEditorClose(EditorParam param) {

    }

    @Override
    public void onCropRangeChanged(long startMs, long endMs) {

    }

    @Override
    public void onUploadFinished(EditorParam param, UploadCutVideoGifResultModel result) {

    }

    @Override
    public void onRecommendShow() {

    }

    @Override
    public void onRecommendHide() {

    }

    @Override
    public void onRecommendClose() {

    }

    @Override
    public void onRecommendLoaded(VodRecommendModel models) {

    }

    @Override
    public void onRecommendItemClick(int position, VodRecommendModel model) {

    }

    /**
     * This click, onBitrateSelected and onBitrateSwitch are three unconnected hooks; overriding
     * one does not trigger the others.
     */
    @Override
    public void onBitrateItemClick(int rate, MddBitrateModel model) {

    }

    public void onBitrateSelected(MddBitrateModel model, boolean isSelected) {

    }

    /**
     * Stays false even after onScreenCastChanged(true), since that hook keeps no state.
     */
    @Override
    public boolean isCasting() {
        return false;
    }

    public void onCloseClick() {

    }

    @Override
    public void onCastClick() {

    }

    public void onCollectClick() {

    }

    /**
     * One of several seek hooks alongside onSeekTo, onProgressSeek and onSeekComplete; none
     * forwards to another.
     */
    @Override
    public void onSeekAction(int seconds) {

    }

    @Override
    public void onProgressSeek(int seekProgress) {

    }

    @Override
    public void onBufferStart() {

    }

    @Override
    public void onBufferEnd() {

    }

    @Override
    public void onBufferProgress(int bufferPercent, int totalPercent) {

    }

    @Override
    public void onPatchClick(VodPatchModel model) {

    }

    @Override
    public void onPatchClose(VodPatchModel model) {

    }

    @Override
    public void onPatchShow(VodPatchModel model) {

    }

    @Override
    public void onPlayListItemClick(VideoEpisode episode) {

    }

    /**
     * False whether or not the seek gesture is released.
     */
    @Override
    public boolean onInterceptSeek(boolean isReleased) {
        return false;
    }

    /**
     * The default is null, not an empty list, so any reader of this result must handle null when
     * it is not overridden.
     */
    @Override
    public List<MddHlsInsertTsAdBean> onHlsInsertAdSegmentListCallback() {
        return null;
    }

    /**
     * Identity mapping: for example, 15000 comes back as 15000, so no offset is applied unless a
     * subclass adds one.
     */
    @Override
    public long adjustPosition(long pos) {
        return pos;
    }

    /**
     * Returns null, so no EpisodeListAdViewController is provided by default.
     */
    @Override
    public EpisodeListAdViewController getStateListener() {
        return null;
    }

    @Override
    public void onRegionChange(int width, int height, AdViewHost host) {

    }

    /**
     * The container, host and retry session are all nullable; this default ignores them, and an
     * override has to check each one before use.
     */
    @Override
    public void onAdContainerReady(int adArea, @Nullable FrameLayout container, @Nullable AdViewHost host, @Nullable IndexListener retrySession) {

    }

    @Override
    public void onPlaybackFinished() {

    }

    @Override
    public void onSeekComplete(int currentPosition) {

    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onPlayerReady() {

    }

    @Override
    public void onPlayStateChanged(boolean isPlaying) {

    }

    @Override
    public void onVideoPlayerLog(int level, String log) {

    }

    /**
     * False by default, independent of playNext, which is also empty.
     */
    @Override
    public boolean canShowNext() {
        return false;
    }

    /**
     * Fixed status 1, the only numeric default here apart from the pass-through in adjustPosition.
     */
    @Override
    public int getPlayerStatus() {
        return 1;
    }

    /**
     * False for every key code.
     */
    public boolean onKeyIntercept(int keyCode) {
        return false;
    }

    @Override
    public void onDanmuToggleClick() {
    }

    @Override
    public void onSaveClick() {
    }

    @Override
    public void onTextInput(String text) {
    }

    @Override
    public void onDanmuHide(DanmuModel danmuModel) {
    }

    /**
     * No token unless overridden.
     */
    @Override
    public String getLoginToken() {
        return null;
    }

    public void onPrepared() {
    }

    public void onBitrateSwitch(MddBitrateModel model, boolean changed) {
    }

    /**
     * No tip text unless overridden.
     */
    public String getGuideCopywriting() {
        return null;
    }

    public void onTryWatchTimeChanged(int type) {
    }

    public void onScreenCastChanged(boolean casting) {
    }

    public void onFinishRequested() {
    }

    public void onNavigateClick() {
    }

    /**
     * Clicks are not consumed by default.
     */
    public boolean handleViewClick(View view) {
        return false;
    }
}
