/*
 * Integer codes for the file format, matched against fileType fields.
 */
package com.veldato.maiduidui.downloader.model;

public class DownloadFileType {

    /**
     * mp4格式
     */
    public static final int MP4 = 0;
    /**
     * hls格式
     */
    public static final int HLS = 1;
}
