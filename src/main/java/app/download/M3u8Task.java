package app.download;

import app.bean.HlsDeleteRequest;

/** An HLS cache task run on the pool without a listener (M3u8Downloader.downloadTask). */
public class M3u8Task extends M3u8DownloadTask {
    public M3u8Task(HlsDeleteRequest bean) {
        super(bean, null);
    }
}
