/*
 * Decides whether picture-in-picture can be used and puts an activity into it, sized to the
 * video's aspect ratio from PipCallback. enterPip runs a click throttle, an SDK check, an app-op
 * permission check and a system-feature check, in that order. A missing permission opens a dialog
 * that leads to system settings, while other failures show a toast. The lazily created params
 * builder is shared with subclasses such as PipMediaControl, which add actions to it. The static
 * helpers and PipModeChecker compare the activity's own pip flag with the system's mode and
 * display state.
 */
package player.pip;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.util.Rational;
import android.view.Display;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.activity.BaseVideoPlayActivity;
import com.veldato.maiduidui.base.BaseActivity;

import app.util5.ClickThrottle;

import app.common.toast.ToastUtils;

import app.dialog2.CommonDialog;

public class PipHelper {
    public final String tag = PipHelper.class.getSimpleName();
    public Activity activity;
    public PipCallback callback;
    /**
     * Created on first use and then reused, so an aspect ratio or actions set earlier stay in
     * later builds.
     */
    public PictureInPictureParams.Builder pipParamsBuilder;

    public PipHelper(Activity activity, @NonNull PipCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * 此Activity是否已经在画中画中
     */
    public static boolean isActivityInPip(Activity activity) {
        // Below API N there is no picture-in-picture, so the answer is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return activity.isInPictureInPictureMode();
        }
        return false;
    }

    /**
     * 此 activity 已经处于画中画，且有显示设备处于活动状态
     */
    public static boolean isPipActive(BaseActivity activity) {
        // Needs both the activity's own flag and a display that is on or in an unknown state, so a
        // switched-off screen counts as inactive.
        return activity.isInPictureInPicture() && isDisplayActive(activity);
    }


    public static boolean isVideoPipActive(BaseVideoPlayActivity activity) {
        // Starts from the activity's flag, which stays the answer below API N; from N the system
        // value replaces it.
        boolean pipState = activity.isInPictureInPicture();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pipState = activity.isInPictureInPictureMode();
        }
        return pipState;
    }

    /**
     * 是否有显示设备处于活动状态
     */
    public static boolean isDisplayActive(Context context) {
        final DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        for (Display display : dm.getDisplays()) {
            final int displayState = display.getState();
            // An unknown state counts as on. The first matching display returns true, and having
            // no displays gives false.
            if (displayState == Display.STATE_ON || displayState == Display.STATE_UNKNOWN) {
                return true;
            }
        }
        return false;
    }

    public boolean enterPip() {
        // Throttled calls return false silently, before any toast or dialog.
        if (!ClickThrottle.isFastClickAllowed()) {
            return false;
        }
        if (!isSdkSupported()) {
            ToastUtils.showShortMessage(activity, "开启画中画失败");
            return false;
        }
        if (!hasPipPermission()) {
            showPermissionDialog();
            return false;
        }
        if (!hasPipFeature()) {
            ToastUtils.showShortMessage(activity, "开启画中画失败");
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (pipParamsBuilder == null) {
                pipParamsBuilder = new PictureInPictureParams.Builder();
            }
            int[] size = callback.getVideoSize();
            int width = size[0];
            int height = size[1];
            // A zero dimension leaves the builder's previous ratio in place. A 1920 by 1080 video
            // gives a 16:9 ratio.
            if (width != 0 && height != 0) {
                Rational aspectRatio = new Rational(width, height);
                pipParamsBuilder.setAspectRatio(aspectRatio);
            }
            activity.enterPictureInPictureMode(pipParamsBuilder.build());
        }
        return true;
    }

    public void onPipExit() {
    }

    public final boolean hasPipPermission() {
        boolean has = false;
        try {
            if (isSdkSupported()) {
                AppOpsManager appOpsManager = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
                int status;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From API Q the unsafe variant is used; earlier releases use checkOpNoThrow.
                    status = appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(),
                            activity.getPackageName());
                } else {
                    status = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(),
                            activity.getPackageName());
                }
                // Only MODE_ALLOWED counts. Any other mode, and any thrown exception, gives false.
                has = (status == AppOpsManager.MODE_ALLOWED);
            }

        } catch (Exception e) {
            has = false;
        }
        return has;

    }

    public final void showPermissionDialog() {
        CommonDialog dialog = new CommonDialog(activity);
        dialog.show();
        dialog.setMessageText("尚未开启系统画中画，开启后即可使用");
        dialog.setConfirmText("开启");
        dialog.setOK(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Dismisses the dialog before leaving for settings.
                dialog.dismiss();
                openPipSettings();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Tries the per-app picture-in-picture settings page first. If starting it throws, the same
     * intent gets the app details action instead, and false comes back only when both attempts
     * fail.
     */
    public boolean openPipSettings() {
        boolean result = false;
        Intent intent = new Intent();
        try {
            intent.setAction("android.settings.PICTURE_IN_PICTURE_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
            result = true;
        } catch (Exception e) {
            try {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                result = true;
            } catch (Exception ee) {
                result = false;
            }
        }
        return result;
    }

    public int getPendingIntentFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API S a PendingIntent must declare mutability, so immutable is chosen; earlier
            // releases take no flag.
            return PendingIntent.FLAG_IMMUTABLE;
        } else {
            return 0;
        }
    }

    public void onPipConfigChanged(boolean isInPip, Configuration configuration) {

    }

    public void onPlaybackStateChanged(int state) {
    }

    /**
     * Requires both the device feature and API N or higher.
     */
    public boolean hasPipFeature() {
        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public boolean isSdkSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
    }

    /**
     * getVideoSize returns width at index 0 and height at index 1. Positions from
     * getCurrentPosition are handed back to seekTo in the same unit.
     */
    public interface PipCallback {
        void start();

        int getCurrentPosition();

        int[] getVideoSize();

        boolean isPlaying();

        void onResume();

        void onPause();

        void seekTo(int position);
    }

    /**
     * Reports a picture-in-picture change to the activity when its own flag and the system mode
     * differ.
     */
    public static class PipModeChecker implements Runnable {
        public BaseVideoPlayActivity activity;
        public Configuration configuration;

        public PipModeChecker(BaseVideoPlayActivity activity) {
            this.activity = activity;
        }

        public boolean isPipModeChanged() {
            boolean pipState = activity.isInPictureInPicture();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                pipState = activity.isInPictureInPictureMode();
            }
            // Returns true when the system mode and the activity's flag agree, which is the case
            // where run does nothing.
            return pipState == activity.isInPictureInPicture();
        }

        @Override
        public void run() {
            if (isPipModeChanged()) {
                return;
            }
            boolean isInPip = PipHelper.isVideoPipActive(activity);
            // Passes the stored configuration field, which the constructor does not set.
            activity.onPictureInPictureModeChanged(isInPip, configuration);
        }
    }

}
