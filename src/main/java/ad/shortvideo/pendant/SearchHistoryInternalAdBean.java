/*
 * Holds one search-history banner advert as a value object whose only changeable field is the item
 * position. Its fields are exposed through BannerAdInfo getters and through parallel final
 * accessors. The companion's fromAdvertModel reads the first internal advert of an AdvertModel,
 * parses its material for an image, replaces missing strings with empty ones and fills in a fixed
 * title, position and data source. The main constructor rejects null for six strings. The mask
 * constructor and copy$default choose, bit by bit, either defaults or existing values before
 * reaching that constructor, directly or through copy. equals, hashCode and toString all cover the
 * same thirteen fields in constructor order.
 */
package ad.shortvideo.pendant;

import com.veldato.maiduidui.http.model.AdvertModel;

import java.util.Collection;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SearchHistoryInternalAdBean implements BannerAdInfo {

    /**
     * Stateless companion instance through which callers reach fromAdvertModel.
     */
    @NotNull
    public static final Companion FACTORY = new Companion(null);
    public final int advertType;

    @NotNull
    public final String adResourceId;
    public final boolean hideTitle;

    @NotNull
    public final String imageUrl;
    /**
     * The only non-final field. Because equals and hashCode include it, changing it changes both
     * results.
     */
    public int itemPosition;

    @Nullable
    public final Integer dataSourceType;

    @Nullable
    public final String experimentalGroupName;

    @Nullable
    public final String experimentalGroupUuid;

    @NotNull
    public final String mddUrl;

    @NotNull
    public final String requestLogId;
    public final int spreadType;

    @NotNull
    public final String title;

    @NotNull
    public final String uuid;

    /**
     * Each interface getter returns its field directly, and each has a matching *Field accessor
     * further down that returns the same field.
     */
    @Override // ad.shortvideo.pendant.BannerAdInfo
    @NotNull
    public String getAdResourceId() {
        return this.adResourceId;
    }

    @Override // ad.shortvideo.pendant.BannerAdInfo
    @Nullable
    public Integer getDataSourceType() {
        return this.dataSourceType;
    }

    @Override // ad.shortvideo.pendant.BannerAdInfo
    @Nullable
    public String getExperimentalGroupName() {
        return this.experimentalGroupName;
    }

    @Override // ad.shortvideo.pendant.BannerAdInfo
    @Nullable
    public String getExperimentalGroupUuid() {
        return this.experimentalGroupUuid;
    }

    @Override // ad.shortvideo.pendant.BannerAdInfo
    @NotNull
    public String getImageUrl() {
        return this.imageUrl;
    }

    @Override // ad.shortvideo.pendant.BannerAdInfo
    public int getItemPosition() {
        return this.itemPosition;
    }

    @Override // ad.shortvideo.pendant.BannerAdInfo
    @NotNull
    public String getMddUrl() {
        return this.mddUrl;
    }

    @Override // ad.shortvideo.pendant.BannerAdInfo
    @NotNull
    public String getRequestLogId() {
        return this.requestLogId;
    }

    @Override // ad.shortvideo.pendant.BannerAdInfo
    @NotNull
    public String getTitle() {
        return this.title;
    }

    @Override // ad.shortvideo.pendant.BannerAdInfo
    @NotNull
    public String getUuid() {
        return this.uuid;
    }

    @Override // ad.shortvideo.pendant.BannerAdInfo
    public boolean isHideTitle() {
        return this.hideTitle;
    }

    // Constructor used for default arguments: each set bit in mask selects the default value
    public SearchHistoryInternalAdBean(String uuid, boolean hideTitle, String title, String imageUrl, int itemPosition, String mddUrl, String adResourceId, String requestLogId, int advertType, int spreadType, String experimentalGroupUuid, String experimentalGroupName, Integer dataSourceType, int mask, DefaultConstructorMarker marker) {
        // Bits 1 to 64 are never tested, so the first seven arguments always pass straight
        // through. Bits 128 to 4096 replace requestLogId with "-1", advertType and spreadType with
        // 0, experimentalGroupUuid with "-1", experimentalGroupName with null and dataSourceType
        // with 0. For example, mask 2176 (128 + 2048) gives requestLogId "-1" and a null group
        // name; marker is never read.
        this(uuid, hideTitle, title, imageUrl, itemPosition, mddUrl, adResourceId, (mask & 128) != 0 ? "-1" : requestLogId, (mask & 256) != 0 ? 0 : advertType, (mask & 512) != 0 ? 0 : spreadType, (mask & 1024) != 0 ? "-1" : experimentalGroupUuid, (mask & 2048) != 0 ? null : experimentalGroupName, (mask & 4096) != 0 ? Integer.valueOf(0) : dataSourceType);
    }

    public SearchHistoryInternalAdBean(@NotNull String uuid, boolean hideTitle, @NotNull String title, @NotNull String imageUrl, int itemPosition, @NotNull String mddUrl, @NotNull String adResourceId, @NotNull String requestLogId, int advertType, int spreadType, @Nullable String experimentalGroupUuid, @Nullable String experimentalGroupName, @Nullable Integer dataSourceType) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(mddUrl, "mddUrl");
        Intrinsics.checkNotNullParameter(adResourceId, "adResourceId");
        Intrinsics.checkNotNullParameter(requestLogId, "requestLogId");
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

    /**
     * Changing the position changes hashCode and equals, so an instance should not be changed
     * while it sits in a hash-based collection.
     */
    public void setItemPosition(int value) {
        this.itemPosition = value;
    }

    /**
     * The *Field accessors return the same fields as the interface getters; advertType and
     * spreadType have only these and the unmarked getters at the end.
     */
    @NotNull
    public final String getAdResourceIdField() {
        return this.adResourceId;
    }

    @Nullable
    public final Integer getDataSourceTypeField() {
        return this.dataSourceType;
    }

    @Nullable
    public final String getExperimentalGroupNameField() {
        return this.experimentalGroupName;
    }

    @Nullable
    public final String getExperimentalGroupUuidField() {
        return this.experimentalGroupUuid;
    }

    @NotNull
    public final String getImageUrlField() {
        return this.imageUrl;
    }

    public final int getItemPositionField() {
        return this.itemPosition;
    }

    @NotNull
    public final String getMddUrlField() {
        return this.mddUrl;
    }

    @NotNull
    public final String getRequestLogIdField() {
        return this.requestLogId;
    }

    public final int getAdvertTypeField() {
        return this.advertType;
    }

    public final int getSpreadTypeField() {
        return this.spreadType;
    }

    @NotNull
    public final String getTitleField() {
        return this.title;
    }

    @NotNull
    public final String getUuidField() {
        return this.uuid;
    }

    public final boolean isHideTitleField() {
        return this.hideTitle;
    }

    @NotNull
    public final SearchHistoryInternalAdBean copy(@NotNull String uuid, boolean hideTitle, @NotNull String title, @NotNull String imageUrl, int itemPosition, @NotNull String mddUrl, @NotNull String adResourceId, @NotNull String requestLogId, int advertType, int spreadType, @Nullable String experimentalGroupUuid, @Nullable String experimentalGroupName, @Nullable Integer dataSourceType) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(mddUrl, "mddUrl");
        Intrinsics.checkNotNullParameter(adResourceId, "adResourceId");
        Intrinsics.checkNotNullParameter(requestLogId, "requestLogId");
        return new SearchHistoryInternalAdBean(uuid, hideTitle, title, imageUrl, itemPosition, mddUrl, adResourceId, requestLogId, advertType, spreadType, experimentalGroupUuid, experimentalGroupName, dataSourceType);
    }

    // Each set bit in mask keeps the matching value of bean instead of the given argument
    public static SearchHistoryInternalAdBean copy$default(SearchHistoryInternalAdBean bean, String uuid, boolean hideTitle, String title, String imageUrl, int itemPosition, String mddUrl, String adResourceId, String requestLogId, int advertType, int spreadType, String experimentalGroupUuid, String experimentalGroupName, Integer dataSourceType, int mask, Object ignored) {
        // Bits 1 through 4096 follow the thirteen parameters in order. For example, mask 8175 (all
        // thirteen bits, 8191, minus 16) keeps every value of bean except itemPosition, which
        // comes from the argument. The last parameter is never read.
        return bean.copy((mask & 1) != 0 ? bean.uuid : uuid, (mask & 2) != 0 ? bean.hideTitle : hideTitle, (mask & 4) != 0 ? bean.title : title, (mask & 8) != 0 ? bean.imageUrl : imageUrl, (mask & 16) != 0 ? bean.itemPosition : itemPosition, (mask & 32) != 0 ? bean.mddUrl : mddUrl, (mask & 64) != 0 ? bean.adResourceId : adResourceId, (mask & 128) != 0 ? bean.requestLogId : requestLogId, (mask & 256) != 0 ? bean.advertType : advertType, (mask & 512) != 0 ? bean.spreadType : spreadType, (mask & 1024) != 0 ? bean.experimentalGroupUuid : experimentalGroupUuid, (mask & 2048) != 0 ? bean.experimentalGroupName : experimentalGroupName, (mask & 4096) != 0 ? bean.dataSourceType : dataSourceType);
    }

    @Override
    @NotNull
    public String toString() {
        // Lists all thirteen fields in constructor order; nulls print as "null".
        return "SearchHistoryInternalAdBean(uuid=" + this.uuid + ", hideTitle=" + this.hideTitle + ", title=" + this.title + ", imageUrl=" + this.imageUrl + ", itemPosition=" + this.itemPosition + ", mddUrl=" + this.mddUrl + ", adResourceId=" + this.adResourceId + ", requestLogId=" + this.requestLogId + ", advertType=" + this.advertType + ", spreadType=" + this.spreadType + ", experimentalGroupUuid=" + this.experimentalGroupUuid + ", experimentalGroupName=" + this.experimentalGroupName + ", dataSourceType=" + this.dataSourceType + ")";
    }

    @Override
    public int hashCode() {
        // Folds the first eight fields with the usual multiply-by-31 chain. Nullable fields below
        // add 0 when null, keeping the result consistent with equals.
        int baseHash = ((((((((((((((this.uuid.hashCode() * 31) + Boolean.hashCode(this.hideTitle)) * 31) + this.title.hashCode()) * 31) + this.imageUrl.hashCode()) * 31) + this.itemPosition) * 31) + this.mddUrl.hashCode()) * 31) + this.adResourceId.hashCode()) * 31) + this.requestLogId.hashCode()) * 31;
        int advertTypeValue = this.advertType;
        // Integer.hashCode returns the value itself, so advertType adds its own value and 0 adds 0
        // either way.
        int spreadHash = (((baseHash + (advertTypeValue == 0 ? 0 : Integer.hashCode(advertTypeValue))) * 31) + this.spreadType) * 31;
        String groupUuid = this.experimentalGroupUuid;
        int groupUuidHash = (spreadHash + (groupUuid == null ? 0 : groupUuid.hashCode())) * 31;
        String groupName = this.experimentalGroupName;
        int groupNameHash = (groupUuidHash + (groupName == null ? 0 : groupName.hashCode())) * 31;
        Integer sourceType = this.dataSourceType;
        return groupNameHash + (sourceType != null ? sourceType.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // An identity shortcut comes first, then the thirteen fields are compared in constructor
        // order and the first mismatch stops the check.
        if (this == other) {
            return true;
        }
        // The class is final, so this instanceof test admits only this exact class.
        if (!(other instanceof SearchHistoryInternalAdBean)) {
            return false;
        }
        SearchHistoryInternalAdBean bean = (SearchHistoryInternalAdBean) other;
        // Intrinsics.areEqual counts two nulls as equal and otherwise uses equals.
        if (!Intrinsics.areEqual(this.uuid, bean.uuid)) {
            return false;
        }
        if (this.hideTitle != bean.hideTitle) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, bean.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, bean.imageUrl)) {
            return false;
        }
        if (this.itemPosition != bean.itemPosition) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mddUrl, bean.mddUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.adResourceId, bean.adResourceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.requestLogId, bean.requestLogId)) {
            return false;
        }
        if (this.advertType != bean.advertType) {
            return false;
        }
        if (this.spreadType != bean.spreadType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.experimentalGroupUuid, bean.experimentalGroupUuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.experimentalGroupName, bean.experimentalGroupName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dataSourceType, bean.dataSourceType)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the same field as getAdvertTypeField; getSpreadType below likewise matches
     * getSpreadTypeField.
     */
    public final int getAdvertType() {
        return this.advertType;
    }

    public final int getSpreadType() {
        return this.spreadType;
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * Delegates to the no-argument constructor; marker is not used.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Builds the bean from the first internal advert, or returns null when there is none
        @Nullable
        public final SearchHistoryInternalAdBean fromAdvertModel(@NotNull AdvertModel adModel) {
            String value;
            Intrinsics.checkNotNullParameter(adModel, "adModel");
            String imageValue = null;
            // A null list and an empty list both end in the null return at the bottom; only
            // element 0 is ever read.
            if (adModel.getInternalAdverts() != null) {
                Collection internalAdverts = adModel.getInternalAdverts();
                Intrinsics.checkNotNullExpressionValue(internalAdverts, "getInternalAdverts(...)");
                if (!internalAdverts.isEmpty()) {
                    AdvertModel.AdvertsItemModel advertsItemModel = adModel.getInternalAdverts().get(0);
                    // If the parsed material, its image or the image value is null, imageValue
                    // stays null and is turned into "" below.
                    AdvertModel.SearchHistoryInternalAdMaterial material = AdvertModel.SearchHistoryInternalAdMaterial.parse(advertsItemModel.getMaterial());
                    AdvertModel.ImageMaterial image = material != null ? material.getImage() : null;
                    if (image != null && (value = image.getValue()) != null) {
                        imageValue = value;
                    }
                    // Missing item uuid, route url and model uuid each become "", so the non-null
                    // checks in the constructor pass.
                    String uuid = advertsItemModel.getUuid();
                    if (uuid == null) {
                        uuid = "";
                    }
                    if (imageValue == null) {
                        imageValue = "";
                    }
                    String routeUrl = advertsItemModel.getRouteUrl();
                    if (routeUrl == null) {
                        routeUrl = "";
                    }
                    String adResourceId = adModel.getUuid();
                    if (adResourceId == null) {
                        adResourceId = "";
                    }
                    // Unlike the other strings, requestLogId gets no empty fallback, and
                    // checkNotNullExpressionValue rejects a null value here.
                    String requestLogId = adModel.getRequestLogId();
                    Intrinsics.checkNotNullExpressionValue(requestLogId, "getRequestLogId(...)");
                    int advertType = advertsItemModel.getAdvertType();
                    int spreadType = advertsItemModel.getSpreadType();
                    String experimentalGroupUuid = advertsItemModel.getExperimentalGroupUuid();
                    // The item uuid becomes uuid, the route url becomes mddUrl and the model uuid
                    // becomes adResourceId. hideTitle is false, title is "", itemPosition is 1 and
                    // dataSourceType is 1; the experimental group values pass through and may be
                    // null.
                    return new SearchHistoryInternalAdBean(uuid, false, "", imageValue, 1, routeUrl, adResourceId, requestLogId, advertType, spreadType, experimentalGroupUuid, advertsItemModel.getExperimentalGroupName(), 1);
                }
            }
            return null;
        }
    }
}
