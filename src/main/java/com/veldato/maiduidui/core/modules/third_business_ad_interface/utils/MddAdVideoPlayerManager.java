/*
 * Keeps one lazily created ad video player and the display view bound to it, behind a process-wide
 * singleton. A caller sets the player type with initPlayerType, creates the player and a display
 * view, binds them, registers a PlayerCallback and calls start with a URL. Pause, resume, mute and
 * position calls pass straight through to the player, and each is skipped while no player exists.
 * clear stops playback but keeps the player for reuse. destroy releases the player and drops the
 * singleton, so the next getInstance builds a fresh manager.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.utils;

import android.content.Context;

import com.veldato.maiduidui.player.MDDPlayerDisplayer;
import com.veldato.maiduidui.player.widget.MddCloudVideoView;
import com.veldato.maiduidui.videoplayer.MddVideoPlayer;
import com.veldato.maiduidui.videoplayer.player.tx.TXCloudVideoViewImpl;

import app.callback2.PlayerCallback;

public class MddAdVideoPlayerManager {

    private static final String TAG = "log_" + MddAdVideoPlayerManager.class.getSimpleName();
    private MDDPlayerDisplayer videoView;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile MddAdVideoPlayerManager mddAdVideoPlayerManager = null;
    private MddVideoPlayer mddAdVideoPlayer;

    private MddAdVideoPlayerManager() {
    }

    public static void destroy() {
        if (mddAdVideoPlayerManager != null) {
            mddAdVideoPlayerManager.onDestroy();
        }
    }

    public static MddAdVideoPlayerManager getInstance() {
        if (mddAdVideoPlayerManager == null) {
            synchronized (MddAdVideoPlayerManager.class) {
                if (mddAdVideoPlayerManager == null) {
                    mddAdVideoPlayerManager = new MddAdVideoPlayerManager();
                }
            }
        }
        return mddAdVideoPlayerManager;
    }

    private void onDestroy() {
        if (mddAdVideoPlayer != null) {
            mddAdVideoPlayer.release();
            mddAdVideoPlayer.setPlayerCallback(null);
            mddAdVideoPlayer.setDisplayer(null);
        }
        mddAdVideoPlayer = null;
        videoView = null;
        // Dropping the static reference makes the next getInstance create a new manager with no
        // player.
        mddAdVideoPlayerManager = null;
    }

    /**
     * 绑定video和player
     */
    public void bindToPlayerView(final MDDPlayerDisplayer videoView) {

        // The view is stored even when no player exists yet. It is attached only when its type
        // matches the player's mode: MddCloudVideoView in cloud mode, TXCloudVideoViewImpl
        // otherwise. On a mismatch the player's displayer is cleared and the view is forgotten.
        this.videoView = videoView;
        if (mddAdVideoPlayer != null && videoView != null) {
            if (videoView instanceof MddCloudVideoView && mddAdVideoPlayer.isCloudMode()) {
                mddAdVideoPlayer.setDisplayer(videoView);
            } else if (videoView instanceof TXCloudVideoViewImpl && !mddAdVideoPlayer.isCloudMode()) {
                mddAdVideoPlayer.setDisplayer(videoView);
            } else {
                this.videoView = null;
                mddAdVideoPlayer.setDisplayer(null);
            }
        }
    }

    /**
     * Unlike destroy, this keeps the player object, so a later setPlayStatusCallBack and start can
     * reuse it.
     */
    public void clear() {
        if (mddAdVideoPlayer != null) {
            mddAdVideoPlayer.stopPlayback();
            mddAdVideoPlayer.setPlayerCallback(null);
            mddAdVideoPlayer.setDisplayer(null);
            this.videoView = null;
        }
    }

    public void clearHeader(boolean headersEnabled) {
        if (mddAdVideoPlayer != null) {
            mddAdVideoPlayer.setHeadersEnabled(headersEnabled);
        }
    }

    public void createPlayer(Context context) {
        // Only the first call builds a player, and later calls ignore their context.
        // isUseMddPlayer is read here at build time, so initPlayerType must run before this call
        // to take effect.
        if (mddAdVideoPlayer == null) {
            mddAdVideoPlayer = new MddVideoPlayer(context.getApplicationContext(),null,isUseMddPlayer);
            mddAdVideoPlayer.setPauseRequested(false);
            mddAdVideoPlayer.setDebugLog(true);
            mddAdVideoPlayer.setPcdnRequired(true);
        }
    }

    /**
     * Reads isUseMddPlayer at each call and returns MddCloudVideoView when it is set,
     * TXCloudVideoViewImpl otherwise, both built on the application context.
     */
    public MDDPlayerDisplayer createPlayerView(Context context) {
        if (isUseMddPlayer) {
            return new MddCloudVideoView(context.getApplicationContext());
        }
        return new TXCloudVideoViewImpl(context.getApplicationContext());
    }

    public int getCurrentPosition() {
        // Reports 0 when no player has been created, or after destroy.
        return mddAdVideoPlayer != null ? mddAdVideoPlayer.getProgressMs() : 0;
    }

    public void onPause() {
        if (mddAdVideoPlayer != null) {
            pause();
        }
    }

    public void onResume() {
        if (mddAdVideoPlayer != null) {
            mddAdVideoPlayer.resume();
        }
    }

    public void pause() {
        if (mddAdVideoPlayer != null) {
            mddAdVideoPlayer.pauseNoArg();
        }
    }

    public void setMute(boolean mute) {
        if (mddAdVideoPlayer != null) {
            mddAdVideoPlayer.setMute(mute);
        }
    }

    public void setPlayStatusCallBack(PlayerCallback callBack) {
        if (mddAdVideoPlayer != null) {
            mddAdVideoPlayer.setPlayerCallback(callBack);
        }
    }

    public void start(String url) {
        if (mddAdVideoPlayer != null) {
            mddAdVideoPlayer.open(url);
        }
    }

    /**
     * Static, so it survives destroy and applies to every manager instance created later.
     */
    private static boolean isUseMddPlayer = false;

    public static void initPlayerType(final boolean useMddPlayer) {
        isUseMddPlayer = useMddPlayer;
    }
}
