// Stand-in for ijkplayer (no registry serves it): the native player is not rebuilt; it plays nothing.
// Raw player events.
package tv.danmaku.ijk.media.player.listener;

import android.os.Message;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IJKEventListener {
    void onPlayEvent(IMediaPlayer mp, Message msg, int event, int param1, int param2);
}
