package app.common;

import android.text.TextUtils;

import com.veldato.maiduidui.libs.repository.model.VideoEpisode;

/**
 * Episode checks shared by the short-drama list and the screen-cast controller.
 */
public final class EpisodeUtils {

    private EpisodeUtils() {
    }

    /**
     * An episode is the last one when it is the list's last entry, or carries the same uuid.
     */
    public static boolean isLastEpisode(VideoEpisode episode, VideoEpisode lastEpisode) {
        if (episode == null || lastEpisode == null) return false;
        if (episode == lastEpisode) return true;
        return !TextUtils.isEmpty(episode.getUuid()) && TextUtils.equals(episode.getUuid(), lastEpisode.getUuid());
    }

    /**
     * Member (isVipSaction 1) and year-VIP (3) episodes are VIP; free (0) and paid (2) ones are not.
     */
    public static boolean isVipEpisode(VideoEpisode episode) {
        if (episode == null) return false;
        int vipSaction = episode.getIsVipSaction();
        return vipSaction == 1 || vipSaction == 3;
    }
}
