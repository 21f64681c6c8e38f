package app.listener;

import bean.M3U8Info;
import bean.M3u8Segment;

import java.util.Map;

/** Events of an HLS cache task (app.download.M3u8DownloadTask). */
public interface M3u8ProgressListener extends TaskLifecycleListener {
    void onStart();

    void onError(Throwable errorMsg);

    void onTsDownload(M3u8Segment ts, String url);

    /** Bytes just received (or the size of a stored playlist file). */
    void onDownloadLength(long len);

    /** Every segment of the playlist is stored. */
    void onFinish(M3U8Info m3u8);

    void onM3u8Info(M3U8Info m3u8);

    void onProgress(String speed, boolean isFinish);

    /** Request headers for url, or null. */
    Map<String, String> getHeaders(String url);
}
