/*
 * Models one small banner ad as a value object, built either from a CmccAdModel (one banner
 * reported as a VIP ad) or from an AdvertModel (one banner per internal advert). Both builders
 * live in the Companion, and the static fromAdModel forwards to it. The TrackedAdInfo methods read
 * and write the three live-banner fields, isLiveBanner, targetLiveHotValue and targetLiveTitle, so
 * tracking state and live data share storage. componentN, copy, copyWithDefaults, toString,
 * hashCode and equals follow Kotlin data-class conventions over all sixteen constructor values in
 * constructor order.
 */
package ad.shortvideo.pendant;

import android.text.TextUtils;

import com.veldato.maiduidui.cmccad.CmccAdModel;
import com.veldato.maiduidui.http.model.AdvertModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Small banner ad model
 * 小banner广告实体
 */
public final class SmallBannerAdBean implements TrackedAdInfo, VipBannerAdInfo {
    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public final String uuid;
    /**
     * true for CMCC-built banners and false for advert-built ones; callers read it through
     * isHideTitle().
     */
    public final boolean hideTitle;
    @NotNull
    public final String title;
    @NotNull
    public final String imageUrl;
    /**
     * Not final: the builders set it (1 for CMCC, index plus one for adverts), and setItemPosition
     * can change it later, which also changes hashCode and equals.
     */
    public int itemPosition;
    @NotNull
    public final String mddUrl;
    @NotNull
    public final String adResourceId;

    /**
     * These three fields are not final because the tracking setters write into them: setTracked
     * sets isLiveBanner, setTrackTime sets targetLiveHotValue and setTrackId sets targetLiveTitle.
     */
    public boolean isLiveBanner;
    public long targetLiveHotValue;
    @NotNull
    public String targetLiveTitle;

    /**
     * Exposed as isVipAd(); of the two builders here, only fromAdModel sets it to true.
     */
    public final boolean isCmccAdBanner;
    @NotNull
    public final String requestLogId;

    /**
     * Nullable: advert-built banners copy these from each item as given, and CMCC-built ones get
     * "-1" for the uuid and null for the name.
     */
    @Nullable
    public final String experimentalGroupUuid;
    @Nullable
    public final String experimentalGroupName;
    @Nullable
    public final Integer dataSourceType;

    /**
     * Non-null only for CMCC-built beans; buildFromAdvert passes null.
     */
    @Nullable
    public final CmccAdModel cmccAdModel;

    /** The companion's builder as a static member, the form Kotlin callers use. */
    @NotNull
    public static SmallBannerAdBean fromAdModel(@NotNull CmccAdModel model) {
        return Companion.fromAdModel(model);
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final SmallBannerAdBean fromAdModel(@NotNull CmccAdModel model) {
            // getAdUrl may return null, and that becomes an empty image URL so the @NotNull field
            // does not hold null.
            final String adImageUrl = model.getAdUrl();
            // Fixed values for a CMCC banner: title hidden and empty, position 1, empty route and
            // resource id, not live, request log id and experimental group uuid both "-1", no
            // group name, data source type 0, CMCC flag true, and the source model kept for
            // getAdvertModel.
            return new SmallBannerAdBean(
                "",
                true,
                "",
                adImageUrl != null ? adImageUrl : "",
                1,
                "",
                "",
                false,
                0L,
                "",
                "-1",
                "-1",
                null,
                0,
                true,
                model
            );
        }

        @NotNull
        public final List<SmallBannerAdBean> buildFromAdvert(@NotNull AdvertModel model) {
            // A new list is returned even when there are no internal adverts, so callers get an
            // empty list rather than null.
            final List<SmallBannerAdBean> result = new ArrayList<>();
            if (model.getInternalAdverts() == null || model.getInternalAdverts().isEmpty()) {
                return result;
            }
            for (int idx = 0; idx < model.getInternalAdverts().size(); idx++) {
                final AdvertModel.AdvertsItemModel item = model.getInternalAdverts().get(idx);
                // The image URL is the parsed material's value; if parsing gives null or the value
                // is null, the banner gets an empty URL.
                final AdvertModel.ImageMaterial imageMaterial = AdvertModel.BannerMaterial.parse(item.getMaterial());
                final String imageUrl = imageMaterial != null && imageMaterial.getValue() != null ? imageMaterial.getValue() : "";

                final AdvertModel.SmallBannerExtraData extra = AdvertModel.SmallBannerExtraData.parse(item.getExtraData());
                final String liveTitle = extra != null && extra.getLiveTitle() != null ? extra.getLiveTitle() : "";
                final long hotValue = extra != null ? extra.getHotValue() : 0L;
                // A banner is live only when the extra data gives both a non-empty title and a
                // non-zero hot value; a non-empty title with hot value 0 stays non-live, and
                // missing extra data yields "" and 0, so also non-live.
                final boolean isLive = !liveTitle.isEmpty() && hotValue != 0L;

                // adResourceId is the outer model's uuid, shared by every banner in the list,
                // while uuid and route come from each item; titles stay shown, data source type is
                // 1 and no CMCC model is attached.
                final SmallBannerAdBean adBean = new SmallBannerAdBean(
                    item.getUuid() != null ? item.getUuid() : "",
                    false,
                    "",
                    imageUrl,
                    idx + 1, // itemPosition is 1-based
                    item.getRouteUrl() != null ? item.getRouteUrl() : "",
                    model.getUuid() != null ? model.getUuid() : "",
                    isLive,
                    hotValue,
                    liveTitle,
                    model.getRequestLogId(),
                    item.getExperimentalGroupUuid(),
                    item.getExperimentalGroupName(),
                    1,
                    false,
                    null
                );
                result.add(adBean);
            }
            return result;
        }
    }

    public SmallBannerAdBean(@NotNull String uuid,
                            boolean hideTitle,
                            @NotNull String title,
                            @NotNull String imageUrl,
                            int itemPosition,
                            @NotNull String mddUrl,
                            @NotNull String adResourceId,
                            boolean isLiveBanner,
                            long targetLiveHotValue,
                            @NotNull String targetLiveTitle,
                            @NotNull String requestLogId,
                            @Nullable String experimentalGroupUuid,
                            @Nullable String experimentalGroupName,
                            @Nullable Integer dataSourceType,
                            boolean isCmccAdBanner,
                            @Nullable CmccAdModel cmccAdModel) {
        this.uuid = uuid;
        this.hideTitle = hideTitle;
        this.title = title;
        this.imageUrl = imageUrl;
        this.itemPosition = itemPosition;
        this.mddUrl = mddUrl;
        this.adResourceId = adResourceId;
        this.isLiveBanner = isLiveBanner;
        this.targetLiveHotValue = targetLiveHotValue;
        this.targetLiveTitle = targetLiveTitle;
        this.requestLogId = requestLogId;
        this.experimentalGroupUuid = experimentalGroupUuid;
        this.experimentalGroupName = experimentalGroupName;
        this.dataSourceType = dataSourceType;
        this.isCmccAdBanner = isCmccAdBanner;
        this.cmccAdModel = cmccAdModel;
    }

    @NotNull
    @Override
    public String getTitle() { return title; }

    @NotNull
    @Override
    public String getImageUrl() { return imageUrl; }

    @NotNull
    @Override
    public String getMddUrl() { return mddUrl; }

    @NotNull
    @Override
    public String getAdResourceId() { return adResourceId; }

    @NotNull
    @Override
    public String getRequestLogId() { return requestLogId; }

    @Nullable
    @Override
    public String getExperimentalGroupUuid() { return experimentalGroupUuid; }

    @Nullable
    @Override
    public String getExperimentalGroupName() { return experimentalGroupName; }

    @Nullable
    @Override
    public Integer getDataSourceType() { return dataSourceType; }

    @Override
    public boolean isHideTitle() { return hideTitle; }

    @NotNull
    @Override
    public String getUuid() { return uuid; }

    @Override
    public boolean isVipAd() { return isCmccAdBanner; }

    @Nullable
    @Override
    public CmccAdModel getAdvertModel() { return cmccAdModel; }

    @Override
    public int getItemPosition() { return itemPosition; }

    public void setItemPosition(int position) { this.itemPosition = position; }

    /**
     * getTrackId and setTrackId use targetLiveTitle, so for a live banner setTrackId replaces the
     * title that component10 and toString report.
     */
    @NotNull
    @Override
    public String getTrackId() { return targetLiveTitle; }

    @Override
    public void setTrackId(@NotNull String id) { this.targetLiveTitle = id; }

    /**
     * Track time is stored in targetLiveHotValue; setTrackTime(t) makes getTrackTime() and
     * component9() return t, replacing the hot value set by buildFromAdvert.
     */
    @Override
    public long getTrackTime() { return targetLiveHotValue; }

    @Override
    public void setTrackTime(long time) { this.targetLiveHotValue = time; }

    /**
     * isTracked reads isLiveBanner, so a banner that buildFromAdvert built as live already reports
     * tracked as true before any setTracked call.
     */
    @Override
    public boolean isTracked() { return isLiveBanner; }

    @Override
    public void setTracked(boolean tracked) { this.isLiveBanner = tracked; }

    /**
     * The componentN methods return the constructor values in constructor order through the
     * interface getters, so component8 to component10 reflect any later tracking setter call.
     */
    @NotNull
    public final String component1() { return getUuid(); }

    public final boolean component2() { return isHideTitle(); }

    @NotNull
    public final String component3() { return getTitle(); }

    @NotNull
    public final String component4() { return getImageUrl(); }

    public final int component5() { return getItemPosition(); }

    @NotNull
    public final String component6() { return getMddUrl(); }

    @NotNull
    public final String component7() { return getAdResourceId(); }

    public final boolean component8() { return isTracked(); }

    public final long component9() { return getTrackTime(); }

    @NotNull
    public final String component10() { return getTrackId(); }

    @NotNull
    public final String component11() { return getRequestLogId(); }

    @Nullable
    public final String component12() { return getExperimentalGroupUuid(); }

    @Nullable
    public final String component13() { return getExperimentalGroupName(); }

    @Nullable
    public final Integer component14() { return getDataSourceType(); }

    public final boolean component15() { return isVipAd(); }

    @Nullable
    public final CmccAdModel component16() { return getAdvertModel(); }

    /**
     * Builds a new bean only from the arguments; the receiver's values are not read, so each of
     * the sixteen must be supplied.
     */
    @NotNull
    public final SmallBannerAdBean copy(@NotNull String uuid, boolean hideTitle, @NotNull String title, @NotNull String imageUrl,
                                        int itemPosition, @NotNull String mddUrl, @NotNull String adResourceId,
                                        boolean isLiveBanner, long targetLiveHotValue, @NotNull String targetLiveTitle,
                                        @NotNull String requestLogId, @Nullable String experimentalGroupUuid,
                                        @Nullable String experimentalGroupName, @Nullable Integer dataSourceType,
                                        boolean isCmccAdBanner, @Nullable CmccAdModel cmccAdModel) {
        return new SmallBannerAdBean(uuid, hideTitle, title, imageUrl, itemPosition, mddUrl, adResourceId,
            isLiveBanner, targetLiveHotValue, targetLiveTitle, requestLogId, experimentalGroupUuid,
            experimentalGroupName, dataSourceType, isCmccAdBanner, cmccAdModel);
    }

    /**
     * Each set bit in flags keeps the bean's current value instead of the argument, from bit 1 for
     * uuid to bit 32768 for cmccAdModel in constructor order; for example, flags 65519 (all
     * sixteen bits except 16) copies everything but takes the given itemPosition.
     */
    public static SmallBannerAdBean copyWithDefaults(SmallBannerAdBean bean, String uuid, boolean hideTitle, String title,
            String imageUrl, int itemPosition, String mddUrl, String adResourceId, boolean isLiveBanner,
            long targetLiveHotValue, String targetLiveTitle, String requestLogId, String experimentalGroupUuid,
            String experimentalGroupName, Integer dataSourceType, boolean isCmccAdBanner, CmccAdModel cmccAdModel, int flags,
            Object obj) {
        return bean.copy((flags & 1) != 0 ? bean.getUuid() : uuid,
            (flags & 2) != 0 ? bean.isHideTitle() : hideTitle,
            (flags & 4) != 0 ? bean.getTitle() : title,
            (flags & 8) != 0 ? bean.getImageUrl() : imageUrl,
            (flags & 16) != 0 ? bean.getItemPosition() : itemPosition,
            (flags & 32) != 0 ? bean.getMddUrl() : mddUrl,
            (flags & 64) != 0 ? bean.getAdResourceId() : adResourceId,
            (flags & 128) != 0 ? bean.isTracked() : isLiveBanner,
            (flags & 256) != 0 ? bean.getTrackTime() : targetLiveHotValue,
            (flags & 512) != 0 ? bean.getTrackId() : targetLiveTitle,
            (flags & 1024) != 0 ? bean.getRequestLogId() : requestLogId,
            (flags & 2048) != 0 ? bean.getExperimentalGroupUuid() : experimentalGroupUuid,
            (flags & 4096) != 0 ? bean.getExperimentalGroupName() : experimentalGroupName,
            (flags & 8192) != 0 ? bean.getDataSourceType() : dataSourceType,
            (flags & 16384) != 0 ? bean.isVipAd() : isCmccAdBanner,
            (flags & 32768) != 0 ? bean.getAdvertModel() : cmccAdModel);
    }

    @NotNull
    public String toString() {
        // Labels use the field names while values come from the getters, so the isLiveBanner,
        // targetLiveHotValue and targetLiveTitle entries print the current tracking values.
        return "SmallBannerAdBean(uuid=" + getUuid() + ", hideTitle=" + isHideTitle() + ", title=" + getTitle() +
            ", imageUrl=" + getImageUrl() + ", itemPosition=" + getItemPosition() + ", mddUrl=" + getMddUrl() +
            ", adResourceId=" + getAdResourceId() + ", isLiveBanner=" + isTracked() + ", targetLiveHotValue=" +
            getTrackTime() + ", targetLiveTitle=" + getTrackId() + ", requestLogId=" + getRequestLogId() +
            ", experimentalGroupUuid=" + getExperimentalGroupUuid() + ", experimentalGroupName=" + getExperimentalGroupName() +
            ", dataSourceType=" + getDataSourceType() + ", isCmccAdBanner=" + isVipAd() + ", cmccAdModel=" + getAdvertModel() + ")";
    }

    /**
     * Combines all sixteen values in constructor order with multiplier 31 and hashes each nullable
     * value as 0 when null; because itemPosition and the tracking fields can change, a bean stored
     * in a HashMap key or HashSet must not be mutated while it is there.
     */
    public int hashCode() {
        int result = getUuid().hashCode();
        result = result * 31 + Boolean.hashCode(isHideTitle());
        result = result * 31 + getTitle().hashCode();
        result = result * 31 + getImageUrl().hashCode();
        result = result * 31 + getItemPosition();
        result = result * 31 + getMddUrl().hashCode();
        result = result * 31 + getAdResourceId().hashCode();
        result = result * 31 + Boolean.hashCode(isTracked());
        result = result * 31 + Long.hashCode(getTrackTime());
        result = result * 31 + getTrackId().hashCode();
        result = result * 31 + getRequestLogId().hashCode();
        String groupUuid = getExperimentalGroupUuid();
        result = result * 31 + (groupUuid == null ? 0 : groupUuid.hashCode());
        String groupName = getExperimentalGroupName();
        result = result * 31 + (groupName == null ? 0 : groupName.hashCode());
        Integer dataSourceType = getDataSourceType();
        result = result * 31 + (dataSourceType == null ? 0 : dataSourceType.hashCode());
        result = result * 31 + Boolean.hashCode(isVipAd());
        CmccAdModel adModel = getAdvertModel();
        result = result * 31 + (adModel == null ? 0 : adModel.hashCode());
        return result;
    }

    /**
     * Compares the same sixteen values that hashCode uses, so equal beans hash alike; strings go
     * through TextUtils.equals, and the boxed Integer and CMCC model through Intrinsics.areEqual,
     * both of which treat two nulls as equal.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        // The class is final, so this check matches only SmallBannerAdBean itself and is false for
        // null.
        if (!(other instanceof SmallBannerAdBean)) return false;
        SmallBannerAdBean that = (SmallBannerAdBean) other;
        if (!TextUtils.equals(getUuid(), that.getUuid())) return false;
        if (isHideTitle() != that.isHideTitle()) return false;
        if (!TextUtils.equals(getTitle(), that.getTitle())) return false;
        if (!TextUtils.equals(getImageUrl(), that.getImageUrl())) return false;
        if (getItemPosition() != that.getItemPosition()) return false;
        if (!TextUtils.equals(getMddUrl(), that.getMddUrl())) return false;
        if (!TextUtils.equals(getAdResourceId(), that.getAdResourceId())) return false;
        if (isTracked() != that.isTracked()) return false;
        if (getTrackTime() != that.getTrackTime()) return false;
        if (!TextUtils.equals(getTrackId(), that.getTrackId())) return false;
        if (!TextUtils.equals(getRequestLogId(), that.getRequestLogId())) return false;
        if (!TextUtils.equals(getExperimentalGroupUuid(), that.getExperimentalGroupUuid())) return false;
        if (!TextUtils.equals(getExperimentalGroupName(), that.getExperimentalGroupName())) return false;
        if (!Intrinsics.areEqual(getDataSourceType(), that.getDataSourceType())) return false;
        if (isVipAd() != that.isVipAd()) return false;
        return Intrinsics.areEqual(getAdvertModel(), that.getAdvertModel());
    }
}
