/*
 * String constants naming log tags for the playlist, segment and MP4 caches.
 */
package app.manager;

public class LogTags {
    public static final String MASTER_TAG = "M3U8Master";
    public static final String TS_TAG = "M3U8Ts";
    public static final String MP4_TAG = "Mp4Cache";
}
