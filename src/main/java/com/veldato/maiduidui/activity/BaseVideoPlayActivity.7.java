package com.veldato.maiduidui.activity;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.adapter.BaseVideoDetailEpisodesAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.constant.ReportReasonType;
import com.veldato.maiduidui.controller.ad.suspension.VideoSusAdController;
import com.veldato.maiduidui.controller.vod.VodPlayerUiPluginController;
import com.veldato.maiduidui.dialog.report.CommonReportDialog;
import com.veldato.maiduidui.dialog.report.FullScreenReportDialog;
import com.veldato.maiduidui.entry.VodDetailData;
import com.veldato.maiduidui.http.model.AppGuideItemModel;
import com.veldato.maiduidui.http.model.MinePageConfigModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.VideoPlayActivityLog;
import com.veldato.maiduidui.uicase.VideoSusAdUiCase;
import com.veldato.maiduidui.uicase.VodPlayerUiPluginUiCase;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.MddVideoPlayer;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.bean.DanmuColorModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;
import com.veldato.maiduidui.videoplayer.bean.VideoInfo;
import com.veldato.maiduidui.videoplayer.bean.VodPatchModel;
import com.veldato.maiduidui.videoplayer.bean.VodRecommendModel;
import com.veldato.maiduidui.videoplayer.view.TryWatchMessageView;
import com.veldato.maiduidui.viewcontroller.PostDetailController;
import com.veldato.maiduidui.viewcontroller.VideoAdController;
import com.veldato.maiduidui.viewcontroller.VideoPlayController;
import com.veldato.maiduidui.viewcontroller.VideoPlayOtherController;
import com.veldato.maiduidui.viewcontroller.VideoTsAdController;
import com.veldato.maiduidui.viewcontroller.VodTicketAdTaskController;

import app.playback.DurationHelper;
import player.pip.PipMediaControl;

import ad.shortvideo.pendant.ToastMessage;

import app.util5.DisplayUtils;
import app.util5.ScreenRotateUtil;
import app.dlna2.ScreenCastController;
import app.analytics.ActionCodes;
import app.analytics.LogManager;
import app.common.JumpRouter;
import app.common.toast.ToastUtils;
import app.config13.AppConfigManager;
import app.config13.TaskReporter;
import danmu.render.DanmuColorManager;
import danmu.render.VipTipsDialog;
import app.callback2.VideoPlayerCallbackAdapter;
import ad.log.AdShowLogTracker;

public abstract class BaseVideoPlayActivity extends BaseActivity implements BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener {

    public VodTicketAdTaskController vodTicketAdTaskController;

    public VideoPlayController videoPlayController;
    public VideoPlayOtherController videoPlayOtherController;
    public VideoAdController videoAdController;
    public VideoTsAdController tsAdController;
    public VideoSusAdController videoSusAdController;
    public VodPlayerUiPluginController playerUiPluginController;//各种插件
    public VodPlayerUiPluginUiCase playerUiPluginUiCase;//各种插件view的统一显示管理

    public MddVideoView videoView;
    public String vodUuid;
    public VodDetailData vodData;
    public PostDetailController videoHorizontalPostController;
    public ScreenCastController videoDLNAController;
    public PipMediaControl pictureInPictureController;
    public ScreenRotateUtil screenNewRotateUtil;

    public VideoPlayActivityLog activityLog;
    /**
     * 广告网页view日志controller
     */
    public AdShowLogTracker videoSusAdLogController;

    /**
     * Routes player callbacks to logs, dialogs and the other controllers.
     */
    public class PlayerEventHandler extends VideoPlayerCallbackAdapter {

        public VipTipsDialog callbacks;

        @Override
        public void onBitrateSwitch(MddBitrateModel mddBitrate, boolean changed) {
            if (mddBitrate == null) {
                return;
            }
            int vodType = (vodData.getVideoContent() != null ? vodData.getVideoContent().getVodType() : 0);
            if (changed) {
                TaskReporter.getInstance().useDefinition(vodUuid, vodType, mddBitrate.toBitrateDigitP());
            }
        }

        @Override
        public void onProgressSeek(int position) {
            activityLog.reportVipBuyClickDefault(vodUuid, getVodType(), vodData.getPlayingEpisodeNum(), position, videoView.getTryWatchTime());
            boolean isNotLimitedExclusive = TryWatchMessageView.isSVipExclusiveState(position);
            showVipPayView(isNotLimitedExclusive);
        }

        @Override
        public void onShareClick() {
            super.onShareClick();

            if (activityLog != null && vodData != null) {
                String log = activityLog.buildPlayerStateParams(videoView, vodData);
                activityLog.reportPipVodClick(log);
            }


            pictureInPictureController.enterPip();

        }


        @Override
        public void onShareClick2() {
            super.onShareClick2();
            if (playerUiPluginUiCase != null) {
                playerUiPluginUiCase.closePlugin();
            }

        }

        @Override
        public void onSubtitleShow() {
            if (videoSusAdController != null) {
                videoSusAdController.onStop();
            }
            if (tsAdController != null) {
                tsAdController.onStop();
            }
            String logValue = vodUuid + "," + vodData.getPlayingEpisodeNum() + "," + videoView.getVideoPlayDuration();
            LogManager.logEvent(context, "drama_detail_page", "vod_view_over", logValue, LogFormatter.emptyLogRecord());
        }

        @Override
        public void onSubtitleHide() {
            if (UserSession.isYouthOrVisitorMode()) {
                ToastUtils.showShortMessage(context, UserSession.getPurchaseDisabledText());
                return;
            }
            if (vodTicketAdTaskController != null) {
                vodTicketAdTaskController.onTryWatchVodTicketAdClick();
            }
        }

        @Override
        public boolean isFullscreen() {
            if (videoAdController != null) {
                return videoAdController.isAdLimitUnLock();
            }
            return super.isFullscreen();
        }

        @Override
        public boolean onVideoGesture(MddVideoView view, float xPercent, float yPercent) {
            if (tsAdController != null) {
                return tsAdController.tryTriggerAtPosition(view, xPercent, yPercent);
            }

            return false;
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

            MddVideoPlayer player = videoView.getMediaPlayer();
            if (player != null) {
                player.setVolumeFilter(isLoading ? 1 : 0);
            }

        }

        @Override
        public void onTipShow(String tips, int duration) {
            if (getToastController() != null) {
                getToastController().clear();
                getToastController().post(ToastMessage.createWithText(1, tips));
                getToastController().display();
            }
        }

        @Override
        public void onBufferStart() {

            if (activityLog != null) {
                activityLog.resetPlayState();
                activityLog.recordPlayStateDelayed("iframe", 0, 500L);
            }

            boolean preLoad = videoView.isPlayerReady() && DurationHelper.Companion.isValidSegTag(videoView.getCurrentSegTag());
            if (activityLog != null && !preLoad) {
                activityLog.reportVodStartPlay(vodData, 0);
            }

            if (videoPlayController != null) {
                videoPlayController.resetPlayTime();
            }
            if (videoAdController != null) {
                videoAdController.onPlayerReceiveFirstFrame();
            }


            startLoadLiveScrollData();
            if (videoPlayOtherController != null) {
                videoPlayOtherController.onPauseCallback();
                videoPlayOtherController.onPlayProgress(false, true);
            }
            if (activityLog != null) {
                activityLog.reportPlayerStartPerformance(videoView);
            }
            if (null != playerUiPluginController) {
                playerUiPluginController.resumePluginsFromLogin();
            }
        }

        @Override
        public boolean canShowNext() {
            if (videoView == null || videoView.getVideoEpisode() == null) {
                return false;
            }
            MddVideoPlayer player = videoView.getMediaPlayer();
            if (player == null) {
                return false;
            }
            VideoInfo info = videoView.getVideoInfo();
            if (info == null) {
                return false;
            }
            VideoEpisode episode = videoView.getVideoEpisode();

            if (videoView.getTryWatchStatus() > 0) {
                return episode.canShowWatermark();
            }

            int lastRateType = info.getLastRateType();
            String url = player.getPlayUrl();
            if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                if (lastRateType == -1) {
                    return episode.canShowWatermark();
                }
                return episode.canShowWatermark("", lastRateType);
            }

            int encodeType = episode.getVideoEncodeType();
            if (encodeType == 2) {
                return episode.canShowWatermark("", lastRateType);
            }
            if (encodeType == 1) {
                return episode.canShowWatermark("", lastRateType);
            }
            return episode.canShowWatermark();
        }

        @Override
        public void onPatchClick(VodPatchModel patch) {
            if (null == patch) {
                return;
            }
            if (activityLog != null) {
                activityLog.reportPatchPopupShow(vodData, patch);
            }
        }

        @Override
        public void onMoreClick() {
            if (!UserSession.isLoggedIn()) {
                toLogin();
                return;
            }

            videoView.showMorePanel();

        }

        @Override
        public void onReplayClick() {
            if (activityLog != null) {
                activityLog.reportDmSetDefaultClick();
            }

        }

        @Override
        public void onRecommendLoaded(final VodRecommendModel vodRecommend) {
            String log = LogFormatter.joinObjects3(vodRecommend.getUuid(), vodUuid, vodData.getPlayingEpisodeNum());
            String value = LogFormatter.joinStrings7Padded(vodRecommend.getLogPosID(), "-1", String.valueOf(vodRecommend.getPosition() + 1), "3"
                    , "-1", ActionCodes.CODE_UNKNOWN, vodRecommend.getMetaData());
            LogManager.logEvent(context, "drama_detail_page", "", log, value);

            LogManager.recordBaseLog("drama_detail_page", "click", LogFormatter.createLogLabel(context, 3)
                            .putParam0("target_media_id", vodRecommend.getUuid())
                            .putParam1("current_media_id", vodUuid)
                            .putParam2("", vodData.getPlayingEpisodeNum())
                            .putData("target_type", vodRecommend.getRouterLogId())
                            .putData("target_id", vodRecommend.getUuid())
                            .setFirstActionTypeToV2(0).setSecondActionTypeToV2(23)
                            .cancelMergeRecommendField(),
                    LogFormatter.buildLogValue(context)
                            .setPosId("10")
                            .setSeq(vodRecommend.getPosition() + 1)
                            .setModuleId("3")
                            .setRcmdId(vodRecommend.getMetaData()),
                    LogFormatter.createLogDetail(context));

            if (!DisplayUtils.isPortrait(context)) {
                DisplayUtils.setAutoOrientation(BaseVideoPlayActivity.this);
            }

            postUiTask(() -> {
                final VideoContentModel videoModel = new VideoContentModel();
                videoModel.setUuid(vodRecommend.getUuid());
                videoModel.setVodType(vodRecommend.getVodType());

                JumpRouter.playVideoDefault(context, videoModel);
            }, 150L);
        }

        @Override
        public void onRecommendHide() {
            String value = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "3"
                    , "-1", ActionCodes.CODE_UNKNOWN, "-1");
            LogManager.logEvent(context, "drama_detail_page", "", vodUuid + "," + vodData.getPlayingEpisodeNum(), value);
        }

        @Override
        public void onCollectClick() {
            if (videoPlayOtherController != null) {
                videoPlayOtherController.cutVod();
            }
        }

        @Override
        public void onDownloadClick() {
            if (videoPlayController != null && !TextUtils.isEmpty(videoPlayController.getAdLogValue())
                    && !TextUtils.equals(videoPlayController.getAdLogValue(), "-1")) {
                if (videoSusAdLogController != null) {
                    videoSusAdLogController.reportDetailShow(context, true);
                }
                if (WebActivity.isWhiteUrl(context, videoPlayController.getAdLogValue())) {
                    showIconH5View(new VideoSusAdUiCase.AdSource(videoPlayController.getAdLogValue()
                            , VideoSusAdUiCase.Source.ICON), true);
                }

            }

        }

        @Override
        public void onBrightnessChanged(int brightness) {
            super.onBrightnessChanged(brightness);
            if (activityLog != null) {
                activityLog.reportVodSkip(false, brightness, BaseVideoPlayActivity.this);
            }
        }

        @Override
        public void onFullscreenClick() {
            if (videoDLNAController != null) {
                videoDLNAController.openIntroPage();
            }
        }

        @Override
        public String getGuideCopywriting() {
            MinePageConfigModel mineConfig = AppConfigManager.getInstance().getMinePageConfig();
            if (mineConfig == null) {
                return null;
            }

            AppGuideItemModel selectedItem = mineConfig.findByGuideType(3);
            if (selectedItem == null) {
                return null;
            }
            return selectedItem.getCopywriting();
        }

        @Override
        public void onDanmuSend(final DanmuModel danmu) {
            if (!UserSession.isLoggedIn()) {
                toLogin();
                return;
            }
            LogManager.logEvent(context, "drama_detail_page", "dm_again", String.valueOf(danmu.getUuid()), LogFormatter.emptyLogRecord());
            if (!UserSession.isVodVip()) {
                showDanmuVipDialog(danmu);
                return;
            }

            videoView.sendDanmuAgain(danmu);

        }

        @Override
        public void onPlayStateChanged(boolean isPlaying) {
            if (isPlaying) {
                screenNewRotateUtil.pauseListener();
            } else if (videoView.canRotate() && !isShowVipPayView() && !videoHorizontalPostController.isPostVisible()) {
                screenNewRotateUtil.resume();
            }
        }

        public final void showDanmuVipDialog(DanmuModel danmu) {
            if (callbacks == null) {
                callbacks = new VipTipsDialog(context);
            }
            callbacks.show();
            DanmuColorModel danmuColorModel = DanmuColorManager.findColorByUuid(danmu.getBarrageUuid());
            if (danmuColorModel != null) {
                callbacks.setMessage("" + danmuColorModel.getName() + "");
            }
            callbacks.setConfirmListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    callbacks.dismiss();
                    videoView.pauseVideo();
                    onProgressSeek(16);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            callbacks.setCancelListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    callbacks.dismiss();
                    LogManager.logEvent(context, "drama_detail_page", "dm_buy_vip_tips_cancel", "-1", LogFormatter.emptyLogRecord());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            LogManager.logEvent(context, "drama_detail_page", "dm_buy_vip_tips_show", "-1", LogFormatter.emptyLogRecord());
            activityLog.reportVipBuyShowDefault(vodUuid, getVodType(), vodData.getPlayingEpisodeNum(), 16, videoView.getTryWatchTime());
        }

        @Override
        public void onDanmuLike(final DanmuModel danmu) {
            LogManager.logEvent(context, "drama_detail_page", "dm_abuse", String.valueOf(danmu.getUuid()), LogFormatter.emptyLogRecord());
            if (getVideoView().getVideoOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                FullScreenReportDialog.create(ReportReasonType.getDanmuList(), 3, 32,
                        reportReasonType -> reportDanmuInFullScreen(danmu, reportReasonType))
                        .show(getSupportFragmentManager());
            } else {
                CommonReportDialog.create(ReportReasonType.getDanmuList(), 3, 32,
                        reportReasonType -> reportDanmuInDialog(danmu, reportReasonType))
                        .show(getSupportFragmentManager());
            }
        }

        @Override
        public void onCropRangeChanged(long startPosition, long endPosition) {
            LogManager.logEvent(context, "cut_select_page", "", vodUuid + "," + vodData.getPlayingEpisodeNum() + ",1," + (startPosition / 1000L) + "," + (endPosition / 1000L), LogFormatter.emptyLogRecord());
        }
    }

}
