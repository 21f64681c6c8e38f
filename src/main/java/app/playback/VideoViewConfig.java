/*
 * Holds a player type and a page type as integer codes, with a list page and unknown player by
 * default. It offers static name lookups and predicates over those codes.
 */
package app.playback;

/**
 * MddVideoView配置
 */
public class VideoViewConfig {

    // 播放内核类型定义
    public static final int PLAYER_UNKNOWN = 0;      // 未知
    /**
     * Player type codes stored in usePlayerType; the default is PLAYER_UNKNOWN.
     */
    public static final int PLAYER_OWN = 1;          // 自有播放器
    public static final int PLAYER_TENCENT = 2;      // 腾讯播放器

    // 页面类型定义
    public static final int PAGE_UNKNOWN = 0;        // 未知
    /**
     * Page type codes stored in pageType; they are also accepted by the static lookups.
     */
    public static final int PAGE_EPISODE = 1;        // 剧集详情
    public static final int PAGE_LIST = 2;           // 列表播放
    public static final int PAGE_CACHE = 3;          // 缓存播放
    /** 短视频合集 */
    public static final int PAGE_SHORT_VIDEO = 4;

    // 默认配置：列表页，播放器未指定
    private int usePlayerType = PLAYER_UNKNOWN;
    /**
     * Defaults to the list page until setPageType runs.
     */
    private int pageType = PAGE_LIST;

    public VideoViewConfig() {
    }

    public void setUseOwnPlayer(boolean useOwn) {
        // true selects PLAYER_OWN and false selects PLAYER_TENCENT, so this setter can never
        // restore PLAYER_UNKNOWN.
        if (useOwn) {
            this.usePlayerType = PLAYER_OWN;
        } else {
            this.usePlayerType = PLAYER_TENCENT;
        }
    }

    @Override
    public String toString() {
        // Uses only two labels each: any player type other than PLAYER_TENCENT, including unknown,
        // gets the own-player label, and any page other than the list page gets the episode label.
        return "MddVideoViewConfig{" + "usePlayerType=" + (usePlayerType == PLAYER_TENCENT ? "腾讯" : "星河") + ", pageType=" + (pageType == PAGE_LIST ? "列表" : "剧集") + '}';
    }

    // ===== 静态工具方法 =====

    public static String getPageName(int pageType) {
        // Codes outside the four known pages return the unknown-page label.
        switch (pageType) {
            case PAGE_EPISODE:
                return "剧集详情";
            case PAGE_LIST:
                return "列表播放";
            case PAGE_CACHE:
                return "缓存播放";
            case PAGE_SHORT_VIDEO:
                return "短视频合集";
            default:
                return "未知页面";
        }
    }

    public static String getPlayerName(int playerType) {
        // PLAYER_UNKNOWN and any unlisted value return the unknown-player label.
        switch (playerType) {
            case PLAYER_TENCENT:
                return "腾讯播放器";
            case PLAYER_OWN:
                return "星河播放器";
            default:
                return "未知播放器";
        }
    }

    public static boolean isOfflineCapable(int pageType) {
        // True for episode, short-video and cache pages; the list page and unknown codes give
        // false.
        return pageType == PAGE_EPISODE || pageType == PAGE_SHORT_VIDEO || pageType == PAGE_CACHE;
    }

    // ===== Getter 方法 =====

    public int getPageType() {
        return pageType;
    }

    public int getUsePlayerType() {
        return usePlayerType;
    }

    public boolean isListPage() {
        return pageType == PAGE_LIST;
    }

    public boolean isOwnPlayer() {
        return usePlayerType == PLAYER_OWN;
    }

    public boolean isCachePage() {
        return pageType == PAGE_CACHE;
    }

    public boolean isEpisodePage() {
        return pageType == PAGE_EPISODE;
    }

    public boolean isShortVideoPage() {
        return pageType == PAGE_SHORT_VIDEO;
    }

    // ===== Setter 方法 =====

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setUsePlayerType(int usePlayerType) {
        this.usePlayerType = usePlayerType;
    }
}
