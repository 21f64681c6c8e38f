/*
 * Holds one banner entry's display and playback fields, filled by the static sample factories or
 * through setters, and converts itself into a MultiBannerModel for the banner view. Subscription
 * reads and writes go through the optional themeItem. When themeItem is null they fall back to
 * fixed defaults.
 */
package app.banner2;

import android.text.TextUtils;

import com.veldato.maiduidui.http.model.MultiBannerModel;
import com.veldato.maiduidui.http.model.VodBannerThemeItem;

public class BannerItem {

    /**
     * The factories set the type field from these constants, but toMultiBannerModel works out its
     * media type from sourceUrl, using the same values 1 and 0.
     */
    public static final int MEDIA_TYPE_IMAGE = 0;
    public static final int MEDIA_TYPE_VIDEO = 1;

    public String title;
    public String subtitle;
    public String imageUrl;
    public String sourceUrl;
    public String bannerUrl;
    public String category;
    public String label;
    public int type;
    public int position;

    public VodBannerThemeItem themeItem;

    public BannerItem(int type) {
        this.type = type;
    }

    /**
     * This is the only factory that sets a sourceUrl, so it is the only one whose result converts
     * to media type 1. The others are built as MEDIA_TYPE_VIDEO yet convert to 0.
     */
    public static BannerItem createSampleVideoBanner() {
        BannerItem bannerItem = new BannerItem(MEDIA_TYPE_VIDEO);
        bannerItem.setTitle("111");
        bannerItem.setSourceUrl("http://200024424.vod.myqcloud.com/200024424_709ae516bdf811e6ad39991f76a4df69.f20.mp4");
        bannerItem.setImageUrl("https://pics4.baidu.com/feed/96dda144ad345982e6bf13c38236f8aacaef84f0.jpeg?token=cc32b4ea399490cb67b7d1f3e8fc90f0&s=FE504889020B06E6520BA01B030040C9");
        return bannerItem;
    }

    public static BannerItem createSampleBannerTwo() {
        BannerItem bannerItem = new BannerItem(MEDIA_TYPE_VIDEO);
        bannerItem.setTitle("222");
        bannerItem.setImageUrl("https://pics5.baidu.com/feed/1e30e924b899a901dae75e869357c37c0008f5fe.jpeg?token=acd57a588264bc041cf87fe1fceb76fc&s=7AD4468418B2C7C00C0762000300E0DA");
        return bannerItem;
    }

    public static BannerItem createSampleBannerThree() {
        BannerItem bannerItem = new BannerItem(MEDIA_TYPE_VIDEO);
        bannerItem.setTitle("333");
        bannerItem.setImageUrl("https://pics1.baidu.com/feed/adaf2edda3cc7cd94a7290646be9ee38b90e9124.png?token=db0896e53e0eaad3df1ac84a21fbde8d&s=B23F7184F8261896C9165C8803003098");
        return bannerItem;
    }

    /**
     * Same as the numbered samples but with a caller-chosen title. It has no sourceUrl, so it
     * converts to media type 0.
     */
    public static BannerItem createBannerWithTitle(String title) {
        BannerItem bannerItem = new BannerItem(MEDIA_TYPE_VIDEO);
        bannerItem.setTitle(title);
        bannerItem.setImageUrl("https://pics1.baidu.com/feed/adaf2edda3cc7cd94a7290646be9ee38b90e9124.png?token=db0896e53e0eaad3df1ac84a21fbde8d&s=B23F7184F8261896C9165C8803003098");
        return bannerItem;
    }

    public MultiBannerModel toMultiBannerModel() {
        MultiBannerModel multiBannerModel = new MultiBannerModel();
        multiBannerModel.setBannerUrl(this.bannerUrl);
        // A non-empty sourceUrl gives 1; a null or empty one gives 0, whatever the type field
        // holds.
        multiBannerModel.setMediaType(this.hasSourceUrl() ? 1 : 0);
        multiBannerModel.setSourceUrl(this.sourceUrl);
        // The id is the String hashCode of category, title and sourceUrl joined by underscores.
        // Null fields concatenate as the text null, so category "a", title "b" and no sourceUrl
        // hash "a_b_null". Banners with the same three fields get the same id.
        multiBannerModel.setUuid(String.valueOf(this.category + "_" + this.title + "_" + this.sourceUrl).hashCode());
        return multiBannerModel;
    }

    public boolean isSubscribed() {
        if (themeItem == null) {
            return false;
        } else {
            return themeItem.getIsSub();
        }
    }

    public long getSubscribeDate() {
        if (themeItem == null) {
            return 0;
        } else {
            return themeItem.getSubDate();
        }
    }

    /**
     * Unlike the other theme reads, a missing themeItem gives true here, not false.
     */
    public boolean isLegacySubscriber() {
        if (themeItem == null) {
            return true;
        } else {
            return themeItem.isOldSubscribe();
        }
    }

    /**
     * Without a themeItem the value is dropped, so isSubscribed still returns false.
     */
    public void setSubscribed(boolean isSubscribe) {
        if (themeItem == null) {
            return;
        } else {
            themeItem.setIsSub(isSubscribe);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    /**
     * Returns label, which setLabel writes. The category field is read by getCategory2 and written
     * by setCategory.
     */
    public String getCategory() {
        return label;
    }

    public int getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public VodBannerThemeItem getThemeItem() {
        return themeItem;
    }

    public String getCategory2() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public int getPosition() {
        return position;
    }

    public boolean hasSourceUrl() {
        return !TextUtils.isEmpty(this.sourceUrl);
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setLabel(String category) {
        this.label = category;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setThemeItem(VodBannerThemeItem themeItem) {
        this.themeItem = themeItem;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setType(int type) {
        this.type = type;
    }
}
