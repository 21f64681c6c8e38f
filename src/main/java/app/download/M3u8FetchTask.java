/*
 * Fetches a playlist through the runTask of DownloadTask and forwards its hooks to an
 * M3u8InfoListener: the start, the current and average speed, and errors. onM3u8Info fires only
 * when the file was fully stored. Per-chunk progress is not forwarded.
 */
package app.download;

import bean.M3U8Info;
import app.hls.cache.M3u8Utils;
import app.listener.M3u8InfoListener;

/**
 * Stores a playlist file in the cache directory, under the name its URL gives it, and reports the
 * playlist to the listener once it is stored.
 */
public class M3u8FetchTask extends DownloadTask {
    public final M3U8Info m3u8;
    public M3u8InfoListener listener;

    public M3u8FetchTask(M3U8Info m3u8, String cachePath, M3u8InfoListener listener) {
        super("m3u8_def_task_id", m3u8.getUrl(), cachePath);
        this.m3u8 = m3u8;
        this.listener = listener;
        // Named here with an "m3u8" extension, so runTask keeps this name. If the name comes out
        // empty, runTask in DownloadTask resolves it again with "ts".
        this.fileName = M3u8Utils.resolveFileName(m3u8.getUrl(), "m3u8", true);
    }

    @Override
    public boolean runTask() {
        boolean stored = super.runTask();
        if (stored && listener != null) {
            listener.onM3u8Info(m3u8);
        }
        return stored;
    }

    @Override
    public void notifyStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void reportFastSpeedTs(String speed) {
        if (listener != null) {
            // true marks the final average speed; reportSlowSpeedTs passes false with the current
            // speed during the download.
            listener.onProgress(speed, true);
        }
    }

    @Override
    public void reportSlowSpeedTs(String speed) {
        if (listener != null) {
            listener.onProgress(speed, false);
        }
    }

    @Override
    public void notifyErrorTs(Exception e) {
        if (listener != null) {
            listener.onError(e);
        }
    }
}
