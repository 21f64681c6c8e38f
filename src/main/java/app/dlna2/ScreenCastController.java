/*
 * Coordinates DLNA screen casting for a video playback activity. It decides whether casting may
 * start, opens the phone or pad device-picker dialog, hands the current episode and position to
 * MddDlnaManager, and restores local playback when casting stops. Most methods also log analytics
 * events built from the activity's vod uuid and episode number plus manager state. A main-looper
 * Handler carries three delayed messages: a 10-second search timeout armed by onFinish, a 3-second
 * debounce after device-list changes, and a 10-second connection check armed when casting starts
 * or a URL resolves. The searchPending flag ties these paths together so each pending search is
 * reported at most once, and lastDeviceType carries an SDK switch into the next search report.
 */
package app.dlna2;

import listener.ShareDialogListener;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.activity.BaseVideoPlayActivity;
import com.veldato.maiduidui.activity.DLNAInfoActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;
import com.veldato.maiduidui.core.sdks.baseDlna.MddDlnaManager;
import com.veldato.maiduidui.core.sdks.baseDlna.model.DlnaDeviceType;
import com.veldato.maiduidui.core.sdks.lelink.event.DeviceChangeEvent;
import com.veldato.maiduidui.core.sdks.lelink.event.PreDlnaSdkSwitchEvent;
import com.veldato.maiduidui.dialog.ShareScreenDialog;
import com.veldato.maiduidui.dialog.ShareScreenPadDialog;
import com.veldato.maiduidui.downloader.FreeTimeDownTaskManager;
import com.veldato.maiduidui.entry.VodDetailData;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.utils.VodTimingOffManager;

import java.util.List;

import app.dlna.DeviceInfo;
import app.dlna.callback.DlnaEventListener;
import app.dlna.callback.DlnaUrlListener;

import app.util5.DisplayUtils;

import org.jetbrains.annotations.NotNull;

import com.veldato.maiduidui.log.LogManager;

import app.dialog2.LimitShareScreenDialog;

import app.common.toast.ToastUtils;

import app.account.LifecycleListener;
import app.account.MediaSessionController;

import app.common.EpisodeUtils;

public class ScreenCastController implements LifecycleListener, DlnaEventListener {

    /**
     * Created on first use by showShareScreenPadDialog on pads and reused afterwards;
     * onDeviceSelected and dismissDialogs close it together with the phone dialog.
     */
    public ShareScreenPadDialog shareScreenPadDialog;


    /**
     * Set to null by onDestroy; most methods check it first and do nothing once it is null.
     */
    public BaseVideoPlayActivity activity;
    /**
     * Debounce window for device-list changes: each onDeviceChange restarts it, so deviceChangeMsg
     * fires only 3000 ms after the last change in a burst.
     */
    public static final long CHANGE_DELAY_MS = 3000;

    /**
     * What codes for the handler's messages; the constructor's handleMessage dispatches on these
     * three values, so they must stay distinct.
     */
    public final int searchTimeoutMsg = 1176;
    public final int deviceChangeMsg = 1177;
    public final int connectStateMsg = 291;

    /**
     * Bound to the main looper, so timeouts and delayed actions run on the UI thread where the
     * dialogs and the video view live.
     */
    public final Handler handler;

    /**
     * True from onFinish until the search is reported; reportSearchResult does nothing while it is
     * false, which keeps the timeout, debounce and SDK-switch paths from logging the same search
     * twice.
     */
    public boolean searchPending = false;
    /**
     * Raised only for the duration of the timeout-driven reportSearchResult call, so the logged
     * timed-out field is 1 only on that path.
     */
    private boolean searchTimedOut = false;
    public long searchStartTime = 0;
    /**
     * SDK type that was active when a pending search was cut short by an SDK switch;
     * reportSearchResult reads it to set its switch flag and then resets it to null.
     */
    public DlnaDeviceType lastDeviceType = null;
    /**
     * Paused while a cast dialog opens and resumed when it is dismissed; when null, neither
     * happens.
     */
    public MediaSessionController dlnaListener = null;
    /**
     * Registered with the manager as the play callback in startScreenShare and removed again in
     * onDestroy.
     */
    public DlnaUrlListener dlnaCallback = new DlnaUrlListener() {
        @Override
        public void onUrlResolved(String url) {
            VodTimingOffManager.resetInstance();
            logShareScreenUrl(url);
            //已经投屏了，清理离线任务
            FreeTimeDownTaskManager.Companion.getInstance().cancelAllTasks();
            // Restarts the 10-second connection check, so reportConnectState runs 10 s after the
            // most recently resolved URL rather than after the first one.
            if (handler != null){
                handler.removeMessages(connectStateMsg);
                handler.sendEmptyMessageDelayed(connectStateMsg, 10 * 1000);
            }
        }

        // Shows the activity's interstitial ad when casting starts, unless the activity is gone or
        // finishing.
        @Override
        public void onStart() {
            if (activity == null || activity.isFinishing()){
                return;
            }
            activity.showInterstitialAd();
        }
    };

    /**
     * One listener instance is shared by the phone and pad dialogs; each callback either logs an
     * event or calls back into this controller.
     */
    public ShareDialogListener shareScreenListener = new ShareDialogListener() {

        @Override
        public void onSearchStarted() {
            // Goes through openIntroPage, which logs tv_intro_click before launching the intro
            // activity.
            openIntroPage();
        }

        @Override
        public void searchDevice() {
            if (activity == null){
                return;
            }
            String vodUuid = activity.getVodUuid();
            int episodeNum = activity.getCurrentEpisodeNum();
            // The value joins vod uuid, episode number and share type (1 for the Cling SDK, 2
            // otherwise).
            String value = LogFormatter.joinObjects3(vodUuid, episodeNum, getShareType());
            LogManager.logEventType7(activity, "drama_detail_page", "tv_search", value, LogFormatter.emptyLogRecord(),null);
        }

        @Override
        public void onDeviceSelected() {
            // Both dialogs close before any check, so the picker is closed even when a check below
            // stops the selection.
            if (shareScreenDialog != null){
                shareScreenDialog.dismiss();
            }
            if (shareScreenPadDialog != null){
                shareScreenPadDialog.dismiss();
            }
            // A device must be selected in the manager; otherwise only a prompt toast is shown.
            if (null == MddDlnaManager.getInstance().getSelectedDevice()){
                ToastUtils.showShortMessage(activity,"请选择投屏设备，开启大片观影模式~");
                return;
            }

            final MddVideoView videoView = activity.getVideoView();
            if (videoView == null) {
                return;
            }
            // Without video info the selection stops with a network-error toast and local playback
            // is left running.
            if (null == videoView.getVideoInfo()){
                ToastUtils.showShortMessage(activity,"网络错误，稍后重试（错误:003）");
                return;
            }
            // After 500 ms the local player is paused and the controller's share view is shown;
            // onDestroy removes this runnable if it has not run yet.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoView.pausePlayer();
                    videoView.getVideoControllerView().showShareView();
                }
            },500);
        }

        @Override
        public boolean isDeviceSearching() {
            // Answers with the activity's canShareScreen result; with no activity it answers true.
            if (activity != null){
               return activity.canShareScreen();
            }
            return true;
        }

        @Override
        public void onSearchStopped() {
            if (activity == null) return;
            String vodUuid = activity.getVodUuid();
            int episodeNum = activity.getCurrentEpisodeNum();
            // Logged value is "uuid,episode".
            LogManager.logEvent(activity, "drama_detail_page", "tv_wifi_click", vodUuid + "," + episodeNum, LogFormatter.emptyLogRecord());
        }
    };

    public ShareScreenDialog shareScreenDialog;

    /** Whether the player casts, as its cast-state callback last said. */
    public boolean casting;

    public void updateCastState(boolean casting) {
        this.casting = casting;
    }

    /**
     * Only builds the handler; no DLNA callbacks are registered until startScreenShare.
     */
    public ScreenCastController(BaseVideoPlayActivity activity) {
        this.activity = activity;
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(@NonNull @NotNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == searchTimeoutMsg){
                    // 搜索超时
                    this.removeMessages(searchTimeoutMsg);
                    // The flag is raised only around this call so the report marks the search as
                    // timed out, then lowered again so reports from the other paths log 0.
                    searchTimedOut = true;
                    reportSearchResult(null);
                    searchTimedOut = false;
                } else if (msg.what == connectStateMsg) {
                    // Fires 10 s after casting starts or a URL resolves and logs whether the
                    // selected device is connected.
                    this.removeMessages(connectStateMsg);
                    reportConnectState();
                } else if (msg.what == deviceChangeMsg) {
                    // The debounced device-change message; onSearchTimeout decides whether enough
                    // time has passed since the search began to report it.
                    onSearchTimeout();
                }
            }
        };
    }

    public void openIntroPage(){
        if (activity == null) return;
        String vodUuid = activity.getVodUuid();
        int episodeNum = activity.getCurrentEpisodeNum();
        LogManager.logEvent(activity, "drama_detail_page", "tv_intro_click", vodUuid + "," + episodeNum, LogFormatter.emptyLogRecord());
        DLNAInfoActivity.startIntent(activity);
    }

    /**
     * Starts casting the current episode on the selected device, then stops local playback.
     * Returns with no effect when the activity, view or episode is missing.
     */
    public void startDlnaPlayback(){
        if (activity == null) return ;
        final MddVideoView videoView = activity.getVideoView();
        if (videoView == null) {
            return;
        }
        if(videoView.getVideoEpisode() == null){
            return;
        }
        if(activity.getActivityLog() != null) {
            activity.setLogPlayActionType(2);
        }
        int seek = 0;
        // Reference comparison: the manager's stored progress is used only when its ext data is
        // this same episode object, i.e. the episode it last cast; otherwise the local position in
        // ms is turned into seconds, e.g. 95,500 ms gives 95.
        if(videoView.getVideoEpisode() == MddDlnaManager.getInstance().getExtData()){
            seek =  MddDlnaManager.getInstance().getTagProgress();
        }else {
            seek =  videoView.getMddTsAdSourceProgressMs() / 1000;
        }

        // The cast URL is picked by the bitrate type currently selected in the video info; the
        // player's duration and the episode travel with it.
        MddDlnaManager.getInstance().startDLNA(videoView.getVideoEpisode().getShareScreenUrlByBitrateType(videoView.getVideoInfo().getSelectedBitrateType()), seek, videoView.getPlayerDuration(), videoView.getVideoEpisode(), videoView.getVideoEpisode().getName());
        // Arms the 10-second connection check for the cast just started.
        if (handler != null){
            handler.removeMessages(connectStateMsg);
            handler.sendEmptyMessageDelayed(connectStateMsg, 10 * 1000);
        }
        if(activity != null) {
            activity.removeTagInsertAdDataFromDLNA();
        }
        videoView.stopPlay();
    }

    /**
     * Logs share_screen_url with uuid, episode, device name ("-1" when no device is selected), the
     * resolved URL and share type.
     */
    public void logShareScreenUrl(String mddTsAdSourcePath){
        if (activity == null) {
            return;
        }
        DeviceInfo device = MddDlnaManager.getInstance().getSelectedDevice();
        String dlnaDeviceName = device != null ? device.getName() : "-1";
        String value = LogFormatter.joinObjects5(
                activity.getVodUuid(),
                activity.getCurrentEpisodeNum(),
                dlnaDeviceName, mddTsAdSourcePath, getShareType()
        );
        LogManager.logEventType7(activity, "drama_detail_page", "share_screen_url", value, LogFormatter.emptyLogRecord(),null);
    }

    /**
     * Logs tv_quit with the cast duration in whole seconds, only while the manager holds a nonzero
     * start time. Resetting that time afterwards makes a second call, here or in reportQuitOnStop,
     * log nothing; e.g. a start 125,000 ms ago logs 125.
     */
    public void reportDlnaQuit(){
        if (activity == null) return;
        String vodUuid = activity.getVodUuid();
        int episodeNum = activity.getCurrentEpisodeNum();
        if (MddDlnaManager.getInstance().getStartTime() != 0) {
            String deviceName = MddDlnaManager.getInstance().getSelectedDevice() != null ? MddDlnaManager.getInstance().getSelectedDevice().getName() : "-";
            long startTime = MddDlnaManager.getInstance().getStartTime();
            int endTime = (int) ((System.currentTimeMillis() - startTime) / 1000);
            String value = vodUuid + "," + episodeNum + "," + endTime + "," + deviceName + ",1";
            LogManager.logEvent(activity, "drama_detail_page", "tv_quit", value, LogFormatter.emptyLogRecord());
            MddDlnaManager.getInstance().resetStartTime();
        }
    }

    /**
     * Play-error callback from the manager; ignored when no device is selected, and logged through
     * the application context.
     */
    @Override
    public void onError(int code, String msg) {
        if (activity == null) {
            return;
        }
        DeviceInfo deviceInfo = MddDlnaManager.getInstance().getSelectedDevice();
        if (deviceInfo == null) {
            return;
        }
        // Fields in order: uuid, episode, device name, previous device, literal 0, device uid,
        // package name, error code, connect device type, message, share type.
        String value = activity.getVodUuid()+ "," + activity.getCurrentEpisodeNum() + "," +
                deviceInfo.getName() + "," +
                MddDlnaManager.getInstance().getPreviousDevice() + "," + 0 + "," +
                deviceInfo.getUid() + "," + deviceInfo.getPackageName() + "," +
                code+ "," + MddDlnaManager.getInstance().getConnectDeviceType() +
                "," + msg + "," + getShareType();
        LogManager.logEventType7(MddApplication.getApp(), "drama_detail_page", "lb_tv_play_error", value, LogFormatter.emptyLogRecord(),null);
    }

    /**
     * Opens a search window: marks a search pending, stamps its start and re-arms the 10-second
     * timeout, so a repeated call restarts the wait.
     */
    @Override
    public void onFinish() {
        // 记录搜索开始时间，10秒后上报搜索结果
        this.searchPending = true;
        searchStartTime = System.currentTimeMillis();
        handler.removeMessages(searchTimeoutMsg);
        handler.sendEmptyMessageDelayed(searchTimeoutMsg, 10 * 1000);
    }

    //设备列表变化后，若距搜索开始已超过1秒则上报搜索结果
    public void onSearchTimeout() {
        long now = System.currentTimeMillis();
        // The debounced message arrives 3 s after the last change, which can land just after a new
        // onFinish; e.g. a change at t=7.5 s fires at t=10.5 s, and if the search began at t=10.0
        // s the 0.5 s gap skips the report and leaves the timeout armed.
        if (Math.abs(searchStartTime - now) < 1000) {
            return;
        }
        // Cancels the timeout before reporting; reportSearchResult also returns early once
        // searchPending is false, so the later timeout could not log again anyway.
        handler.removeMessages(searchTimeoutMsg);
        // 报告搜索结果
        reportSearchResult(null);
    }

    //投屏设备变化回调
    public void onDeviceChange(DeviceChangeEvent event) {
        //设备更改
        if (shareScreenDialog != null) {
            // Both dialogs refresh their device lists at once; only the search report waits for
            // the debounce.
            shareScreenDialog.updateDeviceList();
        }
        if (shareScreenPadDialog != null) {
            shareScreenPadDialog.updateDeviceList();
        }
        // Removing then resending restarts the 3-second window on every change.
        handler.removeMessages(deviceChangeMsg);
        handler.sendEmptyMessageDelayed(deviceChangeMsg, CHANGE_DELAY_MS);
    }

    //关闭对话框
    public void dismissDialogs(){
        if (shareScreenDialog != null) {
            shareScreenDialog.dismiss();
        }
        if (shareScreenPadDialog != null) {
            shareScreenPadDialog.dismiss();
        }
    }

    //判断对话框是否显示中
    public boolean isDialogShowing(){
        // True when either dialog is visible.
        if (shareScreenDialog != null && shareScreenDialog.isVisible()) {
            return true;
        }
        if (shareScreenPadDialog != null && shareScreenPadDialog.isVisible()) {
            return true;
        }
        return  false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        // Stops the DLNA service and unregisters both callbacks added in startScreenShare, so the
        // manager no longer calls into this controller.
        MddDlnaManager.getInstance().stopDLNAService();
        MddDlnaManager.getInstance().removePlayErrorCallBack(this);
        MddDlnaManager.getInstance().removePlayCallBack(dlnaCallback);
        handler.removeMessages(searchTimeoutMsg);
        handler.removeMessages(connectStateMsg);
        // Clears every pending message and posted runnable, including the delayed
        // pause and cast-panel show from `onDeviceSelected`.
        handler.removeCallbacksAndMessages(null);
        // From here on, methods guarded on activity return early; with searchPending cleared, a
        // late SDK switch neither reports a search nor records lastDeviceType.
        activity = null;
        searchPending = false;
    }

    /**
     * Returns true to block casting and false to allow it. It blocks when the activity or view is
     * missing, or when a device is present, EpisodeUtils does not rate the episode as VIP and the
     * play controller has no tag flag for this vod; that last case shows a limit dialog and logs
     * its display.
     */
    public boolean interceptVipEpisode(VideoEpisode currentPlayEpisode) {
        if (activity == null) return true;
        final MddVideoView videoView = activity.getVideoView();
        if (videoView == null) {
            return true;
        }
        boolean hasDlnaDevice = MddDlnaManager.getInstance().hasDLNADevice();
        int vipSection = currentPlayEpisode.getIsVipSaction();
        String vodUuid = activity.getVodUuid();
        int episodeNum = activity.getCurrentEpisodeNum();
        videoView.getVideoEpisode();
        boolean isPlayed = activity.getVideoPlayController() != null && activity.getVideoPlayController().getTagFlag(vodUuid);
        if (hasDlnaDevice && !EpisodeUtils.isVipEpisode(currentPlayEpisode) && !isPlayed) {
            // 非vip剧集默认拦截
            final LimitShareScreenDialog limitDialog = new LimitShareScreenDialog(activity);
            limitDialog.show();
            // A VIP section value of 3 selects the member-only title; any other value gets the
            // paid-content title.
            if(vipSection == 3){
                limitDialog.setTitleText("星辉专属内容，请升级星辉后观看");
            }else {
                limitDialog.setTitleText("付费内容，付费后可享投屏功能");
            }
            limitDialog.setCancelText("退出投屏");
            if(hasDlnaDevice){
                limitDialog.setCancelText("退出投屏");
            }else {
                limitDialog.setCancelText("");
            }
            // Cancel closes the dialog, hides the share view and reports click 1; OK only closes
            // the dialog and reports click 0.
            limitDialog.setNo(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    limitDialog.dismiss();
                    if(videoView != null) {
                        videoView.getVideoControllerView().hideShareView(true);
                    }
                    activity.getActivityLog().reportTvPopupClick(1);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            limitDialog.setOK(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    limitDialog.dismiss();
                    activity.getActivityLog().reportTvPopupClick(0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The VIP-buy show event is logged only in portrait.
            if (DisplayUtils.isPortrait(activity)){
                activity.getActivityLog().reportVipBuyShow(vodUuid, activity.getVodType(), episodeNum, 19, videoView.getTryWatchTime());
            }
            activity.getActivityLog().reportTvPopupShow();

            // Refreshes the playing flags and episode list before returning true.
            markPlayingEpisode();
            return true;
        }
        return false;
    }

    /**
     * Logs one tv_search_device event for the pending search. It clears the pending flag and the
     * timeout first, so the timeout, debounce and SDK-switch paths together produce at most one
     * report per search. A null dlnaType falls back to the manager's current type.
     */
    public final void reportSearchResult(@Nullable DlnaDeviceType dlnaType){
        // 没有发起搜索、或搜索设备失败
        if (!searchPending) {
            return;
        }
        if (activity == null) {
            return;
        }
        searchPending = false;
        handler.removeMessages(searchTimeoutMsg);

        List<DeviceInfo> deviceInfos = MddDlnaManager.getInstance().getDevices();

        boolean hasDevice = false;
        int deviceNum = 0;
        StringBuilder builder = new StringBuilder();
        // Device log types are joined with "_", e.g. three devices give "x_y_z" and a device count
        // of 3; with no devices the builder stays empty and becomes "-1" below.
        if (deviceInfos != null && !deviceInfos.isEmpty()){
            hasDevice = true;
            deviceNum = deviceInfos.size();
            for (int i = 0; i< deviceInfos.size(); i++){
                if (i > 0) {
                    builder.append("_");
                }
                builder.append(deviceInfos.get(i).getDeviceLogType());
            }
        }
        dlnaType = dlnaType == null ? MddDlnaManager.getInstance().getType() : dlnaType;
        // 1 for Cling, 2 for any other or null type.
        int castType = (dlnaType == DlnaDeviceType.CAST_SDK_CLING) ? 1 : 2;
        String sdkInitStatus = String.format("sdk=%s_", MddDlnaManager.getInstance().isInit()) + MddDlnaManager.getInstance().getErrorErrorExtra();


        //判断超时时候是否发生过sdk切换
        int switchInfo = (lastDeviceType == DlnaDeviceType.CAST_SDK_CLING
          && MddDlnaManager.getInstance().getType() == DlnaDeviceType.CAST_SDK_LE_LINK) ? 1 : 0;
        if (TextUtils.isEmpty(builder)){
            builder.append("-1");
        }
        // Fields: uuid, episode, has-device 0/1, device count, timed-out 0/1, SDK init status,
        // cast type, switch flag, joined device types.
        String value = LogFormatter.joinObjects9(
                activity.getVodUuid(), activity.getCurrentEpisodeNum(),
                hasDevice ? 1 : 0, deviceNum, searchTimedOut ? 1 : 0, sdkInitStatus, castType, switchInfo, builder);
        LogManager.logEventType7(MddApplication.getApp(), "drama_detail_page", "tv_search_device", value, LogFormatter.emptyLogRecord(),null);
        // Consumed once per report; onSdkSwitch sets it again after this method returns.
        lastDeviceType = null;
    }

    /**
     * Logs the connection state of the selected device as a labelled record; skipped when the
     * activity or the selected device is missing.
     */
    public final void reportConnectState() {
        if (activity == null) {
            return;
        }

        DeviceInfo deviceInfo = MddDlnaManager.getInstance().getSelectedDevice();
        if (deviceInfo == null) {
            return;
        }

        String vodUuid = activity.getVodUuid();
        int episodeNum = activity.getCurrentEpisodeNum();
        // PARAM_9 is "-1" when connected, otherwise the error code, error extra and init flag
        // joined by "_".
        String value = MddDlnaManager.getInstance().isConnect() ? "-1" : MddDlnaManager.getInstance().getCurrentConnectErrorCode() + "_" + MddDlnaManager.getInstance().getErrorErrorExtra() + "_" +  MddDlnaManager.getInstance().isInit();
        LogManager.recordTyped7("drama_detail_page", "tv", LogFormatter.createLogLabel(activity, 11)
                        .putParam0("PARAM_0", vodUuid)
                        .putParam1("PARAM_1", episodeNum)
                        .putParam2("PARAM_2", deviceInfo.getName())
                        .putParam3("PARAM_3", MddDlnaManager.getInstance().getPreviousDevice())
                        .putParam4("PARAM_4", MddDlnaManager.getInstance().isConnect() ? 1 : 0)
                        .putParam5("PARAM_5", deviceInfo.getUid())
                        .putParam6("PARAM_6", deviceInfo.getPackageName())
                        .putParam7("PARAM_7", MddDlnaManager.getInstance().getCurrentConnectErrorCode())
                        .putParam8("PARAM_8", MddDlnaManager.getInstance().getConnectDeviceType())
                        .putParam9("PARAM_9", value)
                        .putParam10("PARAM_10", getShareType()),
                LogFormatter.createLogValue(activity), LogFormatter.createLogDetail(activity));
    }


    /**
     * Treats an SDK switch as the end of the current search and reports it under the old SDK type.
     * Only when a search was pending does it remember the old type, so the next report sets its
     * switch flag if the new type is LE_LINK. The order matters because reportSearchResult resets
     * lastDeviceType at its end.
     */
    public void onSdkSwitch(PreDlnaSdkSwitchEvent event) {
        // 发生sdk切换时，将其映射到搜索超时；同时缓存当前的状态为发生切换
        boolean pending = searchPending;
        reportSearchResult(event.getOldType());
        // 从searchPending是否由true变为false的角度，判断搜索是否超时
        if (pending) {
            lastDeviceType = event.getOldType();
        }
    }


    /**
     * Returns true once discovery has started and false whenever a guard stops it; shouldShow
     * decides whether a picker dialog opens too.
     */
    public boolean startScreenShare(boolean shouldShow){
        if(activity == null || activity.getVodData() == null){
            return false;
        };
        final MddVideoView videoView = activity.getVideoView();
        if (videoView == null) {
            return false;
        }
        // Youth or visitor sessions get the session's own notice text and no casting.
        if (UserSession.isYouthOrVisitorMode()){
            ToastUtils.showShortMessage(activity, UserSession.getVisitorUnusableText());
            return false;
        }
        String vodUuid = activity.getVodUuid();
        VideoEpisode currentPlayEpisode = activity.getVodData().getCurrentEpisode();
        if(currentPlayEpisode == null){
            return false;
        }
        int episodeNum = activity.getCurrentEpisodeNum();
        // Any positive try-watch status blocks casting with a one-button limit dialog and returns
        // before the manager is touched.
        if(videoView.getTryWatchStatus() > 0) {
            final LimitShareScreenDialog limitDialog = new LimitShareScreenDialog(activity);
            limitDialog.show();
            if(currentPlayEpisode.getIsVipSaction() == 3){
                limitDialog.setTitleText("星辉专属内容，请升级星辉后观看");
            }else {
                limitDialog.setTitleText("付费内容，付费后可享投屏功能");
            }
            limitDialog.setCancelText(null);
            limitDialog.setOK(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    limitDialog.dismiss();
                    activity.getActivityLog().reportTvPopupClick(0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            activity.getActivityLog().reportTvPopupShow();
            return false;
        }
        
        // Registers this controller as the error callback and dlnaCallback as the play callback,
        // then starts discovery; onDestroy undoes both registrations.
        MddDlnaManager.getInstance().init(activity);
        MddDlnaManager.getInstance().setPlayErrorCallBack(this);
        MddDlnaManager.getInstance().setPlayCallBack(dlnaCallback);
        MddDlnaManager.getInstance().searchDevice();

        LogManager.logEvent(activity,"drama_detail_page","tv_btn_click", vodUuid+","+episodeNum,LogFormatter.emptyLogRecord());
        // The pad dialog is used when AppInfoModel reports a pad, the phone dialog otherwise.
        if(shouldShow) {
            if(AppInfoModel.isPad()) {
                showShareScreenPadDialog();
            }else {
                showShareScreenDialog();
            }
        }
        return true;
    }


    /**
     * Stops remote play. When startPlay is true and the manager's ext data is a VideoEpisode,
     * local playback restarts at the manager's tag progress in seconds. Null ext data returns
     * before the quit report; other non-episode data skips the restart but still reports.
     */
    public void onDlnaStopped(boolean startPlay){
        if (activity == null) {
            return;
        }
        MddDlnaManager.getInstance().stopPlay();
        if(startPlay) {
            int startSecond = MddDlnaManager.getInstance().getTagProgress();
            Object obj =  MddDlnaManager.getInstance().getExtData();
            if(obj == null){
                return;
            }
            if(obj instanceof VideoEpisode){
                VideoEpisode episodeEntity = (VideoEpisode)obj;
                activity.afterDLNARestartPlay(episodeEntity,startSecond);
            }
        }

        reportQuitOnStop();
    }

    /**
     * 关闭时，如果已经开始了投屏record
     */
    public final void reportQuitOnStop() {
        // Same duration rule as reportDlnaQuit: logs only while the start time is nonzero, then
        // resets it, e.g. 60,000 ms of casting logs 60.
        if (activity == null) {
            return;
        }

        String vodUuid = activity.getVodUuid();
        int episodeNum = activity.getCurrentEpisodeNum();
        String deviceName = MddDlnaManager.getInstance().getSelectedDevice() != null ? MddDlnaManager.getInstance().getSelectedDevice().getName() : "-";

        if (MddDlnaManager.getInstance().getStartTime() != 0) {
            long startTime = MddDlnaManager.getInstance().getStartTime();
            int endTime = (int) ((System.currentTimeMillis() - startTime) / 1000);
            String value = vodUuid + "," + episodeNum + "," + endTime + "," + deviceName + ",1";
            LogManager.logEvent(activity, "drama_detail_page", "tv_quit", value, LogFormatter.emptyLogRecord());
            MddDlnaManager.getInstance().resetStartTime();
        }
    }


    /**
     * Sets the playing flag on each episode whose uuid equals the current episode uuid and clears
     * it on the rest; only a VideoPlayActivity then redraws its episode list.
     */
    public final void markPlayingEpisode() {
        if (activity == null) {
            return;
        }
        VodDetailData vodDetailData = activity.getVodData();
        List<VideoEpisode> episodes = activity.getVodData().getEpisodes();
        if (episodes != null && vodDetailData != null){
            for (VideoEpisode episode : episodes) {
                episode.setPlaying(TextUtils.equals(episode.getUuid(), vodDetailData.getCurrentEpisodeUuid()));
            }
            if(activity instanceof VideoPlayActivity){
                ((VideoPlayActivity)activity).videoTabController.showEpisodeList(episodes);
            }
        }
    }
    /**
     * Creates the phone dialog once and reuses it; the dismiss listener is replaced on every call,
     * so it resumes whichever dlnaListener is set now. The session is paused before showing, and
     * when handleBack returns true the show is delayed 200 ms through postUiTask. Nothing is shown
     * while isCheckIsShow is true.
     */
    public final void showShareScreenDialog() {
        if (shareScreenDialog == null) {
            shareScreenDialog = new ShareScreenDialog();
            shareScreenDialog.setListener(shareScreenListener);
        }
        shareScreenDialog.setOnDialogListener(new BaseBottomDialog.OnDialogListener() {
            @Override
            public void onShow(DialogInterface dialog) {

            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                //恢复播放
                if(dlnaListener != null){
                    dlnaListener.resume();
                }
            }

            @Override
            public void onShowError(Exception e) {

            }
        });
        if(!shareScreenDialog.isCheckIsShow()) {
            if(dlnaListener != null){
                dlnaListener.pause();
                if(dlnaListener.handleBack()){
                    activity.postUiTask(new Runnable() {
                        @Override
                        public void run() {
                            shareScreenDialog.show(activity.getSupportFragmentManager());
                        }
                    },200);
                }else {
                    shareScreenDialog.show(activity.getSupportFragmentManager());
                }
            }else{
                shareScreenDialog.show(activity.getSupportFragmentManager());
            }
        }
    }
    /**
     * Pad variant of showShareScreenDialog: same reuse, pause and resume, but with no handleBack
     * check and no delay.
     */
    public final void showShareScreenPadDialog() {
        if (shareScreenPadDialog == null) {
            shareScreenPadDialog = new ShareScreenPadDialog();
            shareScreenPadDialog.setListener(shareScreenListener);
        }
        shareScreenPadDialog.setOnDialogListener(new BaseCenterDialog.OnDialogListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                //恢复播放
                if(dlnaListener != null){
                    dlnaListener.resume();
                }
            }

            @Override
            public void onShowError(Exception e) {

            }
        });
        if(!shareScreenPadDialog.isCheckIsShow()) {
            if(dlnaListener != null){
                dlnaListener.pause();

            }
            shareScreenPadDialog.show(activity.getSupportFragmentManager());
        }
    }

    /**
     * 1 for the Cling SDK, 2 for any other type, including null.
     */
    public final int getShareType(){
        DlnaDeviceType dlnaType = MddDlnaManager.getInstance().getType();
        return (dlnaType == DlnaDeviceType.CAST_SDK_CLING) ? 1 : 2;
    }

    /**
     * Must be set before a dialog opens for its pause and resume to apply; null turns both off.
     */
    public void setDlnaListener(MediaSessionController dlnaListener){
        this.dlnaListener = dlnaListener;
    }
}
