/*
 * Static helpers that read screen size, density and layout class from a Context or Activity. The
 * getScreen methods use the display's real metrics, which cover the whole physical panel, while
 * the getDisplay methods use the context's resource metrics. getScreenDiagonal feeds isTablet,
 * which compares the diagonal in inches against 8.
 */
package app.util5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.veldato.maiduidui.common.util.systembar.NavigationBarUtil;

/**
 * 获取实际设备的真实分辨率
 */

public class ScreenUtil {
    public static int getScreenHeight(Context context) {
        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics reports the full physical display size, unlike the resource metrics read
        // by getDisplayHeight.
        mWindowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 获取屏幕分辨率高度
     */
    public static int getDisplayHeight(Context context) {
        Resources resources = context.getResources();
        return resources.getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕对角线长度（英寸）
     */
    @SuppressLint("DefaultLocale")
    public static double getScreenDiagonal(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        int ppx = point.x;
        int ppy = point.y;

        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        double dpi1 = metrics.xdpi;
        double dpi2 = metrics.ydpi;
        // Each pixel dimension is turned into inches with its own axis density, then combined by
        // Pythagoras. For example, 1080 by 1920 pixels at 480 dpi on both axes gives 2.25 and 4.0
        // inches, a diagonal of about 4.59.
        return Math.sqrt(Math.pow((double) ppx / dpi1, 2) + Math.pow((double) ppy / dpi2, 2));
    }

    /**
     * 获取屏幕分辨率宽度
     */
    public static int getDisplayWidth(Context context) {
        Resources resources = context.getResources();
        return resources.getDisplayMetrics().widthPixels;
    }

    public static int getTitleBarHeight(Activity activity) {
        // The value from getNavigationBarHeight, which returns NavigationBarUtil's status bar
        // height, is subtracted from the top of the content view.
        int statusBarHeight = activity.getWindow()
                .findViewById(android.R.id.content)
                .getTop()
                - getNavigationBarHeight(activity);

        return statusBarHeight;
    }

    /**
     * 判断是否有虚拟键
     */
    public static boolean hasNavigationBar(Activity activity) {
        // A missing navigationBarBackground view, or one that is GONE or INVISIBLE, counts as no
        // bar; only a VISIBLE view returns true.
        View decorView = activity.findViewById(android.R.id.navigationBarBackground);
        if (decorView == null) {
            return false;
        } else {
            int showFlag = decorView.getVisibility();

            if (showFlag == View.GONE || showFlag == View.INVISIBLE) {
                return false;
            }
        }

        return true;
    }

    public static int getNavigationBarHeight(Context context) {
        return NavigationBarUtil.INSTANCE.getStatusBarHeight(context);
    }

    public static boolean isLargeScreen(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        // The mask keeps only the size bits of screenLayout. The size constants grow with size, so
        // both large and xlarge pass the comparison.
        int screenSize = screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 是否是平板
     */
    public static boolean isTablet(Context context) {
        boolean flag = false;
        try {
            double screenDiagonal = getScreenDiagonal(context);

            // This is true only when the diagonal exceeds 8 inches by more than one millionth. Any
            // exception while measuring leaves the flag false.
            flag = screenDiagonal - 8.0 > 0.000001;
        } catch (Exception e) {
        }

        return flag;
    }
}
