/*
 * Saves an already parsed playlist instead of downloading one. execute replaces the parent's
 * network path: it writes m3u8 under cachePath, with a name taken from the playlist url, and hands
 * it to the listener. Errors go to listener.onError and are dropped when no listener is set.
 */
package download2;

import android.text.TextUtils;

import app.hls.cache.M3u8Utils;
import bean.M3U8Info;
import listener.M3U8InfoListener;

import java.io.File;
import java.io.IOException;

/**
 * 把已解析的 M3U8 播放列表保存到缓存目录（文件名取自播放列表 url），供本地播放和断点续传使用。
 */
public class M3U8DownloadTask extends BaseDownloadTask {
    public final M3U8Info m3u8;
    public M3U8InfoListener listener;

    public M3U8DownloadTask(M3U8Info m3u8, String cachePath, M3U8InfoListener listener) {
        // Every instance shares this fixed task id.
        super("m3u8_task_id", m3u8.getUrl(), cachePath);
        this.m3u8 = m3u8;
        this.listener = listener;
    }

    @Override
    public boolean execute() {
        if (canceled) {
            return false;
        }
        // Resolves the name with "m3u8" and true, where a segment download passes "ts" and false.
        fileName = M3u8Utils.resolveFileName(sourceUrl, "m3u8", true);
        if (TextUtils.isEmpty(fileName)) {
            notifyError(new Exception("解析M3U8名字异常"));
            return false;
        }
        try {
            m3u8.saveToFile(new File(cachePath, fileName));
        } catch (IOException e) {
            notifyError(e);
            return false;
        }
        if (listener != null) {
            // The listener hears of the playlist only after the file has been written.
            listener.onM3U8Info(m3u8);
        }
        return true;
    }

    @Override
    public void notifyError(Exception exception) {
        if (listener != null) {
            listener.onError(exception);
        }
    }
}
