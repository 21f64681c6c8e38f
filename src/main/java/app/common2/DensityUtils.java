/*
 * Static helpers that read a context's display metrics and configuration, falling back to the
 * system resources when the context is null in the conversion and dimension helpers. Most public
 * names are aliases that forward to a few core methods (dp2px, dp2pxRounded, pxToDp, isPortrait,
 * isTablet, applyDensity, restoreDensity), so a change to a core method changes every alias. The
 * density adaptation writes into the context's own DisplayMetrics object, and px conversions that
 * take that context use the scaled density until restoreDensity writes the system value back.
 * Orientation requests only take effect when the context is an Activity.
 */
package app.common2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Unit conversion with the display's density, screen size and orientation helpers.
 * The px results of dp conversions round to the nearest pixel, and a non-zero size never
 * becomes 0 px.
 * The density adaptation (applyDensity and the others) scales an activity's density so that
 * the screen's short side is DESIGN_WIDTH_DP wide; restoreDensity sets the system density back.
 */
public class DensityUtils {

    /** The width in dp that the layouts are drawn for. */
    public static final float DESIGN_WIDTH_DP = 375f;

    /**
     * A null context gives the system display's metrics, which never carry the density adaptation
     * applied to an activity's resources.
     */
    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    /**
     * Rounds to the nearest pixel but keeps a non-zero value from becoming 0: 0.3 px rounds to 0,
     * so 1 is returned, and -0.3 px gives -1; only an exact 0 stays 0.
     */
    private static int round(float px) {
        if (px == 0) {
            return 0;
        }
        int r = Math.round(px);
        if (r != 0) {
            return r;
        }
        return px > 0 ? 1 : -1;
    }

    /**
     * The DIP unit multiplies dp by metrics.density with no rounding, so 10 dp at density 2.75
     * gives 27.5 px.
     */
    public static float toPxFloat(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context));
    }

    /**
     * The core conversion that most dp aliases forward to: 10 dp at density 2.75 gives 27.5, which
     * rounds to 28, and 0.1 dp at density 2 gives 0.2 px, which becomes 1 rather than 0.
     */
    public static int dp2px(Context context, float dp) {
        return round(toPxFloat(context, dp));
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    /** Converts with the system display's density. */
    public static int dpToPx(float dp) {
        return dp2px(null, dp);
    }

    public static int dp2pxInt(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPxInt(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int toPixels(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPixels(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int d(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int a(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp2pxTop(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * Plain Math.round with no non-zero minimum, so 0.1 dp at density 2 gives 0 here, where dp2px
     * gives 1.
     */
    public static int dp2pxRounded(Context context, float dp) {
        return Math.round(toPxFloat(context, dp));
    }

    public static int dp2pxRound(Context context, float dp) {
        return dp2pxRounded(context, dp);
    }

    public static int dpToPxRound(Context context, float dp) {
        return dp2pxRounded(context, dp);
    }

    /** As a size: rounds to the nearest pixel, at least 1 px for a positive size. */
    public static int dp2pxSize(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPxSize(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPixelSize(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** As an offset: the fraction is dropped. */
    public static int dpToPxOffset(Context context, float dp) {
        // The cast truncates toward zero, so 27.5 px becomes 27 and -27.5 becomes -27, and a small
        // size can become 0.
        return (int) toPxFloat(context, dp);
    }

    public static int dpToPixelOffset(Context context, float dp) {
        return dpToPxOffset(context, dp);
    }

    public static int pxToDp(Context context, float px) {
        // Divides by the density and rounds, with no non-zero minimum: 28 px at density 2.75 is
        // 10.18, so the result is 10.
        return Math.round(px / metrics(context).density);
    }

    public static int pxToDp(Context context, int px) {
        return pxToDp(context, (float) px);
    }

    public static int px2dp(Context context, float px) {
        return pxToDp(context, px);
    }

    public static int px2dp(Context context, int px) {
        return pxToDp(context, (float) px);
    }

    public static int sp2px(Context context, float sp) {
        // The SP unit multiplies by scaledDensity, which includes the user's font scale, and the
        // result goes through the same non-zero rounding as dp2px.
        return round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context)));
    }

    public static int pxToSp(Context context, float px) {
        // The inverse of sp2px through scaledDensity, with plain rounding, so a small px value can
        // give 0 sp.
        return Math.round(px / metrics(context).scaledDensity);
    }

    public static int getScreenWidth(Context context) {
        // Gives the width in the current orientation as the metrics report it, so the value
        // changes when the screen rotates.
        return metrics(context).widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    /**
     * Looks up a framework dimension by name in the android package; getIdentifier returns 0 when
     * no such resource exists, and the result is then 0 px.
     */
    private static int dimen(Context context, String name) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Gives the view the status bar's height. */
    public static void fitStatusBar(View view) {
        if (view == null) {
            return;
        }
        // Only existing layout params are changed; a view with no layout params is left as it is.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.height = getStatusBarHeight(view.getContext());
            view.setLayoutParams(lp);
        }
    }

    // ---- orientation and screen kind

    public static boolean isPortrait(Context context) {
        // Any orientation other than landscape, an undefined one included, counts as portrait, and
        // a null context is neither portrait nor landscape.
        return context != null
                && context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortraitMode(Context context) {
        return isPortrait(context);
    }

    public static boolean isScreenPortrait(Context context) {
        return isPortrait(context);
    }

    public static boolean isLandscape(Context context) {
        return context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private static void setOrientation(Context context, int orientation) {
        // Any context that is not an Activity is ignored without an error.
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(orientation);
        }
    }

    public static void enterPortraitMode(Context context) {
        setOrientation(context, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void setPortraitOrientation(Context context) {
        enterPortraitMode(context);
    }

    public static void switchToPortrait(Context context) {
        enterPortraitMode(context);
    }

    public static void requestLandscape(Context context) {
        // Sensor landscape lets the device pick either landscape direction.
        setOrientation(context, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /** Portrait becomes landscape and landscape portrait. */
    public static void toggleOrientation(Context context) {
        // A null context is not portrait, so it takes the portrait branch, which then does nothing
        // because setOrientation ignores it.
        if (isPortrait(context)) {
            requestLandscape(context);
        } else {
            enterPortraitMode(context);
        }
    }

    public static void toggleScreenOrientation(Context context) {
        toggleOrientation(context);
    }

    /** A tablet: the short side is at least 600 dp. */
    public static boolean isTablet(Context context) {
        // smallestScreenWidthDp is the short side in dp, so the answer does not change with
        // rotation.
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isPad(Context context) {
        return isTablet(context);
    }

    public static boolean isPadLayout(Context context) {
        return isTablet(context);
    }

    public static boolean isLargeScreen(Context context) {
        return isTablet(context);
    }

    public static boolean isFullScreen(Activity activity) {
        // Only the FLAG_FULLSCREEN bit of the window attributes is tested.
        return activity != null && activity.getWindow() != null
                && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static boolean isActivityValid(Activity activity) {
        // An activity that is finishing already counts as invalid, before it is destroyed.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityInvalid(Activity activity) {
        return !isActivityValid(activity);
    }

    /** A context that is no activity is valid; an activity is valid until it finishes. */
    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        return !(context instanceof Activity) || isActivityValid((Activity) context);
    }

    // ---- density adaptation

    private static float adaptedDensity(Context context) {
        // Uses the system display's pixels, so the result does not depend on any earlier
        // adaptation of the context: for a 1080 x 2340 screen the short side is 1080 in either
        // orientation, and 1080 / 375 = 2.88.
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        int shortSide = Math.min(system.widthPixels, system.heightPixels);
        return shortSide / DESIGN_WIDTH_DP;
    }

    private static void setDensity(Context context, float density) {
        if (context == null) {
            return;
        }
        // Only the given context's resource metrics change. scaledDensity keeps the system's font
        // scale ratio, so with system density 3.0 and scaledDensity 3.3, a density of 2.88 gives
        // 3.168. densityDpi is density times 160, truncated, so 2.88 gives 460.
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        dm.density = density;
        dm.scaledDensity = density * (system.scaledDensity / system.density);
        dm.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }

    public static boolean isApplied(Context context) {
        // True only when the context's density is within 0.001 of the adapted value and that value
        // differs from the system density. When the two coincide it returns false, so toggle calls
        // applyDensity, which changes nothing.
        return context != null
                && Math.abs(context.getResources().getDisplayMetrics().density - adaptedDensity(context)) < 0.001f
                && Math.abs(adaptedDensity(context) - Resources.getSystem().getDisplayMetrics().density) >= 0.001f;
    }

    public static void applyDensity(Context context) {
        setDensity(context, adaptedDensity(context));
    }

    public static void adaptActivity(Context context) {
        applyDensity(context);
    }

    public static void restoreDensity(Context context) {
        // Writing the system density back through setDensity also sets scaledDensity back to the
        // system's value.
        setDensity(context, Resources.getSystem().getDisplayMetrics().density);
    }

    public static void fixDisplay(Context context) {
        restoreDensity(context);
    }

    public static void toggle(Context context) {
        // The branch is chosen by comparing the current density with the adapted one, so calling
        // toggle twice returns to the starting state.
        if (isApplied(context)) {
            restoreDensity(context);
        } else {
            applyDensity(context);
        }
    }

    // ---- the phone state permission that the pay SDKs read

    public static boolean hasPermission(Activity activity) {
        // A null activity counts as not granted.
        return activity != null && activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity) {
        if (activity != null) {
            // The request code 0 is what the activity's permission result callback receives; a
            // null activity leads to no request.
            activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
        }
    }
}
