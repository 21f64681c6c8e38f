/*
 * Reads screen sizes and layout facts from the window manager's display, the resource display
 * metrics and the activity's views. The real sizes come from the physical display, while getWidth
 * and getHeight use the app's resource metrics. getScreenInches converts real pixels to a diagonal
 * in inches, which isTablet compares against 8.
 */
package app.common2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.veldato.maiduidui.common.util.systembar.NavigationBarUtil;

/**
 * 屏幕相关辅助类
 */


public class ScreenUtil {


    /**
     * 获取屏幕的真实高度
     * 包括状态栏
     */
    public static int getRealHeight(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics reports the full display size rather than the app's usable area.
        manager.getDefaultDisplay().getRealMetrics(displayMetrics);
        int i = displayMetrics.heightPixels;
        return i;
    }

    /**
     * 获取屏幕的真实宽度
     */
    public static int getRealWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getRealMetrics(displayMetrics);
        int i = displayMetrics.widthPixels;
        return i;
    }

    /**
     * 获取屏幕的显示高度
     * 不包括状态栏
     */
    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取设备的屏幕尺寸
     */
    @SuppressLint("DefaultLocale")
    public static double getScreenInches(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point screenPoint = new Point();
        windowManager.getDefaultDisplay().getRealSize(screenPoint);
        int width = screenPoint.x;
        int height = screenPoint.y;
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        // Applies Pythagoras to the width and height in inches. For example, 1080 x 2340 px at 400
        // dpi on both axes gives 2.7 and 5.85 in, so sqrt(7.29 + 34.2225) is about 6.44 inches.
        double screenInches = Math.sqrt(Math.pow(((double) width / dm.xdpi), 2d) + Math.pow(((double) height / dm.ydpi), 2d));
        return screenInches;
    }

    /**
     * 获取屏幕的显示宽度
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取状态栏+标题栏高度
     */
    public static int getContentOffset(Activity activity) {
        View findViewById = activity.getWindow()
                .findViewById(Window.ID_ANDROID_CONTENT);
        // This is the top of the content view within the window. The value from
        // getNavigationBarHeight is subtracted from it.
        int fullScreenHeight = findViewById.getTop();
        int navigationBarHeight = getNavigationBarHeight(activity);
        //底部虚拟功能键
        return fullScreenHeight - navigationBarHeight;
    }

    /**
     * 检测是否存在虚拟按键栏
     */
    public static boolean hasNavigationBar(Activity activity) {
        // Counts a navigation bar only when the system background view for it exists and is
        // visible.
        View v = activity.findViewById(android.R.id.navigationBarBackground);
        if (v == null) {
            return false;
        } else {
            int vis = v.getVisibility();
            if (vis == View.GONE || vis == View.INVISIBLE) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * 获取虚拟功能栏高度
     */
    public static int getNavigationBarHeight(Context context) {
        NavigationBarUtil navigationBarUtil = NavigationBarUtil.INSTANCE;
        // Delegates to NavigationBarUtil's getStatusBarHeight.
        return navigationBarUtil.getStatusBarHeight(context);
    }

    /**
     * 是否平板
     */
    public static boolean isPad(Context context) {
        // Keeps only the size bits of screenLayout, so large and xlarge screens both pass.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTablet(Context context) {
        try {
            //8尺寸以上的平板
            return getScreenInches(context) - 8D > 1.0E-6;
        } catch (Exception e) {
            return false;
        }
    }
}
