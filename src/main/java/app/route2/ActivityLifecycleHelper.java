/*
 * Reacts to activity lifecycle events. Each created activity gets system bars that follow the
 * night mode setting, is locked to portrait and is pushed onto BackStackManager under its toString
 * key, and the same key is removed on destroy. onStop stamps lastResumeTime and calls
 * finishByName, and onStart paints the content view with the page background colour.
 * releaseFlutterIfIdle reads that timestamp and the back stack, and releases Flutter when no
 * FlutterBoostActivity is counted.
 */
package app.route2;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import app.lifecycle3.ActivityListener;
import plugins.PluginRegistry;
import app.util5.DeviceInfo;
import app.util6.BackStackManager;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.util.systembar.NavigationBarUtil;
import com.veldato.maiduidui.model.AppInfoModel;

import java.util.List;

import nightmode.NightModeUtils;

import theme.ColorResolver;

import ui.dialog.SystemBarUtils;

public class ActivityLifecycleHelper implements ActivityListener {
    /**
     * Set on every onStop; isResumeTimeout measures elapsed time from this value.
     */
    public static long lastResumeTime;
    public final String TAG = ActivityLifecycleHelper.class.getSimpleName();
    /**
     * Length in milliseconds of the window after the last stop during which isResumeTimeout stays
     * false; 10 seconds by default.
     */
    public static int resumeDelayMs = 10000;
    public static boolean themeChanging;

    public static void setThemeChanging(boolean changing) {
        themeChanging = changing;
    }

    public static boolean isResumeTimeout() {
        // Math.abs keeps the difference positive if the clock moves back; for example, a stop at
        // 1,000 ms and now 12,000 ms gives 11,000 > 10,000, so the result is true.
        return Math.abs(System.currentTimeMillis() - lastResumeTime) > ((long) resumeDelayMs);
    }

    /**
     * Returns without releasing when AppInfoModel forbids it, when isCheckIsDestroy is set and
     * less than resumeDelayMs has passed since the last stop, or when the back stack is null or
     * empty.
     */
    public static void releaseFlutterIfIdle(boolean isCheckIsDestroy) {
        if (!AppInfoModel.canReleaseFlutter()) {
            return;
        }
        if (isCheckIsDestroy && !isResumeTimeout()) {
            return;
        }
        int activityCounts = 0;
        List<BackStackManager.ActivityEntry> activities = BackStackManager.getInstance().getActivities();
        if (activities == null || activities.isEmpty()) {
            return;
        }
        // Count Flutter pages still alive; unless isCheckIsDestroy, finishing or destroyed ones are skipped
        for (BackStackManager.ActivityEntry next : activities) {
            Activity entryActivity = next.activity;
            if (entryActivity == null || !(entryActivity instanceof FlutterBoostActivity)
                    || !isCheckIsDestroy && (entryActivity.isFinishing() || next.activity.isDestroyed())) {
                continue;
            }
            activityCounts++;
        }
        // Releases only when no Flutter page was counted; with isCheckIsDestroy true, a page that
        // is finishing still counts and so blocks the release.
        if (activityCounts <= 0) {
            PluginRegistry.Companion.releaseFlutter();
        }
    }

    @Override
    public void onCreate(Activity activity) {
        // The bar update is wrapped in a Runnable so the same work can either run at once or be
        // posted.
        Runnable action = () -> applyBarsDeferred(activity);

        // On this device model the bar update is posted instead of run at once
        if (TextUtils.equals("VOG-AL00", DeviceInfo.getModel())) {
            // A Handler made without arguments uses the current thread's looper, so the update
            // runs after this onCreate returns.
            new Handler().post(action);
        } else {
            action.run();
        }

        // The toString key must match the one onStop and onDestroy pass to finishByName and
        // removeByName.
        BackStackManager.getInstance().push(activity.toString(), activity);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void applyBarsDeferred(Activity activity) {
        refreshSystemBars(activity);
    }

    public void refreshSystemBars(Activity activity) {
        // Also called on configuration change, so a switch between day and night updates the bars.
        applySystemBars(activity, isDarkBar(activity));
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        refreshSystemBars(activity);
    }

    @Override
    public void onStart(Activity activity) {
        if (activity == null) {
            return;
        }
        // If the activity has no content view, the background is left unchanged.
        View decorView = activity.findViewById(android.R.id.content);
        if (decorView != null) {
            decorView.setBackgroundColor(ColorResolver.getColor(activity, R.color.def_page_bg));
        }
    }

    @Override
    public void onStop(Activity activity) {
        // Recording the stop time here starts the isResumeTimeout window that releaseFlutterIfIdle
        // checks.
        lastResumeTime = System.currentTimeMillis();
        BackStackManager.getInstance().finishByName(activity.toString());
    }


    /**
     * The inverse of shouldUseLightBar: night mode 1 gives true and mode 2 gives false.
     */
    public boolean isDarkBar(Activity activity) {
        return !shouldUseLightBar(activity);
    }

    /**
     * Mode 1 gives false and mode 2 gives true; any other value follows ColorResolver's current
     * night state.
     */
    public boolean shouldUseLightBar(Activity activity) {
        int mode = NightModeUtils.getNightMode(activity);
        switch (mode) {
            case 1:
                return false;
            case 2:
                return true;
            default:
                return ColorResolver.isNightMode(activity);
        }

    }

    @Override
    public void onDestroy(Activity activity) {
        BackStackManager.getInstance().removeByName(activity.toString());
    }

    /**
     * The icon flags for the navigation and status bars take isUseDarkIcon as it is, while the
     * navigation bar colour mode takes its negation.
     */
    public void applySystemBars(Activity activity, boolean isUseDarkIcon) {
        NavigationBarUtil.INSTANCE.setNavigationBarColorMode(activity, !isUseDarkIcon, false);
        NavigationBarUtil.INSTANCE.setNavigationBarLightIcons(activity.getWindow(), isUseDarkIcon);
        SystemBarUtils.INSTANCE.setSystemBarLightIcons(activity, isUseDarkIcon, isUseDarkIcon);
    }
}
