/*
 * Implements thirteen listener and provider interfaces in one class, so one object can be handed
 * over wherever controller, editor, danmu, recommendation, bitrate, list, patch, live-notify,
 * token, HLS ad, option-view or config callbacks are expected. The class has no fields, and every
 * void method, including the public commands such as selectBitrate and resetPlayer, has an empty
 * body, so no call affects any later one. Queries return fixed answers: mostly false; null for the
 * token, the config and the HLS ad list; 1 for play mode; the input for adjustTime; and true for
 * isPlayerReady.
 */
package app.player3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.model.VodLanguageModel;
import com.veldato.maiduidui.player.MddHlsInsertTsAdCallback;
import com.veldato.maiduidui.player.MddVodPlayerConfig;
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

public class VodPlayerController
        implements VideoControllerListener, EditorListener, DanmuListener, RecommendListener,
        BitrateSelectListener, ListActionListener, PlayListItemListener, PatchListener,
        LiveNotifyListener, TokenProvider, MddHlsInsertTsAdCallback, VideoOptionViewListener, PlayerConfigProvider {

    @Override
    public void setCloseSetting() {

    }

    @Override
    public boolean isMuted() {
        // Returns false even after onMuteChanged(true), because onMuteChanged stores nothing.
        return false;
    }

    @Override
    public void onMuteChanged(boolean isMute) {

    }

    @Override
    public void onHalfScreen() {

    }

    @Override
    public boolean isFullScreen() {
        // Returns false even after onRotateScreen, since that method keeps no state.
        return false;
    }

    @Override
    public void onPlayStateChanged(boolean failed, int childCode) {

    }

    @Override
    public void onFavoriteClick() {

    }

    /**
     * Overrides an inherited method that supplies a list of MddHlsInsertTsAdBean.
     */
    @Override
    public List<MddHlsInsertTsAdBean> onHlsInsertAdSegmentListCallback() {
        // Returns null rather than an empty list, so a caller has to check for null before
        // iterating.
        return null;
    }

    @Override
    public boolean isLogin() {
        // This one method answers isLogin for VideoControllerListener, DanmuListener and
        // TokenProvider alike, so all three report logged out.
        return false;
    }

    @Override
    public boolean isPlayerReady() {
        // Returns true, unlike the other boolean queries here and unlike
        // EmptyVideoControllerListener; it reports ready even before onPrepared, which records
        // nothing anyway.
        return true;
    }

    @Override
    public boolean isPictureInPicture() {
        return false;
    }

    @Override
    public boolean onInterceptTouch(View v) {
        // Returns false for any view, null included, because the argument is never read.
        return false;
    }

    @Override
    public void onCastClick() {

    }

    @Override
    public void onPrevClick() {

    }

    @Override
    public void onReplay() {

    }

    @Override
    public void setSoundEnabled(boolean enableSound) {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public boolean isPlaying2() {
        // Returns false even between onVideoStart and onPause2, since no play state is tracked.
        return false;
    }

    @Override
    public void onBufferChanged(int buff) {

    }

    @Override
    public void onQualitySelected(int current) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onMenuClick() {

    }

    @Override
    public void onDanmuSend(DanmuModel danmuModel) {

    }

    @Override
    public void setDanmuVisible(boolean z) {

    }

    @Override
    public void onPause2() {

    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onLockClick() {

    }

    @Override
    public void onSpeedChanged(int isSpeed) {

    }

    @Override
    public int getPlayMode() {
        // Returns a fixed 1, the same as EmptyVideoControllerListener, whatever was called before.
        return 1;
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onMessage(int code, String msg) {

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

    /**
     * The seek position is dropped; the class holds no player to forward it to.
     */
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
    public void onBrightnessChanged(float brightness, boolean playFlag) {

    }

    @Override
    public long adjustTime(long currentPosition) {
        // Passes the position through: 30000 in gives 30000 out, so the value is never shifted.
        return currentPosition;
    }

    @Override
    public boolean shouldInterceptBack(boolean overlay) {
        // Returns false for both flag values, the opposite of EmptyVideoControllerListener's true,
        // so switching between the two defaults flips this answer.
        return false;
    }

    @Override
    public void onAdSkip() {

    }

    @Override
    public void setLocked(boolean z) {

    }

    @Override
    public void onTimeChanged(int current) {

    }

    @Override
    public void onResume2() {

    }

    @Override
    public void onBack() {

    }

    /**
     * The position is ignored, so an out-of-range position raises no error here.
     */
    @Override
    public void onDanmuInserted(int pos, DanmuModel danmuModel) {

    }

    @Override
    public void onStepChanged(int step) {

    }

    @Override
    public void onFrameSelected(int frameIndex) {

    }

    @Override
    public void onNotifyShown(LiveNotifyItemModel notifyItemModel) {

    }

    @Override
    public void onNotifyDismiss(LiveNotifyItemModel notifyItemModel) {

    }

    @Override
    public void onPatchClose(VodPatchModel patchModel) {

    }

    @Override
    public void onDanmuAdded(DanmuModel danmuModel) {

    }

    @Override
    public void onTextChanged(String text) {

    }

    @Override
    public void onNotifyClick(LiveNotifyItemModel notifyItemModel) {

    }

    @Override
    public void onDanmuDeleted(DanmuModel danmuModel) {

    }

    @Override
    public void onDanmuUpdated(DanmuModel danmuModel) {

    }

    @Override
    public void onPlayListItemClick(VideoEpisode episode) {

    }

    @Override
    public void onSaveFlagChanged(boolean flag) {

    }

    @Override
    public void onRecommendRefresh() {

    }

    @Override
    public void onRecommendClose() {

    }

    @Override
    public void onRecommendClick(int pos, VodRecommendModel recommendModel) {

    }

    /**
     * The clicked bitrate is dropped, and selectBitrate below is also empty, so neither path
     * changes the bitrate.
     */
    @Override
    public void onBitrateItemClick(int position, MddBitrateModel bitrateModel) {

    }

    @Override
    public void onDanmuShown(DanmuModel danmuModel) {

    }

    @Override
    public void onPatchUpdate(VodPatchModel patchModel) {

    }

    @Override
    public void onItemToggle(boolean checked, int pos) {

    }

    @Override
    public void onDanmuHidden(DanmuModel danmuModel) {

    }

    @Override
    public void onDanmuPinned(DanmuModel danmuModel) {

    }

    @Override
    public void onDanmuTapped(DanmuModel danmuModel) {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRecommendShow() {

    }

    @Override
    public void onEditStart(EditorParam editorParam) {

    }

    @Override
    public void onEditCancel() {

    }

    @Override
    public void onClear() {

    }

    @Override
    public void onPatchShow(VodPatchModel patchModel) {

    }

    @Override
    public void onRecommendLoaded(VodRecommendModel recommendModel) {

    }

    @Override
    public void onItemMoved(int fromPos, int toPos) {

    }

    @Override
    public void onEditSave(EditorParam editorParam) {

    }

    @Override
    public void onShareSuccess(String url, String shareType) {

    }

    @Override
    public void onShareFailed(String error, String shareType) {

    }

    @Override
    public void onGifUploaded(EditorParam param, UploadCutVideoGifResultModel resultModel) {

    }

    /**
     * Implements the deprecated ListActionListener method; the class must still declare it because
     * the interface still has it.
     */
    @Override
    public void onCheckedChanged2(boolean checked) {

    }

    @Override
    public void onIndexChanged(int pos) {

    }

    /**
     * Returns a null token, matching isLogin's false; a caller must handle null.
     */
    @Override
    public String getAccessToken() {
        return null;
    }

    /**
     * Start and end are neither compared nor stored, so a start value later than the end passes
     * without complaint.
     */
    @Override
    public void onRangeChanged(long start, long end) {

    }

    @Override
    public MddVodPlayerConfig getConfig() {
        // Returns a null config, so a PlayerConfigProvider caller gets no MddVodPlayerConfig from
        // this class and must handle null.
        return null;
    }

    /**
     * Public command outside the interfaces; the body is empty, so neither the bitrate nor the
     * needSave flag has any effect.
     */
    public void selectBitrate(MddBitrateModel bitrate, boolean needSave) {
    }

    public void clearCache() {
    }

    public void reloadPatch() {
    }

    /**
     * Empty, and the class holds no player reference, so a reset request changes nothing.
     */
    public void resetPlayer() {
    }

    public void resetLayout() {
    }

    /**
     * Accepts any int, negative values included, and ignores it.
     */
    public void setVolumeLevel(int volume) {
    }

    public void setSpeedLimit(int speedLimit) {
    }

    public void setCurrentIndex(int index) {
    }

    /**
     * Marked deprecated and empty, so calling it removes no danmu model.
     */
    @Deprecated
    public void removeDanmu(DanmuModel danmuModel) {
    }

    public void hideAll() {
    }

    /**
     * Empty, so repeated calls behave the same: nothing is held and nothing is released.
     */
    public void releaseSurface() {
    }

    /**
     * Returns false for every type, so no ad type qualifies under this class.
     */
    public boolean canShowAd(int type) {
        return false;
    }

    /**
     * Returns false for any view and coordinates; the MddVideoView passed in is never read.
     */
    public boolean shouldHandleZoom(MddVideoView mVideoView, float x, float y) {
        return false;
    }

    /**
     * Overrides an inherited method; type, index and host are all ignored, so nothing is shown.
     */
    @Override
    public void showAdOverlay(int type, int index, PlayerViewHost videoHost) {
    }

    /**
     * Each of the three nullable arguments may be null, because none of them is dereferenced.
     */
    @Override
    public void attachAdView(int type, @Nullable FrameLayout adWrapper, @Nullable PlayerViewHost videoHost, @Nullable AdContainer adHooks) {


    }
}
