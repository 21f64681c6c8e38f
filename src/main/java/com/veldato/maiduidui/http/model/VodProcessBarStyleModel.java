/*
 * Holds the style of a video progress bar read from JSON: an icon resource and colour strings for
 * a gradient. Companion.toBean turns a Gson JsonObject into an instance. isReady tells whether the
 * icon and both gradient ends are present, and getProcessColors turns the two gradient strings
 * into colour ints, with a fixed fallback pair.
 */
package com.veldato.maiduidui.http.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.util5.JsonUtils2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VodProcessBarStyleModel {

    @Nullable
    private DefKeyValueStrBean progressBarIcon;

    @Nullable
    private String progressBarColor;

    // 渐变起始颜色值
    @Nullable
    private String progressBarStartColor;

    // 渐变结束颜色值
    @Nullable
    private String progressBarEndColor;

    /**
     * Returns {start, end} as parsed by Color.parseColor. If either string is null or not a valid
     * colour, the exception is caught and both ends fall back to the fixed pair, so the result is
     * always two ints.
     */
    @Nullable
    public final int[] getProcessColors() {
        try {
            return new int[]{Color.parseColor(progressBarStartColor), Color.parseColor(progressBarEndColor)};
        } catch (Exception e) {
            return new int[]{Color.parseColor("#FFC9DEF8"), Color.parseColor("#FFFF8EA4")};
        }
    }

    @Nullable
    public final String getResUrl() {
        // Returns the icon's value, which may itself be null or empty; isReady is the check for a
        // usable url.
        DefKeyValueStrBean defKeyValueStrBean = this.progressBarIcon;
        if (defKeyValueStrBean == null) {
            return null;
        }
        return defKeyValueStrBean != null ? defKeyValueStrBean.getValue() : null;
    }

    public final boolean isReady() {
        DefKeyValueStrBean defKeyValueStrBean = this.progressBarIcon;
        // Ready needs a non-empty icon value plus non-empty start and end colours.
        // progressBarColor is not checked, and a non-empty but invalid colour still passes,
        // leaving getProcessColors to use its fallback.
        if (defKeyValueStrBean == null || TextUtils.isEmpty(defKeyValueStrBean != null ? defKeyValueStrBean.getValue() : null) || TextUtils.isEmpty(progressBarStartColor) || TextUtils.isEmpty(progressBarEndColor)) {
            return false;
        }
        return true;
    }

    @Nullable
    public final String getProgressBarColor() {
        return this.progressBarColor;
    }

    @Nullable
    public final String getProgressBarEndColor() {
        return this.progressBarEndColor;
    }

    @Nullable
    public final DefKeyValueStrBean getProgressBarIcon() {
        return this.progressBarIcon;
    }

    @Nullable
    public final String getProgressBarStartColor() {
        return this.progressBarStartColor;
    }

    public final void setProgressBarColor(@Nullable String str) {
        this.progressBarColor = str;
    }

    public final void setProgressBarEndColor(@Nullable String str) {
        this.progressBarEndColor = str;
    }

    public final void setProgressBarIcon(@Nullable DefKeyValueStrBean defKeyValueStrBean) {
        this.progressBarIcon = defKeyValueStrBean;
    }

    public final void setProgressBarStartColor(@Nullable String str) {
        this.progressBarStartColor = str;
    }

    @Override
    @NotNull
    public String toString() {
        return "VodProcessBarStyleModel(progressBarIcon=" + this.progressBarIcon + ", progressBarColor=" + this.progressBarColor + ", progressBarStartColor=" + this.progressBarStartColor + ", progressBarEndColor=" + this.progressBarEndColor + ")";
    }

    /**
     * Static entry point for building instances from JSON.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        @Nullable
        public final VodProcessBarStyleModel toBean(@Nullable JsonObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }
            // Null input returns null before any parsing. Otherwise the object is turned back into
            // a string and parsed with JsonUtils2.fromJson3.
            return JsonUtils2.fromJson3(VodProcessBarStyleModel.class, jsonObject.toString());
        }

        /**
         * Takes a DefaultConstructorMarker and delegates to the private constructor; the static
         * Companion field is created through it with a null marker.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
