/*
 * Answers theme questions from a Context's current configuration. Colours come from ContextCompat,
 * so the resource variant chosen follows that configuration, and every mode check here reduces to
 * isNightMode. Two contexts with different configurations can therefore give different answers at
 * the same moment.
 */
package theme;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

/**
 * 按当前主题（日间/夜间）取颜色。夜间皮肤即深色（会员）皮肤：资源的 -night 版本随
 * Context 的 uiMode 生效。
 */
public final class ColorResolver {
    public static final int MODE_DAY = AppCompatDelegate.MODE_NIGHT_NO;
    public static final int MODE_NIGHT = AppCompatDelegate.MODE_NIGHT_YES;

    private ColorResolver() {
    }

    /** The color as the context's current configuration (day or night) resolves it. */
    public static int getColor(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int resolveColor(Context context, @ColorRes int colorRes) {
        return getColor(context, colorRes);
    }

    public static boolean isNightMode(Context context) {
        // A null context counts as day, so each check that delegates here returns false for it,
        // and isLightMode returns true.
        if (context == null) {
            return false;
        }
        // Masks uiMode down to its night bits, so only UI_MODE_NIGHT_YES counts as night; NIGHT_NO
        // and NIGHT_UNDEFINED both count as day.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return uiMode == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isDarkMode(Context context) {
        return isNightMode(context);
    }

    public static boolean isDarkTheme(Context context) {
        return isNightMode(context);
    }

    public static boolean isLightMode(Context context) {
        return !isNightMode(context);
    }

    /** Whether the dark skin is in force for this context. */
    public static boolean isEnabled(Context context) {
        return isNightMode(context);
    }

    public static boolean isSkinModeContext(Context context) {
        return isNightMode(context);
    }

    public static boolean isSkinModeActivity(Context activity) {
        return isNightMode(activity);
    }

    public static boolean isVipMode(Context context) {
        return isNightMode(context);
    }

    public static boolean isVipThemeActive(Context context) {
        return isNightMode(context);
    }
}
