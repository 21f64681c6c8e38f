/*
 * Drives one live video room through a single TXLivePlayer, built up front for pulling streams,
 * and a TXLivePusher, built only when needed for camera or screen pushing, plus an IM group joined
 * through GroupImManager. A caller first sets liveInfo with initLiveInfo; enterRoom then joins the
 * group and starts pulling. Pushing needs startLocalPreview or startScreenCapture to build the
 * pusher before startPushStream or joinAnchor can use it. SDK events arrive in the inner
 * PlayListener and PushListener, which forward them to the outer listeners and turn selected codes
 * into callback results. roomState, liveInfo, pusher and the listener fields are shared by every
 * path, and exitRoom tears them down.
 */
package live;

import app.im.GroupImManager;
import app.im.RoomImListenerAdapter;

import com.veldato.maiduidui.log.LogManager;
import app.analytics.LogParams;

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

import app.common2.LiveLog;
import app.common2.DebugLog;

import app.player3.ActionCallback;
import app.player3.SimpleCallback;

/**
 * Push start and reflective callbacks are posted through mainHandler, so they run later on the
 * main looper rather than inside the method that asked for them.
 */
public class LiveRoom  implements IPusherRoom, IPullerRoom {

    /*****************************播放器状态******************************/
    public static final int STATE_IDLE = 0;//未进入房间
    /**
     * roomState moves to PLAYING in enterRoom and quitJoinAnchor, to PUSHING in startPushInternal,
     * and back to IDLE in exitRoom; stopStreams only releases the pusher when it reads PUSHING.
     */
    public static final int STATE_PUSHING = 1;//推流，连麦
    public static final int STATE_PLAYING = 2;//正在拉流

    /*****************************推流源******************************/
    public static final int SOURCE_CAMERA = 0;//摄像头
    /**
     * pushSource decides which capture stopStreams and stopPush shut down; startLocalPreview sets
     * CAMERA and startScreenCapture sets SCREEN.
     */
    public static final int SOURCE_SCREEN = 1;//屏幕

    public static final String TAG = "a";

    /**
     * The handler, the pusher and resource decoding use the application context; only the player
     * is built with the context passed in.
     */
    public Context appContext;
    /**
     * A null context is rejected with InvalidParameterException and a null config is replaced by a
     * default LiveCoreConfig; the player and its play config are built here, while the pusher
     * waits for setupPusher.
     */
    public LiveRoom(Context context, LiveCoreConfig config){
        if (context == null){
            throw new InvalidParameterException("LiveRoom初始化错误：context不能为空！");
        }

        if (config != null){
            this.config = config;
        }else{
            this.config = new LiveCoreConfig();
        }
        appContext = context.getApplicationContext();
        mainHandler = new Handler(appContext.getMainLooper());
        playConfig = new TXLivePlayConfig();
        player = new TXLivePlayer(context);
        // Automatic cache adjustment is on only when the config value is exactly 1; any other
        // value, such as 0 or 2, turns it off.
        playConfig.setAutoAdjustCacheTime(this.config.getAutoAdjustCacheTime()==1);
        playConfig.setMinAutoAdjustCacheTime(this.config.getMinAutoAdjustCacheTime());
        playConfig.setMaxAutoAdjustCacheTime(this.config.getMaxAutoAdjustCacheTime());
        playConfig.setConnectRetryCount(this.config.getPullConnectRetryCount());
        playConfig.setConnectRetryInterval(this.config.getPullConnectRetryInterval());
        player.setConfig(playConfig);
        // renderMode already holds its initializer value 0 here, because Java runs all field
        // initializers, even those written below the constructor, before the constructor body; by
        // the same rule, mainHandler = null further down cannot overwrite the handler set above.
        player.setRenderMode(renderMode);
        internalPlayListener = new PlayListener();
        player.setPlayListener(internalPlayListener);

        // No pusher exists yet for this listener; setupPusher replaces it with a fresh
        // PushListener when it builds the pusher.
        internalPushListener = new PushListener();
    }
    public Handler mainHandler = null;
    /*****************************配置文件******************************/
    public LiveCoreConfig config;
    /**
     * Optional: every use is null-checked, so while it is unset, room events are simply not
     * reported.
     */
    public ILiveRoomListener roomListener = null;
    /*****************************房间信息******************************/
    //房间信息
    public ILiveInfo liveInfo;
    public IAnchorInfo anchorInfo;
    //房间状态
    public int roomState = STATE_IDLE;
    /*****************************推流、拉流/播放、音视频设置******************************/
    public boolean highQuality = true;
    /**
     * 0 for fill mode and 1 otherwise, as mapped by setPlayRenderMode.
     */
    public int renderMode = 0;//渲染设置
    /**
     * Passed to stopPlay when startPull replaces a stream that is still playing.
     */
    public boolean stopPlayOnSwitch = true;
    public int pushSource = SOURCE_CAMERA;
    //滤镜缓存
    public class FilterState {
        public Bitmap bitmap;
        public int resourceId;
    }
    /**
     * Remembers the last decoded filter bitmap and its resource id, so updateBeautyParams decodes
     * again only when the id changes or no bitmap is held.
     */
    public FilterState filterCache = new FilterState();
    /**
     * Kept even while no pusher exists, so that setupPusher can apply it to a newly built pusher.
     */
    public BeautyParams beautyParams;
    //播放器
    public TXLivePlayer player;
    public TXLivePlayConfig playConfig;
    public PlayListener internalPlayListener;
    /**
     * Caller-supplied listeners; the internal listeners forward every SDK event to them before
     * their own handling.
     */
    public ITXLivePlayListener playListener;
    //推流器
    public TXLivePusher pusher;
    /**
     * stopPush sets this to null; startPushInternal then fails with ERROR_PUSH until setupPusher
     * builds a new listener.
     */
    public PushListener internalPushListener;
    public ITXLivePushListener pushListener;
    //连麦
    public HashMap<String, IAnchorInfo> anchors = new LinkedHashMap<>();
    public boolean enabled = true;


    /***************************************************************************
     * 公有方法
     * ***************************************************************************
     */

    /**
     * 开启关闭闪光灯
     *
     * @param enable true：开启；false：关闭
     */
    @Override
    public boolean enableTorch(boolean enable) {
        boolean ret = false;
        // Returns false when no pusher exists, so the torch can only be switched after a preview
        // or screen capture has built one.
        if (pusher != null) {
            ret = pusher.turnOnFlashLight(enable);
        }
        return ret;
    }

    /**
     * Precondition: initLiveInfo must have set liveInfo, since its chat room id and play URL are
     * read without a null check. The state becomes PLAYING before the group join and the pull
     * start. The wrapped callback sends pull errors to both roomListener and enterRoomCallback,
     * while success goes only to enterRoomCallback.
     */
    @Override
    public void enterRoom(TXCloudVideoView videoView, final ILiveRoomListener.EnterRoomCallback enterRoomCallback) {
        DebugLog.logTag("DEBUG", this.hashCode()+" enterRoom");
        roomState = STATE_PLAYING;
        player.setRenderMode(renderMode);
        //加群
        joinGroup(liveInfo.getChatRoomID(), new RoomImListenerAdapter());
        // startPull reports a failed start only through logs; the callback is driven later by
        // PlayListener events, so onError can fire several times, for example on loading or
        // reconnect events, and even after onSuccess.
        startPull(liveInfo.getPlayURL(), videoView, new ActionCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(int code, String msg) {
                if (roomListener != null) {
                    roomListener.onError(code, msg, null);
                }
                if (enterRoomCallback != null) {
                    enterRoomCallback.onError(code, msg);
                }
            }

            @Override
            public void onSuccess() {
                if(enterRoomCallback != null){
                    enterRoomCallback.onSuccess();
                }
            }
        });
    }

    /**
     * isRoomCreator is checked before liveInfo is cleared because it reads liveInfo. Only a
     * non-creator leaves the IM group here; for the creator, only stopBGM runs. The callback's
     * onSuccess is looked up by name and posted to the main looper, so it runs after this method
     * returns.
     */
    @Override
    public void exitRoom(final ILiveRoomListener.ExitRoomCallback callback) {
        //停止背景音乐
        if (isRoomCreator()) {
            stopBGM();
        } else if (liveInfo != null) {
            //退出群
            GroupImManager.getInstance().quitGroup2(liveInfo.getChatRoomID());
        }
        stopStreams();
        liveInfo = null;
        roomState = STATE_IDLE;
        invokeByName(callback, "onSuccess");
    }

    /**
     * 设置推流端
     *
     * @param pushFront true，推流画面为前置摄像头；false，推流画面为后置摄像头。
     */
    public void setupPusher(boolean pushFront, int homeOrientation) {
        // Builds the pusher only once: while a pusher exists, later calls ignore pushFront and
        // homeOrientation, so a different orientation takes effect only after stopPush has
        // released the pusher. Each newly built pusher gets a new PushListener, and stored beauty
        // params are reapplied to it.
        if (pusher == null) {
            TXLivePushConfig pushConfig = new TXLivePushConfig();
            pushConfig.setFrontCamera(pushFront);
            pushConfig.setHomeOrientation(homeOrientation);
            pushConfig.setTouchFocus(false);
            pushConfig.setVideoEncodeGop(this.config.getVideoEncodeGop());
            pushConfig.setPauseFlag(3);
            pushConfig.setConnectRetryCount(this.config.getPushConnectRetryCount());
            pushConfig.setConnectRetryInterval(this.config.getPushConnectRetryInterval());

            pusher = new TXLivePusher(appContext);
            pusher.setConfig(pushConfig);
            internalPushListener = new PushListener();
            pusher.setPushListener(internalPushListener);
            updateBeautyParams(beautyParams);
        }
    }

    /**
     * 是否为房主
     */
    public final boolean isRoomCreator() {
        // False when liveInfo or its creator uid is null; otherwise true only if the creator uid
        // equals the current uid, so a null current uid also gives false.
        return liveInfo != null && liveInfo.getRoomCreatorUid() != null
                && liveInfo.getRoomCreatorUid().equals(liveInfo.getCurrentUid());
    }

    @Override
    public int getBGMDuration(String path) {
        // Stays 0 when no pusher exists.
        int duration = 0;
        if (pusher != null) {
            duration = pusher.getMusicDuration(path);
        }
        return duration;
    }



    /**
     * Audience side of joining the anchor. The current playback is replaced by pullStream on the
     * player's existing view; if pullStream is null or empty, the old playback keeps running and
     * only an error is logged. The preview then starts with the front camera and rotation 0, which
     * builds the pusher. enableAec must follow that call, because it does nothing while pusher is
     * null. Finally the push runs as a non-anchor, with the audience quality and without rejoining
     * the group.
     */
    @Override
    public void joinAnchor(String pushStream, String pullStream, TXCloudVideoView cameraPreviewView, SimpleCallback simpleCallback) {
        if (pullStream != null && pullStream.length() > 0) {
            if (player.isPlaying()) {
                player.stopPlay(true);
            }
            // A nonzero start result is only logged; simpleCallback hears only about the push.
            int ret = player.startPlay(pullStream, 5);
            if (ret != 0) {
                LiveLog.logMessage(
                        "live_start_pull_err",
                        String.format("%s,%s,%s",
                                LiveLog.getTimeProvider().getLiveId(), ret, "joinAnchor"));
            }
        }else{
            TXCLog.e(TAG, "观众连麦获取不到加速流地址");
        }
        //开启摄像头并、推流
        startLocalPreview(true, 0, cameraPreviewView);
        //推流观众--开启连麦
        enableAec(true);
        startPushInternal(false, pushStream, config.getAudiencePushVideoQuality(), highQuality, false, simpleCallback);
    }

    /**
     * true maps to 0 and false to 1; the player is touched only when the value changes, so
     * repeating the same flag does nothing.
     */
    public void setPlayRenderMode(boolean isFill_Mode) {
        int renderModel = (isFill_Mode) ? 0 : 1;
        if (renderMode != renderModel) {
            renderMode = renderModel;
            if (player != null) {
                player.setRenderMode(renderModel);
            }
        }
    }

    /**
     * The new callback is installed and playStarted is cleared before starting, so events of the
     * new stream reach the new callback, and switchPlayStream refuses to switch until event 2004
     * arrives again.
     */
    public void startPull(String playUrl, TXCloudVideoView playRootView, ActionCallback pullAction) {
        internalPlayListener.setCallback(pullAction);
        internalPlayListener.playStarted = false;
        int playType = resolvePlayType(playUrl);

        player.setPlayerView(playRootView);
        // A stream that is still playing is stopped first, with stopPlayOnSwitch passed to
        // stopPlay.
        if (player.isPlaying()) {
            player.stopPlay(stopPlayOnSwitch);
        }
        int ret = player.startPlay(playUrl, playType);
        // On a nonzero result, the failure is logged and reported as an event, but pullAction is
        // not called.
        if (ret != 0) {
            LiveLog.logMessage("live_start_pull_err",
                    String.format("%s,%s,%s",
                            LiveLog.getTimeProvider().getLiveId(), ret, "startPullStream"));
            LogManager.reportEvent("live_page", "live_start_pull_error", LogParams.create().addLabel("liveId", LiveLog.getTimeProvider().getLiveId()).addLabel("errorCode", ret));
        }
    }


    /**
     * 推流
     */
    public final void startPushInternal(final boolean isAnchor,final String pushUrl,
                                   final int peak,final boolean isHighQuality,final boolean restartGroup, final SimpleCallback callback) {
        //设置当前房间状态-推流
        roomState = STATE_PUSHING;
        //重进群
        if (restartGroup) {
            // restartGroup requires liveInfo, whose chat room id is read without a null check;
            // roomState is already PUSHING at this point, even if the push later fails.
            joinGroup(liveInfo.getChatRoomID(), new RoomImListenerAdapter());
        }
        //推流
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // This body runs later on the main looper, so callers return before the push
                // starts. The pusher must exist by then, which startLocalPreview or
                // startScreenCapture ensure; otherwise the callback gets ERROR_PUSH and nothing is
                // pushed.
                if (pusher == null || internalPushListener==null) {
                    TXCLog.e(TAG, "[MddLiveRoom] 推流失败[TXLivePusher未初始化，请确保已经调用startLocalPreview]");
                    if (callback != null) {
                        callback.onError(LiveRoomErrorCode.ERROR_PUSH, "[MddLiveRoom] 推流失败[TXLivePusher未初始化，请确保已经调用startLocalPreview]");
                    }
                    return;
                }
                // Binding the callback before startPusher lets PushListener's event 1002 report
                // onSuccess to it; this method itself never reports success.
                internalPushListener.setCallback(callback);   // 用于判断推流是否成功
                // An anchor's quality goes through setAnchorVideoQuality, which also records it in
                // QualityUtils; a linked audience member's quality is applied without being
                // recorded.
                if (isAnchor) {
                    setAnchorVideoQuality(peak);
                } else {
                    pusher.setVideoQuality(peak, isHighQuality, false);
                }
                // A push that is already running is stopped first, so startPusher starts from a
                // stopped pusher.
                if (pusher.isPushing()) {
                    pusher.stopPusher();
                }
                int ret = pusher.startPusher(pushUrl);
                // A -5 result is mapped to ERROR_LICENSE_INVALID for the callback. That result and
                // every other nonzero result also reach roomListener, when set, as onPushError(-1,
                // true), and are reported as an error event, while other nonzero results give the
                // callback nothing.
                if (ret == -5) {
                    TXCLog.e(TAG, "[MddLiveRoom] 推流失败[license 校验失败]");
                    if (callback != null) {
                        callback.onError(LiveRoomErrorCode.ERROR_LICENSE_INVALID, "[MddLiveRoom] 推流失败[license 校验失败]");
                    }
                }
                if (roomListener != null) {
                    if (ret != 0) {
                        LiveLog.logMessage("live_start_push_err",
                                String.format("%s,%s",
                                        LiveLog.getTimeProvider().getLiveId(), ret));
                        roomListener.onPushError(-1, true);
                    }
                }
                if (ret != 0) {
                    LogManager.reportEvent("live_page", "live_start_push_error", new LogParams().addLabel("liveId", LiveLog.getTimeProvider().getLiveId()).addLabel("errorCode", ret));
                }
            }
        });
    }

    @Override
    public void muteAllRemoteAudio(boolean isMute) {
        // Applies only while the player is playing; when nothing is playing, the mute is not set
        // at all.
        if (player != null && player.isPlaying()) {
            player.setMute(isMute);
        }
    }

    @Override
    public void muteLocalAudio(boolean isMute) {
        if (pusher != null) {
            pusher.setMute(isMute);
        }
    }

    @Override
    public void muteRemoteAudio(String userID, boolean isMute) {
        // userID is not used: for the room creator the whole player is muted, and for anyone else
        // the call does nothing.
        if (isRoomCreator()) {//主播直接静音播放器
            player.setMute(isMute);
        }
    }

    /**
     * 停止推拉流
     */
    public void stopStreams() {
        //停止推流
        if (roomState == STATE_PUSHING) {
            // Runs only in PUSHING state: the capture matching pushSource is stopped, then
            // stopPush releases the pusher. The player is stopped and detached in every state, but
            // liveInfo and roomState are left for the caller to reset, as exitRoom does.
            if (pushSource == SOURCE_CAMERA) {
                stopLocalPreview();
            } else {
                stopScreenCapture();
            }
            stopPush();
        }
        //拉流
        if (player != null) {
            player.stopPlay(true);
            player.setPlayerView(null);
            DebugLog.logTag("DEBUG", this.hashCode()+" stopPlay");
        }
    }

    /**
     * Returns false until the current stream has started, when player or liveInfo is missing, or
     * when switchStream returns nonzero. The target is liveInfo's play URL, so liveInfo has to
     * hold the new URL before this is called; completion arrives later as event 2015 and
     * onStreamSwitchSuccess.
     */
    public boolean switchPlayStream() {
        boolean ret = true;
        // A null internal listener counts as not started.
        if (internalPlayListener != null ? !internalPlayListener.playStarted : true) {
            return false;//未开始播放时不允许切换
        }
        if (player != null && liveInfo != null) {
            ret = (player.switchStream(liveInfo.getPlayURL()) == 0);
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * 停止推流
     */
    public void stopPush() {
        // The push listener is detached and cleared before stopping, so events from the stopping
        // pusher no longer reach callbacks. The capture matching pushSource is stopped, then the
        // pusher is dropped, and the next setupPusher builds a fresh pusher and listener.
        if (pusher != null) {
            internalPushListener = null;
            pusher.setPushListener(null);
            if (pushSource == SOURCE_CAMERA) {
                pusher.stopCameraPreview(true);
            } else {
                pusher.stopScreenCapture();
            }
            pusher.stopPusher();
            pusher = null;
            DebugLog.logTag("DEBUG", this.hashCode()+" stopPush");
        }
    }

    @Override
    public void pauseBGM() {
        if (pusher != null) {
            pusher.pauseBGM();
        }
    }

    @Override
    public void pauseRoom() {
        // Only stops playback while PLAYING, so a pushing room keeps streaming; roomState is
        // unchanged, and resumeRoom can start the pull again.
        if (roomState == STATE_PLAYING) {
            if (player != null) {
                player.stopPlay(true);
                player.setPlayerView(null);
                DebugLog.logTag("DEBUG", this.hashCode()+" stopPlay");
            }
        }
    }


    @Override
    public boolean playBGM(String path) {
        boolean ret = false;
        if (pusher != null) {
            ret = pusher.playBGM(path);
        }
        return ret;
    }

    /**
     * Ends the audience's link: the pusher is released, the state returns to PLAYING, and playback
     * restarts from liveInfo's play URL with its resolved type, on the view the player still
     * holds. Without liveInfo, the player keeps running the linked pull stream.
     */
    @Override
    public void quitJoinAnchor() {
        //停止推流
        stopPush();
        roomState = STATE_PLAYING;

        //拉流降级
        if (liveInfo != null) {
            player.stopPlay(true);
            int playType = resolvePlayType(liveInfo.getPlayURL());
            int ret = player.startPlay(liveInfo.getPlayURL(), playType);
            if (ret != 0) {
                LiveLog.logMessage("live_start_pull_err",
                        String.format("%s,%s,%s",
                                LiveLog.getTimeProvider().getLiveId(), ret, "quitJoinAnchor"));
            }
        }
    }

    @Override
    public void reJoinGroup() {
        // Does nothing before initLiveInfo has set liveInfo.
        if(liveInfo == null){
            return;
        }
        //加群
        joinGroup(liveInfo.getChatRoomID(), new RoomImListenerAdapter());
    }

    /**
     * Restores only the requested halves of a link: needPull restarts the pull stream, and
     * needPush pushes again with the audience quality. Unlike joinAnchor, no preview is started
     * and AEC is not touched, so the push needs a pusher left over from before; without one, the
     * callback gets ERROR_PUSH.
     */
    @Override
    public void reconveryJoinAnchor(String pushStream, String pullStream, boolean needPull, boolean needPush, SimpleCallback simpleCallback) {
        if(needPull && pullStream != null && pullStream.length()>0) {
            if (player.isPlaying()) {
                player.stopPlay(true);
            }
            int ret = player.startPlay(pullStream, 5);
            if (ret != 0) {
                LiveLog.logMessage(
                        "live_start_pull_err",
                        String.format("%s,%s,%s",
                                LiveLog.getTimeProvider().getLiveId(), ret, "reconveryJoinAnchor"));
            }
        }
        if(needPush) {
            startPushInternal(false, pushStream, config.getAudiencePushVideoQuality(), highQuality, false, simpleCallback);
        }
    }

    @Override
    public void resumeBGM() {
        if (pusher != null) {
            pusher.resumeBGM();
        }
    }

    /**
     * Same pull and callback wiring as enterRoom, but without joining the group or changing
     * roomState; liveInfo must still be set.
     */
    @Override
    public void resumeRoom(TXCloudVideoView videoView, final ILiveRoomListener.EnterRoomCallback enterRoomCallback) {
        DebugLog.logTag("DEBUG", this.hashCode()+" resumeRoom");
        player.setRenderMode(renderMode);
        startPull(liveInfo.getPlayURL(), videoView, new ActionCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(int code, String msg) {
                if (roomListener != null) {
                    roomListener.onError(code, msg, null);
                }
                if (enterRoomCallback != null) {
                    enterRoomCallback.onError(code, msg);
                }
            }

            @Override
            public void onSuccess() {
                if(enterRoomCallback != null){
                    enterRoomCallback.onSuccess();
                }
            }
        });
    }

    /**
     * getData must return an IMMessage or null, because both handlers cast it; a null message logs
     * -1 for both message type and event type. Each result is logged first, then the caller's
     * onError or onSuccess is looked up by name and posted to the main looper.
     */
    @Override
    public void sendRoomMessage(final RoomMessage roomMessage, final ILiveRoomListener.SendMsgCallback callback) {
        RoomImListenerAdapter imCallback = new RoomImListenerAdapter() {
            @Override
            public void onError(int code, String desc) {
                super.onError(code, desc);
                IMMessage message = (IMMessage) roomMessage.getData();
                int tMessageType = -1, tEventType = -1;
                if (message != null) {
                    tMessageType = message.getMessageType();
                    tEventType = message.getEventType();
                }
                LiveLog.logMessage(
                        "im_send_error",
                        String.format(
                                "%s,%s,%s,%s,%s,%s",
                                LiveLog.getTimeProvider().getLiveId(),
                                GroupImManager.getInstance().getGroupIdValue(),
                                tMessageType, tEventType,
                                code, desc));
                invokeByName(callback, "onError", code, desc);
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                IMMessage message = (IMMessage) roomMessage.getData();
                int tMessageType = -1, tEventType = -1;
                if (message != null) {
                    tMessageType = message.getMessageType();
                    tEventType = message.getEventType();
                }
                LiveLog.logMessage(
                        "im_send_success",
                        String.format(
                                "%s,%s,%s,%s",
                                LiveLog.getTimeProvider().getLiveId(),
                                GroupImManager.getInstance().getGroupIdValue(),
                                tMessageType, tEventType));
                invokeByName(callback, "onSuccess");
            }
        };
        // Conversation type 1000 is sent one-to-one to getToUserID and 2000 to the group; any
        // other type sends nothing, and the callback is never called.
        if (roomMessage.getConversationType() == 1000) {
            GroupImManager.getInstance().sendC2CMessage(roomMessage.getPriority(), roomMessage.getToUserID(),
                    roomMessage.getDataAsString(), imCallback);
        } else if (roomMessage.getConversationType() == 2000) {
            GroupImManager.getInstance().sendGroupMessage(roomMessage.getPriority(), roomMessage.getDataAsString(), imCallback);
        }
    }

    @Override
    public void sendSeiMessageEx(String msg) {
        // A null message, or a missing pusher, drops the message without any report.
        if(msg == null){
            return;
        }

        if (pusher != null) {
            //发送传入数据流组装而成的RTMP消息
            try {
                // UTF-8 is a charset that every Java platform must support, so this catch is not
                // expected to run.
                pusher.sendMessageEx(msg.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The quality is recorded even without a pusher, so QualityUtils keeps the last requested
     * value.
     */
    @Override
    public void setAnchorVideoQuality(int videoQuality) {
        //记录最后一次分辨率
        QualityUtils.getInstance().setCurrentQuality(videoQuality);
        if (pusher != null) {
            pusher.setVideoQuality(videoQuality, highQuality, false);
        }
    }

    @Override
    public void setBGMNofify(TXLivePusher.OnBGMNotify onBGMNotify) {
        if (pusher != null) {
            pusher.setBGMNofify(onBGMNotify);
        }
    }

    @Override
    public void setBGMPitch(float pitch) {
        if (pusher != null) {
            pusher.setBGMPitch(pitch);
        }
    }

    @Override
    public boolean setBGMPosition(int position) {
        boolean ret = false;
        if (pusher != null) {
            ret = pusher.setBGMPosition(position);
        }
        return ret;
    }

    @Override
    public void setBGMVolume(int volume) {
        if (pusher != null) {
            // Volume is a percentage scaled to a fraction: 80 becomes 0.8f.
            pusher.setBGMVolume(volume / 100f);
        }
    }

    @Override
    public boolean setBeautyStyle(int beautyStyle, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        boolean ret = false;
        if (pusher != null) {
            ret = pusher.setBeautyFilter(beautyStyle, beautyLevel, whiteningLevel, ruddyLevel);
        }
        return ret;
    }

    @Override
    public void setCameraMuteImage(Bitmap image) {
        if (pusher != null) {
            // Read, edit and write back: the edited config only takes effect once setConfig
            // receives it.
            TXLivePushConfig config = pusher.getConfig();
            config.setPauseImg(image);
            config.setPauseFlag(3);
            pusher.setConfig(config);
        }
    }

    @Override
    public void setChinLevel(int chinLevel) {
        if (pusher != null) {
            pusher.setChinLevel(chinLevel);
        }
    }

    @Override
    public void setExposureCompensation(float value) {
        if (pusher != null) {
            pusher.setExposureCompensation(value);
        }
    }

    @Override
    public void setEyeScaleLevel(int eyeScaleLevel) {
        if (pusher != null) {
            pusher.setEyeScaleLevel(eyeScaleLevel);
        }
    }

    @Override
    public void setFaceShortLevel(int faceShortLevel) {
        if (pusher != null) {
            pusher.setFaceShortLevel(faceShortLevel);
        }
    }

    @Override
    public void setFaceSlimLevel(int faceSlimLevel) {
        if (pusher != null) {
            pusher.setFaceSlimLevel(faceSlimLevel);
        }
    }

    @Override
    public void setFaceVLevel(int faceVLevel) {
        if (pusher != null) {
            pusher.setFaceVLevel(faceVLevel);
        }
    }

    @Override
    public void setFilter(Bitmap bitmap) {
        if (pusher != null) {
            pusher.setFilter(bitmap);
        }
    }

    @Override
    public void setFilterConcentration(float filterConcentration) {
        if (pusher != null) {
            // updateBeautyParams writes the same ratio from mFilterMixLevel, so whichever of the
            // two runs later wins.
            pusher.setSpecialRatio(filterConcentration);
        }
    }

    @Override
    public boolean setGreenScreenFile(String filePath) {
        boolean ret = false;
        if (pusher != null) {
            ret = pusher.setGreenScreenFile(filePath);
        }
        return ret;
    }

    @Override
    public void setListener(ILiveRoomListener listener) {
        this.roomListener = listener;
    }

    @Override
    public void setMicVolumeOnMixing(int volume) {
        if (pusher != null) {
            // Same percentage scaling as setBGMVolume: 50 becomes 0.5f.
            pusher.setMicVolume(volume / 100f);
        }
    }

    @Override
    public void setMirror(boolean isMirror) {
        if (pusher != null) {
            pusher.setMirror(isMirror);
        }
    }

    @Override
    public void setMotionTmpl(String motionTmpl) {
        if (pusher != null) {
            pusher.setMotionTmpl(motionTmpl);
        }
    }

    @Override
    public void setNoseSlimLevel(int noseSlimLevel) {
        if (pusher != null) {
            pusher.setNoseSlimLevel(noseSlimLevel);
        }
    }

    @Override
    public void setReverbType(int reverbType) {
        if (pusher != null) {
            pusher.setReverb(reverbType);
        }
    }

    @Override
    public void setVoiceChangerType(int voiceChangerType) {
        if (pusher != null) {
            pusher.setVoiceChangerType(voiceChangerType);
        }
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
    public void setRenderRotation(int orientation) {
        if (pusher != null) {
            pusher.setRenderRotation(orientation);
        }
    }

    @Override
    public void setWatermark(Bitmap image, float x, float y, float width) {
        if (pusher != null) {
            TXLivePushConfig config = pusher.getConfig();
            config.setWatermark(image, x, y, width);
            pusher.setConfig(config);
        }
    }

    @Override
    public boolean setZoom(int factor) {
        boolean ret = false;
        if (pusher != null) {
            ret = pusher.setZoom(factor);
        }
        return ret;
    }

    /**
     * Builds the pusher if needed, so isFrontCamera and rotation only apply when no pusher exists
     * yet. The preview view is made visible before the camera starts, and pushSource is set to
     * CAMERA afterwards.
     */
    @Override
    public void startLocalPreview(boolean isFrontCamera, int rotation, TXCloudVideoView previewRootView) {
        TXCLog.i(TAG, "API -> startLocalPreview:" + isFrontCamera);

        setupPusher(isFrontCamera, rotation);
        if (pusher != null) {
            if (previewRootView != null) {
                previewRootView.setVisibility(View.VISIBLE);
            }
            pusher.startCameraPreview(previewRootView);
        }
        pushSource = SOURCE_CAMERA;
    }


    /**
     * Anchor side of a link: any playback on this player is replaced by playUrl, AEC is turned on,
     * and when pushing, the push quality changes to the configured anchor quality. videoView must
     * be non-null, since it is made visible directly. A failed start is only logged.
     */
    @Override
    public void startRemoteView(String playUrl, TXCloudVideoView videoView) {
        TXCLog.i(TAG, "API -> startRemoteView:" + playUrl);
        if (player.isPlaying()) {
            player.stopPlay(true);
        }
        enableAec(true);//开启音消除/啸声功能
        if (roomState == STATE_PUSHING) {
            //增加推流分辨率
            if (pusher != null) {
                pusher.setVideoQuality(config.getAjudstAnchorPushVideoQuality(), highQuality, false);
            }
        }

        videoView.setVisibility(View.VISIBLE);
        player.setPlayerView(videoView);
        int ret = player.startPlay(playUrl, 5);
        if (ret != 0) {
            LiveLog.logMessage("live_start_pull_err",
                    String.format("%s,%s,%s",
                            LiveLog.getTimeProvider().getLiveId(), ret, "startRemoteView"));
            TXCLog.e(TAG, String.format("[BaseRoom] 播放成员 地址 {%s} 失败", playUrl));
        }
    }

    /**
     * Builds the pusher with the front camera and rotation 0 if none exists, then captures the
     * screen. Like stopScreenCapture, it is synchronized on this room.
     */
    @Override
    public synchronized void startScreenCapture() {
        TXCLog.i(TAG, "API -> startScreenCapture");
        setupPusher(true, 0);
        if (pusher != null) {
            pusher.startScreenCapture();
        }
        pushSource = SOURCE_SCREEN;
    }

    /**
     * Undoes startRemoteView: playback stops and AEC goes off. A pushing anchor returns to the
     * quality saved before linking, or to the normal push quality when none was saved, and
     * setAnchorVideoQuality records that value. videoView is not used; the player's own view is
     * detached.
     */
    @Override
    public void stopRemoteView(TXCloudVideoView videoView) {
        TXCLog.i(TAG, "API -> stopRemoteView");
        //停止拉流
        player.stopPlay(true);
        player.setPlayerView(null);
        //关闭音消除/啸声功能

        enableAec(false);
        if (roomState == STATE_PUSHING) {
            //设置推流分辨率
            if (pusher != null) {
                int pushStreamQuality = config.getPushVideoQuality();
                int beforeLinkMicPushVideoQuality = config.getBeforeLinkMicPushVideoQuality()==null?pushStreamQuality:config.getBeforeLinkMicPushVideoQuality();
                setAnchorVideoQuality(beforeLinkMicPushVideoQuality);
            }
        }
    }

    @Override
    public synchronized void stopScreenCapture() {
        TXCLog.i(TAG, "API -> stopScreenCapture");
        if (pusher != null) {
            pusher.stopScreenCapture();
        }
    }

    @Override
    public void switchCamera() {
        if (pusher != null) {
            pusher.switchCamera();
        }
    }

    /**
     * params is stored first, so a later setupPusher can reapply it. With a pusher, the mix level
     * becomes a ratio (7 gives 0.7f). The filter bitmap is decoded again only when the resource id
     * differs from the cache or no bitmap is cached; an id of 0 or below, or a decode exception,
     * leaves no filter bitmap.
     */
    @Override
    public void updateBeautyParams(BeautyParams params) {
        this.beautyParams = params;
        if (pusher != null&&params != null) {
            pusher.setSpecialRatio(params.mFilterMixLevel / 10.f);
            boolean reload = filterCache.resourceId != params.mFilterRecsorceId;
            if (reload || filterCache.bitmap == null) {
                try {
                    if(params.mFilterRecsorceId>0) {
                        filterCache.bitmap = BitmapFactory.decodeResource(appContext.getResources(), params.mFilterRecsorceId);
                    }else{
                        filterCache.bitmap = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    filterCache.bitmap = null;
                }
            }

            // Because a null bitmap forces a reload, a failed decode is tried again on the next
            // call with the same id.
            filterCache.resourceId = params.mFilterRecsorceId;
            pusher.setFilter(filterCache.bitmap);
        }
    }

    @Override
    public void setCameraMuteImage(int resId) {
        // The resource is decoded even when no pusher exists, and then the bitmap is discarded.
        Bitmap bitmap = BitmapFactory.decodeResource(appContext.getResources(), resId);
        if (pusher != null) {
            TXLivePushConfig config = pusher.getConfig();
            config.setPauseImg(bitmap);
            config.setPauseFlag(3);
            pusher.setConfig(config);
        }
    }

    @Override
    public LiveCoreConfig getLiveCoreConfig(){
        return this.config;
    }
    /***************************************************************************
     * 内部共有方法
     * ***************************************************************************
     */
    /**
     * 加入聊天室
     */
    public void joinGroup(String chatRoomID, RoomImListenerAdapter v2TIMCallback) {
        //加群
        GroupImManager.getInstance().connect(chatRoomID, liveInfo != null ? liveInfo.getBroadcastChatRoomID() : null, v2TIMCallback);
    }
    /**
     * 在主线程中运行该任务
     */
    public final void runOnMain(final Runnable task) {
        // Posts even when already on the main thread, so the task runs after the current message
        // has finished; a null task is ignored.
        if (task == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                task.run();
            }
        });
    }

    @Override
    public void initLiveInfo(ILiveInfo liveInfo){
        // Must come before enterRoom, resumeRoom and any push that rejoins the group, since those
        // read liveInfo without a null check.
        this.liveInfo = liveInfo;
    }


    public void setStopPlayOnSwitch(boolean stopPlayOnSwitch) {
        this.stopPlayOnSwitch = stopPlayOnSwitch;
    }


    /***************************************************************************
     * 内部工具方法
     * ***************************************************************************
     */

    /**
     * 在主线程中按方法名调用对象的方法
     *
     * @param obj      被调用的对象
     * @param callback 被调用的方法名
     */
    public final void invokeByName(final Object obj, final String callback, final Object... args) {

        // A null object or an empty method name posts nothing.
        if (obj == null || callback == null || callback.length() == 0) {
            return;
        }
        // On the main looper, the class and then each superclass are searched for the first
        // declared method with a matching name. The parameter list is not compared, so with
        // overloads the choice follows getDeclaredMethods order, which Java leaves unspecified.
        // The search stops at the first match whether or not the call succeeds, nothing happens if
        // there is no match, and args must fit the chosen method's parameters.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                Class<? extends Object> cl = obj.getClass();
                for (; cl != null; cl = cl.getSuperclass()) {
                    for (Method method : cl.getDeclaredMethods()) {
                        if (method.getName().equals(callback)) {
                            try {
                                method.invoke(obj, args);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * 是否开启回音消除/啸声抑制
     */
    public final void enableAec(boolean enabled) {
        // Does nothing while no pusher exists, so it only works after setupPusher; otherwise it
        // edits the pusher's config and writes it back.
        if (pusher != null && pusher.getConfig() != null) {
            TXLivePushConfig config = pusher.getConfig();
            config.enableAEC(enabled);
            pusher.setConfig(config);
        }
    }

    /**
     * Divides by ten, and Math.round rounds halves toward positive infinity: 45 gives 5, 44 gives
     * 4, and -45 gives -4.
     */
    public final int roundTenth(int value) {
        return (int) Math.round(value / 10.0);
    }

    public int resolvePlayType(String playUrl) {
        int playType = 0;
        if (playUrl == null) return 1;
        if (!playUrl.startsWith("rtmp://")) {
            if ((playUrl.startsWith("http://") || playUrl.startsWith("https://"))
                    && playUrl.contains(".m3u8")) {
                playType = 3;
            } else if ((playUrl.startsWith("http://") || playUrl.startsWith("https://"))
                    && playUrl.contains(".flv")) {
                playType = 1;
            }
        }
        return playType;
    }

    /**
     * Bridges player events: each event goes first to the caller's playListener, then selected
     * codes drive the current ActionCallback, and finally roomListener receives SEI text, size
     * changes, switch success and every raw event code.
     */
    public class PlayListener implements ITXLivePlayListener {
        public boolean playStarted = false;
        public ActionCallback callback = null;

        public void setCallback(ActionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onPlayEvent(int event, Bundle param) {
            LiveLog.logDebug("onPlayEvent===》", event+"");
            if (playListener != null) {
                playListener.onPlayEvent(event, param);
            }

            switch (event) {
                // Only 2004 counts as success and sets playStarted; the other mapped codes call
                // onError with small negative codes, non-fatal ones included, so callbacks have to
                // tolerate repeated onError calls, even after onSuccess.
                case 2004: {
                    playStarted = true;
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    break;
                }
                case -2301: {
                    if (callback != null) {
                        callback.onError(-2, "拉流失败：网络断开");
                    }
                    break;
                }
                case 2007: {
                    if (callback != null) {
                        callback.onError(-1, "视频播放 loading");
                    }
                    break;
                }
                case 2103: {
                    if (callback != null) {
                        callback.onError(-3, "网络自动重连");
                    }
                    break;
                }
                case 2106: {
                    if (callback != null) {
                        callback.onError(-4, "硬解启动失败，采用软解");
                    }
                    break;
                }
            }
            //SEI消息
            if (event == 2012) {
                // The SEI payload is read from EVT_GET_MSG as UTF-8, and only when roomListener is
                // set; if decoding fails, seiMessage stays null and nothing is delivered.
                if (roomListener != null) {
                    String seiMessage = null;
                    try {
                        seiMessage = new String(param.getByteArray("EVT_GET_MSG"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (seiMessage != null){
                        roomListener.onRecieveSeiMessage(seiMessage);
                    }
                    DebugLog.printDebug(TAG, "接收到sei消息：" + seiMessage);
                }

            } else if (event == 2009) {
                // Width and height come from EVT_PARAM1 and EVT_PARAM2.
                int width = param.getInt("EVT_PARAM1");
                int height = param.getInt("EVT_PARAM2");
                if (roomListener != null) {
                    roomListener.onVideoSizeChange(width, height);
                }
                DebugLog.printDebug(TAG, "分辨率变化：" + "width：" + width + " height：" + height);
            }

            //切换码流成功
            if (event == 2015 && roomListener != null) {
                roomListener.onStreamSwitchSuccess();
            }
            // Every event, successes included, is passed on as onPullError, so the receiver has to
            // filter the codes itself.
            if (roomListener != null) {
                roomListener.onPullError(event);
            }
        }

        @Override
        public void onNetStatus(Bundle status) {
            if (playListener != null) {
                playListener.onNetStatus(status);
            }
            LiveLog.reportStatus(status);
        }
    }

    /**
     * Turns pusher events into results for the callback bound by startPushInternal. The permission
     * flags start true and only ever turn false, staying so until setupPusher builds a new
     * listener.
     */
    public class PushListener implements ITXLivePushListener {
        public boolean cameraGranted = true;
        public boolean micGranted= true;
        public SimpleCallback callback = null;

        public void setCallback(SimpleCallback callback) {
            this.callback = callback;
        }

        public boolean isCameraGranted() {
            return cameraGranted;
        }

        public boolean isMicGranted() {
            return micGranted;
        }

        @Override
        public void onPushEvent(int event, Bundle param) {
            LiveLog.logDebug("onPushEvent===》", event+"");
            if (pushListener != null) {
                pushListener.onPushEvent(event, param);
            }
            // Only 1002 reports success; the other mapped events call onError with codes from -1
            // to -7, and several of them are reconnects or fallbacks rather than failures.
            if (event == 1002) {
                if (callback != null) {
                    callback.onSuccess();
                }
            } else if (event == -1301) {
                cameraGranted = false;
                if (callback != null) {
                    callback.onError(-5, "获取摄像头权限失败");
                }
            } else if (event == -1302) {
                micGranted = false;
                if (callback != null) {
                    callback.onError(-6, "获取麦克风权限失败");
                }
            } else if (event == -1307) {
                if (callback != null) {
                    callback.onError(-1, "网络断开，推流失败");
                }
            } else if (event == 1102) {
                if (callback != null) {
                    callback.onError(-2, "网络重连");
                }
            } else if (event == 1101) {
                if (callback != null) {
                    callback.onError(-3, "网络非常糟糕");
                }
            } else if (event == 3004) {
                if (callback != null) {
                    callback.onError(-4, "RTMP 服务器主动断开连接");
                }
            } else if (event == 1103) {
                if (callback != null) {
                    callback.onError(-7, "硬编码启动失败，采用软编码");
                }
            }
            // Every event also reaches roomListener as onPushError with false, which tells it
            // apart from the start failure that startPushInternal reports with -1 and true.
            if (roomListener != null) {
                roomListener.onPushError(event, false);
            }
        }

        @Override
        public void onNetStatus(Bundle statusBundle) {
            if (pushListener != null) {
                pushListener.onNetStatus(statusBundle);
            }
            LiveLog.reportEvent(statusBundle);
        }
    }

    /**
     * Anchor push: isAnchor routes the quality through setAnchorVideoQuality, the configured push
     * quality is used, and the IM group is rejoined. liveInfo must therefore be set, and a pusher
     * must already exist from a preview or screen capture.
     */
    @Override
    public void startPushStream(final String pushUrl, final SimpleCallback simpleCallback) {
        startPushInternal(true, pushUrl, config.getPushVideoQuality(), highQuality, true, simpleCallback);
    }

}
