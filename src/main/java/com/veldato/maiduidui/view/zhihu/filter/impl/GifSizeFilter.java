package com.veldato.maiduidui.view.zhihu.filter.impl;

/**
 * The limits a GIF must keep to be picked: at least minWidth x minHeight pixels and at most maxSize
 * bytes.
 */
public class GifSizeFilter {
    public final int minWidth;
    public final int minHeight;
    public final int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSize) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSize;
    }
}
