package com.veldato.maiduidui.videoplayer.bean;

/**
 * A live push video quality: its level code, resolution, bitrate range (kbps), display name and
 * place in the quality list.
 */
public class Quality {
    private final int quality;
    private final int width;
    private final int height;
    private final int miniBitrate;
    private final int maxiBitrate;
    private final String name;
    private final int index;

    public Quality(int quality, int width, int height, int miniBitrate, int maxiBitrate, String name, int index) {
        this.quality = quality;
        this.width = width;
        this.height = height;
        this.miniBitrate = miniBitrate;
        this.maxiBitrate = maxiBitrate;
        this.name = name;
        this.index = index;
    }

    public int getQuality() {
        return quality;
    }

    public int getMiniBitrate() {
        return miniBitrate;
    }

    public int getMaxiBitrate() {
        return maxiBitrate;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }
}
