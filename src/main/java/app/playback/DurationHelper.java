/*
 * Derives second counts for a player's playable progress and remaining time, subtracting ad time
 * when the player reports ads inserted into the stream. Callers reach the methods through the
 * static companion instance. getPlayableSecondsOf unwraps a view to its media player, and a null
 * view or player yields 0.
 */
package app.playback;

import com.veldato.maiduidui.videoplayer.MddVideoPlayer;
import com.veldato.maiduidui.videoplayer.MddVideoView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DurationHelper {
    public static final class Companion {
        public final int getPlayableSeconds(@Nullable MddVideoPlayer player) {
            int seconds = 0;
            if (player == null) {
                return 0;
            }

            // With ads inserted, the source timestamp minus 2 is preferred. If that is not
            // positive, the fallback is progress minus ad seconds. For example, pts 1 gives -1, so
            // progress 50 with 15000 ms of ads gives 35. If progress does not exceed the ad
            // seconds, the result stays 0.
            if (player.isAddTsAd()) {
                int sourceSeconds = (int) player.getCurrentMddSourcePts() - 2;
                if (sourceSeconds > 0) {
                    seconds = sourceSeconds;
                }
                int adSeconds = (int) (player.getAdTotalDuration() / 1000);
                if (seconds == 0 && player.getProgressMs() > adSeconds) {
                    seconds = player.getProgressMs() - adSeconds;
                }
            } else {
                seconds = player.getProgressMs();
            }

            return seconds;
        }

        public final int getPlayableSecondsOf(@Nullable MddVideoView view) {
            MddVideoPlayer player;
            if (view != null) {
                player = view.getMediaPlayer();
            } else {
                player = null;
            }
            return getPlayableSeconds(player);
        }

        public final int getRemainingSeconds(@Nullable MddVideoView view) {
            if (view == null) {
                return 0;
            }

            int videoPlayDuration = view.getVideoPlayDuration();
            // Before the player is ready, the raw duration is returned with no ad adjustment.
            if (!view.isPlayerReady()) {
                return videoPlayDuration;
            }
            // If subtracting ad seconds leaves 0 or less, the full duration is returned instead.
            // For example, duration 10 with 12000 ms of ads gives -2, so 10 is returned.
            int remaining = videoPlayDuration - (int) (view.getAdTotalDuration() / (long) 1000);
            return remaining > 0 ? remaining : view.getVideoPlayDuration();
        }

        /**
         * The threshold is inclusive: exactly 10000 counts as long.
         */
        public final boolean isLongVideo(int value) {
            return value >= 10000;
        }

        public Companion() {
        }
    }

    @NotNull
    public static final Companion companion = new Companion();
}
