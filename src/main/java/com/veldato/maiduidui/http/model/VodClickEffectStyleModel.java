/*
 * Adds an optional nested key/value bean to the key/value fields inherited from
 * DefKeyValueStrBean; that nested bean supplies the click-effect resource address. getResUrl and
 * isReady both read the nested bean's value. The static Companion builds an instance from a Gson
 * JsonObject by turning it into a string and handing that string to JsonUtils2.fromJson3.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import support.ConstructorMarker;

import app.util5.JsonUtils2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 点击效果样式
 */
public final class VodClickEffectStyleModel extends DefKeyValueStrBean {

    /**
     * Null until setClickEffect or deserialization fills it, and both readers below return early
     * while it is null.
     */
    @Nullable
    private DefKeyValueStrBean clickEffect;

    /**
     * 点击效果资源地址
     */
    @Nullable
    public final String getResUrl() {
        if (clickEffect == null) return null;
        return clickEffect != null ? clickEffect.getValue() : null;
    }

    /**
     * True only when clickEffect is set and its value is neither null nor empty. A set bean with
     * value "" yields false, even though getResUrl would return "" for it.
     */
    public final boolean isReady() {
        if (clickEffect == null) return false;
        return !TextUtils.isEmpty(clickEffect != null ? clickEffect.getValue() : null);
    }

    @Nullable
    public final DefKeyValueStrBean getClickEffect() {
        return clickEffect;
    }

    public final void setClickEffect(@Nullable DefKeyValueStrBean clickEffect) {
        this.clickEffect = clickEffect;
    }

    @Override
    public @NotNull String toString() {
        return "VodClickEffectStyleModel(clickEffect=" + clickEffect + ")";
    }

    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * A null JsonObject gives null without any parsing. Otherwise the result is whatever
         * fromJson3 returns for this class and the object's string form.
         */
        public final @Nullable VodClickEffectStyleModel toBean(@Nullable JsonObject jsonObject) {
            if (jsonObject == null) return null;
            return JsonUtils2.fromJson3(VodClickEffectStyleModel.class, jsonObject.toString());
        }

        /**
         * Ignores the marker argument and delegates to the private constructor. The static
         * Companion field is created through this constructor, passing null.
         */
        public Companion(ConstructorMarker marker) {
            this();
        }
    }
}
