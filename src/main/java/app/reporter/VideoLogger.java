/*
 * Reports video-playback telemetry for one page through LogManager. Loading, first-frame, error,
 * pcdn conversion, episode action and start events are built directly from the view, player and
 * episode. The connection check instead queues a request through MileTorManager and logs per-phase
 * timings from its callback. The instance keeps lastTimestamp, the cumulative watch time seen at
 * the previous loading log, so each loading event reports only the seconds watched since then.
 */
package app.reporter;

import android.content.Context;
import android.text.TextUtils;

import com.veldato.maiduidui.log.LogManager;
import app.miletor.ChainRecord;
import app.miletor.ChainResult;
import app.miletor.ChainTimings;
import app.miletor.MileTorManager;
import playback.NetworkUtils;
import app.playback.PlaybackStats;
import app.playback.VodNetAnalysisHelper;
import app.util5.DateUtils2;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogVodStartPlayData;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.videoplayer.MddVideoPlayer;
import com.veldato.maiduidui.videoplayer.MddVideoView;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoLogger {
    public long lastTimestamp = 0;
    public String pageName;

    public VideoLogger(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Static accessor used by the connection-check callback to read the enclosing instance's page
     * name.
     */
    public static String getPageName(VideoLogger logApi) {
        return logApi.pageName;
    }

    /**
     * Returns -1 for a missing content model, otherwise the model's own mdd log type.
     */
    public final int getLogType(VideoContentModel videoContentModel) {
        if(videoContentModel == null){
            return -1;
        }
        return videoContentModel.getMddLogType();
    }

    /**
     * 视频加载耗时埋点
     */
    public void logLoading(MddVideoView videoView, VideoContentModel videoContent, String pageName, String sourceId, int mdd_sdk_playerErrorCode) {
        if (videoView == null) return;
        int cdnType = videoView.getCdnType();
        int mPlayerType = videoView.isSelfPlayer() ? 1 : 2;
        PlaybackStats playbackStats = PlaybackStats.fromView(videoView);
        float speed = videoView.getCurrentSpeedRate();
        //累积播放时长(性能)
        long uploadValue = playbackStats.getTotalWatchMs();
        // Watch seconds since the previous loading log, by integer division. For example,
        // lastTimestamp 12000 and a total of 47800 ms give 35 s, and lastTimestamp becomes 47800.
        long time = (uploadValue - lastTimestamp) / 1000;
        lastTimestamp = uploadValue;
        // The bitrates, frame count and load type stay -1 when the view has no net analysis
        // helper.
        long audioBitrate = -1;
        long videoFrameBitRate = -1;
        long videoFrameCount = -1;
        VodNetAnalysisHelper vodNetAnalysisHelper = videoView.getNetAnalysisHelper();
        if (vodNetAnalysisHelper != null) {
            audioBitrate = vodNetAnalysisHelper.getAudioBitrate();
            videoFrameBitRate = vodNetAnalysisHelper.getVideoBitrate();
            videoFrameCount = vodNetAnalysisHelper.getVideoFrameCount();
        }
        int mddLoadType = videoView.getNetAnalysisHelper() != null ? videoView.getNetAnalysisHelper().getLoadType() : -1;

        // 视频类型
        int mddLogType = getLogType(videoContent);

        // Sixteen comma-separated fields built by hand, ending in two fixed -1 slots. The pageName
        // argument is the first field, while the event itself is logged under this instance's page
        // name.
        String logValue = pageName + "," + mddLogType + "," + sourceId + "," +
                videoView.getUsePcdnType() + "," + (videoView.isPcdnEnabled() ? 1 : 0) + "," + cdnType + "," +
                mPlayerType + "," + speed + "," + time + "," + mddLoadType + "," + audioBitrate + "," +
                videoFrameBitRate + "," + videoFrameCount + "," + mdd_sdk_playerErrorCode + "," + -1 + "," + -1;

        LogManager.logPlayEvent(MddApplication.getApp(), this.pageName, "video_loading",
                logValue, LogFormatter.emptyLogRecord(), null);

        // The counters on the view and helper are reset only after the values are logged, so the
        // next loading event measures from this point.
        videoView.resetLoadingStats();
        if (vodNetAnalysisHelper != null) {
            vodNetAnalysisHelper.reset();
        }
    }

    /*
     * 视频首帧耗时埋点
     */
    public void logFirstFrame(MddVideoView mddVideoView, String sourceId, int startPlayType) {
        // Returns without logging when the view or its media player is missing. cdnType stays -1
        // when there is no episode or its cdn type is null.
        int cdnType = -1;
        if (mddVideoView == null || mddVideoView.getMediaPlayer() == null) {
            return;
        }
        if (mddVideoView.getVideoEpisode() != null) {
            Integer val = mddVideoView.getVideoEpisode().getCdnType();
            if (val != null) {
                cdnType = val;
            }
        }

        String playUrl = mddVideoView.getVideoPlayUrl();
        int pcdnType = mddVideoView.getUsePcdnType();
        // 首帧耗时
        long firstFrameTime = mddVideoView.getMediaPlayer().getFirstFrameMs();
        // 准备耗时
        long preparedfirstCostTime = mddVideoView.getMediaPlayer().getFirstOpenTime();

        // 切换次数
        int pcdnCdnSwitchCount = 0;
        if (mddVideoView.getMediaPlayer() != null) {
            pcdnCdnSwitchCount = mddVideoView.getMediaPlayer().getPcdnCdnSwitchCount();
        }
        // The player type comes from the global AppInfoModel setting rather than from the view: 1
        // when the short master player is used, 2 otherwise.
        int mPlayerType = AppInfoModel.isUseShortMasterMddPlayer() ? 1 : 2;
        // Nine fields: source id, start type, play URL, first-frame ms, cdn and pcdn types, switch
        // count, player type and first-open time.
        String logValue = LogFormatter.joinObjects9(sourceId, startPlayType, playUrl, firstFrameTime, cdnType, pcdnType, pcdnCdnSwitchCount, mPlayerType, preparedfirstCostTime);

        LogManager.logPlayEvent(MddApplication.getApp(), pageName, "video_play_first_frame",
                logValue, LogFormatter.emptyLogRecord(), null);
    }

    /**
     * 视频播放错误埋点
     */
    public void logPlayError(MddVideoView mddVideoView, int errorCode, String sourceId, int startPlayType) {
        if (mddVideoView == null) return;
        int cdnType = -1;
        if (mddVideoView.getMediaPlayer() == null) {
            return;
        }
        if (mddVideoView.getVideoEpisode() != null) {
            Integer val = mddVideoView.getVideoEpisode().getCdnType();
            if (val != null) {
                cdnType = val;
            }
        }

        String playUrl = mddVideoView.getVideoPlayUrl();
        int pcdnType = mddVideoView.getUsePcdnType();
        int playerProgress = mddVideoView.getPlayerProgress();

        int mPlayerType = !AppInfoModel.isUseShortMasterMddPlayer() ? 2 : 1;
        // Eleven fields. The seventh is 1 when the view reports a DNS IP and 0 otherwise, and the
        // ninth and eleventh are fixed at 0.
        String logValue = LogFormatter.joinObjects11(sourceId, startPlayType, playUrl, playerProgress, cdnType, pcdnType, TextUtils.isEmpty(mddVideoView.getPlayDNSIP()) ? 0 : 1, errorCode, 0, mPlayerType, 0);

        LogManager.logPlayEvent(MddApplication.getApp(), pageName, "video_play_error",
                logValue, LogFormatter.emptyLogRecord(), null);
    }

    /**
     * It returns before queueing anything when the event is disabled, when the URL is null or not
     * http/https, or when the network is disconnected.
     */
    public void logConnectionCheck(MddVideoView mddVideoView, String sourceId, int startPlayType) {
        // 该事件被关闭时不做检测
        if (LogManager.isEventDisabled("http_vod_connection_check")) return;
        String videoPlayUrl = mddVideoView.getVideoPlayUrl();
        if (videoPlayUrl == null) {
            return;
        }
        if (!videoPlayUrl.startsWith("http:") && !videoPlayUrl.startsWith("https:")) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected(MddApplication.getApp())) { // 无网不处理
            return;
        }
        // The tag is keyed by URL, so the asynchronous result can carry back the url, cdnType and
        // pcdnType recorded at request time. With no episode, cdnType is -1.
        Map<String, String> tagMap = new HashMap<>();
        tagMap.put("url", videoPlayUrl);
        if (mddVideoView.getVideoEpisode() != null) {
            tagMap.put("cdnType", String.valueOf(mddVideoView.getVideoEpisode().getCdnType()));
        } else {
            tagMap.put("cdnType", String.valueOf(-1));
        }
        tagMap.put("pcdnType", String.valueOf(mddVideoView.getUsePcdnType()));
        // 存入tag，使其返回时可以对应原url
        MileTorManager.getInstance().putTag(videoPlayUrl, tagMap);

        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", MddVideoPlayer.buildUserAgent("Mdd/", videoPlayUrl));
        headers.put("Referer", "mdd");
        MileTorManager.getInstance().enqueueRequest(videoPlayUrl, headers, new MileTorManager.ResultCallback() {
            @Override
            public void onResult(ChainResult result) {
                if (result == null) {
                    return;
                }
                List<ChainRecord> chainRecords = result.getChainRecords();
                StringBuilder stringBuilder = new StringBuilder();
                ChainTimings chainTimings = null;
                // A missing or empty record list still yields a ChainTimings, built on an empty
                // list, so the duration getters below can be called.
                if (chainRecords != null && !chainRecords.isEmpty()) {
                    chainTimings = new ChainTimings(result.getChainRecords());
                } else {
                    chainTimings = new ChainTimings(new ArrayList<>());
                }

                // 如果都没走到请求，则把所有事件上报
                if (chainTimings.isRequestFailed() && chainRecords != null) {
                    for (ChainRecord chainRecord : chainRecords) {
                        stringBuilder.append(chainRecord.getType()).append("=").append(chainRecord.getTimeMillis()).append("_");
                    }
                }

                // 检查hosts是否命中
                List<InetAddress> hostOverride = MileTorManager.getInstance().matchHostOverride(result.getUrl());
                // Logs the first address of a matching host override, or "-1" when none matches.
                String hostValueString = "-1";
                if (hostOverride != null && !hostOverride.isEmpty()) {
                    hostValueString = hostOverride.get(0).getHostAddress();
                }
                // 每一段的耗时总和
                long dnsTime = chainTimings.getDnsDuration();
                long connectTime = chainTimings.getConnectDuration();
                long secureConnectTime = chainTimings.getSecureConnectDuration();
                // The request and response times each sum their header and body phases.
                long requestTime = chainTimings.getRequestBodyDuration() + chainTimings.getRequestHeadersDuration();
                long resposneTime = chainTimings.getResponseBodyDuration() + chainTimings.getResponseHeadersDuration();

                String videoUrl = "-1";
                String cdnType = "-1";
                String pcdnType = "-1";
                // The tag values replace the "-1" defaults only when the result carries a Map tag.
                if(result.getTag() != null && result.getTag() instanceof Map){
                    Map<String, String> tag = (Map<String, String>) result.getTag();
                    videoUrl = tag.get("url");
                    cdnType = tag.get("cdnType");
                    pcdnType = tag.get("pcdnType");
                }
                // 1 for the view's self player and 2 otherwise, the same coding logLoading uses.
                int playerVersion = 2;
                if (mddVideoView.isSelfPlayer()) {
                    playerVersion = 1;
                }
                // Seventeen fields. The call start is formatted as HH:mm:ss.SSS, and the content
                // type, length, bytes read and error message are packed into one underscore-joined
                // field.
                String logValue = LogFormatter.joinObjects17(sourceId, startPlayType, videoUrl, cdnType, pcdnType, chainTimings.getCallDuration(), DateUtils2.format(chainTimings.getCallStart(), new SimpleDateFormat("HH:mm:ss.SSS")),
                        dnsTime, connectTime, secureConnectTime,
                        requestTime, resposneTime, hostValueString, result.getCode(),
                        String.format("%s_%s_%s_%s", result.getContentType(), result.getContentLength(), result.getTotalBytesRead(), result.getErrorMsg()),
                        stringBuilder.toString(), playerVersion);

                // Logged under the page name of the VideoLogger that queued the check.
                LogManager.logEvent(MddApplication.getApp(), getPageName(VideoLogger.this), "http_vod_connection_check",
                        logValue, LogFormatter.emptyLogRecord());
            }
        });
    }

    /**
     * Logs a pcdn URL conversion result with the process's open file-descriptor count and limit.
     * sourceId fills the first field and isFallbackSuccess is written as 1 or 0.
     */
    public void logPcdnUrlConversion(String sourceId, int startPlayType, int pcdnType, int pcdnErrorCode, boolean isFallbackSuccess) {
        // 客户端打开文件描述符的数量
        int fdCount = AppInfoModel.getFdCountFromJava();
        // 客户端最大描述符限制的数量
        int fdLimitCount = AppInfoModel.getFdLimitFromJava();
        String videoPlayUrl = sourceId;
        String logValue = LogFormatter.joinObjects7(videoPlayUrl, startPlayType, pcdnErrorCode, pcdnType, isFallbackSuccess ? 1 : 0, fdCount, fdLimitCount);
        LogManager.logPlayEvent(MddApplication.getApp(), pageName, "video_pcdn_url_conver",
                logValue, LogFormatter.emptyLogRecord(), null);
    }

    /**
     * Five fields: the caller's parameter, episode uuid, fixed 0 and -1, and the episode number.
     * It is logged under page "-1", not this instance's page name.
     */
    public void logVodAction(String logParam, VideoEpisode episode) {
        String logValue = LogFormatter.joinObjects5(logParam, episode.getUuid(), 0, -1, episode.getNum());
        LogManager.logPlayEvent(MddApplication.getApp(), "-1", "vod_saction",
                logValue, LogFormatter.emptyLogRecord(), null);
    }

    /**
     * Builds the default start-play data from the episode's type, try-watch flag, vod uuid,
     * episode uuid and number, with start type 0. It then logs a "play" event with a fresh value
     * and detail from LogFormatter.
     */
    public void logVodStart(Context context, VideoEpisode videoEpisode) {
        LogVodStartPlayData startPlayData = LogVodStartPlayData.createDef(context).setVideoType(videoEpisode.getVideoType())
                .setVodView(videoEpisode.getIsTryWatch())
                .setCurrentMediaId(videoEpisode.getVodUuid())
                .setVodSactionUuid(videoEpisode.getUuid())
                .setStartPlayType(0)
                .setVodNum(videoEpisode.getNum());
        LogValueJsonData valueJsonData = LogFormatter.createLogValue(context);
        LogManager.logPlayData(pageName, "play", startPlayData, valueJsonData, LogFormatter.createLogDetail(context));
    }

    /**
     * After this, the next logLoading reports all accumulated watch time, because lastTimestamp is
     * 0.
     */
    public void reset() {
        lastTimestamp = 0;
    }
}
