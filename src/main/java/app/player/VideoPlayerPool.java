/*
 * Keeps a process-wide pool of at most two VodPlayerWrapper instances keyed by video id, plus the
 * last ten saved play positions. Both maps are LinkedHashMaps used as recency lists: a touched key
 * is removed and reinserted at the end, and eviction takes the first key. obtainPlayer hands out,
 * recycles or rebuilds players and seeds each one with the saved progress. pauseAll writes
 * progress back, and startPlayer counts starts in activeCount, which gates onPendingIndex.
 */
package app.player;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.veldato.maiduidui.videoplayer.VodPlayerWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import app.common2.DebugLog;
import app.common2.PreferenceUtils;

public class VideoPlayerPool {
	public Context context;


	/**
	 * Created lazily by getInstance. init must run before any player is built, because each new
	 * player is given the stored context.
	 */
	public static VideoPlayerPool instance;
	public final String TAG = "Player-" + VideoPlayerPool.class.getSimpleName();
	public final int MAX_PLAYERS = 2; // 播放器池的最大大小
	public final int MAX_CACHE = 10;
	//播放器
	public LinkedHashMap<String, VodPlayerWrapper> playerMap = new LinkedHashMap<>(MAX_PLAYERS);
	//播放进度
	public LinkedHashMap<String, Integer> progressMap = new LinkedHashMap<String, Integer>(MAX_CACHE);
	/**
	 * Incremented by each startPlayer call that has both a URL and a player, and zeroed by
	 * pauseAll; onPendingIndex does nothing while it is 0.
	 */
	public int activeCount = 0;//启动播放计数
	public int pendingIndex = -1;


	public void setPendingIndex(int position) {
		this.pendingIndex = position;
	}

	public static boolean isAutoPlayEnabled() {
		return PreferenceUtils.getInt("VIDEO_AUTO_PLAY", 0) == 1;
	}

	public boolean isInitialized() {
		return context != null;
	}

	public static VideoPlayerPool getInstance() {
		if (instance == null) {
			instance = new VideoPlayerPool();
		}
		return instance;
	}

	/**
	 * 初始化播放器池
	 */
	public void init(Context context) {
		// Stores the application context rather than the given one, so the long-lived singleton
		// does not hold on to the caller.
		this.context = context.getApplicationContext();
	}

	/**
	 * 获取本地保存的播放进度
	 */
	public int getProgress(String videoId) {
		// Returns 0 for an empty id or an id with no saved entry; stored values come from
		// getPlaySecond through saveProgress.
		if (TextUtils.isEmpty(videoId)) {
			return 0;
		}
		//无播放记录
		Integer progress = progressMap.get(videoId);
		if (progress == null) {
			return 0;
		}

		return progress;
	}


	public VodPlayerWrapper getPlayer(String videoId) {
		if (playerMap.containsKey(videoId)) {
			return playerMap.get(videoId);
		}
		return null;
	}


	public void pauseAllDefault() {
		pauseAll("def");
	}

	/**
	 * 挂起所有播放器
	 */
	public void pauseAll(String vid) {
		synchronized (VideoPlayerPool.class) {
			for (String key : playerMap.keySet()) {
				VodPlayerWrapper videoPlayer = playerMap.get(key);
				if (videoPlayer == null) {
					continue;
				}
				if (videoPlayer.isActive()) {
					// An active player is paused in place on API 23 and later but reset below
					// that; an inactive player is always reset.
					if (Build.VERSION.SDK_INT < 23) {
						videoPlayer.resetPlayback();
					} else {
						videoPlayer.pauseNow();
					}
				} else {
					videoPlayer.resetPlayback();
				}
				// After stopping, the player's stats commit the open segment, its view and
				// listener are detached, and its position is saved under the pool key.
				videoPlayer.getPlayStatistics().onPause();
				videoPlayer.setPlayerDisplayer(null);
				videoPlayer.setListener(null);
				saveProgress(key, videoPlayer.getPlaySecond());

			}
			activeCount = 0;
		}
	}

	public void onPendingIndex(int position) {
		if (activeCount == 0) {
			return;
		}
		if (position != pendingIndex) {
			return;
		}
		pauseAll("def");

	}

	/**
	 * Does nothing if the id already has a player; otherwise obtainPlayer may evict and reuse the
	 * oldest player before the URL is switched.
	 */
	public void preload(String vid, String videoUrl, boolean useMaiDui) {
		//已经缓存
		if (playerMap.containsKey(vid)) {
			return;
		}
		VodPlayerWrapper player = obtainPlayer(vid, useMaiDui);
		player.resetPlayback();
		player.switchUrl(videoUrl);
		DebugLog.logVerboseTag(TAG, "Pre Load VideoPlayer ID = " + player + " , Video UUID = " + vid + " , videoURL = " + videoUrl);
	}


	public void saveProgress(String vid, int progress) {

		//删除之前记录，重新放入
		if (progressMap.containsKey(vid)) {
			progressMap.remove(vid);
			progressMap.put(vid, progress);
			return;
		}
		//未满容量，存入
		if (progressMap.size() < MAX_CACHE) {
			progressMap.put(vid, progress);
			return;
		} else {
			//容量已满,移除最前面
			Set<String> keys = progressMap.keySet();
			Iterator<String> iterator = keys.iterator();
			String firstKey = iterator.next();
			progressMap.remove(firstKey);
			progressMap.put(vid, progress);
		}
	}

	public VodPlayerWrapper getOrCreatePlayer(String vid) {
		return obtainPlayer(vid, false);
	}

	public VodPlayerWrapper obtainPlayer(String vid, boolean isUseMaiduiPlayer) {
		if (TextUtils.isEmpty(vid)) {
			return null;
		}
		synchronized (VideoPlayerPool.class) {
			//1 命中缓存
			if (this.playerMap.containsKey(vid)) {
				VodPlayerWrapper cacheVodPlayerWrapper = this.playerMap.get(vid);
				// A cached player of the wrong kind, found by comparing isV4Enabled with the flag,
				// is stopped and replaced by a new one seeded with the saved progress.
				if (cacheVodPlayerWrapper.isV4Enabled() != isUseMaiduiPlayer) {
					cacheVodPlayerWrapper.stopAndRelease();
					cacheVodPlayerWrapper = new VodPlayerWrapper(this.context, null, isUseMaiduiPlayer, 2);
					cacheVodPlayerWrapper.setUseTextureRelease2(true);
					cacheVodPlayerWrapper.setDataReady(true);
					cacheVodPlayerWrapper.setPendingSeekSeconds(getProgress(vid));
				}
				cacheVodPlayerWrapper.setRenderModeFit();
				//需要置顶，这样那不常用的放到后面
				this.playerMap.remove(vid);
				this.playerMap.put(vid, cacheVodPlayerWrapper);
				cacheVodPlayerWrapper.setProxyEnabled(false);
				return cacheVodPlayerWrapper;
			}
			//2 未命中缓存，且 缓存池未满
			if (this.playerMap.size() < 2) {
				VodPlayerWrapper vodPlayerWrapper = new VodPlayerWrapper(this.context, null, isUseMaiduiPlayer, 2);
				vodPlayerWrapper.setDataReady(true);
				vodPlayerWrapper.setUseTextureRelease2(true);
				vodPlayerWrapper.setPendingSeekSeconds(getProgress(vid));
				playerMap.put(vid, vodPlayerWrapper);
				vodPlayerWrapper.setProxyEnabled(false);
				return vodPlayerWrapper;
			}
			//3 未命中缓存，且 缓存池已满
			{
				//移除最老的缓存
				Set<String> keys = this.playerMap.keySet();
				Iterator<String> iterator = keys.iterator();
				String firstKey = iterator.next();
				VodPlayerWrapper player = this.playerMap.get(firstKey);
				player.setRenderModeFit();
				player.resetPlayback();
				player.setPendingSeekSeconds(getProgress(vid));
				//是否需要重建
				this.playerMap.remove(firstKey);
				// The player is rebuilt only when its kind differs from the one requested;
				// otherwise the same object serves the new id.
				if (player.isV4Enabled() != isUseMaiduiPlayer) {
					player.stopAndRelease();
					player = new VodPlayerWrapper(this.context, null, isUseMaiduiPlayer, 2);
					player.setUseTextureRelease2(true);
					player.setDataReady(true);
					player.setPendingSeekSeconds(getProgress(vid));
				}
				//禁用代理
				player.setProxyEnabled(false);
				this.playerMap.put(vid, player);
				player.setProxyEnabled(false);
				return player;
			}
		}
	}


	/**
	 * 释放空闲的播放器
	 */
	public void releaseIdle() {
		synchronized (VideoPlayerPool.class) {
			if (playerMap == null || playerMap.isEmpty()) {
				return;
			}
			List<String> removeIds = new ArrayList<>();
			// Players without a listener are stopped and released. Their ids are collected and
			// removed after the loop, because removing from the map while iterating its key set
			// would throw ConcurrentModificationException.
			for (String id : playerMap.keySet()) {
				VodPlayerWrapper videoPlayer = playerMap.get(id);
				if (videoPlayer == null) {
					continue;
				}
				if (!videoPlayer.hasListener()) {
					videoPlayer.pauseNow();
					videoPlayer.resetPlayback();
					videoPlayer.setPlayerDisplayer(null);
					videoPlayer.setListener(null);
					videoPlayer.stopAndRelease();
					removeIds.add(id);
				}
			}
			if (removeIds.isEmpty()) {
				return;
			}
			for (String id : removeIds) {
				playerMap.remove(id);
			}

		}
	}


	/**
	 * 释放所有播放器
	 */
	public void releaseAll() {
		for (String key : playerMap.keySet()) {
			VodPlayerWrapper videoPlayer = playerMap.get(key);
			if (videoPlayer == null) {
				continue;
			}
			videoPlayer.resetPlayback();
			videoPlayer.setPlayerDisplayer(null);
			videoPlayer.setListener(null);
			videoPlayer.stopAndRelease();
		}
		// Clearing progressMap as well drops every saved position, which pauseAll does not do.
		playerMap.clear();
		progressMap.clear();
	}


	/**
	 * Releases one player and forgets its saved progress; an unknown id or an empty pool is
	 * ignored.
	 */
	public void release(String vid) {
		if (playerMap == null || playerMap.isEmpty()) {
			return;
		}
		VodPlayerWrapper videoPlayer = playerMap.get(vid);
		if (videoPlayer == null) {
			return;
		}
		videoPlayer.resetPlayback();
		videoPlayer.setPlayerDisplayer(null);
		videoPlayer.setListener(null);
		videoPlayer.stopAndRelease();
		playerMap.remove(vid);
		progressMap.remove(vid);
	}


	public void startPlayer(VodPlayerWrapper videoPlayer, String videoUrl) {
		if (TextUtils.isEmpty(videoUrl)) {
			return;
		}
		if (videoPlayer == null) {
			return;
		}
		// Counted before the branch, so a resume counts the same as a fresh start.
		activeCount++;
		// An active player resumes; otherwise it is reset and opens the URL.
		if (videoPlayer.isActive()) {
			videoPlayer.resume();
			DebugLog.logVerboseTag(TAG, "Selected VideoPlayer ID = " + videoPlayer + " resume() = " + videoUrl);
		} else {
			videoPlayer.resetPlayback();
			videoPlayer.openUrl(videoUrl);
			DebugLog.logVerboseTag(TAG, "Selected VideoPlayer ID = " + videoPlayer + " start() = " + videoUrl);
		}
	}


}
