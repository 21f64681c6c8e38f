/*
 * Wraps a Tencent TXVodPlayer that caches into the app's VOD cache folder and reports readiness or
 * failure through a PlayerCallback. startPlay stores the callback and loads a source. onPlayEvent
 * then marks the wrapper prepared and calls onPrepared, or calls onError on two failure codes.
 * Once prepared, later startPlay calls answer at once until reset clears the state.
 */
package com.veldato.maiduidui.videoplayer;

import android.content.Context;
import android.os.Bundle;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;

import app.util5.CachePaths;
import app.constants.TimeConstants;

public class VodPlayerWrapper implements ITXVodPlayListener {

    public TXVodPlayer vodPlayer;
    public PlayerCallback callback;
    /**
     * 0 after construction or reset, 2 once the player has reported ready.
     */
    public int playState = 0;

    /**
     * 封装vod播放器
     **/
    public VodPlayerWrapper(Context context) {
        vodPlayer = new TXVodPlayer(context);
        TXVodPlayConfig config = new TXVodPlayConfig();
        String cacheDir = CachePaths.getVodCacheDir(context);
        config.setCacheFolderPath(cacheDir);
        config.setMaxCacheItems(0);
        vodPlayer.setConfig(config);
        vodPlayer.setVodListener(this);
        vodPlayer.setAutoPlay(false);
    }

    public void seekTo(int progress) {
        if (vodPlayer != null) {
            int duration = (int) TimeConstants.DURATION_MS / 1000;
            vodPlayer.seek(progress);
        }
    }


    public void startPlay(String videoSource, PlayerCallback callback) {
        if (vodPlayer == null) {
            return;
        }
        // A null callback leaves both the stored callback and the player untouched.
        if (callback == null) {
            return;
        }
        this.callback = callback;
        // already prepared
        if (playState == 2) {
            // The videoSource argument is ignored on this path, so call reset before starting a
            // different video.
            callback.onPrepared();
            return;
        }
        vodPlayer.startPlay(videoSource);

    }


    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
        // Event 2013 sets the prepared state, -2301 and -2303 are reported as errors, and every
        // other event is ignored.
        if (i == 2013) {
            playState = 2;
            // Goes to the callback stored by the latest startPlay.
            if (callback != null) {
                callback.onPrepared();
            }
        } else if (i == -2301
                || i == -2303) {
            if (callback != null) {
                callback.onError();
            }
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    public void reset() {
        playState = 0;
    }

    public interface PlayerCallback {
        void onPrepared();

        void onError();
    }
}
