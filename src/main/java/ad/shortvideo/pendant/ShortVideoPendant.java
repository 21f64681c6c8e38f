/*
 * Carries one short-video pendant ad as an immutable set of fourteen values, and builds it from an
 * AdvertModel through the nested PendantFactory reached via the static factory field. create reads
 * the first internal advert, accepts it only when its material is a ShortVideoPendantAdMaterial,
 * and turns every null string it reads into an empty string before calling the constructor. The
 * componentN methods and getters read the same final fields, while copy and copy$default make
 * altered instances instead of mutating. equals and hashCode cover the same fourteen fields, so
 * equal instances hash alike.
 */
package ad.shortvideo.pendant;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdUtil;
import com.veldato.maiduidui.http.model.AdvertModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * desc :短视频挂件广告实体
 */
public final class ShortVideoPendant {

    /**
     * One stateless factory serves every caller; it is built through the marker constructor, which
     * simply delegates to the no-arg one.
     */
    @NotNull
    public static final PendantFactory factory = new PendantFactory(null);

    /**
     * 广告uuid
     */
    @NotNull
    public final String adUuid;

    /**
     * 广告类型
     */
    public final int adType;

    /**
     * 推广类型
     */
    public final int adPromotionType;

    /**
     * 广告请求logId
     */
    @NotNull
    public final String adRequestLogId;

    /**
     * 广告资源位ID
     */
    @NotNull
    public final String adResourceId;

    /**
     * 素材类型
     */
    public final int type;

    /**
     * 素材图片URL
     */
    @NotNull
    public final String imageUrl;

    /**
     * 港澳台素材图片URL
     */
    @NotNull
    public final String hkImageUrl;

    /**
     * 素材图标URL
     */
    @NotNull
    public final String iconUrl;

    /**
     * Filled by create from the material's getClickDocuments, or an empty string when that returns
     * null.
     */
    @NotNull
    public final String clickDocuments;

    /**
     * Filled by create from the material's getPendantContext, or an empty string when that returns
     * null.
     */
    @NotNull
    public final String pendantContext;

    /**
     * 广告目的地
     */
    @NotNull
    public final String mddUrl;

    /**
     * 实验组名称
     */
    @NotNull
    public final String experimentalGroupName;

    /**
     * 实验组uuid
     */
    @NotNull
    public final String experimentalGroupUuid;

    public ShortVideoPendant(@NotNull String adUuid, int adType, int adPromotionType, @NotNull String adRequestLogId, @NotNull String adResourceId, int type, @NotNull String imageUrl, @NotNull String hkImageUrl, @NotNull String iconUrl, @NotNull String clickDocuments, @NotNull String pendantContext, @NotNull String mddUrl, @NotNull String experimentalGroupName, @NotNull String experimentalGroupUuid) {
        this.adUuid = adUuid;
        this.adType = adType;
        this.adPromotionType = adPromotionType;
        this.adRequestLogId = adRequestLogId;
        this.adResourceId = adResourceId;
        this.type = type;
        this.imageUrl = imageUrl;
        this.hkImageUrl = hkImageUrl;
        this.iconUrl = iconUrl;
        this.clickDocuments = clickDocuments;
        this.pendantContext = pendantContext;
        this.mddUrl = mddUrl;
        this.experimentalGroupName = experimentalGroupName;
        this.experimentalGroupUuid = experimentalGroupUuid;
    }

    /**
     * component1 through component14 return the fields in constructor order, adUuid first and
     * experimentalGroupUuid last; positional destructuring depends on that order, so reordering
     * the constructor means renumbering these.
     */
    @NotNull
    public final String component1() {
        return this.adUuid;
    }

    public final int component2() {
        return this.adType;
    }

    public final int component3() {
        return this.adPromotionType;
    }

    @NotNull
    public final String component4() {
        return this.adRequestLogId;
    }

    @NotNull
    public final String component5() {
        return this.adResourceId;
    }

    public final int component6() {
        return this.type;
    }

    @NotNull
    public final String component7() {
        return this.imageUrl;
    }

    @NotNull
    public final String component8() {
        return this.hkImageUrl;
    }

    @NotNull
    public final String component9() {
        return this.iconUrl;
    }

    @NotNull
    public final String component10() {
        return this.clickDocuments;
    }

    @NotNull
    public final String component11() {
        return this.pendantContext;
    }

    @NotNull
    public final String component12() {
        return this.mddUrl;
    }

    @NotNull
    public final String component13() {
        return this.experimentalGroupName;
    }

    @NotNull
    public final String component14() {
        return this.experimentalGroupUuid;
    }

    /**
     * Getters return the same final fields as the matching componentN methods.
     */
    @NotNull
    public final String getAdUuid() {
        return this.adUuid;
    }

    public final int getAdType() {
        return this.adType;
    }

    public final int getAdPromotionType() {
        return this.adPromotionType;
    }

    @NotNull
    public final String getAdRequestLogId() {
        return this.adRequestLogId;
    }

    @NotNull
    public final String getAdResourceId() {
        return this.adResourceId;
    }

    public final int getType() {
        return this.type;
    }

    @NotNull
    public final String getImageUrl() {
        return this.imageUrl;
    }

    @NotNull
    public final String getHkImageUrl() {
        return this.hkImageUrl;
    }

    @NotNull
    public final String getIconUrl() {
        return this.iconUrl;
    }

    @NotNull
    public final String getClickDocuments() {
        return this.clickDocuments;
    }

    @NotNull
    public final String getPendantContext() {
        return this.pendantContext;
    }

    @NotNull
    public final String getMddUrl() {
        return this.mddUrl;
    }

    @NotNull
    public final String getExperimentalGroupName() {
        return this.experimentalGroupName;
    }

    @NotNull
    public final String getExperimentalGroupUuid() {
        return this.experimentalGroupUuid;
    }


    /**
     * Builds a fresh instance from the given values only; the receiver's fields are not read, so a
     * caller wanting to keep some values passes them in or uses copy$default.
     */
    @NotNull
    public final ShortVideoPendant copy(@NotNull String adUuid, int adType, int adPromotionType, @NotNull String adRequestLogId, @NotNull String adResourceId, int type, @NotNull String imageUrl, @NotNull String hkImageUrl, @NotNull String iconUrl, @NotNull String clickDocuments, @NotNull String pendantContext, @NotNull String mddUrl, @NotNull String experimentalGroupName, @NotNull String experimentalGroupUuid) {
        return new ShortVideoPendant(adUuid, adType, adPromotionType, adRequestLogId, adResourceId, type, imageUrl, hkImageUrl, iconUrl, clickDocuments, pendantContext, mddUrl,
                experimentalGroupName, experimentalGroupUuid);
    }

    // Each set bit of mask takes the value from pendant instead of the argument
    public static ShortVideoPendant copy$default(ShortVideoPendant pendant, String adUuid, int adType, int adPromotionType, String adRequestLogId, String adResourceId, int type, String imageUrl, String hkImageUrl, String iconUrl, String clickDocuments, String pendantContext, String mddUrl, String experimentalGroupName, String experimentalGroupUuid, int mask, Object marker) {
        // Bit n of mask stands for the n-th parameter counted from zero, from 1 for adUuid up to
        // 8192 for experimentalGroupUuid; e.g. mask 192 (64 + 128) keeps imageUrl and hkImageUrl
        // from pendant and takes the other twelve from the arguments.
        if ((mask & 1) != 0) {
            adUuid = pendant.adUuid;
        }

        if ((mask & 2) != 0) {
            adType = pendant.adType;
        }

        if ((mask & 4) != 0) {
            adPromotionType = pendant.adPromotionType;
        }

        if ((mask & 8) != 0) {
            adRequestLogId = pendant.adRequestLogId;
        }

        if ((mask & 16) != 0) {
            adResourceId = pendant.adResourceId;
        }

        if ((mask & 32) != 0) {
            type = pendant.type;
        }

        if ((mask & 64) != 0) {
            imageUrl = pendant.imageUrl;
        }

        if ((mask & 128) != 0) {
            hkImageUrl = pendant.hkImageUrl;
        }

        if ((mask & 256) != 0) {
            iconUrl = pendant.iconUrl;
        }

        if ((mask & 512) != 0) {
            clickDocuments = pendant.clickDocuments;
        }

        if ((mask & 1024) != 0) {
            pendantContext = pendant.pendantContext;
        }

        if ((mask & 2048) != 0) {
            mddUrl = pendant.mddUrl;
        }

        if ((mask & 4096) != 0) {
            experimentalGroupName = pendant.experimentalGroupName;
        }

        if ((mask & 8192) != 0) {
            experimentalGroupUuid = pendant.experimentalGroupUuid;
        }

        // Goes through copy, so the result is a new object and pendant is left as it was, its
        // fields being final.
        return pendant.copy(adUuid, adType, adPromotionType, adRequestLogId, adResourceId, type, imageUrl, hkImageUrl, iconUrl, clickDocuments, pendantContext, mddUrl, experimentalGroupName, experimentalGroupUuid);
    }

    /**
     * Compares field by field in declaration order and stops at the first difference;
     * Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals, so the string
     * comparisons tolerate null.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        // The same reference is equal at once; any other value must be a ShortVideoPendant, and
        // null or other types fall through to false.
        if (this != other) {
            if (other instanceof ShortVideoPendant) {
                ShortVideoPendant that = (ShortVideoPendant) other;
                if (!Intrinsics.areEqual(adUuid, that.adUuid)) {
                    return false;
                }

                if (adType != that.adType) {
                    return false;
                }

                if (adPromotionType != that.adPromotionType) {
                    return false;
                }

                if (!Intrinsics.areEqual(adRequestLogId, that.adRequestLogId)) {
                    return false;
                }

                if (!Intrinsics.areEqual(adResourceId, that.adResourceId)) {
                    return false;
                }

                if (type != that.type) {
                    return false;
                }

                if (!Intrinsics.areEqual(imageUrl, that.imageUrl)) {
                    return false;
                }

                if (!Intrinsics.areEqual(hkImageUrl, that.hkImageUrl)) {
                    return false;
                }

                if (!Intrinsics.areEqual(iconUrl, that.iconUrl)) {
                    return false;
                }

                if (!Intrinsics.areEqual(clickDocuments, that.clickDocuments)) {
                    return false;
                }

                if (!Intrinsics.areEqual(pendantContext, that.pendantContext)) {
                    return false;
                }

                if (!Intrinsics.areEqual(mddUrl, that.mddUrl)) {
                    return false;
                }

                if (!Intrinsics.areEqual(experimentalGroupName, that.experimentalGroupName)) {
                    return false;
                }

                if (!Intrinsics.areEqual(experimentalGroupUuid, that.experimentalGroupUuid)) {
                    return false;
                }

                return true;
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the fields in the same order equals checks them, multiplying by 31 before each
     * addition; int fields are added as they are and the sum wraps on overflow, which keeps the
     * result stable. With adUuid "a" (hash 97) and adType 2, the first two steps give 97 * 31 + 2
     * = 3009.
     */
    @Override
    public int hashCode() {
        return ((((((((((((adUuid.hashCode() * 31 + adType) * 31 + adPromotionType) * 31 + adRequestLogId.hashCode()) * 31 + adResourceId.hashCode()) * 31 + type) * 31
                + imageUrl.hashCode()) * 31 + hkImageUrl.hashCode()) * 31 + iconUrl.hashCode()) * 31 + clickDocuments.hashCode()) * 31 + pendantContext.hashCode()) * 31
                + mddUrl.hashCode()) * 31 + experimentalGroupName.hashCode()) * 31 + experimentalGroupUuid.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        // Lists all fourteen fields as name=value pairs in constructor order.
        return "ShortVideoActivityPendantBean(adUuid=" + this.adUuid + ", adType=" + this.adType + ", adPromotionType=" + this.adPromotionType + ", adRequestLogId=" + this.adRequestLogId + ", adResourceId=" + this.adResourceId + ", type=" + this.type + ", imageUrl=" + this.imageUrl + ", hkImageUrl=" + this.hkImageUrl + ", iconUrl=" + this.iconUrl + ", clickDocuments=" + this.clickDocuments + ", pendantContext=" + this.pendantContext + ", mddUrl=" + this.mddUrl + ", experimentalGroupName=" + this.experimentalGroupName + ", experimentalGroupUuid=" + this.experimentalGroupUuid + ")";
    }

    /**
     * Turns an AdvertModel into a ShortVideoPendant; it keeps no fields, so calls do not affect
     * each other.
     */
    public static final class PendantFactory {
        public PendantFactory() {
        }

        /**
         * Returns null in two cases, a null or empty internal advert list, or a first advert whose
         * material object is not ShortVideoPendantAdMaterial; otherwise every string handed to the
         * constructor is non-null.
         */
        @Nullable
        public final ShortVideoPendant create(@NotNull AdvertModel adModel) {
            //只取第一条广告
            if (adModel.getInternalAdverts() == null || adModel.getInternalAdverts().isEmpty()) {
                return null;
            }

            AdvertModel.AdvertsItemModel advert = adModel.getInternalAdverts().get(0);
            Object materialObject = advert.getMaterialObject();
            AdvertModel.ShortVideoPendantAdMaterial pendantAdMaterial = null;
            // instanceof is false for null as well, so a missing material object also leaves
            // pendantAdMaterial null and ends in the null return below.
            if (materialObject instanceof AdvertModel.ShortVideoPendantAdMaterial) {
                pendantAdMaterial = ((AdvertModel.ShortVideoPendantAdMaterial) materialObject);
            }
            if (pendantAdMaterial == null) {
                return null;
            }
            // The uuid, route url and experiment fields come from the advert, while adResourceId
            // below comes from the outer model's uuid.
            String adUuid = advert.getUuid() == null ? "" : advert.getUuid();
            int adType = advert.getAdvertType();
            int adPromotionType = advert.getSpreadType();
            // The log id is not taken from adModel; it is read from the AdUtil singleton at call
            // time, so it reflects whatever value that object holds then.
            String adRequestLogId = AdUtil.INSTANCE.getRequestLogId();
            String adResourceId = adModel.getUuid() == null ? "" : adModel.getUuid();
            int type = pendantAdMaterial.getType();
            // Null-safe in two steps: this ternary covers a missing image material or image
            // object, and the next line covers an image whose getValue is null; e.g. material and
            // img present with value null gives null here, then "" below.
            String imageUrl = pendantAdMaterial.getImgMaterial() == null || pendantAdMaterial.getImgMaterial().getImg() == null ? "" : pendantAdMaterial.getImgMaterial().getImg().getValue();
            imageUrl = imageUrl == null ? "" : imageUrl;
            // The same two-step fallback applies to the alternate image material here, then again
            // to the icon material below.
            String hkImageUrl = pendantAdMaterial.getHkImgMaterial() == null || pendantAdMaterial.getHkImgMaterial().getImg() == null ? "" :
                    pendantAdMaterial.getHkImgMaterial().getImg().getValue();
            hkImageUrl = hkImageUrl == null ? "" : hkImageUrl;

            String iconUrl = pendantAdMaterial.getIconMaterial() == null || pendantAdMaterial.getIconMaterial().getImg() == null ? "" : pendantAdMaterial.getIconMaterial().getImg().getValue();
            iconUrl = iconUrl == null ? "" : iconUrl;
            String clickDocuments = pendantAdMaterial.getClickDocuments() == null ? "" : pendantAdMaterial.getClickDocuments();
            String pendantContext = pendantAdMaterial.getPendantContext() == null ? "" : pendantAdMaterial.getPendantContext();
            String mddUrl = advert.getRouteUrl() == null ? "" : advert.getRouteUrl();
            String experimentalGroupName = advert.getExperimentalGroupName() == null ? "" : advert.getExperimentalGroupName();
            String experimentalGroupUuid = advert.getExperimentalGroupUuid() == null ? "" : advert.getExperimentalGroupUuid();
            // Argument order must match the constructor exactly, since neighbouring parameters
            // share the String type and a swap would compile silently.
            return new ShortVideoPendant(adUuid, adType, adPromotionType, adRequestLogId, adResourceId, type, imageUrl,
                    hkImageUrl, iconUrl, clickDocuments, pendantContext, mddUrl, experimentalGroupName, experimentalGroupUuid);
        }

        /**
         * Takes the marker only so the static field can call it with null; the argument is ignored
         * and construction goes to the no-arg constructor.
         */
        public PendantFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
