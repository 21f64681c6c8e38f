/*
 * Ad-playback variant of PlaybackStats that keeps elapsedMillis, a plain sum of addProgress
 * deltas, in place of the base class's per-screen-mode split. fromVideoView2 never returns null: a
 * missing view, player or stats object yields a fresh, unattached "AD_def" instance.
 */
package app.player;

import com.veldato.maiduidui.videoplayer.MddVideoView;

public class AdPlaybackStats extends PlaybackStats{
	public static AdPlaybackStats fromVideoView2(MddVideoView info) {
		if (null == info) {
			return new AdPlaybackStats("AD_def");
		}
		if (null == info.getMediaPlayer()) {
			return new AdPlaybackStats("AD_def");
		}
		AdPlaybackStats analysis = info.getMediaPlayer().getAdTimeAnalysis();
		if (null == analysis) {
			return new AdPlaybackStats("AD_def");
		}
		analysis.commitProgress();
		return analysis;
	}

	public long elapsedMillis = 0;

	public AdPlaybackStats(String tag) {
		super(tag);
	}


	/**
	 * Unlike reset, this also zeroes sessionWatchTime, which the base reset leaves alone.
	 */
	public void resetAll() {
		reset();
		sessionWatchTime = 0;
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
