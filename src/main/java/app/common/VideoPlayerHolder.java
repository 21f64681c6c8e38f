/*
 * Keeps a single MddVideoView in a static field, created lazily by getOrCreatePlayer and reused
 * afterwards, along with pending-play state: vod id, episode id and a flag. requestPlayLater
 * stores the ids, sets the flag and posts PairStateEvent(0). While the flag is set, the first
 * progress update past 5 posts an ArticleVideoAddCountEvent and clears the flag. When the player
 * reports state 5, playPendingEpisode posts PairStateEvent(1) and, if both ids are set, reports
 * play stats and clears all pending state.
 */
package app.common;

import com.veldato.maiduidui.log.LogManager;
import app.event2.ArticleVideoAddCountEvent;
import app.event2.PairStateEvent;
import app.callback2.VideoPlayerListenerAdapter;
import app.callback2.NoOpPlayerUiListener;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.videoplayer.MddVideoView;

import org.greenrobot.eventbus.EventBus;

public class VideoPlayerHolder {

    /**
     * This is the shared player instance, null until getOrCreatePlayer first runs.
     */
    public static MddVideoView videoView;
    public static String pendingVodId;
    public static String pendingEpisodeId;
    public static boolean hasPendingPlay;

    public static VideoPlayerListenerAdapter playProgressListener = new VideoPlayerListenerAdapter() {

        @Override
        public void onProgressUpdate(int play_duration, int video_duration, int fullstatus) {
            super.onProgressUpdate(play_duration, video_duration, fullstatus);
            Logger.print("小视频播放进度", play_duration + " " + video_duration
                     + " " + fullstatus + " " + VideoPlayerHolder.isPlayPending());

            // Only the flag is cleared here, so the count event fires once per request. The
            // pending ids stay set, so stats are still reported at completion.
            if (play_duration > 5 && VideoPlayerHolder.isPlayPending()) {
                ArticleVideoAddCountEvent.post(VideoPlayerHolder.getPendingEpisodeId(), play_duration);
                VideoPlayerHolder.setPlayPending(false);
            }
        }

        /**
         * The controller no longer reports completion to its listener; the player's state 5 is the
         * end of playback (MddVideoView.onPlaybackEnd).
         */
        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            // Every state other than 5 is ignored.
            if (state != 5) {
                return;
            }
            Logger.e("视频日志", "日志打印:" + System.currentTimeMillis() + "  播放完成了");
            // With no player nothing happens, not even the PairStateEvent post.
            if (videoView != null) {
                playPendingEpisode(videoView.getContext());
                videoView.setControllerSubtitleMode(true);
            }
        }
    };


    public static NoOpPlayerUiListener videoControlListener = new NoOpPlayerUiListener() {
        @Override
        public void onMuteChanged(boolean isMute) {
            super.onMuteChanged(isMute);
            // Applies the mute change to the shared player.
            videoView.setVoiceStatus(isMute);
        }

        @Override
        public void onRetry(int playerState) {
            // Only player state 6 triggers a replay. This override does not call super.
            if (playerState == 6) {
                videoView.replayPlayer();
            }
        }
    };

    public static void playPendingEpisode(Context context) {
        // The event is posted on every call, even when nothing is pending.
        EventBus.getDefault().post(new PairStateEvent(1));
        // Both ids are needed. They are cleared after reporting so the stats go out once, and
        // hasPendingPlay is cleared with them.
        if (pendingVodId != null && pendingEpisodeId != null) {
            reportPlayStats(context, pendingVodId, pendingEpisodeId);
            pendingVodId = null;
            pendingEpisodeId = null;
            hasPendingPlay = false;
        }
    }

    public static MddVideoView getOrCreatePlayer(Context context, VideoEpisode videoEpisode) {
        // Configuration and listeners are applied only on first creation. Later calls reuse that
        // view even when given a different context.
        if (videoView == null) {
            videoView = new MddVideoView(context);
            videoView.setBackgroundColor(Color.BLACK);
            videoView.setControllerSubtitle(false);
            videoView.setControllerBrightness(true);
            videoView.setShowFullScreenButton(false);
            videoView.setVoiceStatus(false);
            videoView.setGestureEnabled(false);
            videoView.setOnVideoControlListener(videoControlListener);
            videoView.setGlobaPlayerCallback(playProgressListener);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            videoView.setLayoutParams(lp);
        }

        // A null episode leaves the player's current episode unchanged, which reportPlayStats
        // relies on.
        if (videoEpisode != null) {
            videoView.setCurrentEpisode(videoEpisode);
        }

        return videoView;
    }

    /**
     * 上报日志
     */
    public static void reportPlayStats(Context context, String vodUuid, String episodeUuid) {
        Logger.e("视频日志", "日志打印:" + System.currentTimeMillis() + "  " + episodeUuid
                           + "  ");
        // Passing a null episode reuses the shared player, or creates it if missing, without
        // switching episodes. The logged value joins vod id and progress, for example "v1,42".
        int watchSeconds = getOrCreatePlayer(context, null).getVideoPlayProgress();
        LogManager.logEventDeprecated(context, "home_page", "play", episodeUuid, vodUuid + "," + watchSeconds);
    }

    ///////////////////////////////////////////////
    // 暂存播放信息，在视频播放完成时上报
    ///////////////////////////////////////////////

    /**
     * 暂存待上报的播放信息，在当前视频播放完成时上报
     */
    public static void requestPlayLater(String vodUuid, String episodeUuid) {
        EventBus eventBus = EventBus.getDefault();
        // Any earlier pending ids are overwritten, so only the latest request is reported.
        eventBus.post(new PairStateEvent(0));
        pendingVodId = vodUuid;
        pendingEpisodeId = episodeUuid;
        hasPendingPlay = true;
    }

    public static boolean isPlayPending() {
        return hasPendingPlay;
    }

    public static String getPendingEpisodeId() {
        return pendingEpisodeId;
    }

    public static void setPlayPending(boolean pending) {
        hasPendingPlay = pending;
    }
}
