/*
 * Screen measurement, screenshots and a shared orientation flag for activities.
 * applyInitialOrientation records whether the activity is portrait and locks it to portrait when
 * it is not. syncOrientationOnResume compares that recorded flag with the current orientation and
 * switches to auto orientation on a mismatch. skipOrientationCheck makes both skip, and only the
 * resume method clears it.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.util5.DisplayUtils;

import com.veldato.maiduidui.base.MddApplication;

import ui.dialog.SystemBarUtils;

public class ScreenUtil {
    public ScreenUtil(){
        // Throwing here keeps the class usable only through its static members.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Last recorded portrait state; it starts true and allowOrientation resets it to true.
     */
    public static boolean isOrientationAllowed = true;
    /**
     * One-shot skip: applyInitialOrientation returns early without clearing it, while
     * syncOrientationOnResume clears it after skipping.
     */
    public static boolean skipOrientationCheck = false;

    public static int getScreenHeight(Context c) {
        WindowManager wm = (WindowManager) c
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        return dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
    /**
     * 设置页面的屏幕方向
     *
     */
    public static void applyInitialOrientation(Activity activity) {
        if (skipOrientationCheck) return;
        // While the splash-ad flag is set, the previously recorded state is kept instead of
        // sampling the current orientation.
        if(!MddApplication.isNeedShowSplashAd) {
            isOrientationAllowed = DisplayUtils.isPortrait(activity);
        }
        if (!isOrientationAllowed) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
    public static void syncOrientationOnResume(Activity activity) {
        if (skipOrientationCheck) {
            skipOrientationCheck = false;
            return;
        }
        boolean isDevincePortrait = DisplayUtils.isPortrait(activity);
        // Example: the flag is false after locking, and the device now reports portrait, so auto
        // orientation is restored.
        if(isOrientationAllowed != isDevincePortrait){
            DisplayUtils.setAutoOrientation(activity);
        }
    }

    /**
     * Crops the decor view's drawing cache to the screen size from WindowManager metrics. The
     * cache is released only after the copy is made.
     */
    public static Bitmap captureScreenBitmap(Activity con) {
        View v = con.getWindow().getDecorView();
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap b = Bitmap.createBitmap(v.getDrawingCache(), 0, 0,
                getScreenWidth(con), getScreenHeight(con));
        v.destroyDrawingCache();
        return b;
    }

    public static Bitmap captureVisibleBitmap(Activity con) {
        View v = con.getWindow().getDecorView();
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap b = v.getDrawingCache();
        Rect frame = new Rect();
        con.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible frame is taken as the status bar height, and the crop drops that
        // many rows. Example: a screen height of 2400 and a top of 80 give a bitmap of 2400 - 80 =
        // 2320 rows.
        int statusBarHeight = frame.top;
        Bitmap cropped = Bitmap.createBitmap(b, 0, statusBarHeight, getScreenWidth(con),
                getScreenHeight(con) - statusBarHeight);
        v.destroyDrawingCache();
        return cropped;
    }

    public static int getTitleBarHeight(Activity con) {
        int statusBarHeight;//状态栏高度
        int titleBarHeight;//标题栏高度
        Rect frame = new Rect();
        con.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        statusBarHeight = frame.top;
        int contentViewTop = con.getWindow()
                .findViewById(Window.ID_ANDROID_CONTENT).getTop();
        // Distance from the visible frame top to the content view top. Example: a content top of
        // 200 and a frame top of 80 give 120.
        titleBarHeight = contentViewTop - statusBarHeight;
        return titleBarHeight;
    }
    public static int getStatusBarHeight(Context c) {

        int statusBarHeight = 0;
        statusBarHeight = SystemBarUtils.getStatusBarHeight(c);
        return statusBarHeight;
    }

    public static void allowOrientation() {
        isOrientationAllowed = true;
    }

    public static String getDeviceManufacturer(){
        return Build.MANUFACTURER;
    }

    public static void setSkipOrientationCheck(boolean skip) {
        skipOrientationCheck = skip;
    }
}
