/*
 * Runs one episode download from permission check to finished file. run() applies the membership
 * gates, registers this object with DownloadRequestHelper under the episode id and asks for the
 * episode's address; the answer returns through onSuccess, onFailure or onError. onSuccess
 * refreshes the user's membership flags, copies the episode URL and metadata into the task model,
 * measures any partial local file to get a resume offset, then builds a ranged request through a
 * PCDN session and enqueues it on OkHttp. The OkHttp callback streams the body into the local file
 * and feeds byte counts to a PlayStatsMonitor that emits periodic speed logs. pause, pauseToWait,
 * cancel and pendDownload set the task status before cancelling the call, so the failure paths can
 * tell a user stop from a network error.
 */
package app.download4;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.callback2.ViewDataListener;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.core.modules.pcdn.base.impl.PlayerProxyQN;
import com.veldato.maiduidui.downloader.model.DownloadTaskModel;
import com.veldato.maiduidui.downloader.model.TaskStatus;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.model.VodExtendModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.util.DownLoadCheckOperate;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.MddVideoPlayer;
import com.veldato.maiduidui.videoplayer.utils.HttpDnsHelper;
import com.veldato.maiduidui.videoplayer.utils.MddPlayerBufferLimitHelper;

import app.db.AppDatabaseHolder;

import app.net.http.DownloadListener;
import app.net.http.HttpClientFactory;
import app.net.http.ProgressResponseBody;

import app.event2.TextEvent2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.ProtocolException;
import java.net.SocketException;

import app.download3.DownloadTaskQueue;


import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import app.rennodor.PcdnManager;
import com.veldato.maiduidui.core.modules.pcdn.PcdnModelCache;

import com.veldato.maiduidui.log.LogManager;

import app.download5.DownloadReporter;
import app.download5.DownloadRequestHelper;
import app.download.dispatch.CacheTask;
import app.download5.SpeedLimiter;

import app.playback.VodExtendCache;
import app.playback.PlayStatsMonitor;

import app.image.placeholder.Toaster;

import app.common2.DeviceInfo;
import app.common.Logger;
import app.util5.DigestUtils;
import app.common2.FileUtil;
import app.util5.IoExecutor;

public class DownloadTask implements CacheTask, DownloadRequestHelper.DownloadCallback {

    public String tag = "DownloadTask";
    /**
     * Read and changed by almost every method; only the stats listener and reportPcdnUrlConvert
     * check it for null.
     */
    public DownloadTaskModel task;
    public DownloadListener listener;
    /**
     * Assigned in enqueueCall; the pause and cancel methods act only once it exists and has been
     * executed.
     */
    public Call call;
    /**
     * Set in buildRequest from the original task URL, and also sent in each speed log by the stats
     * listener.
     */
    public String userAgent;

    /**
     * Reset at the start of every body and fed each chunk's size after that chunk is written.
     */
    public SpeedLimiter speedLimiter = new SpeedLimiter();

    public final String vipOnlyMessage = "VIP专属内容，请开通VIP后下载";
    /**
     * One PCDN session per task: configured and used to rewrite the URL in buildRequest, stopped
     * through releaseSession.
     */
    public final PcdnManager pcdnSession = new PcdnManager(1);
    /**
     * Bytes already on disk. Set by prepareLocalFile, sent as the Range start, read by the
     * ProgressResponseBody interceptor, and reset to 0 when the server answers 200 instead of 206.
     */
    public long resumeOffset = 0;
    public final PlayStatsMonitor progressTracker = new PlayStatsMonitor();
    /**
     * Accumulates over every body this object saves and is never reset, unlike the per-body
     * counter in saveResponseBody.
     */
    public long downloadedBytes = 0;
    /**
     * False at the start of each saveResponseBody and true only after a complete write. onResponse
     * reads it to skip onSuccess after a failed or stopped save.
     */
    private boolean bodySaved = false;

    /**
     * @param task     要下载的任务
     * @param listener 下载监听器
     */
    public DownloadTask(DownloadTaskModel task, DownloadListener listener) {
        this.task = task;
        this.listener = listener;
        // The monitor is fed byte counts by saveResponseBody, and the listener turns each report
        // it delivers into one "minute_bit_download" log record.
        progressTracker.setEnabled(true);
        progressTracker.setListener(new ViewDataListener() {
            @Override
            public void onDataReceived(@NonNull PlayStatsMonitor t) {
                long playMs = t.getPlayDelta();
                long bufferMs = t.getReportTime();

                // A report with a non-positive delta or report time is dropped, so empty intervals
                // produce no log.
                if (playMs <= 0 || bufferMs <= 0) {
                    return;
                }

                DownloadTaskModel taskModel = task;
                if (taskModel == null) {
                    return;
                }

                // The URL goes through extractSign before it is placed in the log.
                String downloadUrl = MddPlayerBufferLimitHelper.Companion.extractSign(taskModel.getDownloadUrl());
                int cdnType = task.getCdnType();
                int pcdnEnabled = PcdnModelCache.getQiniuCache().getPcdnTypeForKey(task.getEpisodeId());
                String vodId = task.getVodId();
                int episodeNum = task.getEpisodeNum();
                int bitRate = task.getBitrateType();
                long maxSpeed = t.getSpeedMax();
                long minSpeed = t.getSpeedMin();
                long avgSpeed = t.getSpeedAverage();
                // The meter is reset only after max, min and average are read, so this record
                // keeps the values gathered since the previous reset.
                t.resetSpeedMeter();

                LogLabelJsonData logData = LogFormatter.newLogLabel(15);
                // Integer division, e.g. a delta of 5,242,880 is logged as 5120.
                logData.putParam0("PARAM_0", playMs / 1024);
                logData.putParam1("PARAM_1", bufferMs);
                logData.putParam2("PARAM_2", -1);
                logData.putParam3("PARAM_3", cdnType);
                logData.putParam4("PARAM_4", pcdnEnabled);
                logData.putParam5("PARAM_5", vodId);
                logData.putParam6("PARAM_6", episodeNum);
                logData.putParam7("PARAM_7", bitRate);
                logData.putParam8("PARAM_8", 2);
                logData.putParam9("PARAM_9", task.getEpisodeId());
                logData.putParam10("PARAM_10", userAgent);
                logData.putParam11("PARAM_11", downloadUrl);
                logData.putParam12("PARAM_12", maxSpeed);
                logData.putParam13("PARAM_13", minSpeed);
                logData.putParam14("PARAM_14", avgSpeed);
                LogManager.recordTyped7("-1", "minute_bit_download", logData, LogFormatter.newLogValue(), null);
            }

            @Override
            public boolean isReady() {
                // Always reports ready, so the monitor never has to wait on this listener.
                return true;
            }
        });
    }

    /**
     * 添加本地域名解析头
     *
     * @param taskId PCDN任务 ID
     * @param builder 请求构造器
     * @param originUrl 原始 URL
     */
    public void addDnsHeader(int taskId, Request.Builder builder, String originUrl) {
        // A header is added only when the URL is non-empty, HTTP DNS is enabled and the PCDN task
        // id is 1.
        if (TextUtils.isEmpty(originUrl)) {
            return;
        }
        if (!HttpDnsHelper.Companion.getHttpDnsEnabled()) {
            return;
        }
        if (taskId == 1) {
            PlayerProxyQN.DnsHeader dnsHeader = HttpDnsHelper.Companion.getProxyInfo(originUrl);
            if (dnsHeader != null) {
                // Proxy info already known for this URL becomes one request header.
                builder.header(dnsHeader.getHeaderKey(), dnsHeader.getHeaderValue());
            } else {
                // 添加域名到 HttpDnsHelper
                HttpDnsHelper.Companion.addHost(HttpDnsHelper.parseHost(originUrl), true);
            }
        }
    }

    /**
     * 应用剧集信息，切换下载地址，返回是否需要中断流程。
     */
    public final boolean applyEpisode(VideoEpisode videoEpisode) {
        // A null episode counts as a mismatch, as does an episode whose uuid differs from the
        // task's episode id.
        boolean matched = task != null && videoEpisode != null
                && !TextUtils.isEmpty(task.getEpisodeId())
                && task.getEpisodeId().equals(videoEpisode.getUuid());

        // Returning true tells onSuccess to stop; the listener has already been given onFailure.
        if (!matched) {
            DownloadReporter.reportVodCache(task, 12, "请求saction 响应的结果ERROR");
            Logger.error(tag, "请求saction 响应的结果ERROR,文件名" + task.getEpisodeName() + ",码率:" + task.getBitrateType() + ",下载地址:" + task.getDownloadUrl());
            listener.onFailure(null, null, task);
            return true;
        }

        // pickDownloadUrl may delete the local file here, before prepareLocalFile measures it, so
        // a changed address makes the download restart at byte 0.
        task.setDownloadUrl(pickDownloadUrl(videoEpisode));

        if (videoEpisode.getCdnType() != null) {
            task.setCdnType(videoEpisode.getCdnType());
        }
        // Status 0 when the episode allows a watermark for MP4 at this bitrate, otherwise 1.
        task.setWatermarkStatus(videoEpisode.canShowWatermark("MP4", task.getBitrateType()) ? 0 : 1);

        VodExtendModel ext = videoEpisode.getVodSactionExtendVo();
        if (ext != null) {
            task.setUpperRightNumber(ext.getUpperRightNumber());
            task.setLowerRightNumber(ext.getLowerRightNumber());
        }

        task.setIsVipSaction(videoEpisode.getIsVipSaction());
        task.setIsFreeLimit(videoEpisode.getIsFreeLimit());

        // Persists the updated URL, CDN type, VIP flags and watermark status off the calling
        // thread.
        reportEpisodeInfo();
        // The address response has been used, so this task no longer needs to receive helper
        // callbacks.
        DownloadRequestHelper.getInstance().removeListener(task.getEpisodeId());
        Logger.info(tag, "请求saction 响应的结果,文件名" + videoEpisode.getName() + ",码率:" + task.getBitrateType() + ",下载地址:" + task.getDownloadUrl());
        return false;
    }

    /**
     * Three gates run in order: VIP download right, content permission, non-empty episode id. Each
     * failure sets an error or reports, calls onFailure and sends no request. The first gate sets
     * the same message with -10012 or -10011, depending on hasYearVipIcon.
     */
    @Override
    public void run() {
        // 权限检查
        DownLoadCheckOperate.Companion checker = DownLoadCheckOperate.Companion;
        if (!checker.canDownloadWithVip(task.getVodId(), task.getEpisodeNum(), task.getUseBitrateType(), task.getIsVipSaction(), task.getIsFreeLimit())) {
            if (task.hasYearVipIcon()) {
                task.setErrorMsg("你还不是星辉会员，请升级后下载");
                task.setErrorCode(-10012);
            } else {
                task.setErrorMsg("你还不是星辉会员，请升级后下载");
                task.setErrorCode(-10011);
            }
            listener.onFailure(null, null, task);
            return;
        }

        if (!checker.isContentAllowed(task.getVodId(), task.getEpisodeNum(), task.getUseBitrateType())) {
            task.setErrorCode(-10010);
            task.setErrorMsg("VIP专属内容，请开通VIP后下载");
            listener.onFailure(null, null, task);
            return;
        }

        if (TextUtils.isEmpty(task.getEpisodeId())) {
            DownloadReporter.reportVodCache(task, 14, "downloadTaskModel 的 EpisodeId 为空！！");
            listener.onFailure(null, null, task);
            return;
        }

        // Registration must come before the request, because the helper routes its answer back by
        // episode id to onSuccess, onFailure or onError.
        DownloadRequestHelper.getInstance().addListener(task.getEpisodeId(), this);
        DownloadRequestHelper.getInstance().requestDownloadUrl(task);
    }

    /**
     * With null data the logging and membership block is skipped, and applyEpisode then fails the
     * task because null never matches.
     */
    @Override
    public void onSuccess(ResponseModel<VideoEpisode> response) {
        VideoEpisode videoEpisode = response.getData();
        if (videoEpisode != null) {
            String reportParams = LogFormatter.joinObjects3(
                    videoEpisode.getVodUuid(), videoEpisode.getUuid(), 1);
            LogManager.logEventType7(
                    MddApplication.getApp(),
                    "-1",
                    "vod_saction",
                    reportParams,
                    LogFormatter.emptyLogRecord(),
                    null
            );
            // The PCDN list is cached under the episode uuid. getPcdnTypeForKey reads it later
            // under the same id in reportPcdnUrlConvert and the speed logs.
            PcdnModelCache.getQiniuCache().putModels(videoEpisode.getUuid(), videoEpisode.getDownloadPcdnList());
            VodExtendCache.companion.getOrCreate().putLowerCache(videoEpisode.getVodUuid(), videoEpisode.getUuid(), videoEpisode.getVodSactionExtendVo());

            // 更新会员信息
            int isUserVodVip = videoEpisode.getIsUserVodVip();
            UserSession.setVodVip(isUserVodVip);
            if (videoEpisode.getIsYearCardVip() != null) {
                UserSession.setYearCardVip(videoEpisode.getIsYearCardVip());
            }
            // Uses the response's experience flag when present, otherwise the current session flag
            // as 1 or 0. The session is updated only when the response carried the flag.
            int useExperienceVip = (videoEpisode.getIsUseExperienceVip() != null)
                    ? videoEpisode.getIsUseExperienceVip()
                    : (UserSession.isExperienceVip() ? 1 : 0);
            if (videoEpisode.getIsUseExperienceVip() != null) {
                UserSession.setExperienceStatus(useExperienceVip);
            }

            // VIP 权限检查
            if (!DownLoadCheckOperate.Companion.isPlayableWithLimits(
                    task.getVodId(),
                    task.getEpisodeNum(),
                    task.getUseBitrateType(),
                    isUserVodVip,
                    useExperienceVip)) {
                task.setErrorCode(-10010);
                task.setErrorMsg("VIP专属内容，请开通VIP后下载");
                listener.onFailure(null, null, task);
                return;
            }
        }

        if (applyEpisode(videoEpisode)) {
            return;
        }

        // Checked after applyEpisode, because that is where the URL is set.
        if (isDownloadUrlMissing()) {
            return;
        }

        // Order matters: prepareLocalFile sets resumeOffset, buildRequest writes it into the Range
        // header, and the interceptor built by createClient reads it when the response arrives.
        prepareLocalFile();
        Request request = buildRequest();
        OkHttpClient okHttpClient = createClient(request);
        enqueueCall(request, okHttpClient);
        // Logged right after enqueueing, without waiting for any response.
        if (videoEpisode != null) {
            String reportParams = LogFormatter.joinObjects4(
                    videoEpisode.getVodUuid(),
                    videoEpisode.getNum(),
                    PcdnModelCache.getQiniuCache().getPcdnTypeForKey(videoEpisode.getUuid()),
                    videoEpisode.getCdnType());
            LogManager.logEvent(MddApplication.app, "-1", "vod_download_start", reportParams, LogFormatter.emptyLogRecord());
        }
    }

    @Override
    public void onFailure(retrofit2.Call<?> call, Throwable throwable, String episodeId) {
        // Deregisters, reports the throwable's message, and gives the listener code 603.
        DownloadRequestHelper.getInstance().removeListener(episodeId);
        DownloadReporter.reportVodCache(task, 12, "请求saction出错：" + throwable.getMessage());
        if (listener != null) {
            listener.onError(603, "网络连接出错，请检查后尝试", task);
        }
    }

    @Override
    public void onError(int code, String message, String episodeId) {
        DownloadRequestHelper.getInstance().removeListener(episodeId);
        // Each status code selects a report category; 400 and 401 share one, and any unlisted code
        // falls into the same category used for transport failures.
        if (411 == code) {
            DownloadReporter.reportVodCache(task, 10, "请求saction出错：不是VIP" + message + ",msgType:" + code);
        } else if (400 == code) {
            DownloadReporter.reportVodCache(task, 3, "请求saction出错：视频下架" + message + ",msgType:" + code);
        } else if (401 == code) {
            DownloadReporter.reportVodCache(task, 3, "请求saction出错：视频下架" + message + ",msgType:" + code);
        } else if (410 == code) {
            DownloadReporter.reportVodCache(task, 11, "请求saction出错：无登录" + message + ",msgType:" + code);
        } else if (412 == code) {
            DownloadReporter.reportVodCache(task, 15, "请求saction出错：" + message + ",msgType:" + code);
        } else if (415 == code) {
            DownloadReporter.reportVodCache(task, 16, "请求saction出错：无星辉权限 " + message + ",msgType:" + code);
        } else {
            DownloadReporter.reportVodCache(task, 12, "请求saction出错：其他" + message + ",msgType:" + code);
        }

        // The report is always sent, but the listener hears only when the id matches this task.
        // The 513 path in saveResponseBody passes the task's own id, so it always matches.
        if (!TextUtils.isEmpty(episodeId) && episodeId.equals(task.getEpisodeId())) {
            if (listener != null) {
                listener.onError(code, message, task);
            }
        }
    }

    /**
     * 将响应体写入本地文件，支持断点续传
     */
    public final void saveResponseBody(Response response) {
        // Cleared first so a success from an earlier response cannot make onResponse continue
        // after this one fails.
        bodySaved = false;
        if (response == null) {
            return;
        }
        Logger.info(tag, "关键信息" + response.request());
        final Request request = response.request();
        InputStream is = null;
        RandomAccessFile savedFile = null;
        File file = new File(task.getLocalPath());
        try {
            if (response.body() == null) {
                // Goes through onError with the task's own id, which deregisters, reports and
                // gives the listener code 513. bodySaved stays false, so onResponse returns.
                onError(513, "response.body()==null", task.getEpisodeId());
                return;
            }

            is = response.body().byteStream();
            if (!file.exists()) {
                file.createNewFile();
            }
            // 随机文件类读取
            savedFile = new RandomAccessFile(file, "rw");
            // A 200 with an offset means the server ignored the Range header. For example, with
            // 3,000,000 bytes cached, a 200 truncates the file and writes from 0, while a 206
            // seeks to 3,000,000 and appends.
            if (response.code() == 200 && this.resumeOffset > 0) {
                // The full body was returned, so the file is rewritten from byte 0.
                this.resumeOffset = 0;
                savedFile.setLength(0);
            }
            if (this.resumeOffset > 0) {
                Logger.info(tag, "文件已经缓存了" + this.resumeOffset + "字节，将偏移相应字节");
                savedFile.seek(this.resumeOffset);
            }
            speedLimiter.reset();
            // The buffer is 10 KB, so each read delivers at most 10,240 bytes.
            byte[] b = new byte[1024 * 10];
            int total;
            // done counts this body's bytes; intervalDone counts bytes since the last speed
            // report.
            long done = 0;
            long intervalDone = 0;
            Logger.info(tag, "开始写入文件");
            long lastUpdateTime = System.currentTimeMillis();
            while ((total = is.read(b)) != -1) {
                // 更新累积下载字节数
                downloadedBytes += total;
                // 检测磁盘剩余空间，低于500M 就停止下载
                done += total;
                intervalDone += total;
                // 每秒更新一次网速
                long currentTime = System.currentTimeMillis();
                // At most one report per second. For example, if 1,200 ms have passed and 307,200
                // bytes came in, the monitor gets done and 307,200, then the interval count starts
                // again.
                if (currentTime - lastUpdateTime >= 1000) {
                    progressTracker.onPlayChanged(-1, done, -1, intervalDone);
                    lastUpdateTime = System.currentTimeMillis();
                    intervalDone = 0;
                }
                // Each chunk is written before the space check, so the chunk that drops free space
                // under the threshold is still on disk.
                savedFile.write(b, 0, total);
                if (!hasEnoughSpace()) {
                    // 直接cancel 本次下载任务，告知listener 内存不足
                    if (call != null) {
                        call.cancel();
                        releaseSession();
                    }
                    // Code 601 also tells onResponse in enqueueCall not to call
                    // listener.onSuccess after this onFailure.
                    task.setErrorCode(601);
                    task.setErrorMsg("下载失败，内存不足");
                    DownloadReporter.reportVodCache(task, 4, "手机硬盘空间不足！！ 写入文件失败");
                    listener.onFailure(request, null, task);
                    return;
                }

                // 速度限制
                speedLimiter.limitSpeed(total);
            }
            // Flushes bytes received since the last per-second report, so the monitor's total
            // matches done.
            progressTracker.onPlayChanged(-1, done, -1, intervalDone);
            Logger.info(tag, "文件写入成功");
            Logger.info(tag, "文件名" + file.getName() + ",文件大小:" + file.length() + ",请求contentLength:" + response.body().contentLength());
            // The MD5 is logged next to the task's expected value and sent in the "down_file_md5"
            // event; a difference does not change control flow.
            String fileMd5 = DigestUtils.getMD5File(file);
            Logger.info(tag, "校验 下载文件md5 :" + fileMd5 + task.getMd5());
            String params = LogFormatter.joinObjects6(task.getVodId(), task.getEpisodeNum(), task.getDownloadUrl(), fileMd5, file.length(), response.body().contentLength());
            LogManager.logEventType7(MddApplication.getApp(), "-1", "down_file_md5", params, LogFormatter.emptyLogRecord(), null);
            // The listener gets onResponse before the body is closed and the PCDN session is
            // released.
            listener.onResponse(request, response, task);

            response.body().close();
            // 释放 PCDN 会话资源
            releaseSession();
            bodySaved = true;
        } catch (Exception e) {
            // Cancelling the call makes the stream read throw, so the status set by the control
            // methods decides what happens: paused stays silent, pendding reports onPause,
            // canceled reports onCancel.
            if (task.getTaskStatus() == TaskStatus.paused) {
                // 暂停的请求不算错误
            } else if (task.getTaskStatus() == TaskStatus.pendding) {
                listener.onPause(request, task);
            } else if (task.getTaskStatus() == TaskStatus.canceled) {
                // 取消的请求不算错误
                listener.onCancel(request);
            } else {
                if (e instanceof SocketException) {
                    // A SocketException with exactly this message returns without calling the
                    // listener.
                    if ("Socket closed".equals(e.getMessage())) {
                        return;
                    }
                    task.setErrorCode(602);
                    task.setErrorMsg("网络连接出错，请检查后尝试");
                    DownloadReporter.reportVodCache(task, 5, "Socket closed，" + e.getMessage());
                }
                // 判断手机空间是否不足
                boolean storageLow = isStorageLow();
                if (storageLow) {
                    DownloadReporter.reportVodCache(task, 4, "手机硬盘空间不足！！ 写入文件失败," + e.getMessage());
                    task.setErrorCode(601);
                    task.setErrorMsg("下载失败，内存不足");
                }

                if (e instanceof ProtocolException) {
                    task.setErrorCode(602);
                    task.setErrorMsg("网络连接出错，请检查后尝试");
                    DownloadReporter.reportVodCache(task, 5, "unexpected end of stream，" + e.getMessage());
                }

                listener.onFailure(request, e, task);
                Logger.info(tag, "IO流关闭，" + "Exception：" + e.toString());
            }
        } finally {
            // Runs on every exit, including the early returns. Close errors are only printed, so
            // they never reach the listener.
            try {
                if (savedFile != null) {
                    savedFile.close();
                    Logger.info(tag, "savedFile流关闭");
                }
                if (is != null) {
                    is.close();
                    Logger.info(tag, "is流关闭");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 将任务置为等待状态, 取消网络请求
     */
    public void pauseToWait() {
        // Deregisters in every case; status change, callback and cancellation happen only for a
        // call that has been executed.
        DownloadRequestHelper.getInstance().removeListener(task.getEpisodeId());
        if (call != null && call.isExecuted()) {
            if (listener != null) {
                // Waitting is set only when a listener exists. It is not one of the statuses the
                // catch in saveResponseBody checks, so a read stopped this way takes the error
                // branch.
                task.setTaskStatus(TaskStatus.waitting);
                if (listener != null) {
                    listener.onPause(call.request(), task);
                }
            }

            call.cancel();
            // 释放 PCDN 会话资源
            releaseSession();
        }
    }

    /**
     * 取消任务时的操作 , 取消网络请求
     */
    public void cancel() {
        DownloadRequestHelper.getInstance().removeListener(task.getEpisodeId());
        if (call != null && call.isExecuted()) {
            if (listener != null) {
                // Canceled is set before cancel() so the failure paths report onCancel instead of
                // onFailure.
                task.setTaskStatus(TaskStatus.canceled);
                listener.onCancel(call.request());
            }

            call.cancel();
            // 释放 PCDN 会话资源
            releaseSession();
        }
    }

    /**
     * 暂停任务时的操作 , 取消网络请求,暂停sockect
     */
    public void pause() {
        // Paused is set before cancel(), so the OkHttp failure callback reports onPause and the
        // catch in saveResponseBody stays silent.
        DownloadRequestHelper.getInstance().removeListener(task.getEpisodeId());
        if (call != null && call.isExecuted()) {
            task.setTaskStatus(TaskStatus.paused);
            if (listener != null) {
                listener.onPause(call.request(), task);
            }
            call.cancel();
            // 释放 PCDN 会话资源
            releaseSession();
        }
    }

    /**
     * 将任务挂起
     */
    public void pendDownload() {
        DownloadRequestHelper.getInstance().removeListener(task.getEpisodeId());
        if (call != null && call.isExecuted()) {
            // Pendding is set before cancel() so the catch in saveResponseBody reports onPause
            // instead of an error.
            task.setTaskStatus(TaskStatus.pendding);
            if (listener != null) {
                listener.onPause(call.request(), task);
            }

            call.cancel();
            // 释放 PCDN 会话资源
            releaseSession();
        }
    }

    /**
     * Compares the file size of the first entry in DownloadTaskQueue's list with free storage. An
     * empty list or any exception gives false.
     */
    public boolean isStorageLow() {
        try {
            DownloadTaskModel[] downloadModels = DownloadTaskQueue.getInstance().getAllTasks();
            // 判断剩余空间是否小于该任务所需空间
            long taskSize = 0;
            boolean hasDown = false;
            if (downloadModels.length > 0) {
                hasDown = true;
                taskSize = downloadModels[0].getFileSize();
            }
            return hasDown && (taskSize > FileUtil.getAvailableStorageBytes());
        } catch (Exception e) {
            Logger.error(tag, "手机空间不足!! , error:" + e.getMessage());
        }
        return false;
    }

    public DownloadTaskModel getTaskModel() {
        return task;
    }

    /**
     * 磁盘剩余空间多于 500 兆时判定为空间充足
     */
    public final boolean hasEnoughSpace() {
        // The threshold is 500 × 1024 × 1024 = 524,288,000 bytes, which fits in an int.
        return FileUtil.getAvailableStorageBytes() > 500 * 1024 * 1024;
    }

    public final boolean isDownloadUrlMissing() {
        // A URL counts as missing if it is empty or contains "null" anywhere. The caller stops on
        // true after the listener gets onFailure and a category-2 report.
        if (!TextUtils.isEmpty(task.getDownloadUrl()) && !task.getDownloadUrl().contains("null")) {
            return false;
        }
        Logger.error(tag, "下载地址为空,文件名" + task.getEpisodeName() + ",码率:" + task.getBitrateType() + ",下载地址:" + task.getDownloadUrl());
        listener.onFailure(null, null, task);
        DownloadReporter.reportVodCache(task, 2, "下载地址为空");
        return true;
    }

    /**
     * Compares addresses without their query strings. A re-signed URL with the same path keeps the
     * partial file so it can resume; a different path deletes it. An empty stripped address never
     * deletes.
     */
    public final void deleteStaleFile(String nextUrl, String currentUrl) {
        String nextPath = stripQuery(nextUrl);
        String currentPath = stripQuery(currentUrl);
        if (!TextUtils.isEmpty(nextPath) && !nextPath.equals(currentPath)) {
            File oldFile = new File(task.getLocalPath());
            if (oldFile.exists()) {
                oldFile.delete();
            }
        }
    }

    public final String pickDownloadUrl(VideoEpisode videoEpisode) {
        String downloadUrl = "";
        // Bitrate types 0 to 4 each pick one MP4 variant, and 5 and 6 share the same one. Any
        // other value, or an empty variant, falls back to getOriUrl.
        switch (task.getBitrateType()) {
            case 0:
                downloadUrl = videoEpisode.getMultiFluMp4();
                break;
            case 1:
                downloadUrl = videoEpisode.getMultiSdMp4();
                break;
            case 2:
                downloadUrl = videoEpisode.getMultiHdMp4();
                break;
            case 3:
                downloadUrl = videoEpisode.getMultiFhdMp4();
                break;
            case 4:
                downloadUrl = videoEpisode.getMultiBlueMp4();
                break;
            case 5:
            case 6:
                downloadUrl = videoEpisode.getMultiFourMp4();
                break;
            default:
                downloadUrl = "";
                break;
        }
        if (TextUtils.isEmpty(downloadUrl)) {
            downloadUrl = videoEpisode.getOriUrl();
        }

        // The old address is still on the task at this point, so it is the comparison base.
        deleteStaleFile(downloadUrl, task.getDownloadUrl());
        return downloadUrl;
    }

    public final String stripQuery(String url) {
        if (!TextUtils.isEmpty(url)) {
            int index = url.lastIndexOf("?");
            // Strips only when the last '?' is past index 15. A '?' at index 30 keeps the first 30
            // characters; a URL without '?' gives -1 and yields "".
            if (index > 15) {
                return url.substring(0, index);
            }
        }
        return "";
    }

    @NotNull
    public final OkHttpClient createClient(Request request) {
        // Derives a client from the shared factory. The interceptor reads resumeOffset when each
        // response arrives, not when the client is built, and wraps the body with the request
        // passed in here.
        return HttpClientFactory.getClient().newBuilder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(request,
                                        originalResponse.body(),
                                        listener,
                                        task,
                                        resumeOffset))
                                .build();
                    }
                })
                .build();
    }

    public final Request buildRequest() {
        // The session may rewrite the address. The original task URL is still used for the
        // User-Agent and the DNS header.
        pcdnSession.configure(task.getVodId(), task.getEpisodeId(), true);
        String url = pcdnSession.prepareUrl(task.getDownloadUrl());
        // 上报 PCDN URL 转换事件
        reportPcdnUrlConvert(url);
        // Only when DeviceInfo.ready is set: shows a toast and posts a text event with the session
        // type and the final URL.
        if (DeviceInfo.ready) {
            Toaster.showShortToast(MddApplication.getApp(), "下载:" + pcdnSession.getTypeName() + " / " + url);
            TextEvent2.post(pcdnSession.getTypeName() + "_" + url);
        }
        int pcdnTaskId = pcdnSession.getTaskId();

        userAgent = buildUserAgent(task.getDownloadUrl());
        // Records the offset this request starts from on the task model.
        task.setStartPoints(resumeOffset);

        // The Range header is always sent, as "bytes=0-" when nothing is cached.
        Request.Builder builder = new Request.Builder()
                .url(url)
                .addHeader("Referer", "mdd_d")
                .addHeader("User-Agent", userAgent)
                .header("RANGE", "bytes=" + resumeOffset + "-");

        // The DNS header is keyed on the original address, and added only when the session's task
        // id is 1.
        addDnsHeader(pcdnTaskId, builder, task.getDownloadUrl());
        return builder.build();
    }

    public final void enqueueCall(final Request request, OkHttpClient okHttpClient) {
        // Kept in the field so pause and cancel can stop this request.
        call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Paused gives onPause. Canceled status, or an IOException whose message is
                // exactly "Canceled", gives onCancel. Anything else is reported with the address
                // and reason and given to onFailure.
                if (task.getTaskStatus() == TaskStatus.paused) {
                    // 暂停的请求不算错误
                    listener.onPause(request, task);
                } else if (task.getTaskStatus() == TaskStatus.canceled) {
                    // 取消的请求不算错误
                    listener.onCancel(request);
                } else if ("Canceled".equals(e.getMessage())) {
                    listener.onCancel(request);
                } else {
                    DownloadReporter.reportVodCache(task, 1, "请求下载地址错误，下载地址：" + task.getDownloadUrl() + "失败原因：" + e.getMessage());
                    listener.onFailure(request, e, task);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Restarts the monitor's check for each response; the finally stops it again
                // whatever the outcome.
                progressTracker.stopCheck(false);
                progressTracker.startCheck();
                if (listener != null) {
                    try {
                        // A partial 206 body is written after resumeOffset; a full 200 body is
                        // written from byte 0.
                        if (response.code() == 200 || response.code() == 206) {
                            // 正常下载处理
                            saveResponseBody(response);
                            // The save already told the listener, or stayed silent on purpose, so
                            // nothing more is reported; the finally still runs.
                            if (!bodySaved) {
                                return;
                            }
                        }

                        // After a 416 the cached file is deleted, so the next prepareLocalFile
                        // sets offset 0. Control then falls through to the onSuccess branch.
                        if (response.code() == 416) {
                            // 清理本地文件, 解决 Invalid Range
                            FileUtil.deleteFile(task.getLocalPath());
                        }

                        // write 的时候回调一次onFailure (内存不足) 就不需要调用这个
                        if (task.getErrorCode() != 601) {
                            // Status codes above 400 are reported with the body text before
                            // onSuccess. onSuccess is skipped only after a failed save or when
                            // errorCode is 601.
                            if (response.code() > 400) {
                                DownloadReporter.reportVodCache(task, 14, "响应：" + response.toString() + "响应body：" + response.body().string());
                            }
                            listener.onSuccess(request, response, task);
                        }
                    } catch (Throwable e) {
                        // Any throwable from saving or reporting is sent to the listener as
                        // onFailure with category 13.
                        DownloadReporter.reportVodCache(task, 13, "失败原因：" + e.toString());
                        listener.onFailure(request, e, task);
                        Logger.error(tag, "异常 onResponse callback.onError:" + e.toString());
                    } finally {
                        progressTracker.stopCheck(true);
                    }
                }
            }
        });
    }

    public final void prepareLocalFile() {
        File file = new File(task.getLocalPath());
        // 创建缓存文件夹
        File filePath = new File(task.getLocalPath());
        // Only the missing parent directory is created, except when the path has no parent.
        File parentFile = filePath.getParentFile();
        if (parentFile == null) {
            filePath.mkdirs();
        } else if (!filePath.getParentFile().exists()) {
            parentFile.mkdirs();
        }
        // A partial file's length becomes the resume point; for example, 1,048,576 bytes on disk
        // produces "bytes=1048576-".
        if (file.exists()) {
            this.resumeOffset = file.length();
            Logger.info(tag, "本地文件存在,断点续传起始位置为:" + resumeOffset);
        } else {
            this.resumeOffset = 0;
        }
    }

    public final void reportEpisodeInfo() {
        // Runs on the IO executor and reads the task fields when the task runs, not when it is
        // submitted.
        IoExecutor.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                AppDatabaseHolder.getDownloadRunningDao().updateDownloadInfo(task.getEpisodeId(), task.getDownloadUrl(), task.getCdnType(), task.getIsVipSaction(), task.getIsFreeLimit(), task.getWatermarkStatus());
            }
        });
    }

    /**
     * 释放 PCDN 会话资源
     */
    public final void releaseSession() {
        // Called after a full save, on low space, and by each control method that cancels a
        // running call.
        pcdnSession.stopTask();
    }

    /**
     * 上报 PCDN URL 转换事件
     */
    public final void reportPcdnUrlConvert(String convertedUrl) {
        if (task == null || pcdnSession == null) {
            return;
        }
        int pcdnType = PcdnModelCache.getQiniuCache().getPcdnTypeForKey(task.getEpisodeId());
        // No event is logged for episodes whose cached PCDN type is 0.
        if (pcdnType == 0) {
            return;
        }
        int isPlayProxy = (!TextUtils.isEmpty(convertedUrl) && convertedUrl.contains("127.0.0.1")) ? 1 : 0;
        String params = LogFormatter.joinObjects5(
                task.getVodId(), task.getEpisodeNum(), pcdnType, task.getCdnType(), isPlayProxy);
        LogManager.logEventType7(MddApplication.getApp(), "download_page", "video_pcdn_url_conver", params, LogFormatter.emptyLogRecord(), null);
    }

    public static String buildUserAgent(String url) {
        // MddVideoPlayer combines the "Mdd_d/" prefix with the URL; buildRequest uses the original
        // task URL here.
        return MddVideoPlayer.buildUserAgent("Mdd_d/", url);
    }

}
