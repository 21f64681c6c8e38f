/*
 * Downloads a single TS segment of an M3U8 playlist and forwards the base task's progress and
 * speed notifications to a TsDownloadCallback. Errors and completion are reported together with
 * the M3u8Segment, and on completion the downloaded file's length is written back into the
 * segment.
 */
package download2;

import bean.M3u8Segment;
import listener.TsDownloadCallback;

import java.io.File;

/**
 * 一个任务维护一个ts文件的下载
 */
public class TsDownloadTask extends BaseDownloadTask {

    public TsDownloadCallback listener;
    public M3u8Segment tsInfo;
    public String parentTaskId;

    public TsDownloadTask(String parentTaskId, M3u8Segment ts, String sourceUrl, String cachePath, TsDownloadCallback listener) {
        // The id depends only on the parent, so every segment task created for one parent gets the
        // same id.
        super("ts_def_task_id_" + parentTaskId, sourceUrl, cachePath);
        this.tsInfo = ts;
        this.listener = listener;
        this.parentTaskId = parentTaskId;
    }

    @Override
    public void notifyProgress(long total) {
        super.notifyProgress(total);
        if (listener != null) {
            listener.onProgress(total);
        }

    }

    @Override
    public void notifyFinalSpeed(String speedText) {
        super.notifyFinalSpeed(speedText);
        if (listener != null) {
            listener.onSpeed(speedText, true);
        }
    }

    @Override
    public void notifySpeed(String speedText) {
        super.notifySpeed(speedText);
        if (listener != null) {
            listener.onSpeed(speedText, false);
        }
    }

    @Override
    public void notifyError(Exception exception) {
        if (listener != null) {
            listener.onTsError(this.tsInfo, exception);
        }
    }

    @Override
    public void onTaskFinished() {
        if (listener != null) {
            File file = new File(this.cachePath, this.fileName);
            if (file.exists()) {
                long len = file.length();
                this.tsInfo.setFileSize(len);
            }
            listener.onTsComplete(this.tsInfo, this.sourceUrl);
        }
    }
}
