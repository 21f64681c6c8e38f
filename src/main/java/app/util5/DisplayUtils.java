/*
 * Stateless helpers for screen and window sizes, orientation checks and setters, unit conversions
 * between dp, sp and pixels, and a foreground check for the app's own process. Status bar height
 * is delegated to SystemBarUtils. The conversions round to the nearest pixel by adding 0.5 before
 * truncating. The orientation setters flip whichever orientation the matching isPortrait overload
 * reports.
 */
package app.util5;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import ui.dialog.SystemBarUtils;

public class DisplayUtils {

    /**
     * Returns {width, height} in pixels from the resources' display metrics, following the current
     * orientation.
     */
    public static int[] getScreenSize(Context context){
        int[] wh = new int[2];
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int  screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        wh[0] = screenWidth;
        wh[1] = screenHeight;

        return wh;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕 statusbar 的高度
     */
    public static int getStatusBarHeight(Context context){
        return SystemBarUtils.getStatusBarHeight(context);
    }

    /**
     * 获取View在屏幕中的位置
     * @param view
     * @return
     */
    public static int[] getLocationOnScreen(View view) {
        int[] data = new int[2];
        view.getLocationOnScreen(data);
        return data;
    }

    /**
    * 判断是否竖屏显示
    * @param context
    * @return
    */
    public static boolean isPortrait(Context context) {
        Configuration mConfiguration = context.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if(ori == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            return true;
        }
        return false;
    }

    /**
     * The height comes from Display.getSize, the size available to the app. A null activity gives
     * -1 here, while getWindowWidth gives 0.
     */
    public static int getWindowHeight(Activity context) {
        if (context == null) return -1;
        WindowManager w = context.getWindowManager();
        Point size = new Point();
        w.getDefaultDisplay().getSize(size);
        int measuredHeight = size.y;
        return measuredHeight;
    }

    /**
     * getRealMetrics reports the full display, including areas such as the navigation bar that
     * getSize and the resource metrics leave out.
     */
    public static int[] getRealScreenSize(Activity context) {
        int[] wh = new int[2];
        // 当前显示设备的物理分辨率，单位是像素
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = context.getWindowManager().getDefaultDisplay();
        display.getRealMetrics(metrics);

        int  screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        wh[0] = screenWidth;
        wh[1] = screenHeight;

        return wh;
    }

    public static int getWindowWidth(Activity context) {
        if (context == null) {
            return 0;
        }
        WindowManager w = context.getWindowManager();
        Point size = new Point();
        w.getDefaultDisplay().getSize(size);
        return size.x;
    }

    /**
     * 根据宽高判断是否竖屏
     *
     * @param activity
     * @return true:竖屏  false:横屏
     */
    public static boolean isPortrait(Activity activity, boolean useView) {
        View view = activity.findViewById(android.R.id.content);
        int orientation = activity.getResources().getConfiguration().orientation;
        // useView 为 true 时优先使用 contentView 的宽高判断是否竖屏，
        // 宽高无效或不使用 contentView 时，根据 Configuration 判断。
        if (view != null && useView) {
            int width = view.getWidth();
            int height = view.getHeight();
            // Before the first layout the content view measures 0 by 0, so this check falls back
            // to the configuration. A view with equal sides counts as landscape.
            if (width > 0 && height > 0) {
                return height > width;
            } else {
                return orientation == Configuration.ORIENTATION_PORTRAIT;
            }
        } else {
            return orientation == Configuration.ORIENTATION_PORTRAIT;
        }
    }

    /**
     * 根据宽高判断是否竖屏
     *
     * @param context -> 当你的 context 是 Activity 时，会根据 width-height 判断是否竖屏
     *                -> 否则根据 Configuration 判断是否竖屏
     * @return true:竖屏  false:横屏
     */
    public static boolean isPortrait(Context context, boolean useView) {
        // Only an Activity has a content view to measure; other contexts always go by the
        // configuration, whatever useView says.
        if (context instanceof Activity) {
            return isPortrait((Activity) context, useView);
        } else {
            return isPortrait(context);
        }
    }

    public static int dpToPx(Context context, float dp) {
        // With no context or resources the dp value is returned unchanged, as if the density were
        // 1.
        if (context == null || context.getResources() == null) {
            return (int) dp;
        }

        //这里返回的是一个float类型的数值，因此需要做个运算转换成int类型，否则返回的值会小于真实需要的像素值
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Sets the view's layout height to the status bar height; the view must already have layout
     * params.
     */
    public static void matchScreenHeight(View view) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = getStatusBarHeight(view.getContext());
            view.setLayoutParams(layoutParams);
        }
    }
    /**
     * True while this app's own process runs in the foreground. A null context gives false.
     */
    public static boolean isAppForeground(Context context) {
        if (context == null) {
            return false;
        }
        android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        java.util.List<android.app.ActivityManager.RunningAppProcessInfo> processes = manager != null ? manager.getRunningAppProcesses() : null;
        if (processes == null) {
            return false;
        }
        int pid = android.os.Process.myPid();
        // Looks for this process's own pid among the running processes. Only an importance of
        // exactly IMPORTANCE_FOREGROUND counts, so a process reported as merely visible gives
        // false.
        for (android.app.ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static int dpToPxCompat(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    // 获取statusBarHeight
    public static int getStatusHeight(Context context) {
        return getStatusBarHeight(context);
    }


    /**
     * Scales dp by the shorter screen side over 375, so the result tracks that side in either
     * orientation. On a 1080 by 2340 screen, 10 gives 1080 / 375 * 10 = 28.8, truncated to 28.
     * Without metrics it falls back to dpToPx.
     */
    public static int toRpx(Context context, float dp) {
        if (context == null || context.getResources() == null || context.getResources().getDisplayMetrics() ==null) {
            return dpToPxCompat(context, dp);
        }

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float width = displayMetrics.widthPixels;

        return (int) (Math.min(displayMetrics.heightPixels, width) / 375.0f * dp);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 像素与dp转换
     */
    public static int pxToDp(Context context, float pxValue) {
        // Rounds to the nearest dp: 100 px at density 3 gives 33.3 + 0.5, truncated to 33.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /** The whole-pixel form the Kotlin ad processors call with their Int sizes. */
    public static int pxToDp(Context context, int pxValue) {
        return pxToDp(context, (float) pxValue);
    }

    /**
     * 像素和sp之间的转换
     */
    public static int pxToSp(Context context, float pxValue) {
        // scaledDensity includes the user's font size setting, so the same pixels give fewer sp
        // when system text is larger.
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scaledDensity + 0.5f);
    }


    /**
     * sp转像素
     */
    public static int spToPx(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * 切换Activity的横竖屏方向：当前竖屏则设为横屏，否则设为竖屏
     *
     * @param activity
     */
    public static void setAutoOrientation(Activity activity) {
        // Decides from the configuration; the sensor variants still let the device turn 180
        // degrees within the new orientation.
        activity.setRequestedOrientation(isPortrait(activity) ?
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE: ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    /**
     * Same toggle, but when useView is true isPortrait measures the content view.
     */
    public static void setOrientationWithFlag(Activity activity, boolean useView) {
        activity.setRequestedOrientation(isPortrait(activity, useView) ?
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE: ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    /**
     * This overload is chosen when the argument's static type is Activity. A null activity or null
     * resources give 0 instead of throwing.
     */
    public static int getScreenHeight(Activity activity) {
        if (activity == null) return 0;
        Resources resources = activity.getResources();
        if (resources == null) return 0;
        DisplayMetrics dm = resources.getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        return screenHeight;
    }

    public static int getScreenWidth(Activity activity) {
        if (activity == null) return 0;
        Resources resources = activity.getResources();
        if (resources == null) return 0;
        DisplayMetrics dm = resources.getDisplayMetrics();
        int width = dm.widthPixels;
        return width;
    }
}
