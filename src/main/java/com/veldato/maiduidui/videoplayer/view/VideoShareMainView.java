/*
 * Drives the panel shown while video is cast through MddDlnaManager. Once per second it reads the
 * manager's progress, duration, status, title and selected device into the seek bar and labels.
 * Taps go either to the manager (play/pause toggle, volume, seek) or to the owning
 * VideoControllerView (leave sharing, pick a device, full screen, next episode, choose a URL).
 * Polling runs on progressHandler: setVisibility starts it on VISIBLE and stops it on GONE, and
 * detaching also stops it. Taps do nothing but tracking until setVideoControllerView is called,
 * and setFullScreen decides which controls show and how onLayout places the bottom bar.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.core.sdks.baseDlna.MddDlnaManager;
import com.veldato.maiduidui.videoplayer.R;

import app.runtime.AppRuntime;

import app.util5.DrawableUtils;
import app.util5.DisplayUtils;

public class VideoShareMainView extends FrameLayout implements View.OnClickListener {


    public static final String TAG = VideoShareMainView.class.getName();
    /**
     * Message ids read by progressHandler. 18 refreshes everything and schedules the next poll,
     * while 19 refreshes only the play icons and title, once.
     */
    public static final int MSG_UPDATE_PROGRESS = 18;
    public static final int MSG_REFRESH_STATUS = 19;
    /**
     * Gate for the 18 message. While it is false, a pending poll is consumed without being
     * rescheduled, so the one-second chain stops until onStopTrackingTouch calls
     * startProgressUpdates again.
     */
    public boolean updateEnabled = true;
    
    public VideoControllerView controllerView;
    public TextView shareText, shareTitleText, progressText, durationText, infoText, outShareText, changeDeviceText;
    public ImageView fullScreenButton, backButton;
    public SeekBar seekBar;
    /**
     * Set by setFullScreen and read by onLayout to choose the bottom bar's margin on phones.
     */
    public boolean fullScreen;
    public Context context;
    public ImageView pauseButton, pauseFullButton, nextButton;
    public View vodDownView, vodUpView, vodShotDownView, bottomLayout, operationLayout, voiceLayout;
    public ImageView backgroundImage;
    public TextView chooseUrlText;

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Inflates the layout into this frame, binds the child views and registers this view as their
     * click listener. The volume layout, back button and title text start hidden.
     */
    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(getContext())
                .inflate(R.layout.video_share_main_layout, this);

        outShareText = (TextView) findViewById(R.id.textOutShare);
        changeDeviceText = (TextView) findViewById(R.id.textChangeDevice);
        seekBar = (SeekBar) findViewById(R.id.player_seek_bar);
        pauseButton = findViewById(R.id.player_pause);
        fullScreenButton = (ImageView) findViewById(R.id.video_full_screen);

        progressText = (TextView) findViewById(R.id.player_progress);
        durationText = (TextView) findViewById(R.id.player_duration);
        infoText = (TextView) findViewById(R.id.textInfo);
        shareTitleText = (TextView) findViewById(R.id.textShareTitle);
        nextButton = findViewById(R.id.player_next_view);
        backButton = findViewById(R.id.video_share_back);
        shareText = findViewById(R.id.video_share_text);
        backgroundImage = findViewById(R.id.img_bg_share_main);
        bottomLayout = findViewById(R.id.layout_share_bottom);
        operationLayout = findViewById(R.id.share_main_player_operation_layout);
        chooseUrlText = findViewById(R.id.to_choose_play_url_view);
        pauseFullButton = (ImageView) findViewById(R.id.player_pause_full);

        // 20dp converted to pixels for the corners of the two adjacent share-bar buttons.
        int cornerRadius = DisplayUtils.dpToPx(getContext(),20);
        int color = Color.parseColor("#FF222230");

        // The two radii arrays are complements: this one fills entries 0, 1, 6 and 7, the next one
        // entries 2 to 5, so each button rounds exactly the corners the other leaves square.
        DrawableUtils.applyBackground(outShareText, DrawableUtils.strokedSolidRadii(getContext(), color, color, 0,
                new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius}));

        DrawableUtils.applyBackground(changeDeviceText, DrawableUtils.strokedSolidRadii(getContext(), color, color, 0,
                new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0}));


        vodDownView = findViewById(R.id.vodDownView);
        vodUpView = findViewById(R.id.vodUpView);
        vodShotDownView = findViewById(R.id.vodShotDown);
        voiceLayout = findViewById(R.id.layoutVoice);
        DrawableUtils.applyBackground(voiceLayout,DrawableUtils.strokedRoundedColored(context,Color.parseColor("#2b2b2b"),Color.parseColor("#2b2b2b"),1,30));
        voiceLayout.setVisibility(View.GONE);
        vodDownView.setOnClickListener(this);
        vodUpView.setOnClickListener(this);
        vodShotDownView.setOnClickListener(this);

        fullScreenButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        outShareText.setOnClickListener(this);
        changeDeviceText.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        pauseFullButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        chooseUrlText.setOnClickListener(this);
        backButton.setVisibility(GONE);
        shareText.setVisibility(GONE);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                // Only user drags stop updates, so the handler's own setProgress calls do not
                // switch polling off.
                if (fromUser) updateEnabled = false; // 用户拖动时停止自动更新
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                updateEnabled = false; // 开始拖动时停止自动更新
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                updateEnabled = true; // 停止拖动后启动自动更新
                int progress = seekBar.getProgress();
                // The raw bar progress goes back on the same scale that getTagProgress used to
                // fill it, because the poll set the bar's max from getMaxTagProgress.
                MddDlnaManager.getInstance().seekTo(progress);
                // Needed because any poll that arrived during the drag ended the chain. It also
                // clears pending status refreshes.
                startProgressUpdates(); // 延时后重新开始更新
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending message, including MSG_REFRESH_STATUS,
     * before queuing one poll 1000 ms later. Repeated calls therefore never stack parallel polling
     * chains.
     */
    public final void startProgressUpdates() {
        // 开始周期性更新数据
        progressHandler.removeCallbacksAndMessages(null);
        progressHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000); // 每秒更新一次
    }

    @SuppressLint("HandlerLeak")
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_UPDATE_PROGRESS && updateEnabled) {
                // Max is set before progress because SeekBar clamps progress to its current max. A
                // new, larger position would otherwise be cut to the old duration.
                seekBar.setMax(MddDlnaManager.getInstance().getMaxTagProgress());
                seekBar.setProgress(MddDlnaManager.getInstance().getTagProgress());
                updatePlayIcons(MddDlnaManager.getInstance().isPlaying());
                progressText.setText(MddDlnaManager.getInstance().secToTime(MddDlnaManager.getInstance().getTagProgress()));
                durationText.setText(MddDlnaManager.getInstance().secToTime(MddDlnaManager.getInstance().getMaxTagProgress()));
                infoText.setText(MddDlnaManager.getInstance().getStatusCN());
                shareText.setText(MddDlnaManager.getInstance().getTitle());
                // With no device selected, the title keeps whatever text it last showed.
                if (null != MddDlnaManager.getInstance().getSelectedDevice()) {
                    shareTitleText.setText(MddDlnaManager.getInstance().getSelectedDevice().getName());
                }
                startProgressUpdates(); // 再次安排更新
            } else if (msg.what == MSG_REFRESH_STATUS) {
                updatePlayIcons(MddDlnaManager.getInstance().isPlaying());
                shareText.setText(MddDlnaManager.getInstance().getTitle());
            }
        }
    };


    /**
     * Time of the last accepted tap on any control, used for the 500 ms debounce in onClick.
     * Dropped taps do not update it.
     */
    public long lastClickTime = 0;
    /**
     * Time of the last accepted next-episode tap, used for a separate 5000 ms throttle.
     */
    public long lastNextTime = 0;

    /**
     * Both the small and full-screen buttons show the pause icon while playing and the play icon
     * otherwise.
     */
    public void updatePlayIcons(boolean isPlaying) {
        if (isPlaying) {
            pauseFullButton.setImageResource(R.drawable.ic_video_pause);
            pauseButton.setImageResource(R.drawable.ic_video_pause);
        } else {
            pauseFullButton.setImageResource(R.drawable.ic_video_play);
            pauseButton.setImageResource(R.drawable.ic_video_play);
        }
    }

    /**
     * Debounce example: a tap at 1000 ms is accepted, one at 1300 ms is dropped (300 < 500), and
     * one at 1600 ms is accepted (600 since the last accepted tap). Every exit path reports the
     * tap to SensorsDataAutoTrackHelper.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        //防止快速连续点击
        if (currentTimeMillis - lastClickTime < 500) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        lastClickTime = currentTimeMillis;

        // The tap has already passed the debounce and updated lastClickTime, but nothing happens
        // without an owner.
        if (null == controllerView) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v == outShareText) {
            controllerView.hideShareView(true);
        } else if (v == changeDeviceText) {
            controllerView.showDlna();
        } else if (v == pauseButton || v == pauseFullButton) {
            // After toggling, icons and title are refreshed at 1 s and 5 s to pick up the state
            // the manager reports later. Older pending refreshes are removed first. A poll
            // rescheduling in between clears these as well, but the poll updates the icons itself.
            MddDlnaManager.getInstance().taggerClick();
            progressHandler.removeMessages(MSG_REFRESH_STATUS);
            progressHandler.sendEmptyMessageDelayed(MSG_REFRESH_STATUS, 1000);
            progressHandler.sendEmptyMessageDelayed(MSG_REFRESH_STATUS, 5000);
        } else if (v == vodDownView) {
            MddDlnaManager.getInstance().subVolume();
        } else if (v == vodUpView) {
            MddDlnaManager.getInstance().addVolume();
        } else if (v == fullScreenButton || v == backButton) {
            // The full-screen and back buttons both call requestFullScreen; the owner decides what
            // that does.
            controllerView.requestFullScreen();
        }else if (v == nextButton) {
            // Example: with next accepted at 0 ms, a tap at 3000 ms passes the 500 ms debounce but
            // is dropped here. lastClickTime has still moved to 3000.
            if (currentTimeMillis - lastNextTime < 5000) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            lastNextTime = currentTimeMillis;
            controllerView.onPlayNextEpisode();
        }else if (v == chooseUrlText) {
            controllerView.showChoosePlayUrl();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-rescheduling poll, so the handler does not keep posting after the view
        // leaves the window.
        cancelProgressUpdates();
    }

    public final void cancelProgressUpdates() {
        progressHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            ViewGroup.LayoutParams layoutParams = backgroundImage.getLayoutParams();
            layoutParams.width = getWidth();
            layoutParams.height =  layoutParams.width * 663/1182;
            backgroundImage.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shareTitleText.getLayoutParams();
            params.topMargin = getHeight() / 5;
            shareTitleText.setLayoutParams(params);
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
            // Tablets and non-full-screen phones lift the bottom bar by a fifth of the height;
            // full-screen phones use a fixed 90dp.
            if(AppRuntime.getInstance().isTablet()) {
                params2.bottomMargin = getHeight() / 5;
            }else {
                if (fullScreen){
                    params2.bottomMargin = DisplayUtils.dpToPx(getContext(),90);
                }else {
                    params2.bottomMargin = getHeight() / 5;
                }
            }
            bottomLayout.setLayoutParams(params2);
        }
    }

    public void setVideoControllerView(VideoControllerView controllerView) {
        this.controllerView = controllerView;
    }

    /**
     * Landscape shows back, title and choose-URL, hides the small pause and full-screen buttons,
     * and gives the operation row 45dp. Portrait reverses this and collapses the row to height 0.
     * The bottom margin picks up the new fullScreen value the next time onLayout runs with changed
     * bounds.
     */
    public void setFullScreen(boolean isLand) {
        this.fullScreen = isLand;
        if (!isLand) {
            pauseButton.setVisibility(View.VISIBLE);
            fullScreenButton.setImageResource(R.drawable.ic_video_fullscreen);
            fullScreenButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(GONE);
            shareText.setVisibility(GONE);
            chooseUrlText.setVisibility(GONE);
            ViewGroup.LayoutParams layoutParams = operationLayout.getLayoutParams();
            layoutParams.height = 0;
            operationLayout.setLayoutParams(layoutParams);
        } else {
            pauseButton.setVisibility(View.GONE);
            fullScreenButton.setImageResource(R.drawable.ic_video_unfullscreen);
            fullScreenButton.setVisibility(View.GONE);
            chooseUrlText.setVisibility(VISIBLE);
            backButton.setVisibility(VISIBLE);
            shareText.setVisibility(VISIBLE);
            ViewGroup.LayoutParams layoutParams = operationLayout.getLayoutParams();
            layoutParams.height = DisplayUtils.dpToPxCompat(getContext(),45);
            operationLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            startProgressUpdates(); // 可见时开始更新
        } else if (visibility == View.GONE) {
            cancelProgressUpdates(); // 不可见时停止更新
        }
    }

    /**
     * Each constructor calls initView, so every child field is bound before any other method can
     * run.
     */
    public VideoShareMainView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VideoShareMainView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoShareMainView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
