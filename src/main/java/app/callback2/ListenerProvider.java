package app.callback2;

/**
 * 提供EpisodeListAdViewController
 */
public interface ListenerProvider {
    /**
     * 获取剧集列表AD视图控制器
     *
     * @return EpisodeListAdViewController实例
     */
    EpisodeListAdViewController getStateListener();
}
