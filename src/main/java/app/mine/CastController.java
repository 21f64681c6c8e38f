/*
 * Drives in-app casting to a TV through the LelinkManager singleton. startCasting initialises the
 * manager, registers this controller's error and play callbacks, starts a device search and can
 * open a phone or pad device picker. Search state lives in searching and searchStartTime: it is
 * set when the manager reports a search start, and cleared by a 10-second timeout on the
 * main-thread handler or by a device change at least a second after the start. Pickers are created
 * lazily and report back through shareListener, while playCallBack passes playback start to the
 * Host. onDestroy must come last, since it unregisters the callbacks and drops the host that many
 * methods check first.
 */
package app.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.veldato.maiduidui.activity.DLNAInfoActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;
import com.veldato.maiduidui.core.sdks.lelink.LelinkManager;
import com.veldato.maiduidui.core.sdks.lelink.event.DeviceChangeEvent;
import com.veldato.maiduidui.dialog.ShareScreenDialog2;
import com.veldato.maiduidui.dialog.ShareScreenPadDialog;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;

import app.live.track.LivePageTracker;
import app.common2.DensityUtils;
import app.image.placeholder.Toaster;
import ad.ui.PageStateListener;

import java.lang.ref.SoftReference;
import java.util.List;

import quicklogin.LifecycleListener;

import org.jetbrains.annotations.NotNull;

/**
 * App内 tv 投屏
 *
 * @see LelinkManager
 */
public class CastController implements LifecycleListener, LelinkManager.PlayErrorCallBack {

    /**
     * Message code that the handler treats as the search timeout; it must differ from
     * dlnaTimeoutMsg because CastHandler dispatches on msg.what alone.
     */
    public static final int searchTimeoutMsg = 1176;

    /**
     * Message code posted by startDlna; when it fires 10 seconds later the handler calls
     * reportSearchEnd.
     */
    public static final int dlnaTimeoutMsg = 291;

    /**
     * Set to null in onDestroy; methods that need the activity return early while it is null.
     */
    public Host host;

    /**
     * Created by the first showPhoneDialog call and reused afterwards, so onDeviceChanged can
     * refresh its list.
     */
    public ShareScreenDialog2 phoneDialog;

    /**
     * Created by the first showPadDialog call and reused afterwards, like phoneDialog.
     */
    public ShareScreenPadDialog padDialog;

    /**
     * True from startSearchDLNACallBack until finishSearch, resetSearchIfStale or onDestroy clears
     * it; finishSearch does nothing while it is false.
     */
    public boolean searching = false;

    /**
     * Wall-clock millis of the latest search start; it stays zero before any search, so
     * resetSearchIfStale then sees a very large duration.
     */
    public long searchStartTime = 0;
    /**
     * Holds both timeout messages and the delayed picker and retry runnables, all run on the main
     * thread.
     */
    public final Handler handler = new CastHandler(this);

    /**
     * Callbacks the hosting screen provides; getContentHeight sizes the phone picker and
     * canShowOverlay answers shareListener.hasMore.
     */
    public interface Host {

        BaseActivity getActivity();

        int getContentHeight();

        boolean canShowOverlay();

        void onCastStarted();

        void onCastRetry();
    }

    public CastController(Host host) {
        this.host = host;

    }

    /**
     * Ends the current search only if it started at least one second ago. A start 400 ms back
     * returns at once, while one 1500 ms back removes the pending timeout and finishes the search.
     * Math.abs keeps a clock set backwards from giving a negative duration.
     */
    public void resetSearchIfStale() {
        long duration = Math.abs(searchStartTime - System.currentTimeMillis());
        if (duration < 1000) {
            return;
        }
        handler.removeMessages(searchTimeoutMsg);
        finishSearch();
        // Repeated here because finishSearch returns before clearing the flag when host is null.
        searching = false;
    }

    /**
     * Refreshes whichever picker exists, then lets a device event that arrives after the first
     * second end the search early.
     */
    public void onDeviceChanged(DeviceChangeEvent event) {
        if (phoneDialog != null) {
            phoneDialog.updateDeviceList();
        }
        if (padDialog != null) {
            padDialog.updateDeviceList();
        }

        resetSearchIfStale();
    }

    /**
     * 隐藏dialog
     */
    public void dismissDialogs() {
        if (phoneDialog != null) {
            phoneDialog.dismiss();
        }
        if (padDialog != null) {
            padDialog.dismiss();
        }
    }

    /**
     * Returns early when no search is running or the controller has been destroyed; otherwise it
     * clears searching.
     */
    public final void finishSearch() {
        if (!searching) {
            return;
        }
        if (host == null) {
            return;
        }
        searching = false;
        List<LelinkServiceInfo> devices = LelinkManager.getInstance().getDevices();
        if (devices != null && !devices.isEmpty()) {
            devices.size();
        }
    }


    /**
     * Reached from the handler once the 10-second timeout that startDlna posts fires.
     */
    public final void reportSearchEnd() {
        if (host == null) {
            return;
        }
        LivePageTracker.reportTvConnect();
    }

    /**
     * Returns false without touching the manager when the host or activity is gone, or when
     * UserSession reports restricted mode, which also shows a toast. Callbacks are registered
     * after init and before searchDevice. With showPanel false the search starts without opening a
     * picker.
     */
    public boolean startCasting(boolean showPanel) {
        if (host == null) {
            return false;
        }
        BaseActivity activity = host.getActivity();
        if (activity == null) {
            return false;
        }
        if (UserSession.isRestrictedMode()) {
            Toaster.showShortToast(activity, UserSession.getVisitorUnusableText());
            return false;
        }
        LelinkManager.getInstance().init(activity);
        LelinkManager.getInstance().setPlayErrorCallBack(this);
        LelinkManager.getInstance().setPlayCallBack(playCallBack);
        LelinkManager.getInstance().searchDevice();
        if (showPanel) {
            // AppInfoModel.isPad decides which of the two pickers opens.
            if (AppInfoModel.isPad()) {
                showPadDialog();
            } else {
                showPhoneDialog();
            }
        }
        return true;
    }

    /**
     * With reportAble true the session length is reported before stopPlay; stopPlay runs either
     * way.
     */
    public void stopCasting(boolean reportAble) {
        if (host == null) {
            return;
        }
        if (reportAble) {
            reportPlayTime();
        }
        LelinkManager.getInstance().stopPlay();
    }

    /**
     * A start time of zero means nothing has been cast, so nothing is reported. Resetting the
     * start time after reporting keeps a second call from reporting the same session twice.
     */
    public final void reportPlayTime() {
        if (host == null) {
            return;
        }
        long startTime = LelinkManager.getInstance().getStartTime();
        if (startTime == 0) {
            return;
        }
        // 只有当投过屏的时候才能统计时间
        LivePageTracker.reportTvQuitNormal();
        LelinkManager.getInstance().resetStartTime();
    }

    public void stopCastingWithReport() {
        stopCasting(true);
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
    }




    @Override
    public void onDestroy() {
        LelinkManager.getInstance().stopDLNAService();
        LelinkManager.getInstance().removePlayErrorCallBack(this);
        LelinkManager.getInstance().removePlayCallBack(this.playCallBack);
        handler.removeMessages(searchTimeoutMsg);
        // Clearing every callback also drops the delayed runnables from showPhoneDialog and
        // onLoadError, which call host directly and would otherwise run after host is set to null
        // below.
        handler.removeCallbacksAndMessages(null);
        host = null;
        searching = false;
    }

    /**
     * Passes manager playback errors to analytics while the controller is still alive.
     */
    @Override
    public void onPlayError(int what, int extra) {
        if (host == null) {
            return;
        }
        LivePageTracker.reportTvPlayError(what, extra);
    }


    /**
     * 显示选择设备弹窗
     */
    public final void showPhoneDialog() {
        if (host == null) {
            return;
        }
        BaseActivity activity = host.getActivity();
        if (activity == null) {
            return;
        }
        // Built only once, with the share listener attached at creation; the dialog listener below
        // is replaced on every call.
        if (phoneDialog == null) {
            phoneDialog = new ShareScreenDialog2();
            phoneDialog.setContentHeight(host.getContentHeight());
            phoneDialog.setListener(shareListener);
        }

        phoneDialog.setOnDialogListener(new BaseBottomDialog.DialogListener() {
            @Override
            public void onShow(DialogInterface dialog) {

            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        // Nothing is shown if the dialog reports that it is already visible.
        if (!phoneDialog.isCheckIsShow()) {

            if (DensityUtils.isPortrait(activity)) {
                phoneDialog.show(activity.getSupportFragmentManager());
            } else {
                // In landscape the activity is first rotated to portrait, and the dialog is shown
                // 200 ms later with the content height read again for the new orientation.
                DensityUtils.switchToPortrait(activity);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        phoneDialog.setContentHeight(host.getContentHeight());
                        phoneDialog.show(activity.getSupportFragmentManager());
                    }
                }, 200);
            }

        }
    }

    /**
     * Follows the same steps as showPhoneDialog, but with no orientation switch and no content
     * height.
     */
    public final void showPadDialog() {
        if (host == null) {
            return;
        }
        FragmentActivity activity = host.getActivity();
        if (activity == null) {
            return;
        }
        if (padDialog == null) {
            padDialog = new ShareScreenPadDialog();
            padDialog.setListener(this.shareListener);
        }
        padDialog.setOnDialogListener(new BaseCenterDialog.DialogListener() {
            @Override
            public void onShow(DialogInterface dialog) {

            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        if (!padDialog.isCheckIsShow()) {
            padDialog.show(activity.getSupportFragmentManager());
        }

    }

    /**
     * Handles picker events: load start opens the DLNA info screen, and load error closes the
     * pickers and retries the cast.
     */
    public PageStateListener shareListener = new PageStateListener() {
        @Override
        public void onLoadStart() {
            openDlnaInfo();
        }

        @Override
        public void onLoadFinish() {
            if (host == null) {
                return;
            }
            BaseActivity activity = host.getActivity();
            if (activity == null) {
                return;
            }

        }

        @Override
        public void onEmpty() {
            if (host == null) {
                return;
            }
            BaseActivity activity = host.getActivity();
            if (activity == null) {
                return;
            }
        }

        @Override
        public void onLoadError() {
            // Both pickers are dismissed first, even when the host is gone. With no selected
            // device the user gets a prompt; otherwise the host retries the cast 500 ms later.
            if (phoneDialog != null) {
                phoneDialog.dismiss();
            }
            if (padDialog != null) {
                padDialog.dismiss();
            }
            if (host == null) {
                return;
            }
            BaseActivity activity = host.getActivity();
            if (activity == null) {
                return;
            }
            LelinkManager instance = LelinkManager.getInstance();
            LelinkServiceInfo selectedDevice = instance.getSelectedDevice();
            if (selectedDevice == null) {
                Toaster.showShortToast(activity, "请选择投屏设备，开启大片观影模式~");
                return;
            }

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    host.onCastRetry();
                }
            }, 500);


        }

        @Override
        public boolean hasMore() {
            // Delegates to Host.canShowOverlay.
            return host.canShowOverlay();
        }
    };
    /**
     * Registered with the manager in startCasting and removed in onDestroy; it passes playback
     * start to the host and a share URL to onShareUrl.
     */
    public LelinkManager.PlayCallBack playCallBack = new LelinkManager.PlayCallBack() {
        @Override
        public void onStart() {
            if (host != null) {
                host.onCastStarted();
            }

        }

        @Override
        public void setShareUrl(String url) {
            onShareUrl(url);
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
     * Hands the stream to the manager, then posts dlnaTimeoutMsg so that reportSearchEnd runs 10
     * seconds later.
     */
    public void startDlna(String url, int videoType, int ratio, Object clarity, String mime) {
        if (host == null) {
            return;
        }
        LelinkManager.getInstance().startDLNA(url, videoType, ratio, clarity, mime);
        if (handler != null) {
            handler.sendEmptyMessageDelayed(dlnaTimeoutMsg, 10_000);
        }
    }

    /**
     * Called when a search begins. Any pending timeout is removed first, so repeated starts leave
     * a single timeout 10 seconds after the latest one.
     */
    @Override
    public void startSearchDLNACallBack() {
        searching = true;
        searchStartTime = System.currentTimeMillis();
        handler.removeMessages(searchTimeoutMsg);
        handler.sendEmptyMessageDelayed(searchTimeoutMsg, 10_000);
    }

    public void onShareUrl(String shareUrl) {
        if (host == null) {
            return;
        }
        LelinkServiceInfo selectedDevice = LelinkManager.getInstance().getSelectedDevice();
        if (selectedDevice != null) {
            String deviceName = selectedDevice.getName();

        }
    }

    /**
     * Static, so it reaches the controller only through a SoftReference; once the reference is
     * cleared, both timeouts do nothing.
     */
    public static class CastHandler extends Handler {

        public final SoftReference<CastController> ref;

        public CastHandler(CastController controller) {
            // Uses the main looper, so timeouts and posted runnables run on the UI thread whatever
            // thread builds the controller.
            super(Looper.getMainLooper());

            ref = new SoftReference<>(controller);
        }

        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == searchTimeoutMsg) {
                // Also drops any duplicate search timeouts still queued.
                removeMessages(searchTimeoutMsg);
                CastController castController = ref.get();
                if (castController != null) {
                    castController.finishSearch();
                }
                return;
            }
            if (msg.what == dlnaTimeoutMsg) {
                removeMessages(dlnaTimeoutMsg);
                CastController castController = ref.get();
                if (castController != null) {
                    castController.reportSearchEnd();
                }
                return;
            }

        }
    }
}
