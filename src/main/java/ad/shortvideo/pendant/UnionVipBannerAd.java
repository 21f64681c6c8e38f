/*
 * Value object for one banner advert that implements BannerAdInfo by returning its fields. Only
 * its position can be changed after construction. Companion.buildFromAdvert turns the internal
 * advert list of an AdvertModel into these objects, fills missing strings with empty text and
 * numbers positions from 1. The class follows the Kotlin data-class pattern: a checked
 * constructor, a bitmask constructor for defaults, copyWith and copy$default, componentN
 * accessors, and equals and hashCode over all eleven fields, itemPosition included.
 */
package ad.shortvideo.pendant;

import com.veldato.maiduidui.http.model.AdvertModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UnionVipBannerAd implements BannerAdInfo {

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public final String uuid;
    public final boolean hideTitle;

    @NotNull
    public final String title;

    @NotNull
    public final String imageUrl;
    /**
     * The only non-final field; setItemPosition changes it, and with it the results of equals and
     * hashCode.
     */
    public int itemPosition;

    @NotNull
    public final String mddUrl;

    @NotNull
    public final String adResourceId;

    @NotNull
    public final String requestLogId;

    @Nullable
    public final String experimentalGroupUuid;

    @Nullable
    public final String experimentalGroupName;

    @Nullable
    public final Integer dataSourceType;

    public UnionVipBannerAd(@NotNull String uuid, boolean hideTitle, @NotNull String title, @NotNull String imageUrl, int itemPosition, @NotNull String mddUrl, @NotNull String adResourceId, @NotNull String requestLogId, @Nullable String experimentalGroupUuid, @Nullable String experimentalGroupName, @Nullable Integer dataSourceType) {
        // The six non-null strings are checked before any assignment, so a null one throws and no
        // partly built object is left behind.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uuid, "uuid");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mddUrl, "mddUrl");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adResourceId, "adResourceId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestLogId, "requestLogId");
        this.uuid = uuid;
        this.hideTitle = hideTitle;
        this.title = title;
        this.imageUrl = imageUrl;
        this.itemPosition = itemPosition;
        this.mddUrl = mddUrl;
        this.adResourceId = adResourceId;
        this.requestLogId = requestLogId;
        this.experimentalGroupUuid = experimentalGroupUuid;
        this.experimentalGroupName = experimentalGroupName;
        this.dataSourceType = dataSourceType;
    }

    public UnionVipBannerAd(String uuid, boolean hideTitle, String title, String imageUrl, int itemPosition, String mddUrl, String adResourceId, String requestLogId, String experimentalGroupUuid, String experimentalGroupName, Integer dataSourceType, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bits 128 to 1024 set requestLogId and experimentalGroupUuid to "-1",
        // experimentalGroupName to null and dataSourceType to 0. Lower bits are not consulted, so
        // the first seven arguments always pass through; the marker is unused.
        this(uuid, hideTitle, title, imageUrl, itemPosition, mddUrl, adResourceId, (mask & 128) != 0 ? "-1" : requestLogId, (mask & 256) != 0 ? "-1" : experimentalGroupUuid, (mask & 512) != 0 ? null : experimentalGroupName, (mask & 1024) != 0 ? Integer.valueOf(0) : dataSourceType);
    }

    public static UnionVipBannerAd copy$default(UnionVipBannerAd source, String uuid, boolean hideTitle, String title, String imageUrl, int itemPosition, String mddUrl, String adResourceId, String requestLogId, String experimentalGroupUuid, String experimentalGroupName, Integer dataSourceType, int mask, Object marker) {
        // Each set bit from 1 to 1024 keeps the source's field for that parameter, in constructor
        // order; for example, mask 2031 (2047 minus 16) copies everything but itemPosition.
        return source.copyWith((mask & 1) != 0 ? source.uuid : uuid, (mask & 2) != 0 ? source.hideTitle : hideTitle, (mask & 4) != 0 ? source.title : title, (mask & 8) != 0 ? source.imageUrl : imageUrl, (mask & 16) != 0 ? source.itemPosition : itemPosition, (mask & 32) != 0 ? source.mddUrl : mddUrl, (mask & 64) != 0 ? source.adResourceId : adResourceId, (mask & 128) != 0 ? source.requestLogId : requestLogId, (mask & 256) != 0 ? source.experimentalGroupUuid : experimentalGroupUuid, (mask & 512) != 0 ? source.experimentalGroupName : experimentalGroupName, (mask & 1024) != 0 ? source.dataSourceType : dataSourceType);
    }

    /**
     * The componentN methods follow constructor order: component1 is uuid, component5 is
     * itemPosition and component11 is dataSourceType.
     */
    @NotNull
    public final String component1() {
        return this.uuid;
    }

    @Nullable
    public final String component10() {
        return this.experimentalGroupName;
    }

    @Nullable
    public final Integer component11() {
        return this.dataSourceType;
    }

    public final boolean component2() {
        return this.hideTitle;
    }

    @NotNull
    public final String component3() {
        return this.title;
    }

    @NotNull
    public final String component4() {
        return this.imageUrl;
    }

    public final int component5() {
        return this.itemPosition;
    }

    @NotNull
    public final String component6() {
        return this.mddUrl;
    }

    @NotNull
    public final String component7() {
        return this.adResourceId;
    }

    @NotNull
    public final String component8() {
        return this.requestLogId;
    }

    @Nullable
    public final String component9() {
        return this.experimentalGroupUuid;
    }

    @NotNull
    public final UnionVipBannerAd copyWith(@NotNull String uuid, boolean hideTitle, @NotNull String title, @NotNull String imageUrl, int itemPosition, @NotNull String mddUrl, @NotNull String adResourceId, @NotNull String requestLogId, @Nullable String experimentalGroupUuid, @Nullable String experimentalGroupName, @Nullable Integer dataSourceType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uuid, "uuid");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mddUrl, "mddUrl");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adResourceId, "adResourceId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestLogId, "requestLogId");
        // The itemPosition parameter, not the field, goes into the new object, and all values pass
        // through the primary constructor's null checks.
        return new UnionVipBannerAd(uuid, hideTitle, title, imageUrl, itemPosition, mddUrl, adResourceId, requestLogId, experimentalGroupUuid, experimentalGroupName, dataSourceType);
    }

    @Override
    @NotNull
    public String getAdResourceId() {
        return this.adResourceId;
    }

    @Override
    @Nullable
    public Integer getDataSourceType() {
        return this.dataSourceType;
    }

    @Override
    @Nullable
    public String getExperimentalGroupName() {
        return this.experimentalGroupName;
    }

    @Override
    @Nullable
    public String getExperimentalGroupUuid() {
        return this.experimentalGroupUuid;
    }

    @Override
    @NotNull
    public String getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public int getItemPosition() {
        return this.itemPosition;
    }

    @Override
    @NotNull
    public String getMddUrl() {
        return this.mddUrl;
    }

    @Override
    @NotNull
    public String getRequestLogId() {
        return this.requestLogId;
    }

    @Override
    @NotNull
    public String getTitle() {
        return this.title;
    }

    @Override
    @NotNull
    public String getUuid() {
        return this.uuid;
    }

    @Override
    public boolean isHideTitle() {
        return this.hideTitle;
    }

    /**
     * Not part of BannerAdInfo, which only reads the position.
     */
    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    @Override
    @NotNull
    public String toString() {
        // The printed prefix is UnionVipBannerAdBean rather than the class name, which matters
        // when searching logs for these objects.
        return "UnionVipBannerAdBean(uuid=" + this.uuid + ", hideTitle=" + this.hideTitle + ", title=" + this.title + ", imageUrl=" + this.imageUrl + ", itemPosition=" + this.itemPosition + ", mddUrl=" + this.mddUrl + ", adResourceId=" + this.adResourceId + ", requestLogId=" + this.requestLogId + ", experimentalGroupUuid=" + ((Object) this.experimentalGroupUuid) + ", experimentalGroupName=" + ((Object) this.experimentalGroupName) + ", dataSourceType=" + this.dataSourceType + ')';
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over all eleven fields in constructor order, with the three
        // nullable fields counting as 0 when null; it uses the same fields as equals.
        return (((((((((((((((((((this.uuid.hashCode() * 31) + Boolean.hashCode(this.hideTitle)) * 31) + this.title.hashCode()) * 31) + this.imageUrl.hashCode()) * 31) + this.itemPosition) * 31) + this.mddUrl.hashCode()) * 31) + this.adResourceId.hashCode()) * 31) + this.requestLogId.hashCode()) * 31) + (this.experimentalGroupUuid == null ? 0 : this.experimentalGroupUuid.hashCode())) * 31) + (this.experimentalGroupName == null ? 0 : this.experimentalGroupName.hashCode())) * 31) + (this.dataSourceType != null ? this.dataSourceType.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnionVipBannerAd)) {
            return false;
        }
        UnionVipBannerAd other = (UnionVipBannerAd) obj;
        // Null-tolerant comparison of all eleven fields one by one; null or an object of another
        // type gives false.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.uuid, other.uuid) || this.hideTitle != other.hideTitle || !kotlin.jvm.internal.Intrinsics.areEqual(this.title, other.title) || !kotlin.jvm.internal.Intrinsics.areEqual(this.imageUrl, other.imageUrl) || this.itemPosition != other.itemPosition || !kotlin.jvm.internal.Intrinsics.areEqual(this.mddUrl, other.mddUrl) || !kotlin.jvm.internal.Intrinsics.areEqual(this.adResourceId, other.adResourceId) || !kotlin.jvm.internal.Intrinsics.areEqual(this.requestLogId, other.requestLogId) || !kotlin.jvm.internal.Intrinsics.areEqual(this.experimentalGroupUuid, other.experimentalGroupUuid) || !kotlin.jvm.internal.Intrinsics.areEqual(this.experimentalGroupName, other.experimentalGroupName) || !kotlin.jvm.internal.Intrinsics.areEqual(this.dataSourceType, other.dataSourceType)) {
            return false;
        }
        return true;
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Maps each internal advert, in list order, to one banner and returns a new list, which is
         * empty rather than null when nothing maps.
         */
        @NotNull
        public final List<UnionVipBannerAd> buildFromAdvert(@NotNull AdvertModel adModel) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adModel, "adModel");
            List<UnionVipBannerAd> list = new ArrayList<>();
            // A null internal advert list is handled the same way as an empty one.
            if (adModel.getInternalAdverts() != null && !adModel.getInternalAdverts().isEmpty()) {
                int size = adModel.getInternalAdverts().size();
                int index = 0;
                while (index < size) {
                    AdvertModel.AdvertsItemModel advertsItemModel = adModel.getInternalAdverts().get(index);
                    // The value of the parsed material becomes the image url; a null material or a
                    // null value yields an empty string.
                    AdvertModel.UnionVipBannerMaterial material = AdvertModel.UnionVipBannerMaterial.parse(advertsItemModel.getMaterial());
                    String value = material != null ? material.getValue() : null;
                    String uuid = advertsItemModel.getUuid();
                    // A missing uuid or route url becomes an empty string, because the constructor
                    // rejects null.
                    if (uuid == null) {
                        uuid = "";
                    }
                    String imageUrl = value == null ? "" : value;
                    String routeUrl = advertsItemModel.getRouteUrl();
                    if (routeUrl == null) {
                        routeUrl = "";
                    }
                    // item positions are 1-based
                    int position = index + 1;
                    // The resource id and request log id come from the parent model, so every
                    // banner built by one call shares them.
                    String adResourceId = adModel.getUuid();
                    if (adResourceId == null) {
                        adResourceId = "";
                    }
                    String requestLogId = adModel.getRequestLogId();
                    // A null request log id throws here and ends the whole build; it does not skip
                    // just that one item.
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requestLogId, "getRequestLogId(...)");
                    // Each banner gets a blank title that is not hidden, and dataSourceType is
                    // fixed at 1.
                    list.add(new UnionVipBannerAd(uuid, false, "", imageUrl, position, routeUrl, adResourceId, requestLogId, advertsItemModel.getExperimentalGroupUuid(), advertsItemModel.getExperimentalGroupName(), 1));
                    // Advances the loop, since position is index + 1; three adverts therefore get
                    // positions 1, 2 and 3.
                    index = position;
                }
            }
            return list;
        }
    }
}
