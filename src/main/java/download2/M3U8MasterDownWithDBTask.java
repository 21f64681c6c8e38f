/*
 * Downloads one HLS playlist and all of its segments into an episode cache directory, recording
 * each in a database so an interrupted download can resume. run() notifies the lifecycle listeners
 * and calls doDownload(). doDownload() resolves the cache directory and, for a SimpleDownloadBean,
 * fetches the playlist itself, with an extra CDN copy when enabled. It then records the playlist
 * row through checkAndDownloadM3u8 and downloads segments in order through downloadTs, skipping
 * those already recorded. The per-segment md5 values are combined into a total md5 that is stored
 * with the finish flag. cancel() sets stopped and cancels whichever subtask is held in
 * currentTask, and doDownload checks stopped between its steps.
 */
package download2;

import android.text.TextUtils;

import app.cache.db.M3U8MasterDao;
import app.cache.db.M3U8TsDao;
import app.cache.db2.M3u8Master;
import app.cache.db2.M3u8Ts;
import app.hls.cache.BitrateType;
import app.hls.cache.DelegatingUrlAdapter;
import app.hls.cache.LogHelper;
import app.hls.cache.M3u8Utils;
import app.hls.cache.UrlAdapter;
import app.belbeto.CacheManager;
import app.belbeto.M3U8Downloader;
import bean.CacheKeyBuilder;
import bean.M3U8Info;
import bean.M3u8Segment;
import bean.SimpleDownloadBean;
import cachedb.CacheHelper;
import listener.HlsDownloadListener;
import listener.M3U8InfoListener;
import listener.SimpleDownloadListener;
import listener.TaskLifecycleListener;
import listener.TsDownloadCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载单个 M3U8的父节点
 */
public class M3U8MasterDownWithDBTask extends BaseDownTask {
    /**
     * m3u8, ts 数据库操作
     */
    public final DbHelper dbHelper = new DbHelper();
    /**
     * Supplies the key, uuid, vod and episode ids, cache type, bitrate and playlist info that
     * doDownload and DbHelper read.
     */
    public CacheKeyBuilder downBean;
    /**
     * Outer callback; run() sets it to null in its finally block, so any event after that is
     * dropped by proxyListener's null checks.
     */
    public HlsDownloadListener listener;
    /**
     * Also set to null when run() ends; notified before and after doDownload.
     */
    public TaskLifecycleListener taskListener;
    /**
     * The playlist or segment subtask now executing; volatile so cancel() on another thread sees
     * the latest one.
     */
    public volatile BaseDownloadTask currentTask;
    /**
     * Set only by cancel(); volatile so the download thread sees it at each isStopped()
     * checkpoint.
     */
    public volatile boolean stopped = false;
    /**
     * Assigned at the start of doDownload and used by every later file and database step; null
     * before that.
     */
    public String cacheDir;
    // url操作接口
    public UrlAdapter pathAdapter = null;
    // 请求头
    public Map<String, String> headers = null;

    /**
     * Without an adapter, pathAdapter stays null, so the CDN playlist step is skipped and
     * downloadM3u8 receives a null adapter.
     */
    public M3U8MasterDownWithDBTask(CacheKeyBuilder downBean, HlsDownloadListener listener) {
        super(downBean.getKey());
        this.downBean = downBean;
        this.listener = listener;
    }

    /**
     * The adapter given here is used for the local playlist and, wrapped in a
     * DelegatingUrlAdapter, for the CDN copy.
     */
    public M3U8MasterDownWithDBTask(CacheKeyBuilder downBean, HlsDownloadListener listener, UrlAdapter basePathAdapter) {
        super(downBean.getKey());
        this.downBean = downBean;
        this.listener = listener;
        pathAdapter = basePathAdapter;
    }

    /**
     * 用于监控 M3U8的下载情况
     */
    public final M3U8InfoListener downloadListener = new M3U8InfoListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onError(Throwable errorMsg) {
            // Errors that arrive after cancel() are not forwarded; speed and info events still
            // are.
            if (stopped) {
                return;
            }
            proxyListener.onError(errorMsg);
        }

        @Override
        public void onSpeed(String speed, boolean isFinish) {
            proxyListener.onSpeed(speed, isFinish);
        }

        @Override
        public void onM3U8Info(M3U8Info m3u8) {
            proxyListener.onM3u8Info(m3u8);
        }


    };
    /**
     * Receives segment subtask events; both error callbacks return early once stopped is set.
     */
    public final TsDownloadCallback tsListener = new TsDownloadCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onTsError(M3u8Segment ts, Exception exception) {
            if (stopped) {
                return;
            }
            if (LogHelper.isEnabled()) {
                LogHelper.verbose(M3U8Downloader.TAG, String.format("ts下载失败 %s \t %s", exception.toString(), ts));
            }
            proxyListener.onError(exception);
        }

        @Override
        public void onError(Throwable errorMsg) {
            if (stopped) {
                return;
            }
            proxyListener.onError(errorMsg);
        }

        @Override
        public void onSpeed(String speed, boolean isFinish) {
            proxyListener.onSpeed(speed, isFinish);
        }

        @Override
        public void onProgress(long len) {
            proxyListener.onProgress(len);
        }

        // A finished segment is passed to the outer listener through its onTsStart callback, with
        // the segment and its url.
        @Override
        public void onTsComplete(M3u8Segment ts, String url) {
            proxyListener.onTsStart(ts, url);
        }
    };
    /**
     * Each forward checks listener for null, because run() clears it when the task ends.
     */
    public final HlsDownloadListener proxyListener = new HlsDownloadListener() {
        @Override
        public void onStart() {
            if (listener != null) {
                listener.onStart();
            }
        }

        @Override
        public void onError(Throwable errorMsg) {
            if (listener != null) {
                listener.onError(errorMsg);
            }
        }

        // Returns null when no listener is set; doDownload stores the result in headers for every
        // segment task.
        @Override
        public Map<String, String> getHeaders(String url) {
            if (listener != null) {
                return listener.getHeaders(url);
            }
            return null;
        }

        @Override
        public void onSpeed(String speed, boolean isFinish) {
            if (listener != null) {
                listener.onSpeed(speed, isFinish);
            }
        }

        @Override
        public void onProgress(long len) {
            if (listener != null) {
                listener.onProgress(len);
            }
        }

        @Override
        public void onTsStart(M3u8Segment ts, String url) {
            if (listener != null) {
                listener.onTsStart(ts, url);
            }
        }

        @Override
        public void onTaskStart(BaseDownTask taskRunnable) {
            if (listener != null) {
                listener.onTaskStart(taskRunnable);
            }
        }

        @Override
        public void onTaskEnd(BaseDownTask taskRunnable) {
            if (listener != null) {
                listener.onTaskEnd(taskRunnable);
            }
        }

        @Override
        public void onM3u8Info(M3U8Info m3u8) {
            if (listener != null) {
                listener.onM3u8Info(m3u8);
            }
        }

        @Override
        public void onM3u8Finished(M3U8Info m3u8) {
            if (listener != null) {
                listener.onM3u8Finished(m3u8);
            }
        }
    };

    @Override
    public void cancel() {
        this.stopped = true;
        // Reads the volatile field once, so the null check and cancel() act on the same task even
        // if doDownload swaps it in between.
        BaseDownloadTask task = currentTask;
        if (task != null) {
            task.cancel();
        }
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * @param url        url
     * @param filePath   null表示不保存到SD卡
     */
    public M3U8Info downloadM3u8(String url, String filePath, UrlAdapter urlAdapter) {
        // Returns null for an empty url, an unresolvable file name, a failed file creation, or an
        // IOException while loading; callers treat null as failure.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String fileName = M3u8Utils.resolveFileName(url, "m3u8", true);
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        // When filePath is null, fileSaved stays null, so loadPlaylist gets no file and nothing is
        // written to disk.
        File fileSaved = null;
        if (filePath != null) {
            File filePathFile = new File(filePath);
            if (!filePathFile.exists()) {
                filePathFile.mkdirs();
            }
            fileSaved = new File(filePath, fileName);
            // Any earlier file with this name is deleted and recreated empty, so it is replaced
            // rather than kept.
            if ( fileSaved.exists() ) {
                fileSaved.delete();
            }
            try {
                fileSaved.createNewFile();
            } catch (IOException ignore) {
                return null;
            }
        }
        M3U8Info m3u8 = null;
        try {
            m3u8 = M3u8Utils.loadPlaylist(url, fileSaved, urlAdapter);
            // The playlist is saved only when it loaded and a file was requested.
            if (m3u8 != null && fileSaved != null) {
                m3u8.saveToFile(fileSaved);
            }
            return m3u8;
        } catch (IOException ignore) {
        }
        return null;
    }


    /**
     * 检测m3u8数据是否在数据库, 如果在则判断是否相同.
     *
     * @return 已缓存或下载成功返回true
     */
    public boolean checkAndDownloadM3u8(final String uuid, final M3U8Info tagM3U8) {
        // Cases: a finished row means the uuid is taken (error, false); a row that differs from
        // tagM3U8 means the source changed (error, false); a matching row is a resume (true, no
        // download); no row while stopped gives false; otherwise the playlist is downloaded and a
        // row inserted.
        M3u8Master m3u8Db = dbHelper.queryM3u8(uuid);
        if (m3u8Db != null && m3u8Db.getIsFinish() == 1) {
            proxyListener.onError(new Throwable("该uuid已被使用"));
            return false;
        }
        if (m3u8Db != null && !isSameM3u8(m3u8Db, tagM3U8)) {
            // 资源变化了
            proxyListener.onError(new Throwable("资源变动，无法继续下载"));
            return false;
        }
        if (m3u8Db != null) {
            if (LogHelper.isEnabled()) {
                LogHelper.verbose(M3U8Downloader.TAG, "m3u8数据已经缓存，无需重复下载 : " + tagM3U8.getUrl());
            }
            return true;
        } else if (stopped) {
            return false;
        }
        // The subtask is registered in currentTask before execute(), so cancel() can reach it; its
        // file name is stored in the new row.
        M3U8DownloadTask m3u8Down = new M3U8DownloadTask(tagM3U8, cacheDir, this.downloadListener);
        setCurrentTask(m3u8Down);
        boolean isFinish = m3u8Down.execute();
        if (LogHelper.isEnabled()) {
            LogHelper.verbose(M3U8Downloader.TAG, "m3u8数据下载 : " + isFinish);
        }
        if (!isFinish) {
            return false;
        }
        String vodName = downBean.getVodName();
        String episodeName = downBean.getEpisodeName();
        // The insert result is not checked; if the database isn't ready, the later queryM3u8 in
        // doDownload returns null and reports an error.
        dbHelper.insertM3u8(tagM3U8, uuid, this.cacheDir, m3u8Down.getFileName(), vodName, episodeName);
        return true;
    }

    /**
     * 比较两个m3u8是否是同一个数据
     *
     * @return true表示是同一个m3u8
     */
    public final boolean isSameM3u8(M3u8Master m3u8Db, M3U8Info tagM3U8) {
        // Matches on segment count, duration to hundredths and the stream-inf string. Example:
        // 12.341 and 12.349 both become 1234 and match, while 12.34 and 12.35 give 1234 and 1235
        // and differ. TextUtils.equals treats two nulls as equal.
        if (m3u8Db.getTsCount() != tagM3U8.getTsCount()) {
            return false;
        }
        if ((int) (m3u8Db.getDuration() * 100) != (int) (tagM3U8.getDuration() * 100)) {
            return false;
        }
        if (!TextUtils.equals(m3u8Db.getStreamInf(), tagM3U8.getStreamInf())) {
            return false;
        }
        return true;
    }

    /**
     * 下载 ts
     */
    public String downloadTs(M3u8Segment ts, M3U8Info tagM3U8, M3u8Master tsParentBD,
                                String cdnFileName, Map<String, M3u8Ts> dbTsMap) {
        // Returns the segment md5, an empty string for a recorded segment without one, or null
        // when stopped or failed; doDownload stops on null.
        if (stopped) {
            return null;
        }
        final String fileName;
        // The lookup key is the name from the local playlist at the same index when given, else
        // the segment's own name.
        if (cdnFileName != null) {
            fileName = cdnFileName;
        } else {
            fileName = ts.getFileName();
        }
        M3u8Ts tsBD = null;
        if (dbTsMap != null) {
            tsBD = dbTsMap.get(fileName);
        }
        // TS已保存在数据库中,不重复下载
        if (tsBD != null) {
            if (LogHelper.isEnabled()) {
                LogHelper.verbose(M3U8Downloader.TAG, "TS数据下载，已经缓存，无需下载 " + fileName);
            }
            // A recorded segment is never downloaded again; the non-null result lets the loop go
            // on, and an empty string still enters md5List.
            return tsBD.getMd5() != null ? tsBD.getMd5() : "";
        }

        String tsUrl = ts.getUrl();
        if (TextUtils.isEmpty(tsUrl)) {
            return null;
        }
        final String baseUrl = tagM3U8.getBaseUrl();
        if (!tsUrl.startsWith("http")) {
            if (!TextUtils.isEmpty(baseUrl) && baseUrl.endsWith("/") && tsUrl.startsWith("/")) {
                // 去掉开头的/,避免拼接出重复的/
                tsUrl = tagM3U8.getBaseUrl() + ts.getUrl().substring(1);
            } else {
                tsUrl = tagM3U8.getBaseUrl() + ts.getUrl();
            }
        }
        if (LogHelper.isEnabled()) {
            LogHelper.verbose(M3U8Downloader.TAG, String.format("开始下载TS M3U8下载任务(父任务ID:)[%s][%s] ",
                    getTaskId(), hashCode()) + tsParentBD.getUuid() + " / " + tsUrl);
        }
        // The segment task writes into cacheDir and reports through tsListener, which forwards to
        // proxyListener.
        BaseDownloadTask tsDownloader = new TsDownloadTask(getTaskId(), ts, tsUrl, this.cacheDir, this.tsListener);
        // 设置header
        tsDownloader.setHeaders(headers);
        if (cdnFileName != null) {
            // 把远程的名字设置过去
            tsDownloader.setCdnFileName(cdnFileName);
        }
        // Registered before execute() so cancel() can stop it.
        setCurrentTask(tsDownloader);
        if (tsDownloader.execute()) {
            // Records the file name the task reports after execute(); insertTs returns null when
            // the database isn't ready, which ends the download loop.
            return dbHelper.insertTs(tsParentBD.getUuid(), ts.getSeconds(), this.cacheDir, tsDownloader.getFileName());
        }
        return null;
    }

    public final void setCurrentTask(BaseDownloadTask task) {
        currentTask = task;
    }

    /**
     * 上报 所有子M3U8+TS 的下载量
     */
    public final void reportTotalLength(M3U8Info m3u8) {
        // Reports the playlist's total length, then each child's in turn, depth first; a null
        // playlist is ignored, so a missing CDN copy reports nothing.
        if (m3u8 == null) {
            return;
        }
        if (this.listener != null) {
            listener.onProgress(m3u8.getTotalLength());
        }
        List<M3U8Info> childM3u8s = m3u8.getChildM3u8s();
        if (childM3u8s != null && childM3u8s.size() > 0) {
            for (M3U8Info info : childM3u8s) {
                reportTotalLength(info);
            }
        }


    }

    /**
     * Database access for the master and segment rows; it reads the outer downBean, and each
     * method returns false, null or an empty list when CacheHelper isn't ready.
     */
    public class DbHelper {
        /**
         * Returns the first row for the uuid, or null.
         */
        public M3u8Master queryM3u8(String uuid) {
            if (!CacheHelper.isReady()) {
                return null;
            }
            List<M3u8Master> list = CacheHelper.getM3u8Dao().findByUuid(uuid);
            if (list != null && !list.isEmpty()) {
                return list.get(0);
            }
            return null;
        }

        /**
         * First segment row matching both playlist uuid and file name, or null.
         */
        public M3u8Ts queryTs(String fileName, String m3u8uuid) {
            if (!CacheHelper.isReady()) {
                return null;
            }
            List<M3u8Ts> list = CacheHelper.getTsDao().findByM3u8UuidAndFileName(m3u8uuid, fileName);
            if (list != null && !list.isEmpty()) {
                return list.get(0);
            }
            return null;
        }

        public M3u8Ts queryTsByPart(M3u8Segment info, String m3u8Uuid) {
            return queryTs(info.getFileName(), m3u8Uuid);
        }

        /**
         * Never returns null, so callers can iterate without a check.
         */
        public List<M3u8Ts> queryTsList(String m3u8Uuid) {
            if (!CacheHelper.isReady()) {
                return Collections.emptyList();
            }
            List<M3u8Ts> list = CacheHelper.getTsDao().findByM3u8Uuid(m3u8Uuid);
            if (list == null) {
                return Collections.emptyList();
            }
            return list;
        }

        /**
         * 插入 m3u8, 成功失败都返回
         */
        public final boolean insertM3u8(
                M3U8Info m3u8,
                String uuid,
                String cacheDir,
                String m3u8FileName,
                String vodName,
                String episodeName
        ) {
            // Returns false only when the database isn't ready, and true after the insert
            // otherwise.
            if (!CacheHelper.isReady()) {
                return false;
            }
            M3U8MasterDao m3U8MasterDao = CacheHelper.getM3u8Dao();
            M3u8Master m3u8BD = new M3u8Master();
            m3u8BD.setUuid(uuid);
            m3u8BD.setCachePath(cacheDir);
            m3u8BD.setFileName(m3u8FileName);
            m3u8BD.setVodId(downBean.getVodId());
            m3u8BD.setEpisodeId(downBean.getEpisodeId());
            m3u8BD.setEpisodeNum(downBean.getEpisodeNum());
            m3u8BD.setCreationTime(System.currentTimeMillis());
            m3u8BD.setUrlPath(M3u8Utils.getUrlPath(m3u8.getUrl()));
            m3u8BD.setTsCount(m3u8.getTsCount());
            m3u8BD.setDuration(m3u8.getDuration());
            m3u8BD.setStreamInf(m3u8.getStreamInf());
            m3u8BD.setVodName(vodName);
            m3u8BD.setCacheType(downBean.getCacheType());
            // When a bitrate type exists this value is overwritten below with
            // downBean.getBitrateValue().
            BitrateType type = downBean.getBitrateType();
            if (type != null) {
                m3u8BD.setBitrateType(type.getType());
            }
            m3u8BD.setEpisodeName(episodeName);

            // A SimpleDownloadBean supplies the stored url and pcdn type; any other bean stores
            // the playlist's own url.
            if (downBean != null && downBean instanceof SimpleDownloadBean) {
                m3u8BD.setUrl(((SimpleDownloadBean) downBean).getUrl());
                m3u8BD.setPcdnType(((SimpleDownloadBean) downBean).getPcdnType());
            } else {
                m3u8BD.setUrl(m3u8.getUrl());
            }

            if (downBean.getBitrateType() != null) {
                m3u8BD.setBitrateType(downBean.getBitrateValue());
            }

            // File size is recorded only when the playlist file exists in cacheDir under that
            // name.
            File m3u8File = new File(cacheDir, m3u8FileName);
            if (m3u8File.exists() && m3u8File.isFile()) {
                m3u8BD.setFileSize(m3u8File.length());
            }
            m3U8MasterDao.insert(m3u8BD);
            if (LogHelper.isEnabled()) {
                LogHelper.verbose(M3U8Downloader.TAG, "添加数据库成功:" + m3u8FileName);
            }
            return true;
        }

        /**
         * 插入 ts, 返回其md5
         */
        public final String insertTs(String m3u8uuid, float seconds,
                               String cacheFilePath, String tsFileName) {
            if (!CacheHelper.isReady()) {
                return null;
            }
            M3U8TsDao tsDao = CacheHelper.getTsDao();
            M3u8Ts m3u8TsBd = new M3u8Ts();
            m3u8TsBd.setM3u8Uuid(m3u8uuid);
            m3u8TsBd.setCachePath(cacheFilePath);
            m3u8TsBd.setCreationTime(System.currentTimeMillis());
            m3u8TsBd.setFileName(tsFileName);
            m3u8TsBd.setSeconds(seconds);
            // Size and md5 are set only when the segment file exists; the md5 set here is what the
            // method returns.
            File tsFile = new File(cacheFilePath, tsFileName);
            if (tsFile.exists() && tsFile.isFile()) {
                m3u8TsBd.setFileSize(tsFile.length());
                m3u8TsBd.setMd5(M3u8Utils.fileMd5(tsFile));
            }
            tsDao.insert(m3u8TsBd);
            if (LogHelper.isEnabled()) {
                LogHelper.verbose(M3U8Downloader.TAG, String.format("TS添加数据库成功(%s),md5=%s", tsFileName, m3u8TsBd.getMd5()));
            }
            return m3u8TsBd.getMd5();
        }

        /**
         * 更新是否已经下载完成
         */
        public final void updateM3u8Finish(String m3u8uuid, int isFinish, String md5) {
            // Writes the finish flag and total md5 for the uuid; does nothing when the database
            // isn't ready.
            if (!CacheHelper.isReady()) {
                return;
            }
            M3U8MasterDao m3U8MasterDao = CacheHelper.getM3u8Dao();
            m3U8MasterDao.updateFinish(m3u8uuid, isFinish, md5);
        }
    }


    public void doDownload() {
        if (isStopped()) {
            return;
        }
        String uuid = this.downBean.getUuid();
        String vodId = this.downBean.getVodId();
        int episodeNum = this.downBean.getEpisodeNum();
        int cacheType = this.downBean.getCacheType();
        String programId = this.downBean.getEpisodeId();

        // With no bitrate type on the bean, the static BitrateType.setDefault is called with -1.
        if (this.downBean.getBitrateType() == null) {
            BitrateType.setDefault(-1);
        }

        // The directory is built from cache type, vod id, episode number and episode id, then
        // created before any file is written into it.
        this.cacheDir = CacheManager.getInstance().getEpisodeFilePath(cacheType, vodId, episodeNum, programId);
        if (LogHelper.isEnabled()) {
            LogHelper.verbose(M3U8Downloader.TAG, String.format("开始执行 M3U8下载任务[%s][%s][isTaskStop=%s] -> 缓存目录:%s",
                    getTaskId(), hashCode(), stopped, this.cacheDir));
        }
        CacheManager.getInstance().ensureDirectory(this.cacheDir);

        // For a SimpleDownloadBean the playlists are fetched here and stored back into the bean
        // before the common path below.
        if (this.downBean instanceof SimpleDownloadBean) {
            if (isStopped()) {
                return;
            }
            String sourceUrl = ((SimpleDownloadBean) this.downBean).getSourceUrl();
            // Headers are fetched once for the source url and reused for every segment task.
            headers = this.proxyListener.getHeaders(sourceUrl);
            UrlAdapter tempAdapter = pathAdapter;
            // 先下载 CDN端的 M3U8
            M3U8Info cdnM3u8 = null;
            // The CDN copy is fetched only when CDN is enabled and an adapter exists.
            if (downBean.isCdnEnabled() && tempAdapter != null) {
                if (isStopped()) {
                    return;
                }
                UrlAdapter delegate = new DelegatingUrlAdapter(tempAdapter);
                cdnM3u8 = downloadM3u8(sourceUrl, this.cacheDir, delegate);
            }
            if (isStopped()) {
                return;
            }
            M3U8Info localM3u8 = null;
            // Both calls use the same source url and so the same file name; if a CDN copy was
            // saved, the local playlist is loaded without saving, because saving would delete and
            // replace the CDN file.
            if (cdnM3u8 != null) {
                // 不保存文件
                localM3u8 = downloadM3u8(sourceUrl, null, tempAdapter);
            } else {
                localM3u8 = downloadM3u8(sourceUrl, this.cacheDir, tempAdapter);
            }
            if (localM3u8 == null) {
                this.downloadListener.onError(new Throwable("下载M3U8失败"));
                return;
            }
            // When CDN is enabled, a failed CDN copy aborts the download even though the local
            // playlist loaded.
            if (downBean.isCdnEnabled() && tempAdapter != null && cdnM3u8 == null) {
                this.downloadListener.onError(new Throwable("下载CDN端M3U8失败"));
                return;
            }

            reportTotalLength(localM3u8);
            reportTotalLength(cdnM3u8);

            M3U8Info local = null;
            M3U8Info cdn = null;
            // Only a SimpleDownloadListener transforms the playlists; otherwise both stay null
            // when passed to setM3u8Infos.
            if (this.listener != null && this.listener instanceof SimpleDownloadListener) {
                SimpleDownloadListener simpleListener = (SimpleDownloadListener) this.listener;
                local = simpleListener.transformM3u8(localM3u8);
                if (cdnM3u8 != null) {
                    cdn = simpleListener.transformM3u8(cdnM3u8);
                }
            }
            ((SimpleDownloadBean) this.downBean).setM3u8Infos(local, cdn);
        }

        // Read from the bean after the branch above, so for a SimpleDownloadBean it reflects what
        // setM3u8Infos stored.
        M3U8Info tagM3U8 = this.downBean.getM3u8Info();
        if (tagM3U8 == null || tagM3U8.getTsCount() <= 0) {
            this.downloadListener.onError(new Throwable("无效TS数据"));
            return;
        }

        if (isStopped()) {
            return;
        }

        // The local playlist info is used for the database row and for segment file names; without
        // one, tagM3U8 serves for both.
        M3U8Info ftpLocalM3u8Info = this.downBean.getLocalM3u8Info();
        if (ftpLocalM3u8Info == null) {
            ftpLocalM3u8Info = tagM3U8;
        }
        if (!checkAndDownloadM3u8(uuid, ftpLocalM3u8Info)) {
            return;
        }

        if (isStopped()) {
            return;
        }

        List<M3u8Segment> listTs = tagM3U8.getSegments();
        if (listTs == null || listTs.isEmpty()) {
            this.downloadListener.onError(new Throwable("无效TS数据"));
            return;
        }
        M3u8Master tempM3u8BD = dbHelper.queryM3u8(uuid);
        if (tempM3u8BD == null) {
            this.downloadListener.onError(new Throwable("TS父节点数据库查询异常"));
            return;
        }
        List<M3u8Segment> ftpLocalListTs = null;
        // Reference comparison: local segment names are used only when a separate local playlist
        // exists, matched to tagM3U8 segments by index.
        if( ftpLocalM3u8Info != tagM3U8 ){
            ftpLocalListTs = ftpLocalM3u8Info.getSegments();
        }
        // Segments already recorded, keyed by file name, so a resumed download skips them; rows
        // with empty names are left out, and a later row with the same name replaces an earlier
        // one.
        Map<String, M3u8Ts> dbTsMap = new HashMap<>();

        // 查询所有
        List<M3u8Ts> list = dbHelper.queryTsList(uuid);
        if (list != null) {
            // 构建map
            for (M3u8Ts m3u8TsBD : list) {
                if (m3u8TsBD != null && !TextUtils.isEmpty(m3u8TsBD.getFileName())) {
                    dbTsMap.put(m3u8TsBD.getFileName(), m3u8TsBD);
                }
            }

            if (LogHelper.isEnabled()) {
                LogHelper.verbose(M3U8Downloader.TAG, "断点续传，已经下载TS数量:，" + list.size());
            }
        }
        List<String> md5List = new ArrayList<>();
        // Segments are downloaded one at a time in order; stopping or the first failure returns
        // early, leaving finished segments recorded and the master row unfinished for the next
        // run.
        for (int i = 0, size = listTs.size(); i < size; i++) {
            if (isStopped()) {
                return;
            }
            M3u8Segment part = listTs.get(i);
            String cdnFileName = null;
            // When i is past the end of the local list, cdnFileName stays null and the segment's
            // own name is used.
            if( ftpLocalListTs != null && i < ftpLocalListTs.size() ){
                cdnFileName = ftpLocalListTs.get(i).getFileName();
            }
            String md5 = downloadTs(part, tagM3U8, tempM3u8BD, cdnFileName, dbTsMap);
            if (md5 == null) {
                if (LogHelper.isEnabled()) {
                    LogHelper.verbose(M3U8Downloader.TAG, "下载ts失败，" + part.getUrl());
                }
                return;
            }
            md5List.add(md5);
        }
        String totalMd5;
        try {
            // The total md5 is computed from the per-segment md5 values in segment order.
            totalMd5 = M3u8Utils.tsListMd5(md5List);
        } catch (Exception e) {
            if (LogHelper.isEnabled()) {
                LogHelper.verbose(M3U8Downloader.TAG, "计算总MD5失败: " + e);
            }
            this.proxyListener.onError(new Throwable("计算总MD5失败", e));
            return;
        }
        // The finish flag is set only after every segment succeeded; afterwards
        // checkAndDownloadM3u8 rejects this uuid.
        dbHelper.updateM3u8Finish(uuid, 1, totalMd5);
        this.proxyListener.onM3u8Finished(this.downBean.getM3u8Info());
        if (LogHelper.isEnabled()) {
            LogHelper.verbose(M3U8Downloader.TAG, "全部TS下载成功 md5:" + totalMd5);
        }
    }

    /**
     * Must be set before run() to receive the start and end events.
     */
    public void setTaskListener(TaskLifecycleListener taskListener) {
        this.taskListener = taskListener;
    }

    /**
     * Notifies taskListener, then listener, before doDownload. Exceptions go to
     * downloadListener.onError, which drops them once stopped. The finally block sends onTaskEnd
     * to both and then clears them, so later events are ignored.
     */
    @Override
    public void run() {
        try {
            if (taskListener != null) {
                taskListener.onTaskStart(this);
            }
            if (listener != null) {
                listener.onTaskStart(this);
            }
            doDownload();
        } catch (Exception e) {
            if (LogHelper.isEnabled()) {
                LogHelper.verbose(M3U8Downloader.TAG, String.format("M3U8MasterDownWithDBTask[%s][%s] 错误：%s",
                        getTaskId(), hashCode(), e.getMessage()));
            }
            this.downloadListener.onError(e);
        } finally {
            if (taskListener != null) {
                taskListener.onTaskEnd(this);
            }
            if (listener != null) {
                listener.onTaskEnd(this);
            }
            taskListener = null;
            listener = null;
        }
    }
}
