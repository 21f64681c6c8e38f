/*
 * Secondary stats held in PlaybackStats.secondaryStats. They follow the base segment logic, while
 * addProgress only sums deltas into elapsedMillis; getElapsedSeconds truncates, so 2999 gives 2.
 */
package app.player;

import com.veldato.maiduidui.videoplayer.MddVideoView;

public class SecondaryPlaybackStats extends PlaybackStats {
	public long elapsedMillis = 0;

	/**
	 * Returns null when the view, its player or the attached secondary stats are missing;
	 * otherwise commits the open segment before returning the object.
	 */
	public static SecondaryPlaybackStats fromVideoView3(MddVideoView info) {
		if (null == info) {
			return null;
		}
		if (null == info.getMediaPlayer()) {
			return null;
		}
		SecondaryPlaybackStats stats = info.getMediaPlayer().getVodTimeAnalysis().getSecondaryStats();
		if (null == stats) {
			return null;
		}
		stats.commitProgress();
		return stats;
	}

	public SecondaryPlaybackStats() {
		super(SecondaryPlaybackStats.class.getSimpleName());
	}

	@Override
	public void reset() {
		super.reset();
		elapsedMillis = 0;
	}

	@Override
	public void commitProgress() {
		super.commitProgress();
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

	@Override
	public void onProgress(int newPosition) {
		super.onProgress(newPosition);
	}
}
