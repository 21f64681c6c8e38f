/*
 * Describes the styling of a VOD page: thirteen image resources held as DefKeyValueStrBean fields,
 * plus two colour strings. Companion.toBean parses the model from JSON, and isReady checks only
 * the two colours. getAllUrls walks the image fields in a fixed order and keeps each non-empty
 * value that getResUrl returns. The accessors are plain and unchecked, so any field may be null.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

import app.util5.JsonUtils2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VodPageStyleModel {

    @NotNull
    public static final Companion Companion = new Companion(null);
    @Nullable
    private DefKeyValueStrBean anthologyIconChecked;
    @Nullable
    private DefKeyValueStrBean anthologyIconUnChecked;
    @Nullable
    private DefKeyValueStrBean backgroundImage;
    @Nullable
    private DefKeyValueStrBean collectIconChecked;
    @Nullable
    private DefKeyValueStrBean collectIconUnChecked;
    @Nullable
    private DefKeyValueStrBean commentIcon;
    /**
     * One of the two fields that isReady requires. It is kept as a raw string, and no colour
     * parsing happens here.
     */
    @Nullable
    private String copywritingColor;
    @Nullable
    private DefKeyValueStrBean downloadIcon;
    @Nullable
    private DefKeyValueStrBean likeIconChecked;
    @Nullable
    private DefKeyValueStrBean likeIconUnChecked;
    @Nullable
    private DefKeyValueStrBean projectionIcon;
    /**
     * The other field that isReady requires; like copywritingColor, it is stored unparsed.
     */
    @Nullable
    private String refreshBackgroundColor;
    @Nullable
    private DefKeyValueStrBean shareIcon;
    @Nullable
    private DefKeyValueStrBean suspendedEntranceBackground;
    @Nullable
    private DefKeyValueStrBean vodNameImage;

    /**
     * Builds a new list on every call, so the caller owns it and may change it. The order is
     * fixed: backgroundImage, the two anthology icons, the two like icons, commentIcon, the two
     * collect icons, downloadIcon, shareIcon, vodNameImage, projectionIcon and
     * suspendedEntranceBackground. Missing beans and empty values are skipped, so the size runs
     * from 0 to 13, and equal values are not merged. Example: with only backgroundImage set to "a"
     * and shareIcon set to "b", the result is ["a", "b"].
     */
    @NotNull
    public final List<String> getAllUrls() {
        List<String> list = new ArrayList<>();
        String resUrl = getResUrl(this.backgroundImage);
        if (resUrl != null) {
            list.add(resUrl);
        }
        String resUrl2 = getResUrl(this.anthologyIconChecked);
        if (resUrl2 != null) {
            list.add(resUrl2);
        }
        String resUrl3 = getResUrl(this.anthologyIconUnChecked);
        if (resUrl3 != null) {
            list.add(resUrl3);
        }
        String resUrl4 = getResUrl(this.likeIconChecked);
        if (resUrl4 != null) {
            list.add(resUrl4);
        }
        String resUrl5 = getResUrl(this.likeIconUnChecked);
        if (resUrl5 != null) {
            list.add(resUrl5);
        }
        String resUrl6 = getResUrl(this.commentIcon);
        if (resUrl6 != null) {
            list.add(resUrl6);
        }
        String resUrl7 = getResUrl(this.collectIconChecked);
        if (resUrl7 != null) {
            list.add(resUrl7);
        }
        String resUrl8 = getResUrl(this.collectIconUnChecked);
        if (resUrl8 != null) {
            list.add(resUrl8);
        }
        String resUrl9 = getResUrl(this.downloadIcon);
        if (resUrl9 != null) {
            list.add(resUrl9);
        }
        String resUrl10 = getResUrl(this.shareIcon);
        if (resUrl10 != null) {
            list.add(resUrl10);
        }
        String resUrl11 = getResUrl(this.vodNameImage);
        if (resUrl11 != null) {
            list.add(resUrl11);
        }
        String resUrl12 = getResUrl(this.projectionIcon);
        if (resUrl12 != null) {
            list.add(resUrl12);
        }
        // This is the last entry. A new image field needs a block like this one, or it never
        // appears in the list.
        String resUrl13 = getResUrl(this.suspendedEntranceBackground);
        if (resUrl13 != null) {
            list.add(resUrl13);
        }
        return list;
    }

    /**
     * Returns null both for a null bean and for a null or empty value, so callers need to test
     * only for null. Any non-empty value is returned as it is, even one made only of spaces.
     */
    @Nullable
    public final String getResUrl(@Nullable DefKeyValueStrBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getValue())) {
            return null;
        }
        return bean.getValue();
    }

    @Override
    @NotNull
    public String toString() {
        // Prints ten of the thirteen images. projectionIcon, suspendedEntranceBackground,
        // vodNameImage and both colour strings do not appear, and each bean prints through its own
        // toString.
        return "VodPageStyleModel(backgroundImage=" + this.backgroundImage + ", anthologyIconChecked=" + this.anthologyIconChecked + ", anthologyIconUnChecked=" + this.anthologyIconUnChecked + ", likeIconChecked=" + this.likeIconChecked + ", likeIconUnChecked=" + this.likeIconUnChecked + ", commentIcon=" + this.commentIcon + ", collectIconChecked=" + this.collectIconChecked + ", collectIconUnChecked=" + this.collectIconUnChecked + ", downloadIcon=" + this.downloadIcon + ", shareIcon=" + this.shareIcon + ")";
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
        public final VodPageStyleModel toBean(@Nullable JsonObject data) {
            return data == null ? null : JsonUtils2.fromJson3(VodPageStyleModel.class, data.toString());
        }
    }

    /**
     * The image getters return the stored bean as it is, possibly null. Use getResUrl to get a
     * value that is either null or non-empty.
     */
    @Nullable
    public final DefKeyValueStrBean getAnthologyIconChecked() {
        return this.anthologyIconChecked;
    }

    @Nullable
    public final DefKeyValueStrBean getAnthologyIconUnChecked() {
        return this.anthologyIconUnChecked;
    }

    @Nullable
    public final DefKeyValueStrBean getBackgroundImage() {
        return this.backgroundImage;
    }

    @Nullable
    public final DefKeyValueStrBean getCollectIconChecked() {
        return this.collectIconChecked;
    }

    @Nullable
    public final DefKeyValueStrBean getCollectIconUnChecked() {
        return this.collectIconUnChecked;
    }

    @Nullable
    public final DefKeyValueStrBean getCommentIcon() {
        return this.commentIcon;
    }

    @Nullable
    public final String getCopywritingColor() {
        return this.copywritingColor;
    }

    @Nullable
    public final DefKeyValueStrBean getDownloadIcon() {
        return this.downloadIcon;
    }

    @Nullable
    public final DefKeyValueStrBean getLikeIconChecked() {
        return this.likeIconChecked;
    }

    @Nullable
    public final DefKeyValueStrBean getLikeIconUnChecked() {
        return this.likeIconUnChecked;
    }

    @Nullable
    public final DefKeyValueStrBean getProjectionIcon() {
        return this.projectionIcon;
    }

    @Nullable
    public final String getRefreshBackgroundColor() {
        return this.refreshBackgroundColor;
    }

    @Nullable
    public final DefKeyValueStrBean getShareIcon() {
        return this.shareIcon;
    }

    @Nullable
    public final DefKeyValueStrBean getSuspendedEntranceBackground() {
        return this.suspendedEntranceBackground;
    }

    @Nullable
    public final DefKeyValueStrBean getVodNameImage() {
        return this.vodNameImage;
    }

    /**
     * Readiness depends only on the two colour strings, and no image is checked. A model with both
     * colours set and no images is ready, while its getAllUrls returns an empty list.
     */
    public final boolean isReady() {
        return !TextUtils.isEmpty(this.refreshBackgroundColor) && !TextUtils.isEmpty(this.copywritingColor);
    }

    /**
     * The setters store their argument unchecked. A null bean, or a bean with an empty value,
     * simply drops out of getAllUrls.
     */
    public final void setAnthologyIconChecked(@Nullable DefKeyValueStrBean anthologyIconChecked) {
        this.anthologyIconChecked = anthologyIconChecked;
    }

    public final void setAnthologyIconUnChecked(@Nullable DefKeyValueStrBean anthologyIconUnChecked) {
        this.anthologyIconUnChecked = anthologyIconUnChecked;
    }

    public final void setBackgroundImage(@Nullable DefKeyValueStrBean backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public final void setCollectIconChecked(@Nullable DefKeyValueStrBean collectIconChecked) {
        this.collectIconChecked = collectIconChecked;
    }

    public final void setCollectIconUnChecked(@Nullable DefKeyValueStrBean collectIconUnChecked) {
        this.collectIconUnChecked = collectIconUnChecked;
    }

    public final void setCommentIcon(@Nullable DefKeyValueStrBean commentIcon) {
        this.commentIcon = commentIcon;
    }

    /**
     * Setting this to null or "" makes isReady return false.
     */
    public final void setCopywritingColor(@Nullable String copywritingColor) {
        this.copywritingColor = copywritingColor;
    }

    public final void setDownloadIcon(@Nullable DefKeyValueStrBean downloadIcon) {
        this.downloadIcon = downloadIcon;
    }

    public final void setLikeIconChecked(@Nullable DefKeyValueStrBean likeIconChecked) {
        this.likeIconChecked = likeIconChecked;
    }

    public final void setLikeIconUnChecked(@Nullable DefKeyValueStrBean likeIconUnChecked) {
        this.likeIconUnChecked = likeIconUnChecked;
    }

    public final void setProjectionIcon(@Nullable DefKeyValueStrBean projectionIcon) {
        this.projectionIcon = projectionIcon;
    }

    public final void setRefreshBackgroundColor(@Nullable String refreshBackgroundColor) {
        this.refreshBackgroundColor = refreshBackgroundColor;
    }

    public final void setShareIcon(@Nullable DefKeyValueStrBean shareIcon) {
        this.shareIcon = shareIcon;
    }

    public final void setSuspendedEntranceBackground(@Nullable DefKeyValueStrBean suspendedEntranceBackground) {
        this.suspendedEntranceBackground = suspendedEntranceBackground;
    }

    public final void setVodNameImage(@Nullable DefKeyValueStrBean vodNameImage) {
        this.vodNameImage = vodNameImage;
    }
}
