/*
 * Holds one banner entry: media addresses, text, position, a prefix and theme key, and an optional
 * theme item that backs the subscription state. Media type comes from whether a video URL is set,
 * not from the type field. toBannerModel turns the entry into a MultiBannerModel with an id hashed
 * from prefix, key and video URL, and four static factories build fixed sample entries.
 */
package app.topic.holder;

import android.text.TextUtils;

import com.veldato.maiduidui.http.model.MultiBannerModel;
import com.veldato.maiduidui.http.model.VodBannerThemeItem;

public class BannerItem {

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    public String bannerUrl;
    public String coverUrl;
    public String videoUrl;
    public String label;
    public String subtitle;
    public int position;
    public String prefix;
    public String themeKey;

    /**
     * Optional. When it is null the subscription getters return defaults and setSubscribed does
     * nothing.
     */
    public VodBannerThemeItem themeItem;

    public int type;

    public BannerItem(int type) {
        this.type = type;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public VodBannerThemeItem getThemeItem() {
        return themeItem;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getThemeKey() {
        return themeKey;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getPosition() {
        return position;
    }

    public boolean hasVideo() {
        // A null or empty URL counts as no video.
        return !TextUtils.isEmpty(videoUrl);
    }

    public boolean isSubscribed() {
        if (themeItem == null) {
            return false;
        }
        return themeItem.getIsSub();
    }

    public long getSubscribeDate() {
        if (themeItem == null) {
            // 0 is the date returned when there is no theme item.
            return 0;
        }
        return themeItem.getSubDate();
    }

    public boolean isLegacySubscription() {
        // With no theme item the entry counts as a legacy subscription, while isSubscribed returns
        // false in that case.
        if (themeItem == null) {
            return true;
        }
        return themeItem.isOldSubscribe();
    }

    public void setSubscribed(boolean subscribed) {
        if (themeItem == null) {
            return;
        }
        themeItem.setIsSub(subscribed);
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setThemeKey(String themeKey) {
        this.themeKey = themeKey;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setThemeItem(VodBannerThemeItem item) {
        this.themeItem = item;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Builds a video-typed entry with the given key and a fixed cover but no video URL, so
     * hasVideo is false.
     */
    public static BannerItem newBanner(String key) {
        BannerItem model = new BannerItem(TYPE_VIDEO);
        model.setThemeKey(key);
        model.setCoverUrl("https://pics1.baidu.com/feed/adaf2edda3cc7cd94a7290646be9ee38b90e9124.png?token=db0896e53e0eaad3df1ac84a21fbde8d&s=B23F7184F8261896C9165C8803003098");
        return model;
    }

    /**
     * Sample with key 111, a video and a cover, so hasVideo is true.
     */
    public static BannerItem sampleVideo() {
        BannerItem model = new BannerItem(TYPE_VIDEO);
        model.setThemeKey("111");
        model.setVideoUrl("http://200024424.vod.myqcloud.com/200024424_709ae516bdf811e6ad39991f76a4df69.f20.mp4");
        model.setCoverUrl("https://pics4.baidu.com/feed/96dda144ad345982e6bf13c38236f8aacaef84f0.jpeg?token=cc32b4ea399490cb67b7d1f3e8fc90f0&s=FE504889020B06E6520BA01B030040C9");
        return model;
    }

    /**
     * Sample with key 222 and only a cover, so toBannerModel gives media type 0.
     */
    public static BannerItem sampleImage() {
        BannerItem model = new BannerItem(TYPE_VIDEO);
        model.setThemeKey("222");
        model.setCoverUrl("https://pics5.baidu.com/feed/1e30e924b899a901dae75e869357c37c0008f5fe.jpeg?token=acd57a588264bc041cf87fe1fceb76fc&s=7AD4468418B2C7C00C0762000300E0DA");
        return model;
    }

    /**
     * Sample with key 333, reusing the cover from newBanner.
     */
    public static BannerItem sampleAlternate() {
        BannerItem model = new BannerItem(TYPE_VIDEO);
        model.setThemeKey("333");
        model.setCoverUrl("https://pics1.baidu.com/feed/adaf2edda3cc7cd94a7290646be9ee38b90e9124.png?token=db0896e53e0eaad3df1ac84a21fbde8d&s=B23F7184F8261896C9165C8803003098");
        return model;
    }

    public MultiBannerModel toBannerModel() {
        MultiBannerModel model = new MultiBannerModel();
        model.setBannerUrl(bannerUrl);
        // 1 when a video URL is set, 0 otherwise.
        model.setMediaType(hasVideo() ? 1 : 0);
        model.setSourceUrl(videoUrl);
        // String concatenation writes null parts as the text null. Prefix p, key 111 and no video
        // give p_111_null, whose String.hashCode becomes the uuid. Equal parts always give equal
        // ids, but different strings can share a hash.
        String str = prefix + "_" + themeKey + "_" + videoUrl;
        model.setUuid(str.hashCode());
        return model;
    }
}
