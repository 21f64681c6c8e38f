/*
 * Turns an ad JSON object into a typed model that keeps the inherited DefKeyValueStrBean data and
 * adds an icon image bean; callers go through Companion.toBean and then read getIconImage.
 */
package com.veldato.maiduidui.http.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.util5.JsonUtils2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VodIconImageAdModel extends DefKeyValueStrBean {

    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Gson reads this field from the JSON key iconImage. No setter is declared in this class, so
     * code here reads it back only through getIconImage.
     */
    @SerializedName("iconImage")
    @Nullable
    private DefKeyValueStrBean iconImage;

    @Nullable
    public final DefKeyValueStrBean getIconImage() {
        return this.iconImage;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Nullable
        public final VodIconImageAdModel toBean(@Nullable JsonObject ad) {
            return ad == null ? null : JsonUtils2.fromJson3(VodIconImageAdModel.class, ad.toString());
        }
    }
}
