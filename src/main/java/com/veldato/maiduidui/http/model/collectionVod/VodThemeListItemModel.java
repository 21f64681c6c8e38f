/*
 * Describes one item of a VOD theme list: a block of final fields set once by the 22-argument
 * constructor, plus vodUuid, isUploadDot, informationType, duration, rcmdId, metaData and
 * goldenPhrasesUuid, which also have setters and can change later. Some getters derive values by
 * falling back on other fields: getDownImg and getSideImg fall back on coverImage, and
 * getTagVodUuid falls back on uuid. rightBottomText picks a label from informationType and formats
 * totalNum, updateNum or duration through app string resources, so it needs MddApplication.app to
 * be set before it is called.
 */
package com.veldato.maiduidui.http.model.collectionVod;

import android.text.TextUtils;

import app.playback.TimeFormatter;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.hk.TransformHKParam;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VodThemeListItemModel implements Serializable {

    @Nullable
    private final String uuid;
    private final int vodType;
    private final int seq;

    /**
     * Gson fills this from the JSON key name, or from title when that key is used instead; getName
     * and getTitle both return it.
     */
    @Nullable
    @TransformHKParam
    @SerializedName(value = "name", alternate = {"title"})
    private final String name;

    @Nullable
    private final String description;
    
    @Nullable
    @TransformHKParam
    private final String introduction;
    
    /**
     * Marked non-null because getDownImg and getSideImg return it as their fallback; the
     * constructor does not check it, so a null here passes straight through those getters.
     */
    @NotNull
    private final String coverImage;
    private final int totalNum;
    private final int updateNum;
    @Nullable
    private final String downImage;
    @Nullable
    private final String sideImage;
    @Nullable
    private final String cornerImage;
    
    @Nullable
    private final String freeDesc;
    @Nullable
    private final String vodDownImage;
    @Nullable
    private final String vodSideImage;
    
    private boolean isUploadDot;
    /**
     * getTagVodUuid prefers this over uuid whenever it is non-empty.
     */
    @Nullable
    private String vodUuid;
    
    /**
     * Chooses the text of rightBottomText: -1 or null gives none, 0 the total count, 1 the update
     * count, 2 coming soon, 3 a formatted duration, and any other value none.
     */
    @Nullable
    private Integer informationType;

    /**
     * rightBottomText uses it only when informationType is 3 and the value is above 0.
     */
    private int duration;
    @Nullable
    private String rcmdId;
    @Nullable
    private String metaData;

    @Nullable
    private Long goldenPhrasesUuid;

    /**
     * Stores every argument as given, with no null checks or conversion; the defaulting
     * constructor below delegates here after substituting defaults.
     */
    public VodThemeListItemModel(@Nullable String uuid,
                                 int vodType,
                                 int seq,
                                 @Nullable String name,
                                 @Nullable String description,
                                 @Nullable String introduction,
                                 @NotNull String coverImage,
                                 int totalNum,
                                 int updateNum,
                                 @Nullable String downImage,
                                 @Nullable String sideImage,
                                 @Nullable String cornerImage,
                                 @Nullable String freeDesc,
                                 @Nullable String vodDownImage,
                                 @Nullable String vodSideImage,
                                 boolean isUploadDot,
                                 @Nullable String vodUuid,
                                 @Nullable Integer informationType,
                                 int duration,
                                 @Nullable String rcmdId,
                                 @Nullable String metaData,
                                 @Nullable Long goldenPhrasesUuid
    ) {
        this.uuid = uuid;
        this.vodType = vodType;
        this.seq = seq;
        this.name = name;
        this.description = description;
        this.introduction = introduction;
        this.coverImage = coverImage;
        this.totalNum = totalNum;
        this.updateNum = updateNum;
        this.downImage = downImage;
        this.sideImage = sideImage;
        this.cornerImage = cornerImage;
        this.freeDesc = freeDesc;
        this.vodDownImage = vodDownImage;
        this.vodSideImage = vodSideImage;
        this.isUploadDot = isUploadDot;
        this.vodUuid = vodUuid;
        this.informationType = informationType;
        this.duration = duration;
        this.rcmdId = rcmdId;
        this.metaData = metaData;
        this.goldenPhrasesUuid = goldenPhrasesUuid;
    }

    @Nullable
    public final String getCornerImage() {
        return this.cornerImage;
    }

    @NotNull
    public final String getCoverImage() {
        return this.coverImage;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final String getDownImage() {
        return this.downImage;
    }

    public final int getDuration() {
        return this.duration;
    }

    @Nullable
    public final String getDownImg() {
        // TextUtils.isEmpty is true for null and for a zero-length string, so both fall back to
        // coverImage; a blank string such as a single space is returned unchanged.
        if (TextUtils.isEmpty(downImage)) {
            return coverImage;
        }
        return downImage;
    }

    @Nullable
    public final String getFreeDesc() {
        return this.freeDesc;
    }

    @Nullable
    public final Long getGoldenPhrasesUuid() {
        return this.goldenPhrasesUuid;
    }

    @Nullable
    public final Integer getInformationType() {
        return this.informationType;
    }

    @Nullable
    public final String getIntroduction() {
        return introduction;
    }

    @Nullable
    public final String getMetaData() {
        return this.metaData;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    @Nullable
    public final String getRcmdId() {
        return this.rcmdId;
    }

    public final int getSeq() {
        return this.seq;
    }

    @Nullable
    public final String getSideImage() {
        return this.sideImage;
    }

    @Nullable
    public final String getSideImg() {
        // Same rule as getDownImg: with sideImage "" or null and coverImage "a.jpg" the result is
        // "a.jpg".
        if (TextUtils.isEmpty(sideImage)) {
            return coverImage;
        }
        return sideImage;
    }

    @Nullable
    public final String getTagVodUuid() {
        // vodUuid wins when non-empty; otherwise uuid is returned, which can itself be null, so
        // the result stays nullable.
        if (TextUtils.isEmpty(this.vodUuid)) {
            return uuid;
        }
        return vodUuid;
    }

    @Nullable
    public final String getTitle() {
        // Returns the same name field as getName, so the two never differ.
        return this.name;
    }

    public final int getTotalNum() {
        return this.totalNum;
    }

    public final int getUpdateNum() {
        return this.updateNum;
    }

    @Nullable
    public final String getUuid() {
        return this.uuid;
    }

    @Nullable
    public final String getVodDownImage() {
        return this.vodDownImage;
    }

    @Nullable
    public final String getVodSideImage() {
        return this.vodSideImage;
    }

    public final int getVodType() {
        return this.vodType;
    }

    @Nullable
    public final String getVodUuid() {
        return this.vodUuid;
    }

    public final boolean isUploadDot() {
        return this.isUploadDot;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final void setGoldenPhrasesUuid(@Nullable Long goldenPhrasesUuid) {
        this.goldenPhrasesUuid = goldenPhrasesUuid;
    }

    public final void setInformationType(@Nullable Integer informationType) {
        this.informationType = informationType;
    }

    public final void setMetaData(@Nullable String metaData) {
        this.metaData = metaData;
    }

    public final void setRcmdId(@Nullable String rcmdId) {
        this.rcmdId = rcmdId;
    }

    public final void setUploadDot(boolean isUploadDot) {
        this.isUploadDot = isUploadDot;
    }

    public final void setVodUuid(@Nullable String vodUuid) {
        this.vodUuid = vodUuid;
    }

    @Nullable
    public final String rightBottomText() {
        // A null informationType skips every branch and ends at the null return inside the final
        // else.
        Integer num = this.informationType;
        if (num != null && num == -1) {
            return null;
        }
        if (num != null && num == 0) {
            // For type 0 the total is shown only when positive: totalNum 24 formats
            // episode_status_end with "24", while 0 or less gives null.
            int i = this.totalNum;
            if (i <= 0) {
                return null;
            }
            return MddApplication.app.getString(R.string.episode_status_end, String.valueOf(i));
            
        } else if (num != null && num == 1) {
            // Type 1 formats updateNum with no range check, so updateNum 0 still produces text
            // containing "0".
            return MddApplication.app.getString(R.string.episode_status_update_to, String.valueOf(this.updateNum));
        } else {
            if (num != null && num == 2) {
                return MddApplication.app.getString(R.string.episode_status_coming_soon);
            }
            // Reached for 3 and for every value not matched above; only 3 continues to the
            // duration check.
            if (num == null || num != 3) {
                return null;
            }
            // A duration of 0 or below yields null instead of a formatted clock, so
            // informationType 3 with duration 0 shows no label.
            if (this.duration > 0) {
                return TimeFormatter.formatClock(this.duration);
            }
            return null;
        }
    }

    // Bits in defaultsMask select the default value for isUploadDot, duration and goldenPhrasesUuid
    public /* synthetic */ VodThemeListItemModel(String uuid, int vodType, int seq, String name, String description, String introduction, String coverImage, int totalNum, int updateNum, String downImage, String sideImage, String cornerImage, String freeDesc, String vodDownImage, String vodSideImage, boolean isUploadDot, String vodUuid, Integer informationType, int duration, String rcmdId, String metaData, Long goldenPhrasesUuid, int defaultsMask, DefaultConstructorMarker marker) {
        // Each mask bit sits at the zero-based position of the parameter it covers: 0x8000 is bit
        // 15 for isUploadDot, 262144 is bit 18 for duration and 2097152 is bit 21 for
        // goldenPhrasesUuid. With mask 0x40000 only duration is replaced, by 0, and the other two
        // pass through as given.
        this(uuid, vodType, seq, name, description, introduction, coverImage, totalNum, updateNum, downImage, sideImage, cornerImage, freeDesc, vodDownImage, vodSideImage, 
                (defaultsMask & 0x8000) != 0 ? false : isUploadDot, vodUuid, informationType, (defaultsMask & 262144) != 0 ? 0 : duration, rcmdId, metaData, (defaultsMask & 2097152) != 0 ? null : goldenPhrasesUuid);
    }
}
