/*
 * Runs the viewer side of a live room. It observes the view-model results for entering the room,
 * following, unread counts, noble shouts, chat effects and bitrate choices, and turns them into
 * LiveRoomCallback events. IM room messages arrive through an ImListener, are filtered to the
 * current live, logged when their priority is configured, and dispatched by message type to a
 * LiveClientListener. Outgoing join, quit, chat, heart, gift and follow messages are built from
 * LiveSessionManager state and sent through the bound ICommonRoom; most are echoed locally on
 * success. A main-looper handler runs the stall-tip sequence (loading tip, then network tip, then
 * an automatic step down in bitrate). The expected order is: construct the controller, call
 * bindRoom and the setters, then call enterLive2; enterRoom2 and every send use the room set by
 * bindRoom.
 */
package app.live;

import ad.reward.BindingNode;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.controller.live.LiveLinkMicController;
import com.veldato.maiduidui.http.model.ChatEffectCtModel;
import com.veldato.maiduidui.http.model.CheckUnreadMsgModel;
import com.veldato.maiduidui.http.model.FollowStatusModel;
import com.veldato.maiduidui.http.model.LiveChatBean;
import com.veldato.maiduidui.http.model.LiveGiftModel;
import com.veldato.maiduidui.http.model.LiveVisitorRegResult;
import com.veldato.maiduidui.http.model.NobleRightBasicInfo;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.http.model.SendNobleSpeakShoutModel;
import com.veldato.maiduidui.http.model.live.LiveBasicInfoModel;
import com.veldato.maiduidui.http.model.live.LiveStreamInfoBean;
import com.veldato.maiduidui.http.model.live.MddLiveBitrateBean;
import com.veldato.maiduidui.http.params.CheckUnreadMsgParam;
import com.veldato.maiduidui.http.params.ClientEnterLiveParam;
import com.veldato.maiduidui.http.params.FollowMemberParam;
import com.veldato.maiduidui.http.params.LiveVisitorRegParam;
import com.veldato.maiduidui.http.params.SendNobleSpeakShoutParam;
import com.veldato.maiduidui.http.params.UpdateOnlineStatusParam;
import com.veldato.maiduidui.interfaces.CallbackResource;
import com.veldato.maiduidui.libs.im.model.IMMessage;
import com.veldato.maiduidui.libs.im.model.ImSettingModel;
import com.veldato.maiduidui.libs.im.model.LiveRoomAdListModel;
import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.im.model.RoomMessage;
import com.veldato.maiduidui.libs.im.model.content.AnnouncementBodyCt;
import com.veldato.maiduidui.libs.im.model.content.AnnouncementItemCt;
import com.veldato.maiduidui.libs.im.model.content.BBoxGiftCt;
import com.veldato.maiduidui.libs.im.model.content.ChatMsgMsgCt;
import com.veldato.maiduidui.libs.im.model.content.FanClubImInfo;
import com.veldato.maiduidui.libs.im.model.content.GiftMsgCt;
import com.veldato.maiduidui.libs.im.model.content.HeartMsgCt;
import com.veldato.maiduidui.libs.im.model.content.LiveEndStatVoMsgCt;
import com.veldato.maiduidui.libs.im.model.content.LiveInfoVoMsgCt;
import com.veldato.maiduidui.libs.im.model.content.NoticeMsgCt;
import com.veldato.maiduidui.libs.im.model.content.UserMsgCt;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.live.mdd.interfaces.ICommonRoom;
import com.veldato.maiduidui.videoplayer.live.mdd.interfaces.ILiveRoomListener;
import com.veldato.maiduidui.videoplayer.live.mdd.interfaces.IPullerRoom;
import com.veldato.maiduidui.viewmodel.LiveRoomViewModel;
import com.veldato.maiduidui.viewmodel.LiveStatusViewModel;
import com.veldato.maiduidui.viewmodel.LoginViewModel;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.NobleRightViewModel;

import app.account.LifecycleListener;
import com.veldato.maiduidui.log.LogManager;
import common.ContextUtils;
import app.common.DebugLog2;
import app.common.LiveEffectCache;
import app.common.LiveQualityChecker;
import app.common.LiveSessionManager;
import app.common.LiveUtils;
import app.common.toast.ToastUtils;
import app.im.ImListener;
import app.im.ImManager;
import app.live.stats.LiveReporter;
import app.live.stats.LiveStatsReporter;
import app.live2.LiveRoom;
import app.network.Resource;
import app.util5.DisplayUtils;
import app.util5.JsonUtils2;
import app.util5.LegacySpUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LiveRoomController implements LifecycleListener {

    public static final String LOG_TAG = "LiveClientDefController";

    private BaseActivity activity;
    /**
     * Set by bindRoom. Several methods cast it to IPullerRoom or LiveRoom (pause, resume, stop,
     * stream switch), so the bound room must implement whichever of those the caller uses.
     */
    private ICommonRoom room;

    private LiveRoomCallback roomCallback;
    private LiveClientListener messageListener;
    private TXCloudVideoView playerView;
    private Handler handler;
    private LiveRoomViewModel liveRoomViewModel;
    private MemberPageViewModel memberPageViewModel;
    private LoginViewModel loginViewModel;
    private LiveStatusViewModel liveStatusViewModel;

    /**
     * Kept observed on the visitor-registration result. Handling for each request is attached to
     * its LiveVisitorRegParam through setResourceCallback instead.
     */
    private Observer<Resource<LiveVisitorRegResult>> visitorRegObserver = new CallbackResource<>();

    private String followTargetUuid = null;
    /**
     * Set to true when the stall timeout fires showCatonTip and exposed through isRoomFlowActive.
     * Nothing in this class sets it back to false.
     */
    private boolean roomFlowActive = false;
    /**
     * Set when the user taps the "keep current quality" link. Later stalls then show the plain
     * resolution toast instead of offering another automatic switch. resetLiveState clears it.
     */
    private boolean preferResolutionTip = false;
    /**
     * Time of the last stall tip of any of the three kinds. The starting value -1 makes
     * isTimeExceeded true, so the first tip is never throttled.
     */
    private long lastResolutionTipTime = -1L;
    /**
     * Stamped by showSwitchingTip. onLiveRoomError only arms the stall timeout once more than 15 s
     * have passed since this time. clearCatonTip and resetLiveState set it back to -1.
     */
    private long lastCatonTime = -1L;
    /**
     * Raised by updateStreamInfo and consumed by the next onRoomPlaying, which shows a one-time
     * "picture switched" toast.
     */
    private boolean needSwitchTip = false;
    /**
     * Wall-clock ms when enterRoom2 asked the puller to start. It is reset to 0 once playback
     * succeeds, so a non-zero value means an enter is pending or never completed.
     */
    private long enterLiveTime = 0;
    /**
     * Guards against overlapping visitor registrations. It is set before each request and cleared
     * in the BindingNode's onBound.
     */
    private boolean visitorRegistering;
    /**
     * Value stored by scheduleRetry and handed to onBitrateChanged when refreshRunnable runs.
     */
    private int bitrateIndex;
    private NobleRightViewModel nobleRightViewModel;
    /**
     * Priority strings parsed once from priorityConfig by isReportablePriority.
     */
    private List<String> priorityTypes;
    /**
     * Lazily read LOG_IM_RECEIVE_PRIORITY setting, kept for the controller's lifetime once it is
     * non-null.
     */
    private String priorityConfig;

    /**
     * Message ids for LiveRoomHandler; each id maps to one step of the stall-tip sequence.
     */
    public static final int MSG_LOADING_TIP_TIMEOUT = 2000;
    public static final int MSG_SHOW_LOADING_TIP = 2001;
    public static final int MSG_CATON_TIP_SWITCH = 2002;
    public static final int MSG_CATON_RECOVER = 2003;

    /**
     * 5 000 ms. Used both to refresh the loading-tip text and to delay the automatic bitrate drop,
     * which matches the "5s" promised in the auto-switch text.
     */
    public static final int CATON_TIP_DELAY_MS = 5 * 1000;
    /**
     * 180 000 ms, the minimum gap between two stall tips, enforced by isTimeExceeded.
     */
    public static final int RATE_SWITCH_INTERVAL_MS = 3 * 60 * 1000;
    /**
     * 15 000 ms after a switch starts before MSG_CATON_RECOVER clears the "switching" tip.
     */
    public static final int LOADING_TIP_DELAY_MS = 15 * 1000;

    /**
     * Field initializers run before this body, so every observer field is already non-null when it
     * is registered here. Most observers are tied to the activity lifecycle.
     * updateOnlineStatusResult uses observeForever, and the IM listener is added to a singleton;
     * both must be undone in onDestroy.
     */
    public LiveRoomController(BaseActivity baseActivity) {
        this.activity = baseActivity;
        this.liveRoomViewModel = ViewModelProviders.of(baseActivity).get(LiveRoomViewModel.class);
        this.memberPageViewModel = ViewModelProviders.of(baseActivity).get(MemberPageViewModel.class);
        this.loginViewModel = ViewModelProviders.of(baseActivity).get(LoginViewModel.class);
        this.liveStatusViewModel = ViewModelProviders.of(baseActivity).get(LiveStatusViewModel.class);
        // The handler holds the controller only weakly, so delayed stall messages do not keep it
        // alive.
        this.handler = new LiveRoomHandler(this);

        liveRoomViewModel.enterLiveResults().observe(baseActivity, enterLiveObserver);
        liveRoomViewModel.updateOnlineStatusResult().observeForever(updateOnlineStatusObserver);
        memberPageViewModel.followMemberResult().observe(baseActivity, followObserver);
        loginViewModel.checkUnreadMsgResults().observe(baseActivity, checkUnreadObserver);
        ImManager.getInstance().addListener(imListener);
        liveRoomViewModel.getLiveVisitorRegResult().observe(baseActivity, visitorRegObserver);

        liveRoomViewModel.getSendNobleSpeakBalanceResult().observe(baseActivity, sendNobleSpeakBalanceObserver);
        liveRoomViewModel.sendNobleSpeakShoutResult().observe(baseActivity, sendNobleSpeakShoutObserver);
        liveRoomViewModel.getMemberChatEffectResult().observe(baseActivity, chatEffectObserver);

        liveStatusViewModel.getBitrateData().observe(baseActivity, bitrateObserver);

        nobleRightViewModel = ViewModelProviders.of(baseActivity).get(NobleRightViewModel.class);
        // On a successful noble basic-info fetch, caches the data and starts the effect downloads.
        // This is the other half of the branch in onCreate.
        nobleRightViewModel.getNobleBasicInfoResult().observe(baseActivity, new Observer<Resource<NobleRightBasicInfo>>() {
            @Override
            public void onChanged(@Nullable Resource<NobleRightBasicInfo> resource) {
                if (resource.status == Status.SUCCESS) {
                    if (resource.data != null) {
                        LiveEffectCache.getInstance().saveBasicInfo(resource.data);
                        LiveEffectCache.getInstance().ensureEffectsDownloaded();
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LiveLinkMicController.getInstance().bindActivity(activity);
        LiveLinkMicController.getInstance().onCreate(savedInstanceState);
        if (!LiveEffectCache.getInstance().isBasicInfoSet()) {
            nobleRightViewModel.getNobleBasicInfo();
        } else {
            LiveEffectCache.getInstance().ensureEffectsDownloaded();
        }
    }

    @Override
    public void onDestroy() {
        ImManager.getInstance().removeListener(imListener);
        liveRoomViewModel.updateOnlineStatusResult().removeObserver(updateOnlineStatusObserver);
        LiveLinkMicController.getInstance().onDestroy();
    }

    public LiveStatusViewModel getLiveStatusViewModel() {
        return liveStatusViewModel;
    }

    public long getEnterLiveTime() {
        return enterLiveTime;
    }

    public boolean isRoomFlowActive() {
        return roomFlowActive;
    }

    /**
     * The result lands in checkUnreadObserver, which copies the counts into AppInfoModel statics.
     */
    public void checkUnreadMessages() {
        loginViewModel.checkUnreadMsg(new CheckUnreadMsgParam(UserSession.getUuid()));
    }

    /**
     * Requires the bound room to be an IPullerRoom.
     */
    public void pauseRoom2() {
        ((IPullerRoom) room).pauseRoom();
    }

    public void requestMemberChatEffect() {
        liveRoomViewModel.setGetMemberChatEffect(new NoneParam());
    }

    /**
     * Restarts playback into playerView. On success, onRoomPlaying cancels the stall timers and
     * hides the loading tip. Errors are not handled here.
     */
    public void resumeRoom2() {
        ((IPullerRoom) room).resumeRoom(playerView, new ILiveRoomListener.EnterRoomCallback() {
            @Override
            public void onSuccess() {
                onRoomPlaying();
            }

            @Override
            public void onError(int errCode, String message) {

            }
        });
    }

    public void setMessageListener(LiveClientListener messageListener) {
        this.messageListener = messageListener;
    }

    public void setRoomCallback(LiveRoomCallback roomCallback) {
        this.roomCallback = roomCallback;
    }

    public void setPlayerView(TXCloudVideoView playerView) {
        this.playerView = playerView;
    }

    /**
     * Room-level events for the hosting screen. They are fired from the view-model observers, the
     * room listener and the play listener set in bindRoom.
     */
    public interface LiveRoomCallback {
        void onStreamEnded();

        void onSpeakShoutSent(SendNobleSpeakShoutModel data);

        void onRoomInfoUpdated(OpenLiveResultModel result);

        void onEnterFailed();

        void onBitrateChanged(int type);

        void onEnterError(OpenLiveResultModel result, int index, String msg);

        void onPlayStart();

        void onUnreadUpdated();

        void onFollowStatusChanged(FollowStatusModel result);

        void onPullError(int errorCode);

        void onPushError(int errorCode, boolean fatal);
    }

    /**
     * Only SUCCESS is forwarded. It shares onSpeakShoutSent with the shout result, so the callback
     * gets the same model type from both requests.
     */
    private Observer sendNobleSpeakBalanceObserver = new Observer<Resource<SendNobleSpeakShoutModel>>() {
        @Override
        public void onChanged(@Nullable Resource<SendNobleSpeakShoutModel> data) {
            if (data.status == Status.SUCCESS) {
                if (roomCallback != null) {
                    roomCallback.onSpeakShoutSent(data.data);
                }
            }
        }
    };

    /**
     * Stores the member's chat effect in the session. Every outgoing message built later copies it
     * from there.
     */
    private Observer chatEffectObserver = new Observer<Resource<ChatEffectCtModel>>() {
        @Override
        public void onChanged(Resource<ChatEffectCtModel> data) {
            if (data.status == Status.SUCCESS) {
                if (data.data != null && data.data.getChatEffect() != null) {
                    LiveSessionManager.getInstance().setChatEffect2(data.data.getChatEffect());
                }
            }
        }
    };

    /**
     * Switches the stream to the selected bitrate; restores the previous one if switching fails.
     */
    private Observer bitrateObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer type) {
            // A repeated posting of the current type is ignored, so the stream is not restarted
            // for no change.
            if (LiveSessionManager.getInstance().getCurrentRateType() == type) {
                return;
            }
            // The session rate is written before trySwitchStream and written back to oldRate if
            // the switch reports failure, so a failed switch leaves the session on the previous
            // type.
            int oldRate = LiveSessionManager.getInstance().getCurrentRateType();
            LiveSessionManager.getInstance().setCurrentRate(type);
            boolean success = ((LiveRoom) room).trySwitchStream();
            if (!success)
                LiveSessionManager.getInstance().setCurrentRate(oldRate);
            else if (liveStatusViewModel != null) {
                // The "switching" tip is shown only when the last ChangeBitrateOp is known and was
                // not an automatic change.
                LiveStatusViewModel.ChangeBitrateOp changeBitrateOp = liveStatusViewModel.getChangeBitrateOp().getValue();
                if (changeBitrateOp != null && !changeBitrateOp.isAutoChange()) {
                    showSwitchingTip();
                }
            }
        }
    };

    private Observer sendNobleSpeakShoutObserver = new Observer<Resource<SendNobleSpeakShoutModel>>() {
        @Override
        public void onChanged(@Nullable Resource<SendNobleSpeakShoutModel> modelData2) {
            // LOADING is ignored. Any other non-success status shows the server message as a
            // toast.
            if (modelData2.status == Status.LOADING) {
                return;
            }
            if (modelData2.status == Status.SUCCESS) {
                if (roomCallback != null) {
                    roomCallback.onSpeakShoutSent(modelData2.data);
                }
            } else {
                ToastUtils.showShortMessage(activity, modelData2.message);
            }
        }
    };

    /**
     * The loading dialog is shown only if the enter request itself asked for it, through
     * ClientEnterLiveParam.isShowLoad. Every non-loading status hides it again.
     */
    private Observer enterLiveObserver = new Observer<Resource<OpenLiveResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<OpenLiveResultModel> result) {
            Status status = result.status;
            if (status == Status.LOADING) {
                RemoteParam param = result.param;
                if (param != null) {
                    if (((ClientEnterLiveParam) param).isShowLoad()) {
                        activity.showLoadingDialog();
                    }
                }
                return;
            }

            activity.hideLoadingDialog();
            ClientEnterLiveParam param = (ClientEnterLiveParam) result.param;

            if (result.status == Status.SUCCESS) {
                // The result is stored in the session before onEnterLiveResult because enterRoom2
                // reads it back from there. userType is copied from the request onto the result.
                LiveSessionManager.getInstance().setLiveResult(result.data);
                if (result.data != null) {
                    result.data.setUserType(param.getUserType());
                }
                onEnterLiveResult(result.data);
            } else {
                // Code 1010 fires onStreamEnded and then falls through to the generic handling
                // below, which also finishes the activity for 1010. Codes 10008 and 10009 store
                // whatever data came back, forward it to onEnterError and stop.
                if (result.index == 1010) {
                    roomCallback.onStreamEnded();
                } else if (result.index == 10008) {
                    if (roomCallback != null) {
                        LiveSessionManager.getInstance().setLiveResult(result.data);
                        roomCallback.onEnterError(result.data, result.index, result.message);
                    }
                    return;
                } else if (result.index == 10009) {
                    if (roomCallback != null) {
                        LiveSessionManager.getInstance().setLiveResult(result.data);
                        roomCallback.onEnterError(result.data, result.index, result.message);
                    }
                    return;
                }
                // For userType 0, if the previously stored session result says the live is
                // playing, the enter is retried later through scheduleRetry instead of failing.
                // Otherwise the screen gets onEnterFailed.
                if (!result.isOk() && param.getUserType() == 0) {
                    if (LiveSessionManager.getInstance().getLiveResult() != null
                        && LiveSessionManager.getInstance().getLiveResult().getLiveInfo() != null
                        && LiveSessionManager.getInstance().getLiveResult().getLiveInfo().isLivePlaying()) {
                        scheduleRetry(param.getUserType());
                    } else {
                        if (result.index == 1010) {
                            activity.finish();
                        }
                        if (roomCallback != null) {
                            roomCallback.onEnterFailed();
                        }
                    }
                } else {
                    if (result.index == 1010) {
                        activity.finish();
                    }
                    if (roomCallback != null) {
                        roomCallback.onEnterFailed();
                    }
                }
            }
        }
    };

    /**
     * Only logs. It is registered with observeForever, so onDestroy must remove it.
     */
    private Observer updateOnlineStatusObserver = new Observer<Resource<NoneModel>>() {
        @Override
        public void onChanged(@Nullable Resource<NoneModel> modelData2) {
            if (modelData2.status == Status.SUCCESS) {
                DebugLog2.printToConsole("", "更新 管理员状态:");
            }
        }
    };
    /**
     * One-shot guard for updateOnlineStatus, re-armed by resetFlags.
     */
    private boolean onlineStatusUpdated = false;

    /**
     * Copies each unread count from the response into the matching AppInfoModel static, then tells
     * the screen through onUnreadUpdated. Nothing happens unless the status is SUCCESS with data.
     */
    private Observer checkUnreadObserver = new Observer<Resource<CheckUnreadMsgModel>>() {
        @Override
        public void onChanged(@Nullable Resource<CheckUnreadMsgModel> modelData2) {
            if (modelData2.status == Status.SUCCESS) {
                CheckUnreadMsgModel data = modelData2.data;
                if (data != null) {
                    DebugLog2.printMessage("未读消息数量：", data.toString());
                    AppInfoModel.SYSTEM_MSG_COUNT = data.getSysMsgCount();

                    AppInfoModel.COMMENT_MSG_COUNT = data.getCommentCount();
                    AppInfoModel.LIKE_MSG_COUNT = data.getLikeCount();
                    AppInfoModel.FORWARD_MSG_COUNT = data.getRepostMsgCount();

                    AppInfoModel.CHAT_MSG_COUNT = data.getChatMsgCount();
                    AppInfoModel.UNFOLLOW_CHAT_MSG_COUNT = data.getUnfollowChatMsgCount();
                    AppInfoModel.FOLLOW_CHAT_MSG_COUNT = data.getFollowChatMsgCount();

                    AppInfoModel.VOTE_MSG_COUNT = data.getVoteMsgCount();

                    AppInfoModel.SUBSCRIBE_MSG_COUNT = data.getSubMsgCount();

                    AppInfoModel.NEWFANS_MSG_COUNT = data.getNewFansCount();

                    AppInfoModel.AT_ME_MSG_COUNT = data.getAtMsgCount();

                    if (roomCallback != null) {
                        roomCallback.onUnreadUpdated();
                    }
                }
            }
        }
    };

    /**
     * Shows a loading dialog while the follow request is in flight. The callback receives the
     * model on success and null on any failure, so it must treat null as failure.
     */
    private Observer followObserver = new Observer<Resource<FollowStatusModel>>() {
        @Override
        public void onChanged(@Nullable Resource<FollowStatusModel> model) {
            if (model.status == Status.LOADING) {
                activity.showLoadingDialog();
                return;
            }
            activity.hideLoadingDialog();
            if (model.status == Status.SUCCESS) {
                roomCallback.onFollowStatusChanged(model.data);
            } else {
                roomCallback.onFollowStatusChanged(null);
            }
        }
    };

    /**
     * Posted by scheduleRetry, 3 s after a failed enter, and re-posting cancels the previous one
     * first.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (roomCallback != null) {
                roomCallback.onBitrateChanged(bitrateIndex);
            }
        }
    };

    /**
     * Installed on the room in bindRoom. It forwards pull and push errors to the screen and drives
     * the stall handling.
     */
    private ILiveRoomListener roomListener = new ILiveRoomListener() {

        @Override
        public void onPullError(int code) {
            if (roomCallback != null) {
                roomCallback.onPullError(code);
            }
        }

        @Override
        public void onPushError(int code, boolean isFatal) {
            if (roomCallback != null) {
                roomCallback.onPushError(code, isFatal);
            }
        }

        @Override
        public void onStreamSwitchSuccess() {
            // A finished switch clears both the stall tip and the loading tip before toasting the
            // new rate title 120 dp from the top.
            clearCatonTip();
            hideLoadingTip();
            String resolutionTitle = LiveSessionManager.getInstance().getCurrentRateTitle();
            ToastUtils.showToast(activity, String.format("已为你换至%s清晰度", resolutionTitle),
                Toast.LENGTH_SHORT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, DisplayUtils.dpToPx(activity, 120));
        }

        @Override
        public void onVideoSizeChange(int width, int height) {
            // Records the new video size and passes it on to the link-mic controller.
            videoWidth = width;
            videoHeight = height;
            LiveLinkMicController.getInstance().onResolutionChanged(width, height);
        }

        @Override
        public void onError(int errCode, String message, Bundle extraInfo) {
            // Only error code -1 starts the stall handling; other codes are ignored here.
            if (errCode == -1) {
                onLiveRoomError();
            }
        }

        @Override
        public void onRecieveSeiMessage(String msg) {

        }

        private int videoWidth;
        private int videoHeight;
    };

    /**
     * Registered in the constructor and removed in onDestroy. Only room messages, onResume and
     * onPause reach the screen; the other callbacks only log.
     */
    private ImListener imListener = new ImListener() {

        @Override
        public void onRoomMessage(RoomMessage message) {

            DebugLog2.printToConsole(LOG_TAG, "messageListener onReceiveRoomMessage:");
            IMMessage lastMsg = message.getData();
            // Unwraps the room message payload and runs it through the same dispatch used for
            // locally echoed sends.
            dispatchImMessage(lastMsg);
        }

        @Override
        public void onResume() {

            DebugLog2.printToConsole(LOG_TAG, "messageListener onIMSuccess");
            if (messageListener != null) {
                // The IM layer's resume is reported to the screen as the room being ready.
                messageListener.onRoomReady();
            }
        }

        @Override
        public void onError(int errCode, String errDesc) {
            DebugLog2.printToConsole(LOG_TAG, "messageListener onIMError");
        }

        @Override
        public void onRefresh() {
            DebugLog2.printToConsole(LOG_TAG, "messageListener onSendMsgSuccess");
        }

        @Override
        public void onNotice(String notice) {
            DebugLog2.printToConsole(LOG_TAG, "messageListener onDebugLog " + notice);
        }

        @Override
        public void onDisconnected() {
            DebugLog2.printToConsole(LOG_TAG, "messageListener onDisconnected");
        }

        @Override
        public void onConnected() {
            DebugLog2.printToConsole(LOG_TAG, "messageListener onConnected");
        }

        @Override
        public void onUserSigExpired() {
            DebugLog2.printToConsole(LOG_TAG, "messageListener onUserSigExpired");
        }

        @Override
        public void onPause() {
            DebugLog2.printToConsole(LOG_TAG, "messageListener onForceOffline");
            if (messageListener != null) {
                // The IM layer's pause is reported to the screen as the room being closed.
                messageListener.onClosed();
            }
        }

        @Override
        public void onWarning(int warning, String msg) {
            DebugLog2.printToConsole(LOG_TAG, "messageListener onSendMsgFailure");
        }
    };


    /**
     * Runs after a successful enter response. Permission is checked first, so a blocked or kicked
     * user leaves before any room info is published.
     */
    public void onEnterLiveResult(OpenLiveResultModel result) {
        // Users who are blocked or kicked out may not enter the room
        if (result != null && !result.getLivePermission().canEnterLiveRoom()) {
            // getIsBlock() == 1 gives the "blocked by this anchor" text with the anchor's
            // nickname; any other refusal gives the "kicked out" text. Both cases finish the
            // activity.
            if (result.getLivePermission().getIsBlock() == 1) {
                String liveUserName = result.getAnchorInfo().getNickName();
                ToastUtils.showShortMessage(activity, "你被禁止进入 " + liveUserName + " 主播的直播间");
            } else {
                ToastUtils.showShortMessage(activity, "你被踢出了房间，请下次直播再来");
            }
            activity.finish();
            return;
        }

        // The screen receives the result even when it is null, before the null and live-info
        // checks below.
        if (roomCallback != null) {
            roomCallback.onRoomInfoUpdated(result);
        }
        if (result == null) {
            ToastUtils.showPlaceholder(activity, "获取数据失败");
        } else if (result.getLiveInfo() == null) {
            ToastUtils.showPlaceholder(activity, "获取数据失败");
        } else if (!result.getLiveInfo().isLivePlaying()) {
            return;
        } else {

            // A visitor who has just logged in already has the stream running, so only the IM
            // group is rejoined.
            if (result.isVisitorBecomeLoginUser()) {
                if (room != null) {
                    room.reJoinGroup();
                }
                return;
            }

            enterRoom2(true);
        }
    }

    /**
     * Reads the enter result back from the session and requires both a play URL and a chat room
     * ID; otherwise it toasts and stops. A room must already be bound. clearFrameOnStop is
     * forwarded only when the room is a LiveRoom.
     */
    public void enterRoom2(boolean clearFrameOnStop) {
        OpenLiveResultModel result = LiveSessionManager.getInstance().getLiveResult();
        if (result == null || TextUtils.isEmpty(result.getPlayURL())
            || TextUtils.isEmpty(result.getChatRoomID())) {
            ToastUtils.showShortMessage(activity, "数据出错，可尝试退出重进直播间～");
            return;
        }
        room.initLiveInfo(result);
        if (room instanceof  LiveRoom) {
            ((LiveRoom)room).setClearFrameOnStop(clearFrameOnStop);
        }
        if (room instanceof IPullerRoom) {
            // Stamped just before starting and set back to 0 in onSuccess, so getEnterLiveTime
            // shows how long a pending enter has been running. Enter errors are ignored here.
            enterLiveTime = System.currentTimeMillis();
            ((IPullerRoom) room).enterRoom(playerView, new ILiveRoomListener.EnterRoomCallback() {
                @Override
                public void onSuccess() {
                    enterLiveTime = 0;
                    onRoomPlaying();
                }

                @Override
                public void onError(int errCode, String message) {

                }
            });
        }

    }

    /**
     * Medal level from the session's relation info, or 0 when there is no result or no relation
     * info.
     */
    private int getMedalLevel2() {
        OpenLiveResultModel result = LiveSessionManager.getInstance().getLiveResult();
        if (result != null && result.getRelationInfo() != null) {
            return result.getRelationInfo().getMedalLevel();
        }
        return 0;
    }

    /**
     * Sender identity attached to every outgoing message. The stored "old" nickname and head URL
     * are preferred, and the current values are used only when those are empty.
     */
    private MemberBaseInfo buildSelfMemberInfo() {
        MemberBaseInfo memberBaseInfo = new MemberBaseInfo();

        memberBaseInfo.setHeadimgurl(UserSession.getOldHeadUrl());

        memberBaseInfo.setMemberUuid(UserSession.getUuid());
        memberBaseInfo.setNickName(UserSession.getOldNickName());

        if (TextUtils.isEmpty(memberBaseInfo.getNickName())) {
            memberBaseInfo.setNickName(UserSession.getNickName());
        }

        if (TextUtils.isEmpty(memberBaseInfo.getHeadimgurl())) {
            memberBaseInfo.setHeadimgurl(UserSession.getHeadUrl());
        }
        return memberBaseInfo;
    }

    /**
     * The result is delivered to sendNobleSpeakBalanceObserver.
     */
    public void requestNobleSpeakBalance() {
        if (liveRoomViewModel == null) {
            return;
        }
        liveRoomViewModel.getSendNobleSpeakBalance();
    }

    /**
     * Fired by MSG_CATON_TIP_SWITCH 5 s after the auto-switch offer. It picks the highest rate
     * type below the current one. For example, with types 1, 2, 3 and current 3, the loop takes 1
     * and then 2, and skips 3, so 2 is chosen.
     */
    public void switchToLowerBitrate() {
        LiveRoomActivity act = (LiveRoomActivity) activity;
        if (!ContextUtils.isActivityAvailable(act)) {
            return;
        }
        List<MddLiveBitrateBean> beans =
            LiveSessionManager.getInstance().getBitrateList();
        if (beans == null || beans.isEmpty()) {
            return;
        }
        int oldRateType = LiveSessionManager.getInstance().getCurrentRateType();
        if (oldRateType == -1) {
            return;
        }

        int nextRateType = -1;
        String nextTitle = "";
        for (MddLiveBitrateBean rateBean : beans) {
            if (oldRateType > rateBean.getRateType() && rateBean.getRateType() > nextRateType) {
                nextRateType = rateBean.getRateType();
                nextTitle = rateBean.getRateSettingModel().getRateTitle();
            }
        }

        // The choice goes to the view model as a user choice, then the offer tip is hidden.
        changeBitrate(nextRateType, true);
        act.hideCatonTip();
    }

    /**
     * Called when the room reports a stall. It arms two independent timers on the main-looper
     * handler.
     */
    public void onLiveRoomError() {
        LiveRoomActivity act = (LiveRoomActivity) activity;
        if (!ContextUtils.isActivityAvailable(act)) {
            return;
        }
        // The stall timeout is armed only when no manual switch happened in the last 15 s and no
        // timeout is already pending, so repeated errors do not push it back. With lastCatonTime
        // at -1 the age is huge and the check passes. The delay is the session's freeze threshold
        // in seconds, converted to ms.
        if (System.currentTimeMillis() - lastCatonTime > 15 * 1000 && !handler.hasMessages(MSG_LOADING_TIP_TIMEOUT)) {
            handler.removeMessages(MSG_LOADING_TIP_TIMEOUT);
            handler.sendEmptyMessageDelayed(MSG_LOADING_TIP_TIMEOUT,
                LiveSessionManager.getFreezeThreshold() * 1000L);
        }
        // If the activity actually showed its loading tip, the text update is rescheduled 5 s from
        // now; each new error restarts that wait.
        if (act.showLiveLoadingTip()) {
            handler.removeMessages(MSG_SHOW_LOADING_TIP);
            handler.sendEmptyMessageDelayed(MSG_SHOW_LOADING_TIP, CATON_TIP_DELAY_MS);
        }
    }

    /**
     * Playback resumed, so both stall timers are cancelled and the loading tip is hidden before
     * the timeout can escalate.
     */
    public void onRoomPlaying() {
        LiveRoomActivity act = (LiveRoomActivity) activity;
        if (!ContextUtils.isActivityAvailable(act)) {
            return;
        }
        handler.removeMessages(MSG_LOADING_TIP_TIMEOUT);
        handler.removeMessages(MSG_SHOW_LOADING_TIP);
        act.hideLiveLoadingTip();
        if (needSwitchTip) {
            ToastUtils.showShortMessage(act, "已为您切换直播画面");
            needSwitchTip = false;
        }
    }

    /**
     * Fired when the stall timeout elapses. If the session reports rates available it shows the
     * network toast; otherwise, once the user has chosen to keep quality, it shows the resolution
     * toast; otherwise it offers the automatic step down. Each of the three is throttled by
     * isTimeExceeded.
     */
    private void showCatonTip() {
        roomFlowActive = true;
        LiveRoomActivity act = (LiveRoomActivity) activity;
        if (!ContextUtils.isActivityAvailable(act)) {
            return;
        }
        if (LiveSessionManager.getInstance().isRateAvailable()) {
            showNetworkBadTip();
        } else if (preferResolutionTip) {
            showResolutionTip();
        } else {
            showAutoSwitchTip();
        }
        roomFlowActive = true;
    }


    /**
     * True once more than 180 s have passed since the last stall tip. For example, a tip at T
     * blocks every tip until T + 180 001 ms, while the starting value -1 always passes.
     */
    private boolean isTimeExceeded() {
        return System.currentTimeMillis() - lastResolutionTipTime > RATE_SWITCH_INTERVAL_MS;
    }

    /**
     * Shows a tip saying the quality will drop to the next lower rate in 5 s, followed by a
     * clickable "keep <current title>" link. It then schedules the switch.
     */
    private void showAutoSwitchTip() {
        LiveRoomActivity act = (LiveRoomActivity) activity;
        if (!ContextUtils.isActivityAvailable(act)) {
            return;
        }
        if (!isTimeExceeded()) {
            return;
        }

        List<MddLiveBitrateBean> beans =
            LiveSessionManager.getInstance().getBitrateList();
        if (beans == null || beans.isEmpty()) {
            return;
        }
        int oldRateType = LiveSessionManager.getInstance().getCurrentRateType();
        if (oldRateType == -1) {
            return;
        }

        int nextRateType = -1;
        String oldTitle = "";
        String nextTitle = "";
        // One pass both finds the current rate's title and the highest rate type below the current
        // one. This uses the same choice rule as switchToLowerBitrate, so the title shown matches
        // the rate that will be applied.
        for (MddLiveBitrateBean rateBean : beans) {
            if (rateBean.getRateType() == oldRateType) {
                oldTitle = rateBean.getRateSettingModel().getRateTitle();
            }

            if (oldRateType > rateBean.getRateType() && rateBean.getRateType() > nextRateType) {
                nextRateType = rateBean.getRateType();
                nextTitle = rateBean.getRateSettingModel().getRateTitle();
            }
        }

        String holdRate = "保持" + oldTitle;
        String msg = "网络卡，5s后自动为你切换至" + nextTitle + "清晰度播放 " + holdRate;
        SpannableStringBuilder ssb = new SpannableStringBuilder(msg);
        // holdRate is appended at the end of msg, so indexOf locates that trailing phrase and the
        // span covers exactly it.
        int start = msg.indexOf(holdRate);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Tapping "keep" sets preferResolutionTip and cancels the pending automatic
                // switch, so later stalls only toast about resolution. The tip is hidden and the
                // switch cancelled only when the activity is still available.
                preferResolutionTip = true;
                LiveRoomActivity act = (LiveRoomActivity) activity;
                if (ContextUtils.isActivityAvailable(act)) {
                    act.hideCatonTip();
                    handler.removeMessages(MSG_CATON_TIP_SWITCH);
                }
                // Reports the click to the analytics auto-tracker, because a click on a span is
                // not an ordinary view click.
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link without an underline, in the theme color and in fake bold.
                ds.setUnderlineText(false);
                ds.setColor(activity.getResources().getColor(R.color.theme_color));
                ds.setFakeBoldText(true);
            }
        }, start, start + holdRate.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        act.showCatonTip(ssb);
        // The switch fires after CATON_TIP_DELAY_MS unless the user taps "keep" or a manual switch
        // cancels it. The tip time is recorded so the next tip waits 180 s.
        handler.sendEmptyMessageDelayed(MSG_CATON_TIP_SWITCH, CATON_TIP_DELAY_MS);
        lastResolutionTipTime = System.currentTimeMillis();
    }

    /**
     * Throttled toast shown instead of the automatic offer once the user has chosen to keep the
     * current quality.
     */
    private void showResolutionTip() {
        if (!isTimeExceeded()) {
            return;
        }
        ToastUtils.showToast(activity,
            activity.getString(R.string.mdd_player_network_bad_switch_resolution_tips),
            Toast.LENGTH_SHORT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, DisplayUtils.dpToPx(activity, 120));
        lastResolutionTipTime = System.currentTimeMillis();
    }

    /**
     * Throttled toast shown by showCatonTip when the session reports rates available.
     */
    private void showNetworkBadTip() {
        if (!isTimeExceeded()) {
            return;
        }
        LiveRoomActivity act = (LiveRoomActivity) activity;
        if (!ContextUtils.isActivityAvailable(act)) {
            return;
        }
        ToastUtils.showToast(activity,
            activity.getString(R.string.mdd_player_network_bad),
            Toast.LENGTH_SHORT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, DisplayUtils.dpToPx(activity, 120));
        lastResolutionTipTime = System.currentTimeMillis();
    }

    /**
     * Fired 5 s after the activity shows its loading tip; it replaces the tip text with the
     * network-bad string.
     */
    private void updateLoadingTip() {
        LiveRoomActivity act = (LiveRoomActivity) activity;
        if (ContextUtils.isActivityAvailable(act)) {
            act.updateLiveLoadingTip(activity.getString(R.string.mdd_player_network_bad));
        }
    }

    /**
     * Handles both received messages and the local echo of successfully sent ones. Every message
     * that passes the live filter is logged first, then routed by type. Types without a branch are
     * logged and otherwise dropped.
     */
    private void dispatchImMessage(IMMessage lastMsg) {
        if (lastMsg == null) {
            return;
        }

        // Announcements (22) are accepted for any live room, everything else only for the current one
        if (lastMsg.getMessageType() != 22 &&
            lastMsg.getLiveUuid() != LiveSessionManager.getInstance().getLiveUuid3()) {
            return;
        }

        reportMessageReceived(lastMsg);

        // Listener branches do nothing when no listener is set.
        if (lastMsg.getMessageType() == 0) { // joined the room
            if (messageListener != null) {
                messageListener.onUsersJoined(lastMsg.getJoinLiveRoomUserList());
            }

        } else if (lastMsg.getMessageType() == 7) { // left the room
            if (messageListener != null) {
                messageListener.onUsersQuit(lastMsg.getQuitLiveRoomUserList());
            }
        } else if (lastMsg.getMessageType() == 1) { // followed the anchor
            if (messageListener != null) {
                messageListener.onUsersFollowed(lastMsg.getFollowUserList());
            }
        } else if (lastMsg.getMessageType() == 3) { // chat
            if (messageListener != null) {
                messageListener.onChatMessages(lastMsg.getChatMessagesList());
            }
        } else if (lastMsg.getMessageType() == 4) { // hearts
            if (messageListener != null) {
                messageListener.onHeartMessages(lastMsg.getSendHeartList());
            }
        } else if (lastMsg.getMessageType() == 5) { // gifts
            if (messageListener != null) {
                messageListener.onGifts(lastMsg.getSendGiftList());
            }
        } else if (lastMsg.getMessageType() == 6) { // notice
            if (messageListener != null) {
                messageListener.onNotice(lastMsg.getNotice());
            }
        } else if (lastMsg.getMessageType() == 9) { // live info
            if (messageListener != null) {
                messageListener.onLiveInfoChanged(lastMsg.getLiveInfoVo());

                // The viewer count is saved to the session only when a listener is set and the
                // live info is present.
                if (lastMsg.getLiveInfoVo() != null) {
                    LiveSessionManager.getInstance().setViewerState(lastMsg.getLiveInfoVo().getOnlineMemberCount());
                }
            }
        } else if (lastMsg.getMessageType() == 8) { // live end statistics
            if (messageListener != null) {
                messageListener.onLiveEnded(lastMsg.getLiveEndStatVo());
            }
        } else if (lastMsg.getMessageType() == 10) { // muted
            // Writes the mute flag into the stored enter result, so the session result must exist.
            // The toast depends on the first listed user's operator type: 0 gives the super-admin
            // variant.
            LiveSessionManager.getInstance().getLiveResult().getLivePermission().setIsForbid(1);
            List<UserMsgCt> list = lastMsg.getForbidChatUserList();
            if (list != null && !list.isEmpty()) {
                if (list.get(0).getOperatorType() == 0) {
                    ToastUtils.showShortMessage(activity, "你已被超级管理员禁言");
                } else {
                    ToastUtils.showShortMessage(activity, "你已被禁言");
                }
            }
        } else if (lastMsg.getMessageType() == 11) { // unmuted
            // Clears the mute flag in the stored enter result and toasts that the mute is lifted.
            LiveSessionManager.getInstance().getLiveResult().getLivePermission().setIsForbid(0);
            ToastUtils.showShortMessage(activity, "解除禁言");
        } else if (lastMsg.getMessageType() == 12) { // made manager
            // Manager flags are updated in the session result, so later outgoing messages carry
            // the new isManager value.
            LiveSessionManager.getInstance().getLiveResult().getLivePermission().setIsManager(1);

            String liveUserName = LiveSessionManager.getInstance().getLiveResult().getAnchorInfo().getNickName();
            ToastUtils.showShortMessage(activity, "你已被设置为 " + liveUserName + " 直播间的管理员");

        } else if (lastMsg.getMessageType() == 13) { // manager role revoked
            LiveSessionManager.getInstance().getLiveResult().getLivePermission().setIsManager(0);

            String liveUserName = LiveSessionManager.getInstance().getLiveResult().getAnchorInfo().getNickName();
            ToastUtils.showShortMessage(activity, "你已被撤销 " + liveUserName + " 直播间的管理员");
        } else if (lastMsg.getMessageType() == 14) { // kicked out
            // Only a kick that names the current user finishes the activity. Operator type 0
            // chooses the super-admin wording, and the loop stops at the first match.
            List<UserMsgCt> kickUserList = lastMsg.getKickUserList();
            if (kickUserList == null) {
                return;
            }

            for (UserMsgCt obj : kickUserList) {
                if (TextUtils.equals(obj.getUserUuid(), UserSession.getUuid())) {
                    if (obj.getOperatorType() == 0) {
                        ToastUtils.showShortMessage(activity, "你已被超级管理员踢出房间，请下次直播再来");
                    } else {
                        ToastUtils.showShortMessage(activity, "你被踢出了房间，请下次直播再来");
                    }
                    activity.finish();
                    return;
                }
            }
        } else if (lastMsg.getMessageType() == 16) { // blocked from the room
            // The session manager permission is read before leaving, so the toast says whether the
            // manager role was also revoked. Only an entry matching the current user's uuid
            // finishes the activity.
            if (LiveSessionManager.getInstance().getLiveResult() == null) {
                return;
            }

            List<UserMsgCt> forbidLiveUserList = lastMsg.getBlockUserList();
            if (forbidLiveUserList == null) {
                return;
            }
            for (UserMsgCt user : forbidLiveUserList) {
                if (TextUtils.equals(user.getUserUuid(), UserSession.getUuid())) {
                    String liveUserName = LiveSessionManager.getInstance().getLiveResult().getAnchorInfo().getNickName();
                    if (LiveSessionManager.getInstance().isManagerPermission()) {
                        ToastUtils.showShortMessage(activity, "你被禁止进入"
                            + liveUserName + " 主播直播间，并撤销管理员身份");
                    } else {
                        ToastUtils.showShortMessage(activity, "你被禁止进入"
                            + liveUserName + " 主播直播间");
                    }
                    activity.finish();
                    return;
                }
            }
        } else if (lastMsg.getMessageType() == 15) { // own fan info
            // Fan info updates the session medal level only when it belongs to the current user.
            UserMsgCt user = lastMsg.getFansInfoVo();
            if (user != null) {
                if (!TextUtils.equals(user.getUserUuid(), UserSession.getUuid())) {
                    return;
                }
                LiveSessionManager.getInstance().setMedalLevelFromMsg(user);
            }

        } else if (lastMsg.getMessageType() == 19) { // fan club event
            if (messageListener != null) {
                if (lastMsg.getFansInfoVo() != null) {
                    // The message-level chat effect is copied onto the user info before it is
                    // handed to the listener.
                    lastMsg.getFansInfoVo().setChatEffect(lastMsg.getChatEffect());
                }

                messageListener.onFanClubJoined(lastMsg.getFansInfoVo(), lastMsg.getFanClubImInfo(), lastMsg.getEventType());
            }
        } else if (lastMsg.getMessageType() == 20) {
            // Types 20 and 21 call the listener without checking it for null.
            messageListener.onRefresh();
        } else if (lastMsg.getMessageType() == 21) { // advertisements
            messageListener.onAdvertisements(lastMsg.getLiveAdvertisementPositionVoList());
        } else if (lastMsg.getMessageType() == 22) { // announcements
            DebugLog2.printToConsole("LiveDanmuAnimController", "接收公告消息开始");
            if (messageListener == null) {
                return;
            }
            if (lastMsg.getMessageBody() == null) {
                return;
            }
            // The body of type 22 is cast to AnnouncementBodyCt. An empty or missing notice list
            // produces nothing.
            AnnouncementBodyCt body = (AnnouncementBodyCt) lastMsg.getMessageBody();
            if (body.getNoticeList() == null || body.getNoticeList().isEmpty()) {
                return;
            }

            int liveUuid = lastMsg.getLiveUuid();
            long currentTimeMillis = System.currentTimeMillis();
            for (AnnouncementItemCt item : body.getNoticeList()) {
                // Parsed as (type 1 and same live) or type 2: notice type 1 is shown only in its
                // own live room, type 2 in any room. Each accepted item gets the same receive time
                // and the body-level anchor, member and privilege data. Noble info is overwritten
                // only when the body has some.
                if (item.getNoticeType() == 1 && LiveSessionManager.getInstance().getLiveUuid3() == liveUuid
                    || item.getNoticeType() == 2) {
                    item.setReceiveTime(currentTimeMillis);
                    item.setAnchorInfo(body.getAnchorInfo());
                    item.setMemberBaseInfo(body.getMemberBaseInfo());
                    if (body.getNobleInfo() != null) {
                        item.setNobleInfo(body.getNobleInfo());
                    }
                    item.setHidePrivilege(body.getHidePrivilege());
                    item.setLiveUuid(liveUuid);

                    messageListener.onAnnouncement(item);
                }
            }
        } else if (lastMsg.getMessageType() == 23) { // live info as JSON
            dispatchLiveInfoMessage(lastMsg);
        }
    }

    /**
     * Parses the JSON message body into a live result and hands it to the listener.
     */
    private void dispatchLiveInfoMessage(IMMessage<?> lastMsg) {
        if (messageListener == null) {
            return;
        }
        if (lastMsg.getMessageBody() == null) {
            return;
        }

        Object messageBody = lastMsg.getMessageBody();
        // Type 23 bodies must be JsonElement. They are parsed into OpenLiveResultModel, and a null
        // parse result is dropped.
        JsonElement jsonElement = (JsonElement) messageBody;
        if (jsonElement == null) {
            return;
        }

        OpenLiveResultModel model = JsonUtils2.<OpenLiveResultModel>fromJsonElement(OpenLiveResultModel.class, jsonElement);
        if (model == null) {
            return;
        }
        messageListener.onLiveModelUpdated(model);
    }

    /**
     * In-fan-club flag from the session's relation info, or 0 when missing. This is the same
     * source several senders then read again directly.
     */
    private int getFanClubFlag() {
        OpenLiveResultModel result = LiveSessionManager.getInstance().getLiveResult();
        if (result != null && result.getRelationInfo() != null) {
            return result.getRelationInfo().getInfanClub();
        }
        return 0;
    }


    /**
     * Logged only when isReportablePriority accepts the message. A gift message logs one event per
     * gift with its level, uuid, name and show flag. Every other type logs a single event carrying
     * the event type, with 0 and null in the gift slots.
     */
    private void reportMessageReceived(IMMessage msg) {
        if (msg == null) {
            return;
        }
        if (!isReportablePriority(msg)) {
            return;
        }
        if (msg.getMessageType() == 5) {
            List<GiftMsgCt> giftList = msg.getSendGiftList();
            if (giftList != null && giftList.size() > 0) {
                for (GiftMsgCt gift : giftList) {
                    String giftUuid = gift.getUuid();
                    String giftname = gift.getName();
                    String params = LogFormatter.joinObjects7(LiveSessionManager.getInstance().getLiveUuid3(),
                        LiveSessionManager.getInstance().getChatroomId2(),
                        msg.getMessageType(),
                        gift.getLevel(),
                        giftUuid,
                        giftname,
                        gift.getIsShowGiftMsg());

                    String record = LogFormatter.emptyLogRecord();
                    LogManager.logEventType7(activity, "live_page",
                        "im_receive", params, record, null);
                }
            }
        } else {
            String params = LogFormatter.joinObjects7(LiveSessionManager.getInstance().getLiveUuid3(),
                LiveSessionManager.getInstance().getChatroomId2(),
                msg.getMessageType(),
                msg.getEventType(),
                0,
                null,
                null);

            String record = LogFormatter.emptyLogRecord();
            LogManager.logEventType7(activity, "live_page",
                "im_receive", params, record, null);
        }
    }

    /**
     * Reports only messages whose priority is listed in the comma separated LOG_IM_RECEIVE_PRIORITY setting.
     */
    private boolean isReportablePriority(IMMessage msg) {
        // The setting is re-read on every call until a non-null value is obtained. An empty value
        // makes every message non-reportable.
        if (priorityConfig == null) {
            priorityConfig = LegacySpUtil.getStringOrDefault("LOG_IM_RECEIVE_PRIORITY", null);
        }
        if (TextUtils.isEmpty(priorityConfig)) {
            return false;
        }

        String priority = RoomMessage.getPriority(msg);
        // The list is parsed once and blank entries are skipped. For example, "1,,3" becomes
        // ["1","3"], and a message whose priority is "3" is reported. Matching is exact, so " 3"
        // would not match "3".
        if (priorityTypes == null) {
            priorityTypes = new ArrayList<>();
            try {
                if (!TextUtils.isEmpty(priorityConfig)) {
                    String[] typeArray = priorityConfig.split(",");
                    for (String type : typeArray) {
                        if (!TextUtils.isEmpty(type)) {
                            priorityTypes.add(type);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (priorityTypes.contains(priority)) {
            return true;
        }
        return false;
    }

    /**
     * Pushes the live message settings from the cached noble basic info into the session and the
     * IM manager. It does nothing when that info is not loaded yet.
     */
    private void syncImSettings() {
        NobleRightBasicInfo basicInfo = LiveEffectCache.getInstance().getBasicInfo();
        if (basicInfo != null && basicInfo.getLiveMessageSettingList() != null) {
            LiveBasicInfoModel model = new LiveBasicInfoModel(basicInfo.getLiveMessageSettingList());
            LiveSessionManager.getInstance().setBasicInfo(model);

            ImSettingModel settings = new ImSettingModel();
            settings.setLiveMessageSettingList(model.getLiveMessageSettingList());
            ImManager.getInstance().setImSetting(settings);
        }
    }

    /**
     * Removing before posting keeps at most one pending retry. A new failure within 3 s restarts
     * the wait.
     */
    private void scheduleRetry(int bitrateIndex) {
        this.bitrateIndex = bitrateIndex;
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, 3000);
    }

    /**
     * Clears stall-tip throttling and every stall timer except MSG_CATON_RECOVER, and hides both
     * tips when the activity is still available.
     */
    public void resetLiveState() {
        preferResolutionTip = false;
        lastResolutionTipTime = -1;
        lastCatonTime = -1;
        handler.removeMessages(MSG_LOADING_TIP_TIMEOUT);
        handler.removeMessages(MSG_SHOW_LOADING_TIP);
        handler.removeMessages(MSG_CATON_TIP_SWITCH);
        LiveRoomActivity act = (LiveRoomActivity) activity;
        if (ContextUtils.isActivityAvailable(act)) {
            act.hideLiveLoadingTip();
            act.hideCatonTip();
        }
    }

    /**
     * Reuses the stored visitor token when there is one, and sends null otherwise. On success the
     * returned visitor uuid and token replace the stored ones for the next registration. The flag
     * is cleared in onBound.
     */
    public void registerVisitor() {
        if (visitorRegistering) {
            return;
        }
        visitorRegistering = true;
        String viToken = LegacySpUtil.getString("VISITOR_TOKEN");
        LiveVisitorRegParam param = new LiveVisitorRegParam(TextUtils.isEmpty(viToken)
            ? null : viToken);
        param.setResourceCallback(new BindingNode<LiveVisitorRegResult>() {
            @Override
            public void onBound() {
                super.onBound();
                visitorRegistering = false;
            }

            @Override
            public void bindContent(Resource<LiveVisitorRegResult> resource) {

            }

            @Override
            public void enableContent(Resource<LiveVisitorRegResult> resource) {
                LiveVisitorRegResult result = resource.data;
                LegacySpUtil.putString("VISITOR_UUID", result.getVisitorUuid());
                LegacySpUtil.putString("VISITOR_TOKEN", result.getViToken());
            }
        });
        liveRoomViewModel.setLiveVisitorRegParam(param);
    }

    /**
     * Fills sender fields into the bean's existing chat content. The message type stays 3 (chat)
     * from createRoomMessage. The session result must exist, because its relation info is read
     * without a null check.
     */
    public void sendChatBean(LiveChatBean bean, final ILiveRoomListener.SendMsgCallback callback) {
        final RoomMessage roomMessage = createRoomMessage();

        ChatMsgMsgCt textMessage = bean.getChatMsg();

        textMessage.setContentType(0);
        textMessage.setUserType(0);
        textMessage.setIsFans(getFanClubFlag());
        textMessage.setMedalLevel(getMedalLevel2());
        OpenLiveResultModel liveResult = LiveSessionManager.getInstance().getLiveResult();
        if (liveResult.getRelationInfo() != null) {
            textMessage.setIsFans(liveResult.getRelationInfo().getInfanClub());
        }
        OpenLiveResultModel liveModel = LiveSessionManager.getInstance().getLiveResult();
        if (liveModel != null) {
            textMessage.setIsManager(liveModel.getLivePermission().getIsManager());
            textMessage.setIsSuperManager(liveModel.getLivePermission().getIsSuperManager());
        }

        textMessage.setNobleInfo(LiveSessionManager.getInstance().getNobleInfo2());
        textMessage.setMemberBaseInfo(buildSelfMemberInfo());
        textMessage.setMedalSub(LiveSessionManager.getInstance().getMedalSub2());
        textMessage.setHidePrivilege(LiveSessionManager.getInstance().getHidePrivilege());
        textMessage.setChatEffect(LiveSessionManager.getInstance().getChatEffect());

        List<ChatMsgMsgCt> chatMessagesList = new ArrayList<>();
        chatMessagesList.add(textMessage);
        roomMessage.getData().setChatMessagesList(chatMessagesList);

        room.sendRoomMessage(roomMessage, new ILiveRoomListener.SendMsgCallback() {
            @Override
            public void onError(int errCode, String errDesc) {
                DebugLog2.printToConsole(LOG_TAG, "发送聊天消息失败：" + errCode + "  " + errDesc);
                // For code 10016 the server's description is shown when it is non-empty. Every
                // other failure shows a generic "send failed" toast. The caller's callback is told
                // in both cases.
                if (errCode == 10016) {
                    if (TextUtils.isEmpty(errDesc)) {
                        ToastUtils.showShortMessage(activity, "发送失败");
                    } else {
                        ToastUtils.showShortMessage(activity, errDesc);
                    }
                } else {
                    ToastUtils.showShortMessage(activity, "发送失败");
                }
                if (callback != null) {
                    callback.onError(errCode, errDesc);
                }
            }

            @Override
            public void onSuccess() {
                DebugLog2.printToConsole(LOG_TAG, "发送聊天消息成功");
                // The sent message is echoed through dispatchImMessage, so the sender sees their
                // own chat without waiting for the server round trip.
                dispatchImMessage(roomMessage.getData());
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Sends a gift with the batch position as its count and isShowGiftMsg 1. It is not echoed
     * locally; success and failure are only logged with send type 1.
     */
    public void sendGiftMessage(LiveGiftModel giftModel) {
        if (LiveSessionManager.getInstance().getLiveResult() == null) {
            return;
        }

        final RoomMessage roomMessage = createRoomMessage();

        List<GiftMsgCt> sendGiftList = new ArrayList<>();
        GiftMsgCt giftMsgCt = new GiftMsgCt();

        giftMsgCt.setMemberBaseInfo(buildSelfMemberInfo());

        if (giftModel.getBboxInfo() != null) {
            BBoxGiftCt bBoxGiftCt = new BBoxGiftCt();
            bBoxGiftCt.setName(giftModel.getBboxInfo().getName());
            bBoxGiftCt.setIsRare(giftModel.getIsRare());
            giftMsgCt.setBboxInfo(bBoxGiftCt);
        }
        giftMsgCt.setMedalSub(LiveSessionManager.getInstance().getMedalSub2());
        giftMsgCt.setHidePrivilege(LiveSessionManager.getInstance().getHidePrivilege());
        giftMsgCt.setName(giftModel.getName());
        giftMsgCt.setNum(giftModel.getPositionOfBatch());
        giftMsgCt.setNobleInfo(LiveSessionManager.getInstance().getNobleInfo2());

        giftMsgCt.setChatEffect(LiveSessionManager.getInstance().getChatEffect());
        giftMsgCt.setHorizontalEffectsBigImage(giftModel.getHorizontalEffectsBigImage());

        giftMsgCt.setIsShowGiftMsg(1);

        giftMsgCt.setLevel(giftModel.getLevel());
        giftMsgCt.setIsFans(getFanClubFlag());
        giftMsgCt.setMedalLevel(getMedalLevel2());
        giftMsgCt.setType(giftModel.getType());
        giftMsgCt.setUuid(String.valueOf(giftModel.getUuid()));
        if (giftModel.getBatchUuid() != null) {
            giftMsgCt.setSendSession(giftModel.getBatchUuid());
        }
        giftMsgCt.setIsContinuity(giftModel.getIsContinuity());
        giftMsgCt.setImgUrl(giftModel.getEffectsSmallImage());
        giftMsgCt.setBigImageUrl(giftModel.getEffectsBigImage());
        giftMsgCt.setHorizontalEffectsBigImage(giftModel.getHorizontalEffectsBigImage());
        giftMsgCt.setLevel(giftModel.getLevel());

        OpenLiveResultModel liveModel = LiveSessionManager.getInstance().getLiveResult();
        if (liveModel != null) {
            giftMsgCt.setIsManager(liveModel.getLivePermission().getIsManager());
            giftMsgCt.setIsSuperManager(liveModel.getLivePermission().getIsSuperManager());
        }

        roomMessage.getData().setMessageType(5);
        sendGiftList.add(giftMsgCt);
        roomMessage.getData().setSendGiftList(sendGiftList);

        // The gift id is captured before the asynchronous send so both callbacks log the same id.
        final int giftId = giftModel.getUuid();
        room.sendRoomMessage(roomMessage, new ILiveRoomListener.SendMsgCallback() {
            @Override
            public void onSuccess() {

                DebugLog2.printToConsole(LOG_TAG, "发送连击礼物");
                reportGiftSendSuccess(giftId, 1);
            }

            @Override
            public void onError(int errCode, String errDesc) {
                DebugLog2.printToConsole(LOG_TAG, "发送连击礼物:" + errCode + "  " + errDesc);
                reportGiftSendFailure(giftId, errCode, errDesc, 1);
            }
        });
    }

    /**
     * One-shot guard, re-armed by resetFlags. It is set before the session checks, so even an
     * early return counts as sent.
     */
    private boolean quitSent = false;

    /**
     * Sends a type 7 quit message for the current user. On success it is echoed locally, so the
     * listener receives onUsersQuit.
     */
    public void sendQuitRoomMessage() {
        if (quitSent) {
            DebugLog2.printToConsole(LOG_TAG, "已经发过退出直播间消息");
            return;
        }
        quitSent = true;
        if (LiveSessionManager.getInstance().getLiveResult() == null) {
            return;
        }

        // A live uuid of -1 means no live is set, so nothing is sent.
        if (LiveSessionManager.getInstance().getLiveUuid3() == -1) {
            return;
        }

        final RoomMessage roomMessage = createRoomMessage();

        List<UserMsgCt> quitLiveRoomUserList = new ArrayList<>();
        UserMsgCt userMsgCt = new UserMsgCt();

        userMsgCt.setMemberBaseInfo(buildSelfMemberInfo());
        userMsgCt.setUserType(0);
        userMsgCt.setIsFans(getFanClubFlag());
        userMsgCt.setMedalLevel(getMedalLevel2());

        OpenLiveResultModel liveModel = LiveSessionManager.getInstance().getLiveResult();
        if (liveModel != null) {
            userMsgCt.setIsManager(liveModel.getLivePermission().getIsManager());
            userMsgCt.setIsSuperManager(liveModel.getLivePermission().getIsSuperManager());
        }

        quitLiveRoomUserList.add(userMsgCt);

        roomMessage.getData().setQuitLiveRoomUserList(quitLiveRoomUserList);
        roomMessage.getData().setMessageType(7);

        room.sendRoomMessage(roomMessage, new ILiveRoomListener.SendMsgCallback() {
            @Override
            public void onSuccess() {

                DebugLog2.printToConsole(LOG_TAG, "退出房间成功");
                dispatchImMessage(roomMessage.getData());
            }

            @Override
            public void onError(int errCode, String errDesc) {
                DebugLog2.printToConsole(LOG_TAG, "退出房间:" + errCode + " " + errDesc);
            }
        });
    }

    /**
     * Sends a type 1 "followed the anchor" message carrying the user's badges and effects. It is
     * echoed on success; a failure shows a toast.
     */
    public void sendFollowAnchorMessage() {
        OpenLiveResultModel result = LiveSessionManager.getInstance().getLiveResult();
        if (result == null) {
            return;
        }
        final RoomMessage roomMessage = createRoomMessage();

        List<UserMsgCt> followUserList = new ArrayList<>();

        UserMsgCt userMsgCt = new UserMsgCt();

        userMsgCt.setMemberBaseInfo(buildSelfMemberInfo());
        userMsgCt.setUserType(0);
        userMsgCt.setIsFans(getFanClubFlag());
        userMsgCt.setMedalLevel(getMedalLevel2());
        userMsgCt.setNobleInfo(LiveSessionManager.getInstance().getNobleInfo2());
        userMsgCt.setChatEffect(LiveSessionManager.getInstance().getChatEffect());

        if (result.getRelationInfo() != null) {
            userMsgCt.setIsFans(result.getRelationInfo().getInfanClub());
        }

        OpenLiveResultModel liveModel = LiveSessionManager.getInstance().getLiveResult();
        if (liveModel != null) {
            userMsgCt.setIsManager(liveModel.getLivePermission().getIsManager());
            userMsgCt.setIsSuperManager(liveModel.getLivePermission().getIsSuperManager());
        }

        followUserList.add(userMsgCt);

        roomMessage.getData().setFollowUserList(followUserList);
        roomMessage.getData().setMessageType(1);
        room.sendRoomMessage(roomMessage, new ILiveRoomListener.SendMsgCallback() {
            @Override
            public void onSuccess() {

                DebugLog2.printToConsole(LOG_TAG, "发送关注主播");
                dispatchImMessage(roomMessage.getData());
            }

            @Override
            public void onError(int errCode, String errDesc) {
                DebugLog2.printToConsole(LOG_TAG, "发送关注主播：" + errCode + "  " + errDesc);

                ToastUtils.showShortMessage(activity, "发送失败");
            }
        });
    }

    /**
     * Logs a failed gift send with the live uuid, chat room, message type 5, -1, the IM error code
     * and description, the gift id, and the send type (1 from sendGiftMessage, 0 from
     * sendGiftMessageWithCount).
     */
    private void reportGiftSendFailure(int giftUuid, int imCode, String record, int type) {
        String params = LogFormatter.joinObjects8(LiveSessionManager.getInstance().getLiveUuid3(),
            LiveSessionManager.getInstance().getChatroomId2(),
            5,
            -1,
            imCode,
            record,
            giftUuid,
            type);

        String log_record = LogFormatter.emptyLogRecord();
        LogManager.logEventType7(activity, "live_page",
            "im_send_gift_error", params, log_record, null);
    }

    /**
     * Logs a successful gift send with the same leading fields as the failure log, followed by the
     * gift id and send type.
     */
    private void reportGiftSendSuccess(int giftUuid, int GiftType) {
        String params = LogFormatter.joinObjects6(LiveSessionManager.getInstance().getLiveUuid3(),
            LiveSessionManager.getInstance().getChatroomId2(),
            5,
            -1,
            giftUuid,
            GiftType);

        String log_record = LogFormatter.emptyLogRecord();
        LogManager.logEventType7(activity, "live_page",
            "im_send_gitf_success", params, log_record, null);
    }

    /**
     * One-shot guard, re-armed by resetFlags. Unlike quitSent, it is set only after the session
     * result is found, so a call made before the enter result is in can succeed later.
     */
    private boolean joinSent = false;

    /**
     * Same gift message as sendGiftMessage but with an explicit count. It leaves isShowGiftMsg
     * unset and logs with send type 0.
     */
    public void sendGiftMessageWithCount(LiveGiftModel giftModel, int count) {

        if (LiveSessionManager.getInstance().getLiveResult() == null) {
            return;
        }

        final RoomMessage roomMessage = createRoomMessage();

        List<GiftMsgCt> sendGiftList = new ArrayList<>();
        GiftMsgCt giftMsgCt = new GiftMsgCt();

        giftMsgCt.setMemberBaseInfo(buildSelfMemberInfo());

        giftMsgCt.setName(giftModel.getName());
        // Counts below 1 are raised to 1. For example, 0 or -3 becomes 1, and 5 stays 5.
        if (count <= 1) {
            count = 1;
        }
        giftMsgCt.setNum(count);
        giftMsgCt.setLevel(giftModel.getLevel());
        giftMsgCt.setIsFans(getFanClubFlag());
        giftMsgCt.setMedalLevel(getMedalLevel2());
        giftMsgCt.setType(giftModel.getType());
        giftMsgCt.setUuid(String.valueOf(giftModel.getUuid()));
        if (giftModel.getBatchUuid() != null) {
            giftMsgCt.setSendSession(giftModel.getBatchUuid());
        }
        if (giftModel.getBboxInfo() != null) {
            BBoxGiftCt bBoxGiftCt = new BBoxGiftCt();
            bBoxGiftCt.setName(giftModel.getBboxInfo().getName());
            bBoxGiftCt.setIsRare(giftModel.getIsRare());
            giftMsgCt.setBboxInfo(bBoxGiftCt);
        }
        giftMsgCt.setMedalSub(LiveSessionManager.getInstance().getMedalSub2());
        giftMsgCt.setHidePrivilege(LiveSessionManager.getInstance().getHidePrivilege());
        giftMsgCt.setNobleInfo(LiveSessionManager.getInstance().getNobleInfo2());

        giftMsgCt.setIsContinuity(giftModel.getIsContinuity());
        giftMsgCt.setImgUrl(giftModel.getEffectsSmallImage());
        giftMsgCt.setBigImageUrl(giftModel.getEffectsBigImage());
        giftMsgCt.setHorizontalEffectsBigImage(giftModel.getHorizontalEffectsBigImage());
        giftMsgCt.setLevel(giftModel.getLevel());

        giftMsgCt.setChatEffect(LiveSessionManager.getInstance().getChatEffect());

        OpenLiveResultModel liveModel = LiveSessionManager.getInstance().getLiveResult();
        if (liveModel != null) {
            giftMsgCt.setIsManager(liveModel.getLivePermission().getIsManager());
            giftMsgCt.setIsSuperManager(liveModel.getLivePermission().getIsSuperManager());
        }

        roomMessage.getData().setMessageType(5);
        sendGiftList.add(giftMsgCt);
        roomMessage.getData().setSendGiftList(sendGiftList);

        final int giftId = giftModel.getUuid();

        room.sendRoomMessage(roomMessage, new ILiveRoomListener.SendMsgCallback() {
            @Override
            public void onSuccess() {

                DebugLog2.printToConsole(LOG_TAG, "发送礼物消息成功");
                reportGiftSendSuccess(giftId, 0);
            }

            @Override
            public void onError(int errCode, String errDesc) {
                DebugLog2.printToConsole(LOG_TAG, "发送礼物消息失败:" + errCode + "  " + errDesc);
                reportGiftSendFailure(giftId, errCode, errDesc, 0);
            }
        });
    }

    /**
     * Only logged-in users with a stored enter result send hearts. userType 0 is set only when
     * relation info exists, and isFans ends up from getFanClubFlag. It is echoed on success.
     */
    public void sendHeartMessage(int count) {
        if (!UserSession.isLoggedIn()) {
            return;
        }
        OpenLiveResultModel result = LiveSessionManager.getInstance().getLiveResult();
        if (result == null) {
            return;
        }
        final RoomMessage roomMessage = createRoomMessage();
        HeartMsgCt heartMsgCt = new HeartMsgCt();
        heartMsgCt.setHeartNum(count);
        if (result.getRelationInfo() != null) {
            heartMsgCt.setIsFans(result.getRelationInfo().getInfanClub());
            heartMsgCt.setUserType(0);
        }
        heartMsgCt.setIsFans(getFanClubFlag());
        heartMsgCt.setMedalLevel(getMedalLevel2());
        heartMsgCt.setMemberBaseInfo(buildSelfMemberInfo());
        heartMsgCt.setNobleInfo(LiveSessionManager.getInstance().getNobleInfo2());
        heartMsgCt.setMedalSub(LiveSessionManager.getInstance().getMedalSub2());
        heartMsgCt.setChatEffect(LiveSessionManager.getInstance().getChatEffect());

        OpenLiveResultModel liveModel = LiveSessionManager.getInstance().getLiveResult();
        if (liveModel != null) {
            heartMsgCt.setIsManager(liveModel.getLivePermission().getIsManager());
            heartMsgCt.setIsSuperManager(liveModel.getLivePermission().getIsSuperManager());
        }

        List<HeartMsgCt> list = new ArrayList<>();
        list.add(heartMsgCt);
        roomMessage.getData().setMessageType(4);
        roomMessage.getData().setSendHeartList(list);
        room.sendRoomMessage(roomMessage, new ILiveRoomListener.SendMsgCallback() {
            @Override
            public void onSuccess() {

                DebugLog2.printToConsole(LOG_TAG, "送心成功");
                dispatchImMessage(roomMessage.getData());
            }

            @Override
            public void onError(int errCode, String errDesc) {
                DebugLog2.printToConsole(LOG_TAG, "送心失败:" + errCode + " " + errDesc);
            }
        });
    }

    /**
     * Builds fresh chat content from the text, the danmu color id and the source, then sends it
     * the same way as sendChatBean, including the 10016 toast rule and the local echo. The session
     * result must exist.
     */
    public void sendChatText(final String text, String textDanmuColorId, String source, final ILiveRoomListener.SendMsgCallback callback) {
        final RoomMessage roomMessage = createRoomMessage();
        ChatMsgMsgCt textMessage = new ChatMsgMsgCt();
        textMessage.setContent(text);
        textMessage.setContentType(0);
        textMessage.setUserType(0);
        textMessage.setIsFans(getFanClubFlag());
        textMessage.setMedalLevel(getMedalLevel2());
        textMessage.setTextColor(textDanmuColorId);
        textMessage.setSource(source);
        OpenLiveResultModel model = LiveSessionManager.getInstance().getLiveResult();
        if (model.getRelationInfo() != null) {
            textMessage.setIsFans(model.getRelationInfo().getInfanClub());
        }

        OpenLiveResultModel liveModel = LiveSessionManager.getInstance().getLiveResult();
        if (liveModel != null) {
            textMessage.setIsManager(liveModel.getLivePermission().getIsManager());
            textMessage.setIsSuperManager(liveModel.getLivePermission().getIsSuperManager());
        }
        textMessage.setNobleInfo(LiveSessionManager.getInstance().getNobleInfo2());
        textMessage.setMemberBaseInfo(buildSelfMemberInfo());
        textMessage.setMedalSub(LiveSessionManager.getInstance().getMedalSub2());
        textMessage.setHidePrivilege(LiveSessionManager.getInstance().getHidePrivilege());
        textMessage.setChatEffect(LiveSessionManager.getInstance().getChatEffect());

        List<ChatMsgMsgCt> chatMessagesList = new ArrayList<>();
        chatMessagesList.add(textMessage);
        roomMessage.getData().setChatMessagesList(chatMessagesList);

        room.sendRoomMessage(roomMessage, new ILiveRoomListener.SendMsgCallback() {
            @Override
            public void onError(int errCode, String errDesc) {
                DebugLog2.printToConsole(LOG_TAG, "发送聊天消息失败：" + errCode + "  " + errDesc);
                if (errCode == 10016) {
                    if (TextUtils.isEmpty(errDesc)) {
                        ToastUtils.showShortMessage(activity, "发送失败");
                    } else {
                        ToastUtils.showShortMessage(activity, errDesc);
                    }
                } else {
                    ToastUtils.showShortMessage(activity, "发送失败");
                }
                if (callback != null) {
                    callback.onError(errCode, errDesc);
                }
            }

            @Override
            public void onSuccess() {
                DebugLog2.printToConsole(LOG_TAG, "发送聊天消息成功");
                dispatchImMessage(roomMessage.getData());
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Sends a type 0 join message built by createJoinUserMsg. It is echoed on success, so the
     * listener sees the user join.
     */
    public void sendJoinRoomMessage() {
        DebugLog2.printToConsole(LOG_TAG, "发送消息 sendJoinRoomMessage ");

        if (joinSent) {
            return;
        }

        if (LiveSessionManager.getInstance().getLiveResult() == null) {
            return;
        }

        joinSent = true;

        final RoomMessage roomMessage = createRoomMessage();

        List<UserMsgCt> list = new ArrayList<>();
        UserMsgCt userMsgCt = createJoinUserMsg();

        list.add(userMsgCt);

        roomMessage.getData().setJoinLiveRoomUserList(list);
        roomMessage.getData().setMessageType(0);
        room.sendRoomMessage(roomMessage, new ILiveRoomListener.SendMsgCallback() {
            @Override
            public void onSuccess() {

                DebugLog2.printToConsole(LOG_TAG, "进入房间成功");
                dispatchImMessage(roomMessage.getData());
            }

            @Override
            public void onError(int errCode, String errDesc) {
                DebugLog2.printToConsole(LOG_TAG, "进入直播间消息:" + errCode + " " + errDesc);
            }
        });
    }

    /**
     * The result is delivered to sendNobleSpeakShoutObserver.
     */
    public void sendNobleSpeakShout(String content) {
        if (liveRoomViewModel == null) {
            return;
        }
        liveRoomViewModel.sendNobleSpeakShout(
            new SendNobleSpeakShoutParam(LiveSessionManager.getInstance().getLiveUuid3(), content));
    }

    /**
     * Every outgoing message starts here. It carries the session live uuid, chat room and anchor
     * uuid, has type 3 (chat) until a caller overrides it, and is flagged as visitor or member. A
     * live uuid of -1 is reported, but the message is still built.
     */
    private final RoomMessage createRoomMessage() {
        RoomMessage roomMessage = new RoomMessage(2000);
        IMMessage imChatMessage = new IMMessage();
        if (LiveSessionManager.getInstance().getLiveUuid3() == -1) {
            LiveReporter.reportSendImDataError();
        }
        imChatMessage.setLiveUuid(LiveSessionManager.getInstance().getLiveUuid3());
        imChatMessage.setChatroomId(LiveSessionManager.getInstance().getChatroomId2());
        imChatMessage.setLiveMemberUuid(LiveSessionManager.getInstance().getLiveUserUuid());
        imChatMessage.setMessageType(3);
        imChatMessage.setVisitorStatus(UserSession.isVisitorLogin() ? 1 : 0);
        roomMessage.setData(imChatMessage);
        return roomMessage;
    }

    /**
     * Full sender snapshot for a join, including the enter and mount effects. The session result
     * is dereferenced without a null check, so callers must ensure it exists, as
     * sendJoinRoomMessage does.
     */
    public UserMsgCt createJoinUserMsg() {
        UserMsgCt userMsgCt = new UserMsgCt();
        userMsgCt.setMemberBaseInfo(buildSelfMemberInfo());
        userMsgCt.setUserType(0);
        userMsgCt.setIsFans(getFanClubFlag());
        userMsgCt.setMedalLevel(getMedalLevel2());
        userMsgCt.setHidePrivilege(LiveSessionManager.getInstance().getHidePrivilege());
        userMsgCt.setNobleInfo(LiveSessionManager.getInstance().getNobleInfo2());

        if (LiveSessionManager.getInstance().getLiveResult().getRelationInfo() != null) {
            userMsgCt.setIsFans(LiveSessionManager.getInstance().getLiveResult().getRelationInfo().getInfanClub());
        }

        userMsgCt.setEffectInfo(LiveSessionManager.getInstance().getEnterEffectInfo());
        userMsgCt.setMedalSub(LiveSessionManager.getInstance().getMedalSub2());
        userMsgCt.setChatEffect(LiveSessionManager.getInstance().getChatEffect());
        userMsgCt.setMountEffect(LiveSessionManager.getInstance().getMountEffect());

        OpenLiveResultModel liveModel = LiveSessionManager.getInstance().getLiveResult();
        if (liveModel != null) {
            userMsgCt.setIsManager(liveModel.getLivePermission().getIsManager());
            userMsgCt.setIsSuperManager(liveModel.getLivePermission().getIsSuperManager());
        }
        return userMsgCt;
    }

    /**
     * Enters the live room; visitors are registered first.
     */
    public void enterLive2(final String liveUuid, final int userType, final boolean showloading, final int openSource) {
        // Visitors register first. onRelease shows the loading dialog if requested, bindContent
        // reports onEnterFailed, and enableContent stores the credentials and then enters with the
        // caller's openSource. Logged-in users go straight to enterLive, with 1 as the open
        // source. syncImSettings runs right after the enter request in both paths.
        if (!UserSession.isLoggedIn()) {
            visitorRegistering = true;
            registerVisitorWithCallback(new BindingNode<LiveVisitorRegResult>() {
                @Override
                public void onBound() {
                    super.onBound();
                    visitorRegistering = false;
                    if (!isActive()) {
                        activity.hideLoadingDialog();
                    }
                }

                @Override
                public void bindContent(Resource<LiveVisitorRegResult> resource) {
                    if (roomCallback != null) {
                        roomCallback.onEnterFailed();
                    }
                }

                @Override
                public void onRelease() {
                    super.onRelease();
                    if (showloading) {
                        activity.showLoadingDialog();
                    }
                }

                @Override
                public void enableContent(Resource<LiveVisitorRegResult> resource) {
                    LiveVisitorRegResult result = resource.data;
                    LegacySpUtil.putString("VISITOR_UUID", result.getVisitorUuid());
                    LegacySpUtil.putString("VISITOR_TOKEN", result.getViToken());
                    liveRoomViewModel.enterLive(new ClientEnterLiveParam(liveUuid, userType, showloading, openSource));
                    syncImSettings();
                }
            });
            return;
        }
        liveRoomViewModel.enterLive(new ClientEnterLiveParam(liveUuid, userType, showloading, 1));
        syncImSettings();
    }

    /**
     * Unlike registerVisitor it has no re-entry guard; enterLive2 manages visitorRegistering
     * itself.
     */
    private void registerVisitorWithCallback(BindingNode<LiveVisitorRegResult> callback) {
        String viToken = LegacySpUtil.getString("VISITOR_TOKEN");
        LiveVisitorRegParam param = new LiveVisitorRegParam(TextUtils.isEmpty(viToken) ? null : viToken);
        param.setResourceCallback(callback);
        liveRoomViewModel.setLiveVisitorRegParam(param);
    }

    /**
     * isAnchor is 1 when the target is this room's anchor. The result arrives in followObserver.
     */
    public void followMember(final String memberUuid) {
        followTargetUuid = memberUuid;
        FollowMemberParam followMemberParam = new FollowMemberParam();
        followMemberParam.setMemberUuid(memberUuid);
        followMemberParam.setIsAnchor(LiveSessionManager.getInstance().isLiveUser(memberUuid) ? 1 : 0);
        memberPageViewModel.followMember(followMemberParam);
    }

    /**
     * Resetting lastCatonTime lets the next onLiveRoomError arm the stall timeout at once. This
     * runs 15 s after a switch through MSG_CATON_RECOVER, or when a switch completes.
     */
    public void clearCatonTip() {
        lastCatonTime = -1L;
        handler.removeMessages(MSG_CATON_RECOVER);
        LiveRoomActivity act = (LiveRoomActivity) activity;
        if (ContextUtils.isActivityAvailable(act)) {
            act.hideCatonTip();
        }
    }

    /**
     * One-shot, and only for a manager watching someone else's live. It reports status 0 for this
     * manager against the anchor's uuid.
     */
    public void updateOnlineStatus() {
        if (onlineStatusUpdated) {
            return;
        }
        if (LiveSessionManager.getInstance().isSelfLive()) {
            return;
        }
        if (!LiveSessionManager.getInstance().isManagerPermission()) {
            return;
        }
        onlineStatusUpdated = true;
        UpdateOnlineStatusParam param = new UpdateOnlineStatusParam();

        param.setLiveMemberUuid(LiveSessionManager.getInstance().getLiveUserUuid());
        param.setManagerMemberUuid(UserSession.getUuid());
        param.setStatus(0);
        liveRoomViewModel.updateOnlineStatus(param);
    }

    public void hideLoadingTip() {
        LiveRoomActivity act = (LiveRoomActivity) activity;
        if (ContextUtils.isActivityAvailable(act)) {
            act.hideLiveLoadingTip();
        }
    }

    /**
     * Receives dispatched room messages and the IM ready and closed events. Calls are made only
     * when a listener is set, except for onRefresh and onAdvertisements.
     */
    public interface LiveClientListener {
        public void onClosed();

        public void onRoomReady();

        public void onUsersJoined(List<UserMsgCt> users);

        public void onChatMessages(List<ChatMsgMsgCt> chatMsgMsgCtList);

        public void onAdvertisements(List<LiveRoomAdListModel> loopAdList);

        public void onLiveEnded(LiveEndStatVoMsgCt de);

        public void onUsersFollowed(List<UserMsgCt> users);

        public void onNotice(NoticeMsgCt noticeMsgCt);

        public void onLiveModelUpdated(OpenLiveResultModel model);

        public void onHeartMessages(List<HeartMsgCt> heartList);

        public void onRefresh();

        public void onUsersQuit(List<UserMsgCt> quitLiveRoomUserList);

        public void onFanClubJoined(UserMsgCt userInfo, FanClubImInfo fanClubImInfos, int eventType);

        public void onAnnouncement(AnnouncementItemCt AnnouncementItemCt);

        public void onGifts(List<GiftMsgCt> giftList);

        public void onLiveInfoChanged(LiveInfoVoMsgCt de);
    }

    /**
     * Static and holding only a weak reference, so pending delayed messages do not keep the
     * controller alive. It runs on the main looper, so every stall step touches views on the UI
     * thread. Messages that arrive after the controller is collected are ignored.
     */
    public static class LiveRoomHandler extends Handler {

        WeakReference<LiveRoomController> outerRef = null;

        public LiveRoomHandler(LiveRoomController controller) {
            super(Looper.getMainLooper());
            outerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            LiveRoomController controller = outerRef.get();
            int what = msg.what;
            if (what == MSG_LOADING_TIP_TIMEOUT) {
                if (controller != null) {
                    controller.showCatonTip();
                }
            } else if (what == MSG_SHOW_LOADING_TIP) {
                if (controller != null) {
                    controller.updateLoadingTip();
                }
            } else if (what == MSG_CATON_TIP_SWITCH) {
                if (controller != null) {
                    controller.switchToLowerBitrate();
                }
            } else if (what == MSG_CATON_RECOVER) {
                if (controller != null) {
                    controller.clearCatonTip();
                }
            } else {
                super.handleMessage(msg);
            }
        }
    }

    /**
     * No-op when the view model is missing.
     */
    public void changeBitrate(int type, boolean userChoose) {
        if (liveStatusViewModel != null) {
            liveStatusViewModel.changeRate(type, userChoose);
        }
    }

    /**
     * Starts the "switching" state. The timestamp stops onLiveRoomError from arming the stall
     * timeout for 15 s, and MSG_CATON_RECOVER clears the tip after the same 15 s. For example, a
     * switch at t=0 and an error at t=10 s leaves 10 000 ≤ 15 000, so no timeout is armed. A
     * pending automatic switch is cancelled too.
     */
    public void showSwitchingTip() {
        lastCatonTime = System.currentTimeMillis();
        handler.removeMessages(MSG_SHOW_LOADING_TIP);
        handler.removeMessages(MSG_CATON_RECOVER);
        handler.sendEmptyMessageDelayed(MSG_CATON_RECOVER, LOADING_TIP_DELAY_MS);
        LiveRoomActivity act = (LiveRoomActivity) activity;
        if (ContextUtils.isActivityAvailable(act)) {
            handler.removeMessages(MSG_CATON_TIP_SWITCH);
            act.showCatonTip("正在为你切换中");
        }
    }

    /**
     * Forwards b to LiveRoom.setFillMode. It is a no-op when no room is bound.
     */
    public void setAutoBitrate(boolean b) {
        LiveRoom liveRoom = (LiveRoom) room;
        if (liveRoom == null) {
            return;
        }
        liveRoom.setFillMode(b);

    }

    /**
     * Re-arms the one-shot join, quit and online-status guards and the pending switch toast, and
     * drops any pending enter retry.
     */
    public void resetFlags() {
        quitSent = false;
        onlineStatusUpdated = false;
        joinSent = false;
        needSwitchTip = false;
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * Stores new stream info on the session result and raises needSwitchTip, so the next
     * successful play shows the switch toast. It returns false without changing anything when the
     * bean or the session result is null.
     */
    public boolean updateStreamInfo(LiveStreamInfoBean bean) {
        if (bean == null) {
            return false;
        }
        OpenLiveResultModel liveResult = LiveSessionManager.getInstance().getLiveResult();
        if (liveResult == null) {
            return false;
        }
        liveResult.setStreamInfo(bean);
        needSwitchTip = true;

        return true;
    }

    /**
     * Stops playback; the bound room must be an IPullerRoom.
     */
    public void onPause() {
        ((IPullerRoom) room).stopRoom();
    }

    /**
     * Passing null only clears the reference. Otherwise the room gets the shared room listener
     * plus play and push listeners that report every event and net status to the stats reporter.
     */
    public void bindRoom(ICommonRoom room) {
        this.room = room;
        if (room == null) {
            return;
        }
        room.setListener(roomListener);
        room.setOnLivePlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                LiveStatsReporter.reportPlayEvent(activity, event);
                // Only these three play event codes tell the screen that playback started.
                if (event == 2003
                  || event == 2004
                  || event == 2009) {
                    if (roomCallback != null) {
                        roomCallback.onPlayStart();
                    }
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {
                LiveStatsReporter.reportPlayStatus(activity, bundle);
                LiveUtils.doNothing();
            }
        });
        room.setOnLivePushListener(new ITXLivePushListener() {
            @Override
            public void onPushEvent(int event, Bundle param) {
                LiveStatsReporter.reportPushEvent(activity, event);
                // Push events and push net status also feed the quality checker singleton.
                LiveQualityChecker.getInstance().onPushStatus(event);
            }

            @Override
            public void onNetStatus(Bundle bundle) {
                LiveStatsReporter.reportPushStatus(activity, bundle);
                LiveQualityChecker.getInstance().onPushNetStatus(bundle);
                LiveUtils.doNothing();
            }
        });
    }
}
