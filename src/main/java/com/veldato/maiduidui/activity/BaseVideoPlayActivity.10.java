package com.veldato.maiduidui.activity;

import android.os.Bundle;
import android.util.Log;
import com.veldato.maiduidui.adapter.BaseVideoDetailEpisodesAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.controller.ad.lad.VideoLShapeAdController;
import com.veldato.maiduidui.controller.ad.suspension.VideoSusAdController;
import com.veldato.maiduidui.controller.vod.VodPlayerUiPluginController;
import com.veldato.maiduidui.core.modules.pcdn.PcdnModelCache;
import com.veldato.maiduidui.core.sdks.baseDlna.MddDlnaManager;
import com.veldato.maiduidui.dialog.VodNetLogPopupWindow;
import com.veldato.maiduidui.entry.VodDetailData;
import com.veldato.maiduidui.http.model.AdvertModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.log.VideoPlayActivityLog;
import com.veldato.maiduidui.uicase.VideoLShapeAdUiCase;
import com.veldato.maiduidui.uicase.VodPlayerUiPluginUiCase;
import com.veldato.maiduidui.util.UuidUtils;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;
import com.veldato.maiduidui.videoplayer.utils.HttpDnsHelper;
import com.veldato.maiduidui.viewcontroller.VideoAdController;
import com.veldato.maiduidui.viewcontroller.VideoPlayController;
import com.veldato.maiduidui.viewcontroller.VideoPlayOtherController;
import com.veldato.maiduidui.viewcontroller.VideoTsAdController;
import com.veldato.maiduidui.viewcontroller.VodProxyCacheController;
import com.veldato.maiduidui.viewcontroller.VodTicketAdTaskController;

import java.util.Map;

import device.DeviceInfo;
import app.analytics.PlaybackLogTracker;
import pcdntask.PcdnTaskInfo;
import player.pip.PipMediaControl;
import app.plugin.PluginRegistry;
import support.AppInfo;
import app.util5.ClickThrottle;
import app.util5.TraceRouteManager;
import app.common.TraceRouteLogger;
import app.account.VodPayPresenter;

/**
 * Abstract base for video playback screens. Its controller and view fields are public and may be
 * null, so PlayerListener checks each one before use.
 */
public abstract class BaseVideoPlayActivity extends BaseActivity implements BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener {

	// Reacts to player events and dispatches them to the ad, plugin, PCDN, DNS and log controllers.
	public class PlayerListener implements MddVideoView.PlayerEventListener {
		/**
		 * Passed to tryShowAd. It delegates the show decision to the plugin controller.
		 */
		public final VideoSusAdController.ShowInterceptor adCallback = this::showSusAd;

		public final void reportStartupEvent(int code, Bundle bundle) {
			BaseVideoPlayActivity activity = BaseVideoPlayActivity.this;
			VideoPlayActivityLog activityLog = activity.activityLog;
			if (activityLog != null) {
				MddVideoView videoView = activity.videoView;
				// Only code 2006 is reported as a play-over event.
				if (videoView != null && code == 2006) {
					activityLog.reportPlayOverEvent(videoView, code, bundle);
				}
			}
		}

		public final void handlePcdnEvent(int code) {
			MddVideoView view = BaseVideoPlayActivity.this.videoView;
			if (view == null) {
				return;
			}
			String url = view.getVideoPlayUrl();
			PcdnTaskInfo pcdnTaskInfo = TraceRouteManager.getInstance().getTraceInfo(url);
			if (pcdnTaskInfo != null) {
				pcdnTaskInfo.recordEvent(code);
			}
			// Every code is recorded on the URL's trace task. Retryable errors also send ping type
			// 3 with the code, but only when PCDN tracing is enabled and this URL is traced.
			if (TraceRouteLogger.isRetryableError(code)) {
				if (!TraceRouteLogger.isVideoPcdnEnabled()) {
					return;
				}
				if (!TraceRouteLogger.getInstance().shouldTraceRoute(url)) {
					return;
				}
				TraceRouteManager.getInstance().ping(url, 3, code);
			}
		}

		public final void reportErrorEvent(int code, Bundle bundle) {
			BaseVideoPlayActivity activity = BaseVideoPlayActivity.this;
			VideoPlayActivityLog activityLog = activity.activityLog;
			if (activityLog != null) {
				MddVideoView videoView = activity.videoView;
				// Only codes 11003 and 12004 are reported as decoder errors.
				if (videoView != null && (code == 11003 || code == 12004)) {
					activityLog.reportPlayerDecodeError(videoView, code, bundle);
				}
			}
		}

		@Override
		public void onStreamSwitchSuccess() {
			MddVideoView video = BaseVideoPlayActivity.this.videoView;
			if (video != null && video.getVideoInfo() != null) {
				int bitrateType = BaseVideoPlayActivity.this.videoView.getVideoInfo().getSelectedBitrateType();
				// A bitrate type of -1 skips the toast, as does a type with no matching model.
				if (bitrateType == -1) {
					return;
				}
				MddBitrateModel model = BaseVideoPlayActivity.this.videoView.getVideoInfo()
						.getBitrateModelByBitrateType(bitrateType);
				if (model == null) {
					return;
				}
				BaseVideoPlayActivity.this.getToastController()
						.showBitrateToast(model, BaseVideoPlayActivity.this.buyVodController.getRetryCount());
			}
		}

		public final void updatePcdnTask(int code) {
			String url = BaseVideoPlayActivity.this.videoView.getVideoPlayUrl();
			String episodeUuid = BaseVideoPlayActivity.this.videoView.getVideoEpisodeUuid();
			// Code 1 opens a new trace task and sends ping type 0, code 2 sends ping type 2, and
			// code 7 pushes hosts to HttpDns. Any other code does nothing.
			if (code == 1) {
				if (!TraceRouteLogger.isVideoPcdnEnabled()) {
					return;
				}
				if (!TraceRouteLogger.getInstance().shouldTraceRoute(url)) {
					return;
				}
				TraceRouteManager.getInstance().start();
				PcdnTaskInfo info = new PcdnTaskInfo();
				info.setUrl(url);
				info.setVodUuid(BaseVideoPlayActivity.this.vodUuid);
				info.setVodName(BaseVideoPlayActivity.this.vodData.getVodName());
				info.setEpisodeIndex(BaseVideoPlayActivity.this.vodData.getPlayingEpisodeNum());
				info.setEpisodeUuid(BaseVideoPlayActivity.this.vodData.getCurrentEpisodeUuid());

				// The PCDN type is looked up by the view's episode uuid, while setEpisodeUuid
				// above takes the uuid from vodData.
				info.putExtra("PCDN_TYPE", String.valueOf(PcdnModelCache.getDefaultCache().getMatchedType(episodeUuid)));
				info.putExtra("VOD_UUID", BaseVideoPlayActivity.this.vodUuid);
				info.putExtra("VOD_INDEX", String.valueOf(BaseVideoPlayActivity.this.vodData.getPlayingEpisodeNum()));
				info.setDeviceId(DeviceInfo.getDeviceId(MddApplication.getApp()));
				info.setDeviceIp(DeviceInfo.getDeviceIp());
				info.setSdkVersion(AppInfo.getSdkVersion());
				info.setUuid(UuidUtils.getUuid());
				info.setStartTime(System.currentTimeMillis());
				TraceRouteManager.getInstance().traceWithCallback(url, info);
				TraceRouteManager.getInstance().ping(url, 0, -1);
			} else if (code == 2) {
				if (!TraceRouteLogger.isVideoPcdnEnabled()) {
					return;
				}
				if (!TraceRouteLogger.getInstance().shouldTraceRoute(url)) {
					return;
				}
				TraceRouteManager.getInstance().ping(url, 2, -1);
			} else if (code == 7) {
				HttpDnsHelper.Companion dnsHelper = HttpDnsHelper.Companion;
				if (!dnsHelper.isDnsEnabled()) {
					return;
				}
				dnsHelper.pushHostsToSdk(url);
				VideoTsAdController tsAdController = BaseVideoPlayActivity.this.tsAdController;
				if (tsAdController != null) {
					tsAdController.preloadDomain(true);
				}
			}
		}

		/**
		 * Returns false when there is no plugin controller.
		 */
		private boolean showSusAd(int progressSecond, AdvertModel.AdvertsItemModel advert, AdvertModel.SusAdMaterial data) {
			VodPlayerUiPluginController playerUiPluginController = BaseVideoPlayActivity.this.playerUiPluginController;
			return playerUiPluginController != null && playerUiPluginController.canShowAdAt(progressSecond, advert, data);
		}

		@Override
		public void setHeaderCb(int type, Map<String, String> headers, String path) {
			VideoPlayController videoPlayController = BaseVideoPlayActivity.this.videoPlayController;
			if (videoPlayController != null) {
				videoPlayController.applyPcdnHeaders(type, headers, path);
			}
		}

		@Override
		public boolean isAdPlaying() {
			VideoAdController videoAdController = BaseVideoPlayActivity.this.videoAdController;
			return videoAdController != null && videoAdController.isAdPlaying();
		}

		@Override
		public String onMddProxyUrlPreCreate(String path) {
			return null;
		}

		@Override
		public boolean onMddPlayerProxyCreate(String path, String uuidKey, String realUrl) {
			VodProxyCacheController proxyCacheController = BaseVideoPlayActivity.this.proxyCacheController;
			if (proxyCacheController != null) {
				return proxyCacheController.onProxyCreate(path, uuidKey, realUrl);
			}
			// Without a proxy cache controller, no proxy is created.
			return false;
		}

		@Override
		public boolean onMddCheckFreePreProxyCache(String path) {
			VodProxyCacheController proxyCacheController = BaseVideoPlayActivity.this.proxyCacheController;
			if (proxyCacheController != null) {
				return proxyCacheController.hasFreePreProxyCache(path);
			}
			// Without a proxy cache controller, no free pre-proxy cache is reported.
			return false;
		}

		/**
		 * Without a ts ad controller the start time is 0.
		 */
		@Override
		public int onPreStartPlayTimeCb() {
			VideoTsAdController tsAdController = BaseVideoPlayActivity.this.tsAdController;
			if (tsAdController != null) {
				return tsAdController.resolveStartTime();
			}
			return 0;
		}

		@Override
		public void onMddPlayerAdTsTagChange(int type, int tag) {
			VideoTsAdController tsAdController = BaseVideoPlayActivity.this.tsAdController;
			if (tsAdController != null) {
				tsAdController.onAdFinished(type, tag);
			}
			VodPlayerUiPluginUiCase playerUiPluginUiCase = BaseVideoPlayActivity.this.playerUiPluginUiCase;
			if (playerUiPluginUiCase != null) {
				playerUiPluginUiCase.onMddPlayerAdTsTagChange(type, tag);
			}
		}

		@Override
		public void onVideoProgress(int progressMs, int cachedProgressMs, int durationMs) {
			BaseVideoPlayActivity activity = BaseVideoPlayActivity.this;
			VideoPlayActivityLog activityLog = activity.activityLog;
			if (activityLog != null) {
				activityLog.reportHeadTailPlay(activity.videoView, activity.tsAdController, progressMs, cachedProgressMs);
			}
			VideoAdController videoAdController = BaseVideoPlayActivity.this.videoAdController;
			// Playback is paused while a pausing ad is active, but the center ad timing below
			// still runs on the same tick.
			if (videoAdController != null && videoAdController.isPauseContent()) {
				BaseVideoPlayActivity.this.pauseVideo(true);
			}
			VideoAdController centerAdController = BaseVideoPlayActivity.this.videoAdController;
			if (centerAdController != null) {
				centerAdController.handlerCenterAdTime(progressMs, cachedProgressMs, durationMs, false);
			}
			VideoLShapeAdController videoLShapeAdController = BaseVideoPlayActivity.this.videoLShapeAdController;
			if (videoLShapeAdController != null && videoLShapeAdController.hasAdvert()) {
				BaseVideoPlayActivity.this.videoLShapeAdController.onPlayPosition(progressMs);
			}
			BaseVideoPlayActivity current = BaseVideoPlayActivity.this;
			if (current.videoSusAdController != null && current.videoView != null) {
				// Every return in this block also skips the ticket task progress update at the end
				// of the method.
				if (MddDlnaManager.getInstance().hasDLNADevice()) {
					return;
				}
				MddVideoView videoView = BaseVideoPlayActivity.this.videoView;
				if (videoView != null && videoView.isSuspensionAdBlocked()) {
					return;
				}
				VideoEpisode currentEpisode = BaseVideoPlayActivity.this.getVideoEpisode();
				MddVideoView video = BaseVideoPlayActivity.this.videoView;
				// At the very start, skip while playback resumes from history or jumps past the opening.
				if (video != null && currentEpisode != null && progressMs == 0 && (video.getHistoryProgress() > 0
						|| currentEpisode.getStartTimes() > 0 && BaseVideoPlayActivity.this.videoView.isSkipHeadEnabled())) {
					// Logs the history progress and the skip-head flag behind the skip.
					Log.e("getHistoryProgress",
							BaseVideoPlayActivity.this.videoView.getHistoryProgress() + ":"
							+ BaseVideoPlayActivity.this.videoView.isSkipHeadEnabled());
					return;
				}
				// Ad timing uses the ts ad source progress in whole seconds, not progressMs. For
				// example, 12,999 ms becomes second 12.
				int second = BaseVideoPlayActivity.this.videoView.getMddTsAdSourceProgressMs() / 1000;
				// The plugin controller is asked only when tryShowAd returns false.
				if (!BaseVideoPlayActivity.this.videoSusAdController.tryShowAd(second, adCallback)) {
					VodPlayerUiPluginController playerUiPluginController = BaseVideoPlayActivity.this.playerUiPluginController;
					if (playerUiPluginController != null) {
						playerUiPluginController.canTriggerPluginAt(second);
					}
				}
			}
			VodTicketAdTaskController vodTicketAdTaskController = BaseVideoPlayActivity.this.vodTicketAdTaskController;
			if (vodTicketAdTaskController != null) {
				vodTicketAdTaskController.onProgress(progressMs, cachedProgressMs);
			}
		}

		@Override
		public void onPlayEnd(int endMs) {
			BaseVideoPlayActivity activity = BaseVideoPlayActivity.this;
			// vodSuspend runs only when both the log and the view exist. The plugin is closed
			// either way.
			if (activity.activityLog != null && activity.videoView != null) {
				activity.vodSuspend(1, true);
			}
			VodPlayerUiPluginUiCase playerUiPluginUiCase = BaseVideoPlayActivity.this.playerUiPluginUiCase;
			if (playerUiPluginUiCase != null) {
				playerUiPluginUiCase.closePlugin();
			}
		}

		@Override
		public void loadDNSError(String uuidKey) {
			// The host resolved from the uuid key is added to HttpDns, and the log's episode range
			// is then reset.
			String realHost = HttpDnsHelper.resolveHost(uuidKey);
			HttpDnsHelper.Companion.addHost(realHost, true);
			BaseVideoPlayActivity activity = BaseVideoPlayActivity.this;
			VideoPlayActivityLog activityLog = activity.activityLog;
			if (activityLog != null) {
				activityLog.resetEpisodeRange(activity.videoView, activity.vodData);
			}
		}

		@Override
		public void initPcdnUrlResult(int success, boolean fail) {
			BaseVideoPlayActivity activity = BaseVideoPlayActivity.this;
			if (activity.activityLog != null && activity.vodData != null) {
				MddVideoView videoView = activity.videoView;
				if (videoView != null) {
					int cdnType = videoView.getCdnType();
					activity.activityLog.reportPcdnUrlConvert(
							activity.vodData.getVodUuid(),
							activity.vodData.getPlayingEpisodeNum(),
							cdnType,
							success,
							fail);
				}
			}
		}

		@Override
		public void onSnapshotSaveResult(boolean snap) {
			VideoPlayActivityLog activityLog = BaseVideoPlayActivity.this.activityLog;
			if (activityLog != null) {
				activityLog.reportCutButton(snap);
			}
		}

		/**
		 * The three handlers check their codes independently, so one code may be reported by more
		 * than one of them.
		 */
		@Override
		public void onPlayEvent(int code, Bundle bundle) {
			reportStartupEvent(code, bundle);
			handlePcdnEvent(code);
			reportErrorEvent(code, bundle);
		}

		@Override
		public void onStateChanged(int state) {
			VideoPlayOtherController videoPlayOtherController = BaseVideoPlayActivity.this.videoPlayOtherController;
			if (videoPlayOtherController != null) {
				videoPlayOtherController.updateScreenKeep(state);
			}
			VodPlayerUiPluginUiCase playerUiPluginUiCase = BaseVideoPlayActivity.this.playerUiPluginUiCase;
			if (playerUiPluginUiCase != null) {
				playerUiPluginUiCase.onPlayerStateChanged(state);
			}
			// States 7 and -1 both release the plugin registry, stop the proxy and record the
			// error start. State -1 also runs the ad error handling below.
			if (state == 7 || state == -1) {
				PluginRegistry.INSTANCE.release();
				VodProxyCacheController proxyCacheController = BaseVideoPlayActivity.this.proxyCacheController;
				if (proxyCacheController != null) {
					proxyCacheController.stopProxy();
				}
				BaseVideoPlayActivity activity = BaseVideoPlayActivity.this;
				VideoPlayOtherController otherController = activity.videoPlayOtherController;
				if (otherController != null) {
					otherController.recordErrorStart(activity.videoView);
				}
			}
			if (state == -1) {
				VideoAdController videoAdController = BaseVideoPlayActivity.this.videoAdController;
				if (videoAdController != null) {
					videoAdController.handlePlayError();
				}
			}
			if (state == 1) {
				VideoPlayOtherController otherController = BaseVideoPlayActivity.this.videoPlayOtherController;
				if (otherController != null) {
					otherController.removeHideAd();
				}
				BaseVideoPlayActivity.this.videoPlayController.attachHttpListener();
			} else if (state == 7) {
				BaseVideoPlayActivity activity = BaseVideoPlayActivity.this;
				VideoPlayController videoPlayController = activity.videoPlayController;
				if (videoPlayController != null) {
					videoPlayController.checkConnection(activity.videoView);
				}
			} else if (state == 5) {
				VideoPlayController videoPlayController = BaseVideoPlayActivity.this.videoPlayController;
				if (videoPlayController != null) {
					videoPlayController.uploadPlayHistory(true);
				}
				VideoLShapeAdUiCase videoLShapeAdUiCase = BaseVideoPlayActivity.this.videoLShapeAdUiCase;
				if (videoLShapeAdUiCase != null && videoLShapeAdUiCase.isAdShowing()) {
					BaseVideoPlayActivity activity = BaseVideoPlayActivity.this;
					activity.videoLShapeAdUiCase.wantToAnimHide(activity.isVideoViewFullStyle(), false);
				}
			}
			// The picture-in-picture controller is updated only while the activity is in
			// picture-in-picture mode.
			if (BaseVideoPlayActivity.this.isInPictureInPicture()) {
				PipMediaControl pictureInPictureController = BaseVideoPlayActivity.this.pictureInPictureController;
				if (pictureInPictureController != null) {
					pictureInPictureController.onPlaybackStateChanged(state);
				}
			}
			// The player state is passed on as the code, so updatePcdnTask's branches for 1, 2 and
			// 7 follow these same state values.
			updatePcdnTask(state);
		}

		@Override
		public void readFrameOutTimeCallBack(int state) {
			BaseVideoPlayActivity activity = BaseVideoPlayActivity.this;
			if (activity.videoView == null) {
				return;
			}
			VideoPlayController videoPlayController = activity.videoPlayController;
			if (videoPlayController != null) {
				videoPlayController.debugLogIfEnabled(activity.TAG, "readFrameOutTimeCallBack ic call");
			}
			// Restart playback from the current position, at most once every 5 seconds.
			if (ClickThrottle.isActionAllowed("readFrameOutTimeCallBack", 5000L)) {
				PlaybackLogTracker.forContext(BaseVideoPlayActivity.this.context).addEvent("5505");
				// The position is read before stopPlay, then stored as history progress so the
				// restart resumes there.
				int progress = BaseVideoPlayActivity.this.videoView.getCurrentPosition();
				BaseVideoPlayActivity.this.videoView.stopPlay();
				BaseVideoPlayActivity.this.videoView.setHistoryProgress(progress);
				BaseVideoPlayActivity current = BaseVideoPlayActivity.this;
				VideoPlayController restartController = current.videoPlayController;
				if (restartController != null) {
					restartController.debugLogIfEnabled(current.TAG, "readFrameOutTimeCallBack_restart");
				}
				// The restart waits 500 ms after stopPlay, and the ts ad controller gets the same
				// 500 ms delay just before restartPlay.
				BaseVideoPlayActivity.this.videoView.postDelayed(new Runnable() {
					@Override
					public void run() {
						VideoTsAdController tsAdController = BaseVideoPlayActivity.this.tsAdController;
						if (tsAdController != null) {
							tsAdController.setDelay(500L);
						}
						BaseVideoPlayActivity.this.videoView.restartPlay();
						VodNetLogPopupWindow.Companion.refresh();
					}
				}, 500L);
			}
		}
	}

	/**
	 * This is built from the class literal, so subclasses also log under the base class name.
	 */
	public final String TAG = BaseVideoPlayActivity.class.getSimpleName();

	public VideoPlayActivityLog activityLog;
	public VodPayPresenter buyVodController;
	public VideoAdController videoAdController;
	public VideoPlayController videoPlayController;
	public VideoPlayOtherController videoPlayOtherController;
	public VodDetailData vodData;
	public String vodUuid;
	public MddVideoView videoView;

	public VodProxyCacheController proxyCacheController;
	public VodPlayerUiPluginController playerUiPluginController;
	public VodPlayerUiPluginUiCase playerUiPluginUiCase;
	public VideoTsAdController tsAdController;
	public VideoLShapeAdController videoLShapeAdController;
	public VideoSusAdController videoSusAdController;
	public VodTicketAdTaskController vodTicketAdTaskController;
	public VideoLShapeAdUiCase videoLShapeAdUiCase = null;

	public PipMediaControl pictureInPictureController;
}
