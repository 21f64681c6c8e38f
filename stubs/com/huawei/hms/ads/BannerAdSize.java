// Stand-in for the HMS ads SDK's banner sizes (com.huawei.hms.ads, not served by any registry) (width and height in dp).
package com.huawei.hms.ads;

public class BannerAdSize {
    public static final BannerAdSize BANNER_SIZE_320_50 = new BannerAdSize(320, 50);
    public static final BannerAdSize BANNER_SIZE_320_100 = new BannerAdSize(320, 100);
    public static final BannerAdSize BANNER_SIZE_300_250 = new BannerAdSize(300, 250);
    public static final BannerAdSize BANNER_SIZE_360_57 = new BannerAdSize(360, 57);
    public static final BannerAdSize BANNER_SIZE_360_144 = new BannerAdSize(360, 144);
    public static final BannerAdSize BANNER_SIZE_468_60 = new BannerAdSize(468, 60);
    public static final BannerAdSize BANNER_SIZE_728_90 = new BannerAdSize(728, 90);
    /** Full screen width, height chosen by the SDK. */
    public static final BannerAdSize BANNER_SIZE_SMART = new BannerAdSize(-1, -2);
    /** Full screen width, height chosen by the SDK. */
    public static final BannerAdSize BANNER_SIZE_ADVANCED = new BannerAdSize(-1, -2);

    private final int width;
    private final int height;

    public BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
