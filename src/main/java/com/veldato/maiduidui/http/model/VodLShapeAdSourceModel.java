/*
 * Models an L-shaped ad made of a portrait banner and a horizontal banner, each a
 * DefKeyValueStrBean. Companion.toBean builds it from JSON. isReady decides whether both banners
 * are complete, and getPortraitImg and getHorizontalImg pull out each banner's value string.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.util5.JsonUtils2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VodLShapeAdSourceModel {

    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Gson fills this field from the JSON key transversePlateBannerImg, so renaming the field does
     * not change the key that is read.
     */
    @SerializedName("transversePlateBannerImg")
    @Nullable
    private DefKeyValueStrBean horizontalBanner;
    /**
     * Filled from the JSON key portraitBannerImg.
     */
    @SerializedName("portraitBannerImg")
    @Nullable
    private DefKeyValueStrBean portraitBanner;

    /**
     * True only when both banners exist and each has a non-empty uuid and value. The portrait
     * banner is checked first, and the method returns false at the first gap. Example: a complete
     * portrait banner and a horizontal banner whose uuid is set but whose value is "" give false.
     */
    public final boolean isReady() {
        DefKeyValueStrBean portraitBanner = this.portraitBanner;
        if (TextUtils.isEmpty(portraitBanner != null ? portraitBanner.getUuid() : null)) {
            return false;
        }
        DefKeyValueStrBean portraitBanner1 = this.portraitBanner;
        if (TextUtils.isEmpty(portraitBanner1 != null ? portraitBanner1.getValue() : null)) {
            return false;
        }
        DefKeyValueStrBean horizontalBanner = this.horizontalBanner;
        if (TextUtils.isEmpty(horizontalBanner != null ? horizontalBanner.getUuid() : null)) {
            return false;
        }
        DefKeyValueStrBean horizontalBanner1 = this.horizontalBanner;
        return !TextUtils.isEmpty(horizontalBanner1 != null ? horizontalBanner1.getValue() : null);
    }

    @Nullable
    public final DefKeyValueStrBean getHorizontalBanner() {
        return this.horizontalBanner;
    }

    /**
     * Returns the horizontal banner's value, or null when the banner is missing. Unlike isReady,
     * this does not reject an empty string, so call isReady first when a usable image is required.
     */
    @Nullable
    public final String getHorizontalImg() {
        DefKeyValueStrBean horizontalBanner = this.horizontalBanner;
        if (horizontalBanner != null) {
            return horizontalBanner.getValue();
        }
        return null;
    }

    @Nullable
    public final DefKeyValueStrBean getPortraitBanner() {
        return this.portraitBanner;
    }

    @Nullable
    public final String getPortraitImg() {
        DefKeyValueStrBean portraitBanner = this.portraitBanner;
        if (portraitBanner != null) {
            return portraitBanner.getValue();
        }
        return null;
    }

    public final void setHorizontalBanner(@Nullable DefKeyValueStrBean horizontalBanner) {
        this.horizontalBanner = horizontalBanner;
    }

    public final void setPortraitBanner(@Nullable DefKeyValueStrBean portraitBanner) {
        this.portraitBanner = portraitBanner;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the private one, and
         * the static Companion field is built with null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Nullable
        public final VodLShapeAdSourceModel toBean(@Nullable JsonObject ad) {
            return ad == null ? null : JsonUtils2.fromJson3(VodLShapeAdSourceModel.class, ad.toString());
        }
    }
}
