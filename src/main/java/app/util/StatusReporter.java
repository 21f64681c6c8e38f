package app.util;

import app.hls.cache.LogHelper;
import app.manager.M3u8Downloader;

/**
 * Reports a status code of an HLS cache task to the cache log (LogHelper); M3u8DownloadTask
 * reports -1 for a request that carries no source (bitrate) info.
 */
public final class StatusReporter {

    private StatusReporter() {
    }

    public static void report(int status) {
        if (LogHelper.isEnabled()) {
            LogHelper.verbose(M3u8Downloader.TAG, "status=" + status);
        }
    }
}
