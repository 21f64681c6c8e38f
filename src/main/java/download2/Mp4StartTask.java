package download2;

import bean.CacheItemBuilder;

/**
 * An MP4 cache download with no listener, run straight on the executor (M3U8Downloader.queueMp4Task).
 */
public class Mp4StartTask extends Mp4DownloadTask {
    public Mp4StartTask(CacheItemBuilder downBean) {
        super(downBean, null);
    }
}
