package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import com.veldato.maiduidui.adapter.BaseVideoDetailEpisodesAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.core.sdks.lelink.event.PlayNextShareVideoEvent;
import com.veldato.maiduidui.dialog.ResourceShowH5View;
import com.veldato.maiduidui.entry.VodDetailData;
import com.veldato.maiduidui.http.model.GetVodTicketGoodModel;
import com.veldato.maiduidui.http.model.VodWebTabAdModel;
import com.veldato.maiduidui.libs.repository.model.SubscribeModule;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.model.VodLanguageModel;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.VideoPlayActivityLog;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.VodIntentParam;
import com.veldato.maiduidui.receiver.MddAudioActionReceiver;
import com.veldato.maiduidui.uicase.VideoPlayOptionViewAdUiCase;
import com.veldato.maiduidui.uicase.VideoSusAdUiCase;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;
import com.veldato.maiduidui.videoplayer.bean.EditorParam;
import com.veldato.maiduidui.videoplayer.bean.UploadCutVideoGifResultModel;
import com.veldato.maiduidui.videoplayer.bean.VodPatchModel;
import com.veldato.maiduidui.view.PadBuyVodPopupView;
import com.veldato.maiduidui.view.VipPayView;
import com.veldato.maiduidui.viewcontroller.VideoPlayOtherController;
import com.veldato.maiduidui.viewcontroller.VodProxyCacheController;
import com.veldato.maiduidui.viewcontroller.VideoPlayController;

import player.pip.PipMediaControl;
import app.event.PipEvent;
import app.event.LoginOutEvent;
import app.event.MinePageConfigEvent;
import app.event.ToggleEvent3;

import java.util.List;
import app.util5.ClickThrottle;

import app.dlna2.VideoSharePresenter;
import app.dlna2.ScreenCastController;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.analytics.ActionCodes;
import app.analytics.PlaybackLogTracker;
import app.analytics.LogManager;

import app.account.VodPayPresenter;
import app.common.toast.ToastUtils;
import app.navigation.MddRouter;

import danmu.render.VipTipsDialog;

import app.callback2.AdViewHost;
import app.callback2.IndexListener;
import app.callback2.VideoPlayerCallbackAdapter;
import app.callback2.VisibilityLockListener;

import app.common.JumpRouter;

@SuppressWarnings("ALL")
/**
 * 播放页面抽离模板方法封装
 */
public abstract class BaseVideoPlayActivity extends BaseActivity implements
        BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener {
    public VodProxyCacheController proxyCacheController;
    public VideoPlayOtherController videoPlayOtherController;

    public VideoSharePresenter videoCutGifController;
    public VodPayPresenter buyVodController;
    public PipMediaControl pictureInPictureController;
    private VideoPlayOptionViewAdUiCase optionViewAdUiCase;
    public MddVideoView videoView;
    /**
     * Starts at 1 and is set to 0 whenever videoPlayNext moves to another episode, so its value
     * shows whether the current episode was reached that way.
     */
    private int logPlayActionType = 1;
    public VideoPlayController videoPlayController;

    public VideoPlayController getVideoPlayController() {
        return videoPlayController;
    }

    /**
     * Moves to the episode after the playing one. It does nothing while the timing-off controller
     * is on or the episode list is empty or null.
     */
    public void videoPlayNext(boolean isAutoPlay) {
        if (videoPlayOtherController != null && videoPlayOtherController.isTimingOffOn()) {
            return;
        }
        List<VideoEpisode> videoEpisodes = vodData.getEpisodes();
        if (videoEpisodes == null || videoEpisodes.size() <= 0) {
            return;
        }
        PlaybackLogTracker.forContext(this).addEvent("5504");
        // With several episode tabs the controller gets the first chance; only if it declines does
        // the flat-list scan below run.
        if (vodData.hasMultiEpisodeTabs()) {
            if (videoPlayController != null && videoPlayController.playNextEpisode(isAutoPlay)) {
                setLogPlayActionType(0);
                return;
            }
        }

        // 0 doubles as "no next episode": a real next index is always at least 1. With 5 episodes
        // and index 2 playing, the result is 3; with index 4 playing (the last) or none playing,
        // it stays 0 and the end-of-all handling runs.
        int nextEpisodeIndex = 0;
        int endEpisodeIndex = videoEpisodes.size() - 1;
        // The first playing episode that is not the last one decides; the break stops at it.
        for (int i = 0; i < videoEpisodes.size(); i++) {
            if (videoEpisodes.get(i).isPlaying() &&
                    i < endEpisodeIndex) {
                nextEpisodeIndex = i + 1;
                break;
            }
        }
        if (nextEpisodeIndex == 0) {
            handlerAllVideoPlayEnd(isAutoPlay);
            return;
        }
        onEpisodeItemClick(videoEpisodes.get(nextEpisodeIndex));
        setLogPlayActionType(0);
        // Once the next episode is started, the cast session for the previous one is reported as
        // quit.
        if (videoDLNAController != null) {
            videoDLNAController.reportDlnaQuit();
        }
    }

    /**
     * Only with the flag set, vodData present and the short-vod tab type does this return the
     * short-vod log type; every other case falls back to getVodType().
     */
    public int getVodType(boolean returnShortVodType) {
        if (returnShortVodType && vodData != null &&
                VodDetailData.MultiTabType.SHORT_VOD == vodData.getTabType()) {
            return VideoContentModel.getMddLogType(3);
        } else {
            return getVodType();
        }
    }

    public void vodSuspend(int type) {
        vodSuspend(type, false);
    }

    public static void startIntent(Context context, VodIntentParam intentParam) {
        startIntent(context, intentParam, findTagPageClass());
    }

    /**
     * Extras are added only when present: null fields, an empty rCmdId and a taskUuid of 0 are
     * left out. The comment flag travels under the key "comment", not "isShowComment".
     */
    private static void startIntent(Context context, VodIntentParam intentParam, Class tagClass) {
        Intent intent = new Intent(context, tagClass);
        if (intentParam.vodUuid != null) {
            intent.putExtra("vodUuid", intentParam.vodUuid);
        }
        if (intentParam.redirectVodPlayNum != null) {
            intent.putExtra("redirectVodPlayNum", intentParam.redirectVodPlayNum);
        }
        if (intentParam.redirectVodPlayTime != null) {
            intent.putExtra("redirectVodPlayTime", intentParam.redirectVodPlayTime);
        }
        if (intentParam.openEpisodes != null) {
            intent.putExtra("openEpisodes", intentParam.openEpisodes);
        }
        if (intentParam.nextEpisodeUuid != null) {
            intent.putExtra("nextEpisodeUuid", intentParam.nextEpisodeUuid);
        }
        if (!TextUtils.isEmpty(intentParam.rCmdId)) {
            intent.putExtra("rCmdId", intentParam.rCmdId);
        }
        if (intentParam.isShowComment != null) {
            intent.putExtra("comment", intentParam.isShowComment);
        }
        if (intentParam.redirectNextNum != null) {
            intent.putExtra("redirectNextNum", intentParam.redirectNextNum);
        }
        if (intentParam.taskUuid != 0) {
            intent.putExtra("taskUuid", intentParam.taskUuid);
        }
        if (intentParam.presetBarrageList != null) {
            intent.putStringArrayListExtra("presetBarrageList", intentParam.presetBarrageList);
        }
        context.startActivity(intent);
    }


    /**
     * Fades out the pay layout and closes the buy popup and VIP pay view. Calls within 500 ms of a
     * previous one are dropped, and an already hidden layout is left alone.
     */
    public void hidePayLayout(View viewAd, VipPayView vipPayView, PadBuyVodPopupView padBuyPop) {
        if (!ClickThrottle.isActionAllowed("hidePayLayout", 500)) {
            return;
        }
        if (viewAd.getVisibility() == View.GONE) {
            return;
        }
        // Clearing any running animation first keeps an earlier fade from overlapping this one.
        viewAd.clearAnimation();
        Animation hideAction = new AlphaAnimation(1.0f, 0.0f);
        hideAction.setDuration(500);

        // The fade is attached before the view goes GONE, so the hide happens immediately and the
        // animation is already set when the visibility change is processed.
        viewAd.startAnimation(hideAction);
        viewAd.setVisibility(View.GONE);

        if (padBuyPop != null && padBuyPop.isShowing()) {
            padBuyPop.hidePopup();
        }
        if (vipPayView != null && vipPayView.getVisibility() == View.VISIBLE) {
            vipPayView.hidePayView();
        }
    }

    public static void startIntent(Context context, String vodUuid, int redirectVodEpisodeNumber,
                                   int redirectVodPlayTime, boolean openEpisodes, boolean showComment, String rCmdId, int vodType) {
        startIntent(context, vodUuid, redirectVodEpisodeNumber, redirectVodPlayTime, openEpisodes, showComment, rCmdId,
                findTagPageClass(), vodType);
    }

    /**
     * Same as the overload above, with vodType passed as 0.
     */
    public static void startIntent(Context context, String vodUuid, int redirectVodEpisodeNumber,
                                   int redirectVodPlayTime, boolean openEpisodes, boolean showComment, String rCmdId) {
        startIntent(context, vodUuid, redirectVodEpisodeNumber, redirectVodPlayTime, openEpisodes, showComment, rCmdId,
                findTagPageClass(), 0);
    }

    private static boolean isTableDevice() {
        return AppInfoModel.isPad();
    }

    public abstract boolean onChildViewBackPressed();

    public MddVideoView.PlayerEventListener createVideoEventListener() {
        return new VideoEventHandler();
    }

    public abstract VodPayPresenter createBuyVodController();

    public abstract VideoPlayController.VideoPlayCallback createVideoPlayControllerCallBack();

    public abstract VideoPlayOtherController.PlayOtherCallback createVideoOtherControllerCallBack();

    public abstract void createScreenNewRotateUtil();


    @Override
    public boolean canTaskToastBreak() {
        return false;
    }

    public VideoPlayerCallbackAdapter createVideoViewCallback() {
        return new PlayerEventHandler();
    }

    // Static accessors to private members of this activity
    public static Runnable getLiveNotifyRunnable(BaseVideoPlayActivity activity) {
        return activity.liveNotifyRunnable;
    }

    public static VideoPlayOptionViewAdUiCase getOptionViewAdUiCase(BaseVideoPlayActivity activity) {
        return activity.optionViewAdUiCase;
    }

    public static boolean checkOrStartDownLoadFor(BaseVideoPlayActivity activity) {
        return activity.checkOrStartDownLoad();
    }

    public boolean isPreCacheProxyPlaying() {
        return proxyCacheController != null && proxyCacheController.isPreCacheProxyPlaying();
    }

    public boolean isPreDownTaskFinish(String taskUuid) {
        return proxyCacheController != null && proxyCacheController.isPreDownTaskFinish(taskUuid);
    }

    public boolean isUserDownCacheTask(String taskUuid) {
        return proxyCacheController != null && proxyCacheController.isUserDownCacheTask(taskUuid);
    }

    public static void handleUrlOutTimeFor(BaseVideoPlayActivity activity) {
        activity.handlerUrlOutTime();
    }

    public static void handleCompulsionPortraitFor(BaseVideoPlayActivity activity, int currentStatus, boolean isFullStyle) {
        activity.handlerCompulsionPortrait(currentStatus, isFullStyle);
    }

    public static boolean isPadDevice() {
        return isTableDevice();
    }

    /**
     * Full style here means the view is not in portrait.
     */
    public boolean isVideoViewFullStyle() {
        return !isPortraitFromView(context);
    }

    /**
     * 剧集列表显示监听
     */
    public VisibilityLockListener createOnEpisodeListShowListener() {
        return null;
    }

    public abstract void setStatusBarHolderVisiable(boolean isFull);

    public boolean isH5AdDialogShow() {
        return false;
    }

    public boolean isLShapeAdViewShow() {
        return false;
    }

    public abstract View getSusAdH5FullBg();

    public abstract ResourceShowH5View getResourceH5View();

    public abstract void openH5AdDialog(VideoSusAdUiCase.AdSource source, boolean useTimeTips);

    public abstract void showNoneDataStyle(int type);

    public abstract void showVipPayView();

    public abstract void showVipPayView(boolean fullScreen);

    public abstract void showBuyVodPopupView(GetVodTicketGoodModel ticketGoodModel);

    public abstract void toOpenAdPayVip();

    public abstract void toPaySuccess();

    public abstract void afterHandlerH5BuyVipEvent();


    public boolean isShowVipPayView() {
        return false;
    }

    public abstract void refreshUserDuibi();

    public void refreshVodTabData() {
    }

    public void setCommentNum(int commentNum) {
    }

    public void updateVideoEpisodeListView() {
    }

    public void smoothScrollToPosition(int position) {
    }

    public void updateCurrentEpisodeNum() {

    }

    public void showTopBackButton(boolean isShowBackButton) {

    }

    public void showThirdSourceCover(boolean isShow, String coverUrl) {

    }

    public void afterHandleVodLanguageSwitch(VodLanguageModel languageModel, int position) {

    }

    public void setWebTabAdData(VodWebTabAdModel vodWebTabAdModel, String activityInfo) {

    }

    public class PlayerEventHandler extends VideoPlayerCallbackAdapter {
        public VipTipsDialog tipsDialog;

        @Override
        public void onAdContainerReady(int viewId, FrameLayout container,
                                       AdViewHost adHost, IndexListener indexListener) {
            // The ad is shown only when an option-view ad case exists; otherwise the container is
            // left empty.
            if (BaseVideoPlayActivity.getOptionViewAdUiCase(BaseVideoPlayActivity.this) != null) {
                BaseVideoPlayActivity.getOptionViewAdUiCase(BaseVideoPlayActivity.this).showAd(viewId, container, adHost, indexListener);
            }
        }


        @Override
        public boolean onKeyIntercept(int keyCode) {
            // Any positive key code while in picture-in-picture is consumed and turned into a PiP
            // event.
            if (keyCode > 0 && isInPictureInPicture()) {
                handlePicInPicEventBus(new PipEvent(true, true, 2, -1));
                return true;
            }
            // Users who are not logged in or not VOD VIP have every key consumed here, whatever
            // the key code, after the PiP start action is triggered.
            if (!UserSession.isLoggedIn() || !UserSession.isVodVip()) {
                pictureInPictureController.setStartAction();
                return true;
            }
            return false;
        }

        @Override
        public void onPatchShow(VodPatchModel vodPatchModel) {
            if (vodPatchModel == null) {
                return;
            }
            // An empty object data is logged as "-1", the same placeholder used for unknown fields
            // in the labels below.
            String objectData = TextUtils.isEmpty(vodPatchModel.getObjectData()) ? "-1" : vodPatchModel.getObjectData();
            RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(vodPatchModel.getMddUrl(), vodPatchModel.getRedirectType(),
                    objectData);
            String statEventValue = LogFormatter.buildAdEventValue(vodPatchModel.getUuid(), routeLogInfo.getRouteId(),
                    routeLogInfo.getLogValue(), vodUuid, vodPatchModel.getRequestLogId(),
                    vodPatchModel.getExperimentalGroupUuid());
            LogFormatter.LogJsonBuilder jsonBuilder = LogFormatter.newLogJsonBuilder();
            if (!TextUtils.isEmpty(vodPatchModel.getExperimentalGroupName())) {
                jsonBuilder.putText("experimental_group_name", vodPatchModel.getExperimentalGroupName());
            }
            // Both log records are written before the jump, so the click is recorded even though
            // opening the patch leaves this screen state.
            LogManager.recordLogDetail(context, "drama_detail_page", "vod_popup_click", statEventValue,
                    LogFormatter.buildResourceLabel("-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1",
                            vodPatchModel.getResourceId()), jsonBuilder.toString());
            LogValueJsonData valueJsonData = new LogValueJsonData().setPositionId(vodPatchModel.getResourceId());
            LogManager.recordBaseLog("drama_detail_page", "click", LogFormatter.createLogAction(context, 6).setTargetMediaIdToV2(LogFormatter.resolveRouteLog("", routeLogInfo)).setFirstActionTypeToV2(0).setSecondActionTypeToV2(16).putParam0("advert_id", vodPatchModel.getUuid()).putParam1("target_type", routeLogInfo.getRouteId()).putParam2("target_id", routeLogInfo.getLogValue()).putParam3("current_media_id", vodUuid).putParam4("is_unique_id", vodPatchModel.getRequestLogId()).putParam5("experimental_group_id", vodPatchModel.getExperimentalGroupUuid()).putData("experimental_group_name", vodPatchModel.getExperimentalGroupName()), valueJsonData, LogFormatter.createLogDetail(context));

            JumpRouter.openVodPatch(context, vodPatchModel);
        }

        @Override
        public boolean handleViewClick(View view) {
            if (videoPlayOtherController != null) {
                return videoPlayOtherController.handleViewClick(view);
            }
            return false;
        }


        @Override
        public void onDescriptionChanged(String description, String shortTitle) {
            // Event value format is "vodUuid,episodeNum,shortTitle".
            String eventValue = vodUuid + "," + vodData.getPlayingEpisodeNum() + "," + shortTitle;
            String labelTwo = LogFormatter.joinStrings("-1", description, "-1", "-1", "-1",
                    ActionCodes.CODE_UNKNOWN, "-1");
            LogManager.logEvent(context, "cut_page", "save_local_btn_click", eventValue, labelTwo);
        }

        @Override
        public void onTitleChanged(String tabName, String shortTitle) {
            String code = LogFormatter.buildLabel("-1", shortTitle, "-1", "-1", "-1",
                    ActionCodes.CODE_STATUS_20);
            LogManager.reportEvent(context, "cut_page", "tab_click", tabName, code);
        }

        @Override
        public void onEditorOpen(EditorParam param) {
            // The editor callbacks below forward only when the cut/share presenter exists;
            // otherwise they are ignored.
            if (videoCutGifController != null) {
                videoCutGifController.uploadSourceFile(param);
            }
        }

        @Override
        public void onEditorClose(EditorParam param) {
            if (videoCutGifController != null) {
                videoCutGifController.uploadCutVideoGif(param);
            }
        }

        @Override
        public void onUploadFinished(EditorParam param, UploadCutVideoGifResultModel uploadResponseBean) {
            if (videoCutGifController != null) {
                videoCutGifController.startShare(param, uploadResponseBean);
            }
        }

        @Override
        public void onLockClick() {
            if(activityLog!=null)
                activityLog.reportDmSetClick();
        }

        @Override
        public void onDanmuItemClick(DanmuModel danmuModel) {
            if (videoPlayOtherController != null) {
                videoPlayOtherController.sendDanmu(danmuModel);
            }
        }

        @Override
        public void onControllerShown() {
            if(activityLog!=null)
                activityLog.reportBitrateSwitchTipsClick(videoView,vodData);
        }


        @Override
        public void onControllerHidden() {
            if(activityLog!=null)
                activityLog.reportPlayCellShow(videoView,vodData);
        }

        @Override
        public void onSeekAction(int duration) {
            // Youth and visitor modes get the purchase-disabled message instead of a pay refresh.
            if (UserSession.isYouthOrVisitorMode()) {
                ToastUtils.showShortMessage(context, UserSession.getPurchaseDisabledText());
            } else {
                buyVodController.payRefresh();
            }

        }

        @Override
        public void onRecommendShow() {
            String label = LogFormatter.joinStrings("12", "-1", "-1", "3", "-1",
                    ActionCodes.CODE_UNKNOWN, "-1");
            LogManager.logEvent(context, "drama_detail_page", "rcmd_pop_vod_close",
                    vodUuid + "," + vodData.getPlayingEpisodeNum(), label);
        }

        @Override
        public void onVolumeChanged(int volume) {
            super.onVolumeChanged(volume);
            videoPlayOtherController.showReportDialog();
        }

        @Override
        public void onPlaybackFinished() {
            // Logged-out users are sent to login; otherwise the view is told the login check
            // passed.
            if (!UserSession.isLoggedIn()) {
                toLogin();
            } else {
                videoView.onLoginCheckPassed();

            }
        }


    }

    @Override
    public boolean enableForceScreenOrientation() {
        return false;
    }

    public boolean canResumeAdScreen() {
        return true;
    }

    public boolean isContinueLockScreen = false;

    public boolean isContinueLockScreen() {
        return isContinueLockScreen;
    }

    public void setContinueLockScreen(boolean continueLockScreen) {
        isContinueLockScreen = continueLockScreen;
    }

    public boolean hideTimingOffBlackView() {
        return false;
    }

    public boolean showTimingOffBlackView() {
        return false;
    }

    /**
     * -1 is the default when the subclass has no episode list to measure.
     */
    public int findEpisodesListTopItemHeight() {
        return -1;
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }

    public int getLogPlayActionType() {
        return logPlayActionType;
    }

    public void setLogPlayActionType(int logPlayActionType) {
        this.logPlayActionType = logPlayActionType;
    }

    /**
     * Returns the uuid vodData reports through findPlayingEpisodeUuid, or null while vodData is
     * not yet set.
     */
    public String getNextEpisodeUuid() {
        if (vodData != null) {
            String nextVodUuid = vodData.findPlayingEpisodeUuid();
            return nextVodUuid;
        }
        return null;
    }

    public MddVideoView getVideoView() {
        return videoView;
    }

    public ScreenCastController videoDLNAController;

    public VideoPlayActivityLog activityLog;

    public VideoPlayActivityLog getActivityLog() {
        return activityLog;
    }

    /**
     * EventBus delivers on the main thread because these handlers touch views and playback state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoPlayNextShareVideo(PlayNextShareVideoEvent event) {
        videoPlayNext();
    }

    @Override
    public String getLogPageName() {
        return "drama_detail_page";
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void audioActionEvent(ToggleEvent3 toggleEvent) {
        // Forwards whether the activity is resumed so the receiver can decide how to apply the
        // audio action.
        MddAudioActionReceiver.Companion.handleAudioAction(toggleEvent, isResume, videoView);
    }


    public String vodUuid;
    public VodDetailData vodData;

    public String getVodUuid() {
        return vodUuid;
    }

    public VodDetailData getVodData() {
        return vodData;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogOutEvent(LoginOutEvent event) {
        PipEvent.sender.send(5);
    }


    public abstract void afterLoginEvent();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshConfig(MinePageConfigEvent configEvent) {
        // The config event can arrive before the video view is created, hence the null check.
        if(videoView!=null)
        videoView.refreshPlayerConfig();
    }

    public void onClickVodSubscribe(boolean deleteOne, SubscribeModule pageInfoModel) {

    }

}
