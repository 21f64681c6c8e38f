/*
 * Describes one row of a VOD play-history list: server fields for the played item, an itemType
 * that marks the row as content or as one of three date headers, local flags for selection and
 * local origin, and transient fields named for a TopON ad. equals and hashCode cover the same
 * fields, all except topOnRequestConfig, so rows compare and hash as values. getName and
 * isNoneData give null-safe reads of the key strings.
 */
package com.veldato.maiduidui.libs.repository.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.common.hk.TransformHKParam;

import java.io.Serializable;
import java.util.Objects;

/**
 * @Description: 播放历史(VOD) 数据实体
 */
public class PlayHistory implements Serializable {

    @NonNull
    private int uuid;

    private String memberUuid;

    private String vodUuid;

    private int num;

    private int time;

    private int isDel;

    private int isOver;

    /**
     * getName maps a null or empty name to an empty string, so readers of the getter never see
     * null.
     */
    @TransformHKParam
    private String name;

    private int duration;

    private String sactionUuid;

    private String nextSactionUuid;

    private int isThird;

    private int isVip;

    private String updateTime;

    private int vodType;

    private int moduleSeq;
    private int seq;

    /**
     * New instances count as content rows; a header row needs one of the ITEM_TYPE_TITLE constants
     * set explicitly through setItemType.
     */
    private int itemType = ITEM_TYPE_CONTENT;

    private String percent;

    private String sideImage;

    private String cornerImage;

    /**
     * ITEM 类型 - 今天
     */
    public static final int ITEM_TYPE_TITLE_TODAY = 0;

    /**
     * ITEM 类型 - 昨天
     */
    public static final int ITEM_TYPE_TITLE_YESTERDAY = 1;

    /**
     * ITEM 类型 - 更早
     */
    public static final int ITEM_TYPE_TITLE_EARLIER = 2;

    /**
     * ITEM 类型 - 内容
     */
    public static final int ITEM_TYPE_CONTENT = 3;

    /**
     * 本地数据标识
     */
    private boolean isLocal;

    /**
     * 选中状态(选中/全选)
     */
    private boolean isSelected = false;

    /**
     * 是否是广告模型
     */
    private transient boolean isTopOnAd = false;

    /**
     * TopON 广告请求配置对象
     */
    @Nullable
    private transient Object topOnRequestConfig = null;

    /**
     * TopON 广告下标
     */
    private transient int topOnAdIndex = -1;

    /**
     * TopON 广告请求 ID
     */
    @Nullable
    private transient String topOnAdRequestId = null;

    /**
     * Compares primitives with == and strings with TextUtils.equals; topOnRequestConfig is left
     * out, so two rows differing only in that config are equal.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        PlayHistory that = (PlayHistory) o;
        // Includes the local isSelected and isLocal flags and the transient ad index, so a
        // selected and an unselected copy of the same row are not equal.
        boolean isNumberEquals = uuid == that.uuid && num == that.num && time == that.time && duration == that.duration
                && isDel == that.isDel && isOver == that.isOver && isThird == that.isThird && isVip == that.isVip
                && vodType == that.vodType && moduleSeq == that.moduleSeq && seq == that.seq
                && itemType == that.itemType && isSelected == that.isSelected
                && isLocal == that.isLocal && isTopOnAd == that.isTopOnAd && topOnAdIndex == that.topOnAdIndex;
        // TextUtils.equals returns true for two nulls, so a null vodUuid matches another null,
        // while null and an empty string compare unequal.
        boolean isStringEquals = TextUtils.equals(memberUuid, that.memberUuid)
                && TextUtils.equals(vodUuid, that.vodUuid) && TextUtils.equals(name, that.name)
                && TextUtils.equals(sactionUuid, that.sactionUuid) && TextUtils.equals(nextSactionUuid, that.nextSactionUuid)
                && TextUtils.equals(updateTime, that.updateTime) && TextUtils.equals(percent, that.percent)
                && TextUtils.equals(sideImage, that.sideImage) && TextUtils.equals(cornerImage, that.cornerImage)
                && TextUtils.equals(topOnAdRequestId, that.topOnAdRequestId);
        return isNumberEquals && isStringEquals;
    }

    /**
     * Hashes exactly the fields equals compares, keeping equal rows at equal hashes. The fields
     * are mutable, so changing one, such as isSelected, after putting the row in a HashSet or
     * using it as a HashMap key leaves it under its old hash, where lookups miss it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(uuid, num, time, duration, isDel, isOver, isThird, isVip, vodType, moduleSeq, seq,
                itemType, isSelected, isLocal, isTopOnAd, topOnAdIndex, memberUuid, vodUuid, name, sactionUuid,
                nextSactionUuid, updateTime, percent, sideImage, cornerImage, topOnAdRequestId);
    }

    /**
     * Returns "" for both null and empty, so callers can use the result without a null check.
     */
    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    /**
     * True when either vodUuid or sactionUuid is null or empty; for example vodUuid "12" with a
     * null sactionUuid counts as no data.
     */
    public boolean isNoneData() {
        return TextUtils.isEmpty(vodUuid) || TextUtils.isEmpty(sactionUuid);
    }

    public boolean isLocal() {
        return isLocal;
    }

    public String getCornerImage() {
        return cornerImage;
    }

    public int getDuration() {
        return duration;
    }

    public int getIsDel() {
        return isDel;
    }

    public int getIsOver() {
        return isOver;
    }

    public int getIsThird() {
        return isThird;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getItemType() {
        return itemType;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public int getModuleSeq() {
        return moduleSeq;
    }

    public String getNextSactionUuid() {
        return nextSactionUuid;
    }

    public int getNum() {
        return num;
    }

    public String getPercent() {
        return percent;
    }

    public String getSactionUuid() {
        return sactionUuid;
    }

    public int getSeq() {
        return seq;
    }

    public String getSideImage() {
        return sideImage;
    }

    public int getTime() {
        return time;
    }

    public int getTopOnAdIndex() {
        return topOnAdIndex;
    }

    public String getTopOnAdRequestId() {
        return topOnAdRequestId;
    }

    /**
     * Not part of equals or hashCode, and transient like the other ad fields, so it is dropped by
     * Java serialization and skipped by Gson under its default settings.
     */
    @Nullable
    public Object getTopOnRequestConfig() {
        return topOnRequestConfig;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    @NonNull
    public int getUuid() {
        return uuid;
    }

    public int getVodType() {
        return vodType;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isTopOnAd() {
        return isTopOnAd;
    }

    public void setCornerImage(String cornerImage) {
        this.cornerImage = cornerImage;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setIsOver(int isOver) {
        this.isOver = isOver;
    }

    public void setIsThird(int isThird) {
        this.isThird = isThird;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    /**
     * Accepts any int; only the four ITEM_TYPE constants have names here.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setModuleSeq(int moduleSeq) {
        this.moduleSeq = moduleSeq;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextSactionUuid(String nextSactionUuid) {
        this.nextSactionUuid = nextSactionUuid;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setSactionUuid(String sactionUuid) {
        this.sactionUuid = sactionUuid;
    }

    /**
     * Changes the results of equals and hashCode for this row, so set it only on rows not
     * currently held in hash-based collections.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setSideImage(String sideImage) {
        this.sideImage = sideImage;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTopOnAd(boolean topOnAd) {
        isTopOnAd = topOnAd;
    }

    /**
     * Starts at -1 until set; the value takes part in equals and hashCode.
     */
    public void setTopOnAdIndex(int topOnAdIndex) {
        this.topOnAdIndex = topOnAdIndex;
    }

    public void setTopOnAdRequestId(@Nullable String topOnAdRequestId) {
        this.topOnAdRequestId = topOnAdRequestId;
    }

    public void setTopOnRequestConfig(@Nullable Object topOnRequestConfig) {
        this.topOnRequestConfig = topOnRequestConfig;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUuid(@NonNull int uuid) {
        this.uuid = uuid;
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
