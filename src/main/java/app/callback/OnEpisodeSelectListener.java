/*
 * Callback that reports which episode was picked, giving its index and the VideoEpisode item.
 */
package app.callback;

import com.veldato.maiduidui.libs.repository.model.VideoEpisode;

public interface OnEpisodeSelectListener {
    void onEpisodeSelect(int i, VideoEpisode item);
}
