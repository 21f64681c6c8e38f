/*
 * Static helpers that convert between dp, sp and pixels and read screen, window and view sizes for
 * ad layouts. Conversions multiply or divide by the display metrics' density or scaledDensity,
 * then add 0.5 before truncating to int, which rounds non-negative values to the nearest whole
 * number. getSplashAdSize and getShowAdSize derive ad area sizes from getScreenSize. Null handling
 * differs per method: some return 0, -1, true or the unconverted value, while others use the
 * context directly.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class DensityUtil {
    public DensityUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        // With a null context or null resources, the dp value comes back truncated and unscaled.
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return context != null && context.getResources() != null ? (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5F) : (int) dpValue;
    }

    public static float getDisplayDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getDisplayMetricsHeight(Activity activity) {
        if (activity == null) {
            return 0;
        } else {
            Resources resources = activity.getResources();
            return resources == null ? 0 : resources.getDisplayMetrics().heightPixels;
        }
    }

    public static int getDisplayMetricsWidth(Activity activity) {
        if (activity == null) {
            return 0;
        } else {
            Resources resources = activity.getResources();
            return resources == null ? 0 : resources.getDisplayMetrics().widthPixels;
        }
    }

    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int[] size = new int[]{screenWidth, screenHeight};
        return size;
    }

    /**
     * Uses the shorter screen side as the width and the longer side minus 100 dp as the height, so
     * the result is portrait-shaped in either orientation. Example: a 2400 x 1080 landscape screen
     * at density 3 gives 1080 x (2400 - 300) = 1080 x 2100.
     */
    public static int[] getSplashAdSize(Context context) {
        int[] size = new int[2];
        int[] screenSize = getScreenSize(context);
        if (screenSize[0] > screenSize[1]) {
            size[0] = screenSize[1];
            size[1] = screenSize[0] - dip2px(context, 100.0F);
        } else {
            size[0] = screenSize[0];
            size[1] = screenSize[1] - dip2px(context, 100.0F);
        }

        return size;
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    /**
     * Reads the window's default display size rather than display metrics. It returns -1 for a
     * null activity, whereas getScreenWidth returns 0.
     */
    public static int getScreenHeight(Activity activity) {
        if (activity == null) {
            return -1;
        } else {
            WindowManager wm = activity.getWindowManager();
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);

            return size.y;
        }
    }

    public static int getScreenHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int[] getViewLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    public static int getScreenWidth(Activity activity) {
        if (activity == null) {
            return 0;
        } else {
            WindowManager wm = activity.getWindowManager();
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);

            return size.x;
        }
    }

    public static int[] getShowAdSize(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // getScreenSize returns a new array on each call, so overwriting its height below affects
        // no other caller.
        int[] screenSize = getScreenSize(context);
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT. In portrait the height becomes the
        // width times 0.5625 (9/16), so a screen 1080 px wide yields 1080 x 607. In any other
        // orientation the full screen size is returned.
        if (configuration != null && configuration.orientation == 1) {
            screenSize[1] = (int) ((double) screenSize[0] * 0.5625D);
        }

        return screenSize;
    }

    /**
     * A null context counts as destroyed, and a context that is not an Activity counts as alive.
     */
    public static boolean isActivityDestroy(Context activity) {
        if (activity == null) {
            return true;
        } else {
            return activity instanceof Activity ? ((Activity) activity).isDestroyed() : false;
        }
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == 1;
    }

    /**
     * Inverse of dip2px with the same rounding, but unlike dip2px it does not guard against a null
     * context.
     */
    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /** The whole-pixel form the Kotlin ad processors call with their Int sizes. */
    public static int px2dip(Context context, int pxValue) {
        return px2dip(context, (float) pxValue);
    }

    public static int px2sp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5F);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5F);
    }

    public static void toggleScreenOrientation(Activity activity) {
        // 1 and 0 are ActivityInfo.SCREEN_ORIENTATION_PORTRAIT and SCREEN_ORIENTATION_LANDSCAPE. A
        // portrait activity is therefore switched to landscape, and anything else to portrait.
        activity.setRequestedOrientation(!isPortrait(activity) ? 1 : 0);
    }
}
