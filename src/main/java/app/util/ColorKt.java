/*
 * String helpers: a fallback for null or blank text, and three ways to parse a color string with
 * Color.parseColor that differ only in what they return when parsing throws.
 */
package app.util;

import android.graphics.Color;

import androidx.annotation.ColorInt;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function0;

/**
 * 颜色 / 字符串兜底相关的工程通用扩展。
 */
public final class ColorKt {

    /** 字符串为 null 或空白时用 defaultValue 兜底。 */
    @NotNull
    public static String orDefaultString(@Nullable String self, @NotNull Function0<String> defaultValue) {
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        // isBlank treats whitespace-only text like empty text, so "  " yields the supplier's
        // value, and the supplier runs only on that path.
        return self == null || StringsKt.isBlank(self) ? defaultValue.invoke() : self;
    }

    /** 字符串解析为颜色色值；解析失败用 defaultColor 兜底。 */
    public static int parseColorOrDefault(@NotNull String self, @NotNull String defaultColor) {
        Intrinsics.checkNotNullParameter(self, "<this>");
        Intrinsics.checkNotNullParameter(defaultColor, "defaultColor");
        try {
            return Color.parseColor(self);
        } catch (Exception e) {
            // If defaultColor cannot be parsed either, this second call throws out of the method.
            return Color.parseColor(defaultColor);
        }
    }

    /** 字符串解析为颜色色值；解析失败保留默认色值。 */
    public static int parseColorOrKeep(@NotNull String self, @ColorInt int defaultColor) {
        Intrinsics.checkNotNullParameter(self, "<this>");
        try {
            return Color.parseColor(self);
        } catch (Exception e) {
            return defaultColor;
        }
    }

    /** 字符串解析为颜色色值；解析失败返回 null。 */
    @Nullable
    public static Integer parseColorOrNull(@NotNull String self) {
        Intrinsics.checkNotNullParameter(self, "<this>");
        try {
            return Color.parseColor(self);
        } catch (Exception e) {
            // The method returns a boxed Integer so that a failed parse stays distinct from every
            // valid color value, including 0.
            return null;
        }
    }
}
