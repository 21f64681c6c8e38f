package com.veldato.maiduidui.libs.repository.model;

/**
 * A width and height in pixels (an icon's, an image's or a screen resolution's).
 */
public class Size {

    private int width;
    private int height;

    public Size(int width, int height) {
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
