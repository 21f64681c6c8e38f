package app.download;

import app.bean.DownloadBean;

/** An MP4 cache task run on the pool without a listener (M3u8Downloader.downloadMp4). */
public class Mp4Task extends DownloadTask2 {
    public Mp4Task(DownloadBean bean) {
        super(bean, null);
    }
}
