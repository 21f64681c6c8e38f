/*
 * Downloads one MP4 episode to a local file, resuming from a partial file when a database record
 * for the same vod and episode exists. startDownload reads the record and adds a Range header for
 * the bytes already on disk. It then opens the connection and writes the body into a
 * RandomAccessFile at the resume offset, reporting start, progress, speed, success or error
 * through the DownloadCallback. The inner TaskDbHelper inserts an Mp4Cache row on first download
 * and marks it finished after the body is fully read. run wraps startDownload with task start and
 * end callbacks, and cancel sets a volatile flag and closes the shared connection.
 */
package download2;

import android.text.TextUtils;

import app.cache.db.Mp4CacheDao;
import app.cache.db2.Mp4Cache;
import app.download4.DownloadConnection;
import app.download4.TransferSpeedCalculator;
import app.hls.cache.LogHelper;
import app.hls.cache.M3u8Utils;
import app.belbeto.CacheManager;
import app.belbeto.M3U8Downloader;
import app.belbeto.TaskManager;
import bean.CacheItemBuilder;
import listener.DownloadCallback;
import listener.TaskLifecycleListener;
import cachedb.CacheHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载MP4的任务类
 */
public class Mp4DownloadTask extends BaseDownTask {

    // 是否显式取消
    public volatile boolean canceled = false;

    /**
     * Set in startDownload from the last path segment of the connection URL, together with
     * localDirPath.
     */
    public String mp4FileName;
    public String localDirPath;

    /**
     * May be null; every notify method checks it before calling.
     */
    public DownloadCallback listener;
    /**
     * Shared between startDownload and cancel, so cancel can close it while a read is in progress.
     */
    public DownloadConnection connection;
    public TransferSpeedCalculator speedCalculator;
    public CacheItemBuilder downloadInfo;
    public final TaskDbHelper recordHelper = new TaskDbHelper();

    public Mp4DownloadTask(CacheItemBuilder downBean, DownloadCallback listener) {
        super(downBean.getTaskId());
        this.downloadInfo = downBean;
        this.listener = listener;
    }

    @Override
    public void cancel() {
        // The flag is set before closing, so the catch around the read loop can report a
        // cancellation message instead of the raw exception.
        canceled = true;
        if (connection != null) {
            connection.close();
        }
    }

    public void notifyFinalSpeed(String speedText) {
        if (listener != null) {
            listener.onSpeed(speedText, true);
        }
    }

    public void notifySpeed(String speedText) {
        if (listener != null) {
            listener.onSpeed(speedText, false);
        }
    }

    /**
     * 任务存储数据库类
     */
    public class TaskDbHelper {
        public final Mp4CacheDao recordDao;

        public TaskDbHelper() {
            this.recordDao = CacheHelper.getEpisodeDao();
        }

        /**
         * 从数据库 查询记录
         */
        public Mp4Cache queryRecord(String vodUuid, String episodeUuid) {
            // When several rows match, the first one from the DAO is used; null means no download
            // of this episode was ever recorded.
            List<Mp4Cache> collect = recordDao.findByVodAndEpisode(vodUuid, episodeUuid);
            if (collect == null || collect.isEmpty()) {
                return null;
            }
            return collect.get(0);
        }

        /**
         * 向数据库插入记录
         */
        public boolean insertRecord(CacheItemBuilder down, String localDirPath, String mp4FileName, long contentLen) {
            Mp4Cache mp4Record = new Mp4Cache();
            mp4Record.setUuid(down.getUuid());
            mp4Record.setCachePath(localDirPath);
            mp4Record.setFileName(mp4FileName);
            mp4Record.setVodId(down.getVodId());
            mp4Record.setEpisodeId(down.getEpisodeId());
            mp4Record.setEpisodeNum(down.getEpisodeNum());
            mp4Record.setCreationTime(System.currentTimeMillis());
            mp4Record.setUrlPath(M3u8Utils.getUrlPath(down.getSourceUrl()));
            mp4Record.setVodName(down.getVodName());
            mp4Record.setEpisodeName(down.getEpisodeName());
            mp4Record.setUrl(down.getSourceUrl());
            mp4Record.setPcdnType(down.getPcdnType());
            // The bitrate type is left unset when the builder has no bitrate.
            if (down.getBitrate() != null)
                mp4Record.setBitrateType(down.getBitrate().getType());
            mp4Record.setFileSize(contentLen);
            recordDao.insert(mp4Record);
            if (LogHelper.isEnabled()) {
                LogHelper.verbose(M3U8Downloader.TAG, "添加数据库成功:" + mp4FileName);
            }
            return true;
        }

        /**
         * A value of 1 marks the record complete, which makes a later startDownload for the same
         * vod and episode stop with onError.
         */
        public final void updateFinishState(String uuid, int finish) {
            recordDao.updateFinish(uuid, finish);
        }
    }

    // 开始下载 MP4
    public boolean startDownload() {
        // onStart fires before any check, so it is reported even when the episode turns out to be
        // already finished.
        if (listener != null) {
            listener.onStart();
        }

        String urlOfMp4 = downloadInfo.getDownloadUrl();
        if (LogHelper.isEnabled()) {
            LogHelper.verbose(M3U8Downloader.TAG, "开始下载: " + urlOfMp4);
        }
        // 初始化 HTTP 连接
        connection = TaskManager.getProvider().getConfig();

        Map<String, String> header = null;
        if (listener != null) {
            header = listener.getHeaders(urlOfMp4);
        }
        String vodId = downloadInfo.getVodId();
        int episodeNum = downloadInfo.getEpisodeNum();
        String episodeId = downloadInfo.getEpisodeId();
        int streamType = downloadInfo.getStreamType();
        // A record with isFinish == 1 ends the call with onError and false before any connection
        // is opened.
        Mp4Cache mp4Record = recordHelper.queryRecord(vodId, episodeId);
        if (mp4Record != null && mp4Record.getIsFinish() == 1) {
            if (listener != null) {
                listener.onError(new Throwable("该集缓存已经下载完成"));
            }
            return false;
        }
        long insertOrUpdateLen = 0;
        long contentLen = 0;
        // Resume state: the record's stored size becomes the total, and the partial file's length
        // becomes the offset. A missing, non-regular or empty file gives offset 0, which starts
        // from the beginning.
        if (mp4Record != null) {
            contentLen = mp4Record.getFileSize();
            File file = new File(mp4Record.getCachePath(), mp4Record.getFileName());
            long fileLen = file.exists() && file.isFile() && file.length() > 0 ? file.length() : 0;
            if (listener != null) {
                listener.onResumeRecord(file, contentLen, fileLen);
            }
            insertOrUpdateLen = fileLen;
        }

        if (header == null)
            header = new HashMap<>();
        // Example: a 1000-byte partial file sends "RANGE: bytes=1000-", asking the server only for
        // the bytes after the first 1000.
        if (insertOrUpdateLen > 0) {
            //存在断点下载，那么重新刷新头部
            header.put("RANGE", "bytes=" + insertOrUpdateLen + "-");
        }

        InputStream inputStream = connection.openWithHeaders(urlOfMp4, header);
        long contentLen2 = connection.getContentLength2();
        RandomAccessFile output = null;
        // 记录中没有总大小时使用连接返回的长度
        if (contentLen <= 0) {
            contentLen = contentLen2;
        }
        // A null stream ends the call with a generic IO error before any local file or record is
        // created.
        if (inputStream == null) {
            notifyError(new Exception("IO 异常"));
            return false;
        }
        String urlFileName = connection.getUrl();
        // The name is taken from connection.getUrl() rather than from urlOfMp4; an empty segment
        // aborts the download.
        String fileName = M3u8Utils.lastPathSegment(urlFileName);
        if (TextUtils.isEmpty(fileName)) {
            notifyError(new Exception("解析MP4名字异常"));
            return false;
        }
        // The directory is built from stream type, vod id, episode number and episode id and is
        // created if needed; the resume offset above was measured on the record's stored path.
        localDirPath = CacheManager.getInstance().getEpisodeFilePath(streamType, vodId, episodeNum, episodeId);
        mp4FileName = fileName;
        CacheManager.getInstance().ensureDirectory(localDirPath);
        File mp4LocalFile = new File(localDirPath, mp4FileName);
        // 创建占位文件
        if (!mp4LocalFile.exists()) {
            try {
                mp4LocalFile.createNewFile();
            } catch (IOException e) {
                notifyError(e);
                return false;
            }
        }
        // Only a first download inserts a record, and it stores the connection's reported length,
        // not the record-derived contentLen.
        if (mp4Record == null) {
            recordHelper.insertRecord(downloadInfo, localDirPath, mp4FileName, contentLen2);
        }

        try {
            output = new RandomAccessFile(mp4LocalFile, "rw");
            if (insertOrUpdateLen > 0) {
                // Seeking to the resume offset writes after the bytes already on disk instead of
                // overwriting them.
                output.seek(insertOrUpdateLen);
            }
            speedCalculator = new TransferSpeedCalculator(connection.getContentLength2());
            byte[] data = new byte[1024 * 10];
            // total counts bytes read in this session and feeds the speed figures; total2 adds the
            // resume offset and feeds progress. Example: offset 1000 and a first read of 10240
            // bytes give total 10240 and total2 11240, so onProgress(1000, 11240, 10240,
            // mp4TotalSize).
            long total = 0;
            long mp4TotalSize = contentLen;
            long total2 = insertOrUpdateLen;
            int count;
            try {
                while ((count = inputStream.read(data)) != -1) {
                    total += count;
                    total2 += count;
                    output.write(data, 0, count);
                    speedCalculator.setCompletedSize(total);
                    if (speedCalculator.sampleSpeed()) {
                        notifySpeed(speedCalculator.getCurrentSpeedText());
                    }
                    if (listener != null) {
                        listener.onProgress(insertOrUpdateLen, total2, count, mp4TotalSize);
                    }
                }
                notifyFinalSpeed(speedCalculator.getAverageSpeedText());
            } catch (Exception exception) {
                // Any read failure, including one after cancel closed the connection, reports an
                // error, passes the local file to onFileDeleted and returns false; the record
                // stays unfinished.
                if (this.canceled) {
                    notifyError(new Exception(String.format("任务已经取消，本次下载量=%s,总量=%s", total, contentLen2)));
                } else {
                    notifyError(exception);
                }
                notifyFileDeleted(mp4LocalFile);
                return false;
            }
            if (LogHelper.isEnabled()) {
                LogHelper.verbose(
                        M3U8Downloader.TAG,
                        String.format("下载文件成功(%s) 文件名=%s  累计下载数量=%s  下载文件大小:%s  contentLen=%s",
                                speedCalculator.getAverageSpeedText(), mp4FileName, total, mp4LocalFile.length(), contentLen2));
            }
            // The connection is closed once the body has been read.
            connection.close();
            // Clearing the field keeps the finally block from closing the connection a second
            // time.
            connection = null;
            // The record is marked finished only after the whole body has been read, and success
            // is reported after that.
            recordHelper.updateFinishState(downloadInfo.getUuid(), 1);
            notifySuccess(mp4LocalFile);
            return true;
        } catch (FileNotFoundException e) {
            notifyError(e);
        } catch (IOException exception) {
            notifyError(exception);
        } finally {
            // The finally block runs on every exit from the try, including the successful return,
            // and closes the file and the stream.
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ignored) {
                }
            }
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
            if (connection != null) {
                connection.close();
                connection = null;
            }
        }
        return false;
    }

    /**
     * Set through setTaskListener and cleared at the end of each run, so it is not held after the
     * task ends.
     */
    public TaskLifecycleListener taskListener;

    @Override
    public void run() {
        // Exceptions escaping startDownload are only logged, not passed to onError; the end
        // callbacks still fire in finally.
        try {
            if (taskListener != null) {
                taskListener.onTaskStart(this);
            }
            if (listener != null) {
                listener.onTaskStart(this);
            }
            startDownload();
        } catch (Exception exception) {
            if (LogHelper.isEnabled()) {
                LogHelper.verbose(
                        M3U8Downloader.TAG,
                        String.format("Mp4DownWithDBTask[%s][%s] 错误：%s", getTaskId(), this.hashCode(), exception.getMessage()));
            }
        } finally {
            if (taskListener != null) {
                taskListener.onTaskEnd(this);
            }
            if (listener != null)
                listener.onTaskEnd(this);

            // Only taskListener is cleared; listener stays set.
            taskListener = null;
        }
    }

    /**
     * 通知任务失败回调
     */
    public void notifyError(Exception exception) {
        if (listener != null) {
            listener.onError(exception);
        }

    }

    /**
     * 通知任务失败时的本地文件
     */
    public void notifyFileDeleted(File mp4LocalFile) {
        if (listener != null)
            listener.onFileDeleted(mp4LocalFile);
    }

    /**
     * 通知任务成功回调
     */
    public void notifySuccess(File mp4LocalFile) {
        if (listener != null)
            listener.onSuccess(mp4LocalFile);
    }


    public void setTaskListener(TaskLifecycleListener taskListener) {
        this.taskListener = taskListener;
    }

}
