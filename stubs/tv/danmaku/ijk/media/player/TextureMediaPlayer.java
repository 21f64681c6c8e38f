// Stand-in for ijkplayer (no registry serves it): the native player is not rebuilt; it plays nothing.
// Wraps a player and keeps the SurfaceTexture it draws to across views.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * Forwards player calls to the wrapped back-end player and owns the SurfaceTexture that video is
 * drawn to. setSurfaceTexture releases the previous texture, then gives the back end a new Surface
 * over the new one; while a texture is held, setDisplay and setSurface are ignored. A released
 * texture goes to the host when one is set, or is released directly otherwise; this happens on
 * texture replacement, reset, release and replaceSurface with releaseOld. Listeners are wrapped so
 * that callbacks receive this wrapper, not the back end.
 */
public class TextureMediaPlayer implements IMediaPlayer, ISurfaceTextureHolder {
    private final IMediaPlayer backEndMediaPlayer;
    private SurfaceTexture surfaceTexture;
    private ISurfaceTextureHost surfaceTextureHost;

    public TextureMediaPlayer(IMediaPlayer backEndMediaPlayer) {
        this.backEndMediaPlayer = backEndMediaPlayer;
    }

    public IMediaPlayer getInternalMediaPlayer() {
        return backEndMediaPlayer;
    }

    /** Hands the player a new surface; the old texture goes back to its host when asked. */
    public void replaceSurface(Surface surface, boolean releaseOld) {
        if (releaseOld) {
            releaseSurfaceTexture();
        }
        backEndMediaPlayer.setSurface(surface);
    }

    public long getNativeMediaPlayer() {
        return backEndMediaPlayer instanceof IjkMediaPlayer ? ((IjkMediaPlayer) backEndMediaPlayer).getNativeMediaPlayer() : 0;
    }

    public void replaceDisplay(SurfaceHolder holder, boolean releaseOld) {
        if (backEndMediaPlayer instanceof IjkMediaPlayer) {
            ((IjkMediaPlayer) backEndMediaPlayer).replaceDisplay(holder, releaseOld);
        }
    }

    public void forceRefreshNextVideoFrame() {
        if (backEndMediaPlayer instanceof IjkMediaPlayer) {
            ((IjkMediaPlayer) backEndMediaPlayer).forceRefreshNextVideoFrame();
        }
    }

    public void releaseSurfaceTexture() {
        if (surfaceTexture != null) {
            if (surfaceTextureHost != null) {
                surfaceTextureHost.releaseSurfaceTexture(surfaceTexture);
            } else {
                surfaceTexture.release();
            }
            surfaceTexture = null;
        }
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture texture) {
        if (surfaceTexture == texture) {
            return;
        }
        releaseSurfaceTexture();
        surfaceTexture = texture;
        backEndMediaPlayer.setSurface(texture == null ? null : new Surface(texture));
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    public void setSurfaceTextureHost(ISurfaceTextureHost host) {
        this.surfaceTextureHost = host;
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        if (surfaceTexture == null) {
            backEndMediaPlayer.setDisplay(sh);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (surfaceTexture == null) {
            backEndMediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void release() {
        backEndMediaPlayer.release();
        releaseSurfaceTexture();
    }

    @Override
    public void reset() {
        backEndMediaPlayer.reset();
        releaseSurfaceTexture();
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        backEndMediaPlayer.setDataSource(context, uri);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        backEndMediaPlayer.setDataSource(context, uri, headers);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        backEndMediaPlayer.setDataSource(path);
    }

    @Override
    public void setDataSource(IMediaDataSource mediaDataSource) {
        backEndMediaPlayer.setDataSource(mediaDataSource);
    }

    @Override
    public String getDataSource() {
        return backEndMediaPlayer.getDataSource();
    }

    @Override
    public void prepareAsync() {
        backEndMediaPlayer.prepareAsync();
    }

    @Override
    public void start() {
        backEndMediaPlayer.start();
    }

    @Override
    public void stop() {
        backEndMediaPlayer.stop();
    }

    @Override
    public void pause() {
        backEndMediaPlayer.pause();
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        backEndMediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public int getVideoWidth() {
        return backEndMediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return backEndMediaPlayer.getVideoHeight();
    }

    @Override
    public boolean isPlaying() {
        return backEndMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long msec) {
        backEndMediaPlayer.seekTo(msec);
    }

    @Override
    public long getCurrentPosition() {
        return backEndMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return backEndMediaPlayer.getDuration();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        backEndMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public int getAudioSessionId() {
        return backEndMediaPlayer.getAudioSessionId();
    }

    @Override
    public MediaInfo getMediaInfo() {
        return backEndMediaPlayer.getMediaInfo();
    }

    @Override
    public void setAudioStreamType(int streamType) {
        backEndMediaPlayer.setAudioStreamType(streamType);
    }

    @Override
    public int getVideoSarNum() {
        return backEndMediaPlayer.getVideoSarNum();
    }

    @Override
    public int getVideoSarDen() {
        return backEndMediaPlayer.getVideoSarDen();
    }

    @Override
    public void setLooping(boolean looping) {
        backEndMediaPlayer.setLooping(looping);
    }

    @Override
    public boolean isLooping() {
        return backEndMediaPlayer.isLooping();
    }

    @Override
    public ITrackInfo[] getTrackInfo() {
        return backEndMediaPlayer.getTrackInfo();
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        backEndMediaPlayer.setOnPreparedListener(listener == null ? null : mp -> listener.onPrepared(this));
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        backEndMediaPlayer.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion(this));
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        backEndMediaPlayer.setOnBufferingUpdateListener(listener == null ? null : (mp, p) -> listener.onBufferingUpdate(this, p));
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        backEndMediaPlayer.setOnSeekCompleteListener(listener == null ? null : mp -> listener.onSeekComplete(this));
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        backEndMediaPlayer.setOnVideoSizeChangedListener(listener == null ? null
                : (mp, w, h, n, d) -> listener.onVideoSizeChanged(this, w, h, n, d));
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        backEndMediaPlayer.setOnErrorListener(listener == null ? null : (mp, what, extra) -> listener.onError(this, what, extra));
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        backEndMediaPlayer.setOnInfoListener(listener == null ? null : (mp, what, extra) -> listener.onInfo(this, what, extra));
    }

    @Override
    public void setOnTimedTextListener(OnTimedTextListener listener) {
        backEndMediaPlayer.setOnTimedTextListener(listener == null ? null : (mp, text) -> listener.onTimedText(this, text));
    }
}
