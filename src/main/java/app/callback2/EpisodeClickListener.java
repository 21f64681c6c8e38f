package app.callback2;

import com.veldato.maiduidui.libs.repository.model.VideoEpisode;

/**
 * 剧集点击事件监听器
 * 处理剧集列表项的点击事件
 */
public interface EpisodeClickListener {

    /**
     * 播放列表项点击回调
     *
     * @param item 被点击的剧集项
     */
    void onPlayListItemClick(VideoEpisode item);
}
