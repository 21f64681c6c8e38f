/*
 * Runs the playback screen for a recorded live session: it fetches the video's details by its vod
 * id, starts the player, and shows three swipeable pages around the video (info, playback
 * controls, an empty overlay). The video details response drives everything else: it sets the
 * orientation mode and sizes the video, feeds all three fragments, requests the anchor summary,
 * and starts or holds playback depending on the network. Player callbacks push progress and state
 * into the playback fragment. A connectivity receiver and the resume path both call
 * checkShowError, which pauses behind a data-usage dialog on mobile data or resumes on Wi-Fi.
 * Lifecycle methods pause, release and log the accumulated play time.
 */
package com.veldato.maiduidui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import app.common2.DensityUtils;
import playback.NetworkUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.adapter.CommontFragmentPagerAdapter;
import com.veldato.maiduidui.dialog.PlayBackNetInfoDialog;
import com.veldato.maiduidui.fragment.FragmentLiveEmpty;
import com.veldato.maiduidui.fragment.FragmentLiveInfo;
import com.veldato.maiduidui.fragment.FragmentLivePlayBack;
import com.veldato.maiduidui.http.model.GetAnchorSummaryModel;
import com.veldato.maiduidui.http.model.GetLiveVideoInfoModel;
import com.veldato.maiduidui.http.model.LiveFollowServiceModel;
import com.veldato.maiduidui.http.model.ShareVodResultModel;
import com.veldato.maiduidui.http.params.GetAnchorSummaryParam;
import com.veldato.maiduidui.http.params.GetLiveVideoInfoParam;
import com.veldato.maiduidui.http.params.LiveFollowServiceParam;
import com.veldato.maiduidui.http.params.ShareVodParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.ShareInfo;
import com.veldato.maiduidui.model.ShareResult;
import com.veldato.maiduidui.videoplayer.MddVideoPlayer;
import com.veldato.maiduidui.videoplayer.player.tx.TXCloudVideoViewImpl;
import com.veldato.maiduidui.viewmodel.LiveRoomViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;

import java.util.ArrayList;
import java.util.List;

import app.util5.ClickThrottle;
import app.util5.DeviceInfo;
import app.util5.ScreenRotateUtil;

import com.veldato.maiduidui.log.LogManager;

import app.network.Resource;

import app.common.toast.ToastUtils;

import app.callback.EmptyTopicActionListener;
import app.callback.LiveRoomListener;

import app.callback2.VideoPlayerListenerAdapter;

import app.common.ShareManager;
import app.common.DebugLog2;

/**
 * Also acts as the LiveRoomListener for the playback fragment, so that fragment's buttons call
 * straight into the overrides below.
 */
public class LivePlayBackActivity extends BaseActivity implements LiveRoomListener {

    private static final String TAG = LivePlayBackActivity.class.getSimpleName();
    private FragmentLivePlayBack fragmentLivePlayBack;
    private View rootView;
    private View videoLoading;
    private ImageView imgLoad;
    private ViewPager viewpager;
    private CommontFragmentPagerAdapter adapter;
    private FragmentLiveEmpty fragmentLiveEmpty;
    private TXCloudVideoViewImpl mVideoView;
    private MddVideoPlayer mMediaPlayer;
    private String vodUuid;
    private List<Fragment> fragments = new ArrayList<>();
    private String liveId;//直播id
    private String serviceId;
    public AudioManager audioManager;
    private ScreenRotateUtil screenNewRotateUtil;
    /**
     * After the first layout pass these hold the short side (width) and long side (height) of the
     * root view, whatever the current rotation; changeVideoSize relies on that ordering.
     */
    private int viewPortWidth, viewPortHeight;
    /**
     * True when the video is shown in portrait mode (type 0); first taken from the launch intent,
     * then overwritten by the server's show type.
     */
    private boolean isPortrait = true;
    private NetChangedReceiver netChangedReceiver;
    /**
     * Consumed once in onPlayBegin and then reset to 0, so a later playback start never seeks
     * again.
     */
    private int historyProgress = 0; //当前播放进度
    private PlayBackNetInfoDialog playBackNetInfoDialog;
    /**
     * Set in onStop and cleared in onCreate and onResume; while set, checkShowError does nothing,
     * so network broadcasts cannot restart playback off screen.
     */
    private boolean isBackground = false;
    /**
     * Copied from the player on each progress update and logged in onDestroy divided by 1000.
     */
    private long playCountTime = 0;


    /**
     * A liveVideoType of 0 opens the screen in portrait; any other value opens it in landscape
     * until the server's show type replaces it.
     */
    public static void start(Context context, String vodUuid, int liveVideoType) {
        Intent intent = new Intent(context, LivePlayBackActivity.class);
        intent.putExtra("liveVideoType", liveVideoType);
        intent.putExtra("vodUuid", vodUuid);
        context.startActivity(intent);

    }


    /**
     * Page order is info (0), playback controls (1), empty overlay (2), and the pager opens on
     * page 1 so the user lands on the controls and can swipe either way.
     */
    private void initViewPager() {
        fragmentLivePlayBack = fragmentLivePlayBack.newInstance(false);
        fragmentLiveEmpty = fragmentLiveEmpty.newInstance(false);
        fragmentLiveInfo = fragmentLiveInfo.newInstance(false);
        fragments.add(fragmentLiveInfo);
        fragments.add(fragmentLivePlayBack);
        fragments.add(fragmentLiveEmpty);
        adapter = new CommontFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(1);
        // A limit of 3 keeps all three fragments alive, so data pushed into them by the observers
        // is not lost when a page scrolls off screen.
        viewpager.setOffscreenPageLimit(3);
        // The activity itself handles this fragment's actions; the two listeners below forward
        // only follow and exit.
        fragmentLivePlayBack.setOnLiveVideoClickListener(this);
        fragmentLiveEmpty.setOnLiveVideoClickListener(new EmptyTopicActionListener() {
            @Override
            public void followService() {
           LivePlayBackActivity.this.followService();
            }

            @Override
            public void onExitRoom() {
                LivePlayBackActivity.this.exitRoom();
            }
        });

        fragmentLiveInfo.setOnLiveVideoClickListener(new EmptyTopicActionListener() {

            @Override
            public void onExitRoom() {
                LivePlayBackActivity.this.exitRoom();
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Fills the video view with the stored viewport size, without touching the top margin or the
     * render mode that changeVideoSize sets.
     */
    private void changeVideoFullWindow() {
        ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();
        layoutParams.height = viewPortHeight;
        layoutParams.width = viewPortWidth;
        mVideoView.setLayoutParams(layoutParams);
    }

    /**
     * 切换视频尺寸
     */
    private void changeVideoSize() {
        // Three cases: portrait screen with portrait video fills the whole screen; portrait screen
        // with landscape video gets a 16:9 band below a margin; landscape screen fills the rotated
        // screen.
        if (DensityUtils.isScreenPortrait(this)) {
            if (isPortrait) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
                layoutParams.height = viewPortHeight;
                layoutParams.width = viewPortWidth;
                layoutParams.topMargin = 0;
                mVideoView.setLayoutParams(layoutParams);
                mMediaPlayer.getPlayer().setRenderMode(0);
            } else {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
                // Integer 16:9 height from the short side, e.g. a width of 1080 gives 1080 * 9 /
                // 16 = 607.
                layoutParams.height = viewPortWidth * 9 / 16;
                layoutParams.width = viewPortWidth;
                layoutParams.topMargin = DensityUtils.dp2px(this, 110);
                mVideoView.setLayoutParams(layoutParams);
                mMediaPlayer.getPlayer().setRenderMode(0);
            }
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
            // On a landscape screen the long side is now horizontal, so width and height are
            // swapped relative to the stored short/long values.
            layoutParams.width = viewPortHeight;
            layoutParams.height = viewPortWidth;
            layoutParams.topMargin = 0;
            mVideoView.setLayoutParams(layoutParams);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_play_back);
        rootView = findViewById(R.id.rootView);
        imgLoad = findViewById(R.id.imgLoad);
        viewpager = findViewById(R.id.viewpager);
        mVideoView = findViewById(R.id.video_view);
        mMediaPlayer = new MddVideoPlayer(this, mVideoView, false);
        mMediaPlayer.setPlayerCallback(simplePlayerCallback);
        audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        videoLoading = findViewById(R.id.video_loading);

        // Runs on every layout pass, including rotations and system bar changes. It resizes only
        // when the short or long side actually changed. For example, a 2340x1080 root yields width
        // 1080 and height 2340, the same as a 1080x2340 root, so rotation alone does not resize
        // here.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                float width = rootView.getWidth();
                float height = rootView.getHeight();
                int d_vpw = width < height ? (int) width : (int) height;
                int d_vph = width > height ? (int) width : (int) height;

                if (d_vpw == viewPortWidth && d_vph == viewPortHeight) {
                    DebugLog2.printToConsole(TAG, "没有变化:" + width + " " + height);
                } else {
                    DebugLog2.printToConsole(TAG, "尺寸变化了:" + width + " " + height);
                    viewPortWidth = d_vpw;
                    viewPortHeight = d_vph;
                    changeVideoSize();
                }
            }
        });
        // Observers are attached before getLiveVideoInfo is requested further down, so the first
        // response cannot be missed.
        mVideoPlayViewModel = ViewModelProviders.of(this).get(VideoPlayViewModel.class);
        mVideoPlayViewModel.getShareVodResults().observe(this, shareVodObserver);
        viewModel = ViewModelProviders.of(this).get(LiveRoomViewModel.class);
        viewModel.getLiveVideoInfoResult().observe(this, getLiveVideoInfoObserver);
        viewModel.getAnchorSummaryResult().observe(this, anchorSummaryObserver);
        viewModel.getFollowServiceResults().observe(this, followObserver);
        // The rotation helper starts in portrait with system auto-rotation off; it is only resumed
        // later, for landscape videos, once the video details have loaded.
        screenNewRotateUtil = new ScreenRotateUtil(this);
        screenNewRotateUtil.requestPortrait();
        screenNewRotateUtil.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        screenNewRotateUtil.setAutoRotateSystem(false);

        // Initial viewport from the screen size, used until the global layout listener supplies
        // the measured root size.
        int[] size = DeviceInfo.getScreenSize(getResources());
        viewPortWidth = size[0];
        viewPortHeight = size[1];
        // The display size is only printed and does not affect sizing.
        Display display = getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);

        //获取自身的长宽高
        System.out.println("width-display :" + outPoint.x);
        System.out.println("heigth-display :" + outPoint.y);

        DebugLog2.printToConsole(TAG, "分辨率:" + viewPortWidth + " " + viewPortHeight);

        Intent mIntent = getIntent();
        vodUuid = mIntent.getStringExtra("vodUuid");
        int liveVideoType = mIntent.getIntExtra("liveVideoType", 0);
        isPortrait = liveVideoType == 0;
        if (isPortrait) {
            // Goes through the setRequestedOrientation override below, which also refreshes any
            // open share dialog.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initStatusBar();
        // initViewPager must run before the details request, because the observers write into the
        // fragments it creates.
        initViewPager();
        viewModel.getLiveVideoInfo(new GetLiveVideoInfoParam(vodUuid));
        changeVideoSize();
        isBackground = false;
        registerNetChangedReceiver();

    }

    /**
     * Decision table: in the background or with no connection, nothing happens. On a connection
     * other than Wi-Fi, the data-usage dialog is shown only if the connection is mobile. On Wi-Fi,
     * an unprepared player is replayed if it already has a URL, and a prepared but paused player
     * is resumed.
     */
    public void checkShowError() {
        if (isBackground) {
            return;
        }
        boolean netConnected = NetworkUtils.isConnected(this);
        boolean netMetered = NetworkUtils.isMobile(this);
        boolean netWifi = NetworkUtils.isWifi(this);

        if (netConnected) {
            if (!netWifi) {
                if (netMetered) {
                    showNetDialog();
                }
            } else {
                if (!mMediaPlayer.isPreparedOrActive()) {
                    // Before the video details arrive the player has no URL yet, so a Wi-Fi
                    // broadcast at that point does not try to replay.
                    if (!TextUtils.isEmpty(mMediaPlayer.getPlayUrl())) {
                        mMediaPlayer.replay();
                    }
                } else {
                    if (mMediaPlayer.isPlaying()) {
                        return;
                    }
                    mMediaPlayer.resume();
                }
            }
        }
    }

    /**
     * Status is 1 for a successful share and 0 for a cancelled one. The record argument is seven
     * "-1" placeholders.
     */
    private void mddShareEvent(String type, int status) {
        String logName = "share_live_playback";
        String logValue = LogFormatter.joinObjects5(vodUuid, liveId, serviceId, type, status);
        DebugLog2.printToConsole(TAG, "分享打点:" + logValue);
        LogManager.logEvent(this, getLogPageName(), logName, logValue, LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1"));
    }


    /**
     * Registered in onCreate but ignores the share-count result.
     */
    public Observer shareVodObserver = new Observer<Resource<ShareVodResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ShareVodResultModel> resource) {
        }
    };

    public Observer getLiveVideoInfoObserver = new Observer<Resource<GetLiveVideoInfoModel>>() {
        @Override
        public void onChanged(@Nullable Resource<GetLiveVideoInfoModel> resource) {
            // Only SUCCESS is handled; loading and error results leave the screen without video
            // details.
            if (resource.status == Status.SUCCESS) {
                showLiveVideoInfo(resource.data);
            }

        }
    };

    private LiveRoomViewModel viewModel;
    private FragmentLiveInfo fragmentLiveInfo;
    private GetLiveVideoInfoModel liveVideoInfoModel;
    private VideoPlayViewModel mVideoPlayViewModel;

    public Observer anchorSummaryObserver = new Observer<Resource<GetAnchorSummaryModel>>() {
        @Override
        public void onChanged(@Nullable Resource<GetAnchorSummaryModel> resource) {
            if (resource.status == Status.SUCCESS) {
                // The summary is requested in showLiveVideoInfo, so the fragments already hold the
                // video details when it arrives.
                fragmentLivePlayBack.initAnchorSummaryData(resource.data);
                fragmentLiveEmpty.initAnchorSummaryData(resource.data);
            }
        }
    };

    public Observer followObserver = new Observer<Resource<LiveFollowServiceModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LiveFollowServiceModel> resource) {
            if (resource.status == Status.SUCCESS) {
                if (resource.data != null) {
                    // A follow flag of 1 logs a follow; any other value logs an unfollow. Both
                    // fragments get the same flag and count so their buttons stay in sync.
                    int follow = resource.data.getIsFollow();
                    int followNum = resource.data.getFollowNum();
                    DebugLog2.logTrace(TAG, "关注:" + follow);
                    fragmentLivePlayBack.setFollow(follow, followNum);
                    fragmentLiveEmpty.setFollow(follow, followNum);
                    String logValue = LogFormatter.joinObjects3(vodUuid, liveId, serviceId);
                    String logRecord = LogFormatter.emptyLogRecord();
                    if (resource.data.getIsFollow() == 1) {
                        LogManager.logEvent(LivePlayBackActivity.this, getLogPageName(), "follow_anchor", logValue, logRecord);
                    } else {
                        LogManager.logEvent(LivePlayBackActivity.this, getLogPageName(), "quit_follow_anchor", logValue, logRecord);
                    }
                }
            }

        }
    };

    /**
     * Central handler for the video details. It caches the model for sharing and the rotation
     * resume, sets the orientation mode, fills the fragments, starts the anchor summary request,
     * and then decides whether to play.
     */
    private void showLiveVideoInfo(GetLiveVideoInfoModel model) {
        if (model == null) {
            return;
        }
        this.liveVideoInfoModel = model; //缓存视频信息
        this.liveId = model.getLiveId();
        // The server's show type replaces the intent's type, and the video is resized immediately
        // in case the two disagree.
        isPortrait = model.getLiveShowType() == 0;
        changeVideoSize();
        if (!isPortrait) {
            // Only landscape videos turn the rotation listener on and allow full-screen, so
            // portrait videos stay fixed in portrait.
            screenNewRotateUtil.resume();
            if (fragmentLivePlayBack != null) {
                fragmentLivePlayBack.setCanFull(true);
            }
        }
        if (fragmentLivePlayBack != null) {
            fragmentLivePlayBack.initData(model);
        }

        if (fragmentLiveEmpty != null) {
            fragmentLiveEmpty.initData(model);
        }
        serviceId = model.getServiceInfo().getServiceId();
        fragmentLiveEmpty.setPlayNum(model.getPlayNum());
        if (fragmentLiveInfo != null) {
            fragmentLiveInfo.getRoomInfo(model.getLiveId());
            fragmentLiveInfo.getAnnouncement(model.getLiveId());
        }
        viewModel.getAnchorSummary(new GetAnchorSummaryParam(model.getServiceInfo().getServiceId()));
        boolean netConnected = NetworkUtils.isConnected(this);
        boolean netMetered = NetworkUtils.isMobile(this);
        boolean netWifi = NetworkUtils.isWifi(this);
        // The URL is stored before the network checks, so that a later checkShowError on Wi-Fi can
        // replay even when playback is not started here.
        mMediaPlayer.setUrl(model.getLiveVideoUrl());

        // With no connection, playback is left to the connectivity receiver, whose call to
        // checkShowError replays once Wi-Fi comes up.
        if (!netConnected) {
            ToastUtils.showShortMessage(context, "网络崩溃了，请稍后重试（错误:004）");
            // 这里不连接
            return;
        }
        // On mobile data checkShowError pauses and shows the dialog instead of playing; otherwise
        // playback starts right away.
        if (netConnected && netMetered) {
            this.checkShowError();
        } else {
            mMediaPlayer.replay();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mMediaPlayer != null) {
            mMediaPlayer.pauseNoArg();
        }
        // Stops rotation tracking while the screen is not in front; onResume turns it back on only
        // for landscape videos.
        screenNewRotateUtil.pauseListener();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The extra check for loaded details means the listener is not started before the server
        // has confirmed the show type.
        if (!isPortrait) {
            // 竖屏禁止使用该方法
            if (liveVideoInfoModel != null) {
                screenNewRotateUtil.resume();
            }
        }
        isBackground = false;
        // Brings playback back after returning to the foreground, subject to the same network
        // rules as a connectivity change.
        checkShowError();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mMediaPlayer != null) {
            mMediaPlayer.pauseNoArg();
        }
        // Set after pausing so any broadcast arriving while stopped is ignored by checkShowError.
        isBackground = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMediaPlayer != null) {
            // The player is stopped and released before the receiver is removed. The final "play"
            // event reports the accumulated time divided by 1000, e.g. 65400 gives 65.
            mMediaPlayer.stopPlayback();
            mMediaPlayer.release();
        }
        unRegisterNetChangedReceiver();
        screenNewRotateUtil.pauseListener();

        LogManager.logEvent(this, getLogPageName(), "play", LogFormatter.joinObjects4(vodUuid, liveId, serviceId, playCountTime / 1000), LogFormatter.emptyLogRecord());

    }

    @Override
    public boolean isStatusBarDarkFont() {
        return true;
    }

    @Override
    public void initStatusBar() {
        // Lets the layout extend behind a transparent status bar, so the video can reach the top
        // edge.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void exitRoom() {
        finish();
    }

    @Override
    public void clickToFull() {
        // Flips to the opposite orientation. markOrientationChanged is called first in both
        // directions, before the request.
        if (DensityUtils.isScreenPortrait(context)) {
            screenNewRotateUtil.markOrientationChanged();
            screenNewRotateUtil.requestLandscape();
        } else {
            screenNewRotateUtil.markOrientationChanged();
            screenNewRotateUtil.requestPortrait();
        }
    }


    @Override
    public void followService() {
        // The result comes back through followObserver, which updates both fragments and logs the
        // follow event.
        viewModel.liveFollowService(new LiveFollowServiceParam(serviceId));
    }

    private void share(GetLiveVideoInfoModel item) {
        // An empty share URL stops the share with a toast before any share UI opens.
        if (TextUtils.isEmpty(item.getShareUrl())) {
            ToastUtils.showResString(this, R.string.share_error_tips);
            return;
        }
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setIcon(item.getSharePage());
        shareInfo.setSubTitle(item.getShareTitle());
        shareInfo.setDescription(item.getShareDesc());
        shareInfo.setTitle(item.getShareTitle());
        shareInfo.setName(item.getShareTitle());
        shareInfo.setShareURL(item.getShareUrl());
        shareInfo.setMiniShareInfo(item.getMiniShareInfo());
        ShareManager.getInstance().shareWithCallback(this, shareInfo, new ShareManager.ShareCallback() {

            @Override
            public void onShareResult(@NonNull ShareResult result) {
                int code = result.getResultCode();
                // Result code 0 logs a successful share and reports it to the server; code 1 logs
                // status 0; any other code is ignored.
                if (code == 0) {
                    mddShareEvent(ShareManager.getPlatformPrefix(result.getmSHARE_media()), 1);
                    mVideoPlayViewModel.setShareVodParam(new ShareVodParam(vodUuid, "1"));
                } else if (code == 1) {
                    mddShareEvent(ShareManager.getPlatformPrefix(result.getmSHARE_media()), 0);
                }
            }
        });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the video size from the current screen orientation when the activity receives
        // a configuration change instead of being recreated.
        changeVideoSize();
    }

    @Override
    public void toggleScreenOrientation() {
        DensityUtils.toggleOrientation(this);

    }

    @Override
    public void shareLive() {
        // Sharing needs the cached details; until getLiveVideoInfo succeeds, this shows the same
        // error toast as an empty share URL.
        if (liveVideoInfoModel == null) {
            ToastUtils.showResString(this, R.string.share_error_tips);
            return;
        }
        share(liveVideoInfoModel);
    }

    @Override
    public void showStarLight() {
        // Both ids come from the video details, so they are null until the details load; the same
        // error toast covers either case.
        if (liveId == null) {
            ToastUtils.showShortMessage(this, "网络错误，请稍后重试（错误:005）");
            return;
        }
        if (serviceId == null) {
            ToastUtils.showShortMessage(this, "网络错误，请稍后重试（错误:005）");
            return;
        }
        LiveStarLightActivity.start(this, liveId, serviceId);
    }

    @Override
    public void toSeek(int progress) {
        if (mMediaPlayer != null) {
            // Seeks and then resumes, so a seek made while paused also restarts playback.
            mMediaPlayer.seekToSeconds(progress);
            mMediaPlayer.resume();
        }
    }


    public VideoPlayerListenerAdapter simplePlayerCallback = new VideoPlayerListenerAdapter() {
        @Override
        public void onPlayBegin() {
            // Hides the cover image once frames start.
            imgLoad.setVisibility(View.GONE);
            if (historyProgress > 0) {
                fragmentLivePlayBack.seekTo(historyProgress);
                historyProgress = 0;
            }
        }

        @Override
        public void onProgressUpdate(int position, int duration, int playable) {
            DebugLog2.printToConsole(TAG, "播放进度 " + position + "  " + duration + "  " + playable);
            // Refreshed on every progress tick, so onDestroy logs the latest accumulated value.
            playCountTime = mMediaPlayer.getAdStatTime();
            fragmentLivePlayBack.onProgressUpdate(position, duration, playable);
        }

        @Override
        public void onStateChanged(int state) {
            fragmentLivePlayBack.onStateChanged(state);
            // Every state change hides the spinner first, and state 6 shows it again, so the
            // spinner stays visible only until the next state after buffering.
            hideLoading();
            switch (state) {
                case 5: // 播放完毕
                    fragmentLivePlayBack.playBackCompleted();
                    break;
                case 0:
                    // Passing a null listener means the activity never receives focus-change
                    // callbacks; focus is requested on buffering and released on state 0.
                    audioManager.abandonAudioFocus(null);
                    break;
                case 6: // 播放器缓冲事件
                    audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                    showLoading();
                    break;
                case -1: // 人数太多了
                    ToastUtils.showShortMessage(LivePlayBackActivity.this, "观看人数太多啦，刷新再试试吧");
                    break;
            }
        }

        @Override
        public void onVideoPlayerLog(int videoId, String msg) {
            // Id 2014 is logged as "video_loading" with a comma-joined value of vodUuid, 2 and the
            // message; every other id goes to "video_play_stat".
            if (videoId == 2014) {

                String logValue = vodUuid + ",2," + msg;
                LogManager.logEventType7(context, getLogPageName(), "video_loading", logValue, LogFormatter.emptyLogRecord(), null);

            } else {
                String logValue = LogFormatter.joinObjects4(2, vodUuid, -1, msg);
                LogManager.logEventType7(context, getLogPageName(), "video_play_stat", logValue, LogFormatter.emptyLogRecord(), null);
            }
        }
    };

    /**
     * Returns false only when it paused a playing video. It returns true when it replayed an
     * unprepared player or resumed a paused one, so the caller can show the new play state.
     */
    @Override
    public boolean pausePlayClick() {
        if (!mMediaPlayer.isPreparedOrActive()) {
            mMediaPlayer.replay();
        } else {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pauseNoArg();
                return false;
            } else {
                mMediaPlayer.resume();
            }
        }
        return true;
    }

    private void hideLoading() {
        // Acts only from VISIBLE and, below, only from GONE, so a spinner set to INVISIBLE
        // elsewhere is left as it is.
        if (videoLoading != null && videoLoading.getVisibility() == View.VISIBLE) {
            videoLoading.setVisibility(View.GONE);
        }
    }

    private void showLoading() {
        if (videoLoading != null && videoLoading.getVisibility() == View.GONE) {
            videoLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getLogPageName() {
        return "live_playback_page";
    }

    /**
     * The null check prevents a second registration. The receiver is registered on the application
     * context, so it keeps running until unRegisterNetChangedReceiver is called in onDestroy.
     */
    public void registerNetChangedReceiver() {
        if (netChangedReceiver == null) {
            netChangedReceiver = new NetChangedReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            getApplicationContext().registerReceiver(netChangedReceiver, filter);
        }
    }

    public class NetChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes the broadcast to the analytics helper before any filtering.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent == null) {
                return;
            }
            Object obj = null;
            // From API 33 the typed getParcelableExtra overload is used; older versions use the
            // untyped one. Either way the result is checked to be a NetworkInfo before use.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                obj = intent.getParcelableExtra(
                        ConnectivityManager.EXTRA_NETWORK_INFO, Parcelable.class);
            } else {
                obj = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            }
            if (obj == null) {
                return;
            }
            if (obj instanceof NetworkInfo) {
                NetworkInfo info = (NetworkInfo) obj;
                // Ignores a broadcast about a network that is not connected while the device still
                // has another working connection, e.g. Wi-Fi dropping while mobile data stays up.
                if (NetworkUtils.isConnected(context) && info.getState() != NetworkInfo.State.CONNECTED) {
                    return;
                }
                checkShowError();
            }
        }
    }

    private void showNetDialog() {
        // Playback is paused before the throttle check, so even a throttled call leaves the video
        // paused.
        if (mMediaPlayer != null) {
            mMediaPlayer.pauseNoArg();
        }
        if (!ClickThrottle.isFastClickAllowed()) {
            return;
        }
        // The dialog is created once and reused. Its callbacks point back at the activity: stop
        // keeps the video paused, and play uses pausePlayClick to start or resume.
        if (playBackNetInfoDialog == null) {
            playBackNetInfoDialog = new PlayBackNetInfoDialog();
            playBackNetInfoDialog.setCallBack(new PlayBackNetInfoDialog.Callback2() {
                @Override
                public void onStop() {
                    if (LivePlayBackActivity.this.mMediaPlayer != null) {
                        LivePlayBackActivity.this.mMediaPlayer.pauseNoArg();
                    }
                }

                @Override
                public void onPlay() {
                    LivePlayBackActivity.this.pausePlayClick();
                }
            });
        }
        // Prevents showing the same dialog twice when several broadcasts arrive close together.
        if (playBackNetInfoDialog.isVisible()) {
            return;
        }
        playBackNetInfoDialog.show(getSupportFragmentManager());
    }

    public void unRegisterNetChangedReceiver() {
        if (netChangedReceiver != null) {
            getApplicationContext().unregisterReceiver(netChangedReceiver);
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
        // Refreshes any open share dialog so its layout follows the new orientation.
        if (ShareManager.getInstance().getShareDialog() != null) {
            ShareManager.getInstance().getShareDialog().notifyAdapter();
        }
    }

    @Override
    public void onBackPressed() {
        boolean isPortraitScreen = DensityUtils.isScreenPortrait(this);
        // In landscape, back rotates to portrait instead of leaving; a second back press in
        // portrait finishes the activity.
        if (!isPortraitScreen) {
            screenNewRotateUtil.markOrientationChanged();
            DensityUtils.toggleOrientation(this);
        } else {
            super.onBackPressed();
        }
    }

}
