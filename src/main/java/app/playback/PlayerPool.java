/*
 * Pools video players per video UUID and remembers a playback position per UUID. obtainPlayer
 * reuses a pooled player, creates one while fewer than two exist, or otherwise recycles the least
 * recently obtained player; each new or recycled player starts paused with a pending seek taken
 * from the positions map. releaseAllPlayers pauses or stops every player, detaches its callbacks,
 * records its progress and zeroes selectCount. playSelected increments selectCount, which gates
 * onPlayerCodeChanged. attachContext must run before any player is created, because each new
 * player is built with the stored context.
 */
package app.playback;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.veldato.maiduidui.videoplayer.MddVideoPlayer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.util5.CodecSupport;
import app.util5.LegacySpUtil;
import app.util5.Logger2;

import tv.danmaku.ijk.media.player.IjkMediaMeta;
import tv.danmaku.ijk.media.player.MediaInfo;

/**
 * 播放器复用池
 * 管理播放器实例 + 播放位置记录
 */
public class PlayerPool {
    /**
     * Prefix for every log line this pool writes.
     */
    public final String tag = "Player-" + PlayerPool.class.getSimpleName();

    public static PlayerPool instance;

    /**
     * Once the pool holds this many players, obtainPlayer recycles the oldest one instead of
     * creating another.
     */
    public final int maxPlayers = 2;
    /**
     * Upper bound on positions entries, enforced in recordPosition by dropping the oldest key.
     */
    public final int maxPreloadIds = 10;
    /**
     * Number of playSelected calls since the last releaseAllPlayers; onPlayerCodeChanged does
     * nothing while it is 0.
     */
    public int selectCount = 0;
    /**
     * Stays -1 until setPendingCode runs; onPlayerCodeChanged only acts on a code equal to this
     * value.
     */
    public int pendingCode = -1;
    // 播放器引用（用于预加载）
    public LinkedHashMap<String, MddVideoPlayer> players = new LinkedHashMap<>(2);

    /**
     * Application context from attachContext, passed to every MddVideoPlayer this pool constructs.
     */
    public Context context;

    /**
     * Insertion-ordered, and recordPosition re-inserts updated keys, so the first key is always
     * the least recently recorded video.
     */
    public LinkedHashMap<String, Integer> positions = new LinkedHashMap<>(10);

    /**
     * 获取单例实例
     */
    public static PlayerPool getInstance() {
        // Created lazily on the first call; later calls return the same instance.
        if (instance == null) {
            instance = new PlayerPool();
        }
        return instance;
    }


    /**
     * Returns null for a UUID that has no pooled player.
     */
    public MddVideoPlayer getPlayer(String videoUuid) {
        if (players.containsKey(videoUuid)) {
            return players.get(videoUuid);
        }
        return null;
    }

    /**
     * An empty UUID or one with no record yields 0, so a new player seeks to the start.
     */
    public int getPosition(String videoUuid) {
        if (TextUtils.isEmpty(videoUuid)) {
            return 0;
        }
        Integer position = positions.get(videoUuid);
        return position == null ? 0 : position;
    }

    /**
     * 获取播放器（复用或创建）
     *
     * @param videoUuid 视频UUID
     */
    public MddVideoPlayer obtainPlayer(String videoUuid, boolean isDownloadVideo, int playerOptionCode) {
        // An empty UUID yields null and leaves the pool untouched.
        if (TextUtils.isEmpty(videoUuid)) {
            return null;
        }
        // Locks on the class object, the same lock used by releaseIdlePlayers and
        // releaseAllPlayers.
        synchronized (PlayerPool.class) {
            // 播放器复用
            if (players.containsKey(videoUuid)) {
                MddVideoPlayer existPlayer = players.get(videoUuid);
                // When the pooled player's isCloudMode differs from isDownloadVideo, it is
                // released and replaced by a fresh player with the same setup and the stored
                // position.
                if (existPlayer.isCloudMode() != isDownloadVideo) {
                    existPlayer.release();
                    existPlayer = new MddVideoPlayer(context, null, isDownloadVideo, playerOptionCode);
                    existPlayer.setUseTextureRelease(true);
                    existPlayer.setPauseRequested(true);
                    existPlayer.setPendingSeekSec(getPosition(videoUuid));
                }
                existPlayer.setRenderModeFill();
                // Removing and re-putting moves the key to the end of insertion order, making it
                // the last candidate for eviction.
                players.remove(videoUuid);
                players.put(videoUuid, existPlayer);
                existPlayer.setProxyPreCreate(false);
                return existPlayer;
            }
            // 播放器数量是否小于最大值(2)
            if (players.size() < maxPlayers) {
                MddVideoPlayer newPlayer = new MddVideoPlayer(context, null, isDownloadVideo, playerOptionCode);
                newPlayer.setPauseRequested(true);
                newPlayer.setUseTextureRelease(true);
                newPlayer.setPendingSeekSec(getPosition(videoUuid));
                players.put(videoUuid, newPlayer);
                newPlayer.setProxyPreCreate(false);
                return newPlayer;
            } else {
                // 不管正在播放什么视频，先删,再进行预加载
                String firstVideoUuid = players.keySet().iterator().next();
                MddVideoPlayer restorePlayer = players.get(firstVideoUuid);
                restorePlayer.setRenderModeFill();
                restorePlayer.stopPlayback();
                // The pending seek comes from the requested video's stored position. The evicted
                // video's progress is not recorded here.
                restorePlayer.setPendingSeekSec(getPosition(videoUuid));
                players.remove(firstVideoUuid);
                // 检查isDownloadVideo是否相同，不同则需要重新创建
                if (restorePlayer.isCloudMode() != isDownloadVideo) {
                    restorePlayer.release();
                    restorePlayer = new MddVideoPlayer(context, null, isDownloadVideo, playerOptionCode);
                    restorePlayer.setUseTextureRelease(true);
                    restorePlayer.setPauseRequested(true);
                    restorePlayer.setPendingSeekSec(getPosition(videoUuid));
                }
                restorePlayer.setProxyPreCreate(false);
                players.put(videoUuid, restorePlayer);
                restorePlayer.setProxyPreCreate(false);
                return restorePlayer;
            }
        }
    }

    /**
     * 释放空闲播放器（hasPlayerCallback()==false 的播放器）。
     * 释放后从 players 表中移除，下次获取时 obtainPlayer 会新建。
     */
    public void releaseIdlePlayers() {
        synchronized (PlayerPool.class) {
            if (players == null || players.isEmpty()) {
                return;
            }
            // Keys are collected first and removed after the loop, because removing from the map
            // while iterating its keySet would throw ConcurrentModificationException.
            List<String> toRemove = new ArrayList<>();
            for (String videoUuid : players.keySet()) {
                MddVideoPlayer player = players.get(videoUuid);
                // Only players with no callback attached are torn down; a player still holding a
                // callback stays pooled.
                if (player != null && !player.hasPlayerCallback()) {
                    player.pauseNoArg();
                    player.stopPlayback();
                    player.setDisplayer(null);
                    player.setPlayerCallback(null);
                    player.release();
                    toRemove.add(videoUuid);
                }
            }
            if (toRemove.isEmpty()) {
                return;
            }
            for (String key : toRemove) {
                players.remove(key);
            }
        }
    }

    /**
     * Passes the stream's colour space, primaries and transfer to
     * CodecSupport.isFrameRateSupported. It returns false when media info or its metadata is
     * absent.
     */
    public final boolean isHdrSupported(MddVideoPlayer player) {
        MediaInfo mediaInfo = player.getMediaInfo();
        if (mediaInfo != null) {
            IjkMediaMeta meta = mediaInfo.mMeta;
            if (meta != null) {
                return CodecSupport.isFrameRateSupported(meta.colorSpace, meta.colorPrimaries, meta.colorTransfer);
            }
        }
        return false;
    }

    /**
     * 直接释放并清空所有缓存
     */
    public void clearAll() {
        // Tears down every player without taking the class lock, then empties both the player map
        // and the positions map.
        for (String playerId : players.keySet()) {
            MddVideoPlayer player = players.get(playerId);
            if (player != null) {
                player.stopPlayback();
                player.setDisplayer(null);
                player.setPlayerCallback(null);
                player.release();
            }
        }
        players.clear();
        positions.clear();
    }

    /**
     * 停止所有播放器并记录播放位置
     *
     * @param pageLevel 页面层级（未使用）
     */
    public void releaseAllPlayers(String pageLevel) {
        synchronized (PlayerPool.class) {
            for (String videoUuid : players.keySet()) {
                MddVideoPlayer player = players.get(videoUuid);
                if (player != null) {
                    boolean release = true;
                    // On API 23 and above, a prepared or active player for which isHdrSupported
                    // returns false is only paused. Every other player is stopped.
                    if (player.isPreparedOrActive()) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (!isHdrSupported(player)) {
                                player.pauseNoArg();
                                release = false;
                            }
                        }
                    }
                    if (release) {
                        player.stopPlayback();
                    }
                    player.getPlayTimeStats().reset();
                    player.setDisplayer(null);
                    player.setPlayerCallback(null);
                    player.setColorSpaceRecCallback(null);
                    // Recording the progress lets the next obtainPlayer for this UUID seed its
                    // pending seek from it.
                    recordPosition(videoUuid, player.getProgressMs());
                }
            }
            // Reset so that onPlayerCodeChanged stays inert until playSelected runs again.
            selectCount = 0;
        }
    }

    /**
     * Releases all players only after at least one selection and only for the pending code.
     * Example: pendingCode 3 and selectCount 1 means code 3 releases everything, while code 2 does
     * nothing.
     */
    public void onPlayerCodeChanged(int code) {
        if (selectCount == 0) {
            return;
        }
        if (code != pendingCode) {
            return;
        }
        this.releaseAllPlayers("def");
    }

    /**
     * 预加载播放器
     *
     * @param videoUuid 视频UUID
     * @param videoUrl  视频链接
     */
    public void preloadPlayer(String videoUuid, String videoUrl, boolean isDownloadVideo) {
        // An already pooled UUID is skipped, so preloading never restarts a player that is already
        // loading. A new preload may recycle the oldest pooled player.
        if (players.containsKey(videoUuid)) {
            return;
        }
        MddVideoPlayer preloadPlayer = obtainPlayerDefault(videoUuid, isDownloadVideo);
        // 停止播放
        preloadPlayer.stopPlayback();
        // 开始加载视频
        preloadPlayer.start(videoUrl);
        // Logs the player instance, UUID and URL of each preload.
        Logger2.log(tag, "Pre Load VideoPlayer ID = " + preloadPlayer + " , Video UUID = " + videoUuid + " , videoURL = " + videoUrl);
    }

    /**
     * 删除预加载的播放器
     *
     * @param videoUuid 视频UUID
     */
    public void removePlayer(String videoUuid) {
        // Removes the stored position along with the player, so obtaining this UUID again starts
        // at 0.
        if (players == null || players.isEmpty()) {
            return;
        }
        MddVideoPlayer player = players.get(videoUuid);
        if (player != null) {
            player.stopPlayback();
            player.setDisplayer(null);
            player.setPlayerCallback(null);
            player.release();
            players.remove(videoUuid);
            positions.remove(videoUuid);
        }
    }

    /**
     * 播放当前选择的播放器
     *
     * @param preloadPlayer 预加载的播放器
     * @param videoUrl      视频链接
     */
    public void playSelected(MddVideoPlayer preloadPlayer, String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        if (preloadPlayer == null) {
            return;
        }
        // Counted before branching, which arms onPlayerCodeChanged even when the player only
        // resumes.
        selectCount++;
        // A prepared or active player resumes where it is; any other player is stopped and
        // reopened with the URL.
        if (preloadPlayer.isPreparedOrActive()) {
            preloadPlayer.resume();
            Logger2.log(tag, "Selected VideoPlayer ID = " + preloadPlayer + " resume() = " + videoUrl);
        } else {
            preloadPlayer.stopPlayback();
            preloadPlayer.open(videoUrl);
            Logger2.log(tag, "Selected VideoPlayer ID = " + preloadPlayer + " start() = " + videoUrl);
        }
    }

    /**
     * 记录播放位置
     *
     * @param videoUuid       视频UUID
     * @param currentTimeSecs 当前播放时间
     */
    public void recordPosition(String videoUuid, int currentTimeSecs) {
        // 检查是否存在
        if (positions.containsKey(videoUuid)) {
            // An existing key is removed and re-put so that it moves to the end of insertion
            // order; the map size does not change.
            positions.remove(videoUuid);
            positions.put(videoUuid, currentTimeSecs);
            return;
        }
        // A new key is simply appended while fewer than 10 entries exist.
        if (positions.size() < maxPreloadIds) {
            // 小于最大数量直接保存
            positions.put(videoUuid, currentTimeSecs);
        } else {
            // 超出最大数量时，先删除最旧的，再保存最新的
            String oldestKey = positions.keySet().iterator().next();
            // At 10 entries the oldest is dropped before a new key is put.
            positions.remove(oldestKey);
            positions.put(videoUuid, currentTimeSecs);
        }
    }

    public static boolean isAutoPlayEnabled() {
        // True only when the stored integer equals 1; with no stored value the default of 0 gives
        // false.
        return LegacySpUtil.getInt("VIDEO_AUTO_PLAY", 0) == 1;
    }

    public void setPendingCode(int code) {
        this.pendingCode = code;
    }

    public MddVideoPlayer obtainPlayerForPlay(String videoUuid) {
        // Always requests the non-download mode with option code 2.
        return obtainPlayerDefault(videoUuid, false);
    }

    /**
     * 播放器复用（内部默认模式）
     *
     * @param videoUuid 视频UUID
     */
    public MddVideoPlayer obtainPlayerDefault(String videoUuid, boolean isDownloadVideo) {
        // Fixes the player option code at 2 for every default-mode request.
        return obtainPlayer(videoUuid, isDownloadVideo, 2);
    }

    public void attachContext(Context ctx) {
        // Keeps the application-wide context rather than the passed one, because the static pool
        // outlives the caller.
        this.context = ctx.getApplicationContext();
    }

    public boolean hasContext() {
        return context != null;
    }

    /**
     * 重置所有播放器
     */
    public void resetAll() {
        // 使用 def 作为默认页面层级
        releaseAllPlayers("def");
    }
}
