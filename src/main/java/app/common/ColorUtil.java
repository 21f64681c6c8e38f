/*
 * Resolves color resources and color strings to ARGB ints. When no context is given, it falls back
 * to the application context; for page colors, it uses the top visible activity.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.res.ResourcesCompat;

import com.veldato.maiduidui.base.MddApplication;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util6.BackStackManager;

/**
 * @Description 颜色工具类
 */
public final class ColorUtil {
    @NotNull
    public static final ColorUtil INSTANCE = new ColorUtil();

    /**
     * 获取指定颜色
     * @param context PS：这个context必须是Activity或者Fragment所在的Activity否则获得的颜色会不准确
     */
    @ColorInt
    public static int getColor(@Nullable Context context, @ColorRes int colorRes) {
        // Fallback order is the given context, then MddApplication.app, then 0, which is fully
        // transparent. Resolving against the context's theme is what makes themed colors match
        // that page.
        Context currentContext = context;
        if (currentContext == null) {
            currentContext = MddApplication.app;
            if (currentContext == null) {
                return 0;
            }
        }
        return ResourcesCompat.getColor(currentContext.getResources(), colorRes, currentContext.getTheme());
    }

    @ColorInt
    public static int parseColor(@NotNull String color) {
        // Returns -1 for an empty string or one Color.parseColor rejects, such as "#12".
        try {
            if (color.length() > 0) {
                return Color.parseColor(color);
            }
        } catch (IllegalArgumentException ignored) {}
        return -1;
    }

    @ColorInt
    public static int getColorOrDefault(@NotNull String color, @ColorRes int defaultColor) {
        // Parsed here rather than through parseColor, whose -1 failure marker is also opaque
        // white "#FFFFFFFF"; only an empty or unparsable string selects the resource default.
        try {
            if (color.length() > 0) {
                return Color.parseColor(color);
            }
        } catch (IllegalArgumentException ignored) {}
        return getColorForCurrentPage(defaultColor);
    }

    @kotlin.Deprecated(message = "为了适配暗黑模式，尽量使用当前页面的Activity")
    @ColorInt
    public static int getColorForCurrentPage(@ColorRes int colorRes) {
        // When no activity is visible, getColor receives null and uses the application context.
        Activity currentActivity = BackStackManager.getInstance().getTopVisibleActivity(false);
        return getColor(currentActivity, colorRes);
    }
}
