/*
 * Turns short-drama playback, episode, like and payment events into log records. It reads the
 * current episode and content model from a data view model, and player state from a video view.
 * The host sets videoView, dataViewModel and playType through the setters before calling the
 * report methods, and those methods return without logging when something they need is null. Most
 * events are written twice through LogManager, as a typed record and as a base record, sharing one
 * label, value and detail. Payment events instead build positional label text with LogFormatter
 * joiners, and bindMediaPlayer installs a listener on a player that reports periodic download
 * statistics.
 */
package com.veldato.maiduidui.log;

import android.content.Context;
import android.view.View;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.callback2.ViewDataListener;
import app.util5.JsonUtils2;
import app.playback.PlayStatsMonitor;
import app.playback.PlaybackStats;
import app.analytics2.SafeJsonObject;
import app.analytics2.SensorsTracker;
import ad.shortvideo.pendant.PlaybackState;
import ad.shortvideo.pendant.VodStatusResponse;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.params.LikeVodParam;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogVodPlayData;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.log.model.dot.app.LogVodStartPlayData;
import com.veldato.maiduidui.player.MddBitrateItem;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.MddVideoPlayer;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.bean.VideoInfo;
import com.veldato.maiduidui.videoplayer.utils.MddPlayerBufferLimitHelper;
import com.veldato.maiduidui.view.shortDrama.MddShortDramaVideoView;
import com.veldato.maiduidui.viewmodel.ShortDramaDataViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 短剧页面相关的日志打点上报
 */
public final class ShortDramaLogReporter {

    public final String logTag = ShortDramaLogReporter.class.getSimpleName();

    /**
     * Player view that the report methods read context, video info, bitrate and play times from;
     * null until setVideoView is called, and methods that need it then skip logging.
     */
    @Nullable
    public MddShortDramaVideoView videoView;
    /**
     * Written as text into the play-over record's play type; set through setPlayType3, default 0.
     */
    public int playType;
    /**
     * Source of the current episode and content model; the methods that read it return early while
     * it is null.
     */
    @Nullable
    public ShortDramaDataViewModel dataViewModel;
    /**
     * Index of the last episode reported by reportEpisodeShow; starting at -1 means the first call
     * with any non-negative index is reported.
     */
    public int lastEpisodeIndex = -1;

    /**
     * Serializes a VodStatusResponse for the current episode, which is appended to the detail of
     * play-start and play-over records. code, type and state are always 0, and vipFlag is 1 only
     * when the episode's VIP section value is 2, so a value of 1 gives 0. Returns null when there
     * is no view model or current episode.
     */
    public final String buildVipExtra() {
        if (dataViewModel == null) return null;
        VideoEpisode episode = dataViewModel.getShortDramaData().getCurrentEpisode();
        if (episode == null) return null;
        VodStatusResponse response = new VodStatusResponse();
        response.code = 0;
        response.type = 0;
        response.state = 0;
        response.episodeName = episode.getName();
        response.vipFlag = episode.getIsVipSaction() == 2 ? 1 : 0;
        return JsonUtils2.toJson4(response);
    }

    /**
     * Logs a like result only for a LikeVodParam; any other param type, or null, is ignored.
     * Nothing is logged when the original like status is 1, or when the video view or its context
     * is absent. The same label, value and detail go to a typed vod_like record and a base like
     * record.
     */
    public final void reportLike(int result, @Nullable RemoteParam param) {
        LikeVodParam likeVodParam = param instanceof LikeVodParam ? (LikeVodParam) param : null;
        if (likeVodParam == null) return;
        if (likeVodParam.getOriginLikeStatus() == 1) return;

        View view = videoView;
        Context context = view == null ? null : view.getContext();
        if (context == null) return;

        LogLabelJsonData label = LogFormatter.createLogLabel(context, 2)
                .putParam0("current_media_id", likeVodParam.getVodUuid())
                .putParam1("is_success", String.valueOf(result));
        LogValueJsonData logValue = LogFormatter.createLogValue(context);
        LogDetailJsonData logDetail = LogFormatter.createLogDetail(context);
        LogManager.recordTyped2("short_drama_page", "vod_like", label, logValue, logDetail);
        LogManager.recordBaseLog("short_drama_page", "like", label, logValue, logDetail);
    }

    /**
     * Turns on buffer tracking and attaches a download-statistics listener to the view's player.
     * Each step fetches the player separately and does nothing if it is null. The listener
     * captures the arguments passed here, not the fields, so it keeps reporting for this view and
     * model even if the fields are later changed.
     */
    public final void bindMediaPlayer(@NotNull MddVideoView videoView, @NotNull ShortDramaDataViewModel dataViewModel) {
        MddVideoPlayer mediaPlayer = videoView.getMediaPlayer();
        if (mediaPlayer != null) {
            mediaPlayer.setBufferTracking(true);
        }
        MddVideoPlayer mediaPlayer2 = videoView.getMediaPlayer();
        if (mediaPlayer2 != null) {
            // 定时回调下载统计，上报分钟级下载速率
            mediaPlayer2.setBufferListener(new ViewDataListener() {

                // Receives a PlayStatsMonitor snapshot and exits before logging when report time
                // or view duration is not positive, or when video info or the current episode is
                // missing.
                @Override
                public void onDataReceived(@NotNull PlayStatsMonitor helper) {
                    long playDelta = helper.getPlayDelta();
                    long reportTime = helper.getReportTime();
                    int duration = videoView.getDuration();
                    if (reportTime <= 0 || duration <= 0) return;

                    VideoInfo videoInfo = videoView.getVideoInfo();
                    if (videoInfo == null) return;

                    long positionDelta = helper.getPositionDelta();
                    VideoEpisode episode = dataViewModel.getShortDramaData().getCurrentEpisode();
                    if (episode == null) return;

                    // Stays -1 in the record when no bitrate model is selected.
                    int bitRateType = -1;
                    MddBitrateItem bitrateModel = videoView.getCurrentBitrateModel();
                    if (bitrateModel != null) {
                        bitRateType = videoInfo.findBitRateTypeByIndex(bitrateModel.index);
                    }

                    // An interval with neither play nor position progress is dropped. Because this
                    // return comes before resetSpeedMeter, speed samples keep accumulating into
                    // the next interval that is logged.
                    if (playDelta <= 0 && positionDelta <= 0) return;

                    long avgSpeed = helper.getSpeedAverage();
                    long maxSpeed = helper.getSpeedMax();
                    long minSpeed = helper.getSpeedMin();
                    // Reset only after the three speed figures are read, so each record carries
                    // the speeds measured since the previous logged interval.
                    helper.resetSpeedMeter();

                    int cdnType = videoView.getCdnType();
                    int pcdnType = videoView.getUsePcdnType();

                    String userAgent = null;

                    MddVideoView view = videoView;
                    if (view != null) {
                        MddVideoPlayer player = view.getMediaPlayer();
                        if (player != null) {
                            userAgent = player.getUserAgent();
                        }
                    }

                    // The sign is extracted from the current play URL through the buffer-limit
                    // helper and becomes field 11.
                    String sign = MddPlayerBufferLimitHelper.Companion.extractSign(videoView.getVideoPlayUrl());
                    LogLabelJsonData label = LogFormatter.newLogLabel(15);
                    // Both deltas use integer division by 1024, e.g. 5000 becomes 4.
                    label.putParam0("PARAM_0", playDelta / 1024);
                    label.putParam1("PARAM_1", reportTime);
                    label.putParam2("PARAM_2", positionDelta / 1024);
                    label.putParam3("PARAM_3", cdnType);
                    label.putParam4("PARAM_4", pcdnType);
                    label.putParam5("PARAM_5", episode.getVodUuid());
                    label.putParam6("PARAM_6", episode.getNum());
                    label.putParam7("PARAM_7", bitRateType);
                    label.putParam8("PARAM_8", 1);
                    label.putParam9("PARAM_9", episode.getUuid());
                    label.putParam10("PARAM_10", userAgent);
                    label.putParam11("PARAM_11", sign);
                    label.putParam12("PARAM_12", avgSpeed);
                    label.putParam13("PARAM_13", maxSpeed);
                    label.putParam14("PARAM_14", minSpeed);
                    LogDetailJsonData logDetail = LogFormatter.createLogDetail(null);
                    MddVideoPlayer mediaPlayer3 = videoView.getMediaPlayer();
                    // The player's buffer-limit log, or null when there is no player, is appended
                    // to the detail.
                    LogDetailJsonData append = logDetail.append(mediaPlayer3 != null ? mediaPlayer3.getBufferLimitLog() : null);
                    // Reported under page id -1 with a value from newLogValue rather than one
                    // built from a context.
                    LogManager.recordTyped7("-1", "minute_bit_download", label, LogFormatter.newLogValue(), append);
                }

                @Override
                public boolean isReady() {
                    return true;
                }
            });
        }
    }

    /**
     * Logs a pay-button click as an eight-field label: play time, content uuid, log type, episode
     * number, pay type, goods category, goods id and coin price. Log type falls back to -1 without
     * a content model, and a negative episode number is written as 0, e.g. -3 becomes 0. The
     * strategy id goes into the extra JSON only when it is not null.
     */
    public final void reportVipPayClick(long playTime, int payType, int goodCategory, @NotNull String goodsId, int coinPrice, @Nullable Integer playletStrategyId) {
        if (dataViewModel == null) return;

        VideoEpisode episode = dataViewModel.getShortDramaData().getCurrentEpisode();
        if (episode == null) return;

        VideoContentModel videoContentModel = dataViewModel.getShortDramaData().getContentModel();
        int logType = videoContentModel != null ? videoContentModel.getMddLogType() : -1;
        int vodNum = episode.getNum();
        if (episode.getNum() < 0) {
            vodNum = 0;
        }
        String labelText = LogFormatter.joinObjects8(playTime, episode.getVodUuid(), logType, vodNum, payType, goodCategory, goodsId, coinPrice);

        LogFormatter.LogJsonBuilder logJsonBuilder = LogFormatter.newLogJsonBuilder();
        if (playletStrategyId != null) {
            logJsonBuilder.putInt("playlet_strategy_id", playletStrategyId);
        }

        LogManager.logEvent(MddApplication.getApp(), "short_drama_page", "vip_pay_btn_click", labelText, LogFormatter.emptyLogRecord(), logJsonBuilder.toString());
    }

    /**
     * Records a finished payment twice: as a pay_finish log event with a positional label, and as
     * a SensorsTracker event with named properties. It uses the same fallbacks as
     * reportVipPayClick, -1 for log type and 0 for a negative episode number. It returns silently
     * without a view model or current episode.
     */
    public final void reportPayFinish(@NotNull String goodsId, @NotNull String activityId, @NotNull String originPrice, @NotNull String payPrice, long playTime, int payType, int goodCategory, @Nullable String positionStrategyId, @Nullable String goodsStrategyId, int isAutoRenew, int orderAdditionalType, int adPlayClick, int adPlayType, int memberPlayerType, int memberPlatform, @NotNull String orderId, @Nullable Integer playletStrategyId, @Nullable String activityGoodsUuid, @Nullable Integer seq, @Nullable String goodName, @Nullable String activityName) {
        if (dataViewModel == null) return;

        VideoEpisode episode = dataViewModel.getShortDramaData().getCurrentEpisode();
        if (episode == null) return;

        VideoContentModel videoContentModel = dataViewModel.getShortDramaData().getContentModel();
        int logType = videoContentModel != null ? videoContentModel.getMddLogType() : -1;
        int vodNum = episode.getNum();
        if (episode.getNum() < 0) {
            vodNum = 0;
        }
        // This label has 19 positional fields, while reportVipPayClick builds one with 8. It is
        // logged as pay_finish, apart from the pay-button click.
        String labelText = LogFormatter.joinObjects19(goodsId, activityId, originPrice, payPrice, playTime, episode.getVodUuid(), logType, vodNum, payType, goodCategory, positionStrategyId, goodsStrategyId, isAutoRenew, orderAdditionalType, adPlayClick, adPlayType, memberPlayerType, memberPlatform, orderId);

        LogFormatter.LogJsonBuilder logJsonBuilder = LogFormatter.newLogJsonBuilder();
        if (playletStrategyId != null) {
            logJsonBuilder.putInt("playlet_strategy_id", playletStrategyId);
        }

        LogManager.logEvent(MddApplication.getApp(), "short_drama_page", "pay_finish", labelText, LogFormatter.emptyLogRecord(), logJsonBuilder.toString());

        // The named properties differ from the label: they add activity goods uuid, seq, goods
        // name and activity name, and leave out play time, log type, the ad fields and the member
        // fields.
        SafeJsonObject properties = new SafeJsonObject()
            .put("good_uuid", goodsId)
            .put("activity_uuid", activityId)
            .put("activity_goods_uuid", activityGoodsUuid)
            .put("VIP_price", originPrice)
            .put("pay_amount", payPrice)
            .put("content_uuid", episode.getVodUuid())
            .put("vod_num", vodNum)
            .put("pay_type", payType)
            .put("good_category", goodCategory)
            .put("position_strategy_id", positionStrategyId)
            .put("goods_strategy_id", goodsStrategyId)
            .put("seq", seq)
            .put("is_auto_renew", isAutoRenew)
            .put("order_additional_type", orderAdditionalType)
            .put("good_name", goodName)
            .put("activity_name", activityName)
            .put("order_id", orderId)
            .put("playlet_strategy_id", playletStrategyId);
        SensorsTracker.trackWithProperties("pay_finish_to_sc", properties);
    }

    /**
     * Logs a VIP buy click with a seven-field label whose last two fields are fixed at -1.
     * Try-watch time is 0 without a video view, and log type and episode number follow the same
     * fallbacks as the pay methods.
     */
    public final void reportVipBuyClick(int buyPosition) {
        if (dataViewModel == null) return;

        VideoEpisode episode = dataViewModel.getShortDramaData().getCurrentEpisode();
        if (episode == null) return;

        long tryWatchTime = videoView != null ? videoView.getTryWatchTime() : 0;
        VideoContentModel videoContentModel = dataViewModel.getShortDramaData().getContentModel();
        int logType = videoContentModel != null ? videoContentModel.getMddLogType() : -1;
        int vodNum = episode.getNum();
        if (episode.getNum() < 0) {
            vodNum = 0;
        }
        String labelText = LogFormatter.joinObjects7(episode.getVodUuid(), logType, vodNum, buyPosition, tryWatchTime, "-1", "-1");
        LogManager.logEvent(MddApplication.getApp(), "short_drama_page", "vip_buy_btn_click", labelText, LogFormatter.emptyLogRecord());
    }

    /**
     * Builds the same label as reportVipBuyClick but logs it under vip_buy_btn_show instead of the
     * click event.
     */
    public final void reportVipBuyShow(int buyPosition) {
        if (dataViewModel == null) return;

        VideoEpisode episode = dataViewModel.getShortDramaData().getCurrentEpisode();
        if (episode == null) return;

        long tryWatchTime = videoView != null ? videoView.getTryWatchTime() : 0;
        VideoContentModel videoContentModel = dataViewModel.getShortDramaData().getContentModel();
        int logType = videoContentModel != null ? videoContentModel.getMddLogType() : -1;
        int vodNum = episode.getNum();
        if (episode.getNum() < 0) {
            vodNum = 0;
        }
        String labelText = LogFormatter.joinObjects7(episode.getVodUuid(), logType, vodNum, buyPosition, tryWatchTime, "-1", "-1");
        LogManager.logEvent(MddApplication.getApp(), "short_drama_page", "vip_buy_btn_show", labelText, LogFormatter.emptyLogRecord());
    }

    /**
     * Logs a playback speed change with the episode's content uuid, number, log type, the speed
     * and its index. It needs a view context, a view model, its data and a current episode; log
     * type is -1 without a content model.
     */
    public final void reportPlaySpeedClick(final float speed, final int speedIndex) {
        View view = videoView;
        Context context = view != null ? view.getContext() : null;
        if (context == null || dataViewModel == null) return;

        ShortDramaDataViewModel viewModel = dataViewModel;
        PlaybackState data = viewModel.getShortDramaData();
        if (data == null) return;
        VideoEpisode episode = data.getCurrentEpisode();
        if (episode == null) return;

        ShortDramaDataViewModel viewModel2 = dataViewModel;
        int mddLogType = -1;
        if (viewModel2 != null) {
            PlaybackState data2 = viewModel2.getShortDramaData();
            VideoContentModel videoContentModel = data2 != null ? data2.getContentModel() : null;
            mddLogType = videoContentModel != null ? videoContentModel.getMddLogType() : -1;
        }
        LogManager.recordTyped2("short_drama_page", "play_speed_click", LogFormatter.createLogLabel(context, 5).putParam0("PARAM_0", episode.getVodUuid()).putParam1("PARAM_1", episode.getNum()).putParam2("PARAM_2", mddLogType).putParam3("PARAM_3", speed).putParam4("PARAM_4", speedIndex), LogFormatter.createLogValue(context), LogFormatter.createLogDetail(context));
    }

    /**
     * Logs an episode switch as up_vod when isUp is true, else as down_vod. Both indexes must
     * resolve to episodes. The label holds the previous episode's content uuid, the current one's
     * content uuid, then the previous episode's uuid and number.
     */
    public final void reportVodSwitch(boolean isUp, int previousEpisodeIndex, int currentEpisodeIndex) {
        if (dataViewModel == null) return;

        View view = videoView;
        Context context = view != null ? view.getContext() : null;
        if (context == null) return;

        VideoEpisode episode = dataViewModel.getShortDramaData().getEpisodeAt(previousEpisodeIndex);
        if (episode == null) return;

        VideoEpisode episode2 = dataViewModel.getShortDramaData().getEpisodeAt(currentEpisodeIndex);
        if (episode2 == null) return;

        LogManager.recordTyped2("short_drama_page", isUp ? "up_vod" : "down_vod", LogFormatter.createLogLabel(context, 4).putParam0("PARAM_0", episode.getVodUuid()).putParam1("PARAM_1", episode2.getVodUuid()).putParam2("PARAM_2", episode.getUuid()).putParam3("PARAM_3", episode.getNum()), LogFormatter.createLogValue(context), LogFormatter.createLogDetail(context));
    }

    /**
     * Builds the full play-over record for the current episode and writes it as a typed vod_play
     * record and a base playover record. It returns without logging when the view, episode, video
     * info or context is missing, or when total play time is not positive. The owner's member uuid
     * falls back to -1.
     */
    public final void reportPlayOver() {
        if (dataViewModel == null) return;

        ShortDramaDataViewModel viewModel = dataViewModel;
        VideoContentModel contentModel = viewModel.getShortDramaData().getContentModel();
        MemberInfoModel ownerMemberInfo = contentModel != null ? contentModel.getOwnerMemberInfo() : null;
        String memberUuid = ownerMemberInfo != null ? ownerMemberInfo.getMemberUuid() : null;
        if (memberUuid == null) {
            memberUuid = "-1";
        }

        MddShortDramaVideoView view = videoView;
        if (view == null) return;

        VideoEpisode episode = viewModel.getShortDramaData().getCurrentEpisode();
        if (episode == null) return;

        VideoInfo videoInfo = view.getVideoInfo();
        if (videoInfo == null) return;

        Context context = view.getContext();
        if (context == null) return;

        long totalPlayTime = view.getTotalPlayTime();
        if (totalPlayTime <= 0) return;

        // The statistics are kept in milliseconds and truncated to whole seconds, e.g. 65,500 ms
        // becomes 65.
        PlaybackStats playbackStats = PlaybackStats.fromView(view);
        int totalWatchMs = (int) (playbackStats.getTotalWatchMs() / 1000);
        int firstPosition = (int) (playbackStats.getFirstPosition() / 1000);
        int maxPosition = (int) (playbackStats.getMaxPosition() / 1000);

        // Ad progress is likewise truncated to whole seconds.
        int adPlayTime = view.getMddTsAdSourceProgressMs() / 1000;

        String uuid = episode.getUuid();
        int type = episode.getVideoType();
        int isFreeLimit = episode.getIsFreeLimit();
        VideoContentModel contentModel2 = viewModel.getShortDramaData().getContentModel();
        int mddLogType = contentModel2 != null ? contentModel2.getMddLogType() : -1;

        // Both bitrate fields stay -1 when no bitrate model is selected.
        long bitrateSize = -1;
        int bitRateType = -1;
        MddBitrateItem currentBitrateModel = view.getCurrentBitrateModel();
        if (currentBitrateModel != null) {
            bitRateType = videoInfo.findBitRateTypeByIndex(currentBitrateModel.index);
            bitrateSize = currentBitrateModel.getBitrate();
        }

        int pType = view.getUsePcdnType();
        int cdnType = view.getCdnType();
        // 1 for the own player, 2 for any other.
        int playerType = view.isSelfPlayer() ? 1 : 2;
        // 1: 点播会员, 2: 体验会员, 0: 非会员
        int logType = UserSession.isVodVip() ? 1 : UserSession.isExperienceVip() ? 2 : 0;

        // Start play type is 0 when playback began at second 0 and 1 otherwise, and the positive
        // flag is 1 only for video type 1. Several fields are fixed at 0.
        LogVodPlayData data = LogVodPlayData.createDef(context).setCurrentMediaId(episode.getVodUuid()).setContentType(String.valueOf(mddLogType)).setPlayType(String.valueOf(playType)).setPlayDuration(view.getTotalPlayTime()).setVodNum(episode.getNum()).setContextSourceId(memberUuid).setPlayBitrate(String.valueOf(bitRateType)).setPlayRealDuration(totalWatchMs).setPlayStartTime(firstPosition).setPlayMaxTime(maxPosition).setPcdnType(pType).setCdnType(cdnType).setPlayVipType(logType).setPlayerType(playerType).setPlayerTime(adPlayTime).setVodSactionUuid(uuid).setVodSactionIsPositive(type == 1 ? 1 : 0).setVodSactionIsFree(isFreeLimit).setStartPlayType(firstPosition == 0 ? 0 : 1).setVodView(0).setVodCache(0).setVodVip(0).setQuitContentType(0).setAdPlayDurationActual(0L).setVodSactionProperties(type).setBitrateSize(bitrateSize).setVodSactionName(episode.getName());
        LogValueJsonData logValue = LogFormatter.createLogValue(context);
        LogDetailJsonData logDetail = LogFormatter.createLogDetail(context).append(buildVipExtra());

        LogManager.recordTyped2("short_drama_page", "vod_play", data, logValue, logDetail);
        LogManager.recordBaseLog("short_drama_page", "playover", data, logValue, logDetail);
        // Cleared only after both records are written, since the record already holds the values
        // read from these statistics.
        playbackStats.clear();
        view.isFullScreen();
    }

    /**
     * Logs an episode exposure only when the index changes, so a repeat of the last index is
     * skipped. The index is stored before the context and model checks, so a call skipped for
     * those reasons still blocks a later call with the same index. The sequence is one-based, e.g.
     * index 0 gives seq 1.
     */
    public final void reportEpisodeShow(@Nullable Context context, int episodeIndex) {
        if (episodeIndex == lastEpisodeIndex) return;
        lastEpisodeIndex = episodeIndex;

        if (context == null || dataViewModel == null) return;

        VideoEpisode episode = dataViewModel.getShortDramaData().getEpisodeAt(episodeIndex);
        if (episode == null) return;

        LogVodShowClickLabelData label = LogVodShowClickLabelData.createDef(context, episode.getVodUuid(), 7).setVodNum(episode.getNum());
        LogValueJsonData style = LogFormatter.createLogValue(context).setSeq(episodeIndex + 1).setStyle(ActionCodes.CODE_STATUS_20);
        LogDetailJsonData logDetail = LogFormatter.createLogDetail(context);
        LogManager.recordTyped2("short_drama_page", "vod_show", label, style, logDetail);
        LogManager.recordBaseLog("short_drama_page", "exposure", label, style, logDetail);
    }

    /**
     * Logs the start of playback for the current episode as a typed vod_start_play record and a
     * base play record. It uses the same null checks as reportPlayOver but has no play-time check.
     * Start play type is 1 when ad progress is above zero, else 0, and quality is -1 without a
     * bitrate model.
     */
    public final void reportPlayStart() {
        ShortDramaDataViewModel viewModel = dataViewModel;
        if (viewModel == null) return;

        MddShortDramaVideoView view = videoView;
        if (view == null) return;

        VideoEpisode episode = viewModel.getShortDramaData().getCurrentEpisode();
        if (episode == null) return;

        VideoInfo videoInfo = view.getVideoInfo();
        if (videoInfo == null) return;

        Context context = view.getContext();
        if (context == null) return;

        int quality = -1;
        MddBitrateItem currentBitrateModel = view.getCurrentBitrateModel();
        if (currentBitrateModel != null) {
            quality = videoInfo.findBitRateTypeByIndex(currentBitrateModel.index);
        }

        int mddTsAdSourceProgressMs = view.getMddTsAdSourceProgressMs() > 0 ? 1 : 0;
        int videoType = episode.getVideoType();
        LogVodStartPlayData data = LogVodStartPlayData.createDef(context).setCurrentMediaId(episode.getVodUuid()).setVodSactionUuid(episode.getUuid()).setStartPlayType(mddTsAdSourceProgressMs).setVodView(0).setVideoType(videoType == 1 ? 1 : 0).setVodNum(episode.getNum()).setPlayBitrate(String.valueOf(quality));
        LogValueJsonData logValue = LogFormatter.createLogValue(context);
        LogDetailJsonData logDetail = LogFormatter.createLogDetail(context).append(buildVipExtra());

        LogManager.recordTyped2("short_drama_page", "vod_start_play", data, logValue, logDetail);
        LogManager.recordBaseLog("short_drama_page", "play", data, logValue, logDetail);
    }

    /**
     * Call this before any report method that reads the view; passing null makes those methods
     * skip logging.
     */
    public final void setVideoView(@Nullable MddShortDramaVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * Sets the play type written into later play-over records.
     */
    public final void setPlayType3(int playType) {
        this.playType = playType;
    }

    /**
     * Replaces the model read by the report methods; bindMediaPlayer uses its own argument
     * instead.
     */
    public final void setDataViewModel(@NotNull ShortDramaDataViewModel shortDramaDataViewModel) {
        this.dataViewModel = shortDramaDataViewModel;
    }
}
