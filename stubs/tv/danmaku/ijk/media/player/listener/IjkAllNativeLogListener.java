// Stand-in for ijkplayer (no registry serves it): the native player is not rebuilt; it plays nothing.
// Receives the native player's log.
package tv.danmaku.ijk.media.player.listener;

import android.os.Message;

public interface IjkAllNativeLogListener {
    void actionLog(String tag, String msg);

    void actionLogFormat(String tag, String format, Object... args);

    void eventHandlerMessage(Message message);
}
