package theme;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatDelegate;

import nightmode.NightModeUtils;

/**
 * 主题工具：当前主题模式（1 日间、2 夜间、-1 跟随系统）的读写、按主题取色和读主题属性。
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /** The saved theme mode. */
    public static int getThemeMode(Context context) {
        return NightModeUtils.getNightMode(context);
    }

    public static int getCurrentTheme(Activity activity) {
        return NightModeUtils.getNightMode(activity);
    }

    /**
     * Saves the mode and makes it the app's default, so every page (this one included) shows it.
     * A mode other than day, night or follow-the-system is taken as follow-the-system.
     */
    public static void setTheme(Activity activity, int mode) {
        if (mode != AppCompatDelegate.MODE_NIGHT_NO && mode != AppCompatDelegate.MODE_NIGHT_YES) {
            mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        }
        NightModeUtils.setNightMode(activity, mode);
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    public static boolean isNightMode(Context context) {
        return ColorResolver.isNightMode(context);
    }

    public static boolean isDarkMode(Context context) {
        return ColorResolver.isNightMode(context);
    }

    /** Whether the dark theme is in force for this context. */
    public static boolean isThemeEnabled(Context context) {
        return ColorResolver.isEnabled(context);
    }

    public static int getColor(Context context, @ColorRes int colorRes) {
        return ColorResolver.getColor(context, colorRes);
    }

    public static int getThemeColor(Context context, @ColorRes int colorRes) {
        return ColorResolver.getColor(context, colorRes);
    }

    public static int getThemedColor(Context context, @ColorRes int colorRes) {
        return ColorResolver.getColor(context, colorRes);
    }

    /** A float theme attribute (e.g. an alpha); 0 when the theme does not set it. */
    public static float getFloatAttr(Context context, @AttrRes int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0f;
        }
        return value.type == TypedValue.TYPE_FLOAT ? value.getFloat() : 0f;
    }

    public static float getAttrFloat(Context context, @AttrRes int attr) {
        return getFloatAttr(context, attr);
    }
}
