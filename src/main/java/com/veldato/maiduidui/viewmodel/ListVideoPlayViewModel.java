/*
 * Holds one video display view and the current player for a list screen. The view is created
 * lazily on the first getVideoView call, picking MddCloudVideoView or TXCloudVideoViewImpl from
 * AppInfoModel.isUseListMddPlayer(). That choice then stays fixed for this ViewModel. The
 * background colour is cached so a repeat colour can be skipped or reapplied.
 */
package com.veldato.maiduidui.viewmodel;

import android.app.Activity;
import android.graphics.Color;

import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.player.MDDPlayerDisplayer;
import com.veldato.maiduidui.player.widget.MddCloudVideoView;
import com.veldato.maiduidui.videoplayer.MddVideoPlayer;
import com.veldato.maiduidui.videoplayer.player.tx.TXCloudVideoViewImpl;

public class ListVideoPlayViewModel extends ViewModel {
    private MDDPlayerDisplayer videoView;
    private MddVideoPlayer player;
    private int videoBgColor = Color.TRANSPARENT;
    /**
     * Timestamp taken when the ViewModel instance is created.
     */
    private long time = System.currentTimeMillis();

    public MddVideoPlayer getPlayer() {
        return player;
    }

    public long getTime() {
        return time;
    }

    public void setPlayer(MddVideoPlayer player) {
        this.player = player;
    }

    /**
     * The Activity is only used for the first creation; later calls return the existing view even
     * when given another Activity.
     */
    public MDDPlayerDisplayer getVideoView(Activity activity) {
        if (videoView == null) {
            if (AppInfoModel.isUseListMddPlayer()) {
                videoView = new MddCloudVideoView(activity);
            } else {
                videoView = new TXCloudVideoViewImpl(activity);
            }
        }
        return videoView;
    }

    /**
     * Before the view exists this reports the flag; afterwards it reports the type actually
     * created, which can differ if the flag changed in between.
     */
    public boolean isUseMddVideo() {
        if (videoView == null) {
            return AppInfoModel.isUseListMddPlayer();
        } else {
            return videoView instanceof MddCloudVideoView;
        }
    }

    /**
     * Expects getVideoView to have run first, since videoView is dereferenced without a null
     * check. The player reference is cleared, but the view reference is kept.
     */
    public void onDestroy() {
        player = null;
        videoView.onDestroy();
    }

    /**
     * Does nothing, not even caching, while no view exists. Otherwise it applies the colour even
     * when it equals the cached one.
     */
    public void setVideoBgColor(int videoBgColor) {
        if (videoView == null) {
            return;
        }
        this.videoBgColor = videoBgColor;
        if (videoView instanceof TXCloudVideoViewImpl) {
            ((TXCloudVideoViewImpl) videoView).setBackgroundColor(videoBgColor);
        } else if (videoView instanceof MddCloudVideoView) {
            ((MddCloudVideoView) videoView).setBackgroundColor(videoBgColor);
        }
    }

    /**
     * Skips work when the colour matches the cache, for example TRANSPARENT to TRANSPARENT. The
     * cache is updated even with no view yet; in that case neither instanceof check matches and
     * nothing is painted.
     */
    public void changeVideoBgColor(int videoBgColor) {
        if (this.videoBgColor == videoBgColor) {
            return;
        }
        this.videoBgColor = videoBgColor;
        if (videoView instanceof TXCloudVideoViewImpl) {
            ((TXCloudVideoViewImpl) videoView).setBackgroundColor(videoBgColor);
        } else if (videoView instanceof MddCloudVideoView) {
            ((MddCloudVideoView) videoView).setBackgroundColor(videoBgColor);
        }
    }
}
