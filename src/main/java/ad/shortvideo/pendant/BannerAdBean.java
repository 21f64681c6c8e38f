/*
 * Holds the data for one banner ad and exposes it through the BannerAdInfo getters.
 * Factory.fromAdvert walks the internal adverts of an AdvertModel in order and builds one bean per
 * advert. Each bean gets a 1-based position, and null strings are replaced with "". All beans from
 * one call share the model's uuid and request log id. Besides the getters, the class offers
 * positional componentN accessors, copy, and an equals/hashCode pair that cover all eleven fields.
 * itemPosition is the only field that can change after construction.
 */
package ad.shortvideo.pendant;

import com.veldato.maiduidui.http.model.AdvertModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Banner 广告数据
 */
public final class BannerAdBean implements BannerAdInfo {
    /**
     * Stateless holder through which callers reach fromAdvert.
     */
    @NotNull public static final Factory Companion = new Factory(null);
    @NotNull public final String uuid;
    public final boolean hideTitle;
    @NotNull public final String title;
    @NotNull public final String imageUrl;
    /**
     * This is the only non-final field. equals and hashCode include it, so calling setItemPosition
     * on a bean already stored in a hash-based set or map changes its hash.
     */
    public int itemPosition;
    @NotNull public final String mddUrl;
    @NotNull public final String adResourceId;
    @NotNull public final String requestLogId;
    @Nullable public final String experimentalGroupUuid;
    @Nullable public final String experimentalGroupName;
    @Nullable public final Integer dataSourceType;

    public BannerAdBean(@NotNull String uuid, boolean hideTitle, @NotNull String title, @NotNull String imageUrl,
                        int itemPosition, @NotNull String mddUrl, @NotNull String adResourceId, @NotNull String requestLogId,
                        @Nullable String experimentalGroupUuid, @Nullable String experimentalGroupName, @Nullable Integer dataSourceType) {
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

    /* synthetic */ public BannerAdBean(String uuid, boolean hideTitle, String title, String imageUrl, int itemPosition,
                                        String mddUrl, String adResourceId, String requestLogId,
                                        String experimentalGroupUuid, String experimentalGroupName, Integer dataSourceType,
                                        int mask, DefaultConstructorMarker marker) {
        // Each set mask bit replaces the matching trailing argument with a default: 0x80 sets
        // requestLogId to "-1", 0x100 sets experimentalGroupUuid to "-1", 0x200 sets
        // experimentalGroupName to null, and 0x400 sets dataSourceType to 0. For example, mask
        // 0x600 keeps the given requestLogId and group uuid but stores a null group name and a
        // type of 0. The marker is ignored.
        this(uuid, hideTitle, title, imageUrl, itemPosition, mddUrl, adResourceId,
                (mask & 0x80) != 0 ? "-1" : requestLogId,
                (mask & 0x100) != 0 ? "-1" : experimentalGroupUuid,
                (mask & 0x200) != 0 ? null : experimentalGroupName,
                (mask & 0x400) != 0 ? Integer.valueOf(0) : dataSourceType);
    }

    @Override
    @NotNull
    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean isHideTitle() {
        return hideTitle;
    }

    @Override
    @NotNull
    public String getTitle() {
        return title;
    }

    @Override
    @NotNull
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Position is the only value that can be updated in place; fromAdvert sets it to 1, 2, 3 and
     * so on in advert order.
     */
    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    @Override
    public int getItemPosition() {
        return itemPosition;
    }

    @Override
    @NotNull
    public String getMddUrl() {
        return mddUrl;
    }

    @Override
    @NotNull
    public String getAdResourceId() {
        return adResourceId;
    }

    @Override
    @NotNull
    public String getRequestLogId() {
        return requestLogId;
    }

    @Override
    @Nullable
    public String getExperimentalGroupUuid() {
        return experimentalGroupUuid;
    }

    @Override
    @Nullable
    public String getExperimentalGroupName() {
        return experimentalGroupName;
    }

    @Override
    @Nullable
    public Integer getDataSourceType() {
        return dataSourceType;
    }

    /**
     * component1 through component11 return the fields in constructor order, so positional
     * unpacking lines up with the constructor arguments.
     */
    @NotNull
    public final String component1() {
        return uuid;
    }

    public final boolean component2() {
        return hideTitle;
    }

    @NotNull
    public final String component3() {
        return title;
    }

    @NotNull
    public final String component4() {
        return imageUrl;
    }

    public final int component5() {
        return itemPosition;
    }

    @NotNull
    public final String component6() {
        return mddUrl;
    }

    @NotNull
    public final String component7() {
        return adResourceId;
    }

    @NotNull
    public final String component8() {
        return requestLogId;
    }

    @Nullable
    public final String component9() {
        return experimentalGroupUuid;
    }

    @Nullable
    public final String component10() {
        return experimentalGroupName;
    }

    @Nullable
    public final Integer component11() {
        return dataSourceType;
    }

    @Override
    @NotNull
    public String toString() {
        // Lists all eleven fields in constructor order; nullable fields print as "null".
        return "BannerAdBean(uuid=" + uuid + ", hideTitle=" + hideTitle + ", title=" + title + ", imageUrl=" + imageUrl +
                ", itemPosition=" + itemPosition + ", mddUrl=" + mddUrl + ", adResourceId=" + adResourceId +
                ", requestLogId=" + requestLogId + ", experimentalGroupUuid=" + experimentalGroupUuid +
                ", experimentalGroupName=" + experimentalGroupName + ", dataSourceType=" + dataSourceType + ")";
    }

    @Override
    public int hashCode() {
        // Folds the eight non-null fields in constructor order, multiplying by 31 at each step.
        // The boolean adds Boolean.hashCode, which is 1231 or 1237, and itemPosition is added as
        // its raw int.
        int result = (((((((uuid.hashCode() * 31 + Boolean.hashCode(hideTitle)) * 31 + title.hashCode()) * 31
                + imageUrl.hashCode()) * 31 + itemPosition) * 31 + mddUrl.hashCode()) * 31
                + adResourceId.hashCode()) * 31 + requestLogId.hashCode()) * 31;
        // Each nullable field adds 0 when it is null, so null and an object whose hash is 0
        // contribute the same amount.
        result = (result + (experimentalGroupUuid == null ? 0 : experimentalGroupUuid.hashCode())) * 31;
        result = (result + (experimentalGroupName == null ? 0 : experimentalGroupName.hashCode())) * 31;
        return result + (dataSourceType == null ? 0 : dataSourceType.hashCode());
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BannerAdBean)) {
            return false;
        }
        BannerAdBean bannerAdBean = (BannerAdBean) other;
        // Intrinsics.areEqual compares with a null check, so two null nullable fields count as
        // equal. The chain stops at the first field that differs.
        return Intrinsics.areEqual(uuid, bannerAdBean.uuid) && hideTitle == bannerAdBean.hideTitle && 
                Intrinsics.areEqual(title, bannerAdBean.title) && Intrinsics.areEqual(imageUrl, bannerAdBean.imageUrl) && 
                itemPosition == bannerAdBean.itemPosition && Intrinsics.areEqual(mddUrl, bannerAdBean.mddUrl) && 
                Intrinsics.areEqual(adResourceId, bannerAdBean.adResourceId) && 
                Intrinsics.areEqual(requestLogId, bannerAdBean.requestLogId) && 
                Intrinsics.areEqual(experimentalGroupUuid, bannerAdBean.experimentalGroupUuid) && 
                Intrinsics.areEqual(experimentalGroupName, bannerAdBean.experimentalGroupName) && 
                Intrinsics.areEqual(dataSourceType, bannerAdBean.dataSourceType);
    }

    /**
     * Bit i of the mask, read as 1 << i with i counting parameters from 0, keeps the bean's
     * current value in place of the argument. For example, mask 0x7EF (every bit except 0x10)
     * returns a copy in which only itemPosition takes the passed value. The marker is ignored.
     */
    public static /* synthetic */ BannerAdBean copyWithDefaults(BannerAdBean bean, String uuid, boolean hideTitle, String title,
                                                               String imageUrl, int itemPosition, String mddUrl, String adResourceId,
                                                               String requestLogId, String experimentalGroupUuid,
                                                               String experimentalGroupName, Integer dataSourceType,
                                                               int mask, Object marker) {
        return bean.copy((mask & 1) != 0 ? bean.uuid : uuid, (mask & 2) != 0 ? bean.hideTitle : hideTitle,
                (mask & 4) != 0 ? bean.title : title, (mask & 8) != 0 ? bean.imageUrl : imageUrl,
                (mask & 0x10) != 0 ? bean.itemPosition : itemPosition, (mask & 0x20) != 0 ? bean.mddUrl : mddUrl,
                (mask & 0x40) != 0 ? bean.adResourceId : adResourceId, (mask & 0x80) != 0 ? bean.requestLogId : requestLogId,
                (mask & 0x100) != 0 ? bean.experimentalGroupUuid : experimentalGroupUuid,
                (mask & 0x200) != 0 ? bean.experimentalGroupName : experimentalGroupName,
                (mask & 0x400) != 0 ? bean.dataSourceType : dataSourceType);
    }

    /**
     * Builds a new bean purely from the arguments without reading this instance, so every field
     * must be supplied.
     */
    @NotNull
    public final BannerAdBean copy(@NotNull String uuid, boolean isHideTitle, @NotNull String title, @NotNull String imageUrl,
                                   int itemPosition, @NotNull String mddUrl,
                                   @NotNull String adResourceId, @NotNull String requestLogId,
                                   @Nullable String experimentalGroupUuid, @Nullable String experimentalGroupName,
                                   @Nullable Integer dataSourceType) {
        return new BannerAdBean(uuid, isHideTitle, title, imageUrl, itemPosition, mddUrl, adResourceId, 
                requestLogId, experimentalGroupUuid, experimentalGroupName, dataSourceType);
    }

    public static final class Factory {
        public Factory() {
        }

        /* synthetic */ public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final List<BannerAdBean> fromAdvert(@NotNull AdvertModel advertModel) {
            // Throws when advertModel is null; the reported parameter name is "adModel".
            Intrinsics.checkNotNullParameter(advertModel, "adModel");
            ArrayList<BannerAdBean> result = new ArrayList<BannerAdBean>();
            // A null or empty advert list falls through to an empty ArrayList. The result is never
            // null.
            if (advertModel.getInternalAdverts() != null && !advertModel.getInternalAdverts().isEmpty()) {
                // Reads getInternalAdverts afresh on each pass, so the loop relies on it returning
                // the same list throughout.
                for (int i = 0; i < advertModel.getInternalAdverts().size(); i++) {
                    AdvertModel.AdvertsItemModel advertsItemModel = advertModel.getInternalAdverts().get(i);
                    // When parse yields null or the material has no value, imageUrl becomes ""
                    // rather than null.
                    AdvertModel.ImageMaterial imageMaterial = AdvertModel.BannerMaterial.parse(advertsItemModel.getMaterial());
                    String imageUrl = imageMaterial != null ? imageMaterial.getValue() : null;
                    if (imageUrl == null) {
                        imageUrl = "";
                    }
                    String uuid = advertsItemModel.getUuid();
                    if (uuid == null) {
                        uuid = "";
                    }
                    // Positions are 1-based: the third advert (i = 2) gets position 3.
                    int position = i + 1;
                    String routeUrl = advertsItemModel.getRouteUrl();
                    if (routeUrl == null) {
                        routeUrl = "";
                    }
                    // The resource id and request log id come from the parent model, not the item,
                    // so every bean built in one call carries the same two values.
                    String adResourceId = advertModel.getUuid();
                    if (adResourceId == null) {
                        adResourceId = "";
                    }
                    String requestLogId = advertModel.getRequestLogId();
                    // Throws if getRequestLogId returns null, which aborts the whole list rather
                    // than skipping one advert.
                    Intrinsics.checkNotNullExpressionValue(requestLogId, "getRequestLogId(...)");
                    String experimentalGroupUuid = advertsItemModel.getExperimentalGroupUuid();
                    String experimentalGroupName = advertsItemModel.getExperimentalGroupName();
                    // Every bean from this path gets dataSourceType 1, hideTitle false and an
                    // empty title, whatever the advert holds.
                    Integer dataSourceType = 1;
                    BannerAdBean bannerAdBean = new BannerAdBean(uuid, false, "", imageUrl, position, routeUrl, adResourceId, requestLogId, experimentalGroupUuid, experimentalGroupName, dataSourceType);
                    result.add(bannerAdBean);
                }
                // Both return statements hand back the same list object; the early return only
                // skips the empty-list case.
                return result;
            }
            return result;
        }
    }
}
