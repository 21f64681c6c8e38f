package listener;

import bean.M3u8Segment;

/** Events of one segment download (download2.TsDownloadTask). */
public interface TsDownloadCallback {
    void onStart();

    void onTsError(M3u8Segment ts, Exception exception);

    void onError(Throwable errorMsg);

    void onSpeed(String speed, boolean isFinish);

    void onProgress(long len);

    /** The segment is stored; url is the URL it was fetched from. */
    void onTsComplete(M3u8Segment ts, String url);
}
