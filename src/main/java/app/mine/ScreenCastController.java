/*
 * Casts the current episode from a video play activity to a DLNA device through the LelinkManager
 * singleton, and logs each stage of that flow. startShareScreen checks the restrictions,
 * initialises the manager, registers this controller's error and play callbacks and starts a
 * device search. It then optionally opens the phone or pad device dialog, and both dialogs report
 * user actions back through shareScreenListener. startSearchDLNACallBack arms a ten-second timeout
 * on the shared handler, and whichever comes first, a device change or that timeout, reports the
 * search result once. startDlnaCast hands the episode URL and position to the manager and
 * schedules a connection-state report, while resumeDlnaPlay ends the cast and restarts local
 * playback from the cast progress.
 */
package app.mine;

import com.veldato.maiduidui.log.LogManager;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.activity.BaseVideoPlayActivity;
import com.veldato.maiduidui.activity.DLNAInfoActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;
import com.veldato.maiduidui.core.sdks.lelink.LelinkManager;
import com.veldato.maiduidui.core.sdks.lelink.event.DeviceChangeEvent;
import com.veldato.maiduidui.dialog.ShareScreenDialog;
import com.veldato.maiduidui.dialog.ShareScreenPadDialog;
import com.veldato.maiduidui.downloader.FreeTimeDownTaskManager;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.utils.VodTimingOffManager;

import app.common.VodVipHelper;

import app.common2.DensityUtils;

import dialog2.LimitShareDialog;

import java.util.List;

import ad.ui.PageStateListener;

import org.jetbrains.annotations.NotNull;

import app.image.placeholder.Toaster;

import quicklogin.LifecycleListener;
import quicklogin.RotationGuard;

import com.veldato.maiduidui.entry.VodDetailData;

/**
 * 投屏控制器
 * 管理DLNA投屏、ShareScreenDialog逻辑、搜索超时等
 */
public class ScreenCastController implements LifecycleListener, LelinkManager.PlayErrorCallBack {

    /**
     * Owning activity. onDestroy sets it to null, which is why most methods start with a null
     * check and return early.
     */
    private BaseVideoPlayActivity activity;
    /**
     * Handler message code for the device search timeout; it only has to differ from startPlayMsg.
     */
    private final int searchTimeoutMsg = 1176;
    /**
     * True from startSearchDLNACallBack until the first result report. reportSearchResult clears
     * it, so a search is reported at most once, whether it ends by a device change or by the
     * timeout.
     */
    private boolean searchingDlna = false;
    /**
     * Raised only for the duration of the timeout report, so that reportSearchResult logs 1 in its
     * timeout column; it is lowered again straight after.
     */
    private boolean searchTimedOut = false;
    /**
     * Wall-clock time the current search started. stopSearchDlna uses it to ignore stop requests
     * that arrive in the first second.
     */
    private long searchStartTime = 0;
    /**
     * Optional orientation guard. It is locked while a device dialog is shown and unlocked when
     * that dialog is dismissed; when it is null, both steps are skipped.
     */
    public RotationGuard dlnaListener = null;
    public ShareScreenDialog shareScreenDialog;
    public ShareScreenPadDialog shareScreenPadDialog;
    /**
     * Handler message code for the delayed connection-state report that startDlnaCast sends.
     */
    public final int startPlayMsg = 291;

    // 搜索超时与开始投屏后延时上报
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            // Each case first removes any other queued copy of its own message, so duplicated
            // sends produce a single report.
            switch (msg.what) {
                case searchTimeoutMsg:
                    removeMessages(searchTimeoutMsg);
                    // The flag is raised around the call rather than passed in, because
                    // reportSearchResult reads it from the field.
                    searchTimedOut = true;
                    reportSearchResult();
                    searchTimedOut = false;
                    break;
                case startPlayMsg:
                    removeMessages(startPlayMsg);
                    reportDeviceConnectState();
                    break;
            }
        }
    };

    public ScreenCastController(BaseVideoPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * 停止搜索DLNA设备
     */
    public void stopSearchDlna() {
        // Stops that arrive within one second of the search start are ignored, and the timeout
        // stays pending. For example, with a search started at 5000 ms, a device change at 5600 ms
        // gives 600 < 1000, so nothing is reported until the timeout fires. A change at 6200 ms
        // instead cancels the timeout and reports now. Math.abs also covers a clock earlier than
        // the start time.
        if (Math.abs(searchStartTime - System.currentTimeMillis()) < 1000) {
            return;
        }
        // Cancelling the timeout first means this search is reported here with timeout 0, and not
        // a second time by the handler.
        handler.removeMessages(searchTimeoutMsg);
        reportSearchResult();
        searchingDlna = false;
    }

    /**
     * 设备状态改变回调
     * @param event 设备改变事件
     */
    public void onDeviceChange(DeviceChangeEvent event) {
        // Each dialog that has been created refreshes its list. The first device change after a
        // search also ends and reports that search.
        if (shareScreenDialog != null) {
            shareScreenDialog.updateDeviceList();
        }
        if (shareScreenPadDialog != null) {
            shareScreenPadDialog.updateDeviceList();
        }
        stopSearchDlna();
    }

    /**
     * 关闭所有分享弹窗
     */
    public void dismissShareDialogs() {
        if (shareScreenDialog != null) {
            shareScreenDialog.dismiss();
        }
        if (shareScreenPadDialog != null) {
            shareScreenPadDialog.dismiss();
        }
    }

    /**
     * 是否限制投屏（判断是否有投影设备跟剧集是否会员剧集），受限时弹出提示
     * @param videoEpisode 视频集剧集信息
     */
    public boolean checkCanCastEpisode(VideoEpisode videoEpisode) {
        // The result means blocked. It is true when a restriction dialog was shown, and also true
        // when there is no activity or video view; false means casting may go on.
        if (activity == null) {
            return true;
        }
        MddVideoView videoView = activity.getVideoView();
        if (videoView == null) {
            return true;
        }
        // The paid-content restriction is checked only while a DLNA device is available; without
        // one the method returns false.
        boolean dlnaEnable = LelinkManager.getInstance().hasDLNADevice();
        int isVipSaction = videoEpisode.getIsVipSaction();
        String vodUuid = activity.getVodUuid();
        int currentEpisodeNum = activity.getCurrentEpisodeNum();
        VideoEpisode currentEpisode = videoView.getVideoEpisode();
        boolean checkAllEpisode = false;
        if (activity.getVideoPlayController() != null) {
            // An unlocked vod lets the episode pass even when VodVipHelper says the episode itself
            // cannot be watched.
            checkAllEpisode = activity.getVideoPlayController().isVodUnlocked(vodUuid);
        }
        if (dlnaEnable) {
            if (!VodVipHelper.canWatch(videoEpisode)) {
                if (!checkAllEpisode) {
                    // 投影逻辑中，会员视频不能投影
                    LimitShareDialog limitDialog = new LimitShareDialog(activity);
                    limitDialog.show();
                    // isVipSaction value 3 selects the first message; any other value gets the
                    // generic paid-content text.
                    if (isVipSaction == 3) {
                        limitDialog.setVodName("星辉专属内容，请升级星辉后观看");
                    } else {
                        limitDialog.setVodName("付费内容，付费后可享投屏功能");
                    }
                    limitDialog.setCancelText("退出投屏");
                    if (dlnaEnable) {
                        limitDialog.setCancelText("退出投屏");
                    } else {
                        limitDialog.setCancelText("");
                    }
                    limitDialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            limitDialog.dismiss();
                            if (videoView != null) {
                                videoView.getVideoControllerView().hideShareView(true);
                            }
                            // Cancel logs click type 1 and leaves cast (panel hidden, controls back). Confirm
                            // logs type 0 and only dismisses.
                            activity.getActivityLog().reportTvPopupClick(1);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    limitDialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            limitDialog.dismiss();
                            activity.getActivityLog().reportTvPopupClick(0);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });

                    // 点播日志
                    if (DensityUtils.isLandscape(activity)) {
                        activity.getActivityLog().reportVipBuyShow(vodUuid, activity.getVodType(), currentEpisodeNum, 19, videoView.getTryWatchTime());
                    }
                    activity.getActivityLog().reportTvPopupShow();
                    // Before returning true, it re-marks which episode is playing and refreshes
                    // the episode tab.
                    updateEpisodePlayingState();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 上报搜索设备结果
     */
    private void reportSearchResult() {
        // With no search in progress it returns without logging, which absorbs repeated stop or
        // timeout calls. searchingDlna is cleared before logging, so each search is logged once.
        if (!searchingDlna) {
            return;
        }
        if (activity == null) {
            return;
        }
        searchingDlna = false;
        List<LelinkServiceInfo> serviceInfoList = LelinkManager.getInstance().getDevices();
        // The line has six fields: vod uuid, episode number, found flag (1 when the device list is
        // non-empty), device count, timeout flag and SDK state text. For example, three devices
        // found after a timeout give searchResult 1, deviceCount 3 and searchTimeOut 1.
        int searchTimeOut = searchTimedOut ? 1 : 0;
        int searchResult = 0;
        int deviceCount = 0;
        if (serviceInfoList != null && (!serviceInfoList.isEmpty())) {
            deviceCount = serviceInfoList.size();
            searchResult = 1;
        }
        String tvLog = "";
        boolean sdkInit = LelinkManager.getInstance().isInit();
        // The SDK text starts as "sdk=true_" or "sdk=false_", and the manager's error extra is
        // appended right after the underscore.
        tvLog += String.format("sdk=%s_", sdkInit);
        String errorExtra = LelinkManager.getInstance().getErrorErrorExtra();
        tvLog += errorExtra;
        tvLog = LogFormatter.joinObjects6(activity.getVodUuid(), activity.getCurrentEpisodeNum(),
                searchResult, deviceCount, searchTimeOut, tvLog);
        LogManager.addActionLog7(MddApplication.getApp(),
                "drama_detail_page", "tv_search_device", tvLog, LogFormatter.emptyLogRecord(),
                null);
    }

    /**
     * 上报设备连接状态
     */
    private void reportDeviceConnectState() {
        String resultText;
        if (activity == null) {
            return;
        }
        // Nothing is reported unless a device has been selected.
        LelinkServiceInfo serviceInfo = LelinkManager.getInstance().getSelectedDevice();
        if (serviceInfo == null) {
            return;
        }
        String vodUuid = activity.getVodUuid();
        int currentEpisodeNum = activity.getCurrentEpisodeNum();
        String deviceName = serviceInfo.getName();
        String preDeviceName = LelinkManager.getInstance().getPreviousDevice();
        int isConnect = LelinkManager.getInstance().isConnect() ? 1 : 0;
        String deviceId = serviceInfo.getUid();
        String packageName = serviceInfo.getPackageName();
        int errorCode = LelinkManager.getInstance().getCurrentConnectErrorCode();
        int type = LelinkManager.getInstance().getConnectDeviceType();

        // A connected device logs -1 in the result column. Otherwise that column joins the error
        // code, error extra and init state with underscores, so code 5 gives "5_<extra>_true" when
        // the SDK is initialised.
        if (LelinkManager.getInstance().isConnect()) {
            resultText = "-1";
        } else {
            resultText = LelinkManager.getInstance().getCurrentConnectErrorCode() + "_"
                    + LelinkManager.getInstance().getErrorErrorExtra() + "_"
                    + LelinkManager.getInstance().isInit();
        }
        // Ten comma-separated fields. onPlayError builds a line with the same ten-field layout.
        String connectLog = vodUuid + "," + currentEpisodeNum + "," + deviceName + ","
                + preDeviceName + "," + isConnect + "," + deviceId + "," + packageName + ","
                + errorCode + "," + type + "," + resultText;
        LogManager.addDefaultActionLog(activity, "drama_detail_page", "tv", connectLog, LogFormatter.emptyLogRecord());
    }

    /**
     * 开始投影
     * @param isAutoPlay 是否弹出投屏设备选择弹窗
     */
    public boolean startShareScreen(boolean isAutoPlay) {
        // Returns false whenever casting is not started: no activity or vod data, no video view,
        // restricted user mode, no current episode, or a used-up trial. It returns true only after
        // the search has been started.
        if (activity == null || activity.getVodData() == null) {
            return false;
        }
        MddVideoView videoView = activity.getVideoView();
        if (videoView == null) {
            return false;
        }
        if (UserSession.isRestrictedMode()) {
            Toaster.showShortToast(activity, UserSession.getVisitorUnusableText());
            return false;
        }
        String vodUuid = activity.getVodUuid();
        VideoEpisode currentEpisode = activity.getVodData().getCurrentEpisode();
        if (currentEpisode == null) {
            return false;
        }
        int currentEpisodeNum = activity.getCurrentEpisodeNum();

        // 已试看需要开通会员才能看,提示升级会员才可观看
        int tryWatchStatus = videoView.getTryWatchStatus();
        // A positive trial-watch status blocks casting. The dialog shown has only a confirm
        // action, because the cancel text is set to null.
        if (tryWatchStatus > 0) {
            LimitShareDialog limitDialog = new LimitShareDialog(activity);
            limitDialog.show();
            if (currentEpisode.getIsVipSaction() == 3) {
                limitDialog.setVodName("星辉专属内容，请升级星辉后观看");
            } else {
                limitDialog.setVodName("付费内容，付费后可享投屏功能");
            }
            limitDialog.setCancelText(null);
            limitDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    limitDialog.dismiss();
                    activity.getActivityLog().reportTvPopupClick(0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            activity.getActivityLog().reportTvPopupShow();
            return false;
        }

        // The manager is initialised and both callbacks are registered before searchDevice is
        // called. onDestroy removes the same callback objects.
        LelinkManager.getInstance().init(activity);
        LelinkManager.getInstance().setPlayErrorCallBack(this);
        LelinkManager.getInstance().setPlayCallBack(playCallBack);
        LelinkManager.getInstance().searchDevice();
        // The button click is logged as "uuid,episode" once the search has been requested.
        LogManager.addDefaultActionLog(activity, "drama_detail_page", "tv_btn_click",
                vodUuid + "," + currentEpisodeNum, LogFormatter.emptyLogRecord());

        // With isAutoPlay false the search still runs but no dialog opens. Pads get the centred
        // dialog and other devices get the bottom one.
        if (isAutoPlay) {
            if (AppInfoModel.isPad()) {
                showShareScreenPadDialog();
            } else {
                showShareScreenDialog();
            }
        }
        return true;
    }

    /**
     * 结束当前投屏，按投屏进度恢复本地播放
     */
    public void resumeDlnaPlay() {
        if (activity == null) {
            return;
        }
        LelinkManager.getInstance().stopPlay();
        int currentPosition = LelinkManager.getInstance().getTagProgress();
        // Local playback restarts only when the stored object is a VideoEpisode. A null object
        // returns before the quit report, while any other type still reaches it.
        Object obj = LelinkManager.getInstance().getExtData();
        if (obj == null) {
            return;
        }
        if (obj instanceof VideoEpisode) {
            VideoEpisode videoEpisode = (VideoEpisode) obj;
            activity.afterDLNARestartPlay(videoEpisode, currentPosition);
        }
        reportPlaybackQuit();
    }

    @Override
    public void onDestroy() {
        // Unregisters the callback objects registered in startShareScreen, then drops every queued
        // message and posted runnable, so no timeout, connection report or delayed panel runs
        // after destruction.
        LelinkManager.getInstance().stopDLNAService();
        LelinkManager.getInstance().removePlayErrorCallBack(this);
        LelinkManager.getInstance().removePlayCallBack(playCallBack);
        handler.removeMessages(searchTimeoutMsg);
        handler.removeCallbacksAndMessages(null);
        // Clearing activity turns later callbacks and public calls into no-ops through their null
        // checks. Clearing searchingDlna does the same for search reports.
        activity = null;
        searchingDlna = false;
    }

    /**
     * 播放错误回调
     * @param errorCode 错误码
     * @param errorExtra 错误额外信息
     */
    @Override
    public void onPlayError(int errorCode, int errorExtra) {
        if (activity == null) {
            return;
        }
        LelinkServiceInfo serviceInfo = LelinkManager.getInstance().getSelectedDevice();
        if (serviceInfo == null) {
            return;
        }
        String vodUuid = activity.getVodUuid();
        int currentEpisodeNum = activity.getCurrentEpisodeNum();
        String deviceName = serviceInfo.getName();
        String preDevice = LelinkManager.getInstance().getPreviousDevice();
        // isConnect is fixed at 0, and errorCode fills both the error-code and result columns,
        // giving the ten-field layout of reportDeviceConnectState. This line is logged against the
        // application context, not the activity.
        int isConnect = 0;
        String deviceId = serviceInfo.getUid();
        String packageName = serviceInfo.getPackageName();
        int errorCode2 = errorCode;
        int type = LelinkManager.getInstance().getConnectDeviceType();
        int errorCode3 = errorCode;
        String connectLog = vodUuid + "," + currentEpisodeNum + "," + deviceName + ","
                + preDevice + "," + isConnect + "," + deviceId + "," + packageName + ","
                + errorCode2 + "," + type + "," + errorCode3;
        LogManager.addDefaultActionLog(MddApplication.getApp(), "drama_detail_page", "lb_tv_play_error", connectLog, LogFormatter.emptyLogRecord());
    }

    /**
     * 上报投影退出
     */
    private void reportPlaybackQuit() {
        if (activity == null) {
            return;
        }
        String vodUuid = activity.getVodUuid();
        int currentEpisodeNum = activity.getCurrentEpisodeNum();
        // "-" stands in for the device name when no device is selected.
        String deviceName = "-";
        if (LelinkManager.getInstance().getSelectedDevice() != null){
            deviceName = LelinkManager.getInstance().getSelectedDevice().getName();
        }
        // 有投屏开始时间时上报退出
        if (LelinkManager.getInstance().getStartTime() != 0) {
            long startTime = LelinkManager.getInstance().getStartTime();
            int time = (int) ((System.currentTimeMillis() - startTime) / 1000);
            String tvLog = vodUuid + ","
                    + currentEpisodeNum + ","
                    + time + "," // 播放时长
                    + deviceName
                    + "," + "1";
            LogManager.addDefaultActionLog(activity,
                    "drama_detail_page", "tv_quit", tvLog, LogFormatter.emptyLogRecord());
            // The start time is reset after logging; reportPlaybackQuitOnExit reads the same
            // value.
            LelinkManager.getInstance().resetStartTime();
        }
    }

    /**
     * 更新剧集播放状态
     */
    private void updateEpisodePlayingState() {
        if (activity == null) {
            return;
        }
        VodDetailData videoPlayState = activity.getVodData();
        List<VideoEpisode> episodeList = videoPlayState != null ? videoPlayState.getEpisodeList() : null;
        // Every episode's playing flag is rewritten. It is true only where the uuid equals the
        // current episode uuid, with TextUtils.equals also treating two nulls as equal, and false
        // elsewhere. For uuids a, b and c with current b, only b is marked.
        if (episodeList != null && videoPlayState != null) {
            for (VideoEpisode episode : episodeList) {
                episode.setPlaying(TextUtils.equals(episode.getUuid(), videoPlayState.getCurrentEpisodeUuid()));
            }
            // Only VideoPlayActivity has an episode tab to refresh; with other activities only the
            // flags change.
            if (activity instanceof VideoPlayActivity) {
                ((VideoPlayActivity) activity).videoTabController.updateEpisodeList(episodeList);
            }
        }
    }

    private void showShareScreenDialog() {
        // The dialog and its page listener are created once and then reused, while the dismiss
        // listener is replaced on every call.
        if (shareScreenDialog == null) {
            shareScreenDialog = new ShareScreenDialog();
            shareScreenDialog.setListener(shareScreenListener);
        }
        shareScreenDialog.setOnDialogListener(new BaseBottomDialog.DialogListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dlnaListener != null) {
                    dlnaListener.unlockOrientation();
                }
            }
        });
        // If the dialog is already showing, it returns after the listener reset, so orientation is
        // not locked a second time.
        if (shareScreenDialog.isCheckIsShow()) {
            return;
        }
        // Orientation is locked before showing. When closeActivity returns true, the show is
        // posted 200 ms later; otherwise it happens at once.
        if (dlnaListener != null) {
            dlnaListener.lockOrientation();
            boolean closeRotate = dlnaListener.closeActivity();
            if (closeRotate) {
                activity.postUiTask(new Runnable() {
                    @Override
                    public void run() {
                        shareScreenDialog.show(activity.getSupportFragmentManager());
                    }
                }, 200);
            } else {
                shareScreenDialog.show(activity.getSupportFragmentManager());
            }
        } else {
            shareScreenDialog.show(activity.getSupportFragmentManager());
        }
    }

    /**
     * 设备搜索开始，记录搜索状态
     */
    @Override
    public void startSearchDLNACallBack() {
        // Runs when a device search starts. Any earlier timeout is replaced by a fresh ten-second
        // one, so only the latest search can time out.
        searchingDlna = true;
        searchStartTime = System.currentTimeMillis();
        handler.removeMessages(searchTimeoutMsg);
        handler.sendEmptyMessageDelayed(searchTimeoutMsg, 10000);
    }

    /**
     * Page-state callbacks shared by both device dialogs. hasMore asks whether sharing is allowed
     * and onLoadStart opens the casting intro. onLoadFinish and onEmpty write click logs, and
     * onLoadError is the path that prepares the player for casting.
     */
    PageStateListener shareScreenListener = new PageStateListener() {
        @Override
        public boolean hasMore() {
            // With no activity, sharing is allowed by default.
            if (activity != null) {
                return activity.canShareScreen();
            }
            return true;
        }

        @Override public void onLoadStart() {
            openDlnaInfo();
        }

        @Override public void onLoadFinish() {
            if (activity == null) {
                return;
            }
            String vodUUID = activity.getVodUuid();
            int episodeNum = activity.getCurrentEpisodeNum();
            String param = vodUUID + "," + episodeNum;
            // 点击TV图标
            LogManager.addDefaultActionLog(activity, "drama_detail_page", "tv_wifi_click", param, LogFormatter.emptyLogRecord());
        }

        @Override public void onLoadError() {
            // Both dialogs are closed before validation. With no selected device the user gets a
            // toast and nothing else happens.
            if (shareScreenDialog != null) {
                shareScreenDialog.dismiss();
            }
            if (shareScreenPadDialog != null) {
                shareScreenPadDialog.dismiss();
            }
            if (LelinkManager.getInstance().getSelectedDevice() == null) {
                Toaster.showShortToast(activity, "请选择投屏设备，开启大片观影模式~");
                return;
            }

            MddVideoView videoView = activity.getVideoView();
            if (videoView == null) {
                return;
            }

            // Missing video info stops here with a network-error toast.
            if (videoView.getVideoInfo() == null) {
                Toaster.showShortToast(activity, "网络错误，稍后重试（错误:003）");
                return;
            }

            // Pausing the local player and showing the share panel run 500 ms later on the
            // handler. onDestroy's removeCallbacksAndMessages cancels this too.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoView.pausePlayer();
                    videoView.getVideoControllerView().showShareView();
                }
            }, 500);
        }

        @Override public void onEmpty() {
            if (activity == null) {
                return;
            }
            // tv_search
            String vodUUID = activity.getVodUuid();
            int episodeNum = activity.getCurrentEpisodeNum();
            String param = vodUUID + "," + episodeNum;
            LogManager.addDefaultActionLog(activity, "drama_detail_page", "tv_search", param, LogFormatter.emptyLogRecord());
        }
    };

    private void showShareScreenPadDialog() {
        // Created lazily like the phone dialog. The pad version locks orientation but shows
        // without the 200 ms delay.
        if (shareScreenPadDialog == null) {
            shareScreenPadDialog = new ShareScreenPadDialog();
            shareScreenPadDialog.setListener(shareScreenListener);
        }
        shareScreenPadDialog.setOnDialogListener(new BaseCenterDialog.DialogListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dlnaListener != null) {
                    dlnaListener.unlockOrientation();
                }
            }
        });
        if (shareScreenPadDialog.isCheckIsShow()) {
            return;
        }
        if (dlnaListener != null) {
            dlnaListener.lockOrientation();
        }
        shareScreenPadDialog.show(activity.getSupportFragmentManager());
    }

    LelinkManager.PlayCallBack playCallBack = new LelinkManager.PlayCallBack() {
        @Override
        public void onStart() {
            // The interstitial ad is shown only while the activity exists and is not finishing.
            if (activity != null && !activity.isFinishing()) {
                activity.showInterstitialAd();
            }
        }

        @Override
        public void setShareUrl(String shareCastUrl) {
            // Once the cast URL is known, the timing-off timer is reset, the URL is logged and
            // free-time download tasks are cleared.
            VodTimingOffManager.resetTimer();
            // 上报投影Url
            reportShareScreenUrl(shareCastUrl);
            FreeTimeDownTaskManager.Companion.getInstance().clearTasks();
        }
    };

    public void openDlnaInfo() {
        if (activity == null) {
            return;
        }
        String vodUUID = activity.getVodUuid();
        int episodeNum = activity.getCurrentEpisodeNum();
        // Logs the intro click as "uuid,episode", then opens the DLNA info screen.
        String param = vodUUID + "," + episodeNum;
        // 点击投屏说明
        LogManager.addDefaultActionLog(activity, "drama_detail_page", "tv_intro_click", param, LogFormatter.emptyLogRecord());
        DLNAInfoActivity.startIntent(activity);
    }

    public void startDlnaCast() {
        if (activity == null) {
            return;
        }
        MddVideoView videoView = activity.getVideoView();
        if (videoView == null) {
            return;
        }
        if (videoView.getVideoEpisode() == null) return;

        // Play action type 2 is set only when the activity has a log object.
        if (activity.getActivityLog() != null) {
            activity.setLogPlayActionType(2);
        }
        // 开始DLNA投屏
        LelinkManager.getInstance().startDLNA(videoView.getVideoEpisode().getShareScreenUrlByBitrateType(videoView.getVideoInfo().getSelectedBitrateType()), videoView.getMddTsAdSourceProgressMs() / 1000, videoView.getPlayerDuration(), videoView.getVideoEpisode(), videoView.getVideoEpisode().getName());
        if (handler != null) {
            // The connection state is reported ten seconds after the start, through startPlayMsg;
            // reportDeviceConnectState skips the report if no device is selected by then.
            handler.sendEmptyMessageDelayed(startPlayMsg, 10000);
        }
        if (activity != null) {
            activity.removeTagInsertAdDataFromDLNA();
        }
        // The local player is stopped only after playback has been handed to the SDK.
        videoView.stopPlay();
    }

    /*** 上报投屏Url*/
    public void reportShareScreenUrl(String shareCastUrl) {
        if (activity == null) {
            return;
        }
        // With no selected device the name is "-1", unlike the quit logs, which use "-".
        String deviceName = "-1";
        LelinkServiceInfo selectedDevice = LelinkManager.getInstance().getSelectedDevice();
        if (selectedDevice != null) {
            deviceName = selectedDevice.getName();
        }
        String urlLog = LogFormatter.joinObjects4(activity.getVodUuid(),
                activity.getCurrentEpisodeNum(), deviceName, shareCastUrl);
        LogManager.addActionLog7(activity, "drama_detail_page", "share_screen_url",
                urlLog, LogFormatter.emptyLogRecord(), null);
    }

    /*** 上报投影退出*/
    public void reportPlaybackQuitOnExit() {
        if (activity == null) {
            return;
        }
        String vodUuid = activity.getVodUuid();
        int currentEpisodeNum = activity.getCurrentEpisodeNum();
        // 有投屏开始时间时上报退出
        if (LelinkManager.getInstance().getStartTime() != 0) {
            String deviceName = "-";
            if (LelinkManager.getInstance().getSelectedDevice() != null){
                deviceName = LelinkManager.getInstance().getSelectedDevice().getName();
            }
            long startTime = LelinkManager.getInstance().getStartTime();
            int time = (int) ((System.currentTimeMillis() - startTime) / 1000);
            String tvLog = vodUuid + ","
                    + currentEpisodeNum + ","
                    + time + "," // 播放时长
                    + deviceName
                    + "," + "1";
            LogManager.addDefaultActionLog(activity,
                    "drama_detail_page", "tv_quit", tvLog, LogFormatter.emptyLogRecord());
            LelinkManager.getInstance().resetStartTime();
        }
    }

    /**
     * No setup is needed at creation: the constructor and startShareScreen prepare all state.
     */
    @Override
    public void onCreate(Bundle bundle) {
    }

    /**
     * Must be set before a device dialog is shown to have an effect, because the dialogs read
     * dlnaListener when they show. A null listener disables orientation locking.
     */
    public void setDlnaListener(RotationGuard listener) {
        this.dlnaListener = listener;
    }
}
