package com.veldato.maiduidui.common.util;

/**
 * An image file's format, as read from its header.
 */
public enum ImageType {
    JPEG,
    PNG,
    GIF,
    WEBP,
    OTHER
}
