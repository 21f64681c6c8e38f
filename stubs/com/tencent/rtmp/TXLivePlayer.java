// Stand-in for the LiteAV SDK's live player (com.tencent.liteav LiteAVSDK_Professional): the served
// classes carry no stack map frames and fail the JVM's verifier, and their decoder is native. A
// player that keeps its config, listener, view and stream but decodes nothing: it reads the
// stream's address, and when that answers it tells the listener, on the main thread, that the play
// began (PLAY_EVT_PLAY_BEGIN, 2004) or that a switched stream plays (PLAY_EVT_STREAM_SWITCH_SUCC, 2015).
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bitmap);
    }

    private final Context context;
    private TXLivePlayConfig config;
    private ITXLivePlayListener listener;
    private TXCloudVideoView view;
    private String url;
    private int renderMode;
    private boolean mute;
    private boolean playing;
    private boolean paused;

    public TXLivePlayer(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /** 0 when the play is started, -1 for an empty URL (the SDK's codes). */
    public int startPlay(String url, int playType) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        this.url = url;
        playing = true;
        paused = false;
        pull(url, 2004);
        return 0;
    }

    /** Reads the stream's address on a thread of its own; if it answers and still plays, sends the event. */
    private void pull(String url, int event) {
        new Thread(() -> {
            boolean served;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                served = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
                connection.disconnect();
            } catch (Exception e) {
                served = false;
            }
            if (served) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (playing && url.equals(this.url) && listener != null) {
                        listener.onPlayEvent(event, new Bundle());
                    }
                });
            }
        }, "txliveplayer-pull").start();
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        paused = false;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /** 0 when the stream is switched; -1 when nothing plays or the URL is empty. */
    public int switchStream(String url) {
        if (!playing || TextUtils.isEmpty(url)) {
            return -1;
        }
        this.url = url;
        pull(url, 2015);
        return 0;
    }
}
