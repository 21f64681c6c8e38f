/*
 * Carries one internal banner advert as an immutable value implementing BannerAdInfo: its image,
 * route url, ids and experiment group. The nested factory takes the first internal advert from an
 * AdvertModel and pulls the banner image out of its parsed material. It replaces missing strings
 * with empty ones and builds the bean with a fixed title, position and data source value. Every
 * field except itemPosition is final, equals, hashCode and toString cover all thirteen fields, and
 * copy or the masked helpers produce changed copies.
 */
package ad.shortvideo.pendant;

import com.veldato.maiduidui.http.model.AdvertModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SearchTopInternalAdBean implements BannerAdInfo{
    /**
     * Shared factory instance, built through the marker constructor, which only forwards to the
     * no-argument one.
     */
    public static final AdBeanFactory factory = new AdBeanFactory(null);

    @NotNull
    public final String adResourceId;
    public final int advertType;
    @Nullable
    public final Integer dataSourceType;
    @Nullable
    public final String experimentalGroupName;
    @Nullable
    public final String experimentalGroupUuid;
    public final boolean hideTitle;







    /**
     * The only mutable field, changed by setItemPosition; equals and hashCode include it, so a new
     * position changes both results.
     */
    public int itemPosition;
    @NotNull
    public final String mddUrl;
    @NotNull
    public final String requestLogId;
    public final int spreadType;

    @NotNull
    public final String title;

    @NotNull
    public final String uuid;

    @NotNull
    public final String imageUrl;


    /**
     * Stores every argument as given, without checks.
     */
    public SearchTopInternalAdBean(String uuid, boolean hideTitle, @NotNull String title, @NotNull String imageUrl, int itemPosition, String mddUrl, String adResourceId, String requestLogId, int advertType, int spreadType, String experimentalGroupUuid, String experimentalGroupName, Integer dataSourceType) {
        this.uuid = uuid;
        this.hideTitle = hideTitle;
        this.title = title;
        this.imageUrl = imageUrl;
        this.itemPosition = itemPosition;
        this.mddUrl = mddUrl;
        this.adResourceId = adResourceId;
        this.requestLogId = requestLogId;
        this.advertType = advertType;
        this.spreadType = spreadType;
        this.experimentalGroupUuid = experimentalGroupUuid;
        this.experimentalGroupName = experimentalGroupName;
        this.dataSourceType = dataSourceType;
    }

    // Applies default values for the parameters whose bits are set in the mask
    public SearchTopInternalAdBean(String uuid, boolean hideTitle, String title, String imageUrl, int itemPosition, String mddUrl, String adResourceId, String requestLogId, int advertType, int spreadType, String experimentalGroupUuid, String experimentalGroupName, Integer dataSourceType, int mask, DefaultConstructorMarker marker) {
        // Bit 0x80 stands for requestLogId and each higher bit for the next parameter, up to
        // 0x1000 for dataSourceType. Their defaults are "-1", 0, 0, "-1", null and 0, and lower
        // bits have no effect. Mask 0x180 gives requestLogId "-1" and advertType 0 and keeps every
        // other argument.
        this(uuid, hideTitle, title, imageUrl, itemPosition, mddUrl, adResourceId,
                (mask & 0x80) != 0 ? "-1" : requestLogId, (mask & 0x100) != 0 ? 0 : advertType,
                (mask & 0x200) != 0 ? 0 : spreadType, (mask & 0x400) != 0 ? "-1" : experimentalGroupUuid,
                (mask & 0x800) != 0 ? null : experimentalGroupName,
                (mask & 0x1000) != 0 ? Integer.valueOf(0) : dataSourceType);
    }

    public static SearchTopInternalAdBean copy$default(SearchTopInternalAdBean bean, String uuid, boolean hideTitle, String title, String imageUrl, int itemPosition, String mddUrl, String adResourceId, String requestLogId, int advertType, int spreadType, String experimentalGroupUuid, String experimentalGroupName, Integer dataSourceType, int mask, Object marker) {
        // A set bit keeps this bean's value and a clear bit takes the argument; bit 1 is uuid and
        // each higher bit is the next parameter, up to 0x1000 for dataSourceType. Mask 0x1FFF sets
        // all thirteen bits and returns a copy equal to this bean.
        return bean.copy((mask & 1) != 0 ? bean.uuid : uuid, (mask & 2) != 0 ? bean.hideTitle : hideTitle,
                (mask & 4) != 0 ? bean.title : title, (mask & 8) != 0 ? bean.imageUrl : imageUrl,
                (mask & 0x10) != 0 ? bean.itemPosition : itemPosition, (mask & 0x20) != 0 ? bean.mddUrl : mddUrl,
                (mask & 0x40) != 0 ? bean.adResourceId : adResourceId,
                (mask & 0x80) != 0 ? bean.requestLogId : requestLogId,
                (mask & 0x100) != 0 ? bean.advertType : advertType, (mask & 0x200) != 0 ? bean.spreadType : spreadType,
                (mask & 0x400) != 0 ? bean.experimentalGroupUuid : experimentalGroupUuid,
                (mask & 0x800) != 0 ? bean.experimentalGroupName : experimentalGroupName,
                (mask & 0x1000) != 0 ? bean.dataSourceType : dataSourceType);
    }

    @NotNull
    public final SearchTopInternalAdBean copy(@NotNull String uuid, boolean hideTitle, @NotNull String title, @NotNull String imageUrl, int itemPosition, @NotNull String mddUrl, @NotNull String adResourceId, @NotNull String requestLogId, int advertType, int spreadType, @Nullable String experimentalGroupUuid, @Nullable String experimentalGroupName, @Nullable Integer dataSourceType) {
        // Always returns a new instance, even when every argument matches this bean.
        return new SearchTopInternalAdBean(uuid, hideTitle, title, imageUrl, itemPosition, mddUrl, adResourceId, requestLogId, advertType, spreadType, experimentalGroupUuid, experimentalGroupName, dataSourceType);
    }


    /**
     * The BannerAdInfo overrides return the raw fields; the final getters further down return the
     * same fields under other names.
     */
    @Override
    @NotNull
    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean isHideTitle() {
        return hideTitle;
    }

    @NotNull
    @Override
    public String getTitle() {
        return title;
    }

    @Override
    @NotNull
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int getItemPosition() {
        return itemPosition;
    }

    @NotNull
    @Override
    public String getMddUrl() {
        return mddUrl;
    }

    @NotNull
    @Override
    public String getAdResourceId() {
        return adResourceId;
    }

    @Override
    @NotNull
    public String getRequestLogId() {
        return requestLogId;
    }

    @Nullable
    @Override
    public String getExperimentalGroupUuid() {
        return experimentalGroupUuid;
    }

    @Nullable
    @Override
    public String getExperimentalGroupName() {
        return experimentalGroupName;
    }

    @Nullable
    @Override
    public Integer getDataSourceType() {
        return dataSourceType;
    }

    @NotNull
    public final String getAdUuid() {
        return this.uuid;
    }

    public final boolean isTitleHidden() {
        return this.hideTitle;
    }

    @NotNull
    public final String getTitleText() {
        return this.title;
    }

    @NotNull
    public final String getImageAddress() {
        return this.imageUrl;
    }

    public final int getPosition() {
        return this.itemPosition;
    }

    @NotNull
    public final String getMddAddress() {
        return this.mddUrl;
    }

    @NotNull
    public final String getResourceId() {
        return this.adResourceId;
    }

    @NotNull
    public final String getLogId() {
        return this.requestLogId;
    }

    /**
     * getAdvertKind and getAdvertType both return advertType, just as getSpreadTypeValue and
     * getSpreadType both return spreadType.
     */
    public final int getAdvertKind() {
        return this.advertType;
    }

    public final int getAdvertType() {
        return this.advertType;
    }

    public final int getSpreadTypeValue() {
        return this.spreadType;
    }

    public final int getSpreadType() {
        return this.spreadType;
    }

    @Nullable
    public final String getExperimentalUuid() {
        return this.experimentalGroupUuid;
    }

    @Nullable
    public final String getExperimentalName() {
        return this.experimentalGroupName;
    }

    @Nullable
    public final Integer getDataSourceTypeValue() {
        return this.dataSourceType;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Compares all thirteen fields in declaration order and stops at the first mismatch;
        // Intrinsics.areEqual treats two nulls as equal, so two beans with absent experiment
        // fields still match.
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchTopInternalAdBean)) {
            return false;
        }
        SearchTopInternalAdBean that = (SearchTopInternalAdBean) other;
        if (!Intrinsics.areEqual(uuid, that.uuid)) {
            return false;
        }
        if (hideTitle != that.hideTitle) {
            return false;
        }
        if (!Intrinsics.areEqual(title, that.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(imageUrl, that.imageUrl)) {
            return false;
        }
        if (itemPosition != that.itemPosition) {
            return false;
        }
        if (!Intrinsics.areEqual(mddUrl, that.mddUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(adResourceId, that.adResourceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(requestLogId, that.requestLogId)) {
            return false;
        }
        if (advertType != that.advertType) {
            return false;
        }
        if (spreadType != that.spreadType) {
            return false;
        }
        if (!Intrinsics.areEqual(experimentalGroupUuid, that.experimentalGroupUuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(experimentalGroupName, that.experimentalGroupName)) {
            return false;
        }
        return Intrinsics.areEqual(dataSourceType, that.dataSourceType);
    }

    @Override
    public int hashCode() {
        // Folds the ten non-nullable fields with multiplier 31, hashing the strings directly, so a
        // null in one of them throws here. Booleans go through Boolean.hashCode, which gives 1231
        // for true and 1237 for false.
        int result = (((((((((uuid.hashCode() * 31 + Boolean.hashCode(hideTitle)) * 31 + title.hashCode()) * 31
                + imageUrl.hashCode()) * 31 + itemPosition) * 31 + mddUrl.hashCode()) * 31 + adResourceId.hashCode())
                * 31 + requestLogId.hashCode()) * 31 + advertType) * 31 + spreadType) * 31;
        // Each of the three nullable fields adds 0 when null, which keeps hashCode in line with
        // equals, where two nulls match.
        result = (result + (experimentalGroupUuid == null ? 0 : experimentalGroupUuid.hashCode())) * 31;
        result = (result + (experimentalGroupName == null ? 0 : experimentalGroupName.hashCode())) * 31;
        return result + (dataSourceType != null ? dataSourceType.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "SearchResultTopInternalAdBean(uuid=" + uuid + ", hideTitle=" + hideTitle + ", title=" + title
                + ", imageUrl=" + imageUrl + ", itemPosition=" + itemPosition + ", mddUrl=" + mddUrl
                + ", adResourceId=" + adResourceId + ", requestLogId=" + requestLogId + ", advertType=" + advertType
                + ", spreadType=" + spreadType + ", experimentalGroupUuid=" + experimentalGroupUuid
                + ", experimentalGroupName=" + experimentalGroupName + ", dataSourceType=" + dataSourceType + ")";
    }



    /**
     * Holds no state of its own; the outer class keeps one shared instance in factory.
     */
    public static final class AdBeanFactory {
        public AdBeanFactory() {}

        public AdBeanFactory(DefaultConstructorMarker marker) {
            this();
        }

        @Nullable
        public final SearchTopInternalAdBean fromAdvert(@NotNull AdvertModel adModel) {
            // Intrinsics throws on a null adModel before any field is read.
            Intrinsics.checkNotNullParameter(adModel, "adModel");
            // A null or empty internal advert list gives null; otherwise only the first item is
            // used.
            if (adModel.getInternalAdverts() != null && !adModel.getInternalAdverts().isEmpty()) {
                AdvertModel.AdvertsItemModel model = adModel.getInternalAdverts().get(0);
                String imgUrl = null;
                // The image url stays null when the material does not parse or has no banner
                // image; it becomes "" below.
                AdvertModel.SearchResultTopInternalAdMaterial inAdMaterial = AdvertModel.SearchResultTopInternalAdMaterial.parse(model.getMaterial());
                if (inAdMaterial != null) {
                    AdvertModel.ImageMaterial imgMaterial = inAdMaterial.getBannerImage();
                    if (imgMaterial != null) {
                        imgUrl = imgMaterial.getValue();
                    }
                }

                // Each missing string becomes "" so the @NotNull fields receive a value. The
                // advert's uuid, the image url, the route url (stored as mddUrl) and the outer
                // model's uuid (stored as adResourceId) all follow this rule.
                String uuid = model.getUuid();
                if (uuid == null) {
                    uuid = "";
                }

                String imgStr = imgUrl;
                if (imgUrl == null) {
                    imgStr = "";
                }

                String routeUrl = model.getRouteUrl();
                if (routeUrl == null) {
                    routeUrl = "";
                }

                String adResourceId = adModel.getUuid();
                if (adResourceId == null) {
                    adResourceId = "";
                }


                String it = adModel.getRequestLogId();
                // The request log id gets no empty fallback; Intrinsics throws if it is null, and
                // no bean is built.
                Intrinsics.checkNotNullExpressionValue(it, "getRequestLogId(...)");
                // The title is always "" and hideTitle false, the position starts at 1, and
                // dataSourceType is a boxed 1. The type, spread and experiment values come
                // straight from the item. An item with a null uuid and a banner url gives uuid ""
                // and that url as imageUrl.
                return new SearchTopInternalAdBean(
                        uuid
                        , false,
                        "",
                        imgStr
                        , 1, routeUrl
                        , adResourceId, it, model.getAdvertType(), model.getSpreadType(), model.getExperimentalGroupUuid(), model.getExperimentalGroupName(), 1
                );
            } else {
                return null;
            }
        }
    }


}
