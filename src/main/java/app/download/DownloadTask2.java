/*
 * Downloads one file into a per-episode cache directory and resumes from the length of the
 * existing file recorded in the mp4 cache table. run() fires lifecycle callbacks around
 * doDownload(). doDownload() checks the cache row and rejects finished episodes, sends a Range
 * header when resuming and opens the stream. It then creates the file and, on a first attempt, the
 * database row, writes the chunks through a RandomAccessFile and reports progress and speed.
 * Finally it marks the row finished and reports success. cancel() may run on another thread: it
 * sets a volatile flag that the read loop polls, and it closes the current connection. Failures
 * that doDownload() handles go through notifyError before it returns false; the rejection of a
 * finished episode calls listener.onError directly.
 */
package app.download;

import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bean.DownloadBean;
import storage.CacheManagers;
import app.cache.dao.Mp4CacheDao;
import app.cache.model.Mp4DbModel;
import app.listener.DownloadCallback;
import app.listener.TaskLifecycleListener;
import app.manager.CacheManager;
import app.manager.DownloadManager;
import app.manager.M3u8Downloader;
import database.CacheDatabase;
import app.download4.TransferSpeedCalculator;
import app.hls.cache.LogHelper;
import app.hls.cache.M3u8Utils;

/**
 * 文件下载任务
 */
public class DownloadTask2 extends BaseTask {

    /**
     * Receives start, resume, progress, speed, error and success events; every call is
     * null-checked, so the task also runs without a listener.
     */
    public DownloadCallback listener;
    public TaskLifecycleListener taskListener;
    public DownloadBean downBean;
    public TransferSpeedCalculator speedCounter;
    public final CacheHelper cacheHelper = new CacheHelper();
    /**
     * Volatile so that a cancel() on another thread is seen by the read loop in doDownload.
     */
    public volatile boolean cancelled = false;
    /**
     * Created in doDownload and cleared by closeConnection; cancel() closes whichever connection
     * is current at that moment.
     */
    public CacheDatabase connection;
    public String localDir, mp4FileName;

    public DownloadTask2(DownloadBean downBean,
                  DownloadCallback listener) {
        super(downBean.getTaskId());
        this.downBean = downBean;
        this.listener = listener;
    }

    /**
     * 取消下载
     */
    @Override
    public void cancel() {
        // doDownload reads the flag after creating its connection and during the read loop, so a
        // cancel() before the connection exists still stops the download.
        cancelled = true;
        // The connection is still null if doDownload has not created one yet.
        if (connection != null) {
            connection.close();
        }
    }

    public void reportFastSpeed(String speed) {
        if (listener != null) {
            listener.onSpeed(speed, true);
        }
    }

    public void reportSlowSpeed(String speed) {
        if (listener != null) {
            listener.onSpeed(speed, false);
        }
    }

    /**
     * 执行下载
     */
    public boolean doDownload() {
        if (listener != null) {
            listener.onStart();
        }
        final String downloadUrl = downBean.getDownloadUrl();
        if (LogHelper.isEnabled()) {
            LogHelper.verbose(M3u8Downloader.TAG, "开始下载: " + downloadUrl);
        }
        connection = DownloadManager.getProvider().createDatabase();
        if (cancelled) {
            closeConnection();
            notifyError(new Exception("任务已经取消"));
            return false;
        }
        Map<String, String> heads = null;
        if (listener != null) {
            heads = listener.getHeaders(downloadUrl);
        }
        final String vodId = downBean.getVodId();
        final int episodeNum = downBean.getEpisodeNum();
        final String episodeId = downBean.getEpisodeId();

        // Uses the first row for this vod and episode; a row whose isFinish is 1 ends the call
        // with an error sent through onError.
        Mp4DbModel local = cacheHelper.findCache(vodId, episodeId);
        if (local != null && local.getIsFinish() == 1) {
            if (listener != null) {
                Throwable error = new Throwable("该集缓存已经下载完成");
                listener.onError(error);
            }
            return false;
        }
        long startPos = 0;
        long remoteContentLength = 0;
        // Resuming: the expected total comes from the stored file size, and startPos is the length
        // of the stored file, or 0 if that file is missing, is not a file or is empty.
        if (local != null) {
            remoteContentLength = local.getFileSize();
            File localFile = new File(local.getCachePath(), local.getFileName());
            if (localFile.exists() && localFile.isFile() && localFile.length() > 0) {
                startPos = localFile.length();
            }
            if (listener != null) {
                listener.onResume(localFile, remoteContentLength, startPos);
            }
        }
        if (heads == null) {
            heads = new HashMap<>();
        }
        if (startPos > 0) {
            // For example, an existing file of 1048576 bytes sends "bytes=1048576-", which asks
            // for the remainder only.
            heads.put("RANGE", "bytes=" + startPos + "-");
        }
        InputStream inputStream;
        inputStream = connection.openWithHeaders(downloadUrl, heads);
        //文件总大小
        long totalLength = connection.getContentLength();
        // With no stored size, the total falls back to the length that the connection reports.
        if (remoteContentLength <= 0) {
            remoteContentLength = totalLength;
        }
        if (inputStream == null) {
            Exception exception = new Exception("IO 异常");
            notifyError(exception);
            closeConnection();
            return false;
        }
        // The file name is the last path segment of the URL that the connection reports, not of
        // downBean's URL.
        String fileName = M3u8Utils.lastPathSegment(connection.getUrl());
        if (TextUtils.isEmpty(fileName)) {
            notifyError(new Exception("解析MP4名字异常"));
            closeConnection();
            return false;
        }
        localDir = CacheManager.getInstance().getEpisodeDir(vodId, episodeNum, episodeId);
        mp4FileName = fileName;
        // The directory must exist before createNewFile below.
        CacheManager.getInstance().ensureDir(localDir);
        //创建下载文件
        File localFile = new File(localDir, fileName);
        // 判断文件是否存在
        if (!localFile.exists()) {
            try {
                localFile.createNewFile();
            } catch (IOException e) {
                notifyError(e);
                closeConnection();
                return false;
            }
        }
        // A row is inserted only on a first attempt; resumed downloads keep their existing row and
        // stored size.
        if (local == null) {
            cacheHelper.saveCache(downBean, localDir, fileName, totalLength);
        }

        // 定义保存下载文件的输出流
        RandomAccessFile output;

        try {
            // 以输出流打开文件
            output = new RandomAccessFile(localFile, "rw");
            // 文件续传
            if (startPos > 0) {
                // Seeking past the existing bytes makes new data append to the file instead of
                // overwriting it from the start.
                output.seek(startPos);
            }
        } catch (FileNotFoundException e) {
            notifyError(e);
            if (connection != null) {
                connection.close();
                connection = null;
            }
            return false;
        } catch (IOException e) {
            notifyError(e);
            if (connection != null) {
                connection.close();
                connection = null;
            }
            return false;
        }
        speedCounter = new TransferSpeedCalculator(connection.getContentLength());
        // 下载体积
        long alreadyDownloadLength = 0;
        long alreadyDownloadLengthAll = startPos;
        // 缓冲byte[]
        byte[] buffer = new byte[1024 * 10];
        int length;
        try {
            while ((length = inputStream.read(buffer)) != -1) {
                // Checked after each read; the thrown IOException sends control to the catch
                // block, which reports the cancellation together with the byte counts.
                if (cancelled) {
                    throw new IOException();
                }
                alreadyDownloadLength += length;
                alreadyDownloadLengthAll += length;
                // 写入文件
                output.write(buffer, 0, length);
                speedCounter.setCompletedSize(alreadyDownloadLength);
                // The slow-speed callback fires only when sampleSpeed() returns true, not on every
                // chunk.
                if (speedCounter.sampleSpeed()) {
                    reportSlowSpeed(speedCounter.getCurrentSpeedText());
                }
                // 如果存在下载监听
                if (listener != null) {
                    listener.onProgress(startPos, alreadyDownloadLengthAll, length, remoteContentLength);
                }
            }
            // After the stream ends, the average speed is reported through the fast flag.
            reportFastSpeed(speedCounter.getAverageSpeedText());
        } catch (Exception e) {
            if (cancelled) {
                notifyError(new Exception(String.format("任务已经取消，本次下载量=%s,总量=%s", alreadyDownloadLength, totalLength)));
            } else {
                notifyError(e);
            }
            // On any failure the listener is told the partial file is invalid.
            notifyFileInvalid(localFile);
            closeConnection();
            return false;
        } finally {
            // Runs on both the success and the failure paths, so the file and the stream are
            // closed either way.
            try {
                output.close();
            } catch (IOException ignored) {
            }
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        if (LogHelper.isEnabled()) {
            LogHelper.verbose(M3u8Downloader.TAG, String.format("下载文件成功(%s) 文件名=%s  累计下载数量=%s  下载文件大小:%s  contentLen=%s", speedCounter.getAverageSpeedText(), fileName, alreadyDownloadLength, localFile.length(), totalLength));
        }
        // Closed and cleared so a later cancel() no longer touches this connection.
        closeConnection();
        // Writes isFinish 1 for this uuid, which is the value the cache check above treats as
        // finished.
        CacheHelper.markFinished(cacheHelper, downBean.getUuid(), 1);
        notifyDownloadSuccess(localFile);
        return true;
    }

    /**
     * 开始下载
     */
    @Override
    public void run() {
        // Start callbacks fire before the download and end callbacks fire after it, whatever
        // doDownload returns; taskListener is then cleared.
        if (taskListener != null) {
            taskListener.onTaskStart(this);
        }
        if (listener != null) {
            listener.onTaskStart(this);
        }
        doDownload();
        if (taskListener != null) {
            taskListener.onTaskEnd(this);
        }
        if (listener != null) {
            listener.onTaskEnd(this);
        }
        taskListener = null;
    }

    public void notifyFileInvalid(File localFile) {
        if (listener != null) {
            listener.onFileInvalid(localFile);
        }
    }

    public void notifyError(Exception e) {
        if (listener != null) {
            listener.onError(e);
        }
    }

    /**
     * Nulling the field after closing keeps a later cancel() from closing the same connection
     * again.
     */
    private void closeConnection() {
        if (connection != null) {
            connection.close();
            connection = null;
        }
    }

    public static class CacheHelper {
        public final Mp4CacheDao dao;

        public CacheHelper() {
            dao = CacheManagers.getMp4CacheDao();
        }

        /**
         * Returns the first of possibly several matching rows, or null when the DAO returns null
         * or an empty list.
         */
        public Mp4DbModel findCache(String vodId, String episodeId) {
            List<Mp4DbModel> list = dao.findByVodAndEpisode(vodId, episodeId);
            if (list != null && !list.isEmpty()) {
                return list.get(0);
            }
            return null;
        }

        /**
         * Builds the row from the bean; the bitrate type is set only when present and the file
         * size is the given content length. The method always returns true.
         */
        public boolean saveCache(DownloadBean downloadBean, String localDir, String fileName, long contentLength) {
            Mp4DbModel us = new Mp4DbModel();
            us.setUuid(downloadBean.getUuid());
            us.setCachePath(localDir);
            us.setFileName(fileName);
            us.setVodId(downloadBean.getVodId());
            us.setEpisodeId(downloadBean.getEpisodeId());
            us.setEpisodeNum(downloadBean.getEpisodeNum());
            us.setCreationTime(System.currentTimeMillis());
            us.setUrlPath(M3u8Utils.getUrlPath(downloadBean.getUrl()));
            us.setVodName(downloadBean.getVodName());
            us.setEpisodeName(downloadBean.getEpisodeName());
            us.setUrl(downloadBean.getUrl());
            us.setPcdnType(downloadBean.getPcdnType());
            if (downloadBean.getBitrateType() != null) {
                us.setBitrateType(downloadBean.getBitrateType().getType());
            }
            us.setFileSize(contentLength);
            dao.insert(us);
            if (LogHelper.isEnabled()) {
                LogHelper.verbose(M3u8Downloader.TAG, "添加数据库成功:" + fileName);
            }
            return true;
        }

        /**
         * Static shortcut that delegates to updateFinishState on the given helper.
         */
        public static void markFinished(CacheHelper helper, String uuid, int isFinish) {
            helper.updateFinishState(uuid, isFinish);
        }

        public final void updateFinishState(String uuid, int isFinish) {
            dao.updateFinish(uuid, isFinish);
        }
    }

    public void notifyDownloadSuccess(File localFile) {
        if (listener != null) {
            listener.onSuccess(localFile);
        }
    }

    public void setTaskListener(TaskLifecycleListener taskListener) {
        this.taskListener = taskListener;
    }
}
