/*
 * Main-content stats held in PlaybackStats.mainStats. The parent forwards progress, seek, pause
 * and screen events to it, and addProgress here only sums deltas into elapsedMillis.
 */
package app.player;

import com.veldato.maiduidui.videoplayer.MddVideoView;

public class MainPlaybackStats extends PlaybackStats{
	public long elapsedMillis = 0;

	/**
	 * Returns null when the view, its player or the attached main stats are absent; otherwise
	 * commits the open segment before returning the object.
	 */
	public static MainPlaybackStats fromVideoView4(MddVideoView info) {
		if (null == info) {
			return null;
		}
		if (null == info.getMediaPlayer()) {
			return null;
		}
		MainPlaybackStats stats = info.getMediaPlayer().getVodTimeAnalysis().getMainStats();
		if (null == stats) {
			return null;
		}
		stats.commitProgress();
		return stats;
	}

	public MainPlaybackStats() {
		super(MainPlaybackStats.class.getSimpleName());
	}

	@Override
	public void reset() {
		super.reset();
		elapsedMillis = 0;
	}

	public long getElapsedSeconds() {
		return elapsedMillis / 1000;
	}

	public long getElapsedMillis() {
		return elapsedMillis;
	}

	@Override
	public void addProgress(int progress) {
		this.elapsedMillis += progress;
	}
}
