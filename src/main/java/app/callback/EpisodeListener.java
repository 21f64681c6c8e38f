/*
 * Delivers a selected VideoEpisode together with its position.
 */
package app.callback;

import com.veldato.maiduidui.libs.repository.model.VideoEpisode;

public interface EpisodeListener {
    void onEpisodeSelected(int position, VideoEpisode episode);
}
