/*
 * Overlay that covers the player when playback cannot go on or has ended, showing a message, a
 * retry/replay button, and back and fullscreen controls that fit the current error code. A caller
 * sets a PlaybackListener and an optional VideoViewConfig, then calls showErrorState with a code.
 * That call hides every optional widget, restyles them, and reveals only the pieces that code
 * needs. Taps go back through the listener: retry-type taps report the stored errorStatus to
 * onIndexSelected, back reports onStart, and fullscreen and tablet pinch report onEnd. reset hides
 * the overlay and sets errorStatus to 0, so the next showErrorState redraws even for a repeated
 * code.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.callback2.PlaybackListener;
import app.playback.VideoViewConfig;
import app.runtime.AppRuntime;
import app.util5.ClickThrottle;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.videoplayer.MddVideoPlayer;
import com.veldato.maiduidui.videoplayer.R;

/**
 * 视频错误界面
 */
public class VideoErrorView extends VideoBehaviorView {

    public final static int ERROR_NETWORK = 1; // 网络异常
    public final static int ERROR_NO_EPISODE = 2;
    public final static int ERROR_HIDDEN = 4;
    public final static int ERROR_LOGIN_REQUIRED = 5; // 请登录后再观看
    public final static int ERROR_PLAY_FINISHED = 6; // 播放结束
    public final static int ERROR_FALLBACK = 7;
    public final static int ERROR_NO_DATA = 10; // 无数据
    public final static int ERROR_CACHE = 12; // 下载错误

    public final static int ERROR_NONE = 0;

    public TextView errorInfoText, retryText;
    public AppCompatImageView retryIcon;
    public View retryLayout;
    public ImageView errorImage;
    public ImageView backButton, playbackButton, fullscreenButton;
    public ImageView backgroundImage;
    /**
     * Last code passed to showErrorState, or 0 after reset; it blocks redundant redraws and is the
     * value handed to the listener when a retry-type control is tapped.
     */
    public int errorStatus;

    public ImageView errorIcon;
    /**
     * Set from AppRuntime's tablet flag at construction; onPinch forwards gestures only while it
     * is true.
     */
    public boolean scanEnabled; // 是否开启一键多点侦测
    public boolean scanMode;
    /**
     * When true, the play-finished state shows the "go" variant of the finish text instead of the
     * plain one.
     */
    public boolean endEpisodeRouter = false;

    public VideoViewConfig viewConfig; // 视图配置

    public PlaybackListener onErrorViewListener;

    public VideoErrorView(Context context) {
        super(context);
        initViews();
    }

    public VideoErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VideoErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Within this class scanMode is assigned only here, so on non-tablets it keeps its default
        // of false.
        scanEnabled = AppRuntime.getInstance().isTablet(); // 是否开启一键多点
        if (scanEnabled) {
            scanMode = true;
        }

        LayoutInflater.from(getContext())
                .inflate(R.layout.video_controller_error, this);
        errorInfoText = findViewById(R.id.video_error_info);
        // The retry text, the retry layout, the error image and the playback button all share
        // retryClickListener, so any of them triggers the same status-driven action.
        retryText = findViewById(R.id.video_error_retry);
        // 按钮
        retryText.setOnClickListener(retryClickListener);
        retryLayout = findViewById(R.id.video_error_retry_layout);
        retryLayout.setOnClickListener(retryClickListener);
        errorImage = findViewById(R.id.video_error_img);
        errorImage.setOnClickListener(retryClickListener);
        backButton = findViewById(R.id.error_back_button);
        errorIcon = findViewById(R.id.img_error_icon);
        backButton.setOnClickListener(backClickListener);
        playbackButton = findViewById(R.id.error_playback_button);
        playbackButton.setOnClickListener(retryClickListener);
        backgroundImage = findViewById(R.id.img_video_error_bg);
        fullscreenButton = findViewById(R.id.error_fullscreen_button);
        retryIcon = findViewById(R.id.icon_error_retry);
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onErrorViewListener != null) {
                    onErrorViewListener.onEnd();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // reset runs last, so the overlay starts hidden with status 0 once every child reference
        // and listener is in place.
        reset();
    }

    public OnClickListener backClickListener = new OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (onErrorViewListener != null) {
                onErrorViewListener.onStart();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Taps within 800 ms of the last allowed one (keyed "onRetryClickListener") are dropped but
     * still tracked for analytics. Otherwise the current errorStatus goes to onIndexSelected, so
     * one callback receives, e.g., 6 after play-finished or 5 for login-required, and must branch
     * on it.
     */
    public OnClickListener retryClickListener = new OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (!ClickThrottle.isActionAllowed("onRetryClickListener", 800)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (onErrorViewListener != null) {
                onErrorViewListener.onIndexSelected(errorStatus);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Does nothing unless scanEnabled; when it is set, the gesture is forwarded to onEnd at most
     * once per 1000 ms under the key "onMorePointScan".
     */
    @Override
    public void onPinch(boolean isScanMode) {
        // 打开了一键多扫
        if (this.scanEnabled) {
            if (ClickThrottle.isActionAllowed("onMorePointScan", 1000)) {
                if (null != onErrorViewListener) {
                    onErrorViewListener.onEnd();
                }
            }
        }
    }

    /**
     * Feeds every touch to the inherited gestureDetector without consuming it, then returns
     * whatever the superclass decides about interception.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (null != gestureDetector) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Always returns true, so the overlay claims any gesture that reaches it and touches do not
     * fall through to views beneath while it is shown.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }

    public void setConfigEndEpisodeRouter(boolean endEpisodeRouter) {
        this.endEpisodeRouter = endEpisodeRouter;
    }

    /**
     * ERROR_NONE selects white icon and text with shape_vod_error_btn_bg; any other code, not only
     * ERROR_NETWORK, selects the #FF00A9FF tint with shape_vod_page_error_btn_bg.
     */
    public final void setErrorStyle(int errorStatus) {
        if (errorStatus == VideoErrorView.ERROR_NONE) {
            retryIcon.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            retryText.setTextColor(Color.WHITE);
            retryLayout.setBackgroundResource(R.drawable.shape_vod_error_btn_bg);
        }else {
            retryIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FF00A9FF")));
            retryText.setTextColor(Color.parseColor("#FF00A9FF"));
            retryLayout.setBackgroundResource(R.drawable.shape_vod_page_error_btn_bg);
        }
    }

    /**
     * 设置视频方向
     */
    public void setVideoOrientation(int orientation) {
        // Codes other than 0 and 3 show the back button and the exit-fullscreen icon; 0 and 3 hide
        // the back button and show the enter-fullscreen icon.
        if (orientation != 0 && orientation != 3) {
            backButton.setVisibility(View.VISIBLE);
            fullscreenButton.setImageResource(R.drawable.ic_video_fullscreen_cancel);
        } else {
            backButton.setVisibility(View.GONE);
            fullscreenButton.setImageResource(R.drawable.ic_video_fullscreen);
        }
    }

    public void reset() {
        // errorStatus returns to ERROR_NONE (0), which clears the repeat guard in showErrorState.
        setVisibility(GONE);
        errorStatus = 0;
    }

    /**
     * 显示播放结束的提示
     */
    public void showPlayFinishTip(boolean delay) {
        // Does nothing unless the play-finished state is the current one.
        if (errorStatus != ERROR_PLAY_FINISHED || errorInfoText == null) {
            return;
        }

        final Runnable finishRunnable = new Runnable() {
            @Override
            public void run() {
                // Replaces the "go" text that showErrorState picks when endEpisodeRouter is true
                // with the plain finish text, only if the play-finished state is still shown.
                if (errorStatus != ERROR_PLAY_FINISHED) {
                    return;
                }
                errorInfoText.setText(R.string.player_play_finish);
            }
        };

        // With delay, the text swap is posted 1500 ms ahead; without it, the swap runs at once on
        // the calling thread.
        if (delay) {
            postDelayed(finishRunnable, 1500);
        } else {
            finishRunnable.run();
        }
    }

    public void showErrorState(MddVideoPlayer videoPlayer, int status) {
        // Visibility is set before the equality check, so repeating the current code only re-shows
        // the overlay without touching its contents.
        setVisibility(VISIBLE);
        if (errorStatus == status) {
            return;
        }
        // The background is chosen from the player's state before the new status is stored.
        updateBackground(videoPlayer);
        this.errorStatus = status;
        // Every optional widget is hidden and the style reset to white first, so nothing from the
        // previous state carries over; each case below turns on only its own controls.
        errorImage.setVisibility(GONE);
        playbackButton.setVisibility(GONE);
        fullscreenButton.setVisibility(GONE);
        errorIcon.setVisibility(GONE);
        retryLayout.setVisibility(GONE);
        retryIcon.setVisibility(GONE);
        setErrorStyle(ERROR_NONE);
        switch (status) {
            case ERROR_NETWORK:
            case ERROR_HIDDEN:
                // ERROR_HIDDEN shares this branch but keeps the white style; only ERROR_NETWORK
                // switches to the tinted style.
                if (status == ERROR_NETWORK) {
                    setErrorStyle(ERROR_NETWORK);
                }
                // When AppRuntime reports the agreement status as true, the region message appears
                // with no retry control; otherwise the network message appears with a tap-to-retry
                // button and icon.
                if (AppRuntime.getInstance().getAgreementStatus()) {
                    errorInfoText.setText(R.string.player_ip_region_error_tips);
                    retryLayout.setVisibility(GONE);
                    errorImage.setVisibility(GONE);
                    retryIcon.setVisibility(GONE);
                } else {
                    errorInfoText.setText(R.string.player_network_error_tips);
                    retryText.setText(R.string.player_click_to_retry);
                    retryLayout.setVisibility(VISIBLE);
                    errorImage.setVisibility(GONE);
                    retryIcon.setVisibility(View.VISIBLE);
                }
                break;
            case ERROR_LOGIN_REQUIRED:
                errorInfoText.setText(R.string.player_login_to_enjoy);
                retryText.setText(R.string.login_now);
                retryLayout.setVisibility(VISIBLE);
                break;
            case ERROR_PLAY_FINISHED:
                // endEpisodeRouter picks the "go" text; showPlayFinishTip may later replace it
                // with the plain finish text.
                if (endEpisodeRouter) {
                    errorInfoText.setText(R.string.player_play_finish_go);
                } else {
                    errorInfoText.setText(R.string.player_play_finish);
                }
                retryText.setText(R.string.player_replay);
                retryLayout.setVisibility(VISIBLE);
                playbackButton.setVisibility(VISIBLE);
                fullscreenButton.setVisibility(VISIBLE);
                retryIcon.setVisibility(VISIBLE);
                break;
            // These codes show the no-episode icon and message with retryIcon visible while
            // retryLayout stays hidden.
            case ERROR_NO_EPISODE:
            case ERROR_FALLBACK:
                retryIcon.setVisibility(VISIBLE);
                errorIcon.setImageResource(R.drawable.ic_no_episode);
                errorIcon.setVisibility(VISIBLE);
                errorInfoText.setText(R.string.player_no_vod_info);
                break;
            case ERROR_NO_DATA:
                retryIcon.setVisibility(VISIBLE);
                errorIcon.setImageResource(R.drawable.ic_no_episode);
                errorIcon.setVisibility(VISIBLE);
                errorInfoText.setText(R.string.mdd_network_no_vod_data);
                break;
            case ERROR_CACHE:
                // On a cache page (viewConfig present and isCachePage true) the local-cache
                // message is shown without retry; a null viewConfig takes the retry branch.
                if (viewConfig != null && viewConfig.isCachePage()) {
                    errorInfoText.setText(R.string.player_local_cache_error_tips);
                    retryLayout.setVisibility(GONE);
                } else {
                    errorInfoText.setText(R.string.player_cache_error_tips);
                    retryText.setText(R.string.player_click_cache_retry);
                    retryLayout.setVisibility(VISIBLE);
                    errorImage.setVisibility(GONE);
                    retryIcon.setVisibility(View.VISIBLE);
                }
                break;
            // Unlisted codes leave all optional widgets hidden and the message text as it was.
            default:
                break;
        }
    }

    public void updateBackground(MddVideoPlayer videoPlayer) {
        if (backgroundImage == null) {
            return;
        }

        boolean hasVideo = videoPlayer != null && videoPlayer.hasStarted();
        // A started player with no listener, or with one whose isSelected is false, gets an empty
        // background (resource 0 clears the image); in every other case the placeholder is drawn
        // center-cropped.
        if (hasVideo && (onErrorViewListener == null || !onErrorViewListener.isSelected())) {
            backgroundImage.setImageResource(0);
            return;
        }

        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundImage.setImageResource(R.drawable.bg_video_player_tips);
    }

    public void setOnErrorViewListener(PlaybackListener onErrorViewListener) {
        this.onErrorViewListener = onErrorViewListener;
    }

    public void rotateRetryIcon() {
        if (retryIcon == null) {
            return;
        }

        // Clearing first makes repeated calls restart the spin rather than stack; the spin is one
        // 360-degree turn about the icon's center lasting 500 ms.
        retryIcon.clearAnimation();
        RotateAnimation animation = new RotateAnimation(0, 360f, Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        retryIcon.startAnimation(animation);
    }

    public int getCurrentErrorStatus() {
        return errorStatus;
    }

    /**
     * 设置视频配置
     */
    public void setViewConfig(VideoViewConfig viewConfig) {
        this.viewConfig = viewConfig;
    }

    public boolean isEndEpisodeRouter() {
        return this.endEpisodeRouter;
    }
}
