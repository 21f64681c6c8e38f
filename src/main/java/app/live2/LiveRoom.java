/*
 * Wraps one live-stream player, created in the constructor, and a pusher that is created on
 * demand, behind the room interfaces for watching a stream, pushing as the anchor, and joining an
 * anchor as a co-host. roomState (idle 0, pushing 1, playing 2) decides which teardown and pause
 * paths run. The inner PlayListener and PushListener receive every SDK event, hand it first to the
 * app's optional play or push listener, then turn selected event codes into PlayBeginListener or
 * ResultCallback results and ILiveRoomListener calls. Push start and reflective callback dispatch
 * are posted to the main thread through mainHandler. Chat-group joins, leaves and room messages go
 * through the ImManager singleton. Most pusher-facing setters do nothing until startLocalPreview
 * or startScreenCapture has created the pusher, so they must run after one of those and before
 * stopPush.
 */
package app.live2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.veldato.maiduidui.libs.im.model.IMMessage;
import com.veldato.maiduidui.libs.im.model.RoomMessage;
import com.veldato.maiduidui.videoplayer.bean.QualityUtils;
import com.veldato.maiduidui.videoplayer.live.mdd.interfaces.ILiveRoomListener;
import com.veldato.maiduidui.videoplayer.live.mdd.interfaces.IPullerRoom;
import com.veldato.maiduidui.videoplayer.live.mdd.interfaces.IPusherRoom;
import com.veldato.maiduidui.videoplayer.live.mdd.model.BeautyParams;
import com.veldato.maiduidui.videoplayer.live.mdd.model.IAnchorInfo;
import com.veldato.maiduidui.videoplayer.live.mdd.model.ILiveInfo;
import com.veldato.maiduidui.videoplayer.live.mdd.model.LiveCoreConfig;
import com.veldato.maiduidui.videoplayer.live.mdd.model.LiveRoomErrorCode;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.analytics.EventLogBuilder;
import com.veldato.maiduidui.log.LogManager;
import app.callback2.PlayBeginListener;
import app.callback2.ResultCallback;
import app.im.ImManager;
import app.im.NoOpImListener;
import app.util5.LogHelper;
import app.util5.Logger2;

/**
 * Keeps the same player for the whole object lifetime, while the pusher lives only from
 * createPusher to stopPush, and each createPusher attaches a fresh PushListener.
 */
public class LiveRoom implements IPusherRoom, IPullerRoom {
    public static final String LOG_TAG = "a";
    /**
     * Mirrors the captureSource values 0 and 1 that the code compares as literals.
     */
    public static final int SOURCE_CAMERA = 0;
    public static final int SOURCE_SCREEN = 1;
    /**
     * Mirrors the roomState literals 0, 1 and 2 used throughout the class.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PUSHING = 1;
    public static final int STATE_PLAYING = 2;
    public IAnchorInfo anchorInfo;
    /**
     * Holds the last params given to updateBeautyParams, and createPusher replays them so settings
     * made before a pusher exists still take effect.
     */
    public BeautyParams beautyParams;
    /**
     * Used only by startPullStream when it stops a current play; the other stop paths pass
     * explicit true or false.
     */
    public boolean clearFrameOnStop;
    /**
     * Never null after construction, because a null argument is replaced by a default
     * LiveCoreConfig.
     */
    public LiveCoreConfig coreConfig;

    public TXLivePlayConfig playConfig;
    public TXLivePlayer player;
    public TXLivePusher pusher;
    /**
     * Optional app listeners that receive each SDK event before the internal listeners act on it.
     */
    public ITXLivePlayListener playListener;
    public ITXLivePushListener pushListener;

    /**
     * Set to 1 by startPusherInternal, to 2 by enterRoom and quitJoinAnchor, and back to 0 by
     * exitRoom.
     */
    public int roomState;
    /**
     * setFillMode maps true to 0 and false to 1, and enterRoom and resumeRoom reapply this value
     * to the player.
     */
    public int renderMode;
    /**
     * Set by startLocalPreview (0) and startScreenCapture (1), and read by the stop paths to
     * choose camera or screen teardown.
     */
    public int captureSource;

    public PlayListener internalPlayListener;
    /**
     * Replaced on each createPusher and set to null by stopPush, and startPusherInternal refuses
     * to push while it is null.
     */
    public PushListener internalPushListener;

    /**
     * Application context used for the pusher and for decoding resources, while the player is
     * built from the context the caller passed in.
     */
    public Context appContext;
    public ILiveInfo liveInfo;
    public HashMap<String, IAnchorInfo> anchorMap = new LinkedHashMap<>();
    /**
     * Caches the decoded filter bitmap with its resource id so updateBeautyParams decodes again
     * only when the id changes or the last decode gave null.
     */
    public FilterHolder filterHolder;
    public ILiveRoomListener roomListener;

    public boolean autoRetry;
    /**
     * Passed as the second setVideoQuality argument on every quality change made through this
     * class.
     */
    public boolean adjustBitrate;
    /**
     * Bound to the main looper, and every posted push start and reflective callback runs on it.
     */
    public Handler mainHandler;

    /**
     * Throws InvalidParameterException on a null context, but only after the defaults above are
     * assigned. The player is configured from coreConfig here, and no pusher is created.
     */
    public LiveRoom(Context context, LiveCoreConfig coreConfig) {
        this.autoRetry = true;
        this.mainHandler = null;
        this.roomListener = null;
        this.adjustBitrate = true;
        this.renderMode = 0;
        this.roomState = 0;
        this.clearFrameOnStop = true;
        this.captureSource = 0;
        this.filterHolder = new FilterHolder();
        if (context == null) {
            throw new InvalidParameterException("LiveRoom初始化错误：context不能为空！");
        }
        coreConfig = coreConfig == null ? new LiveCoreConfig() : coreConfig;
        this.coreConfig = coreConfig;
        this.appContext = context.getApplicationContext();
        this.mainHandler = new Handler(this.appContext.getMainLooper());
        this.playConfig = new TXLivePlayConfig();
        this.player = new TXLivePlayer(context);
        // Auto-adjusting the cache is enabled only when the config returns exactly 1, so 0 or 2
        // both turn it off.
        this.playConfig.setAutoAdjustCacheTime(this.coreConfig.getAutoAdjustCacheTime() == 1);
        this.playConfig.setMinAutoAdjustCacheTime(this.coreConfig.getMinAutoAdjustCacheTime());
        this.playConfig.setMaxAutoAdjustCacheTime(this.coreConfig.getMaxAutoAdjustCacheTime());
        this.playConfig.setConnectRetryCount(this.coreConfig.getPullConnectRetryCount());
        this.playConfig.setConnectRetryInterval(this.coreConfig.getPullConnectRetryInterval());
        this.player.setConfig(this.playConfig);
        this.player.setRenderMode(this.renderMode);
        // The play listener is attached here once and reused for the lifetime of the player.
        this.internalPlayListener = new PlayListener();
        this.player.setPlayListener(this.internalPlayListener);
        // This listener is not attached to any pusher, and createPusher replaces it with the one
        // it attaches.
        this.internalPushListener = new PushListener();
    }

    /**
     * Shared by startPushStream, joinAnchor and reconveryJoinAnchor. A return of 0 from
     * startPusher is not success: onSuccess reaches resultCallback later, from PushListener on a
     * push event.
     */
    public final void startPusherInternal(final boolean useAnchorQuality, String pushUrl, final int quality, final boolean adjustBitrate, final boolean cloudMix, final ResultCallback resultCallback) {
        // Marked as pushing before the posted work runs, so the stop paths tear down push even
        // when this start later fails.
        this.roomState = 1;
        // Only startPushStream passes true, so only the anchor path joins the chat room here.
        if (cloudMix) {
            joinChatGroup(this.liveInfo.getChatRoomID(), new NoOpImListener());
        }
        final String pushURL = pushUrl;
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Both must exist, meaning createPusher has run and stopPush has not run since.
                // Otherwise the failure is reported as ERROR_PUSH below.
                if (LiveRoom.this.pusher != null && LiveRoom.this.internalPushListener != null) {
                    // Set before startPusher so that the events raised by this start reach this
                    // caller's callback.
                    LiveRoom.this.internalPushListener.setPushCallback(resultCallback);
                    int startPusher;
                    // The anchor path goes through setAnchorVideoQuality, which also records the
                    // quality in QualityUtils and uses the adjustBitrate field instead of the
                    // parameter.
                    if (useAnchorQuality) {
                        LiveRoom.this.setAnchorVideoQuality(quality);
                    } else {
                        LiveRoom.this.pusher.setVideoQuality(quality, adjustBitrate, false);
                    }
                    // Stops an active push first so the new URL replaces it rather than failing
                    // against a running push.
                    if (LiveRoom.this.pusher.isPushing()) {
                        LiveRoom.this.pusher.stopPusher();
                    }
                    startPusher = LiveRoom.this.pusher.startPusher(pushURL);
                    // A -5 result is reported to the callback as ERROR_LICENSE_INVALID, and then
                    // still falls through to the generic nonzero handling below.
                    if (startPusher == -5) {
                        TXCLog.e(LiveRoom.LOG_TAG, "[MddLiveRoom] 推流失败[license 校验失败]");
                        if (resultCallback != null) {
                            resultCallback.onError(LiveRoomErrorCode.ERROR_LICENSE_INVALID, "[MddLiveRoom] 推流失败[license 校验失败]");
                        }
                    }
                    // Any nonzero start result reaches the room listener as onPushError(-1, true).
                    // The true flag separates it from SDK push events, which PushListener forwards
                    // with false.
                    if (LiveRoom.this.roomListener != null && startPusher != 0) {
                        LogHelper.logPair("live_start_push_err", String.format("%s,%s", new Object[]{Long.valueOf(LogHelper.getLiveIdProvider().getLiveId()), Integer.valueOf(startPusher)}));
                        LiveRoom.this.roomListener.onPushError(-1, true);
                    }
                    if (startPusher != 0) {
                        LogManager.recordEvent("live_page", "live_start_push_error", new EventLogBuilder().addLabel("liveId", LogHelper.getLiveIdProvider().getLiveId()).addLabel("errorCode", startPusher));
                        return;
                    }
                    return;
                }
                TXCLog.e(LiveRoom.LOG_TAG, "[MddLiveRoom] 推流失败[TXLivePusher未初始化，请确保已经调用startLocalPreview]");
                if (resultCallback != null) {
                    resultCallback.onError(LiveRoomErrorCode.ERROR_PUSH, "[MddLiveRoom] 推流失败[TXLivePusher未初始化，请确保已经调用startLocalPreview]");
                }
            }
        });
    }

    @Override
    public void initLiveInfo(ILiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public void setClearFrameOnStop(boolean clearFrameOnStop) {
        this.clearFrameOnStop = clearFrameOnStop;
    }

    /**
     * Only logs a nonzero startPlay result, and the listener hears only from PlayListener events.
     * Play type comes from getPlayType, e.g. an http URL containing .flv plays as type 1.
     */
    public void startPullStream(String playUrl, TXCloudVideoView view, PlayBeginListener listener) {
        this.internalPlayListener.setPlayCallback(listener);
        // Cleared so trySwitchStream refuses until event 2004 arrives for this new play.
        this.internalPlayListener.playReady = false;
        int playType = getPlayType(playUrl);
        this.player.setPlayerView(view);
        if (this.player.isPlaying()) {
            // Whether the last frame is cleared here depends on clearFrameOnStop.
            this.player.stopPlay(this.clearFrameOnStop);
        }
        int i = this.player.startPlay(playUrl, playType);
        if (i != 0) {
            LogHelper.logPair("live_start_pull_err", String.format("%s,%s,%s", new Object[]{Long.valueOf(LogHelper.getLiveIdProvider().getLiveId()), Integer.valueOf(i), "startPullStream"}));
            LogManager.recordEvent("live_page", "live_start_pull_error", EventLogBuilder.create().addLabel("liveId", LogHelper.getLiveIdProvider().getLiveId()).addLabel("errorCode", i));
        }
    }

    /**
     * Push teardown runs only in the pushing state. The player is always stopped with its last
     * frame cleared and detached from its view. roomState is left unchanged here, and exitRoom
     * resets it.
     */
    public void stopPushAndPull() {
        if (this.roomState == 1) {
            if (this.captureSource == 0) {
                stopLocalPreview();
            } else {
                stopScreenCapture();
            }
            stopPush();
        }
        if (this.player != null) {
            this.player.stopPlay(true);
            this.player.setPlayerView(null);
            Logger2.info(LOG_TAG, hashCode() + " stopPushAndPull");
        }
    }

    /**
     * Detaches the push listener before stopping so that teardown events reach no callback.
     * Nulling the pusher means the next startLocalPreview builds a fresh one, and the pusher
     * setters do nothing until then.
     */
    public void stopPush() {
        if (this.pusher != null) {
            this.internalPushListener = null;
            this.pusher.setPushListener(null);
            if (this.captureSource == 0) {
                this.pusher.stopCameraPreview(true);
            } else {
                this.pusher.stopScreenCapture();
            }
            this.pusher.stopPusher();
            this.pusher = null;
            Logger2.info("DEBUG", hashCode() + " stopPush");
        }
    }

    @Override
    public void setBGMNofify(TXLivePusher.OnBGMNotify onBGMNotify) {
        if (this.pusher != null) {
            this.pusher.setBGMNofify(onBGMNotify);
        }
    }

    @Override
    public boolean playBGM(String path) {
        if (this.pusher != null) {
            return this.pusher.playBGM(path);
        }
        return false;
    }

    @Override
    public void stopBGM() {
        if (this.pusher != null) {
            this.pusher.stopBGM();
        }
    }

    @Override
    public void pauseBGM() {
        if (this.pusher != null) {
            this.pusher.pauseBGM();
        }
    }

    @Override
    public void resumeBGM() {
        if (this.pusher != null) {
            this.pusher.resumeBGM();
        }
    }

    @Override
    public int getBGMDuration(String path) {
        if (this.pusher != null) {
            return this.pusher.getMusicDuration(path);
        }
        return 0;
    }

    @Override
    public boolean setBGMPosition(int position) {
        if (this.pusher != null) {
            return this.pusher.setBGMPosition(position);
        }
        return false;
    }

    @Override
    public void setBGMVolume(int progress) {
        if (this.pusher != null) {
            // Maps a 0–100 progress to a 0–1 volume, e.g. 50 becomes 0.5f.
            this.pusher.setBGMVolume(((float) progress) / 100.0f);
        }
    }

    @Override
    public void setBGMPitch(float pitch) {
        if (this.pusher != null) {
            this.pusher.setBGMPitch(pitch);
        }
    }

    @Override
    public void setMicVolumeOnMixing(int progress) {
        if (this.pusher != null) {
            // Same progress scaling as setBGMVolume, e.g. 25 becomes 0.25f.
            this.pusher.setMicVolume(((float) progress) / 100.0f);
        }
    }

    @Override
    public boolean setBeautyStyle(int beautyStyle, int whitenessLevel, int ruddinessLevel, int beautyLevel) {
        if (this.pusher != null) {
            return this.pusher.setBeautyFilter(beautyStyle, whitenessLevel, ruddinessLevel, beautyLevel);
        }
        return false;
    }

    @Override
    public void setWatermark(Bitmap bitmap, float x, float y, float width) {
        if (this.pusher != null) {
            // The watermark is applied by reading the pusher's config, changing it and writing it
            // back.
            TXLivePushConfig config = this.pusher.getConfig();
            config.setWatermark(bitmap, x, y, width);
            this.pusher.setConfig(config);
        }
    }

    @Override
    public void muteAllRemoteAudio(boolean mute) {
        // Acts only while playing, so a mute requested before playback starts is not applied.
        if (this.player != null && this.player.isPlaying()) {
            this.player.setMute(mute);
        }
    }

    @Override
    public void muteRemoteAudio(String liveId, boolean mute) {
        // Applies only when the current user is the room creator, and then mutes the single
        // player.
        if (isRoomCreator()) {
            this.player.setMute(mute);
        }
    }

    @Override
    public void muteLocalAudio(boolean mute) {
        if (this.pusher != null) {
            this.pusher.setMute(mute);
        }
    }

    @Override
    public void setReverbType(int type) {
        if (this.pusher != null) {
            this.pusher.setReverb(type);
        }
    }

    @Override
    public void setVoiceChangerType(int type) {
        if (this.pusher != null) {
            this.pusher.setVoiceChangerType(type);
        }
    }

    @Override
    public void setFilter(Bitmap filterImage) {
        if (this.pusher != null) {
            this.pusher.setFilter(filterImage);
        }
    }

    @Override
    public void startLocalPreview(boolean frontCamera, int renderMode, TXCloudVideoView view) {
        TXCLog.i(LOG_TAG, "API -> startLocalPreview:" + frontCamera);
        createPusher(frontCamera, renderMode);
        if (this.pusher != null) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            this.pusher.startCameraPreview(view);
        }
        this.captureSource = 0;
    }

    /**
     * renderMode is passed as the home orientation. Pause flag 3 matches the value
     * setCameraMuteImage sets. Replaying updateBeautyParams applies any beauty settings stored
     * before this pusher existed.
     */
    public void createPusher(boolean frontCamera, int renderMode) {
        if (this.pusher == null) {
            TXLivePushConfig txLivePushConfig = new TXLivePushConfig();
            txLivePushConfig.setFrontCamera(frontCamera);
            txLivePushConfig.setHomeOrientation(renderMode);
            txLivePushConfig.setTouchFocus(false);
            txLivePushConfig.setVideoEncodeGop(this.coreConfig.getVideoEncodeGop());
            txLivePushConfig.setPauseFlag(3);
            txLivePushConfig.setConnectRetryCount(this.coreConfig.getPushConnectRetryCount());
            txLivePushConfig.setConnectRetryInterval(this.coreConfig.getPushConnectRetryInterval());
            this.pusher = new TXLivePusher(this.appContext);
            this.pusher.setConfig(txLivePushConfig);
            // A new listener per pusher starts with no pushCallback and with the camera and mic
            // flags reset to true.
            this.internalPushListener = new PushListener();
            this.pusher.setPushListener(this.internalPushListener);
            updateBeautyParams(this.beautyParams);
        }
    }

    @Override
    public synchronized void startScreenCapture() {
        TXCLog.i(LOG_TAG, "API -> startScreenCapture");
        createPusher(true, 0);
        if (this.pusher != null) {
            this.pusher.startScreenCapture();
        }
        this.captureSource = 1;
    }

    @Override
    public void startRemoteView(String userId, TXCloudVideoView view) {
        TXCLog.i(LOG_TAG, "API -> startRemoteView:" + userId);
        if (this.player.isPlaying()) {
            this.player.stopPlay(true);
        }
        setAecEnabled(true);

        if (this.roomState == 1 && this.pusher != null) {
            this.pusher.setVideoQuality(this.coreConfig.getAjudstAnchorPushVideoQuality(), this.adjustBitrate, false);
        }
        view.setVisibility(View.VISIBLE);
        this.player.setPlayerView(view);
        int i = this.player.startPlay(userId, 5);
        if (i != 0) {
            LogHelper.logPair("live_start_pull_err", String.format("%s,%s,%s", new Object[]{Long.valueOf(LogHelper.getLiveIdProvider().getLiveId()), Integer.valueOf(i), "startRemoteView"}));
            TXCLog.e(LOG_TAG, String.format("[BaseRoom] 播放成员 地址 {%s} 失败", new Object[]{userId}));
        }
    }

    /**
     * Passes the broadcast chat room id along with the group, or null when liveInfo is not set.
     */
    public void joinChatGroup(String groupID, NoOpImListener listener) {
        String str = null;
        ImManager instance = ImManager.getInstance();
        if (this.liveInfo != null) {
            str = this.liveInfo.getBroadcastChatRoomID();
        }
        instance.startSession(groupID, str, listener);
    }

    @Override
    public void exitRoom(final ILiveRoomListener.ExitRoomCallback exitRoomCallback) {
        if (isRoomCreator()) {
            stopBGM();
        } else if (this.liveInfo != null) {
            ImManager.getInstance().quitGroup2(this.liveInfo.getChatRoomID());
        }
        stopPushAndPull();
        this.liveInfo = null;
        this.roomState = 0;
        invokeByName(exitRoomCallback, "onSuccess", new Object[0]);
    }

    @Override
    public void setListener(ILiveRoomListener roomListener) {
        this.roomListener = roomListener;
    }

    @Override
    public void setOnLivePlayListener(ITXLivePlayListener playListener) {
        this.playListener = playListener;
    }

    @Override
    public void setOnLivePushListener(ITXLivePushListener pushListener) {
        this.pushListener = pushListener;
    }

    @Override
    public void stopLocalPreview() {
        TXCLog.i(LOG_TAG, "API -> stopLocalPreview");
        if (this.pusher != null) {
            this.pusher.stopCameraPreview(false);
        }
    }

    @Override
    public synchronized void stopScreenCapture() {
        TXCLog.i(LOG_TAG, "API -> stopScreenCapture");
        if (this.pusher != null) {
            this.pusher.stopScreenCapture();
        }
    }

    @Override
    public void stopRemoteView(TXCloudVideoView view) {
        TXCLog.i(LOG_TAG, "API -> stopRemoteView");
        this.player.stopPlay(true);
        this.player.setPlayerView(null);
        setAecEnabled(false);
        if (this.roomState == 1 && this.pusher != null) {
            setAnchorVideoQuality(this.coreConfig.getBeforeLinkMicPushVideoQuality() != null ? this.coreConfig.getBeforeLinkMicPushVideoQuality().intValue() : this.coreConfig.getPushVideoQuality());
        }
    }

    @Override
    public void updateBeautyParams(BeautyParams params) {
        this.beautyParams = params;
        if (this.pusher != null && params != null) {
            // Mix level is divided by 10, e.g. a level of 5 gives a ratio of 0.5f.
            this.pusher.setSpecialRatio(((float) params.mFilterMixLevel) / 10.0f);
            FilterHolder holder = this.filterHolder;
            // Reload the filter bitmap when the resource changed or the last load failed
            if (holder.filterResId != params.mFilterRecsorceId || holder.filterBitmap == null) {
                try {
                    // A resource id of 0 or less clears the filter.
                    if (params.mFilterRecsorceId > 0) {
                        this.filterHolder.filterBitmap = BitmapFactory.decodeResource(this.appContext.getResources(), params.mFilterRecsorceId);
                    } else {
                        this.filterHolder.filterBitmap = null;
                    }
                } catch (Exception e) {
                    // A failed decode leaves the bitmap null, which makes the next call try the
                    // decode again.
                    e.printStackTrace();
                    this.filterHolder.filterBitmap = null;
                }
            }
            // The id is recorded even when decoding failed, and the null bitmap alone triggers the
            // retry.
            this.filterHolder.filterResId = params.mFilterRecsorceId;
            this.pusher.setFilter(this.filterHolder.filterBitmap);
        }
    }

    @Override
    public void switchCamera() {
        if (this.pusher != null) {
            this.pusher.switchCamera();
        }
    }

    @Override
    public boolean enableTorch(boolean enable) {
        if (this.pusher != null) {
            return this.pusher.turnOnFlashLight(enable);
        }
        return false;
    }

    @Override
    public boolean setZoom(int distance) {
        if (this.pusher != null) {
            return this.pusher.setZoom(distance);
        }
        return false;
    }

    @Override
    public void setAnchorVideoQuality(int quality) {
        QualityUtils.getInstance().setCurrentQuality(quality);
        if (this.pusher != null) {
            this.pusher.setVideoQuality(quality, this.adjustBitrate, false);
        }
    }

    /**
     * Returns true only when event 2004 has arrived since the last startPullStream, the player and
     * liveInfo are present, and switchStream returns 0.
     */
    public boolean trySwitchStream() {
        if (this.internalPlayListener != null && this.internalPlayListener.playReady) {
            return (this.player == null || this.liveInfo == null || this.player.switchStream(this.liveInfo.getPlayURL()) != 0) ? false : true;
        } else {
            return false;
        }
    }

    @Override
    public void stopRoom() {
        if (this.roomState == 2 && this.player != null) {
            this.player.stopPlay(false);
            this.player.setPlayerView(null);
            Logger2.info(LOG_TAG, hashCode() + " stopPlay");
        }
    }

    @Override
    public void pauseRoom() {
        if (this.roomState == 2 && this.player != null) {
            this.player.pause();
            Logger2.info(LOG_TAG, hashCode() + " pauseRoom");
        }
    }

    @Override
    public void resumeRoom(TXCloudVideoView playView, final ILiveRoomListener.EnterRoomCallback enterRoomCallback) {
        Logger2.info("DEBUG", hashCode() + " resumeRoom");
        this.player.setRenderMode(this.renderMode);
        startPullStream(this.liveInfo.getPlayURL(), playView, new PlayBeginListener() {
            @Override
            public void onPlayBegin() {
            }

            @Override
            public void onError(int code, String message) {
                if (LiveRoom.this.roomListener != null) {
                    LiveRoom.this.roomListener.onError(code, message, null);
                }
                if (enterRoomCallback != null) {
                    enterRoomCallback.onError(code, message);
                }
            }

            @Override
            public void onSuccess() {
                if (enterRoomCallback != null) {
                    enterRoomCallback.onSuccess();
                }
            }
        });
    }

    @Override
    public void enterRoom(TXCloudVideoView playView, final ILiveRoomListener.EnterRoomCallback enterRoomCallback) {
        Logger2.info("DEBUG", hashCode() + " enterRoom");
        this.roomState = 2;
        this.player.setRenderMode(this.renderMode);
        joinChatGroup(this.liveInfo.getChatRoomID(), new NoOpImListener());
        startPullStream(this.liveInfo.getPlayURL(), playView, new PlayBeginListener() {
            @Override
            public void onPlayBegin() {
            }

            @Override
            public void onError(int code, String message) {
                if (LiveRoom.this.roomListener != null) {
                    LiveRoom.this.roomListener.onError(code, message, null);
                }
                if (enterRoomCallback != null) {
                    enterRoomCallback.onError(code, message);
                }
            }

            @Override
            public void onSuccess() {
                if (enterRoomCallback != null) {
                    enterRoomCallback.onSuccess();
                }
            }
        });
    }

    /**
     * False when liveInfo or the creator uid is null. Otherwise the creator uid is compared with
     * equals, so a null current uid also gives false.
     */
    public final boolean isRoomCreator() {
        return (this.liveInfo == null || this.liveInfo.getRoomCreatorUid() == null || !this.liveInfo.getRoomCreatorUid().equals(this.liveInfo.getCurrentUid())) ? false : true;
    }

    @Override
    public void quitJoinAnchor() {
        stopPush();
        this.roomState = 2;
        if (this.liveInfo != null) {
            this.player.stopPlay(true);
            int playType = getPlayType(this.liveInfo.getPlayURL());
            int i = this.player.startPlay(this.liveInfo.getPlayURL(), playType);
            if (i != 0) {
                LogHelper.logPair("live_start_pull_err", String.format("%s,%s,%s", new Object[]{Long.valueOf(LogHelper.getLiveIdProvider().getLiveId()), Integer.valueOf(i), "quitJoinAnchor"}));
            }
        }
    }

    @Override
    public void reJoinGroup() {
        if (this.liveInfo == null) {
            return;
        }
        joinChatGroup(this.liveInfo.getChatRoomID(), new NoOpImListener());
    }

    @Override
    public void reconveryJoinAnchor(String pushURL, String playURL, boolean pull, boolean push, ResultCallback resultCallback) {
        if (pull && playURL != null && playURL.length() > 0) {
            if (this.player.isPlaying()) {
                this.player.stopPlay(true);
            }
            int startPlay = this.player.startPlay(playURL, 5);
            if (startPlay != 0) {
                LogHelper.logPair("live_start_pull_err", String.format("%s,%s,%s", new Object[]{Long.valueOf(LogHelper.getLiveIdProvider().getLiveId()), Integer.valueOf(startPlay), "reconveryJoinAnchor"}));
            }
        }
        if (push) {
            startPusherInternal(false, pushURL, this.coreConfig.getAudiencePushVideoQuality(), this.adjustBitrate, false, resultCallback);
        }
    }

    @Override
    public void joinAnchor(String pushURL, String playURL, TXCloudVideoView playView, ResultCallback resultCallback) {
        int startPlay;
        if (playURL == null || playURL.length() <= 0) {
            TXCLog.e(LOG_TAG, "观众连麦获取不到加速流地址");
        } else {
            if (this.player.isPlaying()) {
                this.player.stopPlay(true);
            }
            startPlay = this.player.startPlay(playURL, 5);
            if (startPlay != 0) {
                LogHelper.logPair("live_start_pull_err", String.format("%s,%s,%s", new Object[]{Long.valueOf(LogHelper.getLiveIdProvider().getLiveId()), Integer.valueOf(startPlay), "joinAnchor"}));
            }
        }
        startLocalPreview(true, 0, playView);
        // Must follow startLocalPreview because setAecEnabled does nothing until the pusher
        // exists.
        setAecEnabled(true);
        startPusherInternal(false, pushURL, this.coreConfig.getAudiencePushVideoQuality(), this.adjustBitrate, false, resultCallback);
    }

    @Override
    public void startPushStream(String pushURL, ResultCallback resultCallback) {
        startPusherInternal(true, pushURL, this.coreConfig.getPushVideoQuality(), this.adjustBitrate, true, resultCallback);
    }

    public void setFillMode(boolean fillMode) {
        // Example: true gives 0 and false gives 1. The player is touched only when the mode
        // actually changes.
        int mode = !fillMode ? 1 : 0;
        if (this.renderMode != mode) {
            this.renderMode = mode;
            if (this.player != null) {
                this.player.setRenderMode(mode);
            }
        }
    }

    @Override
    public void setFilterConcentration(float filterConcentration) {
        if (this.pusher != null) {
            this.pusher.setSpecialRatio(filterConcentration);
        }
    }

    @Override
    public void setFaceVLevel(int faceVLevel) {
        if (this.pusher != null) {
            this.pusher.setFaceVLevel(faceVLevel);
        }
    }

    @Override
    public void setFaceSlimLevel(int faceSlimLevel) {
        if (this.pusher != null) {
            this.pusher.setFaceSlimLevel(faceSlimLevel);
        }
    }

    @Override
    public void setChinLevel(int chinLevel) {
        if (this.pusher != null) {
            this.pusher.setChinLevel(chinLevel);
        }
    }

    @Override
    public void setFaceShortLevel(int faceShortLevel) {
        if (this.pusher != null) {
            this.pusher.setFaceShortLevel(faceShortLevel);
        }
    }

    @Override
    public void setNoseSlimLevel(int noseSlimLevel) {
        if (this.pusher != null) {
            this.pusher.setNoseSlimLevel(noseSlimLevel);
        }
    }

    @Override
    public void setEyeScaleLevel(int eyeScaleLevel) {
        if (this.pusher != null) {
            this.pusher.setEyeScaleLevel(eyeScaleLevel);
        }
    }

    @Override
    public void setExposureCompensation(float compensationRatio) {
        if (this.pusher != null) {
            this.pusher.setExposureCompensation(compensationRatio);
        }
    }

    @Override
    public void setMirror(boolean mirror) {
        if (this.pusher != null) {
            this.pusher.setMirror(mirror);
        }
    }

    @Override
    public void setMotionTmpl(String tmplPath) {
        if (this.pusher != null) {
            this.pusher.setMotionTmpl(tmplPath);
        }
    }

    @Override
    public boolean setGreenScreenFile(String path) {
        if (this.pusher != null) {
            return this.pusher.setGreenScreenFile(path);
        }
        return false;
    }

    @Override
    public void setRenderRotation(int rotation) {
        if (this.pusher != null) {
            this.pusher.setRenderRotation(rotation);
        }
    }

    @Override
    public void setCameraMuteImage(Bitmap bitmap) {
        if (this.pusher != null) {
            // Same read-modify-write of the pusher config as setWatermark, and the pause flag is
            // reapplied with the image.
            TXLivePushConfig config = this.pusher.getConfig();
            config.setPauseImg(bitmap);
            config.setPauseFlag(3);
            this.pusher.setConfig(config);
        }
    }

    @Override
    public void setCameraMuteImage(int drawableResId) {
        // The resource is decoded even when no pusher exists, and the bitmap is then dropped.
        Bitmap bitmap = BitmapFactory.decodeResource(this.appContext.getResources(), drawableResId);
        if (this.pusher != null) {
            TXLivePushConfig config = this.pusher.getConfig();
            config.setPauseImg(bitmap);
            config.setPauseFlag(3);
            this.pusher.setConfig(config);
        }
    }

    @Override
    public void sendRoomMessage(final RoomMessage roomMessage, final ILiveRoomListener.SendMsgCallback sendMsgCallback) {
        final NoOpImListener listener = new NoOpImListener() {
            @Override
            public void onError(int errCode, String errDesc) {
                super.onError(errCode, errDesc);
                IMMessage imMessage = roomMessage.getData();
                LogHelper.logPair("im_send_error", LogHelper.getLiveIdProvider().getLiveId() + "," + ImManager.getInstance().getCurrentGroupId() + "," + (imMessage != null ? imMessage.getMessageType() : -1) + "," + (imMessage != null ? imMessage.getEventType() : -1) + "," + errCode + "," + errDesc);
                LiveRoom.this.invokeByName(sendMsgCallback, "onError", Integer.valueOf(errCode), errDesc);
            }

            @Override
            public void onRefresh() {
                super.onRefresh();
                IMMessage imMessage = roomMessage.getData();
                LogHelper.logPair("im_send_success", LogHelper.getLiveIdProvider().getLiveId() + "," + ImManager.getInstance().getCurrentGroupId() + "," + (imMessage != null ? imMessage.getMessageType() : -1) + "," + (imMessage != null ? imMessage.getEventType() : -1));
                LiveRoom.this.invokeByName(sendMsgCallback, "onSuccess", new Object[0]);
            }
        };
        if (roomMessage.getConversationType() == 1000) {
            ImManager.getInstance().sendC2CMessage(roomMessage.getPriority(), roomMessage.getToUserID(), roomMessage.getDataAsString(), listener);
        } else if (roomMessage.getConversationType() == 2000) {
            ImManager.getInstance().sendGroupMessage(roomMessage.getPriority(), roomMessage.getDataAsString(), listener);
        }
    }

    @Override
    public void sendSeiMessageEx(String message) {
        // The text is sent as UTF-8 bytes, and a null message or a missing pusher is ignored.
        if (message != null && this.pusher != null) {
            try {
                this.pusher.sendMessageEx(message.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    // Calls the first method with the given name on the target, on the main thread
    public final void invokeByName(final Object target, final String method, final Object... args) {
        // Does nothing for a null target or an empty method name.
        if (target != null && method != null && method.length() != 0) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Walks from the runtime class up through its superclasses, checking declared
                    // methods so that non-public and inherited ones are found.
                    for (Class clazz = target.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
                        for (Method m : clazz.getDeclaredMethods()) {
                            // Matches by name only, whatever the parameter types or count.
                            if (m.getName().equals(method)) {
                                try {
                                    // Android's reflection lets a public method of a non-public
                                    // class (the callers' anonymous callbacks) be called; the
                                    // JVM needs it opened first.
                                    m.setAccessible(true);
                                    m.invoke(target, args);
                                    // Stops at the first match. Exceptions from the invoked method
                                    // are printed and not passed back to the caller.
                                    return;
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                    return;
                                } catch (InvocationTargetException e2) {
                                    e2.printStackTrace();
                                    return;
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns the value divided by ten and rounded, not a multiple of ten: 47 gives 4.7 then 5, 45
     * gives 5, and -45 gives -4 because Math.round rounds halves upward.
     */
    public final int roundToTens(int value) {
        return (int) Math.round(((double) value) / 10.0d);
    }

    @Override
    public LiveCoreConfig getLiveCoreConfig() {
        return this.coreConfig;
    }

    /**
     * Does nothing without a pusher, and otherwise changes echo cancellation by a
     * read-modify-write of the pusher config.
     */
    public final void setAecEnabled(boolean aec) {
        if (this.pusher != null && this.pusher.getConfig() != null) {
            TXLivePushConfig config = this.pusher.getConfig();
            config.enableAEC(aec);
            this.pusher.setConfig(config);
        }
    }

    public int getPlayType(String playURL) {
        if (playURL == null) {
            return 1;
        }
        if (playURL.startsWith("rtmp://")) {
            return 0;
        }
        if ((playURL.startsWith("http://") || playURL.startsWith("https://")) && playURL.contains(".m3u8")) {
            return 3;
        }
        return ((playURL.startsWith("http://") || playURL.startsWith("https://")) && playURL.contains(".flv")) ? 1 : 0;
    }

    /**
     * Always posts, even when already on the main thread, so the runnable never runs inline. A
     * null runnable is ignored.
     */
    public final void postOnMainThread(final Runnable runnable) {
        if (runnable == null) {
            return;
        }
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                runnable.run();
            }
        });
    }

    public class FilterHolder {
        public Bitmap filterBitmap;
        public int filterResId;
    }

    /**
     * playReady becomes true only on event 2004. The callback is replaced by each startPullStream,
     * so events from an old play reach the newest caller.
     */
    public class PlayListener implements ITXLivePlayListener {
        public boolean playReady = false;
        public PlayBeginListener playCallback = null;

        public PlayListener() {
        }

        @Override
        public void onNetStatus(Bundle bundle) {
            ITXLivePlayListener listener = LiveRoom.this.playListener;
            if (listener != null) {
                listener.onNetStatus(bundle);
            }
            // Each status bundle is also passed to LogHelper after the app listener has seen it.
            LogHelper.dispatchStatusBundle(bundle);
        }

        @Override
        public void onPlayEvent(int event, Bundle bundle) {
            LogHelper.logDebug("onPlayEvent===\u300b", String.valueOf(event));
            ITXLivePlayListener listener = LiveRoom.this.playListener;
            if (listener != null) {
                listener.onPlayEvent(event, bundle);
            }
            // Event 2004 marks the stream ready for trySwitchStream and reports success to the
            // play callback.
            if (event == 2004) {
                playReady = true;
                PlayBeginListener callback = playCallback;
                if (callback != null) {
                    callback.onSuccess();
                }
            } else if (event == -2301) {
                PlayBeginListener callback = playCallback;
                if (callback != null) {
                    callback.onError(-2, "\u62c9\u6d41\u5931\u8d25\uff1a\u7f51\u7edc\u65ad\u5f00");
                }
            } else if (event == 2007) {
                PlayBeginListener callback = playCallback;
                if (callback != null) {
                    callback.onError(-1, "\u89c6\u9891\u64ad\u653e loading");
                }
            } else if (event == 2103) {
                PlayBeginListener callback = playCallback;
                if (callback != null) {
                    callback.onError(-3, "\u7f51\u7edc\u81ea\u52a8\u91cd\u8fde");
                }
            } else if (event == 2106) {
                PlayBeginListener callback = playCallback;
                if (callback != null) {
                    callback.onError(-4, "\u786c\u89e3\u542f\u52a8\u5931\u8d25\uff0c\u91c7\u7528\u8f6f\u89e3");
                }
            } else if (event == 2012) {
                // The message bytes under EVT_GET_MSG are decoded as UTF-8 only when a room
                // listener exists.
                if (LiveRoom.this.roomListener != null) {
                    String message = null;
                    try {
                        message = new String(bundle.getByteArray("EVT_GET_MSG"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (message != null) {
                        LiveRoom.this.roomListener.onRecieveSeiMessage(message);
                    }
                    Logger2.error(LiveRoom.LOG_TAG, "\u63a5\u6536\u5230sei\u6d88\u606f\uff1a" + message);
                }
            } else if (event == 2009) {
                // The new video width and height are read from EVT_PARAM1 and EVT_PARAM2.
                int width = bundle.getInt("EVT_PARAM1");
                int height = bundle.getInt("EVT_PARAM2");
                ILiveRoomListener roomListener = LiveRoom.this.roomListener;
                if (roomListener != null) {
                    roomListener.onVideoSizeChange(width, height);
                }
                Logger2.error(LiveRoom.LOG_TAG, "\u5206\u8fa8\u7387\u53d8\u5316\uff1awidth\uff1a" + width + " height\uff1a" + height);
            } else if (event == 2015) {
                ILiveRoomListener roomListener = LiveRoom.this.roomListener;
                if (roomListener != null) {
                    roomListener.onStreamSwitchSuccess();
                }
            }
            // Every event, successes included, is also forwarded to onPullError after the specific
            // handling above.
            ILiveRoomListener roomListener = LiveRoom.this.roomListener;
            if (roomListener != null) {
                roomListener.onPullError(event);
            }
        }

        public void setPlayCallback(PlayBeginListener callback) {
            playCallback = callback;
        }
    }

    public class PushListener implements ITXLivePushListener {
        /**
         * These flags only ever go from true to false, on events -1301 and -1302, and a new
         * listener from createPusher starts both at true.
         */
        public boolean cameraAvailable = true;
        public boolean micAvailable = true;
        public ResultCallback pushCallback = null;

        public PushListener() {
        }

        @Override
        public void onNetStatus(Bundle bundle) {
            ITXLivePushListener listener = LiveRoom.this.pushListener;
            if (listener != null) {
                listener.onNetStatus(bundle);
            }
            LogHelper.dispatchStatusBundle(bundle);
        }

        @Override
        public void onPushEvent(int event, Bundle bundle) {
            LogHelper.logDebug("onPushEvent===\u300b", String.valueOf(event));
            ITXLivePushListener listener = LiveRoom.this.pushListener;
            if (listener != null) {
                listener.onPushEvent(event, bundle);
            }
            // Event 1002 is the only push event reported to pushCallback as success.
            if (event == 1002) {
                ResultCallback callback = pushCallback;
                if (callback != null) {
                    callback.onSuccess();
                }
            } else if (event == -1301) {
                cameraAvailable = false;
                ResultCallback callback = pushCallback;
                if (callback != null) {
                    callback.onError(-5, "\u83b7\u53d6\u6444\u50cf\u5934\u6743\u9650\u5931\u8d25");
                }
            } else if (event == -1302) {
                micAvailable = false;
                ResultCallback callback = pushCallback;
                if (callback != null) {
                    callback.onError(-6, "\u83b7\u53d6\u9ea6\u514b\u98ce\u6743\u9650\u5931\u8d25");
                }
            } else if (event == -1307) {
                ResultCallback callback = pushCallback;
                if (callback != null) {
                    callback.onError(-1, "\u7f51\u7edc\u65ad\u5f00\uff0c\u63a8\u6d41\u5931\u8d25");
                }
            } else if (event == 1102) {
                ResultCallback callback = pushCallback;
                if (callback != null) {
                    callback.onError(-2, "\u7f51\u7edc\u91cd\u8fde");
                }
            } else if (event == 1101) {
                ResultCallback callback = pushCallback;
                if (callback != null) {
                    callback.onError(-3, "\u7f51\u7edc\u975e\u5e38\u7cdf\u7cd5");
                }
            } else if (event == 3004) {
                ResultCallback callback = pushCallback;
                if (callback != null) {
                    callback.onError(-4, "RTMP \u670d\u52a1\u5668\u4e3b\u52a8\u65ad\u5f00\u8fde\u63a5");
                }
            } else if (event == 1103) {
                ResultCallback callback = pushCallback;
                if (callback != null) {
                    callback.onError(-7, "\u786c\u7f16\u7801\u542f\u52a8\u5931\u8d25\uff0c\u91c7\u7528\u8f6f\u7f16\u7801");
                }
            }
            // Every push event is also forwarded to the room listener with the flag false, whereas
            // a failed start in startPusherInternal uses true.
            ILiveRoomListener roomListener = LiveRoom.this.roomListener;
            if (roomListener != null) {
                roomListener.onPushError(event, false);
            }
        }

        public boolean isCameraAvailable() {
            return cameraAvailable;
        }

        public boolean isMicAvailable() {
            return micAvailable;
        }

        /**
         * Set by startPusherInternal on the main thread just before startPusher is called.
         */
        public void setPushCallback(ResultCallback callback) {
            pushCallback = callback;
        }
    }
}
