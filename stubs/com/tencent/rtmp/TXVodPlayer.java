// Stand-in for the LiteAV SDK's on-demand player (com.tencent.liteav LiteAVSDK_Professional): the
// served class carries no stack map frames and fails the JVM's verifier, and its decoder is native.
// A player that keeps its config, listener, view and source but plays nothing: no player event is
// ever sent to the listener. Only the members the app calls (app.vodplayer.TencentVodMediaPlayer).
package com.tencent.rtmp;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;

public class TXVodPlayer {

    private final Context context;
    private TXVodPlayConfig config;
    private ITXVodPlayListener listener;
    private TXCloudVideoView view;
    private String url;
    private int renderMode;
    private int renderRotation;
    private boolean mute;
    private boolean autoPlay = true;
    private boolean hardwareDecode;
    private float rate = 1f;
    private float startTime;
    private int bitrateIndex = -1;
    private boolean playing;

    public TXVodPlayer(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    /** 0 when the play is started, -1 for an empty URL (the SDK's codes). */
    public int startPlay(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        this.url = url;
        playing = autoPlay;
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = url != null;
    }

    public void seek(float time) {
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    public boolean enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
        return true;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public int getBitrateIndex() {
        return bitrateIndex;
    }

    public void setBitrateIndex(int index) {
        bitrateIndex = index;
    }

    /** The source's bitrates: none known, as nothing is played. */
    public ArrayList<TXBitrateItem> getSupportedBitrates() {
        return new ArrayList<>();
    }

    /** No frame is drawn, so the listener is not called. */
    public void snapshot(TXLivePlayer.ITXSnapshotListener listener) {
    }

    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }
}
