package app.listener;

import app.bean.M3u8;
import app.bean.TsDownloadBean;

import java.util.Map;

/** Events of an HLS cache task (app.download.M3u8DownloadTask). */
public interface M3u8ProgressListener extends TaskLifecycleListener {
    void onStart();

    void onError(Throwable errorMsg);

    void onTsDownload(TsDownloadBean ts, String url);

    /** Bytes just received (or the size of a stored playlist file). */
    void onDownloadLength(long len);

    /** Every segment of the playlist is stored. */
    void onFinish(M3u8 m3u8);

    void onM3u8Info(M3u8 m3u8);

    void onProgress(String speed, boolean isFinish);

    /** Request headers for url, or null. */
    Map<String, String> getHeaders(String url);
}
