/*
 * Decides whether the screen has a notch by trying several vendor-specific probes, most of them
 * through reflection on system classes, then the platform DisplayCutout API, then a manufacturer
 * and SDK check. hasNotch chains these with ||, so evaluation stops at the first probe that
 * reports true. Each probe turns its own failure into false or 0 instead of throwing.
 */
package app.util5;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotchUtils {
    // 是否有刘海
    public static final int FEATURE_NOTCH = 0x00000020;
    public static final int FEATURE_ROUNDED = 0x00000008;

    // 获取一个系统变量的值
    public static int getSystemPropertyInt(String propName, Activity activity) {
        // The reflective property read runs only when Build.MANUFACTURER matches the string in
        // isXiaomi. Everywhere else the result is 0, which hasNotch treats as no notch.
        if (!isXiaomi()) {
            return 0;
        }

        int result = 0;
        try {
            ClassLoader cl = activity.getClassLoader();
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("getInt", String.class, int.class);
            // getInt is static, so invoke ignores the receiver. The 0 is the default the lookup
            // returns when the property is unset.
            result = (int) get.invoke(SystemProperties, new String(propName), new Integer(0));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean hasHuaweiNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // Any Throwable, including the class being absent on this device, leaves ret false.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {
        }
        return ret;
    }

    public static boolean hasFtNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("android.util.FtFeature");
            Method get = HwNotchSizeUtil.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(HwNotchSizeUtil, FEATURE_NOTCH);
        } catch (Throwable e) {
        }
        return ret;
    }

    public static boolean hasNotch(Activity activity) {
        // The "ro.miui.notch" property must read exactly 1 to count.
        return getSystemPropertyInt("ro.miui.notch", activity) == 1 ||
                hasHuaweiNotch(activity) ||
                hasOppoNotch(activity) ||
                hasFtNotch(activity) ||
                (getDisplayCutout(activity) != null) ||
                hasSmartisanNotch();
    }

    // 获取一个刘海的矩形
    public static DisplayCutout getDisplayCutout(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // The cutout API exists only from Android P (API 28). getRootWindowInsets returns null
        // until the decor view is attached, so a call made before the window is shown returns null
        // here.
        if (decorView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = decorView.getRootWindowInsets();
            if (insets != null) {
                return insets.getDisplayCutout();
            }
        }

        return null;
    }

    // 检查oppo是否有刘海
    public static boolean hasOppoNotch(Context context) {
        // Answers from the package manager's system feature list, so no reflection is needed.
        if (context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean hasSmartisanNotch() {
        // Reports a notch on any device with this manufacturer string running Android O or later,
        // without inspecting the display.
        return isSmartisan() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isHuawei() {
        // Manufacturer comparisons are exact and case-sensitive.
        return "HUAWEI".equals(android.os.Build.MANUFACTURER);
    }

    public static boolean isSamsung() {
        return "samsung".equals(Build.MANUFACTURER);
    }

    public static boolean isSmartisan() {
        return "smartisan".equals(Build.MANUFACTURER);
    }

    public static boolean isXiaomi() {
        return "Xiaomi".equals(Build.MANUFACTURER);
    }
}
