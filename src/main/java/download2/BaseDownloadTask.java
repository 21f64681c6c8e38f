/*
 * Downloads one file synchronously. execute picks the file name and takes a connection from the
 * TaskManager provider. It streams the body into cachePath in 10 KB chunks, reporting progress for
 * each chunk and speed when sampled. Once the stream is open, the connection is closed on every
 * path. cancel sets the volatile flag, which execute checks only before it starts, and closes the
 * current connection; an IOException after that is reported as a cancel with the bytes read so
 * far. The notify hooks and onTaskFinished do nothing here, and subclasses override them.
 */
package download2;

import android.text.TextUtils;

import app.belbeto.M3U8Downloader;
import app.belbeto.TaskManager;
import app.download4.DownloadConnection;
import app.download4.TransferSpeedCalculator;
import app.hls.cache.LogHelper;
import app.hls.cache.M3u8Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * 单个文件（ts 分片）的同步下载：execute() 在调用线程把 sourceUrl 下载到 cachePath/fileName，
 * 成功返回 true。子类通过 notify* 和 onTaskFinished 接收进度、速度、错误和完成。
 */
public class BaseDownloadTask {
    public final String taskId;
    public final String sourceUrl;
    public final String cachePath;
    public String fileName;
    public String cdnFileName;
    public Map<String, String> headers;
    /**
     * Volatile so that a cancel from another thread is seen by execute.
     */
    public volatile boolean canceled = false;
    /**
     * Set only while execute is streaming and cleared in its finally; cancel copies it to a local
     * so a concurrent reset to null cannot break the close.
     */
    public DownloadConnection connection;

    public BaseDownloadTask(String taskId, String sourceUrl, String cachePath) {
        this.taskId = taskId;
        this.sourceUrl = sourceUrl;
        this.cachePath = cachePath;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * 以 CDN 端的文件名保存（而不是 url 里的名字）。
     */
    public void setCdnFileName(String cdnFileName) {
        this.cdnFileName = cdnFileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void cancel() {
        canceled = true;
        DownloadConnection c = connection;
        if (c != null) {
            c.close();
        }
    }

    /**
     * 下载到 cachePath/fileName；失败、取消或没有连接提供者时报错并返回 false。
     */
    public boolean execute() {
        if (canceled) {
            return false;
        }
        // A CDN name, when given, wins; otherwise the name comes from sourceUrl.
        fileName = !TextUtils.isEmpty(cdnFileName) ? cdnFileName : M3u8Utils.resolveFileName(sourceUrl, "ts", false);
        if (TextUtils.isEmpty(fileName)) {
            notifyError(new Exception("解析文件名异常"));
            return false;
        }
        TaskManager provider = TaskManager.getProvider();
        if (provider == null) {
            notifyError(new Exception("没有下载连接"));
            return false;
        }
        connection = provider.getConfig();
        InputStream input = connection.openWithHeaders(sourceUrl, headers);
        // The finally below does not cover this path, so the connection is closed here before
        // returning.
        if (input == null) {
            notifyError(new Exception("IO 异常"));
            connection.close();
            return false;
        }
        File dir = new File(cachePath);
        if (!dir.exists()) {
            // If the directory cannot be made, opening the file below throws, and the task fails
            // through the catch.
            dir.mkdirs();
        }
        File file = new File(cachePath, fileName);
        // The calculator gets the expected length from getContentLength2, which for a
        // CacheDatabase is its getContentLength.
        TransferSpeedCalculator speed = new TransferSpeedCalculator(connection.getContentLength2());
        long total = 0;
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(file);
            byte[] data = new byte[1024 * 10];
            int count;
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
                total += count;
                speed.setCompletedSize(total);
                // Speed is reported only when a sample is due, while progress below is reported
                // for every chunk.
                if (speed.sampleSpeed()) {
                    notifySpeed(speed.getCurrentSpeedText());
                }
                // Passes the bytes of this chunk, not the running total.
                notifyProgress(count);
            }
            notifyFinalSpeed(speed.getAverageSpeedText());
        } catch (IOException e) {
            // Deletes the partial file so a truncated segment is not left in the cache.
            file.delete();
            notifyError(canceled ? new Exception("任务已经取消，本次下载量=" + total, e) : e);
            return false;
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
                input.close();
            } catch (IOException ignore) {
            }
            // Closed and cleared on success and on failure alike, so a later cancel finds no
            // connection to close.
            connection.close();
            connection = null;
        }
        if (LogHelper.isEnabled()) {
            LogHelper.verbose(M3U8Downloader.TAG, String.format("下载文件成功 文件名=%s 下载量=%s", fileName, total));
        }
        // Reached only after the file and both streams are closed without error.
        onTaskFinished();
        return true;
    }

    /**
     * 本次读到的字节数（增量）。
     */
    public void notifyProgress(long total) {
    }

    public void notifySpeed(String speedText) {
    }

    public void notifyFinalSpeed(String speedText) {
    }

    public void notifyError(Exception exception) {
    }

    /**
     * 文件已完整保存到 cachePath/fileName。
     */
    public void onTaskFinished() {
    }
}
