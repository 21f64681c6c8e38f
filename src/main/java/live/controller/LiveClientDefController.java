package live.controller;

import app.im.GroupImManager;
import app.im.RoomImListener;

import com.veldato.maiduidui.log.LogManager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.JsonElement;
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

import app.network.Resource;

import app.common.LiveQualityChecker;
import app.common.LiveRoomManager;
import app.common.Logger;
import app.common.ActivityUtilsKt;
import app.common.LiveEffectCache;
import app.common.AppUtil;

import app.live.track.LivePageTracker;
import track.LivePlayerTracker;

import live.LiveRoom;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.common2.PreferenceUtils;
import app.common2.JsonUtil;
import app.common2.DensityUtils;

import ad.ui.RequestHandler;

import app.image.placeholder.Toaster;

import quicklogin.LifecycleListener;

/**
 * Receives onCreate and onDestroy from the activity through LifecycleListener. Many methods cast
 * activity to LiveRoomActivity, so the activity passed in must be one for the stall, tip and
 * playback paths to work.
 */
public class LiveClientDefController implements LifecycleListener {

    /**
     * 所在的直播间界面
     */
    public BaseActivity activity;

    /**
     * 一些异步的操作
     */
    public LiveRoomViewModel liveRoomViewModel;

    /**
     * 关注主播的异步操作
     */
    public MemberPageViewModel memberPageViewModel;

    /**
     * Used here for the unread-message count request: checkUnreadMsg sends it and
     * unreadMsgObserver receives the counts.
     */
    public LoginViewModel loginViewModel;

    /**
     * Supplies the bitrate LiveData observed by bitrateObserver and the ChangeBitrateOp read
     * there; changeRate forwards requested rates to it.
     */
    public LiveStatusViewModel liveStatusViewModel;

    /**
     * 直播间界面的回调
     */
    public LiveRoomCallback roomCallback;

    /**
     * 当前正在用的直播间
     */
    public ICommonRoom room;

    /**
     * Render target handed to enterRoom in joinRoom and to resumeRoom; setVideoView must set it
     * before either runs.
     */
    public TXCloudVideoView videoView;

    /**
     * 消息处理
     */
    public LiveMessageListener messageListener;

    public static final String TAG = "LiveClientDefController";

    /**
     * Keeps the visitor-registration LiveData observed for the activity's lifecycle; the handling
     * for each request comes from the RequestHandler attached to the LiveVisitorRegParam in
     * registerVisitor and requestVisitorRegister.
     */
    public Observer<Resource<LiveVisitorRegResult>> visitorRegObserver = new CallbackResource<>();

    /**
     * 是否正在注册游客
     */
    public boolean isRegisteringVisitor;

    /**
     * Holds the uuid passed to the most recent followMember call.
     */
    public String followUuid = null;

    /**
     * Becomes true once the delayed stall check in checkCaton has run and is exposed through
     * isCatonChecked.
     */
    public boolean catonChecked = false;

    /**
     * 用户选择了保持当前清晰度
     */
    public boolean userKeptRate = false;

    /**
     * 上次卡顿提示的时间
     */
    public long lastCatonTipTime = -1;

    /**
     * 开始切换清晰度的时间
     */
    public long switchStartTime = -1;

    /**
     * The four what codes below are the only ones LiveMessageHandler dispatches; they only need to
     * differ from each other, because the retry-enter timer uses a posted Runnable instead of a
     * what code.
     */
    public static final int MSG_CHECK_CATON = 2000;  // 检查卡顿的消息

    public static final int MSG_SHOW_LOADING_TIP = 2001;

    public static final int MSG_SWITCH_TIP = 2002;

    public static final int MSG_SWITCH_TIMEOUT = 2003;

    /**
     * Used by onPlayError as the delay before the loading tip text is replaced with the
     * network-bad text (5000 ms).
     */
    public static final int CATON_TIP_DELAY_MS = 5 * 1000;  //卡顿提示 延迟5秒再显示

    /**
     * Minimum gap of 180000 ms between stall tips. Each tip method returns early unless now minus
     * lastCatonTipTime exceeds it; with lastCatonTipTime at -1 the first tip always passes, since
     * now + 1 is far above 180000.
     */
    public static final int SWITCH_INTERVAL_MS = 3 * 60 * 1000;  // 卡顿提示的最小间隔

    /**
     * 15000 ms, used twice: as the timeout after which showSwitchingTip's message ends the switch,
     * and by onPlayError, which skips scheduling a stall check until 15 s after switchStartTime.
     * While switchStartTime is -1 the difference is now + 1, so checks are allowed.
     */
    public static final int LOADING_TIP_DELAY_MS = 15 * 1000;  // 15s loading提示 需要15s以后再检查卡顿

    /**
     * 进入直播间的时间
     */
    public long enterRoomTime = 0;

    /**
     * 重试进入直播间时的用户类型
     */
    public int retryUserType;
    /**
     * 卡顿刷新提示的handler
     */
    public Handler handler = new LiveMessageHandler(this);

    /**
     * Set by updateStreamInfo so that the next onPlaySuccess shows a one-time stream-changed toast
     * and then clears it; resetRoomState also clears it.
     */
    public boolean streamChanged = false;

    /**
     * Static so it holds no implicit reference to the controller; together with the WeakReference,
     * delayed messages still queued after the room closes do not keep the controller alive.
     */
    public static class LiveMessageHandler extends Handler {

        public WeakReference<LiveClientDefController> activityRef = null;

        public LiveMessageHandler(LiveClientDefController liveClientDefController) {
            // Bound to the main looper because every handled message ends in view updates on the
            // activity.
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(liveClientDefController);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // The reference can be cleared once the controller is collected, which is why each
            // case checks for null before calling into it.
            LiveClientDefController liveClientDefController = activityRef.get();
            switch (msg.what) {
                case MSG_CHECK_CATON:
                    if (liveClientDefController != null) {
                        liveClientDefController.checkCaton();
                    }
                    break;
                case MSG_SHOW_LOADING_TIP:
                    if (liveClientDefController != null) {
                        liveClientDefController.updateLoadingTip();
                    }
                    break;
                case MSG_SWITCH_TIP:
                    if (liveClientDefController != null) {
                        liveClientDefController.autoSwitchLowerRate();
                    }
                    break;
                case MSG_SWITCH_TIMEOUT:
                    if (liveClientDefController != null) {
                        liveClientDefController.onSwitchFinished();
                    }
                    break;
                // Any what code other than the four above goes to the base Handler, which does
                // nothing with it.
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    /**
     * 喊话余额的结果
     */
    public Observer<Resource<SendNobleSpeakShoutModel>> nobleSpeakBalanceObserver = new Observer<Resource<SendNobleSpeakShoutModel>>() {
        @Override
        public void onChanged(@Nullable Resource<SendNobleSpeakShoutModel> resource) {
            // Only SUCCESS results are passed on; loading and failed balance queries are dropped
            // silently, unlike nobleSpeakShoutObserver, which shows a toast on failure.
            if (resource.status != Status.SUCCESS) {
                return;
            }
            if (roomCallback != null) {
                roomCallback.onNobleSpeakResult(resource.data);
            }
        }
    };

    /**
     * 获取发送聊天消息特效的回调
     */
    public Observer<Resource<ChatEffectCtModel>> chatEffectObserver = new Observer<Resource<ChatEffectCtModel>>() {
        @Override
        public void onChanged(Resource<ChatEffectCtModel> resource) {
            // Stores the fetched chat effect in LiveRoomManager; every outgoing chat, gift, heart,
            // follow and join message built later in this class attaches it through getChatEffect.
            if (resource.status != Status.SUCCESS || resource.data == null || resource.data.getChatEffect() == null) {
                return;
            }
            LiveRoomManager.getInstance().setChatEffect(resource.data.getChatEffect());
        }
    };

    /**
     * 接收码率切换
     */
    public Observer<Integer> bitrateObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer targetBitrate) {

            // 先判断是否和目标码率相等 ,如果相等,那么就没必要去切换了
            if (LiveRoomManager.getInstance().getCurrentBitrate() == targetBitrate) {
                return;
            }
            // The new rate is written before switchPlayStream and written back if the switch
            // returns false. For example, with 2 stored and target 1: the store becomes 1, and if
            // the switch fails it returns to 2, the rate still playing.
            int originalBitrate = LiveRoomManager.getInstance().getCurrentBitrate();
            LiveRoomManager.getInstance().setCurrentBitrate(targetBitrate);
            // 切换码率
            LiveRoom liveRoom = (LiveRoom) room;
            if (!liveRoom.switchPlayStream()) {
                // 切码失败,将码率重新赋回去
                LiveRoomManager.getInstance().setCurrentBitrate(originalBitrate);
            } else {
                LiveStatusViewModel statusViewModel = liveStatusViewModel;
                if (statusViewModel == null) {
                    return;
                }

                LiveStatusViewModel.ChangeBitrateOp changeBitrateOp =
                        (LiveStatusViewModel.ChangeBitrateOp) statusViewModel.getChangeBitrateOp().getValue();
                // The "switching" tip is shown only for a change whose op is present and not
                // automatic; automatic changes and a missing op switch without a tip.
                if (changeBitrateOp != null && !changeBitrateOp.isAutoChange()) {
                    showSwitchingTip();
                }
            }
        }
    };

    /**
     * 发送喊话的结果
     */
    public Observer<Resource<SendNobleSpeakShoutModel>> nobleSpeakShoutObserver = new Observer<Resource<SendNobleSpeakShoutModel>>() {
        @Override
        public void onChanged(@Nullable Resource<SendNobleSpeakShoutModel> resource) {
            // LOADING is ignored; SUCCESS is passed on like the balance result, and every other
            // status shows the server message as a toast.
            if (resource.status == Status.LOADING) {
                return;
            }
            if (resource.status == Status.SUCCESS) {
                if (roomCallback != null) {
                    roomCallback.onNobleSpeakResult(resource.data);
                }
            } else {
                Toaster.showShortToast(activity, resource.message);
            }
        }
    };

    /**
     * 监听进入直播间的结果
     */
    public Observer<Resource<OpenLiveResultModel>> enterLiveObserver = new Observer<Resource<OpenLiveResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<OpenLiveResultModel> resource) {
            if (resource.status == Status.LOADING) {
                // The loading dialog appears only when the request parameter asked for it; every
                // non-loading status hides it again.
                if (resource.param != null && ((ClientEnterLiveParam) resource.param).isShowLoad()) {
                    activity.showLoadingDialog();
                }
            } else {
                activity.hideLoadingDialog();
                // The parameter is the ClientEnterLiveParam built by enterLive, and its user type
                // is copied onto the result so later code knows which kind of entry produced it.
                ClientEnterLiveParam clientEnterLiveParam = (ClientEnterLiveParam) resource.param;
                if (resource.status == Status.SUCCESS) {
                    // 保存直播信息
                    LiveRoomManager.getInstance().setLiveResult(resource.data);
                    if (resource.data != null) {
                        resource.data.setUserType(clientEnterLiveParam.getUserType());
                    }
                    //解析房间模型
                    handleEnterLiveResult(resource.data);
                } else {
                    // 拿到返回码之后的解析过程
                    if (resource.code == 1010) {
                        // 需要用户登陆
                        roomCallback.onNeedLogin();
                    } else if (resource.code == 10008) {
                        // 如果是这些特定的返回码这直接往上回调
                        if (roomCallback != null) {
                            // 需要回调数据
                            LiveRoomManager.getInstance().setLiveResult(resource.data);
                            // For this code and the next one, the returned model is still stored
                            // and passed up with the code and message, and the method returns
                            // before the retry and failure handling.
                            roomCallback.onLiveUnavailable(resource.data, resource.code, resource.message);
                        }
                        return;
                    } else if (resource.code == 10009) {
                        if (roomCallback != null) {
                            // 需要回调数据
                            LiveRoomManager.getInstance().setLiveResult(resource.data);
                            roomCallback.onLiveUnavailable(resource.data, resource.code, resource.message);
                        }
                        return;
                    }
                    // A failed response only replaces the stored live result for the two codes
                    // handled above, so this test reads the result of an earlier successful entry.
                    // If that one was playing, the request was not a server error and the user
                    // type is 0, entry is retried after 3 s instead of failing.
                    if (!resource.isServerError() && clientEnterLiveParam.getUserType() == 0 && LiveRoomManager.getInstance().getLiveResult() != null && LiveRoomManager.getInstance().getLiveResult().getLiveInfo() != null && LiveRoomManager.getInstance().getLiveResult().getLiveInfo().isLivePlaying()) {
                        // 针对直播中的用户需要重试进入,但是不能退出直播间
                        scheduleRetryEnter(clientEnterLiveParam.getUserType());
                    } else {
                        // A 1010 response arrives here after onNeedLogin has already been called,
                        // and then also closes the activity when the retry branch was not taken.
                        if (resource.code == 1010) {
                            // 针对未登陆的活动应当退出
                            activity.finish();
                        }
                        if (roomCallback != null) {
                            // 这边出现错误,需要在UI层面提醒
                            roomCallback.onEnterLiveFailed();
                        }
                    }
                }
            }
        }
    };

    /**
     * 通知服务端更新管理员在线状态
     */
    public Observer<Resource<NoneModel>> onlineStatusObserver = new Observer<Resource<NoneModel>>() {
        @Override
        public void onChanged(@Nullable Resource<NoneModel> resource) {
            // The isUpdatingOnlineStatus guard is not cleared here; only resetRoomState clears it,
            // so updateOnlineStatus sends at most once between resets.
            if (resource.status == Status.SUCCESS) {
                Logger.log("", "更新 管理员状态:");
            }
        }
    };

    /**
     * View models are scoped to the activity and most observers are bound to its lifecycle. The
     * online-status observer and the IM listener are registered without a lifecycle, which is why
     * onDestroy removes both.
     */
    public LiveClientDefController(BaseActivity activity) {
        this.activity = activity;
        liveRoomViewModel = ViewModelProviders.of(activity).get(LiveRoomViewModel.class);
        memberPageViewModel = ViewModelProviders.of(activity).get(MemberPageViewModel.class);
        loginViewModel = ViewModelProviders.of(activity).get(LoginViewModel.class);
        liveStatusViewModel = ViewModelProviders.of(activity).get(LiveStatusViewModel.class);
        // 监听进入直播间
        liveRoomViewModel.enterLiveResults().observe(activity, enterLiveObserver);
        // observeForever keeps this observer until onDestroy removes it; it does not stop on its
        // own when the activity stops.
        liveRoomViewModel.updateOnlineStatusResult().observeForever(onlineStatusObserver);
        // 用于监听关注的异步结果
        memberPageViewModel.followMemberResult().observe(activity, followObserver);
        // 监听界面未读消息个数。
        loginViewModel.checkUnreadMsgResults().observe(activity, unreadMsgObserver);
        // 设置消息监听
        GroupImManager.getInstance().addListener(imListener);
        // 监听游客注册的异步结果
        liveRoomViewModel.getLiveVisitorRegResult().observe(activity, visitorRegObserver);
        // 喊话余额和发送喊话的结果
        liveRoomViewModel.getSendNobleSpeakBalanceResult().observe(activity, nobleSpeakBalanceObserver);
        liveRoomViewModel.sendNobleSpeakShoutResult().observe(activity, nobleSpeakShoutObserver);
        // 获取聊天特效的回调
        liveRoomViewModel.getMemberChatEffectResult().observe(activity, chatEffectObserver);
        // 码率切换的回调
        liveStatusViewModel.getBitrateData().observe(activity, bitrateObserver);
        // Assigned here because onCreate calls getNobleBasicInfo on it. A successful result fills
        // LiveEffectCache, which updateImSetting and onCreate read later.
        nobleRightViewModel = ViewModelProviders.of(activity).get(NobleRightViewModel.class);
        nobleRightViewModel.getNobleBasicInfoResult().observe(activity, new Observer<Resource<NobleRightBasicInfo>>() {
            @Override
            public void onChanged(@Nullable Resource<NobleRightBasicInfo> resource) {
                if (resource.status == Status.SUCCESS && resource.data != null) {
                    LiveEffectCache.getInstance().saveBasicInfo(resource.data);
                    LiveEffectCache.getInstance().ensureEffectsDownloaded();
                }
            }
        });
    }

    /**
     * 检查是否能进入直播间,然后加入直播间
     */
    public void handleEnterLiveResult(OpenLiveResultModel dataModel) {
        // The permission check runs first; a banned user sees the anchor-specific message, any
        // other refusal the kicked message, and the activity closes. A null model skips this
        // check, is still passed to onLiveResult, and ends at the failure toast.
        if (dataModel != null && !dataModel.getLivePermission().canEnterLiveRoom()) {
            // 进入失败了,在这里直接结束当前界面,回到上一个页面
            if (dataModel.getLivePermission().getIsBlock() == 1) { //封禁提示
                String anchorNickName = dataModel.getAnchorInfo().getNickName();
                Toaster.showShortToast(activity, "你被禁止进入 " + anchorNickName + " 主播的直播间");
            } else {
                //踢出房间提示
                Toaster.showShortToast(activity, "你被踢出了房间，请下次直播再来");
            }
            activity.finish();
            return;
        }
        if (roomCallback != null) {
            roomCallback.onLiveResult(dataModel);
        }
        if (dataModel != null && dataModel.getLiveInfo() != null) {
            // 不在直播中就不需要加入了
            if (!dataModel.getLiveInfo().isLivePlaying()){
                return;
            }
            // 访客变成登录用户时需要再次进入群组
            if (dataModel.isVisitorBecomeLoginUser()) {
                if (room != null) {
                    room.reJoinGroup();
                }
            } else {
                joinRoom(true);
            }
        } else {
            Toaster.showEmptyToast(activity, "获取数据失败");
        }
    }

    /**
     * 真正加入直播间
     */
    public void joinRoom(boolean stopPlayOnSwitch) {
        // Reads the result stored by enterLiveObserver; without a play URL or chat room id nothing
        // is started, and room is otherwise assumed to be set.
        OpenLiveResultModel liveBasicInfo = LiveRoomManager.getInstance().getLiveResult();
        if (liveBasicInfo == null || TextUtils.isEmpty(liveBasicInfo.getPlayURL()) || TextUtils.isEmpty(liveBasicInfo.getChatRoomID())) {
            Toaster.showShortToast(activity, "数据出错，可尝试退出重进直播间～");
            return;
        }
        room.initLiveInfo(liveBasicInfo);
        if (room instanceof LiveRoom) {
            LiveRoom liveRoom = (LiveRoom) room;
            // Passed only to LiveRoom, whose switch behaviour reads it; handleEnterLiveResult
            // passes true.
            liveRoom.setStopPlayOnSwitch(stopPlayOnSwitch);
        }

        if (room instanceof IPullerRoom) {
            // enterRoomTime is non-zero only while an entry is pending: set here, reset to 0 when
            // the enter callback succeeds, so getEnterRoomTime tells callers whether playback has
            // started yet.
            enterRoomTime = System.currentTimeMillis();
            ((IPullerRoom) room).enterRoom(videoView, new ILiveRoomListener.EnterRoomCallback() {
                @Override
                public void onSuccess() {
                    enterRoomTime = 0;
                    // 关闭加载提示
                    onPlaySuccess();
                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        }
    }

    public LiveStatusViewModel getLiveStatusViewModel() {
        return liveStatusViewModel;
    }


    /**
     * 获取当前粉丝勋章等级
     */
    public final int getMedalLevel() {
        // Returns 0 when there is no live result or no relation info, so message builders never
        // see a missing level.
        OpenLiveResultModel openLiveResultModel = LiveRoomManager.getInstance().getLiveResult();
        if (openLiveResultModel != null && openLiveResultModel.getRelationInfo() != null) {
            return openLiveResultModel.getRelationInfo().getMedalLevel();
        } else {
            return 0;
        }
    }

    /**
     * Falls back to the session's stored old nickname or avatar when either is empty.
     */
    public final MemberBaseInfo buildMemberBaseInfo() {
        // A new object is built on every call, so each outgoing message gets its own instance; the
        // fallbacks apply only when the current nickname or head URL is empty.
        MemberBaseInfo memberBaseInfo = new MemberBaseInfo();
        memberBaseInfo.setHeadimgurl(UserSession.getHeadUrl());
        memberBaseInfo.setMemberUuid(UserSession.getUuid());
        memberBaseInfo.setNickName(UserSession.getNickName());
        if (TextUtils.isEmpty(memberBaseInfo.getNickName())) {
            memberBaseInfo.setNickName(UserSession.getOldNickName());
        }
        if (TextUtils.isEmpty(memberBaseInfo.getHeadimgurl())) {
            memberBaseInfo.setHeadimgurl(UserSession.getOldHeadUrl());
        }
        return memberBaseInfo;
    }

    public long getEnterRoomTime() {
        return enterRoomTime;
    }

    public boolean isCatonChecked() {
        return catonChecked;
    }

    public void checkUnreadMsg() {
        // The answer arrives in unreadMsgObserver, which copies the counts into AppInfoModel.
        loginViewModel.checkUnreadMsg(new CheckUnreadMsgParam(UserSession.getUuid()));
    }

    public void requestNobleSpeakBalance() {
        if (liveRoomViewModel == null) {
            return;
        }
        // The result is delivered to nobleSpeakBalanceObserver.
        liveRoomViewModel.getSendNobleSpeakBalance();
    }

    /**
     * 自动切换到比当前低的最高码率
     */
    public void autoSwitchLowerRate() {
        // Fired by MSG_SWITCH_TIP five seconds after showSwitchRateTip, unless the user tapped
        // "keep" and the message was removed.
        LiveRoomActivity liveRoomActivity = (LiveRoomActivity) activity;
        if (!ActivityUtilsKt.isActivityAlive(liveRoomActivity)){
            return;
        }
        List<MddLiveBitrateBean> sub = LiveRoomManager.getInstance().getBitrateList();
        if (sub == null || sub.isEmpty()) {
            return;
        }
        // 当前的码率
        int originalRate = LiveRoomManager.getInstance().getCurrentBitrate();
        // -1 means no current bitrate is known, so there is nothing to step down from.
        if (originalRate == -1){
            return;
        }
        // 比当前低的最高码率
        int currentRate = -1;
        for (MddLiveBitrateBean bitrate : sub) {
            // Picks the highest rate type below the current one. With types 1, 2 and 3 and a
            // current rate of 3, the loop keeps 1, then replaces it with 2, and 2 is requested.
            if (originalRate > bitrate.getRateType() && bitrate.getRateType() > currentRate) {
                currentRate = bitrate.getRateType();
                bitrate.getRateSettingModel().getRateTitle();
            }
        }
        // Passes true as demote_delay, unlike the manual path, and hides the stall tip that
        // announced the switch.
        changeRate(currentRate, true);
        liveRoomActivity.hideCatonTip();
    }

    /**
     * 切换码率
     */
    public void changeRate(int targetRate, boolean demote_delay) {
        if (liveStatusViewModel == null) {
            return;
        }
        // The view model owns the actual change; this controller only reacts to the bitrate it
        // publishes.
        liveStatusViewModel.changeRate(targetRate, demote_delay);
    }

    public void setPlayRenderMode(boolean isAuto) {
        // Casting null gives null, so the check after the cast still guards against a missing
        // room.
        LiveRoom liveRoom = (LiveRoom) room;
        if (liveRoom == null) {
            return;
        }
        liveRoom.setPlayRenderMode(isAuto);
    }

    /**
     * Called from roomListener.onError for code -1. It runs two independent timers: a stall check
     * and a loading-tip text change.
     */
    public void onPlayError() {
        LiveRoomActivity liveRoomActivity = (LiveRoomActivity) activity;
        if (ActivityUtilsKt.isActivityAlive(liveRoomActivity)){
            // 距离切换清晰度超过规定时间,就检查卡顿
            if (System.currentTimeMillis() - switchStartTime > LOADING_TIP_DELAY_MS){
                // A check already pending is left alone, so repeated errors do not push it later;
                // the delay comes from LiveRoomManager in seconds and is converted to
                // milliseconds.
                if (!handler.hasMessages(MSG_CHECK_CATON)){
                    handler.removeMessages(MSG_CHECK_CATON);
                    //延迟发送检查卡顿消息
                    handler.sendEmptyMessageDelayed(MSG_CHECK_CATON, LiveRoomManager.getCatonCheckDelaySeconds() * 1000L);
                }
            }
            // 显示加载提示后,延迟更新提示文字
            if (liveRoomActivity.showLiveLoadingTip()) {
                handler.removeMessages(MSG_SHOW_LOADING_TIP);
                handler.sendEmptyMessageDelayed(MSG_SHOW_LOADING_TIP, CATON_TIP_DELAY_MS);
            }
        }
    }

    /**
     * Cancels both pending timers set by onPlayError so a recovered stream gets no late stall tip,
     * then hides the spinner.
     */
    public void onPlaySuccess() {
        LiveRoomActivity liveRoomActivity = (LiveRoomActivity) activity;
        if (ActivityUtilsKt.isActivityAlive(liveRoomActivity)) {
            handler.removeMessages(MSG_CHECK_CATON);
            handler.removeMessages(MSG_SHOW_LOADING_TIP);
            // 加载成功,关闭转圈等视图
            liveRoomActivity.hideLiveLoadingTip();
            // The toast is shown once per updateStreamInfo call, because the flag is cleared
            // straight after.
            if (streamChanged) {
                Toaster.showShortToast(liveRoomActivity, "已为您切换直播画面");
                streamChanged = false;
            }
        }
    }

    /**
     * 直播间卡顿的提示
     */
    public final void checkCaton() {
        // 这里已经被调用过一次
        catonChecked = true;
        LiveRoomActivity liveRoomActivity = (LiveRoomActivity) activity;
        if (!ActivityUtilsKt.isActivityAlive(liveRoomActivity)){
            return;
        }
        if (LiveRoomManager.getInstance().isShoppingLive()) {
            showNetworkBadTip();
        } else {
            // 用户已经选择保持清晰度,只提示网络不佳
            if (userKeptRate) {
                showNetworkBadSwitchTip();
            } else {
                // 否则提示为用户切换方案
                showSwitchRateTip();
            }
        }
        catonChecked = true;
    }

    /**
     * 提示将自动切换到更低的清晰度,并可选择保持当前清晰度
     */
    public final void showSwitchRateTip() {

        LiveRoomActivity liveRoomActivity = (LiveRoomActivity) activity;
        if (!ActivityUtilsKt.isActivityAlive(liveRoomActivity)){
            return;
        }

        // Same three-minute gate as the other tip methods, checked before any bitrate work.
        if (!(System.currentTimeMillis() - lastCatonTipTime > SWITCH_INTERVAL_MS)) {
            return;
        }

        List<MddLiveBitrateBean> sub = LiveRoomManager.getInstance().getBitrateList();

        if (sub == null || sub.isEmpty()) {
            return;
        }

        // 当前的码率
        int originalRate = LiveRoomManager.getInstance().getCurrentBitrate();
        // Without a known current rate, neither the current nor the lower title can be found, so
        // no tip is shown.
        if (originalRate == -1) {
            return;
        }

        // 比当前低的最高码率
        int currentRate = -1;
        String originalDes = "";
        String curentDes = "";

        // One pass collects both the title of the current rate and the title of the highest lower
        // rate, using the same selection rule as autoSwitchLowerRate, so the announced rate is the
        // one that will be requested.
        for (MddLiveBitrateBean bitrate : sub) {

            if (bitrate.getRateType() == originalRate) {
                originalDes = bitrate.getRateSettingModel().getRateTitle();
            }

            if (originalRate > bitrate.getRateType() && bitrate.getRateType() > currentRate) {
                currentRate = bitrate.getRateType();
                curentDes = bitrate.getRateSettingModel().getRateTitle();
            }
        }

        String backString = "保持" + originalDes;


        String strings = "网络卡，5s后自动为你切换至" + curentDes + "清晰度播放 " + backString;


        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(strings);
        // The clickable range is the first occurrence of the "keep" text; since it is appended
        // last, it normally marks the trailing part the user taps.
        int pos = strings.indexOf(backString);

        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Tapping "keep" records the choice, so later stalls use showNetworkBadSwitchTip,
                // and removes the pending MSG_SWITCH_TIP, which cancels the automatic switch.
                userKeptRate = true;
                LiveRoomActivity liveRoomActivity = (LiveRoomActivity) activity;
                if (ActivityUtilsKt.isActivityAlive(liveRoomActivity)){
                    liveRoomActivity.hideCatonTip();
                    handler.removeMessages(MSG_SWITCH_TIP);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Styles the tappable part as bold theme-coloured text without an underline.
                ds.setUnderlineText(false);
                ds.setColor(activity.getResources().getColor(R.color.theme_color));
                ds.setFakeBoldText(true);
            }
        }, pos, pos + backString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        liveRoomActivity.showCatonTip(spannableStringBuilder);
        // 5s自动切换码率--这里发送延时操作
        handler.sendEmptyMessageDelayed(MSG_SWITCH_TIP, 5000);
        lastCatonTipTime = System.currentTimeMillis();
    }

    /**
     * 提示网络不佳,可切换清晰度
     */
    public final void showNetworkBadSwitchTip() {

        // Shown when the user chose to keep the rate: a toast 120 dp from the edge, and it counts
        // toward the same three-minute gate.
        if ((!(System.currentTimeMillis() - lastCatonTipTime > SWITCH_INTERVAL_MS))){
            return;
        }

        Toaster.showToastAt(activity, activity.getString(R.string.mdd_player_network_bad_switch_resolution_tips), 0, 49, 0, DensityUtils.dp2px(activity, 120.0F));
        lastCatonTipTime = System.currentTimeMillis();
    }

    public final void showNetworkBadTip() {

        // Here the gate is checked before the activity check, and the tip time is updated only
        // when the toast is actually shown.
        if ((!(System.currentTimeMillis() - lastCatonTipTime > SWITCH_INTERVAL_MS))){
            return;
        }

        LiveRoomActivity liveRoomActivity = (LiveRoomActivity) activity;
        if (!ActivityUtilsKt.isActivityAlive(liveRoomActivity)){
            return;
        }

        Toaster.showToastAt(liveRoomActivity, liveRoomActivity.getString(R.string.mdd_player_network_bad), 0, 49, 0, DensityUtils.dp2px(liveRoomActivity, 120.0F));
        lastCatonTipTime = System.currentTimeMillis();
    }

    /**
     * 把加载提示更新为网络不佳
     */
    public final void updateLoadingTip() {
        // Fired by MSG_SHOW_LOADING_TIP 5 s after onPlayError showed the loading tip;
        // onPlaySuccess cancels it when playback resumes first.
        LiveRoomActivity liveRoomActivity = (LiveRoomActivity) activity;
        if (!ActivityUtilsKt.isActivityAlive(liveRoomActivity)){
            return;
        }
        liveRoomActivity.updateLiveLoadingTip(activity.getString(R.string.mdd_player_network_bad));
    }

    /**
     * 是否已发送退出直播间的消息
     */
    public boolean hasSentQuitMsg = false;
    /**
     * 是否已发送进入直播间的消息
     */
    public boolean hasSentJoinMsg = false;

    /**
     * Implemented by the room UI and set with setMessageListener. handleImMessage calls most
     * methods, and imListener calls onIMSuccess and onForceOffline.
     */
    public interface LiveMessageListener {

        /**
         * IM连接成功
         */
        void onIMSuccess();

        /**
         * 被强制下线
         */
        void onForceOffline();

        /**
         * 进入直播间的用户
         */
        void onJoinRoom(List<UserMsgCt> userMsgCtList);

        /**
         * 聊天消息
         */
        void onChatMessages(List<ChatMsgMsgCt> chatMsgMsgCtList);

        /**
         * 高亮广告消息
         */
        void onHighlightAds(List<LiveRoomAdListModel> liveRoomAdList);

        /**
         * 直播结束的统计信息
         */
        void onLiveEnd(LiveEndStatVoMsgCt liveEndStatVoMsgCt);

        /**
         * 关注消息
         */
        void onFollow(List<UserMsgCt> followUserList);

        /**
         * 通知消息
         */
        void onNotice(NoticeMsgCt notice);

        /**
         * 直播状态变化
         */
        void onLiveStatusChanged(OpenLiveResultModel liveDetailModel);

        /**
         * 送心消息
         */
        void onHearts(List<HeartMsgCt> sendHeartList);

        /**
         * 打赏刷新回调
         */
        void onRewardRefresh();

        /**
         * 退出直播间的用户
         */
        void onQuitRoom(List<UserMsgCt> quitLiveRoomUserList);

        /**
         * 粉丝团信息更新
         */
        void onFanClubUpdate(UserMsgCt fansInfoVo, FanClubImInfo fanClubInfo, int eventType);

        /**
         * 公告消息
         */
        void onAnnouncement(AnnouncementItemCt data);

        /**
         * 礼物消息
         */
        void onGifts(List<GiftMsgCt> list);

        /**
         * 直播信息
         */
        void onLiveInfo(LiveInfoVoMsgCt liveInfoVo);
    }

    /**
     * 处理收到的im消息
     */
    public final void handleImMessage(IMMessage iMMessage) {
        // Handles both incoming messages and the controller's own sent messages, which the send
        // callbacks pass back here.
        if (iMMessage == null) {
            return;
        }
        // 公告消息不限直播间,其他消息只处理当前直播间的
        if (iMMessage.getMessageType() != 22 && iMMessage.getLiveUuid() != LiveRoomManager.getInstance().getLiveUuid()) {
            return;
        }

        // Logging happens after the room filter, so messages for other lives are not reported.
        logImReceive(iMMessage);

        // Dispatch is by message type; most branches only forward to messageListener when one is
        // set.
        if (iMMessage.getMessageType() == 0) {
            //加入房间
            if (messageListener != null) {
                messageListener.onJoinRoom(iMMessage.getJoinLiveRoomUserList());
            }
        } else if (iMMessage.getMessageType() == 7) {
            if (messageListener != null) {
                messageListener.onQuitRoom(iMMessage.getQuitLiveRoomUserList());
            }
        } else if (iMMessage.getMessageType() == 1) {
            // 关注的消息回调
            if (messageListener != null) {
                messageListener.onFollow(iMMessage.getFollowUserList());
            }
        } else if (iMMessage.getMessageType() == 3) {
            // 聊天消息
            if (messageListener != null) {
                messageListener.onChatMessages(iMMessage.getChatMessagesList());
            }
        } else if (iMMessage.getMessageType() == 4){
            // 点赞的消息
            if (messageListener != null){
                messageListener.onHearts(iMMessage.getSendHeartList());
            }
        } else if (iMMessage.getMessageType() == 5){
            // 礼物消息
            if (messageListener != null){
                messageListener.onGifts(iMMessage.getSendGiftList());
            }
        } else if (iMMessage.getMessageType() == 6){
            // 通知消息
            if (messageListener != null){
                messageListener.onNotice(iMMessage.getNotice());
            }
        } else if (iMMessage.getMessageType() == 9){
            //直播的信息
            if (messageListener != null){
                messageListener.onLiveInfo(iMMessage.getLiveInfoVo());
                // The online count is stored only inside the listener check, so it is not updated
                // while no listener is set.
                if (iMMessage.getLiveInfoVo() != null) {
                    LiveRoomManager.getInstance().setOnlineMemberCount(iMMessage.getLiveInfoVo().getOnlineMemberCount());
                }
            }
        } else if (iMMessage.getMessageType() == 8){
            if (messageListener != null){
                messageListener.onLiveEnd(iMMessage.getLiveEndStatVo());
            }
        } else if (iMMessage.getMessageType() == 10){
            // 禁言信息
            LiveRoomManager.getInstance().getLiveResult().getLivePermission().setIsForbid(1);
            // 禁言的用户
            List<UserMsgCt> forbiddenUserList = iMMessage.getForbidChatUserList();
            if (forbiddenUserList == null || forbiddenUserList.isEmpty()) {
                return;
            }
            // Only the first entry's operator type decides the wording; operator type 0 selects
            // the super-admin message.
            if (forbiddenUserList.get(0).getOperatorType() == 0){
                // 自己被超级管理禁言
                Toaster.showShortToast(activity, "你已被超级管理员禁言");
            } else {
                // 自己被其他人禁言
                Toaster.showShortToast(activity, "你已被禁言");
            }

        } else if (iMMessage.getMessageType() == 11){
            // 被解除禁言
            LiveRoomManager.getInstance().getLiveResult().getLivePermission().setIsForbid(0);
            Toaster.showShortToast(activity, "解除禁言");
        } else if (iMMessage.getMessageType() == 12) {
            // 设置管理员
            LiveRoomManager.getInstance().getLiveResult().getLivePermission().setIsManager(1);
            String name = LiveRoomManager.getInstance().getLiveResult().getAnchorInfo().getNickName();
            Toaster.showShortToast(activity, "你已被设置为 " + name + " 直播间的管理员");
        } else if (iMMessage.getMessageType() == 13) {
            // 撤销管理员事件
            LiveRoomManager.getInstance().getLiveResult().getLivePermission().setIsManager(0);
            String name = LiveRoomManager.getInstance().getLiveResult().getAnchorInfo().getNickName();
            Toaster.showShortToast(activity, "你已被撤销 " + name + " 直播间的管理员");
        }  else if (iMMessage.getMessageType() == 14) {
            // 踢人消息
            List<UserMsgCt> userMsgCts = iMMessage.getKickUserList();
            // Only an entry whose uuid equals the current user's closes the room; kicks of other
            // users change nothing here.
            if (userMsgCts == null) {
                return;
            }

            for (UserMsgCt userMsgCt : userMsgCts) {

                // 被踢的是你，关闭直播间
                if (TextUtils.equals(userMsgCt.getUserUuid(), UserSession.getUuid())) {
                    if (userMsgCt.getOperatorType() == 0){
                        // 超级管理员踢人
                        Toaster.showShortToast(activity, "你已被超级管理员踢出房间，请下次直播再来");
                    } else {
                        Toaster.showShortToast(activity, "你被踢出了房间，请下次直播再来");
                    }
                    activity.finish();
                    return;
                }
            }
        } else if (iMMessage.getMessageType() == 16) {
            // 封禁用户事件
            if (LiveRoomManager.getInstance().getLiveResult() == null) {
                return;
            }
            List<UserMsgCt> userMsgCts = iMMessage.getBlockUserList();
            if (userMsgCts == null) {
                return;
            }

            for (UserMsgCt userMsgCt : userMsgCts) {

                // 被封禁的是你，关闭直播间
                if (TextUtils.equals(userMsgCt.getUserUuid(), UserSession.getUuid())) {
                    // Uses the manager flag as it stands before closing, to say whether admin
                    // rights were also lost.
                    String name = LiveRoomManager.getInstance().getLiveResult().getAnchorInfo().getNickName();
                    if (LiveRoomManager.getInstance().isManager()){
                        Toaster.showShortToast(activity, "你被禁止进入" + name + " 主播直播间，并撤销管理员身份");
                    } else {
                        Toaster.showShortToast(activity, "你被禁止进入" + name + " 主播直播间");
                    }
                    activity.finish();
                    return;
                }
            }

        } else if (iMMessage.getMessageType() == 15) {
            // 粉丝信息,需要缓存自己的粉丝信息
            UserMsgCt fansInfoVo = iMMessage.getFansInfoVo();
            // Only the current user's own fans info is cached; entries for other users are
            // ignored.
            if (fansInfoVo != null) {
                // 只更新自己的粉丝信息
                if (!TextUtils.equals(fansInfoVo.getUserUuid(), UserSession.getUuid())) {
                    return;
                }

                LiveRoomManager.getInstance().setFansInfo(fansInfoVo);
            }
        } else if (iMMessage.getMessageType() == 19) {
            // 更新粉丝团信息
            if (messageListener != null) {
                // The chat effect carried by the message is copied onto the fans info before it is
                // passed up.
                if (iMMessage.getFansInfoVo() != null) {
                    iMMessage.getFansInfoVo().setChatEffect(iMMessage.getChatEffect());
                }
                messageListener.onFanClubUpdate(iMMessage.getFansInfoVo(), iMMessage.getFanClubImInfo(), iMMessage.getEventType());
            }
        } else if (iMMessage.getMessageType() == 20) {
            // These two branches call messageListener without a null check, so a listener must be
            // set before such messages arrive.
            messageListener.onRewardRefresh();
        } else if (iMMessage.getMessageType() == 21) {
            //直播高亮广告
            messageListener.onHighlightAds(iMMessage.getLiveAdvertisementPositionVoList());
        } else if (iMMessage.getMessageType() == 22) {
            Logger.log("LiveDanmuAnimController", "接收公告消息开始");
            // 公告事件,消息体: AnnouncementBodyCt
            if (messageListener == null){
                return;
            }

            // 拿不到消息体
            if (iMMessage.getMessageBody() == null) {
                return;
            }

            // For this type the body is expected to be an AnnouncementBodyCt; the cast throws for
            // any other body.
            AnnouncementBodyCt announcementBodyCt = (AnnouncementBodyCt) iMMessage.getMessageBody();

            // 获取公告列表
            if (announcementBodyCt.getNoticeList() == null || announcementBodyCt.getNoticeList().isEmpty()) {
                return;
            }

            int liveUuid = iMMessage.getLiveUuid();
            // One timestamp is taken for the whole batch, so every item from one message gets the
            // same receive time.
            long time = System.currentTimeMillis();
            List<AnnouncementItemCt> announcmentItemList = announcementBodyCt.getNoticeList();
            for (AnnouncementItemCt item : announcmentItemList) {
                // noticeType 为1时只显示当前直播间的公告, 为2时都显示
                if ((item.getNoticeType() == 1 && LiveRoomManager.getInstance().getLiveUuid() == liveUuid) || item.getNoticeType() == 2) {
                    item.setReceiveTime(time);
                    item.setAnchorInfo(announcementBodyCt.getAnchorInfo());
                    item.setMemberBaseInfo(announcementBodyCt.getMemberBaseInfo());
                    if (announcementBodyCt.getNobleInfo() != null) {
                        item.setNobleInfo(announcementBodyCt.getNobleInfo());
                    }
                    item.setHidePrivilege(announcementBodyCt.getHidePrivilege());
                    item.setLiveUuid(liveUuid);

                    messageListener.onAnnouncement(item);
                }
            }
        } else if (iMMessage.getMessageType() == 23) {
            //直播状态变化
            handleLiveStatusMessage(iMMessage);
        }
    }

    /**
     * 传送直播的状态信息
     */
    public final void handleLiveStatusMessage(IMMessage<?> iMMessage){

        // Parses the body as a full OpenLiveResultModel; a missing listener, a missing body or a
        // failed parse stops without notice.
        if (messageListener == null){
            return;
        }

        if (iMMessage.getMessageBody() == null) {
            return;
        }

        // The body of a type-23 message must be a JsonElement; the cast throws otherwise.
        JsonElement jsonElement = (JsonElement) iMMessage.getMessageBody();

        if (jsonElement == null) {
            return;
        }

        OpenLiveResultModel liveDetailModel = JsonUtil.fromJson(OpenLiveResultModel.class, jsonElement);

        if (liveDetailModel == null) {
            return;
        }

        messageListener.onLiveStatusChanged(liveDetailModel);
    }

    /**
     * 获取当前是否在粉丝团中
     */
    public final int getIsFans() {
        // Returns the relation's in-fan-club value, or 0 when there is no live result or no
        // relation info.
        OpenLiveResultModel openLiveResultModel = LiveRoomManager.getInstance().getLiveResult();
        if (openLiveResultModel != null && openLiveResultModel.getRelationInfo() != null) {
            return openLiveResultModel.getRelationInfo().getInfanClub();
        } else {
            return 0;
        }
    }

    /**
     * 打印im消息日志
     * @param iMMessage iMMessage
     */
    public final void logImReceive(IMMessage iMMessage) {
        // Sends nothing unless shouldLogImMessage accepts the message's priority.
        if (iMMessage == null) {
            return;
        }

        if (shouldLogImMessage(iMMessage)){
            // Gift messages produce one report per gift with its level, id, name and show flag;
            // every other type produces one report with its event type.
            if (iMMessage.getMessageType() == 5) {
                // 礼物消息
                List<GiftMsgCt> sendGiftList = iMMessage.getSendGiftList();
                if (sendGiftList != null && sendGiftList.size() > 0) {
                    for (GiftMsgCt ct : sendGiftList) {
                        String giftUuid = ct.getUuid();
                        String giftName = ct.getName();
                        String mgs = LogFormatter.joinObjects7(LiveRoomManager.getInstance().getLiveUuid(), LiveRoomManager.getInstance().getChatroomId(),
                                iMMessage.getMessageType(), ct.getLevel(), giftUuid, giftName, ct.getIsShowGiftMsg());
                        String wz = LogFormatter.emptyLogRecord();
                        LogManager.reportEvent(activity, "live_page", "im_receive", mgs, wz, null);
                    }
                }
            } else {
                String mgs = LogFormatter.joinObjects7(LiveRoomManager.getInstance().getLiveUuid(), LiveRoomManager.getInstance().getChatroomId(),
                        iMMessage.getMessageType(), iMMessage.getEventType(),0, null, null);
                String wz = LogFormatter.emptyLogRecord();
                LogManager.reportEvent(activity, "live_page", "im_receive", mgs, wz, null);
            }
        }
    }

    /**
     * Built once from priorityConfig on first use and not rebuilt, so a later change to the
     * preference is not picked up.
     */
    public List<String> priorityWhitelist; // 优先级白名单

    /**
     * Cached preference value; null means not read yet. When the preference is missing it stays
     * null and is read again on each call, while an empty value is cached and disables logging.
     */
    public String priorityConfig;

    /**
     * 通过sp获取优先级白名单，只打印白名单中的消息
     * @param iMMessage
     * @return 是否是白名单
     */
    public final boolean shouldLogImMessage(IMMessage iMMessage){
        if (priorityConfig == null) {
            priorityConfig = PreferenceUtils.getStringOrDefault("LOG_IM_RECEIVE_PRIORITY", null);
        }

        // An empty or missing config means no IM message is logged.
        if (TextUtils.isEmpty(priorityConfig)) {
            return false;
        }

        String choice = RoomMessage.getPriority(iMMessage);
        boolean result ;
        if (priorityWhitelist == null ) {
            //初始化白名单
            priorityWhitelist = new ArrayList<>();
            try {
                if (!TextUtils.isEmpty(priorityConfig)) {
                    // A comma-separated list with empty entries skipped: "a,,b" gives [a, b]; a
                    // message is logged when its priority equals one of them exactly.
                    String[] choiceArray = priorityConfig.split(",");
                    for (String name : choiceArray) {
                        if (!TextUtils.isEmpty(name)) {
                            priorityWhitelist.add(name);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        result = priorityWhitelist.contains(choice);

        return result;
    }

    public void pauseRoom() {
        // Requires room to be an IPullerRoom; resumeRoom undoes this.
        IPullerRoom pullerRoom = (IPullerRoom) room;
        pullerRoom.pauseRoom();
    }

    /**
     * 用贵族配置更新直播间的消息设置
     */
    public final void updateImSetting() {
        // Nothing is changed until the noble basic info has been cached by the constructor's
        // observer; otherwise its message settings go both into LiveRoomManager and to
        // GroupImManager.
        NobleRightBasicInfo nobleInfo = LiveEffectCache.getInstance().getBasicInfo();
        if (nobleInfo != null && nobleInfo.getLiveMessageSettingList() != null) {
            LiveBasicInfoModel liveBasicInfoModel = new LiveBasicInfoModel(nobleInfo.getLiveMessageSettingList());
            LiveRoomManager.getInstance().setLiveBasicInfo(liveBasicInfoModel);
            ImSettingModel imSettingModel = new ImSettingModel();
            imSettingModel.setLiveMessageSettingList(liveBasicInfoModel.getLiveMessageSettingList());
            GroupImManager.getInstance().updateImSetting(imSettingModel);
        }
    }

    public final void scheduleRetryEnter(int userType) {
        // Removing before posting keeps a single pending retry, and retryUserType is the value
        // read when the Runnable runs 3 s later; resetRoomState cancels it.
        retryUserType = userType;
        handler.removeCallbacks(retryEnterRunnable);
        handler.postDelayed(retryEnterRunnable, 3000);
    }

    public Runnable retryEnterRunnable = new Runnable() {
        @Override
        public void run() {
            // The UI decides how to re-enter; this only reports the user type stored by
            // scheduleRetryEnter.
            if (roomCallback != null) {
                roomCallback.onRetryEnterLive(retryUserType);
            }
        }
    };

    public void requestMemberChatEffect() {
        // The result is stored by chatEffectObserver.
        liveRoomViewModel.setGetMemberChatEffect(new NoneParam());
    }

    /**
     * 重置卡顿相关的状态和提示
     */
    public void resetCatonState() {
        // Returns the stall state to its start: no kept-rate choice, the three-minute gate open
        // and no switch in progress, with pending stall, loading-tip and auto-switch messages
        // cancelled.
        userKeptRate = false;
        lastCatonTipTime = -1;
        switchStartTime = -1;

        handler.removeMessages(MSG_CHECK_CATON);
        handler.removeMessages(MSG_SHOW_LOADING_TIP);
        handler.removeMessages(MSG_SWITCH_TIP);

        LiveRoomActivity liveRoomActivity = (LiveRoomActivity) activity;
        if (ActivityUtilsKt.isActivityAlive(liveRoomActivity)){
            liveRoomActivity.hideLiveLoadingTip();
            // 关闭
            liveRoomActivity.hideCatonTip();
        }
    }

    /**
     * 注册游客并保存游客信息
     */
    public void registerVisitor() {
        // The flag prevents a second registration while one is running; onFinish clears it.
        // enterLive sets the same flag for its own registration.
        if (isRegisteringVisitor) {
            return;
        }
        isRegisteringVisitor = true;

        String visitorToken = PreferenceUtils.getString("VISITOR_TOKEN");
        // An empty stored token is sent as null; a non-empty one is reused. The returned uuid and
        // token are saved for the next call.
        LiveVisitorRegParam liveVisitorRegParam = new LiveVisitorRegParam(TextUtils.isEmpty(visitorToken) ? null : visitorToken);
        liveVisitorRegParam.setResourceCallback(new RequestHandler<LiveVisitorRegResult>() {

            @Override
            public void onError(Resource<LiveVisitorRegResult> response) {

            }

            @Override
            public void onFinish() {
                super.onFinish();
                isRegisteringVisitor = false;
            }

            @Override
            public void onSuccess(Resource<LiveVisitorRegResult> response) {
                LiveVisitorRegResult result = response.data;
                PreferenceUtils.putString("VISITOR_UUID", result.getVisitorUuid());
                PreferenceUtils.putString("VISITOR_TOKEN", result.getViToken());
            }
        });
        liveRoomViewModel.setLiveVisitorRegParam(liveVisitorRegParam);
    }

    /**
     * 发送聊天消息
     */
    public void sendChatMessage(LiveChatBean chatContent, final ILiveRoomListener.SendMsgCallback listener) {

        // Stamps the sender's fan, medal, admin, noble, privilege and effect data onto the chat
        // body; the stored live result is read without a null check, so one must exist.
        RoomMessage roomMessage = createRoomMessage();

        ChatMsgMsgCt chatMsgMsgCt = chatContent.getChatMsg();
        chatMsgMsgCt.setContentType(0);
        chatMsgMsgCt.setUserType(0);
        int mType = getIsFans();
        chatMsgMsgCt.setIsFans(mType);

        int medalLevel = getMedalLevel();
        chatMsgMsgCt.setMedalLevel(medalLevel);

        // 粉丝团状态
        OpenLiveResultModel openLiveResultModel = LiveRoomManager.getInstance().getLiveResult();
        if (openLiveResultModel.getRelationInfo() != null) {
            chatMsgMsgCt.setIsFans(openLiveResultModel.getRelationInfo().getInfanClub());
        }

        // 检查是否是管理员
        OpenLiveResultModel openLiveResultModelResult = LiveRoomManager.getInstance().getLiveResult();
        if (openLiveResultModelResult != null) {
            chatMsgMsgCt.setIsManager(openLiveResultModelResult.getLivePermission().getIsManager());
            chatMsgMsgCt.setIsSuperManager(openLiveResultModelResult.getLivePermission().getIsSuperManager());
        }

        // 贵族信息
        chatMsgMsgCt.setNobleInfo(LiveRoomManager.getInstance().getNobleInfo());
        // 设置基本信息
        chatMsgMsgCt.setMemberBaseInfo(buildMemberBaseInfo());
        chatMsgMsgCt.setMedalSub(LiveRoomManager.getInstance().getMedalSub());

        chatMsgMsgCt.setHidePrivilege(LiveRoomManager.getInstance().getHidePrivilege());

        // 聊天特效
        chatMsgMsgCt.setChatEffect(LiveRoomManager.getInstance().getChatEffect());
        List<ChatMsgMsgCt> chatMsgMsgCtList = new ArrayList<>();
        chatMsgMsgCtList.add(chatMsgMsgCt);

        ((IMMessage) roomMessage.getData()).setChatMessagesList(chatMsgMsgCtList);

        room.sendRoomMessage(roomMessage, new ILiveRoomListener.SendMsgCallback() {
            @Override
            public void onSuccess() {
                Logger.log(TAG, "发送聊天消息成功");
                // The sent message is passed back through handleImMessage so the sender sees it in
                // the chat list like one received from others.
                handleImMessage((IMMessage) roomMessage.getData());
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Logger.log(TAG, "发送聊天消息失败：" + errCode + "  " + errMsg);
                // For error 10016 the server's message is shown when present; every other failure
                // shows a generic toast. In both cases the caller's listener also gets the error.
                if (errCode == 10016) {
                    if (TextUtils.isEmpty(errMsg)) {
                        Toaster.showShortToast(activity, "发送失败");
                    } else {
                        Toaster.showShortToast(activity, errMsg);
                    }
                } else {
                    Toaster.showShortToast(activity, "发送失败");
                }
                if (listener != null) {
                    listener.onError(errCode, errMsg);
                }
            }
        });
    }

    /**
     * 获取信息的基本格式--  添加消息块，这里会设置房间号和房间id
     */
    public final RoomMessage createRoomMessage() {
        // Sets the room fields every outgoing message needs and message type 3; callers that send
        // other kinds overwrite the type.
        RoomMessage roomMessage = new RoomMessage(2000);
        IMMessage iMMessage = new IMMessage();

        // A -1 liveUuid is reported for tracking but still used, so the message goes out with -1.
        if (LiveRoomManager.getInstance().getLiveUuid() == -1){
            LivePageTracker.reportInvalidLiveUuid();
        }
        iMMessage.setLiveUuid(LiveRoomManager.getInstance().getLiveUuid());


        iMMessage.setChatroomId(LiveRoomManager.getInstance().getChatroomId());

        iMMessage.setLiveMemberUuid(LiveRoomManager.getInstance().getLiveMemberUuid());
        iMMessage.setMessageType(3);
        //访客身份
        iMMessage.setVisitorStatus(UserSession.isVisitorLogin() ? 1 : 0);
        roomMessage.setData(iMMessage);
        return roomMessage;
    }

    /**
     * 发送连击礼物, 只传给其他人,不需要在本地显示
     */
    public void sendComboGift(final LiveGiftModel item) {

        // Combo gifts are sent to others only and not passed back into handleImMessage; the count
        // sent is the position in the batch, and the result is logged with type 1.
        if (LiveRoomManager.getInstance().getLiveResult() == null) {
            return;
        }

        // 获取信息结构--这里已经设置了房间号等信息
        final RoomMessage roomMessage = createRoomMessage();

        List<GiftMsgCt> list = new ArrayList<>();
        GiftMsgCt sendBoxGiftInfo = new GiftMsgCt();
        sendBoxGiftInfo.setMemberBaseInfo(buildMemberBaseInfo());

        // 盲盒礼物的信息
        if (item.getBboxInfo() != null) {
            BBoxGiftCt bboxInfo = new BBoxGiftCt();
            bboxInfo.setName(item.getBboxInfo().getName());
            bboxInfo.setIsRare(item.getIsRare());
            sendBoxGiftInfo.setBboxInfo(bboxInfo);
        }

        sendBoxGiftInfo.setMedalSub(LiveRoomManager.getInstance().getMedalSub());
        sendBoxGiftInfo.setHidePrivilege(LiveRoomManager.getInstance().getHidePrivilege());
        sendBoxGiftInfo.setName(item.getName());
        sendBoxGiftInfo.setNum(item.getPositionOfBatch());
        sendBoxGiftInfo.setNobleInfo(LiveRoomManager.getInstance().getNobleInfo());
        sendBoxGiftInfo.setChatEffect(LiveRoomManager.getInstance().getChatEffect());

        sendBoxGiftInfo.setHorizontalEffectsBigImage(item.getHorizontalEffectsBigImage());
        // 是否显示礼物消息
        sendBoxGiftInfo.setIsShowGiftMsg(1);
        sendBoxGiftInfo.setLevel(item.getLevel());
        sendBoxGiftInfo.setIsFans(getIsFans());
        sendBoxGiftInfo.setMedalLevel(getMedalLevel());
        sendBoxGiftInfo.setType(item.getType());

        sendBoxGiftInfo.setUuid(String.valueOf(item.getUuid()));
        if (item.getBatchUuid() != null) {
            sendBoxGiftInfo.setSendSession(item.getBatchUuid());
        }

        sendBoxGiftInfo.setIsContinuity(item.getIsContinuity());
        sendBoxGiftInfo.setImgUrl(item.getEffectsSmallImage());
        sendBoxGiftInfo.setBigImageUrl(item.getEffectsBigImage());
        sendBoxGiftInfo.setHorizontalEffectsBigImage(item.getHorizontalEffectsBigImage());
        sendBoxGiftInfo.setLevel(item.getLevel());

        OpenLiveResultModel openLiveResultModel = LiveRoomManager.getInstance().getLiveResult();
        if (openLiveResultModel != null) {
            sendBoxGiftInfo.setIsManager(openLiveResultModel.getLivePermission().getIsManager());
            sendBoxGiftInfo.setIsSuperManager(openLiveResultModel.getLivePermission().getIsSuperManager());
        }

        roomMessage.getData().setMessageType(5);
        list.add(sendBoxGiftInfo);
        ((IMMessage) roomMessage.getData()).setSendGiftList(list);

        final int giftId = item.getUuid();

        room.sendRoomMessage(roomMessage, new ILiveRoomListener.SendMsgCallback() {
            @Override
            public void onSuccess() {
                Logger.log(TAG, "发送连击礼物");
                logGiftSendSuccess(giftId, 1);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Logger.log(TAG, "发送连击礼物:" + errCode + "  " + errMsg);
                logGiftSendError(giftId, errCode, errMsg, 1);
            }
        });
    }

    /**
     * 退出房间
     */
    public void sendQuitRoomMessage() {
        // The flag is set before the other checks, so a call made while there is no live result
        // still uses up the single quit message until resetRoomState clears it.
        if (hasSentQuitMsg) {
            Logger.log(TAG, "已经发过退出直播间消息");
            return;
        }
        hasSentQuitMsg = true;


        if (LiveRoomManager.getInstance().getLiveResult() == null) {
            return;
        }

        if (LiveRoomManager.getInstance().getLiveUuid() == -1) {
            return;
        }

        RoomMessage roomMessage = createRoomMessage();
        List<UserMsgCt> list = new ArrayList<>();
        UserMsgCt item = new UserMsgCt();
        item.setMemberBaseInfo(buildMemberBaseInfo());
        item.setUserType(0);
        item.setIsFans(getIsFans());
        item.setMedalLevel(getMedalLevel());

        // 检查是否是管理员
        OpenLiveResultModel openLiveResultModelResult = LiveRoomManager.getInstance().getLiveResult();
        if (openLiveResultModelResult != null) {
            item.setIsManager(openLiveResultModelResult.getLivePermission().getIsManager());
            item.setIsSuperManager(openLiveResultModelResult.getLivePermission().getIsSuperManager());
        }

        list.add(item);

        ((IMMessage) roomMessage.getData()).setQuitLiveRoomUserList(list);

        roomMessage.getData().setMessageType(7);

        room.sendRoomMessage(roomMessage, new ILiveRoomListener.SendMsgCallback() {
            @Override
            public void onSuccess() {
                Logger.log(TAG, "退出房间成功");
                // The quit is passed back locally so the user's own departure is handled like an
                // incoming type 7.
                handleImMessage((IMMessage) roomMessage.getData());
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Logger.log(TAG, "退出房间:" + errCode + " " + errMsg);
            }
        });
    }

    /**
     * 发送关注主播的消息
     */
    public void sendFollowMessage() {
        // Builds the same kind of user entry as join and quit, plus noble info and chat effect,
        // and passes the follow back locally on success.
        OpenLiveResultModel openLiveResultModel = LiveRoomManager.getInstance().getLiveResult();
        if (openLiveResultModel == null) {
            return;
        }
        RoomMessage roomMessage = createRoomMessage();
        List<UserMsgCt> list = new ArrayList<>();
        UserMsgCt item = new UserMsgCt();
        item.setMemberBaseInfo(buildMemberBaseInfo());
        item.setUserType(0);
        item.setIsFans(getIsFans());
        item.setMedalLevel(getMedalLevel());
        item.setNobleInfo(LiveRoomManager.getInstance().getNobleInfo());
        item.setChatEffect(LiveRoomManager.getInstance().getChatEffect());
        if (openLiveResultModel.getRelationInfo() != null) {
            item.setIsFans(openLiveResultModel.getRelationInfo().getInfanClub());
        }

        // 检查是否是管理员
        OpenLiveResultModel openLiveResultModelResult = LiveRoomManager.getInstance().getLiveResult();
        if (openLiveResultModelResult != null) {
            item.setIsManager(openLiveResultModelResult.getLivePermission().getIsManager());
            item.setIsSuperManager(openLiveResultModelResult.getLivePermission().getIsSuperManager());
        }


        list.add(item);

        ((IMMessage) roomMessage.getData()).setFollowUserList(list);

        roomMessage.getData().setMessageType(1);

        room.sendRoomMessage(roomMessage, new ILiveRoomListener.SendMsgCallback() {
            @Override
            public void onSuccess() {
                Logger.log(TAG, "发送关注主播");
                handleImMessage((IMMessage) roomMessage.getData());
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Logger.log(TAG, "发送关注主播：" + errCode + "  " + errMsg);
                Toaster.showShortToast(activity, "发送失败");
            }
        });
    }

    /**
     * 发送礼物消息
     */
    public void sendGiftMessage(final LiveGiftModel item, int giftNum) {
        // Single gift sends go to others only and are logged with type 0. giftNum below 2 is sent
        // as 1: 0 becomes 1, 5 stays 5.
        if (LiveRoomManager.getInstance().getLiveResult() == null) {
            return;
        }
        // 获取信息结构--这里已经设置了房间号等信息
        final RoomMessage roomMessage = createRoomMessage();

        List<GiftMsgCt> list = new ArrayList<>();
        GiftMsgCt sendBoxGiftInfo = new GiftMsgCt();
        sendBoxGiftInfo.setMemberBaseInfo(buildMemberBaseInfo());
        sendBoxGiftInfo.setName(item.getName());
        sendBoxGiftInfo.setNum(giftNum > 1 ? giftNum : 1);
        sendBoxGiftInfo.setLevel(item.getLevel());
        sendBoxGiftInfo.setIsFans(getIsFans());
        sendBoxGiftInfo.setMedalLevel(getMedalLevel());
        sendBoxGiftInfo.setType(item.getType());
        sendBoxGiftInfo.setUuid(String.valueOf(item.getUuid()));
        if (item.getBatchUuid() != null) {
            sendBoxGiftInfo.setSendSession(item.getBatchUuid());
        }

        // 盲盒礼物的信息
        if (item.getBboxInfo() != null) {
            BBoxGiftCt bboxInfo = new BBoxGiftCt();
            bboxInfo.setName(item.getBboxInfo().getName());
            bboxInfo.setIsRare(item.getIsRare());
            sendBoxGiftInfo.setBboxInfo(bboxInfo);
        }

        sendBoxGiftInfo.setMedalSub(LiveRoomManager.getInstance().getMedalSub());
        sendBoxGiftInfo.setHidePrivilege(LiveRoomManager.getInstance().getHidePrivilege());
        sendBoxGiftInfo.setNobleInfo(LiveRoomManager.getInstance().getNobleInfo());

        sendBoxGiftInfo.setIsContinuity(item.getIsContinuity());
        sendBoxGiftInfo.setImgUrl(item.getEffectsSmallImage());
        sendBoxGiftInfo.setBigImageUrl(item.getEffectsBigImage());

        sendBoxGiftInfo.setHorizontalEffectsBigImage(item.getHorizontalEffectsBigImage());

        sendBoxGiftInfo.setLevel(item.getLevel());
        sendBoxGiftInfo.setChatEffect(LiveRoomManager.getInstance().getChatEffect());

        OpenLiveResultModel openLiveResultModelResult = LiveRoomManager.getInstance().getLiveResult();
        if (openLiveResultModelResult != null) {
            sendBoxGiftInfo.setIsManager(openLiveResultModelResult.getLivePermission().getIsManager());
            sendBoxGiftInfo.setIsSuperManager(openLiveResultModelResult.getLivePermission().getIsSuperManager());
        }

        roomMessage.getData().setMessageType(5);
        list.add(sendBoxGiftInfo);
        ((IMMessage) roomMessage.getData()).setSendGiftList(list);
        final int giftId = item.getUuid();
        // 立即发送
        room.sendRoomMessage(roomMessage, new ILiveRoomListener.SendMsgCallback() {

            @Override
            public void onSuccess() {
                Logger.log(TAG, "发送礼物消息成功");
                logGiftSendSuccess(giftId, 0);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Logger.log(TAG, "发送礼物消息失败:" + errCode + "  " + errMsg);
                logGiftSendError(giftId, errCode, errMsg, 0);
            }
        });
    }

    /**
     * 发送点赞消息
     */
    public void sendHeartMessage(final int heartCount) {

        // Visitors cannot send hearts; with no live result nothing is sent either.
        if (!UserSession.isLoggedIn()) {
            return;
        }

        OpenLiveResultModel openLiveResultModelResult = LiveRoomManager.getInstance().getLiveResult();
        if (openLiveResultModelResult == null) {
            return;
        }

        RoomMessage roomMessage = createRoomMessage();
        HeartMsgCt heartMsgCt = new HeartMsgCt();
        heartMsgCt.setHeartNum(heartCount);

        if (openLiveResultModelResult.getRelationInfo() != null) {
            heartMsgCt.setIsFans(openLiveResultModelResult.getRelationInfo().getInfanClub());
            heartMsgCt.setUserType(0);
        }

        // The fan flag set from relation info is immediately overwritten with getIsFans, which
        // reads the same value.
        heartMsgCt.setIsFans(getIsFans());
        heartMsgCt.setMedalLevel(getMedalLevel());
        heartMsgCt.setMemberBaseInfo(buildMemberBaseInfo());
        heartMsgCt.setNobleInfo(LiveRoomManager.getInstance().getNobleInfo());
        heartMsgCt.setMedalSub(LiveRoomManager.getInstance().getMedalSub());
        heartMsgCt.setChatEffect(LiveRoomManager.getInstance().getChatEffect());

        // 检查是否是管理员
        OpenLiveResultModel openLiveResultModel = LiveRoomManager.getInstance().getLiveResult();
        if (openLiveResultModel != null) {
            heartMsgCt.setIsManager(openLiveResultModel.getLivePermission().getIsManager());
            heartMsgCt.setIsSuperManager(openLiveResultModel.getLivePermission().getIsSuperManager());
        }

        List<HeartMsgCt> list = new ArrayList<>();
        list.add(heartMsgCt);

        // 消息设置
        roomMessage.getData().setMessageType(4);
        ((IMMessage) roomMessage.getData()).setSendHeartList(list);

        room.sendRoomMessage(roomMessage, new ILiveRoomListener.SendMsgCallback() {
            @Override
            public void onSuccess() {
                Logger.log(TAG, "送心成功");
                // Hearts are passed back locally so the sender's own hearts appear.
                handleImMessage((IMMessage) roomMessage.getData());
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Logger.log(TAG, "送心失败:" + errCode + " " + errMsg);
            }
        });

    }

    /**
     * 发送文字聊天消息
     */
    public void sendTextMessage(String quickMsg, String color, String sessionId, ILiveRoomListener.SendMsgCallback listener) {
        // Builds a chat body from plain text, a text colour and a source id; the rest matches
        // sendChatMessage, including the local echo and the 10016 error handling.
        RoomMessage roomMessage = createRoomMessage();

        ChatMsgMsgCt chatMsgMsgCt = new ChatMsgMsgCt();
        chatMsgMsgCt.setContent(quickMsg);
        chatMsgMsgCt.setContentType(0);
        chatMsgMsgCt.setUserType(0);
        chatMsgMsgCt.setIsFans(getIsFans());
        chatMsgMsgCt.setMedalLevel(getMedalLevel());
        chatMsgMsgCt.setTextColor(color);
        chatMsgMsgCt.setSource(sessionId);

        // 粉丝团状态
        OpenLiveResultModel openLiveResultModel = LiveRoomManager.getInstance().getLiveResult();
        if (openLiveResultModel.getRelationInfo() != null) {
            chatMsgMsgCt.setIsFans(openLiveResultModel.getRelationInfo().getInfanClub());
        }

        // 检查是否是管理员
        OpenLiveResultModel openLiveResultModelResult = LiveRoomManager.getInstance().getLiveResult();
        if (openLiveResultModelResult != null) {
            chatMsgMsgCt.setIsManager(openLiveResultModelResult.getLivePermission().getIsManager());
            chatMsgMsgCt.setIsSuperManager(openLiveResultModelResult.getLivePermission().getIsSuperManager());
        }

        chatMsgMsgCt.setNobleInfo(LiveRoomManager.getInstance().getNobleInfo());
        chatMsgMsgCt.setMemberBaseInfo(buildMemberBaseInfo());
        chatMsgMsgCt.setMedalSub(LiveRoomManager.getInstance().getMedalSub());
        chatMsgMsgCt.setHidePrivilege(LiveRoomManager.getInstance().getHidePrivilege());
        chatMsgMsgCt.setChatEffect(LiveRoomManager.getInstance().getChatEffect());

        List<ChatMsgMsgCt> chatMsgMsgCtList = new ArrayList<>();
        chatMsgMsgCtList.add(chatMsgMsgCt);
        ((IMMessage) roomMessage.getData()).setChatMessagesList(chatMsgMsgCtList);
        room.sendRoomMessage(roomMessage, new ILiveRoomListener.SendMsgCallback() {
            @Override
            public void onSuccess() {
                Logger.log(TAG, "发送聊天消息成功");
                handleImMessage((IMMessage) roomMessage.getData());
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Logger.log(TAG, "发送聊天消息失败：" + errCode + "  " + errMsg);
                if (errCode == 10016) {
                    if (TextUtils.isEmpty(errMsg)) {
                        Toaster.showShortToast(activity, "发送失败");
                    } else {
                        Toaster.showShortToast(activity, errMsg);
                    }
                } else {
                    Toaster.showShortToast(activity, "发送失败");
                }
                if (listener != null) {
                    listener.onError(errCode, errMsg);
                }
            }
        });
    }

    /**
     * 记录礼物消息发送失败
     * @param giftId
     * @param errCode
     * @param errMsg
     * @param type 礼物消息 0 单个 1连击
     */
    public final void logGiftSendError(int giftId, int errCode, String errMsg, int type) {
        // Error reports use joinObjects8 with the error code and message; success reports use
        // joinObjects6. The event names are matched as written.
        String mgs = LogFormatter.joinObjects8(LiveRoomManager.getInstance().getLiveUuid(), LiveRoomManager.getInstance().getChatroomId(),
                5, -1, errCode, errMsg, giftId, type);
        String wz = LogFormatter.emptyLogRecord();
        LogManager.reportEvent(activity, "live_page", "im_send_gift_error", mgs, wz, null);
    }

    public final void logGiftSendSuccess(int giftId, int type) {
        String mgs = LogFormatter.joinObjects6(LiveRoomManager.getInstance().getLiveUuid(), LiveRoomManager.getInstance().getChatroomId(),
                5, -1, giftId, type);
        String wz = LogFormatter.emptyLogRecord();
        LogManager.reportEvent(activity, "live_page", "im_send_gitf_success", mgs, wz, null);
    }

    /**
     * Unlike the quit flag, this flag is set only after a live result is known, so a call made
     * before entry completes can still send later.
     */
    public void sendJoinRoomMessage() {
        Logger.log(TAG, "发送消息 sendJoinRoomMessage ");
        // 已经发送进入房间的消息
        if (hasSentJoinMsg) {
            return;
        }

        if (LiveRoomManager.getInstance().getLiveResult() == null) {
            return;
        }

        hasSentJoinMsg = true;

        RoomMessage roomMessage = createRoomMessage();

        List<UserMsgCt> userMsgCtList = new ArrayList<>();
        userMsgCtList.add(buildJoinUserMsg());

        ((IMMessage) roomMessage.getData()).setJoinLiveRoomUserList(userMsgCtList);

        roomMessage.getData().setMessageType(0);

        // 发送进入直播间的消息
        room.sendRoomMessage(roomMessage, new ILiveRoomListener.SendMsgCallback() {
            @Override
            public void onSuccess() {
                Logger.log(TAG, "进入房间成功");
                // 自己进入房间
                handleImMessage((IMMessage) roomMessage.getData());
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Logger.log(TAG, "进入直播间消息:" + errCode + " " + errMsg);
            }
        });
    }

    /**
     * Reads the stored live result without a null check, so it relies on the caller having checked
     * it, as sendJoinRoomMessage does. Only this builder adds effect info and mount effect.
     */
    public UserMsgCt buildJoinUserMsg() {
        UserMsgCt userMsgCt = new UserMsgCt();
        userMsgCt.setMemberBaseInfo(buildMemberBaseInfo());
        userMsgCt.setUserType(0);
        userMsgCt.setIsFans(getIsFans());
        userMsgCt.setMedalLevel(getMedalLevel());
        userMsgCt.setHidePrivilege(LiveRoomManager.getInstance().getHidePrivilege());
        userMsgCt.setNobleInfo(LiveRoomManager.getInstance().getNobleInfo());

        if (LiveRoomManager.getInstance().getLiveResult().getRelationInfo() != null) {
            userMsgCt.setIsFans(LiveRoomManager.getInstance().getLiveResult().getRelationInfo().getInfanClub());
        }

        userMsgCt.setEffectInfo(LiveRoomManager.getInstance().getEffectInfo());
        userMsgCt.setMedalSub(LiveRoomManager.getInstance().getMedalSub());
        userMsgCt.setChatEffect(LiveRoomManager.getInstance().getChatEffect());
        userMsgCt.setMountEffect(LiveRoomManager.getInstance().getMountEffect());

        // 检查是否是管理员
        OpenLiveResultModel openLiveResultModelResult = LiveRoomManager.getInstance().getLiveResult();
        if (openLiveResultModelResult != null) {
            userMsgCt.setIsManager(openLiveResultModelResult.getLivePermission().getIsManager());
            userMsgCt.setIsSuperManager(openLiveResultModelResult.getLivePermission().getIsSuperManager());
        }

        return userMsgCt;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The link-mic controller is a singleton, so the activity is attached here and released in
        // onDestroy.
        LiveLinkMicController.getInstance().attachActivity(activity);
        LiveLinkMicController.getInstance().onCreate(savedInstanceState);
        // 没有贵族配置时申请获取
        if (!LiveEffectCache.getInstance().isBasicInfoSet()) {
            nobleRightViewModel.getNobleBasicInfo();
        } else {
            LiveEffectCache.getInstance().ensureEffectsDownloaded();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the two registrations that are not bound to the activity's lifecycle.
        GroupImManager.getInstance().removeListener(imListener);
        liveRoomViewModel.updateOnlineStatusResult().removeObserver(onlineStatusObserver);
        LiveLinkMicController.getInstance().onDestroy();
    }

    /**
     * Clears the once-per-room flags and any pending retry so a following room can send join and
     * quit messages and update online status again.
     */
    public void resetRoomState() {
        hasSentQuitMsg = false;
        isUpdatingOnlineStatus = false;
        hasSentJoinMsg = false;
        streamChanged = false;
        handler.removeCallbacks(retryEnterRunnable);
    }

    /**
     * Implemented by the room UI and set with setRoomCallback; onNeedLogin and onFollowResult are
     * called without a null check.
     */
    public interface LiveRoomCallback {

        /**
         * 需要登录
         */
        void onNeedLogin();

        /**
         * 喊话的结果
         */
        void onNobleSpeakResult(SendNobleSpeakShoutModel speakShoutModel);

        /**
         * 进入直播间得到的直播信息
         */
        void onLiveResult(OpenLiveResultModel directModel);

        /**
         * 进入直播间失败的回调
         */
        void onEnterLiveFailed();

        /**
         * 需要重新进入直播间,形参:用户类型
         */
        void onRetryEnterLive(int userType);

        /**
         * 直播间不可进入时回调
         */
        void onLiveUnavailable(OpenLiveResultModel model, int code, String msg);

        /**
         * 开始播放
         */
        void onPlayStarted();

        /**
         * 未读消息数量更新
         */
        void onUnreadMsgUpdated();

        /**
         * 关注结果
         */
        void onFollowResult(FollowStatusModel followStatusModel);

        /**
         * 拉流错误回调
         */
        void onPullError(int err);

        /**
         * 推流错误回调
         */
        void onPushError(int err, boolean isRTS);
    }

    /**
     * 直播间的监听
     */
    public ILiveRoomListener roomListener = new ILiveRoomListener() {

        // Last size reported by the player, passed on to the link-mic controller.
        public int videoWidth;
        public int videoHeight;

        // Ends the switch state, so stall checks resume at once, hides the loading tip and names
        // the new rate in a toast.
        @Override
        public void onStreamSwitchSuccess() {

            // 关闭切换提示
            onSwitchFinished();
            // 关闭loadding
            hideLoadingTip();
            String qualityValue = LiveRoomManager.getInstance().getBitrateTitle();
            Toaster.showToastAt(activity, String.format("已为你换至%s清晰度", qualityValue), 0,
                    49, 0, DensityUtils.dp2px(activity, 120.0F));
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            // Only code -1 goes into the stall and loading-tip handling; other errors are ignored
            // here.
            if (errCode == -1) {
                onPlayError();
            }
        }

        @Override
        public void onVideoSizeChange(int width, int height) {
            videoWidth = width;
            videoHeight = height;
            // 将回调中的视频宽度和高度传递给控制器
            LiveLinkMicController.getInstance().onVideoSizeChange(videoWidth, videoHeight);
        }

        @Override
        public void onPullError(int err) {
            if (roomCallback != null) {
                roomCallback.onPullError(err);
            }
        }

        @Override
        public void onPushError(int err, boolean isRTS) {
            if (roomCallback != null) {
                roomCallback.onPushError(err, isRTS);
            }
        }

        @Override
        public void onRecieveSeiMessage(String message) {

        }
    };

    public void showSwitchingTip() {
        // Marks when a manual switch began; onPlayError uses it to hold off stall checks for 15 s.
        switchStartTime = System.currentTimeMillis();
        handler.removeMessages(MSG_SHOW_LOADING_TIP);
        handler.removeMessages(MSG_SWITCH_TIMEOUT);
        // 超时后关闭切换提示
        handler.sendEmptyMessageDelayed(MSG_SWITCH_TIMEOUT, LOADING_TIP_DELAY_MS);
        LiveRoomActivity liveRoomActivity = (LiveRoomActivity) activity;
        if (ActivityUtilsKt.isActivityAlive(liveRoomActivity)){
            // A pending automatic downgrade is cancelled only when the activity is still alive.
            handler.removeMessages(MSG_SWITCH_TIP);
            liveRoomActivity.showCatonTip("正在为你切换中");
        }
    }

    public void setVideoView(TXCloudVideoView view) {
        videoView = view;
    }

    /**
     * 切换结束时回调
     */
    public void onSwitchFinished() {
        // Resetting to -1 re-enables stall checks in onPlayError immediately.
        switchStartTime = -1;
        handler.removeMessages(MSG_SWITCH_TIMEOUT);
        LiveRoomActivity liveRoomActivity = (LiveRoomActivity) activity;
        if (ActivityUtilsKt.isActivityAlive(liveRoomActivity)) {
            liveRoomActivity.hideCatonTip();
        }
    }

    public void hideLoadingTip() {
        // Used when a stream switch succeeds, so the spinner does not stay up after the new stream
        // plays.
        LiveRoomActivity liveRoomActivity = (LiveRoomActivity) activity;
        if (ActivityUtilsKt.isActivityAlive(liveRoomActivity)) {
            liveRoomActivity.hideLiveLoadingTip();
        }
    }

    /**
     * 更新直播流信息
     */
    public boolean updateStreamInfo(LiveStreamInfoBean streamInfo) {

        // Returns false and changes nothing without stream info or a stored live result; otherwise
        // the info is stored and the next successful play shows the switch toast.
        if (streamInfo == null){
            return false;
        }

        OpenLiveResultModel liveDetailModel = LiveRoomManager.getInstance().getLiveResult();

        if (liveDetailModel == null) {
            return false;
        }

        liveDetailModel.setStreamInfo(streamInfo);

        streamChanged = true;
        return true;
    }

    /**
     * 关注主播
     */
    public void followMember(String anchorUuid) {
        // The anchor flag is 1 when the uuid matches the room's anchor; the result arrives in
        // followObserver.
        followUuid = anchorUuid;
        FollowMemberParam followMemberParam = new FollowMemberParam();
        followMemberParam.setMemberUuid(anchorUuid);
        followMemberParam.setIsAnchor(LiveRoomManager.getInstance().isAnchorUuid(anchorUuid) ? 1:0);
        memberPageViewModel.followMember(followMemberParam);
    }

    /***防止重复更新在线状态*/
    public boolean isUpdatingOnlineStatus = false;

    /**
     * 通知服务端更新管理员的在线状态
     */
    public void updateOnlineStatus() {
        // Sent only once per reset, and only for a user who is a room admin but not the anchor;
        // status 0 is the only value sent here.
        if (isUpdatingOnlineStatus) {
            return;
        }

        if (LiveRoomManager.getInstance().isCurrentUserAnchor()) {
            return;
        }

        if (!LiveRoomManager.getInstance().isManager()) {
            return;
        }

        isUpdatingOnlineStatus = true;

        UpdateOnlineStatusParam param = new UpdateOnlineStatusParam();
        param.setLiveMemberUuid(LiveRoomManager.getInstance().getLiveMemberUuid());
        param.setManagerMemberUuid(UserSession.getUuid());
        param.setStatus(0);
        liveRoomViewModel.updateOnlineStatus(param);
    }

    /**
     * 进入直播间,未登录时先注册游客
     * @param showLoading 是否显示加载框
     */
    public void enterLive(String liveMemberUuid, int onlineStatus, boolean showLoading, int introPageType) {
        // Logged-in users enter directly. Others register as visitors first and enter only after
        // registration succeeds; a failed registration reports onEnterLiveFailed.
        if (!UserSession.isLoggedIn()) { // 先注册成功再进入
            // Set here so registerVisitor does not start a second registration; onFinish clears
            // it.
            isRegisteringVisitor = true;
            requestVisitorRegister(new RequestHandler<LiveVisitorRegResult>() {
                @Override
                public void onError(Resource<LiveVisitorRegResult> response) {
                    if (roomCallback != null) {
                        roomCallback.onEnterLiveFailed();
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    if (showLoading) {
                        activity.showLoadingDialog();
                    }
                }

                @Override
                public void onSuccess(Resource<LiveVisitorRegResult> response) {
                    LiveVisitorRegResult result = response.data;
                    PreferenceUtils.putString("VISITOR_UUID", result.getVisitorUuid());
                    PreferenceUtils.putString("VISITOR_TOKEN", result.getViToken());

                    LiveRoomViewModel viewModel = LiveClientDefController.this.liveRoomViewModel;
                    viewModel.enterLive(new ClientEnterLiveParam(liveMemberUuid, onlineStatus,
                            showLoading, introPageType));

                    // IM settings are applied right after the entry request is sent, in both
                    // branches.
                    updateImSetting();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    isRegisteringVisitor = false;
                    // The loading dialog is hidden when registration finishes unless the request
                    // was cancelled; a successful entry request then manages its own dialog.
                    if (!isCancelled()) {
                        LiveClientDefController.this.activity.hideLoadingDialog();
                    }
                }
            });
        } else {
            liveRoomViewModel.enterLive(new ClientEnterLiveParam(liveMemberUuid, onlineStatus, showLoading, introPageType));
            updateImSetting();
        }
    }

    public final void requestVisitorRegister(RequestHandler<LiveVisitorRegResult> callback) {
        // Reuses the stored visitor token when present, like registerVisitor, but with the
        // caller's handler.
        String visitorToken = PreferenceUtils.getString("VISITOR_TOKEN");
        LiveVisitorRegParam liveVisitorRegParam = new LiveVisitorRegParam(TextUtils.isEmpty(visitorToken) ? null : visitorToken);
        liveVisitorRegParam.setResourceCallback(callback);
        liveRoomViewModel.setLiveVisitorRegParam(liveVisitorRegParam);
    }

    /**
     * Assigned in the constructor and used by onCreate to fetch noble info.
     */
    public NobleRightViewModel nobleRightViewModel;

    /**
     * 监听关注的结果
     */
    public Observer<Resource<FollowStatusModel>> followObserver = new Observer<Resource<FollowStatusModel>>() {
        @Override
        public void onChanged(@Nullable Resource<FollowStatusModel> resource) {
            // Shows the dialog while loading; on any result the dialog is hidden, and a failure is
            // reported as a null model.
            if (resource.status == Status.LOADING) {
                activity.showLoadingDialog();
                return;
            }
            activity.hideLoadingDialog();
            if (resource.status == Status.SUCCESS) {
                roomCallback.onFollowResult(resource.data);
            } else {
                roomCallback.onFollowResult(null);
            }
        }
    };

    /**
     * 未读消息的数量
     */
    public Observer<Resource<CheckUnreadMsgModel>> unreadMsgObserver = new Observer<Resource<CheckUnreadMsgModel>>() {
        @Override
        public void onChanged(@Nullable Resource<CheckUnreadMsgModel> resource) {
            // Copies each count into the static fields of AppInfoModel, then lets the UI refresh
            // badges.
            if (resource.status != Status.SUCCESS) {
                return;
            }
            CheckUnreadMsgModel data = resource.data;
            if (data == null) {
                return;
            }
            Logger.e("未读消息数量：", data.toString());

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
                roomCallback.onUnreadMsgUpdated();
            }
        }
    };

    /**
     * 重新进入直播间
     */
    public void resumeRoom() {
        ((IPullerRoom) room).resumeRoom(videoView, new ILiveRoomListener.EnterRoomCallback() {
            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onSuccess() {
                // A resumed stream goes through the same success path as a first entry, clearing
                // stall timers and the loading tip.
                onPlaySuccess();
            }
        });
    }

    /**
     * IM消息的监听
     */
    public RoomImListener imListener = new RoomImListener() {
        // Only forced-offline, IM-success and received room messages reach other code; the
        // remaining callbacks only write logs.
        @Override
        public void onForceOffline() {
            Logger.log(TAG, "messageListener onForceOffline");

            if (messageListener != null) {
                messageListener.onForceOffline();
            }
        }

        @Override
        public void onIMSuccess() {
            Logger.log(TAG, "messageListener onIMSuccess");
            if (messageListener != null) {
                messageListener.onIMSuccess();
            }
        }

        @Override
        public void onIMError(int errCode, String errMsg) {
            Logger.log(TAG, "messageListener onIMError");
        }

        @Override
        public void onDebugLog(String data) {
            // 和调试有关
            Logger.log(TAG, "messageListener onDebugLog " + data);
        }

        @Override
        public void onSendMsgFailure(int errCode, String errMsg) {
            Logger.log(TAG, "messageListener onSendMsgFailure");
        }

        @Override
        public void onReceiveRoomMessage(RoomMessage message) {
            // 用于解析具体的信息
            Logger.log(TAG, "messageListener onReceiveRoomMessage:");
            // Room message data is treated as an IMMessage and sent through the same filter and
            // dispatch as local echoes.
            IMMessage iMMessage = (IMMessage) message.getData();
            handleImMessage(iMMessage);
        }

        @Override
        public void onSendMsgSuccess() {
            Logger.log(TAG, "messageListener onSendMsgSuccess");

        }

        @Override
        public void onConnected() {
            Logger.log(TAG, "messageListener onConnected");
        }

        @Override
        public void onDisconnected() {
            Logger.log(TAG, "messageListener onDisconnected");
        }

        @Override
        public void onUserSigExpired() {
            Logger.log(TAG, "messageListener onUserSigExpired");
        }
    };

    /**
     * 设置消息监听
     */
    public void setMessageListener(LiveMessageListener listener) {
        // Receives the dispatch from handleImMessage; types 20 and 21 call it without a null
        // check.
        messageListener = listener;
    }

    /**
     * 发送贵族喊话
     */
    public void sendNobleSpeakShout(String topWord) {
        if (liveRoomViewModel == null) {
            return;
        }
        // The current liveUuid is sent with the text; the result arrives in
        // nobleSpeakShoutObserver.
        SendNobleSpeakShoutParam sendNobleSpeakShoutParam = new SendNobleSpeakShoutParam(LiveRoomManager.getInstance().getLiveUuid(), topWord);
        liveRoomViewModel.sendNobleSpeakShout(sendNobleSpeakShoutParam);
    }

    /**
     * 存储界面的回调
     */
    public void setRoomCallback(LiveRoomCallback callback) {
        // Most callers check for null, but enterLiveObserver and followObserver call it directly,
        // so it should be set before entering.
        this.roomCallback = callback;
    }

    /**
     * 设置直播间并监听播放和推流
     */
    public void setTxLiveRoom(final ICommonRoom room) {
        // Passing null clears the room without registering listeners; otherwise the room listener
        // and both player and pusher listeners are attached.
        this.room = room;
        if (room != null) {
            // 设置直播间监听器
            room.setListener(roomListener);
            room.setOnLivePlayListener(new ITXLivePlayListener() {
                @Override
                public void onPlayEvent(int i, Bundle bundle) {
                    // 拉流日志统计
                    LivePlayerTracker.onPlayEvent(activity, i);
                    // Any of these three play event codes reports playback as started; every event
                    // is tracked first.
                    if (i == 2003 || i == 2004 || i == 2009) {
                        if (roomCallback != null){
                            roomCallback.onPlayStarted();
                        }
                    }
                }

                @Override
                public void onNetStatus(Bundle bundle) {
                    LivePlayerTracker.onPlayNetStatus(activity, bundle);
                    AppUtil.reset();
                }
            });

            //推流回调
            room.setOnLivePushListener(new ITXLivePushListener() {
                @Override
                public void onPushEvent(int i, Bundle bundle) {
                    // Push events and network status are also passed to the quality checker
                    // alongside tracking.
                    LivePlayerTracker.onPushEvent(activity, i);
                    LiveQualityChecker.getInstance().onPushEvent(i);
                }

                @Override
                public void onNetStatus(Bundle bundle) {
                    LivePlayerTracker.onPushNetStatus(activity, bundle);
                    LiveQualityChecker.getInstance().onNetStatus(bundle);
                    AppUtil.reset();
                }
            });
        }
    }

}
