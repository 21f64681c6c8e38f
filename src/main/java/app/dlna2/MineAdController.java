/*
 * Runs the interstitial ad on the mine page for a host activity and fragment, driven by lifecycle
 * callbacks. onCreate builds the ad controller with a readiness gate and with show and finish
 * hooks that toggle suppressAdShow. tryShowInterstitialAd needs onCreate to have run first: before
 * it adController is null, and the posted task then does nothing. Each attempt passes several skip
 * checks, reports the placement to the sensor-group manager and posts a delayed load on the
 * activity's UI queue.
 */
package app.dlna2;

import android.os.Bundle;

import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.abtest.sensorgroup.AdSensorGroupManager;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.controller.ad.interstitial.InterstitialAdController;
import com.veldato.maiduidui.model.AppInfoModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ad.interstitial.MinePageInterstitialController;
import app.account.LifecycleListener;

public final class MineAdController implements LifecycleListener {
    @NotNull
    public static final Companion companion = new Companion(null);
    @NotNull
    public static final String TAG = "FragmentMineController";
    @NotNull
    public final BaseActivity hostActivity;
    @NotNull
    public final BaseFragment hostFragment;
    @Nullable
    public MinePageInterstitialController adController;
    /**
     * Set by onShow and cleared by onFinish; a tryShowInterstitialAd call made while it is set
     * consumes it and skips once.
     */
    public boolean suppressAdShow;
    @NotNull
    public Runnable hideAdTask = new Runnable() {
        @Override
        public void run() {
            // Removes itself first, then asks the controller to load with true; a null controller
            // makes it a no-op.
            hostActivity.removeUiTask(this);
            InterstitialAdController adController = MineAdController.this.adController;
            if (adController != null) {
                adController.loadAdInternal(true);
            }
        }
    };

    public MineAdController(@NotNull BaseActivity hostActivity ,@NotNull  BaseFragment hostFragment) {
        // Each check throws a NullPointerException that names the parameter if that host is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hostActivity, "hostActivity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hostFragment, "hostFragment");
        this.hostActivity = hostActivity;
        this.hostFragment = hostFragment;
    }

    public final void tryShowInterstitialAd() {
        InterstitialAdController interstitialAdController = this.adController;
        // An ad already on screen ends the attempt without changing anything.
        if (interstitialAdController != null && interstitialAdController.isShowing()) {
        } else if (this.suppressAdShow) {
            // Consumes the flag, so only this one attempt is skipped.
            this.suppressAdShow = false;
        } else if (!MddApplication.isNeedShowSplashAd) {
            MinePageInterstitialController adController = this.adController;
            // Skipped when the controller is exclusive, the app resumed in wakeup-ad mode, and an
            // ad of either kind was already shown in that mode.
            if ((adController != null && adController.isExclusive()) && MainHomeActivity.isResumeByWakeupAdMode && (MainHomeActivity.isShowedMddAdByWakeupAdMode || MainHomeActivity.isShowedThirdAdByWakeupAdMode)) {
            } else {
                AdSensorGroupManager manager = AdSensorGroupManager.INSTANCE;
                String slotId = null;
                MinePageInterstitialController adController1 = this.adController;
                if (adController1 != null) {
                    slotId = adController1.getPlacementKey();
                }
                // A missing controller or placement is reported as an empty slot id.
                if (slotId == null) {
                    slotId = "";
                }
                manager.uploadSensorGroup("TYPE_MINE_INTERSTITIAL_AD_GROUP_CONFIG", slotId);
                // Removing before posting means repeated attempts within 150 ms leave a single
                // pending load.
                hostActivity.removeUiTask(hideAdTask);
                hostActivity.postUiTask(hideAdTask, 150L);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        MinePageInterstitialController adController = new MinePageInterstitialController(hostActivity);

        adController.setCallback(new InterstitialAdController.InterstitialCallback() {
            @Override
            public boolean isReady() {
                // All four checks must pass for the ad to display; the first one that fails
                // returns false.
                if (hostActivity.isFinishing()) {
                    return false;
                }

                if (!hostActivity.isResume) {
                    return false;
                }

                // 如果已经在小窗模式, 直接return, 不显示插页
                if (AppInfoModel.isInPictureInPicture()) {
                    return false;
                }

                // 已经是前台可见的Fragment
                return hostFragment.isFragmentVisibleToUser();
            }

            @Override
            public void onShow() {
                suppressAdShow = true;
            }

            @Override
            public void onFinish() {
                suppressAdShow = false;
            }
        });
        // Stored in the field only after the callback is set and init has run, so other methods
        // never see a half-built controller.
        adController.initAd(null);
        this.adController = adController;
    }

    public final void pauseAd() {
        InterstitialAdController interstitialAdController = this.adController;
        if (interstitialAdController != null) {
            // Only reports the ad as closed; the teardown happens in onDestroy.
            interstitialAdController.reportAdClosed();
        }
    }

    @Override
    public void onDestroy() {
        InterstitialAdController adController = this.adController;
        if (adController != null) {
            adController.onDestroy();
        }
    }

    /**
     * Holds no state; the marker constructor just forwards to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(@Nullable kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
