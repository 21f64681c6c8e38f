/*
 * Wraps an MddVodPlayer behind the AbstractMediaPlayer interface, so most calls forward to that
 * player with a null guard and a fallback value. start() records the URL, clears the per-playback
 * state, configures the player and, if auto-play is on, starts it. Player events then come back
 * through mddVodPlayListener: one event rebuilds the bitrate list from the track info, network
 * errors schedule delayed reloads through handler, and events are passed on to the inherited
 * callback except while a retry is pending. Bitrate changes take one of two paths:
 * setBitrateIndexImpl swaps the selected tracks and seeks, while setMddBitrateIndex hands a
 * seamless switch to MddSwitchStreamUtil, whose progress comes back through mddSwitchStreamCb.
 * bitrateItems, bitrateIndex, mddSwitchStreamUtil and netErrorRetryCount are shared by these
 * paths, and resetPlayData clears all of them together.
 */
package com.veldato.maiduidui.player;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.player.util.VodEventAnalysisHelper;
import com.veldato.maiduidui.player.widget.MddCloudVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.MediaInfo;
import tv.danmaku.ijk.media.player.bean.SelectCodecParam;
import tv.danmaku.ijk.media.player.listener.FFProxyLogCallback;
import tv.danmaku.ijk.media.player.listener.IMddSnapshotListener;
import tv.danmaku.ijk.media.player.listener.IjkAllNativeLogListener;
import tv.danmaku.ijk.media.player.listener.IjkM3U8RequestListener;
import tv.danmaku.ijk.media.player.listener.MddVodPlayListener;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

public class MddVodPlayerImpl extends AbstractMediaPlayer {
    public final String TAG = MddVodPlayerImpl.class.getSimpleName();
    /**
     * Player that nearly every method delegates to; most callers check it for null and return a
     * fallback such as 0, -1, false or null instead.
     */
    public MddVodPlayer vodPlayer;
    public Context context;
    /**
     * Lazily built cache of selectable bitrates; null means not built yet. It is cleared by
     * resetPlayData, initBitrateData and netErrorToReload, and refilled by getSupportedBitratesV2
     * or V3.
     */
    public List<MddBitrateItem> bitrateItems = null;
    /**
     * Index of the current bitrate item; -1 means unknown, in which case getBitrateIndex asks the
     * player for its default.
     */
    public int bitrateIndex = -1;
    /**
     * Set by start(); the first-frame branch of the listener subtracts it from the current time to
     * get the load duration in milliseconds.
     */
    public long startLoadTime = -1;
    public boolean isAutoPlay = true;
    /**
     * Number of retries already scheduled for the current URL; only resetPlayData sets it back to
     * 0, so a successful reload does not reset it.
     */
    public int netErrorRetryCount = 0;
    /**
     * With the value 3, the first three network errors of that kind each schedule a reload, and
     * the fourth is passed on to the callback.
     */
    public int maxRetryCount = 3;

    //秒
    public int retryWaitTime = 5;
    /**
     * what-code of the delayed reload message; resetPlayData removes it, so stop, destroy or a new
     * start cancels a pending retry.
     */
    public final int RETRY_LOAD_MSG = 339;

    /**
     * Helper for a seamless switch. It is non-null only between setMddBitrateIndex and that
     * switch's success, error or timeout, or until a seek or reset discards it.
     */
    public MddSwitchStreamUtil mddSwitchStreamUtil;

    /**
     * The listener is registered here and again in start(), so events reach this object even if
     * the player's listener was replaced in between.
     */
    public MddVodPlayerImpl(Context context) {
        this.context = context;
        vodPlayer = new MddVodPlayer(context);
        vodPlayer.setMddVodPlayListener(mddVodPlayListener);
    }

    /**
     * Kept so netErrorToReload can load the same URL again after a network error.
     */
    public String playUrl = null;
    /**
     * Stored speed that start() and the first-frame event apply again, so a rate set before
     * loading is not lost.
     */
    public float mSpeed = 1.0f;

    /**
     * Resets state before the new path is set, so bitrate data and any pending retry from the
     * previous URL do not leak into this one; it always returns 0.
     */
    @Override
    public int start(String url) throws IllegalStateException {
        startLoadTime = System.currentTimeMillis();
        playUrl = url;
        resetPlayData();
        if (vodPlayer != null) {
            vodPlayer.setSpeed(mSpeed);
            vodPlayer.setMddVodPlayListener(mddVodPlayListener);
            vodPlayer.setVideoPath(url);
            vodPlayer.setReadFrameOutTimeFormConfig();
            // With auto-play off, the path is set but playback waits for a later resume().
            if (isAutoPlay) {
                vodPlayer.start();
            }

        }
        return 0;
    }

    @Override
    public void stop() throws IllegalStateException {
        if (vodPlayer != null) {
            vodPlayer.stopPlayback();
        }
        resetPlayData();
    }

    @Override
    public int stopPlay(boolean isSync) {
        // Runs the local stop first so the player and state are cleared before the base class
        // handles the synchronous or asynchronous stop.
        stop();
        return super.stopPlay(isSync);
    }

    @Override
    public void pause() throws IllegalStateException {
        // An in-progress seamless switch helper is paused together with the player.
        if (mddSwitchStreamUtil != null) {
            mddSwitchStreamUtil.pause();
        }
        if (vodPlayer != null) {
            vodPlayer.pause();
        }
    }

    @Override
    public void resume() {
        if (mddSwitchStreamUtil != null) {
            mddSwitchStreamUtil.resume();
        }
        // Calls start only when the player is not already playing, so a repeated resume does not
        // restart playback.
        if (vodPlayer != null && !isPlaying()) {
            vodPlayer.start();
        }
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        // A seek during a seamless switch drops the helper and switches by tracks instead, landing
        // at the seek target. Example: a switch to item 2 and seekTo(30000) become
        // setBitrateIndexImpl(2, 30000), which seeks to 29999.
        if (mddSwitchStreamUtil != null && mddSwitchStreamUtil.isChangeBitrateLoading()) {
            int wantSwitchBitrateIndex = mddSwitchStreamUtil.wantSwitchBitrateIndex;
            mddSwitchStreamUtil.clear();
            mddSwitchStreamUtil = null;
            setBitrateIndexImpl(wantSwitchBitrateIndex, (int) msec);
            return;
        }
        if (vodPlayer != null) {
            vodPlayer.seekTo(msec);
        }
    }

    @Override
    public long getCurrentPosition() {
        if (vodPlayer != null) {
            return vodPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (vodPlayer != null) {
            return vodPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        if (vodPlayer != null) {
            return vodPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public void setDisplayer(MDDPlayerDisplayer displayer) {
        if (vodPlayer != null) {
            if (displayer != null) {
                vodPlayer.setVideoView((MddCloudVideoView) displayer);
            } else {
                vodPlayer.setVideoView(null);
            }
        }
    }

    @Override
    public void setAutoPlay(boolean isAutoPlay) {
        // Kept locally for start() and netErrorToReload, and pushed to the player as well.
        this.isAutoPlay = isAutoPlay;
        if (vodPlayer != null) {
            vodPlayer.setAutoPlay(isAutoPlay);
        }
    }

    @Override
    public void destroy() {
        if (vodPlayer != null) {
            vodPlayer.stopPlayback();
            vodPlayer.releaseWithoutStop();
            vodPlayer.destroy();
        }
        resetPlayData();
    }

    @Override
    public void prepareAsync() throws IllegalStateException {

    }

    @Override
    public boolean setBitrateIndex(int index, Map<String, String> headers) {
        return setBitrateIndex(index);
    }

    public MddVodPlayer getVodPlayer() {
        return vodPlayer;
    }

    @Override
    public boolean isLooping() {
        // Without a player, the base class value is returned.
        if (vodPlayer != null) {
            return vodPlayer.isLooping();
        }
        return super.isLooping();
    }

    @Override
    public void setLooping(boolean looping) {
        if (vodPlayer != null) {
            vodPlayer.setLooping(looping);
        }
    }

    @Override
    public void setRate(float rate) {
        // Saved in mSpeed so the next start() and the first-frame event apply it again.
        this.mSpeed = rate;
        if (vodPlayer != null) {
            vodPlayer.setSpeed(rate);
        }
    }

    @Override
    public void setMute(boolean mute) {
        if (vodPlayer != null) {
            vodPlayer.setMute(mute);
        }
    }

    @Override
    public void reset() {
        if (vodPlayer != null) {
            vodPlayer.releaseWithoutStop();
        }
    }

    @Override
    public void setOptions(MDDPlayerOptions options) {
        // The base class always stores the options; the player receives them only when they are an
        // MddVodPlayerConfig, and otherwise gets null.
        super.setOptions(options);
        if (vodPlayer == null)
            return;
        if (options != null && options instanceof MddVodPlayerConfig) {
            vodPlayer.setPlayerConfig((MddVodPlayerConfig) options);
        } else {
            vodPlayer.setPlayerConfig(null);
        }
    }

    @Override
    public void setRenderMode(int renderMode) {
        // The base class records any mode; only 0 and 1 change the player's aspect ratio, and
        // other values leave it as it is.
        super.setRenderMode(renderMode);
        if (vodPlayer == null)
            return;
        // 渲染模式0、1分别对应画面比例1、0
        if (renderMode == 0) {
            vodPlayer.changeAspectRatio(1);
        } else if (renderMode == 1) {
            vodPlayer.changeAspectRatio(0);
        }
    }

    @Override
    public void setStartTime(float startTime) {
        // Converts seconds to milliseconds, truncating: 1.5f becomes 1500.
        if (vodPlayer != null)
            vodPlayer.setStartTime((long) (startTime * 1000L));
    }

    private IjkTrackInfo[] getTrackInfo() {
        if (vodPlayer != null)
            return vodPlayer.getTrackInfo();
        return null;
    }

    /**
     * Puts the per-playback state back to empty: no bitrate list, index -1, no switch helper,
     * retry count 0 and no queued reload.
     */
    private void resetPlayData() {
        if (MddPlayerLog.isLog()) {
            new StringBuilder().append("resetPlayData ").append(bitrateItems);
        }
        bitrateItems = null;
        bitrateIndex = -1;

        if (mddSwitchStreamUtil != null) {
            mddSwitchStreamUtil.clear();
        }
        mddSwitchStreamUtil = null;
        netErrorRetryCount = 0;
        if (handler != null) {
            handler.removeMessages(RETRY_LOAD_MSG);
        }
    }

    @Override
    public List<MddBitrateItem> getSupportedBitrates() {
        return getSupportedBitratesV2();
    }

    /**
     * Builds one bitrate item per video track and pairs each with the next audio-like track after
     * it. Example: tracks [video, video, audio] give item 0 (video 0, audio 2) and item 1 (video
     * 1, audio 2). The result is cached until state is cleared; null is returned when there is no
     * track info.
     */
    public List<MddBitrateItem> getSupportedBitratesV2() {
        if (bitrateItems != null)
            return bitrateItems;
        IjkTrackInfo[] trackInfos = getTrackInfo();
        if (trackInfos == null || trackInfos.length <= 0) {
            return null;
        }

        bitrateItems = new ArrayList<>();
        int videoIndex = 0;
        MddBitrateItem bitrateItem;
        IjkTrackInfo vTrackInfo, orVTrackInfo;
        ITrackInfo orATrackInfo;
        for (int i = 0; i < trackInfos.length; i++) {
            orVTrackInfo = trackInfos[i];

            int itemAIndex = -1;
            // Tracks that are not video are skipped, so item.index counts video tracks only and
            // differs from the position in the track array.
            if (orVTrackInfo.getTrackType() == IjkTrackInfo.MEDIA_TRACK_TYPE_VIDEO) {
                itemAIndex = findNextAudioIndex(trackInfos, i);
                orATrackInfo = null;
                if (itemAIndex >= 0 && trackInfos.length > itemAIndex) {
                    orATrackInfo = trackInfos[itemAIndex];
                }
                // findNextAudioIndex accepts any type except video, timed text, subtitle and
                // metadata, so this check ensures the paired track really is audio; otherwise the
                // item gets audio index -1.
                if (orATrackInfo != null && orATrackInfo.getTrackType() == IjkTrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                    vTrackInfo = orVTrackInfo;
                } else {
                    vTrackInfo = orVTrackInfo;
                    itemAIndex = -1;
                }
                bitrateItem = MddBitrateItem.create(i, itemAIndex);

                bitrateItem.index = videoIndex;
                bitrateItem.width = vTrackInfo.getWidth();
                bitrateItem.height = vTrackInfo.getHeight();
                bitrateItem.bitrate = vTrackInfo.getBitrate();

                bitrateItems.add(bitrateItem);

                videoIndex++;
            }
        }
        return bitrateItems;
    }

    /**
     * Scans forward from skipIndex + 1 and returns the first track that is not video, timed text,
     * subtitle or metadata; returns -1 if there is none or the array is null or empty.
     */
    private int findNextAudioIndex(IjkTrackInfo[] trackInfos, int skipIndex) {
        if (trackInfos != null && trackInfos.length > 0) {
            for (int i = skipIndex + 1; i < trackInfos.length; i++) {
                if (trackInfos[i].getTrackType() != IjkTrackInfo.MEDIA_TRACK_TYPE_VIDEO
                        && trackInfos[i].getTrackType() != IjkTrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT
                        && trackInfos[i].getTrackType() != IjkTrackInfo.MEDIA_TRACK_TYPE_SUBTITLE
                        && trackInfos[i].getTrackType() != IjkTrackInfo.MEDIA_TRACK_TYPE_METADATA
                ) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Fills the same cache from the player's bitrate info instead of the track list, so whichever
     * of V2 or V3 runs first decides the cached contents.
     */
    public List<MddBitrateItem> getSupportedBitratesV3() {
        if (bitrateItems != null)
            return bitrateItems;
        bitrateItems = getBitrateInfo();
        return bitrateItems;
    }

    /**
     * Empty here; switchTimeOut calls it after clearing the switch helper, and a subclass can
     * override it.
     */
    public void mddStreamSwitchTimeOut(final int index) {

    }

    @Override
    public final boolean setBitrateIndex(int index) {
        // A lastSeekTime of -1 makes the switch resume from the current position.
        return setBitrateIndexImpl(index, -1);
    }

    /**
     * Needs both the wanted and the current index in bitrateItems and different from each other;
     * it returns false when bitrateIndex is still -1 or the list is empty. It deselects the
     * current video and audio tracks, selects the wanted audio and video tracks, and seeks so
     * playback continues. Example: at position 12000 it seeks to 11999.
     */
    public boolean setBitrateIndexImpl(int index, int lastSeekTime) {
        if (vodPlayer != null && bitrateItems != null && !bitrateItems.isEmpty()) {
            MddBitrateItem wantBi = null;

            MddBitrateItem nowBi = null;
            for (MddBitrateItem bi : bitrateItems) {
                if (bi.index == index) {
                    wantBi = bi;
                }

                if (bi.index == bitrateIndex) {
                    nowBi = bi;
                }
            }
            if (wantBi == null || nowBi == null) {
                return false;
            }
            if (wantBi == nowBi) {
                return false;
            }

            // Updated before the track calls, so getBitrateIndex already reports the new item
            // while the seek is in progress.
            bitrateIndex = index;

            int seekTime = lastSeekTime >= 0 ? lastSeekTime : vodPlayer.getCurrentPosition();
            vodPlayer.deselectTrack(nowBi.getVideoIndex());
            vodPlayer.deselectTrack(nowBi.getAudioIndex());

            vodPlayer.selectTrack(wantBi.getAudioIndex());
            vodPlayer.selectTrack(wantBi.getVideoIndex());

            vodPlayer.seekTo(seekTime - 1);

            return true;
        }
        return false;
    }


    @Override
    public int getBitrateIndex() {
        // Filled lazily from the player's default index; refreshBitrateArr is called only when the
        // player returns a real index.
        if (bitrateIndex == -1 && vodPlayer != null) {
            if (MddPlayerLog.isLog()) {
                String.format("getBitrateIndex %s %s", bitrateIndex, bitrateItems);
            }
            bitrateIndex = vodPlayer.getMddDefBitrateIndex();
            if (bitrateIndex != -1) {
                refreshBitrateArr();
            }
        }
        return bitrateIndex;
    }

    /**
     * 重新获取码率数据
     */
    public void initBitrateData() {
        // Rebuilds the list through getSupportedBitrates, then picks the current index. The
        // player's default index comes first; otherwise the item whose size matches the selected
        // video track is used.
        if (vodPlayer == null) {
            return;
        }
        if (MddPlayerLog.isLog()) {
            new StringBuilder().append("initBitrateData before ").append(bitrateItems);
        }
        bitrateItems = null;
        getSupportedBitrates();
        if (MddPlayerLog.isLog()) {
            String.format("initBitrateData after %s %s", vodPlayer.getMddDefBitrateIndex(), bitrateItems);
        }
        // No items means nothing to select, and bitrateIndex stays as it was.
        if (bitrateItems == null || bitrateItems.isEmpty()) {
            return;
        }

        IjkTrackInfo[] trackInfos = getTrackInfo();
        if (trackInfos == null || trackInfos.length <= 0) {
            bitrateIndex = 0;
            return;
        }

        if (vodPlayer.getMddDefBitrateIndex() != -1) {
            bitrateIndex = vodPlayer.getMddDefBitrateIndex();
        } else {
            // If the selected track is not a video track, width and height stay 0, and only a 0x0
            // item could match.
            int nowTrackIndex = vodPlayer.getSelectedTrack(IjkTrackInfo.MEDIA_TRACK_TYPE_VIDEO);
            int width = 0, height = 0;
            //当前选中轨道的宽高
            for (int i = 0; i < trackInfos.length; i++) {
                IjkTrackInfo tri = trackInfos[i];
                if (nowTrackIndex == i && tri.getTrackType() == IjkTrackInfo.MEDIA_TRACK_TYPE_VIDEO) {
                    width = tri.getWidth();
                    height = tri.getHeight();
                }
            }

            int tempBitrateIndex = 0;
            //根据流的宽高找到bitrateIndex
            for (int i = 0; i < bitrateItems.size(); i++) {
                MddBitrateItem item = bitrateItems.get(i);
                // Compares the shorter and the longer sides, so orientation does not matter: a
                // 1920x1080 track matches a 1080x1920 item. If nothing matches, index 0 is used.
                int itemw = Math.min(item.width, item.height);
                int itemh = Math.max(item.width, item.height);
                int streamw = Math.min(width, height);
                int streamh = Math.max(width, height);

                if (itemw == streamw && itemh == streamh) {
                    // Uses the list position as the index; for lists built by
                    // getSupportedBitratesV2 this equals item.index, because those are numbered 0,
                    // 1, 2 in order.
                    tempBitrateIndex = i;
                    break;
                }
            }
            bitrateIndex = tempBitrateIndex;
        }
    }

    public long getCurrentSeek() {
        if (vodPlayer == null)
            return 0;
        return vodPlayer.getCurrentSeek();
    }

    /**
     * Empty here; getBitrateIndex calls it after reading the default index, and a subclass can
     * override it.
     */
    public void refreshBitrateArr() {

    }


    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so
     * construction needs a thread with a Looper, and reloads run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only the reload message is handled; any other what-code is ignored.
            if (RETRY_LOAD_MSG == msg.what) {
                netErrorToReload();
            }
        }
    };

    /**
     * The message is dropped when there is no player or no native log listener set on it.
     */
    public void actionLog(String TAG, String message) {
        IjkAllNativeLogListener allNativeLogListener = (vodPlayer != null) ? vodPlayer.allNativeLogListener : null;
        if (allNativeLogListener != null) {
            allNativeLogListener.actionLog(TAG, message);
        }
    }

    /*****************************一些接口的对外透传***************************************/

    public VodEventAnalysisHelper getEventAnalysisHelper() {
        if (vodPlayer == null)
            return null;
        return vodPlayer.getEventAnalysisHelper();
    }

    public void refreshBufferCount() {
        if (vodPlayer != null)
            vodPlayer.refreshBufferCount();
    }

    /**
     * 获取当前播放中的视频资源剩余可播放的时间
     *
     * @return long
     */

    public long getVideoCachedDuration() {
        // Returns -1 when there is no player.
        if (vodPlayer != null)
            return vodPlayer.getVideoCachedDuration();
        return -1;
    }

    /**
     * 获取当前播放中的音频资源剩余可播放的时间
     *
     * @return long
     */

    public long getAudioCachedDuration() {
        if (vodPlayer != null)
            return vodPlayer.getAudioCachedDuration();
        return -1;
    }

    /**
     * 获取目前为止收到的数据量
     */

    public long getTrafficStatisticByteCount() {
        if (vodPlayer != null)
            return vodPlayer.getTrafficStatisticByteCount();
        return -1;
    }

    /**
     * 获取总共的广告播放时长
     */

    public long getAdTotalDuration() {
        if (vodPlayer != null)
            return vodPlayer.getAdTotalDuration();
        return -1;
    }

    /**
     * 获取广告的开头时间
     *
     * @param index 第index条广告
     */

    public long getMddFirstAdTsInsertTime(int index) {
        // Returns -1 when there is no player; index selects which inserted ad to ask about.
        if (vodPlayer == null)
            return -1;
        return vodPlayer.getMddFirstAdTsInsertTime(index);
    }

    /**
     * 插入广告后的真实流量
     */
    public long getExpendStatisticByteCount() {
        if (vodPlayer == null)
            return -1;
        return vodPlayer.getExpendStatisticByteCount();
    }

    /**
     * 是否插入了广告
     */
    public boolean isAddMddTsAd() {
        if (vodPlayer == null)
            return false;
        return vodPlayer.isAddMddTsAd();
    }


    /**
     * 是否使用mediacodec加速
     */
    public boolean isUseMediaCodec() {
        if (vodPlayer != null)
            return vodPlayer.isUseMediaCodec();
        return false;
    }

    public void switchRenderView(int type) {
        if (vodPlayer != null)
            vodPlayer.switchRenderView(type);
    }

    public int getCurrentRenderViewType() {
        if (vodPlayer != null)
            return vodPlayer.getCurrentRenderViewType();
        return -1;
    }

    public int toggleAspectRatio() {
        if (vodPlayer != null)
            return vodPlayer.toggleAspectRatio();
        return -1;
    }

    public void removeRenderView() {
        if (vodPlayer != null)
            vodPlayer.removeRenderView();
    }

    /**
     * 获取读到的最后一个包的时间
     */

    public long getLastReadPacketTime() {
        // Returns 0 when there is no player.
        if (vodPlayer == null)
            return 0;
        return vodPlayer.getLastReadPacketTime();
    }

    /**
     * 根据异常获取是否是访问IO失败
     */
    public int getIsReadOutTime() {
        if (vodPlayer != null)
            return vodPlayer.getIsReadOutTime();
        return -1;
    }

    /**
     * 针对hls的广告，获取当前播放到的位置的广告的开始标记
     */

    public int getCurrentPtsAdTag() {
        if (vodPlayer != null)
            return vodPlayer.getCurrentPtsAdTag();
        return -1;
    }

    public long getBufferQueueCloseCount() {
        if (vodPlayer != null)
            return vodPlayer.getBufferQueueCloseCount();
        return 0;
    }

    public long getBufferSwitchShutdownCount() {
        if (vodPlayer != null)
            return vodPlayer.getBufferSwitchShutdownCount();
        return 0;
    }

    public long getBufferCbLastTime() {
        if (vodPlayer != null)
            return vodPlayer.getBufferCbLastTime();
        return 0;
    }

    /**
     * 获取暂停 开始 切流 的当前位置
     */
    public long getBufferPosition() {
        if (vodPlayer != null)
            return vodPlayer.getBufferPosition();
        return 0;
    }

    public float getCurrentMddSourcePts() {
        if (vodPlayer == null)
            return -1;
        return vodPlayer.getCurrentMddSourcePts();
    }

    /**
     * 是否把辅助信息回调上去
     *
     * @param enable 是否使能
     */
    public void enableVolumeFilter(int enable) {
        if (vodPlayer != null)
            vodPlayer.enableVolumeFilter(enable);
    }

    /**
     * 请求强制刷新下一帧
     */
    public void forceRefreshNextVideoFrame() {
        if (vodPlayer != null)
            vodPlayer.forceRefreshNextVideoFrame();
    }

    /**
     * 清理码率切换过程数据
     */
    public void clearSwitchStreamUtil() {
        // Discards the seamless switch helper; bitrateIndex is left as it is.
        if (mddSwitchStreamUtil != null) {
            mddSwitchStreamUtil.clear();
            mddSwitchStreamUtil = null;
        }
    }

    /**
     * Loads the saved URL again. It clears only the bitrate data, so the list is rebuilt on the
     * next first-frame event, and it keeps netErrorRetryCount so retries add up. It does nothing
     * if no URL was started.
     */
    private void netErrorToReload() {
        bitrateItems = null;
        bitrateIndex = -1;
        // An empty or null playUrl means start() was never called, so there is nothing to load
        // again.
        if (!TextUtils.isEmpty(playUrl) && vodPlayer != null) {
            vodPlayer.setVideoPath(playUrl);
            if (isAutoPlay) {
                vodPlayer.start();
            }
        }
    }

    /**
     * Central event hook: it updates local state for some events, routes switch events to the
     * helper, and forwards the rest to the callback.
     */
    public final MddVodPlayListener mddVodPlayListener = new MddVodPlayListener() {
        @Override
        public void onPlayEvent(IMediaPlayer mp, int event, final Bundle bundle) {
            // Logs the time since start() as first-frame load time, applies the stored speed
            // again, and rebuilds the bitrate list and index now that tracks are known.
            if (event == 2013) {
                long firstFrameTime = System.currentTimeMillis() - startLoadTime;
                if (MddPlayerLog.isLog()) {
                    new StringBuilder().append("mdd 首帧加载耗时: ").append(firstFrameTime);
                }

                setRate(mSpeed);
                initBitrateData();
            } else if (event == 40001) {
                // Both of these events go to the renderFrameCallBack hook, which is empty here.
                renderFrameCallBack(event, bundle);
            } else if (event == 40002) {
                renderFrameCallBack(event, bundle);
            } else if (event == -2301) {
                // 重试未用完时不向外回调
                if (!onNetError(event)) {
                    return;
                }
            } else if (event == -2303) {
                // onNetError returns true for every event except -2301, so this event always
                // continues to the callback.
                if (!onNetError(event)) {
                    return;
                }
            } else if (event == 2019) {
                // seekCompletedCallBack is an empty hook that a subclass can override.
                seekCompletedCallBack();
            }

            // Switch events reach the helper only while a switch is loading; they still go on to
            // the callback below.
            if (MddSwitchStreamUtil.isMddSwitchStreamEvent(event)) {
                if (mddSwitchStreamUtil != null && mddSwitchStreamUtil.isChangeBitrateLoading()) {
                    mddSwitchStreamUtil.handleMddSwitchStream(mp, event, bundle);
                }
            }

            // Every event reaches the callback except -2301 errors that triggered a retry.
            if (callback != null) {
                callback.onPlayEvent(event, bundle);
            }
        }

        @Override
        public void onNetStatus(IMediaPlayer mp, Bundle bundle) {
            if (callback != null) {
                callback.onNetStatus(bundle);
            }
        }

        /**
         * 返回true表示重试次数已用完
         * @param event
         */
        private boolean onNetError(int event) {
            // Example with maxRetryCount 3 and retryWaitTime 5: each of the first three errors
            // raises the count, sends event 2103 to the callback, queues a reload after 5000 ms
            // and returns false; the fourth returns true so the error is passed on. Removing the
            // old message first keeps at most one reload queued.
            if (event == -2301) {
                if (netErrorRetryCount >= maxRetryCount) {
                    return true;
                }
                netErrorRetryCount++;
                if (callback != null) {
                    callback.onPlayEvent(2103, null);
                }
                if (handler != null) {
                    handler.removeMessages(RETRY_LOAD_MSG);
                    handler.sendEmptyMessageDelayed(RETRY_LOAD_MSG, retryWaitTime * 1000);
                }
                return false;
            }
            return true;
        }
    };

    public void renderFrameCallBack(int event, Bundle bundle) {

    }

    public void seekCompletedCallBack() {

    }

    /*****************************码率切换功能***************************************/
    private final MddSwitchStreamUtil.MddSwitchStreamCb mddSwitchStreamCb = new MddSwitchStreamUtil.MddSwitchStreamCb() {
        // Each callback turns a helper stage into a callback event with EVT_PARAM1 set to the
        // index: begin sends 20000, prepared 2115, success 2015 and error -20000, and all but
        // begin also add the helper's wait time as EVT_PARAM2. The events are sent only if the
        // helper and callback still exist.
        @Override
        public void switchBegin(int index) {

            if (mddSwitchStreamUtil != null && callback != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("EVT_PARAM1", index);
                callback.onPlayEvent(20000, bundle);
            }
        }

        @Override
        public void switchPrepared(int index) {
            if (mddSwitchStreamUtil != null && callback != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("EVT_PARAM1", index);
                bundle.putLong("EVT_PARAM2", mddSwitchStreamUtil.getWaitTimeNow());
                callback.onPlayEvent(2115, bundle);
            }
        }

        @Override
        public void switchSuccess(int index) {
            // bitrateIndex changes only here for a seamless switch, and it is set before the
            // helper is cleared.
            bitrateIndex = index;
            if (mddSwitchStreamUtil != null && callback != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("EVT_PARAM1", index);
                bundle.putLong("EVT_PARAM2", mddSwitchStreamUtil.getWaitTimeNow());
                callback.onPlayEvent(2015, bundle);
            }

            clearSwitchStreamUtil();
        }

        @Override
        public void switchError(int index) {
            if (mddSwitchStreamUtil != null && callback != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("EVT_PARAM1", index);
                bundle.putLong("EVT_PARAM2", mddSwitchStreamUtil.getWaitTimeNow());
                callback.onPlayEvent(-20000, bundle);
            }

            // After a failed seamless switch, the helper is cleared and a track-based switch to
            // the same index is tried.
            clearSwitchStreamUtil();
            setBitrateIndex(index);
        }

        @Override
        public void switchTimeOut(int index) {

            // Sends no event; it clears the helper and leaves any handling to the
            // mddStreamSwitchTimeOut hook.
            clearSwitchStreamUtil();
            mddStreamSwitchTimeOut(index);
        }
    };

    /**
     * 无缝切换功能
     *
     * @param index   码率索引
     * @param headers http请求头(暂时无用)
     * @return True 开始切换 False 切换请求被忽略
     */
    public boolean setMddBitrateIndex(int index, Map<String, String> headers) {
        //如果在无缝切换中，免另一次切换重复调用
        if (mddSwitchStreamUtil != null && mddSwitchStreamUtil.isChangeBitrateLoading()) {
            return false;
        }
        // Needs a player and a built bitrate list; otherwise the request is ignored.
        if (vodPlayer == null || bitrateItems == null || bitrateItems.isEmpty()) {
            return false;
        }
        MddBitrateItem wantBi = null;
        MddBitrateItem nowBi = null;

        // Same lookup as setBitrateIndexImpl: both indices must exist in the list and be
        // different.
        for (MddBitrateItem bi : bitrateItems) {
            if (bi.index == index) {
                wantBi = bi;
            }
            if (bi.index == bitrateIndex) {
                nowBi = bi;
            }
        }
        if (wantBi == null || nowBi == null) {
            return false;
        }
        if (wantBi == nowBi) {
            return false;
        }

        //准备好SwitchStreamUtil
        if (mddSwitchStreamUtil != null) {
            mddSwitchStreamUtil.clear();
            mddSwitchStreamUtil = null;
        }

        // The timeout is 20000 ms unless the options are an MddVodPlayerConfig, which gives its
        // own value.
        int timeoutValue = 20000;
        if (getOptions() != null && getOptions() instanceof MddVodPlayerConfig) {
            timeoutValue = ((MddVodPlayerConfig) getOptions()).getHlsMddSwitchTimeoutMs();
        }

        // The helper is created before the player is asked to switch, and dropped again if the
        // player refuses.
        mddSwitchStreamUtil = new MddSwitchStreamUtil(mddSwitchStreamCb, timeoutValue);

        boolean rs = vodPlayer.setSmoothStreamIndex(index);
        if (rs) {
            mddSwitchStreamUtil.startSwitch(index);
        } else {
            mddSwitchStreamUtil.clear();
            mddSwitchStreamUtil = null;
        }
        // The log line is written for both outcomes, with rs showing whether the switch began.
        actionLog(TAG, String.format("mddStreamSwitch[无缝切换] start index=%s  rs=%s", index, rs));
        return rs;
    }

    /**
     * 是否是在码率切换中
     *
     * @return True 是 False 否
     */
    public boolean isChangeBitrateLoading() {
        // True only while a helper exists and its loading flag is set.
        return mddSwitchStreamUtil != null && mddSwitchStreamUtil.isChangeBitrateLoading;
    }

    /**
     * 配置插入广告的起始播放时间
     */

    public void setEnableInsertAdStartTime(boolean enable) {
        if (vodPlayer == null)
            return;
        vodPlayer.setEnableInsertAdStartTime(enable);
    }

    /**
     * 设置当缓冲区不足多少百分比时需要进行切流请求队列关闭
     *
     * @param percent 队列关闭百分比
     */
    public void setBufferCheckPercent(int percent) {
        if (vodPlayer != null)
            vodPlayer.setBufferCheckPercent(percent);
    }


    /**
     * 设置是否启用针对hls的切流机制功能
     *
     * @param enable true 启用，false 禁用
     */

    public void setBufferControlEnable(boolean enable) {
        if (vodPlayer != null)
            vodPlayer.setBufferControlEnable(enable);

    }

    /**
     * 设置http请求时是否上传日志到服务端
     *
     * @param isDisable 是否禁用上传
     */

    public void setHlsHttpLogDisable(int isDisable) {
        if (vodPlayer != null)
            vodPlayer.setHlsHttpLogDisable(isDisable);
    }
    /**
     * 设置本地dns解析的ip缓存
     *
     * @param localPlayerId 本地播放器的id
     * @param domain     被缓存的域名
     * @param ip         对应域名的ip
     * @param port       端口
     * @param outTime    设置是否缓存的有效时间长度
     * @return 设置结果
     */

    public int setDomainDnsCache(int localPlayerId, String domain, String ip, int port, int outTime) {
        // A static call on MddVodPlayer, not on this instance's player; the result is logged
        // through actionLog, which needs this player's native log listener.
        int rs = MddVodPlayer.setDomainDnsCache(localPlayerId, domain, ip, port, outTime);
        actionLog(TAG, String.format("setDomainDnsCache init=%s , domain=%s , ip=%s , port=%s outTime=%s , rs=%s", localPlayerId, domain, ip, port, outTime, rs));
        return rs;
    }

    /**
     * 删除内部本地dns解析的ip缓存
     *
     * @param domain     被缓存的域名
     * @param port       端口
     */

    public int removeDomainDnsCache(String domain, int port) {
        int rs = MddVodPlayer.removeDomainDnsCache(domain, port);
        actionLog(TAG, String.format("removeDomainDnsCache domain=%s , port=%s , rs=%s", domain, port, rs));
        return rs;
    }

    /**
     * Static pass-through; it works without an instance or a player.
     */
    public static boolean setFFLogProxyLogEnable(boolean enable) {
        return MddVodPlayer.setFFLogProxyLogEnable(enable);
    }

    public static void setFfProxyLogCallback(FFProxyLogCallback callback) {
        MddVodPlayer.setFfProxyLogCallback(callback);
    }

    public static int removeAllDnsCache() {
        return MddVodPlayer.removeAllDnsCache();
    }

    public void setMaxBufferTime(int maxBufferTime) {
        if (vodPlayer != null)
            vodPlayer.setMaxBufferTime(maxBufferTime);
    }

    /**
     * 设置是否开启精确seek
     *
     * @param enable true 开启 false 关闭
     */

    public void setEnableAccurateSeek(boolean enable) {
        // The player takes an int flag, so true becomes 1 and false becomes 0.
        if (vodPlayer != null)
            vodPlayer.setEnableAccurateSeek(enable ? 1 : 0);
    }

    public boolean isEnableAccurateSeek() {
        // Reads the flag from the player's config; false when there is no player or no config.
        if (vodPlayer != null && vodPlayer.getConfig() != null)
            return vodPlayer.getConfig().isEnableAccurateSeek();
        return false;
    }

    /**
     * 设置当读取frame包时超时的定义时间
     *
     * @param time 单位毫秒
     */
    public void setReadFrameOutTime(long time) {
        if (vodPlayer != null)
            vodPlayer.setReadFrameOutTime(time);
    }

    /**
     * 设置播放器的渲染模式
     *
     * @param renderMode 渲染模式
     */

    public boolean setRenderType(int renderMode) {

        // Returns false only when there is no player; otherwise the mode is forwarded and true is
        // returned.
        if (vodPlayer == null)
            return false;
        vodPlayer.setRenderType(renderMode);
        return true;
    }

    /**
     * 设置vod播放器的渲染对象是否需要自己释放
     *
     * @param autoRelease true 内部释放渲染线程  false 外部线程显示释放
     */
    public void setUseTextureRelease(boolean autoRelease) {
        if (vodPlayer == null)
            return;
        vodPlayer.setUseTextureRelease(autoRelease);
    }

    public void setSeekMaxDeviation(int deviationMs) {
        if (vodPlayer != null)
            vodPlayer.setSeekMaxDeviation(deviationMs);
    }

    public void setEnableSeekAtFirstAd(boolean seekAtFirstAd) {
        if (vodPlayer == null)
            return;
        vodPlayer.setEnableSeekAtFirstAd(seekAtFirstAd);
    }

    public void setLimitMinBufferDurationMs(long ms) {
        if (vodPlayer != null)
            vodPlayer.setLimitMinBufferDurationMs(ms);
    }

    public void setHlsInsertTsAdCallback(MddHlsInsertTsAdCallback callback) {
        if (vodPlayer == null)
            return;
        vodPlayer.setHlsInsertTsAdCallback(callback);
    }

    public void setMddTcpReadPerSecByteLimitCallback(
            MddTcpReadPerSecByteLimitCallback callback) {
        if (vodPlayer != null)
            vodPlayer.setMddTcpReadPerSecByteLimitCallback(callback);
    }

    public long getTcpSpeed() {
        if (vodPlayer == null)
            return 0;
        return vodPlayer.getTcpSpeed();
    }

    public SelectCodecParam getSelectCodecParam() {
        if (vodPlayer != null)
            return vodPlayer.getSelectCodecParam();
        return null;
    }

    public long getNativeMediaPlayer() {
        if (vodPlayer != null)
            return vodPlayer.getNativeMediaPlayer();
        return 0;
    }

    /*
     * 截图功能
     * */
    @Override
    public void snapshot(IMddSnapshotListener listener) {
        // A null listener is ignored, so no snapshot is requested.
        if (vodPlayer != null && listener != null)
            vodPlayer.snapshot(listener);
    }

    /*
     * 播放器进行缓冲间隔时长限制的控制
     * */

    public void setMaxFrameDuration(double maxFrameDuration) {
        if (vodPlayer != null)
            vodPlayer.setMaxFrameDuration(maxFrameDuration);
    }

    public void setIjkM3U8HttpListener(IjkM3U8RequestListener listener) {
        if (vodPlayer != null)
            vodPlayer.setIjkM3U8HttpListener(listener);
    }
    public void setAllNativeLogListener(IjkAllNativeLogListener listener) {
        if (vodPlayer != null)
            vodPlayer.setAllNativeLogListener(listener);
    }
    public void setMddVideoColorSpaceRecCallback(
            MddVideoColorSpaceRecCallback callback) {
        if (vodPlayer != null)
            vodPlayer.setMddVideoColorSpaceRecCallback(callback);
    }
    /**
     * 获取此媒体对应的宽高，码率等基础信息
     */

    public MediaInfo getMediaInfo() {
        // Returns null when there is no player.
        if (vodPlayer == null)
            return null;
        return vodPlayer.getMediaInfo();
    }

    public List<MddBitrateItem> getBitrateInfo() {
        // Source list for getSupportedBitratesV3; null when there is no player.
        if (vodPlayer != null)
            return vodPlayer.getBitrateInfo();
        return null;
    }
}
