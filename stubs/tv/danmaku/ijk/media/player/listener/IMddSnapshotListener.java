// Stand-in for ijkplayer (no registry serves it): the native player is not rebuilt; it plays nothing.
// Receives a snapshot of the video.
package tv.danmaku.ijk.media.player.listener;

import android.graphics.Bitmap;

public interface IMddSnapshotListener {
    void onSnapshot(Bitmap bitmap);
}
