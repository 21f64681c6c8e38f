/*
 * Splits its fields into six share fields (desc, imageUrl, name, url, iconUrl, shareUrl), each
 * with a getter and a setter, and six location fields that have getters only. Because every field
 * is public, code can also bypass the accessors, and the final class and final methods mean no
 * subclass can change how values are read or stored.
 */
package ad.shortvideo.pendant;

import org.jetbrains.annotations.Nullable;

/**
 * Plain holder for share text, images and links, and for the place a post is shared from (the
 * publisher's location fields). Every field may be null, nothing is checked or derived, and url
 * and shareUrl are separate fields that never fill in for each other.
 */
public final class ShareContent {
    @Nullable
    public String desc;
    @Nullable
    public String imageUrl;
    @Nullable
    public String name;
    @Nullable
    public String url;
    @Nullable
    public String iconUrl;
    @Nullable
    public String shareUrl;
    /**
     * Location fields have no setters, so they can only be filled by assigning these public fields
     * directly; getProvince and the other location getters then return those values unchanged.
     */
    @Nullable
    public String province;
    @Nullable
    public String city;
    @Nullable
    public String county;
    @Nullable
    public String detailAddress;
    /**
     * coordinate is a single string, and nothing here splits or checks it.
     */
    @Nullable
    public String coordinate;
    @Nullable
    public String landmark;

    @Nullable
    public final String getImageUrl() {
        return this.imageUrl;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    @Nullable
    public final String getShareUrl() {
        return this.shareUrl;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getDesc() {
        return this.desc;
    }

    @Nullable
    public final String getIconUrl() {
        return this.iconUrl;
    }

    @Nullable
    public final String getProvince() {
        return this.province;
    }

    @Nullable
    public final String getCity() {
        return this.city;
    }

    @Nullable
    public final String getCounty() {
        return this.county;
    }

    @Nullable
    public final String getDetailAddress() {
        return this.detailAddress;
    }

    @Nullable
    public final String getCoordinate() {
        return this.coordinate;
    }

    @Nullable
    public final String getLandmark() {
        return this.landmark;
    }

    public final void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }

    public final void setShareUrl(@Nullable String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setDesc(@Nullable String desc) {
        this.desc = desc;
    }

    public final void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
