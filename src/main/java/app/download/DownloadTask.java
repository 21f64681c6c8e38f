/*
 * runTask drives one download. It settles the file name, takes a connection from the
 * DownloadManager provider, streams the body into the cache file in chunks of 10240 bytes and
 * closes everything in finally. The canceled flag and the connection field are shared with cancel,
 * which may come from another thread. The empty hook methods are called at fixed points of
 * runTask, so a subclass overrides only the ones it needs.
 */
package app.download;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import app.download4.TransferSpeedCalculator;
import app.hls.cache.LogHelper;
import app.hls.cache.M3u8Utils;
import app.manager.DownloadManager;
import app.manager.M3u8Downloader;
import database.CacheDatabase;

/**
 * Downloads one file (a segment or a playlist) from sourceUrl to cachePath/fileName on the calling
 * thread. Subclasses hear of the start, progress, speed and errors through the report and notify
 * methods.
 */
public class DownloadTask extends BaseTask {
    public final String sourceUrl;
    public final String cachePath;
    public String fileName;
    public Map<String, String> headers;
    /**
     * volatile, so a cancel from another thread is seen by the loop in runTask on its next chunk.
     */
    public volatile boolean canceled = false;
    /**
     * Holds the connection only while runTask has one open and is null otherwise, so cancel can
     * close it.
     */
    public CacheDatabase connection;

    public DownloadTask(String taskId, String sourceUrl, String cachePath) {
        super(taskId);
        this.sourceUrl = sourceUrl;
        this.cachePath = cachePath;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public void cancel() {
        canceled = true;
        // Copied into a local because runTask may set the field to null between the null check and
        // the close.
        CacheDatabase c = connection;
        if (c != null) {
            c.close();
        }
    }

    @Override
    public void run() {
        runTask();
    }

    /**
     * Returns true once the whole body is stored; on a failure or cancel the partial file is
     * deleted, the error is reported and false is returned.
     */
    public boolean runTask() {
        notifyStart();
        // A task cancelled before it starts returns false after notifyStart, without calling
        // notifyErrorTs.
        if (canceled) {
            return false;
        }
        // Subclasses such as M3u8FetchTask set fileName beforehand; only an empty name is taken
        // from the URL with a "ts" extension.
        if (TextUtils.isEmpty(fileName)) {
            fileName = M3u8Utils.resolveFileName(sourceUrl, "ts", false);
        }
        if (TextUtils.isEmpty(fileName)) {
            notifyErrorTs(new Exception("解析文件名异常"));
            return false;
        }
        DownloadManager provider = DownloadManager.getProvider();
        if (provider == null) {
            notifyErrorTs(new Exception("没有下载连接"));
            return false;
        }
        connection = provider.createDatabase();
        InputStream input = connection.openWithHeaders(sourceUrl, headers);
        // On a failed open the connection is closed here, because the try and its finally have not
        // been entered yet.
        if (input == null) {
            notifyErrorTs(new Exception("IO 异常"));
            connection.close();
            connection = null;
            return false;
        }
        File dir = new File(cachePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(cachePath, fileName);
        // The speed calculator gets the content length reported by the connection and, after every
        // chunk, the running total.
        TransferSpeedCalculator speed = new TransferSpeedCalculator(connection.getContentLength());
        long total = 0;
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(file);
            byte[] buffer = new byte[1024 * 10];
            int length;
            while ((length = input.read(buffer)) != -1) {
                // Checked after a read returns but before the write, so the chunk in hand is
                // dropped. The IOException takes the same path as a network failure.
                if (canceled) {
                    throw new IOException("canceled");
                }
                output.write(buffer, 0, length);
                total += length;
                speed.setCompletedSize(total);
                if (speed.sampleSpeed()) {
                    reportSlowSpeedTs(speed.getCurrentSpeedText());
                }
                // Receives the size of this chunk, not the total: chunks of 10240, 10240 and 3000
                // bytes report those three sizes while total ends at 23480.
                reportProgress(length);
            }
            reportFastSpeedTs(speed.getAverageSpeedText());
        } catch (IOException e) {
            file.delete();
            notifyErrorTs(canceled ? new Exception("任务已经取消，本次下载量=" + total, e) : e);
            return false;
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
                input.close();
            } catch (IOException ignore) {
            }
            // Cleared so that a later cancel does not close a connection that has already been
            // released.
            if (connection != null) {
                connection.close();
                connection = null;
            }
        }
        if (LogHelper.isEnabled()) {
            LogHelper.verbose(M3u8Downloader.TAG, String.format("下载文件成功 文件名=%s 下载量=%s", fileName, total));
        }
        return true;
    }

    /** The download is about to start. */
    public void notifyStart() {
    }

    /** Bytes just received. */
    public void reportProgress(long len) {
    }

    /** The average speed of the whole download, once it is complete. */
    public void reportFastSpeedTs(String speed) {
    }

    /** The current speed, while downloading. */
    public void reportSlowSpeedTs(String speed) {
    }

    public void notifyErrorTs(Exception e) {
    }
}
