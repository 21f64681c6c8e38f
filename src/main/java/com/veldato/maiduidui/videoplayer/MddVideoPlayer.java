/*
 * Wraps one underlying media player (a V4 Vod implementation in cloud mode, otherwise a default
 * player picked in the constructor) and turns its events into an integer state, progress values
 * and statistics for a PlayerCallback. openSource prepares each start. It resets counters, routes
 * the URL through the PCDN manager, an optional HTTP DNS step and an optional local proxy, then
 * sets headers and buffer limits and starts the player. Player events come back through
 * onPlayEvent, which moves the state, fills timing fields and feeds the analysis helpers. Most
 * other methods forward to the player only when it is an MddVodPlayerImpl, and return -1, 0, false
 * or null otherwise; after release drops the player and options, most calls do nothing.
 */
package com.veldato.maiduidui.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.playback.AdTimer;
import app.playback.DurationHelper;
import playback.NetworkUtils;
import playback.VodErrorLogHelper;
import app.playback.PlayStatsMonitor;
import app.playback.PlaybackClock;
import app.playback.PlaybackStats;
import app.playback.VideoViewConfig;
import app.playback.VodNetAnalysisHelper;

import com.zennerel.util.SignUtil;
import com.veldato.maiduidui.core.modules.pcdn.PcdnManager;
import com.veldato.maiduidui.core.modules.pcdn.PcdnModelCache;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.player.AbstractMediaPlayer;
import com.veldato.maiduidui.player.MDDPlayerDisplayer;
import com.veldato.maiduidui.player.MDDPlayerOptions;
import com.veldato.maiduidui.player.MDDPlayerPlaybackCallback;
import com.veldato.maiduidui.player.MddBitrateItem;
import com.veldato.maiduidui.player.MddHlsInsertTsAdCallback;
import com.veldato.maiduidui.player.MddM3U8BitrateCallback;
import com.veldato.maiduidui.player.MddTcpReadPerSecByteLimitCallback;
import com.veldato.maiduidui.player.MddVideoColorSpaceRecCallback;
import com.veldato.maiduidui.player.MddVodPlayerConfig;
import com.veldato.maiduidui.player.MddVodPlayerImpl;
import com.veldato.maiduidui.player.MddVodPlayerV3Impl;
import com.veldato.maiduidui.player.MddVodPlayerV4Impl;
import com.veldato.maiduidui.player.util.IjkPlayLogEventUtil;
import com.veldato.maiduidui.player.widget.MddCloudVideoView;
import com.veldato.maiduidui.videoplayer.utils.HttpDnsHelper;
import com.veldato.maiduidui.videoplayer.utils.MddPlayerBufferLimitHelper;
import com.veldato.maiduidui.videoplayer.utils.PlayerConfigManager;

import app.analytics.VideoPlayTracker;
import app.callback2.ControlVisibilityListener;
import app.callback2.PlayerCallback;
import app.callback2.ViewDataListener;
import app.util5.DigestUtils;
import app.util5.CachePaths;
import app.util5.ImageSaver;
import app.util5.LegacySpUtil;
import app.util5.IoExecutor;
import app.util5.UrlUtils2;
import app.vodplayer.TencentVodMediaPlayer;
import app.vodplayer.VodPlayConfig2;

import config.ActiveCacheRegistry;
import config.ProxyServerInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.MediaInfo;
import tv.danmaku.ijk.media.player.bean.SelectCodecParam;
import tv.danmaku.ijk.media.player.listener.IMddSnapshotListener;

public class MddVideoPlayer implements MDDPlayerPlaybackCallback {
    /**
     * Progress ticks counted in updateStatistics go to the ad timer while adTsTag is at or above
     * this value; ticks under a lower tag go to the main-content statistics and to adStatTime.
     */
    public static final int AD_TS_THRESHOLD = 10000;

    public final String logTag = MddVideoPlayer.class.getSimpleName();
    public Context context;
    public PlayerCallback playerCallback;
    public boolean cloudMode = false;
    public int playerType = 0;
    public boolean pauseRequested = false;
    /**
     * Set by a pause the user asked for (pause(true)), cleared by the next pause that is not theirs
     * or by resume.
     */
    public boolean pausedByUser = false;
    /**
     * Changed only through setState. openSource and playSimple set 1, event 2013 sets 2, events
     * 2004 and 2003 set 3 (and 2005 does when leaving 6), pause sets 4, event 2006 sets 5,
     * onStartPlaying sets 6, stop-type events and pts jumps set 7, errors and failed opens set -1,
     * and stopPlayback and release set 0.
     */
    public int state = 0;
    public boolean dnsCacheEnabled = false;
    /**
     * Read from EVT_PLAY_PROGRESS on each 2005 event, or from the current pts when a pts jump is
     * found; passed to onProgressUpdate and to the log line.
     */
    public int progressMs = 0;
    /**
     * Taken from EVT_PLAY_DURATION on event 2004 only while it is still 0, and overwritten by
     * every 2005 event; while it is zero, isPtsJumped never reports a jump.
     */
    public int durationSec = 0;
    /**
     * EVT_PLAYABLE_DURATION_MS divided by 1000 with truncation, so 12500 becomes 12.
     */
    public int playableSec = 0;
    public int streamSwitchCount = 0;
    public long startTime = 0;
    /**
     * Milliseconds from startTime to the first 2003 event after an open; 0 means no first frame
     * yet, and in that case updateStatistics counts nothing.
     */
    public long firstFrameMs = 0;
    public long firstOpenTime = 0;
    /**
     * Sum of tickIntervalMs for each non-ad tick in updateStatistics; it is passed along with load
     * samples on event 2014.
     */
    public long adStatTime = 0;
    public long playLastTime = 0;
    /**
     * Width of the progress buckets in updateStatistics; each counted tick adds exactly this many
     * milliseconds to the statistics.
     */
    public final int tickIntervalMs = 500;
    public String playUrl;
    public String openUrl;
    public String sessionTag = null;
    public boolean headersEnabled = true;
    public String proxyUrl;
    /**
     * Set by seekTo and switchBitrate, cleared by openSource, playSimple and clearSeekPending.
     * While it is set, load ends on event 2014 are not recorded as samples, and onStartPlaying
     * skips onFrame.
     */
    public boolean seekPending = false;
    /**
     * True when the last seek aimed at or past the known duration; this keeps isPtsJumped from
     * treating the end position as a jump.
     */
    public boolean seekToEnd = false;
    public boolean streamSwitching = false;
    public PcdnManager pcdnHelper = null;
    /**
     * Holds the PCDN type stored by resolveUrl, not the player's bitrate, which getBitrateIndex
     * asks the player for. applyHeaders adds Connection close when this value is non-zero, and
     * updateBufferLimit uses a 50000 ms buffer when it is 5.
     */
    public int bitrateIndex = 0;
    public boolean pcdnRequired = false;
    public boolean proxyPreCreate = false;
    public boolean logTrace = false;
    public AbstractMediaPlayer player;
    public MDDPlayerOptions options;
    /**
     * Stays -1 until the first 4001 event after an open, since openSource resets it.
     */
    public int adTsTag = -1;
    public long adTsChangeTime = -1;
    public float playbackRate = 1.0f;
    /**
     * Timestamp of the last check in checkReadFrameTimeout; the starting value of -1 lets the
     * first check run at once.
     */
    public long lastStallCheckTime = -1;
    /**
     * Seek in seconds, applied on the next 2003 event and then zeroed, so it runs once.
     */
    public int pendingSeekSec;
    public boolean adActive = false;
    /**
     * Set true by event 2007 and false by event 2014, openSource, stopPlayback and release;
     * isBuffering returns it.
     */
    public boolean snapshotting = false;
    public String userAgent;
    public boolean bufferAdaptive = false;
    /**
     * Name of the buffer-limit config applied by the last updateBufferLimit, or null when none was
     * applied; getBufferLimitLog and getBufferLimitData look it up again by this key.
     */
    public String bufferLimitTag = null;
    public final PlaybackStats vodTimeAnalysis = new PlaybackStats("VOD_TimeAnalysisHelper");
    public final AdTimer adTimeAnalysis = new AdTimer("AD_TimeAnalysisHelper");
    public final VodNetAnalysisHelper playTimeStats = new VodNetAnalysisHelper();
    public final PlaybackClock cacheStats = new PlaybackClock();
    public final PlayStatsMonitor bufferStats = new PlayStatsMonitor();
    public final PerSecByteLimiter perSecLimiter = new PerSecByteLimiter();
    public int netSpeedSum = 0;
    /**
     * Starts at 1 so reportLog never divides by zero. With samples of 800 and 1000 the sum is 1800
     * and the count is 3, so the logged average is 600.
     */
    public int netSpeedCount = 1;
    /**
     * Default result handler for snapshot and saveBitmap. saveBitmapToGallery runs on the
     * IoExecutor worker, so the result is posted to the main thread before the callback and the
     * toast run.
     */
    public final ControlVisibilityListener snapshotCallback = new ControlVisibilityListener() {
        @Override
        public void onVisibleChanged(boolean visible) {
            IoExecutor.getInstance().postToMain(() -> {
                showSaveResult(visible);
            });
        }

        private void showSaveResult(boolean visible) {
            if (playerCallback != null) {
                playerCallback.onSnapshotSaveResult(visible);
            }

            if (visible) {
                Toast.makeText(context.getApplicationContext(), context.getString(R.string.player_screenshot_save_tips), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context.getApplicationContext(), context.getString(R.string.player_screenshot_error_tips), Toast.LENGTH_SHORT).show();
            }
        }
    };
    public boolean debugLog = false;
    public String customTag = "";
    public int switchParam1;
    public int switchParam2;
    /**
     * EVT_PLAY_PROGRESS_MS from the latest 2005 event, or pts times 1000 after a pts jump.
     */
    public int positionMs;
    /**
     * Position in ms of the last tick counted by updateStatistics, or -1 before the first tick;
     * stopPlayback resets it.
     */
    public int lastBucket = -1;
    /**
     * Gets the same value as positionMs, or, with TS ads, the DurationHelper playable seconds
     * times 1000, so it holds milliseconds.
     */
    public int progressSec;
    public int longVodThreshold;
    public int playScene;
    public boolean fullScreen = false;
    public int videoOrientation;
    public boolean bitrateListReady = false;
    public final VodErrorLogHelper vodErrorLogHelper = new VodErrorLogHelper();

    public MddVideoPlayer(Context context) {
        this(context, null, false, 0);
    }

    public MddVideoPlayer(Context context, MDDPlayerDisplayer display) {
        this(context, display, false, 0);
    }

    public MddVideoPlayer(Context context, MDDPlayerDisplayer display, boolean extra) {
        this(context, display, extra, 0);
    }

    /**
     * playerType must be assigned before the init call, because initV4Player builds its config
     * from it. playerCallback is still null here, so a state change during init reaches no
     * listener.
     */
    public MddVideoPlayer(Context context, MDDPlayerDisplayer display, boolean isCloud, int nplayer) {
        this.context = context;
        this.cloudMode = isCloud;
        this.playerType = nplayer;
        if (isCloud) {
            initV4Player(display);
        } else {
            initDefaultPlayer(display);
        }
    }

    /**
     * Turns the codes from getStreamFormat into names: 3 gives "m3u8", 4 gives "mp4", and 2 (flv)
     * or any other code gives null. openSource passes the result to the proxy builder.
     */
    public static String getFormatName(int format) {
        if (format != 3) {
            if (format != 4) {
                return null;
            }
            return "mp4";
        }
        return "m3u8";
    }

    // 2: flv, 3: m3u8, 4: mp4 or unknown
    public static int getStreamFormat(String url) {
        // The checks are plain substring tests run in the order .mp4, .flv, .m3u8, so a query
        // string counts too: "a.m3u8?x=b.mp4" returns 4.
        if (TextUtils.isEmpty(url)) return 4;
        if (url.contains(".mp4")) {
            return 4;
        } else if (url.contains(".flv")) {
            return 2;
        } else if (url.contains(".m3u8")) {
            return 3;
        }
        return 4;
    }

    public static boolean isCloudDisplayer(MDDPlayerDisplayer display) {
        if (display == null) return false;
        if (display instanceof MddCloudVideoView) return true;
        return false;
    }

    public static String getDefaultUserAgent(String videoPlayUrl) {
        // Gives the signed agent with the "Mdd/" prefix; applyHeaders calls it for every open that
        // sends headers.
        return buildUserAgent("Mdd/", videoPlayUrl);
    }

    /**
     * Runs on the IoExecutor worker that saveBitmap uses. A null Uri or any exception reports
     * false. Otherwise the media-scanner broadcast is sent for the new Uri, so the image is
     * indexed, before true is reported.
     */
    private void saveBitmapToGallery(Bitmap bitmap, ControlVisibilityListener listener) {
        try {
            Uri imageUri = ImageSaver.Companion.saveBitmap(context, bitmap);
            if (imageUri == null) {
                listener.onVisibleChanged(false);
                return;
            }

            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", imageUri));
            listener.onVisibleChanged(true);
        } catch (Exception e) {
            listener.onVisibleChanged(false);
        }
    }

    public boolean isPtsJumped(float targetPts) {
        // Used only on event 2006, where a true result stops playback with state 7.
        boolean enable = cloudMode;

        // Reports a jump only in cloud mode, when the last seek did not aim at the end, the
        // duration is known and pts is non-negative. With durationSec 600, a pts of 560 differs by
        // 40, which is over 30, so it counts as a jump; 580 does not.
        if (enable && !seekToEnd && durationSec != 0 && targetPts >= 0
                && Math.abs(targetPts - durationSec) > 30) {
            return true;
        }
        return false;
    }

    public long getLastTagChangeTime() {
        return adTsChangeTime;
    }

    public int getAdTsTag() {
        return adTsTag;
    }

    public static int clearAllDnsCache() {
        return MddVodPlayerImpl.removeAllDnsCache();
    }

    public boolean isSwitchStreamEnabled() {
        if (options instanceof MddVodPlayerConfig) {
            return ((MddVodPlayerConfig) options).isEnableMddSwitchStream();
        }
        return false;
    }

    public final void saveBitmap(Bitmap bitmap, @NonNull ControlVisibilityListener listener) {
        // A missing context, or a null or recycled bitmap, reports false at once on the calling
        // thread; otherwise the save runs on the single IoExecutor worker.
        if (context != null && bitmap != null && !bitmap.isRecycled()) {
            IoExecutor.getInstance().executeSingle(() -> {
                saveBitmapToGallery(bitmap, listener);
            });
        } else {
            listener.onVisibleChanged(false);
        }
    }

    public void snapshot(Context context) {
        snapshot(context, null);
    }

    public void snapshot(Context context, IMddSnapshotListener listener) {
        // Without a player nothing happens and no listener is called.
        if (player == null) return;
        player.snapshot(new IMddSnapshotListener() {
            @Override
            public void onSnapshot(Bitmap bitmap) {
                // A caller's listener receives the raw bitmap and nothing is saved; without one,
                // the bitmap goes to the gallery through snapshotCallback.
                if (listener != null) {
                    listener.onSnapshot(bitmap);
                } else {
                    saveBitmap(bitmap, snapshotCallback);
                }
            }
        });
    }

    /**
     * Pushes the configured read-frame timeout, converted from seconds to ms (8 becomes 8000).
     * openSource calls this at its end and onPlayEvent on event 2013; it applies only when options
     * is an MddVodPlayerConfig.
     */
    public final void applyReadFrameTimeout() {
        if (player == null) return;
        if (options == null) return;
        if (!(options instanceof MddVodPlayerConfig)) return;
        setReadFrameOutTime(getReadFrameOutTimeConfig() * 1000);
    }

    public boolean isBuffering() {
        return snapshotting;
    }

    public long getExpandByteCount() {
        if (player != null && player instanceof MddVodPlayerImpl) {
            return ((MddVodPlayerImpl) player).getExpendStatisticByteCount();
        } else {
            return -1;
        }
    }

    public void setMddVideoPlayerConfigMaxBufferSize(int maxBufferTime) {
        if (options == null) return;
        // A zero or negative value falls back to 15.
        if (maxBufferTime > 0) {
            options.setMaxBufferSize(maxBufferTime);
        } else {
            options.setMaxBufferSize(15);
        }
    }

    public int getCurrentRenderViewType() {
        if (player instanceof MddVodPlayerImpl) {
            return ((MddVodPlayerImpl) player).getCurrentRenderViewType();
        }
        return -1;
    }

    public boolean isSeekPending() {
        return seekPending;
    }

    public boolean setHlsInsertTsAdCallback(MddHlsInsertTsAdCallback callback) {
        if (player != null && player instanceof MddVodPlayerImpl) {
            ((MddVodPlayerImpl) player).setHlsInsertTsAdCallback(callback);
            return true;
        }
        return false;
    }

    public void stopVodAnalysis() {
        vodTimeAnalysis.startPlayStats();
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    /**
     * 设置色彩回调方法对象
     *
     * @param colorRecCallback 回调方法对象
     * @return 设置是否成功
     */
    public boolean setColorSpaceRecCallback(MddVideoColorSpaceRecCallback colorRecCallback) {
        if (player != null && player instanceof MddVodPlayerImpl) {
            ((MddVodPlayerImpl) player).setMddVideoColorSpaceRecCallback(colorRecCallback);
            return true;
        } else {
            return false;
        }
    }

    public SelectCodecParam getSelectCodecParam() {
        if (!cloudMode || player == null || !(player instanceof MddVodPlayerImpl)) return null;
        return ((MddVodPlayerImpl) player).getSelectCodecParam();
    }

    public long getFirstAdTsInsertTime() {
        if (player != null && player instanceof MddVodPlayerImpl) {
            return ((MddVodPlayerImpl) player).getMddFirstAdTsInsertTime(getBitrateIndex());
        } else {
            return -1;
        }
    }

    public void resetRenderMode() {
        if (player == null) return;
        player.setRenderMode(1);
    }

    public void setRenderMode(int mode) {
        if (player == null) return;
        player.setRenderMode(mode);
    }

    public void switchRenderView(int renderViewType) {
        if (player instanceof MddVodPlayerImpl) {
            ((MddVodPlayerImpl) player).switchRenderView(renderViewType);
        }
    }

    public void setRenderModeFill() {
        if (player == null) return;
        player.setRenderMode(0);
    }

    public long getTcpSpeed() {
        if (player != null && player instanceof MddVodPlayerImpl) {
            return ((MddVodPlayerImpl) player).getTcpSpeed();
        } else {
            return 0;
        }
    }

    public void refreshBufferCount() {
        if (player != null && player instanceof MddVodPlayerImpl) {
            ((MddVodPlayerImpl) player).refreshBufferCount();
        }
    }

    public long getBufferQueueCloseCount() {
        if (player != null && player instanceof MddVodPlayerImpl) {
            return ((MddVodPlayerImpl) player).getBufferQueueCloseCount();
        } else {
            return 0;
        }
    }

    public long getBufferSwitchShutdownCount() {
        if (player != null && player instanceof MddVodPlayerImpl) {
            return ((MddVodPlayerImpl) player).getBufferSwitchShutdownCount();
        } else {
            return 0;
        }
    }

    public LogFormatter.LogJsonBuilder getBufferLimitLog() {
        if (options == null || !(options instanceof MddVodPlayerConfig)) return null;
        return MddPlayerBufferLimitHelper.companion.buildTrackingParams(bufferLimitTag);
    }

    public long getNativeMediaPlayer() {
        if (player != null && player instanceof MddVodPlayerImpl) {
            return ((MddVodPlayerImpl) player).getNativeMediaPlayer();
        } else {
            return 0;
        }
    }

    public long getTrafficStatisticByteCount() {
        if (player != null && player instanceof MddVodPlayerImpl) {
            return ((MddVodPlayerImpl) player).getTrafficStatisticByteCount();
        } else {
            return -1;
        }
    }

    public boolean isChangeBitrateLoading() {
        if (player != null && player instanceof MddVodPlayerImpl) {
            return ((MddVodPlayerImpl) player).isChangeBitrateLoading();
        }
        return false;
    }

    public final void setCacheEnabled(boolean isAd) {
        if (options == null) return;
        // With true, cache items go to the drama cache folder with a limit of 0; with false, the
        // folder is an empty string and the limit is -1.
        if (isAd) {
            options.setCacheFolderPath(CachePaths.getDramaCacheDir(context));
            options.setMaxCacheItems(0);
        } else {
            options.setCacheFolderPath("");
            options.setMaxCacheItems(-1);
        }
    }

    public void setPlaybackRate(float h) {
        // The rate is stored before updateBufferLimit runs because that method reads it: a rate of
        // 2.0 or more picks the high-rate config in adaptive mode. With restart false, the limits
        // go to the live player as well. Without a player, only the field changes.
        this.playbackRate = h;
        if (player != null) {
            updateBufferLimit(false);
            player.setRate(h);
        }
    }

    public int getReadOutTime() {
        if (player != null && player instanceof MddVodPlayerImpl) {
            return ((MddVodPlayerImpl) player).getIsReadOutTime();
        } else {
            return -1;
        }
    }

    public float getVodCurrentPts() {
        if (player != null && player instanceof MddVodPlayerImpl) {
            if (((MddVodPlayerImpl) player).getVodPlayer() != null) {
                return ((MddVodPlayerImpl) player).getVodPlayer().getCurrentVideoPts();
            }
        }

        return -1;
    }

    public float getCurrentMddSourcePts() {
        if (player != null && player instanceof MddVodPlayerImpl) {
            return ((MddVodPlayerImpl) player).getCurrentMddSourcePts();
        }
        return -1.0F;
    }

    public int getCurrentPtsAdTag() {
        if (player != null && player instanceof MddVodPlayerImpl) {
            return ((MddVodPlayerImpl) player).getCurrentPtsAdTag();
        }
        return -1;
    }

    public PlaybackStats getVodAnalysis() {
        return vodTimeAnalysis;
    }

    public AdTimer getAdAnalysis() {
        return adTimeAnalysis;
    }

    public void clearVodStats() {
        vodTimeAnalysis.releaseTabStats();
    }

    public void resetVodAnalysis() {
        vodTimeAnalysis.startTabStats();
    }

    public String getAdjustedUrl() {
        return proxyUrl;
    }

    public void setDefaultHeaders(String url) {
        if (options == null || player == null) {
            return;
        }
        // The url argument is not read; only Referer is sent, and the options are pushed to the
        // player again.
        Map<String, String> params = new HashMap<>();
        params.put("Referer", "mdd");
        options.setHeaders(params);
        player.setOptions(options);
    }

    public static String buildUserAgent(String prefix, String url) {
        String s = "5.8.60";
        // Without the sign library or a URL there is no signature, so on SDK 33 the result is
        // "Mdd/5.8.60 (Android+33+)"; otherwise the MD5 sign goes before the closing parenthesis.
        if (!SignUtil.isLibraryLoaded() || TextUtils.isEmpty(url)) {
            return prefix + s + " (Android+" + Build.VERSION.SDK_INT + "+)";
        }
        String t = String.valueOf(Build.VERSION.SDK_INT);
        // Dropping an explicit ":80" makes a URL that names the default port sign the same as one
        // that leaves it out.
        url = url.replace(":80/", "/");
        String sign = DigestUtils.md5(SignUtil.testLog(s, t, "t12123") + url);
        // The sign is cut to its first 10 characters when longer; an empty sign is left as is.
        if (!TextUtils.isEmpty(sign) && sign.length() > 10) {
            sign = sign.substring(0, 10);
        }
        return prefix + s + " (Android+" + Build.VERSION.SDK_INT + "+" + sign + ")";
    }

    public final String formatNetStatus(Bundle bundle) {
        // Builds four lines of padded columns from the bundle: CPU, resolution and speed; jitter,
        // FPS and audio bitrate; video bitrate; server IP.
        return String.format("%-14s %-14s %-12s\n%-14s %-14s %-12s\n%-12s\n%-14s",
                "CPU:" + bundle.getString("CPU_USAGE"),
                "RES:" + bundle.getInt("VIDEO_WIDTH") + "*" + bundle.getInt("VIDEO_HEIGHT"),
                "SPD:" + bundle.getInt("NET_SPEED") + "Kbps", "JIT:" + bundle.getInt("NET_JITTER"),
                "FPS:" + bundle.getInt("VIDEO_FPS"), "ARA:" + bundle.getInt("AUDIO_BITRATE") + "Kbps",
                "VRA:" + bundle.getInt("VIDEO_BITRATE") + "Kbps", "SVR:" + bundle.getString("SERVER_IP"));
    }

    public void clearHeaders() {
        if (options == null || player == null) return;
        options.setHeaders(null);
        player.setOptions(options);
    }

    public long getLastReadPacketTime() {
        if (player != null && player instanceof MddVodPlayerImpl) {
            return ((MddVodPlayerImpl) player).getLastReadPacketTime();
        } else {
            return 0;
        }
    }

    public void setRenderType(int renderType) {
        if (cloudMode && player instanceof MddVodPlayerImpl) {
            ((MddVodPlayerImpl) player).setRenderType(renderType);
        }
    }

    public boolean isUseMediaCodec() {
        if (cloudMode && player != null && player instanceof MddVodPlayerImpl) {
            return ((MddVodPlayerImpl) player).isUseMediaCodec();
        }
        return false;
    }

    public MediaInfo getMediaInfo() {
        if (cloudMode && player != null && player instanceof MddVodPlayerImpl) {
            return ((MddVodPlayerImpl) player).getMediaInfo();
        }
        return null;
    }

    public void applyHeaders(Map<String, String> headers, String url) {
        // A non-null caller map is filled in place. Referer and User-Agent go in before
        // setHeaderCb, so the callback can see and change them; Connection close is added after it
        // whenever bitrateIndex is non-zero.
        Map<String, String> params = headers != null ? headers : new HashMap<>();
        if (options == null || player == null) {
            return;
        }
        // Each call rebuilds the agent for this URL, and getUserAgent returns the last one built.
        userAgent = getDefaultUserAgent(url);
        params.put("Referer", "mdd");
        params.put("User-Agent", userAgent);
        if (playerCallback != null) {
            playerCallback.setHeaderCb(bitrateIndex, params, url);
        }
        if (bitrateIndex != 0) {
            params.put("Connection", "close");
        }
        options.setHeaders(params);
        player.setOptions(options);
    }

    public void applyBufferLimit() {
        updateBufferLimit(true);
    }

    /**
     * Picks a buffer-limit config and writes it into the MddVodPlayerConfig. With restart true
     * (applyBufferLimit in openSource), only the config is changed; with false (rate or ad-state
     * changes), the check percent, max buffer time and minimum buffer are pushed to the live
     * MddVodPlayerImpl as well.
     */
    public final void updateBufferLimit(boolean restart) {
        // Cleared first, so every early return leaves the tag null and getBufferLimitData finds no
        // config.
        bufferLimitTag = null;
        if (options == null) return;
        if (!(options instanceof MddVodPlayerConfig)) return;

        MddPlayerBufferLimitHelper.Companion helper = MddPlayerBufferLimitHelper.companion;
        if (!helper.isDefaultConfigSet()) return;

        MddVodPlayerConfig cfg = (MddVodPlayerConfig) options;
        boolean hr = playbackRate >= 2.0f;

        MddPlayerBufferLimitHelper.BufferLimitData data =
                bufferAdaptive ? helper.getBufferLimitConfig(adActive, hr)
                        : helper.getDefaultEnabledConfig();

        // A missing or disabled config turns buffer control off and leaves the byte limit and
        // timings as they were.
        if (data == null || !data.isEnableTag()) {
            cfg.setBufferControlEnable(false);
            return;
        }

        bufferLimitTag = data.getConfigName();
        cfg.setBufferControlEnable(true);
        // The limiter gets the same value the config gets, so the callback handed to the V4 player
        // reports this limit in bytes.
        perSecLimiter.update(data.getByteLimit());
        cfg.setPerSecByteLimit(data.getByteLimit());

        boolean isMuViDuiDui = VideoViewConfig.isOfflineCapable(playerType);
        // A PCDN type of 5 gets a fixed 50000 ms max buffer in place of the config value.
        if (bitrateIndex == 5) {
            cfg.setMaxBufferTimeMs(50000);
        } else {
            cfg.setMaxBufferTimeMs(data.getMaxBufferTimeMs(isMuViDuiDui));
        }
        cfg.setLimitMinCacheDuration(data.getMinCacheDuration());
        cfg.setBufferCheckPercent(data.getCheckPercent());

        if (restart) return;

        AbstractMediaPlayer player = this.player;
        if (player instanceof MddVodPlayerImpl) {
            ((MddVodPlayerImpl) player).setBufferCheckPercent(cfg.getBufferCheckPercent());
            ((MddVodPlayerImpl) this.player).setMaxBufferTime(cfg.getMaxBufferTimeMs());
            ((MddVodPlayerImpl) this.player).setLimitMinBufferDurationMs(cfg.getLimitMinCacheDuration());
        }
    }

    public int setDomainDnsCache(int dnsType, String hostname, String dnsPointValue, int port) {
        // Works only with an MddVodPlayerImpl and an MddVodPlayerConfig whose DNS cache timeout is
        // above 0, and that timeout is passed on; every other case returns -1.
        if (player instanceof MddVodPlayerImpl && options instanceof MddVodPlayerConfig) {
            MddVodPlayerConfig opt = (MddVodPlayerConfig) options;
            if (opt.getDnsCacheOutTime() > 0) {
                return ((MddVodPlayerImpl) player).setDomainDnsCache(dnsType, hostname,
                        dnsPointValue, port, opt.getDnsCacheOutTime());
            }
        }
        return -1;
    }

    public int removeDnsCache(String hostname, int port) {
        if (player instanceof MddVodPlayerImpl) {
            MddVodPlayerImpl p = (MddVodPlayerImpl) player;
            return p.removeDomainDnsCache(hostname, port);
        }
        return -1;
    }

    public void setReadFrameOutTime(int min) {
        if (player == null) {
            return;
        }
        if (player instanceof MddVodPlayerImpl) {
            ((MddVodPlayerImpl) player).setReadFrameOutTime(min);
        }
    }

    public void setUseTextureRelease(boolean isUseTextureForRelease) {
        if (player != null && player instanceof MddVodPlayerImpl) {
            ((MddVodPlayerImpl) player).setUseTextureRelease(isUseTextureForRelease);
        }
    }

    public void setEnableInsertAdStartTime(boolean enable) {
        if (player != null && player instanceof MddVodPlayerImpl) {
            ((MddVodPlayerImpl) player).setEnableInsertAdStartTime(enable);
        }
    }

    public void setEnableSeekAtFirstAd(boolean enable) {
        if (player != null && player instanceof MddVodPlayerImpl) {
            ((MddVodPlayerImpl) player).setEnableSeekAtFirstAd(enable);
        }
    }

    public boolean isAddTsAd() {
        if (player != null && player instanceof MddVodPlayerImpl) {
            return ((MddVodPlayerImpl) player).isAddMddTsAd();
        }
        return false;
    }

    public void setMute(boolean isMute) {
        if (player == null) return;
        player.setMute(isMute);
    }

    public void setVolumeFilter(int enable) {
        if (player != null && player instanceof MddVodPlayerImpl) {
            ((MddVodPlayerImpl) player).enableVolumeFilter(enable);
        }
        if (options != null && options instanceof MddVodPlayerConfig) {
            ((MddVodPlayerConfig) options).setEnableVolumeFilter(enable == 1);
        }
    }

    public void setTimeAnalysisEnabled(boolean bool) {
        vodTimeAnalysis.setInTab(bool);
        adTimeAnalysis.setInTab(bool);
    }

    public final int getReadFrameOutTimeConfig() {
        if (options == null) return 0;
        if (options instanceof MddVodPlayerConfig) {
            return ((MddVodPlayerConfig) (options)).getReadFrameOutTime();
        }
        return 0;
    }

    public final void checkReadFrameTimeout() {
        // Runs from each 2005 event, but only in cloud mode, with a callback, while playTimeStats
        // reports a load in progress.
        if (!cloudMode || playerCallback == null) return;
        if (!playTimeStats.isLoading()) return;
        // Checks are throttled to one every 5 seconds; the absolute difference also lets a clock
        // that moved backward pass the throttle.
        if (Math.abs(System.currentTimeMillis() - lastStallCheckTime) < 5000) return;
        lastStallCheckTime = System.currentTimeMillis();

        // A positive read-out-time value from the player is reported as code 2, and no further
        // checks run.
        if (getReadOutTime() > 0 && playerCallback != null) {
            playerCallback.readFrameOutTimeCallBack(2);
            return;
        }

        int timeoutSec = getReadFrameOutTimeConfig();
        // Code 3 is reported when the low time exceeds twice the configured timeout and the
        // network is not weak. With a config of 10, the low time must be over 20.
        if (timeoutSec > 0 && isAnalysisReady() && playTimeStats.getLowTime() > timeoutSec * 2L
                && !NetworkUtils.isNetworkWeak(context)) {
            playerCallback.readFrameOutTimeCallBack(3);
        }
    }

    public void setLogJavaMethodTrace(boolean isTrace) {
        logTrace = isTrace;
        // The trace size of 10 is set only when tracing is on and options is an
        // MddVodPlayerConfig; turning tracing off leaves the size as it was.
        if (options != null && options instanceof MddVodPlayerConfig) {
            ((MddVodPlayerConfig) options).setLogJavaMethodTrace(isTrace);
            if (logTrace) IjkPlayLogEventUtil.maxTraceSize = 10;
        }
    }

    public void setUrl(String k) {
        this.playUrl = k;
    }

    public final void handleAdTsTagChange(Bundle data) {
        // Runs only when the player reports TS ads. The analysis helpers are told only when the
        // tag really changes, but the tag, its time and the callback are updated on every event.
        if (!isAddTsAd() || data == null) return;

        int oldTag = data.getInt("EVT_PARAM1");
        int newTag = data.getInt("EVT_PARAM2");
        if (oldTag != newTag) {
            vodTimeAnalysis.onTsTagChange();
            adTimeAnalysis.onTsTagChange();
        }

        adTsTag = newTag;
        adTsChangeTime = System.currentTimeMillis();
        if (playerCallback != null) {
            playerCallback.onMddPlayerAdTsTagChange(oldTag, newTag);
        }
    }

    /**
     * param2 of 1 or 2 marks an ad as active. In adaptive mode the buffer limits are recomputed
     * and pushed to the live player, because the config choice depends on adActive.
     */
    public void onAdStateUpdate(boolean flag, int param1, int param2) {
        vodTimeAnalysis.onTagChange(flag, param1, param2);
        adActive = param2 == 1 || param2 == 2;
        if (bufferAdaptive) updateBufferLimit(false);
    }

    public boolean setM3U8BitrateCallback(MddM3U8BitrateCallback callback) {
        if (player != null && player instanceof MddVodPlayerV3Impl) {
            MddVodPlayerV3Impl p = (MddVodPlayerV3Impl) player;
            p.setMddM3U8BitrateCallback(callback);
            return true;
        }
        return false;
    }

    public boolean isUsingV3Player() {
        return player != null && player instanceof MddVodPlayerV3Impl;
    }

    public void initV4Player(MDDPlayerDisplayer display) {
        // Runs from the constructor, so logTrace is still false here, and the config built for
        // playerType gets tracing off.
        player = new MddVodPlayerV4Impl(context);
        if (display != null) player.setDisplayer(display);
        player.setCallback(this);
        // A stored value of 0 turns on hardware decode and MediaCodec use; any other value turns
        // both off.
        int usemdd = LegacySpUtil.getInt("VIDEO_DECODE_PLAY", 0);
        player.enableHardwareDecode(usemdd == 0);
        player.setRenderRotation(0);
        player.setRenderMode(1);
        MddVodPlayerConfig config = PlayerConfigManager.getInstance().buildVodPlayerConfig(playerType);
        options = config;
        config.setLogJavaMethodTrace(logTrace);
        if (logTrace) IjkPlayLogEventUtil.maxTraceSize = 10;
        // Captured once at init; isDnsCacheEnabled and openSource read this field rather than the
        // live config.
        dnsCacheEnabled = ((MddVodPlayerConfig) options).getDnsCacheOutTime() > 0;
        ((MddVodPlayerConfig) options).setUsingMediaCodec(usemdd == 0);

        MddVodPlayerV4Impl p = (MddVodPlayerV4Impl) player;
        p.setOpenFastStartSeek(false);
        p.setReadFrameOutTime(((MddVodPlayerConfig) options).getReadFrameOutTime() * 1000);
        player.setOptions(options);
        player.setAutoPlay(true);

        // Seeds the limiter from the config's per-second limit and registers it, so the V4 player
        // asks it for the limit in bytes.
        perSecLimiter.update(((MddVodPlayerConfig) options).getPerSecByteLimit());
        p.setMddTcpReadPerSecByteLimitCallback(perSecLimiter);
    }

    public void initDefaultPlayer(MDDPlayerDisplayer display) {
        // Any exception while building the default player sets state -1. player may then be null,
        // or only partly set up, and later calls check for null.
        try {
            player = new TencentVodMediaPlayer(context);
            if (display != null) {
                player.setDisplayer(display);
            }

            player.setCallback(this);
            int usemdd = LegacySpUtil.getInt("VIDEO_DECODE_PLAY", 0);
            player.enableHardwareDecode(usemdd == 0);
            player.setRenderRotation(0);
            player.setRenderMode(1);

            VodPlayConfig2 config = new VodPlayConfig2();
            options = config;
            player.setOptions(config);
            player.setAutoPlay(true);
        } catch (Exception e) {
            setState(-1);
        }
    }

    public void setExtraId(String sessionId) {
        sessionTag = sessionId;
    }

    public void setBufferTracking(boolean enable) {
        bufferStats.setEnabled(enable);
    }

    public void setBufferListener(ViewDataListener l) {
        bufferStats.setListener(l);
    }

    public void setBufferAdaptive(boolean bool) {
        bufferAdaptive = bool;
    }

    public void setProxyPreCreate(boolean enable) {
        proxyPreCreate = enable;
    }

    public void setPcdnRequired(boolean required) {
        pcdnRequired = required;
    }

    public void setPendingSeekSec(int seconds) {
        this.pendingSeekSec = seconds;
    }

    public void setCustomTag(String tag) {
        this.customTag = tag;
    }

    public void setDebugLog(boolean enable) {
        this.debugLog = enable;
    }

    public void setLongVodThreshold(int minutes) {
        this.longVodThreshold = minutes;
    }

    public void setPlayScene(int scene) {
        this.playScene = scene;
    }

    public void onEnterFullScreen() {
        this.fullScreen = true;
    }

    /**
     * The view passes the old and the new orientation; the player keeps the new one.
     */
    public void onOrientationChanged(boolean fullScreen, int oldOrientation, int newOrientation) {
        this.fullScreen = fullScreen;
        this.videoOrientation = newOrientation;
    }

    public void onBitrateListReady() {
        this.bitrateListReady = true;
    }

    public VodErrorLogHelper getVodErrorLogHelper() {
        return vodErrorLogHelper;
    }

    /**
     * Callback that answers the V4 player with a fixed bytes-per-second limit, whatever duration
     * and file size it is asked about.
     */
    public class PerSecByteLimiter implements MddTcpReadPerSecByteLimitCallback {
        public long bytesPerSecLimit = 0;

        public void update(long limitKb) {
            // Converts KB to bytes: 512 becomes 524288.
            bytesPerSecLimit = limitKb * 1024;
        }

        @Override
        public long onTcpReadPerSecByteLimitCallback(long duration, long fileSize) {
            return bytesPerSecLimit;
        }
    }

    public void reportLog(int event) {
        // Nothing is logged before a URL is set. The fields are URL, duration, -1, an error flag
        // (1 for negative events), the event, the frame count, the first-frame time, the average
        // net speed and progressMs.
        if (TextUtils.isEmpty(playUrl)) return;

        String logValue = playUrl + ","
                + durationSec + "," + -1 + ","
                + (event < 0 ? 1 : 0) + "," + event + ","
                + playTimeStats.getFrameCount() + ","
                + firstFrameMs + "," + (netSpeedSum / netSpeedCount) + ","
                + progressMs;

        if (event == 2014) {
            // Event 2014 replaces the whole line with the last load duration, the load count and
            // the URL.
            logValue = playTimeStats.getLastLoadDuration() + "," + playTimeStats.getLoadCount() + "," + playUrl;
        }

        if (playerCallback != null) {
            playerCallback.onVideoPlayerLog(event, logValue);
        }
    }

    public void clearStreamSwitching() {
        streamSwitching = false;
    }

    public void clearSeekPending() {
        seekPending = false;
    }

    public void resetAdStatTime() {
        adStatTime = 0;
    }

    public void pauseNoArg() {
        pause(false);
    }

    public void open(String url) {
        openSource(url, false);
    }

    public void replay() {
        open(playUrl);
    }

    public int getDuration() {
        return durationSec;
    }

    public int getProgressMs() {
        return progressMs;
    }

    public int getPositionMs() {
        return positionMs;
    }

    public int getProgressSec() {
        return progressSec;
    }

    public int getPlayableSec() {
        return playableSec;
    }

    public int getBitrate() {
        return bitrateIndex;
    }

    public int getStreamSwitchCount() {
        return streamSwitchCount;
    }

    public int getState() {
        return state;
    }

    public float getPlaybackRate() {
        return playbackRate;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getFirstOpenTime() {
        return firstOpenTime;
    }

    public long getFirstFrameMs() {
        return firstFrameMs;
    }

    public long getAdStatTime() {
        return adStatTime;
    }

    public String getPlayUrl() {
        String url = this.playUrl;
        // Never returns null, so isCached can call isEmpty without a null check.
        return url == null ? "" : url;
    }

    /**
     * True when the current source is a local file (a downloaded episode), not a network URL.
     */
    public boolean isCached() {
        String url = getPlayUrl();
        return !url.isEmpty() && !url.startsWith("http://") && !url.startsWith("https://");
    }

    public AbstractMediaPlayer getPlayer() {
        return player;
    }

    public VodNetAnalysisHelper getPlayTimeStats() {
        return playTimeStats;
    }

    public MddPlayerBufferLimitHelper.BufferLimitData getBufferLimitData() {
        return MddPlayerBufferLimitHelper.companion.getConfigByKey(bufferLimitTag);
    }

    public int getPcdnStatus(String url) {
        return getPcdnHelper().getPcdnTypeFor(url);
    }

    public boolean isPlaying() {
        // The state check runs first, and it is false when player is null, so player.isPlaying is
        // never called on null.
        return isPreparedOrActive() && player.isPlaying();
    }

    public boolean isPreparedOrActive() {
        if (player == null) return false;
        // States 2 through 6 count as prepared or active; 1, 0, 7 and -1 do not.
        return state == 6 || state == 2 || state == 3 || state == 4 || state == 5;
    }

    public boolean isPaused() {
        return state == 4;
    }

    /**
     * State 0 is set by stopPlayback and release.
     */
    public boolean isStopped() {
        return state == 0;
    }

    public boolean isPlayingState() {
        return state == 3;
    }

    public boolean isPreparing() {
        // Both the opening state 1 and the loading state 6 count as preparing.
        return state == 1 || state == 6;
    }

    public boolean isReady() {
        return state == 2;
    }

    public boolean hasStarted() {
        return firstFrameMs > 0;
    }

    public boolean isCloudMode() {
        return cloudMode;
    }

    public boolean isDnsCacheEnabled() {
        return cloudMode && dnsCacheEnabled;
    }

    public MDDPlayerOptions getOptions() {
        return options;
    }

    public void setDisplayer(MDDPlayerDisplayer holder) {
        if (player != null) player.setDisplayer(holder);
    }

    public void start(String url) {
        // Unlike openSource, this turns autoplay off, changes no state, resets no statistics and
        // skips PCDN, DNS, headers and proxy handling.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (player != null) {
            player.setAutoPlay(false);
            player.start(url);
        }
    }

    public void release() {
        // Buffer checks stop first, while the player still exists. After player and options are
        // nulled, openSource sets state -1 and most setters and getters do nothing until a new
        // instance is made.
        if (isAnalysisReady()) {
            bufferStats.stopCheck(true);
        }
        if (player != null) {
            player.stopPlay(true);
            player = null;
        }
        cacheStats.reset();
        options = null;
        snapshotting = false;
        setState(0);
        // getPcdnHelper creates a manager if none exists, so this line never finds a null one.
        getPcdnHelper().getListener().stop();
        playTimeStats.reset();
    }

    /**
     * Keeps player and options so the same instance can open again; the state becomes 0 only when
     * a player exists.
     */
    public void stopPlayback() {
        if (isAnalysisReady()) {
            bufferStats.stopCheck(true);
        }

        playLastTime = 0;
        startTime = 0;
        firstFrameMs = 0;

        if (player != null) {
            player.stopPlay(true);
            setState(0);
        }

        lastBucket = -1;
        snapshotting = false;
        cacheStats.reset();
        resetStats();
        getPcdnHelper().getListener().stop();
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void resetBufferStats() {
        // Restarts buffer checking only in cloud mode with tracking enabled; otherwise it does
        // nothing.
        if (isAnalysisReady()) {
            bufferStats.stopCheck(true);
            bufferStats.startCheck();
        }
    }

    public boolean hasPlayerCallback() {
        return playerCallback != null;
    }

    public void setPlayerCallback(PlayerCallback playerCallback) {
        this.playerCallback = playerCallback;
    }

    public void setHeadersEnabled(boolean headersEnabled) {
        // Headers are cleared on options at once, but the player sees the change only at the next
        // setOptions, such as the one in openSource.
        this.headersEnabled = headersEnabled;
        if (options != null) options.setHeaders(null);
    }

    public PcdnManager getPcdnHelper() {
        // Created lazily, with type 2 when PCDN is required and 0 otherwise. The type is fixed at
        // the first call, so a later setPcdnRequired does not change an existing manager.
        if (pcdnHelper == null) {
            if (pcdnRequired) {
                pcdnHelper = new PcdnManager(2);
            } else {
                pcdnHelper = new PcdnManager(0);
            }
        }
        return pcdnHelper;
    }

    /**
     * The order of steps matters. Fields are reset, and the URL goes through PCDN or HTTP DNS,
     * before headers and buffer limits are set, because those read bitrateIndex, which resolveUrl
     * assigns. The proxy wraps the resolved openUrl, and the start code from player.start goes to
     * the tracker.
     */
    public void openSource(String url, boolean forceCache) {
        cacheStats.reset();
        userAgent = null;

        // The tracker is reset before the checks, so even an open that fails records its source.
        VideoPlayTracker.getInstance(context).reset().setSource(url).setStartCode("0");
        if (TextUtils.isEmpty(url) || player == null) {
            setState(-1);
            return;
        }

        snapshotting = false;
        seekPending = false;
        seekToEnd = false;
        streamSwitching = false;

        playUrl = url;
        openUrl = null;
        proxyUrl = null;

        // PCDN is used when it is required or when a session tag exists.
        boolean usePcdn = pcdnRequired || !TextUtils.isEmpty(sessionTag);
        getPcdnHelper().setConfig(customTag, sessionTag, usePcdn);
        startTime = System.currentTimeMillis();
        playLastTime = System.currentTimeMillis();
        adTsTag = -1;
        adTsChangeTime = -1;

        firstFrameMs = 0;
        firstOpenTime = 0;
        durationSec = 0;
        progressMs = 0;
        playableSec = 0;
        playTimeStats.resetStats(false);
        resetBufferStats();
        setState(1);
        player.setAutoPlay(true);
        // In cloud mode without MediaCodec, render type 0 is chosen.
        if (cloudMode && options instanceof MddVodPlayerConfig) {
            if (!((MddVodPlayerConfig) options).isUsingMediaCodec()) {
                setRenderType(0);
            }
        }

        PcdnManager pcdn = getPcdnHelper();
        // HTTP DNS is tried for player type 1 with HTTP DNS on and a URL that matches no PCDN
        // type, or whenever forceCache is true. In both cases the general DNS switch must also be
        // on.
        boolean updateHttpDns = playerType == 1
                && HttpDnsHelper.Companion.getHttpDnsEnabled()
                && pcdn.getMatchedType(url) == 0;

        updateHttpDns = updateHttpDns || forceCache;

        updateHttpDns = updateHttpDns && HttpDnsHelper.Companion.getDnsEnabled();
        String targetUrl = null;
        String ip = null;
        if (updateHttpDns) {
            ip = HttpDnsHelper.Companion.getResolvedIp(url);
            targetUrl = HttpDnsHelper.Companion.parseHost(url);
            // Without a resolved IP and host, the load reports loadDNSError and falls back to the
            // PCDN path below.
            if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(targetUrl)) {
                if (playerCallback != null) {
                    playerCallback.loadDNSError(url);
                }
                updateHttpDns = false;
            }
        }

        Map<String, String> headerParams = new HashMap<>();
        if (!updateHttpDns) {
            // resolveUrl also stores the PCDN type in bitrateIndex. The callback learns whether
            // the resolved URL points at 127.0.0.1.
            openUrl = resolveUrl(url);
            int urlPcdnType = getPcdnHelper().getMatchedType(url);
            if (urlPcdnType != 0 && playerCallback != null) {
                playerCallback.initPcdnUrlResult(urlPcdnType, !TextUtils.isEmpty(openUrl) && openUrl.contains("127.0.0.1"));
            }
        } else {
            // The original URL is kept. In cloud mode with the DNS cache, the player's cache maps
            // host to IP; otherwise the host in the URL is replaced by the IP and a host header
            // carries the name.
            openUrl = url;
            if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(targetUrl)) {
                proxyUrl = ip;
                if (cloudMode && dnsCacheEnabled) {
                    setDomainDnsCache(1, targetUrl, ip, UrlUtils2.getDefaultPort(openUrl));
                } else {
                    openUrl = openUrl.replace(targetUrl, ip);
                    headerParams.put("host", targetUrl);
                }
            } else if (cloudMode && dnsCacheEnabled) {
                removeDnsCache(targetUrl, UrlUtils2.getDefaultPort(openUrl));
            }
        }
        // The headers map already holds any host header from the DNS step, and applyHeaders adds
        // to it.
        if (headersEnabled) applyHeaders(headerParams, url);
        else clearHeaders();

        if (playerCallback != null) {
            // A positive start time from the callback sets the player's start position; zero or
            // less leaves it unchanged.
            int startTimeSec = playerCallback.onPreStartPlayTimeCb();
            if (startTimeSec > 0) {
                player.setStartTime(startTimeSec);
            }
        }

        // restart true: only the config is written here, since playback has not started yet.
        applyBufferLimit();
        int resetBitrate = LegacySpUtil.getInt("VIDEO_PROXY_OPEN", 0);
        boolean needFreeProxyCache = playerCallback != null && playerCallback.onMddCheckFreePreProxyCache(url);
        int start;
        // && binds tighter than ||, so the proxy is used when a session tag exists with
        // VIDEO_PROXY_OPEN set to 1, or when pre-create is on, or when the callback asks for it.
        if (!TextUtils.isEmpty(sessionTag) && resetBitrate == 1 || proxyPreCreate || needFreeProxyCache) {
            ProxyServerInfo proxyServer = ActiveCacheRegistry.getProxyServer();
            String useProxyUrl = openUrl;
            if (proxyServer != null) {
                if (playerCallback != null) {
                    // The callback may rewrite the URL before proxying; an empty answer falls back
                    // to openUrl.
                    useProxyUrl = playerCallback.onMddProxyUrlPreCreate(useProxyUrl);
                    if (TextUtils.isEmpty(useProxyUrl)) {
                        useProxyUrl = openUrl;
                    }
                }
                // The format name comes from the original url, not from the resolved or
                // DNS-rewritten openUrl.
                useProxyUrl = proxyServer.buildProxyUrl(useProxyUrl, proxyPreCreate, false, getFormatName(getStreamFormat(url)));
            }
            if (!TextUtils.isEmpty(useProxyUrl) && useProxyUrl.startsWith("file:///")) {
                useProxyUrl = useProxyUrl.substring(7);
            }
            if (needFreeProxyCache && playerCallback != null) {
                playerCallback.onMddPlayerProxyCreate(url, openUrl, useProxyUrl);
            }
            // openUrl now holds the proxied URL, so getOpenUrl reports what the player really
            // opened.
            openUrl = useProxyUrl;
            start = player.start(useProxyUrl);
        } else {
            start = player.start(openUrl);
        }
        // The switch count is reset only after start returns.
        streamSwitchCount = 0;
        VideoPlayTracker.getInstance(context).setStartCode(String.valueOf(start));
        if (playerCallback != null) {
            playerCallback.resumeVodCallBack(true);
        }
        applyReadFrameTimeout();
    }

    public boolean isPausedByUser() {
        return pausedByUser;
    }

    public void setPauseRequested(boolean paused) {
        this.pauseRequested = paused;
    }

    public boolean isPauseRequested() {
        return pauseRequested;
    }

    public void playSimple(String url) {
        // A reduced open. It resets bitrateIndex and the timing fields but leaves duration,
        // progress, ad tags and buffer statistics as they were, and skips PCDN, DNS, headers,
        // proxy and buffer limits.
        bitrateIndex = 0;
        VideoPlayTracker.getInstance(context).reset().setSource(url).setStartCode("0");
        if (TextUtils.isEmpty(url) || player == null) {
            setState(-1);
            return;
        }
        openUrl = null;
        playUrl = url;
        startTime = System.currentTimeMillis();
        firstFrameMs = 0;
        firstOpenTime = 0;
        seekPending = false;
        seekToEnd = false;
        streamSwitching = false;

        playTimeStats.resetStats(false);
        setState(1);
        player.setAutoPlay(true);
        int start = player.start(url);
        VideoPlayTracker.getInstance(context).setStartCode(String.valueOf(start));
        if (playerCallback != null) {
            playerCallback.resumeVodCallBack(true);
        }
    }

    public void resetBitrateIndex() {
        bitrateIndex = 0;
    }

    public void resetCounters() {
        switchParam2 = 0;
        switchParam1 = 0;
    }

    public final String resolveUrl(String url) {
        // The PCDN manager returns the URL to open, which may be rewritten, and bitrateIndex takes
        // its current type.
        String result = getPcdnHelper().setCurrentUrl(url);
        bitrateIndex = getPcdnHelper().getPcdnType();
        return result;
    }

    public void seekToSeconds(int seconds) {
        seekTo(seconds * 1000);
    }

    public void pause(boolean extraData) {
        // The analysis helpers record the pause even when the player is not active and nothing
        // else happens.
        vodTimeAnalysis.onPause();
        adTimeAnalysis.onPause();
        if (!isPreparedOrActive() || player == null) return;
        // Set before the player call, so a pause that is not the user's clears the flag. The early
        // return above leaves the flag unchanged.
        pausedByUser = extraData;

        // Captures whether the state was already 4 before this pause, and passes that to
        // pauseVodCallBack.
        boolean wasStalled = isPaused();
        player.pause();
        setState(4);
        player.isPlaying();
        if (playerCallback != null) {
            playerCallback.pauseVodCallBack(extraData, wasStalled);
        }
    }

    public void resume() {
        // The state stays 4 after resume; only a later player event moves it.
        if (player != null) {
            pausedByUser = false;
            player.resume();
            if (playerCallback != null) {
                playerCallback.resumeVodCallBack(false);
            }
        }
    }

    public void seekTo(int millis) {
        // The flag is set even without a player, and the PCDN and analysis updates below still
        // run.
        seekPending = true;
        // With durationSec 120, a seek to 120000 ms or more counts as a seek to the end. While the
        // duration is still 0, every seek counts.
        seekToEnd = millis >= durationSec * 1000;
        if (player != null) player.seekTo(millis);
        // Milliseconds are cut to whole seconds, so 2500 reaches the PCDN listener as 2000.
        int seconds = millis / 1000;
        getPcdnHelper().getListener().setUploadLimit(seconds * 1000);
        getPcdnHelper().getListener().setDownloadLimit(seconds * 1000);
        getPcdnHelper().getListener().setThreadCount(seconds * 1000);
        vodTimeAnalysis.onSeek(seconds);
        adTimeAnalysis.onSeek(seconds);
    }

    public boolean switchBitrate(int index, boolean useResolution) {
        // seekPending is set before the result is known and stays set even when the switch fails.
        seekPending = true;
        if (player != null && playerCallback != null) {
            playerCallback.onStreamSwitchBefore();
        }

        boolean result;
        if (player != null) {
            // The map form is used only when the config enables stream switching and the caller
            // asked for a resolution-based switch.
            result = isSwitchStreamEnabled() && useResolution
                    ? player.setBitrateIndex(index, new HashMap())
                    : player.setBitrateIndex(index);
        } else {
            result = false;
        }

        if (result && isAnalysisReady()) {
            resetBufferStats();
        }

        // On success, streamSwitching stays true until event 2009 or 2015 reports success.
        streamSwitching = result;
        if (result && playerCallback != null) {
            playerCallback.onStreamSwitchBegin();
        }
        return result;
    }

    public List<MddBitrateItem> getSupportedBitrates() {
        return player != null ? player.getSupportedBitrates() : null;
    }

    public int getBitrateIndex() {
        return player != null ? player.getBitrateIndex() : -1;
    }

    public int getStreamSwitchParam1() {
        return switchParam1;
    }

    public int getStreamSwitchParam2() {
        return switchParam2;
    }

    public PlaybackClock getCacheStats() {
        return cacheStats;
    }

    public PlayStatsMonitor getBufferStats() {
        return bufferStats;
    }

    public boolean isAnalysisReady() {
        // Buffer tracking takes effect only in cloud mode, whatever setBufferTracking was given.
        return cloudMode && bufferStats.isEnabled();
    }

    public void resetStats() {
        // The count goes back to 1, not 0, for the same reason it starts there.
        netSpeedSum = 0;
        netSpeedCount = 1;
        adStatTime = 0;
        vodTimeAnalysis.clear();
        adTimeAnalysis.resetAndCount();
        playTimeStats.resetStats(false);
        streamSwitching = false;
        positionMs = 0;
        progressSec = 0;
    }

    public long getPlayLastTime() {
        return playLastTime;
    }

    @Override
    public void onNetStatus(Bundle arg) {
        // Each report adds one speed sample; reportLog logs the average.
        int netSpeed = arg.getInt("NET_SPEED");
        netSpeedSum += netSpeed;
        netSpeedCount++;
    }

    @Override
    public void onPlayEvent(int eventId, Bundle eventBundle) {
        // Every event is recorded and passed to the callback before this class reacts, so the
        // callback sees the state from before the event.
        VideoPlayTracker.recordEvent(context, String.valueOf(eventId));

        if (playerCallback != null) {
            playerCallback.onPlayEvent(eventId, eventBundle);
        }

        if (eventId == 2013) {
            // Only the first 2013 event after an open sets firstOpenTime; openSource resets it to
            // 0.
            if (firstOpenTime <= 0) {
                firstOpenTime = System.currentTimeMillis() - startTime;
            }
            applyReadFrameTimeout();
            setState(2);
        } else if (eventId == 2004) {
            setState(3);
            // The duration is taken here only while unknown; 2005 events overwrite it anyway.
            if (eventBundle != null && durationSec == 0) {
                durationSec = eventBundle.getInt("EVT_PLAY_DURATION");
            }
            if (playerCallback != null) {
                playerCallback.onPlayBegin();
            }
        } else if (eventId == 2003) {
            // Only the first 2003 after an open records firstFrameMs, logs it and passes it to the
            // PCDN listener; the state and callback run on every 2003.
            if (firstFrameMs <= 0) {
                firstFrameMs = System.currentTimeMillis() - startTime;
                if (debugLog) {
                    PcdnModelCache.clearCache("加载首帧时间 " + firstFrameMs);
                }
                reportLog(eventId);
                getPcdnHelper().getListener().setTimeout(firstFrameMs);
            }
            setState(3);
            if (playerCallback != null) {
                playerCallback.onReceiveFirstFrame();
            }
            if (pendingSeekSec > 0) {
                seekToSeconds(pendingSeekSec);
                pendingSeekSec = 0;
            }
        } else if (eventId == 2005) {
            // Buffer statistics are sampled only with analysis ready. Failures while sampling the
            // buffer counters are ignored, so progress handling always continues.
            if (isAnalysisReady()) {
                bufferStats.onPlayChanged(getNativeMediaPlayer(), getTrafficStatisticByteCount(),
                        getExpandByteCount(), getTcpSpeed());
                if (bufferStats.isSampleStale()) {
                    try {
                        bufferStats.recordSample(getBufferSwitchShutdownCount(),
                                getBufferQueueCloseCount());
                        refreshBufferCount();
                    } catch (Exception e) {
                    }
                }
            }

            // Both fields take the same millisecond value. With TS ads, progressSec is replaced by
            // the playable seconds times 1000 before updateStatistics runs.
            progressSec = positionMs = eventBundle.getInt("EVT_PLAY_PROGRESS_MS");
            if (isAddTsAd()) {
                progressSec = DurationHelper.companion.getPlayableSeconds(this) * 1000;
            }
            updateStatistics(positionMs, progressSec);

            int oldProgressMs = progressMs;
            progressMs = eventBundle.getInt("EVT_PLAY_PROGRESS");
            durationSec = eventBundle.getInt("EVT_PLAY_DURATION");

            // Event 2005 also overwrites durationSec, so each progress report carries fresh
            // values.
            playableSec = eventBundle.getInt("EVT_PLAYABLE_DURATION_MS") / 1000;
            if (playerCallback != null) {
                playerCallback.onProgressUpdate(progressMs, durationSec, playableSec);
            }

            // Leaves the loading state 6 for 3 only when progress has really moved.
            if (oldProgressMs != progressMs && state == 6) {
                setState(3);
            }

            getPcdnHelper().getListener().setUploadLimit(positionMs);
            // Buffered time ahead, clamped at 0: 12500 ms playable at position 10000 gives 2500.
            int buffer = eventBundle.getInt("EVT_PLAYABLE_DURATION_MS") - positionMs;
            getPcdnHelper().getListener().setDownloadLimit(Math.max(buffer, 0));

            playTimeStats.setLevels(progressMs, durationSec, playableSec);
            checkReadFrameTimeout();
            // The return skips the tail reporting, so progress events are never logged.
            return;
        } else if (eventId == 2006) {
            float pts = getVodCurrentPts();
            // On a jump, the pts is stored as progress (times 1000 for positionMs), logged as
            // -2301, and playback is stopped. Listeners see state 7 and then 0.
            if (isPtsJumped(pts)) {
                progressMs = (int) pts;
                positionMs = progressMs * 1000;
                reportLog(-2301);
                setState(7);
                stopPlayback();
                return;
            }

            if (isAnalysisReady()) {
                bufferStats.stopCheck(true);
            }
            setState(5);
        } else if (eventId == 2007) {
            // 2007 and 2103 both start a load through onStartPlaying; 2014 ends it.
            snapshotting = true;
            onStartPlaying(eventId);
        } else if (eventId == 2014) {
            snapshotting = false;
            // The load duration is recorded as a sample only outside seeks and switches; during
            // them, only the sample time advances.
            playTimeStats.endLoad();
            playTimeStats.addSample(getTcpSpeed());
            if (!seekPending) {
                getPcdnHelper().getListener().setPriority((int) playTimeStats.getLastLoadDuration());
                playTimeStats.recordSample(positionMs, adStatTime, playTimeStats.getLastLoadDuration());
            } else {
                playTimeStats.setLastSampleTime(adStatTime);
            }
            reportLog(eventId);
        } else if (eventId == -2303) {
            setState(-1);
        } else if (eventId == -2306) {
            setState(-1);
        } else if (eventId == -10000) {
            // Events -10000 and 12004 set 7 and then stop, so listeners see 7 and then 0.
            setState(7);
            stopPlayback();
        } else if (eventId == 12004) {
            setState(7);
            stopPlayback();
        } else if (eventId == -2307) {
            setState(7);
            // Outside cloud mode, -2307 leaves the player running with state 7.
            if (cloudMode) {
                stopPlayback();
            }
        } else if (eventId == 2103) {
            onStartPlaying(eventId);
            // streamSwitchCount counts 2103 events since the last open.
            streamSwitchCount++;
        } else if (eventId == -2301) {
            setState(7);
        } else if (eventId == 2009) {
            // Both params are stored on every 2009 event; success is reported only when a switch
            // was pending.
            switchParam1 = eventBundle.getInt("EVT_PARAM1", 0);
            switchParam2 = eventBundle.getInt("EVT_PARAM2", 0);
            if (streamSwitching) {
                if (playerCallback != null) {
                    playerCallback.onStreamSwitchSuccess();
                }
                streamSwitching = false;
            }
        } else if (eventId == 2015) {
            // In cloud mode, 2015 reports success even when no switch was pending.
            if (cloudMode || streamSwitching) {
                if (playerCallback != null) {
                    playerCallback.onStreamSwitchSuccess();
                }
                streamSwitching = false;
            }
        } else if (eventId == -2305) {
            // The player is stopped without the resets of stopPlayback, so state -1 remains.
            stopPlayer();
            setState(-1);
        } else if (eventId != 2104) {
            if (eventId != 2105) {
                if (eventId == -2304) {
                    // State -1 is set, then stopPlayback sets 0 when a player exists.
                    setState(-1);
                    stopPlayback();
                } else if (eventId == -2023) {
                    if (playerCallback != null) {
                        playerCallback.readFrameOutTimeCallBack(1);
                    }
                } else if (eventId == 4001) {
                    handleAdTsTagChange(eventBundle);
                }
            }
        }

        // Negative events and the 2101–2108 and 3001–3005 ranges are logged here. An event like
        // 2003 or 2014 is logged only inside its branch.
        if (eventId < 0 || eventId >= 2101 && eventId <= 2108 || eventId >= 3001 && eventId <= 3005) {
            reportLog(eventId);
        }
    }

    public long getAdTotalDuration() {
        if (player != null && player instanceof MddVodPlayerImpl) {
            return ((MddVodPlayerImpl) player).getAdTotalDuration();
        } else {
            return -1;
        }
    }

    public void setState(int state) {
        // Every state change, including a repeat of the same value, reaches onStateChanged.
        this.state = state;
        if (playerCallback != null) {
            playerCallback.onStateChanged(state);
        }
    }

    public final void updateStatistics(int positionMs, int durationMs) {
        // Nothing is counted before the first frame. Ticks are counted when the position enters a
        // new 500 ms bucket. From 980 (bucket 1) to 1234 (bucket 2), a tick counts and lastBucket
        // becomes 1234.
        if (firstFrameMs <= 0) return;
        if (playTimeStats.isLoading()) {
            playTimeStats.addSample(getTcpSpeed());
        }
        int currentTick = positionMs / tickIntervalMs;
        int previousBucket = lastBucket / tickIntervalMs;
        // -1 / 500 truncates to 0, like positions 0–499, so the explicit -1 test is needed to
        // count the first tick.
        if (currentTick != previousBucket || lastBucket == -1) {
            lastBucket = positionMs;
            // Each tick adds a fixed 500 ms, however far the position moved.
            if (adTsTag >= AD_TS_THRESHOLD) {
                adTimeAnalysis.onProgress(positionMs);
                adTimeAnalysis.onJump(tickIntervalMs);
            } else {
                adStatTime += tickIntervalMs;
                vodTimeAnalysis.onProgress(durationMs);
                vodTimeAnalysis.onJump(tickIntervalMs);
            }
        }
    }

    public final void onStartPlaying(int event) {
        // During seeks and switches, no frame is counted for the load.
        if (!seekPending) {
            playTimeStats.onFrame();
        }
        playTimeStats.beginLoad();
        playTimeStats.addSample(getTcpSpeed());
        if (VideoViewConfig.isOfflineCapable(playerType)) {
            playTimeStats.saveNetStatus(context);
        }
        // A paused player stays in state 4 when a load starts; otherwise the state becomes 6.
        if (state != 4) {
            setState(6);
        }
    }

    /**
     * Stops the player but keeps the state, statistics and player reference.
     */
    public final void stopPlayer() {
        if (player != null) {
            player.stopPlay(true);
        }
    }
}
