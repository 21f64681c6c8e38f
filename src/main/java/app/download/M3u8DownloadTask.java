/*
 * Runs one HLS download job on a worker thread. It gets a playlist, fetching and parsing it first
 * when the request is a DownBean, and stores a playlist row. It then downloads every segment in
 * order, saves a row for each, and finally marks the playlist row finished. cancel() may be called
 * from another thread: the volatile canceled flag and currentTask let it stop the sub-download
 * that is running. Sub-task callbacks go through tsCallback or tsTaskListener, which drop errors
 * after cancellation, and then through proxyListener, which hands most events to ThreadExecutor.
 */
package app.download;

import android.text.TextUtils;

import app.bean.DownBean;
import app.bean.HlsDeleteRequest;
import storage.CacheManagers;
import app.cache.dao.M3u8MasterDao;
import app.cache.dao.M3u8TsDao;
import app.cache.model.M3u8DbModel;
import app.cache.model.M3u8TsDbModel;
import app.listener.M3u8InfoListener;
import app.listener.M3u8ProgressListener;
import app.listener.M3u8Listener;
import app.listener.TaskLifecycleListener;
import app.listener.TsDownloadCallback;
import app.manager.CacheManager;
import app.manager.DownloadManager;
import app.manager.M3u8Downloader;
import app.hls.cache.LogHelper;
import app.hls.cache.M3u8Utils;
import app.hls.cache.UrlAdapter;
import app.util.StatusReporter;
import app.util.ThreadExecutor;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import bean.M3U8Info;
import bean.M3u8Segment;

/**
 * M3u8下载线程
 */

public class M3u8DownloadTask extends BaseTask {
    // M3u8下载对象
    private HlsDeleteRequest downBean;
    // 缓存地址
    private String cacheDir;
    // M3u8下载监听
    private M3u8ProgressListener listener;
    // 生命周期事件回调
    private TaskLifecycleListener taskListener;
    // 数据库相关
    private M3u8MasterDao m3u8Dao = CacheManagers.getM3u8MasterDao();
    private M3u8TsDao tsDao = CacheManagers.getM3u8TsDao();

    // 取消workd
    private volatile boolean canceled = false;

    private final TaskDatabase dbManager = new TaskDatabase();
    // ts的当前下载任务
    private volatile DownloadTask currentTask;
    // 基础路径适配
    private UrlAdapter basePathAdapter = null;
    /**
     * Set in execute() only for DownBean requests and then given to every segment task, so other
     * requests download segments with null headers.
     */
    private Map<String, String> headers = null;

    /**
     * The task id comes from the request, so the request must not be null.
     */
    public M3u8DownloadTask(HlsDeleteRequest downBean, M3u8ProgressListener listener) {
        super(downBean.getTaskId());
        this.downBean = downBean;
        this.listener = listener;
    }

    public M3u8DownloadTask(HlsDeleteRequest downBean, M3u8ProgressListener listener, UrlAdapter basePathAdapter) {
        super(downBean.getTaskId());
        this.downBean = downBean;
        this.listener = listener;
        this.basePathAdapter = basePathAdapter;
    }

    /**
     * The flag is set before currentTask is read, so a task installed at the same moment through
     * setCurrentTask() still sees the flag and cancels itself.
     */
    @Override
    public void cancel() {
        // 标识任务被取消
        canceled = true;
        if (currentTask != null) {
            currentTask.cancel();
            setCurrentTask(null);
        }
    }

    /**
     * Returns null when the URL is empty, when no file name can be derived from it, when loading
     * yields nothing, or when an IOException is thrown. The cache directory is created if it is
     * missing.
     */
    private M3U8Info fetchM3u8(String sourceUrl, String cachePath) {
        M3U8Info m3u8 = null;
        if (!TextUtils.isEmpty(sourceUrl)) {
            String m3u8FileName = M3u8Utils.resolveFileName(sourceUrl, "m3u8", true);

            if (!TextUtils.isEmpty(m3u8FileName)) {
                File fileRoot = new File(cachePath);
                if (!fileRoot.exists()) {
                    fileRoot.mkdirs();
                }

                File m3u8File = new File(cachePath, m3u8FileName);
                // Any earlier copy is deleted and an empty file is created, so loadPlaylist always
                // writes into a fresh file.
                if (m3u8File.exists()) {
                    m3u8File.delete();
                }

                try {
                    m3u8File.createNewFile();
                    // Connections are opened through DownloadManager::openConnection, and the
                    // adapter may rewrite paths while the playlist is parsed.
                    m3u8 = M3u8Utils.loadPlaylist(sourceUrl, m3u8File, basePathAdapter, DownloadManager::openConnection);
                    if (m3u8 != null) {
                        // 记录m3u8文件
                        m3u8.setLocalFile(m3u8File);
                    }
                } catch (IOException e) {
                    // Ignore
                }
            }
        }
        return m3u8;
    }

    /**
     * Has three outcomes. A row already marked finished rejects the uuid and returns false. An
     * unfinished row must match the new playlist, or the job fails because the resource changed; a
     * matching row resumes without fetching again and returns true. With no row, the playlist file
     * is fetched synchronously and a row is inserted.
     */
    private boolean downloadM3u8(String uuid, M3U8Info tagM3U8) {
        M3u8DbModel m3U8DB = dbManager.queryM3u8(uuid);
        // 查询下是否存在
        if (m3U8DB != null && m3U8DB.getIsFinish() == 1) {
            proxyListener.onError(new Throwable("该uuid已被使用"));
            return false;
        }
        //判断m3u8数据的合法性
        if (m3U8DB != null) {
            if (!isSameM3u8(m3U8DB, tagM3U8)) {
                proxyListener.onError(new Throwable("资源变动，无法继续下载"));
                return false;
            }
        }
        if (m3U8DB != null) {
            if (LogHelper.isEnabled()) {
                LogHelper.verbose(M3u8Downloader.TAG, "m3u8数据已经缓存，无需重复下载 : " + tagM3U8.getUrl());
            }
        } else {
            // 数据不存在下载
            DownloadTask task = new M3u8FetchTask(tagM3U8, cacheDir, tsCallback);
            // Registered before runTask() so that cancel() can stop the fetch while it blocks.
            setCurrentTask(task);
            boolean runStatus = task.runTask();
            if (LogHelper.isEnabled()) {
                LogHelper.verbose(M3u8Downloader.TAG, "m3u8数据下载 : " + runStatus);
            }
            // 记录m3u8
            if (runStatus) {
                String title = downBean.getVodName();
                String imageUrl = downBean.getEpisodeName();
                // insertM3u8Record returns true once its insert returns, so success here follows
                // the fetch result.
                return dbManager.insertM3u8Record(tagM3U8, uuid, cacheDir, task.getFileName(), title, imageUrl);
            } else {
                // 下载任务异常
                return false;
            }
        }
        return true;
    }

    /**
     * A segment whose row already exists for this uuid and file name is skipped; this lets a
     * resumed job continue after its finished segments.
     */
    private boolean downloadTs(M3u8Segment ts, M3U8Info tagM3U8, M3u8DbModel tsParentBD) {
        M3u8TsDbModel tsDbModel = dbManager.queryTs(ts, tsParentBD.getUuid());
        if (tsDbModel != null) {
            if (LogHelper.isEnabled()) {
                LogHelper.verbose(M3u8Downloader.TAG, "TS数据下载，已经缓存，无需下载 " + ts.getFileName());
            }
            return true;
        }
        String tsUrl = ts.getUrl();
        // 相对地址时拼接完整地址，绝对地址直接使用
        String fullUrl = tsUrl;
        if (TextUtils.isEmpty(tsUrl)) {
            return false;
        }
        String parentUrl = tagM3U8.getBaseUrl();
        if (!tsUrl.startsWith("http")) {
            if (!TextUtils.isEmpty(parentUrl) && parentUrl.endsWith("/") && tsUrl.startsWith("/")) {
                // 去掉重复的分隔符
                fullUrl = tagM3U8.getBaseUrl() + ts.getUrl().substring(1);
            } else {
                fullUrl = tagM3U8.getBaseUrl() + ts.getUrl();
            }
        }
        if (LogHelper.isEnabled()) {
            LogHelper.verbose(M3u8Downloader.TAG, "开始下载 " + tsParentBD.getUuid() + " / " + fullUrl);
        }
        DownloadTask downloadTask = new TsDownloadTask(ts, fullUrl, cacheDir, tsTaskListener);
        downloadTask.setHeaders(headers);
        // Installed as current so that cancel() can stop this segment while runTask() blocks.
        setCurrentTask(downloadTask);
        boolean runStatus = downloadTask.runTask();
        if (runStatus) {
            // The row is written only after a successful download, so a segment that failed or was
            // cancelled is tried again on the next run.
            dbManager.insertTsRecord(tsParentBD.getUuid(), ts.getDuration(), cacheDir, downloadTask.getFileName());
        }
        return runStatus;
    }

    /**
     * Durations are compared at hundredths of a second and truncated: 12.345 and 12.349 both
     * become 1234 and count as equal. TextUtils.equals treats two null stream infos as equal.
     */
    private boolean isSameM3u8(M3u8DbModel m3U8DB, M3U8Info tagM3U8) {
        if (m3U8DB.getTsCount() != tagM3U8.getTsCount()) {
            return false;
        }
        int tsDuration = (int) (m3U8DB.getDuration() * 100);
        int remoteTsDuration = (int) (tagM3U8.getDuration() * 100);
        if (tsDuration != remoteTsDuration) {
            return false;
        }
        if (!TextUtils.equals(m3U8DB.getStreamInf(), tagM3U8.getStreamInf())) {
            return false;
        }
        return true;
    }

    /**
     * Reports this playlist's file size and then, by recursion, the size of every child playlist,
     * one call per playlist rather than a running total.
     */
    private void notifyProgress(M3U8Info m3u8) {
        if (m3u8 == null) {
            return;
        }

        if (listener != null) {
            listener.onDownloadLength(m3u8.getFileSize());
        }

        List<M3U8Info> m3U8List = m3u8.getChildM3u8s();
        if (m3U8List == null || m3U8List.size() <= 0) {
            return;
        }

        for (M3U8Info tChild : m3U8List) {
            notifyProgress(tChild);
        }
    }

    // M3u8文件的下载回调
    private final M3u8InfoListener tsCallback = new M3u8InfoListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onError(Throwable errorMsg) {
            if (canceled) {
                return;
            }

            proxyListener.onError(errorMsg);
        }

        @Override
        public void onM3u8Info(M3U8Info m3U8) {
            proxyListener.onM3u8Info(m3U8);
        }

        @Override
        public void onProgress(String speed, boolean isFinish) {
            proxyListener.onProgress(speed, isFinish);
        }
    };

    // TS分片的下载回调
    private final TsDownloadCallback tsTaskListener = new TsDownloadCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onTsDownload(M3u8Segment ts, String url) {
            proxyListener.onTsDownload(ts, url);
        }

        @Override
        public void onError(Throwable errorMsg) {
            if (canceled) {
                return;
            }

            proxyListener.onError(errorMsg);
        }

        @Override
        public void onDownloadLength(long len) {
            proxyListener.onDownloadLength(len);
        }

        @Override
        public void onProgress(String speed, boolean isFinish) {
            proxyListener.onProgress(speed, isFinish);
        }

        @Override
        public void onTsError(M3u8Segment ts, Exception exception) {
            if (canceled) {
                return;
            }

            if (LogHelper.isEnabled()) {
                LogHelper.verbose(M3u8Downloader.TAG, String.format("ts下载失败 %s \t %s", exception.toString(), ts));
            }
            proxyListener.onError(exception);
        }
    };

    /**
     * Cancellation is checked before each stage; a cancelled or failed job returns without marking
     * the row finished.
     */
    protected void execute() {
        // 是否已经取消
        if (isCanceled()) {
            return;
        }

        // 任务唯一标识符
        String uuid = downBean.getUuid();
        String imageUrl = downBean.getImageUrl();
        int id = downBean.getId();
        String title = downBean.getTitle();

        if (downBean.getSourceInfo() == null) {
            StatusReporter.report(-1);
        }

        // 缓存目录
        this.cacheDir = CacheManager.getInstance().getEpisodeDir(imageUrl, id, title);
        if (LogHelper.isEnabled()) {
            LogHelper.verbose(M3u8Downloader.TAG, "缓存目录:" + cacheDir);
        }
        // 创建缓存目录
        CacheManager.getInstance().ensureDir(cacheDir);

        // Only DownBean requests fetch the playlist here; other requests must already carry one in
        // getM3u8().
        if (downBean instanceof DownBean) {
            // m3u8的下载地址
            String url = ((DownBean) downBean).getUrl();

            // 获取请求头
            headers = proxyListener.getHeaders(url);

            // 根据downURl获取m3u8对象
            M3U8Info m3u8Data = fetchM3u8(url, cacheDir);

            // 进度通知
            notifyProgress(m3u8Data);
            // 交由监听处理m3u8数据
            M3U8Info processedM3u8 = null;
            // When the listener is not an M3u8Listener, processedM3u8 stays null and the playlist
            // is set to null, so the check below then fails with invalid TS data.
            if (listener != null && listener instanceof M3u8Listener) {
                processedM3u8 = ((M3u8Listener) listener).processM3u8(m3u8Data);
            }
            ((DownBean) downBean).setM3u8(processedM3u8);
        }

        // 开始获取到M3u8数据
        M3U8Info m3u8Data = this.downBean.getM3u8();
        // 校验下M3u8数据的有效性
        if (m3u8Data == null || m3u8Data.getTsCount() <= 0) {
            // 数据异常，不能继续执行下载任务
            tsCallback.onError(new Throwable("无效TS数据"));
            return;
        }

        // 是否已经取消
        if (isCanceled()) {
            return;
        }

        // 下载m3u8的文件数据
        boolean m3u8Ret = downloadM3u8(uuid, m3u8Data);
        if (!m3u8Ret) {
            return;
        }

        // 是否已经取消
        if (isCanceled()) {
            return;
        }

        // 获取TS列表数据
        List<M3u8Segment> tsBDList = m3u8Data.getSegments();
        if (tsBDList == null || tsBDList.isEmpty()) {
            tsCallback.onError(new Throwable("无效TS数据"));
            return;
        }

        // 获取父节点
        M3u8DbModel m3U8DB = dbManager.queryM3u8(uuid);
        if (m3U8DB == null) {
            tsCallback.onError(new Throwable("TS父节点数据库查询异常"));
            return;
        }

        // Segments are downloaded one at a time in playlist order, and the first failure ends the
        // job. Rows for segments already finished stay, so a later run resumes after them.
        for (M3u8Segment tsBD : tsBDList) {
            if (isCanceled()) {
                return;
            }
            // 开始TS文件的下载
            boolean itemRet = downloadTs(tsBD, m3u8Data, m3U8DB);
            if (!itemRet) {
                if (LogHelper.isEnabled()) {
                    LogHelper.verbose(M3u8Downloader.TAG, "下载ts失败，" + tsBD.getUrl());
                }
                return;
            }
        }
        // 修正完成状态
        dbManager.updateFinished(uuid, 1);
        // 更新下m3u8的通知
        proxyListener.onFinish(this.downBean.getM3u8());
        if (LogHelper.isEnabled()) {
            LogHelper.verbose(M3u8Downloader.TAG, "全部TS下载成功");
        }
    }

    /**
     * 是否取消
     */
    protected boolean isCanceled() {
        return canceled;
    }

    /**
     * If cancel() ran before this task was installed, the task is cancelled at once, which closes
     * the gap between cancel() reading currentTask and a new task being set.
     */
    private void setCurrentTask(DownloadTask task) {
        this.currentTask = task;
        if (task != null && canceled) {
            task.cancel();
        }
    }

    public void setTaskListener(TaskLifecycleListener taskListener) {
        this.taskListener = taskListener;
    }

    /**
     * Listeners hear of the start before execute() and of the end after it, whether the job
     * succeeds, fails or is cancelled. taskListener is then cleared, so a second run would not
     * notify it.
     */
    @Override
    public void run() {
        if (taskListener != null) {
            taskListener.onTaskStart(this);
        }
        if (listener != null) {
            listener.onTaskStart(this);
        }
        execute();
        if (taskListener != null) {
            taskListener.onTaskEnd(this);
        }
        if (listener != null) {
            listener.onTaskEnd(this);
        }
        taskListener = null;
    }

    /**
     * onStart, onError, onTsDownload, onFinish, onM3u8Info and onProgress are posted to
     * ThreadExecutor, while onDownloadLength and getHeaders run on the calling thread. The
     * lifecycle methods are empty because run() calls the outer listener itself.
     */
    private final M3u8ProgressListener proxyListener = new M3u8ProgressListener() {
        @Override
        public void onStart() {
            ThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onStart();
                    }
                }
            });
        }

        @Override
        public void onTaskStart(BaseTask taskRunnable) {
        }

        @Override
        public void onTaskEnd(BaseTask taskRunnable) {
        }

        @Override
        public void onError(final Throwable errorMsg) {
            ThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(errorMsg);
                    }
                }
            });
        }

        @Override
        public void onTsDownload(final M3u8Segment tsBD, final String progress) {
            ThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onTsDownload(tsBD, progress);
                    }
                }
            });
        }

        @Override
        public void onDownloadLength(long fileSize) {
            if (listener != null) {
                listener.onDownloadLength(fileSize);
            }
        }

        @Override
        public void onFinish(final M3U8Info m3u8Data) {
            ThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFinish(m3u8Data);
                    }
                }
            });
        }

        @Override
        public void onM3u8Info(final M3U8Info m3u8Data) {
            ThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onM3u8Info(m3u8Data);
                    }
                }
            });
        }

        @Override
        public void onProgress(final String currentLength, final boolean isDown) {
            ThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onProgress(currentLength, isDown);
                    }
                }
            });
        }

        @Override
        public Map<String, String> getHeaders(String url) {
            // Null when no listener is set.
            Map<String, String> headers = null;

            if (listener != null) {
                headers = listener.getHeaders(url);
            }

            return headers;
        }
    };

    /**
     * Each query returns the first matching row, or null when there is none.
     */
    private class TaskDatabase {

        private final M3u8MasterDao m3u8Dao = CacheManagers.getM3u8MasterDao();
        private final M3u8TsDao tsDao = CacheManagers.getM3u8TsDao();

        public M3u8DbModel queryM3u8(String uuid) {
            List<M3u8DbModel> dbM3us = m3u8Dao.findByUuid(uuid);
            if (dbM3us != null && !dbM3us.isEmpty()) {
                return dbM3us.get(0);
            }
            return null;
        }

        public M3u8TsDbModel queryTs(M3u8Segment ts, String m3u8Uuid) {
            List<M3u8TsDbModel> tsDbs = tsDao.findByM3u8UuidAndFileName(m3u8Uuid, ts.getFileName());
            if (tsDbs != null && !tsDbs.isEmpty()) {
                return tsDbs.get(0);
            }
            return null;
        }

        /**
         * vodName and episodeName are written as given. The stored URL is the DownBean's source
         * URL together with its extra value, or the playlist URL for other requests. The file size
         * is set only when the fetched file exists as a regular file.
         */
        private boolean insertM3u8Record(M3U8Info tagM3U8, String uuid, String cachePath, String fileName, String vodName, String episodeName) {
            M3u8DbModel m3u8DB = new M3u8DbModel();
            m3u8DB.setUuid(uuid);
            m3u8DB.setFileName(fileName);
            m3u8DB.setCachePath(cachePath);
            m3u8DB.setVodId(downBean.getImageUrl());
            m3u8DB.setEpisodeId(downBean.getTitle());
            m3u8DB.setEpisodeNum(downBean.getId());
            m3u8DB.setCreationTime(System.currentTimeMillis());
            m3u8DB.setUrlPath(M3u8Utils.getUrlPath(tagM3U8.getUrl()));
            m3u8DB.setTsCount(tagM3U8.getTsCount());
            m3u8DB.setDuration(tagM3U8.getDuration());
            m3u8DB.setStreamInf(tagM3U8.getStreamInf());
            m3u8DB.setVodName(vodName);
            m3u8DB.setEpisodeName(episodeName);
            if (downBean != null && downBean instanceof DownBean) {
                m3u8DB.setUrl(((DownBean) downBean).getSourceUrl());
                m3u8DB.setPcdnType(((DownBean) downBean).getExtra());
            } else {
                m3u8DB.setUrl(tagM3U8.getUrl());
            }
            if (downBean.getSourceInfo() != null) {
                m3u8DB.setBitrateType(downBean.getSourceInfo().getType());
            }
            File realFile = new File(cachePath, fileName);
            if (realFile.exists() && realFile.isFile()) {
                m3u8DB.setFileSize(realFile.length());
            }
            m3u8Dao.insert(m3u8DB);
            if (LogHelper.isEnabled()) {
                LogHelper.verbose(M3u8Downloader.TAG, "添加数据库成功:" + fileName);
            }
            return true;
        }

        /**
         * Stores the segment under its playlist uuid together with its duration in seconds; the
         * file size is recorded only when the downloaded file exists.
         */
        private boolean insertTsRecord(String m3u8Uuid, float seconds, String cachePath, String fileName) {
            M3u8TsDbModel tsDb = new M3u8TsDbModel();
            tsDb.setM3u8Uuid(m3u8Uuid);
            tsDb.setCachePath(cachePath);
            tsDb.setCreationTime(System.currentTimeMillis());
            tsDb.setFileName(fileName);
            tsDb.setSeconds(seconds);
            File realFile = new File(cachePath, fileName);
            if (realFile.exists() && realFile.isFile()) {
                tsDb.setFileSize(realFile.length());
            }
            tsDao.insert(tsDb);
            if (LogHelper.isEnabled()) {
                LogHelper.verbose(M3u8Downloader.TAG, "TS添加数据库成功:" + fileName);
            }
            return true;
        }

        /**
         * Called with 1 once every segment is in place; a row with 1 makes a later downloadM3u8
         * for the same uuid fail.
         */
        private void updateFinished(String uuid, int isFinish) {
            m3u8Dao.updateFinish(uuid, isFinish);
        }
    }
}
