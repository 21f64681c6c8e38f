/*
 * Bar that plays one background music track through an ILivePlayer and lets the user pause,
 * resume, restart or close it. bindMusic stores the player and the track, then calls startPlayBgm.
 * That shows the bar, fills in the title and hands the player the inner BgmNotify as its callback.
 * The callback's state field decides what togglePlayPause does, and setPlaying keeps the icon in
 * step. updateLayout sizes the bar for the current orientation, and it runs again on configuration
 * changes and on every setVisibility(VISIBLE).
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.rtmp.TXLivePusher;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.model.MusicModel;
import com.veldato.maiduidui.videoplayer.live.mdd.interfaces.ILivePlayer;

import app.util5.DisplayUtils;
import app.util5.Logger2;

public class LivePlayBgmView extends RelativeLayout implements View.OnClickListener {

    public ImageView stateIcon;
    public TextView nameView;
    public ImageView closeView;

    public MusicModel music;
    public ILivePlayer player;
    public BgmNotify bgmNotify = new BgmNotify();
    public final String TAG = LivePlayBgmView.class.getSimpleName();

    public LivePlayBgmView(Context context) {
        this(context, null);
    }

    public LivePlayBgmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePlayBgmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 设置是否是播放音乐中的状态
     */
    private void setPlaying(boolean playing) {
        // The tag caches the last Boolean shown, so the image resource is set only when the state
        // changes, which matters because onBGMProgress calls this on every tick.
        if (stateIcon.getTag() == null || !stateIcon.getTag().equals(playing)) {
            stateIcon.setTag(playing);
            // The icon shows what a tap would do: the pause image while playing, the playing image
            // while not.
            stateIcon.setImageResource(playing ? R.drawable.ic_live_play_bgm_pause :
                    R.drawable.ic_live_play_bgm_playing);
        }
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_room_playing_bgm, this, true);
        stateIcon = findViewById(R.id.iv_state);
        nameView = findViewById(R.id.tv_name);
        closeView = findViewById(R.id.iv_close);
        stateIcon.setOnClickListener(this);
        closeView.setOnClickListener(this);
        updateLayout();
    }

    public void bindMusic(ILivePlayer player, MusicModel music) {
        this.player = player;
        this.music = music;

        startPlayBgm();
    }

    public final void startPlayBgm() {
        // Does nothing until both player and track are bound; togglePlayPause also comes here from
        // IDLE or STOP.
        if (player != null && music != null) {
            setVisibility(VISIBLE);
            nameView.setText(music.getTitle() + " - " + music.getArtist());
            // The icon stays in its not-playing form until the player reports onBGMStart.
            setPlaying(false);
            player.setBGMNofify(bgmNotify);
            player.playBGM(music.getPath());
        }
    }

    /**
     * BGM播放状态
     */
    public enum BGM_STATE {

        IDLE, PLAYING, PAUSE, STOP
    }

    public boolean portrait = true;

    public final void updateLayout() {
        int oriention = getResources().getConfiguration().orientation;
        // Any orientation other than landscape, including undefined, counts as portrait.
        if (oriention == Configuration.ORIENTATION_PORTRAIT ||
                oriention != Configuration.ORIENTATION_LANDSCAPE) {
            portrait = true;
        } else {
            portrait = false;
        }
        MarginLayoutParams layoutParams =
                (MarginLayoutParams) getLayoutParams();
        // Portrait fills the parent's width; landscape uses a fixed 355dp width.
        int w = portrait ? LayoutParams.MATCH_PARENT : DisplayUtils.dpToPx(getContext(), 355.0F);
        // Layout params are null before the view has a parent, as during the constructor's call,
        // so nothing changes then and later calls apply the size; the top margin is rewritten only
        // together with a width change.
        if (layoutParams != null && layoutParams.width != w) {
            layoutParams.width = w;
            layoutParams.topMargin = DisplayUtils.dpToPx(getContext(), portrait ? 110.0F : 80.0F);
            setLayoutParams(layoutParams);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_state) {
            bgmNotify.togglePlayPause();
        } else if (id == R.id.iv_close) {
            // Without a player, close leaves the bar visible; on every path the tap is tracked
            // exactly once.
            if (player != null) {
                player.stopBGM();
                setVisibility(GONE);
            } else {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * BGM播放回调
     */
    public class BgmNotify implements TXLivePusher.OnBGMNotify {

        public BGM_STATE state = BGM_STATE.IDLE;

        public void togglePlayPause() {
            switch (state) {
                // From IDLE or STOP the whole track is started again through startPlayBgm, and the
                // state changes only when onBGMStart arrives.
                case IDLE:
                case STOP: {
                    startPlayBgm();
                    break;
                }
                case PLAYING: {
                    // Icon and state are set here directly; of the player's reports, only start,
                    // progress and completion come back through this callback.
                    setPlaying(false);
                    setState(BGM_STATE.PAUSE);
                    player.pauseBGM();
                    break;
                }
                case PAUSE: {
                    setPlaying(true);
                    setState(BGM_STATE.PLAYING);
                    player.resumeBGM();
                    break;
                }
            }
        }

        @Override
        public void onBGMStart() {
            setState(BGM_STATE.PLAYING);
            setPlaying(true);
            Logger2.e(TAG, "onBGMStart");
        }

        @Override
        public void onBGMProgress(long progress, long duration) {
            setPlaying(true);
            Logger2.e(TAG, "onBGMProgress progress:" + progress + " duration:" + duration);
            // The track counts as finished once less than 200 of the player's units remain; for
            // example, duration 30000 and progress 29850 leave 150, so onBGMComplete(0) runs, and
            // it runs again on any later tick inside that window.
            if (duration - progress < 200) {
                onBGMComplete(0);
            }
        }

        @Override
        public void onBGMComplete(int i) {
            // STOP makes the next tap on the icon restart the track from the beginning.
            setState(BGM_STATE.STOP);
            setPlaying(false);
            Logger2.e(TAG, "onBGMComplete: " + i);
        }

        public void setState(BGM_STATE state) {
            this.state = state;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayout();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            updateLayout();
        }
    }
}
