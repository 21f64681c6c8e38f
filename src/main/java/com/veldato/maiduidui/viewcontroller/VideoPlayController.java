/*
 * Runs playback on a video detail page by observing the page's view-model results (vod info, ad
 * lists, episode lists, play history, episode play info, recommendations) and turning each into
 * player, ad and UI calls on the hosting activity. A load starts in loadVodInfo, which resets a
 * three-step countdown. The vod info, first ad list and AB test callbacks each count one step, and
 * at zero applyVodInfo requests the episode list. The list observer chooses an episode through
 * play history and calls playEpisode, which reports stats for the outgoing episode and requests
 * the new episode's play info. The episode info observer then sets try-watch state, the resume
 * position and the pre-roll ad, and starts playback, while a handler loop saves watch progress at
 * a fixed interval until onDestroy removes it.
 */
package com.veldato.maiduidui.viewcontroller;

import com.veldato.maiduidui.log.LogManager;
import app.analytics.ActionCodes;
import app.analytics.VideoPlayTracker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.playback.AdTimer;
import app.playback.PlayTimeTracker;
import playback.NetworkUtils;
import app.player.PlayDurationUtil;
import app.playback.PlayStatsMonitor;
import app.playback.PlaybackStats;
import app.playback.VideoTimer;
import app.playback.VodExtendCache;
import app.playback.VodNetAnalysisHelper;

import com.google.gson.JsonElement;
import com.tencent.ttpic.util.GsonUtils;
import com.veldato.maiduidui.abtest.AbTestStrategy;
import com.veldato.maiduidui.activity.BaseVideoPlayActivity;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.constant.SkipAdType;
import com.veldato.maiduidui.controller.ad.lad.VideoLShapeAdController;
import com.veldato.maiduidui.controller.ad.suspension.VideoSusAdController;
import com.veldato.maiduidui.core.modules.pcdn.base.impl.PlayerProxyQN;
import com.veldato.maiduidui.core.sdks.lelink.LelinkManager;
import com.veldato.maiduidui.db.entity.AdBrandQueryBean;
import com.veldato.maiduidui.db.entity.PelneVia;
import com.veldato.maiduidui.http.model.AdvertModel;
import com.veldato.maiduidui.http.model.EpisodeAdModel;
import com.veldato.maiduidui.http.model.MddHlsInsertAdSourceModel;
import com.veldato.maiduidui.http.model.VideoPlayVipAdModel;
import com.veldato.maiduidui.http.model.VodClickEffectStyleModel;
import com.veldato.maiduidui.http.model.VodIconImageAdModel;
import com.veldato.maiduidui.http.model.VodPageStyleModel;
import com.veldato.maiduidui.http.model.VodPauseAdModel;
import com.veldato.maiduidui.http.model.VodPreAdModel;
import com.veldato.maiduidui.http.model.VodProcessBarStyleModel;
import com.veldato.maiduidui.http.model.VodRecommendHotTipsModel;
import com.veldato.maiduidui.http.model.VodWebTabAdModel;
import com.veldato.maiduidui.http.params.AddPlayHistoryParam;
import com.veldato.maiduidui.http.params.FindPlayHistoryParam;
import com.veldato.maiduidui.http.params.GetDanmuInScreenParam;
import com.veldato.maiduidui.http.params.GetEpisodeInfoParam;
import com.veldato.maiduidui.http.params.GetFirstPartAdListParam;
import com.veldato.maiduidui.http.params.GetVodEpisodeListParam;
import com.veldato.maiduidui.http.params.GetVodInfoParam;
import com.veldato.maiduidui.http.params.GetVodRecommendParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.PlayHistory;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.VideoPlayActivityLog;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogVodPlayData;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.ShareInfo;
import com.veldato.maiduidui.player.AbstractMediaPlayer;
import com.veldato.maiduidui.player.MddBitrateItem;
import com.veldato.maiduidui.player.MddVodPlayerImpl;
import com.veldato.maiduidui.util.MddNetLogUploadUtil;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.util.VodUploadErrorRecordHelper;
import com.veldato.maiduidui.videoplayer.MddVideoPlayer;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.bean.VideoInfo;
import com.veldato.maiduidui.videoplayer.bean.VodRecommendModel;
import com.veldato.maiduidui.videoplayer.utils.HttpDnsHelper;
import com.veldato.maiduidui.videoplayer.utils.MddPlayerBufferLimitHelper;
import com.veldato.maiduidui.videoplayer.utils.MddVodFreeTimeAnalysisManager;
import com.veldato.maiduidui.viewmodel.AppVideoPlayDataModel;
import com.veldato.maiduidui.viewmodel.VideoDetailPageViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;
import com.veldato.maiduidui.viewmodel.VideoViewViewModel;

import app.network.Resource;

import app.common.AdLimitManager;
import app.common.EpisodeDownloadHelper;
import com.veldato.maiduidui.util.QnPcdnLogger;
import app.common.PlayHistoryManager;
import app.common.ServerClock;
import app.common.VodStyleStore;

import analytics2.EventProperties;
import analytics2.SensorsTracker;

import java.io.File;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util5.ClickThrottle;
import app.util5.DateUtils2;
import app.util5.SvgaImageCache;
import app.common2.JsonUtil;
import app.common.ListUtils;
import app.common2.PreferenceUtils;
import app.common2.DensityUtils;
import vodplay.PlaySession;
import app.dlna2.VodSkipManager;
import app.dlna2.ScreenCastController;

import quicklogin.LifecycleListener;

import com.veldato.maiduidui.core.modules.pcdn.PcdnModelCache;

import ad.shortvideo.pendant.DownloadResult;
import ad.shortvideo.pendant.SmallBannerAdBean;
import ad.shortvideo.pendant.ToastMessage;
import com.veldato.maiduidui.entry.VodDetailData;
import ad.shortvideo.pendant.VodStatusResponse;

import dialog2.CommonDialog;

import app.callback2.ViewDataListener;

import app.ids.SettingKeys;

import ad.sdk.AdDeviceHelper;

import ad.reward.ItemCallback;

import app.download8.DownloadManager;

import plugins.PluginRegistry;

import app.debug.DebugLogger;


import app.navigation.MddRouter;

import playerstyle.StyleChangeListener;
import playerstyle.ThumbStyle;

import pcdncheck.PcdnManager;
import pcdncheck.PcdnQuestionInfo;
import pcdncheck.ProbeResult;
import pcdncheck.QuestInfo;

import tv.danmaku.ijk.media.player.bean.FFmpegDnsBean;
import tv.danmaku.ijk.media.player.bean.M3U8HttpEndBean;
import tv.danmaku.ijk.media.player.listener.IjkAllNativeLogListener;
import tv.danmaku.ijk.media.player.listener.IjkM3U8RequestListener;

/**
 * Implements LifecycleListener so the page can forward onCreate and onDestroy to it. Every
 * LiveData observer is registered in the constructor against the activity's lifecycle. The one
 * exception is addHistoryObserver, which is registered with observeForever and has to be removed
 * by hand in onDestroy.
 */
public class VideoPlayController implements LifecycleListener {
    /**
     * Hosting page, read by almost every method. Many paths check it for null before use. This
     * class assigns it only in the constructor.
     */
    public BaseVideoPlayActivity activity;
    /**
     * Taken from the activity at construction and replaceable through setVodUuid. It is the key
     * for the vod, episode list, history and ad requests, for tagFlags and for most log lines.
     */
    public String vodUuid;
    public VideoViewViewModel videoViewModel;
    public AppVideoPlayDataModel appPlayData;

    public VideoPlayViewModel playViewModel;

    /**
     * Scoped to the activity, so every controller built on the same activity gets this instance,
     * and through it the same episodeState.
     */
    public final VideoDetailPageViewModel detailViewModel;

    public VodStyleStore vodStyleHelper;

    /**
     * Shared page state from detailViewModel.vodData: vod content, episode list, current episode,
     * play history, episodeIndex, thirdPartyType and the one-shot start values. The observers and
     * playEpisode read and write it in turn.
     */
    public final VodDetailData episodeState;

    public final String logTag = "VideoPlayController";

    public ActionDispatcher detailController;

    /** The episode tabs of this page; created with the controller and destroyed with it. */
    public final MultiEpisodeTabController multiEpisodeTabController;

    /**
     * Set through setPlayCallback. Several observers call it without a null check (episode lists,
     * loading, ad dispatch, applyVodInfo), so it must be set before any of those results arrive.
     */
    public VideoPlayCallback adDataListener;
    /**
     * Server time of the last successful episode-info result, set by recordAuthTime. While it is
     * -1 (or any value <= 0), isSignExpired reports false.
     */
    public long authCheckTime = -1;

    /**
     * Cache for getSignExpireSeconds. Any value <= -1 means it has not been computed yet.
     */
    public int signExpireSeconds = -1;
    /**
     * Acts as a lower bound despite its name: getSignExpireSeconds raises any computed value at or
     * below 3600 up to 3600.
     */
    public final int maxSignExpireSeconds = 3600;
    public final int defaultHistoryUploadMs = 180000;
    /**
     * Period of refreshRunnable in milliseconds. The constructor replaces it with the configured
     * seconds times 1000, but never lets it fall below defaultHistoryUploadMs.
     */
    public int historyUploadIntervalMs = defaultHistoryUploadMs;
    /**
     * Counts m3u8 http-end callbacks since the last enableHttpLog. From the httpEventLimit-th
     * callback on, no more reports are sent.
     */
    public int httpEventCount = 0;
    public final int httpEventLimit = 10;
    /**
     * 悬浮清标成功跳转地址
     */
    public String susAdRedirectValue = null;

    /**
     * Read only in setWebTabAndAdData. There, together with a true tag on the last ad request, it
     * clears the page style and empties the episode ads. This class never sets it.
     */
    public boolean adClearPending = false;

    /**
     * Maps a vod uuid to the ticket-auth value stored by the episode info observer. getTagFlag is
     * true only for a stored 1, while hasFlag is true for any stored value. onDestroy clears the
     * map.
     */
    public Map<String, Integer> tagFlags = new HashMap<>();
    /**
     * The no-argument Handler binds to the looper of the thread that builds the controller.
     * refreshRunnable, the VIP banner posts, the DLNA start and the delayed episode scroll all run
     * on it.
     */
    public Handler mainHandler = new Handler();
    // decremented by the vod info, ad list and AB test callbacks; vod info is applied when it reaches 0
    public int pendingAdLoads = 3;
    /**
     * Gets the current episode on every non-loading episode-info result and is handed to the view
     * as its skip-toggle data provider. initCache is called once in the constructor.
     */
    public final VodSkipManager playbackTracker = new VodSkipManager();
    /**
     * Total watched milliseconds at the previous buffer report (event 2014), so each report can
     * send the seconds played since the last one. resetPlayState sets it back to 0.
     */
    public long lastSeekPosition = 0;
    /**
     * A success stores the content when there is any, and counts one load step even when the data
     * is null, so the countdown still moves. An error shows a toast and the activity's no-data
     * style for the response code. Loading results match no case and are ignored.
     */
    public Observer<Resource<VideoContentModel>> vodInfoObserver = new Observer<Resource<VideoContentModel>>() {
        @Override
        public void onChanged(@Nullable Resource<VideoContentModel> response) {
            if (response == null) {
                return;
            }
            String msg = response.message;
            switch (response.status) {
                case SUCCESS:
                    if (response.data != null) {
                        episodeState.applyVideoContent(response.data);
                    }
                    onAdLoadStep();
                    break;
                case ERROR:
                    int code = response.code;
                    // Code 500 shows the message pointing to downloaded videos only when the user
                    // is a vod VIP and the download manager has tasks. Every other error shows the
                    // server message as it is.
                    if (code == 500) {
                        if (UserSession.isVodVip() && DownloadManager.getInstance().hasTasks()) {
                            showLongToast(activity, "网络异常，可前往：我的-我的下载，观看已缓存视频。");
                        } else {
                            showLongToast(activity, msg);
                        }
                    } else {
                        showLongToast(activity, msg);
                    }
                    activity.showNoneDataStyle(code);
                    break;
            }
        }
    };

    /**
     * Loading results and results without a request param are ignored. Any other result replaces
     * latestAdResource. The Boolean tag that loadAdData put on the request decides what happens
     * next: true means the request is part of the initial three-step load, so it only counts a
     * step and the ads are applied when the countdown ends; false or no tag applies them at once.
     */
    public Observer<Resource<List<AdvertModel>>> adObserver = new Observer<Resource<List<AdvertModel>>>() {
        @Override
        public void onChanged(Resource<List<AdvertModel>> value) {
            if (value.status == Status.LOADING) {
                return;
            }
            if (value.param == null) {
                return;
            }
            latestAdResource = value;
            GetFirstPartAdListParam param = (GetFirstPartAdListParam) value.param;
            if (param.getTagData() != null && param.getTagData() instanceof Boolean) {
                if ((boolean) param.getTagData()) {
                    onAdLoadStep();
                } else {
                    setWebTabAndAdData();
                }
            } else {
                setWebTabAndAdData();
            }
        }
    };

    /**
     * Receives the per-episode ad list from loadFirstPartAd. It writes the same latestAdResource
     * as adObserver, so whichever result arrives last is what setWebTabAndAdData and
     * getAdTagFlagLegacy read. It is applied at once, without the countdown.
     */
    public Observer<Resource<List<AdvertModel>>> susAdObserver = new Observer<Resource<List<AdvertModel>>>() {
        @Override
        public void onChanged(Resource<List<AdvertModel>> value) {
            if (value.status == Status.LOADING) {
                return;
            }
            if (value.param == null) {
                return;
            }
            latestAdResource = value;
            setWebTabAndAdData();
        }
    };

    public Resource<List<AdvertModel>> latestAdResource = null;

    /**
     * Only SUCCESS is handled. The list is stored even when null. A null or empty list hides the
     * choose-episode button, and a null list stops here. Otherwise download states are synced, the
     * callback gets the list, and an episode is started. When a specific episode uuid is pending
     * it is played directly and then cleared, so a later list result goes through play history
     * instead.
     */
    public Observer<Resource<List<VideoEpisode>>> episodeListObserver = new Observer<Resource<List<VideoEpisode>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<VideoEpisode>> response) {
            if (response.status == Status.SUCCESS) {
                List<VideoEpisode> result = response.data;
                episodeState.setEpisodes(result);
                if (result == null || result.size() <= 0) {
                    if (activity != null) {
                        activity.isShowChoosePlayButton = false;
                    }
                }

                if (result != null) {
                    boolean isDeletedInvalid =
                            EpisodeDownloadHelper.syncEpisodeStatus(vodUuid, -1, result, true);//同步剧集下载状态
                    // syncEpisodeStatus returned true, meaning some broken local copies were
                    // removed, so the user is told to download again.
                    if (isDeletedInvalid) {
                        showShortToast(activity, "部分出错的本地缓存视频已删除，如需在本地播放剧集，请重新下载。");
                    }
                    adDataListener.setEpisodes(result);
                    if (TextUtils.isEmpty(episodeState.playingEpisodeUuid)) {
                        loadPlayHistory(vodUuid);
                    } else {
                        VideoEpisode video = new VideoEpisode();
                        video.setUuid(episodeState.playingEpisodeUuid);
                        if (activity != null) {
                            playEpisode(video);
                        }
                        episodeState.playingEpisodeUuid = "";
                    }
                }

            }
        }
    };

    /**
     * Success and error both end in playFromHistory. On error the history is null, so the current
     * or first episode is chosen. An expired token clears the history and lets the activity handle
     * it. It then only shows the player overlay, and no episode is started. Loading is ignored.
     */
    public Observer<Resource<PlayHistory>> playHistoryObserver = new Observer<Resource<PlayHistory>>() {
        @Override
        public void onChanged(@Nullable Resource<PlayHistory> response) {
            Status status = response.status;
            if (status == Status.SUCCESS) {
                PlayHistory result = response.data;
                episodeState.setPlayHistory(result);
                playFromHistory();
            } else if (status == Status.ERROR) {
                episodeState.setPlayHistory(null);
                playFromHistory();
            } else if (status == Status.TOKEN_EXPIRED) {
                episodeState.setPlayHistory(null);
                if (activity != null) {
                    activity.handleTokenExpired();
                }
                if (activity.getVideoView() != null) {
                    activity.getVideoView().setPlayerOverlayVisible(true);
                }
            }
        }
    };

    /**
     * Third-party variant of episodeListObserver. It handles an empty list the same way, but it
     * skips the download sync and always chooses the episode through loadPlayHistory.
     */
    public Observer<Resource<List<VideoEpisode>>> thirdEpisodeListObserver = new Observer<Resource<List<VideoEpisode>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<VideoEpisode>> listResource) {
            if (listResource.status == Status.SUCCESS) {
                if (activity == null) {
                    return;
                }
                List<VideoEpisode> episodes = listResource.data;
                //当前剧集列表
                episodeState.setEpisodes(episodes);
                if (episodes == null || episodes.size() <= 0) {
                    activity.isShowChoosePlayButton = false;
                }

                if (episodes != null) {
                    adDataListener.setEpisodes(episodes);
                    loadPlayHistory(vodUuid);
                }
            }
        }
    };

    /**
     * Handles the play-info results of playEpisode. LOADING tears down the previous episode's
     * player and ads. A later result older than the newest one already handled is dropped. SUCCESS
     * sets VIP and ticket state, try-watch status, resume position, local or cast playback, danmu,
     * the progress-save timer and the pre-roll ad. ERROR maps the response code to a limit or
     * error state on the view.
     */
    public Observer<Resource<VideoEpisode>> episodeInfoObserver = new Observer<Resource<VideoEpisode>>() {

        // Request time of the newest response already processed. It starts at 0, so the first
        // result always passes. Example: requests at t=1000 and t=2000 ms; if the 2000 answer
        // comes first, this becomes 2000 and the late 1000 answer is dropped.
        long lastRequestTime;

        @Override
        public void onChanged(@Nullable Resource<VideoEpisode> response) {
            String msg = response.message;
            Status status = response.status;

            if (activity == null || activity.getVideoView() == null) {
                return;
            }
            MddVideoView videoView = activity.getVideoView();

            // The first episode result turns logging on. Later calls return at once because
            // isLogEnabled is already true.
            enableLogging();

            VideoAdController videoAdController = activity.videoAdController;
            if (status == Status.LOADING) {
                VodUploadErrorRecordHelper.checkAndUpload(videoView);

                adDataListener.onEpisodeLoading(episodeState.getVodUuid(), episodeState.getCurrentEpisodeNum());

                if (activity != null) {
                    activity.onEpisodeInfoLoading();
                }

                if (videoView != null) {
                    videoView.pausePlayer();
                    videoView.setSeekBarEnable(true);
                }
                if (videoAdController != null) {
                    // Only an ad that reports isDestroyAd is logged and cancelled. The cancel flag
                    // is true when there is no network error. Ad timers in the activity log are
                    // reset together with it.
                    if (videoAdController.isDestroyAd()) {
                        videoAdController.videoAdPlayLog();
                        videoAdController.cancelAd(!videoAdController.checkNetworkError());

                        if (activity != null && activity.activityLog != null) {
                            activity.activityLog.resetAllTimers();
                        }
                    }
                }
                if (videoView != null) {
                    videoView.hideCenterAdView();
                }
                if (videoAdController != null) {
                    videoAdController.clearCenterAdConfig();
                    videoAdController.refreshCenterAdConfig();
                    videoAdController.releaseInsertAd();
                }
                // Drops a VIP toast the previous episode was still waiting to show.
                pendingToastShow = false;
            }

            // drop responses of requests older than the latest handled one
            if (status != Status.LOADING && response.param != null) {
                long requestTime = ((GetEpisodeInfoParam) response.param).getRequestTime();
                if (requestTime < lastRequestTime) {
                    return;
                } else {
                    lastRequestTime = requestTime;
                }
            }

            // The TS ad controller is reset once for each non-loading result that passed the
            // staleness check.
            if (status != Status.LOADING) {
                if (activity.tsAdController != null) {
                    activity.tsAdController.reset();
                }
            }

            VideoEpisode video = response.data;
            if (status != Status.LOADING) {
                // Stored on ERROR as well, where video may be null. setVodMultiLangEntries
                // returning true triggers the vod tab refresh.
                episodeState.setCurrentEpisode(video);
                if (video != null && episodeState.getVideoContent() != null && episodeState.getVideoContent().setVodMultiLangEntries(video.getVodMultiLangEntries())) {
                    if (activity != null) {
                        activity.refreshVodTabData();
                    }
                }

                if (activity.tsAdController != null) {
                    activity.tsAdController.clearTsAds();
                }
                playbackTracker.setCurrentEpisode(video);
                videoView.setVodSkipToggleDataProvider(playbackTracker);
            }

            if (response.param != null && response.data != null) {
                GetEpisodeInfoParam param = ((GetEpisodeInfoParam) response.param);
                // The ticket-auth value is stored when the episode is ticket-authorized, or when
                // the request asked for ticket info (then the value can be 0). The key is vodUuid,
                // so the last episode result sets the flag for the whole vod.
                if (response.data.getIsTicketAuth() == 1) {
                    VideoPlayController.this.putTagFlag(vodUuid, response.data.getIsTicketAuth());
                } else if (param.getIssueVodTicketInfo() == 1) {
                    VideoPlayController.this.putTagFlag(vodUuid, response.data.getIsTicketAuth());
                }
            }
            if (status == Status.SUCCESS) {
                if (video == null) {
                    return;
                }
                // Starts the window that isSignExpired measures against getSignExpireSeconds.
                recordAuthTime();

                String logContent = LogFormatter.joinObjects3(vodUuid, video.getUuid(), 0);
                LogManager.reportEvent(activity, "-1", "vod_saction", logContent, LogFormatter.emptyLogRecord(), null);

                PcdnModelCache.getDefaultCache().putModels(video.getUuid(), video.getPcdnList());

                VodExtendCache.companion.getOrCreate().putLowerCache(vodUuid, video.getUuid(), video.getVodSactionExtendVo());

                // The session VIP flags follow the episode. Experience VIP comes from the episode
                // when present, otherwise from the session as it stands. The local isExperienceVip
                // is used below for try-watch status 7.
                int isVipUser = video.getIsUserVodVip();
                UserSession.setVodVip(isVipUser);
                int isExperienceVip = 0;
                if (video.getIsUseExperienceVip() != null) {
                    isExperienceVip = video.getIsUseExperienceVip();
                    UserSession.setExperienceStatus(isExperienceVip);
                } else {
                    if (UserSession.isExperienceVip()) {
                        isExperienceVip = 1;
                    } else {
                        isExperienceVip = 0;
                    }
                }
                if (video.getIsYearCardVip() != null) {
                    UserSession.setYearCardVip(video.getIsYearCardVip());
                }
                int isVodTicketAuth = video.getIsTicketAuth();
                int isVodTicketBuy = video.getIsTicketBuy();
                int leftEffectiveDays = video.getLeftEffectiveDays();

                // Ticket buyable and authorized flags go to the view's VideoInfo, the episode
                // cache picker and the purchase controller. They must be set before hasVipAccess
                // reads getIsVodTicketAuth.
                videoView.getVideoInfo().setIsVodTicketBuyable(isVodTicketBuy);
                videoView.getVideoInfo().setIsVodTicketAuth(isVodTicketAuth);
                activity.selectEpisodeToCacheViewController.setVideoInfo(videoView.getVideoInfo());
                activity.buyVodController.setIsVodTicketAuth(isVodTicketAuth);
                activity.buyVodController.setIsVodTicketBuy(isVodTicketBuy);
                activity.buyVodController.setLeftEffectiveDays(leftEffectiveDays);

                if (VideoPlayController.this.hasVipAccess(video)) {
                    EpisodeDownloadHelper.refreshDownloadStatus(video);
                }

                int isTryWatch = video.getIsTryWatch();
                if (videoAdController != null) {
                    videoAdController.isTryWatch = isTryWatch;
                    videoAdController.episodeVodType = video.getVideoType();
                }
                int tryWatchType = video.getTryWatchType();

                // 0 unless the episode is a try-watch and the user is logged out; then 1 for
                // tryWatchType 0, otherwise 2. Example: isTryWatch=1, logged out, tryWatchType=0
                // gives 1, so the overlay is shown and the method returns before any playback, ad
                // or timer setup. tryWatchType=1 gives 2 and the flow goes on.
                int isCanTry = ((isTryWatch == 1) && !(UserSession.isLoggedIn())) ? (tryWatchType == 0 ? 1 : 2) : 0;

                if (isCanTry == 1) {
                    videoView.setPlayerOverlayVisible(true);
                    return;
                }
                // Checks run in order, so isVipSaction 3 wins regardless of login. A logged-in
                // non-VIP on a VIP episode with try-watch type 1 or 2 gets 7 when on experience
                // VIP, otherwise 1. Any other case keeps the 0 that playEpisode set.
                if (isTryWatch == 1 && video.getIsVipSaction() == 3) {
                    videoView.setTryWatchStatus(8);
                } else if (isTryWatch == 1 && tryWatchType == 1 && !UserSession.isLoggedIn()) {
                    if (video.getIsVipSaction() == 1 && video.getIsFreeLimit() == 0) {
                        videoView.setTryWatchStatus(2);
                    } else {
                        videoView.setTryWatchStatus(5);
                    }
                } else if (
                        isTryWatch == 1 && (tryWatchType == 1 || tryWatchType == 2)
                                && UserSession.isLoggedIn() && video.getIsVipSaction() == 1 && !UserSession.isVodVip()
                ) {
                    if (isExperienceVip == 1) {
                        videoView.setTryWatchStatus(7);
                    } else {
                        videoView.setTryWatchStatus(1);
                    }
                }
                // An explicit start takes priority and is used only once: rating (the start episode) is matched
                // against an episode number in playFromHistory, commentCount is the progress, and
                // both are cleared here. Otherwise saved history is used only when it is for this
                // same episode, has a positive time and is not marked as over.
                int historyProgress = 0;
                if (episodeState.getRating() > 0) {
                    videoView.setHistoryProgress(episodeState.commentCount);
                    historyProgress = episodeState.commentCount;

                    episodeState.setRating(0);
                    episodeState.commentCount = 0;
                } else if (episodeState.getPlayHistory() != null
                        && video.getUuid().equals(episodeState.getPlayHistory().getSactionUuid())
                        && episodeState.getPlayHistory().getTime() > 0
                        && episodeState.getPlayHistory().getIsOver() == 0
                ) {
                    videoView.setHistoryProgress(episodeState.getPlayHistory().getTime());
                    historyProgress = episodeState.getPlayHistory().getTime();
                } else {
                    videoView.setHistoryProgress(0);
                }

                // Intro and outro times from the episode drive the skip toggle that the view now
                // shows.
                int videoStartTime = video.getStartTimes();
                int videoEndTime = video.getEndTimes();
                //显示跳过片头片尾
                videoView.setShowVodSkipToggleButton(true);
                videoView.setSkipTimes(videoStartTime, videoEndTime);
                video.getWidth();
                video.getHeight();
                videoView.setPortraitFullScreenEnable(false);
                videoView.setVideoApiDuration(video.getDuration());

                // Starts a fresh task session for each successfully loaded episode.
                activity.createLiveTaskSessionId(true, false);

                videoView.setCurrentEpisode(video);
                // With a DLNA device connected, the episode is cast on the next main-loop turn,
                // using the URL for the selected bitrate and the resume progress. The local branch
                // is skipped, so the play history stays set and no danmu is requested.
                if (LelinkManager.getInstance().hasDLNADevice()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LelinkManager.getInstance().startDLNA(
                                    video.getShareScreenUrlByBitrateType(
                                            videoView.getVideoInfo().getSelectedBitrateType()),
                                    videoView.getHistoryProgress(), video.getDuration(), video, video.getName());
                        }
                    });
                } else {
                    // The history has been used for this episode's start position, so it is
                    // cleared and the next episode on this page cannot pick it up.
                    episodeState.setPlayHistory(null);
                    // Download status 2 makes the view play the local copy at its downloaded
                    // bitrate. That bitrate is also saved as the preferred one that later
                    // VideoInfo objects start from.
                    if (video.getDownloadStatus() == 2) {
                        videoView.getVideoInfo().setPlayLocalVideo(true);
                        videoView.getVideoInfo().setLastRateType(video.getLocalBitrateType());
                        PreferenceUtils.putInt(SettingKeys.VOD_HISTROY_BITRATE, video.getLocalBitrateType());
                    } else {
                        videoView.getVideoInfo().setPlayLocalVideo(false);
                    }

                    // Full screen is turned off while the horizontal post controller holds an ad.
                    if (activity.videoHorizontalPostController.hasAd()) {
                        activity.videoHorizontalPostController.fullScreenEnable = false;
                    } else {
                        activity.videoHorizontalPostController.fullScreenEnable = true;
                    }

                    // HTTP DNS is requested only for online playback, and only when the helper has
                    // it enabled.
                    videoView.startPlayback(!videoView.isPlayingLocal() && HttpDnsHelper.Companion.getHttpDnsEnabled());

                    // No danmu is requested when a TS ad can show. In youth or visitor mode the
                    // view is still marked as loading danmu, but the request is never sent.
                    boolean hasTsAd = activity.tsAdController != null && activity.tsAdController.canShowTsAd();
                    if (!hasTsAd) {
                        videoView.setLoadingDanmu(true);
                        final GetDanmuInScreenParam param = new GetDanmuInScreenParam();
                        param.setTimes(videoView.getHistoryProgress());
                        param.setVodUuid(vodUuid);
                        param.setSactionUuid(video.getUuid());
                        if (!UserSession.isYouthOrVisitorMode()) {
                            videoViewModel.setDanmuVodParam(param);
                        }
                    }
                }
                // Restarts the progress-save loop: the first save runs 10 s after the episode
                // starts, then refreshRunnable repeats it every historyUploadIntervalMs.
                mainHandler.removeCallbacks(refreshRunnable);
                mainHandler.postDelayed(refreshRunnable, 10000L);

                // Rotates to landscape only when auto-rotate is on and neither the VIP pay view
                // nor the horizontal post is showing.
                if (videoView.isAutoRotateEnable() && !activity.isShowVipPayView() && !activity.videoHorizontalPostController.isPostVisible()) {
                    activity.screenNewRotateUtil.requestLandscape();
                }

                if (videoAdController != null) {
                    videoAdController.vodIndex = episodeState.getCurrentEpisodeNum();
                    videoAdController.sactionUuid = video.getUuid();
                    videoAdController.setPlayHistoryTime(historyProgress);
                }

                activity.initThirdAdParam();
                activity.refreshEpisodeEndInnerAdConfig();

                // True only when a pre-roll ad was started. The ad flow then starts the video.
                // When there is no ad and no DLNA device, the video plays here.
                boolean adLoaded = false;
                if (videoAdController != null) {
                    if (videoAdController.canLoadPreAd()) {
                        if (!videoAdController.checkNetworkError()) {
                            videoAdController.startAdFormABTest();
                            adLoaded = true;
                        }
                        // The skip type is reset whenever a pre-roll is allowed, even when a
                        // network error stopped it from starting.
                        videoAdController.changeSkipType(SkipAdType.NONE);
                    } else {
                        videoAdController.cancelAd(false);
                        videoAdController.hideAdLayout();
                    }
                }
                if (!adLoaded && !LelinkManager.getInstance().hasDLNADevice()) {
                    videoView.play();
                }

                // Decides whether the VIP or ticket toast shows now or waits for the ad result.
                handleAdFinish(video.getIsVipSaction(), video.getIsFreeLimit(), isVodTicketAuth, leftEffectiveDays, adLoaded, video.getIsLimitExperience());

            } else if (status == Status.ERROR) {
                // The ticket buyable flag is updated even on error when the response carries data,
                // so the purchase UI stays current.
                if (response.data != null && activity != null && activity.buyVodController != null) {
                    int isVodTicketBuy = response.data.getIsTicketBuy();
                    activity.buyVodController.setIsVodTicketBuy(isVodTicketBuy);
                }
                if (videoAdController != null) {
                    videoAdController.showAdLoading(false);
                    videoAdController.hideAdLayout();
                }
                int errorCode = response.code;
                if (response.data != null) {
                    videoView.getVideoInfo().setIsVodTicketBuyable(response.data.getIsTicketBuy());
                }
                // For a logged-in user this code logs the user out. A VIP, non-free episode then
                // shows try-watch limit 4 and reports the limit. Anything else only shows the
                // player overlay.
                if (errorCode == 410) {
                    if (UserSession.isLoggedIn()) {
                        MddApplication.logout();
                    }
                    GetEpisodeInfoParam episodeInfoParam = null;
                    if (response.param instanceof GetEpisodeInfoParam) {
                        episodeInfoParam = (GetEpisodeInfoParam) response.param;
                    }
                    if (episodeInfoParam != null && episodeInfoParam.getIsVipSaction() == 1 && episodeInfoParam.getIsFreeLimit() == 0) {
                        videoView.showTryWatchLimit(4);
                        activity.getActivityLog().reportViewLimit(vodUuid, episodeState.getCurrentEpisodeNum());
                        return;
                    }
                    videoView.setPlayerOverlayVisible(true);
                } else if (errorCode == 412) {
                    videoView.showTryWatchLimit(6);
                } else if (errorCode == 411) {
                    // video is response.data here and may be null, in which case the buyable flag
                    // becomes 0.
                    int isVodTicketBuy = video == null ? 0 : video.getIsTicketBuy();
                    videoView.getVideoInfo().setIsVodTicketBuyable(isVodTicketBuy);
                    videoView.showTryWatchLimit(3);
                    activity.getActivityLog().reportViewLimit(vodUuid, episodeState.getCurrentEpisodeNum());
                } else if (errorCode == 413 || errorCode == 414) {
                    if (videoView != null) {
                        videoView.setCurrentEpisode(null);
                        videoView.stopPlayback();
                        videoView.showLimitErrorState();
                    }
                } else if (errorCode == 400 || errorCode == 401) {
                    if (videoView != null) {
                        videoView.setCurrentEpisode(null);
                        videoView.stopPlayback();
                        videoView.showDataErrorState();
                    }
                } else if (errorCode == 415) {
                    videoView.showTryWatchLimit(9);
                    videoView.setCurrentEpisode(null);
                    videoView.stopPlayback();
                } else if (errorCode == 500) {
                    // When the requested episode was downloaded (status 2), only the downloads
                    // hint is shown and the player is left as it is. Otherwise the player is
                    // stopped and shows the network error, with a toast only in portrait.
                    GetEpisodeInfoParam param = null;
                    if (response.param instanceof GetEpisodeInfoParam) {
                        param = (GetEpisodeInfoParam) (response.param);
                    }
                    if (param != null) {
                        if (param.getDownloadStatus() == 2) {
                            showShortToast(activity, "网络异常，可前往：我的-我的下载，观看已缓存视频。");
                        } else {
                            if (DensityUtils.isPortrait(activity)) {
                                showShortToast(activity, msg);
                            }
                            if (videoView != null) {
                                videoView.setCurrentEpisode(null);
                                videoView.stopPlayback();
                                videoView.getVideoControllerView().showNetworkError();
                            }
                        }
                    } else {
                        if (DensityUtils.isPortrait(activity)) {
                            showShortToast(activity, msg);
                        }
                        if (videoView != null) {
                            videoView.setCurrentEpisode(null);
                            videoView.stopPlayback();
                            videoView.getVideoControllerView().showNetworkError();
                        }
                    }
                } else if (errorCode == -1) {
                    showShortToast(activity, msg);
                    if (videoView != null) {
                        videoView.setCurrentEpisode(null);
                        videoView.stopPlayback();
                        videoView.getVideoControllerView().showNetworkError();
                    }
                } else {
                    // Codes not handled above only toast and hide the controller, leaving the
                    // current player state as it is.
                    showShortToast(activity, msg);
                    if (videoView != null) {
                        videoView.hideControllerAndPlayHdr();
                    }
                }
            }
        }
    };
    /**
     * Set by handleAdFinish when a pre-roll started, so the VIP or ticket toast waits for
     * onVodInfoLoadStepResult. It is cleared whenever a toast is shown or a new episode loads.
     */
    public boolean pendingToastShow = false;

    /**
     * Registered with observeForever in the constructor and removed in onDestroy. Results of
     * history uploads are ignored.
     */
    public Observer<Resource<NoneModel>> addHistoryObserver = new Observer<Resource<NoneModel>>() {
        @Override
        public void onChanged(@Nullable Resource<NoneModel> response) {
        }
    };

    /**
     * Dispatcher action 0. It can always run. onRun pauses the video. onFire shows the top back
     * button only in portrait, and toggles playback unless the share panel is showing.
     */
    public final ActionDispatcher.Action2 mddPlayerAction = new ActionDispatcher.Action2(0, "mddPlayer") {
        @Override
        public boolean canRun() {
            return true;
        }

        @Override
        public void onRun() {
            if (activity != null){
                activity.pauseVideo(false);
            }
        }

        @Override
        public void onFire() {
            if (activity == null) {
                return;
            }
            MddVideoView videoView = activity.getVideoView();
            if (videoView == null) {
                return;
            }

            if (DensityUtils.isPortrait(activity)) {
                activity.showTopBackButton(true);
            } else {
                activity.showTopBackButton(false);
            }
            if (!videoView.isShareShowing()) {
                videoView.togglePlayback();
            }
        }
    };

    /**
     * Dispatcher action 1. It can run only while a DLNA device is connected, and does nothing when
     * run or fired.
     */
    public final ActionDispatcher.Action2 dlnaAction = new ActionDispatcher.Action2(1, "le dlna") {
        @Override
        public boolean canRun() {
            return LelinkManager.getInstance().hasDLNADevice();
        }

        @Override
        public void onRun() {

        }

        @Override
        public void onFire() {
        }
    };
    /**
     * Saves progress only while the activity is resumed, but always posts itself again. The loop
     * therefore keeps running until its callbacks are removed: loadVodInfo, postRefreshDelayed and
     * an episode success restart it, and onDestroy ends it.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (((BaseActivity) activity).isResume) {
                savePlayHistory(false);
            }

            mainHandler.postDelayed(refreshRunnable, historyUploadIntervalMs);
        }
    };

    /**
     * Only a success is used, and only while the activity and its video view exist. The list,
     * which may be null, feeds the end-screen recommendations.
     */
    public Observer<Resource<List<VodRecommendModel>>> recommendObserver = new Observer<Resource<List<VodRecommendModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<VodRecommendModel>> value) {
            String msg = value.message;
            if (value.status == Status.SUCCESS) {
                if (isActivityGone()) {
                    return;
                }
                List<VodRecommendModel> datas = value.data;
                //底部推荐剧集列表
                activity.getVideoView().setVodRecommendData(datas);
            }
        }
    };

    /**
     * AB test callback registered by loadAdData. It counts a load step only for a load started
     * with refreshVodInfo true, then always refreshes the activity's AB test.
     */
    private void refreshAbTestStep(boolean needNavStep) {
        if(needNavStep) onAdLoadStep();
        activity.refreshVideoAbTest();
    }

    /**
     * False until the first enableLogging call. It gates debug logging, log flushing and the
     * native log listener.
     */
    public boolean isLogEnabled = false;
    /**
     * Installed on the player by enableHttpLog. It is silent while the player_http_event switch is
     * off.
     */
    public IjkM3U8RequestListener m3u8RequestListener = new IjkM3U8RequestListener() {
        @Override
        public void m3u8HttpEndCallBack(M3U8HttpEndBean m3U8HttpEndBean) {
            if (LogManager.isDisabled("player_http_event")) {
                return;
            }
            MddVodPlayerImpl mddVodPlayer = getVodPlayer();
            MddVideoView mddVideoView = getVideoView2();
            VideoPlayActivityLog activityLog = activity.getActivityLog();
            if (mddVideoView == null || mddVodPlayer == null || mddVideoView.getMediaPlayer() == null || activityLog == null) {
                return;
            }

            // isDisable starts as 1 once a first frame has been shown. Calls 1 to 9 are reported,
            // and from the 10th on nothing is reported and isDisable is 1. Example: after the
            // first frame, call 1 is reported and also turns the HLS http log off, unless net log
            // upload is on.
            int isDisable = mddVideoView.getMediaPlayer().getFirstFrameMs() > 0 ? 1 : 0;
            httpEventCount += 1;
            if (httpEventCount >= httpEventLimit) {
                isDisable = 1;
            } else {
                activityLog.reportPlayerHttp(mddVideoView, m3U8HttpEndBean);
            }

            // keep the http log while net log upload is on
            if ((!MddNetLogUploadUtil.Companion.getEnabled() ? isDisable : 0) != 0) {
                mddVodPlayer.setHlsHttpLogDisable(1);
            }
        }

        @Override
        public void httpErrorCallBack(M3U8HttpEndBean m3U8HttpEndBean) {
            // Start errors and DNS results are reported without touching httpEventCount.
            VideoPlayActivityLog activityLog = activity.getActivityLog();
            if (activityLog != null) {
                activityLog.reportPlayerStartErrorHttp(getVideoView2(), m3U8HttpEndBean);
            }
        }

        @Override
        public void httpDnsCallBack(FFmpegDnsBean dnsBean) {
            VideoPlayActivityLog activityLog = activity.getActivityLog();
            if (activityLog != null) {
                activityLog.reportDnsRequest(getVideoView2(), episodeState, dnsBean);
            }
        }
    };

    public IjkAllNativeLogListener allNativeLogListener = new IjkAllNativeLogListener() {
        // Wall-clock time of the last logged buffering-end message. At 0 the 30 s window below is
        // never open, so no buffer state is logged before the first end message.
        long lastMessageTime = 0L;

        @Override
        public void eventHandlerMessage(Message msg) {
            // what 3: buffering start, what 4: buffering end
            if (msg.what != 3 || ClickThrottle.canRun("buffer_msg", 10000L)) {
                DebugLogger.logFormat("VideoPlayController", "what=%s , arg1=%s - arg2=%s - [%s]", msg.what, msg.arg1, msg.arg2, msg.obj);
                if (msg.what == 4) {
                    lastMessageTime = System.currentTimeMillis();
                }
            }
            // 只在卡顿结束后的一段时间输出播放器内部状态日志
            if (Math.abs(System.currentTimeMillis() - lastMessageTime) < 30000) {
                // Within 30 s after a buffering end, every message also logs the buffer state.
                // Math.abs keeps the window closed if the clock jumps back by more than 30 s.
                logBufferState();
            }
        }

        // Video and audio cache and TCP speed come only from an MddVodPlayerImpl and stay 0 for
        // other players. The speed is divided by 1024 to match the KB/s label.
        private void logBufferState() {

            MddVideoView mddVideoView = getVideoView2();
            if (mddVideoView == null || mddVideoView.getMediaPlayer() == null) {
                return;
            }

            AbstractMediaPlayer mediaPlayer = mddVideoView.getMediaPlayer().getPlayer();
            if (mediaPlayer == null) return;
            long bufferPosition = mddVideoView.getMediaPlayer().getPlayableSec();
            long aCache = 0L, vCache = 0L;
            long bitrate = 0L;
            if (mediaPlayer instanceof MddVodPlayerImpl) {
                vCache = ((MddVodPlayerImpl) mediaPlayer).getVideoCachedDuration();
                aCache = ((MddVodPlayerImpl) mediaPlayer).getAudioCachedDuration();
                bitrate = ((MddVodPlayerImpl) mediaPlayer).getTcpSpeed();
            }
            DebugLogger.logFormat("VideoPlayController", "seek后播放器缓冲状态 playable=%s , vCache=%s, aCache=%s , tcpSpeed=%s KB/s"
                    , bufferPosition, vCache, aCache, bitrate / 1024);
        }

        @Override
        public void actionLog(String title, String content) {
            DebugLogger.log(title, content);
        }

        @Override
        public void actionLogFormat(String tag, String content, Object... args) {
            DebugLogger.logFormat(tag, content, args);
        }
    };

    /**
     * Installed by bindMediaPlayer with buffer tracking on. Each call builds one
     * minute_bit_download label with 19 parameters. It is skipped when the report time is not
     * positive, when there is no view or episode, or when both play and position deltas are not
     * positive.
     */
    public final ViewDataListener playerStatsCallback = new ViewDataListener() {
        @Override
        public void onDataReceived(@NonNull PlayStatsMonitor reporter) {
            MddVideoView videoView = getVideoView2();
            long playMs = reporter.getPlayDelta();
            long firstBufferMs = reporter.getReportTime();
            if (firstBufferMs <= 0 || videoView == null) {
                return;
            }
            VideoEpisode videoEpisode = videoView.getVideoEpisode();
            if (videoEpisode == null) {
                return;
            }
            long loadingBytes = reporter.getPositionDelta();
            if (playMs <= 0 && loadingBytes <= 0) {
                return;
            }

            int bitrate = -1;
            // The bitrate sent is the saved preferred bitrate, and only when the view has a
            // current bitrate model; otherwise -1.
            int savedBitrate = PreferenceUtils.getInt(SettingKeys.VOD_HISTROY_BITRATE, -1);
            if (videoView.getCurrentBitrateModel() != null) {
                bitrate = savedBitrate;
            }
            int cdnType = videoView.getCdnType();
            int pcdnType = videoView.getUsePcdnType();
            String playUrl = MddPlayerBufferLimitHelper.Companion.extractSign(videoView.getVideoPlayUrl());
            String playerType = videoView.getMediaPlayer() != null ? videoView.getMediaPlayer().getUserAgent() : null;
            videoView.getPlayable();
            videoView.getPlayerProgress();
            // The cached duration is divided by 1000 twice and clamped at 0. Example: 5,000,000
            // gives 5, and -3 gives 0.
            long _cached = getCachedDuration() / 1000 / 1000;
            long totalCached = _cached >= 0 ? _cached : 0;
            String swShutCount = reporter.getBufferListString();
            String qClosedCount = reporter.getSpeedListString();
            int disconnectCount = 0;
            VodNetAnalysisHelper helper = videoView.getNetAnalysisHelper();
            // The failure count is read and then reset, so each report carries only the failures
            // since the previous one.
            if (helper != null) {
                disconnectCount = helper.getNetFailCount();
                helper.setNetFailCount(0);
            }

            long peakSpeed = reporter.getSpeedMax();
            long lowestSpeed = reporter.getSpeedMin();
            long aveSpeed = reporter.getSpeedAverage();

            // Parameters are filled in index order 0 to 18, and the helper call must match its
            // index. playMs and loadingBytes are both sent divided by 1024.
            LogLabelJsonData jsonData = LogFormatter.newLogLabel(19);
            jsonData.setCutLogLen(false);
            jsonData.putParam0("PARAM_0", playMs / 1024);
            jsonData.putParam1("PARAM_1", firstBufferMs);
            jsonData.putParam2("PARAM_2", loadingBytes / 1024);
            jsonData.putParam3("PARAM_3", cdnType);
            jsonData.putParam4("PARAM_4", pcdnType);
            if (episodeState != null) {
                jsonData.putParam5("PARAM_5", episodeState.getVodUuid());
                jsonData.putParam6("PARAM_6", videoEpisode.getNum());
            }
            jsonData.putParam7("PARAM_7", bitrate);
            jsonData.putParam8("PARAM_8", 1);
            jsonData.putParam9("PARAM_9", videoEpisode.getUuid());
            jsonData.putParam10("PARAM_10", playerType);
            jsonData.putParam11("PARAM_11", playUrl);
            jsonData.putParam12("PARAM_12", peakSpeed);
            jsonData.putParam13("PARAM_13", lowestSpeed);
            jsonData.putParam14("PARAM_14", aveSpeed);
            jsonData.putParam15("PARAM_15", swShutCount);
            jsonData.putParam16("PARAM_16", qClosedCount);
            jsonData.putParam17("PARAM_17", disconnectCount);
            jsonData.putParam18("PARAM_18", totalCached);

            // The client detail carries the player's buffer-limit log when a player exists.
            LogDetailJsonData clientJsonData = LogFormatter.createLogDetail(videoView.getContext());
            if (videoView.getMediaPlayer() != null) {
                clientJsonData.append(videoView.getMediaPlayer().getBufferLimitLog());
            }

            LogManager.reportLabel("-1", "minute_bit_download", jsonData, LogFormatter.newLogValue(), clientJsonData);
        }

        @Override
        public boolean isReady() {
            return true;
        }
    };

    /**
     * Builds the page's view models from the activity and binds every result observer to the
     * activity's lifecycle, then sets up the timers and the player hook. bindMediaPlayer returns
     * quietly when the view or its player does not exist yet, so it must be called again once they
     * do.
     */
    public VideoPlayController(BaseVideoPlayActivity mActivity, ActionDispatcher controller) {
        this.activity = mActivity;
        this.detailController = controller;
        this.multiEpisodeTabController = new MultiEpisodeTabController(mActivity);
        vodUuid = mActivity.getVodUuid();
        detailViewModel = ViewModelProviders.of(mActivity).get(VideoDetailPageViewModel.class);
        videoViewModel = ViewModelProviders.of(mActivity).get(VideoViewViewModel.class);
        episodeState = detailViewModel.vodData;
        playViewModel = ViewModelProviders.of(mActivity).get(VideoPlayViewModel.class);
        appPlayData = ViewModelProviders.of(mActivity).get(AppVideoPlayDataModel.class);
        playViewModel.getVodInfoResults().observe(mActivity, vodInfoObserver);
        playViewModel.getVodEpisodeResults().observe(mActivity, episodeListObserver);
        playViewModel.getThirdVodEpisodeListResults().observe(mActivity, thirdEpisodeListObserver);
        playViewModel.getAdResult().observe(mActivity, adObserver);
        playViewModel.getSusAdResult().observe(mActivity, susAdObserver);
        playViewModel.findPlayHistoryResults().observe(mActivity, playHistoryObserver);
        playViewModel.addPlayHistoryResults().observeForever(addHistoryObserver);

        playViewModel.getNewEpisodeInfoLiveData().observe(mActivity, episodeInfoObserver);

        videoViewModel.getVodRecommendListResults().observe(mActivity, recommendObserver);

        // Configured seconds times 1000 with a floor of 180000. Example: 120 gives 120000, raised
        // to 180000; 300 gives 300000; a missing key gives 0, raised to 180000.
        historyUploadIntervalMs = PreferenceUtils.getInt("WATCHHISTORY_UPLOAD_FREQUENCY_TIME", 0) * 1000;
        if (historyUploadIntervalMs < defaultHistoryUploadMs) {
            historyUploadIntervalMs = defaultHistoryUploadMs;
        }
        // Primes the sign-expiry cache while the preference value is read here.
        getSignExpireSeconds();

        // Called once, before the tracker is handed to any view.
        playbackTracker.initCache();

        bindMediaPlayer();
    }

    /**
     * Only a successful download is applied. The loader decodes the thumb bitmap in setStyleData
     * and is set as the view's overlay listener.
     */
    private void applyProcessBarStyle(DownloadResult result) {
        if (result.isSuccess() && activity != null && activity.getVideoView() != null) {
            final ProcessBarBitmapLoader loader = new ProcessBarBitmapLoader(result.getFiles());
            loader.setStyleData(result.getData());
            activity.getVideoView().setOverlayListener(loader);
        }
    }

    /**
     * Hands the parsed page style and its downloaded files to appPlayData when the download
     * succeeded and the view exists.
     */
    private void applyPageStyle(DownloadResult result) {
        if (result.isSuccess() && activity != null && activity.getVideoView() != null) {
            if (appPlayData != null) {
                appPlayData.configVodPageStyle((VodPageStyleModel) result.getData(), result.getFiles());
            }
        }
    }

    /**
     * Wraps the downloaded click-effect file in a ClickEffectResource and sets it as the view's
     * control listener.
     */
    private void applyClickEffectStyle(DownloadResult result) {
        if (result.isSuccess() && activity != null && activity.getVideoView() != null) {
            final ClickEffectResource resource = new ClickEffectResource(result);
            activity.getVideoView().setControlListener(resource);
        }
    }

    /**
     * Called by AdLimitManager with the ads still allowed to show. It keeps the external items
     * whose uuid matches a result, one item per result in result order, because the inner loop
     * stops at the first match. Example: results [B, A] and items [A, B, C] give [B, A]; an empty
     * or null result list gives no TS ads.
     */
    private void attachTsAds(
            List<AdBrandQueryBean> brandBeans,
            List<AdvertModel.AdvertsItemModel> advertsItemModels,
            AdvertModel model,
            List<AdBrandQueryBean> results) {
        //-- 过滤未被命中的分段广告
        List<AdvertModel.AdvertsItemModel> filterList = new ArrayList<>();
        if (results != null && !results.isEmpty()) {
            for (AdBrandQueryBean results_item : results) {
                for (AdvertModel.AdvertsItemModel advertsItemModel : advertsItemModels) {
                    if (TextUtils.equals(results_item.getAdUuid(), advertsItemModel.getUuid())) {
                        filterList.add(advertsItemModel);
                        break;
                    }
                }
            }
        }

        List<VideoTsAdController.TsAdBean> tsAdBeans = new ArrayList<>();
        String groupUuid = model.getUuid();
        //-- 解析限制
        AdvertModel.DisplayRestrictionExtraData restriction = AdvertModel.DisplayRestrictionExtraData.parse(model.getExtraData());
        //-- 构建TS广告数据
        for (AdvertModel.AdvertsItemModel advertsItemModel : filterList) {
            if (advertsItemModel == null) continue;
            List<MddHlsInsertAdSourceModel> sources = MddHlsInsertAdSourceModel.Companion.getArrFromJson(advertsItemModel.getMaterial());
            VideoTsAdController.TsAdBean bean = null;
            VideoTsAdController tsAdController = activity.tsAdController;
            if (tsAdController != null) {
                // Beans are built only when the TS ad controller exists, and null beans are
                // dropped. setAdSources then receives the list, which may be empty.
                bean = tsAdController.createTsAdBean(groupUuid, episodeState, advertsItemModel, sources);
            }
            if (bean != null) tsAdBeans.add(bean);
        }
        VideoTsAdController tsAdController = activity.tsAdController;
        if (tsAdController != null)
            tsAdController.setAdSources(tsAdBeans, restriction);
    }

    /**
     * What the play page does with the data this controller loads.
     */
    public interface VideoPlayCallback {
        /**
         * Called for the hot-tips group, position type 7.
         */
        void addHotTips(VodRecommendHotTipsModel hotTipsModel);

        /**
         * Called for position type 26. setWebTabAndAdData also calls it with an empty list to
         * clear the episode ads.
         */
        void addEpisodeAds(List<EpisodeAdModel> episodeAdModels);

        void showVipAd(VideoPlayVipAdModel bannerBean, AdvertModel sourceModel, AdvertModel.AdvertsItemModel advertItemModel);

        /**
         * Receives the list from both episode list observers.
         */
        void setEpisodes(List<VideoEpisode> episodes);

        void addBannerAds(List<AdvertModel.AdvertsItemModel> advertItemModels, String resourceUuid, String vodUuid);

        void setVodContent(VideoContentModel videoModel);

        void addAdTags(List<SmallBannerAdBean> bannerBeans);

        /**
         * Called on each LOADING episode-info result. The episode number is the one stored before
         * the new result arrives.
         */
        void onEpisodeLoading(String vodUuid, int episodeNum);
    }

    /**
     * Click-effect style backed by a downloaded file. The cache key comes from SvgaCacheManager
     * for the same resource URL that picks the file.
     */
    public class ClickEffectResource extends StyleChangeListener {
        public File localFile;
        public String cacheKey;

        public ClickEffectResource(DownloadResult<VodClickEffectStyleModel> result) {
            // The file map may have no entry for the URL, leaving localFile null. release guards
            // against that.
            localFile = result.getFiles().get(result.getData().getResUrl());
            cacheKey = com.opensource.svgaplayer.SvgaCacheManager.Companion.getRequireInstance().getCacheKey(result.getData().getResUrl());
        }

        @NonNull
        @Override
        public String getCacheKey() {
            return cacheKey;
        }

        @NonNull
        @Override
        public File getResourceFile() {
            return localFile;
        }

        /**
         * Deletes the downloaded file only when it still exists and is a regular file.
         */
        @Override
        public void release() {
            if (localFile == null) return;
            if (localFile.exists() && localFile.isFile()) {
                localFile.delete();
            }
        }
    }

    /**
     * Progress-bar style: colors come from the style model and the thumb bitmap is decoded from
     * the downloaded file. setStyleData must run before getProcessColors, because styleModel
     * starts null.
     */
    public class ProcessBarBitmapLoader extends ThumbStyle {

        public VodProcessBarStyleModel styleModel = null;
        public Bitmap bitmap = null;
        public Map<String, ? extends File> fileMap;

        public ProcessBarBitmapLoader(Map<String, ? extends File> fileMap) {
            this.fileMap = fileMap;
        }

        @Override
        @NonNull
        public int[] getProcessColors() {
            return styleModel.getProcessColors();
        }

        @Override
        @Nullable
        public Bitmap getThumbBitmap() {
            return bitmap;
        }

        @Override
        public void setStyleData(@Nullable Object data) {
            styleModel = (VodProcessBarStyleModel) data;
            File file = fileMap.get(styleModel.getResUrl());
            if (file != null) {
                // Decodes in two passes: bounds first, then a sample size from
                // SvgaImageCache.calculateInSampleSize for a 30 dp square, then the real bitmap.
                // At density 3 the target is 90 px. With no downloaded file for the URL, bitmap
                // stays null.
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.toString(), opts);
                int sz = DensityUtils.dp2px(activity, 30.0F);
                opts.inSampleSize = SvgaImageCache.calculateInSampleSize(opts, sz, sz);
                opts.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(file.toString(), opts);
            }
        }
    }

    /**
     * Writes only after enableLogging has run.
     */
    public void logDebug(String tag, String msg) {
        if (!isLogEnabled) {
            return;
        }
        DebugLogger.log(tag, msg);
    }

    /**
     * Flushes the debug log only after enableLogging has run.
     */
    public final void flushLog() {
        if (!isLogEnabled) {
            return;
        }
        DebugLogger.flush();
    }


    /**
     * Does nothing for an empty URL or with HTTP DNS off. Only scene 1 changes anything: a known
     * proxy entry adds its header, otherwise the URL's host is registered with the helper and the
     * headers stay unchanged. With logging on, the headers are logged for any scene.
     */
    public void addHttpDnsHeaders(int scene, Map<String, String> headers, String url) {
        if (TextUtils.isEmpty(url)) return;
        HttpDnsHelper.Companion helper = HttpDnsHelper.Companion;
        if (!helper.getHttpDnsEnabled()) return;
        if (scene == 1) {
            final PlayerProxyQN.DnsHeader resolved = helper.getProxyInfo(url);
            if (resolved != null) {
                headers.put(resolved.getHeaderKey(), resolved.getHeaderValue());
            } else {
                final String host = HttpDnsHelper.parseHost(url);
                helper.addHost(host, true);
            }

        }
        if (isLogEnabled) {
            logInfo(this.logTag, "起播Header: " + JsonUtil.toJson4(headers));
        }
    }

    /**
     * Rules in order: ticket authorization on the purchase controller grants access; an episode
     * with the year-VIP icon then needs a year card; any other episode needs experience or vod
     * VIP. Example: year-icon episode, vod VIP without a year card, no ticket gives false.
     */
    public final boolean hasVipAccess(VideoEpisode episode) {
        if (episode == null) return false;
        if (activity.buyVodController.getIsVodTicketAuth() == 1) return true;
        if (episode.hasYearVipIcon()) {
            return UserSession.isYearCardVip();
        }
        return UserSession.isExperienceVip() || UserSession.isVodVip();
    }

    /**
     * Saves the watch progress of the episode before its player is reset.
     */
    public void markEpisodeWatched(VideoEpisode episode) {
        // savePlayHistory still applies its own checks: playing or casting, nonzero progress, and
        // the per-episode throttle.
        if (episode != null) {
            savePlayHistory(false);
        }
    }

    /**
     * The player may start the current episode where it is free, a try-watch, or the user has VIP
     * access to it.
     */
    public void updateVideoPlayable() {
        MddVideoView videoView = activity.getVideoView();
        if (videoView == null || videoView.getVideoEpisode() == null) {
            return;
        }
        VideoEpisode episode = videoView.getVideoEpisode();
        // Example: isVipSaction 1, no try-watch and hasVipAccess false disables play; any episode
        // with isVipSaction other than 1 stays playable.
        videoView.setPlayEnabled(episode.getIsVipSaction() != 1 || episode.getIsTryWatch() == 1 || hasVipAccess(episode));
    }

    /*视频详情页 展示正在播放视频详情 */
    public void showPlayerInfoDialog(MddVideoView videoView) {
        // The message joins the player kind, the PCDN type name (the default name is shown as
        // CDN), the first-frame time and the adjusted URL. The view must have a media player.
        if (videoView == null) return;
        boolean isCloudPlayer = videoView.isSelfPlayer();
        String proxyUrl = videoView.getMediaPlayer().getAdjustedUrl();
        final int pcdnState = videoView.getUsePcdnType();
        PcdnModelCache.getDefaultCache();
        String pcdnText = PcdnModelCache.getTypeName(pcdnState);
        if (TextUtils.equals("默认", pcdnText)) {
            pcdnText = "CDN";
        }

        String message = LogFormatter.joinObjects4(isCloudPlayer ? "自研" : "腾讯", pcdnText, videoView.getMediaPlayer().getFirstFrameMs(), proxyUrl);
        final CommonDialog dialog = new CommonDialog(activity);
        dialog.show();
        dialog.setMessageText(message);
        dialog
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
    }


    /**
     * While an ad plays, the quit type is 1 if no content has played yet and 2 if some has.
     * Otherwise: 3 during try-watch, 5 for video type 0, 7 for type 2, 4 for other types. A locked
     * screen makes it 6 and is reported even when paused; other cases are reported only while the
     * player is playing.
     */
    public void reportPageQuit() {
        if (activity == null) {
            return;
        }
        VideoAdController videoAdController = activity.videoAdController;
        if (videoAdController != null && videoAdController.isAdPlaying()) {
            if (((activity.getVideoView() != null) ? activity.getVideoView().getTotalPlayTime() : 0) <= 0) {
                logDramaQuit(1);
            } else {
                logDramaQuit(2);
            }
        } else {
            VideoEpisode video = episodeState.getCurrentEpisode();
            MddVideoView mddVideoView = activity.getVideoView();
            MddVideoPlayer mediaPlayer = mddVideoView.getMediaPlayer();
            if (video == null || mediaPlayer == null) return;
            boolean controllerLocked = mddVideoView.getVideoControllerView() != null ? mddVideoView.getVideoControllerView().isScreenLocked() : false;
            int tryWatchState = mddVideoView.getTryWatchStatus();
            int videoType = video.getVideoType();
            int quitType = tryWatchState > 0 ? 3 : (videoType == 0) ? 5
                    : (videoType == 2) ? 7 : 4;
            if (controllerLocked) {
                quitType = 6;
            } else {
                if (!mediaPlayer.isPlaying()) {
                    return;
                }
            }
            logDramaQuit(quitType);
        }
    }

    /**
     * Restarts the HLS http log for a new play: the count is zeroed, logging is turned back on and
     * m3u8RequestListener is installed. The whole call is skipped when the player_http_event
     * switch is off.
     */
    public void enableHttpLog() {
        if (LogManager.isDisabled("player_http_event")) {
            return;
        }
        httpEventCount = 0;

        MddVodPlayerImpl mddVodPlayer = getVodPlayer();
        if (mddVodPlayer != null) {
            mddVodPlayer.setHlsHttpLogDisable(0);
            mddVodPlayer.setIjkM3U8HttpListener(m3u8RequestListener);
        }
    }

    /**
     * Sends the same six fields to SensorsTracker and to LogManager, so the two stay in step.
     * Watched time is integer seconds, so 59,999 ms gives 59.
     */
    public final void logDramaQuit(int quitType) {
        if (activity == null || activity.getVideoView() == null) {
            return;
        }
        int vipUserFlag = UserSession.isVodVip() ? 1 : 0;
        int isVip = (episodeState.getCurrentEpisode() != null) ? episodeState.getCurrentEpisode().getIsVipSaction() : 0;
        long playedSeconds = PlaybackStats.fromView(activity.getVideoView()).getTotalWatchMs() / 1000;

        SensorsTracker.trackEventWithProps("drama_detail_page_quit", new EventProperties().put("vod_uuid",episodeState.getVodUuid()).put("vod_num", episodeState.getCurrentEpisodeNum()).put("is_vip_vod_num", isVip).put("is_vip_user", vipUserFlag).put("duration_total", playedSeconds).put("drama_quit_type", quitType));

        String content = LogFormatter.joinObjects6(episodeState.getVodUuid(), episodeState.getCurrentEpisodeNum(), isVip, vipUserFlag, playedSeconds, quitType);
        LogManager.reportPageEvent(MddApplication.getApp(), "drama_detail_page", "drama_detail_page_quit", content, LogFormatter.emptyLogRecord());
    }

    /**
     * Needs both logging on and native logging wanted (net log upload or player log to file). Only
     * an MddVodPlayerImpl gets the listener.
     */
    public final void enableNativeLog() {
        if (!isLogEnabled) {
            return;
        }
        if (!isNativeLogEnabled()) {
            return;
        }

        MddVodPlayerImpl mddVodPlayer = getVodPlayer();
        if (mddVodPlayer != null) {
            mddVodPlayer.setHlsHttpLogDisable(0);
            mddVodPlayer.setAllNativeLogListener(allNativeLogListener);
        }
    }

    /**
     * A logged-in user's history comes from the server and ends in playHistoryObserver. Otherwise
     * PlayHistoryManager's callback calls playFromHistory directly with what it found, and a null
     * record counts as no history.
     */
    public final void loadPlayHistory(String vodUuid) {
        if (UserSession.isLoggedIn()) {
            FindPlayHistoryParam playHistoryParam = new FindPlayHistoryParam();
            playHistoryParam.setVodUuid(vodUuid);
            playViewModel.findPlayHistory(playHistoryParam);
        } else {
            PlayHistoryManager.getInstance()
                    .getHistoryByVodUuid(vodUuid,
                            new ItemCallback<PlayHistory>() {
                                @Override
                                public void accept(PlayHistory data) {
                                    episodeState.setPlayHistory(data);
                                    playFromHistory();
                                }
                            });
        }
    }

    /**
     * Removes any pending save first, so only one refreshRunnable chain is ever queued on the
     * handler.
     */
    public void postRefreshDelayed(int delayMs) {
        mainHandler.removeCallbacks(refreshRunnable);
        mainHandler.postDelayed(refreshRunnable, delayMs);
    }

    /**
     * Returns null unless the view's player is an MddVodPlayerImpl, so callers fall back for other
     * player types.
     */
    public final MddVodPlayerImpl getVodPlayer() {
        if (activity == null || activity.getVideoView() == null) {
            return null;
        }
        MddVideoView mddVideoView = activity.getVideoView();
        if (mddVideoView.getMediaPlayer() == null
                || mddVideoView.getMediaPlayer().getPlayer() == null
        ) {
            return null;
        }
        AbstractMediaPlayer player = mddVideoView.getMediaPlayer().getPlayer();
        if (player instanceof MddVodPlayerImpl) {
            return (MddVodPlayerImpl) player;
        }
        return null;
    }

    /**
     * Always removes a showing or queued VIP toast. No toast follows during try-watch, for
     * free-limited episodes, or for non-VIP episodes. With a pre-roll started it only sets
     * pendingToastShow; otherwise it shows the toast at once with the no-ad wording.
     */
    public final void handleAdFinish(int isVipSaction, int isFreeLimit, int isVodTicketAuth, int leftEffectiveDays, boolean isLoadAd, int isLimitExperience) {
        dismissToast();
        pendingToastShow = false;
        if (activity == null || activity.getVideoView() == null) {
            return;
        }
        if (activity.getVideoView().getTryWatchStatus() > 0) {
            return;
        }
        if (isFreeLimit == 1 || isVipSaction == 0) {
            return;
        }
        if (isLoadAd) {
            pendingToastShow = true;
        } else {
            showVipToast(false, isVodTicketAuth, leftEffectiveDays, isLimitExperience);
        }
    }


    // 秒，服务器配置值减去 180，最少 3600
    public int getSignExpireSeconds() {
        // Computed once: after the first call, later changes to the preference are ignored.
        // Example: the default 10500 gives 10320; a configured 3000 gives 2820, raised to 3600.
        if (signExpireSeconds <= -1) {
            signExpireSeconds = PreferenceUtils.getInt("VOD_SIGN_EXPIRE_TIME_SECOND", 10500) - 180;
            if (signExpireSeconds <= maxSignExpireSeconds) {
                signExpireSeconds = maxSignExpireSeconds;
            }
        }
        return signExpireSeconds;
    }

    public final void showVipToast(boolean isLoadAd, int isVodTicketAuth, int leftEffectiveDays, int isLimitExperience) {
        // The experience branch needs a logged-in, non-VIP experience member on an episode not
        // limited for experience. Otherwise the ticket branch applies. With no days left in the
        // branch taken, no toast is built.
        int isExperienceAndNotCanWatch = (UserSession.isLoggedIn() && !UserSession.isVodVip() && UserSession.isExperienceVip()) && (isLimitExperience == 0) ? 1 : 0;
        String toastStr = null;
        if (isExperienceAndNotCanWatch == 1) {
            int days = UserSession.getExperienceDays();
            if (days > 0) {
                if (isLoadAd) {
                    toastStr = String.format("广告后即将进入正片播放，体验会员权益有效期剩余%s天", days);
                } else {
                    toastStr = String.format("您正使用体验会员权益观看，权益有效期剩余%s天", days);
                }
            }
        } else {
            if (isVodTicketAuth == 1 && leftEffectiveDays > 0) {
                if (isLoadAd) {
                    toastStr = String.format("广告后即将进入正片播放，剧包权益有效期剩余%s天", leftEffectiveDays);
                } else {
                    toastStr = String.format("您正使用剧包权益观看本集，权益有效期剩余%s天", leftEffectiveDays);
                }
            }
        }

        // The toast is queued with label 1, the type dismissToast removes. pendingToastShow is
        // cleared either way, so a deferred toast is shown at most once.
        if (!TextUtils.isEmpty(toastStr)) {
            dismissToast();
            ToastMessage prizeToast = ToastMessage.createWithLabel(1, toastStr);
            activity.putMddToastData(prizeToast);
            pendingToastShow = false;
        } else {
            pendingToastShow = false;
        }
    }

    /**
     * Returns 0 for logged out, then checks in order: 4 year card, 1 vod VIP, 2 experience member
     * on an episode not limited for experience, 3 ticket-authorized episode, and 0 otherwise. A
     * user with both a year card and vod VIP gets 4. The value is logged as the play VIP type.
     */
    public int getAdTagFlag() {
        if (!UserSession.isLoggedIn()) {
            return 0;
        } else {
            if (UserSession.isYearCardVip()) {
                return 4;
            }
            if (UserSession.isVodVip()) {
                return 1;
            }
            if (activity == null || activity.getVideoView() == null) {
                return 0;
            }
            MddVideoView videoView = activity.getVideoView();
            if (videoView.getVideoEpisode() == null) {
                return 0;
            }
            if (UserSession.isExperienceVip() && videoView.getVideoEpisode().getIsLimitExperience() == 0) {
                return 2;
            }
            if (videoView.getVideoEpisode().getIsTicketAuth() == 1) {
                return 3;
            }
        }
        return 0;
    }


    /**
     * 上传剧集播放历史记录
     *
     * @param isEnd 是否已经播放结束
     */
    public void savePlayHistory(boolean isEnd) {
        // Checks run in order: history enabled, view with player and controller, playing or
        // casting, nonzero progress and duration when not casting, and at most one save per
        // episode each second. A logged-in user's progress goes to the server; otherwise a local
        // PelneVia record is saved.
        if (episodeState == null) {
            return;
        }
        if (activity == null || activity.getVideoView() == null) {
            return;
        }
        if (!episodeState.isHistoryEnabled()) {
            return;
        }
        VideoContentModel currentVodData = episodeState.getVideoContent();

        String sactionUuid = episodeState.getCurrentEpisodeUuid();
        int numOfSaction = episodeState.getCurrentEpisodeNum();

        MddVideoView videoView = activity.getVideoView();
        if (videoView == null || videoView.getMediaPlayer() == null
                || videoView.getVideoControllerView() == null
        ) {
            return;
        }
        // A view in state 5 counts as finished even when the caller passed false.
        isEnd = videoView.getCurrentState() == 5 ? true : isEnd;
        boolean dlnaState = videoView.getVideoControllerView().isShareShowing();
        if (!videoView.getMediaPlayer().isPlaying() && !dlnaState) {
            return;
        }

        if (!dlnaState) {
            if (videoView.getVideoPlayProgress() == 0 || videoView.getVideoPlayDuration() == 0) {
                return;
            }
        }

        // Throttled per episode uuid. Example: a refreshRunnable save followed 300 ms later by
        // playEpisode's save of the same episode drops the second.
        if (!ClickThrottle.canRun(sactionUuid, 1000)) {
            return;
        }


        if (UserSession.isLoggedIn()) {
            final AddPlayHistoryParam param = new AddPlayHistoryParam();
            int playPosition = 0;
            int playDuration = 0;
            if (dlnaState) {
                //串流投屏
                param.setVodUuid(vodUuid);
                param.setSactionUuid(sactionUuid);
                // Casting progress and its maximum come from LelinkManager, not from the local
                // player.
                param.setTime(LelinkManager.getInstance().getTagProgress());
                param.setDuration(LelinkManager.getInstance().getMaxTagProgress());
            } else {
                param.setVodUuid(vodUuid);
                param.setSactionUuid(sactionUuid);
                if (episodeState.thirdPartyType == 1) {
                    //三方资源进度记为 1/2
                    param.setTime(1);
                    param.setDuration(2);
                } else {
                    if (videoView.isInsertAdEnabled()) {
                        // With insert ads on, position and duration come from PlayDurationUtil
                        // instead of the view, and a position that is not positive ends the save
                        // before the upload.
                        final PlayDurationUtil.Companion companion = PlayDurationUtil.Companion;
                        playPosition = companion.getPlayerDurationOf(videoView);
                        playDuration = companion.getPlayDuration(videoView);

                        // Snaps to the end: when ending and within 3 of the duration, the position
                        // becomes the duration. Example: duration 1500 and position 1498 with
                        // isEnd gives 1500; 1490 stays 1490.
                        boolean isPrePosition = Math.abs(playDuration - playPosition) < 3;
                        if(isEnd && isPrePosition) playPosition = playDuration;

                        param.setTime(playPosition);
                        param.setDuration(playDuration);
                        if(playPosition <= 0) return;
                    } else {
                        playPosition = videoView.getVideoPlayProgress();
                        playDuration = videoView.getVideoPlayDuration();

                        boolean isPrePosition = Math.abs(playDuration - playPosition) < 3;
                        if(isEnd && isPrePosition) playPosition = playDuration;

                        param.setTime(playPosition);
                        param.setDuration(playDuration);
                    }
                }
            }
            playViewModel.addPlayHistory(param);
        } else {
            // The local record needs the vod content for its name and images, and a positive view
            // progress.
            if (currentVodData == null || videoView.getVideoPlayProgress() <= 0) {
                return;
            }
            PelneVia record = new PelneVia();
            record.setVodUuid(vodUuid);
            record.setSactionUuid(sactionUuid);
            record.setIsThird(currentVodData.getIsThird());
            if (episodeState.thirdPartyType == 1) {
                //三方资源进度记为 1/2
                record.setTime(1);
                record.setDuration(2);
            } else {
                int playPosition = 0;
                int playDuration = 0;
                if (videoView.isInsertAdEnabled()) {
                    final PlayDurationUtil.Companion companion = PlayDurationUtil.Companion;
                    playPosition = companion.getPlayerDurationOf(videoView);
                    playDuration = companion.getPlayDuration(videoView);

                    boolean isPrePosition = Math.abs(playDuration - playPosition) < 3;
                    if(isEnd && isPrePosition) playPosition = playDuration;

                    record.setTime(playPosition);
                    record.setDuration(playDuration);
                    if(playPosition <= 0) return;
                } else {
                    playPosition = videoView.getVideoPlayProgress();
                    playDuration = videoView.getVideoPlayDuration();

                    boolean isPrePosition = Math.abs(playDuration - playPosition) < 3;
                    if(isEnd && isPrePosition) playPosition = playDuration;

                    record.setTime(playPosition);
                    record.setDuration(playDuration);
                }
            }
            record.setCornerImage(currentVodData.getCornerImage());
            record.setName(currentVodData.getName());
            record.setSideImage(currentVodData.getSideImage());
            record.setVodType(currentVodData.getVodType());
            // The update time is wall-clock milliseconds. The next episode uuid is the one
            // playEpisode wrote, so playFromHistory can move on from a finished episode.
            record.setUpdateTime(System.currentTimeMillis());
            record.setNum(numOfSaction);
            record.setNextSactionUuid(episodeState.nextEpisodeUuid);
            if (episodeState.getCurrentEpisode() != null) {
                record.setIsVip(episodeState.getCurrentEpisode().getIsVipSaction());
            }
            PlayHistoryManager.getInstance().saveHistory(record);
        }
    }

    /**
     * Like logDebug, it writes only after enableLogging.
     */
    public void logInfo(String tag, String message) {
        if (!isLogEnabled) {
            return;
        }
        DebugLogger.log(tag, message);
    }

    /**
     * Returns 0 for a missing view, player or non-MddVodPlayerImpl. The player's raw value is
     * returned as it is, and playerStatsCallback scales it.
     */
    public final long getCachedDuration() {
        MddVideoView mddVideoView = getVideoView2();
        if (mddVideoView == null || mddVideoView.getMediaPlayer() == null) {
            return 0L;
        }
        AbstractMediaPlayer player = mddVideoView.getMediaPlayer().getPlayer();
        if (player == null) return 0L;
        if (player instanceof MddVodPlayerImpl) {
            return ((MddVodPlayerImpl) player).getVideoCachedDuration();
        }
        return 0;
    }

    /**
     * Requests the per-episode ad positions 21 and 29 for the current episode number. The answer
     * goes to susAdObserver, and setWebTabAndAdData later drops it if the episode number has
     * changed. Nothing is requested in youth or visitor mode.
     */
    public final void loadFirstPartAd(VideoEpisode video) {
        if (UserSession.isYouthOrVisitorMode()) {
            return;
        }
        GetFirstPartAdListParam advertParam = new GetFirstPartAdListParam();
        advertParam.setPosition(episodeState.getCurrentEpisodeNum());
        List<Integer> positionTypes = new ArrayList<>();
        positionTypes.add(21);
        positionTypes.add(29);
        advertParam.setPositionTypes(positionTypes);
        List<Integer> pageTypes = new ArrayList<>();
        pageTypes.add(7);
        pageTypes.add(8);
        advertParam.setPageTypes(pageTypes);
        GetFirstPartAdListParam.RequestDataParam requestData = new GetFirstPartAdListParam.RequestDataParam();
        requestData.setVodUuid(vodUuid);
        requestData.setSactionUuid(video.getUuid());
        requestData.setVodType(episodeState.getVodType());
        advertParam.setRequestData(GsonUtils.obj2Json(requestData));
        playViewModel.getSUsAd(advertParam);
    }

    /**
     * Null-safe accessor used by the listeners, which may run after the activity reference is
     * gone.
     */
    public MddVideoView getVideoView2() {
        if (activity == null) return null;
        return activity.getVideoView();
    }

    /**
     * Created lazily. Its three result streams are observed with the activity on the first call
     * only, so each style result is applied once per emission.
     */
    public final VodStyleStore getVodStyleHelper() {
        if (vodStyleHelper == null) {
            final VideoPlayController owner = this;
            vodStyleHelper = new VodStyleStore();
            vodStyleHelper.getProcessBarStyleResult().observe(activity, f -> owner.applyProcessBarStyle(f));
            vodStyleHelper.getPageStyleResult().observe(activity, f -> owner.applyPageStyle(f));
            vodStyleHelper.getClickEffectStyleResult().observe(activity, f -> owner.applyClickEffectStyle(f));
        }
        return vodStyleHelper;
    }

    /**
     * 根据播放历史、指定剧集或续播标记选出要播放的剧集并开始播放
     */
    public void playFromHistory() {
        // The history path: an unfinished episode resumes itself; a finished one moves to the next
        // saved uuid, or with none to the last episode of the list. Without history, the current
        // episode uuid is used, else the first episode.
        VideoEpisode episode = new VideoEpisode();
        PlayHistory playHistory = episodeState.getPlayHistory();
        List<VideoEpisode> videoEpisodes = episodeState.getEpisodes();
        int idx = -1;
        if (playHistory != null && !TextUtils.isEmpty(playHistory.getSactionUuid())) {
            episode.setIsVipSaction(playHistory.getIsVip());
            if (playHistory.getIsOver() == 0) {
                //没看完
                episode.setUuid(playHistory.getSactionUuid());
            } else {
                //已看完
                if (!TextUtils.isEmpty(playHistory.getNextSactionUuid())) {
                    episode.setUuid(playHistory.getNextSactionUuid());
                } else {
                    if (videoEpisodes != null && videoEpisodes.size() > 0) {
                        int last = videoEpisodes.size() - 1;
                        //直接播放最后一集
                        episode.setUuid(videoEpisodes.get(last).getUuid());
                        episode.setIsVipSaction(videoEpisodes.get(last).getIsVipSaction());
                        episode.setIsFreeLimit(videoEpisodes.get(last).getIsFreeLimit());
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(episodeState.getCurrentEpisodeUuid())) {
                episode.setUuid(episodeState.getCurrentEpisodeUuid());
            } else {
                //如果没有播放历史，就播放第一集
                if (videoEpisodes != null && videoEpisodes.size() > 0 && videoEpisodes.get(0) != null) {
                    episode.setUuid(videoEpisodes.get(0).getUuid());
                    episode.setIsVipSaction(videoEpisodes.get(0).getIsVipSaction());
                    episode.setIsFreeLimit(videoEpisodes.get(0).getIsFreeLimit());
                }
            }
        }


        String uuid = episode.getUuid();
        //历史记录剧集是否存在剧集列表
        boolean episodeExist = false;
        // A chosen uuid not found in the list falls back to the first entry. With no uuid chosen,
        // idx stays -1 and playEpisode later falls back on its own.
        if (!TextUtils.isEmpty(uuid)) {
            if (videoEpisodes != null && videoEpisodes.size() > 0) {
                for (int i = 0; i < videoEpisodes.size(); i++) {
                    if (videoEpisodes.get(i) != null && uuid.equals(videoEpisodes.get(i).getUuid())) {
                        idx = i;
                        episode.setIsVipSaction(videoEpisodes.get(i).getIsVipSaction());
                        episode.setIsFreeLimit(videoEpisodes.get(i).getIsFreeLimit());
                        episodeExist = true;
                        break;
                    }
                }

                if (!episodeExist && videoEpisodes.get(0) != null) {
                    idx = 0;
                    episode.setUuid(videoEpisodes.get(0).getUuid());
                    episode.setIsVipSaction(videoEpisodes.get(0).getIsVipSaction());
                    episode.setIsFreeLimit(videoEpisodes.get(0).getIsFreeLimit());
                }
            }
        }

        // An explicit start episode number (rating) overrides the choice. If no episode has that
        // number, rating and the start progress are cleared, so the episode info observer uses
        // history instead.
        if (episodeState.getRating() > 0) {
            boolean flag = false;
            for (int i = 0; i < videoEpisodes.size(); i++) {
                if (videoEpisodes.get(i) != null && videoEpisodes.get(i).getNum() == episodeState.getRating()) {
                    episode.setUuid(videoEpisodes.get(i).getUuid());
                    episode.setIsVipSaction(videoEpisodes.get(i).getIsVipSaction());
                    episode.setIsFreeLimit(videoEpisodes.get(i).getIsFreeLimit());
                    idx = i;
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                episodeState.setRating(0);
                episodeState.commentCount = 0;
            }
        }


        // The locked flag is one-shot: it is cleared, and the episode right after the chosen one
        // is played if there is one. Example: chosen index 3 of 5 gives 4; chosen last stays last.
        if (episodeState.isLocked()) {
            episodeState.setLocked(false);
            int nextIdx = -1;
            for (int i = 0; i < videoEpisodes.size(); i++) {
                VideoEpisode episodex = videoEpisodes.get(i);
                if (episodex != null && TextUtils.equals(episodex.getUuid(), episode.getUuid())) {
                    nextIdx = i + 1;
                    break;
                }
            }
            if (nextIdx >= 0 && ListUtils.isValidIndex(nextIdx, videoEpisodes)) {
                episode.setUuid(videoEpisodes.get(nextIdx).getUuid());
                episode.setIsVipSaction(videoEpisodes.get(nextIdx).getIsVipSaction());
                episode.setIsFreeLimit(videoEpisodes.get(nextIdx).getIsFreeLimit());
                idx = nextIdx;
            }
        }

        // The list scrolls 500 ms after the request, to idx, which may still be -1.
        playEpisode(episode);

        int itemIdx = idx;
        mainHandler.postDelayed(() -> scrollToEpisode(itemIdx), 500);
    }

    private void scrollToEpisode(int idx) {
        if (activity != null) {
            activity.smoothScrollToPosition(idx);
        }
    }

    private void onVipBannerReady(VideoPlayVipAdModel bannerBean, AdvertModel sourceModel, AdvertModel.AdvertsItemModel advertItemModel) {
        // Runs on the main handler after the ad pass that parsed the banner.
        adDataListener.showVipAd(bannerBean, sourceModel, advertItemModel);
    }

    public void onVodInfoLoadStepResult(boolean hasAd) {
        // Shows a toast deferred by handleAdFinish, using the flags of the episode now in the
        // view. hasAd picks the ad-first wording.
        if (pendingToastShow) {
            if(activity == null || activity.getVideoView() == null) return;
            VideoEpisode episode = activity.getVideoView().getVideoEpisode();
            if (episode == null) return;
            showVipToast(hasAd, episode.getIsTicketAuth(), episode.getLeftEffectiveDays(), episode.getIsLimitExperience());
        }
    }

    public final void onAdLoadStep() {
        // Example: loadVodInfo sets 3; vod info gives 2, the tagged ad list gives 1, the AB
        // callback gives 0, and the content and ads are applied. Later calls go below zero and
        // apply again. In youth mode loadAdData sets 0, so the vod info result alone (0 to -1)
        // applies.
        if (--pendingAdLoads <= 0) {
            applyVodInfo();
            setWebTabAndAdData();
        }
    }

    public void applyVodInfo() {
        // With no content stored, only the download state is refreshed and no episode list is
        // requested.
        resetDownloadState();
        VideoContentModel currentVodData = episodeState.getVideoContent();
        if (currentVodData != null) {
            VideoAdController videoAdController = activity.videoAdController;
            if (videoAdController != null) {
                videoAdController.setVodType(currentVodData.getVodType());
            }

            int isVipUser = currentVodData.getIsUserVodVip();
            UserSession.setVodVip(isVipUser);

            adDataListener.setVodContent(currentVodData);
            // 设置评论数
            activity.setCommentNum(currentVodData.getCommentNum());
            currentVodData.setVodLikedSum(currentVodData.getLikeNum());

            int cacheType = currentVodData.getCacheType();

            String vodName = currentVodData.getName();

            String vodImageUrl = currentVodData.getDownImage();

            activity.buyVodController.setVodName(vodName);
            activity.buyVodController.setCoverImage(vodImageUrl);

            // A new VideoInfo replaces the view's one on every application. Bitrate settings come
            // from the content, and the last rate is the saved preferred bitrate (-1 for none).
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.setVideoUuid(vodUuid);
            videoInfo.setVideoName(vodName);
            videoInfo.setVodCacheType(cacheType);
            videoInfo.setCoverImage(vodImageUrl);
            videoInfo.setVodType(currentVodData.getVodType());

            videoInfo.setMultiRateOpen(currentVodData.getMultiRateOpen());
            videoInfo.initBitrateData(
                    currentVodData.getTotalRateSetting(),
                    currentVodData.getRateSetting(),
                    currentVodData.getVipRateSetting(),
                    currentVodData.getNotLoginRateSetting(),
                    currentVodData.getYearCardVipRateSetting(),
                    currentVodData.getRateSettingVoList()
            );
            videoInfo.setExperienceTips(currentVodData.getExperienceTips());
            VodExtendCache.companion.getOrCreate().putUpperCache(vodUuid, currentVodData.getVodExtendVo());
            videoInfo.setLastRateType(PreferenceUtils.getInt(SettingKeys.VOD_HISTROY_BITRATE, -1));

            MddVideoView videoView = activity.getVideoView();
            videoView.setVodInfo(videoInfo);
            activity.selectEpisodeToCacheViewController.setVideoInfo(videoView.getVideoInfo());

            // A hide flag of 0 hides the choose-episode button.
            if (currentVodData.getHideSactionFlag() == 0) {
                activity.isShowChoosePlayButton = false;
            }


            ShareInfo shareBean = new ShareInfo();
            shareBean.setInnerShareContentType(0);
            shareBean.setInnerShareContentUuid(vodUuid);
            String subTitle = currentVodData.getShareSubTitle();
            // Both placeholders are replaced everywhere they occur. A logged-in user's nick name
            // is used when set, else the real name; a logged-out user gets a fixed friendly
            // phrase. Example: "from #{nick_name}" with nick name N becomes "from N".
            if (!TextUtils.isEmpty(subTitle)) {
                if (subTitle.indexOf("#{nick_name}") >= 0) {
                    if (UserSession.isLoggedIn()) {
                        String nickName = PreferenceUtils.getString("NICK_NAME");
                        if (!TextUtils.isEmpty(nickName)) {
                            subTitle = subTitle.replace("#{nick_name}", nickName);
                        } else {
                            String realName = PreferenceUtils.getString("REAL_NAME");
                            subTitle = subTitle.replace("#{nick_name}", realName);
                        }
                    } else {
                        subTitle = subTitle.replace("#{nick_name}", "你的好友");
                    }
                }
                if (subTitle.indexOf("#{vod_name}") >= 0) {
                    subTitle = subTitle.replace("#{vod_name}", currentVodData.getName());
                }
            }
            shareBean.setSubTitle(subTitle);
            shareBean.setTitle(currentVodData.getShareTitle());
            shareBean.setIcon(currentVodData.getShareImage());
            shareBean.setShareURL(currentVodData.getShareUrl());
            // 小程序分享信息
            shareBean.setMiniShareInfo(currentVodData.getMiniShareInfo());
            shareBean.setShowReportAction(true);
            episodeState.setShareInfo(shareBean);

            // Third-party content shows its cover, logs the H5 show, and requests the third-party
            // list for thirdEpisodeListObserver. Other content requests the regular list, with
            // Hong Kong text transform, for episodeListObserver.
            if (episodeState.thirdPartyType == 1) {
                //三方资源
                activity.showThirdSourceCover(true, currentVodData.getPlayCoverImage());
                String content = LogFormatter.joinObjects6("-1", "-1", "-1", "-1", "-1", ActionCodes.CODE_STATUS_20);
                LogManager.reportThirdPart(activity, "3part_vod_detail_page", "3part_h5_show", vodUuid, content);

                //获取剧集列表,0==不返回介绍信息
                final GetVodEpisodeListParam param = new GetVodEpisodeListParam();
                param.setVodUuid(vodUuid);
                param.setHasIntroduction(0);
                playViewModel.getThirdVodEpisodeList(param);
            } else {
                //非第三方资源
                activity.showThirdSourceCover(false, null);
                //获取剧集列表,0==不返回介绍信息
                final GetVodEpisodeListParam param = new GetVodEpisodeListParam();
                param.setVodUuid(vodUuid);
                param.setHasIntroduction(0);
                param.setTransformHKText(AppInfoModel.isHKArea(activity));
                playViewModel.getVodEpisodeList(param);
            }
        }
    }

    /**
     * True for any stored value, including 0, while getTagFlag needs a stored 1.
     */
    public boolean hasFlag(String channelUuid) {
        return tagFlags != null && !tagFlags.isEmpty() && tagFlags.get(channelUuid) != null;
    }

    /**
     * Removes queued type-1 toast data, and hides the toast on screen only when it is type 1.
     */
    public final void dismissToast() {
        BaseActivity owner = activity;
        if (owner == null) return;
        owner.removeMddToastData(1);
        ToastMessage prizeToast = activity.getShowingToastData();
        if (prizeToast != null && prizeToast.getType() == 1) {
            activity.wantHideMddToast();
        }
    }

    public void loadVodInfo() {
        // Reset before the requests so that their three callbacks count down from 3.
        pendingAdLoads = 3;
        GetVodInfoParam vodInfoParam = new GetVodInfoParam(vodUuid);
        vodInfoParam.setTransformHKText(AppInfoModel.isHKArea(activity));
        playViewModel.getVodInfo(vodInfoParam);

        loadAdData(true);

        mainHandler.removeCallbacks(refreshRunnable);
        // Starts the progress-save loop at the full interval, replacing any pending run.
        mainHandler.postDelayed(refreshRunnable, historyUploadIntervalMs);
        if (episodeState != null) {
            // An episodeIndex of -1 makes the next playEpisode count as a new episode, even when it has
            // the same index as before.
            episodeState.episodeIndex = -1;
        }
    }

    /**
     * Turns on buffer tracking and sends its reports to playerStatsCallback. Without a view or
     * player it does nothing.
     */
    public final void bindMediaPlayer() {
        MddVideoView videoView = getVideoView2();
        if (videoView == null) return;
        MddVideoPlayer player = videoView.getMediaPlayer();
        if (player == null) return;
        player.setBufferTracking(true);
        player.setBufferListener(playerStatsCallback);
    }

    public final void resetDownloadState() {
        // Skipped while DownloadManager.instance is null. Otherwise every download is refreshed
        // and all stores are synced.
        if (app.download8.DownloadManager.instance != null) {
            app.download8.DownloadManager.getInstance().refreshAll();
            app.download8.DownloadManager.getInstance().syncAllStores();
        }
    }

    /**
     * Runs once per controller. The log plugin loads only when native logging is wanted.
     */
    public void enableLogging() {
        // Loads the log plugin only when native logging is wanted, then installs the native
        // listener if it can.
        if (isLogEnabled) {
            return;
        }
        isLogEnabled = true;

        if(isNativeLogEnabled()) PluginRegistry.Companion.loadXLogSdk();

        enableNativeLog();
    }

    public final boolean getAdTagFlagLegacy() {
        // The Boolean tag of the last ad request: true for loadAdData(true), false for
        // loadAdData(false), and false for loadFirstPartAd requests, which carry no tag.
        if (latestAdResource != null && latestAdResource.param != null && latestAdResource.param instanceof GetFirstPartAdListParam) {
            GetFirstPartAdListParam param = (GetFirstPartAdListParam) latestAdResource.param;
            if (param.getTagData() != null && param.getTagData() instanceof Boolean) {
                return (boolean) param.getTagData();
            }
        }
        return false;
    }

    public boolean isSignExpired() {
        // False before any episode was authorized. Otherwise true once the server time is at least
        // the expiry away in either direction. Example: 10320 s is 10,320,000 ms, so a gap of
        // 10,440,000 ms counts as expired.
        if (authCheckTime <= 0) {
            return false;
        }
        long curTime = ServerClock.nowServerTime();
        return Math.abs(authCheckTime - curTime) >= getSignExpireSeconds() * 1000;
    }


    public final boolean isWebTabRoute(AdvertModel.AdvertsItemModel value) {
        // Null counts as not a web-tab route. Otherwise route id 1013 or 1035, or redirect type 3
        // or 42, qualifies.
        if (value == null) {
            return false;
        }
        RouteLogInfo logInfo = MddRouter.buildLogInfo(value.getRouteUrl(), value.getAdvertType(), value.getRedirectValue());
        return TextUtils.equals(logInfo.getRouteId(), "1013")
                || TextUtils.equals(logInfo.getRouteId(), "1035")
                || value.getRedirectType() == 3
                || value.getRedirectType() == 42
                ;
    }

    public final void setWebTabAndAdData() {
        // Applies latestAdResource. A success with an empty list clears the web tab and stops.
        // Otherwise each group of page type 7 or 8 is dispatched by position type, and the pass
        // tracks whether a web tab, a page style and episode ads were set. A non-loading result
        // with no web tab clears it at the end, which includes errors.
        if (latestAdResource == null) {
            return;
        }

        boolean webTabState = false, pageStyleState = false, adState = false;

        if (latestAdResource.status == Status.SUCCESS) {
            List<AdvertModel> result = latestAdResource.data;
            if (result == null || result.size() == 0) {
                activity.setWebTabAdData(null, null);
                return;
            } else {
                for (AdvertModel data : result) {
                    int pageType = data.getPageType();

                    if ((pageType != 7) && (pageType != 8)) {
                        continue;
                    }
                    int positionType = data.getPositionType();
                    List<AdvertModel.AdvertsItemModel> inner = data.getInternalAdverts();
                    List<AdvertModel.AdvertsItemModel> externalList = data.getExternalAdverts();
                    if (positionType == 5) {
                        if (inner == null || inner.isEmpty()) {
                            continue;
                        }
                        AdvertModel.AdvertsItemModel item = inner.get(0);
                        if (item == null) {
                            continue;
                        }
                        JsonElement v = item.getMaterial();
                        if (v == null) {
                            continue;
                        }

                        // Each banner gets its own device tag as its request log id.
                        String requestLogId = AdDeviceHelper.INSTANCE.buildDeviceTag();
                        final VideoPlayVipAdModel bannerBean = JsonUtil.getGson().fromJson(v.toString(),
                                VideoPlayVipAdModel.class);
                        bannerBean.setRequestLogId(requestLogId);
                        // The group's animation display frequency is stored as the VIP banner's
                        // limit count.
                        PreferenceUtils.putInt("VIDEO_PLAY_VIP_BANNER_LIMIT_COUNT", data.getAnimationDisplayFrequency());

                        // Posted to the main handler, so the callback sees the banner after this
                        // pass ends.
                        mainHandler.post(() -> onVipBannerReady(bannerBean, data, item));
                    } else if (positionType == 6) {
                        if (inner == null || inner.isEmpty()) {
                            continue;
                        }
                        adDataListener.addBannerAds(inner, data.getUuid(), vodUuid);
                    } else if (positionType == 4) {
                        if (inner == null || inner.isEmpty()) {
                            continue;
                        }
                        // Small banner tags are built from the whole group, not only its first
                        // item.
                        List<SmallBannerAdBean> smallAdList = SmallBannerAdBean.Companion.buildFromAdvert(data);
                        adDataListener.addAdTags(smallAdList);
                    } else if (positionType == 7) {
                        if (inner == null || inner.isEmpty()) continue;
                        AdvertModel.AdvertsItemModel innerData = inner.get(0);
                        if (innerData == null) continue;
                        JsonElement material = innerData.getMaterial();
                        if (material == null) continue;
                        // Hot tips come from the first internal item's material. The group, the
                        // item and the experiment ids are copied onto them for logging.
                        VodRecommendHotTipsModel tipsModel = VodRecommendHotTipsModel.parse(material.toString());
                        if (tipsModel == null) continue;
                        tipsModel.setRequestLogId(AdDeviceHelper.INSTANCE.buildDeviceTag());
                        tipsModel.setResourceId(data.getUuid());
                        tipsModel.setUuid(innerData.getUuid());
                        tipsModel.setRouteUrl(innerData.getRouteUrl());
                        tipsModel.setExperimentalGroupName(innerData.getExperimentalGroupName());
                        tipsModel.setExperimentalGroupUuid(innerData.getExperimentalGroupUuid());
                        adDataListener.addHotTips(tipsModel);
                    } else if (positionType == 8) {
                        // Pre-roll ads are grouped under internal and external keys. A map with
                        // neither key is still passed to the activity and the ad controller when
                        // both lists are empty.
                        Map<String, List<VodPreAdModel>> dataGroup = new HashMap<>();
                        if (inner != null && !inner.isEmpty()) {
                            List<VodPreAdModel> preAdInner = VodPreAdModel.parseToVodPreAdModels(data.getUuid(), inner);
                            dataGroup.put("internalAdverts", preAdInner);
                        }
                        if (externalList != null && !externalList.isEmpty()) {
                            List<VodPreAdModel> preAdInner = VodPreAdModel.parseToVodPreAdModels(data.getUuid(), externalList);
                            dataGroup.put("externalAdverts", preAdInner);
                        }
                        activity.setVodPreAdToController(dataGroup);
                        VideoAdController videoAdController = activity.videoAdController;
                        if (videoAdController != null) {
                            videoAdController.updateVodPreAdData(dataGroup);
                        }
                    } else if (positionType == 15) {
                        Map<String, List<VodPreAdModel>> dataGroup = new HashMap<>();
                        if (inner != null && !inner.isEmpty()) {
                            List<VodPreAdModel> preAdInner = VodPreAdModel.parseToVodPreAdModels(data.getUuid(), inner);
                            dataGroup.put("insert_internalAdverts", preAdInner);
                        }
                        if (externalList != null && !externalList.isEmpty()) {
                            List<VodPreAdModel> preAdInner = VodPreAdModel.parseToVodPreAdModels(data.getUuid(), externalList);
                            dataGroup.put("insert_externalAdverts", preAdInner);
                        }
                        // Insert ads use their own key prefix and go only to the activity.
                        activity.setVodInsertAdToController(dataGroup);
                    } else if (positionType == 9) {
                        // Pause ads use slot 0 for internal and 1 for external items, both with
                        // one shared log id.
                        String logId = AdDeviceHelper.INSTANCE.buildDeviceTag();
                        if (inner != null && !inner.isEmpty())
                            activity.setMddPauseAdData(0, VodPauseAdModel.parseToVodPauseAdModels(data.getUuid(), logId, inner));
                        if (externalList != null && !externalList.isEmpty())
                            activity.setMddPauseAdData(1, VodPauseAdModel.parseToVodPauseAdModels(data.getUuid(), logId, externalList));
                    } else if (positionType == 16) {
                        if (inner != null && !inner.isEmpty()) {
                            AdvertModel.AdvertsItemModel value = inner.get(0);
                            if (value == null) {
                                continue;
                            }

                            // The web tab ad is kept only for web-tab routes, with auto entry from
                            // the splash tactics. It is passed on even when null, with the
                            // redirect value, and webTabState is set either way, so the trailing
                            // reset does not clear it.
                            VodWebTabAdModel tabAd = VodWebTabAdModel.toBean(value.getMaterial());
                            AdvertModel.SplashAdTactics tactics = AdvertModel.SplashAdTactics.parse(value.getTactics());
                            if (tabAd != null && tactics != null) {
                                tabAd.setAutomaticEntry(tactics.getPlayDownTabAutomaticEntry());
                            }
                            tabAd = this.isWebTabRoute(value) ? tabAd : null;
                            if (tabAd != null) {
                                tabAd.setRouteUrl(value.getRouteUrl());
                                tabAd.setAdResourceId(data.getUuid());
                                tabAd.setRequestLogId(AdDeviceHelper.INSTANCE.buildDeviceTag());
                                tabAd.setUuid(value.getUuid());
                                tabAd.setRedirectType(value.getRedirectType());
                                tabAd.setRedirectValue(value.getRedirectValue());
                                tabAd.setExperimentalGroupUuid(value.getExperimentalGroupUuid());
                                tabAd.setExperimentalGroupName(value.getExperimentalGroupName());
                            }
                            activity.setWebTabAdData(tabAd, value.getRedirectValue());
                            webTabState = true;
                        }
                    } else if (positionType == 17) {
                        // 详情页 自定义样式
                        if (inner != null && !inner.isEmpty()) {
                            AdvertModel.AdvertsItemModel value = inner.get(0);
                            if (value == null) {
                                continue;
                            }
                            VodPageStyleModel pageStyleModel = VodPageStyleModel.Companion.toBean(value.getMaterial());
                            if( pageStyleModel == null ) return;
                            // True when the style helper accepted the page style, which keeps the
                            // trailing clear of appPlayData from running.
                            pageStyleState = this.getVodStyleHelper().loadPageStyle(pageStyleModel);
                        }
                    } else if (positionType == 10) {
                        if (inner != null && !inner.isEmpty()) {
                            AdvertModel.AdvertsItemModel value = inner.get(0);
                            if (value == null) continue;
                            VodProcessBarStyleModel styleModel = VodProcessBarStyleModel.Companion.toBean(value.getMaterial());
                            if( styleModel == null ) continue;
                            this.getVodStyleHelper().loadProcessBarStyle(styleModel);
                        }
                    } else if (positionType == 14) {
                        if (inner != null && !inner.isEmpty()) {
                            AdvertModel.AdvertsItemModel value = inner.get(0);
                            if (value == null) continue;

                            VodClickEffectStyleModel styleModel = VodClickEffectStyleModel.Companion.toBean(value.getMaterial());
                            if( styleModel == null ) continue;
                            this.getVodStyleHelper().loadClickEffectStyle(styleModel);
                        }
                    } else if (positionType == 18) {
                        // 视频悬浮清标
                        if (inner == null || inner.isEmpty() || UserSession.isYouthOrVisitorMode()) continue;
                        AdvertModel.AdvertsItemModel value = inner.get(0);
                        if (value == null) continue;
                        VodIconImageAdModel iconImageAdModel = VodIconImageAdModel.Companion.toBean(value.getMaterial());
                        if (iconImageAdModel == null || iconImageAdModel.getIconImage() == null) continue;
                        RouteLogInfo logInfo = MddRouter.buildLogInfo(value.getRouteUrl(), "-1", "-1");
                        if (logInfo != null && TextUtils.equals("1013", logInfo.getRouteId())) {
                            String imageUrl = iconImageAdModel.getIconImage().getValue();
                            if (!TextUtils.isEmpty(imageUrl)) {
                                activity.videoSusAdLogController.createIconLog(value, imageUrl, vodUuid, data.getUuid(), logInfo);
                                BaseVideoPlayActivity owner = activity;
                                owner.videoSusAdLogController.reportDetailStart(owner, true);
                            }
                            getVideoView2().getVideoControllerView().setIconMarkAdData(imageUrl);

                            if (TextUtils.isEmpty(logInfo.getLogValue())) {
                                susAdRedirectValue = value.getRedirectValue();
                            } else {
                                susAdRedirectValue = logInfo.getLogValue();
                            }
                        }
                    } else if (positionType == 21) {
                        // When this list was requested for another episode number than the one now
                        // playing, the pass stops here, without the trailing resets.
                        if (latestAdResource.param != null && latestAdResource.param instanceof GetFirstPartAdListParam) {
                            GetFirstPartAdListParam adParam = (GetFirstPartAdListParam) latestAdResource.param;
                            if (adParam.getPosition() != episodeState.getCurrentEpisodeNum()) {
                                return;
                            }
                        }
                        VideoSusAdController videoSusAdController = activity.videoSusAdController;
                        if (videoSusAdController != null) {
                            videoSusAdController.load(data, vodUuid);
                        }
                    } else if (positionType == 24) {
                        // Builds one brand query per external item. AdLimitManager answers
                        // asynchronously with the allowed ones into attachTsAds.
                        if (externalList == null || externalList.isEmpty()) continue;
                        //-- 命中广告位数据，请求管控接口
                        final List<AdBrandQueryBean> brandParams = new ArrayList<>();
                        for (AdvertModel.AdvertsItemModel item : externalList) {
                            AdBrandQueryBean queryItem = new AdBrandQueryBean();
                            queryItem.setAdUuid(item.getUuid());
                            queryItem.setMddPlacementID("VOD_TS_AD");
                            queryItem.setMemberExhibitionBudgetDay(item.getMemberExhibitionBudgetDay());
                            queryItem.setMemberExhibitionBudgetHour(item.getMemberExhibitionBudgetHour());
                            queryItem.setMemberExhibitionBudgetSecond(item.getMemberExhibitionBudgetSecond());
                            brandParams.add(queryItem);
                        }
                        AdLimitManager.Helper.requestAvailableList(brandParams, results -> this.attachTsAds(brandParams, externalList, data, results));
                    }else if (positionType == 26) {
                        if (inner == null || inner.isEmpty() || UserSession.isYouthOrVisitorMode()) continue;
                        AdvertModel.AdvertsItemModel value = inner.get(0);
                        if( value == null ) continue;
                        // Episode ads are parsed from the whole group. Setting adState keeps the
                        // trailing empty list from replacing them.
                        List<EpisodeAdModel> adBeans = EpisodeAdModel.parseToEpisodeAdModel(data.getUuid(), episodeState, data);
                        adDataListener.addEpisodeAds(adBeans);
                        adState = true;
                    } else if (positionType == 29) {
                        // L型屏底广告
                        if (latestAdResource.param != null && latestAdResource.param instanceof GetFirstPartAdListParam) {
                            GetFirstPartAdListParam adParam = (GetFirstPartAdListParam) latestAdResource.param;
                            if (adParam.getPosition() != episodeState.getCurrentEpisodeNum()) {
                                return;
                            }
                        }
                        VideoLShapeAdController videoLShapeAdController = activity.videoLShapeAdController;
                        if (videoLShapeAdController != null) {
                            videoLShapeAdController.setAdverts(data, vodUuid);
                        }
                    }
                }

                // Only when a load asked for clearing and this list came from loadAdData(true):
                // the page style is cleared if none was loaded, and the episode ads emptied if
                // none were added.
                if (appPlayData != null && !pageStyleState && adClearPending && getAdTagFlagLegacy()) {
                    appPlayData.clear();
                }
                if (!adState) {
                    if (adClearPending && getAdTagFlagLegacy()) adDataListener.addEpisodeAds(Collections.emptyList());
                }
            }
        }

        if (latestAdResource.status != Status.LOADING) {
            if (!webTabState) {
                activity.setWebTabAdData(null, null);
            }
        }
    }

    /**
     * Flushes the buffered logs when playback stops. Debug logs are written only when logging was
     * enabled.
     */
    public void onVideoStop() {
        if (isLogEnabled) {
            logInfo("VideoPlayController", "videoPlay onStop!");
        }
        // Writes the QN log lines still buffered to their file when the video stops.
        if(QnPcdnLogger.isEnabled()){
            QnPcdnLogger.getInstance().flushBuffer();
        }
        if (isLogEnabled) {
            flushLog();
        }
    }

    /**
     * Event 2014 sends a buffer report and restarts the view's buffer refresh; every other event
     * sends video_play_stat. Then event 2003 and codes -2307 to -2301 add first-frame and error
     * logs with CDN and PCDN details.
     */
    public void onPlayerEvent(int event, String source) {
        if (activity == null || activity.getVideoView() == null) {
            return;
        }
        MddVideoView videoView = activity.getVideoView();
        if (event == 2014) {
            if (videoView == null) return;
            final VodNetAnalysisHelper netHelper = videoView.getNetAnalysisHelper();
            // Without a net helper, the speeds and net type are reported as -1.
            long current_speed = -1, avg_net_speed, net_state;
            if (netHelper != null) {
                current_speed = netHelper.getCurrentSpeed();
                net_state = netHelper.getNetType();
                avg_net_speed = netHelper.getAvgSpeed();
            } else {
                net_state = -1;
                avg_net_speed = -1;
            }

            PlaybackStats playbackStats = PlaybackStats.fromView(videoView);
            float playSpeed = videoView.getCurrentSpeedRate();

            long position = playbackStats.getTotalWatchMs();
            // 距上次上报的实际播放时长差值（秒）
            long durationDiff = (position - lastSeekPosition) / 1000;
            // Example: 65,000 ms now and 50,000 before gives 15. A total below the last one, as
            // after a stats reset, gives 0.
            lastSeekPosition = position;
            durationDiff  = durationDiff < 0 ? 0 : durationDiff;

            int cacheSeg;
            if( videoView.getNetAnalysisHelper() != null ) {
                cacheSeg = videoView.getNetAnalysisHelper().getBufferLevel() ;
            } else {
                cacheSeg = -1;
            }

            int cdnType = videoView.getCdnType();
            int playerType = videoView.isSelfPlayer() ? 1 : 2;
            // Fourteen comma-joined fields. Their order is the log's column order, so a new field
            // must go at the end.
            String terminal = vodUuid + ","
                    + activity.getVodType() + ","
                    + source + ","
                    + videoView.getUsePcdnType() + ","
                    + (MddVodFreeTimeAnalysisManager.isEnabled() ? 1 : 0) + ","
                    + cdnType + ","
                    + playerType + "," + playSpeed + ","
                    + durationDiff + "," + cacheSeg + ","
                    + current_speed + ","
                    + net_state + ","
                    + avg_net_speed + ","
                    + episodeState.getCurrentEpisodeNum();

            int disableUpdate = 0;
            if (videoView.getMediaPlayer() != null) {
                MddPlayerBufferLimitHelper.BufferLimitData config = videoView.getMediaPlayer().getBufferLimitData();
                if (config != null) {
                    // 1 when a buffer-limit config exists but its tag is off. 0 when enabled or
                    // when there is no config.
                    disableUpdate = config.isEnableTag() ? 0 : 1;
                }
            }
            // Logged only once the player is ready. The buffer refresh and clearing the samples
            // below still run.
            if (activity != null && activity.activityLog != null && videoView.isPlayerReady()) {
                activity.activityLog.logBufferEvent(terminal, cdnType, (int) (position / 1000), (int) durationDiff, MddVodFreeTimeAnalysisManager.isEnabled(), disableUpdate);
            }
            videoView.startBufferRefresh();
            if (netHelper != null) {
                netHelper.clearSamples();
            }
        } else {
            String _param = "1" + ","
                    + vodUuid + ","
                    + episodeState.getCurrentEpisodeNum() + ","
                    + source;
            LogManager.reportEvent(activity,
                    "drama_detail_page",
                    "video_play_stat",
                    _param, LogFormatter.emptyLogRecord(), null);
        }
        Integer cdnType = -1;
        if (videoView != null && videoView.getMediaPlayer() != null) {
            if (videoView.getVideoEpisode() != null) {
                cdnType = videoView.getVideoEpisode().getCdnType();
            }
            Integer logCdnType = cdnType == null ? Integer.valueOf(-1) : cdnType;
            String playUrl = videoView.getVideoPlayUrl();
            int pcdnType = videoView.getUsePcdnType();
            if (event == 2003) {
                // 首帧
                int repeatCount = videoView.getMediaPlayer() != null ? videoView.getMediaPlayer().getStreamSwitchCount() : 0;
                long start = videoView.getMediaPlayer().getFirstFrameMs();
                long duration = videoView.getMediaPlayer().getFirstOpenTime();
                String _param = LogFormatter.joinObjects9(vodUuid, episodeState.getCurrentEpisodeNum(), playUrl, start, logCdnType, pcdnType, repeatCount, videoView.isSelfPlayer() ? 1 : 2, duration);
                LogManager.reportEvent(MddApplication.getApp(), "drama_detail_page", "video_play_first_frame", _param, LogFormatter.emptyLogRecord(), null);
                if(!TextUtils.isEmpty(videoView.getPlayDNSIP())) {
                    videoView.reportHttpDnsLog(episodeState.getCurrentEpisodeNum(), 1, -1);
                }
            } else if (event <= -2301 && event >= -2307) {
                // 播放错误
                if(!TextUtils.isEmpty(videoView.getPlayDNSIP())) {
                    videoView.reportHttpDnsLog(episodeState.getCurrentEpisodeNum(), 0, event);
                }
                int cacheProxyValue = 0;
                // Notes whether the pre-cache proxy and HTTP DNS were in use, and whether the play
                // sign had expired, next to the failing progress.
                if (activity.isPreCacheProxyPlaying()) {
                    cacheProxyValue = 1;
                }
                int httpdnsParam = 0;
                if(!TextUtils.isEmpty(videoView.getPlayDNSIP())) {
                    httpdnsParam = 1;
                }
                int seekPos = videoView.getPlayerProgress();
                int signParam = isSignExpired() ? 1 : 0;

                int playerType = videoView.isSelfPlayer() ? 1 : 2;
                String _param = LogFormatter.joinObjects11(vodUuid, episodeState.getCurrentEpisodeNum(), playUrl, seekPos, logCdnType, pcdnType, httpdnsParam, event, signParam, playerType, cacheProxyValue);
                LogManager.reportEvent(MddApplication.getApp(), "drama_detail_page", "video_play_error", _param, LogFormatter.emptyLogRecord(), null);
            }
        }
    }

    public void resetPlayState() {
        // Zeroes the buffer-report baseline together with the activity log's play state, so the
        // next report does not count earlier watch time.
        lastSeekPosition = 0;
        if( activity != null && activity.activityLog != null ) {
            activity.activityLog.resetPlayState();
        }
    }

    public void recordAuthTime() {
        // Uses server time so isSignExpired compares it with the same clock.
        authCheckTime = ServerClock.nowServerTime();
    }


    public long getAuthCheckTime() {
        return authCheckTime;
    }

    public final boolean isActivityGone() {
        return activity == null || activity.getVideoView() == null;
    }

    public int getStyleCount() {
        return this.getVodStyleHelper().getStyleCount();
    }

    public void setPlayCallback(@NonNull VideoPlayCallback listener) {
        // Must be called before the vod info and episode list results arrive, because the
        // observers call it without a null check.
        this.adDataListener = listener;
    }

    public boolean getTagFlag(String vodUuid) {

        if (tagFlags == null || tagFlags.isEmpty()) {
            return false;
        }
        Integer result = tagFlags.get(vodUuid);
        if (result == null) {
            return false;
        } else {
            return result == 1;
        }
    }

    public void putTagFlag(String vodUuid, Integer flag) {
        tagFlags.put(vodUuid, flag);
    }

    /**
     * Both toast helpers go through the page's own toast methods for the given target.
     */
    public void showLongToast(Activity target, String message) {
        activity.toastLong(target, message);
    }

    public void showShortToast(Activity target, String message) {
        activity.toastShort(target, message);
    }

    public ActionDispatcher.Action2 getDlnaAction() {
        return dlnaAction;
    }

    public ActionDispatcher.Action2 getMddPlayerAction() {
        return mddPlayerAction;
    }

    public String getSusAdRedirectValue() {
        return susAdRedirectValue;
    }

    public boolean isLoggingEnabled() {
        return isLogEnabled;
    }

    public boolean isNativeLogEnabled() {
        // True when net log upload is on or the app saves player logs to file.
        return MddNetLogUploadUtil.Companion.getEnabled() || AppInfoModel.isSavePlayerLogToFile();
    }

    public static boolean notContains(List list, AdBrandQueryBean bean) {
        // Uses List.contains, so the match is decided by AdBrandQueryBean.equals.
        return !list.contains(bean);
    }

    @Override
    public void onCreate(Bundle bundle) {
    }

    @Override
    public void onDestroy() {
        // Lifecycle-bound observers go away with the activity. The forever history observer and
        // every pending handler post, including scrolls and banner posts, are removed here by
        // hand.
        tagFlags.clear();
        if (mainHandler != null) {
            mainHandler.removeCallbacks(refreshRunnable);
            mainHandler.removeCallbacksAndMessages(null);
        }
        playViewModel.addPlayHistoryResults().removeObserver(addHistoryObserver);
        DebugLogger.log("VideoPlayController", "video page onDestroy");
        flushLog();
        multiEpisodeTabController.onDestroy();
    }

    public MultiEpisodeTabController getMultiEpisodeTabController() {
        return multiEpisodeTabController;
    }

    /**
     * True when an insert-ad break (in seconds) that can still be shown falls within [start, end];
     * suspended ads and plugins then give way to it.
     */
    public boolean shouldShowAd(int start, int end) {
        // Bounds are inclusive and in seconds. Example: a break at 300 with [290, 310] gives true
        // unless shouldSkipBreak(300) is true; a break at 311 gives false.
        VideoAdController adController = activity == null ? null : activity.videoAdController;
        if (adController == null) {
            return false;
        }
        List<Integer> breakTimes = adController.adInsertTimeData.getBreakTimes();
        if (breakTimes == null) {
            return false;
        }
        for (Integer breakTime : breakTimes) {
            if (breakTime != null && breakTime >= start && breakTime <= end
                    && !adController.adInsertTimeData.shouldSkipBreak(breakTime)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The playing video for the page's ad logs: the vod uuid as name, the current episode number
     * as type and the play progress as scene (the values the ad controllers otherwise take as
     * their fallbacks).
     */
    public final InfoFlowAdLogController.LogInfoProvider logInfoProvider = new InfoFlowAdLogController.LogInfoProvider() {
        @Override
        public int getLogType() {
            // -1 when there is no page state. The view's play progress is also -1 when the view is
            // gone.
            return episodeState != null ? episodeState.getCurrentEpisodeNum() : -1;
        }

        @Override
        public int getSceneType() {
            MddVideoView videoView = getVideoView2();
            return videoView != null ? videoView.getVideoPlayProgress() : -1;
        }

        @NonNull
        @Override
        public String getLogName() {
            return vodUuid != null ? vodUuid : "-1";
        }
    };

    public InfoFlowAdLogController.LogInfoProvider getLogInfoProvider() {
        return logInfoProvider;
    }

    /** The playing video as the page's ad log controllers read it. */
    public InfoFlowAdLogController.LogInfoProvider currentVideoInfo() {
        // Returns the same provider object as getLogInfoProvider.
        return logInfoProvider;
    }

    /**
     * Drops the player's ads before another video takes the page, as an episode load does: a
     * destroyable ad is cancelled (after its play log), the center ad hidden and insert ads released.
     */
    public void cancelVideoAds() {
        // Unlike the loading path of episodeInfoObserver, it does not clear or refresh the center
        // ad config or reset the activity's ad timers.
        VideoAdController videoAdController = activity.videoAdController;
        if (videoAdController != null && videoAdController.isDestroyAd()) {
            videoAdController.videoAdPlayLog();
            videoAdController.cancelAd(!videoAdController.checkNetworkError());
        }
        MddVideoView videoView = getVideoView2();
        if (videoView != null) {
            videoView.hideCenterAdView();
        }
        if (videoAdController != null) {
            videoAdController.releaseInsertAd();
        }
    }

    /**
     * Requests the end-screen recommendations (4, as for the last episode in playEpisode); the
     * answer goes to recommendObserver.
     */
    public void loadRecommend() {
        // Uses the same size, 4, that playEpisode uses at the last episode, so both fill the same
        // end-screen list.
        GetVodRecommendParam recommendParam = new GetVodRecommendParam();
        recommendParam.setVodUuid(vodUuid);
        recommendParam.setSize(4);
        videoViewModel.getVodRecommendList(recommendParam);
    }

    /**
     * True while the page plays from the multi-episode tabs (the short-vod tab type).
     */
    public boolean isMultiEpisodeActive() {
        // False while the tab controller is absent.
        return multiEpisodeTabController != null && multiEpisodeTabController.isShortVod();
    }

    public void loadAdData(boolean refreshVodInfo) {
        // Youth or visitor mode requests nothing, clears the web tab and zeroes the countdown, so
        // the vod info result alone triggers applyVodInfo. The ad controller is set up only for
        // non-VIP users.
        if (UserSession.isYouthOrVisitorMode()) {
            activity.setWebTabAdData(null, null);
            pendingAdLoads = 0;
            return;
        }

        if (!UserSession.isYouthOrVisitorMode() && !UserSession.isVodVip()) {
            activity.initAdController();
        }

        GetFirstPartAdListParam advertParam = new GetFirstPartAdListParam();
        List<Integer> positionTypes = new ArrayList<>();
        positionTypes.add(5);
        positionTypes.add(6);
        positionTypes.add(4);
        positionTypes.add(7);
        positionTypes.add(8);
        positionTypes.add(9);
        positionTypes.add(15);
        positionTypes.add(16);
        positionTypes.add(17);
        positionTypes.add(10);
        positionTypes.add(14);
        positionTypes.add(18);
        positionTypes.add(24);
        positionTypes.add(26);
        advertParam.setPositionTypes(positionTypes);
        List<Integer> pageTypes = new ArrayList<>();
        pageTypes.add(7);
        pageTypes.add(8);
        advertParam.setPageTypes(pageTypes);
        GetFirstPartAdListParam.RequestDataParam requestData = new GetFirstPartAdListParam.RequestDataParam();
        requestData.setVodUuid(vodUuid);
        advertParam.setRequestData(GsonUtils.obj2Json(requestData));
        // The tag tells adObserver whether this list counts as a load step (true) or is applied at
        // once (false).
        advertParam.setTagData(refreshVodInfo);
        playViewModel.getAd(advertParam);

        AbTestStrategy abTestInstance = AbTestStrategy.INSTANCE;
        // The AB test callback counts the third load step when refreshVodInfo is true. Config for
        // this vod is observed with the activity's lifecycle.
        abTestInstance.updateSecondCallback(() -> refreshAbTestStep(refreshVodInfo));
        abTestInstance.observeConfigWithKey(activity, vodUuid);
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    public void checkConnection(MddVideoView player, String newVodUuid, int newVodNum) {
        // Probes only http or https URLs, only while connected, and only when the
        // http_vod_connection_check switch allows it. The URL, CDN and PCDN types are stored
        // against the URL and read back from the result's extra.
        if (LogManager.isDisabled("http_vod_connection_check")) {
            return;
        }
        final String url = player.getVideoPlayUrl();
        if (url == null) return;
        if (!url.startsWith("http:") && !url.startsWith("https:")) return;
        if (!NetworkUtils.isConnected(MddApplication.getApp())) return;
        Map<String, String> extra = new HashMap<>();
        extra.put("url", url);
        if (player.getVideoEpisode() != null) {
            extra.put("cdnType", String.valueOf(player.getVideoEpisode().getCdnType()));
        } else {
            extra.put("cdnType", "-1");
        }
        extra.put("pcdnType", String.valueOf(player.getUsePcdnType()));
        PcdnManager.getInstance().putExtra(url, extra);
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", MddVideoPlayer.buildUserAgent("Mdd/", url));
        headers.put("Referer", "mdd");
        PcdnManager.getInstance().check(url, headers,
                new PcdnManager.PcdnCallback() {

                    @Override
                    public void onResult(ProbeResult data) {
                        if (data == null) {
                            return;
                        }
                        final List<QuestInfo> questInfos = data.getQuestInfos();
                        StringBuilder tempBuilder = new StringBuilder();
                        PcdnQuestionInfo questionInfo;
                        if (questInfos != null && !questInfos.isEmpty()) {
                            questionInfo = new PcdnQuestionInfo(data.getQuestInfos());
                        } else {
                            questionInfo = new PcdnQuestionInfo(new ArrayList<>());
                        }

                        // On success, the quest infos are joined as type=value_ pairs. Example:
                        // two infos give "a=1_b=2_".
                        if (questionInfo.isSuccess() && questInfos != null) {
                            for (QuestInfo questInfo : questInfos) {

                                tempBuilder.append(questInfo.getType() + "=" + questInfo.getValue());
                                tempBuilder.append("_");
                            }
                        }

                        // ip address
                        final List<InetAddress> list = PcdnManager.getInstance().lookup(data.getHost());
                        String playUrl = "-1";
                        // The first address of the host lookup, or -1 when it fails or is empty.
                        String ipAddress = list != null && !list.isEmpty() ? list.get(0).getHostAddress() : "-1";

                        long rspTime = questionInfo.getResponseTime();
                        long rspMs = questionInfo.getResponseMs();
                        long totalBytesPcdn = questionInfo.getPcdnBytes();
                        // CDN and rebuffer byte totals each add their backup counterparts.
                        long totalBytesCdn = questionInfo.getCdnBytes() + questionInfo.getCdnBackupBytes();
                        long totalBytesRebuf = questionInfo.getRebufBytes() + questionInfo.getRebufBackupBytes();

                        String pcdnType;
                        String linkType;

                        if (data.getExtra() != null
                                && (data.getExtra() instanceof Map)) {
                            Map _extra = (Map) data.getExtra();
                            playUrl = (String) _extra.get("url");
                            linkType = (String) _extra.get("cdnType");
                            pcdnType = (String) _extra.get("pcdnType");
                        } else {
                            linkType = "-1";
                            pcdnType = "-1";
                        }
                        // play orientation
                        int playOrientation = player.isSelfPlayer() ? 1 : 2;
                        // Seventeen fields in log order. The start time is formatted as
                        // HH:mm:ss.SSS.
                        final String _param = LogFormatter.joinObjects17(newVodUuid, newVodNum, playUrl, linkType, pcdnType, questionInfo.getProtocol(), DateUtils2.formatWith(questionInfo.getStartTime(), new SimpleDateFormat("HH:mm:ss.SSS")), rspTime, rspMs, totalBytesPcdn, totalBytesCdn, totalBytesRebuf, ipAddress, data.getDetail(), String.format("%s_%s_%s_%s", data.getCode(), data.getStartMs(), data.getCostMs(), data.getMessage()), tempBuilder.toString(), playOrientation);

                        LogManager.reportPageEvent(MddApplication.getApp(), "drama_detail_page", "http_vod_connection_check", _param, LogFormatter.emptyLogRecord());
                    }
                });
    }

    // 切换剧集

    public void playEpisode(VideoEpisode video) {
        // Switches the page to the given episode. A stub with only a uuid is enough, because the
        // list entry with that uuid becomes current. DLNA can intercept VIP episodes. Progress of
        // the outgoing episode is saved before any flags change.
        if (activity == null || activity.getVideoView() == null) {
            return;
        }
        List<VideoEpisode> episodes = episodeState.getEpisodes();
        if (video == null || episodes == null) {
            return;
        }
        MddVideoView videoView = activity.getVideoView();
        ScreenCastController videoDLNAController = activity.videoDLNAController;
        if (videoDLNAController != null && videoDLNAController.interceptVipEpisode(video)) {
            return;
        }
        activity.handlerUpWatchTaskTime(true);
        savePlayHistory(false);
        int index = 0;
        for (int i = 0; i < episodes.size(); i++) {
            if (episodes.get(i) != null && TextUtils.equals(video.getUuid(), episodes.get(i).getUuid())) {
                episodeState.setCurrentEpisode(episodes.get(i));
                episodes.get(i).setPlaying(true);
                index = i;
                episodeState.nextEpisodeUuid = null;
            } else {
                // Before a match is found, index is still 0, so the entry at position 1 is written
                // as the next episode for now. Once the match is seen, that value is cleared and
                // the entry right after it, if any, is written.
                int next = index + 1;
                if (next == i) {
                    episodeState.nextEpisodeUuid = episodes.get(i).getUuid();
                }
                episodes.get(i).setPlaying(false);
            }
        }

        // When no current episode with a positive number was found, the first entry becomes
        // current and the request below uses its uuid.
        if (episodeState.getCurrentEpisodeNum() <= 0) {
            if (!episodes.isEmpty()) {
                episodeState.setCurrentEpisode(episodes.get(0));
                episodes.get(0).setPlaying(true);
                video.setUuid(episodes.get(0).getUuid());
            }
        }

        VideoAdController videoAdController = activity.videoAdController;
        if (videoAdController != null) {
            videoAdController.sactionUuid = video.getUuid();
        }
        activity.updateCurrentEpisodeNum();
        activity.updateVideoEpisodeListView();

        // A third-party episode opens its URL in a web page and only records the index. No play
        // info is requested.
        if (episodeState.thirdPartyType == 1) {
            //三方详情页
            episodeState.episodeIndex = index;
            if (!TextUtils.isEmpty(video.getUrl())) {
                WebActivity.startIntent(activity, video.getUrl());
            }
            return;
        }

        // episodeIndex holds the list index of the last requested episode. A repeat click on that
        // index stops here, after the playing flags are set and history is saved, but before any
        // stats report or new request. loadVodInfo resets episodeIndex to -1, so the first playEpisode
        // after a load always goes through.
        if (index == episodeState.episodeIndex) {
            //同一个剧集，不进行操作
            return;
        }

        // The outgoing episode is reported only while episodeIndex still points at it. episodeIndex is
        // moved to the new index only further down, so these stats always belong to the previous
        // episode.
        if (episodeState.episodeIndex >= 0 && episodeState.episodeIndex < episodes.size()) {
            activity.saveStuckRecord();
            VideoEpisode episodeq = episodes.get(episodeState.episodeIndex);
            AdTimer displayPlayState = AdTimer.fromPlayer(videoView);
            int quitContentType = PlayDurationUtil.Companion.isLongVideoTag(videoView.getCurrentSegTag()) ? 1 : 0;
            long sessionSeconds = displayPlayState.getElapsedMs() / 1000;
            // The total is read before clear() is called, so sessionSeconds holds the time up to
            // the switch. It is integer seconds, so 1999 ms gives 1.
            displayPlayState.clear();
            if (episodeq != null) {
                VideoTsAdController tsAdController = activity.tsAdController;
                if (tsAdController != null) {
                    tsAdController.onVideoProgressAd();
                }
            }
            // The full play reports run only when something was played. They use the outgoing
            // episode, found through the old episodeIndex.
            if (episodeq != null && videoView.getTotalPlayTime() > 0) {
                activity.vodSuspend(7, true);
                PlaybackStats playbackStats = PlaybackStats.fromView(videoView);
                int playbackRealDuration = (int) (playbackStats.getTotalWatchMs() / 1000);
                int playbackStartTime = (int) (playbackStats.getFirstPosition() / 1000);
                int playbackMaxTime = (int) (playbackStats.getMaxPosition() / 1000);

                VideoInfo videoInfo = videoView.getVideoInfo();

                if (videoInfo == null) {
                    return;
                }
                int PCDN = videoView.getUsePcdnType();
                int CDN = videoView.getCdnType();
                long realBitrate = -1L;
                int newBitrate;
                // The reported bitrate type comes from the user's selected item index, or -1 when
                // none is selected. The real bitrate also stays -1 then.
                MddBitrateItem bitrateItem = videoView.getUserSelectBitrateItem();
                if( bitrateItem != null ) {
                    realBitrate = bitrateItem.getBitrate();
                    newBitrate = videoInfo.findBitRateTypeByIndex( bitrateItem.index );
                } else {
                    newBitrate = -1;
                }
                int mddTsAdSourceProgressMs = videoView.getMddTsAdSourceProgressMs();
                String vodSactionUuid = episodeq.getUuid();
                int videoType = episodeq.getVideoType();
                int vodSactionIsFree = episodeq.getIsFreeLimit();
                int playerType = videoView.isSelfPlayer() ? 1 : 2;
                // An outgoing episode of video type 1 is marked positive.
                int vodSactionIsPositive = videoType == 1 ? 1 : 0;
                String content = LogFormatter.joinObjects22(vodUuid, activity.getVodType(), activity.getLogPlayActionType(),
                        String.valueOf(videoView.getTotalPlayTime()), episodeq.getNum(), "-1", newBitrate,
                        playbackRealDuration, playbackStartTime, playbackMaxTime, PCDN, CDN, getAdTagFlag(), playerType,
                        mddTsAdSourceProgressMs, vodSactionUuid, vodSactionIsPositive, vodSactionIsFree, quitContentType,
                        sessionSeconds, videoType, realBitrate);
                LogManager.reportWithExpend(activity, "drama_detail_page", "vod_play", content, LogFormatter.logWithField6(episodeState.title), activity.getLogExpendJson());
                VodStatusResponse statusModel = activity.getActivityLog().buildPlayerStatus();

                LogManager.reportPlayData(
                        "drama_detail_page",
                        "playover",
                        LogVodPlayData
                                .createDef(activity)
                                .setCurrentMediaId(vodUuid)
                                .setContentType(String.valueOf(activity.getVodType()))
                                .setPlayType(String.valueOf(activity.getLogPlayActionType()))
                                .setPlayDuration(videoView.getTotalPlayTime())
                                .setVodNum(episodeq.getNum())
                                .setContextSourceId("-1")
                                .setPlayBitrate(String.valueOf(newBitrate))
                                .setPlayRealDuration(playbackRealDuration)
                                .setPlayStartTime(playbackStartTime)
                                .setPlayMaxTime(playbackMaxTime)
                                .setPcdnType(PCDN)
                                .setCdnType(CDN)
                                .setPlayVipType(getAdTagFlag())
                                .setPlayerType(playerType)
                                .setPlayerTime(mddTsAdSourceProgressMs)
                                .setVodSactionUuid(vodSactionUuid)
                                .setVodSactionIsPositive(vodSactionIsPositive)
                                .setVodSactionIsFree(vodSactionIsFree)
                                .setStartPlayType(playbackStartTime == 0 ? 0 : 1)
                                .setVodView(statusModel.vodView)
                                .setVodCache(statusModel.vodCache)
                                .setVodVip(statusModel.vodVip)
                                .setQuitContentType(quitContentType)
                                .setAdPlayDurationActual(sessionSeconds)
                                .setVodSactionProperties(videoType)
                                .setVodSactionName(statusModel.vodName)
                        ,
                        LogFormatter.createLogValue(activity)
                                .setRcmdId(episodeState.title),
                        LogFormatter.createLogDetail(activity).append(activity.getLogExpendJson())
                );

                if (activity.activityLog != null && activity.isPreCacheProxyPlaying() && activity.activityLog.isFreeTimeEnabled()) {
                    activity.activityLog.reportPreLoadPlay(activity, episodeState, PlaybackStats.fromView(videoView));
                }
                VideoPlayActivityLog activityLog = activity.activityLog;
                if (activityLog != null) {
                    activityLog.reportPipVodPlay(activity, episodeState, PlayTimeTracker.findForView(videoView));
                }
                if (activity.activityLog != null) {
                    activity.activityLog.reportVodPlaySc(episodeState.getVodType(), episodeq.getNum(), playbackRealDuration);
                }

                if (activity.activityLog != null) {
                    activity.activityLog.reportFullScreenPlay(videoView, episodeState, true);
                }

                if (activity.activityLog != null && activity.activityLog.isFreeTimeEnabled()) {
                    activity.activityLog.reportFreeTimeProgress(activity, episodeState, VideoTimer.fromPlayer(videoView));
                }

                // Reports after the first episode switch are logged with play action type 1.
                activity.setLogPlayActionType(1);

                VideoContentModel currentVodData = episodeState.getVideoContent();
                if (currentVodData != null) {
                    int vodType = currentVodData.getVodType();

                    if (activity.getActivityLog() != null) {
                        activity.getActivityLog().reportFirstWatchOneMin(vodType, episodeq.getNum(), playbackStats);
                    }
                }

                // Cleared after the reports, so the next episode's stats start empty.
                playbackStats.clear();
            }
            if (episodeq != null) {
                VideoPlayTracker.getInstance(activity).reportVideoPlay(activity, "drama_detail_page", vodUuid, episodeq.getNum(), activity.getLogExpendJson());
            }
        }

        // Set only here, after the outgoing episode was reported, so a repeat click on this index
        // stops early next time.
        episodeState.episodeIndex = index;

        PlaySession.INSTANCE.reset();

        VideoLShapeAdController videoLShapeAdController = activity.videoLShapeAdController;
        if (videoLShapeAdController != null) {
            videoLShapeAdController.reset();
        }

        // 加载剧集信息
        GetEpisodeInfoParam episodeInfoParam = new GetEpisodeInfoParam();
        episodeInfoParam.setAction("playUrl");
        episodeInfoParam.changePcdnSupport(PluginRegistry.Companion.isPcdnEnabled());
        episodeInfoParam.setRequestTime(System.currentTimeMillis());
        episodeInfoParam.setSactionUuid(video.getUuid());
        episodeInfoParam.setIsFreeLimit(video.getIsFreeLimit());
        episodeInfoParam.setIsVipSaction(video.getIsVipSaction());
        episodeInfoParam.setDownloadStatus(video.getDownloadStatus());

        if (GetEpisodeInfoParam.canCheckVodTicket(UserSession.isVodVip(), video.getIsFreeLimit(), video.getIsVipSaction())) {
            episodeInfoParam.setIssueVodTicketInfo(1);
        }
        playViewModel.getNewVodEpisodeInfo(episodeInfoParam);

        // The per-episode ad request follows, so its answer matches the new episode number.
        loadFirstPartAd(video);

        // If the episode list is loaded again, episodeListObserver plays this uuid directly
        // instead of going through history.
        episodeState.setPlayingEpisodeUuid(video.getUuid());

        // The view is reset to try-watch 0, no history and no duration until the play info
        // arrives, and episodeInfoObserver sets these again.
        videoView.resetPlayerControls(false);
        videoView.pausePlayer();
        videoView.setTryWatchStatus(0);
        videoView.setHistoryProgress(0);
        videoView.setVideoPlayProgress(0);
        videoView.setVideoApiDuration(0);

        videoView.pauseDanmu();
        videoView.setEpisodeList(episodes);

        VodNetAnalysisHelper helper = videoView.getNetAnalysisHelper();
        if (helper != null) {
            helper.startLoading(true);
        }

        // At the last episode the next button is hidden and four recommendations are requested.
        // Otherwise the button shows unless the page is in picture-in-picture.
        if (index == episodes.size() - 1) {
            videoView.setShowNextButton(false);
            // 最后一集时加载推荐视频列表
            GetVodRecommendParam recommendParam = new GetVodRecommendParam();
            recommendParam.setVodUuid(vodUuid);
            recommendParam.setSize(4);
            videoViewModel.getVodRecommendList(recommendParam);
        } else {
            videoView.setShowNextButton(!activity.isInPictureInPicture());
        }

        if (LelinkManager.getInstance().hasDLNADevice()) {
            LelinkManager.getInstance().changeStatus(4);
        }

        if (activity != null
                && activity.getActivityLog() != null
        ) {
            // The click is logged with the stub that was passed in, whose uuid may have been
            // replaced above.
            activity.getActivityLog().reportVodItemClick(episodeState, video);
        }

        videoView.syncOrientation();

    }

}
