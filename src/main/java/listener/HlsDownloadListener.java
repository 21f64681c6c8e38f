package listener;

import bean.M3U8Info;
import bean.M3u8Segment;

import java.util.Map;

/** Events of an HLS cache task (download2.M3U8MasterDownWithDBTask). */
public interface HlsDownloadListener extends TaskLifecycleListener {
    void onStart();

    void onError(Throwable errorMsg);

    /** Request headers for url, or null. */
    Map<String, String> getHeaders(String url);

    void onSpeed(String speed, boolean isFinish);

    void onProgress(long len);

    /** A segment is stored; url is the URL it was fetched from. */
    void onTsStart(M3u8Segment ts, String url);

    void onM3u8Info(M3U8Info m3u8);

    void onM3u8Finished(M3U8Info m3u8);
}
