package nightmode;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.skin.attr.SkinAttr;
import app.skin.attr.SkinAttributes;

/**
 * 夜间模式：保存用户选择的模式（AppCompatDelegate 的 MODE_NIGHT_NO / MODE_NIGHT_YES /
 * MODE_NIGHT_FOLLOW_SYSTEM），并登记参与换肤的自定义属性和图片资源。
 */
public final class NightModeUtils {
    private static final String PREFS_NAME = "mdd_night_mode";
    private static final String KEY_NIGHT_MODE = "night_mode";

    /** Drawables that have a night variant and take part in theme switching. */
    private static final Set<Integer> nightDrawables = new LinkedHashSet<>();

    /** The mode last read or written, for callers without a context. */
    private static volatile int cachedMode = AppCompatDelegate.MODE_NIGHT_NO;

    private NightModeUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The mode the user chose; day until one is saved. */
    public static int getNightMode(Context context) {
        if (context == null) {
            return cachedMode;
        }
        cachedMode = prefs(context).getInt(KEY_NIGHT_MODE, AppCompatDelegate.MODE_NIGHT_NO);
        return cachedMode;
    }

    public static void setNightMode(Context context, int mode) {
        cachedMode = mode;
        if (context != null) {
            prefs(context).edit().putInt(KEY_NIGHT_MODE, mode).apply();
        }
    }

    /** The saved mode, the one a page starts from (1 day, 2 night, -1 follow the system). */
    public static int getUiMode(Context context) {
        return getNightMode(context);
    }

    /** The saved mode that a page applies as its local night mode. */
    public static int getLocalNightMode(Context context) {
        return getNightMode(context);
    }

    /** True while the saved mode is plain day mode, so no night skin can be showing. */
    public static boolean isNightDisabled() {
        return cachedMode == AppCompatDelegate.MODE_NIGHT_NO;
    }

    public static void registerDrawable(int drawableRes) {
        nightDrawables.add(drawableRes);
    }

    /** A custom view attribute whose color follows the theme, applied by {@code clazz}. */
    public static void registerColor(String attrName, Class<? extends SkinAttr> clazz) {
        SkinAttributes.registerCustomAttr(attrName, clazz);
    }

    public static void registerColors(List<String> attrNames, Class<? extends SkinAttr> clazz) {
        if (attrNames == null) {
            return;
        }
        for (String name : attrNames) {
            registerColor(name, clazz);
        }
    }
}
