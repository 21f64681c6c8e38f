// Stand-in for ijkplayer (no registry serves it): the native player is not rebuilt; it plays nothing.
// Takes back a SurfaceTexture the player is done with.
package tv.danmaku.ijk.media.player;

import android.graphics.SurfaceTexture;

public interface ISurfaceTextureHost {
    void releaseSurfaceTexture(SurfaceTexture surfaceTexture);
}
