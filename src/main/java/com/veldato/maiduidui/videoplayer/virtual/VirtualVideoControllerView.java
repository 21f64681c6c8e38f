/*
 * Restricts an inherited video controller to a "virtual" clip, the span from virtualStart to
 * virtualEnd in the same second-based positions that seekToSeconds takes. updateProgress maps the
 * player's real position and buffer onto a 0–1000 seek-bar scale for that span, shows times
 * relative to virtualStart, and jumps forward when playback sits before the span. When progress
 * reaches the span's end it sets virtualPlayEnd, reports full progress and asks the control
 * listener to play next. seekBarListener turns drags back into absolute positions by adding
 * virtualStart. setLoadingVisible debounces the loading indicator through lastUpdateTime and
 * hideRunnable2, and initViews restyles inherited widgets and adds a fullscreen bottom row.
 */
package com.veldato.maiduidui.videoplayer.virtual;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.callback2.ProgressUpdateListener;
import app.callback2.StateListener2;
import playback.NetworkUtils;
import app.playback.TimeFormatter;
import app.playback.VodNetAnalysisHelper;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.utils.HttpDnsHelper;
import com.veldato.maiduidui.videoplayer.view.VideoControllerView;

public class VirtualVideoControllerView extends VideoControllerView {
    public ImageView exitFullscreenButton;
    /**
     * Last real position seen by updateProgress, used to detect that playback has moved.
     */
    public int lastPosition;
    /**
     * Set true by togglePlayback. While false, setLoadingVisible forces the indicator hidden and
     * updateProgress sends no regular progress reports.
     */
    public boolean itemAttached = false;
    /**
     * Furthest virtual progress reached so far; it only grows until resetVirtualProgress zeroes
     * it.
     */
    public int maxVirtualProgress;
    public ImageView miniPlayButton;
    public TextView playRateButton2;
    public StateListener2 toastTipsListener;
    /**
     * Position relative to virtualStart, clamped by updateProgress to between 0 and the span
     * length.
     */
    public int virtualProgress;

    /**
     * Span bounds. setVirtualRange does no checking; updateProgress later lowers virtualEnd to the
     * player duration and moves virtualStart below virtualEnd.
     */
    public int virtualStart = 0;
    public int virtualEnd = 0;

    /**
     * True from the field initializer, which runs before the constructor body calls initViews, so
     * initViews installs seekBarListener.
     */
    public boolean customSeekEnabled = true;
    public boolean canShowMenu = false;
    public boolean canUpdateProcess = true;
    /**
     * Set to 1 by togglePlayPause when a user toggle succeeds; read back through
     * getLogPlayActionType.
     */
    public int logPlayActionType = 0;
    public int duration;
    public int bufferedPosition;
    /**
     * Set once progress reaches the span end. While it is set, togglePlayPause replays instead of
     * toggling; togglePlayback clears it, and so does progress falling back below the end.
     */
    public boolean virtualPlayEnd = false;
    public ProgressUpdateListener virtualSeekListener;
    /**
     * Armed by the first weak-network report; only later weak-network reports are forwarded to
     * toastTipsListener.
     */
    public boolean toastTipsShowing = false;
    /**
     * Time of the last loading-visibility change actually applied. It starts at 0 and
     * hideRunnable2 resets it to 0, so the next call is far outside the debounce window and
     * applies at once.
     */
    public long lastUpdateTime = 0;
    /**
     * Last requested loading visibility, after the itemAttached override; hideRunnable2 replays
     * it.
     */
    public boolean controllerShowing = false;
    /**
     * Debounce window in milliseconds for setLoadingVisible.
     */
    public int delayMillis = 500;
    /**
     * Deferred replay of the last request. Because lastUpdateTime is 0 here, the debounce branch
     * is skipped. If centerBgView is still visible and the request is to hide, it reposts itself,
     * and it keeps doing so until that view is gone.
     */
    public Runnable hideRunnable2 = new Runnable() {
        @Override
        public void run() {
            VirtualVideoControllerView.this.lastUpdateTime = 0L;
            VirtualVideoControllerView virtualVideoControllerView = VirtualVideoControllerView.this;
            virtualVideoControllerView.setLoadingVisible(virtualVideoControllerView.controllerShowing);
        }
    };

    /**
     * Every constructor calls initViews, which dereferences inherited views without null checks,
     * so the superclass constructor must already have set them.
     */
    public VirtualVideoControllerView(Context context, AttributeSet attr) {
        super(context, attr);
        initViews();
    }

    public VirtualVideoControllerView(final Context context) {
        super(context);
        initViews();
    }

    public VirtualVideoControllerView(Context context, AttributeSet attr,
        int w) {
        super(context, attr, w);
        initViews();
    }

    @Override
    public boolean togglePlayPause() {
        // At the span end a tap replays from the start and returns false, so callers do not count
        // it as a toggle.
        if (this.virtualPlayEnd) {
            this.videoView.replayPlayer();
            return false;
        } else if (this.videoView == null || !this.videoView.isPlayerReady()) {
            return false;
        } else {
            boolean flagTogglePlay = super.togglePlayPause();
            // Records the action type only when the superclass reports that a toggle happened.
            if (flagTogglePlay) {
                setLogPlayActionType(1);
            }
            return flagTogglePlay;
        }
    }

    @Override
    public void pausePlayer() {
        super.pausePlayer();
        // Makes loadingView fully transparent while paused; togglePlayback restores full opacity.
        setSeekBarAlpha(0.0f);
    }

    @Override
    public void togglePlayback() {
        super.togglePlayback();
        // Resuming marks the item attached and clears the end flag, so progress reports and the
        // loading indicator work again.
        this.itemAttached = true;
        this.virtualPlayEnd = false;
        setSeekBarAlpha(1.0f);
    }

    @Override
    public void handleErrorRetry(int status) {
        // Retries only with network. Offline, an error view that is already showing is refreshed
        // with state 4.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            hideErrorAndNotify();
            if (this.videoView == null) {
                return;
            }
            if (this.controlListener != null) {
                this.controlListener.isDanmuEnabled();
            }
            // Without an episode uuid, the retry is delegated to the control listener.
            if (this.episode == null || TextUtils.isEmpty(this.episode.getUuid())) {
                if (this.controlListener != null) {
                    this.controlListener.onRetry(status);
                }
            } else if ((this.videoView instanceof VirtualMddVideoView) && ((VirtualMddVideoView) this.videoView).isPlayNextFlag()) {
                ((VirtualMddVideoView) this.videoView).setVirtualRange(this.virtualStart, this.virtualEnd);
                ((VirtualMddVideoView) this.videoView).replayPlayer();
            } else {
                // Keeps any existing history progress; otherwise the current play progress becomes
                // the resume point for startPlayback.
                if (this.videoView.getHistoryProgress() <= 0) {
                    this.videoView.setHistoryProgress(this.videoView.getVideoPlayProgress());
                }
                this.videoView.startPlayback(HttpDnsHelper.Companion.getHttpDnsEnabled());
                // Uses the direct path so the indicator appears without the debounce.
                refreshControllerVisibility(true);
            }
        } else if (this.errorView != null && this.errorView.getVisibility() == View.VISIBLE) {
            this.errorView.showErrorState(this.mediaPlayer, 4);
        }
    }

    @Override
    public void showController(int type, boolean flag) {
        // The inherited menu appears only after setCanShowMenuView(true); the screenshot button is
        // hidden in every case.
        if (this.canShowMenu) {
            super.showController(type, flag);
        }
        this.screenshotButton.setVisibility(View.GONE);
    }

    /**
     * Sets the alpha of loadingView, not a seek bar; does nothing when loadingView is null.
     */
    public void setSeekBarAlpha(float f) {
        if (this.loadingView != null) {
            this.loadingView.setAlpha(f);
        }
    }

    public final void initViews() {
        TextView loadingText = findViewById(R.id.text_loading_info);
        if (loadingText != null) {
            loadingText.setText("");
        }
        this.progressLandscapeText.setTextSize(10.0f);
        this.landscapeDurationText.setTextSize(10.0f);
        this.seekBarFullscreen.setThumb(getContext().getResources().getDrawable(R.drawable.player_seekbar_thumb_shape_blue));
        this.seekBar.setThumb(getContext().getResources().getDrawable(R.drawable.player_seekbar_thumb_shape_blue));
        this.seekBarFullscreen.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.media_progressbar_blue));
        this.seekBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.media_progressbar_blue));
        // Both seek bars get a 20dp-tall touch area.
        this.seekBarFullscreen.getLayoutParams().height = DisplayUtils.dpToPxCompat(getContext(), 20.0f);
        this.seekBarFullscreen.requestLayout();
        this.seekBar.getLayoutParams().height = DisplayUtils.dpToPxCompat(getContext(), 20.0f);
        this.seekBar.requestLayout();
        // Replaces the inherited change listener so that drags are measured within the virtual
        // span.
        if (this.customSeekEnabled) {
            this.seekBar.setOnSeekBarChangeListener(this.seekBarListener);
            this.seekBarFullscreen.setOnSeekBarChangeListener(this.seekBarListener);
        }
        this.screenshotButton.setImageResource(R.drawable.icon_screenshot_vertical);
        this.playerOperationLayout.setVisibility(View.GONE);
        this.pauseButton = findViewById(R.id.player_pause);
        this.nextButton = findViewById(R.id.player_next_view);
        this.nextButton.setImageResource(R.drawable.icon_next_video_virtual);
        this.fullscreenButton = findViewById(R.id.video_full_screen);
        this.centerPlayButton.setImageResource(R.drawable.ic_video_play_virtual);
        this.centerPlayButton.getLayoutParams().width = DisplayUtils.dpToPx(getContext(), 32.0f);
        this.centerPlayButton.getLayoutParams().height = DisplayUtils.dpToPx(getContext(), 32.0f);
        this.centerPlayButton.requestLayout();
        this.playerProgressBarFullscreenContainer.getLayoutParams().height = DisplayUtils.dpToPx(getContext(), 50.0f);
        // Builds the fullscreen bottom row: the mini play button is inserted at index 0, then the
        // rate label and the exit button are appended after the existing children.
        this.miniPlayButton = new ImageView(getContext());
        int padding = DisplayUtils.dpToPx(getContext(), 8.0f);
        this.miniPlayButton.setPadding(padding, padding, padding, padding);
        this.miniPlayButton.setImageResource(R.drawable.ic_video_play_virtual);
        this.miniPlayButton.setOnClickListener(this);
        this.playerProgressBarFullscreenContainer.addView(this.miniPlayButton, 0, new LinearLayout.LayoutParams(DisplayUtils.dpToPx(getContext(), 40.0f), DisplayUtils.dpToPx(getContext(), 40.0f)));
        this.playerProgressBarFullscreenContainer.setOnClickListener(this);
        // Mirror the inherited play-rate label onto the fullscreen rate button
        this.playRateButton.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                VirtualVideoControllerView.this.playRateButton2.setText(s.toString());
            }
        });
        // Fullscreen copy of the rate control. The watcher above keeps its text equal to
        // playRateButton's text, and clicks go to onClick.
        this.playRateButton2 = new TextView(getContext());
        this.playRateButton2.setText("倍速");
        this.playRateButton2.setId(R.id.change_play_rate_button);
        this.playRateButton2.setOnClickListener(this);
        this.playRateButton2.setTextColor(Color.parseColor("#FFE5E9F1"));
        this.playRateButton2.setTextSize(14.0f);
        this.playRateButton2.setMinWidth(DisplayUtils.dpToPx(getContext(), 40.0f));
        this.playRateButton2.setGravity(Gravity.CENTER);
        this.playerProgressBarFullscreenContainer.addView(this.playRateButton2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(getContext(), 40.0f)));
        this.exitFullscreenButton = new ImageView(getContext());
        this.exitFullscreenButton.setOnClickListener(VirtualVideoControllerView.this);
        this.exitFullscreenButton.setPadding(padding, padding, padding, padding);
        this.exitFullscreenButton.setImageResource(R.drawable.ic_video_fullscreen_cancel);
        this.playerProgressBarFullscreenContainer.addView(this.exitFullscreenButton, new LinearLayout.LayoutParams(DisplayUtils.dpToPx(getContext(), 40.0f), DisplayUtils.dpToPx(getContext(), 40.0f)));
        ((LinearLayout.LayoutParams) this.progressLandscapeText.getLayoutParams()).leftMargin = 0;
        this.playerProgressBarFullscreenContainer.requestLayout();
        // The controller starts hidden.
        hideControllerView(false);
    }

    public void setVirtualRange(int start, int end) {
        this.virtualStart = start;
        this.virtualEnd = end;
    }

    @Override
    public void showDeviceError() {
        super.showDeviceError();
        // In portrait with a ready player the error also toggles playback, and togglePlayPause
        // replays instead when the span has ended.
        if (DisplayUtils.isPortrait(getContext()) && this.videoView != null && this.videoView.isPlayerReady()) {
            togglePlayPause();
        }
    }

    public int getMaxVirtualProgress() {
        return this.maxVirtualProgress;
    }

    public void setCanShowMenuView(boolean f) {
        this.canShowMenu = f;
    }

    public void resetVirtualProgress() {
        this.virtualProgress = 0;
        this.maxVirtualProgress = 0;
    }

    @Override
    public void unlockScreen(boolean showController) {
        super.unlockScreen(showController);
        this.lockButton.setImageResource(R.drawable.video_unlock_vertical);
    }

    @Override
    public void showPausedState() {
        super.showPausedState();
        // Both play/pause icons are switched together so the mini button matches the main one.
        this.pauseButton.setImageResource(R.drawable.ic_video_play_virtual);
        this.miniPlayButton.setImageResource(R.drawable.ic_video_play_virtual);
    }

    public boolean isAttachItem() {
        return this.itemAttached;
    }

    public int getVirtualDuration() {
        // An end at Integer.MAX_VALUE or above gives 0. Otherwise the span length is returned
        // regardless of order, e.g. start 30, end 90 gives 60.
        if (this.virtualEnd >= Integer.MAX_VALUE) {
            return 0;
        }
        return Math.abs(this.virtualEnd - this.virtualStart);
    }

    public void setVirtualSeekBarCallback(ProgressUpdateListener virtualSeekCallback) {
        this.virtualSeekListener = virtualSeekCallback;
    }

    @Override
    public void setLoadingVisible(boolean show) {
        long currTime = System.currentTimeMillis();
        // A detached item never shows the loading indicator, whatever the caller asks.
        if (!this.itemAttached) {
            show = false;
        }
        this.controllerShowing = show;
        boolean loadingScreenVisible = this.centerBgView != null && this.centerBgView.getVisibility() == View.VISIBLE;
        // Debounce rapid changes and delay hiding while the center view is visible
        if (Math.abs(this.lastUpdateTime - currTime) < this.delayMillis) {
            removeCallbacks(this.hideRunnable2);
            postDelayed(this.hideRunnable2, this.delayMillis);
        } else if (loadingScreenVisible && !show) {
            removeCallbacks(this.hideRunnable2);
            postDelayed(this.hideRunnable2, this.delayMillis);
        } else {
            super.setLoadingVisible(show);
            this.lastUpdateTime = currTime;
        }
    }

    public void setAttachItem(boolean b) {
        this.itemAttached = b;
    }

    @Override
    public void showPlayingState() {
        super.showPlayingState();
        // Same pairing as in showPausedState, for the pause icons.
        this.pauseButton.setImageResource(R.drawable.ic_video_pause_virtual);
        this.miniPlayButton.setImageResource(R.drawable.ic_video_pause_virtual);
    }

    @Override
    public void showPortraitFullLayout() {
        super.showPortraitFullLayout();
        this.screenshotButton.setVisibility(View.GONE);
    }

    @Override
    public boolean isSameEpisode() {
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The superclass handles the click first. The mini button then acts exactly like the main
        // pause button, and the exit button reports a pause click to the listener.
        super.onClick(view);
        if (this.miniPlayButton == view) {
            this.pauseButton.performClick();
        } else if (this.exitFullscreenButton == view && this.controlListener != null) {
            this.controlListener.onPauseClick();
        }
        // Click tracking for the analytics library, called for every click.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setLogPlayActionType(int actionType) {
        this.logPlayActionType = actionType;
    }

    public int getLogPlayActionType() {
        return this.logPlayActionType;
    }

    @Override
    public void lockScreenState() {
        super.lockScreenState();
        this.lockButton.setImageResource(R.drawable.video_locked_vertical);
    }

    public void setCanUpdateProcess(boolean flag) {
        this.canUpdateProcess = flag;
    }

    @Override
    public boolean showLeftButtonTips(int status, boolean flag) {
        // Forwards the status only when a listener is set and weak-network tips are armed; returns
        // true in both cases.
        if (this.toastTipsListener != null && this.toastTipsShowing) {
            this.toastTipsListener.onStateUpdate(status, flag);
            return true;
        }
        return true;
    }

    @Override
    public void setEpisodeInfo(VideoEpisode episode) {
        super.setEpisodeInfo(episode);
        if (episode != null) {
            // Names over 25 characters are cut to their first 25 plus "...", so a 30-character
            // name shows as 28 characters. Shorter names keep the title the superclass set.
            if (!TextUtils.isEmpty(episode.getName()) && episode.getName().length() > 25) {
                this.titleText.setText(episode.getName().substring(0, 25) + "...");
            }
        }
    }

    @Override
    public void setVideoOrientation(int orientation) {
        super.setVideoOrientation(orientation);
        // The URL chooser is hidden after every orientation change.
        setChooseUrlVisible(false);
    }

    @Override
    public boolean handleNetworkChange(boolean weakNetwork, boolean isConnected, boolean isUnstable, boolean isDownloadTimeRead) {
        // Without a player nothing is recorded, and the method still returns true.
        if (this.mediaPlayer == null) {
            return true;
        }
        VodNetAnalysisHelper helper = this.mediaPlayer.getPlayTimeStats();
        if (helper != null) {
            helper.updateNetState(isConnected, isUnstable, isDownloadTimeRead);
        }
        // The check comes before toastTipsShowing is set. So the first weak report only arms the
        // flag, and a later one while the video plays forwards status 99.
        if (weakNetwork && this.toastTipsShowing && this.videoView != null && this.videoView.isVideoPlay()) {
            showLeftButtonTips(99, false);
        }
        if (weakNetwork) {
            this.toastTipsShowing = true;
        }
        return true;
    }

    @Override
    public void release() {
        super.release();
        // Drops any pending deferred visibility change so it cannot run on a released view.
        removeCallbacks(this.hideRunnable2);
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    public void setToastTipsShowProxyListener(StateListener2 callback) {
        this.toastTipsListener = callback;
    }

    @Override
    public void updateLoadingProgress(int cacheUpdate, int hlsUpdate) {
        // Lets callers freeze the loading-progress display through setCanUpdateProcess.
        if (this.canUpdateProcess) {
            super.updateLoadingProgress(cacheUpdate, hlsUpdate);
        }
    }

    public boolean isVirtualPlayEnd() {
        return this.virtualPlayEnd;
    }

    public void setVirtualPlayEnd(boolean virtualPlayEnd) {
        this.virtualPlayEnd = virtualPlayEnd;
    }

    public int getVirtualProgress() {
        return this.virtualProgress;
    }

    /**
     * Goes straight to super, bypassing the debounce and the attach check in setLoadingVisible.
     */
    public void refreshControllerVisibility(boolean isShow) {
        // Also leaves lastUpdateTime and controllerShowing unchanged, so a pending hideRunnable2
        // can still override this call.
        super.setLoadingVisible(isShow);
    }

    @Override
    public void updateProgress(int pos, int dur, int buffer) {
        // With custom seeking off, the superclass draws plain progress.
        if (!this.customSeekEnabled) {
            super.updateProgress(pos, dur, buffer);
        } else if (dur <= 0 || pos < 0 || this.mediaPlayer == null || this.seeking) {
        } else {
            // Before the virtual range starts: jump to its start, at most once every 3 seconds
            if (pos != 0 && pos < this.virtualStart && this.virtualStart < this.virtualEnd) {
                // The throttle key is per instance. Both branches return without drawing, and a
                // position of 0 does not trigger the jump.
                if (ClickThrottle.isActionAllowed("seek_" + hashCode(), 3000L)) {
                    this.mediaPlayer.seekToSeconds(this.virtualStart);
                    return;
                }
                return;
            }
            boolean isChange = this.lastPosition != pos;
            this.lastPosition = pos;
            this.duration = dur;
            this.bufferedPosition = buffer;
            // Hides the loading indicator once the position moves, provided getAdStatTime is above
            // 3000.
            if (isChange && this.mediaPlayer.getAdStatTime() > 3000 && this.loadingView != null && this.loadingView.getVisibility() == View.VISIBLE) {
                refreshControllerVisibility(false);
            }
            // Example: with span 100–500 and a duration of 300, the end becomes 300.
            if (this.virtualEnd >= this.duration) {
                this.virtualEnd = this.duration;
            }
            if (this.virtualStart >= this.virtualEnd) {
                // Example: start 300 and end 300 become start 299, so the span is at least 1.
                this.virtualStart = this.virtualEnd - 1;
            }
            // Map real position and buffer into the virtual range
            int vd = Math.abs(this.virtualEnd - this.virtualStart);
            // Example: start 100, end 400, position 160 and buffer 220 give vd 300, progress 60
            // and buffer 120, so the bars get 200 and 400 out of 1000.
            this.virtualProgress = pos - this.virtualStart;
            int vb = buffer - this.virtualStart;
            if (this.virtualProgress < 0) {
                this.virtualProgress = 0;
            }
            if (vb < 0) {
                vb = 0;
            }
            if (vb > vd) {
                vb = vd;
            }
            if (this.virtualProgress > vd) {
                this.virtualProgress = vd;
            }
            // Guards the division; with an empty span the bars keep their previous values.
            if (vd > 0) {
                float progressRatio = (float) this.virtualProgress / vd;
                float bufferRatio = (float) vb / vd;
                float vp2 = progressRatio * 1000.0f;
                float vb2 = bufferRatio * 1000.0f;
                if (this.seekBar != null) {
                    this.seekBar.setProgress((int) vp2);
                    this.seekBar.setSecondaryProgress((int) vb2);
                }
                if (this.seekBarFullscreen != null) {
                    this.seekBarFullscreen.setProgress((int) vp2);
                    this.seekBarFullscreen.setSecondaryProgress((int) vb2);
                }
            }
            // videoDuration follows the player only when the API gave no duration.
            if (this.apiDuration <= 0) {
                this.videoDuration = dur;
            }
            // The real position is stored here, while the text views show virtual times.
            this.videoPlayProgress = pos;
            this.progressText.setText(TimeFormatter.formatClock(this.virtualProgress));
            this.durationText.setText(TimeFormatter.formatClock(vd));
            this.progressPortraitText.setText(TimeFormatter.formatClock(this.virtualProgress));
            this.portraitDurationText.setText(TimeFormatter.formatClock(vd));
            this.progressLandscapeText.setText(TimeFormatter.formatClock(this.virtualProgress));
            this.landscapeDurationText.setText(TimeFormatter.formatClock(vd));
            if (this.virtualProgress > this.maxVirtualProgress) {
                this.maxVirtualProgress = this.virtualProgress;
            }
            // The end fires once. It sets the flag, reports full progress (vd, vd, vb) and calls
            // playNext. Without a control listener the flag stays false and the check repeats on
            // the next update.
            boolean vpe = this.virtualProgress >= vd;
            if (vpe) {
                if (!this.virtualPlayEnd && this.controlListener != null) {
                    this.virtualPlayEnd = true;
                    if (this.virtualSeekListener != null) {
                        this.virtualSeekListener.onProgressUpdate(vd, vd, vb);
                    }
                    this.controlListener.playNext();
                }
            } else {
                this.virtualPlayEnd = false;
            }
            // Regular reports stop once the span has ended, while the item is detached, or while
            // the error view is showing.
            boolean ns = this.errorView != null && this.errorView.getVisibility() == View.VISIBLE;
            if (!this.virtualPlayEnd && this.itemAttached && !ns && this.virtualSeekListener != null) {
                this.virtualSeekListener.onProgressUpdate(this.virtualProgress, vd, vb);
            }
        }
    }

    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
            if (!fromUser) {
                return;
            }
            // Maps the 0–1000 bar value to a position in the span with integer math: span 300 and
            // value 250 give 75.
            int duration = Math.abs(VirtualVideoControllerView.this.virtualEnd - VirtualVideoControllerView.this.virtualStart);
            long newPosition = (duration * value) / 1000;
            VirtualVideoControllerView.this.seekPosition = newPosition;
            if (VirtualVideoControllerView.this.progressText != null) {
                VirtualVideoControllerView.this.progressText.setText(TimeFormatter.formatClock((int) VirtualVideoControllerView.this.seekPosition));
            }
            if (VirtualVideoControllerView.this.progressPortraitText != null) {
                VirtualVideoControllerView.this.progressPortraitText.setText(TimeFormatter.formatClock((int) VirtualVideoControllerView.this.seekPosition));
            }
            if (VirtualVideoControllerView.this.progressLandscapeText != null) {
                VirtualVideoControllerView.this.progressLandscapeText.setText(TimeFormatter.formatClock((int) VirtualVideoControllerView.this.seekPosition));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Setting seeking stops updateProgress from redrawing the bar until the drag ends.
            VirtualVideoControllerView.this.showController(3600000);
            VirtualVideoControllerView.this.seeking = true;
        }

        @Override
        @SensorsDataInstrumented
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Converts the span position to an absolute position, e.g. 75 with virtualStart 100
            // becomes 175. The listener may then adjust it, and a negative result cancels the
            // seek.
            VirtualVideoControllerView.this.seekPosition = VirtualVideoControllerView.this.seekPosition + VirtualVideoControllerView.this.virtualStart;
            long position = VirtualVideoControllerView.this.seekPosition;
            if (VirtualVideoControllerView.this.controlListener != null) {
                position = VirtualVideoControllerView.this.controlListener.adjustPosition(VirtualVideoControllerView.this.seekPosition);
                if (position < 0) {
                    VirtualVideoControllerView.this.seeking = false;
                    SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
                    return;
                }
                VirtualVideoControllerView.this.seekPosition = position;
            }
            // Offline, the player is paused and a network error is shown instead of seeking.
            if (!NetworkUtils.isNetworkAvailable(VirtualVideoControllerView.this.getContext())) {
                VirtualVideoControllerView.this.mediaPlayer.pauseNoArg();
                VirtualVideoControllerView.this.showNetworkError();
            } else {
                if (VirtualVideoControllerView.this.mediaPlayer.isPreparedOrActive()) {
                    // Seeks only when the player is prepared or active. The listener is told the
                    // final position even when no seek happened.
                    VirtualVideoControllerView.this.mediaPlayer.seekToSeconds((int) VirtualVideoControllerView.this.seekPosition);
                }
                if (VirtualVideoControllerView.this.controlListener != null) {
                    VirtualVideoControllerView.this.controlListener.onProgressDrag((int) VirtualVideoControllerView.this.seekPosition);
                }
            }
            // Resets the drag state so updateProgress resumes and the next drag starts from 0.
            VirtualVideoControllerView.this.seeking = false;
            VirtualVideoControllerView.this.seekPosition = 0L;
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
        }
    };
}
