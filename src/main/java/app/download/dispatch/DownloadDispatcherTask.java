/*
 * Decides how one episode download runs and then hands it off. run() calls startDownload(), which
 * gets the video's metadata through a static cache keyed by vod id, checks VIP and content
 * permissions, requests the episode info, and builds either an HLS task (DownM3U8Task) or a plain
 * file task (VodDownloadTask) as the delegate, which it runs on the same thread. Until a delegate
 * exists, pause, start, cancel and finish only set the model's status and notify the listener;
 * after that they forward to the delegate. Exceptions thrown by startDownload are caught in run()
 * and reported through onFailure.
 */
package app.download.dispatch;

import android.text.TextUtils;

import retrofit2.Call;

import app.db.AppDatabaseHolder;

import app.download5.DownloadReporter;
import app.download5.DownloadRequestHelper;

import app.net.http.DownloadListener;

import app.util5.CodecSupport;
import app.util5.Logger2;

import com.veldato.maiduidui.db.entity.DownloadRunningBean;
import com.veldato.maiduidui.downloader.model.DownloadTaskModel;
import com.veldato.maiduidui.downloader.model.TaskStatus;
import com.veldato.maiduidui.downloader.task.DownM3U8Task;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.model.AppOptionConfig;
import com.veldato.maiduidui.util.DownLoadCheckOperate;
import com.veldato.maiduidui.util.SilentCheckLogBgTask;
import com.veldato.maiduidui.videoplayer.bean.VideoInfo;

import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DownloadDispatcherTask extends DownloadTaskBase<VideoEpisode> {
    /**
     * Five minutes. An entry whose cachedAt is t is still reused at t+300000 ms, because isExpired
     * needs a strictly greater age, and is fetched again at t+300001.
     */
    public static final long CACHE_TTL_MILLIS = 300000L;
    @NotNull
    public static final String TAG = "DownLoadDispatcherTask";

    @NotNull
    public final DownloadListener callback;

    @NotNull
    public final DownloadTaskModel downloadTask;
    /**
     * Null until startDownload builds the HLS or file task. It is volatile so that lifecycle calls
     * made from other threads see it once it is set.
     */
    @Nullable
    public volatile DownloadTaskBase<?> delegate;

    @NotNull
    public final VideoInfo videoInfo;
    @NotNull
    public static final String vipOnlyMessage = "VIP专属内容，请开通VIP后下载";
    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * Static, so every dispatcher instance shares it, keyed by vod id. An entry is replaced only
     * when it has expired and a new request succeeds, and clearCache empties the whole map.
     */
    @NotNull
    public static final ConcurrentHashMap<String, Companion.VodInfoCacheEntry> vodInfoCache = new ConcurrentHashMap<>();

    public DownloadDispatcherTask(@NotNull DownloadTaskModel downloadTaskModel, @NotNull DownloadListener iHttpCallback) {
        super();
        this.downloadTask = downloadTaskModel;
        this.callback = iHttpCallback;
        this.videoInfo = new VideoInfo();
    }

    @Override
    @NotNull
    public DownloadTaskModel getDownloadTask() {
        return this.downloadTask;
    }

    @Override
    public void onSuccess(@Nullable ResponseModel<VideoEpisode> responseModel) {
    }

    @Override
    public void pause() {
        // The field is read twice. If it turns null between the check and the copy, the method
        // returns without using the fallback below.
        if (this.delegate != null) {
            DownloadTaskBase<?> downloadTaskBase = this.delegate;
            if (downloadTaskBase != null) {
                downloadTaskBase.pause();
                return;
            }
            return;
        }
        // With no delegate yet, the task is marked canceled and the listener gets onStart.
        // dispatchStatus uses the same pairing, so a later startDownload that sees this status
        // reports it the same way.
        getDownloadTask().setTaskStatus(TaskStatus.canceled);
        DownloadListener downloadListener = this.callback;
        downloadListener.onStart(null, getDownloadTask());
    }

    @Override
    public void start() {
        if (this.delegate != null) {
            DownloadTaskBase<?> downloadTaskBase = this.delegate;
            if (downloadTaskBase != null) {
                downloadTaskBase.start();
                return;
            }
            return;
        }
        // Fallback pairing paused → onRetry, the same pairing dispatchStatus uses.
        getDownloadTask().setTaskStatus(TaskStatus.paused);
        DownloadListener downloadListener = this.callback;
        downloadListener.onRetry(null, getDownloadTask());
    }

    @Override
    public void cancel() {
        if (this.delegate != null) {
            DownloadTaskBase<?> downloadTaskBase = this.delegate;
            if (downloadTaskBase != null) {
                downloadTaskBase.cancel();
                return;
            }
            return;
        }
        // Fallback pairing pendding → onPause, the same pairing dispatchStatus uses.
        getDownloadTask().setTaskStatus(TaskStatus.pendding);
        DownloadListener downloadListener = this.callback;
        downloadListener.onPause(null, getDownloadTask());
    }

    @Override
    public void finish() {
        if (this.delegate != null) {
            DownloadTaskBase<?> downloadTaskBase = this.delegate;
            if (downloadTaskBase != null) {
                downloadTaskBase.finish();
                return;
            }
            return;
        }
        // Fallback pairing waitting → onRetry, the same pairing dispatchStatus uses.
        getDownloadTask().setTaskStatus(TaskStatus.waitting);
        DownloadListener downloadListener = this.callback;
        downloadListener.onRetry(null, getDownloadTask());
    }

    public final boolean hasCompatibleCodec() {
        CodecSupport.Support codecSupport = CodecSupport.support;
        // Asks for HEVC decoders that can handle the QHD size at 30 frames per second. A null or
        // empty list makes this false, which rules out HLS for a download that has not started
        // yet.
        Collection<?> findCodecNames = codecSupport.findCodecNames(codecSupport.getHevcMime(), codecSupport.getQhdSize().getWidth(), codecSupport.getQhdSize().getHeight(), 30);
        return !(findCodecNames == null || findCodecNames.isEmpty());
    }

    @Override
    public void onError(int msgType, @Nullable String msg, @Nullable String extra) {
    }

    @Override
    public void onFailure(@Nullable Call<?> call, @Nullable Throwable throwable, @Nullable String message) {
    }

    public final void startDownload() {
        String vodId = getDownloadTask().getVodId();
        // A null vod id makes ConcurrentHashMap throw NullPointerException, and run() catches that
        // and reports it as a failure.
        Companion.VodInfoCacheEntry vodInfoCacheEntry = vodInfoCache.get(vodId);
        ResponseModel<VideoContentModel> responseModel = null;
        // A cache miss or an expired entry triggers a blocking request. If that request returns
        // null, any stale entry stays in the map and the method ends in onFailure below without
        // setting an error code.
        if (vodInfoCacheEntry == null || vodInfoCacheEntry.isExpired()) {
            ResponseModel<VideoContentModel> requestVodInfo = DownloadRequestHelper.getInstance().requestVodInfo(vodId);
            if (requestVodInfo != null) {
                ConcurrentHashMap<String, Companion.VodInfoCacheEntry> concurrentHashMap = vodInfoCache;
                concurrentHashMap.put(vodId, new Companion.VodInfoCacheEntry(requestVodInfo));
                responseModel = requestVodInfo;
            }
        } else {
            responseModel = vodInfoCacheEntry.getData();
        }
        if (responseModel == null || responseModel.getData() == null) {
            this.callback.onFailure(null, null, getDownloadTask());
            return;
        }
        VideoContentModel data = responseModel.getData();
        // Copies the metadata and bitrate settings into videoInfo. data also feeds the HLS choice
        // and the DownM3U8Task below.
        if (data != null) {
            VideoInfo videoInfo = this.videoInfo;
            videoInfo.setVideoUuid(data.getVodUuid());
            videoInfo.setVideoName(data.getName());
            videoInfo.setVodCacheType(data.getCacheType());
            videoInfo.setCoverImage(data.getCoverImage());
            videoInfo.setVodType(data.getVodType());
            videoInfo.setMultiRateOpen(data.getMultiRateOpen());
            videoInfo.initBitrateData(data.getTotalRateSetting(), data.getRateSetting(), data.getVipRateSetting(), data.getNotLoginRateSetting(), data.getYearCardVipRateSetting(), data.getRateSettingVoList());
        }
        DownLoadCheckOperate.Companion companion = DownLoadCheckOperate.Companion;
        String vodId2 = getDownloadTask().getVodId();
        int episodeNum = getDownloadTask().getEpisodeNum();
        int useBitrateType = getDownloadTask().getUseBitrateType();
        Number isVipSaction = getDownloadTask().getIsVipSaction();
        // First permission gate. The task gets code -10012 when it has the year-VIP icon and
        // -10011 otherwise, and both cases use the same message.
        if (!companion.canDownloadWithVip(vodId2, episodeNum, useBitrateType, isVipSaction.intValue(), getDownloadTask().getIsFreeLimit())) {
            if (getDownloadTask().hasYearVipIcon()) {
                getDownloadTask().setErrorMsg("你还不是星辉会员，请升级后下载");
                getDownloadTask().setErrorCode(-10012);
            } else {
                getDownloadTask().setErrorMsg("你还不是星辉会员，请升级后下载");
                getDownloadTask().setErrorCode(-10011);
            }
            this.callback.onFailure(null, null, getDownloadTask());
            return;
        }
        DownLoadCheckOperate.Companion companion2 = DownLoadCheckOperate.Companion;
        String vodId3 = getDownloadTask().getVodId();
        // Second gate, run only after the VIP check has passed. It fails with code -10010.
        if (!companion2.isContentAllowed(vodId3, getDownloadTask().getEpisodeNum(), getDownloadTask().getUseBitrateType())) {
            getDownloadTask().setErrorCode(-10010);
            getDownloadTask().setErrorMsg("VIP专属内容，请开通VIP后下载");
            this.callback.onFailure(null, null, getDownloadTask());
            return;
        }
        // An empty episode id is reported with code 14 and fails before any episode request is
        // made.
        if (TextUtils.isEmpty(getDownloadTask().getEpisodeId())) {
            DownloadReporter.reportVodCache(getDownloadTask(), 14, "downloadTaskModel 的 EpisodeId 为空！！");
            this.callback.onFailure(null, null, getDownloadTask());
        } else if (getDownloadTask().getTaskStatus() != TaskStatus.running) {
            dispatchStatus();
        } else {
            // Blocking request. Each of its outcomes ends in exactly one listener call or in a
            // delegate being built.
            ResponseModel<VideoEpisode> requestEpisodeInfo = DownloadRequestHelper.getInstance().requestEpisodeInfo(getDownloadTask());
            if (requestEpisodeInfo == null) {
                DownloadReporter.reportVodCache(getDownloadTask(), 12, "请求分集信息失败：episodeInfo为null");
                this.callback.onFailure(null, null, getDownloadTask());
            } else if (requestEpisodeInfo.getMsgType() != 0) {
                int msgType = requestEpisodeInfo.getMsgType();
                String msg = requestEpisodeInfo.getMsg();
                if (msg == null) {
                    msg = "";
                }
                // Each server msgType is reported with its own report code and reason. 400 and 401
                // share a case, and 413, 414 and the default all use code 12. After the switch,
                // onError passes the msgType and the message (empty when null) to the listener.
                switch (msgType) {
                    case 400:
                    case 401:
                        DownloadReporter.reportVodCache(getDownloadTask(), 3, "请求分集出错：视频下架 " + msg + ",msgType:" + msgType);
                        break;
                    case 410:
                        DownloadReporter.reportVodCache(getDownloadTask(), 11, "请求分集出错：无登录 " + msg + ",msgType:" + msgType);
                        break;
                    case 411:
                        DownloadReporter.reportVodCache(getDownloadTask(), 10, "请求分集出错：不是VIP " + msg + ",msgType:" + msgType);
                        break;
                    case 412:
                        DownloadReporter.reportVodCache(getDownloadTask(), 15, "请求分集出错：" + msg + ",msgType:" + msgType);
                        break;
                    case 413:
                        DownloadReporter.reportVodCache(getDownloadTask(), 12, "请求分集出错：无付费解锁权限 " + msg + ",msgType:" + msgType);
                        break;
                    case 414:
                        DownloadReporter.reportVodCache(getDownloadTask(), 12, "请求分集出错：购买的剧已过期 " + msg + ",msgType:" + msgType);
                        break;
                    case 415:
                        DownloadReporter.reportVodCache(getDownloadTask(), 16, "请求分集出错：无星辉权限 " + msg + ",msgType:" + msgType);
                        break;
                    default:
                        DownloadReporter.reportVodCache(getDownloadTask(), 12, "请求分集出错：其他 " + msg + ",msgType:" + msgType);
                        break;
                }
                this.callback.onError(msgType, msg, getDownloadTask());
            } else if (requestEpisodeInfo.getData() == null) {
                this.callback.onFailure(null, null, getDownloadTask());
            } else if (getDownloadTask().getTaskStatus() != TaskStatus.running) {
                dispatchStatus();
            } else {
                String masterPlaylistUrl = requestEpisodeInfo.getData().getMasterPlaylistUrl();
                DownloadRunningBean runningBean = AppDatabaseHolder.getDownloadRunningDao().getByEpisodeId(getDownloadTask().getEpisodeId());
                // A started download keeps its file type; otherwise HLS is used when enabled and decodable.
                boolean useM3u8 = (runningBean == null || runningBean.getProgress() <= 0) ? Companion.isHlsDownloadEnabled() && data.getMultiRateOpen() == 1 && !TextUtils.isEmpty(masterPlaylistUrl) && hasCompatibleCodec() : runningBean.getFileType() == 1;
                Companion.isHlsDownloadEnabled();
                data.getMultiRateOpen();
                hasCompatibleCodec();
                // Example: on a first start with no running row, HLS enabled, multiRateOpen 1, a
                // non-empty master URL and an HEVC decoder, the task gets fileType 1 and a
                // DownM3U8Task. A row with progress 40 and fileType 0 gives a VodDownloadTask even
                // if HLS is now enabled.
                if (useM3u8) {
                    // The chosen file type is stored on the same model object that the delegate
                    // receives.
                    getDownloadTask().setFileType(1);
                    DownloadTaskModel downloadTask = getDownloadTask();
                    DownloadListener downloadListener = this.callback;
                    VideoEpisode data2 = requestEpisodeInfo.getData();
                    this.delegate = new DownM3U8Task(downloadTask, downloadListener, data2, data);
                } else {
                    getDownloadTask().setFileType(0);
                    VideoEpisode videoEpisode = requestEpisodeInfo.getData();
                    DownloadTaskModel downloadTask2 = getDownloadTask();
                    DownloadListener downloadListener2 = this.callback;
                    this.delegate = new VodDownloadTask(videoEpisode, downloadTask2, downloadListener2);
                }
                // If the status changed while the delegate was being built, the delegate is kept
                // but not run. Later lifecycle calls then forward to it instead of using the
                // fallbacks.
                if (getDownloadTask().getTaskStatus() != TaskStatus.running) {
                    dispatchStatus();
                    return;
                }
                Objects.toString(this.delegate);
                Runnable runnable = this.delegate;
                if (runnable == null) {
                    return;
                }
                // Runs the delegate synchronously on this thread, so run() returns only after the
                // delegate's run returns. An exception from the delegate reaches the catch in
                // run().
                runnable.run();
            }
        }
    }

    public final void dispatchStatus() {
        // A null status notifies nothing. running and any status not listed fall through to
        // default and produce no callback.
        TaskStatus taskStatus = getDownloadTask().getTaskStatus();
        if (taskStatus != null) {
            switch (taskStatus) {
                case paused:
                    this.callback.onRetry(null, getDownloadTask());
                    return;
                case canceled:
                    this.callback.onStart(null, getDownloadTask());
                    return;
                case waitting:
                    this.callback.onRetry(null, getDownloadTask());
                    return;
                case pendding:
                    this.callback.onPause(null, getDownloadTask());
                    return;
                case failed:
                    this.callback.onFailure(null, null, getDownloadTask());
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void run() {
        try {
            // Catches only Exception, which covers the NullPointerException cases above. Errors
            // are not caught here.
            startDownload();
        } catch (Exception e) {
            Logger2.error(TAG, "run: 下载调度异常", e);
            this.callback.onFailure(null, e, getDownloadTask());
        }
    }

    @JvmStatic
    public static final boolean isHlsDownloadEnabled() {
        // Static entry point that reads the same setting as the companion method.
        return Companion.isHlsDownloadEnabled();
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * After this, the next startDownload for any vod id fetches its metadata again.
         */
        public final void clearCache() {
            DownloadDispatcherTask.vodInfoCache.size();
            DownloadDispatcherTask.vodInfoCache.clear();
        }

        /**
         * Runs the download tasks waiting in the queue.
         */
        public final void start() {
            manager.DownloadManager.getInstance().startQueuedTasks();
        }

        @JvmStatic
        public final boolean isHlsDownloadEnabled() {
            // HLS needs the config flag to be on and SilentCheckLogBgTask logging to be off.
            return AppOptionConfig.Companion.getInstance().isEnableVodHLSDownload() && !SilentCheckLogBgTask.isLogEnabled();
        }

        public static final class VodInfoCacheEntry {
            @NotNull
            public final ResponseModel<VideoContentModel> data;
            public final long cachedAt;

            /**
             * When bit 0 of the mask is set, the entry's own data is reused. The result still gets
             * a new cachedAt, because copy builds a new entry.
             */
            public static VodInfoCacheEntry copy$default(VodInfoCacheEntry vodInfoCacheEntry, ResponseModel responseModel, int i, Object obj) {
                if ((i & 1) != 0) {
                    responseModel = vodInfoCacheEntry.data;
                }
                return vodInfoCacheEntry.copy(responseModel);
            }

            @NotNull
            public final ResponseModel<VideoContentModel> component1() {
                return this.data;
            }

            @NotNull
            public final VodInfoCacheEntry copy(@NotNull ResponseModel<VideoContentModel> responseModel) {
                return new VodInfoCacheEntry(responseModel);
            }

            @Override
            public boolean equals(@Nullable Object obj) {
                // Equality and the hash use only data, so two entries holding the same response
                // but cached at different times are equal.
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof VodInfoCacheEntry)) {
                    return false;
                }
                VodInfoCacheEntry vodInfoCacheEntry = (VodInfoCacheEntry) obj;
                return Objects.equals(this.data, vodInfoCacheEntry.data);
            }

            @Override
            public int hashCode() {
                return this.data.hashCode();
            }

            @Override
            @NotNull
            public String toString() {
                return "VodInfoCacheEntry(data=" + this.data + ')';
            }

            public VodInfoCacheEntry(@NotNull ResponseModel<VideoContentModel> responseModel) {
                this.data = responseModel;
                // The age counts from construction, so copy() restarts the five-minute window.
                this.cachedAt = System.currentTimeMillis();
            }

            @NotNull
            public final ResponseModel<VideoContentModel> getData() {
                return this.data;
            }

            public final long getCachedAt() {
                return this.cachedAt;
            }

            // An entry older than CACHE_TTL_MILLIS is fetched again.
            public final boolean isExpired() {
                // The age is measured with System.currentTimeMillis, so a change to the wall clock
                // can shorten or lengthen the window.
                return System.currentTimeMillis() - this.cachedAt > CACHE_TTL_MILLIS;
            }
        }
    }
}
