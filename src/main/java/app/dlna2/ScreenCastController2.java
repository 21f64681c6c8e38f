/*
 * Drives DLNA device search and casting for a screen that implements CastHost. initDlnaSearch sets
 * up the shared MddDlnaManager. It registers this object for errors and playCallback for cast
 * start, starts a search and can open the phone or pad device dialog. Search state lives in
 * searching and searchStartTime: onFinish arms a ten-second check, and either a device-change
 * event or that check ends the search through refreshDevices. Delayed work runs on a main-looper
 * ControllerHandler; onDestroy unregisters the callbacks, clears pending messages and nulls host,
 * after which the host-guarded methods return early.
 */
package app.dlna2;

import ad.reward.DeviceSearchController;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.account.LifecycleListener;
import app.common.toast.ToastUtils;
import app.dlna.DeviceInfo;
import app.dlna.callback.DlnaEventListener;
import app.dlna.callback.DlnaUrlListener;
import app.live.stats.LiveReporter;
import app.util5.DisplayUtils;

import com.veldato.maiduidui.activity.DLNAInfoActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;
import com.veldato.maiduidui.core.sdks.baseDlna.MddDlnaManager;
import com.veldato.maiduidui.core.sdks.lelink.event.DeviceChangeEvent;
import com.veldato.maiduidui.dialog.ShareScreenDialog2;
import com.veldato.maiduidui.dialog.ShareScreenPadDialog;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.MddDlnaManagerProviderImpl;
import com.veldato.maiduidui.util.UserSession;

import java.lang.ref.SoftReference;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ScreenCastController2 implements LifecycleListener, DlnaEventListener {

    public static final int MSG_DEVICE_CHECK = 0x498;//检测是否有设备
    public static final int MSG_PLAY_CHECK = 0x123;//检测是否开始播放
    /**
     * Supplied by the constructor and nulled by onDestroy; most methods check it first and do
     * nothing once it is gone.
     */
    public CastHost host;
    /**
     * True from onFinish until refreshDevices or stopSearchIfIdle clears it; refreshDevices does
     * nothing while it is false.
     */
    public boolean searching = false;
    public long searchStartTime = 0L;
    /**
     * Set when the Cling SDK was started during initDlnaSearch, so onDestroy knows to restore the
     * live-config time and restart the SDK with the application context.
     */
    public boolean dlnaHooked = false;
    /**
     * Both dialogs are created on first use and kept, so device updates and dismissals reach them
     * later.
     */
    public ShareScreenDialog2 shareDialog;
    public ShareScreenPadDialog padShareDialog;

    public ScreenCastController2(CastHost host) {
        this.host = host;
    }

    /**
     * Errors are passed to LiveReporter only while a host is attached.
     */
    @Override
    public void onError(int i, String s) {
        if (host == null) {
            return;
        }
        LiveReporter.reportTvPlayError(i, s);
    }

    /**
     * Marks a search as running, stamps its start time and arms a check that calls refreshDevices
     * after ten seconds if nothing ends the search sooner.
     */
    @Override
    public void onFinish() {
        searching = true;
        searchStartTime = System.currentTimeMillis();
        handler.sendEmptyMessageDelayed(MSG_DEVICE_CHECK, 10000);
    }

    /**
     * Device callbacks arriving within one second of searchStartTime are ignored. The absolute
     * difference also covers a clock that moved backwards. Later callbacks cancel the ten-second
     * check and end the search.
     */
    public void stopSearchIfIdle() {
        //去除掉近一秒内收到的所有回调的其他消息
        boolean shortTime = Math.abs(searchStartTime - System.currentTimeMillis()) < 1000;
        if (shortTime) {
            return;
        }
        handler.removeMessages(MSG_DEVICE_CHECK);
        // Runs before searching is cleared, because refreshDevices returns at once when searching
        // is already false.
        refreshDevices();
        searching = false;
    }

    /**
     * Both open dialogs refresh their device lists first, then the search may be ended.
     */
    public void onDeviceChanged(DeviceChangeEvent deviceChangeEvent) {
        if (shareDialog != null) {
            shareDialog.updateDeviceList();
        }
        if (padShareDialog != null) {
            padShareDialog.updateDeviceList();
        }

        stopSearchIfIdle();
    }

    public void dismissDialogs() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        if (padShareDialog != null) {
            padShareDialog.dismiss();
        }
    }

    //发起投屏
    public DlnaUrlListener playCallback = new DlnaUrlListener() {
        // Called when a cast starts; the host is told so it can update its own playback.
        @Override
        public void onStart() {
            if (host == null) {
                return;
            }
            host.onStartPlay();
        }

        @Override
        public void onUrlResolved(String playUrl) {
            logSelectedDevice(playUrl);
        }
    };

    /**
     * Ends the current search once: it clears searching before reading the device list, so a
     * second call from the timer or a device event returns early.
     */
    public final void refreshDevices() {
        if (!searching) {
            return;
        }
        if (host == null) {
            return;
        }

        searching = false;
        List<DeviceInfo> devices = MddDlnaManager.getInstance().getDevices();
        if (devices != null && !devices.isEmpty()) {
            int size = devices.size();
        }

    }

    /**
     * Reached through MSG_PLAY_CHECK ten seconds after startDlnaPlayback.
     */
    public final void reportCastTimeout() {
        if (host == null) {
            return;
        }
        LiveReporter.reportTv();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    /**
     * Returns false without starting anything when there is no host or activity, or when youth or
     * visitor mode is on (a toast explains why). Otherwise it initializes the manager, registers
     * the callbacks that onDestroy removes, starts a search and returns true.
     */
    public boolean initDlnaSearch(boolean showDialog) {
        if (host == null) {
            return false;
        }
        BaseActivity activity = host.getActivity();
        if (activity == null) {
            return false;
        }
        if (UserSession.isYouthOrVisitorMode()) {
            ToastUtils.showShortMessage(activity, UserSession.getVisitorUnusableText());
            return false;
        }
        if (MddDlnaManagerProviderImpl.Companion.isCastSdkCling()) {
            MddDlnaManagerProviderImpl.Companion.updateLiveConfigTime(true);
            MddDlnaManagerProviderImpl.Companion.startSdk(activity);
            dlnaHooked = true;
        }

        MddDlnaManager.getInstance().init(activity);
        //错误全局回调
        MddDlnaManager.getInstance().setPlayErrorCallBack(this);
        //设置发起投屏回调
        MddDlnaManager.getInstance().setPlayCallBack(playCallback);
        MddDlnaManager.getInstance().searchDevice();
        // Pads get the centred dialog and phones the bottom dialog.
        if (showDialog) {
            if (AppInfoModel.isPad()) {
                showPadShareDialog();
            } else {
                showPhoneShareDialog();
            }
        }
        return true;
    }

    /**
     * Undoes initDlnaSearch: stops the service, unregisters both callbacks and drops every pending
     * handler message, so neither delayed check runs after teardown.
     */
    @Override
    public void onDestroy() {
        MddDlnaManager.getInstance().stopDLNAService();

        MddDlnaManager.getInstance().removePlayErrorCallBack(this);
        MddDlnaManager.getInstance().removePlayCallBack(playCallback);
        //清除消息
        handler.removeMessages(MSG_DEVICE_CHECK);
        handler.removeCallbacksAndMessages(null);
        host = null;
        searching = false;
        // Reverses the Cling start, using the application context so the SDK does not hold the
        // activity being destroyed.
        if (dlnaHooked) {
            MddDlnaManagerProviderImpl.Companion.updateLiveConfigTime(false);
            MddDlnaManagerProviderImpl.Companion.startSdk(MddApplication.getApp());
        }
    }

    /**
     * Pausing always reports the quit reason before stopping playback.
     */
    public void pauseCast() {
        stopCast(true);
    }

    /**
     * stat decides whether the quit reason is reported and the start time reset before playback
     * stops.
     */
    public void stopCast(boolean stat) {
        if (host == null) {
            return;
        }
        if (stat) {
            reportAndResetStartTime();
        }
        MddDlnaManager.getInstance().stopPlay();
    }

    /**
     * Reports only when a start time is recorded and then resets it, so a second call for the same
     * cast reports nothing.
     */
    public final void reportAndResetStartTime() {
        if (host == null) {
            return;
        }
        //开始时间为0时不上报
        if (MddDlnaManager.getInstance().getStartTime() != 0) {
            LiveReporter.reportTvQuitReason1();
            MddDlnaManager.getInstance().resetStartTime();
        }
    }

    /**
     * Returns if the dialog already reports itself shown. In portrait it shows at once; in
     * landscape it switches the activity to auto orientation and shows 200 ms later, re-reading
     * the content height because the layout may have rotated.
     */
    public final void showPhoneShareDialog() {
        if (host == null) {
            return;
        }
        BaseActivity activity = host.getActivity();
        if (activity == null) {
            return;
        }
        // Content height and callback are set only when the dialog is created; the landscape path
        // sets the height again before showing.
        if (shareDialog == null) {
            shareDialog = new ShareScreenDialog2();
            shareDialog.setContentHeight(host.getContentHeight());
            shareDialog.setListener(dialogCallback);
        }
        //设置监听
        shareDialog.setOnDialogListener(new BaseBottomDialog.OnDialogListener() {
            @Override
            public void onShow(android.content.DialogInterface dialog) {

            }

            @Override
            public void onDismiss(android.content.DialogInterface dialog) {
            }


            @Override
            public void onShowError(Exception e) {

            }
        });

        if (shareDialog.isCheckIsShow()) {
            return;
        }

        if (DisplayUtils.isPortrait(activity)) {
            //竖屏，直接显示对话框
            shareDialog.show(activity.getSupportFragmentManager());
            return;
        }

        DisplayUtils.setAutoOrientation(activity);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shareDialog.setContentHeight(host.getContentHeight());
                shareDialog.show(activity.getSupportFragmentManager());
            }
        }, 200);
    }

    /**
     * Same flow as the phone dialog but without the orientation change or content height.
     */
    public final void showPadShareDialog() {
        if (host == null) {
            return;
        }
        FragmentActivity activity = host.getActivity();
        if (activity == null) {
            return;
        }
        if (padShareDialog == null) {
            padShareDialog = new ShareScreenPadDialog();
            padShareDialog.setListener(dialogCallback);
        }
        padShareDialog.setOnDialogListener(new BaseCenterDialog.OnDialogListener() {
            @Override
            public void onShow(android.content.DialogInterface dialog) {

            }

            @Override
            public void onDismiss(android.content.DialogInterface dialog) {
            }


            @Override
            public void onShowError(Exception e) {

            }
        });
        if (padShareDialog.isCheckIsShow()) {
            return;
        }
        padShareDialog.show(activity.getSupportFragmentManager());
    }

    /**
     * Shared by both dialogs; it reacts to device selection and to requests to open the DLNA info
     * screen.
     */
    public DeviceSearchController dialogCallback = new DeviceSearchController() {

        @Override
        public void onSearchStopped() {
            if (host == null) {
                return;
            }
            BaseActivity activity = host.getActivity();
            if (activity == null) {
                return;
            }

        }

        // Dismisses both dialogs first. With no selected device the user gets a toast; otherwise
        // the host starts casting 500 ms later.
        @Override
        public void onDeviceSelected() {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
            if (padShareDialog != null) {
                padShareDialog.dismiss();
            }
            if (host == null) {
                return;
            }

            BaseActivity activity = host.getActivity();
            if (activity == null) {
                return;
            }
            if (MddDlnaManager.getInstance().getSelectedDevice() == null) {
                ToastUtils.showShortMessage(activity, "请选择投屏设备，开启大片观影模式~");
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        host.startCasting();
                    }
                }, 500);
            }
        }

        @Override
        public void searchDevice() {
            if (host == null) {
                return;
            }
            BaseActivity activity = host.getActivity();
            if (activity == null) {
                return;
            }
        }

        @Override
        public boolean isDeviceSearching() {
            return host.canCast();
        }

        // Opens the DLNA info screen when the dialog reports a search start.
        @Override
        public void onSearchStarted() {
            openDlnaInfo();
        }
    };

    public void openDlnaInfo() {
        if (host == null) {
            return;
        }
        BaseActivity activity = host.getActivity();
        if (activity == null) {
            return;
        }
        DLNAInfoActivity.startIntent(activity);
    }


    /**
     * Starts DLNA playback with the given position, rate and title and arms MSG_PLAY_CHECK, which
     * reports a cast timeout after ten seconds unless onDestroy clears it.
     */
    public void startDlnaPlayback(String playUrl,
                                  int resumePosition,
                                  int playbackRate,
                                  Object protocolMddUrl,
                                  String dramaName) {
        if (host == null) {
            return;
        }

        MddDlnaManager.getInstance().startDLNA(playUrl, resumePosition, playbackRate, protocolMddUrl, dramaName);

        if (handler != null) {
            handler.sendEmptyMessageDelayed(MSG_PLAY_CHECK, 10000);
        }
    }

    public void logSelectedDevice(String playUrl) {

        if (host == null) {
            return;
        }
        DeviceInfo selectedDevice = MddDlnaManager.getInstance().getSelectedDevice();
        if (selectedDevice != null) {
            String deviceName = selectedDevice.getName();
        }
    }

    /**
     * Runs on the main looper and reaches the controller through a SoftReference, so a queued
     * message does not strongly hold it; messages whose controller has been cleared are dropped.
     */
    public static class ControllerHandler extends Handler {

        public final SoftReference<ScreenCastController2> controllerRef;

        public ControllerHandler(ScreenCastController2 controller) {
            super(Looper.getMainLooper());
            controllerRef = new SoftReference<ScreenCastController2>(controller);
        }

        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            // Each case removes any other queued copy of its message first, so a burst of delayed
            // sends acts once.
            switch (msg.what) {
                case MSG_DEVICE_CHECK:
                    //这里控制只能执行一次
                    removeMessages(MSG_DEVICE_CHECK);
                    ScreenCastController2 controller2 = controllerRef.get();
                    if (controller2 != null) {
                        controller2.refreshDevices();
                    }
                    break;
                case MSG_PLAY_CHECK:
                    //这里控制只能执行一次
                    removeMessages(MSG_PLAY_CHECK);
                    ScreenCastController2 controller = controllerRef.get();
                    if (controller != null) {
                        controller.reportCastTimeout();
                    }
                    break;
            }
        }
    }

    /**
     * Created with this instance during construction; every delayed message and runnable in the
     * controller goes through it.
     */
    public final Handler handler = new ControllerHandler(this);

    /**
     * Implemented by the screen that hosts casting; it supplies the activity and dialog height and
     * is told when to start casting and when playback has started.
     */
    public interface CastHost {
        BaseActivity getActivity();

        int getContentHeight();

        void startCasting();

        void onStartPlay();

        boolean canCast();
    }
}
