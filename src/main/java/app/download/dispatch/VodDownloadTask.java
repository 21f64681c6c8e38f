/*
 * Runs one on-demand video download from start to finish. run() checks download rights, then gets
 * episode data in one of two ways: it posts a prefetched episode to the main thread, or it
 * registers with DownloadRequestHelper and asks it for the data. onSuccess then applies that data
 * to taskModel, sizes the local file, and builds a ranged request and client. It enqueues the
 * request asynchronously, and writeResponse streams the body into the file. The shared fields
 * taskModel, resumeOffset, call and bodySaved carry state between these steps.
 * pause/start/cancel/finish set a task status before cancelling the call, and the failure handlers
 * branch on that status.
 */
package app.download.dispatch;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.log.LogManager;
import app.download3.DownloadTaskQueue;
import app.download5.DownloadReporter;
import app.download5.DownloadRequestHelper;
import app.download5.SpeedLimiter;
import app.event.TokenEvent;
import app.db.AppDatabaseHolder;
import app.callback2.ViewDataListener;
import app.common.toast.ToastUtils;
import app.net.http.DownloadListener;
import app.net.http.HttpClientFactory;
import app.net.http.ProgressResponseBody;
import app.playback.PlayStatsMonitor;
import app.playback.VodExtendCache;
import app.util5.DeviceInfo;
import app.util5.DigestUtils;
import app.common2.FileUtil;
import app.util5.Logger2;
import app.util5.IoExecutor;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.core.modules.pcdn.PcdnManager;
import com.veldato.maiduidui.core.modules.pcdn.PcdnModelCache;
import com.veldato.maiduidui.core.modules.pcdn.base.impl.PlayerProxyQN;
import com.veldato.maiduidui.downloader.model.DownloadTaskModel;
import com.veldato.maiduidui.downloader.model.TaskStatus;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.model.VodExtendModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.DownLoadCheckOperate;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.MddVideoPlayer;
import com.veldato.maiduidui.videoplayer.utils.HttpDnsHelper;
import com.veldato.maiduidui.videoplayer.utils.MddPlayerBufferLimitHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.ProtocolException;
import java.net.SocketException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * VOD（点播）下载任务
 * <p>
 * 继承自 {@link DownloadTaskBase}，封装了完整的 VOD 视频下载流程，
 * 包括从服务端请求片源信息（Saction）、构建下载请求、断点续传下载、
 * 文件写入、MD5 校验、PCDN 上报等逻辑。
 * <p>
 * 该类通过 {@link DownloadListener} 回调通知下载进度、成功、失败等事件，
 * 依赖 {@link DownloadRequestHelper} 请求片源信息，
 * 依赖 {@link FileUtil} 进行本地文件操作。
 *
 * @see DownloadTaskBase 下载任务基类
 * @see DownloadListener 下载生命周期回调接口
 * @see VideoEpisode VOD 片源实体类
 */
public class VodDownloadTask extends DownloadTaskBase {

    // ==================== 网络请求相关 ====================
    /** OkHttp 下载 Call 对象，用于执行网络请求并支持取消 */
    public Call call;

    /** 日志 TAG */
    public String logTag = "DownloadTask";

    /** 下载回调接口，由调用者实现以接收下载事件 */
    public DownloadListener callback;

    /** 当前下载使用的 User-Agent 字符串 */
    public String userAgent;

    // ==================== 数据模型 ====================
    /** 预获取的 VOD 片源信息，当非 null 时跳过 Saction 请求直接开始下载 */
    public VideoEpisode episode;
    /** 下载任务模型，包含所有下载相关状态和配置 */
    public DownloadTaskModel taskModel;

    /** VIP 提示消息文本 */
    public final String vipMessage = "VIP专属内容，请开通VIP后下载";

    // ==================== 断点续传字段 ====================
    /** 断点续传的起始位置（已下载的字节数，新任务为 0） */
    public long resumeOffset;
    /** 当前已读取的字节总数（下载进度统计） */
    public long bytesWritten;
    /**
     * Set to true only as the last step of a fully successful writeResponse. onResponse returns
     * early while it is false, because writeResponse has then already handled the outcome.
     */
    private boolean bodySaved = false;

    // ==================== PCDN 与速度统计 ====================
    /** PCDN 管理器，用于转换下载 URL */
    public final PcdnManager pcdnManager;

    /** 速度统计管理器，用于计算和上报下载速度指标 */
    public final PlayStatsMonitor downloader;

    /** 下载限速器，控制下载速率 */
    public SpeedLimiter rateLimiter = new SpeedLimiter();

    // ==================== 构造方法 ====================

    public VodDownloadTask(VideoEpisode episode, DownloadTaskModel taskModel,
                           DownloadListener callback) {
        this.pcdnManager = new PcdnManager(1);
        this.resumeOffset = 0L;
        this.downloader = new PlayStatsMonitor();
        this.bytesWritten = 0L;

        this.episode = episode;
        this.taskModel = taskModel;
        this.callback = callback;

        // 初始化速度统计监控并设置数据回调
        this.downloader.setEnabled(true);
        // The monitor calls this listener with windowed speed figures. Inside it, taskModel is the
        // constructor parameter captured at construction, not the field. userAgent is the field,
        // so the value from the latest buildRequest is read.
        this.downloader.setListener(new ViewDataListener() {
            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void onDataReceived(@NonNull PlayStatsMonitor monitor) {
                long playDelta = monitor.getPlayDelta();
                long reportTime = monitor.getReportTime();
                // An event is reported only when both the delta and the report time are positive.
                // A window with no received bytes produces no event.
                if (playDelta > 0L && reportTime > 0L && taskModel != null) {
                    String sign = MddPlayerBufferLimitHelper.companion.extractSign(taskModel.getDownloadUrl());
                    int cdnType = taskModel.getCdnType();
                    int pcdnType = PcdnModelCache.getQiniuCache().getPcdnTypeForKey(taskModel.getEpisodeId());
                    String vodId = taskModel.getVodId();
                    int episodeNum = taskModel.getEpisodeNum();
                    int bitrateType = taskModel.getBitrateType();
                    long speedAverage = monitor.getSpeedAverage();
                    long speedMax = monitor.getSpeedMax();
                    long speedMin = monitor.getSpeedMin();
                    // The three speed values are read before the meter is reset, so the report
                    // covers exactly the window that just ended and the next window starts from
                    // zero.
                    monitor.resetSpeedMeter();

                    LogLabelJsonData logData = LogFormatter.newLogLabel(15);
                    // Integer division truncates, so a delta of 1500 is reported as 1 and a delta
                    // of 2097152 as 2048.
                    logData.putParam0("PARAM_0", playDelta / 1024L);
                    logData.putParam1("PARAM_1", reportTime);
                    logData.putParam2("PARAM_2", -1);
                    logData.putParam3("PARAM_3", cdnType);           // CDN 类型
                    logData.putParam4("PARAM_4", pcdnType);          // PCDN 类型
                    logData.putParam5("PARAM_5", vodId);             // 影片 ID
                    logData.putParam6("PARAM_6", episodeNum);        // 片源集数
                    logData.putParam7("PARAM_7", bitrateType);       // 码率类型
                    logData.putParam8("PARAM_8", 2);                 // 固定值 2
                    logData.putParam9("PARAM_9", taskModel.getEpisodeId());  // 片源 ID
                    logData.putParam10("PARAM_10", userAgent);       // User-Agent
                    logData.putParam11("PARAM_11", sign);            // 签名
                    logData.putParam12("PARAM_12", speedAverage);    // 平均速度
                    logData.putParam13("PARAM_13", speedMax);        // 最大速度
                    logData.putParam14("PARAM_14", speedMin);        // 最小速度
                    LogManager.recordTyped7("-1", "minute_bit_download", logData,
                            LogFormatter.newLogValue(), null);
                }
            }
        });
    }


    private void deliverEpisode() {
        ResponseModel<VideoEpisode> model = new ResponseModel<>();
        model.setData(episode);
        onSuccess(model);
    }

    /**
     * Logs how the PCDN manager rewrote the URL. Nothing is logged when the episode's cached PCDN
     * type is 0. The local-address flag is 1 only for a non-empty URL containing the loopback
     * address 127.0.0.1. Current and maximum file-descriptor counts are appended to the log.
     */
    public final void reportUrlConversion(String url) {
        if (taskModel == null || pcdnManager == null) {
            return;
        }
        int pcdnType = PcdnModelCache.getQiniuCache().getPcdnTypeForKey(taskModel.getEpisodeId());
        if (pcdnType == 0) {
            return;
        }
        int isLocalAddress = !TextUtils.isEmpty(url) && url.contains("127.0.0.1") ? 1 : 0;
        int currentCount = AppInfoModel.getFdCountFromJava();
        int maxCount = AppInfoModel.getFdLimitFromJava();
        String logValue = LogFormatter.joinObjects7(taskModel.getVodId(), taskModel.getEpisodeNum(), pcdnType, taskModel.getCdnType(), isLocalAddress, currentCount, maxCount);

        LogManager.logEventType7(MddApplication.getApp(), "download_page", "video_pcdn_url_conver", logValue, LogFormatter.emptyLogRecord(),null);
    }

    public final void enqueueRequest(Request request, OkHttpClient client){
        // The Call is kept in a field so that pause/start/cancel/finish can later cancel this
        // exact request.
        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure caused by a user-driven cancel is routed by the status set before
                // call.cancel(): paused goes to onRetry and canceled goes to onStart. Neither path
                // reports an error.
                if (taskModel.getTaskStatus() == TaskStatus.paused) {
                    callback.onRetry(request, taskModel);
                } else if (taskModel.getTaskStatus() == TaskStatus.canceled) {
                    callback.onStart(request, taskModel);
                } else {
                    // "Canceled" is the message OkHttp uses for an IOException from a cancelled
                    // call. It is treated like a user cancel and is not reported.
                    if ("Canceled".equals(e.getMessage())) {
                        callback.onStart(request, taskModel);
                        return;
                    }
                    DownloadReporter.reportVodCache(taskModel, 1, "请求下载地址错误，下载地址：" + taskModel.getDownloadUrl() + "失败原因：" + e.getMessage());
                    callback.onFailure(request, e, taskModel);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The speed monitor is restarted for each response and stopped again in the
                // finally block, whatever the outcome.
                downloader.stopCheck(false);
                downloader.startCheck();
                if (callback != null) {
                    try {
                        // Only 200 and 206 bodies are written to disk. When writing did not finish
                        // (failure, pause, low storage), writeResponse has already invoked the
                        // needed callbacks, so nothing else runs here.
                        if (response.code() == 200 || response.code() == 206) {
                            writeResponse(response);
                            if (!bodySaved) {
                                return;
                            }
                        }

                        // 416 means the Range start lies beyond the resource. Deleting the file
                        // makes the next prepareLocalFile start at offset 0.
                        if (response.code() == 416) {
                            FileUtil.deleteFile(taskModel.getLocalPath());
                        }

                        // The char literal equals 601, the error code written when storage runs
                        // low. When it is set, this handler stops here.
                        if (taskModel.getErrorCode() == '\u0259') {
                            return;
                        }

                        // Any path that gets past the checks above ends in callback.onSuccess,
                        // including non-2xx responses. For those above 400, the status and body
                        // text are reported first.
                        if (response.code() > 400) {
                            DownloadReporter.reportVodCache(taskModel, 14, "响应：" + response.toString() + "响应body：" + response.body().string());
                        }

                        callback.onSuccess(request, response, taskModel);
                    } catch (Throwable thr) {
                        DownloadReporter.reportVodCache(taskModel, 13, "失败原因：" + thr.toString());
                        callback.onFailure(request, thr, taskModel);
                        Logger2.error(logTag, "异常 onResponse callback.onError:" + thr.toString());
                    } finally {
                        downloader.stopCheck(true);
                    }
                }
            }
        });
    }

    /**
     * Sets resumeOffset from the length of any existing partial file, creating missing directories
     * first. buildRequest uses this value for the Range header and buildClient passes it to
     * ProgressResponseBody. For example, an existing 3145728-byte file gives resumeOffset 3145728
     * and a request for bytes=3145728-.
     */
    public final void prepareLocalFile(){
        File file = new File(taskModel.getLocalPath());
        File file1 = new File(taskModel.getLocalPath());
        if (file1.getParentFile() == null) {
            file1.mkdirs();
        } else if (!file1.getParentFile().exists()) {
            file1.getParentFile().mkdirs();
        }

        if (file.exists()) {
            resumeOffset = file.length();
            Logger2.info(logTag, "本地文件存在,断点续传起始位置为:" + resumeOffset);
        } else {
            resumeOffset = 0L;
        }
    }

    /**
     * 应用 DNS Header
     *
     * @param pcdnType PCDN 类型
     * @param builder  请求构建器
     * @param oldUrl   原始下载地址
     */
    public void applyDnsHeader(int pcdnType, Request.Builder builder, String oldUrl) {
        if (TextUtils.isEmpty(oldUrl)) {
            return;
        }
        HttpDnsHelper.Companion dnsHelper = HttpDnsHelper.Companion;
        if (!dnsHelper.getHttpDnsEnabled()) {
            return;
        }
        // Only PCDN type 1 gets a DNS header. If the helper has no proxy info for the URL, its
        // host is registered with the helper and the request goes out without the header.
        if (pcdnType == 1) {
            PlayerProxyQN.DnsHeader dnsHeader = dnsHelper.getProxyInfo(oldUrl);
            if (dnsHeader != null) {
                builder.header(dnsHeader.getHeaderKey(), dnsHeader.getHeaderValue());
            } else {
                String host = HttpDnsHelper.parseHost(oldUrl);
                dnsHelper.addHost(host, true);
            }
        }
    }

    /**
     * Returns true when the episode was rejected and the failure has already been reported,
     * telling onSuccess to stop. The episode is accepted only if its uuid equals the task's
     * non-empty episode id.
     */
    public final boolean applyEpisode(VideoEpisode videoEpisode){

        if (taskModel == null ||videoEpisode == null || TextUtils.isEmpty(taskModel.getEpisodeId()) || !taskModel.getEpisodeId().equals(videoEpisode.getUuid())) {
            DownloadReporter.reportVodCache(taskModel, 12, "请求saction 响应的结果ERROR");
            Logger2.error(logTag, "请求saction 响应的结果ERROR,文件名" + taskModel.getEpisodeName() + ",码率:" + taskModel.getBitrateType() + ",下载地址:" + taskModel.getDownloadUrl());
            callback.onFailure(null, null, taskModel);
            return true;
        }
        // selectDownloadUrl compares the new URL with the URL still stored in taskModel and may
        // delete the stale file. It therefore has to run before setDownloadUrl overwrites that
        // URL.
        String downloadUrl = selectDownloadUrl(videoEpisode);
        taskModel.setDownloadUrl(downloadUrl);

        if (videoEpisode.getCdnType() != null) {
            taskModel.setCdnType(videoEpisode.getCdnType());
        }
        // The stored watermark status is 1 when the episode may not show a watermark for MP4 at
        // this bitrate, and 0 otherwise.
        taskModel.setWatermarkStatus(!videoEpisode.canShowWatermark("MP4", taskModel.getBitrateType()) ? 1 : 0);
        VodExtendModel extendVo  = videoEpisode.getVodSactionExtendVo();
        if(extendVo!=null) {
            taskModel.setUpperRightNumber(extendVo.getUpperRightNumber());
            taskModel.setLowerRightNumber(extendVo.getLowerRightNumber());
        }

        // Taking the maximum means a VIP flag, once set, is never cleared here. A stored 1 with an
        // incoming 0 stays 1.
        taskModel.setIsVipSaction(Math.max(taskModel.getIsVipSaction(), videoEpisode.getIsVipSaction()));
        taskModel.setIsFreeLimit(videoEpisode.getIsFreeLimit());
        reportDownloadStart();
        // The helper's response has been consumed, so this task's listener registration is
        // dropped.
        DownloadRequestHelper.getInstance().removeListener(taskModel.getEpisodeId());
        Logger2.info(logTag, "请求saction 响应的结果,文件名" + videoEpisode.getName() + ",码率:" + taskModel.getBitrateType() + ",下载地址:" + taskModel.getDownloadUrl());
        return false;
    }
    /**
     * 将服务器响应内容写入本地文件，支持断点续传
     * <p>
     * 核心流程：
     * 1. 创建/打开本地文件进行写入（RandomAccessFile）
     * 2. 如果已有部分下载内容，通过 RandomAccessFile.seek 从 resumeOffset 位置续写
     * 3. 通过 SpeedLimiter 控制下载速度，每 1 秒上报一次进度（{@link PlayStatsMonitor#onPlayChanged}）
     * 4. 检测存储空间：不足 500MB 时取消下载并回调失败
     * 5. 下载完成后计算 MD5 校验并上报，关闭所有资源
     * 6. 网络断开/协议异常时回调 {@link DownloadListener#onFailure}
     *
     * @param response OkHttp 响应对象
     */
    public final void writeResponse(Response response) {
        // Cleared first so that a true value left by an earlier response cannot let onResponse
        // continue after a failed write.
        bodySaved = false;
        if (response == null) {
            return;
        }
        // 记录下载请求信息日志
        Logger2.info(logTag, "关键信息" + response.request());
        Request request = response.request();
        InputStream is = null;
        byte[] buf = new byte[10240];  // 10KB 读取缓冲区
        boolean needCreateFile = false;
        RandomAccessFile downFile = null;
        File temp = new File(taskModel.getLocalPath());

        try {
            // 打开响应输入流
            if (response.body() == null) {
                onError(513, "response.body()==null", taskModel.getEpisodeId());
                return;
            }
            is = response.body().byteStream();

            // 如果文件不存在则创建，RandomAccessFile 支持随机访问（用于断点续传 seek）
            needCreateFile = !temp.exists();
            if (needCreateFile) {
                temp.createNewFile();
            }
            // Opening in "rw" mode keeps existing bytes, which allows writing to continue after
            // the current end of the file.
            downFile = new RandomAccessFile(temp, "rw");

            int len = 0;
            // 服务器忽略 Range 返回 200 完整内容时，从头写入
            if (resumeOffset > 0L && response.code() == 200) {
                // Truncating to zero removes stale partial data so the full body cannot be
                // appended after it. For example, with resumeOffset 5000 and a 200 response, the
                // file is cleared and written from byte 0.
                resumeOffset = 0L;
                downFile.setLength(0L);
            }
            // 对于从中间断点开始的文件，先 seek 到已有数据的末尾位置
            if (resumeOffset > 0L) {
                Logger2.info(logTag, "文件已经缓存了" + resumeOffset + "字节，将偏移相应字节");
                downFile.seek(resumeOffset);
            }

            // 重置限速器
            rateLimiter.reset();
            long readSize = 0L;           // 累计下载字节数
            long lastTime = System.currentTimeMillis();   // 上次进度上报时间
            long periodSize = 0L;         // 距上次上报新增的字节数
            Logger2.info(logTag, "开始写入文件");

            // 循环读取网络流并写入本地文件
            while ((len = is.read(buf)) != -1) {
                // bytesWritten accumulates across every response this task handles. readSize and
                // periodSize cover only this response and the current one-second window.
                bytesWritten += len;
                readSize += len;
                periodSize += len;
                long now = System.currentTimeMillis();
                // 每 1 秒向 PlayStatsMonitor 上报一次下载进度数据
                if (now - lastTime >= 1000L) {
                    downloader.onPlayChanged(-1L, readSize, -1L, periodSize);
                    // The clock is read again after the report so that time spent inside
                    // onPlayChanged is not counted in the next window.
                    lastTime = System.currentTimeMillis();
                    periodSize = 0L;
                }

                // 将读取的数据写入本地文件
                downFile.write(buf, 0, len);

                // 检测存储空间是否足够（isStorageLow 返回 true 表示可用空间超过 500MB）
                if (!isStorageLow()) {
                    // The call is cancelled and PCDN resources are released before the failure
                    // callback, so no further bytes arrive.
                    if (call != null) {
                        call.cancel();
                        releaseResources();
                    }

                    // 手机空间不足，回调失败
                    taskModel.setErrorCode(601);
                    taskModel.setErrorMsg("下载失败，内存不足");
                    DownloadReporter.reportVodCache(taskModel, 4,
                            "手机硬盘空间不足！！ 写入文件失败");
                    callback.onFailure(request, null, taskModel);
                    return;
                }
                // 通过限速器控制下载速度
                rateLimiter.limitSpeed(len);
            }

            // 循环结束（读取完毕），上报最终进度
            downloader.onPlayChanged(-1L, readSize, -1L,
                    periodSize);

            // MD5 校验：计算下载文件的 MD5 并上报 dot 日志
            String md5 = DigestUtils.getMD5File(temp);
            String logValue = LogFormatter.joinObjects6(taskModel.getVodId(), taskModel.getEpisodeNum(), taskModel.getDownloadUrl(), md5, temp.length(), response.body().contentLength());
            LogManager.logEventType7(MddApplication.getApp(), "-1", "down_file_md5", logValue,
                    LogFormatter.emptyLogRecord(), null);

            // 下载完成，通过回调通知
            callback.onResponse(request, response, taskModel);
            // 关闭 HTTP 响应体和释放资源
            response.body().close();
            releaseResources();
            bodySaved = true;
        } catch (Exception e) {
            // 异常处理：区分暂停、等待、取消、Socket 关闭、存储空间不足等场景
            if (taskModel.getTaskStatus() == TaskStatus.paused) {
                return;
            }

            // 等待状态，通过回调通知上层
            if (taskModel.getTaskStatus() == TaskStatus.pendding) {
                callback.onPause(request, taskModel);
                return;
            }

            // 取消状态
            if (taskModel.getTaskStatus() == TaskStatus.canceled) {
                callback.onStart(request, taskModel);
                return;
            }

            // 网络连接被强制关闭
            if ((e instanceof SocketException) && ("Socket closed".equals(e.getMessage()))) {
                return;
            }

            // Socket 异常（非手动关闭），上报网络错误
            if (e instanceof SocketException) {
                taskModel.setErrorCode(602);
                taskModel.setErrorMsg("网络连接出错，请检查后尝试");
                DownloadReporter.reportVodCache(taskModel, 5, "Socket closed，" + e.getMessage());
            }

            // 手机存储空间不足
            if (hasInsufficientSpace()) {
                DownloadReporter.reportVodCache(taskModel, 4,
                        "手机硬盘空间不足！！ 写入文件失败," + e.getMessage());
                taskModel.setErrorCode(601);
                taskModel.setErrorMsg("下载失败，内存不足");
            }

            // HTTP 协议异常（如连接意外关闭）
            if (e instanceof ProtocolException) {
                taskModel.setErrorCode(602);
                taskModel.setErrorMsg("网络连接出错，请检查后尝试");
                DownloadReporter.reportVodCache(taskModel, 5, "unexpected end of stream，" + e.getMessage());
            }

            // 通用失败回调
            callback.onFailure(request, e, taskModel);
            Logger2.info(logTag, "IO流关闭，Exception：" + e.toString());
        } finally {
            // 关闭文件流和 HTTP 输入流
            try {
                if (downFile != null) {
                    downFile.close();
                    Logger2.info(logTag, "savedFile流关闭");
                }
                if (is != null) {
                    is.close();
                    Logger2.info(logTag, "is流关闭");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess(ResponseModel<VideoEpisode> responseModel) {
        // When the data is null, the checks are skipped and applyEpisode then rejects the episode
        // and reports the failure.
        VideoEpisode videoEpisode = responseModel.getData();
        if(videoEpisode!=null) {
            String logValue = LogFormatter.joinObjects5(videoEpisode.getVodUuid(), videoEpisode.getUuid(), 1, -1, videoEpisode.getNum());
            LogManager.logEventType7(MddApplication.getApp(), "-1", "vod_saction", logValue, LogFormatter.emptyLogRecord(),null);
            // PCDN models are cached under the episode uuid. applyEpisode requires that uuid to
            // equal taskModel's episode id, so later lookups by that id in buildRequest,
            // reportUrlConversion and the speed listener find these models.
            PcdnModelCache.getQiniuCache().putModels(videoEpisode.getUuid(), videoEpisode.getDownloadPcdnList());
            VodExtendCache.companion.getOrCreate().putLowerCache(videoEpisode.getVodUuid(), videoEpisode.getUuid(), videoEpisode.getVodSactionExtendVo());
            int isVod = videoEpisode.getIsUserVodVip();
            // 记录当前用户是否点播 VIP
            UserSession.setVodVip(isVod);
            if(videoEpisode.getIsYearCardVip()!=null) {
                int isYearCardVip = videoEpisode.getIsYearCardVip();
                // 记录当前用户是否为星辉年卡 VIP
                UserSession.setYearCardVip(isYearCardVip);

            }
            int isExperienceVip;
            // When the server omits the experience-VIP flag, the value already in UserSession is
            // used and the session is not updated.
            if(videoEpisode.getIsUseExperienceVip()!=null){
                isExperienceVip = videoEpisode.getIsUseExperienceVip();
                UserSession.setExperienceStatus(isExperienceVip);
            }else {
                isExperienceVip = UserSession.isExperienceVip() ? 1 : 0;
            }

            // The flags the server just returned are checked again. Failing content gets error
            // code -10010 with the VIP message, and no request is sent.
            if(!(DownLoadCheckOperate.Companion.isPlayableWithLimits(taskModel.getVodId(), taskModel.getEpisodeNum(), taskModel.getUseBitrateType(), isVod, isExperienceVip))) {
                taskModel.setErrorCode(-10010);
                taskModel.setErrorMsg(vipMessage);
                callback.onFailure(null, null, taskModel);
                return;
            }

        }


        if (applyEpisode(videoEpisode)) {
            return;
        }

        // The order matters. applyEpisode sets the URL, isUrlEmpty checks it, and prepareLocalFile
        // sets resumeOffset, which buildRequest and buildClient then read.
        if (isUrlEmpty()) return;

        prepareLocalFile();

        // 构建 OkHttp 请求并发起异步下载
        Request request = buildRequest();
        OkHttpClient client = buildClient(request);
        enqueueRequest(request, client);
        if (videoEpisode != null ) {
            String logValue = LogFormatter.joinObjects5(videoEpisode.getVodUuid(), videoEpisode.getNum(), PcdnModelCache.getQiniuCache().getPcdnTypeForKey(videoEpisode.getUuid()), videoEpisode.getCdnType(), 1);

            LogManager.logEvent(MddApplication.app, "-1", "vod_download_start", logValue, LogFormatter.emptyLogRecord());
        }
    }

    @Override
    public void onError(int statusCode, String msg, String episodeId) {
        // Each status code maps to a report category, and 400 and 401 share the same category. The
        // listener is removed whatever the code is.
        DownloadRequestHelper.getInstance().removeListener(episodeId);
        // 根据错误码上报具体错误类型
        if (411 == statusCode) {
            // 411: 非 VIP 用户
            DownloadReporter.reportVodCache(taskModel, 10, "请求saction出错：不是VIP" + msg + ",msgType:" + statusCode);
        } else if (400 == statusCode) {
            // 400: 视频已下架
            DownloadReporter.reportVodCache(taskModel, 3, "请求saction出错：视频下架" + msg + ",msgType:" + statusCode);
        } else if (401 == statusCode) {
            // 401: 同 400
            DownloadReporter.reportVodCache(taskModel, 3, "请求saction出错：视频下架" + msg + ",msgType:" + statusCode);
        } else if (410 == statusCode) {
            // 410: 用户未登录
            DownloadReporter.reportVodCache(taskModel, 11, "请求saction出错：无登录" + msg + ",msgType:" + statusCode);
        } else if (412 == statusCode) {
            DownloadReporter.reportVodCache(taskModel, 15, "请求saction出错：" + msg + ",msgType:" + statusCode);
        } else if (415 == statusCode) {
            // 415: 无星辉权限
            DownloadReporter.reportVodCache(taskModel, 16, "请求saction出错：无星辉权限 " + msg + ",msgType:" + statusCode);
        } else {
            // 其他错误码
            DownloadReporter.reportVodCache(taskModel, 12, "请求saction出错：其他" + msg + ",msgType:" + statusCode);
        }
        // The listener is notified only when the error belongs to this task's episode id.
        if (!TextUtils.isEmpty(episodeId) && episodeId.equals(taskModel.getEpisodeId()) && callback != null) {
            callback.onError(statusCode, msg, taskModel);
        }
    }

    @Override
    public void onFailure(retrofit2.Call call, final Throwable th, String episodeId) {
        DownloadRequestHelper.getInstance().removeListener(episodeId);
        DownloadReporter.reportVodCache(taskModel, 12, "请求saction出错：" + th.getMessage());
        if(callback != null) {
            callback.onError(603, "网络连接出错，请检查后尝试", taskModel);
        }
    }

    @Override
    public void pause() {
        // A call is cancelled only if one exists and was executed. Before that point, the only
        // effect is removing the info-request listener. The status set here is the value
        // writeResponse and onFailure branch on once call.cancel() makes the read fail.
        DownloadRequestHelper.getInstance().removeListener(taskModel.getEpisodeId());
        if (call != null && call.isExecuted()) {
            if (callback != null) {
                taskModel.setTaskStatus(TaskStatus.canceled);
                callback.onStart(call.request(), taskModel);
            }

            call.cancel();
            releaseResources();
        }
    }

    @Override
    public void start() {
        // Like pause(), this sets paused before cancelling. The enqueue failure handler then
        // routes the resulting cancellation to onRetry.
        DownloadRequestHelper.getInstance().removeListener(taskModel.getEpisodeId());
        if (call != null && call.isExecuted()) {
            taskModel.setTaskStatus(TaskStatus.paused);
            if (callback != null) {
                callback.onRetry(call.request(), taskModel);
            }

            call.cancel();
            releaseResources();
        }
    }

    @Override
    public void cancel() {
        // Sets pendding before cancelling. writeResponse's exception handler routes that status to
        // onPause.
        DownloadRequestHelper.getInstance().removeListener(taskModel.getEpisodeId());
        if (call != null && call.isExecuted()) {
            taskModel.setTaskStatus(TaskStatus.pendding);
            if (callback != null) {
                callback.onPause(call.request(), taskModel);
            }

            call.cancel();
            releaseResources();
        }
    }

    @Override
    public void finish() {
        // Sets waitting and notifies onRetry before cancelling. The failure handlers have no
        // branch for waitting, so they treat the cancellation like any other failure.
        DownloadRequestHelper.getInstance().removeListener(taskModel.getEpisodeId());
        if (call != null && call.isExecuted()) {
            if (callback != null) {
                taskModel.setTaskStatus(TaskStatus.waitting);
                if (callback!= null) {
                    callback.onRetry(call.request(), taskModel);
                }
            }

            call.cancel();
            releaseResources();
        }
    }

    /**
     * Returns true after reporting the failure. A URL containing "null" also counts as empty,
     * which covers addresses built from a null piece.
     */
    public final boolean isUrlEmpty(){
        if (TextUtils.isEmpty(taskModel.getDownloadUrl()) || taskModel.getDownloadUrl().contains("null")) {
            Logger2.error(logTag, "下载地址为空,文件名" + taskModel.getEpisodeName() + ",码率:" + taskModel.getBitrateType() + ",下载地址:" + taskModel.getDownloadUrl());
            callback.onFailure(null, null, taskModel);
            DownloadReporter.reportVodCache(taskModel, 2, "下载地址为空");
            return true;
        }
        return false;
    }

    public final void deleteStaleFile(String newUrl, String oldUrl){
        String oldKey = stripQuery(oldUrl);
        String newKey = stripQuery(newUrl);
        if (!TextUtils.isEmpty(oldKey) && !oldKey.equals(newKey)) {
            File file = new File(taskModel.getLocalPath());
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public final @NotNull OkHttpClient buildClient(Request request){
        // Built from the shared client with newBuilder, so the OkHttp connection pool and settings
        // are reused. The network interceptor wraps each body in ProgressResponseBody and reads
        // the resumeOffset field when the response arrives.
        return HttpClientFactory.getClient().newBuilder().addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(@NotNull Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                ProgressResponseBody body = new ProgressResponseBody(request, response.body(), callback, taskModel, resumeOffset);
                return response.newBuilder().body(body).build();
            }
        }).build();
    }


    /**
     * 开始执行下载任务
     * <p>
     * 执行流程：
     * 1. VIP 权限校验（canDownloadWithVip + isContentAllowed）
     * 2. 片源 ID 非空校验
     * 3. 如果预获取的 VideoEpisode 已存在，直接通过主线程回调处理；
     * 否则向 DownloadRequestHelper 注册监听并请求 Saction 片源信息
     * 4. 后续在 onSuccess 回调中执行 applyEpisode -> prepareLocalFile -> buildRequest -> enqueueRequest
     */
    @Override
    public void run() {

        // Both failure branches show the same message. They differ only in the error code: -10012
        // when the task has the year-VIP icon, -10011 otherwise.
        if (!(DownLoadCheckOperate.Companion.canDownloadWithVip(taskModel.getVodId(), taskModel.getEpisodeNum(), taskModel.getUseBitrateType(), taskModel.getIsVipSaction(), taskModel.getIsFreeLimit()))) {
            if (taskModel.hasYearVipIcon()) {
                taskModel.setErrorMsg("你还不是星辉会员，请升级后下载");
                taskModel.setErrorCode(-10012);
            } else {
                taskModel.setErrorMsg("你还不是星辉会员，请升级后下载");
                taskModel.setErrorCode(-10011);
            }
            callback.onFailure(null, null, taskModel);
            return;
        }

        if (!(DownLoadCheckOperate.Companion.isContentAllowed(taskModel.getVodId(), taskModel.getEpisodeNum(), taskModel.getUseBitrateType()))) {
            taskModel.setErrorCode(-10010);
            taskModel.setErrorMsg(vipMessage);
            callback.onFailure(null, null, taskModel);
            return;
        }

        if (TextUtils.isEmpty(taskModel.getEpisodeId())) {
            DownloadReporter.reportVodCache(taskModel, 14, "downloadTaskModel 的 EpisodeId 为空！！");
            callback.onFailure(null, null, taskModel);
            return;
        }
        // A prefetched episode goes through deliverEpisode on the main thread, so it follows the
        // same onSuccess path as a network response.
        if (episode != null) {
            VodDownloadTask task = this;
            IoExecutor.getInstance().postToMain(() -> task.deliverEpisode());
        } else {
            // The listener is registered before the request is sent so the response can find this
            // task. applyEpisode, onError and onFailure remove it again.
            DownloadRequestHelper.getInstance().addListener(taskModel.getEpisodeId(), this);
            DownloadRequestHelper.getInstance().requestEpisodeInfo(taskModel);
        }
    }

    public final Request buildRequest(){
        pcdnManager.setConfig(taskModel.getVodId(), taskModel.getEpisodeId(), true);
        // The possibly rewritten PCDN URL is used for the request, while taskModel keeps the
        // original URL. The user agent and DNS header are derived from that original URL.
        String currentUrl = pcdnManager.setCurrentUrl(taskModel.getDownloadUrl());
        reportUrlConversion(currentUrl);
        // When DeviceInfo.initialized is set, the chosen PCDN type and URL are also shown in a
        // toast and posted as a TokenEvent.
        if (DeviceInfo.initialized) {
            String show = String.format("下载[%s][%s]:%s", pcdnManager.getTypeName(), "MP4", currentUrl);
            ToastUtils.showShortMessage(MddApplication.getApp(), show);
            TokenEvent.post(pcdnManager.getTypeName() + "_" + "MP4" + "_" + currentUrl);
        }
        int typeName = pcdnManager.getPcdnType();
        userAgent = buildUserAgent(taskModel.getDownloadUrl());
        // The start point is recorded in taskModel. The open-ended Range asks for everything from
        // resumeOffset onward, and offset 0 gives bytes=0-. The server may answer 206 or 200, and
        // writeResponse handles both.
        taskModel.setStartPoints(resumeOffset);

        // 构建 HTTP 请求：设置 URL、Referer、User-Agent、断点续传 Range 头、PCDN DNS Header
        Request.Builder builder = new Request.Builder().url(currentUrl).addHeader("Referer", "mdd_d").addHeader("User-Agent", userAgent).header("RANGE", "bytes=" + resumeOffset + "-");
        applyDnsHeader(typeName, builder, taskModel.getDownloadUrl());

        return builder.build();
    }

    public final String selectDownloadUrl(VideoEpisode videoEpisode){
        String downloadUrl;
        // 根据码率类型选择对应的下载地址，若所选码率无地址则回退到原始地址
        switch (taskModel.getBitrateType()) {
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

        // 新旧地址去掉 query 参数后不同时，删除旧的本地文件
        deleteStaleFile(downloadUrl, taskModel.getDownloadUrl());

        return downloadUrl;
    }

    /**
     * 剥离 URL 的 query 参数部分（即 ? 之后的部分），返回纯 URL 路径
     * 用于比较新旧 URL 去掉 query 参数后是否相同
     *
     * @param url 原始 URL
     * @return 去除 query 参数的 URL 路径；为空或未找到合适的 "?" 时返回空字符串
     */
    public final String stripQuery(String url) {
        if (!TextUtils.isEmpty(url)) {
            // 从后往前找 "?"，且其位置须大于 15
            int index = url.lastIndexOf("?");
            if (index > 15) {
                return url.substring(0, index);
            }
        }
        return "";
    }

    /**
     * 检查手机存储空间是否不足
     * <p>
     * 判定逻辑：
     * 1. 从 DownloadTaskQueue 获取所有任务，取第一项的 fileSize
     * 2. 如果该 fileSize 超过系统可用空间，则判定空间不足
     *
     * @return true 表示存储空间不足
     */
    public boolean hasInsufficientSpace() {
        boolean isSpaceInsufficient = false;
        try {
            // 从下载队列获取所有任务
            DownloadTaskModel[] tasks = DownloadTaskQueue.getInstance().getAllTasks();
            int count;
            long firstFileSize = 0L;
            if (tasks.length > 0) {
                firstFileSize = tasks[0].getFileSize();
                count = 1;
            } else {
                count = 0;
            }
            // 如果文件大小超过系统可用空间，判定空间不足
            if (count != 0 && firstFileSize > FileUtil.getAvailableStorageBytes()) {
                isSpaceInsufficient = true;
            }
        } catch (Exception e) {
            Logger2.error(logTag, "手机空间不足!! , error:" + e.getMessage());
        }
        return isSpaceInsufficient;
    }

    public static String buildUserAgent(String url) {
        // The fixed prefix "Mdd_d/" and the download URL are passed to the player's user-agent
        // builder.
        return MddVideoPlayer.buildUserAgent("Mdd_d/", url);
    }

    /**
     * 在数据库中记录下载任务信息，在后台线程池中执行
     */
    public final void reportDownloadStart() {
        // The database write runs on the download executor. taskModel's fields are read when the
        // runnable runs, not when it is queued.
        IoExecutor.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                AppDatabaseHolder.getDownloadRunningDao().updateDownloadInfo(taskModel.getEpisodeId(), taskModel.getDownloadUrl(), taskModel.getCdnType(),
                        taskModel.getIsVipSaction(), taskModel.getIsFreeLimit(), taskModel.getWatermarkStatus());
            }
        });
    }

    /**
     * 获取关联的下载任务模型
     *
     * @return DownloadTaskModel
     */
    @Override
    public DownloadTaskModel getDownloadTask() {
        return this.taskModel;
    }

    public final void releaseResources() {
        // Called after every call.cancel() in this class and after a successful write, so the PCDN
        // task stops whenever the transfer ends.
        pcdnManager.stopTask();
    }

    /**
     * 检查系统可用空间是否超过阈值（500MB）
     *
     * @return true 表示可用空间超过 500MB，false 表示空间不足
     */
    public final boolean isStorageLow() {
        // 500MB = 500 * 1024 * 1024 = 524288000 字节
        long m = 524288000;
        // The comparison is strict, so exactly 524288000 free bytes returns false and
        // writeResponse stops the download.
        return FileUtil.getAvailableStorageBytes() > m;
    }
}
