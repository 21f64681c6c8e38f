/*
 * Turns the play-detail screen's player, episode and page state into analytics records. Each
 * report method reads state from the bound BaseVideoPlayActivity or its MddVideoView and
 * VodDetailData. It then sends either a text event of joined player/tab/other columns through
 * LogManager.logEvent* or a structured label/value/detail record through LogManager.record*; some
 * methods also send a SensorsTracker event. State is shared across calls: reportedKeys suppresses
 * repeat exposures, the last* uuid fields suppress repeat per-episode reports, and several
 * position/time baselines let later reports send only the time played since the previous one. Call
 * order matters: recordPlayStateDelayed must capture a baseline before reportSpeedPlay can report.
 * reportVodPlayOver runs its follow-up reports, then the callback, and only then clears the
 * player's play statistics.
 */
package com.veldato.maiduidui.log;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Size;

import app.account.VodPayPresenter;
import app.analytics.ActionCodes;
import app.analytics.ContextProvider;
import com.veldato.maiduidui.log.LogManager;
import app.callback2.VideoLogCallback;
import app.common.EpisodeDownloadUtil;
import app.navigation.MddRouter;
import app.pay.UnionPayStarter;
import ad.shortvideo.pendant.TrackedAdInfo;
import ad.shortvideo.pendant.VodStatusResponse;
import app.playback.AdTimer;
import app.playback.DurationHelper;
import app.playback.PlayTimeTracker;
import app.playback.PlaybackStats;
import app.playback.VideoTimer;
import app.analytics2.SafeJsonObject;
import app.analytics2.SensorsTracker;
import app.util5.ClickThrottle;
import app.util5.CodecSupport;
import app.util5.JsonUtils2;
import app.util5.LegacySpUtil;
import app.util5.NumberUtils2;
import app.util5.IoExecutor;

import com.veldato.maiduidui.activity.BaseVideoPlayActivity;
import com.veldato.maiduidui.adapter.VideoPlayLikeAdAdapter;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.core.sdks.baseDlna.MddDlnaManager;
import com.veldato.maiduidui.entry.VodDetailData;
import com.veldato.maiduidui.http.model.EpisodeAdBaseModel;
import com.veldato.maiduidui.http.model.FreeTimeDownConfigModel;
import com.veldato.maiduidui.http.model.VideoEpisodeSubjectModel;
import com.veldato.maiduidui.http.model.VideoPlayLikeAdModel;
import com.veldato.maiduidui.http.model.VideoRelevantModel;
import com.veldato.maiduidui.http.model.VideoStarModel;
import com.veldato.maiduidui.http.model.VodRecommendHotTipsModel;
import com.veldato.maiduidui.http.model.VodReviewsTabModel;
import com.veldato.maiduidui.http.model.VodTicketGoodModel;
import com.veldato.maiduidui.http.model.VodWebTabAdModel;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.LikeParam;
import com.veldato.maiduidui.http.params.LikeVodParam;
import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabModel;
import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabResourceModel;
import com.veldato.maiduidui.libs.repository.model.PostInteractiveContentModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.SubscribeModule;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogBannerData;
import com.veldato.maiduidui.log.model.dot.app.LogVodPlayData;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.log.model.dot.app.LogVodStartPlayData;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.VideoPlayDetailInfo;
import com.veldato.maiduidui.player.AbstractMediaPlayer;
import com.veldato.maiduidui.player.MddBitrateItem;
import com.veldato.maiduidui.player.MddVodPlayerImpl;
import com.veldato.maiduidui.player.bean.VodStartPerformanceBean;
import com.veldato.maiduidui.player.util.VodEventAnalysisHelper;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.util.log.LoadEndNetSpeedUtil;
import com.veldato.maiduidui.videoplayer.MddVideoPlayer;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;
import com.veldato.maiduidui.videoplayer.bean.VideoInfo;
import com.veldato.maiduidui.videoplayer.bean.VodPatchModel;
import com.veldato.maiduidui.videoplayer.listener.IEpisodeListInnerAdViewHost;
import com.veldato.maiduidui.videoplayer.utils.MddVodFreeTimeAnalysisManager;
import com.veldato.maiduidui.view.vod.EpisodeListAdView;
import com.veldato.maiduidui.viewcontroller.VideoPlayController;
import com.veldato.maiduidui.viewcontroller.VideoTsAdController;
import com.veldato.maiduidui.viewcontroller.VodProxyCacheController;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.danmaku.ijk.media.player.bean.FFmpegDnsBean;
import tv.danmaku.ijk.media.player.bean.M3U8HttpEndBean;

/**
 * Each instance is bound to the activity given to its constructor. getContext is overridden so the
 * inherited ContextProvider hands out that activity typed as BaseVideoPlayActivity, and the
 * LogFormatter builders below receive it through either activity or getContext().
 */
public class VideoPlayActivityLog extends ContextProvider {

    /**
     * This is the screen whose view, vod data and controllers every instance method reads. Most
     * report methods return early when it is null.
     */
    public BaseVideoPlayActivity activity;

    /**
     * A static, process-wide flag, so reportH265Support probes the codecs at most once per
     * process. It is set before the blacklist check, so a blacklisted run still uses up that one
     * chance.
     */
    public static boolean h265Reported;

    /**
     * Stores the screen. No report is sent here; the listener field and the baselines start at
     * their declared defaults.
     */
    public VideoPlayActivityLog(BaseVideoPlayActivity activity) {
        this.activity = activity;
    }

    //厂商广告
    public static void reportThirdPartAdEntranceClick(VodDetailData vodData, int isSupportVip, long tryDuration, long freeDuration, int adResultId) {

        // A missing vod drops the event, because every label param below is read from it.
        if (vodData == null) {
            return;
        }
        // All three numbers must be positive. If either duration or the result id is zero or
        // below, nothing is recorded, so a partly filled ad result never produces an entrance
        // click.
        if (freeDuration <= 0 || tryDuration <= 0 || adResultId <= 0) {
            return;
        }
        // The label is created for seven params and filled in a fixed order: vod uuid, current
        // episode number, current episode uuid, VIP support flag, ad result id, try duration and
        // free duration.
        LogLabelJsonData jsonData = LogFormatter.createLogLabel(MddApplication.getApp(), 7);
        jsonData.setCutLogLen(false);
        jsonData.putParam0("PARAM_0", vodData.getVodUuid());
        jsonData.putParam1("PARAM_1", vodData.getCurrentEpisodeNum());
        jsonData.putParam2("PARAM_2", vodData.getCurrentEpisodeUuid());
        jsonData.putParam3("PARAM_3", isSupportVip);
        jsonData.putParam4("PARAM_4", adResultId);
        jsonData.putParam5("PARAM_5", tryDuration);
        jsonData.putParam6("PARAM_6", freeDuration);
        LogDetailJsonData detailInfo = LogFormatter.createLogDetail(MddApplication.getApp());
        // Sent as a typed record under the detail page category. The value part comes from the
        // application context, not from the activity.
        LogManager.recordTyped2("drama_detail_page", "thirdpart_ad_entrance_click", jsonData, LogFormatter.createLogValue(MddApplication.getApp()), detailInfo);
    }

    /**
     * This is the show counterpart of the click report above. It applies the same guards and fills
     * the same seven label params in the same order, changing only the event name, so the two
     * records can be matched field for field.
     */
    public static void reportThirdPartAdEntranceShow(VodDetailData vodData, int isSupportVip, long tryDuration, long freeDuration, int adResultId) {
        if (vodData == null) {
            return;
        }
        if (freeDuration <= 0 || tryDuration <= 0 || adResultId <= 0) {
            return;
        }
        LogLabelJsonData jsonData = LogFormatter.createLogLabel(MddApplication.getApp(), 7);
        jsonData.setCutLogLen(false);
        jsonData.putParam0("PARAM_0", vodData.getVodUuid());
        jsonData.putParam1("PARAM_1", vodData.getCurrentEpisodeNum());
        jsonData.putParam2("PARAM_2", vodData.getCurrentEpisodeUuid());
        jsonData.putParam3("PARAM_3", isSupportVip);
        jsonData.putParam4("PARAM_4", adResultId);
        jsonData.putParam5("PARAM_5", tryDuration);
        jsonData.putParam6("PARAM_6", freeDuration);
        LogDetailJsonData detailInfo = LogFormatter.createLogDetail(MddApplication.getApp());
        LogManager.recordTyped2("drama_detail_page", "thirdpart_ad_entrance_show", jsonData, LogFormatter.createLogValue(MddApplication.getApp()), detailInfo);
    }


    //区间判定节点保存
    public List<String> reportedKeys = new ArrayList<>();

    /**
     * Set by reportPipAutoClose once a positive PiP watch time has been reported. While it is
     * true, reportPipSuspend returns at once. Nothing in this class sets it back to false.
     */
    public boolean pipAutoCloseReported = false;

    /**
     * Uuid of the episode whose head-skip prompt was last reported by reportVodSkip. An equal uuid
     * suppresses a repeat show event. resetPlayState clears it.
     */
    public String lastSkipHeadUuid = null;

    /**
     * Same as lastSkipHeadUuid, but for the tail-skip prompt (type 1 in reportVodSkip).
     */
    public String lastSkipTailUuid = null;

    /**
     * Speed captured by recordPlayState. reportSpeedPlay only reports while this is above 1.0, so
     * at the default of 1.0 no speed-play record is sent.
     */
    public float playSpeedRate = 1.0f;
    /**
     * Player position captured by recordPlayState, used as the start position of a speed-play
     * segment. A value of -1 means no baseline yet, and reportSpeedPlay returns when it is below
     * 0.
     */
    public long lastPlayPosition = -1;
    /**
     * Kind of speed change passed to recordPlayState, reported as PARAM_5 of speed_vod_play. It
     * stays -1 until a baseline is captured.
     */
    public int speedChangeType = -1;
    /**
     * Total play time at the last speed-play baseline. recordPlayState updates it only when the
     * speed is above 1, and reportSpeedPlay advances it after each report. A negative value blocks
     * reporting.
     */
    public long lastTotalPlayTime = -1;


    /**
     * Narrows the inherited context type, so calls such as getContext().getVodUuid() in the
     * listener need no cast.
     */
    @Override
    public BaseVideoPlayActivity getContext() {
        return activity;
    }


    /**
     * One callback object, returned by getPlayerEventListener, that the player can invoke on
     * button shows and clicks. Each callback reads the current vod from getContext() and logs one
     * text event with an empty tab record.
     */
    public VideoLogCallback playerEventListener = new VideoLogCallback() {

        @Override
        public void onVipBuyClick() {
            // The view may be missing here; tryWatchTime then stays -1 and the event is still
            // sent.
            MddVideoView player = getContext().getVideoView();
            long tryWatchTime = -1;
            if (player != null)
                tryWatchTime = player.getTryWatchTime();
            // Five columns: vod uuid, vod type, current episode number, a literal 1 and the
            // try-watch time.
            String playerParams = LogFormatter.joinObjects5(getContext().getVodUuid(), getContext().getVodType(),
                    getContext().getCurrentEpisodeNum(), 1, tryWatchTime);
            LogManager.logEvent(MddApplication.getApp(), "drama_detail_page", "vip_buy_btn_click", playerParams, LogFormatter.emptyLogRecord());
        }

        @Override
        public void onVodBuyShow() {
            String playerParams = LogFormatter.joinObjects2(getContext().getVodUuid(), getContext().getCurrentEpisodeNum());
            LogManager.logEvent(MddApplication.getApp(), "drama_detail_page", "vod_buy_btn_show", playerParams, LogFormatter.emptyLogRecord());
        }

        @Override
        public void onVodBuyClick() {
            String playerParams = LogFormatter.joinObjects2(getContext().getVodUuid(), getContext().getCurrentEpisodeNum());
            LogManager.logEvent(MddApplication.getApp(), "drama_detail_page", "vod_buy_btn_click", playerParams, LogFormatter.emptyLogRecord());
        }

        @Override
        public void onVipBuyShow() {
            // The show event takes its try time from the episode's getTryTimes, while the click
            // event above reads it from the view. Both fall back to -1 when the source is missing.
            VideoEpisode episode = getContext().getVideoEpisode();
            int tryWatchTime = episode != null ? episode.getTryTimes() : -1;
            String playerParams = LogFormatter.joinObjects5(getContext().getVodUuid(), getContext().getVodType(),
                    getContext().getCurrentEpisodeNum(), 1, tryWatchTime);
            LogManager.logEvent(MddApplication.getApp(), "drama_detail_page", "vip_buy_btn_show", playerParams, LogFormatter.emptyLogRecord());
        }

        @Override
        public void onLoginClick() {
            String playerParams = LogFormatter.joinObjects2(getContext().getVodUuid(), getContext().getCurrentEpisodeNum());
            LogManager.logEvent(MddApplication.getApp(), "drama_detail_page", "login_btn_click", playerParams, LogFormatter.emptyLogRecord());
        }

        @Override
        public void onLoginShow() {
            String playerParams = LogFormatter.joinObjects2(getContext().getVodUuid(), getContext().getCurrentEpisodeNum());
            LogManager.logEvent(MddApplication.getApp(), "drama_detail_page", "login_btn_show", playerParams, LogFormatter.emptyLogRecord());
        }

        @Override
        public void onSpeedChange(float speedRate) {
            // With a delay of 0 the speed baseline is captured synchronously, before super runs
            // and before the null checks below. A later reportSpeedPlay therefore measures from
            // this moment.
            recordPlayStateDelayed("longClick", 1, 0);
            super.onSpeedChange(speedRate);
            VideoEpisode episode = getContext().getVideoEpisode();
            VodDetailData vodDetailData = getContext().getVodData();
            if (episode == null || vodDetailData == null) {
                return;
            }
            // Short vods are reported as type 3 in place of their own vod type. The final column 1
            // marks this callback path; reportSpeedClick sends the same event with 0.
            int vodType = isShortVod() ? 3 : vodDetailData.getVodType();
            String playerParams = LogFormatter.joinObjects5(episode.getVodUuid(), episode.getNum(), vodType, speedRate, 1);
            LogManager.logEvent(MddApplication.getApp(), "drama_detail_page", "play_speed_click", playerParams, LogFormatter.emptyLogRecord());
        }
    };

    /**
     * True only when the activity, its vod data and a SHORT_VOD tab type are all present. A
     * missing activity or vod data counts as not short.
     */
    public final boolean isShortVod() {
        return activity != null && activity.getVodData() != null && activity.getVodData().getTabType() == VodDetailData.MultiTabType.SHORT_VOD;
    }

    /**
     * Captures the baseline used by reportSpeedPlay: the change type, the player's current speed
     * and position, and, only above 1x, the total play time. The reason argument is not read.
     */
    private void recordPlayState(int speedChangeType, String reason) {
        BaseVideoPlayActivity activity = this.activity;
        if (activity == null || activity.getVideoView() == null) {
            return;
        }
        MddVideoView player = this.activity.getVideoView();
        this.speedChangeType = speedChangeType;
        this.playSpeedRate = player.getCurrentSpeedRate();
        this.lastPlayPosition = player.getCurrentPosition();
        // At 1x or slower, lastTotalPlayTime keeps its earlier value, and reportSpeedPlay will not
        // report anyway because playSpeedRate is not above 1.
        if (this.playSpeedRate > 1.0) {
            this.lastTotalPlayTime = player.getTotalPlayTime();
        }
    }

    /**
     * Runs the capture now when time is 0 or less; otherwise it posts the capture to the main
     * thread after time milliseconds. The guard here only checks state at posting time, and
     * recordPlayState checks the activity and view again when it actually runs.
     */
    public void recordPlayStateDelayed(final String reason, final int changeType, long time) {
        BaseVideoPlayActivity activity = this.activity;
        if (activity == null || activity.getVideoView() == null) {
            return;
        }
        Runnable task = () -> recordPlayState(changeType, reason);
        if (time <= 0) {
            task.run();
        } else {
            IoExecutor.getInstance().postToMainDelayed(task, time);
        }
    }

    //在线学习模型——预加载数据上报
    public static void reportVodPreLoadModel(BaseVideoPlayActivity activity, String sectionUuid, String sectionName, float rateDefault, MddVodFreeTimeAnalysisManager.PreDownConfigData freeTimeConfigParams, MddVodFreeTimeAnalysisManager.FreeTimeWatchLogData currentFreeTimeInfo) {
        // Every input the label needs must be present; otherwise nothing is recorded.
        if (activity == null || activity.getVodData() == null || freeTimeConfigParams == null || currentFreeTimeInfo == null) {
            return;
        }
        VodDetailData vodData = activity.getVodData();
        VideoEpisode episode = vodData.getCurrentEpisode();
        MddVideoView videoView = activity.getVideoView();
        // The record is only built when both a current episode and a view exist. A missing
        // VideoInfo also drops it, because the max-bitrate choice reads from it.
        if (episode != null && videoView != null) {
            VideoInfo videoInfo = videoView.getVideoInfo();
            if (videoInfo == null) {
                return;
            }
            // The user-selected bitrate type, or -1 when the user has selected none.
            int curBitrateType = -1;
            MddBitrateModel curBitrate = videoView.getUserSelectBitrateModel();
            if (curBitrate != null) {
                curBitrateType = curBitrate.getType();
            }
            int bitrate;
            MddBitrateModel defaultBitrate;
            // When the free-time config has isBitrateTwo set and the video has a max bitrate
            // model, the reported preload bitrate is that max type; otherwise it repeats the
            // selected type. For example, selected 2 with max 4 under that flag gives PARAM_5=2
            // and PARAM_6=4.
            if (freeTimeConfigParams.isBitrateTwo() && (defaultBitrate = videoInfo.getMaxBitrateModel()) != null) {
                bitrate = defaultBitrate.getType();
            } else {
                bitrate = curBitrateType;
            }
            // Formats the model rate with at most four fraction digits and no trailing zeros; for
            // example 0.123456 becomes "0.1235" and 0.5 becomes "0.5".
            NumberFormat format = new DecimalFormat("#.####");
            // The flag is 1 only when the rate is strictly above the config threshold. With
            // threshold 0.6, a rate of 0.6 gives 0 and 0.61 gives 1.
            int isUseDefaultRate = rateDefault > freeTimeConfigParams.getModelThreshold() ? 1 : 0;
            LogLabelJsonData logLabelJsonData = LogFormatter.createLogLabel(activity, 11)
                    .putParam0("PARAM_0", sectionUuid)
                    .putParam1("PARAM_1", vodData.getCurrentEpisodeNum())
                    .putParam2("PARAM_2", vodData.getCurrentEpisodeUuid())
                    .putParam3("PARAM_3", episode.getNum())
                    .putParam4("PARAM_4", episode.getUuid())
                    .putParam5("PARAM_5", curBitrateType)
                    .putParam6("PARAM_6", bitrate)
                    .putParam7("PARAM_7", currentFreeTimeInfo.getWatchTime())
                    .putParam8("PARAM_8", isUseDefaultRate)
                    .putParam9("PARAM_9", format.format(rateDefault))
                    .putParam10("PARAM_10", freeTimeConfigParams.getModelThreshold());
            LogDetailJsonData logDetailJsonData = LogFormatter.createLogDetail(activity);
            LogValueJsonData logValueJsonData = LogFormatter.createLogValue(activity);
            // The detail part is extended with the free-time manager's snapshot of the current
            // playback, on top of the standard detail fields.
            logDetailJsonData.append(MddVodFreeTimeAnalysisManager.Companion.currentPlaybackInfo());
            LogManager.recordTyped7("drama_detail_page",
                    "vod_pre_load_model",
                    logLabelJsonData, logValueJsonData, logDetailJsonData);
        }
    }

    /**
     * Builds the label, value and detail without a context and files the record under category
     * "-1", so it can be sent before any play screen exists.
     */
    public static void reportPreLoadData(boolean verge, FreeTimeDownConfigModel config, boolean firstThirdLimit) {
        LogDetailJsonData logDetailJsonData = LogFormatter.newLogDetail();
        LogValueJsonData logValueJsonData = LogFormatter.newLogValue();
        // isVerge is -1 whenever firstThirdLimit is set, whatever verge says; otherwise it is 1 or
        // 0 from verge.
        int isVerge = firstThirdLimit ? -1 : (verge ? 1 : 0);
        // hasPreConfig is 1 only when a config exists, the limit is off, and the config carries a
        // non-empty free duration. Any one of these failing gives 0.
        int hasPreConfig = config != null
                && !firstThirdLimit
                && !TextUtils.isEmpty(config.getFreeDuration()) ? 1 : 0;
        LogLabelJsonData logLabelJsonData = LogFormatter.newLogLabel(2)
                .putParam0("PARAM_0", isVerge)
                .putParam1("PARAM_1", hasPreConfig);

        // The whole config object is serialized into the detail, so the record keeps every config
        // field, not only the two flags above.
        String configJson = JsonUtils2.toJson4(config);
        logDetailJsonData.append(configJson);
        LogManager.recordTyped7("-1",
                "vod_pre_load_data",
                logLabelJsonData, logValueJsonData, logDetailJsonData);
    }

    /**
     * A direct mapping of the eight arguments into PARAM_0 to PARAM_7 in argument order, with no
     * checks or defaults. Callers must pass values already in the form they should be logged.
     */
    public static void reportPreLoadFinish(String videoUUid, int freeTimeIdx, String freeTimeName, int preLoadSuccess, int downloadTime, int preLoadPlayTime, int downloadCount, int downloadedEpisodeCount) {
        LogLabelJsonData logLabelJsonData = LogFormatter.createLogLabel(MddApplication.getApp(), 8)
                .putParam0("PARAM_0", videoUUid)
                .putParam1("PARAM_1", freeTimeIdx)
                .putParam2("PARAM_2", freeTimeName)
                .putParam3("PARAM_3", preLoadSuccess)
                .putParam4("PARAM_4", downloadTime)
                .putParam5("PARAM_5", preLoadPlayTime)
                .putParam6("PARAM_6", downloadCount)
                .putParam7("PARAM_7", downloadedEpisodeCount);
        LogDetailJsonData logDetailJsonData = LogFormatter.createLogDetail(MddApplication.getApp());
        LogManager.recordTyped7("drama_detail_page",
                "vod_pre_load_finish",
                logLabelJsonData, LogFormatter.createLogValue(MddApplication.getApp()), logDetailJsonData);
    }

    /**
     * Columns are: url, pcdn type, backup flag, due, P2P-disabled flag, open file descriptor count
     * and descriptor limit. reportPcdnUrlConvert sends the same event with due before pcdn type,
     * so the two are not interchangeable.
     */
    public static void reportPcdnUrlConvertStatic(String realPlayUrl, int usePcdnType, int due, int useBackup,
                                                  boolean disableP2P) {
        // The process's current descriptor count and limit are sampled at report time, so each
        // event carries the load at the moment of the URL conversion.
        int curProcessFdCount = AppInfoModel.getFdCountFromJava();
        int fdLimit = AppInfoModel.getFdLimitFromJava();
        String playerParams = LogFormatter.joinObjects7(realPlayUrl, usePcdnType, useBackup, due, disableP2P ? 1 : 0, curProcessFdCount, fdLimit);
        LogManager.logEventType7(MddApplication.getApp(), "drama_detail_page", "video_pcdn_url_conver", playerParams, LogFormatter.emptyLogRecord(), null);
    }

    /**
     * All eight arguments are passed through as columns of a text event, with no checks.
     */
    public static void reportFreeTimeCache(String vodUuid, int vodNum, String episodeUuid, int bitrateType,
                                           int cacheSize, int cdnType, int pcdnType, int typeCode) {
        String playerParams = LogFormatter.joinObjects8(vodUuid, vodNum, episodeUuid, bitrateType, cacheSize, cdnType, pcdnType, typeCode);
        LogManager.logEvent(MddApplication.getApp(), "drama_detail_page", "free_time_cache", playerParams, LogFormatter.emptyLogRecord());
    }

    /**
     * Probes HEVC decoding at two resolutions and logs whether HDR10 is supported, which HEVC
     * decoders can handle each size at 30 fps, and their names.
     */
    public static void reportH265Support(final Activity activity) {
        if (h265Reported) {
            return;
        }
        // The flag is set before anything can fail or return, so even a blacklisted or failing
        // probe is never retried in this process.
        h265Reported = true;
        if (LogManager.isActionBlacklisted("media_codec_h265")) {
            return;
        }

        // HDR10 support is queried with the activity, while the sizes and MIME type come from the
        // shared CodecSupport.support object.
        boolean hdr10Support = CodecSupport.isHdr10Supported(activity);
        CodecSupport.Support support = CodecSupport.support;

        Size QHDSize = support.getQhdSize();
        Size UHDSize = support.getUhdSize();

        boolean hasQHDDecode = false;
        StringBuilder qhdDecodeBuilder = new StringBuilder();
        // Collects decoder names able to handle the QHD size at 30 frames per second. Names are
        // joined with "_" and blank names skipped, so ["a", "", "b"] becomes "a_b". A null or
        // empty list gives "-1" and a 0 flag.
        List<String> qhdDecodeType = CodecSupport.findCodecNames(
                support.getHevcMime(),
                QHDSize.getWidth(), QHDSize.getHeight(), 30);
        if (qhdDecodeType != null && !qhdDecodeType.isEmpty()) {
            hasQHDDecode = true;
            for (String codecName : qhdDecodeType) {
                if (TextUtils.isEmpty(codecName)) {
                    continue;
                }
                // The separator goes in before every name except the first non-blank one, so there
                // is no leading or trailing "_".
                if (qhdDecodeBuilder.length() > 0) {
                    qhdDecodeBuilder.append("_");
                }
                qhdDecodeBuilder.append(codecName);
            }
        } else {
            qhdDecodeBuilder.append("-1");
        }

        // Starts true and is cleared only when no decoder list comes back. As with QHD, a list
        // holding only blank names leaves the flag at 1 with an empty name string.
        boolean hasUHDDecode = true;
        StringBuilder uhdDecodeBuilder = new StringBuilder();
        List<String> uhdDecodeType = CodecSupport.findCodecNames(
                CodecSupport.getHevcMime(),
                UHDSize.getWidth(), UHDSize.getHeight(), 30);
        if (uhdDecodeType != null && !uhdDecodeType.isEmpty()) {
            for (String codecName : uhdDecodeType) {
                if (TextUtils.isEmpty(codecName)) {
                    continue;
                }
                if (uhdDecodeBuilder.length() > 0) {
                    uhdDecodeBuilder.append("_");
                }
                uhdDecodeBuilder.append(codecName);
            }
        } else {
            uhdDecodeBuilder.append("-1");
            hasUHDDecode = false;
        }

        // Five params: HDR10 flag, QHD flag, QHD names, UHD flag and UHD names. The builders are
        // passed as-is for the name params.
        LogLabelJsonData logLabelJsonData = LogFormatter.createLogLabel(MddApplication.getApp(), 5);
        logLabelJsonData.setCutLogLen(false);
        logLabelJsonData.putParam0("PARAM_0", hdr10Support ? 1 : 0)
                .putParam1("PARAM_1", hasQHDDecode ? 1 : 0)
                .putParam2("PARAM_2", qhdDecodeBuilder)
                .putParam3("PARAM_3", hasUHDDecode ? 1 : 0)
                .putParam4("PARAM_4", uhdDecodeBuilder);
        LogDetailJsonData logDetailJsonData = LogFormatter.createLogDetail(MddApplication.getApp());
        LogManager.recordTyped7("-1",
                "media_codec_h265",
                logLabelJsonData, LogFormatter.createLogValue(MddApplication.getApp()), logDetailJsonData);
    }

    /**
     * Unwraps view to media player to concrete player. The result is null when any link is missing
     * or when the underlying player is not an MddVodPlayerImpl, which makes
     * reportPlayerStartPerformance skip.
     */
    public final MddVodPlayerImpl getVodPlayer(MddVideoView player) {
        if (player == null) {
            return null;
        }
        if (player.getMediaPlayer() != null
                && player.getMediaPlayer().getPlayer() != null) {
            AbstractMediaPlayer p = player.getMediaPlayer().getPlayer();
            if (p instanceof MddVodPlayerImpl) {
                return (MddVodPlayerImpl) p;
            }
        }
        return null;
    }

    /**
     * Reports exposures for the visible rows first to last, inclusive. Each item can match several
     * of the type checks below. A continue inside any branch also skips the later branches and the
     * listener for that item.
     */
    public void reportItemsShow(List<VideoPlayDetailInfo> dataList, int first, int last, String pageUuid, ItemShowListener itemShowListener) {
        for (int i = 0; i <= last - first; i++) {
            // Stops the whole loop, not just one item, at the first out-of-range index. With first
            // = -1, nothing is reported even if later rows are valid.
            if (first + i < 0 || first + i >= dataList.size()) {
                break;
            }
            VideoPlayDetailInfo info = dataList.get(first + i);
            if (info != null) {
                int viewType = info.getItemType();
                // View type 6 carries a related vod. It is reported both as a text vod_show event
                // and as a structured exposure, once per related vod uuid.
                if (viewType == 6) {
                    VideoRelevantModel model = info.getVideoRelevantModel();
                    if (model == null) {
                        continue;
                    }
                    // reportedKeys holds raw uuids from several modules (related vods, stars,
                    // posts, themes, binge-watch and theme vod lists). A uuid already reported by
                    // one module is also skipped by the others.
                    String vodUuid = model.getRelaVodUuid();
                    // 同一个item可能在多处出现，避免重复上报
                    if (reportedKeys.contains(vodUuid)) {
                        continue;
                    }
                    reportedKeys.add(vodUuid);
                    // Player columns: related vod uuid, two -1 slots, the recommendation data
                    // source, the page uuid and four -1 slots. The tab columns carry the row
                    // position, the status code and the item's metadata as the recommendation id.
                    String playerParam = LogFormatter.joinStrings9(
                            vodUuid, "-1", "-1",
                            model.getRcmdDataSource(), pageUuid, "-1", "-1", "-1", "-1");
                    String tabParam = LogFormatter.joinStrings7Padded("-1",
                            "-1", String.valueOf(info.getItemPosition()),
                            "-1", "-1", ActionCodes.CODE_STATUS_20, model.getMetaData());
                    LogManager.logEvent(
                            activity,
                            "drama_detail_page",
                            "vod_show",
                            playerParam,
                            tabParam);
                    // The structured exposure uses the same source and page uuid as context source
                    // and carrier. The row position goes into seq, and the metadata goes into the
                    // recommendation id.
                    LogVodShowClickLabelData labelData = LogVodShowClickLabelData.createDef(activity, pageUuid);
                    labelData.setContextSourceId(model.getRcmdDataSource()).setContextCarrierId(pageUuid);
                    LogManager.recordBaseLog("drama_detail_page",
                            "exposure", labelData,
                            LogFormatter.createLogValue(activity).setSeq(Integer.valueOf(info.getItemPosition())).setStyle(ActionCodes.CODE_STATUS_20).setRcmdId(model.getMetaData()),
                            LogFormatter.createLogDetail(activity));
                }
                // Reset to "-1" for each row. Only the type 10 branch replaces it, with the first
                // vod's recommendation id.
                String rcmdId = "-1";
                // View type 4 lists stars. Each star uuid is reported once through actor_show.
                // There is no continue on a duplicate star, so the listener still fires for the
                // row.
                if (viewType == 4) {
                    List<VideoStarModel> stars = info.getVideoStars();
                    // A null star list skips the rest of this row, including the post check and
                    // the listener.
                    if (stars == null) {
                        continue;
                    }
                    for (int j = 0; j < stars.size(); j++) {
                        VideoStarModel star = stars.get(j);
                        if (star != null) {
                            String uuid = star.getStarUuid();
                            if (!reportedKeys.contains(uuid)) {
                                reportedKeys.add(uuid);
                                LogManager.logEventWithValue(activity, "drama_detail_page",
                                        "actor_show",
                                        uuid, "-1");
                            }
                        }
                    }
                }
                // Post rows are reported once per post uuid through topic_show. The other-param
                // JSON always marks is_wonderful as 1.
                if (ItemTypeUtils.isPostType(viewType)) {
                    PostModel model = info.getPostModel();
                    if (model == null) {
                        continue;
                    }
                    String uuid = model.getUuid();
                    if (reportedKeys.contains(uuid)) {
                        continue;
                    }
                    reportedKeys.add(uuid);
                    String playerParam = LogFormatter.joinStringsSafe3(
                            model.getUuid(), model.getContentFlag(), model.getSourceType()
                    );
                    String otherParam = LogFormatter.newLogJsonBuilder().putInt("is_wonderful", 1).toString();
                    String tabParam = LogFormatter.joinStrings7Padded("-1",
                            "-1", String.valueOf(info.getItemPosition()),
                            "1", "-1", ActionCodes.CODE_UNKNOWN, "-1");
                    LogManager.logEventExtended(
                            activity,
                            "drama_detail_page",
                            "topic_show",
                            playerParam,
                            tabParam,
                            otherParam);
                }
                // View type 10 is a theme row, reported once per theme uuid. Missing ad or
                // resource ids are sent as "-1", and the recommendation id comes from the theme's
                // first vod when that id is non-empty.
                if (viewType == 10) {
                    VideoEpisodeSubjectModel model = info.getVideoEpisodeSubjectModel();
                    VideoEpisodeSubjectModel.VodThemeVoBean vodThemeVoBean = model.getVodThemeVo();
                    if (vodThemeVoBean == null || reportedKeys.contains(vodThemeVoBean.getUuid())) {
                        continue;
                    }
                    reportedKeys.add(vodThemeVoBean.getUuid());
                    String adId = model.getAdId();
                    if (TextUtils.isEmpty(adId)) {
                        adId = "-1";
                    }
                    String adResourceId = model.getResourceId();
                    if (TextUtils.isEmpty(adResourceId)) {
                        adResourceId = "-1";
                    }
                    // Only the first vod in the theme list supplies the recommendation id. An
                    // empty list or an empty id leaves it at "-1".
                    String firstRcmdId = null;
                    List<VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean> vodList
                            = vodThemeVoBean.getVodList();
                    if (vodList != null && !vodList.isEmpty()) {
                        firstRcmdId = vodList.get(0).getRcmdId();
                    }
                    if (!TextUtils.isEmpty(firstRcmdId)) {
                        rcmdId = firstRcmdId;
                    }
                    // 主题UUID, 广告id, 实验角标id
                    String playerParams = LogFormatter.joinObjects3(vodThemeVoBean.getUuid(), adId, model.getExperimentalGroupUuid());
                    String tabParams = LogFormatter.joinStrings10(
                            "-1",
                            "-1",
                            String.valueOf(info.getItemPosition()),
                            "-1",
                            "-1",
                            "-1",
                            rcmdId,
                            "-1",
                            "-1",
                            adResourceId
                    );
                    // experimental_group_name is added only when it is non-empty, so the other
                    // param can be an empty JSON object.
                    LogFormatter.LogJsonBuilder otherParamJsonObject = LogFormatter.newLogJsonBuilder();
                    if (!TextUtils.isEmpty(model.getExperimentalGroupName())) {
                        otherParamJsonObject.putText("experimental_group_name", model.getExperimentalGroupName());
                    }
                    String otherParams = otherParamJsonObject.toString();

                    LogManager.logEventExtended(MddApplication.getApp(), "drama_detail_page", "vod_theme_show",
                            playerParams,
                            tabParams, otherParams);

                    // The structured exposure repeats the theme uuid and ad id under named keys,
                    // sets the card behaviour type to "1" and the second action type to 4, and
                    // reuses the row position, the recommendation id and the resource id.
                    LogLabelJsonData labelData = LogFormatter.createLogLabel(getContext(), 2).putParam0("pthi_uuid", vodThemeVoBean.getUuid()).putParam1("advert_id", adId).setSecondActionTypeToV2(4).setCardBhvTypeToV2("1");
                    LogValueJsonData value = LogFormatter.createLogValue(getContext()).setSeq(String.valueOf(info.getItemPosition())).setRcmdId(rcmdId).setPositionId(adResourceId);
                    LogDetailJsonData detail = LogFormatter.createLogDetail(getContext());
                    LogManager.recordBaseLog("drama_detail_page", "exposure", labelData, value, detail);
                }
                // View type 900 is the reviews tab row. The two fixed tabs are reported at
                // positions 1 and 2 every time the row is visible, and each later tab from
                // position 3 upward. Repeats are suppressed inside reportReviewsTabShow by its own
                // keys.
                if (viewType == 900) {
                    if (activity == null) {
                        continue;
                    }
                    List<VodReviewsTabModel.VodReviewsTabItem> data = info.getReviewsTabList();

                    // Fixed tabs pass a negative uuid and no model. reportReviewsTabShow then keys
                    // them by that uuid and an invalid type.
                    reportReviewsTabShow("-3", "最热", 1, null,
                            activity.getVodData());
                    reportReviewsTabShow("-2", "最新", 2, null,
                            activity.getVodData());
                    if (data != null && !data.isEmpty()) {
                        // 自定义tab从第3位开始
                        int playerIndex = 3;
                        for (VodReviewsTabModel.VodReviewsTabItem model : data) {
                            reportReviewsTabShow(null, null, playerIndex, model,
                                    activity.getVodData());
                            playerIndex++;
                        }
                    }
                }

                // Called for each non-null row that got this far, after the row's own reports, so
                // the listener can add further reports and keys for row types this method does not
                // handle.
                if (itemShowListener != null) {
                    itemShowListener.onItemShow(viewType, reportedKeys, info);
                }
            }
        }
    }


    /**
     * Hook for item types handled outside this class. It receives the live reportedKeys list, so
     * keys added by the listener also suppress repeats here.
     */
    public interface ItemShowListener {
        void onItemShow(int itemType, List<String> reportedKeys, VideoPlayDetailInfo videoPlayDetailInfo);
    }

    /**
     * Returns a new JSON builder holding the source vod uuid and, when the tab id matches one of
     * the vod's multi-episode tabs, that tab's name. Without an activity or vod data, the builder
     * is empty.
     */
    public final LogFormatter.LogJsonBuilder buildTabParam(long tabId) {
        LogFormatter.LogJsonBuilder otherParamJsonObject = LogFormatter.newLogJsonBuilder();
        if (activity != null && activity.getVodData() != null) {
            otherParamJsonObject.putText("source_page_vod_uuid", activity.getVodData().getVodUuid());
            MultiEpisodeTabModel tabModel = activity.getVodData().findMultiEpisodeTab(tabId);
            if (tabModel != null) {
                otherParamJsonObject.putText("vod_saction_tab_name", tabModel.getTabName());
            }
        }
        return otherParamJsonObject;
    }

    /**
     * Short vods are never reported. For other vods, the VIP flag falls back to 0 when the current
     * episode uuid matches no episode.
     */
    public void reportFullScreenReturn(VodDetailData vodDetailData, long playDurationDuration) {
        if (vodDetailData == null) {
            return;
        }
        if (vodDetailData.getTabType() == VodDetailData.MultiTabType.SHORT_VOD) {
            return;
        }


        VideoEpisode episode = vodDetailData.findEpisodeByUuid(vodDetailData.getCurrentEpisodeUuid());
        int isVipVodNum = episode != null ? episode.getIsVipSaction() : 0;
        SensorsTracker.trackWithProperties("drama_full_screen_return_to_sc",
                new SafeJsonObject()
                        .put("vod_uuid", vodDetailData.getVodUuid())
                        .put("vod_name", vodDetailData.getVodName())
                        .put("vod_num", vodDetailData.getCurrentEpisodeNum())
                        .put("is_vip_vod_num", isVipVodNum)
                        .put("play_duration", playDurationDuration)
        );
    }

    /**
     * Builds the tab params, then puts a non-empty caller-supplied name under the same tab-name
     * key. An empty or null name keeps whatever the lookup found.
     */
    public final LogFormatter.LogJsonBuilder buildTabParamNamed(long tabId, String name) {
        LogFormatter.LogJsonBuilder json = buildTabParam(tabId);
        if (!TextUtils.isEmpty(name)) {
            json.putText("vod_saction_tab_name", name);
        }
        return json;
    }

    /**
     * Returns null when the player, the vod data or the player's episode is missing. Otherwise it
     * returns JSON with try-watch, local-cache and VIP-section flags read from the player's
     * episode and video info.
     */
    public String buildVodStatusParam(MddVideoView player, VodDetailData vodDetailData) {
        if (player == null || vodDetailData == null) {
            return null;
        }
        if (player.getVideoEpisode() == null) {
            return null;
        }
        int isTryWatch = player.getVideoEpisode().getIsTryWatch();
        int isVipSaction = player.getVideoEpisode().getIsVipSaction();
        int isCache = player.getVideoInfo() != null && player.getVideoInfo().isPlayLocalVideo() ? 1 : 0;
        LogFormatter.LogJsonBuilder logJsonBuilder = LogFormatter.newLogJsonBuilder();
        logJsonBuilder.putInt("vod_view", isTryWatch).putInt("vod_cache", isCache).putInt("vod_vip", isVipSaction);
        return logJsonBuilder.toString();
    }

    // 多系列合集时拼接合集tab属性，否则拼接播放状态
    public final String buildPlayerParamOrTab(boolean showMultiTab) {
        // With multi-tab display, returns the tab JSON for the vod's current multi tab id, or null
        // without vod data. Otherwise returns the serialized player status.
        if (showMultiTab) {
            if (activity != null && activity.getVodData() != null) {
                return buildTabParam(activity.getVodData().getMultiTabId()).toString();
            }
            return null;
        }
        return JsonUtils2.toJson4(buildPlayerStatus());
    }

    /**
     * Always returns a status object, never null. Missing pieces leave its fields at their
     * defaults, and short vods get only the episode name.
     */
    public final VodStatusResponse buildPlayerStatus() {
        VodStatusResponse status = new VodStatusResponse();

        if (activity == null) {
            return status;
        }

        MddVideoView mddVideoView = activity.getVideoView();
        VodDetailData vodData = activity.getVodData();
        if (mddVideoView == null || vodData == null) {
            return status;
        }

        VideoEpisode mainModel = mddVideoView.getVideoEpisode();
        if (mainModel != null) {
            // The name is taken from the view's episode and is set before the short-vod return, so
            // short vods still carry it.
            status.vodName = mainModel.getName();
        }

        // For short vods, the try-watch, cache and VIP fields are left at their defaults.
        if (vodData.getTabType() == VodDetailData.MultiTabType.SHORT_VOD) {
            return status;
        }
        // 试看状态
        if (mddVideoView.getTryWatchStatus() == 1 ||
                mddVideoView.getTryWatchStatus() == 2 ||
                mddVideoView.getTryWatchStatus() == 5 ||
                mddVideoView.getTryWatchStatus() == 7 ||
                mddVideoView.getTryWatchStatus() == 8) {
            // Any of the try-watch statuses listed above counts as being in a try-watch state; any
            // other status gives 0.
            status.vodView = 1;
        } else {
            status.vodView = 0;
        }

        // 本剧是否有缓存
        VodPayPresenter buyController = activity.buyVodController;
        // The cache flag is 1 only when the buy controller exists and a download task is found for
        // the current episode uuid; the controller's retry count is passed along to that lookup.
        if (buyController != null && EpisodeDownloadUtil.hasDownloadTask(vodData.getCurrentEpisodeUuid(), buyController.getRetryCount())) {
            status.vodCache = 1;
        } else {
            status.vodCache = 0;
        }

        // The year-VIP icon takes priority and gives 3. Otherwise a VIP section gives 1, and
        // anything else, including a missing episode, gives 0.
        if (mainModel != null && mainModel.hasYearVipIcon()) {
            status.vodVip = 3;
        } else if (mainModel != null && mainModel.getIsVipSaction() == 1) {
            status.vodVip = 1;
        } else {
            status.vodVip = 0;
        }

        return status;
    }

    /**
     * The status form of buildPlayerParamOrTab: the JSON of buildPlayerStatus, never the tab form.
     */
    public final String buildPlayerParam() {
        return buildPlayerParamOrTab(false);
    }

    /**
     * Only LikeParam carries the post uuid and previous like state. Any other param type, or null,
     * is ignored.
     */
    public void reportTopicLike(int success, BaseParam param) {
        LikeParam likeParam = null;
        if (param instanceof LikeParam) {
            likeParam = (LikeParam) param;
        }
        if (likeParam == null) {
            return;
        }
        String playerParams = LogFormatter.joinObjects2(likeParam.getPostUuid(), success);
        String tabParams = LogFormatter.joinStrings7Padded("-1",
                "-1", likeParam.getLogValueSeq(),
                "1", "-1", ActionCodes.CODE_UNKNOWN, "-1");
        // 是否为已点赞
        if (likeParam.getOriginLikeStatus() == 1) {
            LogManager.logEvent(
                    activity,
                    "drama_detail_page",
                    "c_topic_like",
                    playerParams,
                    tabParams);
        } else {
            LogManager.logEvent(
                    activity,
                    "drama_detail_page",
                    "topic_like",
                    playerParams,
                    tabParams);
        }
    }

    /**
     * Needs a current episode. The TV status is 1 when a DLNA device is known, and a type of 1
     * forces it to 1 as well. For example, type 1 with no device sends status 1 and type 1.
     */
    public void reportTvPopupClick(int type) {
        if (activity == null || activity.getVodData() == null) {
            return;
        }
        VideoEpisode episode = activity.getVodData().getCurrentEpisode();
        if (episode == null) {
            return;
        }
        int tvStatus = MddDlnaManager.getInstance().hasDLNADevice() ? 1 : 0;
        if (type == 1) {
            tvStatus = type;
        }
        String playerParams = LogFormatter.joinObjects4(episode.getVodUuid(), episode.getNum(), tvStatus, type);
        LogManager.logEvent(activity, "drama_detail_page", "tv_popup_click", playerParams, LogFormatter.emptyLogRecord());
    }

    /**
     * Only LikeVodParam is handled. An already-liked vod (status 1) logs only c_vod_like, while
     * any other state logs vod_like plus a structured like record carrying the success value as
     * text.
     */
    public void reportVodLike(int like, RemoteParam param) {
        LikeVodParam p = null;
        if (param instanceof LikeVodParam) {
            p = (LikeVodParam) param;
        }
        if (p == null) {
            return;
        }
        String playerParams = LogFormatter.joinObjects2(p.getVodUuid(), like);
        //是否为已点赞
        if (p.getOriginLikeStatus() == 1) {
            LogManager.logEvent(
                    activity,
                    "drama_detail_page",
                    "c_vod_like",
                    playerParams,
                    LogFormatter.emptyLogRecord());
        } else {
            LogManager.logEvent(
                    activity,
                    "drama_detail_page",
                    "vod_like",
                    playerParams,
                    LogFormatter.emptyLogRecord());
            LogManager.recordBaseLog("drama_detail_page",
                    "like", LogFormatter.createLogLabel(getContext(), 2).putParam0("current_media_id", p.getVodUuid()).putParam1("is_success", String.valueOf(like)), LogFormatter.createLogValue(getContext()), LogFormatter.createLogDetail(getContext()));
        }
    }

    /**
     * Same DLNA-based status as reportTvPopupClick, without the type override. The show event has
     * three columns.
     */
    public void reportTvPopupShow() {
        if (activity == null || activity.getVodData() == null) {
            return;
        }
        VideoEpisode episode = activity.getVodData().getCurrentEpisode();
        if (episode == null) {
            return;
        }
        int tvStatus = MddDlnaManager.getInstance().hasDLNADevice() ? 1 : 0;
        String playerParams = LogFormatter.joinObjects3(episode.getVodUuid(), episode.getNum(), tvStatus);
        LogManager.logEvent(activity, "drama_detail_page", "tv_popup_show", playerParams, LogFormatter.emptyLogRecord());
    }

    /**
     * Needs the media player and the view's episode. The exit event and extras are not read.
     */
    public void reportPlayOverEvent(MddVideoView player, int exitEvent, Bundle extras) {
        if (player == null || player.getMediaPlayer() == null || player.getVideoEpisode() == null) {
            return;
        }
        MddVideoPlayer streamPlayer = player.getMediaPlayer();
        VideoEpisode episode = player.getVideoEpisode();
        // The PTS is read once and used both as PARAM_3 and for the jump check, so the two values
        // agree.
        float pts = streamPlayer.getVodCurrentPts();
        LogLabelJsonData labelJsonData = LogFormatter.createLogLabel(MddApplication.getApp(), 7);
        labelJsonData.putParam0("PARAM_0", episode.getVodUuid())//VOD_UUID
                .putParam1("PARAM_1", episode.getNum())//VOD_NUM
                .putParam2("PARAM_2", player.getDuration())//集总时长
                .putParam3("PARAM_3", pts)//PTS
                .putParam4("PARAM_4", player.getCurrentPosition())//进度条位置
                .putParam5("PARAM_5", -1)//预留
                .putParam6("PARAM_6", !streamPlayer.isPtsJumped(pts) ? 1 : 0);

        LogDetailJsonData detailJsonData = LogFormatter.createLogDetail(MddApplication.getApp());
        LogManager.recordTyped7("drama_detail_page",
                "vod_play_over_event",
                labelJsonData, LogFormatter.createLogValue(MddApplication.getApp()), detailJsonData);

    }

    public void reportTvWifiClick() {
        if (activity == null) {
            return;
        }
        VideoEpisode episode = activity.getVideoEpisode();
        if (episode == null) {
            return;
        }
        // The two columns are built by plain concatenation of the vod uuid and the episode number,
        // not through LogFormatter.
        LogManager.logEvent(
                activity, "drama_detail_page", "tv_wifi_click",
                episode.getVodUuid() + "," + episode.getNum(), LogFormatter.emptyLogRecord());
    }

    /**
     * Columns: url, due, pcdn type, backup flag, P2P-disabled flag, descriptor count and limit.
     * Unlike the static variant, the text event is sent with the activity as context.
     */
    public void reportPcdnUrlConvert(String sourcePlayUrl, int due, int useBackup, int usePcdnType, boolean disableP2P) {
        int curProcessFdCount = AppInfoModel.getFdCountFromJava();
        int fdLimit = AppInfoModel.getFdLimitFromJava();
        String playerParams = LogFormatter.joinObjects7(sourcePlayUrl, due, usePcdnType, useBackup, disableP2P ? 1 : 0, curProcessFdCount, fdLimit);
        LogManager.logEventType7(activity, "drama_detail_page", "video_pcdn_url_conver", playerParams, LogFormatter.emptyLogRecord(), null);

    }

    /**
     * The free-time flag becomes 1 or 0; every other argument is passed through as a column.
     */
    public void logBufferEvent(String terminal, int cdnType, int positionSec, int durationDiff, boolean freeTimeEnabled, int disableUpdate) {
        String playerParams = LogFormatter.joinObjects6(terminal, cdnType, positionSec, durationDiff, freeTimeEnabled ? 1 : 0, disableUpdate);
        LogManager.logEvent(activity, "drama_detail_page", "video_buffer", playerParams, LogFormatter.emptyLogRecord());
    }

    /**
     * Logs the banner click as a text event and a structured click. In between, it resets the
     * common log, and if that returns a bean it starts the bean tagged with this page as parent
     * category. routeLogInfo must not be null, because it is read at once.
     */
    public void reportBannerClick(String recPosition, String headerUuid, RouteLogInfo routeLogInfo, String showType, String isUniqueId, String experimentalGroupUuid, String experimentalGroupName) {
        String playerParams = LogFormatter.joinObjects8(
                headerUuid, 5, routeLogInfo.getRouteId(), routeLogInfo.getLogValue(), "1", isUniqueId, experimentalGroupUuid, 1
        );
        String tabParams = LogFormatter.joinStrings10("-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", recPosition);
        LogFormatter.LogJsonBuilder otherParamJsonObject = LogFormatter.newLogJsonBuilder();
        otherParamJsonObject.putText("show_type", showType);
        if (!TextUtils.isEmpty(experimentalGroupName)) {
            otherParamJsonObject.putText("experimental_group_name", experimentalGroupName);
        }
        LogManager.logEventExtended(MddApplication.getApp(), "drama_detail_page", "banner_click",
                playerParams,
                tabParams, otherParamJsonObject.toString());

        // The parent-log bean begins before the structured click record is built.
        MddParentLogCommonBean copyParentLogCommonBean = LogManager.Companion.resetCommonLog(activity, true);
        if (copyParentLogCommonBean != null) {
            copyParentLogCommonBean.setParentCategory("drama_detail_page").begin();
        }
        LogBannerData logBannerData = LogBannerData.createDef(activity, routeLogInfo)
                .setBannerId(headerUuid).setBannerType("5").setIsFirstShow(Integer.valueOf(1))
                .setIsUniqueId(isUniqueId).setExperimentalGroupId(experimentalGroupUuid)
                .setExperimentalGroupName(experimentalGroupName).setResourcePosition(1);
        // The click record's detail carries the same other-param JSON (show type and optional
        // group name) that went into the text event.
        LogManager.recordBaseLog("drama_detail_page", "click", logBannerData, LogFormatter.createLogValue(activity).setPositionId(recPosition), LogFormatter.createLogDetail(activity).append(otherParamJsonObject));
    }

    /**
     * Exposure twin of reportBannerClick. It logs banner_show and a structured exposure with the
     * same fields, but leaves the common log untouched and keeps the detail at its defaults.
     */
    public void reportBannerShow(String recPosition, String headerUuid, RouteLogInfo routeLogInfo, String showType, String isUniqueId, String experimentalGroupUuid, String experimentalGroupName) {
        String playerParams = LogFormatter.joinObjects8(
                headerUuid, 5, routeLogInfo.getRouteId(), routeLogInfo.getLogValue(), "1", isUniqueId, experimentalGroupUuid, 1
        );
        String tabParams = LogFormatter.joinStrings10("-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", recPosition);
        LogFormatter.LogJsonBuilder otherParamJsonObject = LogFormatter.newLogJsonBuilder();
        otherParamJsonObject.putText("show_type", showType);
        if (!TextUtils.isEmpty(experimentalGroupName)) {
            otherParamJsonObject.putText("experimental_group_name", experimentalGroupName);
        }
        LogManager.logEventExtended(MddApplication.getApp(), "drama_detail_page", "banner_show",
                playerParams,
                tabParams, otherParamJsonObject.toString());
        LogBannerData logBannerData = LogBannerData.createDef(activity, routeLogInfo)
                .setBannerId(headerUuid).setBannerType("5").setIsFirstShow(Integer.valueOf(1))
                .setIsUniqueId(isUniqueId).setExperimentalGroupId(experimentalGroupUuid)
                .setExperimentalGroupName(experimentalGroupName).setResourcePosition(1);
        LogManager.recordBaseLog("drama_detail_page", "exposure", logBannerData, LogFormatter.createLogValue(activity).setPositionId(recPosition), LogFormatter.createLogDetail(activity));
    }

    /**
     * The last two player columns are fixed at -1. The play url is sent as the other param of the
     * extended event, and a null url is passed on as is.
     */
    public void reportVipBuyClick(String vodUuid, int vodNum, int payEntity, int goodsCategory, long tryWatchTime, String playUrl) {
        String playerParams = LogFormatter.joinObjects7(
                vodUuid,
                vodNum,
                payEntity,
                goodsCategory,
                tryWatchTime,
                "-1",
                "-1"
        );
        LogManager.logEventExtended(activity, "drama_detail_page", "vip_buy_btn_click",
                playerParams,
                LogFormatter.emptyLogRecord(), playUrl);
    }

    /**
     * Same event without a play url; null is passed as the other param.
     */
    public void reportVipBuyClick(String vodUuid, int vodNum, int payEntity, int goodsCategory, long tryWatchTime) {
        reportVipBuyClick(vodUuid, vodNum, payEntity, goodsCategory, tryWatchTime, null);
    }

    /**
     * Records a click on the entry to another section. isAuto is 1 when shopPagePlay is set, and
     * the target episode's name goes into the detail title.
     */
    public void reportLastSactionEnterClick(boolean shopPagePlay, VodDetailData vodDetailData, String thisSactionUuid
            , VideoEpisode road) {
        if (vodDetailData == null || road == null) {
            return;
        }
        // The route info is built from the section uuid alone, so the target type and id columns
        // come from that uuid.
        RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(thisSactionUuid, null, null);
        LogLabelJsonData jsonData = LogFormatter.createLogLabel(activity, 6)
                .putParam0("vod_uuid", vodDetailData.getVodUuid())
                .putParam1("vod_num", vodDetailData.getCurrentEpisodeNum())
                .putParam2("target_type", routeLogInfo.getRouteId())
                .putParam3("target_id", routeLogInfo.getLogValue())
                .putParam4("isAuto", shopPagePlay ? 1 : 0)
                .putParam5("vod_saction_uuid", vodDetailData.getCurrentEpisodeUuid());
        LogValueJsonData valueJsonData = LogFormatter.createLogValue(activity);
        LogDetailJsonData detailInfo = LogFormatter.createLogDetail(activity);
        detailInfo.putDataV1("title", road.getName());
        LogManager.recordTyped2("drama_detail_page", "last_saction_enter_click", jsonData, valueJsonData, detailInfo);

    }

    /**
     * Reported once per vod: the key holds the vod uuid, and nothing in this class clears
     * reportedKeys, so later shows for the same vod are dropped.
     */
    public void reportLastSactionEnterShow(VodDetailData vodDetailData, String thisSactionUuid
            , VideoEpisode road) {
        if (vodDetailData == null || road == null) {
            return;
        }
        String showKey = String.format("last_saction_enter_show_%s", vodDetailData.getVodUuid());
        if (reportedKeys.contains(showKey)) {
            return;
        }
        reportedKeys.add(showKey);

        RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(thisSactionUuid, null, null);
        LogLabelJsonData jsonData = LogFormatter.createLogLabel(activity, 5)
                .putParam0("vod_uuid", vodDetailData.getVodUuid())
                .putParam1("vod_num", vodDetailData.getCurrentEpisodeNum())
                .putParam2("target_type", routeLogInfo.getRouteId())
                .putParam3("target_id", routeLogInfo.getLogValue())
                .putParam4("vod_saction_uuid", vodDetailData.getCurrentEpisodeUuid());
        LogValueJsonData valueJsonData = LogFormatter.createLogValue(activity);
        LogDetailJsonData detailInfo = LogFormatter.createLogDetail(activity);
        detailInfo.putDataV1("title", road.getName());
        LogManager.recordTyped2("drama_detail_page", "last_saction_enter_show", jsonData, valueJsonData, detailInfo);
    }

    /**
     * Same columns as reportVipBuyClick, with the play url again as the other param.
     */
    public void reportVipBuyShow(String vodUuid, int vodNum, int payEntity, int goodsCategory, long tryWatchTime, String playUrl) {

        String playerParams = LogFormatter.joinObjects7(
                vodUuid,
                vodNum,
                payEntity,
                goodsCategory,
                tryWatchTime,
                "-1",
                "-1"
        );
        LogManager.logEventExtended(activity, "drama_detail_page", "vip_buy_btn_show",
                playerParams,
                LogFormatter.emptyLogRecord(), playUrl);
    }

    /**
     * Same event without a play url; null is passed as the other param.
     */
    public void reportVipBuyShow(String vodUuid, int vodNum, int payEntity, int goodsCategory, long tryWatchTime) {
        reportVipBuyShow(vodUuid, vodNum, payEntity, goodsCategory, tryWatchTime, null);
    }

    /**
     * Built by plain concatenation with fixed 1 and 2 columns. Entity 5, category 3 and url "u" on
     * vod "v" give "v,1,5,2,3,u". A null url appears as "null".
     */
    public void reportVipBuyTipsCancel(String vodUuid, int payEntity, int goodsCategory, String playUrl) {
        String playerParams = vodUuid + ",1," + payEntity
                + ",2," + goodsCategory + "," + playUrl;
        LogManager.logEvent(activity, "drama_detail_page", "vip_buy_tips_cancel",
                playerParams,
                LogFormatter.emptyLogRecord());
    }

    public void reportVodClick(String videoUuid, String num, String rcmdId, String playUrl) {

        // A boxed -1 used for the unused player columns, so joinObjects9 receives objects.
        Integer invalid = -1;
        // Player columns: vod uuid, two invalid slots, source 1008, the play url and four invalid
        // slots. The tab columns carry the position text and the recommendation id.
        String playerParams = LogFormatter.joinObjects9(
                videoUuid,
                invalid, invalid,
                1008, playUrl, invalid, invalid, invalid, invalid
        );
        String tabParams = LogFormatter.joinStrings7Padded("-1",
                "-1", num,
                "-1", "-1", "-1", rcmdId);
        LogManager.logEvent(
                MddApplication.getApp(),
                "drama_detail_page",
                "vod_click",
                playerParams,
                tabParams);
        LogManager.recordBaseLog("drama_detail_page",
                "click", LogVodShowClickLabelData.createDef(activity, videoUuid)
                        .setContextSourceId(String.valueOf(1008))
                        .setContextCarrierId(playUrl),
                LogFormatter.createLogValue(activity).setSeq(num).setRcmdId(rcmdId), LogFormatter.createLogDetail(activity));

        // After the click records, the common log is reset and a copied parent bean is started.
        // Its parent seq is the position parsed as an int, or -1 when the text is not a number.
        MddParentLogCommonBean copyParentLogCommonBean = LogManager.Companion.resetCommonLog(activity, true);
        if (copyParentLogCommonBean != null) {
            copyParentLogCommonBean.setParentCategory("drama_detail_page").setParentSeq(NumberUtils2.parseIntOrDefault(num, -1)).begin();
        }
    }

    /**
     * Clicks on a binge-watch item are logged as vod clicks using the item's uuid, position and
     * recommendation id. watch must not be null.
     */
    public void reportBingeWatchClick(VideoPlayLikeAdModel.BingeWatch watch, String playUrl) {
        reportVodClick(watch.getUuid(), watch.getSeq(), watch.getRcmdId(), playUrl);
    }

    public void reportVipPayClick(String url, int fromEnterId, int payEntity, int goodsCategory, String activityUuid, long tryWatchTime, int planId) {
        // 1 only when the pay entity is 5 and union pay is available on this device; any other
        // entity gives 0 without checking availability.
        int isRedirectUnionAd = payEntity == 5 && UnionPayStarter.isUnionPayAvailable(activity) ? 1 : 0;
        String playerParams = LogFormatter.joinObjects8(
                tryWatchTime,
                url,
                1,
                fromEnterId,
                payEntity,
                goodsCategory,
                activityUuid, isRedirectUnionAd);
        String tabParams = LogFormatter.emptyLogRecord();
        // plan_id is the only key in the other-param JSON.
        Map<String, Integer> otherMap = new HashMap<>();
        otherMap.put("plan_id", planId);
        LogManager.logEventExtended(activity, "drama_detail_page", "vip_pay_btn_click", playerParams, tabParams, JsonUtils2.toJson4(otherMap));

    }

    /**
     * Reports exposures for items from start to end, inclusive. Each binge-watch vod uuid is
     * reported once, and items without binge-watch data are skipped. Both bounds must be
     * non-negative with end not below start.
     */
    public void reportBingeWatchShow(List<VideoPlayLikeAdAdapter.Item2> dataList, int bingeWatchPosStart, int bingeWatchPosEnd, String playUrl) {
        if (dataList == null || dataList.isEmpty() || bingeWatchPosStart < 0 || bingeWatchPosEnd < 0) {
            return;
        }
        if (bingeWatchPosEnd < bingeWatchPosStart) {
            return;
        }
        for (int i = bingeWatchPosStart; i <= bingeWatchPosEnd; i++) {
            VideoPlayLikeAdAdapter.Item2 item = dataList.get(i);
            if (item.getBingeWatch() != null) {
                VideoPlayLikeAdModel.BingeWatch model = item.getBingeWatch();
                String vodUuid = model.getUuid();
                if (!reportedKeys.contains(vodUuid)) {
                    reportedKeys.add(vodUuid);
                    String num = model.getSeq();
                    String rcmdId = model.getRcmdId();
                    String playerParams = LogFormatter.joinObjects9(
                            vodUuid,
                            -1, -1,
                            1008, playUrl, -1, -1, -1, -1
                    );
                    String tabParams = LogFormatter.joinStrings7Padded("-1",
                            "-1", num,
                            "-1", "-1", "-1", rcmdId);
                    LogManager.logEvent(
                            MddApplication.getApp(),
                            "drama_detail_page",
                            "vod_show",
                            playerParams,
                            tabParams);
                    LogVodShowClickLabelData labelData = LogVodShowClickLabelData.createDef(activity, vodUuid);
                    labelData.setContextSourceId(String.valueOf(1008)).setContextCarrierId(playUrl);
                    // The item's position text is parsed to an int for seq, while the text event
                    // carries the original text in its tab columns.
                    LogManager.recordBaseLog("drama_detail_page",
                            "exposure", labelData,
                            LogFormatter.createLogValue(activity).setSeq(Integer.valueOf(NumberUtils2.parseIntSafe(num))).setStyle(ActionCodes.CODE_STATUS_20).setRcmdId(rcmdId),
                            LogFormatter.createLogDetail(activity));
                }
            }
        }
    }

    /**
     * Logs a completed purchase as a 19-column text event with plan_id in the other param, then as
     * a Sensors event. Nothing is logged without the goods model.
     */
    public void reportPayFinish(String url, int fromEnterId, VodTicketGoodModel ticketGoodModel, int payType, int amount, long balance, int couponNum, String orderId) {

        if (ticketGoodModel == null) {
            return;
        }

        // Columns 13 to 18 are fixed literals ("0", "0", "-1", "0", "-1", "1"), and the order id
        // comes last, passed through even when empty.
        String playerParams = LogFormatter.joinObjects19(
                ticketGoodModel.getGoodsUuid(),
                ticketGoodModel.getActivityUuid(),
                ticketGoodModel.getScribingPrice(),
                ticketGoodModel.getSalePrice(),
                balance,
                url,
                1,
                fromEnterId,
                payType,
                amount,
                ticketGoodModel.getPositionStrategyUuid(),
                ticketGoodModel.getStrategyUuid(),
                "0", "0", "-1", "0", "-1",
                "1",
                orderId
        );
        Map<String, Integer> otherMap = new HashMap<>();
        otherMap.put("plan_id", AppInfoModel.getVipBuyTipsAbDefConfig());
        // The tab params carry only the goods seq, converted to text.
        String tabParams = LogFormatter.logWithField2("" + ticketGoodModel.getSeq());
        LogManager.logEventExtended(activity, "drama_detail_page", "pay_finish", playerParams, tabParams, JsonUtils2.toJson4(otherMap));

        String activityName = ticketGoodModel.getActivityName();
        // A missing activity name is sent to Sensors as an empty string. The order id there falls
        // back to "-1" when empty, unlike the text event above.
        if (TextUtils.isEmpty(activityName)) {
            activityName = "";
        }

        SensorsTracker.trackWithProperties("pay_finish_to_sc",
                new SafeJsonObject()
                        .put("good_uuid", ticketGoodModel.getGoodsUuid())
                        .put("activity_uuid", ticketGoodModel.getActivityUuid())
                        .put("activity_goods_uuid", ticketGoodModel.getActivityGoodsUuid())
                        .put("VIP_price", ticketGoodModel.getScribingPrice())
                        .put("pay_amount", ticketGoodModel.calculateTotalPrice())
                        .put("content_uuid", url)
                        .put("vod_num", fromEnterId)
                        .put("pay_type", payType)
                        .put("good_category", amount)
                        .put("position_strategy_id", ticketGoodModel.getPositionStrategyUuid())
                        .put("goods_strategy_id", ticketGoodModel.getStrategyUuid())
                        .put("seq", ticketGoodModel.getSeq())
                        .put("is_auto_renew", 0)
                        .put("order_additional_type", 0)
                        .put("good_name", ticketGoodModel.getGoodsName())
                        .put("activity_name", activityName)
                        .put("order_id", TextUtils.isEmpty(orderId) ? "-1" : orderId)
        );

    }

    /**
     * Only asks the player to write its HTTP DNS log for the current episode number with the fixed
     * arguments 0 and -999; nothing is logged here directly.
     */
    public void resetEpisodeRange(MddVideoView player, VodDetailData vodDetailData) {
        if (player == null || vodDetailData == null) {
            return;
        }
        VideoEpisode videoEpisode = player.getVideoEpisode();
        if (videoEpisode == null) {
            return;
        }
        player.reportHttpDnsLog(videoEpisode.getNum(), 0, -999);
    }

    /**
     * jsonType appears both as the fifth player column and as the structured isFirstShow value. A
     * null data source type becomes resource position 0 in the structured record but is passed as
     * is in the text event.
     */
    public void reportTrackedBannerShow(TrackedAdInfo adInfo, String jsonType) {
        RouteLogInfo serviceRouteLogInfo = MddRouter.buildLogInfo(adInfo.getMddUrl(), "-1", "-1");
        String playerParams = LogFormatter.joinObjects8(
                adInfo.getUuid(), "5", serviceRouteLogInfo.getRouteId(), serviceRouteLogInfo.getLogValue(),
                jsonType, adInfo.getRequestLogId(), adInfo.getExperimentalGroupUuid(), adInfo.getDataSourceType());
        // The tab columns carry the item position in slot 3, a fixed "1" in slot 4 and the ad
        // resource id in slot 10.
        String tabParams = LogFormatter.joinStrings10("-1", "-1", String.valueOf(adInfo.getItemPosition()), "1", "-1", "-1",
                "-1", "-1", "-1", adInfo.getAdResourceId());
        LogFormatter.LogJsonBuilder otherParamJsonObject = LogFormatter.newLogJsonBuilder();
        if (!TextUtils.isEmpty(adInfo.getExperimentalGroupName())) {
            otherParamJsonObject.putText("experimental_group_name", adInfo.getExperimentalGroupName());
        }
        LogManager.logEventExtended(activity, "drama_detail_page", "banner_show",
                playerParams,
                tabParams, otherParamJsonObject.toString());
        LogBannerData logBannerData = LogBannerData.createDef(activity, serviceRouteLogInfo)
                .setBannerId(adInfo.getUuid()).setBannerType("5").setIsFirstShow(jsonType)
                .setIsUniqueId(adInfo.getRequestLogId()).setExperimentalGroupId(adInfo.getExperimentalGroupUuid())
                .setExperimentalGroupName(adInfo.getExperimentalGroupName()).setResourcePosition(adInfo.getDataSourceType() == null ? 0 : adInfo.getDataSourceType().intValue());
        LogManager.recordBaseLog("drama_detail_page", "exposure", logBannerData, LogFormatter.createLogValue(activity).setSeq(Integer.valueOf(adInfo.getItemPosition())).setPositionId(adInfo.getAdResourceId()), LogFormatter.createLogDetail(activity));
    }

    public void reportVipBuyTipsShow(String vodUuid, int payEntity, int goodsCategory, String playUrl) {
        // Same concatenated layout as reportVipBuyTipsCancel.
        String playerParams = vodUuid + ",1," + payEntity
                + ",2," + goodsCategory + "," + playUrl;
        LogManager.logEvent(activity, "drama_detail_page", "vip_buy_tips_show",
                playerParams,
                LogFormatter.emptyLogRecord());
    }

    public void reportVipBuyTipsSure(String vodUuid, int payEntity) {
        // Four columns: vod uuid, 1, pay entity and 2.
        String playerParams = vodUuid + ",1," + payEntity + ",2";
        LogManager.logEvent(activity, "drama_detail_page", "vip_buy_tips_sure",
                playerParams,
                LogFormatter.emptyLogRecord());
    }

    public void reportVipContinuePayClick(String vodUuid, int payEntity) {
        // Same four-column layout as reportVipBuyTipsSure, under a different event name.
        String playerParams = vodUuid + ",1," + payEntity + ",2";
        LogManager.logEvent(activity, "drama_detail_page", "vip_continue_pay_btn_click",
                playerParams,
                LogFormatter.emptyLogRecord());
    }

    /**
     * Logs an episode pick in the selection module. The text event carries the current episode
     * number and the episode's VIP flag. The structured click uses the one-based position from
     * indexOfEpisode as seq.
     */
    public void reportVodItemClick(VodDetailData vodDetailData, VideoEpisode episode) {
        if (vodDetailData == null || episode == null) {
            return;
        }
        String vodUuid = vodDetailData.getVodUuid();
        String playerParams = LogFormatter.joinStrings9(
                vodUuid, "-1", "-1", "-1", "-1", String.valueOf(vodDetailData.getCurrentEpisodeNum()), "-1", "-1", "-1");

        LogFormatter.LogJsonBuilder logJsonBuilder = LogFormatter.newLogJsonBuilder()
                .putInt("vod_vip", episode.getIsVipSaction());
        LogManager.logEventExtended(
                activity, "drama_detail_page", "vod_click",
                playerParams,
                LogFormatter.emptyLogRecord(),
                logJsonBuilder.toString());
        // indexOfEpisode is zero-based, so the first episode gets seq 1.
        int seq = vodDetailData.indexOfEpisode(episode) + 1;
        LogValueJsonData value = LogFormatter.createLogValue(activity)
                .setSeq(Integer.valueOf(seq));
        LogDetailJsonData detail = LogFormatter.createLogDetail(activity);

        LogManager.recordBaseLog("drama_detail_page", "click",
                LogVodShowClickLabelData.createDef(activity, vodUuid, null)
                        .setVodNum(vodDetailData.getCurrentEpisodeNum()).setIsSelectionsModule(1),
                value, detail);

    }

    /**
     * Same four-column layout as reportVipBuyTipsSure.
     */
    public void reportVipPayFailTips(String vodUuid, int payEntity) {
        String playerParams = vodUuid + ",1," + payEntity + ",2";
        LogManager.logEvent(activity, "drama_detail_page", "vip_pay_fail_tips",
                playerParams,
                LogFormatter.emptyLogRecord());
    }

    /**
     * Sends VodPlayOneMin_sc at most once per stored preference. Watch time must reach 60 whole
     * seconds, the vod must not be short, and its type must be 0, 1 or 2. For example, 59,999 ms
     * truncates to 59 and returns.
     */
    public void reportFirstWatchOneMin(int vodType, int vodNum, PlaybackStats playTimeTracker) {
        if (playTimeTracker == null) {
            return;
        }
        int duration = (int) (playTimeTracker.getTotalWatchMs() / 1000L);
        if (duration < 60) {
            return;
        }
        if (isShortVod()) {
            return;
        }
        boolean shouldReport = vodType == 0 || vodType == 1 || vodType == 2;
        if (!shouldReport) {
            return;
        }
        // A missing preference counts as not yet sent. Writing false after the event makes every
        // later call skip.
        boolean oneMin = LegacySpUtil.getBooleanOrDefault("FIRST_WATCHING_DRAMA_ONE_MIN", true);
        if (oneMin) {
            SensorsTracker.trackWithProperties("VodPlayOneMin_sc",
                    new SafeJsonObject()
                            .put("vod_type", vodType)
                            .put("num", vodNum)
            );
            LegacySpUtil.putBoolean("FIRST_WATCHING_DRAMA_ONE_MIN", false);

        }
    }

    /**
     * Same four-column layout as reportVipBuyTipsSure.
     */
    public void reportVipPayOverClick(String vodUuid, int payEntity) {
        String playerParams = vodUuid + ",1," + payEntity + ",2";
        LogManager.logEvent(activity, "drama_detail_page", "vip_pay_over_btn_click",
                playerParams,
                LogFormatter.emptyLogRecord());
    }

    /**
     * Hands the speed values to LoadEndNetSpeedUtil and starts its test. Any log this produces is
     * sent from that helper, not here.
     */
    public void reportLoadEndNetSpeed(String lastSpeed, int endType, int bitrate, int bitrateType, boolean backup, int cdnType) {
        LoadEndNetSpeedUtil util = new LoadEndNetSpeedUtil(lastSpeed, endType, bitrate,
                bitrateType, backup, cdnType);
        util.startTest();
    }

    /**
     * Records an abuse-report click with vod uuid, pos id "6", the current episode's one-based
     * position as seq, and the detail title as the recommendation id.
     */
    public void reportVodAbuseClick() {

        VodDetailData detailData = activity.getVodData();

        LogLabelJsonData labelData = LogFormatter.createLogLabel(getContext(), 1).putParam0("vod_uuid", detailData.getVodUuid());
        LogDetailJsonData detail = LogFormatter.createLogDetail(activity);

        int playerIndex = detailData.indexOfEpisode(detailData.getCurrentEpisode()) + 1;

        LogValueJsonData value = LogFormatter.createLogValue(activity).setPosId("6").setSeq(Integer.valueOf(playerIndex)).setRcmdId(detailData.title);
        LogManager.recordTyped2("drama_detail_page", "vod_abuse_click", labelData, value, detail);


    }


    /**
     * Logs a click on a resource inside a multi-episode tab. startSeq is only checked for being
     * negative, and a tabId of 0 is treated as no tab. The structured record's seq comes from the
     * resource's index in that tab plus one.
     */
    public void reportMultiTabClick(int startSeq, long tabId, MultiEpisodeTabResourceModel tab) {
        if (startSeq < 0) {
            return;
        }
        if (activity == null || tab == null || tabId == 0) {
            return;
        }
        VodDetailData vodData = activity.getVodData();
        if (vodData == null) {
            return;
        }
        String vodUuid = tab.getUuid();
        String playerParams = LogFormatter.joinStrings9(vodUuid, "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1");
        String tabParams = LogFormatter.joinStrings7Padded("-1", String.valueOf(tabId), "-1", "-1", "-1", "-1", "-1");
        String otherParams = buildTabParam(tabId).toString();
        LogManager.logEventExtended(activity, "drama_detail_page", "vod_click",
                playerParams,
                tabParams, otherParams);
        int seq = vodData.indexOfMultiTabResource(tabId, tab) + 1;
        // When the tab id matches no tab, the structured tab name is "-1".
        MultiEpisodeTabModel coderTab = vodData.findMultiEpisodeTab(tabId);
        LogValueJsonData value = LogFormatter.createLogValue(activity).setSeq(Integer.valueOf(seq)).setTabId(String.valueOf(tabId));
        LogDetailJsonData detail = LogFormatter.createLogDetail(activity);
        LogManager.recordBaseLog("drama_detail_page", "click",
                LogVodShowClickLabelData.createDef(activity, vodUuid, null)
                        .setSourcePageVodUuid(vodData.getVodUuid()).setVodSactionTabName(coderTab != null ? coderTab.getTabName() : "-1")
                        .setVodNum(-1).setIsSelectionsModule(1),
                value, detail);
    }

    /**
     * Maps the caller's reason type through abuseReasonMap before logging; values without an entry
     * pass through unchanged. For example, reason 3 is sent as 4, and reason 2 as 2.
     */
    public void reportAbuseReasonShow(int reasonType, boolean success) {

        VodDetailData detailData = activity.getVodData();
        Integer abuseReasonType = abuseReasonMap.get(reasonType);
        int mappedReasonType = abuseReasonType != null ? abuseReasonType.intValue() : reasonType;
        LogLabelJsonData labelData = LogFormatter.createLogLabel(getContext(), 3).putParam0("vod_uuid", detailData.getVodUuid())
                .putParam1("reasonType", mappedReasonType).putParam2("isSuccess", success ? 1 : 0);
        LogDetailJsonData detail = LogFormatter.createLogDetail(activity);

        int playerIndex = detailData.indexOfEpisode(detailData.getCurrentEpisode()) + 1;

        LogValueJsonData value = LogFormatter.createLogValue(activity).setPosId("6").setSeq(Integer.valueOf(playerIndex)).setRcmdId(detailData.title);
        LogManager.recordTyped2("drama_detail_page", "vod_abuse_reason", labelData, value, detail);
    }

    // 举报原因类型映射
    public HashMap<Integer, Integer> abuseReasonMap = new HashMap<Integer, Integer>() {{
        // 0 and 1 each move up by one, and 3 and 4 swap. Any other reason, including 2, is not in
        // the map and keeps its own value.
        put(0, 1);
        put(1, 2);
        put(3, 4);
        put(4, 3);
    }};


    /**
     * Reports the visible resources of one tab, once per resource uuid. The end index is clamped
     * to the list: start 2 and end 10 on a 5-item list report indexes 2 to 4 as seq 3 to 5.
     * playerOffset is only checked for being non-negative.
     */
    public void reportMultiTabShow(int playerOffset, VodDetailData vodDetailData, long tabId, List<MultiEpisodeTabResourceModel> data, int startSeq, int endSeq) {
        if (vodDetailData == null || data == null || data.isEmpty() || tabId == 0) {
            return;
        }
        if (playerOffset < 0 || startSeq < 0 || endSeq < startSeq) {
            return;
        }
        int lastIndex = Math.min(endSeq, data.size() - 1);
        MultiEpisodeTabModel coderTab = vodDetailData.findMultiEpisodeTab(tabId);
        // Built once for the loop and reused. Its JSON goes into both the text event's other param
        // and the structured detail.
        LogFormatter.LogJsonBuilder otherParams = buildTabParam(tabId);
        for (; startSeq <= lastIndex; startSeq++) {
            MultiEpisodeTabResourceModel item = data.get(startSeq);
            if (item == null || TextUtils.isEmpty(item.getUuid())) {
                continue;
            }
            String showKey = "multi_tab_show_" + item.getUuid();
            if (reportedKeys.contains(showKey)) {
                continue;
            }
            reportedKeys.add(showKey);
            String playerParams = LogFormatter.joinStrings9(item.getUuid(), "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1");
            int seq = startSeq + 1;
            String tabParams = LogFormatter.joinStrings10("-1", String.valueOf(tabId)
                    , String.valueOf(seq), "-1", "-1", "-1", "-1", "-1", "-1", "-1");
            LogManager.logEventExtended(activity, "drama_detail_page", "vod_show",
                    playerParams,
                    tabParams, otherParams.toString());
            LogValueJsonData value = LogFormatter.createLogValue(activity).setSeq(Integer.valueOf(seq)).setTabId(String.valueOf(tabId));
            // This detail starts from a bare detail plus the tab params, not from the
            // activity-based detail used elsewhere.
            LogDetailJsonData detail = LogFormatter.newLogDetail().append(otherParams);
            LogManager.recordBaseLog("drama_detail_page", "exposure",
                    LogVodShowClickLabelData.createDef(activity, item.getUuid(), null)
                            .setSourcePageVodUuid(vodDetailData.getVodUuid())
                            .setVodSactionTabName(coderTab != null ? coderTab.getTabName() : "-1")
                            .setVodNum(-1).setIsSelectionsModule(1),
                    value, detail);

        }
    }

    public void reportCommentTabClick(String reviewsTabName, int playerIndex) {
        // The tab name and its index are the only two columns.
        String playerParams = LogFormatter.joinObjects2(reviewsTabName, playerIndex);
        LogManager.logEvent(
                activity,
                "drama_detail_page",
                "vod_com_tab_click",
                playerParams,
                LogFormatter.emptyLogRecord());
    }

    /**
     * Fullscreen play time, in ms, already covered by the last vod_full_screen_play record. The
     * next record reports only time beyond it.
     */
    public long lastRecordedPosition = 0;
    /**
     * Total watch time, in ms, already covered by the last fullscreen record.
     */
    public long lastRecordedTotal = 0;

    /**
     * Reports fullscreen and total watch time since the previous call, in whole seconds. reset
     * zeroes both baselines afterwards, so the next episode counts from 0; otherwise the current
     * totals become the new baselines.
     */
    public void reportFullScreenPlay(MddVideoView player, VodDetailData vodDetailData,
                                     boolean reset) {
        if (player == null || vodDetailData == null) {
            return;
        }

        PlaybackStats stats = PlaybackStats.fromView(player);
        // The last rate type is only meaningful while a current bitrate model exists; without one,
        // -1 is sent.
        int rateType = player.getLastRateType();
        if (player.getCurrentBitrateModel() == null) {
            rateType = -1;
        }

        // Differences are truncated to whole seconds. For example, fullscreen 95,400 ms against a
        // baseline of 30,000 ms gives 65.
        long cutPositionSec = (stats.getFullScreenMs() - lastRecordedPosition) / 1000L;
        long cutTotalSec = (stats.getTotalWatchMs() - lastRecordedTotal) / 1000L;

        // When neither time has grown, the call returns without moving the baselines, even when
        // reset is true.
        if (cutPositionSec <= 0 && cutTotalSec <= 0) {
            return;
        }
        VideoEpisode videoEpisode;
        // Short vods take the episode from the player, while other vods look it up by the playing
        // episode number. The same choice appears in reportSuspend, reportPipSuspend,
        // reportVodStartPlay, reportCutButton and reportPipVodPlay.
        if (vodDetailData.getTabType() == VodDetailData.MultiTabType.SHORT_VOD) {
            videoEpisode = player.getVideoEpisode();
        } else {
            videoEpisode = vodDetailData.getEpisodeByNum(vodDetailData.getPlayingEpisodeNum());
        }
        if (videoEpisode == null) {
            return;
        }

        LogLabelJsonData labelJsonData = LogFormatter.createLogLabel(activity, 6)
                .putParam0("PARAM_0", videoEpisode.getVodUuid())//VOD_UUID
                .putParam1("PARAM_1", videoEpisode.getNum())//VOD_NUM
                .putParam2("PARAM_2", videoEpisode.getUuid())//VOD_SACTION_UUID
                .putParam3("PARAM_3", cutPositionSec)
                .putParam4("PARAM_4", rateType)//实际码率
                .putParam5("PARAM_5", cutTotalSec);

        LogDetailJsonData detailJsonData = LogFormatter.createLogDetail(activity);

        // The detail is extended with the activity's extra log JSON before sending.
        LogManager.recordTyped2("drama_detail_page", "vod_full_screen_play",
                labelJsonData, LogFormatter.createLogValue(activity), detailJsonData.append(activity.getLogExpendJson()));
        // Baselines move only after a record has been sent, so time seen by a call that returned
        // early is carried into the next one.
        if (reset) {
            this.lastRecordedPosition = 0;
            this.lastRecordedTotal = 0;
        } else {
            this.lastRecordedPosition = stats.getFullScreenMs();
            this.lastRecordedTotal = stats.getTotalWatchMs();
        }
    }

    public void reportTopListEnterClick(String vodUuid, VodRecommendHotTipsModel tipsModel) {
        // Player columns: tip uuid, request log id and experiment group uuid. The tab columns fix
        // seq "1" and end with the resource id.
        String playerParams = LogFormatter.joinObjects3(
                tipsModel.getUuid(), tipsModel.getRequestLogId(), tipsModel.getExperimentalGroupUuid());
        LogFormatter.LogJsonBuilder otherParams = LogFormatter.newLogJsonBuilder();
        if (!TextUtils.isEmpty(tipsModel.getExperimentalGroupName())) {
            otherParams.putText("experimental_group_name", tipsModel.getExperimentalGroupName());
        }
        String otherParam = otherParams.toString();
        String tabParams = LogFormatter.joinStrings10("-1", "-1", "1", "-1", "-1",
                "-1", "-1", "-1", "-1", tipsModel.getResourceId());
        LogManager.logEventExtended(
                MddApplication.getApp(),
                "drama_detail_page",
                "toplist_enter_click",
                playerParams,
                tabParams, otherParam);

        // The route target becomes the target type and id of the structured click, and
        // resolveRouteLog derives the target media id from the current vod and that route.
        RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(tipsModel.getRouteUrl(), "-1", "-1");
        LogLabelJsonData labelJsonData = LogFormatter.createLogLabel(activity, 3)
                .putParam0("advert_id", tipsModel.getUuid())
                .putParam1("is_unique_id", tipsModel.getRequestLogId())
                .putParam2("experimental_group_id", tipsModel.getExperimentalGroupUuid())
                .putData("experimental_group_name", tipsModel.getExperimentalGroupName())
                .setTargetMediaIdToV2(LogFormatter.resolveRouteLog(vodUuid, routeLogInfo))
                .putData("current_media_id", vodUuid)
                .setFirstActionTypeToV2(0)
                .setSecondActionTypeToV2(14)
                .putData("target_type", routeLogInfo.getRouteId())
                .putData("target_id", routeLogInfo.getLogValue());
        LogManager.recordBaseLog("drama_detail_page", "click", labelJsonData, LogFormatter.createLogValue(activity).setPositionId(tipsModel.getResourceId()).setSeq(Integer.valueOf(1)), LogFormatter.createLogDetail(activity));
    }

    /**
     * The last progress second seen by reportHeadTailPlay, used to skip repeated callbacks for the
     * same second. resetPlayState sets it back to -1.
     */
    public int lastHeadTailProgress = -1;
    /**
     * Second of the first in-stream ad insert, captured once per episode from the player; -1 until
     * captured. resetPlayState clears it.
     */
    public int firstAdInsertSec = -1;

    // 片头/片尾播放
    public void reportHeadTailPlay(MddVideoView player, VideoTsAdController tsAdController, int newProgress, int totalDuration) {
        // Only a playing view with an episode can produce head or tail events.
        if (player == null || player.getVideoEpisode() == null || !player.isVideoPlay()) {
            return;
        }
        // Progress callbacks that repeat the last second are ignored before any other work.
        if (lastHeadTailProgress == newProgress) {
            return;
        }
        lastHeadTailProgress = newProgress;
        int type = 0;
        String tag = "";
        VideoEpisode episode = player.getVideoEpisode();

        // The head point defaults to the episode's start time in seconds.
        int startTime = episode.getStartTimes();

        // When in-stream ads can show, the head point becomes the first ad insert second. That
        // second is captured only while still -1 and the player reports a non-negative time.
        if (tsAdController != null && tsAdController.canShowTsAd()) {
            if (firstAdInsertSec == -1 && player.getMddFirstAdTsInsertTime() >= 0) {
                firstAdInsertSec = (int) (player.getMddFirstAdTsInsertTime() / 1000L);
            }
            startTime = firstAdInsertSec;
        }
        // A head point of 0 or less, including an uncaptured ad second of -1, falls back to the
        // episode start time clamped at 0.
        if (startTime <= 0) {
            startTime = Math.max(0, episode.getStartTimes());
        }

        // Without an end time, the tail point is the last second of the video; otherwise it is
        // that many seconds before the end. For example, a duration of 2,700 with end time 120
        // gives 2,580.
        int endTime = episode.getEndTimes() <= 0 ? totalDuration - 1 : totalDuration - episode.getEndTimes();
        // A zero or negative tail point, for example an unknown duration, stops the report.
        if (endTime <= 0) {
            return;
        }
        float speedRate = player.getCurrentSpeedRate();
        int bitrateType = -1;
        MddBitrateModel bitrateModel = player.getUserSelectBitrateModel();
        if (bitrateModel != null) {
            bitrateType = bitrateModel.getType();
        }

        LogLabelJsonData labelData = null;

        // The head matches when progress equals the head point or lands fewer than speedRate
        // seconds after it, because at higher speeds whole seconds can be skipped. At head 90 and
        // 2x, progress 90 and 91 match, but 92 does not. The head is checked before the tail.
        if (newProgress == startTime ||
                (newProgress >= startTime && newProgress - startTime < speedRate)) {
            type = 3;
            tag = "vod_head_play";
            labelData = LogFormatter.createLogLabel(MddApplication.getApp(), 5)
                    .putParam0("PARAM_0", episode.getVodUuid())
                    .putParam1("PARAM_1", episode.getNum())
                    .putParam2("PARAM_2", episode.getUuid())
                    .putParam3("PARAM_3", startTime)
                    .putParam4("PARAM_4", bitrateType);
        } else if (newProgress == endTime ||
                (newProgress >= endTime && newProgress - endTime < speedRate)) {
            type = 4;
            tag = "vod_tail_play";
            // The tail record's PARAM_3 is the configured end time clamped at 0, not the computed
            // tail second.
            labelData = LogFormatter.createLogLabel(MddApplication.getApp(), 5)
                    .putParam0("PARAM_0", episode.getVodUuid())
                    .putParam1("PARAM_1", episode.getNum())
                    .putParam2("PARAM_2", episode.getUuid())
                    .putParam3("PARAM_3", Math.max(episode.getEndTimes(), 0))
                    .putParam4("PARAM_4", bitrateType);
        }
        if (type == 0) {
            return;
        }
        // At most one record per tag every 2,000 ms, so several progress callbacks around the same
        // point produce one event.
        if (!ClickThrottle.isActionAllowed(tag, 2000L)) {
            return;
        }
        LogDetailJsonData detail = LogFormatter.createLogDetail(MddApplication.getApp());
        LogManager.recordTyped2("drama_detail_page", tag, labelData, LogFormatter.createLogValue(MddApplication.getApp()), detail);

    }

    /**
     * Exposure twin of reportTopListEnterClick. The text event is the same apart from the event
     * name, and the structured label puts the target media id as plain data.
     */
    public void reportTopListEnterShow(String vodUuid, VodRecommendHotTipsModel tipsModel) {
        if (tipsModel == null) {
            return;
        }
        String playerParams = LogFormatter.joinObjects3(
                tipsModel.getUuid(), tipsModel.getRequestLogId(), tipsModel.getExperimentalGroupUuid());

        LogFormatter.LogJsonBuilder otherParams = LogFormatter.newLogJsonBuilder();
        if (!TextUtils.isEmpty(tipsModel.getExperimentalGroupName())) {
            otherParams.putText("experimental_group_name", tipsModel.getExperimentalGroupName());
        }
        String otherParam = otherParams.toString();
        String tabParams = LogFormatter.joinStrings10("-1", "-1", "1", "-1", "-1",
                "-1", "-1", "-1", "-1", tipsModel.getResourceId());
        LogManager.logEventExtended(
                MddApplication.getApp(),
                "drama_detail_page",
                "toplist_enter_show",
                playerParams,
                tabParams, otherParam);

        RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(tipsModel.getRouteUrl(), "-1", "-1");

        LogLabelJsonData labelJsonData = LogFormatter.createLogLabel(activity, 3);
        labelJsonData.putParam0("advert_id", tipsModel.getUuid())
                .putParam1("is_unique_id", tipsModel.getRequestLogId())
                .putParam2("experimental_group_id", tipsModel.getExperimentalGroupUuid())
                .putData("experimental_group_name", tipsModel.getExperimentalGroupName())
                .setFirstActionTypeToV2(0)
                .setSecondActionTypeToV2(14)
                .putData("target_media_id", LogFormatter.resolveRouteLog(vodUuid, routeLogInfo))
                .putData("current_media_id", vodUuid)
                .putData("target_type", routeLogInfo.getRouteId())
                .putData("target_id", routeLogInfo.getLogValue());
        LogManager.recordBaseLog("drama_detail_page", "exposure", labelJsonData, LogFormatter.createLogValue(activity).setSeq(Integer.valueOf(1)).setPositionId(tipsModel.getResourceId()), LogFormatter.createLogDetail(activity));

    }

    /**
     * Episode uuid last sent by reportVodStartPlay. Only consecutive duplicates are suppressed:
     * playing A, then B, then A reports A twice. Nothing in this class resets it.
     */
    public String lastStartPlayUuid = null;

    /**
     * Episode uuid whose DNS result was last reported. Only consecutive repeats are suppressed.
     */
    public String lastDnsUuid = null;

    /**
     * Needs a host and an IP from the DNS result and the player's media player. Requests made
     * through the local proxy address are dropped.
     */
    public void reportDnsRequest(MddVideoView player, VodDetailData vodDetailData, FFmpegDnsBean dnsBean) {
        if (vodDetailData == null || dnsBean == null || player == null || player.getMediaPlayer() == null ||
                TextUtils.isEmpty(dnsBean.getHost()) || TextUtils.isEmpty(dnsBean.getIp())) {
            return;
        }

        String playUrl = player.getMediaPlayer().getOpenUrl();
        // 本地代理地址不上报
        if (!TextUtils.isEmpty(playUrl) && playUrl.contains("127.0.0.1")) {
            return;
        }
        // Each episode sends at most one DNS record in a row. The uuid is stored only after the
        // proxy check, so a proxied request does not use up the episode's report.
        if (TextUtils.equals(lastDnsUuid, vodDetailData.getCurrentEpisodeUuid())) {
            return;
        }
        lastDnsUuid = vodDetailData.getCurrentEpisodeUuid();
        // Any colon in the IP counts as IPv6 and gives type 2; a dotted address gives 1.
        boolean userIpv6 = dnsBean.getIp().contains(":");
        int dnsType = userIpv6 ? 2 : 1;
        LogLabelJsonData logLabelJsonData = LogFormatter.createLogLabel(MddApplication.getApp(), 7);
        logLabelJsonData.putParam0("PARAM_0", player.getVideoPlayUrl())
                .putParam1("PARAM_1", dnsBean.getHost())
                .putParam2("PARAM_2", dnsBean.getIp())
                .putParam3("PARAM_3", dnsType)
                .putParam4("PARAM_4", dnsBean.getDnsTime())
                .putParam5("PARAM_5", dnsBean.getErrorCode())
                .putParam6("PARAM_6", player.getUsePcdnType());
        LogDetailJsonData detailJsonData = LogFormatter.createLogDetail(MddApplication.getApp());
        LogManager.recordTyped7("drama_detail_page",
                "player_request_dns_event",
                logLabelJsonData, LogFormatter.createLogValue(MddApplication.getApp()), detailJsonData);

    }

    public void reportBitrateSwitchTipsClick(MddVideoView player, VodDetailData vodDetailData) {
        if (player == null || player.getVideoInfo() == null || vodDetailData == null) {
            return;
        }

        // Reports the bitrate type selected in the video info, unlike the show event, which goes
        // through resolveBitrateType.
        int bitrateType = player.getVideoInfo().getSelectedBitrateType();
        String playerParams = LogFormatter.joinObjects3(vodDetailData.getVodUuid(), vodDetailData.getCurrentEpisodeNum(), bitrateType);
        LogManager.logEvent(activity, "drama_detail_page", "vod_bitrate_switch_tips_click", playerParams, LogFormatter.emptyLogRecord());
    }

    /**
     * Sends VodPlay_sc for long vods of type 0, 1 or 2, with the given watched seconds; short vods
     * and other types are dropped.
     */
    public void reportVodPlaySc(int vodType, int vodNum, int cutPositionSec) {
        if (isShortVod()) {
            return;
        }
        boolean canReport = vodType == 0 || vodType == 1 || vodType == 2;
        if (!canReport) {
            return;
        }
        SensorsTracker.trackWithProperties("VodPlay_sc",
                new SafeJsonObject()
                        .put("vod_type", vodType)
                        .put("num", vodNum)
                        .put("play_duration", cutPositionSec) //时长
        );
    }


    public void reportAdPlayClick(String sagUuid, int payEntity, String vodUuid, String playUrl) {
        // Ad id, pay entity and vod uuid are the columns; the play url goes in as the other param.
        String playerParams = LogFormatter.joinObjects3(sagUuid, payEntity, vodUuid);
        LogManager.logEventExtended(activity, "drama_detail_page", "ad_play_click", playerParams, LogFormatter.emptyLogRecord(), playUrl);
    }

    /**
     * The bitrate type comes from resolveBitrateType, so it is -1 during try-watch or without a
     * user selection.
     */
    public void reportBitrateSwitchTipsShow(MddVideoView player, VodDetailData vodDetailData) {
        if (player == null || player.getVideoInfo() == null || vodDetailData == null) {
            return;
        }
        VideoEpisode videoEpisode = player.getVideoEpisode();
        if (videoEpisode == null) {
            return;
        }
        int bitrateType = resolveBitrateType(player);
        String playerParams = LogFormatter.joinObjects3(videoEpisode.getVodUuid(), videoEpisode.getNum(), bitrateType);
        LogManager.logEvent(activity, "drama_detail_page", "vod_bitrate_switch_tips_show", playerParams, LogFormatter.emptyLogRecord());
    }

    /**
     * Static accessor for callers holding only the log object; log must not be null.
     */
    public static boolean isShortVodLog(VideoPlayActivityLog log) {
        return log.isShortVod();
    }

    /**
     * Static accessor for the bound activity; log must not be null.
     */
    public static BaseVideoPlayActivity getActivity(VideoPlayActivityLog log) {
        return log.activity;
    }

    public VideoLogCallback getPlayerEventListener() {
        return playerEventListener;
    }

    /**
     * Sends the play-over records for the episode that just stopped, then the follow-up reports,
     * then the callback, and finally clears the player's play statistics so the next episode
     * counts from zero.
     */
    public void reportVodPlayOver(BaseVideoPlayActivity activity, VodDetailData vodDetailData, MddVideoView player, Runnable callback) {
        if (activity == null || vodDetailData == null || player == null) {
            return;
        }

        VideoEpisode videoEpisode = player.getVideoEpisode();
        if (videoEpisode == null) {
            return;
        }
        // The ad play time must be read before clear() below resets the player's ad timer.
        AdTimer adPlayerStats = AdTimer.fromPlayer(player);
        // Whether the current segment tag is long-video content; sent as the quit content flag.
        boolean isFreeTime = DurationHelper.companion.isLongVideo(player.getCurrentSegTag());
        // Ad play time is truncated to whole seconds before the timer is cleared.
        long cutAdPositionSec = adPlayerStats.getElapsedMs() / 1000L;

        //移除adKey
        adPlayerStats.clear();
        int vodNum = videoEpisode.getNum();
        String vodSactionUuid = videoEpisode.getUuid();
        int vodSactionProperties = videoEpisode.getVideoType();
        int isVodFree = videoEpisode.getIsFreeLimit();
        PlaybackStats stats = PlaybackStats.fromView(player);
        // Watched, first and max positions are truncated to seconds; for example 125,900 ms gives
        // 125.
        int cutPositionSec = (int) (stats.getTotalWatchMs() / 1000L);
        int playStartTime = (int) (stats.getFirstPosition() / 1000L);
        int playMaxTime = (int) (stats.getMaxPosition() / 1000L);

        // The ad timer has already been reset by this point, so an early return here still
        // consumes it.
        VideoInfo videoInfo = player.getVideoInfo();
        if (videoInfo == null) {
            return;
        }

        String vodSactionTabName = null;
        // Only multi-tab short-vod episodes carry a tab name. Without a matching tab it stays
        // null.
        boolean multiTab = videoEpisode.isMultiTabShortVodEpisode;
        if (multiTab) {
            MultiEpisodeTabModel tabModel = vodDetailData.findMultiEpisodeTab(vodDetailData.getMultiTabId());
            vodSactionTabName = tabModel != null ? tabModel.getTabName() : null;
        }

        int usePcdnType = player.getUsePcdnType();
        int cdnType = player.getCdnType();
        // The VIP type is the controller's ad tag flag, or 0 without a controller.
        int vipType = 0;
        VideoPlayController controller = activity.getVideoPlayController();
        if (controller != null) {
            vipType = controller.getAdTagFlag();
        }

        // Seconds of source video played alongside in-stream ads, integer-divided from ms.
        int playerTime = player.getMddTsAdSourceProgressMs() / 1000;
        MddBitrateItem bitrateItem = player.getUserSelectBitrateItem();
        long bitRate;
        int bitrateType;
        // The bitrate value comes from the user-selected item, and its type is looked up by that
        // item's index in the video info. Without a selection, both are -1.
        if (bitrateItem != null) {
            bitRate = bitrateItem.getBitrate();
            bitrateType = videoInfo.findBitRateTypeByIndex(bitrateItem.index);
        } else {
            bitRate = -1L;
            bitrateType = -1;
        }

        // 1 for the app's own player and 2 for any other.
        int playerType;
        if (player.isSelfPlayer()) {
            playerType = 1;
        } else {
            playerType = 2;
        }

        // The 22 columns must stay in this order. The sixth is a fixed "-1", and the section
        // properties appear twice: once as a positive flag (1 only when the properties are 1) and
        // once raw.
        String playerParams =
                LogFormatter.joinObjects22(videoEpisode.getVodUuid(),
                        activity.getVodType(true),
                        activity.getLogPlayActionType(),
                        String.valueOf(player.getTotalPlayTime()),
                        vodNum,
                        "-1",
                        bitrateType,
                        cutPositionSec,
                        playStartTime,
                        playMaxTime,
                        usePcdnType,
                        cdnType,
                        vipType,
                        playerType,
                        playerTime,
                        vodSactionUuid,
                        vodSactionProperties == 1 ? 1 : 0,
                        isVodFree,
                        isFreeTime ? 1 : 0,
                        cutAdPositionSec, vodSactionProperties, bitRate);

        // The tab columns carry the multi tab id when this is a multi-tab episode, and the detail
        // title. The other param is the tab JSON for multi-tab episodes and the player status JSON
        // otherwise.
        LogManager.logEventExtended(activity, "drama_detail_page", "vod_play", playerParams,
                LogFormatter.joinStrings7Padded("-1", multiTab ? String.valueOf(vodDetailData.getMultiTabId()) : "-1",
                        "-1", "-1", "-1", "-1", vodDetailData.title),
                buildPlayerParamOrTab(multiTab));

        // Status is built again here for the view, cache, VIP and name fields of the structured
        // playover record.
        VodStatusResponse logStatus = buildPlayerStatus();
        // The structured record repeats most of the text columns. startPlayType is 1 whenever
        // playback did not start at second 0.
        LogVodPlayData labelJsonData = LogVodPlayData.createDef(activity)
                .setCurrentMediaId(videoEpisode.getVodUuid())
                .setContentType(String.valueOf(activity.getVodType(true)))
                .setPlayType(String.valueOf(activity.getLogPlayActionType()))
                .setPlayDuration(player.getTotalPlayTime())
                .setVodNum(vodNum)
                .setContextSourceId("-1")
                .setPlayBitrate(String.valueOf(bitrateType))
                .setPlayRealDuration(cutPositionSec)
                .setPlayStartTime(playStartTime)
                .setPlayMaxTime(playMaxTime)
                .setPcdnType(usePcdnType)
                .setCdnType(cdnType)
                .setPlayVipType(vipType)
                .setPlayerType(playerType)
                .setPlayerTime(playerTime)
                .setVodSactionUuid(vodSactionUuid)
                .setVodSactionIsPositive(vodSactionProperties == 1 ? 1 : 0)
                .setVodSactionIsFree(isVodFree)
                .setStartPlayType(playStartTime != 0 ? 1 : 0)
                .setVodView(logStatus.vodView)
                .setVodCache(logStatus.vodCache)
                .setVodVip(logStatus.vodVip)
                .setQuitContentType(isFreeTime ? 1 : 0)
                .setAdPlayDurationActual(cutAdPositionSec)
                .setVodSactionProperties(vodSactionProperties)
                .setBitrateSize(bitRate)
                .setVodSactionName(logStatus.vodName)
                .setSourcePageVodUuid(vodDetailData.getVodUuid())
                .setVodSactionTabName(vodSactionTabName);
        LogValueJsonData logValueJsonData = LogFormatter.createLogValue(activity).setRcmdId(vodDetailData.title);
        if (videoEpisode.isMultiTabShortVodEpisode) {
            logValueJsonData.setTabId(String.valueOf(vodDetailData.getMultiTabId()));
        }
        LogManager.recordBaseLog("drama_detail_page", "playover",
                labelJsonData,
                logValueJsonData,
                LogFormatter.createLogDetail(activity).append(activity.getLogExpendJson()));
        // The preload play report needs both proxy pre-cache playback and the free-time feature.
        // It runs before the statistics are cleared, so it reads the same totals.
        if (activity.isPreCacheProxyPlaying() && isFreeTimeEnabled()) {
            reportPreLoadPlay(activity, vodDetailData, PlaybackStats.fromView(player));
        }
        // The PiP play report checks on its own whether the activity is in PiP, and clears the PiP
        // tracker it is given.
        reportPipVodPlay(activity, vodDetailData, PlayTimeTracker.findForView(player));
        reportVodPlaySc(vodDetailData.getVodType(), vodNum, cutPositionSec);
        // Called with reset true, so the fullscreen baselines return to 0 for the next episode.
        reportFullScreenPlay(player, vodDetailData, true);
        if (isFreeTimeEnabled()) {
            // The free-time progress report clears the video timer after recording its usage.
            reportFreeTimeProgress(activity, vodDetailData, VideoTimer.fromPlayer(player));
        }
        // The callback runs after every report but before the statistics are cleared, so it can
        // still read this episode's totals.
        if (callback != null) {
            callback.run();
        }

        // Clearing the statistics and the total play time must stay last; every report above reads
        // them.
        PlaybackStats.fromView(player).clear();
        player.resetTotalPlayTime();
    }

    /**
     * Returns -1 without a player. Otherwise it returns the last rate type only when the user has
     * selected a bitrate item and the try-watch status is 0 or less, and -1 in any other case.
     */
    public final int resolveBitrateType(MddVideoView player) {
        if (player == null) {
            return -1;
        }
        // 非试看阶段才取码率
        if (player.getUserSelectBitrateItem() != null && player.getTryWatchStatus() <= 0) {
            return player.getLastRateType();
        }
        return -1;
    }

    /**
     * Vod uuid, episode number, clarity type and a fixed 1, joined by plain concatenation.
     */
    public void reportCacheTips(String vodUuid, int num, int clarityType) {
        String playerParams = vodUuid + "," + num + "," + clarityType + ",1";
        LogManager.logEvent(activity, "drama_detail_page", "cache_tips",
                playerParams,
                LogFormatter.emptyLogRecord());
    }

    /**
     * The blacklist check comes before anything else. Only events 11003 and 12004 are logged, as
     * stage 1 and stage 2; any other event is ignored.
     */
    public void reportPlayerDecodeError(MddVideoView player, int event, Bundle bundle) {
        if (LogManager.isActionBlacklisted("player_decode_error")) {
            return;
        }
        if (player == null || bundle == null) {
            return;
        }
        int stage;
        if (event == 11003) {
            stage = 1;
        } else if (event == 12004) {
            stage = 2;
        } else {
            return;
        }
        // Both detail codes default to -1 when the bundle lacks them. The second column is a fixed
        // 2.
        int type = bundle.getInt("EVT_PARAM1", -1);
        int content = bundle.getInt("EVT_PARAM2", -1);
        String playerParams = LogFormatter.joinObjects6(player.getVideoPlayUrl(), 2, stage, type,
                content, player.getUsePcdnType());
        LogManager.logEvent(MddApplication.getApp(), "drama_detail_page",
                "player_decode_error",
                playerParams,
                LogFormatter.emptyLogRecord());
    }


    /**
     * Url, HTTP code, message type and error from the failed request, plus the pcdn type; sent as
     * a type 7 event with no other param.
     */
    public void reportPlayerStartErrorHttp(MddVideoView player, M3U8HttpEndBean httpEndBean) {
        if (player == null || httpEndBean == null) {
            return;
        }
        String playerParams =
                LogFormatter.joinObjects5(
                        httpEndBean.getUrl(),
                        httpEndBean.getHttpCode(),
                        httpEndBean.getMsgType(),
                        httpEndBean.getError(),
                        player.getUsePcdnType());


        LogManager.logEventType7(MddApplication.getApp(), "drama_detail_page",
                "player_start_error_http_event",
                playerParams,
                LogFormatter.emptyLogRecord(),
                null);
    }

    public void reportPlayerHttp(MddVideoView player, M3U8HttpEndBean httpEndBean) {
        if (player == null || httpEndBean == null) {
            return;
        }

        // The read time is integer-divided by 1,000 before logging; for example 2,750 gives 2.
        String playerParams =
                LogFormatter.joinObjects5(
                        httpEndBean.getUrl(),
                        httpEndBean.getHttpCode(),
                        httpEndBean.getReadTime() / 1000L,
                        httpEndBean.getFileSize(),
                        player.getUsePcdnType());
        LogManager.logEventType7(MddApplication.getApp(), "drama_detail_page",
                "player_http_event",
                playerParams,
                LogFormatter.emptyLogRecord(),
                null);

    }

    /**
     * Show events are sent once per episode per prompt type (0 head, 1 tail), and click events
     * every time. A show of any other type is never suppressed. PARAM_5 is 1 for type 0 and 2 for
     * any other type.
     */
    public void reportVodSkip(boolean show, int type, BaseVideoPlayActivity activity) {
        if (activity == null) {
            return;
        }

        VodDetailData vodDetailData = activity.getVodData();
        if (vodDetailData == null || vodDetailData.getCurrentEpisode() == null) {
            return;
        }

        // The show check compares the current episode uuid against the last one for that type,
        // then stores it. resetPlayState clears both stored uuids.
        String sactionUuid = vodDetailData.getCurrentEpisodeUuid();
        if (show) {
            if (type == 0) {
                if (TextUtils.equals(sactionUuid, lastSkipHeadUuid)) {
                    return;
                }
                lastSkipHeadUuid = sactionUuid;
            } else if (type == 1) {
                if (TextUtils.equals(sactionUuid, lastSkipTailUuid)) {
                    return;
                }
                lastSkipTailUuid = sactionUuid;
            }
        }
        int vodType = vodDetailData.getCurrentEpisode().getVideoType();

        // The label and detail are built from the bound activity, while the vod type in PARAM_2
        // comes from the activity passed in.
        LogLabelJsonData labelJsonData = LogFormatter
                .createLogLabel(this.activity, 6)
                .putParam0("param0", vodDetailData.getVodUuid())
                .putParam1("param1", vodDetailData.getCurrentEpisode().getUuid())
                .putParam2("param2", activity.getVodType())
                .putParam3("param3", vodType)
                .putParam4("param4", vodDetailData.getCurrentEpisode().getNum())
                .putParam5("param5", type != 0 ? 2 : 1);

        LogDetailJsonData detailJsonData = LogFormatter.createLogDetail(this.activity);

        LogManager.recordTyped2("drama_detail_page",
                show ? "vod_skip_show" : "vod_skip_click",
                labelJsonData, LogFormatter.createLogValue(this.activity), detailJsonData);

    }

    /**
     * Zeroes both the PiP and the normal progress baselines; lastSegmentKey is left as it is.
     */
    public void resetAllTimers() {
        resetLastPipSeconds();
        resetLastPlaySecond();
    }

    /**
     * Logs start-up timing from the vod player's event analysis. Nothing is sent when the action
     * is blacklisted, the player is not an MddVodPlayerImpl, or no timing events exist.
     */
    public void reportPlayerStartPerformance(MddVideoView player) {
        if (LogManager.isActionBlacklisted("player_start_performance")) {
            return;
        }
        MddVodPlayerImpl vodPlayer = getVodPlayer(player);
        MddVideoPlayer mddVideoPlayer = player.getMediaPlayer();
        if (vodPlayer == null || mddVideoPlayer == null) {
            return;
        }
        VodEventAnalysisHelper vodEventAnalysisHelper = vodPlayer.getEventAnalysisHelper();
        if (vodEventAnalysisHelper == null || vodEventAnalysisHelper.getPerformanceBean() == null) {
            return;
        }

        VodStartPerformanceBean performanceBean = vodEventAnalysisHelper.getPerformanceBean();
        if (performanceBean.getEvents() == null) {
            return;
        }

        List<VodStartPerformanceBean.TimeBean> beans = performanceBean.getEvents();
        StringBuilder playerTime = new StringBuilder();
        long lastTime = -1;
        // Each event becomes "event_deltams", joined by "-", where the delta is the time since the
        // previous event and the first delta is 0. Events 1, 2 and 3 at 100, 150 and 400 give
        // "1_0ms-2_50ms-3_250ms".
        for (VodStartPerformanceBean.TimeBean time : beans) {
            if (lastTime < 0) {
                lastTime = time.time;
            } else {
                playerTime.append("-");
            }
            playerTime.append(String.format("%s_%sms", Integer.valueOf(time.event), Long.valueOf(time.time - lastTime)));
            lastTime = time.time;
        }

        // Columns: play url, first-frame time, the timing string and the pcdn type.
        String playerParams = LogFormatter.joinObjects4(
                player.getVideoPlayUrl(),
                mddVideoPlayer.getFirstFrameMs(),
                playerTime,
                player.getUsePcdnType());
        LogManager.logEvent(MddApplication.getApp(), "drama_detail_page",
                "player_start_performance",
                playerParams,
                LogFormatter.emptyLogRecord());
    }

    // 进度不变则不重复上报
    public void reportPlayProgress(int currentPosition, boolean oldStatus, MddVideoView player, VodDetailData vodDetailData, boolean disablePip) {
        // Computes seconds played since the last progress report and routes them to the PiP or the
        // normal suspend report.
        if (player == null) {
            return;
        }
        // A set disablePip flag drops the call entirely, before any baseline moves.
        if (disablePip) {
            return;
        }
        // With a false old status and player state 4, the call returns before the baselines move.
        if (!oldStatus && player.getCurrentState() == 4) {
            return;
        }
        // Source-video seconds played alongside in-stream ads, truncated from ms.
        int adTsSourceVideoPlayMs = player.getMddTsAdSourceProgressMs() / 1000;
        PlaybackStats stats = PlaybackStats.fromView(player);
        // Total watch time is rounded to the nearest second, so 12,499 ms gives 12 and 12,500 ms
        // gives 13.
        long playSecond = Math.round(stats.getTotalWatchMs() / 1000.0);
        // The statistics' start time identifies the current playback segment.
        long segmentKey = stats.getStartTime();
        long cutPositionSec;
        // 分段发生变化时不能用进度相减
        if (segmentKey != lastSegmentKey) {
            // In a new segment the whole total is reported, since the old baseline belongs to
            // another segment. lastSegmentKey starts at -1, so the first call also takes this
            // path.
            cutPositionSec = playSecond;
        } else {
            // Within a segment only the difference is reported; for example a baseline of 40 s and
            // a total of 55 s give 15.
            cutPositionSec = Math.abs(lastPlaySecond - playSecond);
        }
        // Both baselines are updated before the zero check, so a call with no new time still
        // records the new segment key.
        lastSegmentKey = segmentKey;
        lastPlaySecond = playSecond;
        if (cutPositionSec <= 0) {
            return;
        }
        long adTsSourceSec = adTsSourceVideoPlayMs;
        // The ad share is the ad source seconds minus the seconds played, floored at 0; for
        // example 20 − 15 gives 5, while 10 − 15 gives 0.
        long cutAdPositionSec = adTsSourceSec - cutPositionSec;
        cutAdPositionSec = cutAdPositionSec < 0 ? 0 : cutAdPositionSec;

        // In picture-in-picture, the PiP report measures time against its own baseline and the
        // normal suspend event is skipped.
        if (AppInfoModel.isInPictureInPicture()) {
            reportPipSuspend(currentPosition, player, vodDetailData);
            return;
        }
        reportSuspend(currentPosition, player, vodDetailData, cutPositionSec, cutAdPositionSec,
                adTsSourceSec);
    }

    /**
     * Sends vod_suspend with the interval's played seconds, ad seconds, ad source seconds, episode
     * number, position, bitrate type and episode uuid. The title goes in as a tab field and the
     * activity's extra log JSON as the other param.
     */
    public final void reportSuspend(int currentPosition, MddVideoView player, VodDetailData vodDetailData,
                                    long cutPositionSec, long cutAdPositionSec, long adTsSourceVideoPlayMs) {

        if (vodDetailData == null || player == null) {
            return;
        }
        VideoEpisode videoEpisode;
        if (vodDetailData.getTabType() == VodDetailData.MultiTabType.SHORT_VOD) {
            videoEpisode = player.getVideoEpisode();
        } else {
            videoEpisode = vodDetailData.getEpisodeByNum(vodDetailData.getPlayingEpisodeNum());
        }
        if (videoEpisode == null) {
            return;
        }
        int bitrateType = resolveBitrateType(player);
        String playerParams = LogFormatter.joinObjects8(videoEpisode.getVodUuid(), cutPositionSec,
                cutAdPositionSec, adTsSourceVideoPlayMs, videoEpisode.getNum(),
                currentPosition, bitrateType, videoEpisode.getUuid());
        LogManager.logEventExtended(MddApplication.getApp(), "drama_detail_page", "vod_suspend",
                playerParams,
                LogFormatter.logWithField6(vodDetailData.title),
                activity.getLogExpendJson());
    }

    /**
     * Reports PiP play since the previous PiP report, using the PiP tracker's statistics. Nothing
     * is sent once an auto close has been reported.
     */
    public void reportPipSuspend(int currentPosition, MddVideoView player, VodDetailData vodDetailData) {
        if (player == null || vodDetailData == null) {
            return;
        }
        if (pipAutoCloseReported) {
            return;
        }

        PlaybackStats stats = PlayTimeTracker.findForView(player);
        if (stats == null) {
            return;
        }

        int adTsSourceVideoPlayMs = player.getMddTsAdSourceProgressMs() / 1000;
        long pipPlayTimeSec = stats.getTotalWatchMs() / 1000L;
        long adPlayTimeSec = 0L;

        // A tracker total of 0 means PiP time restarted, so the baseline is zeroed too.
        if (pipPlayTimeSec == 0) {
            lastPipSeconds = 0;
        }
        // Seconds since the last PiP report; equal totals stop here without moving the baseline.
        long diff = Math.abs(lastPipSeconds - pipPlayTimeSec);
        if (diff <= 0) {
            return;
        }
        // The ad time is the ad source seconds minus the new PiP seconds, and stays 0 when that
        // would be negative.
        long remain = adTsSourceVideoPlayMs - diff;
        if (remain >= 0) {
            adPlayTimeSec = remain;
        }
        // The baseline moves before the episode lookup, so a missing episode still consumes this
        // interval.
        lastPipSeconds = pipPlayTimeSec;

        VideoEpisode videoEpisode;
        if (vodDetailData.getTabType() == VodDetailData.MultiTabType.SHORT_VOD) {
            videoEpisode = player.getVideoEpisode();
        } else {
            videoEpisode = vodDetailData.getEpisodeByNum(vodDetailData.getPlayingEpisodeNum());
        }
        if (videoEpisode == null) {
            return;
        }
        int bitrateType = resolveBitrateType(player);
        String playerParams = LogFormatter.joinObjects8(
                videoEpisode.getVodUuid(),
                diff, adPlayTimeSec, adTsSourceVideoPlayMs, videoEpisode.getNum(),
                currentPosition, bitrateType, videoEpisode.getUuid()
        );
        LogManager.logEventExtended(
                MddApplication.getApp(),
                "pip_detail_page",
                "pip_suspend",
                playerParams,
                LogFormatter.logWithField6(vodDetailData.title),
                activity.getLogExpendJson()
        );
    }

    /**
     * PiP total, in seconds, at the last pip_suspend report.
     */
    public long lastPipSeconds = 0;

    /**
     * Makes the next PiP report count from 0.
     */
    public void resetLastPipSeconds() {
        lastPipSeconds = 0;
    }

    /**
     * Total watch seconds at the last progress report, rounded.
     */
    public long lastPlaySecond = 0;

    /**
     * Makes the next progress difference count from 0 within the same segment.
     */
    public void resetLastPlaySecond() {
        lastPlaySecond = 0;
    }

    /**
     * Start time of the segment seen by the last progress report. -1 forces the first report to
     * use the whole total.
     */
    public long lastSegmentKey = -1;

    /**
     * Resets only the PiP baseline; the normal progress baselines stay as they are.
     */
    public void resetPlayTime() {
        resetLastPipSeconds();
    }

    /** Entering picture-in-picture starts the PiP baseline from zero. */
    public void startPipTimer() {
        resetPlayTime();
    }

    /** Leaving picture-in-picture drops the PiP baseline. */
    public void stopPipTimer() {
        resetPlayTime();
    }

    /**
     * Sends the start-play records once per episode while the view is playing, and a preload start
     * record when the proxy pre-cache is playing.
     */
    public void reportVodStartPlay(VodDetailData vodDetailData, int seekTime) {
        if (vodDetailData == null) {
            return;
        }
        if (activity == null || activity.getVideoView() == null) {
            return;
        }
        MddVideoView player = activity.getVideoView();
        if (player == null || !player.isVideoPlay()) {
            return;
        }

        VideoEpisode videoEpisode;
        if (vodDetailData.getTabType() == VodDetailData.MultiTabType.SHORT_VOD) {
            videoEpisode = player.getVideoEpisode();
        } else {
            videoEpisode = vodDetailData.getEpisodeByNum(vodDetailData.getPlayingEpisodeNum());
        }
        if (videoEpisode == null) {
            return;
        }
        String vodEpisodeUuid = videoEpisode.getUuid();
        if (TextUtils.equals(lastStartPlayUuid, vodEpisodeUuid)) {
            // 已上报过，不重复上报
            return;
        }
        boolean multiTab = videoEpisode.isMultiTabShortVodEpisode;
        String vodSactionTabName = null;
        if (multiTab) {
            MultiEpisodeTabModel tabModel = vodDetailData.findMultiEpisodeTab(vodDetailData.getMultiTabId());
            if (tabModel != null) {
                vodSactionTabName = tabModel.getTabName();
            }
        }

        // The uuid is stored before the records are built, so another call for the same episode
        // during this one is already suppressed.
        lastStartPlayUuid = vodEpisodeUuid;

        int bitrateType = resolveBitrateType(player);
        String playerParams =
                LogFormatter.joinObjects5(
                        videoEpisode.getVodUuid(),
                        videoEpisode.getNum(),
                        bitrateType, vodEpisodeUuid,
                        activity.getLogPlayActionType());

        // The tab columns carry the multi tab id for multi-tab episodes, and the detail title.
        String tabParams = LogFormatter.joinStrings7Padded("-1", videoEpisode.isMultiTabShortVodEpisode ? String.valueOf(vodDetailData.getMultiTabId()) : "-1",
                "-1", "-1", "-1", "-1", vodDetailData.title);


        LogManager.logEventExtended(activity, "drama_detail_page", "vod_start_play",
                playerParams,
                tabParams, buildPlayerParamOrTab(videoEpisode.isMultiTabShortVodEpisode));

        // startPlayType is 1 when the player resumed, a seek time above 0 was given, or ad source
        // progress already exists; otherwise 0.
        int startPlayType = 0;
        if (player.isResumePlay() || seekTime > 0 || player.getMddTsAdSourceProgressMs() > 0) {
            startPlayType = 1;
        }
        LogVodStartPlayData labelJsonData = LogVodStartPlayData.createDef(activity)
                .setCurrentMediaId(videoEpisode.getVodUuid()).setVodSactionUuid(videoEpisode.getUuid())
                .setStartPlayType(startPlayType).setVodView(videoEpisode.getIsTryWatch()).
                setVideoType(videoEpisode.getVideoType()).setVodNum(videoEpisode.getNum()).setPlayBitrate(String.valueOf(bitrateType))
                .setPlayType(activity.getLogPlayActionType()).setSourcePageVodUuid(vodDetailData.getVodUuid()).
                setVodSactionTabName(vodSactionTabName);
        LogValueJsonData valueJsonData = LogFormatter.createLogValue(activity).setRcmdId(vodDetailData.title);
        if (videoEpisode.isMultiTabShortVodEpisode)
            valueJsonData.setTabId(String.valueOf(vodDetailData.getMultiTabId()));
        LogManager.recordBaseLog("drama_detail_page", "play",
                labelJsonData, valueJsonData, LogFormatter.createLogDetail(activity));

        // The preload start record is only sent during proxy pre-cache playback.
        if (activity.isPreCacheProxyPlaying()) {
            reportPreLoadStartPlay(vodDetailData);
        }
    }


    /**
     * Post uuid, content flag and source type, with is_wonderful 1 and the post's position in the
     * tab columns. model must not be null.
     */
    public void reportTopicClick(PostModel model) {
        String playerParams = LogFormatter.joinStringsSafe3(
                model.getUuid(), model.getContentFlag(), model.getSourceType()
        );

        String otherParam = LogFormatter.newLogJsonBuilder().putInt("is_wonderful", 1).toString();

        String tabParams = LogFormatter.joinStrings7Padded("-1",
                "-1", String.valueOf(model.getItemPosition()),
                "1", "-1", ActionCodes.CODE_UNKNOWN, "-1");

        LogManager.logEventExtended(
                activity,
                "drama_detail_page",
                "topic_click",
                playerParams,
                tabParams,
                otherParam);
    }

    /**
     * Finds the tab's zero-based index among the vod's multi-episode tabs and reports it as a
     * one-based seq. A tab id not in the list is not reported.
     */
    public void reportSactionTabClick(long tabId) {
        if (activity == null || activity.getVodData() == null) {
            return;
        }
        List<MultiEpisodeTabModel> data = activity.getVodData().getMultiEpisodeTabs();
        if (data == null || data.isEmpty()) {
            return;
        }
        int seq = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == tabId) {
                seq = i;
                break;
            }
        }
        if (seq < 0) {
            return;
        }
        LogLabelJsonData labelData = LogFormatter.createLogLabel(activity, 1);
        labelData.putParam0("PARAM_0", tabId);
        LogValueJsonData value = LogFormatter.createLogValue(activity).setSeq(Integer.valueOf(seq + 1));
        LogDetailJsonData detail = LogFormatter.createLogDetail(activity).append(buildTabParam(tabId));
        LogManager.recordTyped2("drama_detail_page",
                "vod_saction_tab_click",
                labelData, value, detail);
    }

    /**
     * For subscribe type 0 the id is the vod uuid and PARAM_1 is 1. For any other type the id is
     * the event uuid and PARAM_1 is 0. PARAM_2 is a fixed 2, and the event name follows the
     * subscribe flag.
     */
    public void reportSubscribeClick(SubscribeModule subscribeModule, boolean subscribe) {
        if (activity == null || subscribeModule == null) {
            return;
        }
        if (activity.getVodData() == null) {
            return;
        }
        VodDetailData vodDetailData = activity.getVodData();
        Object id = subscribeModule.getSubscribeType() == 0 ? vodDetailData.getVodUuid() :
                Integer.valueOf(subscribeModule.getSubscribeEventUuid());
        LogLabelJsonData labelData = LogFormatter.createLogLabel(getContext(), 3)
                .putParam0("PARAM_0", id)
                .putParam1("PARAM_1", subscribeModule.getSubscribeType() == 0 ? 1 : 0)
                .putParam2("PARAM_2", 2);
        LogDetailJsonData detail = LogFormatter.createLogDetail(activity);
        String dot = subscribe ? "subscribe_btn_click" :
                "subscribe_btn_cancel";
        LogValueJsonData value = LogFormatter.createLogValue(activity);
        LogManager.recordTyped2("drama_detail_page",
                dot,
                labelData, value, detail);
    }

    /**
     * Clicks are always recorded. Shows are recorded once per content uuid through a
     * "community_card_" key.
     */
    public void reportInteractiveContent(PostInteractiveContentModel model, VodDetailData vodDetailData, boolean click) {
        if (model == null || vodDetailData == null) {
            return;
        }

        if (!click) {
            String showKey = "community_card_" + model.getUuid();
            if (reportedKeys.contains(showKey)) {
                return;
            }
            reportedKeys.add(showKey);
        }

        // The route log supplies the target type and id, and the content id falls back to "-1"
        // when missing.
        RouteLogInfo routeLogInfo = model.getRouterLog();
        String logDot = click ? "vod_interactive_content_click" : "vod_interactive_content_show";
        LogLabelJsonData labelData = LogFormatter.createLogLabel(activity, 8);
        labelData.putParam0("PARAM_0", model.getUuid())
                .putParam1("PARAM_1", vodDetailData.getVodUuid())
                .putParam2("PARAM_2", vodDetailData.getCurrentEpisodeUuid())
                .putParam3("PARAM_3", vodDetailData.getCurrentEpisodeNum())
                .putParam4("PARAM_4", model.getType())
                .putParam5("PARAM_5", model.getLogContentId("-1"))
                .putParam6("PARAM_6", routeLogInfo.getRouteId())
                .putParam7("PARAM_7", routeLogInfo.getLogValue());
        LogValueJsonData value = LogFormatter.createLogValue(activity)
                .setSeq(Integer.valueOf(model.getSeq()));
        LogDetailJsonData detail = LogFormatter.createLogDetail(activity)
                .putDataV1("title_1", model.getLogTitle());
        LogManager.recordTyped2("drama_detail_page",
                logDot,
                labelData, value, detail);

    }

    /**
     * Unlike reportSactionTabClick, the caller supplies the seq and the name, and the tab id is
     * not checked against the list.
     */
    public void reportSactionTabClickSeq(long tabId, String name, int seq) {
        if (activity == null || activity.getVodData() == null) {
            return;
        }
        LogLabelJsonData labelData = LogFormatter.createLogLabel(activity, 1);
        labelData.putParam0("PARAM_0", tabId);
        LogValueJsonData value = LogFormatter.createLogValue(activity).setSeq(Integer.valueOf(seq));
        LogDetailJsonData detail = LogFormatter.createLogDetail(activity).append(buildTabParamNamed(tabId, name));
        LogManager.recordTyped2("drama_detail_page",
                "vod_saction_tab_click",
                labelData, value, detail);

    }

    /**
     * Recorded once per content uuid through a "vod_sub_log_" key. It needs a subscribe module on
     * the content and vod data on the activity.
     */
    public void reportSubscribeShow(VideoContentModel contentModel) {
        if (activity == null || contentModel == null || contentModel.getSubscribeModule() == null) {
            return;
        }
        if (activity.getVodData() == null) {
            return;
        }
        VodDetailData vodDetailData = activity.getVodData();
        String showKey = String.format("vod_sub_log_%s", contentModel.getUuid());

        if (reportedKeys.contains(showKey)) {
            return;
        }
        reportedKeys.add(showKey);
        SubscribeModule module = contentModel.getSubscribeModule();
        // The same id rule as reportSubscribeClick. PARAM_1 gives the same 1-for-type-0 result,
        // and the subscribe status is added as PARAM_2.
        Object id = module.getSubscribeType() == 0 ? vodDetailData.getVodUuid() :
                Integer.valueOf(module.getSubscribeEventUuid());

        LogLabelJsonData info = LogFormatter.createLogLabel(getContext(), 4)
                .putParam0("PARAM_0", id)
                .putParam1("PARAM_1", module.getSubscribeType() != 0 ? 0 : 1)
                .putParam2("PARAM_2", module.getSubscribeStatus())
                .putParam3("PARAM_3", 2);
        LogDetailJsonData ext = LogFormatter.createLogDetail(activity);
        LogValueJsonData value = LogFormatter.createLogValue(activity);
        LogManager.recordTyped2("drama_detail_page",
                "subscribe_btn_show",
                info, value, ext);
    }

    public void reportDmSetClick() {
        if (activity == null) {
            return;
        }
        VideoEpisode episode = activity.getVideoEpisode();
        if (episode == null) {
            return;
        }
        // Vod uuid and episode number, joined by plain concatenation.
        LogManager.logEvent(activity, "drama_detail_page", "dm_set_btn_click",
                episode.getVodUuid() + "," + episode.getNum(),
                LogFormatter.emptyLogRecord());
    }

    /**
     * Logs a popup exposure as a text event and a structured exposure with second action type 16.
     * An empty object data is passed to the route builder as "-1".
     */
    public void reportPatchPopupShow(VodDetailData vodData, VodPatchModel model) {

        if (model == null || vodData == null) {
            return;
        }
        String recId = TextUtils.isEmpty(model.getObjectData()) ? "-1" : model.getObjectData();
        RouteLogInfo routeInfo = MddRouter.buildLogInfo(model.getMddUrl(), model.getRedirectType(), recId);
        // Player columns: popup uuid, route target type and id, current vod uuid, request log id
        // and experiment group uuid.
        String playerParams = LogFormatter.joinObjects6(
                model.getUuid(), routeInfo.getRouteId(), routeInfo.getLogValue(), vodData.getVodUuid(), model.getRequestLogId(), model.getExperimentalGroupUuid()
        );
        String tabParams = LogFormatter.joinStrings10("-1", "-1", "-1", "-1", "-1", "-1",
                "-1", "-1", "-1", model.getResourceId());

        LogFormatter.LogJsonBuilder otherParams = LogFormatter.newLogJsonBuilder();
        if (!TextUtils.isEmpty(model.getExperimentalGroupName())) {
            otherParams.putText("experimental_group_name", model.getExperimentalGroupName());
        }
        String otherParam = otherParams.toString();
        LogManager.logEventExtended(activity, "drama_detail_page", "vod_popup_show",
                playerParams,
                tabParams, otherParam);

        LogLabelJsonData labelJsonData = LogFormatter.createLogLabel(activity, 6).putParam0("advert_id", model.getUuid())
                .putParam1("target_type", routeInfo.getRouteId())
                .putParam2("target_id", routeInfo.getLogValue())
                .putParam3("current_media_id", vodData.getVodUuid())
                .putParam4("is_unique_id", model.getRequestLogId())
                .putParam5("experimental_group_id", model.getExperimentalGroupUuid())
                .putData("experimental_group_name", model.getExperimentalGroupName())
                .setTargetMediaIdToV2(LogFormatter.resolveRouteLog(vodData.getVodUuid(), routeInfo))
                .setFirstActionTypeToV2(0)
                .setSecondActionTypeToV2(16);
        LogManager.recordBaseLog("drama_detail_page", "exposure", labelJsonData, LogFormatter.createLogValue(activity).setPositionId(model.getResourceId()), LogFormatter.createLogDetail(activity));

    }

    public void reportDmSetDefaultClick() {
        if (activity == null) {
            return;
        }
        VideoEpisode episode = activity.getVideoEpisode();
        if (episode == null) {
            return;
        }
        // Same two concatenated columns as reportDmSetClick, under the default-settings event.
        LogManager.logEvent(activity, "drama_detail_page", "dm_set_dft_click",
                episode.getVodUuid() + "," + episode.getNum(),
                LogFormatter.emptyLogRecord());
    }

    public void reportDmToggle(final boolean newBulletStatus) {
        if (activity == null) {
            return;
        }
        VideoEpisode episode = activity.getVideoEpisode();
        if (episode == null) {
            return;
        }

        // A missing stored flag counts as "0". The fourth column is 1 when the stored flag is "0"
        // and 0 otherwise, next to the new bullet state.
        final String dmFlag = LegacySpUtil.getStringOrDefault("BULLET_SCREEN_ENABLE", "0");
        String playerParams =
                episode.getVodUuid() + "," + episode.getNum() + "," + (newBulletStatus ? "1" : "0") + ","
                        + ("0".equals(dmFlag) ? "1" : "0");
        LogManager.logEvent(activity, "drama_detail_page", "dm_toggle",
                playerParams,
                LogFormatter.emptyLogRecord());
    }


    /**
     * Logs the tap, then calls handlePlayCell(status, false) on the player, so this method also
     * performs the play-cell action and not only the logging.
     */
    public void reportPlayCellClick(MddVideoView player, VodDetailData vodDetailData, int status) {
        if (player == null || vodDetailData == null) {
            return;
        }
        LogManager.logEvent(activity, "drama_detail_page", "play_cell_btn_click",
                LogFormatter.joinObjects2(vodDetailData.getVodUuid(), vodDetailData.getCurrentEpisodeNum()),
                LogFormatter.emptyLogRecord());
        player.handlePlayCell(status, false);
    }

    public void reportViewLimit(String vodUuid, int vodNum) {
        // Vod uuid and episode number, concatenated with a comma.
        String logValue = vodUuid + "," + vodNum;
        LogManager.logEvent(activity, "drama_detail_page", "vod_view_limit",
                logValue,
                LogFormatter.emptyLogRecord());
    }

    /**
     * Uses the player's episode rather than the vod's current episode, and needs it present.
     */
    public void reportPlayCellShow(MddVideoView player, VodDetailData vodDetailData) {
        if (player == null || vodDetailData == null) {
            return;
        }
        VideoEpisode episode = player.getVideoEpisode();
        if (episode == null) {
            return;
        }
        LogManager.logEvent(activity, "drama_detail_page", "play_cell_btn_show",
                LogFormatter.joinObjects2(episode.getVodUuid(), episode.getNum()),
                LogFormatter.emptyLogRecord());
    }

    /**
     * Reads the model's first-click flag, then sets it to 0. The first click reports the stored
     * value, and later clicks on the same model report 0.
     */
    public void reportBannerClickWeb(VodWebTabAdModel model) {
        if (model == null) {
            return;
        }
        int firstClick = model.getIsFirstClick();
        model.setIsFirstClick(0);
        RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(model.getRouteUrl(), model.getRedirectType(),
                model.getRedirectValue());
        String target_type = routeLogInfo.getRouteId();
        String target_id = routeLogInfo.getLogValue();
        String playerParams = LogFormatter.joinObjects8(
                model.getUuid(), 5, target_type, target_id, firstClick, model.getRequestLogId(), model.getExperimentalGroupUuid(), 1
        );
        String tabParams = LogFormatter.joinStrings10("-1", "-1", "-1", "1",
                "-1", "-1", "-1",
                "-1", "-1", model.getAdResourceId());
        LogFormatter.LogJsonBuilder otherParams = LogFormatter.newLogJsonBuilder();
        if (!TextUtils.isEmpty(model.getExperimentalGroupName())) {
            otherParams.putText("experimental_group_name", model.getExperimentalGroupName());
        }
        String otherParam = otherParams.toString();
        LogManager.logEventExtended(activity, "drama_detail_page", "banner_click",
                playerParams,
                tabParams, otherParam);
        // The page log for the detail page is started before the structured click is recorded.
        LogManager.Companion.startPage(activity, "drama_detail_page");
        LogBannerData logBannerData = LogBannerData.createDef(activity, routeLogInfo)
                .setBannerId(model.getUuid()).setBannerType("5").setIsFirstShow(Integer.valueOf(firstClick))
                .setIsUniqueId(model.getRequestLogId()).setExperimentalGroupId(model.getExperimentalGroupUuid())
                .setExperimentalGroupName(model.getExperimentalGroupName()).setResourcePosition(1);
        LogManager.recordBaseLog("drama_detail_page", "click", logBannerData, LogFormatter.createLogValue(activity).setPositionId(model.getAdResourceId()), LogFormatter.createLogDetail(activity));
    }

    /**
     * The same play_speed_click layout as the listener's onSpeedChange, with a final 0 in place of
     * 1.
     */
    public void reportSpeedClick(float speedRate) {
        if (activity == null) {
            return;
        }
        VideoEpisode videoEpisode = activity.getVideoEpisode();
        VodDetailData vodDetailData = activity.getVodData();
        if (videoEpisode == null || vodDetailData == null) {
            return;
        }
        int vodType = isShortVod() ? 3 : vodDetailData.getVodType();
        String playerParams = LogFormatter.joinObjects5(videoEpisode.getVodUuid(), videoEpisode.getNum(), vodType, speedRate, 0);
        LogManager.logEvent(activity, "drama_detail_page", "play_speed_click", playerParams, LogFormatter.emptyLogRecord());
    }

    /**
     * The text event fixes the first-show column at 1. The structured exposure uses banner type
     * "2", while the text event keeps 5.
     */
    public void reportBannerShowWeb(VodWebTabAdModel model) {
        if (model == null) {
            return;
        }
        RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(model.getRouteUrl(), model.getRedirectType(), model.getRedirectValue());
        String target_type = routeLogInfo.getRouteId();
        String target_id = routeLogInfo.getLogValue();
        String playerParams = LogFormatter.joinObjects8(
                model.getUuid(), 5, target_type, target_id, 1, model.getRequestLogId(), model.getExperimentalGroupUuid(), 1
        );
        String tabParams = LogFormatter.joinStrings10("-1", "-1", "-1", "1",
                "-1", "-1", "-1",
                "-1", "-1", model.getAdResourceId());
        LogFormatter.LogJsonBuilder otherParams = LogFormatter.newLogJsonBuilder();
        if (!TextUtils.isEmpty(model.getExperimentalGroupName())) {
            otherParams.putText("experimental_group_name", model.getExperimentalGroupName());
        }
        String otherParam = otherParams.toString();
        LogManager.logEventExtended(activity, "drama_detail_page", "banner_show",
                playerParams,
                tabParams, otherParam);
        LogBannerData logBannerData = LogBannerData.createDef(activity, routeLogInfo)
                .setBannerId(model.getUuid()).setBannerType("2").setIsFirstShow(Integer.valueOf(1))
                .setIsUniqueId(model.getRequestLogId()).setExperimentalGroupId(model.getExperimentalGroupUuid())
                .setExperimentalGroupName(model.getExperimentalGroupName()).setResourcePosition(1);
        LogManager.recordBaseLog("drama_detail_page", "exposure", logBannerData, LogFormatter.createLogValue(activity).setPositionId(model.getAdResourceId()), LogFormatter.createLogDetail(activity));
    }


    /**
     * Reports one speed-play segment measured from the baseline captured by recordPlayState. It
     * needs a speed above 1, a position baseline of 0 or more and a non-negative total baseline.
     * destory drops the call.
     */
    public void reportSpeedPlay(String endType, int playerType, boolean destory) {
        if (activity == null || destory) {
            return;
        }
        if (playSpeedRate <= 1 || lastPlayPosition < 0) {
            return;
        }
        VodDetailData vodDetailData = activity.getVodData();
        MddVideoView player = activity.getVideoView();

        if (player == null || vodDetailData == null) {
            return;
        }

        VideoEpisode videoEpisode = player.getVideoEpisode();
        if (videoEpisode == null) {
            return;
        }
        long curPlayerPosition = player.getCurrentPosition();

        // Both differences are absolute, so a seek backwards still gives a positive position
        // change.
        long cutTotalTime = Math.abs(this.lastTotalPlayTime - player.getTotalPlayTime());
        long cutPositionTime = Math.abs(curPlayerPosition - lastPlayPosition);
        long realCutPositionTime = Math.abs(curPlayerPosition - lastPlayPosition);
        float cutTotalTimeF = cutTotalTime;

        // 进度偏差过大时按倍速换算
        if (Math.abs(realCutPositionTime - (int) (playSpeedRate * cutTotalTimeF)) > 2L || playerType == 1) {
            cutPositionTime = (int) (cutTotalTimeF * playSpeedRate);
            curPlayerPosition = lastPlayPosition + cutPositionTime;
        }

        // Nothing is sent when either change is 0 or less, or when no total baseline exists; the
        // baseline then stays put.
        if (cutTotalTime <= 0 || cutPositionTime <= 0 || this.lastTotalPlayTime < 0) {
            return;
        }

        // Only the total baseline advances. lastPlayPosition keeps the recordPlayState value, so
        // successive reports measure position from the same start.
        this.lastTotalPlayTime = player.getTotalPlayTime();
        int bitrateType;
        // Bitrate size stays at the invalid id unless the user has selected a bitrate item.
        long bitrateSize = LogFormatter.INVALID_ID.intValue();
        MddBitrateItem bitrateItem = player.getUserSelectBitrateItem();
        if (bitrateItem != null) {
            bitrateType = player.getLastRateType();
            bitrateSize = bitrateItem.getBitrate();
        } else {
            bitrateType = -1;
        }

        int vipType = activity.getVideoPlayController() != null ? activity.getVideoPlayController().getAdTagFlag() : 0;

        // Eighteen params, PARAM_0 to PARAM_17, in the order annotated on each line.
        LogLabelJsonData labelData = LogFormatter.createLogLabel(MddApplication.getApp(), 18);
        labelData.putParam0("PARAM_0", videoEpisode.getVodUuid())//vodUUid
                .putParam1("PARAM_1", videoEpisode.getUuid()) //vodSactionUuid
                .putParam2("PARAM_2", playSpeedRate)          //播放速度
                .putParam3("PARAM_3", lastPlayPosition)       //初始进度
                .putParam4("PARAM_4", curPlayerPosition)      //结束进度
                .putParam5("PARAM_5", speedChangeType)          //改变倍速类型
                .putParam6("PARAM_6", cutTotalTime)             //绝对播放量
                .putParam7("PARAM_7", videoEpisode.getNum())    //集数
                .putParam8("PARAM_8", bitrateType)              //码率
                .putParam9("PARAM_9", cutPositionTime)          //倍速换算后的进度
                .putParam10("PARAM_10", player.getUsePcdnType())//isPcdn
                .putParam11("PARAM_11", player.getCdnType())    //cdn类型
                .putParam12("PARAM_12", vipType)                //播放时vip权益
                .putParam13("PARAM_13", player.isSelfPlayer() ? 1 : 2)    //player_type
                .putParam14("PARAM_14", videoEpisode.getVideoType() != 1 ? 0 : 1)//isPositive
                .putParam15("PARAM_15", videoEpisode.getIsFreeLimit())//是否限免
                .putParam16("PARAM_16", videoEpisode.getVideoType())//Video_type
                .putParam17("PARAM_17", bitrateSize);//码率大小
        LogDetailJsonData jsonData = LogFormatter.createLogDetail(MddApplication.getApp());
        LogManager.recordTyped2("drama_detail_page",
                "speed_vod_play",
                labelData, LogFormatter.createLogValue(MddApplication.getApp()), jsonData);
    }

    /**
     * Clears the fullscreen baselines, the skip-prompt uuids and the head/tail state.
     * reportedKeys, lastStartPlayUuid, lastDnsUuid, the progress baselines and the speed baseline
     * are left as they are.
     */
    public void resetPlayState() {
        lastRecordedPosition = 0;
        lastRecordedTotal = 0;
        lastSkipHeadUuid = null;
        lastSkipTailUuid = null;
        lastHeadTailProgress = -1;
        firstAdInsertSec = -1;
    }


    /**
     * Writes the current episode number and uuid and the auto-skip flag ("1" or "0") into the ad's
     * own log object, then passes it to the internal ad reporter as a click. The model is changed
     * in place.
     */
    public void reportEpisodeAdSkip(final EpisodeAdBaseModel adInfo, final boolean autoSkip) {
        if (adInfo == null || adInfo.getLog() == null || activity == null || activity.getVodData()
                == null) {
            return;
        }
        VodDetailData detailData = activity.getVodData();
        adInfo.getLog().setEpisodeNum(detailData.getCurrentEpisodeNum());
        adInfo.getLog().setEpisodeUuid(detailData.getCurrentEpisodeUuid());
        adInfo.getLog().setAutoSkip(autoSkip ? "1" : "0");
        AdInternalLogReporter.INSTANCE.reportClick(activity, "drama_detail_page", adInfo.getLog(), null);

    }


    /**
     * With canCut, logs cut_btn_click with the vod type (3 for short vods) and the play progress.
     * Otherwise it logs cut_fail with -1 in the third column.
     */
    public void reportCutButton(boolean canCut) {
        if (activity == null || activity.getVodData() == null || activity.getVideoView() == null) {
            return;
        }

        VodDetailData vodDetailData = activity.getVodData();
        VideoEpisode videoEpisode;
        if (vodDetailData.getTabType() == VodDetailData.MultiTabType.SHORT_VOD) {
            videoEpisode = activity.getVideoView().getVideoEpisode();
        } else {
            videoEpisode = vodDetailData.getEpisodeByNum(vodDetailData.getPlayingEpisodeNum());
        }
        if (videoEpisode == null) {
            return;
        }
        int vodType = isShortVod() ? 3 : vodDetailData.getVodType();
        if (canCut) {
            String params = LogFormatter.joinObjects4(videoEpisode.getVodUuid(), videoEpisode.getNum(), vodType, activity.getVideoView().getVideoPlayProgress());
            LogManager.logEvent(activity, "drama_detail_page", "cut_btn_click", params, LogFormatter.emptyLogRecord());

        } else {
            String params = LogFormatter.joinObjects3(videoEpisode.getVodUuid(), videoEpisode.getNum(), -1);
            LogManager.logEvent(activity, "drama_detail_page", "cut_fail", params, LogFormatter.emptyLogRecord());
        }

    }

    /**
     * Reported once per video uuid, list position type and ad uuid. The episode fields are written
     * into the ad's log object before the key is stored and the show is sent.
     */
    public void reportEpisodeAdShow(@NotNull EpisodeListAdView adView, @Nullable final EpisodeAdBaseModel adInfo,
                                    @NotNull IEpisodeListInnerAdViewHost.EpisodeListAdType type) {
        if (adInfo == null || adInfo.getLog() == null || activity == null || activity.getVodData()
                == null) {
            return;
        }

        final String showKey = String.format("episode_ad_key_%s_%s_%s", adInfo.getLog().getVideoUUid(), type, adInfo.getUuid());
        if (reportedKeys.contains(showKey)) {
            return;
        }
        VodDetailData detailData = activity.getVodData();
        adInfo.getLog().setEpisodeNum(detailData.getCurrentEpisodeNum());
        adInfo.getLog().setEpisodeUuid(detailData.getCurrentEpisodeUuid());
        reportedKeys.add(showKey);
        AdInternalLogReporter.INSTANCE.reportShow(activity, "drama_detail_page", adInfo.getLog(), null);
    }

    /**
     * Records PiP auto close only when the PiP tracker shows positive watch seconds. Only then is
     * pipAutoCloseReported set, which stops later pip_suspend reports.
     */
    public void reportPipAutoClose(MddVideoView player, int playerType) {
        if (player == null) {
            return;
        }
        VideoEpisode videoEpisode = player.getVideoEpisode();

        if (videoEpisode == null) {
            return;
        }
        PlaybackStats stats = PlayTimeTracker.findForView(player);
        if (stats == null) {
            return;
        }
        long pipTime = stats.getTotalWatchMs() / 1000L;
        if (pipTime <= 0) {
            return;
        }
        pipAutoCloseReported = true;
        // Columns: vod uuid, PiP seconds, first position in seconds, ad source seconds, episode
        // number and the player type passed in.
        long playTime = stats.getFirstPosition() / 1000L;
        long guardPlayTime = player.getMddTsAdSourceProgressMs() / 1000;
        String pipParams = LogFormatter.joinObjects6(videoEpisode.getVodUuid(), pipTime, playTime,
                guardPlayTime, videoEpisode.getNum(), playerType);
        LogManager.logEvent(activity, "pip_detail_page", "pip_autoclose", pipParams, LogFormatter.emptyLogRecord());
    }

    /**
     * Records a theme card tap twice, as a theme click and as a click on the recommended vod with
     * source 1009. Before the structured records of each pair, the common log is reset and a
     * parent bean started. A missing recommendation id is sent as "-1".
     */
    public void reportThemeClick(VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean recommend, String vodUuid, String pthiUuid, String adId, String resourceId, String themePosition, String vodPosition, String experimentalGroupUuid, String experimentalGroupName) {

        String rcmdId = recommend.getRcmdId();
        if (TextUtils.isEmpty(rcmdId)) {
            rcmdId = "-1";
        }
        String playerParams = LogFormatter.joinObjects3(pthiUuid, adId, experimentalGroupUuid);

        String tabParams = LogFormatter.joinStrings10(
                "-1",
                "-1",
                themePosition,
                "-1",
                "-1",
                "-1",
                rcmdId,
                "-1",
                "-1",
                resourceId
        );

        LogFormatter.LogJsonBuilder otherParamJsonObject = LogFormatter.newLogJsonBuilder();
        if (!TextUtils.isEmpty(experimentalGroupName)) {
            otherParamJsonObject.putText("experimental_group_name", experimentalGroupName);
        }
        String otherParams = otherParamJsonObject.toString();
        LogManager.logEventExtended(MddApplication.getApp(), "drama_detail_page", "vod_theme_click",
                playerParams,
                tabParams, otherParams);


        LogManager.Companion parentLogTracker = LogManager.Companion;
        MddParentLogCommonBean copyParentLogCommonBean = parentLogTracker.resetCommonLog(activity, true);
        if (copyParentLogCommonBean != null) {
            // The parent seq is the theme position parsed as an int, or -1 when it is not numeric.
            copyParentLogCommonBean.setParentCategory("drama_detail_page").setParentSeq(NumberUtils2.parseIntWithFallback(themePosition, -1)).begin();
        }

        LogLabelJsonData labelData = LogFormatter.createLogLabel(activity, 2).putParam0("pthi_uuid", pthiUuid.toString()).putParam1("advert_id", adId).setCardBhvTypeToV2("1").setSecondActionTypeToV2(1);
        LogDetailJsonData detailInfo = LogFormatter.createLogDetail(activity);
        LogManager.recordBaseLog("drama_detail_page", "click", labelData, LogFormatter.createLogValue(activity).setSeq(Integer.valueOf(NumberUtils2.parseIntOrDefault(themePosition, -1))).setRcmdId(rcmdId).setPositionId(resourceId), detailInfo);

        // Player columns: recommended vod uuid, -1, theme uuid, source 1009, the current vod uuid
        // and four -1 slots; the tab columns carry the vod's position in the theme.
        String vodPlayerParams = LogFormatter.joinObjects9(recommend.getVodUuid(), -1, pthiUuid, 1009, vodUuid, -1, -1, -1, -1);
        String vodTabParams = LogFormatter.joinStrings10("-1", "-1", vodPosition, "-1", "-1", "-1", rcmdId, "-1", "-1", resourceId);
        LogManager.logEvent(MddApplication.getApp(), "drama_detail_page", "vod_click", vodPlayerParams, vodTabParams);
        LogManager.recordBaseLog("drama_detail_page", "click",
                LogVodShowClickLabelData.createDef(activity, recommend.getVodUuid()).setCardBhvType("2").setPthiUuid(pthiUuid)
                        .setContextSourceId(String.valueOf(1009)).setContextCarrierId(vodUuid),
                LogFormatter.createLogValue(activity).setSeq(vodPosition).setRcmdId(rcmdId).setPositionId(resourceId),
                LogFormatter.createLogDetail(activity));
        MddParentLogCommonBean vodParentLogCommonBean = parentLogTracker.resetCommonLog(activity, true);
        if (vodParentLogCommonBean != null) {
            vodParentLogCommonBean.setParentCategory("drama_detail_page").begin();
        }

    }

    public void reportPipReturn() {
        if (activity == null) {
            return;
        }
        VideoEpisode videoEpisode = activity.getVideoEpisode();
        if (videoEpisode == null) {
            return;
        }
        // Vod uuid and episode number are the two columns.
        String pipReturnParams = LogFormatter.joinObjects2(videoEpisode.getVodUuid(),
                videoEpisode.getNum());
        LogManager.logEvent(activity, "pip_detail_page", "pip_return",
                pipReturnParams,
                LogFormatter.emptyLogRecord());
    }


    /**
     * Reports exposures of theme vods from start to end, inclusive, once per vod uuid; info-flow
     * ads are skipped. The text event uses "-1" for a missing recommendation id, while the
     * structured exposure passes the raw value.
     */
    public void reportThemeShow(List<VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean> vodList, int startSeq, int endSeq, String vodUuid, String pthiUuid, String resourceId) {

        if (vodList == null || vodList.isEmpty() || startSeq < 0 || endSeq < 0) {
            return;
        }
        if (endSeq < startSeq) {
            return;
        }
        for (; startSeq <= endSeq; startSeq++) {
            VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean recommend = vodList.get(startSeq);
            if (reportedKeys.contains(recommend.getVodUuid()) || recommend.isInfoFlowAd()) {
                continue;
            }
            reportedKeys.add(recommend.getVodUuid());

            String rcmdId = recommend.getRcmdId();
            if (TextUtils.isEmpty(rcmdId)) {
                rcmdId = "-1";
            }
            String playerParams = LogFormatter.joinObjects9(
                    recommend.getVodUuid(),
                    -1, pthiUuid,
                    1009, vodUuid, -1, -1, -1, -1
            );

            // The list index is zero-based, so index 0 is reported as seq 1.
            int seq = startSeq + 1;
            String tabParams = LogFormatter.joinStrings10(
                    "-1",
                    "-1",
                    String.valueOf(seq),
                    "-1",
                    "-1",
                    "-1",
                    rcmdId,
                    "-1",
                    "-1",
                    resourceId
            );

            LogManager.logEvent(MddApplication.getApp(), "drama_detail_page", "vod_show", playerParams, tabParams);

            LogVodShowClickLabelData labelData = LogVodShowClickLabelData.createDef(activity, recommend.getVodUuid());
            labelData.setPthiUuid(pthiUuid).setCardBhvType("2")
                    .setContextSourceId(String.valueOf(1009))
                    .setContextCarrierId(vodUuid);

            LogManager.recordBaseLog("drama_detail_page",
                    "exposure", labelData, LogFormatter.createLogValue(activity).setSeq(Integer.valueOf(seq)).setRcmdId(recommend.getRcmdId()).setPositionId(resourceId), LogFormatter.createLogDetail(activity));

        }


    }

    public void reportPipVodClick(String pipVodRecordJson) {
        if (activity == null) {
            return;
        }
        VideoEpisode videoEpisode = activity.getVideoEpisode();
        if (videoEpisode == null) {
            return;
        }
        // The PiP record JSON from the caller is sent as the other param next to vod uuid and
        // episode number.
        String pipReturnParams = LogFormatter.joinObjects2(videoEpisode.getVodUuid(),
                videoEpisode.getNum());
        LogManager.logEventExtended(activity, "drama_detail_page", "pip_vod_click",
                pipReturnParams,
                LogFormatter.emptyLogRecord(),
                pipVodRecordJson);
    }

    /**
     * Logs leaving the vod with play progress, CDN details and player state. Without an episode
     * the uuid is null and the number -1; without a media player the first frame counts as 0 and
     * the stop time as -1.
     */
    public void reportUserExit(int actionType) {
        if (activity == null || activity.getVideoView() == null) {
            return;
        }
        String vodUuid;
        int vodNum;
        VideoEpisode mainModel = activity.getVideoEpisode();
        if (mainModel != null) {
            vodUuid = mainModel.getVodUuid();
            vodNum = mainModel.getNum();
        } else {
            vodUuid = null;
            vodNum = -1;
        }
        long firstFrameMs;
        long playerStopTime;
        MddVideoPlayer mediaPlayer = activity.getVideoView().getMediaPlayer();
        if (mediaPlayer != null) {
            firstFrameMs = activity.getVideoView().getMediaPlayer().getFirstFrameMs();
            playerStopTime = activity.getVideoView().getMediaPlayer().getPlayLastTime();
        } else {
            playerStopTime = -1;
            firstFrameMs = 0;
        }
        // Milliseconds since the player's last play time, or -1 when no positive stop time is
        // known.
        long intervalTime = playerStopTime > 0 ? Math.abs(System.currentTimeMillis()
                - playerStopTime) : -1;
        // The player status is 1 for action type 2 or when a first frame was rendered, and 0
        // otherwise; for example, action 1 with first frame 0 gives 0.
        int playerStatus = actionType == 2 ? 1 : (firstFrameMs > 0 ? 1 : 0);
        int playPosition = activity.getVideoView().getVideoPlayProgress();

        int pcdnType = activity.getVideoView().getUsePcdnType();
        int cdnType = activity.getVideoView().getCdnType();
        int playerType = !activity.getVideoView().isSelfPlayer() ? 2 : 1;
        String exitParams = LogFormatter.joinObjects10(vodUuid,
                vodNum, actionType, playerStatus,
                playPosition, -1, pcdnType,
                cdnType, intervalTime, playerType
        );

        LogManager.logEventType7(activity, "drama_detail_page", "user_exit_vod",
                exitParams,
                LogFormatter.emptyLogRecord(), null);
    }

    /**
     * Sends pip_vod_play only while the activity is in PiP, using the given tracker. The tracker
     * is cleared after sending, so each PiP record covers the time since the previous one.
     */
    public void reportPipVodPlay(
            BaseVideoPlayActivity activity,
            VodDetailData vodDetailData, PlayTimeTracker stats) {
        if (activity == null || vodDetailData == null || stats == null) {
            return;
        }
        if (!activity.isInPictureInPicture()) {
            return;
        }
        MddVideoView player = activity.getVideoView();
        if (player == null) {
            return;
        }
        VideoEpisode videoEpisode;
        if (vodDetailData.getTabType() == VodDetailData.MultiTabType.SHORT_VOD) {
            videoEpisode = player.getVideoEpisode();
        } else {
            videoEpisode = vodDetailData.getEpisodeByNum(vodDetailData.getPlayingEpisodeNum());
        }
        // A tracker with no elapsed seconds sends nothing and is not cleared.
        if (videoEpisode == null || stats.getElapsedSeconds() <= 0) {
            return;
        }
        int bitrateType = -1;
        // 非试看阶段才取码率
        if (player.getUserSelectBitrateItem() != null && player.getTryWatchStatus() <= 0) {
            bitrateType = player.getLastRateType();
        }

        // Watched, first and max positions are truncated to seconds, as in reportVodPlayOver.
        int cutPositionSec = (int) (stats.getTotalWatchMs() / 1000L);
        int playStartTime = (int) (stats.getFirstPosition() / 1000L);
        int playMaxTime = (int) (stats.getMaxPosition() / 1000L);

        String playerParams = LogFormatter.joinObjects10(videoEpisode.getVodUuid(),
                activity.getVodType(true), activity.getLogPlayActionType(),
                String.valueOf(stats.getElapsedSeconds()), videoEpisode.getNum(), "-1",
                bitrateType, cutPositionSec, playStartTime, playMaxTime);

        LogManager.logEventExtended(activity, "pip_detail_page", "pip_vod_play",
                playerParams,
                LogFormatter.logWithField6(vodDetailData.title),
                activity.getLogExpendJson());

        stats.clear();
    }

    /**
     * Feeds free-time usage for long vods into the free-time manager and schedules a save. Short
     * vods and a missing playing episode are skipped.
     */
    public void reportFreeTimeProgress(BaseVideoPlayActivity activity, VodDetailData vodDetailData, VideoTimer timer) {
        if (activity == null || vodDetailData == null || timer == null) {
            return;
        }
        if (vodDetailData.getTabType() == VodDetailData.MultiTabType.SHORT_VOD) {
            return;
        }
        if (vodDetailData.getEpisodeByNum(vodDetailData.getPlayingEpisodeNum()) == null) {
            return;
        }
        String vodName = vodDetailData.getVodName();

        int vodNum = vodDetailData.getPlayingEpisodeNum();
        int allEpiodeNum = vodDetailData.getEpisodeCount();

        // The elapsed and watched times are rounded through float, so 1,499 ms gives 1 and 1,500
        // ms gives 2.
        long stayDuration = Math.round(timer.getElapsedMs() / 1000.0F);
        long tryWatchDuration = Math.round(timer.getTotalWatchMs() / 1000.0F);
        MddVodFreeTimeAnalysisManager.Companion companion = MddVodFreeTimeAnalysisManager.Companion;
        companion.getInstance().recordUsage(
                vodDetailData.getVodUuid(),
                vodName,
                tryWatchDuration,
                stayDuration,
                vodNum, allEpiodeNum);
        // The timer is cleared and the records saved only after recording, so the next call starts
        // from zero.
        timer.clear();
        companion.getInstance().scheduleSave(true);
    }

    public void reportPipVodSuccess() {
        if (activity == null) {
            return;
        }
        VideoEpisode videoEpisode = activity.getVideoEpisode();
        if (videoEpisode == null) {
            return;
        }
        // Vod uuid and episode number are the two columns.
        String pipVodSuccessParams = LogFormatter.joinObjects2(videoEpisode.getVodUuid(),
                videoEpisode.getNum());
        LogManager.logEvent(activity, "drama_detail_page", "pip_vod_success",
                pipVodSuccessParams,
                LogFormatter.emptyLogRecord());
    }

    public boolean isFreeTimeEnabled() {
        // Delegates to the free-time manager. reportVodPlayOver checks it before the preload play
        // and free-time progress reports.
        return MddVodFreeTimeAnalysisManager.Companion.isEnabled();
    }

    public void reportDramaNumOpen(String playerParams) {
        // The caller builds the whole player string; only the event and category are fixed here.
        LogManager.logEvent(activity, "drama_detail_page", "drama_num_open", playerParams, LogFormatter.emptyLogRecord());
    }


    /**
     * Records one reviews tab exposure, once per "post_inner_tab_" key made of id and type. Fixed
     * tabs use the passed uuid and the invalid type; custom tabs take id, type and name from the
     * model. For example, the latest tab keys on "-2" and the invalid type.
     */
    public void reportReviewsTabShow(String uuid, String name, int playerIndex, VodReviewsTabModel.VodReviewsTabItem model, VodDetailData vodDetailData) {
        if (vodDetailData == null) {
            return;
        }
        String idNumber = uuid;
        int typeNumber = LogFormatter.INVALID_ID;
        String reviewsTabName = name;
        // 自定义tab从tab对象取值
        if (model != null) {
            // The model's values replace the passed uuid and name, so custom tabs can pass null
            // for both.
            idNumber = String.valueOf(model.getReviewsTabUuid());
            typeNumber = model.getType();
            reviewsTabName = model.getTabName();
        }
        String showKey = String.format("post_inner_tab_%s_%s", idNumber, Integer.valueOf(typeNumber));
        if (reportedKeys.contains(showKey)) {
            return;
        }
        reportedKeys.add(showKey);

        LogLabelJsonData jsonData = LogFormatter.createLogLabel(activity, 5);
        jsonData.putParam0("PARAM_0", idNumber)
                .putParam1("PARAM_1", typeNumber)
                .putParam2("PARAM_2", vodDetailData.getVodUuid())
                .putParam3("PARAM_3", vodDetailData.getCurrentEpisodeUuid())
                .putParam4("PARAM_4", vodDetailData.getCurrentEpisodeNum());
        LogValueJsonData value = LogFormatter.createLogValue(activity).setSeq(Integer.valueOf(playerIndex));
        LogDetailJsonData detail = LogFormatter.createLogDetail(activity).putDataV1("reviews_tab_name", reviewsTabName);
        LogManager.recordTyped2("drama_detail_page",
                "vod_reviews_tab_show",
                jsonData, value, detail);


    }

    /**
     * Reports preload playback for the playing episode. The total play time comes from the
     * activity passed in, while the preload status and bitrate come from the bound activity. The
     * status is -1 without a proxy cache controller.
     */
    public void reportPreLoadPlay(BaseVideoPlayActivity activity, VodDetailData vodDetailData, PlaybackStats stats) {
        if (activity == null || activity.getVideoView() == null || vodDetailData == null || stats == null) {
            return;
        }
        VideoEpisode videoEpisode = vodDetailData.getEpisodeByNum(vodDetailData.getPlayingEpisodeNum());
        if (videoEpisode == null) {
            return;
        }
        int preloadStatus;
        VodProxyCacheController proxyCacheController;
        if (this.activity != null && (proxyCacheController = this.activity.proxyCacheController) != null) {
            preloadStatus = proxyCacheController.getPreloadStatus(vodDetailData.getCurrentEpisodeUuid());
        } else {
            preloadStatus = -1;
        }
        int watchTime = (int) activity.getVideoView().getTotalPlayTime();
        int playTime = (int) (stats.getTotalWatchMs() / 1000L);
        int lastRateType = this.activity.getVideoView().getLastRateType();
        // The bitrate is the last rate type only when a current bitrate model exists; otherwise
        // -1.
        int defaultBitrate = this.activity.getVideoView().getCurrentBitrateModel() != null ? lastRateType : -1;


        LogLabelJsonData jsonData = LogFormatter.createLogLabel(this.activity, 7)
                .putParam0("PARAM_0", vodDetailData.getVodUuid())
                .putParam1("PARAM_1", videoEpisode.getNum())
                .putParam2("PARAM_2", videoEpisode.getUuid())
                .putParam3("PARAM_3", defaultBitrate)//清晰度类型
                .putParam4("PARAM_4", preloadStatus)//预加载状态
                .putParam5("PARAM_5", watchTime)
                .putParam6("PARAM_6", playTime);

        LogDetailJsonData detail = LogFormatter.createLogDetail(this.activity);
        LogManager.recordTyped7("drama_detail_page",
                "vod_pre_load_play",
                jsonData, LogFormatter.createLogValue(this.activity), detail);


    }

    /**
     * Reports the start of preload playback. Without a proxy cache controller the downloaded count
     * is 0 and the status -1; without a view or a current bitrate model the bitrate is -1.
     */
    public void reportPreLoadStartPlay(VodDetailData vodDetailData) {
        if (vodDetailData == null || activity == null) {
            return;
        }
        int downloadedEpisodeCount = 0;
        int preLoadStatus;
        VodProxyCacheController proxyCacheController = activity.proxyCacheController;
        if (proxyCacheController != null) {
            downloadedEpisodeCount = proxyCacheController.getDownloadedEpisodeCount(vodDetailData.getCurrentEpisodeUuid());
            preLoadStatus = activity.proxyCacheController.getPreloadStatus(vodDetailData.getCurrentEpisodeUuid());
        } else {
            preLoadStatus = -1;
        }

        MddBitrateItem currentBitrate = null;
        int lastRateType;
        if (activity.getVideoView() != null) {
            currentBitrate = activity.getVideoView().getCurrentBitrateModel();
            lastRateType = activity.getVideoView().getLastRateType();
        } else {
            lastRateType = -1;
        }
        int defaultBitrate = currentBitrate != null ? lastRateType : -1;
        LogLabelJsonData jsonData = LogFormatter.createLogLabel(activity, 6)
                .putParam0("PARAM_0", vodDetailData.getVodUuid())
                .putParam1("PARAM_1", vodDetailData.getCurrentEpisodeNum())
                .putParam2("PARAM_2", vodDetailData.getCurrentEpisodeUuid())
                .putParam3("PARAM_3", defaultBitrate)
                .putParam4("PARAM_4", preLoadStatus)
                .putParam5("PARAM_5", downloadedEpisodeCount);
        LogDetailJsonData detail = LogFormatter.createLogDetail(activity);
        LogManager.recordTyped7("drama_detail_page",
                "vod_pre_load_start_play",
                jsonData, LogFormatter.createLogValue(activity), detail);
    }
}
