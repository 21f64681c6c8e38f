// Stand-in for the fanwei ad SDK's ad image (com.ptg.adsdk, not served by any registry).
package com.ptg.adsdk.lib.model;

public class PtgImageInfo {
    private final String imageUrl;
    private final int width;
    private final int height;

    public PtgImageInfo(String imageUrl, int width, int height) {
        this.imageUrl = imageUrl;
        this.width = width;
        this.height = height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
