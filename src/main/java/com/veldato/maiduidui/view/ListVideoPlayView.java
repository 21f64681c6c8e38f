/*
 * A list-item video cell that shows a cover image and play button, and when played borrows one
 * video view shared through an activity-scoped ListVideoPlayViewModel. startPlay moves that shared
 * view into this cell's container, then on a later UI pass takes a player for playerTag from
 * PlayerPool, binds mute, displayer and callbacks, and plays playUrl. Player callbacks drive the
 * progress bar and loading spinner and loop playback, while stop strips the video view, restores
 * the cover state and reports the finish once per start. A static weak set of cells lets stopAll
 * stop every cell at once, and layoutVideo sizes the content area and watermark from the video's
 * dimensions.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;

import app.playback.PlayerPool;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.TabLogInfo;
import com.veldato.maiduidui.player.MDDPlayerDisplayer;
import com.veldato.maiduidui.videoplayer.MddVideoPlayer;
import com.veldato.maiduidui.viewmodel.ListVideoPlayViewModel;

import app.AppLaunchState;
import com.veldato.maiduidui.log.LogManager;
import app.callback.PlayControl;
import app.callback2.VideoPlayerListenerAdapter;
import app.common.toast.ToastUtils;
import app.util5.DisplayUtils;
import app.util5.LegacySpUtil;
import app.util5.Logger2;
import app.util5.SvgaImageCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ListVideoPlayView extends FrameLayout implements View.OnClickListener, PlayControl {
    /**
     * Used as the log tag and also as the reason text passed to releaseAllPlayers in startPlay.
     */
    public final String TAG = ListVideoPlayView.class.getSimpleName();
    public PlayCallback listener;
    public int progressValue;
    public int durationValue;
    /**
     * Scale of the progress bar: position and buffer are mapped onto 0..1000 whatever the real
     * duration is.
     */
    public final int maxProgress = 1000;
    /**
     * Only playMode 0 makes the watermark visible once playback starts; the default 1 keeps it
     * hidden.
     */
    public int playMode = 1;
    public String playUrl = "http://203.0.113.31/sample.mp4";
    public BaseActivity baseActivity;
    /**
     * Key for PlayerPool when preloading and obtaining a player; while null, startPlay returns
     * before attaching anything.
     */
    public String playerTag = null;
    /**
     * Set by preLoadStart and cleared again whenever setPlayData assigns new data.
     */
    public boolean preloading = false;
    /**
     * Armed by startPlay once the video view is attached and cleared by stop after notifying, so
     * onPlayFinished fires at most once per start.
     */
    public boolean notifyOnStop = false;
    /**
     * Static, so it is shared by every cell; stays -1 until the first notifying stop or
     * markStopTime.
     */
    public static long lastStopTime = -1;
    /**
     * The views that hold the shared video view (added in startPlay, removed in stop), so stopAll
     * can stop them together.
     */
    public static final Set<ListVideoPlayView> playingViews = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Iterates over a copy because each stop() removes its view from playingViews, and removing
     * from the set while iterating it directly would throw ConcurrentModificationException.
     */
    public static void stopAll() {
        for (ListVideoPlayView view : new ArrayList<>(playingViews)) {
            view.stop();
        }
    }

    public android.widget.ImageView waterLogo;

    /**
     * Only stores the data and starts nothing; call it before startPlay, which returns early while
     * playerTag or playUrl is null.
     */
    public void setPlayData(String playerTag, String playUrl, int playMode) {
        this.playUrl = playUrl;
        this.playerTag = playerTag;
        preloading = false;
        this.playMode = playMode;
    }


    /**
     * Installed on the player inside startPlay, so these callbacks only arrive for a cell that has
     * started playback.
     */
    public VideoPlayerListenerAdapter playerListener = new VideoPlayerListenerAdapter() {
        @Override
        public void onProgressUpdate(int position, int duration, int bufferProgress) {
            progressValue = position;
            durationValue = duration;
            // The bar is first set to the raw position and given its max; when duration is
            // positive the scaled values below overwrite it, otherwise the raw position stays.
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progressValue);
                progressBar.setMax(maxProgress);
            }
            if (duration > 0) {
                // The 1f factor forces float division, since integer position/duration would be 0
                // for any position below duration; e.g. position 30000, duration 120000 gives 0.25
                // * 1000 = 250, and buffer 60000 gives 500.
                int progress1 = (int) (1f * position / duration * maxProgress);
                int progress2 = (int) (1f * bufferProgress / duration * maxProgress);
                if (progressBar != null) {
                    progressBar.setProgress(progress1);
                    progressBar.setSecondaryProgress(progress2);
                }
            }
        }

        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            // After state 5, restartPlayback runs 500 ms later and seeks to zero and resumes, so
            // playback loops in this cell.
            if (state == 5) {
                postDelayed(ListVideoPlayView.this::restartPlayback, 500);
            } else if (state == 3) {
                setLoadingVisible(false);
            } else if (state == 6) {
                setLoadingVisible(true);
            } else if (state == 1) {
                setLoadingVisible(true);
            } else if (state == -1) {
                progressBar.setProgress(0);
            } else if (state == 0) {
                progressBar.setProgress(0);
            }
        }

        @Override
        public void onVideoPlayerLog(int logType, String msg) {
            super.onVideoPlayerLog(logType, msg);
            String logMsg = null;
            String eventEn = null;
            String action = playerTag;
            // Log type 2014 is sent as video_loading with a "tag,0,msg" string; every other type
            // goes through joinObjects4 as video_play_stat.
            if (logType == 2014) {
                logMsg = action + ",0," + msg;
                eventEn = "video_loading";
            } else {
                logMsg = LogFormatter.joinObjects4(0, action, -1, msg);
                eventEn = "video_play_stat";
            }
            // getTabLogInfo creates an empty TabLogInfo when none was set, so logging also works
            // for a cell without setTabLogInfo.
            LogManager.logEventType7(MddApplication.getApp(), getTabLogInfo().getLogCategory(), eventEn, logMsg, LogFormatter.tabInfoToLog(getTabLogInfo()), null);
        }
    };

    public TabLogInfo tabLogInfo;

    /**
     * Every constructor ends in init, so all child views exist once construction returns.
     */
    public ListVideoPlayView(Context context) {
        super(context);
        init(context);
    }

    public ListVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListVideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public Context context;
    /**
     * One shared params object, used each time the video view is added so it fills videoViewGroup.
     */
    public FrameLayout.LayoutParams fillLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * An empty or null playUrl shows a fixed placeholder and hides the play button, since this
     * cell has nothing to play; otherwise the cover is loaded with a default placeholder.
     */
    public void updateCover(String attentionCover) {
        if (TextUtils.isEmpty(playUrl)) {
            coverView.setImageResource(R.mipmap.bg_topic_load_vod);
            centerPlayButton.setVisibility(GONE);
        } else {
            SvgaImageCache.getInstance().loadImageFlagsDrawable(context, coverView, attentionCover, true, true, PlaceholderDrawable2.createDefault(context));
            centerPlayButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Always reports ready, so callers of PlayControl never wait on this cell.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
        // Routes to startPlay without refresh: when the shared video view already sits in this
        // container it returns after hiding the background, otherwise the view is attached and
        // playback starts.
        startPlay(false);
    }

    @Override
    public void preLoadStart() {
        // Any exception from the pool is swallowed, so a failed preload leaves the cell unchanged.
        preloading = true;
        Logger2.info(TAG, "视频预加载开始");
        try {
            PlayerPool.getInstance().preloadPlayer(playerTag, playUrl, AppInfoModel.isUseListMddPlayer());
        } catch (Exception ex) {
        }
    }

    public ListVideoProgressBar progressBar;
    public ImageView coverView;
    public ImageView muteIcon;
    public Button testButton;
    public View loadingView;
    public ImageView centerPlayButton;
    public FrameLayout videoViewGroup;

    /**
     * Same as updateCover's non-empty branch but without checking playUrl.
     */
    public void showCover(String attentionCover) {
        SvgaImageCache.getInstance().loadImageFlagsDrawable(context, coverView, attentionCover, true, true, PlaceholderDrawable2.createDefault(context));
        centerPlayButton.setVisibility(VISIBLE);
    }

    public final void init(Context context) {
        this.context = context;
        // Inflates straight into this FrameLayout, so the findViewById calls below search this
        // cell's own children.
        LayoutInflater.from(context).inflate(R.layout.view_list_video_play, this);
        progressBar = findViewById(R.id.progress);
        coverView = findViewById(R.id.img_cover);
        muteIcon = findViewById(R.id.img_mute);
        // Mute icon stays hidden until startPlay shows it.
        muteIcon.setVisibility(GONE);
        testButton = findViewById(R.id.btn_test);
        bgView = findViewById(R.id.bg_view);
        centerPlayButton = findViewById(R.id.center_play_button);
        contentLayout = findViewById(R.id.layout_list_video_content);
        loadingView = findViewById(R.id.video_loading);
        videoViewGroup = findViewById(R.id.video_view_group);
        waterLogo = findViewById(R.id.ic_water_logo);
        // The ViewModel is scoped to the activity, so every cell in that activity shares one
        // instance and its one video view and player; outside a BaseActivity viewModel stays null
        // and startPlay returns early.
        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity) context;
            viewModel = ViewModelProviders.of(baseActivity).get(ListVideoPlayViewModel.class);
            testButton.setText("ok");
        } else {
            testButton.setText("no");
            baseActivity = null;
        }

        testButton.setOnClickListener(this);
        muteIcon.setOnClickListener(this);
        progressBar = findViewById(R.id.progress);
        // The bar starts zeroed and hidden until startPlay shows it.
        progressBar.setProgress(0);
        progressBar.setProgressColor(Color.parseColor("#FFC400"));
        progressBar.setVisibility(View.GONE);
    }

    public final void setLoadingVisible(boolean b) {
        if (b) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void stop() {
        // The UI returns to the cover state on every call, even when this cell was not the one
        // playing.
        Logger2.info(TAG, "play stop  111");
        playingViews.remove(this);
        bgView.setVisibility(View.VISIBLE);
        centerPlayButton.setVisibility(View.VISIBLE);
        muteIcon.setVisibility(GONE);
        setLoadingVisible(false);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.GONE);
        waterLogo.setVisibility(GONE);
        // With no child, the video view is not here, so nothing is detached and the listener is
        // not told.
        if (videoViewGroup.getChildCount() == 0) {
            return;
        }
        // Detaching the shared video view lets another cell adopt it in its own startPlay.
        videoViewGroup.removeAllViews();

        if (notifyOnStop) {
            if (listener != null) {
                long now = System.currentTimeMillis();
                long delay = Math.abs(now - lastStopTime);
                // lastStopTime is updated before onPlayFinished runs, so the callback already sees
                // the new time.
                lastStopTime = now;
                listener.onPlayFinished();
            }
            notifyOnStop = false;
        }
    }

    public void showBackground() {
        bgView.setVisibility(View.VISIBLE);
    }

    public void setListener(PlayCallback listener) {
        this.listener = listener;
    }

    public ListVideoPlayViewModel viewModel;
    public FrameLayout contentLayout;
    public View bgView;
    public int videoWidth;
    public int videoHeight;

    /**
     * Retries the cast on each call while baseActivity is null; startPlay relies on this as its
     * last guard.
     */
    public BaseActivity getBaseActivity() {
        if (baseActivity == null) {
            if (this.context instanceof BaseActivity) {
                baseActivity = (BaseActivity) context;
            }
        }
        return baseActivity;
    }

    public TabLogInfo getTabLogInfo() {
        if (tabLogInfo == null) {
            tabLogInfo = new TabLogInfo();
        }
        return tabLogInfo;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Mute is a global flag in AppLaunchState shared by all cells; it is applied to the
        // current player now and to later players by startPlay's setMute.
        if (v == muteIcon) {
            AppLaunchState.muted ^= true;
            updateMuteIcon();
            if (viewModel.getPlayer() != null) {
                viewModel.getPlayer().setMute(AppLaunchState.muted);
            }
            if (listener != null) {
                listener.onMuteChanged(AppLaunchState.muted);
            }
        } else if (v == testButton) {
            ToastUtils.showPlaceholder(context, "test");
            // Binds the ViewModel's video view to its current player and plays this cell's URL
            // through the pool.
            viewModel.getPlayer().setDisplayer(viewModel.getVideoView(baseActivity));
            PlayerPool.getInstance().playSelected(viewModel.getPlayer(), this.playUrl);
        }
        // Reports every click, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void updateMuteIcon() {
        if (AppLaunchState.muted) {
            muteIcon.setImageResource(R.drawable.ic_video_mute);
        } else {
            muteIcon.setImageResource(R.drawable.ic_video_mute_false);
        }
    }

    public int viewWidth;
    public int viewHeight;

    public void layoutVideo(int w, int h, int contentVideoListWidth) {
        // 内容区域宽度减去左右留白28dp
        int realwidth = contentVideoListWidth - DisplayUtils.dpToPx(context, 28);
        int realheight;
        // Unknown size falls back to 16:9, which then takes the landscape branch with height =
        // width * 9 / 16.
        if (w <= 0 || h <= 0) {
            w = realwidth;
            h = realwidth * 9 / 16;
        }
        if (w == h) {
            //正方形
            realheight = realwidth;
        } else if (w > h) {
            //横屏
            //先以内容区域宽度为准
            realheight = (realwidth) * h / w;
            //如果高度不够,在以16:9的方式显示
            int height = realwidth * 9 / 16;
            if (height > realheight) {
                realheight = height;
            }
        } else {
            //竖屏
            //先以364dp高度为准
            realheight = DisplayUtils.dpToPx(context, 364);
            realwidth = (w) * realheight / h;
            //如果宽度不够,则以215dp宽度显示
            realwidth = DisplayUtils.dpToPx(context, 215) > realwidth ? DisplayUtils.dpToPx(context, 215) : realwidth;
        }

        // Kept for isVerticalVideo and for sizing the watermark below.
        viewWidth = realwidth;
        viewHeight = realheight;
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;
        contentLayout.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParams2 = (LayoutParams) waterLogo.getLayoutParams();
        // Landscape takes its top margin from the short side and its left margin from the long
        // side; portrait swaps the two and uses a wider factor. E.g. 996x560 gives top 36, left
        // 49, width 127 and height 35.
        if (viewWidth > viewHeight) {
            layoutParams2.topMargin = (int) (Math.min(viewWidth, viewHeight) * 0.065789473684210527f);
            layoutParams2.leftMargin = (int) (Math.max(viewWidth, viewHeight) * 0.05f);
            layoutParams2.width = (int) (viewWidth * 0.127604166666667f);
            layoutParams2.height = (int) (layoutParams2.width * 0.277551020408164f);
        } else {
            layoutParams2.leftMargin = (int) (Math.min(viewWidth, viewHeight) * 0.065789473684210527f);
            layoutParams2.topMargin = (int) (Math.max(viewWidth, viewHeight) * 0.05f);
            layoutParams2.width = (int) (viewWidth * 0.226851851851852f);
            layoutParams2.height = (int) (layoutParams2.width * 0.277551020408164f);
        }

        waterLogo.setLayoutParams(layoutParams2);
    }

    /**
     * Records a stop time without stopping anything.
     */
    public static void markStopTime() {
        lastStopTime = System.currentTimeMillis();
    }

    public void startPlay(boolean isNeedRefresh) {
        Logger2.info(TAG, "play start in");
        // The background is hidden before the guards, so it stays hidden even when one of them
        // returns.
        bgView.setVisibility(View.GONE);
        // Each guard zeroes and hides the bar and returns; playback needs playerTag, playUrl, a
        // viewModel and an activity.
        if (playerTag == null) {
            progressBar.setProgress(0);
            progressBar.setVisibility(View.GONE);
            return;
        }
        if (playUrl == null) {
            progressBar.setProgress(0);
            progressBar.setVisibility(View.GONE);
            return;
        }
        if (viewModel == null) {
            progressBar.setProgress(0);
            progressBar.setVisibility(View.GONE);
            return;
        }
        if (getBaseActivity() == null) {
            progressBar.setProgress(0);
            progressBar.setVisibility(View.GONE);
            return;
        }
        Logger2.info(TAG, "play start");
        // The one shared video view may still sit in another cell's container; Android throws
        // IllegalStateException on adding a view that already has a parent, so it is removed from
        // its old parent first.
        ViewGroup videoView = (ViewGroup) viewModel.getVideoView(baseActivity);
        viewModel.setVideoBgColor(Color.TRANSPARENT);
        if (videoView.getParent() == null) {
            videoViewGroup.removeAllViews();
            videoViewGroup.addView(videoView, fillLayoutParams);
        } else if (videoView.getParent() != videoViewGroup) {
            videoViewGroup.removeAllViews();
            ((ViewGroup) videoView.getParent()).removeView(videoView);
            videoViewGroup.addView(videoView, fillLayoutParams);
        } else {
            //视频视图已在当前容器中
            Logger2.info(TAG, "play start  111");
            // Already attached here and no refresh asked: everything else is left as it is.
            if (isNeedRefresh == false) {
                return;
            }
        }
        // Registered so stopAll can reach this cell; stop unregisters it.
        playingViews.add(this);
        setLoadingVisible(false);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        updateMuteIcon();
        centerPlayButton.setVisibility(GONE);
        muteIcon.setVisibility(VISIBLE);
        notifyOnStop = true;
        // Called before the player is obtained, which happens later in the posted block.
        PlayerPool.getInstance().releaseAllPlayers(TAG + " play");
        // Runs on a later UI pass, after the video view has been added, and reads playerTag,
        // playUrl and playMode as they are then.
        videoViewGroup.post(new Runnable() {
            @Override
            public void run() {
                MddVideoPlayer player = PlayerPool.getInstance().obtainPlayerDefault(playerTag, viewModel.isUseMddVideo());
                Logger2.debug(TAG, "Selected VideoPlayer ID = " + player);
                viewModel.setPlayer(player);
                if (player != null) {
                    //绑定静音
                    player.setMute(AppLaunchState.muted);
                    // Relies on the ViewModel's video view also being an MDDPlayerDisplayer; the
                    // cast throws otherwise.
                    player.setDisplayer((MDDPlayerDisplayer) videoView);
                    player.setPlayerCallback(playerListener);
                    Logger2.debug(TAG, "Selected VideoPlayer ID = " + player + " Start Time = " + PlayerPool.getInstance().getPosition(playerTag));
                    if (player.getPlayer() != null) {
                        player.getPlayer().setRenderMode(0);
                    }
                }
                PlayerPool.getInstance().playSelected(player, playUrl);
                // The watermark image is loaded on every start, but only playMode 0 makes it
                // visible.
                ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), waterLogo, LegacySpUtil.getString("VOD_WATERMARK_URL"),
                        ImageLoaderOption.create().centerCrop().withPlaceholderRes(com.veldato.maiduidui.videoplayer.R.drawable.ic_mdd_vod_water_logo));
                waterLogo.setVisibility(playMode == 0 ? View.VISIBLE : View.GONE);
                Logger2.info(TAG, "play start  222");
            }
        });
    }

    /**
     * Only logs whether the current player is playing; it returns quietly without a ViewModel or
     * player.
     */
    public void logPlayingState() {
        if (viewModel == null) {
            return;
        }
        MddVideoPlayer currentPlayer = viewModel.getPlayer();
        if (currentPlayer == null) {
            return;
        }
        if (!currentPlayer.isPlaying()) {
            Logger2.info(TAG, "resume playing false");
        } else {
            Logger2.info(TAG, "resume playing true");
        }
    }

    /**
     * These static methods only read or write this cell's fields or call its methods, with no
     * logic of their own.
     */
    public static String getTag(ListVideoPlayView listVideoPlayView) {
        return listVideoPlayView.TAG;
    }

    public static ImageView getWaterLogo(ListVideoPlayView listVideoPlayView) {
        return listVideoPlayView.waterLogo;
    }

    public static VideoPlayerListenerAdapter getPlayerListener(ListVideoPlayView listVideoPlayView) {
        return listVideoPlayView.playerListener;
    }

    public static String getPlayUrl(ListVideoPlayView listVideoPlayView) {
        return listVideoPlayView.playUrl;
    }

    public static String getPlayerTag(ListVideoPlayView listVideoPlayView) {
        return listVideoPlayView.playerTag;
    }

    public static int getProgressValue(ListVideoPlayView listVideoPlayView) {
        return listVideoPlayView.progressValue;
    }

    public static ListVideoProgressBar getProgressBar(ListVideoPlayView listVideoPlayView) {
        return listVideoPlayView.progressBar;
    }

    public static ListVideoPlayViewModel getViewModel(ListVideoPlayView listVideoPlayView) {
        return listVideoPlayView.viewModel;
    }

    public static int getPlayMode(ListVideoPlayView listVideoPlayView) {
        return listVideoPlayView.playMode;
    }

    public static void setDurationValue(ListVideoPlayView listVideoPlayView, int i) {
        listVideoPlayView.durationValue = i;
    }

    public static void setProgressValue(ListVideoPlayView listVideoPlayView, int i) {
        listVideoPlayView.progressValue = i;
    }

    /**
     * Same loop restart that state 5 schedules: seek to zero and resume.
     */
    public static void restartPlaybackFromView(ListVideoPlayView listVideoPlayView) {
        listVideoPlayView.restartPlayback();
    }

    public static void applyLoadingVisibility(ListVideoPlayView listVideoPlayView, boolean z) {
        listVideoPlayView.setLoadingVisible(z);
    }

    /**
     * onPlayFinished comes from stop at most once per start; onMuteChanged passes the new global
     * mute value after a toggle.
     */
    public interface PlayCallback {
        void onPlayFinished();

        void onMuteChanged(boolean mute);
    }

    /**
     * Based on the last layoutVideo; before any layout both sizes are 0, so this is false.
     */
    public boolean isVerticalVideo() {
        //高度大于宽度就是竖屏
        return viewHeight > viewWidth;
    }

    /**
     * Setting null makes getTabLogInfo create a fresh empty one on its next call.
     */
    public void setTabLogInfo(TabLogInfo tabLogInfo) {
        this.tabLogInfo = tabLogInfo;
    }

    public final void restartPlayback() {
        // Needs a non-null viewModel; on the state 5 path this holds because the callback is only
        // installed after startPlay's viewModel check.
        MddVideoPlayer player = viewModel.getPlayer();
        if (player != null) {
            player.seekToSeconds(0);
            player.resume();
        }
    }
}
