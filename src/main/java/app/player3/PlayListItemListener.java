/*
 * Single callback that delivers the VideoEpisode clicked in a play list.
 */
package app.player3;

import com.veldato.maiduidui.libs.repository.model.VideoEpisode;

public interface PlayListItemListener {

    void onPlayListItemClick(VideoEpisode episode);
}
