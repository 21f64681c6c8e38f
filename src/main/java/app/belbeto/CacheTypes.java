/*
 * Defines the string tags for the three cache record kinds: master, segment and MP4.
 */
package app.belbeto;

public class CacheTypes {
    public static final String MASTER_TYPE = "M3U8Master";
    public static final String TS_TYPE = "M3U8Ts";
    public static final String MP4_TYPE = "Mp4Cache";
}
