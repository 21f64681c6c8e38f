package app.listener;

import java.io.File;
import java.util.Map;

/** Events of an MP4 cache task (app.download.DownloadTask2). */
public interface DownloadCallback extends TaskLifecycleListener {
    void onStart();

    /** Request headers for url, or null. */
    Map<String, String> getHeaders(String url);

    void onError(Throwable errorMsg);

    /** A stored record is resumed: its file, the full size and the bytes already on disk. */
    void onResume(File file, long contentLength, long fileLength);

    void onProgress(long startOffset, long downloaded, long delta, long totalSize);

    void onSpeed(String speed, boolean isFinish);

    /** The download stopped without completing; file is the partial local file. */
    void onFileInvalid(File file);

    void onSuccess(File file);
}
