/*
 * Turns periodic player position callbacks into watch-time totals. onProgress opens a segment at
 * the first position it sees and then extends it. commitProgress adds |current - start| to the
 * total, to the session and to either full- or small-screen time, then closes the segment. A seek,
 * a pause, a screen change or a jump of more than 2000 between callbacks commits the open segment.
 * Each event first goes to the optional mainStats and secondaryStats children, which track their
 * own segments.
 */
package app.player;

import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.VodPlayerWrapper;

import app.common2.DebugLog;

public class PlaybackStats {
	//打印日志
	public boolean debugEnabled = false;

	//当前最大进度
	public long maxPosition;
	//当前进度
	public int currentPosition = 0;
	//开始统计观看时长的位置
	public int startPosition = -1;

	//全屏幕观看时长
	public long fullScreenWatchTime;
	//小屏幕观看时长
	public long smallScreenWatchTime;
	//总共观看时长
	public long totalWatchTime;
	//本次播放会话观看的时长
	public long sessionWatchTime = 0;

	public MainPlaybackStats mainStats = null;
	public SecondaryPlaybackStats secondaryStats = null;

	//日志标签
	public String tag;
	public long firstPosition = -1L;
	public long startTimeMillis = -1L;

	/**
	 * Holds the last toOrientation accepted by onScreenChange; isFullScreen() counts time as
	 * full-screen only when this is 1 or 2.
	 */
	public int tsTag = 0;
	public boolean isFullScreen = false;
	public long fullScreenProgress;//全屏状态下，播放器进度观看时长
	public long smallScreenProgress;//小屏状态下，播放器进度观看时长

	public void clearStats() {
		reset();
	}

	/**
	 * Leaves sessionWatchTime, tsTag, isFullScreen and both children untouched; resetSession
	 * clears the session total on its own.
	 */
	public void reset() {
		if (debugEnabled) {
			DebugLog.printLine(tag, String.format("clear %s", currentPosition));
		}
		startTimeMillis = -1L;
		currentPosition = 0;
		maxPosition = 0;
		totalWatchTime = 0;
		smallScreenWatchTime = 0;
		fullScreenWatchTime = 0;
		startPosition = -1;
		firstPosition = -1L;
		smallScreenProgress = 0;
		fullScreenProgress = 0;
	}

	public void releaseSecondary() {
		if (null != secondaryStats) {
			secondaryStats.reset();
			secondaryStats = null;
		}
	}

	public void releaseMain() {
		if (null != mainStats) {
			mainStats.reset();
			mainStats = null;
		}
	}

	/**
	 * Creates the child if absent and resets it either way, so it always starts from empty
	 * counters.
	 */
	public void ensureMain() {
		if (null == mainStats) {
			mainStats = new MainPlaybackStats();
		}
		mainStats.reset();
	}

	public void ensureSecondary() {
		if (null == secondaryStats) {
			secondaryStats = new SecondaryPlaybackStats();
		}
		secondaryStats.reset();
	}

	/**
	 * A null player yields a fresh, unattached "def" instance. Otherwise the player's own stats
	 * are committed and returned, so their totals include the segment in progress.
	 */
	public static PlaybackStats fromPlayer(VodPlayerWrapper player) {
		if (null == player) {
			return new PlaybackStats("def");
		}
		player.getVodTimeAnalysis().commitProgress();
		return player.getVodTimeAnalysis();
	}

	public static PlaybackStats fromVideoView(MddVideoView info) {
		if (null == info) {
			return new PlaybackStats("def");
		}
		if (null == info.getMediaPlayer()) {
			return new PlaybackStats("def");
		}
		info.getMediaPlayer().getVodTimeAnalysis().commitProgress();
		return info.getMediaPlayer().getVodTimeAnalysis();
	}

	public void commitProgress() {
		if (startPosition == -1) {
			return;
		}

		// The mode is read before any state changes, so the segment is charged to the mode it was
		// watched in.
		boolean isFull = isFullScreen();

		int stoppedAtPos = currentPosition;
		// Example: start 10000 and current 25000 add 15000 to each total; abs keeps a backward
		// move positive.
		int watchTime = Math.abs(stoppedAtPos - startPosition);

		totalWatchTime += watchTime;
		if (isFull) {
			fullScreenWatchTime += watchTime;
		} else {
			smallScreenWatchTime += watchTime;
		}
		sessionWatchTime += watchTime;
		if (debugEnabled) {
			DebugLog.printLine(tag, String.format("[%s]记录本次观看时间(%s - %s) %s(%s秒) , 本次观看时长 %s，总观看时长(%s) 小屏观看时长(%s) 全屏观看时长(%s)",
					isFull ? "全屏":"小屏",
					stoppedAtPos, startPosition, watchTime, watchTime / 1000,
					totalWatchTime / 1000, sessionWatchTime/1000,smallScreenWatchTime / 1000, fullScreenWatchTime / 1000));
		}
		// Closing the segment here means the next onProgress opens a new one at its own position.
		currentPosition = 0;
		startPosition = -1;
	}

	/**
	 * 拖拽进度条
	 */
	public void onSeek(int newPosition) {
		if (debugEnabled) {
			DebugLog.printLine(tag, String.format("seekTo %s", newPosition));
		}
		// Children are updated first, and each one commits its own segment through the same logic.
		if (mainStats != null) {
			mainStats.onSeek(newPosition);
		}

		if (secondaryStats != null) {
			secondaryStats.onSeek(newPosition);
		}
		commitProgress();
	}

	/**
	 * 暂停
	 */
	public void onPause() {
		if (debugEnabled) {
			DebugLog.printLine(tag, String.format("onPause %s", currentPosition));
		}

		if (mainStats != null) {
			mainStats.onPause();
		}
		if (secondaryStats != null) {
			secondaryStats.onPause();
		}
		commitProgress();
	}

	public void addProgress(int progress){
		if (isFullScreen()) {
			fullScreenProgress += progress;
		}else{
			smallScreenProgress += progress;
		}

		if (null != mainStats) {
			mainStats.addProgress(progress);
		}
		if (null != secondaryStats) {
			secondaryStats.addProgress(progress);
		}
	}

	/**
	 * 进度回调
	 */
	public void onProgress(int newPosition) {
		// Set once, on the first callback after construction or reset.
		if (startTimeMillis == -1L) {
			startTimeMillis = System.currentTimeMillis();
		}
		if (mainStats != null) {
			mainStats.onProgress(newPosition);
		}
		if (secondaryStats != null) {
			secondaryStats.onProgress(newPosition);
		}
		if (debugEnabled) {
			DebugLog.printLine(tag, String.format("播放器进度回调 %s %s 差距=%s", newPosition, startPosition, Math.abs(currentPosition - newPosition)));
		}
		if (firstPosition < 0) {
			firstPosition = newPosition;
		}

		if (this.startPosition == -1) {
			this.startPosition = newPosition;
		} else {
			//未更新进度时，两次进度已经差了2秒，表示拖动进度条了
			if (Math.abs(currentPosition - newPosition) > 2000) {
				// Example: currentPosition 30000 and newPosition 45000 differ by 15000 > 2000, so
				// time up to 30000 is committed and a new segment starts at 45000; smaller steps
				// just extend the segment.
				commitProgress();
				this.startPosition = newPosition;
			}
		}

		//当前进度
		currentPosition = newPosition;

		if (maxPosition < newPosition) {
			maxPosition = newPosition;
		}
	}

	/**
	 * True only when the stored isFullScreen flag is false and tsTag is 1 or 2.
	 */
	public final boolean isFullScreen(){
		return !isFullScreen && (tsTag == 1 || tsTag == 2);
	}

	public void onScreenChange(boolean isFullScreen, int fromOrientation, int toOrientation) {
		// Repeating the current orientation changes nothing and commits nothing.
		if (tsTag == toOrientation) {
			return;
		}
		if (mainStats != null) {
			mainStats.onScreenChange(isFullScreen, fromOrientation, toOrientation);
		}

		if (secondaryStats != null) {
			secondaryStats.onScreenChange(isFullScreen, fromOrientation, toOrientation);
		}
		// The commit comes before tsTag and the flag are updated, so the closing segment is
		// charged to the old mode.
		commitProgress();
		tsTag = toOrientation;
		this.isFullScreen = isFullScreen;
	}

	/**
	 * 校验结束统计点
	 */
	public void onTsTagChange() {
		if (debugEnabled) {
			DebugLog.printLine(tag, "mddTsTagChange");
		}
		commitProgress();
	}

	public void resetSession() {
		sessionWatchTime = 0;
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	public MainPlaybackStats getMainStats() {
		return mainStats;
	}

	public long getMaxPosition() {
		return maxPosition;
	}

	public SecondaryPlaybackStats getSecondaryStats() {
		return secondaryStats;
	}

	public PlaybackStats(String tag) {
		this.tag = tag;
	}

	public long getFirstPosition() {
		return firstPosition;
	}

	public long getSessionWatchTime() {
		return sessionWatchTime;
	}

	public long getTotalWatchTime() {
		return totalWatchTime;
	}

	public long getSmallScreenWatchTime() {
		return smallScreenWatchTime;
	}
	public long getFullScreenWatchTime() {
		return fullScreenWatchTime;
	}

	public long getSmallScreenProgress() {
		return smallScreenProgress;
	}

	public long getFullScreenProgress() {
		return fullScreenProgress;
	}

	public long getStartTimeMillis() {
		return startTimeMillis;
	}
}
