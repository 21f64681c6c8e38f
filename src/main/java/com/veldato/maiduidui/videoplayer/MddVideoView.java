/*
 * Embeds a video player in a custom view: initView inflates the player layout, adds a display
 * surface chosen from viewConfig, wires the controller, overlays and danmu view, and registers a
 * network and battery receiver that release later unregisters. A player comes in through
 * createVideoPlayer or setVideoPlayer, which installs playerListenerAdapter, so player callbacks
 * pass through this view; it updates its own widgets and then forwards them to
 * playerEventListener, playerCallback or globalPlayerCallback. Progress updates act as the main
 * clock: they resume from historyProgress, skip an episode's opening or ending, push danmu from
 * two maps keyed by second, and refresh the watermark and extend texts. startPlayback does nothing
 * until both a player and an episode are set, and it picks the source from try-watch status, local
 * playback and the episode's encode type. Many side panels sit in ViewStubs that are inflated on
 * first use and then kept in fields, so later calls reuse the same view.
 */
package com.veldato.maiduidui.videoplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.playback.AudioFocusHelper;
import app.playback.ColorSpaceHelper;
import playback.NetworkUtils;
import app.playback.SmartBitrateController;
import app.playback.VideoViewConfig;
import playback.VodErrorLogHelper;
import app.playback.VodExtendCache;
import app.playback.VodNetAnalysisHelper;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.core.modules.pcdn.PcdnManager;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.model.VodExtendModel;
import com.veldato.maiduidui.log.PlayLogHelper;
import com.veldato.maiduidui.player.MDDPlayerDisplayer;
import com.veldato.maiduidui.player.MddBitrateItem;
import com.veldato.maiduidui.player.MddHlsInsertTsAdCallback;
import com.veldato.maiduidui.player.MddM3U8BitrateCallback;
import com.veldato.maiduidui.player.bean.MddHlsInsertTsAdBean;
import com.veldato.maiduidui.player.widget.MddCloudVideoView;
import com.veldato.maiduidui.videoplayer.bean.DanmuAnimCacheModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuAnimConfigModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuRoleModel;
import com.veldato.maiduidui.videoplayer.bean.LiveNotifyItemModel;
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;
import com.veldato.maiduidui.videoplayer.bean.MddTsStartTimeBean;
import com.veldato.maiduidui.videoplayer.bean.UploadCutVideoGifResultModel;
import com.veldato.maiduidui.videoplayer.bean.VideoInfo;
import com.veldato.maiduidui.videoplayer.bean.VodMdaModel;
import com.veldato.maiduidui.videoplayer.bean.VodPlayConfig;
import com.veldato.maiduidui.videoplayer.bean.VodRecommendModel;
import com.veldato.maiduidui.videoplayer.danmu.DanmuAnimCacheManager2;
import com.veldato.maiduidui.videoplayer.danmu.DanmuCache;
import com.veldato.maiduidui.videoplayer.danmu.DanmuConfig;
import com.veldato.maiduidui.videoplayer.danmu.DanmuMainView;
import com.veldato.maiduidui.videoplayer.danmu.DanmuSendDialog;
import com.veldato.maiduidui.videoplayer.danmu.DanmuSettingView;
import com.veldato.maiduidui.videoplayer.editor.VideoEditorView;
import com.veldato.maiduidui.videoplayer.player.tx.TXCloudVideoViewImpl;
import com.veldato.maiduidui.videoplayer.utils.MddVodFreeTimeAnalysisManager;
import com.veldato.maiduidui.videoplayer.utils.PlayerConfigManager;
import com.veldato.maiduidui.videoplayer.view.LiveNotifyItemView;
import com.veldato.maiduidui.videoplayer.view.PictureInPictureRelativeLayout;
import com.veldato.maiduidui.videoplayer.view.PictureInPictureView;
import com.veldato.maiduidui.videoplayer.view.PlayerPluginLayout;
import com.veldato.maiduidui.videoplayer.view.SelectEpisodeToCacheView;
import com.veldato.maiduidui.videoplayer.view.TryWatchMessageView;
import com.veldato.maiduidui.videoplayer.view.VideoBasePauseAdView;
import com.veldato.maiduidui.videoplayer.view.VideoBehaviorView;
import com.veldato.maiduidui.videoplayer.view.VideoControllerView;
import com.veldato.maiduidui.videoplayer.view.VideoFastRateOverlay;
import com.veldato.maiduidui.videoplayer.view.VideoPlayListView;
import com.veldato.maiduidui.videoplayer.view.VideoProgressOverlay;
import com.veldato.maiduidui.videoplayer.view.VideoRecommendView;
import com.veldato.maiduidui.videoplayer.view.VideoSystemOverlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import config.CacheFiles;
import app.util5.ClickThrottle;
import config.ConfigStore;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import common.FileUtils;
import app.common.ListUtils;
import app.common.Logger;
import common.VideoPreloadManager;

import com.veldato.maiduidui.log.LogManager;

import app.callback2.ControllerViewListener;
import app.callback2.DanmuDataListener;
import app.callback2.BitrateListener;
import app.callback2.MultiEpisodeTabProvider;
import app.callback2.VisibilityLockListener;
import app.callback2.EpisodeTabListener;
import app.callback2.PlayerUiListener;
import app.callback2.PauseAdController;
import app.callback2.VideoLogCallback;
import app.callback2.VideoPlayerListenerAdapter;
import app.callback2.VideoPlayerCallbackAdapter;
import app.callback2.WindowVisibilityListener;
import app.callback2.ProxyCacheCallback;

import clip.ClipTimeRange;
import app.runtime.AppRuntime;
import syrobex.KcgManager.ValueCallback2;
import plugin.ControllerPlugin;
import style.ControllerStyle;
import model.VodTouchStyle;
import playerstyle.StyleChangeListener;
import playerstyle.ThumbStyle;
import danmu.render.DanmuColorManager;

import tv.danmaku.ijk.media.player.MediaInfo;
import tv.danmaku.ijk.media.player.bean.SelectCodecParam;
import tv.danmaku.ijk.media.player.listener.IMddSnapshotListener;

/**
 * Extends VideoBehaviorView and uses gestureDetector, gestureMode, gestureEnded, pinchEnabled and
 * volumeHelper without declaring them, so those come from the base class, as do the gesture hooks
 * overridden here such as onScroll, onSeek and onGestureEnd. Because the fields are public,
 * outside code can change them directly and bypass the side effects of the setters.
 */
public class MddVideoView extends VideoBehaviorView {

  // 弹幕按秒预取的提前量
  public static final int DANMU_PRELOAD_SECONDS = 5;

  /**
   * Countdown badge shown before an inserted ad; it stays null until the first showAdComingTime
   * inflates its ViewStub, and updateAdComingLayout does nothing while it is null.
   */
  public View adComingLayout;
  /**
   * Current player, set by setVideoPlayer (createVideoPlayer ends there) and nulled by release;
   * nearly every delegate checks it for null and returns a neutral value such as 0, -1 or false,
   * so calls after release do nothing.
   */
  public MddVideoPlayer mediaPlayer;
  /**
   * Rendering surface created once in initView, MddCloudVideoView for the own player and
   * TXCloudVideoViewImpl otherwise; setVideoPlayer hands it to each new player, and release
   * removes, destroys and nulls it, after which bitrateCallback answers index 0.
   */
  public MDDPlayerDisplayer displayer;
  public PictureInPictureRelativeLayout pictureInPictureLayout;
  public VideoControllerView controllerView;
  public VideoSystemOverlay systemOverlay;
  public VideoProgressOverlay progressOverlay;
  /**
   * When true, showRecommendList stops right after setting the end state; the flag is also passed
   * along to each showEndOfEpisodeState call.
   */
  public boolean configEndEpisodeRouter;
  public VideoFastRateOverlay fastRateOverlay;
  public LiveNotifyItemView liveNotifyItemView;
  public ControllerViewListener controlDisplayListener;
  /**
   * Pause ad view, inflated by the first updatePauseAd call that has a pauseAdController; while it
   * is visible, prepared events in onStateChanged skip resetPlayerControls and
   * onPauseAdVisibilityChanged hides the slow-network tip.
   */
  public VideoBasePauseAdView centerPauseAdView;
  /**
   * Decides per vod uuid whether skipping applies: shouldSkipProxy gates the opening skip,
   * shouldPreCreateProxy gates the ending skip, and shouldFallback or shouldUseProxy feed
   * isVodSkipEnabled; while it is null no automatic skip happens.
   */
  public ProxyCacheCallback vodSkipToggleDataProvider;
  public VideoRecommendView recommendView;
  public SelectEpisodeToCacheView episodeToCacheView;
  public VideoPlayListView playListView;
  public MultiEpisodeTabProvider multiEpisodeTabProvider;
  public EpisodeTabListener multiEpisodeTabListener;
  public VideoEditorView editorView;
  public TryWatchMessageView tryWatchMessageView;
  public VideoPlayerListenerAdapter globalPlayerCallback;
  /**
   * Try-watch state: above zero, startPlayback opens the episode's try URL, onPlaybackEnd shows
   * the try-watch message instead of the end state, and the ending skip in onProgressUpdate is
   * suppressed; getTryWatchTime answers only for statuses 1, 2, 5 and 8.
   */
  public int tryWatchStatus;
  public VideoPlayerCallbackAdapter playerCallback;
  public PauseAdController pauseAdController;
  public VideoLogCallback videoLogCallback;
  public PictureInPictureView pictureInPictureView;
  public VisibilityLockListener episodeListShowListener;
  public DanmuMainView danmuView;
  public WindowVisibilityListener windowVisibilityListener;
  /**
   * Receiver for connectivity and battery broadcasts, created and registered on the application
   * context by initView; unregisterNetworkReceiver, called from release, uses the same context.
   */
  public NetworkChangeReceiver networkChangeReceiver;
  public List<VodRecommendModel> vodRecommendList;
  public SelectEpisodeToCacheView.SelectEpisodeToCacheListener selectEpisodeToCacheListener;
  /**
   * Width and height (with the field two lines below) captured by onConfigurationSizeChanged from
   * the size measured at that moment, before the new layout params take effect;
   * restoreLayoutSize(0) puts these numbers back.
   */
  public int initVideoViewWidth;
  public VideoClipCacheHelper clipCacheHelper;
  public int initVideoViewHeight;
  /**
   * URL last opened by startPlayback, the try URL during try-watch and the original URL otherwise;
   * startVideoClip caches the clip from this URL.
   */
  public String episodeUrl;
  /**
   * Saved resume position in seconds. onPlayBegin seeks to it, zeroes it and clears
   * initialSeekPending; buildStartTimeBean also reads and zeroes it; switchBitrate fills it from
   * videoPlayProgress so a reopened MP4 source continues where it was.
   */
  public int historyProgress;
  public List<DanmuRoleModel> danmuRoles;
  /**
   * Last position and duration in seconds, with videoPlayDuration two lines below, written by
   * onProgressUpdate; the skip checks, switchBitrate and startVideoClip read these fields rather
   * than asking the player.
   */
  public int videoPlayProgress;
  public List<DanmuAnimCacheModel> danmuAnimCaches;
  public int videoPlayDuration;
  public ArrayList<String> danmuHotMessages;
  public DanmuSendDialog danmuSendDialog;
  public List<VideoEpisode> episodeList;
  public PlayerEventListener playerEventListener;
  public VideoEpisode videoEpisode;
  /**
   * Opening and ending skip lengths in seconds: the opening is skipped by seeking to
   * skipStartTime, the ending by treating the episode as finished once duration minus position is
   * at most skipEndTime, e.g. duration 2700 with skipEndTime 120 finishes from position 2580 on.
   */
  public int skipStartTime;
  public int skipEndTime;
  /**
   * Set by setIsViewInBackground; while true, onPlayBegin pauses a freshly begun source and the
   * audio focus resume callback is ignored.
   */
  public boolean isViewInBackground;
  public FrameLayout layoutAd;
  /**
   * Watermark image and, on the next lines, the two extend texts; each is looked up with
   * findViewById on first use and hidden again by resetPlayer.
   */
  public ImageView waterLogoView;
  public TextView waterLogoTopText;
  public TextView waterLogoBottomText;
  /**
   * Extend numbers and display window for the current source, built lazily by updateVodExtendText
   * and dropped by stopPlay, resetPlayer and release.
   */
  public VodExtendModel vodExtendModel;
  public View bgCenterPauseAd;
  public TextView adCountdownText;
  /**
   * Player choice and page type; it has to be settled before initView builds the displayer, which
   * is why the Boolean constructor sets it before calling initView and parseAttributes runs first
   * inside initView.
   */
  public final VideoViewConfig viewConfig = new VideoViewConfig();
  public VodPlayConfig vodPlayConfig = new VodPlayConfig();
  /**
   * Danmu waiting to be shown, keyed by the second as a decimal string such as "65";
   * onProgressUpdate removes each second's entry as it passes, and clearDanmuCache empties this
   * map and the next one.
   */
  public final Map<String, List<DanmuModel>> hlsDanmuListMap = new HashMap<>();
  /**
   * One merged danmu per second under the same string keys, put on screen after that second's
   * list.
   */
  public final Map<String, DanmuModel> hlsDanmuModelMap = new HashMap<>();
  /**
   * While true, onProgressUpdate does not ask playerCallback for the next danmu batch; while
   * false, every tick that finds no list five seconds ahead asks again.
   */
  public boolean loadingDanmu = false;
  /**
   * Mute switch mirror: audio focus is requested on state 2 and on resume only while it is true,
   * and setVoiceStatus also mutes the player when it is false.
   */
  public boolean voiceOn = true;
  public boolean portraitFullScreenEnabled = false;
  /**
   * Whether the page may turn to landscape by itself once an episode is ready. Off until
   * `setAutoRotate(true)`.
   */
  public boolean autoRotateEnable = false;
  /**
   * Orientation code: onConfigurationChanged stores 0 for portrait, 3 for landscape on a pad and 1
   * for landscape elsewhere, while isVerticalOrientation is true for 1 and 2; setVideoOrientation
   * pushes each change to the player and to every inflated panel.
   */
  public int videoOrientation = 0;
  public VideoInfo videoInfo = new VideoInfo();
  /**
   * Episode number whose skip tip was last shown; showSkipTip shows at most once per number, and
   * startPlayback resets it to -1 so a restarted episode can show the tip again.
   */
  public int lastEpisodeNum = -1;
  /**
   * Set from the player's pause callback and cleared by its resume callback; while true, opening
   * the danmu dialog does not pause again and dismissing it leaves the player paused.
   */
  public boolean playbackSuspended = false;
  public boolean limitMenuBtn = false;
  public boolean isPad = false;
  public boolean isFullScreen = false;
  public boolean isFloatingWindow = false;
  /**
   * Off in list players: swipes then seek, change volume or brightness no more.
   */
  public boolean gestureEnabled = true;
  /**
   * True until the first automatic seek of a source, from history or from the opening skip;
   * onPlayBegin only tries the opening skip while it is true, and resetPlayer re-arms it.
   */
  public boolean initialSeekPending = true;
  public boolean adjustCutIconForSkip = false;
  public boolean layoutMatchParent = false;
  public boolean showEpisodeButton = false;
  public boolean showRotateButton = false;
  public boolean showBottomProgress = false;
  public boolean showNetSpeed = false;
  public boolean autoHideController = true;
  public boolean showRecommend = true;
  public boolean playRequested = false;
  public boolean autoPlayEnabled = false;
  public boolean playNextPending = false;
  public boolean loginRequired = false;
  public int bottomOffset = 0;
  public boolean landscapeOverlay = false;
  public boolean rateTipEnabled = true;
  public boolean listMode = false;
  public boolean autoPlayStyle = false;
  public boolean listControllerMode = false;
  public boolean inList = false;
  public boolean landscapeMode = false;
  public int playState = 0;
  public boolean castingState = false;
  public boolean controllerEnabled = true;
  public boolean playEnabled = true;
  public int playCellPosition = -1;
  /**
   * Danmu preprocessor: setDanmuListMap passes loaded maps through it before they reach the two
   * per-second maps, the danmu view is given it in initView, and release destroys it.
   */
  public DanmuDataListener danmuCache = new DanmuCache();
  /**
   * Created only by initSmartBitratePlugin and only for the own player; it picks the starting HLS
   * bitrate, hears about stream switches and is reset on errors, stops, replays and release.
   */
  public SmartBitrateController smartBitratePlugin = null;
  /**
   * Created by enableColorSpaceCheck, which initView calls when isSeekEnabledInitCheck allows; it
   * has to exist before createVideoPlayer or setVideoPlayer for its callback to reach the player,
   * and it is rescheduled after ad-tag changes and stream switches.
   */
  public ColorSpaceHelper colorSpaceHelper = null;

  /**
   * Asked by the player which position of an HLS stream's bitrate list to start on; the answer is
   * the index stored in the chosen MddBitrateModel.
   */
  public MddM3U8BitrateCallback bitrateCallback = new MddM3U8BitrateCallback() {
    @Override
    public int onSelectBitrateIndex(List<MddBitrateItem> list) {
      // A null displayer means release has already run, so the first entry is chosen.
      if (displayer == null) {
        return 0;
      }
      // Rebuilds videoInfo's model indexes from this list before choosing, so the getIndex
      // returned below is read after this list was applied.
      videoInfo.initHlsBitrateModelsIndex(list);
      boolean useMiniBitrate;
      // Starting on the smallest bitrate needs the smart-bitrate plugin enabled and allowed to
      // switch this episode, and `isVerticalOrientation()` false. In every other case the default model is
      // used.
      if (smartBitratePlugin != null && smartBitratePlugin.canSwitchBitrate()
          && !isVerticalOrientation()) {
        useMiniBitrate = true;
      } else {
        useMiniBitrate = false;
      }
      // For example, with the plugin enabled and allowed to switch and videoOrientation 0, the
      // mini model is chosen; with videoOrientation 1 the default model for this context is chosen
      // instead.
      MddBitrateModel bitrateModel;
      if (useMiniBitrate) {
        bitrateModel = videoInfo.getMiniBitrateModel();
      } else {
        bitrateModel = videoInfo.getDefaultBitrateModel(getContext());
      }
      // The plugin is told about every new list, whichever model was chosen and whether or not it
      // drove the choice.
      if (smartBitratePlugin != null) {
        smartBitratePlugin.onBitrateListUpdated(list, useMiniBitrate, bitrateModel);
      }
      // A null model falls back to index 0, the first entry of the list.
      if (bitrateModel != null) {
        return bitrateModel.getIndex();
      }
      return 0;
    }
  };

  /**
   * Supplies the ad segments the player inserts into an HLS stream; with no playerCallback set it
   * returns null.
   */
  public MddHlsInsertTsAdCallback hlsInsertTsAdCallback = new MddHlsInsertTsAdCallback() {
    @Override
    public List<MddHlsInsertTsAdBean> onHlsInsertAdSegmentListCallback() {
      if (playerCallback != null) {
        return playerCallback.onHlsInsertAdSegmentListCallback();
      }
      return null;
    }
  };

  /**
   * Returned by createVolumeListener, which initView installs on volumeHelper, so losing audio
   * focus pauses playback and regaining it resumes it.
   */
  public AudioFocusHelper.AudioFocusListener audioFocusListener = new AudioFocusHelper.AudioFocusListener() {
    @Override
    public void resume() {
      // 只有前台播放才响应焦点变化的resume
      if (isViewInBackground) {
        return;
      }
      resumePlayback();
    }

    // Focus changes need no handling of their own; pause and resume carry the effect.
    @Override
    public void onAudioFocusChange(int focusChange) {
    }

    // Goes through pausePlayer, which is pausePlayback(false), so a focus loss counts as not user
    // initiated and the editor is paused as well.
    @Override
    public void pause() {
      pausePlayer();
    }
  };

  /**
   * Installed on each player by setVideoPlayer; player callbacks enter here, update this view
   * where needed and then reach playerEventListener, which may be null.
   */
  public VideoPlayerListenerAdapter playerListenerAdapter = new VideoPlayerListenerAdapter() {
    @Override
    public void initPcdnUrlResult(int result, boolean success) {
      // Forwarding callbacks call super first and then playerEventListener; those that return a
      // value give a neutral answer (false, null or 0) when no listener is set.
      super.initPcdnUrlResult(result, success);
      if (playerEventListener != null) {
        playerEventListener.initPcdnUrlResult(result, success);
      }
    }

    @Override
    public void loadDNSError(String netError) {
      super.loadDNSError(netError);
      if (playerEventListener != null) {
        playerEventListener.loadDNSError(netError);
      }
    }

    @Override
    public boolean onMddCheckFreePreProxyCache(String oriUrl) {
      if (playerEventListener != null) {
        return playerEventListener.onMddCheckFreePreProxyCache(oriUrl);
      }
      return false;
    }

    // The colour-space check is rescheduled on every call, even when curTag equals newTag, while
    // the extend text is refreshed only on a real change.
    @Override
    public void onMddPlayerAdTsTagChange(int curTag, int newTag) {
      if (playerEventListener != null) {
        playerEventListener.onMddPlayerAdTsTagChange(curTag, newTag);
      }
      if (colorSpaceHelper != null) {
        colorSpaceHelper.scheduleCheck();
      }
      //进入广告或者退出广告，此时才更新跑马灯
      if (curTag != newTag) {
        updateVodExtendText();
      }
    }

    @Override
    public boolean onMddPlayerProxyCreate(String errorMsg, String oriUrl, String proxyUrl) {
      if (playerEventListener != null) {
        return playerEventListener.onMddPlayerProxyCreate(errorMsg, oriUrl, proxyUrl);
      }
      return false;
    }

    @Override
    public String onMddProxyUrlPreCreate(String oriUrl) {
      if (playerEventListener != null) {
        return playerEventListener.onMddProxyUrlPreCreate(oriUrl);
      }
      return null;
    }

    // Runs when a source begins and decides its first seek: a saved history position wins, and
    // only without one is the opening skip tried.
    @Override
    public void onPlayBegin() {
      // showLoadingState(true) passes false to showNetSlowTip, so this clears the slow-network tip
      // once the player has started on a network that is not slow.
      if (isVideoPlay() && getNetAnalysisHelper() != null && !getNetAnalysisHelper().isSlowNetwork()) {
        showLoadingState(true);
      }
      // A source that begins while the view is in the background is paused at once, so it does not
      // play unseen.
      if (isViewInBackground && mediaPlayer != null) {
        mediaPlayer.pauseNoArg();
      }
      if (playerEventListener != null) {
        playerEventListener.onPlayBegin();
      }
      // Example: historyProgress 120 seeks to 120 s, sets videoPlayProgress to match, and clears
      // both historyProgress and initialSeekPending so the opening skip is not applied on top of
      // it.
      if (historyProgress > 0) {
        videoPlayProgress = historyProgress;
        seekToSecond(historyProgress);
        historyProgress = 0;
        initialSeekPending = false;
      } else if (initialSeekPending) {
        if (vodSkipToggleDataProvider != null && skipStartTime <= videoPlayDuration
            && skipStartTime > videoPlayProgress) {
          if (vodSkipToggleDataProvider.shouldSkipProxy(getVodUuid())) {
            // playerCallback.adjustPosition can move the target; a result of 0 or less falls back
            // to the raw skipStartTime.
            long seekTime = skipStartTime;
            if (playerCallback != null) {
              seekTime = playerCallback.adjustPosition(skipStartTime);
            }
            if (seekTime > 0L) {
              seekToSecond((int) seekTime);
            } else {
              seekToSecond(skipStartTime);
            }
            // Shows the automatic variant of the skip tip, at most once per episode number.
            showSkipTip(true);
            initialSeekPending = false;
          }
        }
      }
    }

    @Override
    public void onPlayEvent(int type, Bundle bundle) {
      super.onPlayEvent(type, bundle);
      // Event type 2006 clears the slow-network tip through showLoadingState, as onPlayBegin does.
      if (type == 2006) {
        showLoadingState(true);
      }
      if (playerEventListener != null) {
        playerEventListener.onPlayEvent(type, bundle);
      }
    }

    @Override
    public int onPreStartPlayTimeCb() {
      if (playerEventListener != null) {
        return playerEventListener.onPreStartPlayTimeCb();
      }
      return 0;
    }

    // Called on every progress tick with position, duration and buffered time in seconds; it
    // checks for a stall and for the ending skip, shows danmu for the current second, then stores
    // the values and refreshes overlays.
    @Override
    public void onProgressUpdate(int currentPlayTime, int videoDuration, int bufferedVideoTime) {
      // The subclass hook runs first, before any early return below.
      onPlaybackProgress(currentPlayTime);
      VodNetAnalysisHelper netAnalysisHelper = getNetAnalysisHelper();
      // Stall check: with a positive position and duration, the net helper not loading and the
      // position caught up with the buffered time, the player is paused and the device error
      // shown; e.g. position 60 with buffered 60 triggers it, buffered 75 does not.
      if (currentPlayTime > 0 && videoDuration > 0 && netAnalysisHelper != null && !netAnalysisHelper.isLoading()
          && currentPlayTime >= bufferedVideoTime) {
        if (mediaPlayer != null) {
          mediaPlayer.pauseNoArg();
        }
        if (controllerView != null) {
          controllerView.showDeviceError();
        }
      }
      // Controller loading progress and picture-in-picture progress are updated even on ticks that
      // return early below.
      if (controllerView != null) {
        controllerView.updateLoadingProgress(currentPlayTime, videoDuration);
      }
      if (pictureInPictureView != null) {
        pictureInPictureView.updateProgress(currentPlayTime, videoDuration, bufferedVideoTime);
      }
      // Ending skip: only outside try-watch, with a positive skipEndTime and once duration minus
      // position is at most skipEndTime; e.g. duration 2700, skipEndTime 120 and position 2600
      // leave 100, so the episode ends here if the provider agrees.
      if (vodSkipToggleDataProvider != null && videoDuration > 0 && getTryWatchStatus() <= 0 && skipEndTime > 0
          && videoDuration - currentPlayTime <= skipEndTime) {
        if (vodSkipToggleDataProvider.shouldPreCreateProxy(getVodUuid())) {
          if (playerEventListener != null) {
            playerEventListener.onPlayComplete();
          }
          if (mediaPlayer != null) {
            mediaPlayer.stopPlayback();
          }
          // In full screen with danmu enabled in playerCallback, the player is stopped but the
          // end-of-episode state is not shown.
          if (isFullScreen) {
            if (playerCallback != null && playerCallback.isDanmuEnabled()) {
              return;
            }
          }
          // The return skips the listener updates and leaves videoPlayProgress and
          // videoPlayDuration at the previous tick's values.
          controllerView.showEndOfEpisodeState(true, configEndEpisodeRouter);
          return;
        }
      }
      if (playerEventListener != null) {
        playerEventListener.onProgressUpdate(currentPlayTime, videoDuration, bufferedVideoTime);
      }
      if (globalPlayerCallback != null) {
        globalPlayerCallback.onProgressUpdate(currentPlayTime, videoDuration, bufferedVideoTime);
      }
      // The fields are written only after the listeners run, so a listener that reads
      // getVideoPlayProgress inside its callback sees the previous tick.
      videoPlayProgress = currentPlayTime;
      videoPlayDuration = videoDuration;
      controllerView.updateProgress(currentPlayTime, videoDuration, bufferedVideoTime);
      // Danmu from the per-second maps are shown only with the danmu switch on, outside full
      // screen and while isVerticalOrientation is true.
      if (vodPlayConfig.isDanmuSwitchOn() && !isFullScreen && isVerticalOrientation()) {
        // The map key is getMddTsAdSourceProgressMs() divided by 1000 in integer arithmetic, e.g.
        // 65000 gives the key "65".
        int sec = getMddTsAdSourceProgressMs() / 1000;
        List<DanmuModel> hlsDanmus = hlsDanmuListMap.get(String.valueOf(sec));
        DanmuModel hlsMergeDanmu = hlsDanmuModelMap.get(String.valueOf(sec));
        // Entries are removed before the ad check, so danmu whose second falls inside an ad
        // segment are dropped rather than kept for later.
        hlsDanmuListMap.remove(String.valueOf(sec));
        hlsDanmuModelMap.remove(String.valueOf(sec));
        // 广告分片播放期间不上屏弹幕
        boolean isAdPlaying = isAdPlayingAt(false);
        if (hlsDanmus != null && !isAdPlaying) {
          for (int i = 0; i < hlsDanmus.size(); i++) {
            danmuView.addDanmu(hlsDanmus.get(i));
          }
        }
        if (hlsMergeDanmu != null && !isAdPlaying) {
          danmuView.addDanmu(hlsMergeDanmu);
        }
        // Prefetch: if no list is stored five seconds ahead of the key,
        // playerCallback.onSeekComplete receives the position plus five, e.g. position 30 asks for
        // 35.
        if (!loadingDanmu) {
          List<DanmuModel> nextDanmuList = hlsDanmuListMap.get(String.valueOf(sec + DANMU_PRELOAD_SECONDS));
          if (nextDanmuList == null && playerCallback != null) {
            playerCallback.onSeekComplete(currentPlayTime + DANMU_PRELOAD_SECONDS);
          }
        }
      }
      // The extend text is re-evaluated on each tick with a positive position and duration, since
      // its display window is given in seconds.
      if (currentPlayTime > 0 && videoDuration > 0) {
        updateVodExtendText();
      }
      // The skip button follows the position only once the player has started.
      if (currentPlayTime >= 0 && videoDuration > 0 && isVideoPlay()) {
        updateVodSkip(currentPlayTime, videoDuration);
      }
    }

    // First frame of a source: pending slow-network state is cleared, the HLS bitrate list is
    // read, overlays appear and the controller switches to its started look.
    @Override
    public void onReceiveFirstFrame() {
      if (getNetAnalysisHelper() != null) {
        getNetAnalysisHelper().clearPending();
      }
      if (getNetAnalysisHelper() != null && !getNetAnalysisHelper().isSlowNetwork()) {
        showLoadingState(true);
      }
      // Time analysis is switched on only for multi-tab short episodes, the same rule
      // startPlayback applies.
      if (mediaPlayer != null && videoEpisode != null) {
        mediaPlayer.setTimeAnalysisEnabled(videoEpisode.isMultiTabShortVodEpisode);
      }
      // The supported bitrate list is read from the player here, after the first frame, rather
      // than in startPlayback.
      initHlsBitrates();
      updateOverlays();
      if (controllerView != null) {
        controllerView.setCanShowButtonView(true);
      }
      // Local sources get left-button tip type 100 and mobile-network playback gets type 99, in
      // both cases only while no limit tip is showing.
      if (videoInfo != null && videoInfo.isPlayLocalVideo()) {
        if (controllerView != null && !controllerView.isLimitTipsShowing()) {
          controllerView.showLeftButtonTips(100, false);
        }
      } else if (NetworkUtils.isMobileNetwork(getContext()) && controllerView != null
          && !controllerView.isLimitTipsShowing()) {
        controllerView.showLeftButtonTips(99, false);
      }
      controllerView.onFirstFrame();
      if (controllerView != null) {
        controllerView.setPlayStarted(true);
      }
      // playerCallback hears onBufferStart at the first frame.
      if (playerCallback != null) {
        playerCallback.onBufferStart();
      }
    }

    @Override
    public void onSnapshotSaveResult(boolean isSuccess) {
      if (playerEventListener != null) {
        playerEventListener.onSnapshotSaveResult(isSuccess);
      }
    }

    // Order: playerEventListener, the onPlayStateChanged hook, this view's per-state handling, and
    // globalPlayerCallback last.
    @Override
    public void onStateChanged(int state) {
      if (playerEventListener != null) {
        playerEventListener.onStateChanged(state);
      }
      onPlayStateChanged(state);
      switch (state) {
        // State -1: local sources show the retry error and online ones the play error; the window
        // visibility listener is detached and the bitrate plugin reset.
        case -1:
          if (isPlayingLocal()) {
            controllerView.showRetryError();
          } else {
            controllerView.showPlayError();
          }
          if (windowVisibilityListener != null) {
            windowVisibilityListener.onDetach();
          }
          if (smartBitratePlugin != null) {
            smartBitratePlugin.reset();
          }
          break;
        // State 0 gives up audio focus.
        case 0:
          if (volumeHelper != null) {
            volumeHelper.abandonFocus();
          }
          break;
        // States 1 and 6 enable the seek bar and hide the replay view through onPlayerPrepared,
        // except while the pause ad is visible.
        case 1:
        case 6:
          if (!isPauseAdShowing()) {
            onPlayerPrepared();
          }
          break;
        // State 2 requests audio focus unless the view is muted.
        case 2:
          if (voiceOn && volumeHelper != null) {
            volumeHelper.requestFocus();
          }
          break;
        // State 3 resumes danmaku that was paused and shows the playing look with loading hidden.
        case 3:
          if (danmuView != null && danmuView.isDanmakuPrepared() && danmuView.isDanmakuPaused()) {
            danmuView.resumeDanmaku();
          }
          controllerView.showPlayingState();
          controllerView.setLoadingVisible(false);
          break;
        // State 4 pauses danmaku and shows the paused look.
        case 4:
          if (danmuView != null && danmuView.isDanmakuPrepared()) {
            danmuView.pauseDanmaku();
          }
          controllerView.showPausedState();
          break;
        // State 5 ends the episode through onPlaybackEnd.
        case 5:
          onPlaybackEnd();
          break;
        // State 7 shows the retry error for local sources and the device error otherwise.
        case 7:
          if (isPlayingLocal()) {
            controllerView.showRetryError();
            break;
          }
          controllerView.showDeviceError();
          break;
        default:
          break;
      }
      if (globalPlayerCallback != null) {
        globalPlayerCallback.onStateChanged(state);
      }
    }

    @Override
    public void onStreamSwitchBefore() {
      // Before a stream switch the plugin treats the player as stopped; when the switch begins,
      // onStreamSwitchBegin marks the action time.
      if (smartBitratePlugin != null) {
        smartBitratePlugin.onPlayerStop();
      }
    }

    @Override
    public void onStreamSwitchBegin() {
      if (smartBitratePlugin != null) {
        smartBitratePlugin.markActionTime(true);
      }
    }

    // After a switch the colour space is checked again; the listener is told only when the plugin
    // is null or disabled, or consumeSwitchResult returns false, so an enabled plugin returning
    // true keeps the switch from the listener.
    @Override
    public void onStreamSwitchSuccess() {
      if (colorSpaceHelper != null) {
        colorSpaceHelper.scheduleCheck();
      }
      boolean notifyListener = smartBitratePlugin != null && smartBitratePlugin.enabled
          ? !smartBitratePlugin.consumeSwitchResult() : true;
      if (notifyListener && playerEventListener != null) {
        playerEventListener.onStreamSwitchSuccess();
      }
    }

    @Override
    public void onVideoPlayerLog(int type, String tips) {
      if (playerCallback != null) {
        playerCallback.onVideoPlayerLog(type, tips);
      }
    }

    @Override
    public void readFrameOutTimeCallBack(int value) {
      if (playerEventListener != null) {
        playerEventListener.readFrameOutTimeCallBack(value);
      }
    }

    @Override
    public void resumeVodCallBack(boolean isReload) {
      // The player resumed: the suspension flag is cleared and audio focus requested again unless
      // muted; the plugin's onPlayerStart runs only when the resume is not a reload.
      playbackSuspended = false;
      if (voiceOn && volumeHelper != null) {
        volumeHelper.requestFocus();
      }
      if (!isReload) {
        if (smartBitratePlugin != null) {
          smartBitratePlugin.onPlayerStart();
        }
      }
    }

    @Override
    public void setHeaderCb(int type, Map<String, String> headers, String m3u8Url) {
      if (playerEventListener != null) {
        playerEventListener.setHeaderCb(type, headers, m3u8Url);
      }
    }

    @Override
    public void pauseVodCallBack(boolean isReload, boolean isUnderSpeed) {
      // isReload becomes the suspension flag; setPlaybackSuspended does not keep isUnderSpeed.
      setPlaybackSuspended(isReload, isUnderSpeed);
    }
  };

  /**
   * Posted 1500 ms after a connectivity broadcast; the receiver removes any pending copy first, so
   * a burst of broadcasts leads to a single updateNetworkStatus.
   */
  public final Runnable updateNetworkRunnable = new Runnable() {
    @Override
    public void run() {
      updateNetworkStatus();
    }
  };

  /**
   * Installed on the pause ad view by each updatePauseAd call, so the slow-network tip follows the
   * ad's visibility.
   */
  public VideoBasePauseAdView.VisibilityChangeListener pauseAdVisibilityListener =
      visibility -> onPauseAdVisibilityChanged(visibility);

  /**
   * Posted 500 ms after each updatePauseAd; if the ad is still visible while the player plays, it
   * hides the ad, so resumed playback does not keep it over the video.
   */
  public Runnable hideAdRunnable = new Runnable() {
    @Override
    public void run() {
      if (centerPauseAdView != null && centerPauseAdView.getVisibility() == View.VISIBLE && isPlaying()) {
        updatePauseAd(false);
      }
    }
  };

  /**
   * Mirrors a seek-bar drag in the progress overlay and clears the overlay when the drag ends.
   */
  public VideoControllerView.VodSeekListener seekBarTouchListener = new VideoControllerView.VodSeekListener() {
    @Override
    public void onSeekFinished() {
      if (progressOverlay != null) {
        progressOverlay.resetSeek(false);
      }
    }

    @Override
    public void onSeekPositionChanged(long progress) {
      if (progressOverlay != null) {
        progressOverlay.updateProgress((int) progress, mediaPlayer.getDuration());
      }
    }
  };

  /**
   * Turns the danmu settings sliders into danmu view settings: speed and font size go through
   * DanmuConfig with a first argument of 0, display sets the height percentage directly, and alpha
   * divides by 100, e.g. 70 gives 0.7.
   */
  public DanmuSettingView.DanmuChangeListener danmuSettingChangeListener =
      new DanmuSettingView.DanmuChangeListener() {
    @Override
    public void onReset() {
      // Reset restores the default danmu style and then notifies playerCallback through
      // onReplayClick.
      resetDanmuSetting();
    }

    @Override
    public void onSpeedChanged(int value) {
      danmuView.setScrollSpeedFactor(DanmuConfig.computeSpeedFactor(0, value));
    }

    @Override
    public void onDisplayChanged(int value) {
      danmuView.setDanmuHeightPercentage(value);
    }

    @Override
    public void onFontSizeChanged(int value) {
      danmuView.setScaleTextSizeFactor(DanmuConfig.computeScaleFactor(0, value));
    }

    @Override
    public void onAlphaChanged(int value) {
      danmuView.setDanmakuTransparency(value / 100.0F);
    }
  };

  /**
   * Added to the net-analysis helper by addNetAnalysisListener; both the start and the end of a
   * slow period run switchLowerBitrate.
   */
  public VodNetAnalysisHelper.NetLowListener netAnalysisListener = new VodNetAnalysisHelper.NetLowListener() {
    @Override
    public void onLowStart() {
      switchLowerBitrate();
    }

    @Override
    public void onLowEnd() {
      switchLowerBitrate();
    }
  };

  /**
   * Handles the controller's left-button tips; installed on the controller by
   * setOnVideoViewCallback.
   */
  public BitrateListener leftButtonListener = new BitrateListener() {
    @Override
    public void onShow() {
      if (playerCallback != null && videoEpisode != null) {
        // Episodes with the year VIP icon report type 32 and others type 1.
        int vipType = videoEpisode.hasYearVipIcon() ? 32 : 1;
        playerCallback.onTryWatchTimeChanged(vipType);
      }
    }

    @Override
    public void onHide() {
      if (playerCallback != null && videoEpisode != null) {
        int isVipSaction = videoEpisode.getIsVipSaction();
        int isFreeLimit = videoEpisode.getIsFreeLimit();
        int vipType;
        if (videoEpisode.hasYearVipIcon()) {
          vipType = 32;
        } else {
          vipType = 1;
        }
        // Logged out: unless isVipSaction is 1 or 3 together with isFreeLimit 0, onPrepared and
        // the login log run; e.g. isVipSaction 2 goes to onPrepared, while isVipSaction 1 with
        // isFreeLimit 0 goes to onProgressSeek as a logged-in user would.
        if (!isLogin()) {
          if (isVipSaction != 1 && isVipSaction != 3 || isFreeLimit != 0) {
            playerCallback.onPrepared();
            if (videoLogCallback != null) {
              videoLogCallback.onLoginShow();
            }
            return;
          }
          playerCallback.onProgressSeek(vipType);
          return;
        }
        playerCallback.onProgressSeek(vipType);
      }
    }

    @Override
    public void onBitrateSelect(@Nullable MddBitrateModel model) {
      // A null model is ignored; otherwise onControllerShown runs before onBitrateItemClick.
      if (model != null) {
        if (playerCallback != null) {
          playerCallback.onControllerShown();
          playerCallback.onBitrateItemClick(model.getIndex(), model);
        }
      }
    }

    @Override
    public boolean isLogin() {
      // Without playerCallback the user counts as logged out.
      if (playerCallback != null) {
        return playerCallback.isLogin();
      }
      return false;
    }
  };

  /**
   * Every constructor ends in initView; the Context-only forms pass no attributes, so
   * parseAttributes returns at once and viewConfig keeps its defaults.
   */
  public MddVideoView(Context context) {
    super(context);
    initView(null);
  }

  /**
   * Sets the own-player flag before initView so the matching displayer is created.
   */
  public MddVideoView(Context context, Boolean useMddPlayer) {
    super(context);
    viewConfig.setUseOwnPlayer(useMddPlayer);
    initView(null);
  }

  public MddVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(attrs);
  }

  public MddVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(attrs);
  }

  /**
   * While the pause ad is visible the slow-network tip is hidden; when the ad goes away the tip
   * returns only if the network is still slow.
   */
  private void onPauseAdVisibilityChanged(int visibility) {
    VodNetAnalysisHelper helper = getNetAnalysisHelper();
    if (helper != null) {
      if (controllerView != null) {
        if (visibility == View.VISIBLE) {
          controllerView.showNetSlowTip(false, false);
        } else if (helper.isSlowNetwork()) {
          controllerView.showNetSlowTip(true, false);
        }
      }
    }
  }

  /**
   * -1 when no VideoInfo is set.
   */
  private int getVodType() {
    if (videoInfo != null) {
      return videoInfo.getVodType();
    }
    return -1;
  }

  private String getVodUuid() {
    if (videoInfo != null) {
      return videoInfo.getVideoUuid();
    }
    return null;
  }

  /**
   * Both maps are final and created with the view, so both are cleared on every call.
   */
  public void clearDanmuCache() {
    if (hlsDanmuListMap != null) {
      hlsDanmuListMap.clear();
    }
    if (hlsDanmuModelMap != null) {
      hlsDanmuModelMap.clear();
    }
  }

  /**
   * Ticket time always updates; the ticket view state follows only while isVerticalOrientation is
   * true outside full screen.
   */
  public void showTicketAdTips(boolean showTicket, String vipTips, String ticketIconText) {
    controllerView.updateTicketTime(showTicket, vipTips, ticketIconText);
    if (isVerticalOrientation() && !isFullScreen) {
      controllerView.updateTicketViewState(showTicket);
    }
  }

  public void refreshDanmu() {
    if (controllerView != null) {
      controllerView.refreshDanmuState();
    }
  }

  public void clearDanmus() {
    if (danmuView != null) {
      danmuView.clearDanmus();
    }
  }

  /**
   * Pushes the stored orientation to the controller only, without telling the player or the panels
   * as setVideoOrientation does.
   */
  public void syncOrientation() {
    if (controllerView != null) {
      controllerView.changeOrientation(videoOrientation);
    }
  }

  public void setAutoRotate(boolean autoRotate) {
    autoRotateEnable = autoRotate;
  }

  public boolean isAutoRotateEnable() {
    return autoRotateEnable;
  }

  /**
   * Brings the controller's play or pause look in line with what the player is doing.
   */
  public void syncPlayerState() {
    if (controllerView == null) {
      return;
    }
    if (isPlaying()) {
      controllerView.showPlayingState();
    } else {
      controllerView.showPausedState();
    }
  }

  /**
   * Danmaku that is not yet prepared is left alone.
   */
  public void pauseDanmu() {
    if (danmuView != null && danmuView.isDanmakuPrepared()) {
      danmuView.pauseDanmaku();
    }
  }

  /**
   * Takes a merged duplicate danmu off the screen.
   */
  public void removeDuplicateDanmu(DanmuModel danmuModel) {
    if (danmuView != null) {
      danmuView.removeMergingDanmu(danmuModel);
    }
  }

  /**
   * Starts a new round of the player's buffer counts once a buffer event has been logged.
   */
  public void startBufferRefresh() {
    if (mediaPlayer != null) {
      mediaPlayer.refreshBufferCount();
    }
  }

  public void updateAnimCache(DanmuAnimCacheModel animCacheModel) {
    if (danmuSendDialog != null) {
      danmuSendDialog.updateAnimCache(animCacheModel);
    }
  }

  public void clearDanmuInput() {
    if (danmuSendDialog != null) {
      danmuSendDialog.clearInput();
    }
  }

  /**
   * Hooks for subclasses: every progress update and every player state change.
   */
  public void onPlaybackProgress(int position) {
  }

  public void onPlayStateChanged(int playState) {
  }

  public void setControllerVisibility(boolean show, boolean animated) {
    if (controllerView == null) {
      return;
    }
    if (show) {
      controllerView.showController(animated);
    } else {
      controllerView.hideControllerView(animated);
    }
  }

  public boolean isPlayingLocal() {
    if (videoInfo == null) {
      return false;
    }
    return videoInfo.isPlayLocalVideo();
  }

  /**
   * Values are seconds; checkStartTimeSkip later overwrites them from the episode, and
   * buildStartTimeBean zeroes skipStartTime.
   */
  public void setSkipTimes(int skipStartTime, int endSkipTime) {
    this.skipStartTime = skipStartTime;
    this.skipEndTime = endSkipTime;
  }

  /**
   * Copies cache files into the dialog's animation list: entries match on uuid and emoji text,
   * only entries still without a cache file are filled, and the dialog refreshes each filled row
   * by its index. Either list null or empty makes it return.
   */
  public void updateDanmuAnimCaches(List<DanmuAnimCacheModel> animModelList) {
    if (animModelList == null || animModelList.isEmpty() || danmuAnimCaches == null
        || danmuAnimCaches.isEmpty()) {
      return;
    }
    for (int index = 0; index < danmuAnimCaches.size(); index++) {
      DanmuAnimCacheModel danmuAnimCacheModel = danmuAnimCaches.get(index);
      for (DanmuAnimCacheModel animCacheModel : animModelList) {
        if (Objects.equals(danmuAnimCacheModel.getUuid(), animCacheModel.getUuid()) &&
            Objects.equals(danmuAnimCacheModel.getEmojiText(), animCacheModel.getEmojiText())) {
          // Once an entry holds a non-null file, later matches skip it, so a duplicate in
          // animModelList does not replace the first file.
          if (danmuAnimCacheModel.getCacheFile() == null) {
            danmuAnimCacheModel.setCacheFile(animCacheModel.getCacheFile());
            danmuAnimCacheModel.setIntrinsicWidth(animCacheModel.getIntrinsicWidth());
            danmuAnimCacheModel.setIntrinsicHeight(animCacheModel.getIntrinsicHeight());
            if (danmuSendDialog != null) {
              danmuSendDialog.refreshAnimItem(index, danmuAnimCacheModel);
            }
          }
        }
      }
    }
  }

  public void resetAdTimeState() {
    if (mediaPlayer != null) {
      mediaPlayer.resetAdStatTime();
    }
  }

  public boolean isPlaying() {
    if (mediaPlayer == null) {
      return false;
    }
    return mediaPlayer.isPlaying();
  }

  /**
   * The first call inflates and styles the badge; every call sets the number and keeps the layout
   * VISIBLE.
   */
  public void showAdComingTime(int time, boolean gone) {
    if (adCountdownText == null || adComingLayout == null) {
      // A ViewStub can be inflated only once, so the layout and its text view are kept in fields
      // afterwards.
      adComingLayout = ((ViewStub) findViewById(R.id.layout_ad_coming_pre_time)).inflate();
      adCountdownText = (TextView) adComingLayout.findViewById(R.id.text_ad_coming_time);
      adComingLayout.setVisibility(View.VISIBLE);
      DrawableUtils.applyBackground(adComingLayout, DrawableUtils.roundedSolid(getContext(),
          Color.parseColor("#80000000"), 30.0F));
      // The top margin depends on the current orientation, as updateAdComingLayout sets it.
      updateAdComingLayout(DisplayUtils.isPortrait(getContext(), isPad));
    }

    if (adCountdownText != null) {
      adCountdownText.setText(String.valueOf(time));
      adComingLayout.setVisibility(View.VISIBLE);

      // gone hides the badge with alpha 0 while its visibility stays VISIBLE, so
      // isAdComingTimeShowing still reports true.
      if (gone) {
        adComingLayout.setAlpha(0.0F);
      } else {
        adComingLayout.setAlpha(1.0F);
      }
    }
  }

  public void setDanmuDrawerTop(int top) {
    if (danmuView != null) {
      danmuView.setDrawerTop(top);
    }
  }

  public void hideDanmuOperate() {
    if (danmuView != null) {
      danmuView.hideOperate();
    }
  }

  public void hideDanmuReport() {
    if (danmuView != null) {
      danmuView.hideReport();
    }
  }

  /**
   * Without an editor the answer falls back to whether the screen is unlocked.
   */
  public boolean isEditorHidden() {
    if (editorView != null) {
      return editorView.getVisibility() != View.VISIBLE;
    }
    return !isScreenLocked();
  }

  /**
   * Roles also reach the controller and an existing send dialog; showDanmuSendDialog hands them to
   * a dialog created later.
   */
  public void setDanmuRoles(List<DanmuRoleModel> roles) {
    this.danmuRoles = roles;
    controllerView.setDanmuRoleModels(roles);
    if (danmuSendDialog != null) {
      danmuSendDialog.setRoles(roles);
    }
  }

  public void clearPlayerStats() {
    if (mediaPlayer != null) {
      mediaPlayer.clearVodStats();
    }
  }

  /**
   * Restarts the player's buffer check for a new round of play.
   */
  public void resetBufferStats() {
    if (mediaPlayer != null) {
      mediaPlayer.resetBufferStats();
    }
  }

  /**
   * Hands the current player to the controller again.
   */
  public void attachController() {
    if (controllerView != null) {
      controllerView.setMediaPlayer(mediaPlayer);
    }
  }

  /**
   * False without a player; otherwise the player's own pending-seek flag, cleared through
   * clearSeekPending.
   */
  public boolean isSeekPending() {
    if (mediaPlayer == null) {
      return false;
    }
    return mediaPlayer.isSeekPending();
  }

  public void setDownloadCount(int size) {
    if (episodeToCacheView != null) {
      episodeToCacheView.setDownloadCount(size);
    }
  }

  /**
   * A prepared or active player resumes; otherwise the source is rebuilt and opened through play.
   */
  public void togglePlayback() {
    if (mediaPlayer == null) {
      return;
    }
    if (mediaPlayer.isPreparedOrActive()) {
      mediaPlayer.resume();
    } else {
      play();
    }
  }

  public boolean isShareShowing() {
    if (controllerView != null) {
      return controllerView.isShareShowing();
    }
    return false;
  }

  /**
   * The player is paused unless already suspended, and the dialog is created once and reused; each
   * call re-applies orientation, roles, animations, colour and hot messages before showing the
   * draft.
   */
  public void showDanmuSendDialog(DanmuModel danmuModel) {
    if (mediaPlayer != null && !playbackSuspended) {
      mediaPlayer.pauseNoArg();
    }

    if (danmuSendDialog == null) {
      danmuSendDialog = new DanmuSendDialog(getContext());
      // Built at once: the setters below reach its views before the first show.
      danmuSendDialog.create();
      danmuSendDialog.setAutoShowKeyboard(true);
      danmuSendDialog.setOnDanmuSendListener(new DanmuSendDialog.OnDanmuSendListener() {
        @Override
        public void onDismissed() {
          // Dismissal in landscape re-runs the onLandscape hook, then resumes a prepared player
          // unless suspended or replays one that is not prepared.
          if (!DisplayUtils.isPortrait(getContext(), isPad)) {
            onLandscape();
          }
          if (mediaPlayer == null) {
            return;
          }
          if (mediaPlayer.isPreparedOrActive()) {
            if (!playbackSuspended) {
              mediaPlayer.resume();
            }
          } else {
            mediaPlayer.replay();
          }
        }

        @Override
        public void onPayRequest() {
          if (playerCallback != null) {
            playerCallback.onPlayStart();
          }
        }

        @Override
        public void onSend(DanmuModel danmuModel) {
          if (playerCallback != null) {
            playerCallback.onDanmuItemClick(danmuModel);
          }
        }

        // The deprecated send path reports through onDanmuRemove.
        @Override
        @Deprecated
        public void onSendLegacy(DanmuModel danmuModel) {
          if (playerCallback != null) {
            playerCallback.onDanmuRemove(danmuModel);
          }
        }

        @Override
        public void onVipPopShown() {
        }
      });
    }
    // Every show clears the input before showDialogWithDraft, so earlier text returns only through
    // the draft.
    danmuSendDialog.setRoleLayoutType(videoOrientation);
    danmuSendDialog.clearInput();
    danmuSendDialog.refreshRoleView();
    danmuSendDialog.setRoles(danmuRoles);
    danmuSendDialog.setAnimList(danmuAnimCaches);
    danmuSendDialog.refreshAnimView();
    danmuSendDialog.updateBarrageColor(danmuModel);
    if (danmuHotMessages != null) {
      danmuSendDialog.setHotMessages(danmuHotMessages);
    }
    danmuSendDialog.updateGuideVisibility(danmuHotMessages, danmuAnimCaches);
    danmuSendDialog.showDialogWithDraft();
  }

  public void setEditorMdaList(List<VodMdaModel> vodMdaList) {
    if (editorView != null) {
      editorView.setMdaList(vodMdaList);
    }
  }

  public void clearPlayStats() {
    if (mediaPlayer != null) {
      mediaPlayer.getPlayTimeStats().reset();
    }
  }

  /**
   * Returns false whenever inserted ads are off; otherwise compares the segment tag, or the PTS
   * tag when isPtsTag is true, with the threshold.
   */
  public boolean isAdPlayingAt(boolean isPtsTag) {
    if (!isInsertAdEnabled()) {
      return false;
    }
    // 标记值不小于 10000 时视为广告分片
    if (isPtsTag) {
      if (getCurrentPtsAdTag() >= 10000) {
        return true;
      }
    } else if (getCurrentSegTag() >= 10000) {
      return true;
    }
    return false;
  }

  /**
   * True while an inserted ad segment plays, found by its segment tag or by its PTS tag.
   */
  public boolean isAdShowing() {
    return isAdPlayingAt(false) || isAdPlayingAt(true);
  }

  /**
   * Full screen always hides danmu whatever visible says; showing resumes danmaku only while the
   * player plays, and hiding pauses it only once prepared.
   */
  public void updateDanmuVisibility(boolean visible) {
    if (danmuView == null) {
      return;
    }
    if (isFullScreen ? false : visible) {
      danmuView.show();
      if (mediaPlayer != null && mediaPlayer.isPlaying()) {
        danmuView.resumeDanmaku();
      }
    } else {
      danmuView.hideDanmu();
      if (danmuView.isDanmakuPrepared()) {
        danmuView.pauseDanmaku();
      }
    }
  }

  public void showEditorText(int type, String text) {
    if (editorView != null) {
      editorView.showText(type, text);
    }
  }

  /**
   * Null without a controller; callers receive the full-screen or normal layout according to the
   * argument.
   */
  public PlayerPluginLayout getPluginLayout(boolean isFullScreen) {
    if (controllerView != null) {
      return controllerView.getPluginLayout(isFullScreen);
    }
    return null;
  }

  public void setEditorCutResult(UploadCutVideoGifResultModel result) {
    if (editorView != null) {
      editorView.setCutResult(result);
    }
  }

  public FrameLayout getSusAdLayout(boolean isFullScreen) {
    if (controllerView != null) {
      return controllerView.getSusAdLayout(isFullScreen);
    }
    return null;
  }

  /**
   * Skip counts as on when the provider returns true from shouldFallback or shouldUseProxy for
   * this vod; false without a provider.
   */
  public boolean isVodSkipEnabled() {
    return vodSkipToggleDataProvider != null
        && (vodSkipToggleDataProvider.shouldFallback(getVodUuid())
        || vodSkipToggleDataProvider.shouldUseProxy(getVodUuid()));
  }

  public void setEditorGifResult(UploadCutVideoGifResultModel result) {
    if (editorView != null) {
      editorView.setGifResult(result);
    }
  }

  /**
   * 把每秒超出上限的弹幕顺延到后续空缺的秒里
   */
  public final void redistributeDanmus(int maxCount) {
    // Holds the danmu cut from the last over-full second until a second with room takes them.
    List<DanmuModel> overflow = null;
    // put below only replaces values of keys already in the map, so the key set being iterated
    // does not change.
    for (String key : hlsDanmuListMap.keySet()) {
      List<DanmuModel> danmuList = hlsDanmuListMap.get(key);
      if (danmuList == null) {
        if (overflow == null) {
          continue;
        }
        // A key holding a null list takes up to maxCount from the overflow, e.g. overflow 5 with
        // maxCount 3 moves 3 and leaves 2 pending.
        List<DanmuModel> moved = overflow.size() <= maxCount ? overflow : overflow.subList(0, maxCount);
        hlsDanmuListMap.put(key, moved);
        overflow = overflow.size() <= maxCount ? null : overflow.subList(maxCount, overflow.size());
        continue;
      }
      // An over-full second keeps its first maxCount danmu and its tail becomes the overflow, e.g.
      // 5 danmu with maxCount 3 keep 3 and pass 2 on.
      if (danmuList.size() > maxCount) {
        overflow = danmuList.subList(maxCount, danmuList.size());
        hlsDanmuListMap.put(key, danmuList.subList(0, maxCount));
        continue;
      }
      // Full seconds, and any second while nothing is pending, are left as they are.
      if (danmuList.size() == maxCount || overflow == null) {
        continue;
      }
      // Example: maxCount 3, a second holding 1 danmu and 2 pending gives space 2, so both move in
      // and the overflow becomes null.
      int space = maxCount - danmuList.size();
      if (overflow.size() <= space) {
        danmuList.addAll(overflow);
      } else {
        danmuList.addAll(overflow.subList(0, space));
      }
      overflow = overflow.size() <= space ? null : overflow.subList(space, overflow.size());
      hlsDanmuListMap.put(key, danmuList);
    }
  }

  /**
   * Shown only in a non-zero orientation, outside the floating window and while playing; the view
   * is inflated on demand.
   */
  public void showLiveNotify() {
    if (videoOrientation == 0) {
      return;
    }
    if (isFloatingWindow) {
      return;
    }
    if (!isPlaying()) {
      return;
    }
    ensureLiveNotifyView();
    if (liveNotifyItemView != null) {
      liveNotifyItemView.showNextItem();
    }
  }

  public void notifyEpisodesChanged() {
    if (episodeToCacheView != null) {
      episodeToCacheView.notifyEpisodesChanged();
    }
  }

  /**
   * The listener hears completion first; in full screen with danmu enabled nothing else happens; a
   * positive try-watch status shows the try-watch message, which also stops playback, and
   * otherwise the end-of-episode state appears.
   */
  public void onPlaybackEnd() {
    if (playerEventListener != null) {
      playerEventListener.onPlayComplete();
    }
    if (isFullScreen) {
      if (playerCallback != null && playerCallback.isDanmuEnabled()) {
        return;
      }
    }
    if (getTryWatchStatus() > 0) {
      showTryWatchLimit(getTryWatchStatus());
      if (playerCallback != null) {
        playerCallback.onSubtitleShow();
      }
    } else {
      controllerView.showEndOfEpisodeState(true, configEndEpisodeRouter);
    }
  }

  public void loadMultiEpisodeTabs() {
    if (playListView != null) {
      playListView.loadMultiEpisodeTabs();
    }
  }

  /**
   * Acts only when the first argument is true (the play page passes a skip toggle turned on or a
   * skip tap). `currentPosition` selects the check here: 0 runs the skip-start check and 1 runs
   * the skip-end check.
   */
  public void checkStartTimeSkip(boolean isFromOnPlayEvent, int currentPosition) {
    if (!isFromOnPlayEvent) {
      return;
    }
    if (videoEpisode != null) {
      // Skip times are reloaded from the episode on each call, replacing any values from
      // setSkipTimes.
      skipStartTime = videoEpisode.getStartTimes();
      skipEndTime = videoEpisode.getEndTimes();
    }
    if (currentPosition == 0 && vodSkipToggleDataProvider != null) {
      if (skipStartTime <= videoPlayDuration && skipStartTime > videoPlayProgress) {
        if (vodSkipToggleDataProvider.shouldSkipProxy(getVodUuid())) {
          // The first inserted ad segment time wins when it lies between the position and the
          // duration, e.g. 95000 ms becomes second 95 and, with position 10 and duration 2400,
          // seeks to 95000 ms; otherwise it seeks to skipStartTime.
          long adTsStartTime = getMddFirstAdTsInsertTime();
          int adTsStartSecond = (int) (adTsStartTime / 1000L);
          if (adTsStartSecond > 0 && adTsStartSecond <= videoPlayDuration && adTsStartSecond > videoPlayProgress) {
            seekToMs((int) adTsStartTime);
          } else {
            seekToSecond(skipStartTime);
          }
          initialSeekPending = false;
          showSkipTip(false);
        }
        // Returns whether or not the provider allowed the skip, so initialSeekPending stays true
        // when it refused.
        return;
      }
    }
    // Same ending rule as onProgressUpdate but using the stored progress fields and without the
    // full-screen danmu exception.
    if (currentPosition == 1 && vodSkipToggleDataProvider != null && videoPlayDuration > 0
        && getTryWatchStatus() <= 0) {
      if (skipEndTime > 0 && videoPlayDuration - videoPlayProgress <= skipEndTime
          && vodSkipToggleDataProvider.shouldPreCreateProxy(getVodUuid())) {
        if (playerEventListener != null) {
          playerEventListener.onPlayComplete();
        }
        if (mediaPlayer != null) {
          mediaPlayer.stopPlayback();
        }
        controllerView.showEndOfEpisodeState(true, configEndEpisodeRouter);
      }
    }
  }

  public void resetPlayerControls(boolean resetNetAnalysis) {
    // With resetNetAnalysis true the net helper starts timing a new load; both paths hide the
    // replay view and enable the seek bar.
    if (resetNetAnalysis) {
      if (mediaPlayer != null) {
        mediaPlayer.getPlayTimeStats().startLoading(true);
      }
    }
    controllerView.setReplayViewVisible(false);
    controllerView.setSeekBarEnable(true);
  }

  /**
   * The list is stored even while no play list view exists; showPlayList passes it on later.
   */
  public void setEpisodeList(List<VideoEpisode> list) {
    episodeList = list;
    if (playListView != null) {
      playListView.buildPages(getVodType(), list);
    }
  }

  public boolean updatePlayerSettingTime(int what, long start, long end) {
    if (controllerView != null) {
      return controllerView.updateSettingTiming(what, start, end);
    }
    return false;
  }

  /**
   * Opens the current episode on the current player and does nothing unless both are set;
   * cacheVideo is passed to openSource but not to local playback.
   */
  public void startPlayback(boolean cacheVideo) {
    if (mediaPlayer != null && videoEpisode != null) {
      // A new start forgets the last skip tip and resets the player's counters and extra id for
      // the new episode.
      lastEpisodeNum = -1;
      mediaPlayer.resetCounters();
      mediaPlayer.setExtraId(videoEpisode.getUuid());
      mediaPlayer.setTimeAnalysisEnabled(videoEpisode.isMultiTabShortVodEpisode);
      controllerView.hideSkipAction();
      if (adjustCutIconForSkip) {
        controllerView.adjustCutIconForSkip();
      }
      controllerView.resetPlayerSetting();
      controllerView.setLocalBitrateType(videoEpisode.getLocalBitrateType());
      controllerView.hideErrorAndNotify();
      // Try-watch playback opens the try URL with the bitrate button hidden and returns before any
      // bitrate or clip handling.
      if (getTryWatchStatus() > 0) {
        setShareScreenVisible(true);
        episodeUrl = videoEpisode.getTryUrl();
        mediaPlayer.openSource(videoEpisode.getTryUrl(), cacheVideo);
        controllerView.setBitrateButtonVisible(false);
        return;
      }
      setShareScreenVisible(true);
      episodeUrl = videoEpisode.getOriUrl();
      // Any clip caching for the previous source is cancelled.
      if (clipCacheHelper != null) {
        clipCacheHelper.cancel();
      }
      // Local playback uses playSimple on the local URL, after applying the default bitrate model
      // when multi-bitrate is allowed.
      if (videoInfo.isPlayLocalVideo()) {
        if (VideoInfo.canUseMultiBitrate(videoInfo, videoEpisode)) {
          controllerView.setBitrateButtonVisible(true);
          controllerView.setBitrateList(videoInfo.getBitrateModels());
          applyBitrateModel(videoInfo.getDefaultBitrateModel(getContext()), false);
        }
        mediaPlayer.playSimple(videoEpisode.getLocalUrl());
        return;
      }
      // Clears the last rate type so the default model below is chosen afresh.
      videoInfo.resetLastRateType();
      if (VideoInfo.canUseMultiBitrate(videoInfo, videoEpisode)) {
        // 2: m3u8 主播放列表，1: 按码率区分的下载地址
        if (videoEpisode.getVideoEncodeType() == 2) {
          // The master playlist is opened as it is; the starting bitrate comes later from
          // bitrateCallback and initHlsBitrates.
          mediaPlayer.openSource(videoEpisode.getMasterPlaylistUrl(), cacheVideo);
        } else if (videoEpisode.getVideoEncodeType() == 1) {
          // The default model is applied and the download URL for its type opened; an empty or
          // missing URL falls back to the original URL. When multi-bitrate applies, only encode
          // types 1 and 2 open a source.
          controllerView.setBitrateButtonVisible(true);
          controllerView.setBitrateList(videoInfo.getBitrateModels());
          MddBitrateModel bitrateModel = videoInfo.getDefaultBitrateModel(getContext());
          String mp4Url;
          if (bitrateModel != null) {
            applyBitrateModel(bitrateModel, false);
            mp4Url = videoEpisode.getDownloadUrlByBitrateType(bitrateModel.getType());
            videoInfo.setLastRateType(bitrateModel.getType());
            controllerView.setBitrateList(videoInfo.getBitrateModels());
          } else {
            mp4Url = "";
          }
          String playUrl = TextUtils.isEmpty(mp4Url) ? videoEpisode.getOriUrl() : mp4Url;
          mediaPlayer.openSource(playUrl, cacheVideo);
        }
      } else {
        // Without multi-bitrate the bitrate button and list are cleared and the original URL
        // opened.
        controllerView.setBitrateButtonVisible(false);
        controllerView.setBitrateList(null);
        mediaPlayer.openSource(videoEpisode.getOriUrl(), cacheVideo);
      }
    }
  }

  /**
   * Needs both a controller and an inflated pause ad view; onConfigurationSizeChanged calls it
   * after every size change.
   */
  public final void notifyPauseAdHidden() {
    if (pauseAdController == null) {
      return;
    }
    if (centerPauseAdView == null) {
      return;
    }
    pauseAdController.onPauseAdHidden(videoOrientation);
  }

  /**
   * Chooses where the player starts and consumes its inputs: a skip start later than history wins
   * when the skip is on, e.g. history 30 and skip 90 give 90 with useVodStartTime true, while
   * history 30 with the skip off gives 30. Both fields are zero afterwards, so a second call
   * returns 0.
   */
  public MddTsStartTimeBean buildStartTimeBean() {
    MddTsStartTimeBean bean = new MddTsStartTimeBean();
    boolean isSkipStartOn;
    if (vodSkipToggleDataProvider != null) {
      isSkipStartOn = vodSkipToggleDataProvider.shouldSkipProxy(getVodUuid());
    } else {
      isSkipStartOn = false;
    }
    bean.isVodSkipBtnOn = isSkipStartOn;
    int finalStartTime = historyProgress;
    if (!isSkipStartOn) {
      skipStartTime = 0;
    }
    if (skipStartTime > 0 && skipStartTime > finalStartTime) {
      bean.useVodStartTime = true;
      finalStartTime = skipStartTime;
    }
    skipStartTime = 0;
    historyProgress = 0;
    bean.finalStartTime = finalStartTime;
    return bean;
  }

  public void showDataErrorState() {
    if (controllerView != null) {
      controllerView.showDeviceError();
    }
  }

  /**
   * Without an episode the skip action is hidden; without a provider the button is left untouched.
   */
  public final void updateVodSkip(int progress, int duration) {
    if (controllerView == null) {
      return;
    }
    if (videoEpisode == null) {
      controllerView.hideSkipAction();
      return;
    }
    if (vodSkipToggleDataProvider == null) {
      return;
    }
    controllerView.updateSkipState(progress, duration, videoEpisode.getStartTimes(), videoEpisode.getEndTimes());
  }

  /**
   * Logs an HTTP DNS result with the current and adjusted URLs; playType is 0 when no adjusted URL
   * exists and -1 otherwise, sdkType 1 for the own player and 2 otherwise. Nothing is logged
   * without info, player or episode.
   */
  public void reportHttpDnsLog(int failCode, int finalCode, int spendTime) {
    if (videoInfo == null) {
      return;
    }
    if (mediaPlayer == null) {
      return;
    }
    if (videoEpisode == null) {
      return;
    }
    String playUrl = mediaPlayer.getPlayUrl();
    String playDns = mediaPlayer.getAdjustedUrl();
    int playType = TextUtils.isEmpty(playDns) ? 0 : -1;
    int sdkType = isSelfPlayer() ? 1 : 2;
    String paramMap = PlayLogHelper.buildHttpDnsLog(videoEpisode.getVodUuid(), failCode, playUrl, 0, playDns,
        playType, finalCode, spendTime, videoEpisode.getCdnType(), sdkType);
    LogManager.report(getContext(), "drama_detail_page", "video_play_httpdns", paramMap,
        PlayLogHelper.getCommonParams(), null);
  }

  public void showLimitErrorState() {
    if (controllerView != null) {
      controllerView.showLimitError();
    }
  }

  /**
   * An explicit player type attribute wins; otherwise the page type chooses the player through
   * PlayerConfigManager, and a result of 1 selects the own player. Only the episode page turns
   * pinch scanning on.
   */
  public final void parseAttributes(AttributeSet attributeSet) {
    if (attributeSet == null) {
      return;
    }
    TypedArray t = getContext().obtainStyledAttributes(attributeSet, R.styleable.MddVideoView);
    int playerType = t.getInt(R.styleable.MddVideoView_use_player_type, -1);
    int pageType = t.getInt(R.styleable.MddVideoView_player_page_type, -1);
    if (pageType != -1) {
      viewConfig.setPageType(pageType);
    }
    // The typed array is recycled right after both values are read.
    t.recycle();
    Logger.debug("", String.format("usePlayerType %d , isVodDetailPage %d", playerType, pageType));
    if (playerType != -1) {
      viewConfig.setUsePlayerType(playerType);
    } else {
      // These checks read the page type set above, and isPad must already be set, which initView
      // does before calling this.
      if (viewConfig.isEpisodePage()) {
        setOpenMorePointerScan(true);
        viewConfig.setUseOwnPlayer(PlayerConfigManager.getInstance().selectPlayerType(isPad, 1) == 1);
      }
      if (viewConfig.isShortVideoPage()) {
        setOpenMorePointerScan(false);
        viewConfig.setUseOwnPlayer(PlayerConfigManager.getInstance().selectPlayerType(isPad, 3) == 1);
      }
      if (viewConfig.isListPage()) {
        setOpenMorePointerScan(false);
        viewConfig.setUseOwnPlayer(PlayerConfigManager.getInstance().selectPlayerType(isPad, 2) == 1);
      }
    }
  }

  public void insertDanmuText(CharSequence text) {
    if (danmuSendDialog != null) {
      danmuSendDialog.insertText(text);
    }
  }

  public void showServerErrorState() {
    if (controllerView != null) {
      controllerView.showNoEpisodeError();
    }
  }

  /**
   * Both overlays must exist; they are placed for the current videoOrientation.
   */
  public final void updateFastRateOverlays() {
    if (fastRateOverlay != null && systemOverlay != null) {
      fastRateOverlay.updateLayoutPosition(videoOrientation);
      systemOverlay.applyLayoutMode(videoOrientation);
    }
  }

  public void cancelDanmuSend() {
    if (danmuSendDialog != null) {
      danmuSendDialog.cancelSend();
    }
  }

  /**
   * Limit tips appear only on the episode page.
   */
  public void showLimitTips(int limitTips, boolean disableClick) {
    if (viewConfig != null && !viewConfig.isEpisodePage()) {
      return;
    }
    if (controllerView != null) {
      controllerView.showLeftButtonTips(limitTips, disableClick);
    }
  }

  /**
   * Hides the limit menus only while limitMenuBtn is set.
   */
  public final void updateLimitMenus() {
    if (controllerView == null) {
      return;
    }
    if (!limitMenuBtn) {
      return;
    }
    controllerView.hideLimitMenus();
  }

  /**
   * An open play list is hidden and false returned; otherwise the controller's hideOptionPanels
   * result is returned.
   */
  public boolean handleBackPress() {
    if (playListView != null && playListView.getVisibility() == View.VISIBLE) {
      playListView.hide();
      return false;
    }
    return controllerView.hideOptionPanels();
  }

  /**
   * A missing lower bitrate, or no multi-bitrate, shows a tip; otherwise tip type 50 is forced
   * and, when it shows, playerCallback.onCastClick runs.
   */
  public void switchLowerBitrate() {
    if (controllerView == null) {
      return;
    }
    MddBitrateModel lowerModel = VideoInfo.canUseMultiBitrate(videoInfo, videoEpisode)
        ? videoInfo.getLowerBitrateModel() : null;
    if (lowerModel == null) {
      controllerView.showNoLowerBitrateTip();
    } else if (controllerView.showLeftButtonTips(50, true)) {
      if (playerCallback != null) {
        playerCallback.onCastClick();
      }
    }
  }

  /**
   * Tears down the draft, the player and its reference, the controller and side views, the
   * displayer, the danmu cache and pending callbacks, the bitrate plugin and audio focus, then
   * saves danmu colour records, deletes the clip cache and unregisters the receiver. Delegates
   * that check mediaPlayer do nothing afterwards.
   */
  public void release() {
    clearDanmuInput();
    // The player is released only while it still holds an underlying player.
    if (mediaPlayer != null && mediaPlayer.getPlayer() != null) {
      mediaPlayer.release();
    }
    vodExtendModel = null;
    mediaPlayer = null;
    controllerView.release();
    if (danmuView != null) {
      danmuView.releaseDanmaku();
    }
    if (editorView != null) {
      editorView.release();
    }
    if (recommendView != null) {
      recommendView.hide();
    }
    if (centerPauseAdView != null) {
      centerPauseAdView.onDestroy();
    }
    // The displayer is nulled, so bitrateCallback answers 0 from now on.
    if (displayer != null) {
      displayer.removeVideoView();
      displayer.onDestroy();
      displayer = null;
    }
    if (danmuCache != null) {
      danmuCache.onDestroy();
    }
    if (controllerView != null) {
      controllerView.release();
    }
    if (centerPauseAdView != null) {
      centerPauseAdView.removeCallbacks(hideAdRunnable);
    }
    if (smartBitratePlugin != null) {
      smartBitratePlugin.reset();
    }
    if (volumeHelper != null) {
      volumeHelper.abandonFocus();
    }
    if (DanmuColorManager.hasOwnedRole(danmuRoles)) {
      DanmuColorManager.saveUnlockedRole("Entra");
    }
    DanmuColorManager.recordOwnedColors("Entra-");
    CacheFiles.clearClipCache(getContext());
    unregisterNetworkReceiver();
  }

  /**
   * Turning the mode off before the view exists does nothing; the first turn on inflates it and
   * links the controller's status listener to it.
   */
  public void setPictureInPictureMode(boolean isPictureInMode) {
    if (!isPictureInMode && pictureInPictureView == null) {
      return;
    }
    if (pictureInPictureView == null) {
      ViewStub viewStub = (ViewStub) findViewById(R.id.layout_pic_in_pic);
      if (viewStub == null) {
        return;
      }
      pictureInPictureView = (PictureInPictureView) viewStub.inflate().findViewById(R.id.pic_in_pic_view);
      controllerView.setViewStatusListener(pictureInPictureView.getStatusListener());
    }
    if (isPictureInMode) {
      // On, the view is stretched to its parent and given the controller's play status.
      pictureInPictureView.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
      pictureInPictureView.getLayoutParams().height = RelativeLayout.LayoutParams.MATCH_PARENT;
      pictureInPictureView.requestLayout();
      pictureInPictureView.showView();
      pictureInPictureView.setPlayState(controllerView.getPlayStatus());
    } else {
      pictureInPictureView.hideView();
    }
  }

  /**
   * Places the watermark over the picture rather than the whole view: a video wider than the view
   * gets only the fixed margin, a narrower one adds its side bar. Example view 1920x1080, video
   * 1080x1920: ratio 0.5625, bar (1920 - 607) / 2 = 656, left margin 656 + 96 = 752.
   */
  public void updateWaterLogo() {
    if (mediaPlayer != null && mediaPlayer.hasStarted()) {
      // The watermark shows only when playerCallback.canShowNext() returns true; otherwise an
      // existing view is hidden.
      boolean showWaterLogo = playerCallback != null && playerCallback.canShowNext();
      if (!showWaterLogo) {
        if (waterLogoView == null) {
          return;
        }
        waterLogoView.setVisibility(View.GONE);
        return;
      }
      // Video size comes from the player's stream switch params; 0 by 0 counts as unknown and is
      // treated as filling the view.
      int videoWidth = mediaPlayer.getStreamSwitchParam1();
      int videoHeight = mediaPlayer.getStreamSwitchParam2();
      if (waterLogoView == null) {
        waterLogoView = (ImageView) findViewById(R.id.ic_water_logo);
        // The image is loaded once, from the VOD_WATERMARK_URL config string with a built-in
        // placeholder, when the view is first looked up.
        ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), waterLogoView, ConfigStore.getString("VOD_WATERMARK_URL"),
            ImageLoaderOption.builder().dontAnimate().placeholder(R.drawable.ic_mdd_vod_water_logo));
      }
      if (mediaPlayer == null) {
        return;
      }
      waterLogoView.setVisibility(View.VISIBLE);
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) waterLogoView.getLayoutParams();
      int viewTotalHeight = getHeight();
      int viewTotalWidth = getWidth();
      if (videoHeight == 0 && videoWidth == 0) {
        videoHeight = viewTotalHeight;
        videoWidth = viewTotalWidth;
      }
      float videoRatio = videoWidth * 1.0F / videoHeight;
      float viewWidth = viewTotalWidth;
      float viewHeight = viewTotalHeight;
      float viewRatio = 1.0F * viewWidth / viewHeight;
      // Example view 1920x1080: left margin 1920 x 0.05 = 96 and top margin 1080 x 0.065789476 =
      // 71 after truncation.
      int leftMargin = (int) (Math.max(viewTotalWidth, viewTotalHeight) * 0.05F);
      int topMargin = (int) (Math.min(viewTotalWidth, viewTotalHeight) * 0.065789476F);
      if (videoRatio > viewRatio) {
        layoutParams.leftMargin = leftMargin;
      } else {
        layoutParams.leftMargin = (viewTotalWidth - (int) (viewHeight * videoRatio)) / 2 + leftMargin;
      }
      layoutParams.topMargin = topMargin;
      // Landscape width is 0.12760417 of the view width, e.g. 1920 gives 245 and height 68;
      // portrait uses 114/608 of the width, e.g. 1080 gives 202 and height 56.
      if (viewTotalWidth > viewTotalHeight) {
        layoutParams.width = (int) (viewWidth * 0.12760417F);
        layoutParams.height = (int) (layoutParams.width * 0.27755103F);
      } else {
        layoutParams.width = (int) (viewTotalWidth * 114.0 / 608.0);
        layoutParams.height = (int) (layoutParams.width * 0.27755103F);
      }
      // Hook for subclasses to adjust the params before they are set; empty here.
      applyWaterLogoLayout(videoWidth, videoHeight, layoutParams);
      waterLogoView.setLayoutParams(layoutParams);
    }
  }

  /**
   * Reports onProgressSeek with type 5.
   */
  public void openVipPage() {
    if (playerCallback != null) {
      playerCallback.onProgressSeek(5);
    }
  }

  public void setPlayRateVisible(boolean visible) {
    if (controllerView != null) {
      controllerView.setPlayRateVisible(visible);
    }
  }

  /**
   * Both overlays need a started player and do nothing before the first frame.
   */
  public void updateOverlays() {
    updateWaterLogo();
    updateVodExtendText();
  }

  public void showEpisodeCacheButton(String message, View.OnClickListener listener) {
    if (episodeToCacheView != null) {
      episodeToCacheView.showMessage(message, listener);
    }
  }

  /**
   * Takes the message bar of the episode download panel away; the panel itself stays.
   */
  public void dismissEpisodeCache() {
    if (episodeToCacheView != null) {
      episodeToCacheView.hideMessage();
    }
  }

  /**
   * The extend model is built once per source and reset to null by `stopPlay`,
   * `resetPlayer` and `release`. Episode numbers override the vod's numbers. The shown time
   * range comes only from the vod model.
   */
  public final void updateVodExtendText() {
    // Needs a started player and an episode.
    if (mediaPlayer != null && mediaPlayer.hasStarted() && videoEpisode != null) {
      if (vodExtendModel == null) {
        vodExtendModel = new VodExtendModel();
        VodExtendCache.Companion companion = VodExtendCache.companion;
        // The vod model gives the numbers and the window; the episode model overrides only the two
        // numbers.
        VodExtendModel vodModel = companion.requireInstance().getUpperModel(videoEpisode.getVodUuid());
        VodExtendModel episodeModel = companion.requireInstance().getLowerModel(videoEpisode.getUuid());
        if (vodModel != null) {
          vodExtendModel.setUpperRightNumber(vodModel.getUpperRightNumber());
          vodExtendModel.setLowerRightNumber(vodModel.getLowerRightNumber());
          vodExtendModel.setLocationStart(vodModel.getLocationStart());
          vodExtendModel.setLocationEnd(vodModel.getLocationEnd());
        }
        if (episodeModel != null) {
          vodExtendModel.setUpperRightNumber(episodeModel.getUpperRightNumber());
          vodExtendModel.setLowerRightNumber(episodeModel.getLowerRightNumber());
        }
      }
      // Text shows only outside ads and while the current second lies in the window, both ends
      // included, e.g. window 10 to 20 shows at 10, 15 and 20 and hides at 21.
      if (vodExtendModel != null && !vodExtendModel.isEmpty()) {
        String upperText = vodExtendModel.getUpperRightNumber();
        String lowerText = vodExtendModel.getLowerRightNumber();
        int startTime = vodExtendModel.getLocationStart();
        int endTime = vodExtendModel.getLocationEnd();
        int currentSecond = getMddTsAdSourceProgressMs() / 1000;
        boolean isAdTime = isAdPlayingAt(false) || isAdPlayingAt(true);
        if (!isAdTime && currentSecond >= startTime && currentSecond <= endTime) {
          if (waterLogoBottomText == null) {
            waterLogoBottomText = (TextView) findViewById(R.id.text_water_logo_bottom);
          }
          if (waterLogoTopText == null) {
            waterLogoTopText = (TextView) findViewById(R.id.text_water_logo_top);
          }
          RelativeLayout.LayoutParams layoutParamsTop = (RelativeLayout.LayoutParams) waterLogoTopText.getLayoutParams();
          RelativeLayout.LayoutParams layoutParamsBottom = (RelativeLayout.LayoutParams) waterLogoBottomText.getLayoutParams();
          int viewHeight = getHeight();
          int viewWidth = getWidth();
          int videoWidth = mediaPlayer.getStreamSwitchParam1();
          int videoHeight = mediaPlayer.getStreamSwitchParam2();
          if (videoHeight == 0 && videoWidth == 0) {
            videoHeight = viewHeight;
            videoWidth = viewWidth;
          }
          // Right margin is 7 dp, plus the side bar when the video is narrower than the view,
          // which keeps the text on the picture.
          int rightMargin = DisplayUtils.dpToPx(getContext(), 7.0F);
          float videoRatio = videoWidth * 1.0F / videoHeight;
          float viewHeightF = viewHeight;
          if (videoRatio > viewWidth * 1.0F / viewHeightF) {
            layoutParamsTop.rightMargin = rightMargin;
            layoutParamsBottom.rightMargin = rightMargin;
          } else {
            layoutParamsTop.rightMargin = (viewWidth - (int) (viewHeightF * videoRatio)) / 2 + rightMargin;
            layoutParamsBottom.rightMargin = layoutParamsTop.rightMargin;
          }
          // Text is 12 sp in landscape and 10 sp in portrait.
          if (!DisplayUtils.isPortrait(getContext(), isPad)) {
            waterLogoTopText.setTextSize(12.0F);
            waterLogoBottomText.setTextSize(12.0F);
          } else {
            waterLogoTopText.setTextSize(10.0F);
            waterLogoBottomText.setTextSize(10.0F);
          }
          waterLogoBottomText.setVisibility(View.VISIBLE);
          waterLogoTopText.setVisibility(View.VISIBLE);
          waterLogoBottomText.setText(lowerText);
          waterLogoTopText.setText(upperText);
          // Hook for subclasses to adjust both params; empty here.
          applyTextLayout(videoWidth, videoHeight, layoutParamsTop, layoutParamsBottom);
          waterLogoBottomText.setLayoutParams(layoutParamsBottom);
          waterLogoTopText.setLayoutParams(layoutParamsTop);
          return;
        }
        // Outside the window or during an ad, both texts are hidden.
        if (waterLogoBottomText != null) {
          waterLogoBottomText.setVisibility(View.GONE);
        }
        if (waterLogoTopText != null) {
          waterLogoTopText.setVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * True when the opening skip is on with a positive skipStartTime, or when a history position
   * waits; the && binds before the ||.
   */
  public boolean hasSkipOrTryWatch() {
    boolean isSkipStartOn = vodSkipToggleDataProvider != null ? vodSkipToggleDataProvider.shouldSkipProxy(getVodUuid()) : false;
    return isSkipStartOn && skipStartTime > 0 || historyProgress > 0;
  }

  /**
   * Pauses only a playing player and passes isByUser on; the editor is paused in any case.
   */
  public void pausePlayback(boolean isByUser) {
    if (mediaPlayer == null) {
      return;
    }
    if (mediaPlayer.isPlaying()) {
      mediaPlayer.pause(isByUser);
    }
    if (editorView != null) {
      editorView.onPause();
    }
  }

  /**
   * Inflated once; every call re-pushes login, orientation, episodes, bitrates and the default
   * bitrate type before showing.
   */
  public void showSelectEpisodeToCache() {
    if (episodeToCacheView == null) {
      episodeToCacheView = (SelectEpisodeToCacheView) ((ViewStub) findViewById(R.id.select_episode_to_cache_viewstub))
          .inflate().findViewById(R.id.select_episode_to_cache_view);
      episodeToCacheView.setSelectEpisodeToCacheViewListener(selectEpisodeToCacheListener);
    }
    boolean isLogin = playerCallback != null ? playerCallback.isLogin() : false;
    episodeToCacheView.setLogin(isLogin);
    episodeToCacheView.setVideoOrientation(videoOrientation);
    episodeToCacheView.setEpisodes(videoInfo.getVodType(), episodeList);
    episodeToCacheView.setBitrates(videoInfo.getBitrateModels());
    episodeToCacheView.setVideoInfo(videoInfo);
    MddBitrateModel bitrateModel = videoInfo.getDefaultBitrateModel(getContext());
    if (bitrateModel != null) {
      episodeToCacheView.setCurrentBitrateType(bitrateModel.getType());
    }
    episodeToCacheView.show();
  }

  /**
   * Seeking is allowed only for a prepared or active player that reports a positive start time.
   */
  @Override
  public boolean isSeekEnabled() {
    if (mediaPlayer != null && mediaPlayer.isPreparedOrActive()) {
      return mediaPlayer.getStartTime() > 0L;
    }
    return false;
  }

  public void hideCenterAdView() {
    if (adComingLayout != null) {
      adComingLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Order: the plugin and player learn the new mode, open panels close through handleBackPress,
   * danmu hide in full screen, picture-in-picture follows the flag, the pause ad is hidden, and
   * leaving full screen calls the status-bar hook.
   */
  public void setFullScreen(boolean fullScreen) {
    isFullScreen = fullScreen;
    if (smartBitratePlugin != null) {
      smartBitratePlugin.setFullScreen(fullScreen);
    }
    if (mediaPlayer != null && fullScreen) {
      mediaPlayer.onEnterFullScreen();
    }
    handleBackPress();
    controllerView.onFullScreenChanged();
    updateDanmuVisibility(!fullScreen);
    setPictureInPictureMode(fullScreen);
    setPauseAdVisible(false);
    pictureInPictureLayout.setInPictureInPictureMode(fullScreen);
    if (!fullScreen) {
      onUpdateStatusBar();
    }
  }

  /** Called on leaving full screen; pages that host the view restyle the status bar here. */
  public void onUpdateStatusBar() {
  }

  /**
   * The listener hears every change; the controller hears only for online playback with an
   * episode. Missing network info counts as disconnected.
   */
  public void updateNetworkStatus() {
    if (playerEventListener != null) {
      playerEventListener.onNetworkChanged();
    }
    if (videoInfo != null && !videoInfo.isPlayLocalVideo() && videoEpisode != null) {
      ConnectivityManager connectivityManager =
          (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo activeNetInfo = null;
      try {
        activeNetInfo = connectivityManager.getActiveNetworkInfo();
      } catch (Exception e) {
      }
      if (activeNetInfo == null) {
        controllerView.handleNetworkChange(true, false, false, false);
        return;
      }
      PcdnManager.companion.onNetworkChanged(activeNetInfo.getType());
      if (activeNetInfo.isConnected()) {
        // Wi-Fi and mobile pass different flags to the controller; a connected network of any
        // other type only reaches the PCDN manager.
        if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
          controllerView.handleNetworkChange(true, true, false, true);
        } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
          controllerView.handleNetworkChange(true, true, true, false);
        }
      } else {
        controllerView.handleNetworkChange(true, false, false, false);
      }
    }
  }

  public void setAdRemainTime(long remainTime) {
    if (controllerView != null) {
      controllerView.setAdRemainTime(remainTime);
    }
  }

  @Override
  public void onGestureEnd(int mode) {
    // 1: 拖动进度，2/3: 音量或亮度
    if (mode != 1) {
      if (mode == 2 || mode == 3) {
        systemOverlay.hide();
      }
    } else {
      // Seek gesture end: the overlay's target goes through adjustPosition, and a negative result
      // cancels the seek and only resets the overlay.
      long finalSeekTime = progressOverlay.getTargetProgress();
      if (playerCallback != null) {
        finalSeekTime = playerCallback.adjustPosition(finalSeekTime);
        if (finalSeekTime < 0L) {
          progressOverlay.resetSeek(true);
          return;
        }
      }
      if (playerCallback != null) {
        playerCallback.onSeekTo((int) finalSeekTime);
      }
      if (mediaPlayer != null) {
        // The controller shows the target second at once, before the player reports new progress.
        long seekProgress = seekToSecondAndReturn((int) finalSeekTime);
        controllerView.updateProgress((int) seekProgress, mediaPlayer.getDuration(), mediaPlayer.getPlayableSec());
      }
      progressOverlay.resetSeek(true);
    }
  }

  public void dismissDanmuDialog() {
    if (danmuSendDialog != null) {
      danmuSendDialog.dismiss();
    }
  }

  /**
   * Unlike stopPlay, this stops unconditionally, hides recommendations and empties both danmu maps
   * and the screen.
   */
  public void stopPlayback() {
    if (mediaPlayer != null) {
      mediaPlayer.stopPlayback();
    }
    if (recommendView != null) {
      recommendView.hide();
    }
    if (smartBitratePlugin != null) {
      smartBitratePlugin.reset();
    }
    clearDanmuCache();
    clearDanmus();
  }

  @Override
  public void clearLongPressFlag() {
    super.clearLongPressFlag();
    // Leaving long press hides the rate overlay and lets the controller re-apply its selected
    // rate.
    fastRateOverlay.setVisibility(View.GONE);
    controllerView.applyPlayRate();
  }

  /**
   * Resume is blocked by a visible editor, an error view, the replay view or the try-watch
   * message; the editor is told to resume even when it then blocks.
   */
  public void resumePlayback() {
    if (editorView != null) {
      editorView.onResume();
      if (editorView.getVisibility() == View.VISIBLE) {
        return;
      }
    }
    if (controllerView.isErrorViewShowing()) {
      return;
    }
    if (controllerView.isReplayViewShowing()) {
      return;
    }
    if (tryWatchMessageView != null && tryWatchMessageView.isShowing()) {
      return;
    }
    if (mediaPlayer != null && mediaPlayer.isPreparedOrActive()) {
      mediaPlayer.resume();
    }
    if (danmuView != null && danmuView.isDanmakuPrepared() && danmuView.isDanmakuPaused()) {
      danmuView.resumeDanmaku();
    }
  }

  public void showDanmuOperate(DanmuModel danmuModel) {
    if (danmuView != null) {
      danmuView.showOperate(danmuModel);
    }
  }

  /**
   * Blocked try-watch states ignore the button. Outside playback state the button rebuilds the
   * source through `resetPlayer`.
   */
  public void onPlayButtonClick() {
    if (mediaPlayer == null) {
      return;
    }
    // Try-watch states for which isNoTrialExclusiveState is true make the button do nothing.
    if (TryWatchMessageView.isNoTrialExclusiveState(getTryWatchStatus())) {
      return;
    }
    if (mediaPlayer.isPreparedOrActive()) {
      resumePlayback();
    } else {
      resetPlayer();
    }
  }

  /**
   * Stops only a playing player and keeps the danmu maps, unlike stopPlayback; it also removes the
   * URL from the preload manager, pauses danmaku, hides the skip action, resets the plugin and
   * cancels colour checks. vodExtendModel is cleared even without a player.
   */
  public void stopPlay() {
    vodExtendModel = null;
    VideoPreloadManager.getInstance().remove(getVideoPlayUrl());
    if (mediaPlayer == null) {
      return;
    }
    if (mediaPlayer.isPlaying()) {
      mediaPlayer.stopPlayback();
    }
    if (danmuView != null && danmuView.isDanmakuPrepared()) {
      danmuView.pauseDanmaku();
    }
    if (controllerView != null) {
      controllerView.hideSkipAction();
    }
    if (smartBitratePlugin != null) {
      smartBitratePlugin.reset();
    }
    if (colorSpaceHelper != null) {
      colorSpaceHelper.cancelChecks();
    }
  }

  public void hideEpisodeCache() {
    if (episodeToCacheView != null) {
      episodeToCacheView.dismiss();
    }
  }

  /**
   * Creates the helper once; it must exist before createVideoPlayer or setVideoPlayer for its
   * callback to reach the player.
   */
  public void enableColorSpaceCheck() {
    if (colorSpaceHelper == null) {
      colorSpaceHelper = new ColorSpaceHelper(this);
    }
    colorSpaceHelper.setEnabled(true);
  }

  /**
   * The getters below return neutral defaults without a player, such as -1, 0, 1.0 or null.
   */
  public long getAdTotalDuration() {
    if (mediaPlayer != null) {
      return mediaPlayer.getAdTotalDuration();
    }
    return -1L;
  }

  public int getCdnType() {
    if (videoEpisode == null) {
      return -1;
    }
    if (videoEpisode.getCdnType() == null) {
      return -1;
    }
    return videoEpisode.getCdnType();
  }

  public MddBitrateItem getCurrentBitrateModel() {
    if (mediaPlayer == null) {
      return null;
    }
    int currentBitrateIndex = mediaPlayer.getBitrateIndex();
    List<MddBitrateItem> list = mediaPlayer.getSupportedBitrates();
    if (!ListUtils.isValidIndex(currentBitrateIndex, list)) {
      return null;
    }
    return list.get(currentBitrateIndex);
  }

  public int getCurrentErrorStatus() {
    if (controllerView == null) {
      return 0;
    }
    return controllerView.getCurrentErrorStatus();
  }

  public float getCurrentMddSourcePts() {
    if (mediaPlayer != null) {
      return mediaPlayer.getCurrentMddSourcePts();
    }
    return -1.0F;
  }

  /**
   * getCurrentPosition and getPlayerProgress return the player's getProgressMs, while
   * getProgressMs returns getPositionMs.
   */
  public int getCurrentPosition() {
    if (mediaPlayer == null) {
      return 0;
    }
    return mediaPlayer.getProgressMs();
  }

  public int getCurrentPtsAdTag() {
    if (mediaPlayer != null) {
      return mediaPlayer.getCurrentPtsAdTag();
    }
    return -1;
  }

  public DanmuRoleModel getCurrentRoleModel() {
    if (danmuSendDialog != null) {
      return danmuSendDialog.getSelectedRole();
    }
    return null;
  }

  public int getCurrentSegTag() {
    if (mediaPlayer != null) {
      return mediaPlayer.getAdTsTag();
    }
    return 0;
  }

  public float getCurrentSpeedRate() {
    if (mediaPlayer != null) {
      return mediaPlayer.getPlaybackRate();
    }
    return 1.0F;
  }

  public int getCurrentState() {
    if (mediaPlayer == null) {
      return 0;
    }
    return mediaPlayer.getState();
  }

  public int getDuration() {
    if (mediaPlayer == null) {
      return 0;
    }
    return mediaPlayer.getDuration();
  }

  public long getLastChangeSegTagTime() {
    if (mediaPlayer != null) {
      return mediaPlayer.getLastTagChangeTime();
    }
    return 0L;
  }

  public int getLastRateType() {
    if (videoInfo != null) {
      return videoInfo.getLastRateType();
    }
    return -1;
  }

  public long getMddFirstAdTsInsertTime() {
    if (mediaPlayer != null) {
      return mediaPlayer.getFirstAdTsInsertTime();
    }
    return -1L;
  }

  /**
   * Returns the player's getProgressSec value; onProgressUpdate and updateVodExtendText divide the
   * result by 1000.
   */
  public int getMddTsAdSourceProgressMs() {
    if (mediaPlayer != null) {
      return mediaPlayer.getProgressSec();
    }
    return 0;
  }

  public VodNetAnalysisHelper getNetAnalysisHelper() {
    if (mediaPlayer != null) {
      return mediaPlayer.getPlayTimeStats();
    }
    return null;
  }

  public String getPlayDNSIP() {
    if (mediaPlayer == null) {
      return null;
    }
    return mediaPlayer.getAdjustedUrl();
  }

  public int getPlayable() {
    if (mediaPlayer == null) {
      return 0;
    }
    return mediaPlayer.getPlayableSec();
  }

  public int getPlayerDuration() {
    if (mediaPlayer == null) {
      return 0;
    }
    return mediaPlayer.getDuration();
  }

  public int getPlayerProgress() {
    if (mediaPlayer == null) {
      return 0;
    }
    return mediaPlayer.getProgressMs();
  }

  public int getProgressMs() {
    if (mediaPlayer == null) {
      return 0;
    }
    return mediaPlayer.getPositionMs();
  }

  public SelectCodecParam getSelectCodecParam() {
    if (mediaPlayer != null) {
      return mediaPlayer.getSelectCodecParam();
    }
    return null;
  }

  /**
   * Divides the player's ad stat time by 1000, e.g. 90500 gives 90.
   */
  public long getTotalPlayTime() {
    if (mediaPlayer == null) {
      return 0L;
    }
    return mediaPlayer.getAdStatTime() / 1000L;
  }

  /**
   * Zeroes the time getTotalPlayTime reports.
   */
  public void resetTotalPlayTime() {
    if (mediaPlayer != null) {
      mediaPlayer.resetAdStatTime();
    }
  }

  /**
   * -1 unless an episode exists and the try-watch status is 1, 2, 5 or 8.
   */
  public long getTryWatchTime() {
    if (videoEpisode == null) {
      return -1L;
    }
    if (getTryWatchStatus() != 1 && getTryWatchStatus() != 2 && getTryWatchStatus() != 5 && getTryWatchStatus() != 8) {
      return -1L;
    }
    return videoEpisode.getTryTimes();
  }

  public int getUsePcdnType() {
    if (mediaPlayer == null) {
      return 0;
    }
    return mediaPlayer.getBitrate();
  }

  /**
   * Maps the default model's index onto the player's supported list; an index outside the list
   * gives null.
   */
  public MddBitrateItem getUserSelectBitrateItem() {
    MddBitrateModel bitrateModel = getUserSelectBitrateModel();
    if (bitrateModel == null || mediaPlayer == null) {
      return null;
    }
    int index = bitrateModel.getIndex();
    List<MddBitrateItem> list = mediaPlayer.getSupportedBitrates();
    if (!ListUtils.isValidIndex(index, list)) {
      return null;
    }
    return list.get(index);
  }

  public MddBitrateModel getUserSelectBitrateModel() {
    if (videoInfo != null) {
      return videoInfo.getDefaultBitrateModel(getContext());
    }
    return null;
  }

  public ImageView getVideoCenterBgImgView() {
    if (controllerView != null) {
      return controllerView.getVideoCenterBgImgView();
    }
    return null;
  }

  public String getVideoEpisodeUuid() {
    if (videoEpisode == null) {
      return null;
    }
    return videoEpisode.getUuid();
  }

  public String getVideoPlayUrl() {
    if (mediaPlayer == null) {
      return "";
    }
    return mediaPlayer.getPlayUrl();
  }

  public VodErrorLogHelper getVodErrorLogHelper() {
    if (mediaPlayer != null) {
      return mediaPlayer.getVodErrorLogHelper();
    }
    return null;
  }

  /**
   * Only online episodes of encode type 2 read the list; the V3 player only records the default
   * model while others switch to it, and the player is then told the list is ready. An empty list
   * hides the bitrate button.
   */
  public void initHlsBitrates() {
    if (videoEpisode == null) {
      return;
    }
    if (mediaPlayer == null) {
      return;
    }
    if (videoInfo.isPlayLocalVideo()) {
      return;
    }
    if (videoEpisode.getVideoEncodeType() == 2) {
      List<MddBitrateItem> list = mediaPlayer.getSupportedBitrates();
      if (list != null && list.size() > 0) {
        videoInfo.initHlsBitrateModelsIndex(list);
        controllerView.setBitrateButtonVisible(true);
        controllerView.setBitrateList(videoInfo.getBitrateModels());
        MddBitrateModel bitrateModel = videoInfo.getDefaultBitrateModel(getContext());
        if (bitrateModel != null) {
          if (mediaPlayer.isUsingV3Player()) {
            applyBitrateModel(bitrateModel, false);
          } else {
            switchBitrate(bitrateModel, false);
          }
        }
        mediaPlayer.onBitrateListReady();
      } else {
        controllerView.setBitrateButtonVisible(false);
        controllerView.setBitrateList(null);
      }
    }
  }

  public void showDanmuReport(DanmuModel danmuModel) {
    if (danmuView != null) {
      danmuView.showReport(danmuModel);
    }
  }

  /**
   * Inflates once and gives the view the playerCallback set at that moment.
   */
  public final void ensureLiveNotifyView() {
    if (liveNotifyItemView == null) {
      liveNotifyItemView = (LiveNotifyItemView) ((ViewStub) findViewById(R.id.live_notify_item_viewstub))
          .inflate().findViewById(R.id.live_notify_item_view);
      liveNotifyItemView.setOnLiveNotifyItemListener(playerCallback);
    }
  }

  public void stopVodAnalysis() {
    if (mediaPlayer != null) {
      mediaPlayer.stopVodAnalysis();
    }
  }

  /**
   * The message view is inflated once and keeps the callbacks set at inflation; every call
   * refreshes its state, title and tips.
   */
  public void showTryWatchLimit(int tryWatchStatus) {
    if (tryWatchMessageView == null) {
      ViewStub viewStub = (ViewStub) findViewById(R.id.try_watch_message_viewstub);
      if (viewStub == null) {
        return;
      }
      tryWatchMessageView = (TryWatchMessageView) viewStub.inflate().findViewById(R.id.try_watch_message_view);
      tryWatchMessageView.setOnVideoViewCallback(playerCallback);
      tryWatchMessageView.setOnVideoLogCallback(videoLogCallback);
    }
    // The status is set before `stopPlay`, and the controls are disabled while the message
    // shows.
    setTryWatchStatus(tryWatchStatus);
    stopPlay();
    tryWatchMessageView.setIsVodBuyable(videoInfo.getIsVodTicketBuyable() == 1);
    tryWatchMessageView.setVideoOrientation(videoOrientation);
    tryWatchMessageView.setExperienceTips(videoInfo.getExperienceTips());
    String tryWatchTip = playerCallback != null ? playerCallback.getGuideCopywriting() : null;
    tryWatchMessageView.updateState(tryWatchStatus, tryWatchTip);
    if (videoEpisode != null) {
      tryWatchMessageView.setTitle(videoEpisode.getName());
    }
    if (controllerView != null) {
      controllerView.hideErrorAndNotify();
      controllerView.hideTryWatchView();
      controllerView.setSeekBarEnable(false);
    }
    if (pictureInPictureView != null) {
      // The picture-in-picture view hears the status through onDurationChanged.
      pictureInPictureView.getStatusListener().onDurationChanged(tryWatchStatus);
    }
  }

  /**
   * On a pad, a pinch outside screen lock calls onPauseClick at most once per second.
   */
  @Override
  public void onPinch(boolean start) {
    super.onPinch(start);
    if (isScreenLocked()) {
      return;
    }
    if (isPad && ClickThrottle.check("onMorePointScan", 1000L)) {
      if (playerCallback != null) {
        playerCallback.onPauseClick();
      }
    }
  }

  public void addControllerPlugin(ControllerPlugin plugin) {
    if (controllerView != null) {
      controllerView.addControllerPlugin(plugin);
    }
  }

  /**
   * Only the own player gets the plugin; it is created once and then re-enabled.
   */
  public void initSmartBitratePlugin() {
    if (!viewConfig.isOwnPlayer()) {
      return;
    }
    if (smartBitratePlugin == null) {
      smartBitratePlugin = new SmartBitrateController(this);
    }
    smartBitratePlugin.setEnabled(true);
  }

  /**
   * Stops playback before showing or hiding the error state; showing it also hides the try-watch
   * message.
   */
  public void setPlayerOverlayVisible(boolean visible) {
    stopPlay();
    controllerView.showErrorState(visible);
    if (visible) {
      if (tryWatchMessageView != null) {
        tryWatchMessageView.hide();
      }
    }
  }

  /**
   * The danmu draft is cleared only when a previous episode with a uuid is replaced by a different
   * one; the language button follows the episode's multi-language flag for this vod.
   */
  public void setCurrentEpisode(VideoEpisode videoEpisode) {
    String oldEpisodeUuid = null;
    if (this.videoEpisode != null) {
      oldEpisodeUuid = this.videoEpisode.getUuid();
    }
    String newEpisodeUuid = null;
    if (videoEpisode != null) {
      newEpisodeUuid = videoEpisode.getUuid();
    }
    if (!TextUtils.isEmpty(oldEpisodeUuid) && !TextUtils.equals(oldEpisodeUuid, newEpisodeUuid)) {
      clearDanmuInput();
    }
    this.videoEpisode = videoEpisode;
    controllerView.setEpisodeInfo(videoEpisode);
    if (videoInfo != null && videoEpisode != null && videoEpisode.isEnableMultiLangByVodUuid(videoInfo.getVideoUuid())) {
      controllerView.setLanguageButtonVisible(true);
    } else {
      controllerView.setLanguageButtonVisible(false);
    }
  }

  /**
   * Portrait sets a 16:9 height from the current width, e.g. 1080 gives 607; landscape and
   * layoutMatchParent fill the parent. The stored init size is the size measured before this
   * change.
   */
  public void onConfigurationSizeChanged() {
    Logger.info("mdd player onConfigurationChanged window size : " + getWidth() + " / " + getHeight());
    if (DisplayUtils.isPortrait(getContext(), isPad)) {
      getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
      getLayoutParams().height = getWidth() * 9 / 16;
    } else {
      getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
      getLayoutParams().height = RelativeLayout.LayoutParams.MATCH_PARENT;
    }
    if (layoutMatchParent) {
      getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
      getLayoutParams().height = RelativeLayout.LayoutParams.MATCH_PARENT;
    }
    initVideoViewHeight = getHeight();
    initVideoViewWidth = getWidth();
    requestLayout();
    notifyPauseAdHidden();
  }

  /**
   * Works only unlocked and playing; the own player speeds to 3x and others to 2x, and the log
   * callback hears the rate.
   */
  @Override
  public void enterLongPressMode() {
    if (!isScreenLocked() && isPlaying()) {
      super.enterLongPressMode();
      fastRateOverlay.setVisibility(View.VISIBLE);
      float defaultRate;
      if (isSelfPlayer()) {
        defaultRate = 3.0F;
        fastRateOverlay.setSpeedText("3.0X");
      } else {
        defaultRate = 2.0F;
        fastRateOverlay.setSpeedText("2.0X");
      }
      setPlaybackRate(defaultRate);
      if (videoLogCallback != null) {
        videoLogCallback.onSpeedChange(defaultRate);
      }
    }
  }

  /**
   * The danmu draft is cleared only when a different vod replaces a previous one.
   */
  public void setVodInfo(@NonNull VideoInfo videoInfo) {
    String oldVodUuid = null;
    if (this.videoInfo != null) {
      oldVodUuid = this.videoInfo.getVideoUuid();
    }
    String newVodUuid = videoInfo.getVideoUuid();
    if (!TextUtils.isEmpty(oldVodUuid) && !TextUtils.equals(oldVodUuid, newVodUuid)) {
      clearDanmuInput();
    }
    this.videoInfo = videoInfo;
    controllerView.setVodInfoBean(videoInfo);
    controllerView.setBitrateList(this.videoInfo.getBitrateModels());
  }

  public void refreshTryWatchTips() {
    if (tryWatchMessageView != null && tryWatchMessageView.isShowing()) {
      String tryWatchTip = playerCallback != null ? playerCallback.getGuideCopywriting() : null;
      tryWatchMessageView.setVipTips(tryWatchTip);
    }
  }

  public void addDanmu(DanmuModel danmuModel) {
    if (danmuView != null) {
      danmuView.addDanmu(danmuModel);
    }
  }

  /**
   * Order matters: isPad is read before parseAttributes, which chooses the player using it, and
   * viewConfig is settled before the displayer is created from it.
   */
  public final void initView(AttributeSet attrs) {
    isPad = AppRuntime.getInstance().isPad();
    parseAttributes(attrs);
    // 监听网络状态改变
    registerNetworkReceiver();
    // The layout must be inflated before any findViewById below.
    LayoutInflater.from(getContext()).inflate(R.layout.video_player_view, this);
    pictureInPictureLayout = (PictureInPictureRelativeLayout) findViewById(R.id.layout_play_root);
    if (viewConfig.isOwnPlayer()) {
      displayer = new MddCloudVideoView(getContext());
      MddCloudVideoView.isLog = false;
    } else {
      displayer = new TXCloudVideoViewImpl(getContext());
    }
    // The displayer goes in at child index 0, beneath the inflated controller and overlays.
    addView((View) displayer, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.MATCH_PARENT));
    layoutAd = (FrameLayout) findViewById(R.id.layout_ad);
    bgCenterPauseAd = findViewById(R.id.bg_center_pause_ad);
    controllerView = (VideoControllerView) findViewById(R.id.video_controller);
    controllerView.setViewConfig(viewConfig);
    controllerView.setMddVideoView(this);
    controllerView.setPlayConfig(vodPlayConfig);
    controllerView.setOnDanmuChangeListener(danmuSettingChangeListener);
    controllerView.setSeekBarTouchListener(seekBarTouchListener);
    systemOverlay = (VideoSystemOverlay) findViewById(R.id.video_system_overlay);
    progressOverlay = (VideoProgressOverlay) findViewById(R.id.video_progress_overlay);
    fastRateOverlay = (VideoFastRateOverlay) findViewById(R.id.video_fast_rate_overlay);
    updateFastRateOverlays();
    progressOverlay.setUserTouchSeekListener(controllerView.getSeekUserTouchSeekListener());
    danmuView = (DanmuMainView) findViewById(R.id.danmu_view);
    danmuView.setMddVideoView(this);
    danmuView.setDanmuCache(danmuCache);
    danmuView.setOnDanmuViewCallBack(controllerView);
    // Touches on the danmu view are fed to the inherited gesture detector; the listener returns
    // false so the danmu view still handles them.
    danmuView.setDanmuTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // 处理手势结束
        int gestureAction = event.getAction() & MotionEvent.ACTION_MASK;
        if (gestureAction != MotionEvent.ACTION_UP) {
          if (gestureAction != MotionEvent.ACTION_CANCEL && gestureAction != MotionEvent.ACTION_OUTSIDE) {
            return false;
          }
        } else {
          // ACTION_UP clears gestureEnded before onGestureEnd; CANCEL and OUTSIDE end the gesture
          // without touching the flag.
          gestureEnded = false;
        }
        onGestureEnd(gestureMode);
        return false;
      }
    });
    controllerView.setControlDisplayListener(new ControllerViewListener() {
      @Override
      public void onControllerToggle(boolean visible) {
        if (controlDisplayListener != null) {
          controlDisplayListener.onControllerToggle(visible);
        }
      }

      @Override
      public void onControllerAttached(VideoControllerView view) {
        if (controlDisplayListener != null) {
          controlDisplayListener.onControllerAttached(view);
        }
        // Danmu are drawn fully opaque while the controller is attached and at 0.2 alpha after it
        // detaches.
        danmuView.setDanmuAlpha(1.0F);
        if (view != null) {
          view.refreshSkipButtonLayout();
        }
      }

      @Override
      public void onControllerDetached(VideoControllerView view) {
        if (controlDisplayListener != null) {
          controlDisplayListener.onControllerDetached(view);
        }
        if (view != null) {
          view.refreshSkipButtonLayout();
        }
        danmuView.setDanmuAlpha(0.2F);
      }
    });
    getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // One-shot: removes itself, so this path sizes only the first layout and onLayout handles
        // later changes.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        onConfigurationSizeChanged();
      }
    });
    if (volumeHelper != null) {
      volumeHelper.setListener(createVolumeListener());
    }
    // isSeekEnabledInitCheck returns true here, so the colour-space helper exists before any
    // player is created unless a subclass overrides it.
    if (isSeekEnabledInitCheck()) {
      enableColorSpaceCheck();
    }
    onViewInitialized();
  }

  public void setTicketVisibleInvalid(String tip) {
    if (tryWatchMessageView != null) {
      tryWatchMessageView.showTicketLimitTips(tip);
    }
  }

  public void hideControllerAndPlayHdr() {
    if (controllerView != null) {
      controllerView.showPlayError();
    }
  }

  @Override
  public void onSeek(int delta) {
    if (mediaPlayer != null) {
      progressOverlay.updateSeek(delta, mediaPlayer.getProgressMs(), mediaPlayer.getDuration());
    }
  }

  /**
   * A downloaded seek-bar look: its colours and thumb bitmap become the controller style.
   */
  public void setOverlayListener(ThumbStyle thumbStyle) {
    ControllerStyle style = new ControllerStyle();
    style.setProgressColors(thumbStyle.getProcessColors());
    style.setThumbBitmap(thumbStyle.getThumbBitmap());
    setControllerStyle(style);
  }

  /**
   * A downloaded touch effect: the controller plays its SVGA file where the screen is tapped.
   */
  public void setControlListener(StyleChangeListener touchEffect) {
    if (controllerView != null) {
      controllerView.setTouchStyle(new VodTouchStyle(touchEffect.getCacheKey(), touchEffect.getResourceFile()));
    }
  }

  public void setControllerStyle(ControllerStyle style) {
    if (controllerView != null) {
      controllerView.setControllerStyle(style);
    }
  }

  /**
   * Registered once, on the application context, for connectivity and battery changes.
   */
  public void registerNetworkReceiver() {
    if (networkChangeReceiver == null) {
      networkChangeReceiver = new NetworkChangeReceiver();
      IntentFilter filter = new IntentFilter();
      filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
      filter.addAction("android.intent.action.BATTERY_CHANGED");
      getContext().getApplicationContext().registerReceiver(networkChangeReceiver, filter);
    }
  }

  public void setVideoEditEnable(boolean enable) {
    Logger.debug("\u89c6\u9891\u7f16\u8f91Tag", "ss" + enable);
    controllerView.setVideoEditEnable(enable);
  }

  public void resetDanmuSetting() {
    if (danmuView != null) {
      danmuView.applyDefaultStyle();
    }
    if (playerCallback != null) {
      playerCallback.onReplayClick();
    }
  }

  /**
   * Hiding before any pause ad exists does nothing; full screen and the floating window force
   * hiding; without a pauseAdController nothing happens. Each call re-arms hideAdRunnable and
   * reinstalls the visibility listener.
   */
  public final void updatePauseAd(boolean visible) {
    if (!visible && centerPauseAdView == null) {
      return;
    }
    if (isFullScreen || isFloatingWindow) {
      visible = false;
    }
    if (pauseAdController == null) {
      return;
    }
    if (centerPauseAdView == null) {
      ViewStub vs = (ViewStub) findViewById(R.id.video_base_center_ad_viewstub);
      if (vs == null) {
        return;
      }
      centerPauseAdView = (VideoBasePauseAdView) vs.inflate().findViewById(R.id.video_base_center_ad_view);
    }
    centerPauseAdView.removeCallbacks(hideAdRunnable);
    centerPauseAdView.setPauseCenterAdListener(pauseAdController);
    if (visible) {
      centerPauseAdView.setHideAd(false);
      pauseAdController.showPauseAd(centerPauseAdView, getPlayerProgress());
    } else {
      centerPauseAdView.setHideAd(true);
      pauseAdController.setPauseAdVisible(centerPauseAdView, false);
    }
    centerPauseAdView.postDelayed(hideAdRunnable, 500L);
    centerPauseAdView.setViewVisibilityChangeListener(pauseAdVisibilityListener);
  }

  // 横竖屏事件处理
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (isFloatingWindow) {
      return;
    }
    // The size is recomputed through post, after this configuration change has been handled.
    post(new Runnable() {
      @Override
      public void run() {
        onConfigurationSizeChanged();
      }
    });
    // Portrait stores 0; landscape stores 3 on a pad and 1 elsewhere. The pause ad and editor
    // adapt to the new side and the ad badge moves.
    if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
      setVideoOrientation(0);
      onLayoutChanged();
      if (centerPauseAdView != null && centerPauseAdView.getVisibility() == View.VISIBLE) {
        if (pauseAdController != null) {
          pauseAdController.onPauseAdShown(videoOrientation);
        }
      }
      if (editorView != null) {
        if (editorView.isShowing()) {
          editorView.setVisibility(View.GONE);
        } else {
          editorView.hide();
        }
      }
      updateAdComingLayout(true);
    } else {
      if (isPad) {
        setVideoOrientation(3);
      } else {
        setVideoOrientation(1);
      }
      onLandscape();
      if (centerPauseAdView != null && centerPauseAdView.getVisibility() == View.VISIBLE) {
        if (pauseAdController != null) {
          pauseAdController.setPauseAdPosition(videoOrientation);
        }
      }
      if (editorView != null && editorView.isShowing()) {
        editorView.setVisibility(View.VISIBLE);
      }
      updateAdComingLayout(false);
    }
    // Overlays are redrawn 100 ms later.
    postDelayed(new Runnable() {
      @Override
      public void run() {
        updateFastRateOverlays();
        updateOverlays();
      }
    }, 100L);
    // The plugin schedules the user's chosen switch only outside full screen on phones.
    if (smartBitratePlugin != null && !isFullScreen && !isPad) {
      smartBitratePlugin.scheduleUserSelectedSwitch();
    }
  }

  @Override
  public boolean onDoubleTap(MotionEvent e) {
    // Double tap toggles play only after a positive start time in a non-zero state; otherwise it
    // is consumed without effect.
    if (mediaPlayer != null && mediaPlayer.getStartTime() > 0L && mediaPlayer.getState() != 0) {
      if (controllerView != null) {
        controllerView.onPlayPauseGesture();
      }
      return super.onDoubleTap(e);
    }
    return true;
  }

  @Override
  public boolean onDown(MotionEvent e) {
    if (isScreenLocked()) {
      return false;
    }
    return super.onDown(e);
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Only a changed layout recomputes the size.
    if (changed) {
      onConfigurationSizeChanged();
    }
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    // Scrolling does nothing when gestures are disabled, the screen is locked or the seek bar is
    // disabled.
    if (!gestureEnabled || isScreenLocked()) {
      return false;
    }
    if (controllerView != null && !controllerView.isSeekBarEnabled()) {
      return false;
    }
    return super.onScroll(e1, e2, distanceX, distanceY);
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent e) {
    // A tap reaches handleVideoTap only while gestureEnded is true.
    if (gestureEnded) {
      handleVideoTap(e.getX(), e.getY());
    }
    return super.onSingleTapConfirmed(e);
  }

  @Override
  public void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    if (windowVisibilityListener != null) {
      windowVisibilityListener.onWindowVisibilityChanged(visibility);
    }
  }

  public boolean isInsertAdEnabled() {
    if (mediaPlayer != null) {
      return mediaPlayer.isAddTsAd();
    }
    return false;
  }

  public void retryErrorView() {
    if (controllerView != null) {
      controllerView.retryErrorView();
    }
  }

  /**
   * Inflated once with the listeners of that moment; each call shows the current episode list with
   * the vod type, -1 without info.
   */
  public void showPlayList() {
    if (playListView == null) {
      playListView = (VideoPlayListView) ((ViewStub) findViewById(R.id.video_play_list_viewstub))
          .inflate().findViewById(R.id.video_play_list_view);
      playListView.setOnVideoPlayListListener(playerCallback);
      playListView.setOnEpisodeListShowListener(episodeListShowListener);
      playListView.setVideoOptionViewListener(playerCallback);
      if (playerCallback != null) {
        playListView.setEpisodeListInnerAdViewProvider(playerCallback.getStateListener());
      }
      playListView.setOnMultiEpisodeTabListener(multiEpisodeTabListener);
      playListView.setMultiEpisodeTabProvider(multiEpisodeTabProvider);
    }
    int vodType = videoInfo != null ? videoInfo.getVodType() : -1;
    playListView.showEpisodeList(vodType, episodeList);
  }

  public void clearSeekPending() {
    if (mediaPlayer != null) {
      mediaPlayer.clearSeekPending();
    }
  }

  public void showLimitErrorOrNothing() {
    if (controllerView != null) {
      controllerView.showLimitErrorOrNothing();
    }
  }

  public void addNetAnalysisListener() {
    if (mediaPlayer != null) {
      mediaPlayer.getPlayTimeStats().addListener(netAnalysisListener);
    }
  }

  public boolean isControllerVisible() {
    if (controllerView != null) {
      return controllerView.isControllerShown();
    }
    return false;
  }

  public void stopPlayer() {
    if (mediaPlayer == null) {
      return;
    }
    mediaPlayer.stopPlayback();
  }

  /**
   * The play-end state is set even when the end-episode router returns early. The recommend view
   * needs a non-empty list and is left out after setShowRecommend(false).
   */
  public void showRecommendList() {
    setPlayEndState(true);
    if (configEndEpisodeRouter) {
      return;
    }
    if (showRecommend && vodRecommendList != null && vodRecommendList.size() > 0) {
      if (recommendView == null) {
        recommendView = (VideoRecommendView) ((ViewStub) findViewById(R.id.video_recommend_viewstub))
            .inflate().findViewById(R.id.video_recommend_view);
        recommendView.setOnVideoRecommendViewListener(playerCallback);
      }
      recommendView.setVodList(vodRecommendList);
      recommendView.show();
    }
  }

  /**
   * Top margin is 8 dp in portrait and 60 dp in landscape.
   */
  public void updateAdComingLayout(boolean isPortrait) {
    if (adComingLayout == null) {
      return;
    }
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adComingLayout.getLayoutParams();
    if (isPortrait) {
      layoutParams.topMargin = DisplayUtils.dpToPx(getContext(), 8.0F);
    } else {
      layoutParams.topMargin = DisplayUtils.dpToPx(getContext(), 60.0F);
    }
    adComingLayout.setLayoutParams(layoutParams);
  }

  /** True once the player has shown its first frame of the current source. */
  public boolean isPlayerReady() {
    return mediaPlayer != null && mediaPlayer.hasStarted();
  }

  public void replayPlayer() {
    if (smartBitratePlugin != null) {
      smartBitratePlugin.reset();
    }
    if (controllerView != null) {
      controllerView.hideErrorAndNotify();
    }
    if (mediaPlayer != null) {
      mediaPlayer.replay();
    }
  }

  /**
   * Hides overlays and panels, clears the extend model and bitrate index, stops the player,
   * re-arms the first seek, and plays again when local or when the controller's network check
   * passes.
   */
  public void resetPlayer() {
    setSeekBarEnable(true);
    if (waterLogoView != null) {
      waterLogoView.setVisibility(View.GONE);
    }
    if (waterLogoTopText != null) {
      waterLogoTopText.setVisibility(View.GONE);
    }
    if (waterLogoBottomText != null) {
      waterLogoBottomText.setVisibility(View.GONE);
    }
    vodExtendModel = null;
    if (mediaPlayer != null) {
      mediaPlayer.resetBitrateIndex();
    }
    if (editorView != null) {
      editorView.hide();
    }
    if (tryWatchMessageView != null) {
      tryWatchMessageView.hide();
    }
    if (episodeToCacheView != null) {
      episodeToCacheView.dismiss();
    }
    if (controllerView != null) {
      controllerView.hideErrorAndNotify();
      controllerView.hideTryWatchView();
      controllerView.hideErrorAndNotify();
    }
    stopPlayer();
    initialSeekPending = true;
    if (videoInfo.isPlayLocalVideo()) {
      play();
    } else if (controllerView.checkNetwork()) {
      play();
    }
    updateLimitMenus();
  }

  public void setAdMiniFullStyle(boolean changeUI) {
    if (controllerView != null) {
      controllerView.setAdMiniFullStyle(changeUI);
    }
  }

  private boolean lShapeAdShowing;

  public void setLShapeAdShowing(boolean showing) {
    lShapeAdShowing = showing;
  }

  public void setCheckPreVodCacheProvider(SmartBitrateController.Condition provider) {
    if (smartBitratePlugin != null) {
      smartBitratePlugin.setCondition(provider);
    }
  }

  /**
   * Each config becomes a new cache model; an existing dialog gets the new list and refreshes.
   */
  public void setDanmuAnimConfigList(List<DanmuAnimConfigModel> animModelList) {
    List<DanmuAnimCacheModel> animCaches = new ArrayList<>();
    for (DanmuAnimConfigModel configModel : animModelList) {
      DanmuAnimCacheModel cacheModel = new DanmuAnimCacheModel();
      cacheModel.copy(configModel);
      animCaches.add(cacheModel);
    }
    this.danmuAnimCaches = animCaches;
    if (danmuSendDialog != null) {
      danmuSendDialog.setAnimList(animCaches);
      danmuSendDialog.refreshAnimView();
    }
  }

  public void setDanmuAnimResProvider(DanmuAnimCacheManager2 danmuAnimResProvider) {
    if (danmuView != null) {
      danmuView.setDanmuAnimResProvider(danmuAnimResProvider);
    }
  }

  /**
   * A null or empty map is ignored; with a danmu cache a copy goes through it and its two results
   * fill the list map and the merged map, otherwise the map goes straight into the list map.
   * putAll replaces existing keys.
   */
  public void setDanmuListMap(Map<String, List<DanmuModel>> map) {
    if (map != null && map.size() > 0) {
      if (danmuCache != null) {
        danmuCache.onDanmuLoaded(videoEpisode == null ? "" : videoEpisode.getUuid(), new HashMap<>(map),
            new ValueCallback2<Map<String, List<DanmuModel>>>() {
              @Override
              public void onResult(Map<String, List<DanmuModel>> listMap) {
                if (listMap != null && listMap.size() > 0 && hlsDanmuListMap != null) {
                  hlsDanmuListMap.putAll(listMap);
                }
              }
            }, new ValueCallback2<Map<String, DanmuModel>>() {
              @Override
              public void onResult(Map<String, DanmuModel> modelMap) {
                if (modelMap != null && modelMap.size() > 0 && hlsDanmuModelMap != null) {
                  hlsDanmuModelMap.putAll(modelMap);
                }
              }
            });
      } else {
        hlsDanmuListMap.putAll(map);
      }
    }
  }

  public void setDanmuSendInputDraft(CharSequence s) {
    if (danmuSendDialog != null) {
      danmuSendDialog.setDraft(s);
    }
  }

  public void setEnableAutoRefreshBufferConfig(boolean enabled) {
    if (mediaPlayer != null) {
      mediaPlayer.setBufferAdaptive(enabled);
    }
  }

  public void setEnableInsertAdStartTime(boolean enabled) {
    if (mediaPlayer != null) {
      mediaPlayer.setEnableInsertAdStartTime(enabled);
    }
  }

  public void setEnableP2pProxy(boolean enabled) {
    if (mediaPlayer != null) {
      mediaPlayer.setPcdnRequired(enabled);
    }
  }

  public void setEnableSeekAtFirstAd(boolean enabled) {
    if (mediaPlayer != null) {
      mediaPlayer.setEnableSeekAtFirstAd(enabled);
    }
  }

  /**
   * Going to the background also clears the danmu draft.
   */
  public void setIsViewInBackground(boolean isViewInBackground) {
    this.isViewInBackground = isViewInBackground;
    if (isViewInBackground) {
      clearDanmuInput();
    }
  }

  public void setLimitMenuBtn(boolean limit) {
    limitMenuBtn = limit;
    if (controllerView != null) {
      controllerView.setLimitMenuBtn(limit);
    }
  }

  public void setLiveNotifyItemModelList(List<LiveNotifyItemModel> list) {
    // Inflates for a non-empty list, or updates an existing view, so an empty or null list still
    // reaches a view already shown.
    if (list != null && !list.isEmpty() || liveNotifyItemView != null) {
      ensureLiveNotifyView();
      if (liveNotifyItemView != null) {
        liveNotifyItemView.setLiveNotifyItemModelList(list);
      }
    }
  }

  public void setMultiEpisodeTabProvider(MultiEpisodeTabProvider provider) {
    multiEpisodeTabProvider = provider;
    if (playListView != null) {
      playListView.setMultiEpisodeTabProvider(provider);
    }
  }

  public void setOnMultiEpisodeTabListener(EpisodeTabListener listener) {
    multiEpisodeTabListener = listener;
    if (playListView != null) {
      playListView.setOnMultiEpisodeTabListener(listener);
    }
  }

  /**
   * Reaches the controller and the danmu view at once; panels inflated earlier keep the callback
   * they got at inflation.
   */
  public void setOnVideoViewCallback(VideoPlayerCallbackAdapter callback) {
    this.playerCallback = callback;
    if (controllerView != null) {
      controllerView.setOnVideoControlListener(callback);
      controllerView.setOnMutiBitrateListener(playerCallback);
      controllerView.setOnPlayerSettingViewListener(playerCallback);
      controllerView.setUserStatusListener(playerCallback);
      controllerView.setLeftButtonViewActionListener(leftButtonListener);
      controllerView.setOptionViewListener(playerCallback);
    }
    if (danmuView != null) {
      danmuView.setOnDanmuViewListener(playerCallback);
    }
  }

  public void setSeekBarEnable(boolean enable) {
    if (controllerView != null) {
      controllerView.setSeekBarEnable(enable);
    }
  }

  public void setShowEpisodeSection(boolean show) {
    if (playListView != null) {
      playListView.setShowEpisodeSection(show);
    }
  }

  public void setShowPlayLog(boolean showPlayLog) {
    if (mediaPlayer != null) {
      mediaPlayer.setDebugLog(showPlayLog);
    }
  }

  public void setVideoApiDuration(int duration) {
    if (controllerView != null) {
      controllerView.setVideoApiDuration(duration);
    }
  }

  /**
   * The player learns the old and new values before the field changes; the controller is skipped
   * while playerCallback reports full screen.
   */
  public void setVideoOrientation(int videoOrientation) {
    if (mediaPlayer != null) {
      mediaPlayer.onOrientationChanged(isFullScreen, this.videoOrientation, videoOrientation);
    }
    this.videoOrientation = videoOrientation;
    if (playerCallback == null || !playerCallback.isFullscreen()) {
      if (controllerView != null) {
        controllerView.setVideoOrientation(videoOrientation);
      }
    }
    if (danmuView != null) {
      danmuView.setVideoOrientation(videoOrientation);
    }
    if (danmuSendDialog != null) {
      danmuSendDialog.setRoleLayoutType(videoOrientation);
    }
    if (tryWatchMessageView != null) {
      tryWatchMessageView.setVideoOrientation(videoOrientation);
    }
    if (episodeToCacheView != null) {
      episodeToCacheView.setVideoOrientation(videoOrientation);
    }
    if (playListView != null) {
      playListView.setVideoOrientation(videoOrientation);
    }
    if (liveNotifyItemView != null) {
      liveNotifyItemView.setVideoOrientation(videoOrientation);
    }
    if (controllerView != null) {
      controllerView.refreshSkipButtonLayout();
    }
    updateLimitMenus();
  }

  public void setVideoPlayProgress(int progress) {
    this.videoPlayProgress = progress;
    if (controllerView != null) {
      controllerView.setVideoPlayProgress(progress);
    }
  }

  /**
   * A null player detaches the controller; otherwise the player gets the displayer, this view's
   * listener, the colour-space callback if any, and the current orientation.
   */
  public void setVideoPlayer(MddVideoPlayer mddVideoPlayer) {
    mediaPlayer = mddVideoPlayer;
    controllerView.hideErrorAndNotify();
    if (mediaPlayer != null) {
      mediaPlayer.setDisplayer(displayer);
      mediaPlayer.setPlayerCallback(playerListenerAdapter);
      controllerView.setMediaPlayer(mediaPlayer);
      if (colorSpaceHelper != null) {
        mediaPlayer.setColorSpaceRecCallback(colorSpaceHelper.getColorSpaceCallback());
      }
      mediaPlayer.onOrientationChanged(isFullScreen, videoOrientation, videoOrientation);
    } else {
      controllerView.setMediaPlayer(null);
    }
  }

  public void setVodSkipToggleDataProvider(ProxyCacheCallback provider) {
    this.vodSkipToggleDataProvider = provider;
    if (controllerView != null) {
      controllerView.setVodSkipToggleDataProvider(provider);
    }
  }

  public void setVodUuid(String vodUuid) {
    if (mediaPlayer != null) {
      mediaPlayer.setCustomTag(vodUuid);
    }
  }

  public void setVoiceStatus(boolean open) {
    voiceOn = open;
    if (mediaPlayer != null) {
      mediaPlayer.setMute(!open);
    }
  }

  public void setBgCenterPauseAdVisibleState(boolean isShow) {
    if (bgCenterPauseAd == null) {
      return;
    }
    if (isShow) {
      bgCenterPauseAd.setVisibility(View.VISIBLE);
    } else {
      bgCenterPauseAd.setVisibility(View.GONE);
    }
  }

  /**
   * The listener gets whole seconds, e.g. 95500 ms reports 95.
   */
  public void seekToMs(int millisecond) {
    if (playerEventListener != null) {
      playerEventListener.onSeekTo(millisecond / 1000);
    }
    if (mediaPlayer != null) {
      mediaPlayer.seekTo(millisecond);
    }
  }

  public void showSkipPromotionHidden(boolean hidden) {
    if (controllerView != null) {
      controllerView.setSkipPromotionHidden(hidden);
    }
  }

  /**
   * The same type as last time is ignored; a type with no model is recorded and the list refreshed
   * without switching.
   */
  public void setBitrateByType(int rateType, boolean isUserSwitchBitrate) {
    if (videoInfo == null) {
      return;
    }
    if (rateType == videoInfo.getLastRateType()) {
      return;
    }
    MddBitrateModel bitrateModel = videoInfo.getBitrateModelByBitrateType(rateType);
    if (bitrateModel != null) {
      switchBitrate(bitrateModel, isUserSwitchBitrate);
    } else {
      videoInfo.setLastRateType(rateType);
      controllerView.setBitrateList(videoInfo.getBitrateModels());
    }
  }

  public boolean hasStarted() {
    if (mediaPlayer == null) {
      return false;
    }
    return mediaPlayer.isPreparedOrActive();
  }

  public void stopAndReset() {
    if (mediaPlayer != null) {
      mediaPlayer.stopPlayback();
    }
    stopPlay();
    if (controllerView != null) {
      controllerView.showErrorState(true);
    }
    if (playerCallback != null) {
      playerCallback.onShareClick2();
    }
  }

  /**
   * Encode type 1 reopens the URL for the new type and stores the position in historyProgress so
   * onPlayBegin seeks back; type 2 switches inside the stream. The disable flag is read once and
   * then cleared.
   */
  public void switchBitrate(MddBitrateModel bitrateModel, boolean isByUser) {
    applyBitrateModel(bitrateModel, isByUser);
    if (videoEpisode == null) {
      return;
    }
    if (smartBitratePlugin != null) {
      smartBitratePlugin.recordPlayingState(bitrateModel);
    }
    if (videoEpisode.getVideoEncodeType() == 1) {
      historyProgress = videoPlayProgress;
      if (mediaPlayer != null) {
        mediaPlayer.open(videoEpisode.getDownloadUrlByBitrateType(bitrateModel.getType()));
      }
    } else if (videoEpisode.getVideoEncodeType() == 2) {
      if (mediaPlayer != null) {
        mediaPlayer.switchBitrate(bitrateModel.getIndex(), !bitrateModel.isDisableMddSwitchBitrate());
      }
    }
    bitrateModel.clearDisableMddSwitchBitrate();
  }

  public boolean isVideoPlay() {
    if (mediaPlayer != null) {
      return mediaPlayer.hasStarted();
    }
    return false;
  }

  /**
   * A null model still reaches the controller and the callback; only user choices update the user
   * bitrate type.
   */
  public void applyBitrateModel(MddBitrateModel bitrateModel, boolean isByUser) {
    if (bitrateModel != null) {
      videoInfo.setLastRateType(bitrateModel.getType());
    }
    if (isByUser && bitrateModel != null) {
      videoInfo.changeLastBitrateTypeFromUser(bitrateModel.getType());
    }
    if (controllerView != null) {
      controllerView.setBitrateList(videoInfo.getBitrateModels());
      controllerView.setCurrentBitrateModel(bitrateModel);
    }
    if (playerCallback != null) {
      playerCallback.onBitrateSwitch(bitrateModel, isByUser);
    }
  }

  // 开始截取视频片段
  public void startVideoClip() {
    if (mediaPlayer == null) {
      return;
    }
    // Needs a paused or playing player and a known duration.
    if (!mediaPlayer.isPaused() && !mediaPlayer.isPlayingState()) {
      return;
    }
    // Times below are in ms. Example: duration 600 s, position 100 s: 500000 remain, preOffset
    // 5000, startOffset 95000, window 5000 to 15000 inside a 20000 clip.
    long totalDuration = getVideoPlayDuration() * 1000;
    long startOffset = 0L;
    if (totalDuration <= 0L) {
      return;
    }
    long playProgress = getVideoPlayProgress() * 1000;
    long remainTime = totalDuration - playProgress;
    // 3000 ms or less remaining shows a toast and returns.
    if (remainTime <= 3000L) {
      Toast.makeText(getContext(),
          "\u622a\u53d6\u89c6\u9891\u8981\u8d853\u79d2\u624d\u80fd\u4fdd\u5b58\u5206\u4eab\u54e6~", Toast.LENGTH_SHORT).show();
      return;
    }
    // The clip spans the whole video for videos of 3 to 20 s and is 20000 ms otherwise.
    if (totalDuration >= 3000L && totalDuration <= 20000L) {
      ClipTimeRange.maxDuration = totalDuration;
    } else {
      ClipTimeRange.maxDuration = 20000L;
    }
    // Near the end the clip starts earlier: 10000 left with max 20000 gives preOffset 10000; near
    // the start, 2000 in gives 3000 and startOffset stays 0.
    if (remainTime < 15000L) {
      ClipTimeRange.preOffset = ClipTimeRange.maxDuration - remainTime;
    } else if (playProgress < 5000L) {
      ClipTimeRange.preOffset = 5000L - playProgress;
    } else {
      ClipTimeRange.preOffset = 5000L;
    }
    long preOffset = ClipTimeRange.preOffset;
    if (playProgress > preOffset) {
      startOffset = playProgress - preOffset;
    }
    // startTime is the position inside the cached clip and endTime 10 s later, capped at
    // maxDuration.
    ClipTimeRange.startTime = playProgress - startOffset;
    if (ClipTimeRange.startTime + 10000L <= ClipTimeRange.maxDuration) {
      ClipTimeRange.endTime = ClipTimeRange.startTime + 10000L;
    } else {
      ClipTimeRange.endTime = ClipTimeRange.maxDuration;
    }
    // The ClipTimeRange fields are static, so they stay set for the editor after this method.
    if (mediaPlayer != null) {
      mediaPlayer.pauseNoArg();
    }
    if (editorView == null) {
      editorView = (VideoEditorView) ((ViewStub) findViewById(R.id.video_editor_viewstub))
          .inflate().findViewById(R.id.video_editor_view);
      editorView.setOnVideoEditorViewListener(playerCallback);
    }
    if (mediaPlayer != null) {
      // The snapshot is handed to the editor while the clip is cached.
      mediaPlayer.snapshot(getContext(), new IMddSnapshotListener() {
        @Override
        public void onSnapshot(Bitmap bitmap) {
          editorView.setSnapshot(bitmap);
        }
      });
    }
    if (clipCacheHelper == null) {
      clipCacheHelper = new VideoClipCacheHelper(getContext());
    }
    // The editor receives the cached path together with startOffset.
    final long clipStart = startOffset;
    clipCacheHelper.cacheVideo(episodeUrl, new VideoClipCacheHelper.CacheCallback() {
      @Override
      public void onCacheFailure() {
        Toast.makeText(getContext(),
            "\u622a\u53d6\u5931\u8d25\uff0c\u522b\u7d27\u5f20\u5237\u65b0\u8bd5\u8bd5~", Toast.LENGTH_SHORT).show();
        editorView.hide();
        if (playerCallback != null) {
          String tempFilePath = FileUtils.getPath(CacheFiles.getClipCacheFile(getContext()));
          playerCallback.onTextInput("setVideoPath = " + tempFilePath + " : fail reslut = onCacheFailure");
        }
      }

      @Override
      public void onCacheSuccess() {
        clipCacheHelper.setStartProgress(getVideoPlayProgress());
        String tempFilePath = FileUtils.getPath(CacheFiles.getClipCacheFile(getContext()));
        editorView.setVideoPath(tempFilePath, clipStart);
      }
    });
  }

  public void setPlaybackRate(float rate) {
    if (mediaPlayer != null) {
      mediaPlayer.setPlaybackRate(rate);
    }
  }

  public void updateLikeState(int likeState, int pointSum, int likeSum, int unlikeSum) {
    if (danmuView != null) {
      danmuView.updateOperatePosition(likeState, pointSum, likeSum, unlikeSum);
    }
  }

  /**
   * Shows at most once per episode number; isAuto chooses between the two tip strings.
   */
  public void showSkipTip(boolean isAuto) {
    if (videoEpisode != null && playerCallback != null) {
      if (lastEpisodeNum == videoEpisode.getNum()) {
        return;
      }
      lastEpisodeNum = videoEpisode.getNum();
      if (isAuto) {
        playerCallback.onTipShow(getResources().getString(R.string.vod_skip_from_auto_start_time), 1);
      } else {
        playerCallback.onTipShow(getResources().getString(R.string.vod_skip_from_start_time), 1);
      }
    }
  }

  public void setPlaySpeed(float rate) {
    if (controllerView != null) {
      controllerView.setPlayRate(rate);
    }
    if (mediaPlayer != null) {
      mediaPlayer.setPlaybackRate(rate);
    }
  }

  /**
   * Only after the player has started; playerCallback.onVideoGesture may consume the tap,
   * otherwise the controller toggles.
   */
  public void handleVideoTap(float x, float y) {
    if (mediaPlayer != null && mediaPlayer.hasStarted()) {
      if (playerCallback != null && playerCallback.onVideoGesture(this, x, y)) {
        return;
      }
      controllerView.toggleController();
    }
  }

  /**
   * Builds a player for the current view config; the long-vod threshold comes from config LONG_VOD
   * with default 35, and callbacks are set before setVideoPlayer.
   */
  public void createVideoPlayer() {
    MddVideoPlayer player = new MddVideoPlayer(getContext(), displayer, viewConfig.isOwnPlayer(),
        viewConfig.getPageType());
    player.setLongVodThreshold(ConfigStore.getInt("LONG_VOD", 35));
    player.setM3U8BitrateCallback(bitrateCallback);
    player.setHlsInsertTsAdCallback(hlsInsertTsAdCallback);
    if (colorSpaceHelper != null) {
      player.setColorSpaceRecCallback(colorSpaceHelper.getColorSpaceCallback());
    }
    player.setPlayScene(1);
    setVideoPlayer(player);
  }

  /**
   * Mode 0 restores the captured size; any other mode fills the parent.
   */
  public void restoreLayoutSize(int mode) {
    if (mode == 0) {
      getLayoutParams().width = initVideoViewWidth;
      getLayoutParams().height = initVideoViewHeight;
    } else {
      getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
      getLayoutParams().height = RelativeLayout.LayoutParams.MATCH_PARENT;
    }
  }

  /**
   * Hot messages are stored; the dialog opens unless the call comes from a peek.
   */
  public void setHlsDanmuHotMessages(ArrayList<String> hotMessages, boolean isFromHlsDanmuPeek) {
    this.danmuHotMessages = hotMessages;
    if (!isFromHlsDanmuPeek) {
      showDanmuSendDialog();
    }
  }

  /**
   * Unregisters on the same application context used for registering.
   */
  public void unregisterNetworkReceiver() {
    if (networkChangeReceiver != null) {
      getContext().getApplicationContext().unregisterReceiver(networkChangeReceiver);
    }
  }

  public boolean isSeekEnabledInitCheck() {
    return true;
  }

  public boolean isPauseAdShowing() {
    return centerPauseAdView != null && centerPauseAdView.getVisibility() == View.VISIBLE;
  }

  public boolean isPortraitFullScreenEnabled() {
    return portraitFullScreenEnabled;
  }

  public void setCastVisible(boolean visible) {
    controllerView.setShareScreenVisible(visible);
  }

  @Deprecated
  public void setDanmuList(List<DanmuModel> list) {
    controllerView.setDanmuList(list);
  }

  public void setDownloadVisible(boolean visible) {
    controllerView.setDownloadVisible(visible);
  }

  public void showDanmuSendDialog() {
    showDanmuSendDialog(null);
  }

  public boolean isInitialSeekPending() {
    return initialSeekPending;
  }

  public void setShowFullScreenButton(boolean visible) {
    controllerView.setFullscreenButtonVisible(visible);
  }

  public void setIconMarkVisible(boolean visible) {
    controllerView.setH5DialogButtonVisible(visible);
  }

  public boolean isDnsCacheEnabled() {
    return mediaPlayer != null && mediaPlayer.isDnsCacheEnabled();
  }

  public boolean isUseMediaCodec2() {
    return mediaPlayer != null && mediaPlayer.isUseMediaCodec();
  }

  public void onPlayerPrepared() {
    resetPlayerControls(false);
  }

  public boolean isSelfPlayer() {
    return viewConfig.isOwnPlayer();
  }

  public void play() {
    startPlayback(false);
  }

  /**
   * Makes the episode current and starts it.
   */
  public void playEpisode(VideoEpisode episode) {
    setCurrentEpisode(episode);
    play();
  }

  /**
   * Video type 0 marks a trailer, as in the episode lists.
   */
  public boolean isTrailerPlaying() {
    return videoEpisode != null && videoEpisode.getVideoType() == 0;
  }

  /**
   * The cover is the controller's center background image.
   */
  public boolean isShowingCover() {
    return controllerView != null && controllerView.isCenterBgShowing();
  }

  public void setCoverVisible(boolean visible) {
    if (controllerView == null) {
      return;
    }
    if (visible) {
      controllerView.getVideoCenterBgImgView().setVisibility(View.VISIBLE);
    } else if (controllerView.isCenterBgShowing()) {
      controllerView.getVideoCenterBgImgView().setVisibility(View.GONE);
    }
  }

  public void startCast() {
    if (playerCallback != null) {
      playerCallback.onCastClick();
    }
  }

  public boolean isPlaybackSuspended() {
    return playbackSuspended;
  }

  public void onLayoutChanged() {
  }

  public boolean isLimitTipsShowing() {
    return controllerView != null && controllerView.isLimitTipsShowing();
  }

  public boolean isVipTipShowing() {
    return controllerView != null && controllerView.isVipTipShowing();
  }

  public void setShowNextButton(boolean visible) {
    controllerView.setNextButtonVisible(visible);
  }

  public void setEpisodeListVisible(boolean visible) {
    controllerView.setChooseUrlVisible(visible);
  }

  public void setGestureEnabled(boolean enabled) {
    gestureEnabled = enabled;
  }

  public void setFloatingWindow(boolean floatingWindow) {
    isFloatingWindow = floatingWindow;
  }

  public void pausePlayer() {
    pausePlayback(false);
  }

  public void setScreenshotVisible(boolean visible) {
    controllerView.setScreenshotVisible(visible);
  }

  public void setShareScreenVisible(boolean visible) {
    controllerView.setShareScreenVisible(visible);
  }

  @Override
  public AudioFocusHelper.AudioFocusListener createVolumeListener() {
    return audioFocusListener;
  }

  public void hideAllTips() {
    if (controllerView != null) {
      controllerView.hideAllTips();
    }
  }

  public void setTicketVisible(boolean visible) {
    controllerView.updateTicketViewState(visible);
  }

  public void showLoadingState(boolean canReleaseOnFirstFrame) {
    controllerView.showNetSlowTip(false, canReleaseOnFirstFrame);
  }

  public void setShowSpeedButton(boolean visible) {
    controllerView.setPlayRateVisible(visible);
  }

  public void setBitrateVisible(boolean visible) {
    controllerView.setBitrateButtonVisible(visible);
  }

  public void onLandscape() {
  }

  public void setDanmuSwitchVisible(boolean visible) {
    controllerView.setDanmuToggleVisible(visible);
  }

  public void setDanmuInputVisible(boolean visible) {
    controllerView.setDanmuInputVisible(visible);
  }

  public View getBgCenterPauseAd() {
    return bgCenterPauseAd;
  }

  public int getHistoryProgress() {
    return historyProgress;
  }

  public int getInitVideoViewHeight() {
    return initVideoViewHeight;
  }

  public int getInitVideoViewWidth() {
    return initVideoViewWidth;
  }

  public FrameLayout getLayoutAd() {
    return layoutAd;
  }

  public MediaInfo getMediaInfo() {
    return mediaPlayer != null ? mediaPlayer.getMediaInfo() : null;
  }

  public MddVideoPlayer getMediaPlayer() {
    return mediaPlayer;
  }

  public VodPlayConfig getPlayConfig() {
    return vodPlayConfig;
  }

  public SmartBitrateController getSmartBitratePlugin() {
    return smartBitratePlugin;
  }

  public int getTryWatchStatus() {
    return tryWatchStatus;
  }

  public VideoControllerView getVideoControllerView() {
    return controllerView;
  }

  public VideoEpisode getVideoEpisode() {
    return videoEpisode;
  }

  public VideoInfo getVideoInfo() {
    return videoInfo;
  }

  public int getVideoOrientation() {
    return videoOrientation;
  }

  public int getVideoPlayDuration() {
    return videoPlayDuration;
  }

  public int getVideoPlayProgress() {
    return videoPlayProgress;
  }

  public VideoViewConfig getViewConfig() {
    return viewConfig;
  }

  public void setShowMoreButton(boolean visible) {
    controllerView.setSettingButtonVisible(visible);
  }

  public void setPlayEndState(boolean playEnd) {
    controllerView.showEndOfEpisodeState(playEnd, configEndEpisodeRouter);
  }

  public void setPauseAdVisible(boolean visible) {
    updatePauseAd(visible);
  }

  @Override
  public void onBrightnessChanged(int max, int progress) {
    systemOverlay.showLevel(VideoSystemOverlay.SystemType.BRIGHTNESS, max, progress);
  }

  public void setBadgeCount(int count) {
    controllerView.setBadgeCount(count);
  }

  @Override
  public void onVolumeChanged(int max, int progress) {
    systemOverlay.showLevel(VideoSystemOverlay.SystemType.VOLUME, max, progress);
  }

  public void applyWaterLogoLayout(int videoWidth, int videoHeight, RelativeLayout.LayoutParams layoutParams) {
  }

  public boolean isAdComingTimeShowing() {
    return adComingLayout != null && adComingLayout.getVisibility() == View.VISIBLE;
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    return super.onSingleTapUp(e);
  }

  public void applyTextLayout(int videoWidth, int videoHeight, RelativeLayout.LayoutParams layoutParamsTop,
      RelativeLayout.LayoutParams layoutParamsBottom) {
  }

  public void onViewInitialized() {
  }

  public boolean isConfigEndEpisodeRouter() {
    return configEndEpisodeRouter;
  }

  /**
   * True for codes 1 and 2.
   */
  public final boolean isVerticalOrientation() {
    return videoOrientation == 1 || videoOrientation == 2;
  }

  public void setAdjustCutIconForSkip(boolean adjust) {
    adjustCutIconForSkip = adjust;
  }

  public void setConfigEndEpisodeRouter(boolean configEndEpisodeRouter) {
    this.configEndEpisodeRouter = configEndEpisodeRouter;
  }

  public void setControlDisplayListener(ControllerViewListener listener) {
    controlDisplayListener = listener;
  }

  public void setDanmuOn(boolean on) {
    controllerView.setDanmuSwitchOn(on);
  }

  @Deprecated
  public void setGlobaPlayerCallback(VideoPlayerListenerAdapter callback) {
    globalPlayerCallback = callback;
  }

  public void setHistoryProgress(int historyProgress) {
    this.historyProgress = historyProgress;
  }

  public void setLayoutMatchParent(boolean matchParent) {
    layoutMatchParent = matchParent;
  }

  public void setShowEpisodeButton(boolean show) {
    showEpisodeButton = show;
  }

  public void setShowRotateButton(boolean show) {
    showRotateButton = show;
  }

  public void setShowBottomProgress(boolean show) {
    showBottomProgress = show;
  }

  public void setShowNetSpeed(boolean show) {
    showNetSpeed = show;
  }

  public void setShowLockButton(boolean show) {
    if (controllerView != null && controllerView.lockButton != null) {
      controllerView.lockButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }
  }

  public void setAutoHideController(boolean autoHide) {
    autoHideController = autoHide;
  }

  public void setShowRecommend(boolean show) {
    showRecommend = show;
  }

  public void setPlayRequested(boolean requested) {
    playRequested = requested;
  }

  public void setAutoPlayEnabled(boolean enabled) {
    autoPlayEnabled = enabled;
  }

  public void setPlayNextPending(boolean pending) {
    playNextPending = pending;
  }

  public void setLoginRequired(boolean required) {
    loginRequired = required;
  }

  public void onLoginCheckPassed() {
    loginRequired = false;
  }

  public void setBottomOffset(int offset) {
    bottomOffset = offset;
  }

  public void setLandscapeOverlay(boolean overlay) {
    landscapeOverlay = overlay;
  }

  /** The suspension ad stays away while the landscape overlay ad is shown. */
  public boolean isSuspensionAdBlocked() {
    return landscapeOverlay;
  }

  public void setRateTipEnabled(boolean enabled) {
    rateTipEnabled = enabled;
  }

  public void resetRate() {
    setPlaySpeed(1.0F);
  }

  public void setListMode(boolean listMode) {
    this.listMode = listMode;
  }

  public void setAutoPlayStyle(boolean autoPlayStyle) {
    this.autoPlayStyle = autoPlayStyle;
  }

  public void setListControllerMode(boolean listControllerMode) {
    this.listControllerMode = listControllerMode;
  }

  public void setInList(boolean inList) {
    this.inList = inList;
  }

  /** In a list the player fills the item's video container. */
  public void resetLayout() {
    restoreLayoutSize(1);
  }

  public void setLandscapeMode(boolean landscapeMode) {
    this.landscapeMode = landscapeMode;
  }

  public void setPlayState(int playState) {
    this.playState = playState;
  }

  public void setCastingState(boolean casting) {
    castingState = casting;
  }

  public void setControllerEnabled(boolean enabled) {
    controllerEnabled = enabled;
  }

  public void setPlayEnabled(boolean enabled) {
    playEnabled = enabled;
  }

  /**
   * Only records the position.
   */
  public void handlePlayCell(int position, boolean byUser) {
    playCellPosition = position;
  }

  /** A start from a saved history position counts as a resumed play. */
  public boolean isResumePlay() {
    return historyProgress > 0;
  }

  public boolean isStreamingActive() {
    return mediaPlayer != null && mediaPlayer.isPreparedOrActive();
  }

  public void resumeAfterSwitch() {
    resumePlayback();
  }

  /** Plays the episode after the current one in the episode list, if there is one. */
  public void playNextVideo(boolean isAuto) {
    // indexOf relies on equals; the last or an unlisted episode plays nothing.
    if (episodeList == null || videoEpisode == null) {
      return;
    }
    int index = episodeList.indexOf(videoEpisode);
    if (index >= 0 && index + 1 < episodeList.size()) {
      playEpisode(episodeList.get(index + 1));
    }
  }

  public void initPlayConfig() {
    vodPlayConfig = new VodPlayConfig();
    if (controllerView != null) {
      controllerView.setPlayConfig(vodPlayConfig);
    }
  }

  /** Applies the play config's danmu switch to the controller. */
  public void applyPlayerSettings() {
    if (controllerView != null) {
      setDanmuOn(vodPlayConfig.isDanmuSwitchOn());
    }
  }

  public void refreshPlayerConfig() {
    applyPlayerSettings();
  }

  public void initFreeTimeAnalysis() {
    MddVodFreeTimeAnalysisManager.Companion.instance().startTracking();
  }

  public void onActivityPause() {
    pauseDanmu();
  }

  public void onActivityStop() {
    dismissDanmuDialog();
  }

  /** Drops the danmu on screen and rebuilds the danmu state. */
  public void createDanmu() {
    clearDanmus();
    refreshDanmu();
  }

  public void sendDanmuAgain(DanmuModel danmuModel) {
    if (playerCallback != null) {
      playerCallback.onDanmuSend(danmuModel);
    }
  }

  public void setLoadingDanmu(boolean loadingDanmu) {
    this.loadingDanmu = loadingDanmu;
  }

  public void setOnEpisodeListShowListener(VisibilityLockListener listener) {
    episodeListShowListener = listener;
  }

  public void setOnPlayerEventListener(PlayerEventListener listener) {
    this.playerEventListener = listener;
  }

  @Deprecated
  public void setOnVideoControlListener(PlayerUiListener listener) {
    controllerView.setOnVideoControlListener(listener);
  }

  public void setOnVideoLogCallback(VideoLogCallback videoLogCallback) {
    this.videoLogCallback = videoLogCallback;
  }

  /**
   * Sets the inherited pinchEnabled flag.
   */
  public void setOpenMorePointerScan(boolean open) {
    pinchEnabled = open;
  }

  public void setPauseCenterAdListener(PauseAdController listener) {
    pauseAdController = listener;
  }

  public void setPortraitFullScreenEnable(boolean enable) {
    this.portraitFullScreenEnabled = enable;
  }

  public void setSelectEpisodeToCacheViewListener(SelectEpisodeToCacheView.SelectEpisodeToCacheListener listener) {
    this.selectEpisodeToCacheListener = listener;
  }

  public void setShowVodSkipToggleButton(boolean show) {
    controllerView.setSkipSettingVisible(show);
  }

  public void setStatusBarSpaceVisiable(boolean visible) {
    controllerView.setStatusBarSpaceVisiable(visible);
  }

  public void setTryWatchStatus(int status) {
    tryWatchStatus = status;
  }

  public void setVideoViewShowCallBack(WindowVisibilityListener callback) {
    windowVisibilityListener = callback;
  }

  public void setVodRecommendData(List<VodRecommendModel> list) {
    vodRecommendList = list;
  }

  public boolean isFullScreen() {
    return isFullScreen;
  }

  /**
   * Seconds to ms, e.g. 90 becomes 90000.
   */
  public void seekToSecond(int second) {
    seekToMs(second * 1000);
  }

  public boolean isLoadingDanmu() {
    return loadingDanmu;
  }

  public boolean isScreenLocked() {
    return controllerView.isScreenLocked();
  }

  /**
   * Unlocking clears the lock without showing the controller.
   */
  public void setLocked(boolean locked) {
    if (controllerView == null) {
      return;
    }
    if (locked) {
      controllerView.lockScreenState();
    } else {
      controllerView.unlockScreen(false);
    }
  }

  /**
   * A menu is one of the controller's option panels, the episode list or the episode cache list.
   */
  public boolean isMenuShowing() {
    if (controllerView != null && controllerView.isOptionPanelShowing()) {
      return true;
    }
    if (playListView != null && playListView.getVisibility() == View.VISIBLE) {
      return true;
    }
    return episodeToCacheView != null && episodeToCacheView.getVisibility() == View.VISIBLE;
  }

  public boolean isDialogShowing() {
    return danmuSendDialog != null && danmuSendDialog.isShowing();
  }

  /**
   * Seeks to the current episode's start time and shows the skip tip.
   */
  public void seekToVodStartTime(boolean isAuto) {
    if (videoEpisode == null) {
      return;
    }
    seekToSecond(videoEpisode.getStartTimes());
    initialSeekPending = false;
    showSkipTip(isAuto);
  }

  /**
   * Taps on danmaku are ignored while the screen is locked.
   */
  public boolean isDanmuClickDisabled() {
    return isScreenLocked();
  }

  public int setDomainDnsCache(int type, String domain, String playDNS, int port) {
    return mediaPlayer != null ? mediaPlayer.setDomainDnsCache(type, domain, playDNS, port) : -1;
  }

  /**
   * isUnderSpeed is not stored.
   */
  public void setPlaybackSuspended(boolean suspended, boolean isUnderSpeed) {
    this.playbackSuspended = suspended;
  }

  public boolean isFloatingWindow() {
    return isFloatingWindow;
  }

  /**
   * Returns the requested second, not the player's position.
   */
  public int seekToSecondAndReturn(int second) {
    seekToSecond(second);
    return second;
  }

  public boolean isHdrTipsShowing() {
    return controllerView != null && controllerView.isHdrTipsShowing();
  }

  /**
   * The end dialog is the controller's end-of-episode state (see setPlayEndState).
   */
  public boolean isEndDialogShowing() {
    return controllerView != null && controllerView.isReplayViewShowing();
  }

  public boolean showLeftButtonTips(int tipsType, boolean force) {
    return controllerView != null && controllerView.showLeftButtonTips(tipsType, force);
  }

  /**
   * Debug: tells the net-analysis listeners that a slow network started, as a detected one does.
   */
  public void testNetLow() {
    VodNetAnalysisHelper netAnalysisHelper = getNetAnalysisHelper();
    if (netAnalysisHelper != null) {
      netAnalysisHelper.notifyLowStart();
    }
  }

  /**
   * Debug: tells the net-analysis helper that the network is gone, as a detected loss does.
   */
  public void testNetDisable() {
    VodNetAnalysisHelper netAnalysisHelper = getNetAnalysisHelper();
    if (netAnalysisHelper != null) {
      netAnalysisHelper.updateNetState(false, false, false);
    }
  }

  /**
   * Debug: shows the controller's no-network state, as updateNetworkStatus does without a network.
   */
  public void showNetDisableTips() {
    if (controllerView != null) {
      controllerView.handleNetworkChange(true, false, false, false);
    }
  }

  /**
   * Forward target for playerListenerAdapter and for a few calls made by this view.
   */
  public interface PlayerEventListener {
    void onNetworkChanged();

    boolean isActive();

    void onPlayComplete();

    void onPlayBegin();

    void onProgressUpdate(int progress, int duration, int buffered);

    void onSeekTo(int second);

    void initPcdnUrlResult(int result, boolean success);

    void loadDNSError(String netError);

    boolean onMddCheckFreePreProxyCache(String oriUrl);

    void onMddPlayerAdTsTagChange(int curTag, int newTag);

    boolean onMddPlayerProxyCreate(String errorMsg, String oriUrl, String proxyUrl);

    String onMddProxyUrlPreCreate(String oriUrl);

    void onPlayEvent(int type, Bundle bundle);

    int onPreStartPlayTimeCb();

    void onSnapshotSaveResult(boolean isSuccess);

    void onStateChanged(int state);

    void onStreamSwitchSuccess();

    void readFrameOutTimeCallBack(int value);

    void setHeaderCb(int type, Map<String, String> headers, String m3u8Url);
  }

  /**
   * Inner class, so it can post to this view and reach controllerView.
   */
  public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
      if (intent == null) {
        return;
      }
      if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
        // Debounces bursts into one update after 1.5 s.
        removeCallbacks(updateNetworkRunnable);
        postDelayed(updateNetworkRunnable, 1500L);
      }
      if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
        // Battery percent, e.g. level 45 with scale 50 gives 90.
        int level = intent.getIntExtra("level", 0);
        int scale = intent.getIntExtra("scale", 100);
        if (controllerView != null) {
          controllerView.setBatteryPower(level * 100 / scale);
        }
      }
    }
  }
}
