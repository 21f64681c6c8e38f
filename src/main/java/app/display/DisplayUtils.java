/*
 * Static helpers that read screen size, density and orientation from a Context's resources or an
 * Activity's window, and convert between dp, sp and pixels. getVideoSize16x9 and getPanelSize
 * build on getScreenSize, and toggleOrientation builds on isPortrait. Some methods accept a null
 * Activity or Context and return a fallback (the raw dp value, 0, -1 or true), while the others
 * dereference the argument directly.
 */
package app.display;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class DisplayUtils {
    /**
     * Scales dp by the display density and adds 0.5 before truncating, which rounds non-negative
     * results to the nearest pixel: density 2.625 and 10 dp give 26.25 + 0.5 = 26.75, so 26.
     * Without a Context or Resources the dp value comes back truncated, as if density were 1.
     */
    public static int dipToPixels(Context context, float dp) {
        if (context == null || context.getResources() == null) {
            return (int) dp;
        }
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    /**
     * Gives the same result as dipToPixels, including its null fallback.
     */
    public static int dpToPx(Context context, float dp) {
        return dipToPixels(context, dp);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Reads heightPixels from the resource display metrics rather than the window, and gives 0
     * when the Activity or its Resources is null.
     */
    public static int getActivityHeight(Activity activity) {
        Resources resources;
        if (activity == null || (resources = activity.getResources()) == null) {
            return 0;
        }
        return resources.getDisplayMetrics().heightPixels;
    }

    public static int getActivityWidth(Activity activity) {
        Resources resources;
        if (activity == null || (resources = activity.getResources()) == null) {
            return 0;
        }
        return resources.getDisplayMetrics().widthPixels;
    }

    /**
     * Asks the Activity's default display for its size through WindowManager. A null Activity
     * gives -1 here, while getDisplayWidth gives 0 for the same case.
     */
    public static int getDisplayHeight(Activity activity) {
        if (activity == null) {
            return -1;
        }
        WindowManager windowManager = activity.getWindowManager();
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        return point.y;
    }

    /**
     * Index 0 holds widthPixels and index 1 holds heightPixels. Each call returns a fresh array,
     * so callers may overwrite it.
     */
    public static int[] getScreenSize(Context context) {
        int[] size = new int[2];
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        size[0] = displayMetrics.widthPixels;
        size[1] = displayMetrics.heightPixels;
        return size;
    }

    public static int getDisplayWidth(Activity activity) {
        if (activity == null) {
            return 0;
        }
        WindowManager windowManager = activity.getWindowManager();
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        return point.x;
    }

    /**
     * In portrait (orientation 1) the height slot is replaced with width times 0.5625, which is
     * 9/16, so a screen 1080 wide gives 607. In any other orientation both screen dimensions come
     * back unchanged.
     */
    public static int[] getVideoSize16x9(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        int[] screenSize = getScreenSize(context);
        if (configuration != null && configuration.orientation == 1) {
            screenSize[1] = (int) (screenSize[0] * 0.5625d);
        }
        return screenSize;
    }

    /**
     * Index 0 takes the shorter screen side and index 1 takes 82% of the longer side, truncated,
     * so the result is portrait-shaped in either orientation: 1920x1080 gives [1080, 1574].
     */
    public static int[] getPanelSize(Context context) {
        int[] size = new int[2];
        int[] screenSize = getScreenSize(context);
        int width = screenSize[0];
        int height = screenSize[1];
        if (width > height) {
            size[0] = height;
            size[1] = (int) (width * 0.82d);
        } else {
            size[0] = width;
            size[1] = (int) (height * 0.82d);
        }
        return size;
    }

    /**
     * A null Context counts as destroyed, and any Context that is not an Activity, such as an
     * application context, counts as alive.
     */
    public static boolean isActivityDestroyed(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            return ((Activity) context).isDestroyed();
        }
        return false;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * Orientation 1 is Configuration.ORIENTATION_PORTRAIT, so both landscape and undefined report
     * false.
     */
    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == 1;
    }

    /**
     * Reverses dipToPixels with the same add-0.5 rounding: 27 px at density 2.625 gives 10.29 +
     * 0.5, so 10.
     */
    public static int pxToDp(Context context, float px) {
        return (int) ((px / context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Uses scaledDensity, which includes the user's font scale, so the result differs from pxToDp
     * whenever the font size is not the default.
     */
    public static int pxToSp(Context context, float px) {
        return (int) ((px / context.getResources().getDisplayMetrics().scaledDensity) + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return (int) ((context.getResources().getDisplayMetrics().scaledDensity * sp) + 0.5f);
    }

    /**
     * Requests 0 (SCREEN_ORIENTATION_LANDSCAPE) when the screen is currently portrait and 1
     * (SCREEN_ORIENTATION_PORTRAIT) otherwise, so a landscape or undefined orientation flips to
     * portrait.
     */
    public static void toggleOrientation(Activity activity) {
        activity.setRequestedOrientation(isPortrait(activity) ? 0 : 1);
    }
}
