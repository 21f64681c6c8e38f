/*
 * Adapts a Tencent video-on-demand player to the app's AbstractMediaPlayer contract by forwarding
 * calls to one TXVodPlayer built in the constructor. Play and network-status events from that
 * player are relayed to the callback held by the base class. Options arrive as a VodPlayConfig2,
 * whose TXVodPlayConfig is pushed into the player. Most forwarding methods check the player for
 * null first and fall back to a neutral result such as false, -1, 0 or null.
 */
package app.vodplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXBitrateItem;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.veldato.maiduidui.player.AbstractMediaPlayer;
import com.veldato.maiduidui.player.MDDPlayerDisplayer;
import com.veldato.maiduidui.player.MDDPlayerOptions;
import com.veldato.maiduidui.player.MDDPlayerPlaybackCallback;
import com.veldato.maiduidui.player.MddBitrateItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.listener.IMddSnapshotListener;

public class TencentVodMediaPlayer extends AbstractMediaPlayer {

    /**
     * Assigned once in the constructor; the listener compares event sources against it by
     * identity.
     */
    public TXVodPlayer player;

    public TencentVodMediaPlayer(Context context) {
        player = new TXVodPlayer(context);
        // Registered once here; the listener reads the callback field at event time, so a callback
        // set later still receives events.
        player.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
                // Drops events from any other TXVodPlayer instance, so only this wrapper's player
                // reaches the callback.
                if (txVodPlayer != player)
                    return;

                // The callback is copied into a local before the null check, so a change to the
                // field between the check and the call cannot cause a null dereference.
                MDDPlayerPlaybackCallback playbackCallback = callback;
                if (playbackCallback != null)
                    playbackCallback.onPlayEvent(i, bundle);
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
                if (txVodPlayer != player)
                    return;
                MDDPlayerPlaybackCallback playbackCallback = callback;
                if (playbackCallback != null)
                    playbackCallback.onNetStatus(bundle);
            }
        });
    }

    @Override
    public void destroy() {
        // destroy, reset and stop all make the same stopPlay(true) call, which also clears the
        // last rendered image.
        if (player != null)
            player.stopPlay(true);
    }

    @Override
    public boolean enableHardwareDecode(boolean enable) {
        if (player != null)
            return player.enableHardwareDecode(enable);
        return false;
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public int getBitrateIndex() {
        // -1 signals that there is no player; otherwise the player's own index is returned
        // unchanged.
        if (player == null)
            return -1;

        return player.getBitrateIndex();
    }

    @Override
    public List<MddBitrateItem> getSupportedBitrates() {
        // Returns null without a player but an empty list when the player reports no bitrates, so
        // callers must handle both.
        if (player == null)
            return null;

        List<MddBitrateItem> bitrates = new ArrayList<MddBitrateItem>();
        ArrayList<TXBitrateItem> txBitrateItems = player.getSupportedBitrates();
        if (txBitrateItems != null && txBitrateItems.size() > 0) {
            // Copies index, bitrate, width and height of each item in the player's order; an item
            // with index 1 at 1280x720 becomes an MddBitrateItem with those same four values.
            for (TXBitrateItem item: txBitrateItems) {
                MddBitrateItem bitrateItem = new MddBitrateItem();
                bitrateItem.index = item.index;
                bitrateItem.bitrate = item.bitrate;
                bitrateItem.width = item.width;
                bitrateItem.height = item.height;
                bitrates.add(bitrateItem);
            }
        }
        return  bitrates;
    }

    @Override
    public boolean isPlaying() {
        if (player != null)
            return player.isPlaying();
        return false;
    }

    @Override
    public void pause() throws IllegalStateException {
        if (player != null)
            player.pause();
    }

    @Override
    public void prepareAsync() throws IllegalStateException {

    }

    @Override
    public void reset() {
        if (player != null)
            player.stopPlay(true);
    }

    @Override
    public void resume() {
        if (player != null)
            player.resume();
    }

    @Override
    public void seekTo(long seektime) throws IllegalStateException {
        // Integer division drops the remainder before the value reaches the player, so 2500
        // becomes 2 and 999 becomes 0.
        if (player != null)
            player.seek(seektime / 1000);
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        if (player != null)
            player.setAutoPlay(autoPlay);
    }

    @Override
    public boolean setBitrateIndex(int index, Map<String, String> headers) {
        // The headers map is ignored; this behaves exactly like the single-argument overload.
        return setBitrateIndex(index);
    }

    @Override
    public boolean setBitrateIndex(int index) {
        if (player == null)
            return false;

        // Returns true once the request is handed to the player, without checking the index
        // against getSupportedBitrates.
        player.setBitrateIndex(index);
        return true;
    }

    @Override
    public void setDisplayer(MDDPlayerDisplayer displayer) {
        // The displayer must be a TXCloudVideoView; any other implementation makes this cast throw
        // ClassCastException.
        if (player != null)
            player.setPlayerView((TXCloudVideoView)displayer);
    }

    @Override
    public void setMute(boolean isMute) {
        if (player != null)
            player.setMute(isMute);
    }

    @Override
    public void setOptions(MDDPlayerOptions options) {
        // The options are stored in the base class before the cast, and any type other than
        // VodPlayConfig2 then makes the cast throw ClassCastException.
        super.setOptions(options);
        if (player != null) {
            player.setConfig(((VodPlayConfig2) options).getConfig());
        }
    }

    @Override
    public void setRate(float rate) {
        if (player != null)
            player.setRate(rate);
    }

    @Override
    public void setRenderMode(int renderMode) {
        if (player != null)
            player.setRenderMode(renderMode);
    }

    @Override
    public void setRenderRotation(int rotation) {
        if (player != null)
            player.setRenderRotation(rotation);
    }

    @Override
    public void setStartTime(float startTime) {
        if (player != null)
            player.setStartTime(startTime);
    }

    @Override
    public void snapshot(final IMddSnapshotListener listener) {
        if (player != null && listener != null) {
            // Adapts the Tencent snapshot callback to the app's listener; with a null listener no
            // snapshot is requested at all.
            player.snapshot(new TXLivePlayer.ITXSnapshotListener() {
                @Override
                public void onSnapshot(Bitmap bitmap) {
                    listener.onSnapshot(bitmap);
                }
            });
        }
    }

    @Override
    public int start(String url) throws IllegalStateException {
        // Returns the player's own result code from startPlay, or -1 when there is no player.
        if (player != null)
            return player.startPlay(url);
        return -1;
    }

    @Override
    public void stop() throws IllegalStateException {
        if (player != null)
            player.stopPlay(true);
    }

    @Override
    public int stopPlay(boolean isNeedClearLastImg) {
        // Passes the flag through so callers can keep the last frame on screen, unlike stop, which
        // always clears it; returns 0 without a player.
        if (player != null)
            return player.stopPlay(isNeedClearLastImg);
        return 0;
    }
}
