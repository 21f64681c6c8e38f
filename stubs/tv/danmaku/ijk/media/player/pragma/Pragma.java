// Stand-in for ijkplayer (no registry serves it): the native player is not rebuilt; it plays nothing.
// Log switches.
package tv.danmaku.ijk.media.player.pragma;

public class Pragma {
    public static boolean ENABLE_VERBOSE = false;
}
