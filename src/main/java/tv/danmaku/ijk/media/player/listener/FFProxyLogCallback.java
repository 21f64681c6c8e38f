/*
 * Callback receiving a log level and tag and returning an int.
 */
package tv.danmaku.ijk.media.player.listener;

public interface FFProxyLogCallback {
    int onFFLog(int level, String tag);
}
