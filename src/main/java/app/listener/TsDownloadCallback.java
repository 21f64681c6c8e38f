package app.listener;

import bean.M3u8Segment;

/** Events of one segment download (app.download.TsDownloadTask). */
public interface TsDownloadCallback {
    void onStart();

    void onTsDownload(M3u8Segment ts, String url);

    void onError(Throwable errorMsg);

    /** Bytes just received. */
    void onDownloadLength(long len);

    void onProgress(String speed, boolean isFinish);

    void onTsError(M3u8Segment ts, Exception exception);
}
