/*
 * Holds the player version as an integer code and a dotted name.
 */
package tv.danmaku.ijk.media.player;

public class PlayerVersionUtil {
    public static final int versionCode = 178;
    public static final String versionName = "1.7.8";
}
