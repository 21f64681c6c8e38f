/*
 * A FrameLayout that inflates a playback layout, builds an MddVideoPlayer on its inner video view
 * and wires three listeners together. Player events arrive at playerListener, which forwards them
 * to videoViewListener. That listener toggles the loading spinner and play button, mirrors
 * progress into the seek bar and time labels, and restarts playback at the end. Seek-bar drags
 * collect a target and seek on release, while showDraggerTime accumulates gesture offsets until
 * resetDragState clears them. The host's pausePlayback and resumePlayback set pausedByHost, which
 * onPlayBegin enforces.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import app.callback.PlayerLogListener;
import app.callback2.VerticalVideoListener;
import app.callback2.VideoPlayerListenerAdapter;
import app.common.DebugLog2;
import app.playback.TimeFormatter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.videoplayer.MddVideoPlayer;
import com.veldato.maiduidui.videoplayer.VerticalVideoView;

public class LivePlaybackPlayerView extends FrameLayout implements View.OnClickListener {
	public VerticalVideoView videoView;
	public MddVideoPlayer player;
	public ProgressBar loadingView;
	public SeekBar progressSeekBar;
	public TextView progressText;
	public TextView durationText;
	/**
	 * Seek bar resolution; a position maps to position / duration * 1000, so 30 of 120 gives
	 * progress 250.
	 */
	public final int maxProgress = 1000;

	public ImageView videoPlayButton;

	public ImageView playPauseButton;
	public View coverView;
	public ImageView fullscreenButton;
	public ImageView shareButton;

	/**
	 * Set by pausePlayback and cleared by resumePlayback; checked in onPlayBegin so playback that
	 * starts later is paused again.
	 */
	public boolean pausedByHost;
	public boolean dragging;
	public int duration;
	public int seekTarget;
	public int position;
	public int bufferedPosition;
	/**
	 * The three dragger fields hold -1 while no drag is tracked, and resetDragState restores that
	 * value.
	 */
	public int draggerDuration=-1;
	public int draggerOffset=-1;
	public int draggerStart=-1;

	public PlayerLogListener playbackCallback;
	public LivePlaybackPlayerView(Context context) {
		super(context);
		// Field initializers run before this body, so the listeners passed inside initViews are
		// already non-null.
		initViews();
	}

	public LivePlaybackPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public LivePlaybackPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	public void setPlayUrl(String url){
		if(player==null)
			return;
		player.open(url);
	}

	public final void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.live_playback_player_view, this);
		loadingView = findViewById(R.id.video_loading_view);
		videoPlayButton = findViewById(R.id.video_play_button);
		videoPlayButton.setOnClickListener(this);
		playPauseButton = findViewById(R.id.play_pause_button);
		coverView = findViewById(R.id.bg_cover);
		playPauseButton.setOnClickListener(this);
		fullscreenButton = findViewById(R.id.fullscreen_button);
		fullscreenButton.setOnClickListener(this);
		shareButton = findViewById(R.id.share_button);
		shareButton.setOnClickListener(this);

		videoView = findViewById(R.id.playback_video_view);
		videoView.setOnVerticalVideoViewListener(videoViewListener);
		// The player renders onto the inner view of videoView; the third argument comes from
		// AppInfoModel.
		player = new MddVideoPlayer(getContext(),videoView.getVideoView(), AppInfoModel.isUseListMddPlayer());

		player.setDisplayer(videoView.getVideoView());
		player.setPlayerCallback(playerListener);

		progressSeekBar = findViewById(R.id.player_seek_bar_view);
		progressSeekBar.setMax(maxProgress);
		progressSeekBar.setOnSeekBarChangeListener(seekBarListener);
		progressText = findViewById(R.id.player_progress_view);
		durationText = findViewById(R.id.player_duration_view);

	}
	public VideoPlayerListenerAdapter playerListener = new VideoPlayerListenerAdapter() {
		@Override
		public void onStateChanged(int state) {
			// The spinner is hidden on every state change, then shown again only for states 1 and
			// 6; state 5 triggers the end handling.
			if (videoViewListener != null) {
				videoViewListener.setLoadingVisible(false);
			}
			switch (state) {
				case 1:
				case 6:
					if (videoViewListener != null) {
						videoViewListener.setLoadingVisible(true);
					}
					break;
				case 5:
					if (videoViewListener != null) {
						videoViewListener.onPlaybackEnd();
					}
					break;

			}
		}

		@Override
		public void onReceiveFirstFrame() {
			if (videoViewListener != null) {
				videoViewListener.onFirstFrame();
			}
		}

		@Override
		public void onPlayBegin() {
			// A host pause issued before playback began would otherwise be lost, so the player is
			// paused again as soon as play starts.
			if(pausedByHost&&player!=null) {
				player.pauseNoArg();
			}
			if (videoViewListener != null) {
				videoViewListener.hidePlayButton();
			}
		}

		@Override
		public void onProgressUpdate(int position, int duration, int bufferedPosition) {
			if(videoViewListener!=null)
				videoViewListener.onProgressUpdate(position,duration,bufferedPosition);
		}

		@Override
		public void onVideoPlayerLog(int level, String info) {
			if(playbackCallback!=null)
				playbackCallback.onVideoPlayerLog(level, info);
		}
	};


	public VerticalVideoListener videoViewListener = new VerticalVideoListener() {
		@Override
		public void onDoubleTap() {

		}

		@Override
		public void onProgressUpdate(int position, int duration, int bufferedPosition) {
			// The latest values are stored even during a drag, so onStartTrackingTouch and gesture
			// seeks read the current position.
			LivePlaybackPlayerView.this.duration = duration;
			LivePlaybackPlayerView.this.position = position;
			LivePlaybackPlayerView.this.bufferedPosition = bufferedPosition;
			// While the user drags, the bar and labels are left alone so they do not jump back
			// under the finger.
			if (dragging) {
				return;
			} else if (duration > 0) {
				float p = position;
				// For position 45, buffered 90 and duration 180, the primary progress is 250 and
				// the secondary progress is 500.
				float pb = p / duration * maxProgress;
				float sp = bufferedPosition;
				float spb = sp / duration * maxProgress;
				if (progressSeekBar != null) {
					progressSeekBar.setProgress((int) pb);
					progressSeekBar.setSecondaryProgress((int) spb);
				}
			}
			progressText.setText(TimeFormatter.formatClock(position));
			durationText.setText(TimeFormatter.formatClock(duration));
		}

		@Override
		public void onPlaybackEnd() {
			// Seeking to 0 and resuming makes finished playback loop.
			if(player!=null){
				player.seekToSeconds(0);
				player.resume();
			}
		}

		@Override
		public void setLoadingVisible(boolean loading) {
			if(loading){
				loadingView.setVisibility(View.VISIBLE);
				videoPlayButton.setVisibility(View.GONE);
			}else{
				loadingView.setVisibility(View.GONE);
			}
		}

		@Override
		public void hidePlayButton() {
			videoPlayButton.setVisibility(View.GONE);
		}

		@Override
		public void onSpeedChanged(boolean doubleSpeed) {
		}

		@Override
		public void onTouchLockChanged(boolean lock) {
		}

		@Override
		public void onBrightnessChanged() {
		}

		@Override
		public void onVolumeChanged() {
		}

		@Override
		public void onFirstFrame() {
		}

		@Override
		public void onGestureSeek(int deltaTarget) {
			// Uses the position and duration last stored by onProgressUpdate.
			showDraggerTime(deltaTarget, position, duration);
		}

		@Override
		public void onVideoPlayerLog(int level, String info) {

		}
	};

	public final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if (!fromUser) {
				return;
			}

			int duration = LivePlaybackPlayerView.this.duration;
			// Multiplies before dividing to keep integer precision; duration 240 at progress 500
			// gives 120, in the same units as duration.
			int newPosition = duration * progress / maxProgress;
			seekTarget = newPosition;
			if (progressText != null) {
				progressText.setText(TimeFormatter.formatClock(seekTarget));
			}

			// The delta is built from the dragger fields before showDraggerTime changes them, and
			// that method subtracts it from draggerOffset.
			showDraggerTime(draggerStart+draggerOffset - seekTarget, position, duration);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			dragging = true;
			// Seeding with the current position means a touch released without moving seeks back
			// to the same spot.
			seekTarget = position;
		}

		@Override
		@SensorsDataInstrumented
		public void onStopTrackingTouch(SeekBar seekBar) {
			// The seek happens only when the player is prepared or active, but the drag state is
			// cleared either way.
			if (player.isPreparedOrActive()) {
				player.seekToSeconds(seekTarget);
			}

			resetDragState();
			dragging = false;
			seekTarget = 0;
			SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
		}
	};

	public void showDraggerTime(int draggerOffset,int position,int duration){
		DebugLog2.logErrorTag("showDraggerTimeView",draggerOffset+" = "+position+" = "+duration);
		// An unknown duration leaves all dragger fields unchanged.
		if(duration<=0)
			return;
		// The first call of a drag anchors draggerStart at the current position, and later calls
		// only adjust draggerOffset.
		if(this.draggerStart == -1) {
			this.draggerStart = position;
		}
		this.draggerDuration = duration;
		this.draggerOffset -= draggerOffset;
		// The clamped result is discarded here.
		getDraggerTargetProgress();
	}

	/**
	 * Returns draggerStart + draggerOffset clamped to 0..draggerDuration, or 0 if no duration is
	 * recorded. For example, start 100 with offset 50 and duration 120 gives 120, and start 100
	 * with offset -130 gives 0.
	 */
	public int getDraggerTargetProgress(){
		if(draggerDuration < 0){
			return 0;
		}
		int draggerStart = this.draggerStart+draggerOffset;
		draggerStart = draggerStart<0?0:draggerStart;
		draggerStart = draggerStart>draggerDuration?draggerDuration:draggerStart;
		return draggerStart;
	}

	public void resetDragState() {
		draggerDuration = -1;
		draggerOffset = -1;
		this.draggerStart = -1;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// Both buttons toggle playback. When playing, it shows the overlay and cover and pauses;
		// otherwise it hides them, then resumes a prepared or active player and replays any other.
		if(v.getId()==R.id.video_play_button||v.getId()==R.id.play_pause_button){
			if(player.isPlaying()){
				videoPlayButton.setVisibility(View.VISIBLE);
				coverView.setVisibility(View.VISIBLE);
				playPauseButton.setImageResource(R.drawable.ic_video_play);
				player.pauseNoArg();
			}else{
				coverView.setVisibility(View.GONE);
				videoPlayButton.setVisibility(View.GONE);
				playPauseButton.setImageResource(R.drawable.ic_video_pause);
				if(player.isPreparedOrActive()) {
					player.resume();
				} else {
					player.replay();
				}
			}
		}else if(v.getId()==R.id.fullscreen_button){
			// The fullscreen and share buttons only forward to playbackCallback, as onPlayStart
			// and onPlayStop respectively.
			if(playbackCallback!=null){
				playbackCallback.onPlayStart();
			}
		} else if (v.getId() == R.id.share_button){
            if(playbackCallback!=null){
                playbackCallback.onPlayStop();
            }
        }
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The icon follows the new orientation, with portrait getting the enter-fullscreen image.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			fullscreenButton.setImageResource(R.drawable.icon_playback_fullscreen);
		} else {
			fullscreenButton.setImageResource(R.drawable.icon_playback_fullscreen_exit);
		}
	}

	public void setFullscreenButtonVisiable(boolean isVisiable){
		if(isVisiable){
			fullscreenButton.setVisibility(View.VISIBLE);
		}else{
			fullscreenButton.setVisibility(View.GONE);
		}
	}
	public void stopPlayback() {
		if(player!=null)
			player.release();
	}

	/**
	 * 手动暂停视频播放。
	 */
	public void pausePlayback() {
		// The flag is set even without a player, so onPlayBegin can still apply it.
		pausedByHost = true;
		
		if (player == null) {
			return;
		}
		
		if (player.isPlaying()) {
			player.pauseNoArg();
		}
	}

	public void resumePlayback() {
		pausedByHost = false;
		
		if (player == null) {
			return;
		}
		
		// A player that is not prepared or active is left as is; only the flag is cleared.
		if (player.isPreparedOrActive()) {
			player.resume();
		}
	}

	/**
	 * May be null, since every use of playbackCallback checks for null first.
	 */
	public void setOnLivePlaybackPlayerViewCallback(PlayerLogListener playbackCallback){
		this.playbackCallback = playbackCallback;
	}
}
