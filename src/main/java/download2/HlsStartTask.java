package download2;

import bean.CacheKeyBuilder;

/**
 * An HLS cache download with no listener, run straight on the executor (M3U8Downloader.queueM3U8Task).
 */
public class HlsStartTask extends M3U8MasterDownWithDBTask {
    public HlsStartTask(CacheKeyBuilder downBean) {
        super(downBean, null);
    }
}
