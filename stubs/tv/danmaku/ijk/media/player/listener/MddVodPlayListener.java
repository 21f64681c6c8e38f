// Stand-in for ijkplayer (no registry serves it): the native player is not rebuilt; it plays nothing.
// Play and network events.
package tv.danmaku.ijk.media.player.listener;

import android.os.Bundle;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface MddVodPlayListener {
    void onPlayEvent(IMediaPlayer mp, int event, Bundle bundle);

    void onNetStatus(IMediaPlayer mp, Bundle bundle);
}
