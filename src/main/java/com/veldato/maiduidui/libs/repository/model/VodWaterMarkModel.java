/*
 * Describes one watermark entry for a vod stream: a format string, a definition int and a
 * watermark status int, all kept as plain fields.
 */
package com.veldato.maiduidui.libs.repository.model;

import java.io.Serializable;

public class VodWaterMarkModel implements Serializable {
    /**
     * The constant is named M3U8 but holds "HLS", the same text the format field uses. Callers
     * compare format against these two strings.
     */
    public static final String M3U8 = "HLS";
    public static final String MP4 = "MP4";

    /**
     * 格式：HLS、MP4。
     */
    private String format;

    /**
     * 清晰度。
     */
    private int definition;

    /**
     * 是否打标。
     */
    private int watermarkStatus;

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public int getWatermarkStatus() {
        return watermarkStatus;
    }

    public void setWatermarkStatus(int watermarkStatus) {
        this.watermarkStatus = watermarkStatus;
    }
}
