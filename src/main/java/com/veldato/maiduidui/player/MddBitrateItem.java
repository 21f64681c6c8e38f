/*
 * Describes one selectable bitrate stream with public index, size and bitrate fields. It also
 * holds video and audio stream indexes, which default to -1 and are set only through create.
 * compareTo orders items by bitrate alone, so sorting puts the lowest bitrate first. Two items
 * with equal bitrate compare as equal even when their sizes differ.
 */
package com.veldato.maiduidui.player;

public class MddBitrateItem implements Comparable<MddBitrateItem> {
    public int index;
    public int width;
    public int height;
    public long bitrate;
    private int videoIndex = -1;
    private int audioIndex = -1;


    public static MddBitrateItem create(int videoIndex, int audioIndex) {
        MddBitrateItem item = new MddBitrateItem();
        item.videoIndex = videoIndex;
        item.audioIndex = audioIndex;
        return item;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getBitrate() {
        return bitrate;
    }

    public void setBitrate(long bitrate) {
        this.bitrate = bitrate;
    }

    public int getVideoIndex() {
        return videoIndex;
    }

    public int getAudioIndex() {
        return audioIndex;
    }

    @Override
    public int compareTo(MddBitrateItem o) {
        // Compares explicitly rather than subtracting, since a long difference cast to int could
        // overflow or flip sign.
        if (bitrate > o.bitrate) {
            return 1;
        } else if (bitrate < o.bitrate) {
            return -1;
        }
        return 0;
    }

    @Override
    public String toString() {
        return "MddBitrateItem{" +
                "index=" + index +
                ", width=" + width +
                ", height=" + height +
                ", bitrate=" + bitrate +
                ", videoIndex=" + videoIndex +
                ", audioIndex=" + audioIndex +
                '}';
    }
}
