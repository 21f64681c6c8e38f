/*
 * Drives the playback overlay that sits above a video. It inflates one controller layout, binds
 * its buttons and two seek bars, and turns taps and drags into calls on the injected mediaPlayer,
 * videoView and controlListener. The visibility setters store flags, and showController reapplies
 * them, as does the layout that setVideoOrientation picks for normal, landscape-fullscreen or
 * portrait-fullscreen mode. Showing the bars posts hideRunnable to hide them again after a
 * timeout. Error, no-wifi, loading, share, option and tips views are inflated from ViewStubs on
 * first use and block or replace the bars. Progress comes in through updateProgress on a 0..1000
 * seek scale and goes out through seekListener as a millisecond seek.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import style.ControllerStyle;
import model.VodTouchStyle;
import style.VideoStyleListener;
import plugin.ControllerPlugin;

import app.callback2.BitrateOptionListener;
import app.callback2.BitrateSelectListener;
import app.callback2.ControllerViewListener;
import app.callback2.PlaybackListener;
import app.callback2.BitrateListener;
import app.callback2.LoginStateProvider;
import app.callback2.PlayerEventListener;
import app.callback2.PlayerStateListener;
import app.callback2.PlayerUiListener;
import app.callback2.SpeedChangeListener;
import app.callback2.PageSizeListener;
import app.callback2.ProxyCacheCallback;

import app.config12.ConfigKeys;

import app.playback.VodNetAnalysisHelper;
import playback.NetworkUtils;
import app.playback.TimeFormatter;
import app.playback.VideoViewConfig;

import app.util5.ClickThrottle;
import app.util5.DateUtils2;
import app.util5.DeviceUtils;
import app.util5.DisplayUtils;
import app.util5.LegacySpUtil;
import app.util5.ViewStyleUtils;

import app.common.toast.ToastUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.sdks.baseDlna.MddDlnaManager;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.model.VodLanguageModel;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.MddVideoPlayer;
import com.veldato.maiduidui.videoplayer.bean.DanmuColorModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuRoleModel;
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;
import com.veldato.maiduidui.videoplayer.bean.VideoInfo;
import com.veldato.maiduidui.videoplayer.bean.VodPlayConfig;
import com.veldato.maiduidui.videoplayer.danmu.DanmuMainView;
import com.veldato.maiduidui.videoplayer.danmu.DanmuSettingView;
import com.veldato.maiduidui.videoplayer.danmu.PlayerSettingView;
import com.veldato.maiduidui.videoplayer.utils.HttpDnsHelper;
import com.veldato.maiduidui.videoplayer.utils.VodIconControllerStyle;

import danmu.render.DanmuColorManager;

import java.util.ArrayList;
import java.util.List;

public class VideoControllerView extends FrameLayout implements View.OnClickListener, DanmuMainView.DanmuHeightListener {

    /**
     * Length of the slides built by the four static animation factories. The title fade in
     * showController and hideControllerView uses its own 300 ms instead.
     */
    public static final int ANIM_DURATION_MS = 200;
    public static final String TAG = VideoControllerView.class.getName();
    public TextView portraitDurationText;
    public VideoSwitchBitrateLoadingLayout switchBitrateLayout;
    public TextView landscapeDurationText;
    public DefNotSupportHDRTipsView hdrTipsView;
    public TextView languageButton;
    /**
     * Duration reported by the API through setVideoApiDuration. While it is above 0,
     * updateProgress stops copying the player's duration into videoDuration, so the API value
     * wins.
     */
    public int apiDuration;
    public TextView playRateButton;
    /**
     * Total duration given to the no-wifi tips as the try-watch length. It comes from apiDuration
     * when that is positive, otherwise from the duration of each updateProgress call.
     */
    public int videoDuration;
    public TextView chooseUrlButton;
    /**
     * Last known position in ms, written by updateProgress and setVideoPlayProgress.
     * showNoWifiTips uses it when it is above 0 and otherwise falls back to the video view's
     * history progress.
     */
    public int videoPlayProgress;
    public TextView bitrateButton;
    /**
     * While set, showController does not restore the title, bottom bar or other buttons, and only
     * the lock button reappears in fullscreen. Show and hide also skip their animations, and
     * getViewShowTime shortens the timeout to 3000 ms.
     */
    public boolean screenLocked;
    public int badgeCount;
    public ToggleButton danmuToggle;
    /**
     * Set by showController and cleared by hideControllerView. toggleController reads it to choose
     * between show and hide. The skip button and the left tips receive it, together with the
     * bottom bar height, when they are laid out.
     */
    public boolean controllerShown;
    public DanmuSettingView.DanmuChangeListener danmuChangeListener;
    public PlayerStateListener playerSettingListener;
    public ToggleButton danmuToggleFullscreen;
    public List<DanmuModel> danmuList;
    public BitrateSelectListener bitrateItemListener;
    public LinearLayout sendDanmuEntryLandscape;
    public LinearLayout sendDanmuEntryPortrait;
    public boolean nextButtonVisible;
    public TextView danmuTipsLandscape;
    public TextView danmuTipsPortrait;
    public LoginStateProvider userStatusListener;
    public CircleImageView danmuRoleImageLandscape;
    public CircleImageView danmuRoleImagePortrait;
    public TextView danmuRoleNameLandscape;
    public TextView danmuRoleNamePortrait;
    public ImageView settingButton;
    public ImageView editButton;
    public ImageView fullscreenButton;
    public ImageView lockButton;
    public ImageView screenshotButton;
    public ImageView picInPicButton;
    public VideoLoadingAnimView loadingAnimView;
    /**
     * Router flag from the last showEndOfEpisodeState call. showErrorView hands it to the error
     * view, but passes false while the share view is showing.
     */
    public boolean configEndEpisodeRouter;
    public VideoErrorView errorView;
    public LinearLayout bottomBarFullscreenLayout;
    /**
     * Bitrate choices, held by reference from setBitrateList. They are pushed into the bitrate
     * panel, the settings panel and the no-wifi tips each time one of those is shown.
     */
    public List<MddBitrateModel> bitrateList;
    public LinearLayout bottomBarNormalLayout;
    /**
     * Bitrate in use. setCurrentBitrateModel also restyles bitrateButton and forwards the model to
     * panels that are already inflated. Panels created later get it when they are shown.
     */
    public MddBitrateModel currentBitrateModel;
    public LinearLayout playerOperationLayout;
    public List<DanmuRoleModel> danmuRoles;
    /**
     * Page configuration. When its page type is not offline-capable, showLeftButtonTips refuses to
     * show tips, handleNetworkChange treats mobile play as allowed, and isNetworkTipsDisabled
     * returns true.
     */
    public VideoViewConfig viewConfig;
    public TextView systemTimeView;
    /**
     * Danmu flags: enabled, switch on, privilege and platform level. The danmu methods read it
     * without a null check, and showController reaches them through updateDanmuFullscreenState, so
     * setPlayConfig must run before the bars are first shown.
     */
    public VodPlayConfig playConfig;
    public BatteryView batteryView;
    public VodLoadingView loadingView;
    public VideoShareMainView shareView;
    public int danmuHeight;
    public View statusBarSpace;
    public ImageView shareScreenButton;
    public View danmuSettingButton;
    public View backButton;
    /**
     * Owning video view. Most calls check it for null, but showNoWifiTips dereferences it after
     * the ad check, so it must be set before those tips can appear.
     */
    public MddVideoView videoView;
    public View titleContainer;
    /**
     * Player the controls act on. togglePlayback, resetPlayer, pausePlayer and onPlayPauseGesture
     * use it without a null check, so setMediaPlayer must run before any of them.
     */
    public MddVideoPlayer mediaPlayer;
    /**
     * Its one implementer, PictureInPictureView, shows its error layout on onPositionChanged (error
     * shown) and onError (no-wifi tips shown), hides it on onSeekStart (error hidden), onSeekEnd
     * (no-wifi tips hidden) and onCompletion (playing), and follows loading through
     * onBufferingChanged. onPrepared (paused) and onRelease (resumed) do nothing there.
     */
    public PlayerEventListener viewStatusListener;
    public TextView titleText;
    public VideoInfo videoInfo;
    /**
     * Created at the start of bindViews, before anything reads it. It applies the icon and layout
     * rules for the current videoOrientation and receives the style, touch-style and
     * style-listener setters.
     */
    public VodIconControllerStyle iconStyle;
    public View bottomContainer;
    public VideoEpisode episode;
    public VodTouchAnimView touchAnimView;
    /**
     * Seek bar of the normal layout. It shares seekListener and the 0..1000 scale with
     * seekBarFullscreen, and updateProgress moves both bars together.
     */
    public VodPlayerSeekBar seekBar;
    public PlayerUiListener controlListener;
    /**
     * X of the last ACTION_DOWN, which dispatchTouchEvent records, together with touchY, before
     * children see the touch. showTouchAnimation plays its effect at that point.
     */
    public float touchX;
    public VodPlayerSeekBar seekBarFullscreen;
    public BitrateListener leftButtonListener;
    public float touchY;
    public ImageView pauseButton;
    public NoWifiTipsView noWifiTipsView;
    public BitrateOptionListener optionViewListener;
    public ImageView centerPlayButton;
    public MutiBitrateOptionView bitrateOptionView;
    public ProxyCacheCallback skipToggleProvider;
    public ImageView h5DialogButton;
    public VideoLanguageOptionView languageOptionView;
    public ImageView nextButton;
    public PlayRateOptionView playRateOptionView;
    public ImageView centerBgView;
    public PlayerSettingView playerSettingView;
    /**
     * True while the user drags either seek bar. During that time updateProgress ignores player
     * ticks, so the thumb stays where the finger put it.
     */
    public boolean seeking;
    public TicketEffectiveEndTimeView ticketView;
    public VodSkipSettingTipsView skipSettingTipsView;
    /**
     * Target of the current drag in ms. It is computed in onProgressChanged, may be replaced by
     * controlListener.adjustPosition, and is reset to 0 when the drag ends or is cancelled.
     */
    public long seekPosition;
    public LinearLayout playerProgressBarFullscreenContainer;
    public ControllerViewListener controlDisplayListener;
    public LinearLayout playerProgressFullscreenPortraitContainer;
    public DanmuSettingView danmuSettingView;
    public TextView progressText;
    public LeftButtonLimitTipsV2View limitTipsView;
    public VodSeekListener seekBarTouchListener;
    public TextView progressPortraitText;
    public VodSkipActionButtonView skipActionButton;
    public TextView progressLandscapeText;
    public FrameLayout susAdLayout;
    public TextView durationText;
    public PlayerPluginLayout pluginLayout;
    /**
     * Same values as the two timeouts getViewShowTime returns: 5000 ms normally and 3000 ms when
     * the screen is locked.
     */
    public final int showTimeoutNormal = 5000;
    public final int showTimeoutShort = 3000;
    /**
     * Same value as the maximum bindViews sets on both seek bars.
     */
    public final int progressMax = 1000;
    /**
     * Uuid saved by saveEpisodeUuid when the no-wifi tips open. isSameEpisode compares the video
     * view's current episode against it.
     */
    public String episodeUuid = null;
    /**
     * This flag and the flags after it record what each visibility setter last asked for.
     * showController and the layout switches read them to reapply those choices after
     * hideControllerView has hidden the containers.
     */
    public boolean titleVisible = true;
    public boolean bottomVisible = true;
    public boolean picInPicVisible = false;
    public boolean shareScreenVisible = false;
    public boolean backVisible = true;
    public boolean titleTextVisible = true;
    public boolean extraVisible = false;
    public boolean settingVisible = false;
    public boolean danmuToggleVisible = false;
    public boolean danmuFullscreenVisible = false;
    public boolean chooseUrlVisible = false;
    public boolean bitrateVisible = false;
    public boolean languageVisible = false;
    /**
     * The rate button is the only one of these flags that starts true. Like the bitrate, language
     * and choose-url buttons, it only shows in the orientations other than 0 and 3.
     */
    public boolean playRateVisible = true;
    public boolean skipSettingVisible = false;
    public boolean showShareLayout = false;
    /**
     * While true, the skip button is kept transparent whatever the bars do, both in
     * refreshSkipButtonLayout and in showSkipAction.
     */
    public boolean adMiniFullStyle = false;
    // 0: normal, 1: fullscreen landscape, 2: fullscreen portrait, 3: laid out like normal
    public int videoOrientation = 0;
    /**
     * True between showShareView and hideShareView. While it is set, toggleController and
     * onPlayPauseGesture do nothing, showErrorView passes false as the router flag, and the error
     * view's isSelected returns true.
     */
    public boolean shareShowing = false;
    /**
     * When set by setLimitMenuBtn, every showController call strips the menu buttons through
     * hideLimitMenus after restoring them.
     */
    public boolean limitMenuEnabled = false;
    /**
     * Shared by the normal and the fullscreen danmu toggle. setDanmuSwitchOn checks both toggles,
     * so a change made from code also lands here. That reaches controlListener.onCaptionToggled
     * once for each toggle whose checked state actually changes.
     */
    public CompoundButton.OnCheckedChangeListener danmuSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        @SensorsDataInstrumented
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Written to playConfig first, because updateDanmuSettingButton, reached from the next
            // call, reads the switch from there.
            VideoControllerView.this.playConfig.setDanmuSwitchOn(isChecked);
            VideoControllerView.updateDanmuEntryVisibilityOf(VideoControllerView.this, isChecked);
            PlayerUiListener controlListener = VideoControllerView.this.controlListener;
            if (controlListener != null) {
                controlListener.onCaptionToggled(isChecked);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(button);
        }
    };
    /**
     * Posted with the show timeout by showController, which removes the pending copy before
     * reposting it, so only the latest timer fires. The hide it runs is not animated.
     */
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            VideoControllerView.hideControllerViewOf(VideoControllerView.this, false);
        }
    };
    /**
     * Installed on the no-wifi tips when they are first inflated. Back goes to
     * controlListener.onBack, and a selection restarts playback.
     */
    public NoWifiTipsView.NoWifiTipsListener noWifiListener = new NoWifiTipsView.NoWifiTipsListener() {
        @Override
        public void onBackClicked() {
            PlayerUiListener controlListener = VideoControllerView.this.controlListener;
            if (controlListener != null) {
                controlListener.onBack();
            }
        }

        @Override
        public void onBitrateSelected(int progress) {
            // The chosen value goes to the host as onSeekTo before playback resumes.
            // resumePlaybackOf ends in resumePlayback, which repeats the loading check and the
            // tips hide done here.
            VideoControllerView.showLoadingIfNeededOf(VideoControllerView.this);
            NoWifiTipsView noWifiTipsView = VideoControllerView.this.noWifiTipsView;
            if (noWifiTipsView != null) {
                noWifiTipsView.hide();
            }
            PlayerUiListener controlListener = VideoControllerView.this.controlListener;
            if (controlListener != null) {
                controlListener.onSeekTo(progress);
            }
            VodLoadingView loadingView = VideoControllerView.this.loadingView;
            if (loadingView != null) {
                // Puts the loading text back to normal, so a slow-network message shown by
                // showNetSlowTip does not carry over to the resumed playback.
                loadingView.updateLoadingText();
            }
            VideoControllerView.resumePlaybackOf(VideoControllerView.this);
        }
    };
    /**
     * Shared by both seek bars. During a drag the target is kept in seekPosition and shown in all
     * three progress labels. The player only seeks when the finger is lifted.
     */
    public final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // Progress set from code, such as updateProgress, arrives with fromUser false and is
            // ignored, so only real drags change seekPosition.
            if (!fromUser) {
                return;
            }
            long duration = VideoControllerView.this.mediaPlayer.getDuration();
            VideoControllerView videoControllerView = VideoControllerView.this;
            // Maps the 0..1000 scale to milliseconds in long arithmetic. For example, a duration
            // of 120000 ms at progress 250 gives 120000 * 250 / 1000 = 30000. Doing the multiply
            // in long keeps long videos from overflowing an int.
            long position = videoControllerView.seekPosition = duration * progress / 1000L;
            TextView progressText = videoControllerView.progressText;
            if (progressText != null) {
                progressText.setText(TimeFormatter.formatClock((int) position));
            }
            VideoControllerView videoControllerView2 = VideoControllerView.this;
            TextView progressPortraitText = videoControllerView2.progressPortraitText;
            if (progressPortraitText != null) {
                progressPortraitText.setText(TimeFormatter.formatClock((int) videoControllerView2.seekPosition));
            }
            VideoControllerView videoControllerView3 = VideoControllerView.this;
            TextView progressLandscapeText = videoControllerView3.progressLandscapeText;
            if (progressLandscapeText != null) {
                progressLandscapeText.setText(TimeFormatter.formatClock((int) videoControllerView3.seekPosition));
            }
            // The touch listener is read through the static accessor on every change, so a
            // listener set during a drag still receives the following positions.
            if (VideoControllerView.getSeekBarTouchListenerOf(VideoControllerView.this) != null) {
                VideoControllerView.getSeekBarTouchListenerOf(VideoControllerView.this).onSeekPositionChanged(VideoControllerView.this.seekPosition);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // A 3600000 ms (one-hour) timeout replaces any pending hide, so the bars do not
            // disappear in the middle of a drag.
            VideoControllerView.this.showController(3600000);
            // From here until the release, updateProgress leaves both seek bars and the labels
            // alone.
            VideoControllerView.this.seeking = true;
        }

        @Override
        @SensorsDataInstrumented
        public void onStopTrackingTouch(SeekBar bar) {
            VodLoadingView vodLoadingView = VideoControllerView.this.loadingView;
            if (vodLoadingView != null) {
                // The loading view is told a seek is under way before the host or the player sees
                // it.
                vodLoadingView.setSeek(true);
            }
            if (VideoControllerView.getSeekBarTouchListenerOf(VideoControllerView.this) != null) {
                // The touch listener hears the release before the position is adjusted or sent to
                // the player.
                VideoControllerView.getSeekBarTouchListenerOf(VideoControllerView.this).onSeekFinished();
            }
            VideoControllerView videoControllerView = VideoControllerView.this;
            PlayerUiListener playerUiListener = videoControllerView.controlListener;
            if (playerUiListener != null) {
                // The host may move the target. A negative result cancels the seek entirely:
                // nothing is sent to the player or to onProgressDrag, and the drag state is
                // cleared. For example, if the host returns -1 for 30000, playback stays where it
                // was.
                long adjustPosition = playerUiListener.adjustPosition(videoControllerView.seekPosition);
                if (adjustPosition < 0L) {
                    VideoControllerView videoControllerView1 = VideoControllerView.this;
                    videoControllerView1.seeking = false;
                    videoControllerView1.seekPosition = 0L;
                    SensorsDataAutoTrackHelper.trackViewOnClick(bar);
                    return;
                }
                VideoControllerView.this.seekPosition = adjustPosition;
            }
            MddVideoPlayer mddVideoPlayer = VideoControllerView.this.mediaPlayer;
            // The player is only asked to seek when it reports prepared or active. The host still
            // gets onProgressDrag with the target either way.
            if (mddVideoPlayer != null && mddVideoPlayer.isPreparedOrActive()) {
                VideoControllerView videoControllerView2 = VideoControllerView.this;
                videoControllerView2.mediaPlayer.seekTo((int) videoControllerView2.seekPosition);
            }
            VideoControllerView videoControllerView3 = VideoControllerView.this;
            PlayerUiListener playerUiListener2 = videoControllerView3.controlListener;
            if (playerUiListener2 != null) {
                playerUiListener2.onProgressDrag((int) videoControllerView3.seekPosition);
            }
            VideoControllerView videoControllerView4 = VideoControllerView.this;
            // Cleared only after the seek and the host call, so the drag state covers both.
            // seekPosition returns to 0 for the next drag.
            videoControllerView4.seeking = false;
            videoControllerView4.seekPosition = 0L;
            SensorsDataAutoTrackHelper.trackViewOnClick(bar);
        }
    };
    /**
     * Share actions from the settings panel reach controlListener.onShareAction with the type
     * unchanged.
     */
    public PlayerSettingView.VideoShareListener videoShareListener = new PlayerSettingView.VideoShareListener() {
        @Override
        public void onShareAction(int type) {
            PlayerUiListener playerUiListener = VideoControllerView.this.controlListener;
            if (playerUiListener != null) {
                playerUiListener.onShareAction(type);
            }
        }
    };
    /**
     * Other actions from the settings panel are forwarded as controlListener.onVolumeChanged with
     * the same action code.
     */
    public PlayerSettingView.VideoOtherActionListener videoOtherActionListener = new PlayerSettingView.VideoOtherActionListener() {
        @Override
        public void onOtherAction(int action) {
            PlayerUiListener playerUiListener = VideoControllerView.this.controlListener;
            if (playerUiListener != null) {
                playerUiListener.onVolumeChanged(action);
            }
        }
    };
    /**
     * Settings panel actions. The timing-off choice goes to controlListener.onQualityChanged, the
     * download entry runs castFromSetting, and the bottom share entry runs startDlnaSearch.
     */
    public PlayerSettingView.PlayerActionListener playerActionListener = new PlayerSettingView.PlayerActionListener() {
        @Override
        public void onTimingOffSelected(int time) {
            PlayerUiListener playerUiListener = VideoControllerView.this.controlListener;
            if (playerUiListener != null) {
                playerUiListener.onQualityChanged(time);
            }
        }

        @Override
        public void onDownloadClick() {
            VideoControllerView.castFromSettingOf(VideoControllerView.this);
        }

        @Override
        public void onShareBottomClick() {
            VideoControllerView.startDlnaSearchOf(VideoControllerView.this);
        }
    };
    /**
     * Local bitrate type handed to the bitrate and settings panels when they are shown. It stays
     * -1 until setLocalBitrateType runs.
     */
    public int localBitrateType = -1;
    /**
     * Language choice from the language panel. The button text is updated before the host hears
     * onLanguageChanged.
     */
    public VideoLanguageOptionView.OnLanguageOptionListener languageOptionListener = new VideoLanguageOptionView.OnLanguageOptionListener() {
        @Override
        public void onLanguageSelected(VodLanguageModel model) {
            VideoControllerView.this.languageButton.setText(model.getLanguageText());
            PlayerUiListener playerUiListener = VideoControllerView.this.controlListener;
            if (playerUiListener != null) {
                playerUiListener.onLanguageChanged(model);
            }
        }
    };
    /**
     * Current playback speed, 1.0 by default. The rate panel and the settings panel highlight the
     * item that matches it when they open.
     */
    public float playRate = 1.0F;
    /**
     * Shared by the rate panel and the settings panel, and called by setPlayRate with
     * isUserTriggered true. It stores the speed, relabels the button, tells the host, then applies
     * the speed to the video view.
     */
    public SpeedChangeListener playRateListener = new SpeedChangeListener() {
        @Override
        public void onSpeedChanged(float currentSpeed, boolean isUserTriggered) {
            VideoControllerView.setPlayRateOf(VideoControllerView.this, currentSpeed);
            // Exactly 1.0 shows the fixed default label. Any other speed is shown as the float
            // followed by X: 1.5 becomes "1.5X" and 2.0 becomes "2.0X".
            if (currentSpeed == 1.0) {
                VideoControllerView.this.playRateButton.setText("倍速");
            } else {
                VideoControllerView.this.playRateButton.setText(currentSpeed + "X");
            }
            PlayerUiListener playerUiListener = VideoControllerView.this.controlListener;
            if (playerUiListener != null) {
                playerUiListener.onRateChanged(currentSpeed, isUserTriggered);
            }
            MddVideoView mddVideoView = VideoControllerView.this.videoView;
            if (mddVideoView != null) {
                // The speed reaches the video view last, after the host has been told. Without a
                // video view only the label and the host change.
                mddVideoView.setPlaybackRate(currentSpeed);
            }
        }
    };

    /**
     * Each constructor inflates the controller layout into this view and binds it, so every child
     * field is set as soon as construction returns.
     */
    public VideoControllerView(Context context) {
        super(context);
        initView();
    }

    public VideoControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The view starts controllerHeight pixels above its place and slides down to it.
     * showController passes 300 for fullscreen titles.
     */
    public static TranslateAnimation slideInFromTop(int controllerHeight) {
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, -controllerHeight, 0.0F);
        animation.setDuration(ANIM_DURATION_MS);
        return animation;
    }

    @SensorsDataInstrumented
    private void onVideoAreaClick(View v) {
        if (isControllerShowing()) {
            hideControllerView(true);
        } else {
            showController(getViewShowTime(), true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Run through post from showLeftButtonTips, so the bottom bar has been measured. The tips
     * margin follows the bar height and whether the bars are shown.
     */
    private void refreshLeftButtonLayout() {
        limitTipsView.updateBottomMargin(getBottomViewHeight(), isControllerShowing());
        limitTipsView.refreshVisibility();
    }

    /**
     * Moves the view 300 px down from its place. hideControllerView uses it for the bottom bar.
     */
    public static TranslateAnimation createSlideOutToBottom() {
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, 300.0F);
        animation.setDuration(ANIM_DURATION_MS);
        return animation;
    }

    /**
     * Reverse of createSlideOutToBottom: the view starts 300 px lower and returns to its place.
     */
    public static TranslateAnimation createSlideInFromBottom() {
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 300.0F, 0.0F);
        animation.setDuration(ANIM_DURATION_MS);
        return animation;
    }

    /**
     * Slides the view up by controllerHeight pixels. hideControllerView passes 300 for fullscreen
     * titles.
     */
    public static TranslateAnimation createSlideOutToTop(int controllerHeight) {
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -controllerHeight);
        animation.setDuration(ANIM_DURATION_MS);
        return animation;
    }

    /**
     * Toggles play / pause. Returns true when playback was (re)started or the listener intercepted.
     */
    public boolean togglePlayPause() {
        PlayerUiListener controlListener = this.controlListener;
        boolean started = true;
        // A host that intercepts the touch takes over completely. The call counts as handled and
        // returns true even though the player is not touched.
        if (controlListener != null && controlListener.shouldInterceptTouch(this)) {
            return true;
        }
        MddVideoPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            // Without a player nothing toggles, and false is returned just as for a pause.
            return false;
        }
        // A playing player is paused and the result is false. Otherwise togglePlayback resumes or
        // replays and shows the bars.
        if (mediaPlayer.isPlaying()) {
            pausePlayer();
            started = false;
        } else {
            togglePlayback();
        }
        PlayerUiListener controlListener1 = this.controlListener;
        if (controlListener1 != null) {
            // The host is told the player's state as read after the switch, not the state this
            // method intended.
            controlListener1.onPlayStateChanged(this.mediaPlayer.isPlaying());
        }
        return started;
    }

    /**
     * The flag is always stored, but the button only shows in orientations other than 0 and 3. For
     * example, setBitrateButtonVisible(true) at orientation 0 stores true and keeps the button
     * gone; switching to 1 lets showLandscapeLayout reapply the flag, and the button appears.
     */
    public void setBitrateButtonVisible(boolean visible) {
        bitrateVisible = visible;
        int orientation = this.videoOrientation;
        if (orientation != 0 && orientation != 3) {
            if (visible) {
                bitrateButton.setVisibility(View.VISIBLE);
            } else {
                bitrateButton.setVisibility(View.GONE);
            }
            return;
        }
        bitrateButton.setVisibility(View.GONE);
    }

    /**
     * A paused or stopped player is resumed. Any other state replays the source. The controller is then
     * shown for the default time.
     */
    public void togglePlayback() {
        if (!this.mediaPlayer.isPaused() && !this.mediaPlayer.isStopped()) {
            this.mediaPlayer.replay();
        } else {
            this.mediaPlayer.resume();
        }
        showControllerDefault();
    }

    public void setSettingButtonVisible(boolean visible) {
        settingVisible = visible;
        if (visible) {
            settingButton.setVisibility(View.VISIBLE);
        } else {
            settingButton.setVisibility(View.GONE);
        }
    }

    /**
     * The lazily inflated overlays all follow this pattern. With create false the field is
     * returned as it is, possibly null; with true the ViewStub is inflated once. A ViewStub leaves
     * the view tree when inflated, so the field is the only handle afterwards, and the null check
     * stops a second lookup of the stub.
     */
    public VideoSwitchBitrateLoadingLayout getSwitchBitrateLayout(boolean create) {
        if (!create) {
            return this.switchBitrateLayout;
        }
        if (this.switchBitrateLayout == null) {
            this.switchBitrateLayout = (VideoSwitchBitrateLoadingLayout) ((ViewStub) findViewById(R.id.video_switch_bitrate_view_stub))
                    .inflate();
        }
        return this.switchBitrateLayout;
    }

    /**
     * Leaves the no-wifi or error state and restarts playback. A loading overlay may appear, the
     * tips are hidden, and then the video view either replays or resumes.
     */
    public final void resumePlayback() {
        showLoadingIfNeeded();
        NoWifiTipsView noWifiTipsView = this.noWifiTipsView;
        if (noWifiTipsView != null) {
            noWifiTipsView.hide();
        }
        // Without a video view, only the loading check and the tips hide take place.
        if (this.videoView == null) {
            return;
        }
        MddVideoPlayer mediaPlayer = this.mediaPlayer;
        // In player state 7, the view's current play progress is saved as history before
        // replayPlayer. Any other state, or no player, goes through the video view's
        // resumePlayback instead.
        if (mediaPlayer != null && mediaPlayer.getState() == 7) {
            MddVideoView videoView = this.videoView;
            videoView.setHistoryProgress(videoView.getVideoPlayProgress());
            this.videoView.replayPlayer();
        } else {
            this.videoView.resumePlayback();
        }
        PlayerEventListener viewStatusListener = this.viewStatusListener;
        if (viewStatusListener != null) {
            // The status listener hears onRelease only when a restart was actually requested.
            viewStatusListener.onRelease();
        }
    }

    /**
     * Pushed straight into the settings panel only while it is visible. Otherwise
     * showPlayerSettings applies the stored flag the next time it opens.
     */
    public void setShareLayoutVisible(boolean visible) {
        this.showShareLayout = visible;
        PlayerSettingView playerSettingView = this.playerSettingView;
        if (playerSettingView != null && playerSettingView.getVisibility() == View.VISIBLE) {
            this.playerSettingView.setShowShareLayout(this.showShareLayout);
        }
    }

    /**
     * Same lazy ViewStub pattern as getSwitchBitrateLayout.
     */
    public PlayerPluginLayout getPluginLayout(boolean create) {
        if (!create) {
            return this.pluginLayout;
        }
        if (this.pluginLayout == null) {
            this.pluginLayout = (PlayerPluginLayout) ((ViewStub) findViewById(R.id.video_ui_plugin_view_stub)).inflate();
        }
        return this.pluginLayout;
    }

    /**
     * Same request the next button sends: the host chooses what plays next.
     */
    public void onPlayNextEpisode() {
        PlayerUiListener controlListener = this.controlListener;
        if (controlListener != null) {
            controlListener.playNext();
        }
    }

    public void setTitleTextVisible(boolean visible) {
        titleTextVisible = visible;
        if (visible) {
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }
    }

    /**
     * Same lazy ViewStub pattern as getSwitchBitrateLayout.
     */
    public FrameLayout getSusAdLayout(boolean create) {
        if (!create) {
            return this.susAdLayout;
        }
        if (this.susAdLayout == null) {
            this.susAdLayout = (FrameLayout) ((ViewStub) findViewById(R.id.video_sus_ad_viewstub)).inflate();
        }
        return this.susAdLayout;
    }

    public void setTitleContainerVisible(boolean visible) {
        titleVisible = visible;
        titleContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The share view is told the fullscreen state again whenever the title bar changes.
        updateShareView();
    }

    /**
     * Only one entry is ever shown: the portrait one in orientation 2, the landscape one in
     * orientation 1, and none otherwise. An entry is visible unless danmu is off and the user has
     * the privilege. For example, orientation 2 with danmu off and the privilege gives a hidden
     * entry; without the privilege it shows.
     */
    public final void updateDanmuEntryVisibility(boolean danmuOn) {
        int orientation = this.videoOrientation;
        int visible = View.VISIBLE;
        if (orientation == 2) {
            this.sendDanmuEntryLandscape.setVisibility(View.GONE);
            this.sendDanmuEntryPortrait.setVisibility(!danmuOn && this.playConfig.isHasDanmuPrivilege() ? View.GONE : visible);
        } else if (orientation == 1) {
            this.sendDanmuEntryLandscape.setVisibility(!danmuOn && this.playConfig.isHasDanmuPrivilege() ? View.GONE : visible);
            this.sendDanmuEntryPortrait.setVisibility(View.GONE);
        } else {
            this.sendDanmuEntryLandscape.setVisibility(View.GONE);
            this.sendDanmuEntryPortrait.setVisibility(View.GONE);
        }
        // The danmu setting button depends on the same switch, so it is refreshed together with
        // the entries.
        updateDanmuSettingButton();
    }

    /**
     * Always replays, whatever state the player is in. handleErrorRetry uses this for type 2.
     */
    public final void resetPlayer() {
        this.mediaPlayer.replay();
    }

    public void setDanmuToggleVisible(boolean visible) {
        ToggleButton danmuToggle = this.danmuToggle;
        // Without the toggle view, the flag is not stored either, so showController's reapply
        // keeps the old value.
        if (danmuToggle == null) {
            return;
        }
        danmuToggleVisible = visible;
        danmuToggle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void updateLeftButtonLayoutDelayed() {
        LeftButtonLimitTipsV2View limitTipsView = this.limitTipsView;
        // Only runs when the tips are visible at call time. The margin is updated after the
        // current layout pass, when the bottom bar height is known.
        if (limitTipsView != null && limitTipsView.getVisibility() == View.VISIBLE) {
            post(new Runnable() {
                @Override
                public void run() {
                    VideoControllerView.getLimitTipsViewOf(VideoControllerView.this)
                            .updateBottomMargin(VideoControllerView.this.getBottomViewHeight(), VideoControllerView.this.isControllerShowing());
                }
            });
        }
    }

    /**
     * Nothing is stored without an episode, so the uuid saved last time stays and isSameEpisode
     * keeps comparing against it.
     */
    public void saveEpisodeUuid() {
        VideoEpisode episode = this.episode;
        if (episode != null) {
            this.episodeUuid = episode.getUuid();
        }
    }

    public final void showTouchAnimation() {
        // No touch effect in the normal layout (orientation 0) or without a touch style. The
        // effect view is inflated on first use and gets the current style on every call.
        if (videoOrientation == 0) {
            return;
        }
        VodIconControllerStyle iconStyle = this.iconStyle;
        if (iconStyle != null && iconStyle.getTouchStyle() != null) {
            if (this.touchAnimView == null) {
                this.touchAnimView = (VodTouchAnimView) ((ViewStub) findViewById(R.id.vod_touch_anim_view_viewstub)).inflate();
            }
            touchAnimView.setVodTouchStyle(this.iconStyle.getTouchStyle());
            touchAnimView.showAt(this.touchX, this.touchY);
        }
    }

    /**
     * Chooses the skip offer from the position. With duration 100000, skipStartMs 5000 and
     * skipEndMs 8000: position 3000 is before 5000, so type 0 is offered; position 95000 is past
     * 100000 - 8000 = 92000, so type 1 is offered; position 50000 hides the button. A start or end
     * of 0 disables that side, and a negative position or a duration of 0 hides the button.
     */
    public void updateSkipState(int currentPositionMs, int durationMs, int skipStartMs, int skipEndMs) {
        if (currentPositionMs >= 0 && durationMs > 0) {
            if (skipStartMs > 0 && currentPositionMs < skipStartMs) {
                showSkipAction(0);
            } else if (skipEndMs > 0 && currentPositionMs > durationMs - skipEndMs) {
                showSkipAction(1);
            } else {
                hideSkipButton();
            }
            return;
        }
        hideSkipButton();
    }

    /**
     * Only turns the retry icon. The retry itself comes through the error view's listener and
     * handleErrorRetry.
     */
    public void retryErrorView() {
        VideoErrorView errorView = this.errorView;
        if (errorView != null) {
            errorView.rotateRetryIcon();
        }
    }

    /**
     * True shows the error view with type 5; false clears any error state through
     * hideErrorAndNotify.
     */
    public void showErrorState(boolean show) {
        if (show) {
            showErrorView(5);
        } else {
            hideErrorAndNotify();
        }
    }

    /**
     * The router flag is stored before showErrorView reads it. When shown, the pending hide timer
     * is removed and the bars are hidden at once, without animation.
     */
    public void showEndOfEpisodeState(boolean show, boolean routerEnabled) {
        this.configEndEpisodeRouter = routerEnabled;
        if (show) {
            showErrorView(6);
            removeCallbacks(this.hideRunnable);
            hideControllerView(false);
        } else {
            hideErrorAndNotify();
        }
    }

    /**
     * controllerShown is cleared first, so that the left tips re-checked just below with type 0
     * are laid out as if the bars were already gone.
     */
    public final void hideControllerView(boolean withAnim) {
        this.controllerShown = false;
        if (!this.screenLocked && this.videoView != null) {
            showLeftButtonTips(0, false);
        }
        // The title becomes INVISIBLE and keeps its slot in the layout, while the bottom bar
        // becomes GONE. The center, lock, screenshot and edit buttons are hidden as well.
        titleContainer.setVisibility(View.INVISIBLE);
        bottomContainer.setVisibility(View.GONE);
        centerPlayButton.setVisibility(View.GONE);
        lockButton.setVisibility(View.GONE);
        screenshotButton.setVisibility(View.GONE);
        editButton.setVisibility(View.GONE);
        // Only animated when asked and not locked. In orientations 1 and 2 the title slides up 300
        // px; elsewhere it fades out over 300 ms. The bottom bar always slides down.
        if (withAnim && !screenLocked) {
            int orientation = this.videoOrientation;
            if (orientation != 2 && orientation != 1) {
                titleContainer.clearAnimation();
                Animation anim = new AlphaAnimation(1.0F, 0.0F);
                anim.setInterpolator(new DecelerateInterpolator());
                anim.setDuration(300L);
                titleContainer.startAnimation(anim);
            } else {
                titleContainer.clearAnimation();
                titleContainer.startAnimation(createSlideOutToTop(300));
                titleContainer.setVisibility(View.INVISIBLE);
            }
            bottomContainer.clearAnimation();
            bottomContainer.startAnimation(createSlideOutToBottom());
        }
        ControllerViewListener controlDisplayListener = this.controlDisplayListener;
        if (controlDisplayListener != null) {
            // The display listener hears the hide on every call, animated or not, even if the bars
            // were already hidden.
            controlDisplayListener.onControllerDetached(this);
        }
        VodSkipSettingTipsView skipSettingTipsView = this.skipSettingTipsView;
        if (skipSettingTipsView != null) {
            skipSettingTipsView.hideTips();
        }
        VodSkipActionButtonView skipActionButton = this.skipActionButton;
        // A visible skip button is re-laid out after the next layout pass, so it drops back now
        // that the bottom bar is gone.
        if (skipActionButton != null && skipActionButton.getVisibility() == View.VISIBLE) {
            post(this::refreshSkipButtonLayout);
        }
    }

    /**
     * Routed through playRateListener, so the label, the host and the video view all follow.
     * applyPlayRate reuses this path to push the stored speed again.
     */
    public void setPlayRate(float speed) {
        this.playRate = speed;
        SpeedChangeListener playRateListener = this.playRateListener;
        if (playRateListener != null) {
            playRateListener.onSpeedChanged(speed, true);
        }
    }

    /**
     * Resets the skip button, where hideSkipButton only hides it.
     */
    public void hideSkipAction() {
        VodSkipActionButtonView skipActionButton = this.skipActionButton;
        if (skipActionButton != null) {
            skipActionButton.reset();
        }
    }

    /**
     * The tips are hidden first. hideErrorAndNotify then clears the error view and may show
     * loading, and the status listener hears onSeekEnd last.
     */
    public void hideNoWifiTips() {
        NoWifiTipsView noWifiTipsView = this.noWifiTipsView;
        if (noWifiTipsView != null) {
            noWifiTipsView.hide();
        }
        hideErrorAndNotify();
        PlayerEventListener viewStatusListener = this.viewStatusListener;
        if (viewStatusListener != null) {
            viewStatusListener.onSeekEnd();
        }
    }

    /**
     * Only ever shows the loading overlay, and only when the player's stats report loading. It
     * never hides it.
     */
    public final void showLoadingIfNeeded() {
        MddVideoPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            return;
        }
        VodNetAnalysisHelper networkStateHandler = mediaPlayer.getPlayTimeStats();
        if (networkStateHandler == null) {
            return;
        }
        if (networkStateHandler.isLoading()) {
            setLoadingVisible(true);
        }
    }

    /**
     * The bars are hidden with animation before the host and the video view open the play-url
     * list.
     */
    public void showChoosePlayUrl() {
        hideControllerView(true);
        PlayerUiListener controlListener = this.controlListener;
        if (controlListener != null) {
            controlListener.onChoosePlayUrl();
        }
        MddVideoView videoView = this.videoView;
        if (videoView != null) {
            videoView.showPlayList();
        }
    }

    /**
     * Clears the error view and tells the status listener onSeekStart. If the player's stats still
     * report loading, the loading overlay appears in the error's place.
     */
    public void hideErrorAndNotify() {
        showLoadingIfNeeded();
        VideoErrorView errorView = this.errorView;
        if (errorView != null) {
            errorView.reset();
        }
        PlayerEventListener viewStatusListener = this.viewStatusListener;
        if (viewStatusListener != null) {
            viewStatusListener.onSeekStart();
        }
    }

    /**
     * Types 1, 5, 6 and 12 share the last block. With a network the host retries through
     * onRetry(type); without one the error view switches to type 4 and, if the app is in the
     * foreground, a toast appears. Type 2 clears the error and replays, type 4 restarts locally,
     * and every other type is ignored.
     */
    public void handleErrorRetry(int retryType) {
        if (retryType != 1) {
            if (retryType == 2) {
                // Type 2 needs no network check; the player is simply replayed.
                hideErrorAndNotify();
                resetPlayer();
                return;
            }
            if (retryType == 4) {
                // Type 4 restarts only when the network is back. Without a network the error view
                // is put into type 4 again, and no toast is shown.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    hideErrorAndNotify();
                    MddVideoView videoView = this.videoView;
                    if (videoView == null) {
                        return;
                    }
                    // History is first set to the view's play progress, then replaced by the
                    // player's own progress when both that and its duration are above 0. For
                    // example, a view progress of 40000 and a player at 42000 of 600000 restart
                    // from 42000.
                    videoView.setHistoryProgress(videoView.getVideoPlayProgress());
                    PlayerUiListener controlListener = this.controlListener;
                    // While casting, only the first history value is stored and nothing restarts
                    // locally.
                    if (controlListener != null && controlListener.isCasting()) {
                        return;
                    }
                    if (this.videoView.getPlayerProgress() > 0 && this.videoView.getPlayerDuration() > 0) {
                        MddVideoView videoView1 = this.videoView;
                        videoView1.setHistoryProgress(videoView1.getPlayerProgress());
                    }
                    // Local playback restarts with HTTP DNS off; streams use it whenever
                    // HttpDnsHelper reports it enabled.
                    if (this.videoView.isPlayingLocal()) {
                        this.videoView.startPlayback(false);
                        return;
                    }
                    this.videoView.startPlayback(HttpDnsHelper.Companion.getHttpDnsEnabled());
                    return;
                }
                VideoErrorView errorView = this.errorView;
                if (errorView != null) {
                    errorView.showErrorState(this.mediaPlayer, 4);
                }
                return;
            }
            // Only types 5, 6 and 12 fall through from here, joining type 1.
            if (retryType != 5 && retryType != 6 && retryType != 12) {
                return;
            }
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            VideoErrorView errorView = this.errorView;
            if (errorView != null) {
                errorView.showErrorState(this.mediaPlayer, 4);
            }
            // The toast is skipped in the background; the error view is switched to type 4 either
            // way.
            if (DisplayUtils.isAppForeground(getContext())) {
                ToastUtils.showResString(getContext(), R.string.mdd_network_error_toast);
            }
            return;
        }
        PlayerUiListener controlListener = this.controlListener;
        if (controlListener != null) {
            // With a network, the retry itself is left to the host, with the type unchanged.
            controlListener.onRetry(retryType);
        }
    }

    public void hideLeftButtonTips() {
        LeftButtonLimitTipsV2View limitTipsView = this.limitTipsView;
        if (limitTipsView != null) {
            // The tips view is told it may no longer show its button before the tips are hidden.
            limitTipsView.setCanShowButtonView(false);
            this.limitTipsView.hideTips();
        }
    }

    /**
     * True fills the ticket view with both times and false resets it. Nothing happens before the
     * ticket view has been bound.
     */
    public void updateTicketTime(boolean show, String startTime, String endTime) {
        TicketEffectiveEndTimeView ticketView = this.ticketView;
        if (ticketView == null) {
            return;
        }
        if (show) {
            ticketView.setData(startTime, endTime);
        } else {
            ticketView.reset();
        }
    }

    /**
     * Inflated on first use. The tips are anchored to the setting button, which they point at.
     */
    public void showSkipSettingTips() {
        if (this.skipSettingTipsView == null) {
            this.skipSettingTipsView = (VodSkipSettingTipsView) ((ViewStub) findViewById(R.id.layout_vod_skip_setting_tips)).inflate();
        }
        this.skipSettingTipsView.showAnchored(settingButton, 0);
    }

    public void hideHdrTips() {
        DefNotSupportHDRTipsView hdrTipsView = this.hdrTipsView;
        if (hdrTipsView != null) {
            hdrTipsView.hide();
        }
    }

    /**
     * Needs both a player and allow set. The snapshot is taken with this view's context.
     */
    public void takeScreenshot(boolean allow) {
        MddVideoPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null && allow) {
            mediaPlayer.snapshot(getContext());
        }
    }

    public void hideSkipButton() {
        VodSkipActionButtonView skipActionButton = this.skipActionButton;
        if (skipActionButton != null) {
            skipActionButton.hideButton();
        }
    }

    /**
     * The order matters: loading goes away and the bars hide first, the share view is inflated if
     * needed and told the fullscreen state, and only then shown. The host hears onShareClick last.
     */
    public void showShareView() {
        setLoadingVisible(false);
        hideController();
        ensureShareView();
        updateShareView();
        VideoShareMainView shareView = this.shareView;
        if (shareView != null) {
            shareView.setVisibility(View.VISIBLE);
        }
        this.shareShowing = true;
        PlayerUiListener controlListener = this.controlListener;
        if (controlListener != null) {
            controlListener.onShareClick();
        }
    }

    /**
     * bindViews looks up children of the inflated layout, so the inflate must come first.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_media_controller, this);
        bindViews();
    }

    /**
     * Returns early while the error view or the no-wifi tips are visible. In that case
     * controllerShown is not set, no timer is posted and the display listener is not told.
     */
    public void showController(int timeoutMs, boolean animate) {
        VideoErrorView errorView = this.errorView;
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            return;
        }
        NoWifiTipsView noWifiTipsView = this.noWifiTipsView;
        if (noWifiTipsView != null && noWifiTipsView.getVisibility() == View.VISIBLE) {
            return;
        }
        this.controllerShown = true;
        // Re-checks the try-watch tip (type 0) on each show unless the screen is locked.
        if (!this.screenLocked && this.videoView != null) {
            showLeftButtonTips(0, false);
        }
        // Orientation 0 and 3 hide the lock and screenshot buttons and the battery/time.
        // Orientation 2 shows the lock button, and the screenshot button when unlocked, but never
        // the battery/time. Orientation 1 shows the lock button, and when unlocked also the
        // screenshot button and the battery/time.
        int orientation = this.videoOrientation;
        if (orientation == 0) {
            lockButton.setVisibility(View.GONE);
            screenshotButton.setVisibility(View.GONE);
            setBatteryAndTimeVisible(false);
        } else if (orientation == 2) {
            lockButton.setVisibility(View.VISIBLE);
            setBatteryAndTimeVisible(false);
            if (!screenLocked) {
                screenshotButton.setVisibility(View.VISIBLE);
            }
        } else if (orientation == 3) {
            lockButton.setVisibility(View.GONE);
            screenshotButton.setVisibility(View.GONE);
            setBatteryAndTimeVisible(false);
        } else if (orientation == 1) {
            lockButton.setVisibility(View.VISIBLE);
            if (!screenLocked) {
                screenshotButton.setVisibility(View.VISIBLE);
                setBatteryAndTimeVisible(true);
            }
        }
        // When unlocked, each stored flag is reapplied, which also restores anything
        // hideControllerView hid. When locked, only the lock and screenshot handling above takes
        // effect.
        if (!screenLocked) {
            setTitleContainerVisible(titleVisible);
            setBackButtonVisible(backVisible);
            setTitleTextVisible(titleTextVisible);
            setBottomVisible(bottomVisible);
            setSettingButtonVisible(settingVisible);
            setShareScreenVisible(shareScreenVisible);
            setPicInPicVisible(picInPicVisible);
            setExtraVisible(extraVisible);
            setDanmuToggleVisible(danmuToggleVisible);
            setDanmuFullscreenVisible(danmuFullscreenVisible);
            MddVideoPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                // The center play button shows only when the player is neither playing nor
                // preparing. It is left as it was when there is no player.
                if (!mediaPlayer.isPlaying() && !this.mediaPlayer.isPreparing()) {
                    setCenterPlayVisible(true);
                } else {
                    setCenterPlayVisible(false);
                }
            }
            updateDanmuFullscreenState();
        }
        // A timeout of 0 or less posts no hide, and does not remove a hide that is already
        // pending, so an earlier timer can still fire.
        if (timeoutMs > 0) {
            removeCallbacks(this.hideRunnable);
            postDelayed(this.hideRunnable, timeoutMs);
        }
        // Show animations mirror the hide ones: in orientations 1 and 2 the title slides in from
        // 300 px above, elsewhere it fades in over 300 ms. The bottom bar slides up from 300 px
        // below.
        if (animate && !screenLocked) {
            int orientation1 = this.videoOrientation;
            if (orientation1 != 2 && orientation1 != 1) {
                titleContainer.clearAnimation();
                Animation anim = new AlphaAnimation(0.0F, 1.0F);
                anim.setInterpolator(new DecelerateInterpolator());
                anim.setDuration(300L);
                titleContainer.startAnimation(anim);
            } else {
                titleContainer.clearAnimation();
                titleContainer.startAnimation(slideInFromTop(300));
            }
            bottomContainer.clearAnimation();
            bottomContainer.startAnimation(createSlideInFromBottom());
        }
        ControllerViewListener controlDisplayListener = this.controlDisplayListener;
        if (controlDisplayListener != null) {
            controlDisplayListener.onControllerAttached(this);
        }
        // Runs after the flags are reapplied, so the limited menus stay hidden on every show.
        if (this.limitMenuEnabled) {
            hideLimitMenus();
        }
        // The skip button is re-laid out after the next layout pass, once the bottom bar has its
        // height.
        post(this::refreshSkipButtonLayout);
    }

    public final void bindViews() {
        // Created before any lookup, because the last step of binding applies its layout mode.
        this.iconStyle = new VodIconControllerStyle(this);
        statusBarSpace = findViewById(R.id.status_bar_space_view);
        loadingView = (VodLoadingView) findViewById(R.id.video_loading);
        // The loading animation is stopped right after binding; startLoadingAnim and
        // setLoadingVisible bring it back.
        loadingView.stopLoading();
        this.backButton = findViewById(R.id.player_back_button);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PlayerUiListener controlListener = VideoControllerView.this.controlListener;
                if (controlListener != null) {
                    controlListener.onBack();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        h5DialogButton = (ImageView) findViewById(R.id.to_player_h5_dialog_btn);
        h5DialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                VideoControllerView.openH5DialogOf(VideoControllerView.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.ticketView = (TicketEffectiveEndTimeView) findViewById(R.id.view_ticket_effective_end_time);
        // Ticket view taps go through onClick and its 500 ms throttle, like the other buttons
        // wired to this.
        this.ticketView.setOnClickListener(this);
        centerPlayButton = (ImageView) findViewById(R.id.center_play_button);
        titleContainer = findViewById(R.id.video_controller_title);
        this.titleText = (TextView) titleContainer.findViewById(R.id.video_title);
        bottomContainer = findViewById(R.id.video_controller_bottom);
        this.bottomBarFullscreenLayout = (LinearLayout) findViewById(R.id.bottom_bar_fullscreen_part_layout);
        this.bottomBarNormalLayout = (LinearLayout) findViewById(R.id.bottom_bar_normal_part_layout);
        this.playerOperationLayout = (LinearLayout) findViewById(R.id.player_operation_layout);
        seekBar = (VodPlayerSeekBar) bottomContainer.findViewById(R.id.player_seek_bar);
        seekBarFullscreen = (VodPlayerSeekBar) bottomContainer.findViewById(R.id.player_seek_bar_fullscreen);
        pauseButton = (ImageView) bottomContainer.findViewById(R.id.player_pause);
        this.nextButton = (ImageView) bottomContainer.findViewById(R.id.player_next_view);
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PlayerUiListener controlListener = VideoControllerView.this.controlListener;
                if (controlListener != null) {
                    controlListener.playNext();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.playerProgressBarFullscreenContainer = (LinearLayout) bottomContainer.findViewById(R.id.player_progress_bar_fullscreen_container);
        this.playerProgressFullscreenPortraitContainer = (LinearLayout) bottomContainer.findViewById(R.id.player_progress_fullscreen_portrait);
        progressText = (TextView) bottomContainer.findViewById(R.id.player_progress);
        durationText = (TextView) bottomContainer.findViewById(R.id.player_duration);
        progressPortraitText = (TextView) bottomContainer.findViewById(R.id.player_progress_full_portrait);
        portraitDurationText = (TextView) bottomContainer.findViewById(R.id.player_duration_full_portrait);
        progressLandscapeText = (TextView) bottomContainer.findViewById(R.id.player_progress_full_landscape);
        landscapeDurationText = (TextView) bottomContainer.findViewById(R.id.player_duration_full_landscape);
        this.languageButton = (TextView) bottomContainer.findViewById(R.id.change_language_button);
        this.languageButton.setOnClickListener(this);
        this.playRateButton = (TextView) bottomContainer.findViewById(R.id.change_play_rate_button);
        this.playRateButton.setOnClickListener(this);
        this.chooseUrlButton = (TextView) bottomContainer.findViewById(R.id.to_choose_play_url_view);
        this.chooseUrlButton.setOnClickListener(this);
        this.bitrateButton = (TextView) bottomContainer.findViewById(R.id.to_muti_bitrate_button);
        this.bitrateButton.setOnClickListener(this);
        this.fullscreenButton = (ImageView) bottomContainer.findViewById(R.id.video_full_screen);
        this.fullscreenButton.setOnClickListener(this);
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MddVideoPlayer mddVideoPlayer = VideoControllerView.this.mediaPlayer;
                // The pause button only acts once the player has started and its state is not 0.
                // The video view's suspended flag is set to the inverse of togglePlayPause's
                // result, so a pause marks playback as suspended.
                if (mddVideoPlayer != null && mddVideoPlayer.hasStarted() && VideoControllerView.this.mediaPlayer.getState() != 0) {
                    boolean started = VideoControllerView.this.togglePlayPause();
                    MddVideoView videoView = VideoControllerView.this.videoView;
                    if (videoView != null) {
                        videoView.setPlaybackSuspended(!started, false);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        centerPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                VideoControllerView.this.togglePlayPause();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        seekBar.setOnSeekBarChangeListener(seekListener);
        seekBarFullscreen.setOnSeekBarChangeListener(seekListener);
        lockButton = (ImageView) findViewById(R.id.player_lock_screen);
        // Starts with the vertical unlock icon. unlockScreen later switches to the plain unlock
        // icon, and lockScreenState to the locked one.
        lockButton.setImageResource(R.drawable.video_unlock_vertical);
        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                VideoControllerView videoControllerView = VideoControllerView.this;
                if (videoControllerView.screenLocked) {
                    // The lock toggles either way; the host then hears the new lock state.
                    videoControllerView.unlockScreen();
                } else {
                    videoControllerView.lockScreenState();
                }
                VideoControllerView videoControllerView1 = VideoControllerView.this;
                PlayerUiListener controlListener = videoControllerView1.controlListener;
                if (controlListener != null) {
                    controlListener.onLockStateChanged(videoControllerView1.screenLocked);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        screenshotButton = (ImageView) findViewById(R.id.screenshot_button);
        screenshotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PlayerUiListener controller = VideoControllerView.this.controlListener;
                if (controller != null) {
                    // Status 1 takes a snapshot. Status 2 stops playback and sends the host
                    // onSettingsClick. Any other status, or no host, does nothing.
                    int playerStatus = controller.getPlayerStatus();
                    if (playerStatus == 1) {
                        VideoControllerView.this.takeScreenshot(true);
                    } else if (playerStatus == 2) {
                        MddVideoPlayer mddVideoPlayer = VideoControllerView.this.mediaPlayer;
                        if (mddVideoPlayer != null) {
                            mddVideoPlayer.stopPlayback();
                            VideoControllerView.this.controlListener.onSettingsClick();
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.systemTimeView = (TextView) findViewById(R.id.system_time_view);
        this.batteryView = (BatteryView) findViewById(R.id.battery_view);
        this.picInPicButton = (ImageView) findViewById(R.id.to_enter_pic_in_pic);
        this.picInPicButton.setOnClickListener(this);
        this.shareScreenButton = (ImageView) findViewById(R.id.to_share_screen_button);
        this.shareScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                VideoControllerView.startDlnaSearchOf(VideoControllerView.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.danmuToggle = (ToggleButton) findViewById(R.id.danmu_toggle_button);
        // Both toggles share one listener, so either toggle updates playConfig and the host.
        danmuToggle.setOnCheckedChangeListener(danmuSwitchListener);
        this.danmuToggleFullscreen = (ToggleButton) findViewById(R.id.danmu_toggle_button_fullscreen_landscape);
        danmuToggleFullscreen.setOnCheckedChangeListener(danmuSwitchListener);
        this.settingButton = (ImageView) findViewById(R.id.to_player_setting_button);
        this.settingButton.setOnClickListener(this);
        this.sendDanmuEntryLandscape = (LinearLayout) findViewById(R.id.send_danmu_entra_layout_landscape);
        this.sendDanmuEntryLandscape.setOnClickListener(this);
        this.sendDanmuEntryPortrait = (LinearLayout) findViewById(R.id.send_danmu_entra_layout_portrait);
        this.sendDanmuEntryPortrait.setOnClickListener(this);
        this.danmuTipsLandscape = (TextView) findViewById(R.id.send_danmu_entra_tips_landscape);
        this.danmuTipsPortrait = (TextView) findViewById(R.id.send_danmu_entra_tips_portrait);
        this.danmuRoleImageLandscape = (CircleImageView) findViewById(R.id.send_danmu_entra_role_image_landscape);
        this.danmuRoleImagePortrait = (CircleImageView) findViewById(R.id.send_danmu_entra_role_image_portrait);
        this.danmuRoleNameLandscape = (TextView) findViewById(R.id.send_danmu_entra_role_name_landscape);
        this.danmuRoleNamePortrait = (TextView) findViewById(R.id.send_danmu_entra_role_name_portrait);
        this.danmuSettingButton = findViewById(R.id.danmu_setting_button_fullscreen_landscape);
        this.danmuSettingButton.setOnClickListener(this);
        this.editButton = (ImageView) findViewById(R.id.video_edit_button);
        this.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only the click is reported to the tracker; the edit button has no other action
                // here.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Seek bars work on a 0..1000 scale
        seekBar.setMax(1000);
        // Both bars use the same 0..1000 scale that seekListener and updateProgress convert from
        // and to.
        seekBarFullscreen.setMax(1000);
        VodIconControllerStyle iconStyle = this.iconStyle;
        if (iconStyle != null) {
            // The starting orientation is 0, so the normal layout's icon rules apply until
            // setVideoOrientation runs.
            iconStyle.applyLayoutMode(videoOrientation);
        }
    }

    /**
     * The host hears the hide first, even if the share view was never inflated. shareShowing is
     * only cleared, and the bars only shown again, when the view exists.
     */
    public void hideShareView(boolean notify) {
        PlayerUiListener controlListener = this.controlListener;
        if (controlListener != null) {
            controlListener.onShareViewHidden(notify);
        }
        VideoShareMainView shareView = this.shareView;
        if (shareView == null) {
            return;
        }
        shareView.setVisibility(View.GONE);
        shareShowing = false;
        showControllerDefault();
    }

    public void setVideoStyleListener(VideoStyleListener styleListener) {
        VodIconControllerStyle vodIconControllerStyle = this.iconStyle;
        if (vodIconControllerStyle != null) {
            vodIconControllerStyle.setStyleListener(styleListener);
        }
    }

    /**
     * Battery level and clock are read once at show time. Afterwards only setBatteryPower updates
     * the level, and nothing updates the clock.
     */
    public void setBatteryAndTimeVisible(boolean visible) {
        if (visible) {
            batteryView.setVisibility(View.VISIBLE);
            systemTimeView.setVisibility(View.VISIBLE);
            batteryView.setPowerNum(DeviceUtils.getBatteryCapacity(getContext()));
            systemTimeView.setText(DateUtils2.getCurrentHourMinute());
        } else {
            batteryView.setVisibility(View.GONE);
            systemTimeView.setVisibility(View.GONE);
        }
    }

    /**
     * The bars hide first. Casting only starts when the host reports isCasting and a video view is
     * set.
     */
    public final void castFromSetting() {
        hideControllerView(true);
        PlayerUiListener controlListener = this.controlListener;
        if (controlListener != null && videoView != null && controlListener.isCasting()) {
            videoView.startCast();
        }
    }

    /**
     * Inflated once, and the share view is given this controller so it can call back into it.
     */
    public final void ensureShareView() {
        if (shareView != null) {
            return;
        }
        shareView = (VideoShareMainView) ((ViewStub) findViewById(R.id.layout_video_share_main_stub)).inflate();
        shareView.setVideoControllerView(this);
    }

    public final void setDanmuFullscreenVisible(boolean visible) {
        ToggleButton danmuToggleFullscreen = this.danmuToggleFullscreen;
        // Without the fullscreen toggle, the flag is not stored and the setting button is not
        // refreshed.
        if (danmuToggleFullscreen == null) {
            return;
        }
        danmuFullscreenVisible = visible;
        danmuToggleFullscreen.setVisibility(visible ? View.VISIBLE : View.GONE);
        updateDanmuSettingButton();
    }

    /**
     * A device search only starts when the DLNA manager has no device list or an empty one. The
     * host always gets onInterceptSeek(true) after the bars are hidden.
     */
    public final void startDlnaSearch() {
        hideController();
        if (MddDlnaManager.getInstance().getDevices() == null || MddDlnaManager.getInstance().getDevices().size() == 0) {
            MddDlnaManager.getInstance().searchDevice();
        }
        PlayerUiListener controlListener = this.controlListener;
        if (controlListener != null) {
            controlListener.onInterceptSeek(true);
        }
    }

    /**
     * The provider decides whether to offer a skip. Type 0 asks shouldFallback and
     * shouldSkipProxy; any other type asks shouldUseProxy and shouldPreCreateProxy. The button
     * shows only when the first answer is true and the second false, and never without a provider.
     * A missing episode is passed as an empty uuid.
     */
    public void showSkipAction(int skipType) {
        boolean skipEnabled;
        boolean skipped;
        if (skipToggleProvider != null) {
            VideoEpisode episode = this.episode;
            String vodUuid;
            if (episode != null) {
                vodUuid = episode.getVodUuid();
            } else {
                vodUuid = "";
            }
            if (skipType == 0) {
                skipEnabled = skipToggleProvider.shouldFallback(vodUuid);
                skipped = skipToggleProvider.shouldSkipProxy(vodUuid);
            } else {
                skipEnabled = skipToggleProvider.shouldUseProxy(vodUuid);
                skipped = skipToggleProvider.shouldPreCreateProxy(vodUuid);
            }
        } else {
            skipped = false;
            skipEnabled = false;
        }
        if (!skipEnabled) {
            return;
        }
        if (skipped) {
            return;
        }
        // Inflated once. Its margins are tied to the icon style, and the click and visibility
        // listener is installed only then.
        if (this.skipActionButton == null) {
            VodSkipActionButtonView view = this.skipActionButton = (VodSkipActionButtonView) ((ViewStub) findViewById(R.id.layout_vod_skip_action_button))
                    .inflate();
            VodIconControllerStyle iconStyle = this.iconStyle;
            if (iconStyle != null) {
                iconStyle.addMarginListener(view);
            }
            this.skipActionButton.setListener(new VodSkipActionButtonView.SkipActionListener() {
                @Override
                public void onSkipClicked(int type) {
                    VideoEpisode episode1 = VideoControllerView.this.episode;
                    String vodUuid1;
                    if (episode1 != null) {
                        vodUuid1 = episode1.getVodUuid();
                    } else {
                        vodUuid1 = "";
                    }
                    PlayerUiListener controlListener = VideoControllerView.this.controlListener;
                    if (controlListener != null) {
                        controlListener.onBrightnessChanged(type);
                    }
                    ProxyCacheCallback skipToggleProvider = VideoControllerView.this.skipToggleProvider;
                    if (skipToggleProvider != null) {
                        if (type == 0) {
                            skipToggleProvider.onProxyStop(vodUuid1, true);
                        } else if (type == 1) {
                            skipToggleProvider.onProxyStart(vodUuid1, true);
                        }
                    }
                    if (VideoControllerView.getPlayerSettingListenerOf(VideoControllerView.this) != null) {
                        VideoControllerView.getPlayerSettingListenerOf(VideoControllerView.this).onPlayModeChanged(true, type);
                    }
                    if (type == 0) {
                        VideoControllerView.this.postDelayed(() -> VideoControllerView.this.showSkipSettingTipsIfNeeded(), 300L);
                    }
                }

                @Override
                public void onButtonVisibilityChanged(boolean shown, int type) {
                    // After adjustCutIconForSkip, the edit button moves up by the skip button's
                    // height while the button shows, and returns to 0 when it hides.
                    if (cutIconAdjustedForSkip && editButton != null) {
                        editButton.setTranslationY(shown ? -VideoControllerView.this.skipActionButton.getHeight() : 0);
                    }
                    PlayerUiListener controlListener = VideoControllerView.this.controlListener;
                    if (controlListener != null) {
                        controlListener.onDisplayModeChanged(shown, type);
                    }
                }
            });
        }
        VodSkipActionButtonView skipActionButton = this.skipActionButton;
        if (skipActionButton != null) {
            // A button already visible with the same type is left untouched, so repeated progress
            // updates do not restart it.
            if (skipType == skipActionButton.getSkipType() && this.skipActionButton.getVisibility() == View.VISIBLE) {
                return;
            }
            if (skipType == this.skipActionButton.getSkipType() && this.skipActionButton.getVisibility() == View.VISIBLE) {
                return;
            }
            this.skipActionButton.updateSkipType(skipType);
            // The alpha follows whether the bars were shown before this call. With adMiniFullStyle
            // it is always transparent. Otherwise, if the button still wants to show, the bars are
            // shown, but that does not change the alpha chosen here.
            boolean showing = isControllerShowing();
            if (adMiniFullStyle) {
                showing = false;
            } else if (this.skipActionButton.shouldStillShow()) {
                showControllerDefault();
            }
            this.skipActionButton.setAlphaInstant(showing);
            this.skipActionButton.setCanShowButton(true);
            // Laid out with the current bottom bar height and bar state.
            this.skipActionButton.postLayout(0, getBottomViewHeight(), isControllerShowing());
        }
    }

    public void setBottomVisible(boolean visible) {
        bottomVisible = visible;
        if (visible) {
            bottomContainer.setVisibility(View.VISIBLE);
        } else {
            bottomContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A tap on the H5 button reaches the host as onDownloadClick.
     */
    public final void openH5Dialog() {
        PlayerUiListener controlListener = this.controlListener;
        if (controlListener != null) {
            controlListener.onDownloadClick();
        }
    }

    /**
     * Ordered list of plugins. Null and duplicate plugins are ignored by addControllerPlugin.
     */
    public final List<ControllerPlugin> controllerPlugins = new ArrayList<>();

    public void addControllerPlugin(ControllerPlugin plugin) {
        if (plugin != null && !controllerPlugins.contains(plugin)) {
            controllerPlugins.add(plugin);
        }
    }

    public void setTouchStyle(VodTouchStyle touchStyle) {
        VodIconControllerStyle vodIconControllerStyle = this.iconStyle;
        if (vodIconControllerStyle != null) {
            vodIconControllerStyle.setTouchStyle(touchStyle);
        }
    }

    public void setControllerStyle(ControllerStyle controllerStyle) {
        VodIconControllerStyle vodIconControllerStyle = this.iconStyle;
        if (vodIconControllerStyle != null) {
            vodIconControllerStyle.setControllerStyle(controllerStyle);
        }
    }

    public void toggleController() {
        // Taps do nothing while the share view is up.
        if (shareShowing) {
            return;
        }
        if (controllerShown) {
            // The pending timer is removed before an animated hide. A show uses getViewShowTime,
            // so a locked screen gets the short timeout. The touch effect plays in both cases.
            removeCallbacks(hideRunnable);
            hideControllerView(true);
        } else {
            showController(getViewShowTime(), true);
        }
        showTouchAnimation();
    }

    public void setCenterPlayVisible(boolean visible) {
        if (visible) {
            centerPlayButton.setVisibility(View.VISIBLE);
        } else {
            centerPlayButton.setVisibility(View.GONE);
        }
    }

    /**
     * Same orientation rule as the bitrate button. When shown, the label becomes the episode's
     * language for the current video uuid if one is found; otherwise the old text stays.
     */
    public void setLanguageButtonVisible(boolean visible) {
        languageVisible = visible;
        int orientation = this.videoOrientation;
        if (orientation != 0 && orientation != 3) {
            if (visible) {
                languageButton.setVisibility(View.VISIBLE);
                VideoInfo videoInfo = this.videoInfo;
                if (videoInfo != null) {
                    VideoEpisode episode = this.episode;
                    if (episode != null) {
                        VodLanguageModel vodLanguageByVodUuid = episode.getVodLanguageByVodUuid(videoInfo.getVideoUuid());
                        if (vodLanguageByVodUuid != null) {
                            languageButton.setText(vodLanguageByVodUuid.getLanguageText());
                        }
                    }
                }
            } else {
                languageButton.setVisibility(View.GONE);
            }
            return;
        }
        languageButton.setVisibility(View.GONE);
    }

    /**
     * Needs both videoInfo and episode, otherwise nothing opens. The panel is inflated once, then
     * given the orientation and the current language entries on every open.
     */
    public void showLanguageOptions() {
        if (videoInfo != null && episode != null) {
            if (languageOptionView == null) {
                languageOptionView = (VideoLanguageOptionView) ((ViewStub) findViewById(R.id.video_language_option_viewstub))
                        .inflate().findViewById(R.id.video_language_option_view);
                languageOptionView.setOnLanguageOptionListener(languageOptionListener);
                languageOptionView.setVideoOptionViewListener(optionViewListener);
            }
            languageOptionView.setVideoOrientation(videoOrientation);
            languageOptionView.setLanguageData(videoInfo.getVideoUuid(), episode.getVodMultiLangEntries());
            languageOptionView.showOptions();
        }
    }

    public void unlockScreen(boolean showController) {
        screenLocked = false;
        // showNormalLayout passes false, so leaving fullscreen unlocks without bringing the bars
        // back.
        if (showController) {
            showControllerDefault();
        }
        lockButton.setImageResource(R.drawable.video_unlock);
    }

    /**
     * False until the error view has been inflated.
     */
    public boolean isErrorViewShowing() {
        VideoErrorView errorView = this.errorView;
        boolean showing = false;
        if (errorView == null) {
            return false;
        }
        return errorView.getVisibility() == View.VISIBLE ? true : showing;
    }

    /**
     * Same orientation rule as the bitrate button: the flag is always stored, but the button is
     * only shown outside orientations 0 and 3.
     */
    public void setChooseUrlVisible(boolean visible) {
        chooseUrlVisible = visible;
        int orientation = this.videoOrientation;
        if (orientation != 0 && orientation != 3) {
            if (visible) {
                chooseUrlButton.setVisibility(View.VISIBLE);
            } else {
                chooseUrlButton.setVisibility(View.GONE);
            }
            return;
        }
        chooseUrlButton.setVisibility(View.GONE);
    }

    public void setBatteryPower(int power) {
        BatteryView batteryView = this.batteryView;
        if (batteryView != null) {
            batteryView.setPowerNum(power);
        }
    }

    @Override
    public void onHeightChanged(int danmuHeight) {
        // Cached so that a danmu setting view inflated later gets the height in showDanmuSetting.
        this.danmuHeight = danmuHeight;
        DanmuSettingView danmuSettingView = this.danmuSettingView;
        if (danmuSettingView != null) {
            danmuSettingView.onHeightChanged(danmuHeight);
        }
    }

    public void setBackButtonVisible(boolean visible) {
        backVisible = visible;
        if (visible) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
    }

    /**
     * Inflated once with the change listener. Orientation and the cached height are applied on
     * every open.
     */
    public void showDanmuSetting() {
        if (danmuSettingView == null) {
            danmuSettingView = (DanmuSettingView) ((ViewStub) findViewById(R.id.danmu_setting_viewstub)).inflate()
                    .findViewById(R.id.danmu_setting_view);
            danmuSettingView.setOnDanmuChangeListener(danmuChangeListener);
        }
        danmuSettingView.setVideoOrientation(videoOrientation);
        danmuSettingView.onHeightChanged(danmuHeight);
        danmuSettingView.show();
    }

    public void updateDanmuFullscreenState() {
        // With danmu disabled, both toggles and both send entries are hidden and nothing else
        // changes. With it enabled, the role views start hidden and are shown again only by the
        // role branch.
        if (playConfig.isDanmuEnable()) {
            danmuRoleImageLandscape.setVisibility(View.GONE);
            danmuRoleImagePortrait.setVisibility(View.GONE);
            danmuRoleNameLandscape.setVisibility(View.GONE);
            danmuRoleNamePortrait.setVisibility(View.GONE);
            PlayerUiListener controlListener = this.controlListener;
            // Logged-in users are split by privilege. A user who is not logged in gets clickable
            // entries with the plain send tips, presumably so a tap can lead on from there.
            if (controlListener != null && controlListener.isLogin()) {
                if (playConfig.isHasDanmuPrivilege()) {
                    sendDanmuEntryLandscape.setClickable(true);
                    sendDanmuEntryPortrait.setClickable(true);
                    TextView tipsView = danmuTipsLandscape;
                    int sendTipsRes = R.string.player_danmu_send_tips;
                    tipsView.setText(sendTipsRes);
                    danmuTipsPortrait.setText(sendTipsRes);
                    boolean roleTipEnabled = DanmuColorManager.isRoleTagNew("Entra");
                    DanmuColorModel colorModel = DanmuColorManager.getAvailableColor();
                    // The color tag is only checked when a color is available; the VIP tag is
                    // checked always.
                    boolean colorTipEnabled = colorModel != null ? DanmuColorManager.isColorTagNew("Entra-" + colorModel.getUuid()) : false;
                    boolean vipTipEnabled = DanmuColorManager.isColorTagNew("Entra-VIP");
                    DanmuColorModel vipColorModel = DanmuColorManager.getVipColor();
                    // Tip priority: the VIP color when its tag is new, then an owned role when the
                    // role tag is new, then an available color whose tag is new, and otherwise the
                    // plain tips with the default color.
                    if (vipColorModel != null && vipTipEnabled) {
                        danmuTipsLandscape.setText("\u5df2\u89e3\u9501\u4f1a\u5458\u5c0a\u4eab" + vipColorModel.getName()
                                + "\u5f39\u5e55\uff0c\u5feb\u6765\u8bd5\u8bd5\u5427~");
                        // The VIP tip is painted with a gradient of the VIP color's values instead
                        // of a solid color.
                        ViewStyleUtils.setTextGradientColors(danmuTipsLandscape, vipColorModel.getColorIntArray());
                        danmuTipsPortrait.setText("\u5df2\u89e3\u9501\u4f1a\u5458\u5c0a\u4eab" + vipColorModel.getName()
                                + "\u5f39\u5e55\uff0c\u5feb\u6765\u8bd5\u8bd5\u5427~");
                        ViewStyleUtils.setTextGradientColors(danmuTipsPortrait, vipColorModel.getColorIntArray());
                    } else if (DanmuColorManager.hasOwnedRole(this.danmuRoles) && roleTipEnabled) {
                        danmuTipsLandscape.setText("\u5df2\u89e3\u9501\u89d2\u8272\u5f39\u5e55\uff0c\u5feb\u6765\u8bd5\u8bd5\u5427\uff5e");
                        danmuTipsPortrait.setText("\u5df2\u89e3\u9501\u89d2\u8272\u5f39\u5e55\uff0c\u5feb\u6765\u8bd5\u8bd5\u5427\uff5e");
                        // A gradient from an earlier VIP tip is cleared before setting a solid
                        // color, because a paint shader takes precedence over the text color.
                        danmuTipsLandscape.getPaint().setShader(null);
                        danmuTipsLandscape.setTextColor(Color.parseColor("#80FFFFFF"));
                        danmuTipsPortrait.getPaint().setShader(null);
                        danmuTipsPortrait.setTextColor(Color.parseColor("#80FFFFFF"));
                        List<DanmuRoleModel> danmuRoles = this.danmuRoles;
                        // Only the first role is shown, and only when the list has a non-null
                        // first item.
                        if (danmuRoles != null && danmuRoles.size() > 0 && this.danmuRoles.get(0) != null) {
                            danmuRoleImageLandscape.setVisibility(View.VISIBLE);
                            danmuRoleImagePortrait.setVisibility(View.VISIBLE);
                            danmuRoleNameLandscape.setVisibility(View.VISIBLE);
                            danmuRoleNamePortrait.setVisibility(View.VISIBLE);
                            DanmuRoleModel roleModel = this.danmuRoles.get(0);
                            danmuRoleNameLandscape.setText(roleModel.getRoleName() + " :");
                            danmuRoleNamePortrait.setText(roleModel.getRoleName() + " :");
                            ImageLoaderHelper.getInstance().loadImage(getContext(), danmuRoleImageLandscape, roleModel.getRoleImage());
                            ImageLoaderHelper.getInstance().loadImage(getContext(), danmuRoleImagePortrait, roleModel.getRoleImage());
                        }
                    } else if (colorModel != null && colorTipEnabled) {
                        danmuTipsLandscape.setText("\u5df2\u89e3\u9501" + colorModel.getName()
                                + "\u5f39\u5e55\uff0c\u5feb\u6765\u8bd5\u8bd5\u5427~");
                        danmuTipsLandscape.getPaint().setShader(null);
                        danmuTipsLandscape.setTextColor(colorModel.getStartColorInt());
                        danmuTipsPortrait.setText("\u5df2\u89e3\u9501" + colorModel.getName()
                                + "\u5f39\u5e55\uff0c\u5feb\u6765\u8bd5\u8bd5\u5427~");
                        danmuTipsPortrait.getPaint().setShader(null);
                        danmuTipsPortrait.setTextColor(colorModel.getStartColorInt());
                    } else {
                        danmuTipsLandscape.getPaint().setShader(null);
                        danmuTipsLandscape.setTextColor(Color.parseColor("#80FFFFFF"));
                        danmuTipsPortrait.getPaint().setShader(null);
                        danmuTipsPortrait.setTextColor(Color.parseColor("#80FFFFFF"));
                    }
                } else {
                    // Without the privilege, the entries stop taking taps and the tips name the
                    // required platform level, e.g. "Lv" followed by the value from playConfig.
                    sendDanmuEntryLandscape.setClickable(false);
                    sendDanmuEntryPortrait.setClickable(false);
                    String levelText = "Lv" + playConfig.getEnableDanmuPlatformLevel();
                    danmuTipsLandscape.setText(levelText + "\u89e3\u9501\u5f39\u5e55\u529f\u80fd\uff0c\u5feb\u5feb\u5347\u7ea7\u5427~");
                    danmuTipsPortrait.setText(levelText + "\u89e3\u9501\u5f39\u5e55\u529f\u80fd\uff0c\u5feb\u5feb\u5347\u7ea7\u5427~");
                    danmuTipsLandscape.getPaint().setShader(null);
                    danmuTipsLandscape.setTextColor(Color.parseColor("#80FFFFFF"));
                    danmuTipsPortrait.getPaint().setShader(null);
                    danmuTipsPortrait.setTextColor(Color.parseColor("#80FFFFFF"));
                }
            } else {
                sendDanmuEntryLandscape.setClickable(true);
                sendDanmuEntryPortrait.setClickable(true);
                TextView tipsView = danmuTipsLandscape;
                int sendTipsRes = R.string.player_danmu_send_tips;
                tipsView.setText(sendTipsRes);
                danmuTipsPortrait.setText(sendTipsRes);
                danmuTipsLandscape.getPaint().setShader(null);
                danmuTipsLandscape.setTextColor(Color.parseColor("#80FFFFFF"));
                danmuTipsPortrait.getPaint().setShader(null);
                danmuTipsPortrait.setTextColor(Color.parseColor("#80FFFFFF"));
            }
            // Orientation 1 uses the fullscreen toggle only, orientation 2 the normal toggle only,
            // and other orientations reapply the stored normal-toggle flag.
            int orientation = this.videoOrientation;
            if (orientation == 1) {
                setDanmuToggleVisible(false);
                setDanmuFullscreenVisible(true);
            } else if (orientation == 2) {
                setDanmuToggleVisible(true);
                setDanmuFullscreenVisible(false);
            } else {
                setDanmuToggleVisible(danmuToggleVisible);
                setDanmuFullscreenVisible(false);
            }
            // Re-syncs both toggles, and then the entries, with the stored switch.
            setDanmuSwitchOn(playConfig.isDanmuSwitchOn());
            updateDanmuEntryVisibility(playConfig.isDanmuSwitchOn());
        } else {
            setDanmuToggleVisible(false);
            setDanmuFullscreenVisible(false);
            sendDanmuEntryLandscape.setVisibility(View.GONE);
            sendDanmuEntryPortrait.setVisibility(View.GONE);
        }
    }

    public void showErrorView(int errorType) {
        // The error view is inflated on demand. It gets the router flag (false while sharing), the
        // page config and the orientation before the type is applied.
        ensureErrorView();
        VideoErrorView errorView = this.errorView;
        if (errorView != null) {
            errorView.setConfigEndEpisodeRouter(shareShowing ? false : configEndEpisodeRouter);
            this.errorView.setViewConfig(viewConfig);
            this.errorView.setVideoOrientation(videoOrientation);
            this.errorView.showErrorState(mediaPlayer, errorType);
        }
        // Loading, the center play button and the bars are cleared, and a locked screen is
        // unlocked. unlockScreen calls showControllerDefault, which returns early because the
        // error view is now visible.
        setLoadingVisible(false);
        setCenterPlayVisible(false);
        hideController();
        if (screenLocked) {
            unlockScreen();
        }
        PlayerEventListener viewStatusListener = this.viewStatusListener;
        if (viewStatusListener != null) {
            // The status listener receives the error type through onPositionChanged, and the left
            // tips are hidden last.
            viewStatusListener.onPositionChanged(errorType);
        }
        LeftButtonLimitTipsV2View limitTipsView = this.limitTipsView;
        if (limitTipsView != null) {
            limitTipsView.hideTips();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the down position is kept, and the event is still dispatched normally to the
        // children.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * False until the tips have been inflated.
     */
    public boolean isNoWifiTipsShowing() {
        NoWifiTipsView noWifiTipsView = this.noWifiTipsView;
        boolean showing = false;
        if (noWifiTipsView == null) {
            return false;
        }
        return noWifiTipsView.getVisibility() == View.VISIBLE ? true : showing;
    }

    /**
     * True while the left-bottom tips view has been inflated and is on screen.
     */
    public boolean isLimitTipsShowing() {
        return limitTipsView != null && limitTipsView.getVisibility() == View.VISIBLE;
    }

    public void setFullscreenButtonVisible(boolean visible) {
        if (visible) {
            fullscreenButton.setVisibility(View.VISIBLE);
        } else {
            fullscreenButton.setVisibility(View.GONE);
        }
    }

    /**
     * Switches to the landscape fullscreen bar: the landscape labels and the fullscreen seek bar
     * show, and the portrait container hides. The flag-based setters are re-run so they take
     * effect in the new orientation. The operation row gets a 7 dp bottom margin, against 4 dp in
     * the other layouts.
     */
    public final void showLandscapeLayout() {
        fullscreenButton.setImageResource(R.drawable.ic_video_fullscreen_cancel);
        playerProgressBarFullscreenContainer.setVisibility(View.VISIBLE);
        progressLandscapeText.setVisibility(View.VISIBLE);
        landscapeDurationText.setVisibility(View.VISIBLE);
        playerProgressFullscreenPortraitContainer.setVisibility(View.GONE);
        seekBarFullscreen.setVisibility(View.VISIBLE);
        bottomBarFullscreenLayout.setVisibility(View.VISIBLE);
        bottomBarNormalLayout.setVisibility(View.GONE);
        setChooseUrlVisible(chooseUrlVisible);
        setLanguageButtonVisible(languageVisible);
        setBitrateButtonVisible(bitrateVisible);
        setPlayRateVisible(playRateVisible);
        setSettingButtonVisible(settingVisible);
        setExtraVisible(extraVisible);
        ((LinearLayout.LayoutParams) playerOperationLayout.getLayoutParams()).bottomMargin = DisplayUtils.dpToPx(getContext(), 7.0F);
    }

    public void setH5DialogButtonVisible(boolean visible) {
        // Shown only with a loaded image URL on the button and an episode that is not a multi-tab
        // short episode; every other case hides it.
        String loadedUrl = ImageLoaderHelper.getInstance().getLoadedUrl(h5DialogButton);
        if (visible && !TextUtils.isEmpty(loadedUrl)) {
            VideoEpisode episode = this.episode;
            if (episode != null && !episode.isMultiTabShortVodEpisode) {
                h5DialogButton.setVisibility(View.VISIBLE);
                return;
            }
        }
        h5DialogButton.setVisibility(View.GONE);
    }

    /**
     * False without a video view or episode. Otherwise it compares the current episode's uuid with
     * the one saved when the no-wifi tips opened, and two null uuids count as equal.
     */
    public boolean isSameEpisode() {
        MddVideoView videoView = this.videoView;
        if (videoView == null) {
            return false;
        }
        VideoEpisode videoEpisode = videoView.getVideoEpisode();
        if (videoEpisode == null) {
            return false;
        }
        return TextUtils.equals(episodeUuid, videoEpisode.getUuid());
    }

    /**
     * Each setter also stores false in its own flag, so these menus stay hidden on later shows
     * until a caller turns them on again. The send entries are hidden directly.
     */
    public void hideLimitMenus() {
        setShareScreenVisible(false);
        setPicInPicVisible(false);
        setScreenshotVisible(false);
        setSettingButtonVisible(false);
        setExtraVisible(false);
        setExtraVisible(false);
        setShareLayoutVisible(false);
        setBitrateButtonVisible(false);
        setDanmuFullscreenVisible(false);
        setLanguageButtonVisible(false);
        setPlayRateVisible(false);
        View landscapeEntry = sendDanmuEntryLandscape;
        if (landscapeEntry != null) {
            landscapeEntry.setVisibility(View.GONE);
        }
        View portraitEntry = sendDanmuEntryPortrait;
        if (portraitEntry != null) {
            portraitEntry.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the center play button and the play icon, then tells the status listener onPrepared.
     */
    public void showPausedState() {
        setCenterPlayVisible(true);
        pauseButton.setImageResource(R.drawable.ic_video_play);
        PlayerEventListener viewStatusListener = this.viewStatusListener;
        if (viewStatusListener != null) {
            viewStatusListener.onPrepared();
        }
    }

    /**
     * 0 before binding or before the bottom bar has been laid out.
     */
    public int getBottomViewHeight() {
        View bottomContainer = this.bottomContainer;
        if (bottomContainer == null) {
            return 0;
        }
        return bottomContainer.getHeight();
    }

    /**
     * 0 while no error view has been inflated.
     */
    public int getCurrentErrorStatus() {
        VideoErrorView errorView = this.errorView;
        if (errorView == null) {
            return 0;
        }
        return errorView.getCurrentErrorStatus();
    }

    public VodIconControllerStyle.PhoneRate getScreenPhoneRate() {
        VodIconControllerStyle iconStyle = this.iconStyle;
        if (iconStyle != null) {
            return iconStyle.getPhoneRate();
        }
        return null;
    }

    /**
     * Null until bindViews has set the fullscreen seek bar.
     */
    public PageSizeListener getSeekUserTouchSeekListener() {
        VodPlayerSeekBar seekBarFullscreen = this.seekBarFullscreen;
        if (seekBarFullscreen != null) {
            return seekBarFullscreen.getUserTouchSeekListener();
        }
        return null;
    }

    /**
     * 0 without a video view.
     */
    public int getTryWatchStatus() {
        MddVideoView videoView = this.videoView;
        if (videoView != null) {
            return videoView.getTryWatchStatus();
        }
        return 0;
    }

    /**
     * Inflated on first request; isCenterBgShowing checks it without inflating.
     */
    public ImageView getVideoCenterBgImgView() {
        if (centerBgView == null) {
            centerBgView = (ImageView) ((ViewStub) findViewById(R.id.view_stub_center_bg_view)).inflate();
        }
        return centerBgView;
    }

    /**
     * Clears the suspended flag and the cover, shows the pause icon, then tells the status
     * listener onCompletion.
     */
    public void showPlayingState() {
        setCenterPlayVisible(false);
        MddVideoView videoView = this.videoView;
        if (videoView != null) {
            videoView.setPlaybackSuspended(false, false);
            this.videoView.setCoverVisible(false);
        }
        pauseButton.setImageResource(R.drawable.ic_video_pause);
        PlayerEventListener viewStatusListener = this.viewStatusListener;
        if (viewStatusListener != null) {
            viewStatusListener.onCompletion();
        }
    }

    public void setLoadingVisible(boolean visible, boolean animate) {
        VodSkipActionButtonView skipActionButton = this.skipActionButton;
        // When the skip button still wants to show, showing loading keeps the bars instead of
        // hiding them.
        int skipButtonShowing = skipActionButton != null && skipActionButton.shouldStillShow() ? 1 : 0;
        if (visible) {
            if (skipButtonShowing == 0) {
                hideController();
            }
            VideoErrorView errorView = this.errorView;
            if (errorView != null) {
                // The error view is reset whenever loading is shown.
                errorView.reset();
            }
            // Only a GONE overlay is made visible, always without animation. Hiding happens only
            // from VISIBLE, animated when asked, so an INVISIBLE overlay is left as it is.
            if (loadingView.getVisibility() == View.GONE) {
                loadingView.applyVisibility(View.VISIBLE, false);
            }
        } else if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.applyVisibility(View.GONE, animate);
        }
        PlayerEventListener viewStatusListener = this.viewStatusListener;
        if (viewStatusListener != null) {
            // The status listener hears the requested state on every call, even when the overlay
            // did not change.
            viewStatusListener.onBufferingChanged(visible);
        }
    }

    /**
     * Switches to the portrait fullscreen bar: the fullscreen seek bar and the portrait container
     * show, the landscape labels hide. The flag setters are re-run, and the operation row gets a 4
     * dp bottom margin.
     */
    public void showPortraitFullLayout() {
        fullscreenButton.setImageResource(R.drawable.ic_video_fullscreen_cancel);
        playerProgressBarFullscreenContainer.setVisibility(View.VISIBLE);
        progressLandscapeText.setVisibility(View.GONE);
        landscapeDurationText.setVisibility(View.GONE);
        playerProgressFullscreenPortraitContainer.setVisibility(View.VISIBLE);
        seekBarFullscreen.setVisibility(View.VISIBLE);
        bottomBarFullscreenLayout.setVisibility(View.VISIBLE);
        bottomBarNormalLayout.setVisibility(View.GONE);
        setChooseUrlVisible(chooseUrlVisible);
        setLanguageButtonVisible(languageVisible);
        setBitrateButtonVisible(bitrateVisible);
        setPlayRateVisible(playRateVisible);
        setSettingButtonVisible(settingVisible);
        setExtraVisible(extraVisible);
        ((LinearLayout.LayoutParams) playerOperationLayout.getLayoutParams()).bottomMargin = DisplayUtils.dpToPx(getContext(), 4.0F);
    }

    /**
     * Inflated once with the item and user listeners. Orientation, local type, list, current model
     * and option listener are refreshed before every show.
     */
    public void showBitrateOptions() {
        if (bitrateOptionView == null) {
            bitrateOptionView = (MutiBitrateOptionView) ((ViewStub) findViewById(R.id.muti_bitrate_option_viewstub)).inflate()
                    .findViewById(R.id.muti_bitrate_option_view);
            bitrateOptionView.setOnBitrateItemClickListener(bitrateItemListener);
            bitrateOptionView.setUserStatusListener(userStatusListener);
        }
        bitrateOptionView.setVideoOrientation(videoOrientation);
        bitrateOptionView.setLocalBitrateType(localBitrateType);
        bitrateOptionView.setBitrateList(bitrateList);
        bitrateOptionView.setCurrentBitrateModel(currentBitrateModel);
        bitrateOptionView.setOptionViewListener(optionViewListener);
        bitrateOptionView.show();
    }

    public final void showNormalLayout() {
        // Unlocks without showing the bars, then switches to the normal bar and re-runs the flag
        // setters, which hide the fullscreen-only buttons at orientation 0 or 3.
        unlockScreen(false);
        fullscreenButton.setImageResource(R.drawable.ic_video_fullscreen);
        playerProgressBarFullscreenContainer.setVisibility(View.GONE);
        playerProgressFullscreenPortraitContainer.setVisibility(View.GONE);
        seekBarFullscreen.setVisibility(View.GONE);
        bottomBarFullscreenLayout.setVisibility(View.GONE);
        bottomBarNormalLayout.setVisibility(View.VISIBLE);
        setChooseUrlVisible(chooseUrlVisible);
        setLanguageButtonVisible(languageVisible);
        setBitrateButtonVisible(bitrateVisible);
        setPlayRateVisible(playRateVisible);
        setSettingButtonVisible(settingVisible);
        setBatteryAndTimeVisible(false);
        ((LinearLayout.LayoutParams) playerOperationLayout.getLayoutParams()).bottomMargin = DisplayUtils.dpToPx(getContext(), 4.0F);
        lockButton.setVisibility(View.GONE);
        screenshotButton.setVisibility(View.GONE);
        setExtraVisible(extraVisible);
        // Any open option, rate, bitrate, settings or danmu panel is closed on leaving fullscreen.
        VideoLanguageOptionView languageOptionView = this.languageOptionView;
        if (languageOptionView != null) {
            languageOptionView.closeOptions();
        }
        PlayRateOptionView playRateOptionView = this.playRateOptionView;
        if (playRateOptionView != null) {
            playRateOptionView.hide();
        }
        MutiBitrateOptionView bitrateOptionView = this.bitrateOptionView;
        if (bitrateOptionView != null) {
            bitrateOptionView.dismiss();
        }
        PlayerSettingView playerSettingView = this.playerSettingView;
        if (playerSettingView != null) {
            playerSettingView.hideWithAnimation();
        }
        DanmuSettingView danmuSettingView = this.danmuSettingView;
        if (danmuSettingView != null) {
            danmuSettingView.hide();
        }
    }

    /**
     * Unlike most of these setters, this one applies the flag immediately in every orientation,
     * and showController does not reapply it.
     */
    public void setNextButtonVisible(boolean visible) {
        this.nextButtonVisible = visible;
        if (visible) {
            nextButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when the settings panel is visible and took the update; otherwise the
     * caller keeps the timing data.
     */
    public boolean updateSettingTiming(int type, long position, long duration) {
        PlayerSettingView playerSettingView = this.playerSettingView;
        if (playerSettingView != null && playerSettingView.getVisibility() == View.VISIBLE) {
            this.playerSettingView.updateTimingOffViews(type, position, duration);
            return true;
        }
        return false;
    }

    public void showNoWifiTips() {
        MddVideoView videoView = this.videoView;
        // No tips while an ad plays; nothing is hidden or stored in that case.
        if (videoView != null && videoView.isAdShowing()) {
            return;
        }
        hideController();
        // The host hears onNextClick only when the tips are not already visible, so repeated calls
        // report once.
        if (controlListener != null && !isNoWifiTipsShowing()) {
            controlListener.onNextClick();
        }
        if (noWifiTipsView == null) {
            noWifiTipsView = (NoWifiTipsView) ((ViewStub) findViewById(R.id.no_wifi_tips_viewstub)).inflate()
                    .findViewById(R.id.no_wifi_tips_view);
            noWifiTipsView.setOnNoWifiTipsListener(noWifiListener);
        }
        // The tips are filled from the current state on every call. The try-watch count uses
        // videoPlayProgress when it is above 0, otherwise the view's history progress, out of
        // videoDuration. For example, progress 0 with a history of 30000 passes 30000.
        boolean cached = false;
        if (this.videoView.getMediaPlayer() != null) {
            cached = this.videoView.getMediaPlayer().isCached();
        }
        noWifiTipsView.setTryWatchStatus(this.videoView.getTryWatchStatus());
        int progress = videoPlayProgress;
        if (progress > 0) {
            noWifiTipsView.setTryWatchCounts(progress, videoDuration, cached);
        } else {
            noWifiTipsView.setTryWatchCounts(this.videoView.getHistoryProgress(), videoDuration, cached);
        }
        noWifiTipsView.setVideoInfo(videoInfo);
        noWifiTipsView.setVideoEpisode(episode);
        noWifiTipsView.setBitrateList(bitrateList);
        noWifiTipsView.updateBitrateView();
        noWifiTipsView.setCanShowOrHideBackView(true);
        noWifiTipsView.show();
        // The episode is remembered so isSameEpisode can tell later whether the tips still belong
        // to what plays.
        saveEpisodeUuid();
        PlayerEventListener viewStatusListener = this.viewStatusListener;
        if (viewStatusListener != null) {
            viewStatusListener.onError();
        }
    }

    /**
     * Reapplies the icon style for the current orientation without touching the layout.
     */
    public void refreshIconStyle() {
        VodIconControllerStyle iconStyle = this.iconStyle;
        if (iconStyle != null) {
            iconStyle.applyLayoutMode(videoOrientation);
        }
    }

    public final void ensureErrorView() {
        if (errorView == null) {
            // The stub inflates the error layout, and the view is looked up again by its own id.
            // translationZ 10 draws it above its siblings.
            errorView = (VideoErrorView) ((ViewStub) findViewById(R.id.view_stub_video_controller_error)).inflate();
            errorView = (VideoErrorView) findViewById(R.id.video_controller_error);
            errorView.setTranslationZ(10.0F);
            // Error view actions: start goes to controlListener.onBack, end to onPauseClick, and
            // an index selection runs handleErrorRetry. isSelected reports whether the share view
            // is showing.
            errorView.setOnErrorViewListener(new PlaybackListener() {
                @Override
                public void onStart() {
                    PlayerUiListener controlListener = VideoControllerView.this.controlListener;
                    if (controlListener != null) {
                        controlListener.onBack();
                    }
                }

                @Override
                public void onEnd() {
                    PlayerUiListener controlListener = VideoControllerView.this.controlListener;
                    if (controlListener != null) {
                        controlListener.onPauseClick();
                    }
                }

                @Override
                public void onIndexSelected(int retryType) {
                    VideoControllerView.this.handleErrorRetry(retryType);
                }

                @Override
                public boolean isSelected() {
                    return VideoControllerView.this.shareShowing;
                }
            });
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // One 500 ms throttle keyed by this class's name covers every button wired here, and every
        // instance of the class. A throttled tap is still reported to the tracker.
        if (!ClickThrottle.canClick(getClass().getName(), 500L)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int id = view.getId();
        // Both send-danmu entries hide the bars at once and send the host onMoreClick.
        if (id != R.id.send_danmu_entra_layout_landscape && id != R.id.send_danmu_entra_layout_portrait) {
            // The fullscreen button sends the host onPauseClick, hides the bars and updates the
            // share view.
            if (id == R.id.video_full_screen) {
                PlayerUiListener controlListener = this.controlListener;
                if (controlListener != null) {
                    controlListener.onPauseClick();
                }
                hideController();
                updateShareView();
            } else if (id == R.id.change_language_button) {
                hideControllerView(true);
                PlayerUiListener controlListener = this.controlListener;
                if (controlListener != null) {
                    controlListener.onCloseClick();
                }
                showLanguageOptions();
            } else if (id == R.id.change_play_rate_button) {
                hideControllerView(true);
                showPlayRateOptions();
            } else if (id == R.id.to_muti_bitrate_button) {
                hideControllerView(true);
                showBitrateOptions();
            } else if (id == R.id.to_player_setting_button) {
                hideControllerView(true);
                int orientation = this.videoOrientation;
                if (orientation != 0 && orientation != 3) {
                    showPlayerSettings();
                }
                PlayerUiListener controlListener = this.controlListener;
                if (controlListener != null) {
                    controlListener.onDanmuToggleClick();
                }
            } else if (id == R.id.danmu_setting_button_fullscreen_landscape) {
                hideControllerView(true);
                showDanmuSetting();
                PlayerUiListener controlListener = this.controlListener;
                if (controlListener != null) {
                    controlListener.onLockClick();
                }
            } else if (id == R.id.to_choose_play_url_view) {
                showChoosePlayUrl();
            } else if (id == R.id.to_enter_pic_in_pic) {
                PlayerUiListener controlListener = this.controlListener;
                if (controlListener != null) {
                    controlListener.onShareClick();
                }
            } else if (id == R.id.view_ticket_effective_end_time) {
                PlayerUiListener controlListener = this.controlListener;
                if (controlListener != null) {
                    controlListener.onStartPlay();
                }
            }
        } else {
            hideController();
            PlayerUiListener controlListener = this.controlListener;
            if (controlListener != null) {
                controlListener.onMoreClick();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The H5 button is 22 dp square in portrait and 30 dp in any other orientation.
        View h5DialogButton = this.h5DialogButton;
        if (h5DialogButton != null) {
            ViewGroup.LayoutParams layoutParams = h5DialogButton.getLayoutParams();
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.width = layoutParams.height = DisplayUtils.dpToPx(getContext(), 22.0F);
            } else {
                layoutParams.width = layoutParams.height = DisplayUtils.dpToPx(getContext(), 30.0F);
            }
            this.h5DialogButton.setLayoutParams(layoutParams);
        }
    }

    /**
     * Assumes the title text sits in a RelativeLayout; the cast fails otherwise.
     */
    public void setTitleLeftMargin(int leftMargin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        titleText.setLayoutParams(layoutParams);
    }

    /**
     * Hides the bars without animation, then leaves only the lock button, with the locked icon.
     * The flag is set first, so showController keeps the bars down from now on.
     */
    public void lockScreenState() {
        screenLocked = true;
        hideController();
        lockButton.setVisibility(View.VISIBLE);
        lockButton.setImageResource(R.drawable.video_locked);
    }

    public void showHdrNotSupportTips() {
        // The stub inflates a FrameLayout container. The tips view is built in code and added to
        // fill it, and taps on it toggle the bars through onVideoAreaClick.
        if (hdrTipsView == null) {
            ((FrameLayout) ((ViewStub) findViewById(R.id.video_ui_no_support_hdr_view_stub)).inflate())
                    .addView(hdrTipsView = new DefNotSupportHDRTipsView(getContext()), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            hdrTipsView.setOnClickListener(this::onVideoAreaClick);
        }
        hdrTipsView.show();
    }

    /**
     * The skip button is laid out against the bottom bar and the bar state. With adMiniFullStyle
     * it becomes transparent at once; otherwise it fades to match the bars.
     */
    public void refreshSkipButtonLayout() {
        VodSkipActionButtonView skipActionButton = this.skipActionButton;
        if (skipActionButton != null) {
            skipActionButton.scheduleLayout(0, getBottomViewHeight(), controllerShown);
            if (adMiniFullStyle) {
                this.skipActionButton.setAlphaInstant(false);
            } else {
                VodSkipActionButtonView skipActionButton1 = this.skipActionButton;
                boolean shown = controllerShown;
                skipActionButton1.fadeTo(shown, shown);
            }
        }
    }

    /**
     * Returns true only when a tip was shown. It returns false first for pages that are not
     * offline-capable, visible no-wifi tips or error view, no video view, types 50 and 99 during
     * ads, a player that has not started, a trailer, or a type the companion does not report as
     * dismissed.
     */
    public boolean showLeftButtonTips(int tipsType, boolean force) {
        VideoViewConfig viewConfig = this.viewConfig;
        if (viewConfig != null && !VideoViewConfig.isOfflineCapable(viewConfig.getPageType())) {
            return false;
        }
        NoWifiTipsView noWifiTipsView = this.noWifiTipsView;
        if (noWifiTipsView != null && noWifiTipsView.getVisibility() == View.VISIBLE) {
            return false;
        }
        VideoErrorView errorView = this.errorView;
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            return false;
        }
        MddVideoView videoView = this.videoView;
        if (videoView == null) {
            return false;
        }
        if (videoView.isAdShowing() && (tipsType == 50 || tipsType == 99)) {
            return false;
        }
        MddVideoPlayer mediaPlayer = this.videoView.getMediaPlayer();
        VideoInfo videoInfo = this.videoView.getVideoInfo();
        VideoEpisode videoEpisode = this.videoView.getVideoEpisode();
        boolean trailerPlaying = this.videoView.isTrailerPlaying();
        if (mediaPlayer != null && videoEpisode != null && videoInfo != null) {
            if (!mediaPlayer.hasStarted()) {
                return false;
            }
            if (trailerPlaying) {
                return false;
            }
            LeftButtonLimitTipsV2View.Companion tipsCompanion = LeftButtonLimitTipsV2View.Companion;
            if (!tipsCompanion.isDismissed(tipsType, force)) {
                return false;
            }
            int resolvedType;
            // Type 0 stays 0 only for try-watch statuses 1, 2, 5, 7 and 8. Any other status
            // resolves to -1 and nothing is shown.
            if (tipsType == 0) {
                if (getTryWatchStatus() != 1 && getTryWatchStatus() != 2 && getTryWatchStatus() != 5
                        && getTryWatchStatus() != 7 && getTryWatchStatus() != 8) {
                    resolvedType = -1;
                } else {
                    resolvedType = 0;
                }
            } else {
                resolvedType = tipsType;
            }
            if (resolvedType == -1) {
                return false;
            }
            // Inflated once. The button view is enabled and the action listener installed at that
            // point.
            if (limitTipsView == null) {
                limitTipsView = (LeftButtonLimitTipsV2View) ((ViewStub) findViewById(R.id.open_vip_button_viewstub)).inflate()
                        .findViewById(R.id.open_vip_button_view);
                limitTipsView.setCanShowButtonView(true);
                limitTipsView.setActionListener2(leftButtonListener);
            }
            limitTipsView.setScreenRate(getScreenPhoneRate());
            limitTipsView.setVideoOrientation(this.videoOrientation);
            // Maps the resolved type to one tips source: 0 to showVipLimitTip, 50 to showMidLevelTip, 99
            // to showHighLevelTip, 100 to showMainTip. Any other type always counts as skipped. The
            // skip is reported with the caller's tipsType, not the resolved one.
            if (resolvedType != 0 ? resolvedType != 50 ? resolvedType != 99 ? resolvedType != 100 ? true : !limitTipsView.showMainTip() : !limitTipsView.showHighLevelTip() : !limitTipsView.showMidLevelTip()
                    : !limitTipsView.showVipLimitTip(videoEpisode.getUuid(), videoEpisode.getIsVipSaction(), videoEpisode.getIsUserVodVip(),
                    videoEpisode.getIsFreeLimit())) {
                tipsCompanion.clear(tipsType);
            }
            // With no tips queued, the view is hidden and false is returned, without saving a show
            // time.
            if (limitTipsView.getTipsCount() <= 0) {
                limitTipsView.hideTips();
                return false;
            }
            MddVideoPlayer mediaPlayer1 = this.videoView.getMediaPlayer();
            if (mediaPlayer1 != null) {
                // The tips get the current video, episode and bitrates, plus the position and
                // duration, before the show time is saved for tipsType.
                limitTipsView.updateVideoInfo(videoInfo, videoEpisode, mediaPlayer1.getSupportedBitrates());
                limitTipsView.updateNetworkState(mediaPlayer1.getPositionMs(), mediaPlayer1.getDuration());
            }
            tipsCompanion.saveTime(tipsType);
            // Layout runs after the next pass, when the bottom bar height is known.
            post(this::refreshLeftButtonLayout);
            return true;
        }
        return false;
    }

    /**
     * Applied in every orientation, like the setting button. showController reapplies the stored
     * flag.
     */
    public void setPicInPicVisible(boolean visible) {
        picInPicVisible = visible;
        if (visible) {
            picInPicButton.setVisibility(View.VISIBLE);
        } else {
            picInPicButton.setVisibility(View.GONE);
        }
    }

    /**
     * With no host the controller counts as enabled.
     */
    public boolean isControllerEnabled() {
        PlayerUiListener controlListener = this.controlListener;
        if (controlListener != null) {
            return controlListener.isControllerEnabled();
        }
        return true;
    }

    /**
     * Same orientation rule as the bitrate button.
     */
    public void setPlayRateVisible(boolean visible) {
        playRateVisible = visible;
        int orientation = this.videoOrientation;
        if (orientation != 0 && orientation != 3) {
            if (visible) {
                playRateButton.setVisibility(View.VISIBLE);
            } else {
                playRateButton.setVisibility(View.GONE);
            }
            return;
        }
        playRateButton.setVisibility(View.GONE);
    }

    /**
     * Also applied to a skip button that already exists, which becomes transparent exactly when
     * the style is on.
     */
    public void setAdMiniFullStyle(boolean adMiniFullStyle) {
        this.adMiniFullStyle = adMiniFullStyle;
        VodSkipActionButtonView skipActionButton = this.skipActionButton;
        if (skipActionButton != null) {
            skipActionButton.setAlphaInstant(!adMiniFullStyle);
        }
    }

    public void setCanShowButtonView(boolean canShow) {
        LeftButtonLimitTipsV2View limitTipsView = this.limitTipsView;
        if (limitTipsView != null) {
            limitTipsView.setCanShowButtonView(canShow);
        }
    }

    public void setCurrentBitrateModel(MddBitrateModel currentBitrateModel) {
        // Null is ignored and the previous model stays.
        if (currentBitrateModel == null) {
            return;
        }
        this.currentBitrateModel = currentBitrateModel;
        bitrateButton.setText(currentBitrateModel.getSmallTitle());
        // Use types 2 and 3 paint the label with a gradient, type 2 with three stops and type 3
        // with four; any other type clears the shader.
        if (currentBitrateModel.getUseType() != 2 && currentBitrateModel.getUseType() != 3) {
            bitrateButton.getPaint().setShader(null);
            bitrateButton.invalidate();
        } else {
            float[] positions;
            int[] colors;
            if (currentBitrateModel.getUseType() == 2) {
                positions = new float[]{0.0F, 0.5F, 1.0F};
                colors = new int[]{Color.parseColor("#FFF6E2BE"), Color.parseColor("#FFFFE0B1"),
                        Color.parseColor("#FFD5AD6E")};
            } else {
                positions = new float[]{0.0F, 0.33F, 0.66F, 1.0F};
                colors = new int[]{Color.parseColor("#E9F2FF"), Color.parseColor("#C5DEFF"), Color.parseColor("#D0C0FF"),
                        Color.parseColor("#EAAFFF")};
            }
            // The gradient width is estimated as text size times character count. For example, a
            // 14 px size and the 5-character label "1080P" give 70 px, and pixels past it are
            // clamped to the end color.
            LinearGradient gradient = new LinearGradient(0.0F, 0.0F, bitrateButton.getPaint().getTextSize() * bitrateButton.getText().length(),
                    0.0F, colors, positions, Shader.TileMode.CLAMP);
            bitrateButton.getPaint().setShader(gradient);
            bitrateButton.invalidate();
        }
        // Panels that have already been inflated get the model straight away.
        PlayerSettingView playerSettingView = this.playerSettingView;
        if (playerSettingView != null) {
            playerSettingView.setCurrentBitrateModel(currentBitrateModel);
        }
        MutiBitrateOptionView bitrateOptionView = this.bitrateOptionView;
        if (bitrateOptionView != null) {
            bitrateOptionView.setCurrentBitrateModel(currentBitrateModel);
        }
    }

    public void setDanmuSwitchOn(boolean on) {
        // Checking each toggle fires danmuSwitchListener when its state changes, which writes
        // playConfig and notifies the host.
        danmuToggle.setChecked(on);
        danmuToggleFullscreen.setChecked(on);
        updateDanmuSettingButton();
    }

    public void setEpisodeInfo(VideoEpisode episode) {
        // A null episode shows error type 1 and leaves the previous episode and title in place.
        if (episode == null) {
            showErrorView(1);
            return;
        }
        this.episode = episode;
        titleText.setText(episode.getName());
        // setH5DialogButtonVisible repeats the multi-tab test, and still needs a loaded image URL
        // on the button.
        setH5DialogButtonVisible(!episode.isMultiTabShortVodEpisode);
    }

    /**
     * An empty URL hides the H5 button and clears its loader tag. Otherwise the image is loaded
     * and visibility is decided by setH5DialogButtonVisible.
     */
    public void setIconMarkAdData(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            h5DialogButton.setVisibility(View.GONE);
            ImageLoaderHelper.getInstance().clearTag(h5DialogButton);
        } else {
            ImageLoaderHelper.getInstance().loadImage(getContext(), h5DialogButton, imageUrl);
            setH5DialogButtonVisible(true);
        }
    }

    /**
     * Applied to both seek bars at once; isSeekBarEnabled reads only the normal bar.
     */
    public void setSeekBarEnable(boolean enable) {
        seekBarFullscreen.setEnabled(enable);
        seekBar.setEnabled(enable);
    }

    public void setStatusBarSpaceVisiable(boolean visible) {
        if (visible) {
            statusBarSpace.setVisibility(View.VISIBLE);
        } else {
            statusBarSpace.setVisibility(View.GONE);
        }
    }

    /**
     * Always stored in apiDuration, but videoDuration only changes when the value is positive.
     * With 0, updateProgress goes on supplying the duration.
     */
    public void setVideoApiDuration(int duration) {
        apiDuration = duration;
        if (duration > 0) {
            videoDuration = duration;
        }
    }

    /**
     * Always rebuilds the layout, even for the current value; changeOrientation is the variant
     * that skips equal values. Values other than 0 to 3 are stored without any layout switch.
     */
    public void setVideoOrientation(int videoOrientation) {
        this.videoOrientation = videoOrientation;
        if (videoOrientation == 2) {
            showPortraitFullLayout();
        } else if (videoOrientation == 0) {
            showNormalLayout();
        } else if (videoOrientation == 1) {
            showLandscapeLayout();
        } else if (videoOrientation == 3) {
            showAlternateLayout();
        }
        // The error view, the share view (only while showing), the icon style, the touch effect,
        // the host and the left tips all follow the new orientation.
        VideoErrorView errorView = this.errorView;
        if (errorView != null) {
            errorView.setVideoOrientation(videoOrientation);
        }
        VideoShareMainView shareView = this.shareView;
        if (shareView != null && shareView.isShowing()) {
            this.shareView.setFullScreen(isFullScreen());
        }
        VodIconControllerStyle iconStyle = this.iconStyle;
        if (iconStyle != null) {
            iconStyle.applyLayoutMode(videoOrientation);
        }
        VodTouchAnimView touchAnimView = this.touchAnimView;
        if (touchAnimView != null) {
            touchAnimView.setVideoOrientation(videoOrientation);
        }
        PlayerUiListener controlListener = this.controlListener;
        if (controlListener != null) {
            controlListener.onOrientationChanged(videoOrientation);
        }
        LeftButtonLimitTipsV2View limitTipsView = this.limitTipsView;
        if (limitTipsView != null) {
            limitTipsView.setVideoOrientation(videoOrientation);
        }
        // An existing skip button is re-laid out after the next pass, against the new bottom bar.
        if (skipActionButton != null) {
            post(this::refreshSkipButtonLayout);
        }
    }

    /**
     * Returns true when there is no player or when playback may go on over the network; returns
     * false when mobile play was blocked or the network is gone. notify separates real change
     * events from checkNetwork's polling.
     */
    public boolean handleNetworkChange(boolean notify, boolean networkAvailable, boolean mobileConnected, boolean wifiConnected) {
        MddVideoPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            return true;
        }
        VodNetAnalysisHelper networkStateHandler = mediaPlayer.getPlayTimeStats();
        if (networkStateHandler != null) {
            networkStateHandler.updateNetState(networkAvailable, mobileConnected, wifiConnected);
        }
        if (networkAvailable) {
            // Mobile play is allowed by the auto-play setting, and always on pages that are not
            // offline-capable.
            boolean mobilePlayAllowed = VodNetAnalysisHelper.COMPANION.isAutoPlay();
            VideoViewConfig viewConfig = this.viewConfig;
            if (viewConfig != null && !VideoViewConfig.isOfflineCapable(viewConfig.getPageType())) {
                mobilePlayAllowed = true;
            }
            // Mobile data without wifi and without permission stops playback, logs code 2307,
            // clears any error and shows the no-wifi tips. An open share view is closed, the DLNA
            // service stopped and the center button hidden.
            if (mobileConnected && !wifiConnected && !mobilePlayAllowed) {
                this.mediaPlayer.reportLog(2307);
                this.mediaPlayer.stopPlayback();
                hideErrorAndNotify();
                showNoWifiTips();
                if (shareShowing) {
                    hideShareView();
                    MddDlnaManager.getInstance().stopDLNAService();
                    setCenterPlayVisible(false);
                }
                return false;
            }
            VideoErrorView errorView;
            MddVideoPlayer player;
            // On a notified switch to mobile data with play allowed, a player in state 4 with the
            // error view at status 4 resumes, and the tips and error are cleared.
            if (mobileConnected && notify && !wifiConnected && mobilePlayAllowed && (errorView = this.errorView) != null && errorView.getCurrentErrorStatus() == 4
                    && (player = this.mediaPlayer) != null && player.getState() == 4) {
                this.mediaPlayer.resume();
                hideNoWifiTips();
            } else {
                NoWifiTipsView noWifiTipsView;
                // A notified wifi connection with the no-wifi tips visible restarts through
                // resumePlayback. Without the tips, it resumes a player in state 4 whose error
                // view is at status 4.
                if (wifiConnected && notify && (noWifiTipsView = this.noWifiTipsView) != null && noWifiTipsView.getVisibility() == View.VISIBLE) {
                    resumePlayback();
                } else if (wifiConnected && notify) {
                    MddVideoPlayer player1 = this.mediaPlayer;
                    if (player1 != null && player1.getState() == 4) {
                        VideoErrorView errorView1 = this.errorView;
                        if (errorView1 != null && errorView1.getCurrentErrorStatus() == 4) {
                            this.mediaPlayer.resume();
                            hideErrorAndNotify();
                        }
                    }
                }
            }
            // The try-watch tip is re-checked whenever the network is usable. A notified change
            // with mobile play allowed also asks the video view for tip 99.
            showLeftButtonTips(0, false);
            if (notify && mobilePlayAllowed) {
                MddVideoView videoView = this.videoView;
                if (videoView != null) {
                    videoView.showLimitTips(99, true);
                }
            }
            return true;
        }
        // When the network drops, a visible limit tip 99 is taken down on notified changes.
        if (notify) {
            MddVideoView videoView = this.videoView;
            if (videoView != null && videoView.isLimitTipsShowing()) {
                this.videoView.showLimitTips(99, false);
            }
        }
        // Only pages that are not offline-capable stop the player and show error type 4 when
        // offline; others just return false.
        if (isNetworkTipsDisabled()) {
            this.mediaPlayer.stopPlayback();
            showNetworkError();
        }
        return false;
    }

    /**
     * Inflated once with the rate and option listeners. The current speed is highlighted on every
     * open, in simple mode on list pages.
     */
    public void showPlayRateOptions() {
        if (playRateOptionView == null) {
            playRateOptionView = (PlayRateOptionView) ((ViewStub) findViewById(R.id.play_rate_option_viewstub)).inflate()
                    .findViewById(R.id.play_rate_option_view);
            playRateOptionView.setOnPlayRateItemClickListener(playRateListener);
            playRateOptionView.setVideoOptionViewListener(optionViewListener);
        }
        playRateOptionView.setVideoOrientation(this.videoOrientation);
        playRateOptionView.highlightRate(playRate);
        VideoViewConfig viewConfig = this.viewConfig;
        boolean simpleMode = viewConfig != null ? viewConfig.isListPage() : false;
        playRateOptionView.show(simpleMode);
    }

    /**
     * Only tells the host to intercept seeking; no search is started, unlike startDlnaSearch.
     */
    public void showDlna() {
        PlayerUiListener controlListener = this.controlListener;
        if (controlListener != null) {
            controlListener.onInterceptSeek(true);
        }
    }

    /**
     * True while one of the panels that hideOptionPanels closes is visible.
     */
    public boolean isOptionPanelShowing() {
        // Checks the same five panels, in the same order, that hideOptionPanels and
        // showNormalLayout close.
        return (bitrateOptionView != null && bitrateOptionView.getVisibility() == View.VISIBLE)
                || (languageOptionView != null && languageOptionView.getVisibility() == View.VISIBLE)
                || (playerSettingView != null && playerSettingView.getVisibility() == View.VISIBLE)
                || (playRateOptionView != null && playRateOptionView.getVisibility() == View.VISIBLE)
                || (danmuSettingView != null && danmuSettingView.getVisibility() == View.VISIBLE);
    }

    /**
     * Hides the first visible option panel. Returns true when none was showing.
     */
    public boolean hideOptionPanels() {
        // Checked in the order bitrate, language, settings, rate, danmu. Only the first visible
        // panel closes per call, so a back press peels off one panel at a time.
        MutiBitrateOptionView bitrateOptionView = this.bitrateOptionView;
        if (bitrateOptionView != null && bitrateOptionView.getVisibility() == View.VISIBLE) {
            this.bitrateOptionView.dismiss();
            return false;
        }
        VideoLanguageOptionView languageOptionView = this.languageOptionView;
        if (languageOptionView != null && languageOptionView.getVisibility() == View.VISIBLE) {
            this.languageOptionView.closeOptions();
            return false;
        }
        PlayerSettingView playerSettingView = this.playerSettingView;
        if (playerSettingView != null && playerSettingView.getVisibility() == View.VISIBLE) {
            this.playerSettingView.hideWithAnimation();
            return false;
        }
        PlayRateOptionView playRateOptionView = this.playRateOptionView;
        if (playRateOptionView != null && playRateOptionView.getVisibility() == View.VISIBLE) {
            this.playRateOptionView.hide();
            return false;
        }
        DanmuSettingView danmuSettingView = this.danmuSettingView;
        if (danmuSettingView != null && danmuSettingView.getVisibility() == View.VISIBLE) {
            this.danmuSettingView.hide();
            return false;
        }
        return true;
    }

    public void showPlayerSettings() {
        // Inflated once with the setting, rate, bitrate and user listeners. Everything below is
        // refreshed on each open, so changes made while it was closed appear when it shows.
        if (playerSettingView == null) {
            playerSettingView = (PlayerSettingView) ((ViewStub) findViewById(R.id.player_setting_viewstub)).inflate()
                    .findViewById(R.id.player_setting_view);
            playerSettingView.setOnPlayerSettingViewListener(playerSettingListener);
            playerSettingView.setOnPlayRateItemClickListener(playRateListener);
            playerSettingView.setOnBitrateItemClickListener(bitrateItemListener);
            playerSettingView.setUserStatusListener(userStatusListener);
        }
        playerSettingView.updateRateItemColors(playRate);
        playerSettingView.setBitrateVisible(bitrateVisible);
        playerSettingView.setSkipLayoutVisible(skipSettingVisible);
        playerSettingView.setBitrateList(bitrateList);
        playerSettingView.setLocalBitrateType(localBitrateType);
        playerSettingView.setCurrentBitrateModel(currentBitrateModel);
        playerSettingView.setActionListener(playerActionListener);
        playerSettingView.setVideoShareListener(videoShareListener);
        playerSettingView.setVideoOtherActionListener(videoOtherActionListener);
        playerSettingView.setVodInfoBean(videoInfo);
        playerSettingView.setShareBottomVisible(shareScreenVisible);
        playerSettingView.setVideoOrientation(this.videoOrientation);
        playerSettingView.setShowShareLayout(showShareLayout);
        VideoViewConfig viewConfig = this.viewConfig;
        boolean simpleMode = viewConfig != null ? viewConfig.isListPage() : false;
        playerSettingView.setSkipToggleSettingListener(skipToggleProvider);
        // The download entry follows the flag stored by setDownloadVisible.
        playerSettingView.updateVipIcons(downloadVisible);
        playerSettingView.show(simpleMode);
    }

    /**
     * Stops the loading animation, releases the icon style and tips, hides the touch effect and
     * resets the skip button. Views that were never inflated are skipped.
     */
    public void release() {
        VodLoadingView loadingView = this.loadingView;
        if (loadingView != null) {
            loadingView.stopLoading();
        }
        VodIconControllerStyle iconStyle = this.iconStyle;
        if (iconStyle != null) {
            iconStyle.release();
        }
        VodTouchAnimView touchAnimView = this.touchAnimView;
        if (touchAnimView != null) {
            touchAnimView.hide();
        }
        LeftButtonLimitTipsV2View limitTipsView = this.limitTipsView;
        if (limitTipsView != null) {
            limitTipsView.release();
        }
        VodSkipActionButtonView skipActionButton = this.skipActionButton;
        if (skipActionButton != null) {
            skipActionButton.reset();
        }
    }

    public boolean onPlayPauseGesture() {
        // Does nothing while sharing. On a locked screen the gesture only toggles the bars and
        // returns false.
        if (shareShowing) {
            return false;
        }
        if (screenLocked) {
            toggleController();
            return false;
        }
        // A playing video is marked suspended before the toggle pauses it. togglePlayPause's
        // result is returned unchanged.
        if (mediaPlayer.isPlaying()) {
            MddVideoView videoView = this.videoView;
            if (videoView != null) {
                videoView.setPlaybackSuspended(true, false);
            }
        }
        return togglePlayPause();
    }

    /**
     * The opposite of the bitrate rule: the share-screen button only shows in orientations 0 and
     * 3. A visible settings panel gets the same flag for its bottom share entry.
     */
    public void setShareScreenVisible(boolean visible) {
        shareScreenVisible = visible;
        PlayerSettingView playerSettingView = this.playerSettingView;
        if (playerSettingView != null && playerSettingView.getVisibility() == View.VISIBLE) {
            this.playerSettingView.setShareBottomVisible(shareScreenVisible);
        }
        if (visible) {
            int orientation = this.videoOrientation;
            if (orientation == 0 || orientation == 3) {
                shareScreenButton.setVisibility(View.VISIBLE);
                return;
            }
        }
        shareScreenButton.setVisibility(View.GONE);
    }

    /**
     * The share view is told whether the orientation is 1 or 2.
     */
    public final void updateShareView() {
        VideoShareMainView shareView = this.shareView;
        if (shareView != null) {
            shareView.setFullScreen(isFullScreen());
        }
    }

    public void updateLoadingProgress(int progress, int total) {
        if (loadingView != null) {
            // The first progress change while loading hides the overlay with animation, then the
            // new progress is drawn.
            if (isLoadingShowing() && loadingView.isProgressChanged(progress, total)) {
                setLoadingVisible(false, true);
            }
            loadingView.updateProgress(progress, total);
        }
        TicketEffectiveEndTimeView ticketView = this.ticketView;
        // The ticket view refreshes from progress only while it is visible and has an end time.
        if (ticketView != null && ticketView.isVisibleState() && this.ticketView.hasEndTime()) {
            this.ticketView.refreshIfEnabled(progress, total);
        }
    }

    public void showSkipSettingTipsIfNeeded() {
        // One-time tips: the preference defaults to true and is set to false only once the tips
        // were shown in fullscreen, so calls outside fullscreen keep it for later.
        if (!LegacySpUtil.getBooleanOrDefault(ConfigKeys.SKIP_SETTING_TIPS, true)) {
            return;
        }
        if (isFullScreen()) {
            showControllerDefault();
            showSkipSettingTips();
            LegacySpUtil.putBoolean(ConfigKeys.SKIP_SETTING_TIPS, false);
        }
    }

    /**
     * Equal values are skipped, so no layout rebuild or listener call happens.
     */
    public void changeOrientation(int orientation) {
        if (videoOrientation == orientation) {
            return;
        }
        setVideoOrientation(orientation);
    }

    public void updateProgress(int position, int duration, int buffered) {
        // Ignored without a player or during a drag. Example: position 30000, duration 120000 and
        // buffered 60000 set progress 250 and secondary 500 on both bars.
        if (mediaPlayer != null && !seeking) {
            // With a duration of 0 the bars keep their values, but the labels and stored values
            // below still update.
            if (duration > 0) {
                float durationValue = duration;
                float progress = position / durationValue * 1000.0F;
                float secondaryProgress = buffered / durationValue * 1000.0F;
                VodPlayerSeekBar seekBar = this.seekBar;
                if (seekBar != null) {
                    seekBar.setProgress((int) progress);
                    this.seekBar.setSecondaryProgress((int) secondaryProgress);
                }
                VodPlayerSeekBar seekBarFullscreen = this.seekBarFullscreen;
                if (seekBarFullscreen != null) {
                    seekBarFullscreen.setProgress((int) progress);
                    this.seekBarFullscreen.setSecondaryProgress((int) secondaryProgress);
                }
            }
            // The player's duration is only kept when no positive API duration was set.
            if (apiDuration <= 0) {
                videoDuration = duration;
            }
            videoPlayProgress = position;
            progressText.setText(TimeFormatter.formatClock(position));
            durationText.setText(TimeFormatter.formatClock(duration));
            progressPortraitText.setText(TimeFormatter.formatClock(position));
            portraitDurationText.setText(TimeFormatter.formatClock(duration));
            progressLandscapeText.setText(TimeFormatter.formatClock(position));
            landscapeDurationText.setText(TimeFormatter.formatClock(duration));
        }
    }

    /**
     * Polls the current network state with notify false, so only the blocking and offline rules
     * apply, not the recovery paths.
     */
    public boolean checkNetwork() {
        return handleNetworkChange(false, NetworkUtils.isNetworkAvailable(getContext()), NetworkUtils.isMobileConnected(getContext()),
                NetworkUtils.isWifiConnected(getContext()));
    }

    /**
     * A ticket view with no content is reset if it still shows; otherwise expand shows it and
     * false hides it.
     */
    public void updateTicketViewState(boolean expand) {
        TicketEffectiveEndTimeView ticketView = this.ticketView;
        if (ticketView == null) {
            return;
        }
        if (!ticketView.hasContent()) {
            if (this.ticketView.isVisibleState()) {
                this.ticketView.reset();
            }
            return;
        }
        if (expand) {
            this.ticketView.showView();
        } else {
            this.ticketView.hideView();
        }
    }

    /**
     * These static helpers forward to instance members; the anonymous listeners and posted
     * runnables call through them.
     */
    public static void openH5DialogOf(VideoControllerView view) {
        view.openH5Dialog();
    }

    public static void startDlnaSearchOf(VideoControllerView view) {
        view.startDlnaSearch();
    }

    public static PlayerStateListener getPlayerSettingListenerOf(VideoControllerView view) {
        return view.playerSettingListener;
    }

    public static void updateDanmuEntryVisibilityOf(VideoControllerView view, boolean danmuOn) {
        view.updateDanmuEntryVisibility(danmuOn);
    }

    /**
     * 3000 ms when locked, otherwise 5000 ms.
     */
    private int getViewShowTime() {
        return screenLocked ? 3000 : 5000;
    }

    public static void hideControllerViewOf(VideoControllerView view, boolean withAnim) {
        view.hideControllerView(withAnim);
    }

    public static void showLoadingIfNeededOf(VideoControllerView view) {
        view.showLoadingIfNeeded();
    }

    /**
     * Goes through resumePlaybackFromTips, which calls resumePlayback.
     */
    public static void resumePlaybackOf(VideoControllerView view) {
        view.resumePlaybackFromTips();
    }

    public static VodSeekListener getSeekBarTouchListenerOf(VideoControllerView view) {
        return view.seekBarTouchListener;
    }

    public static void castFromSettingOf(VideoControllerView view) {
        view.castFromSetting();
    }

    /**
     * Only stores the speed, with no relabel or host call; playRateListener does the rest itself.
     */
    public static float setPlayRateOf(VideoControllerView view, float rate) {
        view.playRate = rate;
        return rate;
    }

    public static LeftButtonLimitTipsV2View getLimitTipsViewOf(VideoControllerView view) {
        return view.limitTipsView;
    }

    /**
     * The player's pause is called with true.
     */
    public void pausePlayer() {
        mediaPlayer.pause(true);
    }

    /**
     * Sends the host onPauseClick, the same request the fullscreen button sends.
     */
    public void requestFullScreen() {
        PlayerUiListener controlListener = this.controlListener;
        if (controlListener != null) {
            controlListener.onPauseClick();
        }
    }

    public void cancelHideTimer() {
        removeCallbacks(hideRunnable);
    }

    /**
     * Hides the bars without animation and leaves any pending hide timer in place.
     */
    public void hideController() {
        hideControllerView(false);
    }

    public void applyPlayRate() {
        setPlayRate(playRate);
    }

    public void showNoEpisodeError() {
        showErrorView(1);
    }

    public void hideBitrateOptions() {
        MutiBitrateOptionView bitrateOptionView = this.bitrateOptionView;
        if (bitrateOptionView != null) {
            bitrateOptionView.dismiss();
        }
    }

    public void setExtraVisible(boolean visible) {
    }

    public void showPlayError() {
        showErrorView(2);
    }

    /**
     * Shows the bars without animation for the default timeout.
     */
    public void showControllerDefault() {
        showController(getViewShowTime());
    }

    public void showController(int timeoutMs) {
        showController(timeoutMs, false);
    }

    public void hideShareView() {
        hideShareView(true);
    }

    public void showController(boolean animate) {
        showController(getViewShowTime(), animate);
    }

    public void showRetryError() {
        showErrorView(12);
    }

    public boolean isMobilePlayAllowed() {
        return VodNetAnalysisHelper.COMPANION.isAutoPlay();
    }

    public boolean isControllerShown() {
        return controllerShown;
    }

    public void unlockScreen() {
        unlockScreen(true);
    }

    public boolean isCenterBgShowing() {
        ImageView centerBgView = this.centerBgView;
        return centerBgView != null && centerBgView.getVisibility() == View.VISIBLE;
    }

    /**
     * Orientation 3 is laid out like the normal view and does not count as fullscreen.
     */
    public final boolean isFullScreen() {
        int orientation = this.videoOrientation;
        return orientation == 1 || orientation == 2;
    }

    public final void updateDanmuSettingButton() {
        // The danmu setting button needs both the fullscreen toggle flag and the stored switch.
        danmuSettingButton.setVisibility(danmuFullscreenVisible && playConfig.isDanmuSwitchOn() ? View.VISIBLE : View.GONE);
    }

    public boolean isLoadingShowing() {
        VodLoadingView loadingView = this.loadingView;
        return loadingView != null && loadingView.getVisibility() == View.VISIBLE;
    }

    public void notifyExtraAction() {
        PlayerUiListener controlListener = this.controlListener;
        if (controlListener != null) {
            controlListener.onExtraAction();
        }
    }

    public void refreshDanmuState() {
        updateDanmuFullscreenState();
    }

    public boolean isScreenLocked() {
        return screenLocked;
    }

    /**
     * True only for pages that are not offline-capable; without a config it is false.
     */
    public boolean isNetworkTipsDisabled() {
        VideoViewConfig viewConfig = this.viewConfig;
        return viewConfig != null && !VideoViewConfig.isOfflineCapable(viewConfig.getPageType());
    }

    @Deprecated
    public void setDanmuList(List<DanmuModel> list) {
        danmuList = list;
    }

    public boolean isHdrTipsShowing() {
        DefNotSupportHDRTipsView hdrTipsView = this.hdrTipsView;
        return hdrTipsView != null && hdrTipsView.isTipsShown();
    }

    /**
     * Orientation 3 uses exactly the normal layout.
     */
    public final void showAlternateLayout() {
        showNormalLayout();
    }

    public List<MddBitrateModel> getBitrateList() {
        return bitrateList;
    }

    public VideoErrorView getErrorView() {
        return errorView;
    }

    public NoWifiTipsView.NoWifiTipsListener getOnNoWifiTipsListener() {
        return noWifiListener;
    }

    public BitrateOptionListener getOptionViewListener() {
        return optionViewListener;
    }

    public VodPlayerSeekBar getPlayerSeekBar() {
        return seekBar;
    }

    /**
     * Reads only the normal seek bar; setSeekBarEnable keeps both bars in step.
     */
    public boolean isSeekBarEnabled() {
        return seekBar.isEnabled();
    }

    /**
     * Not animated; setLoadingVisible(false, true) fades the overlay out instead.
     */
    public void setLoadingVisible(boolean visible) {
        setLoadingVisible(visible, false);
    }

    public boolean isShareShowing() {
        return shareShowing;
    }

    /**
     * Only stored; the settings panel shows it on its next open.
     */
    public void setSkipSettingVisible(boolean visible) {
        skipSettingVisible = visible;
    }

    public boolean isControllerShowing() {
        return controllerShown;
    }

    public boolean isSkipButtonShowing() {
        VodSkipActionButtonView skipActionButton = this.skipActionButton;
        return skipActionButton != null && skipActionButton.getVisibility() == View.VISIBLE;
    }

    public void showNetworkError() {
        showErrorView(4);
    }

    public void showLimitError() {
        showErrorView(7);
    }

    public void showDeviceError() {
        showErrorView(10);
    }

    public final void resumePlaybackFromTips() {
        resumePlayback();
    }

    public void setBitrateList(List<MddBitrateModel> bitrateList) {
        this.bitrateList = bitrateList;
    }

    public void setControlDisplayListener(ControllerViewListener controlDisplayListener) {
        this.controlDisplayListener = controlDisplayListener;
    }

    public void setDanmuRoleModels(List<DanmuRoleModel> danmuRoles) {
        this.danmuRoles = danmuRoles;
    }

    public void setLeftButtonViewActionListener(BitrateListener listener) {
        leftButtonListener = listener;
    }

    public void setLimitMenuBtn(boolean limitMenuEnabled) {
        this.limitMenuEnabled = limitMenuEnabled;
    }

    public void setLocalBitrateType(int type) {
        localBitrateType = type;
    }

    public void setMddVideoView(MddVideoView videoView) {
        this.videoView = videoView;
    }

    public void setMediaPlayer(MddVideoPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void setOnDanmuChangeListener(DanmuSettingView.DanmuChangeListener listener) {
        danmuChangeListener = listener;
    }

    public void setOnMutiBitrateListener(BitrateSelectListener listener) {
        bitrateItemListener = listener;
    }

    public void setOnPlayerSettingViewListener(PlayerStateListener listener) {
        playerSettingListener = listener;
    }

    public void setOnVideoControlListener(PlayerUiListener controlListener) {
        this.controlListener = controlListener;
    }

    public void setOptionViewListener(BitrateOptionListener optionViewListener) {
        this.optionViewListener = optionViewListener;
    }

    public void setPlayConfig(VodPlayConfig playConfig) {
        this.playConfig = playConfig;
    }

    public void setSeekBarTouchListener(VodSeekListener seekBarTouchListener) {
        this.seekBarTouchListener = seekBarTouchListener;
    }

    public void setUserStatusListener(LoginStateProvider listener) {
        userStatusListener = listener;
    }

    public void setVideoPlayProgress(int progress) {
        videoPlayProgress = progress;
    }

    public void setViewConfig(VideoViewConfig viewConfig) {
        this.viewConfig = viewConfig;
    }

    public void setViewStatusListener(PlayerEventListener viewStatusListener) {
        this.viewStatusListener = viewStatusListener;
    }

    public void setVodInfoBean(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void setVodSkipToggleDataProvider(ProxyCacheCallback skipToggleProvider) {
        this.skipToggleProvider = skipToggleProvider;
    }

    public void stopLoadingAnim() {
        VodLoadingView loadingView = this.loadingView;
        if (loadingView != null) {
            loadingView.stopLoading();
        }
    }

    public void startLoadingAnim() {
        VodLoadingView loadingView = this.loadingView;
        if (loadingView != null) {
            loadingView.startAnim();
        }
    }

    public void setScreenshotVisible(boolean visible) {
        screenshotButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the speed without relabelling or notifying; applyPlayRate pushes it out later.
     */
    public void setPlayRateValue(float rate) {
        playRate = rate;
    }

    /**
     * Inflates the bitrate switch layout if needed and shows its loading for the given duration.
     */
    public void showSwitchBitrateLoading(long duration) {
        getSwitchBitrateLayout(true).showLoading(duration);
    }

    public void notifyPlayerAction() {
        PlayerUiListener controlListener = this.controlListener;
        if (controlListener != null) {
            controlListener.onPlayerAction();
        }
    }

    /**
     * Set by showNetSlowTip: the loading overlay is then taken down by the first rendered frame.
     */
    public boolean releaseLoadingOnFirstFrame = false;
    /**
     * Set by setPlayStarted and cleared by reset.
     */
    public boolean playStarted = false;

    /**
     * The replay view is the error view in its play-finished state (see showEndOfEpisodeState).
     */
    public boolean isReplayViewShowing() {
        return isErrorViewShowing() && getCurrentErrorStatus() == VideoErrorView.ERROR_PLAY_FINISHED;
    }

    /**
     * Hiding only clears the error view when it is in the play-finished state, so other errors
     * stay up.
     */
    public void setReplayViewVisible(boolean visible) {
        if (visible) {
            showEndOfEpisodeState(true, configEndEpisodeRouter);
        } else if (isReplayViewShowing()) {
            hideErrorAndNotify();
        }
    }

    /**
     * True only while the tips view is visible and holds a tip of the VIP-limit type.
     */
    public boolean isVipTipShowing() {
        LeftButtonLimitTipsV2View limitTipsView = this.limitTipsView;
        return limitTipsView != null && limitTipsView.getVisibility() == View.VISIBLE
                && limitTipsView.hasTipOfType(LeftButtonLimitTipsV2View.TYPE_VIP_LIMIT);
    }

    /**
     * Clears the left tips, which also stops its button from showing, then the HDR tips and the
     * skip setting tips.
     */
    public void hideAllTips() {
        hideLeftButtonTips();
        hideHdrTips();
        VodSkipSettingTipsView skipSettingTipsView = this.skipSettingTipsView;
        if (skipSettingTipsView != null) {
            skipSettingTipsView.hideTips();
        }
    }

    /**
     * The loading overlay's text shows the slow-network message, or goes back to the normal
     * loading text.
     */
    public void showNetSlowTip(boolean show, boolean canReleaseOnFirstFrame) {
        // The first-frame flag is stored even when there is no loading view.
        this.releaseLoadingOnFirstFrame = canReleaseOnFirstFrame;
        VodLoadingView loadingView = this.loadingView;
        if (loadingView == null) {
            return;
        }
        if (show) {
            loadingView.showNetworkBad();
        } else {
            loadingView.updateLoadingText();
        }
    }

    /**
     * One-shot: the flag is cleared before loading is hidden, so later frames do nothing.
     */
    public void onFirstFrame() {
        if (releaseLoadingOnFirstFrame) {
            releaseLoadingOnFirstFrame = false;
            setLoadingVisible(false);
        }
    }

    public void setPlayStarted(boolean started) {
        this.playStarted = started;
    }

    /**
     * Puts the controller back to how it looks before a play: bars, center button, error and
     * loading hidden, both seek bars at 0, not started.
     */
    public void reset() {
        hideController();
        // hideErrorAndNotify may bring loading back through showLoadingIfNeeded, so
        // setLoadingVisible(false) must come after it for the overlay to end hidden.
        hideErrorAndNotify();
        setLoadingVisible(false);
        setCenterPlayVisible(false);
        if (seekBar != null) {
            seekBar.setProgress(0);
            seekBar.setSecondaryProgress(0);
        }
        if (seekBarFullscreen != null) {
            seekBarFullscreen.setProgress(0);
            seekBarFullscreen.setSecondaryProgress(0);
        }
        setPlayStarted(false);
    }

    /**
     * Full screen changes the bottom bar height, so the skip button and the tips are laid out
     * again.
     */
    public void onFullScreenChanged() {
        // The skip button is re-laid out after the next pass; the tips only when visible.
        post(this::refreshSkipButtonLayout);
        updateLeftButtonLayoutDelayed();
    }

    public void setDanmuInputVisible(boolean visible) {
        // Showing re-runs the orientation rule with the normal toggle's checked state; hiding
        // takes both entries down directly.
        if (visible) {
            updateDanmuEntryVisibility(danmuToggle != null && danmuToggle.isChecked());
        } else {
            sendDanmuEntryLandscape.setVisibility(View.GONE);
            sendDanmuEntryPortrait.setVisibility(View.GONE);
        }
    }

    /**
     * The try-watch tip is shown by the left-button tips view (type 0).
     */
    public void hideTryWatchView() {
        // Hides every tip the view holds, not only the try-watch one.
        LeftButtonLimitTipsV2View limitTipsView = this.limitTipsView;
        if (limitTipsView != null) {
            limitTipsView.hideTips();
        }
    }

    /**
     * Applied immediately; hideControllerView hides the edit button again every time.
     */
    public void setVideoEditEnable(boolean enable) {
        editButton.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * Set by adjustCutIconForSkip: while the skip button shows, the cut (edit) icon is lifted by
     * the button's height so the two don't overlap.
     */
    public boolean cutIconAdjustedForSkip = false;
    public long adRemainTime = 0;
    /**
     * Passed to the settings panel's VIP icons on each open.
     */
    public boolean downloadVisible = false;

    /**
     * One-way switch; nothing here clears it again.
     */
    public void adjustCutIconForSkip() {
        cutIconAdjustedForSkip = true;
    }

    /**
     * The state a picture-in-picture overlay starts from: 1 while the error view or the no-wifi
     * tips show, 2 while loading, else 0.
     */
    public int getPlayStatus() {
        if (isErrorViewShowing() || isNoWifiTipsShowing()) {
            return 1;
        }
        return isLoadingShowing() ? 2 : 0;
    }

    /**
     * A new episode starts with the settings panel closed; it is filled again on the next
     * showPlayerSettings.
     */
    public void resetPlayerSetting() {
        PlayerSettingView playerSettingView = this.playerSettingView;
        if (playerSettingView != null && playerSettingView.getVisibility() == View.VISIBLE) {
            playerSettingView.hideWithAnimation();
        }
    }

    /**
     * The network is slow and there is no lower bitrate to drop to: the loading overlay shows the
     * slow-network text until the next frame.
     */
    public void showNoLowerBitrateTip() {
        showNetSlowTip(true, true);
    }

    public void setAdRemainTime(long remainTime) {
        this.adRemainTime = remainTime;
    }

    /**
     * Applied to the settings panel's download entry when the panel is shown.
     */
    public void setBadgeCount(int count) {
        this.badgeCount = count;
    }

    /**
     * Stored for the next settings open, and applied at once to a panel already inflated, visible
     * or not.
     */
    public void setDownloadVisible(boolean visible) {
        this.downloadVisible = visible;
        PlayerSettingView playerSettingView = this.playerSettingView;
        if (playerSettingView != null) {
            playerSettingView.updateVipIcons(visible);
        }
    }

    /**
     * Only hides; passing false leaves the button as it is.
     */
    public void setSkipPromotionHidden(boolean hidden) {
        VodSkipActionButtonView skipActionButton = this.skipActionButton;
        if (hidden && skipActionButton != null) {
            skipActionButton.hideButton();
        }
    }

    /**
     * The limit error, unless an error state is already on screen.
     */
    public void showLimitErrorOrNothing() {
        if (!isErrorViewShowing()) {
            showLimitError();
        }
    }

    /**
     * Drag callbacks from seekListener: onSeekPositionChanged with each user-moved target in ms,
     * and onSeekFinished once on release, before the host adjusts the position or the player
     * seeks.
     */
    public interface VodSeekListener {
        void onSeekFinished();

        void onSeekPositionChanged(long position);
    }
}
