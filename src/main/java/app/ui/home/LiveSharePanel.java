/*
 * Controls casting of the live stream to an external screen and the panel shown while casting. The
 * constructor builds a CastHost callback that the ScreenCastController2 created in initDlna calls
 * back into: the callback decides whether casting is allowed, writes device status into the labels
 * and calls startShare when playback begins. startShare resolves the stream's pull URL, starts
 * playback on the controller, inflates the panel from its ViewStub on first use, sizes it to the
 * push view and sets the sharing flag. stopShare and pauseShareScreen clear the flag and hide the
 * panel. initDlna must run before any method that touches dlnaController, since that field stays
 * null until then.
 */
package app.ui.home;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.core.sdks.baseDlna.MddDlnaManager;
import com.veldato.maiduidui.core.sdks.lelink.event.DeviceChangeEvent;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.http.model.live.LiveAnchorInfoBean;

import app.common.LiveSessionManager;
import app.common.toast.ToastUtils;
import app.dlna.DeviceInfo;
import app.dlna2.ScreenCastController2;
import app.lifecycle.ItemLongClickListener;
import app.live.stats.LiveReporter;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p>直播投屏控制</p>
 */
public final class LiveSharePanel {
    @NotNull
    public final LiveRoomActivity hostActivity;

    @NotNull
    public final View pushFrameLayout;

    @NotNull
    public final ViewStub shareScreenPanelStub;

    @Nullable
    public ViewGroup shareScreenPanel;

    @Nullable
    public ViewGroup shareContentPanel;

    @Nullable
    public TextView targetDeviceText;

    @Nullable
    public TextView shareStatusText;

    @Nullable
    public TextView stopShareButton;

    @Nullable
    public TextView changeDeviceButton;

    @NotNull
    public final ScreenCastController2.CastHost dlnaListener;

    public LiveSharePanel(
            @NotNull LiveRoomActivity hostActivity,
            @NotNull View frameLayoutPush,
            @NotNull ViewStub vsShareScreenPanel) {
        this.hostActivity = hostActivity;
        this.pushFrameLayout = frameLayoutPush;
        this.shareScreenPanelStub = vsShareScreenPanel;

        // The callback reads this panel's view fields when it is called, not when it is built, so
        // labels created later by inflatePanel are still updated.
        this.dlnaListener = new ScreenCastController2.CastHost() {

            @Override
            public boolean canCast() {
                // Casting is allowed only when the activity is not finishing and the live video
                // fragment exists, is added and is visible; any failed check returns false.
                final BaseActivity dlnaActivity = getActivity();
                if (dlnaActivity.isFinishing()) {
                    return false;
                }
                final Fragment fragmentLiveVideo = hostActivity.getFragmentLiveVideo();
                if (fragmentLiveVideo == null) {
                    return false;
                }
                if (!fragmentLiveVideo.isAdded()) {
                    return false;
                }
                return fragmentLiveVideo.isVisible();
            }

            @Override
            public void startCasting() {
                // The label updates and the host notification are posted to the main thread
                // because they touch views.
                hostActivity.runOnUiThread(() -> {
                    MddDlnaManager mddDlnaManager = MddDlnaManager.Companion.getInstance();
                    DeviceInfo deviceModel = mddDlnaManager.getSelectedDevice();
                    // With no selected device the labels keep their old text, but the host is
                    // still notified.
                    if (deviceModel != null) {
                        if (targetDeviceText != null) {
                            targetDeviceText.setText(deviceModel.getName());
                        }
                        if (shareStatusText != null) {
                            shareStatusText.setText(MddDlnaManager.Companion.getInstance().getStatusCN());
                        }
                    }
                    hostActivity.notifyConnectDeviceAndStartShare();
                });
            }

            @Override
            public void onStartPlay() {
                // Delegating to startShare means the panel is shown and the flag is set whenever
                // the controller reports that playback started.
                startShare();
            }

            @NotNull
            @Override
            public BaseActivity getActivity() {
                return hostActivity;
            }

            @Override
            public int getContentHeight() {
                View mainView = hostActivity.getLayoutMain();
                ViewGroup.MarginLayoutParams pushLayoutParam = hostActivity.calculatePushLayoutParamsForLandscapeStyle();
                // Height left below the push view is the main view's measured height minus the
                // landscape push top margin and height, e.g. 1080 - 200 - 600 = 280; it is 0 when
                // the main view is missing.
                return mainView != null ? mainView.getMeasuredHeight() - pushLayoutParam.topMargin - pushLayoutParam.height : 0;
            }
        };
    }

    public final void initDlna() {
        // Must precede every other method that uses dlnaController; onCreate is passed null.
        dlnaController = new ScreenCastController2(dlnaListener);
        dlnaController.onCreate(null);
    }

    public final void pauseShareScreen() {
        // Acts only while sharing, so repeated calls report the quit reason once. It stops the
        // cast with false and hides the panel, but unlike stopShare it does not notify the host
        // activity.
        if (sharing) {
            LiveReporter.reportTvQuitReason7();
            sharing = false;
            dlnaController.stopCast(false);
            if (shareScreenPanel != null) {
                shareScreenPanel.setVisibility(View.GONE);
            }
        }
    }

    public final void startShare() {
        // Without a live result nothing is cast, and a toast asks the user to retry.
        OpenLiveResultModel liveResult = LiveSessionManager.getInstance().getLiveResult();
        if (liveResult == null) {
            ToastUtils.showShortMessage(hostActivity, "未获取投屏数据，请稍后重试～");
            return;
        }
        String pullUrl;
        // The URL comes from the stream info when that is present, otherwise from the live info. A
        // null URL becomes empty, so the single check below covers both missing cases.
        if (liveResult.getStreamInfo() != null) {
            pullUrl = liveResult.getStreamInfo().getPullFlvUrl();
            if (pullUrl == null) {
                pullUrl = "";
            }
        } else {
            pullUrl = liveResult.getLiveInfo().getPullFlvUrl();
            if (pullUrl == null) {
                pullUrl = "";
            }
        }

        if (pullUrl.isEmpty()) {
            ToastUtils.showShortMessage(hostActivity, "未获取投屏数据，请稍后重试～");
            return;
        }

        String title = null;
        LiveAnchorInfoBean anchorInfo = liveResult.getAnchorInfo();
        if (anchorInfo != null) {
            title = anchorInfo.getTitle();
        }
        // The anchor's title, or an empty string when there is none, is the last argument.
        dlnaController.startDlnaPlayback(pullUrl, 0, 0, "", title == null ? "" : title);

        // A ViewStub can be inflated only once, so the panel is inflated on the first share and
        // reused after that. adjustPanelLayout still runs on every share so the panel follows the
        // current push view.
        if (shareScreenPanel == null) {
            inflatePanel();
        }
        adjustPanelLayout();

        if (shareScreenPanel != null) {
            shareScreenPanel.setVisibility(View.VISIBLE);
        }

        // 更新设备名称和状态
        MddDlnaManager mddDlnaManager = MddDlnaManager.Companion.getInstance();
        DeviceInfo deviceModel = mddDlnaManager.getSelectedDevice();
        if (deviceModel != null) {
            if (targetDeviceText != null) {
                targetDeviceText.setText(deviceModel.getName());
            }
            if (shareStatusText != null) {
                shareStatusText.setText(MddDlnaManager.Companion.getInstance().getStatusCN());
            }
        }

        // The flag is set only after playback has started and the panel is shown; the early
        // returns above leave it unchanged.
        sharing = true;
        hostActivity.notifyStartShareScreen();
    }

    public final void searchDevices() {
        // A device search starts when the device list is null or empty; a non-empty list is kept.
        // The controller search and the click report run in every case.
        if (MddDlnaManager.Companion.getInstance().getDevices() != null) {
            List<DeviceInfo> devices = MddDlnaManager.Companion.getInstance().getDevices();
            if (devices != null && devices.size() == 0) {
                MddDlnaManager.Companion.getInstance().searchDevice();
            }
        } else {
            MddDlnaManager.Companion.getInstance().searchDevice();
        }
        dlnaController.initDlnaSearch(true);
        LiveReporter.reportTvBtnClick();
    }

    public final void onDestroy() {
        dlnaController.onDestroy();
    }

    public final boolean isSharing() {
        return sharing;
    }

    public final void resumeShare() {
        // Resuming is a full startShare, which re-reads the live result and the pull URL.
        startShare();
    }

    public final void startSearch() {
        dlnaController.initDlnaSearch(true);
    }

    public final void onDeviceChanged(@Nullable DeviceChangeEvent deviceChangeEvent) {
        // Null events are dropped.
        if (deviceChangeEvent != null) {
            dlnaController.onDeviceChanged(deviceChangeEvent);
        }
    }

    public final void stopShare() {
        // Clears the flag unconditionally and calls pauseCast rather than the stopCast used by
        // pauseShareScreen, then hides the panel and notifies the host.
        sharing = false;
        dlnaController.pauseCast();
        if (shareScreenPanel != null) {
            shareScreenPanel.setVisibility(View.GONE);
        }
        hostActivity.notifyStopShareScreen();
    }

    public final void inflatePanel() {
        // The view fields stay null if the inflated root is not a ViewGroup, and the null checks
        // below then skip them.
        View inflated = shareScreenPanelStub.inflate();
        shareScreenPanel = (inflated instanceof ViewGroup) ? (ViewGroup) inflated : null;
        shareContentPanel = shareScreenPanel != null ? shareScreenPanel.findViewById(R.id.flShareContentPanel) : null;
        targetDeviceText = shareScreenPanel != null ? shareScreenPanel.findViewById(R.id.tvTargetShareDevice) : null;
        shareStatusText = shareScreenPanel != null ? shareScreenPanel.findViewById(R.id.tvShareScreenStatus) : null;
        stopShareButton = shareScreenPanel != null ? shareScreenPanel.findViewById(R.id.tvStopShareScreen) : null;
        changeDeviceButton = shareScreenPanel != null ? shareScreenPanel.findViewById(R.id.tvChangeShareDevice) : null;

        // 调整文本框上边距
        if (targetDeviceText != null) {
            // The top margin is changed on the existing params object in place, and only when that
            // object carries margins.
            ViewGroup.LayoutParams tdtLp = targetDeviceText.getLayoutParams();
            if (tdtLp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tdtLp;
                lp.topMargin = DisplayUtils.toRpx(targetDeviceText.getContext(), 27.0f);
            }
        }

        if (shareStatusText != null) {
            ViewGroup.LayoutParams ssLp = shareStatusText.getLayoutParams();
            if (ssLp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) ssLp;
                lp.topMargin = DisplayUtils.toRpx(shareStatusText.getContext(), 56.0f);
            }
        }

        // 设置按钮背景
        int cornerRadius = DisplayUtils.dpToPx(hostActivity, 100f);
        int buttonBgColor = Color.parseColor("#30FFFFFF");
        float radius = cornerRadius;
        // The radii come in pairs per corner. The change-device button rounds the first and last
        // pairs and the stop button rounds the middle two, so each button rounds the corners the
        // other leaves square. Fill and stroke share one color with zero stroke width.
        DrawableUtils.applyBackground(changeDeviceButton, DrawableUtils.strokedSolidRadii(
                hostActivity, buttonBgColor, buttonBgColor, 0f,
                new float[]{radius, radius, 0f, 0f, 0f, 0f, radius, radius}));
        DrawableUtils.applyBackground(stopShareButton, DrawableUtils.strokedSolidRadii(
                hostActivity, buttonBgColor, buttonBgColor, 0f,
                new float[]{0f, 0f, radius, radius, radius, radius, 0f, 0f}));
        int buttonWidth = DisplayUtils.toRpx(hostActivity, 100f);
        int buttonHeight = DisplayUtils.toRpx(hostActivity, 32f);
        // Both buttons get the same fixed size in rpx; a button without layout params keeps its
        // size.
        for (TextView button : CollectionsKt.listOf(new TextView[]{stopShareButton, changeDeviceButton})) {
            if (button != null) {
                ViewGroup.LayoutParams eLp = button.getLayoutParams();
                if (eLp != null) {
                    eLp.width = buttonWidth;
                    eLp.height = buttonHeight;
                }

            }
        }

        // 设置按钮点击事件
        if (stopShareButton != null) {
            // Each click runs the action first and then hands the view to the tracking helper.
            stopShareButton.setOnClickListener(v -> {
                stopShare();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        if (changeDeviceButton != null) {
            changeDeviceButton.setOnClickListener(v -> {
                startSearch();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    public final void adjustPanelLayout() {
        // Nothing is adjusted unless the push view's params are FrameLayout params, which supply
        // the size and top margin copied below.
        ViewGroup.LayoutParams pushLp = pushFrameLayout.getLayoutParams();
        FrameLayout.LayoutParams lp = pushLp instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) pushLp : null;
        if (lp == null) {
            return;
        }
        ViewGroup.LayoutParams shareParams = shareScreenPanel != null ? shareScreenPanel.getLayoutParams() : null;
        ViewGroup.MarginLayoutParams shareMlp = shareParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) shareParams : null;
        if (shareMlp != null) {
            // The outer panel spans the parent's width and wraps its content's height.
            shareMlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            shareMlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (shareScreenPanel != null) {
                shareScreenPanel.setLayoutParams(shareMlp);
            }
        }
        ViewGroup.LayoutParams contentParams = shareContentPanel != null ? shareContentPanel.getLayoutParams() : null;
        ViewGroup.MarginLayoutParams contentMlp = contentParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) contentParams : null;
        if (contentMlp != null) {
            // The content panel copies the push view's width, height and top margin, so it takes
            // the same size and vertical position as the push view.
            contentMlp.width = lp.width;
            contentMlp.height = lp.height;
            contentMlp.topMargin = lp.topMargin;
            if (shareContentPanel != null) {
                shareContentPanel.setLayoutParams(contentMlp);
            }
        }
    }

    @Nullable
    public final ItemLongClickListener getListener() {
        // The listener is only stored and returned; nothing in this class calls it.
        return listener;
    }

    public final void setListener(@Nullable ItemLongClickListener itemLongClickListener) {
        listener = itemLongClickListener;
    }

    public ScreenCastController2 dlnaController;

    @Nullable
    public ItemLongClickListener listener;

    /**
     * True from a successful startShare until stopShare or pauseShareScreen.
     */
    public boolean sharing;
}
