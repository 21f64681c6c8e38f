/*
 * Runs the live-room mic-link flow for anchors and viewers as one shared singleton. User actions
 * become parameter objects handed to LiveRoomViewModel, each carrying a BindingNode chain that
 * logs, toggles loading and updates state. IM room messages of type 17 are routed by event type.
 * Progress is tracked by a four-value state plus a role, and every transition goes through
 * setLinkMicState2, which also tears down the local stream, stops status polling and notifies
 * LivePKController. bindActivity must run before any request, because it supplies the activity,
 * the handler and the view model.
 */
package com.veldato.maiduidui.controller.live;

import ad.reward.BindingNode;
import ad.reward.LinkMicCallback;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import app.account.LifecycleListener;
import app.analytics.EventLogBuilder;
import com.veldato.maiduidui.log.LogManager;
import app.common.DebugLog2;
import app.common.DialogFragmentManager;
import app.common.LiveSessionManager;
import app.common.toast.ToastUtils;
import app.im.ImListener;
import app.im.ImManager;
import app.im.NoOpImListener;
import app.link.LinkStates;
import app.network.Resource;
import check.CheckChain;
import playback.NetworkUtils;
import app.util5.LogHelper;
import app.util5.ScreenUtil;
import app.vote.PermissionValidator;

import callback2.ResultCallback;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.dialog.live.LinkMicStateDialog;
import com.veldato.maiduidui.fragment.PreLiveFragment;
import com.veldato.maiduidui.http.model.CheckLiveLinkStatusResult;
import com.veldato.maiduidui.http.model.CommonLiveConfig;
import com.veldato.maiduidui.http.model.EmptyModel;
import com.veldato.maiduidui.http.model.EndLinkMicResult;
import com.veldato.maiduidui.http.params.AcceptLinkMicInviteParam;
import com.veldato.maiduidui.http.params.AllowLinkMicParam;
import com.veldato.maiduidui.http.params.CancelLinkMicInviteParam;
import com.veldato.maiduidui.http.params.CheckLiveLinkStatusParam;
import com.veldato.maiduidui.http.params.EndLinkMicParam;
import com.veldato.maiduidui.http.params.GetLiveLinkInfo4LinkerParam;
import com.veldato.maiduidui.http.params.GetLiveLinkInfoParam;
import com.veldato.maiduidui.http.params.InviteLinkMicParam;
import com.veldato.maiduidui.http.params.ReceiveLinkMicInviteParam;
import com.veldato.maiduidui.http.params.RejectLinkMicInviteParam;
import com.veldato.maiduidui.interfaces.CallbackResource;
import com.veldato.maiduidui.libs.im.model.IMMessage;
import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.im.model.RoomMessage;
import com.veldato.maiduidui.libs.im.model.content.LinkMicMsgCt;
import com.veldato.maiduidui.libs.im.model.linkmic.LinkMicInfo;
import com.veldato.maiduidui.libs.im.model.linkmic.PKInfo;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewmodel.LiveRoomViewModel;

public class LiveLinkMicController implements LifecycleListener {

    /**
     * Volatile, so the double-checked lock in getInstance never hands out a half-built object.
     * onDestroy clears it, and the next getInstance then builds a fresh controller.
     */
    public static volatile LiveLinkMicController instance = null;

    public final String tag = "LiveLinkMicController";

    /**
     * Set by bindActivity. The loading and dialog helpers use it directly, so requests that show
     * loading or dialogs need a bound activity first.
     */
    public BaseActivity activity;

    /**
     * Main-looper handler created in bindActivity. It runs the one-second TimeOutTask ticks and
     * the delayed StatusCheckTask polls.
     */
    public Handler handler;

    public LiveRoomViewModel viewModel;

    /**
     * Assigned only when the bound activity implements LinkMicCallback. Every use is null-checked,
     * so the flow still runs without a view and only the stream and UI calls are skipped.
     */
    public LinkMicCallback linkMicView;

    // 弹窗的统一管理
    public LinkMicDialogs linkMicDialogs = new LinkMicDialogs();

    /**
     * One dialog instance is reused for every dialog type. It is created lazily in
     * showStateDialog, and its data, callback and listener are replaced on each show.
     */
    public LinkMicStateDialog stateDialog;

    public TimeOutTask timeOutTask = new TimeOutTask();

    public StatusCheckTask statusCheckTask = new StatusCheckTask();

    /**
     * Kept after the invite is sent. A cancel with no server link id rebuilds the request from its
     * live, type and member fields. onDismiss in INVITING sends a cancel only when this is
     * non-null.
     */
    public InviteLinkMicParam inviteParam;

    /**
     * Stamped each time an invite is sent and zeroed by resetState.
     */
    public long inviteTime;

    /**
     * Stamped on entry to INVITING or ACCEPTING_INVITE. canReceiveLinkMicInvite uses it to force a
     * reset when the state has been stuck for more than 60 seconds with no dialog showing.
     */
    public long stateChangeTime; // 状态改变时间

    /**
     * True from the cancel call until that cancel's onBinding. It keeps the dialog's onDismiss
     * from sending a second cancel for the same invite.
     */
    public boolean inviteCanceling; // 邀请连麦取消中

    /**
     * True from the reject call until that reject's onBinding, for the same reason as
     * inviteCanceling.
     */
    public boolean inviteRejecting; // 拒绝邀请中

    /**
     * This and the CallbackResource fields below are registered in bindActivity as observers of
     * the matching view-model results, tied to the activity lifecycle.
     */
    public CallbackResource<LinkMicInfo> inviteResult = new CallbackResource<>();

    // 取消邀请
    public CallbackResource<LinkMicMsgCt> cancelInviteResult = new CallbackResource<>();

    // 接收邀请
    public CallbackResource<Boolean> receiveInviteResult = new CallbackResource<>();

    // 接受邀请
    public CallbackResource<LinkMicMsgCt> acceptInviteResult = new CallbackResource<>();

    // 拒绝邀请
    public CallbackResource<EmptyModel> rejectInviteResult = new CallbackResource<>();

    // 结束连麦
    public CallbackResource<EndLinkMicResult> endLinkMicResult = new CallbackResource<>();

    // 强制结束连麦
    public CallbackResource<EndLinkMicResult> endLinkMicForceResult = new CallbackResource<>();

    // 允许连麦
    public CallbackResource<EmptyModel> allowLinkMicResult = new CallbackResource<>();

    // 获取连麦信息
    public CallbackResource<LinkMicMsgCt> liveLinkInfoResult = new CallbackResource<>();

    // 用户视角获取当前连麦信息
    public CallbackResource<LinkMicMsgCt> liveLinkInfo4LinkerResult = new CallbackResource<>();

    // 检查连麦状态
    public CallbackResource<CheckLiveLinkStatusResult> checkLinkStatusResult = new CallbackResource<>();

    // state控制
    public LinkMicState linkMicState = LinkMicState.IDEL;

    // 角色控制
    public LinkMicRole linkMicRole = LinkMicRole.IDLE;

    /**
     * Written only by updateLinkMicUi. It gates isLinkingAsAnchor and isLinkingAsAudience.
     */
    public boolean linkMicActive; // 是否展示连麦UI

    /**
     * Read again inside the async getLiveLinkInfo result, so a response that arrives after the
     * stream stopped showing a link does not turn the link UI back on.
     */
    public boolean audienceLinking; // 最近一次onLinkMicUpdate传入的状态

    /**
     * The link that incoming messages are matched against by uuid in shouldInterceptMessage.
     * Entering IDEL nulls it.
     */
    public LinkMicInfo linkInfo; // 当前正在进行或准备进行的连麦

    // 当前连麦的信息
    public LinkMicMsgCt activeLinkMsg;

    // 当前正在连麦中的连麦信息
    public LinkMicMsgCt currentLinkMsg;

    // 接收到的待接受的连麦邀请信息
    public LinkMicMsgCt pendingLinkMsg;

    /**
     * Added to ImManager in onCreate and removed in onDestroy.
     */
    public ImListener imListener = new NoOpImListener() {

        @Override
        public void onRoomMessage(RoomMessage roomMessage) {
            super.onRoomMessage(roomMessage);

            // 根据消息类型分发
            IMMessage message = roomMessage.getData();
            if (message == null) {
                return;
            }

            // Only type-17 messages reach the link-mic handler. Every non-null message, of any
            // type, is still passed on to the PK controller below.
            if (message.getMessageType() == 17) {

                LogHelper.logLinkMic(String.format("cmd:%s|eventType:%s|",
                        "receiveIM",
                        message.getEventType() + " " + LinkStates.describeLinkState(message.getEventType())) +
                        describeLinkMicState());

                // 埋点
                logAction(buildLogParams()
                        .addLabel("action", "receiveLinkMicIm")
                        .addLabel("msg", null)
                        .addLabel("imType", message.getEventType()));

                handleLinkMicMessage(message);
            }

            // PK消息分发到PK处理类
            LivePKController.getInstance().onRoomMessage(roomMessage);
        }

        @Override
        public void onWarning(int code, String desc) {
            super.onWarning(code, desc);
        }

        @Override
        public void onRefresh() {
            super.onRefresh();
        }
    };

    /**
     * Falls back to the application context when no activity is bound or it is finishing, so the
     * screen-size helpers still get a usable context.
     */
    private Context getContext() {
        return (activity != null && !activity.isFinishing()) ? activity : MddApplication.getApp();
    }

    /**
     * Suffix appended to every link-mic log line. For a non-anchor with no live session and no
     * link it reads "linkMicState:IDEL|role:AUDIENCE|liveUuid:-1|linkUuid:-1|linkMember:-1".
     */
    public final String describeLinkMicState() {
        String publishUuid = (linkInfo == null || TextUtils.isEmpty(linkInfo.getLinkMemberUuid())) ? "-1" : linkInfo.getLinkMemberUuid();
        return String.format("linkMicState:%s|role:%s|liveUuid:%s|linkUuid:%s|linkMember:%s",
                getLinkMicState().name(),
                getLinkMicRole().name(),
                getLiveUuid2(),
                getLinkUuid2(),
                publishUuid);
    }

    /**
     * Base labels shared by every analytics event in this class. The state and role are sent as
     * their numeric value(), not their names.
     */
    public final EventLogBuilder buildLogParams() {
        return new EventLogBuilder()
                .addLabel("liveId", getLiveUuid2())
                .addLabel("linkMicId", getLinkUuid2())
                .addLabel("linkMicState", getLinkMicState().value())
                .addLabel("role", getLinkMicRole().value())
                .addLabel("linkMicUId", getLinkMemberUuid());
    }

    public final void logAction(EventLogBuilder eventLogBuilder) {
        LogManager.logEventBuilder("live_page", "link_mic_process", eventLogBuilder);
    }

    /**
     * actionType 3 marks that a request started. logActionResult sends the same action with
     * actionType 4.
     */
    public final void logActionStart(String action) {
        logAction(buildLogParams()
                .addLabel("action", action)
                .addLabelIf("msg", null, false)
                .addLabel("actionType", 3)
                .addLabelIf("errorCode", -1, false));
    }

    /**
     * Called from the onBinding hooks with the server message and resource.index as the error
     * code.
     */
    public final void logActionResult(String action, Resource resource) {
        logAction(buildLogParams()
                .addLabel("action", action)
                .addLabel("msg", resource.message)
                .addLabel("actionType", 4)
                .addLabelIf("errorCode", resource.index, false));
    }

    // 重置连麦业务逻辑
    public void resetState() {
        inviteTime = 0;
        stateChangeTime = 0;
        inviteParam = null;
        linkMicState = LinkMicState.IDEL;
        linkMicRole = LinkMicRole.IDLE;
        linkMicActive = false;
        activeLinkMsg = null;
        currentLinkMsg = null;
        pendingLinkMsg = null;
        linkInfo = null;
        audienceLinking = false;
        inviteCanceling = false;
        inviteRejecting = false;
    }

    /**
     * Both helpers need a bound activity. Request nodes call showLoading in onRelease and
     * hideLoading in onBinding.
     */
    public final void hideLoading() {
        activity.hideLoadingDialog();
    }

    public final void showLoading() {
        activity.showLoadingDialog();
    }

    public LiveLinkMicController() {
    }

    // 双检锁单例
    public static LiveLinkMicController getInstance() {
        if (instance == null) {
            synchronized (LiveLinkMicController.class) {
                if (instance == null) {
                    instance = new LiveLinkMicController();
                }
            }
        }
        return instance;
    }

    /**
     * The activity becomes the lifecycle owner of every result observer, so results are delivered
     * only while it is active. The PK controller is attached to the same activity.
     */
    public void bindActivity(BaseActivity activity) {
        this.activity = activity;
        if (this.activity instanceof LinkMicCallback) {
            linkMicView = (LinkMicCallback) activity;
        }
        handler = new Handler(this.activity.getMainLooper());
        viewModel = ViewModelProviders.of(this.activity).get(LiveRoomViewModel.class);
        viewModel.getInviteLinkMicResult().observe(this.activity, inviteResult);
        viewModel.getCancelLinkMicInviteResult().observe(this.activity, cancelInviteResult);
        viewModel.getReceiveLinkMicInviteResult().observe(this.activity, receiveInviteResult);
        viewModel.getAcceptLinkMicInviteResult().observe(this.activity, acceptInviteResult);
        viewModel.getRejectLinkMicInviteResult().observe(this.activity, rejectInviteResult);
        viewModel.getEndLinkMicResult().observe(this.activity, endLinkMicResult);
        viewModel.getEndLinkMicForceResult().observe(this.activity, endLinkMicForceResult);
        viewModel.getAllowLinkMicResult().observe(this.activity, allowLinkMicResult);
        viewModel.getLiveLinkInfoResult().observe(this.activity, liveLinkInfoResult);
        viewModel.getLiveLinkInfo4LinkerResult().observe(this.activity, liveLinkInfo4LinkerResult);
        viewModel.getCheckLiveLinkStatusResult().observe(this.activity, checkLinkStatusResult);
        // PK Controller初始化
        LivePKController.getInstance().attach(activity);
    }

    /**
     * A new invite is allowed only in IDEL. The check reads the singleton's state and shows the
     * toast only when isShowToast is true.
     */
    public boolean checkCanInvite(Context context, boolean isShowToast) {
        if (getInstance().getLinkMicState() != LinkMicState.IDEL) {
            if (isShowToast) {
                ToastUtils.showShortMessage(context, "当前正在连麦中，无法邀请其他人");
            }
            return false;
        }
        return true;
    }

    /**
     * 主播方使用，邀请观众或者主播PK
     *
     * @param inviteMember  邀请成员
     * @param memberType    成员类型
     * @param subscribeType 订阅类型
     * @param linkMicCb     回调结果
     */
    public void startLinkMicInvite(MemberBaseInfo inviteMember, int memberType, int subscribeType, final BindingNode<LinkMicInfo> linkMicCb) {

        // An invite without a member uuid is dropped silently, with no toast or state change.
        if (inviteMember == null || TextUtils.isEmpty(inviteMember.getMemberUuid())) {
            return;
        }
        // 如果是和主播PK中，并且是连麦,不允许再次连麦,不需要checkCanInvite
        if (memberType == 0
                && LivePKController.getInstance().getPKInfo() != null
                && LivePKController.getInstance().getPKInfo().getPkStatus() == 1
        ) {
            PKInfo pkInfo = LivePKController.getInstance().getPKInfo();
            // Stays empty when either PK side lacks member info or the current user is neither
            // side, so the toast then shows no anchor name.
            String anchorNickName = "";
            if (pkInfo.getSponsorMember() != null
                    && pkInfo.getSponsorMember().getMemberBaseInfo() != null
                    && pkInfo.getInvitedMember() != null
                    && pkInfo.getInvitedMember().getMemberBaseInfo() != null) {
                // 我是发起方
                if (UserSession.getUuid().equals(pkInfo.getSponsorMember().getMemberBaseInfo().getMemberUuid())) {
                    anchorNickName = pkInfo.getInvitedMember().getMemberBaseInfo().getNickName();
                    // 我是被邀请方
                } else if (UserSession.getUuid().equals(pkInfo.getInvitedMember().getMemberBaseInfo().getMemberUuid())) {
                    anchorNickName = pkInfo.getSponsorMember().getMemberBaseInfo().getNickName();
                }
            }
            ToastUtils.showShortMessage(activity, String.format("你还在跟主播%s PK中，PK结束前无法与用户连麦", anchorNickName));
            return;
        } else {
            if (!getInstance().checkCanInvite(activity, true)) {
                return;
            }
        }
        // For memberType 0, the invitee must first be confirmed a member of the IM group. Loading
        // is shown around the check, and the invite is sent only on a true result.
        if (memberType == 0) {
            showLoading();
            // 发送邀请之前，需要判断是否同IM群里面，再决定是否可以连麦
            ImManager.getInstance().checkGroupMember(inviteMember.getMemberUuid(), new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean value) {
                    hideLoading();
                    if (value) {
                        sendInviteLinkMic(inviteMember, memberType, subscribeType, linkMicCb);
                    } else {
                        ToastUtils.showShortMessage(activity, "对方不在本直播间，无法连麦");
                    }
                }

                @Override
                public void onError(int errCode, String desc) {
                    ToastUtils.showShortMessage(activity, "邀请失败" + errCode);
                    hideLoading();
                }
            });
        } else {
            sendInviteLinkMic(inviteMember, memberType, subscribeType, linkMicCb);
        }
    }

    /**
     * Order matters here: the sent dialog moves the state to INVITING and the role to MAIN_ANCHOR,
     * the receive timeout restarts, the callback chain is attached with the caller's node via
     * setNext, and the param goes to the view model last.
     */
    public final void sendInviteLinkMic(MemberBaseInfo inviteMember, int memberType, int subscribeType, final BindingNode<LinkMicInfo> linkMicCb) {
        inviteTime = System.currentTimeMillis();
        inviteParam = new InviteLinkMicParam(getLiveUuid2(), inviteMember.getMemberUuid(), memberType, subscribeType);
        linkMicDialogs.showInviteSentDialog(inviteMember);
        // Stopping first removes any pending tick of the shared TimeOutTask. Otherwise two tick
        // chains would decrement the same counter and time out twice as fast.
        timeOutTask.stop();
        timeOutTask.start(CommonLiveConfig.getLinkInviteClientReceivedTimeout(), 1);
        inviteParam.setResourceCallback(new BindingNode<LinkMicInfo>() {

            @Override
            public void onBinding(Resource<LinkMicInfo> resource) {
                super.onBinding(resource);
                LogHelper.logLinkMic(String.format("cmd:%s|success:%s|", "inviteLinkMic", isActive() ? 1 : 0) + describeLinkMicState());
                // 埋点
                logActionResult("inviteLinkMic", resource);
            }

            @Override
            public void enableContent(Resource<LinkMicInfo> resource) {
                // linkInfo is stored only on SUCCESS, so later IM messages are matched against the
                // server-assigned link uuid.
                if (resource.status == Status.SUCCESS) {
                    linkInfo = resource.data;
                }
            }

            @Override
            public void bindContent(Resource<LinkMicInfo> resource) {
                // Always returns to IDEL. When online it closes the dialog and shows the server
                // message or a default; when offline it shows the type-17 timeout dialog instead.
                setLinkMicState2(LinkMicState.IDEL);
                if (NetworkUtils.isConnected(activity)) {
                    dismissStateDialog();
                    ToastUtils.showShortMessage(activity, resource.message == null ? "发送邀请失败" : resource.message);
                } else {
                    linkMicDialogs.showTimeoutDialog(inviteMember);
                }
            }
        }.setNext(linkMicCb));

        logActionStart("inviteLinkMic");
        viewModel.setInviteLinkMicParam(inviteParam);
    }

    // 关闭连麦状态弹窗
    public final void dismissStateDialog() {
        if (stateDialog != null) stateDialog.dismiss();
    }

    // 取消发起的邀请
    public void cancelLinkMicInvite(long linkUuid, BindingNode<LinkMicMsgCt> linkMicCb) {
        inviteCanceling = true;
        CancelLinkMicInviteParam cancelMicInviteParam = new CancelLinkMicInviteParam(linkUuid);
        if (linkUuid <= 0 && inviteParam != null) {
            cancelMicInviteParam.setLinkUuid(null);
            cancelMicInviteParam.setLiveUuid(inviteParam.getLiveUuid());
            cancelMicInviteParam.setLinkType(inviteParam.getLinkType());
            cancelMicInviteParam.setLinkMemberUuid(inviteParam.getLinkMemberUuid());
        }
        cancelMicInviteParam.setResourceCallback(new BindingNode<LinkMicMsgCt>() {
            @Override
            public void onBinding(Resource<LinkMicMsgCt> resource) {
                super.onBinding(resource);
                LogHelper.logLinkMic(String.format("cmd:%s|success:%s|", "cancelLinkMicInvite", isActive() ? 1 : 0) + describeLinkMicState());
                hideLoading();
                inviteCanceling = false;
                // 埋点
                logActionResult("cancelLinkMicInvite", resource);
            }

            @Override
            public void bindContent(Resource<LinkMicMsgCt> resource) {
                if (isLinkMicBusyError(resource)) {
                    setLinkMicState2(LinkMicState.IDEL);
                } else if (resource != null && resource.index == 60019 && resource.data != null && getLinkMicState() != LinkMicState.LINKING) {
                    if (resource.data.getPkInfo() != null) {
                        resource.data.getPkInfo().setIsVersionSupportPk(1);
                    }
                    startLinkingFromMessage(resource.data, resource.data.getPkInfo());
                }
            }

            // onRelease shows the loading dialog that onBinding hides.
            @Override
            public void onRelease() {
                super.onRelease();
                showLoading();
            }

            @Override
            public void enableContent(Resource<LinkMicMsgCt> resource) {
                setLinkMicState2(LinkMicState.IDEL);
            }
        }.setNext(linkMicCb));
        logActionStart("cancelLinkMicInvite");
        viewModel.setCancelLinkMicInviteParam(cancelMicInviteParam);
    }

    // 接受连麦邀请
    public void acceptLinkMicInvite(long linkUuid, int type, BindingNode<LinkMicMsgCt> linkMicCb) {
        AcceptLinkMicInviteParam acceptLinkMicInviteParam = new AcceptLinkMicInviteParam(linkUuid, type);
        acceptLinkMicInviteParam.setResourceCallback(new BindingNode<LinkMicMsgCt>() {

            @Override
            public void onBinding(Resource<LinkMicMsgCt> resource) {
                super.onBinding(resource);
                LogHelper.logLinkMic(String.format("cmd:%s|success:%s|", "acceptLinkMicInvite", isActive() ? 1 : 0) + describeLinkMicState());
                hideLoading();
                // 埋点
                logActionResult("acceptLinkMicInvite", resource);
            }

            @Override
            public void onRelease() {
                super.onRelease();
                showLoading();
            }

            @Override
            public void enableContent(Resource<LinkMicMsgCt> resource) {
            }

            @Override
            public void bindContent(Resource<LinkMicMsgCt> resource) {
            }
        }.setNext(linkMicCb));

        logActionStart("acceptLinkMicInvite");
        viewModel.setAcceptLinkMicInviteParam(acceptLinkMicInviteParam);
    }

    // 结束连麦
    public void endLinkMic(long linkUuid, BindingNode<EndLinkMicResult> linkMicCallback) {
        EndLinkMicParam endLinkParam = new EndLinkMicParam(linkUuid);
        endLinkParam.setResourceCallback(new BindingNode<EndLinkMicResult>() {
            @Override
            public void onBinding(Resource<EndLinkMicResult> resource) {
                super.onBinding(resource);
                hideLoading();
                LogHelper.logLinkMic(String.format("cmd:%s|success:%s|", "endLinkMic", isActive() ? 1 : 0) + describeLinkMicState());
                // 埋点
                logActionResult("endLinkMic", resource);
            }

            @Override
            public void enableContent(Resource<EndLinkMicResult> resource) {
                if (resource.data != null && resource.data.getResult() == 1) {
                    setLinkMicState2(LinkMicState.IDEL);
                }
            }

            @Override
            public void bindContent(Resource<EndLinkMicResult> resource) {
                if (isLinkMicBusyError(resource)) {
                    setLinkMicState2(LinkMicState.IDEL);
                }
            }

            @Override
            public void onRelease() {
                super.onRelease();
                showLoading();
            }
        }.setNext(linkMicCallback));

        logActionStart("endLinkMic");
        viewModel.setEndLinkMicParam(endLinkParam);
    }

    // 强制结束连麦
    public void endLinkMicForce(long linkUuid, BindingNode<EndLinkMicResult> linkMicCallback) {
        EndLinkMicParam endLinkMicForceParam = new EndLinkMicParam(linkUuid);
        endLinkMicForceParam.setResourceCallback(new BindingNode<EndLinkMicResult>() {
            @Override
            public void onBinding(Resource<EndLinkMicResult> resource) {
                super.onBinding(resource);
                hideLoading();
                LogHelper.logLinkMic(String.format("cmd:%s|success:%s|", "endLinkMicForce", isActive() ? 1 : 0) + describeLinkMicState());
                // 埋点
                logActionResult("endLinkMicForce", resource);
            }

            @Override
            public void enableContent(Resource<EndLinkMicResult> resource) {
                if (resource.data != null && resource.data.getResult() == 1) {
                    setLinkMicState2(LinkMicState.IDEL);
                }
            }

            @Override
            public void onRelease() {
                super.onRelease();
                showLoading();
            }

            @Override
            public void bindContent(Resource<EndLinkMicResult> resource) {
                if (isLinkMicBusyError(resource)) {
                    setLinkMicState2(LinkMicState.IDEL);
                }
            }
        }.setNext(linkMicCallback));
        logActionStart("endLinkMicForce");
        viewModel.setEndLinkMicForceParam(endLinkMicForceParam);
    }

    // 获取当前连麦信息
    public void getLiveLinkInfo(long linkUuid, BindingNode<LinkMicMsgCt> linkMicCb) {
        if (viewModel == null) {
            return;
        }
        GetLiveLinkInfoParam getLiveLinkInfoParam = new GetLiveLinkInfoParam(linkUuid);
        getLiveLinkInfoParam.setResourceCallback(linkMicCb);
        viewModel.setGetLiveLinkInfoParam(getLiveLinkInfoParam);
    }

    // 用户视角获取当前连麦信息
    public void getLiveLinkInfo4Linker(long linkUuid, BindingNode<LinkMicMsgCt> linkMicCb) {
        if (viewModel == null) {
            return;
        }
        GetLiveLinkInfo4LinkerParam getLiveLinkInfo4LinkerParam = new GetLiveLinkInfo4LinkerParam(linkUuid);
        getLiveLinkInfo4LinkerParam.setResourceCallback(linkMicCb);
        viewModel.setGetLiveLinkInfo4LinkerParam(getLiveLinkInfo4LinkerParam);
    }

    // 开启或禁止连麦
    public void setAllowLinkMic(final boolean allowMic) {
        if (!UserSession.isLoggedIn()) {
            return;
        }
        final AllowLinkMicParam allowLinkMicParam = new AllowLinkMicParam(UserSession.getUuid(), allowMic ? 1 : 0);
        allowLinkMicParam.setResourceCallback(new BindingNode<EmptyModel>() {
            @Override
            public void enableContent(Resource<EmptyModel> resource) {
                if (LiveSessionManager.getInstance().getLiveResult() != null && LiveSessionManager.getInstance().getLiveResult().getLiveConfig() != null) {
                    LiveSessionManager.getInstance().getLiveResult().getLiveConfig().setLinkChat(allowLinkMicParam.getLinkChat());
                }
            }

            @Override
            public void bindContent(Resource<EmptyModel> resource) {
            }
        });
        viewModel.setAllowLinkMicParam(allowLinkMicParam);
    }

    // 处理连麦消息
    public final void handleLinkMicMessage(IMMessage message) {
        // 拦截非当次连麦的消息
        if (shouldInterceptMessage(message)) {
            return;
        }
        MemberBaseInfo linkMember = null;
        // 根据业务状态进行分发
        switch (message.getEventType()) {
            case 0: // 收到连麦邀请
                handleInviteMessage(message);
                break;
            // Event 1 restarts the countdown as type 2 with the response timeout before falling
            // through.
            case 1: // 重新开始应答超时计时，之后与case 2相同处理
                timeOutTask.stop();
                timeOutTask.start(CommonLiveConfig.getLinkInviteClientResponseTimeout(), 2);
            case 2: {
                LinkMicInfo linkMicInfo = null;
                if (message.getLink() != null) {
                    linkMicInfo = message.getLink().getLinkInfo();
                    linkMember = message.getLink().getLinkMember();
                }
                // Only the inviting side shows these: event 1 shows dialog type 15 and event 2
                // shows type 11. Both can be cancelled by link uuid through showCancelableDialog.
                if (linkMember != null && linkMicState == LinkMicState.INVITING) {
                    if (message.getEventType() == 1) {
                        linkMicDialogs.showEndedDialog(linkMicInfo, linkMember);
                    } else {
                        linkMicDialogs.showLinkedDialog(linkMicInfo, linkMember);
                    }
                }
                break;
            }
            // showRejectedDialog also resets to IDEL. A rejection sent by the current user gets no
            // dialog, so the state stays as it was.
            case 6: // 拒绝连麦
                timeOutTask.stop();
                if (!isOperatorSelf(message)) {
                    linkMicDialogs.showRejectedDialog(message.getLink() != null ? message.getLink().getLinkMember() : null);
                }
                break;
            case 3: // 开始连麦
                startLinkingFromMessage(message.getLink(), message.getPkInfo());
                break;
            case 5: // 连麦被结束
                endLinkMicByPeer(message);
                break;
            // Stops the countdown, then shows dialog type 13, which also resets the state to IDEL.
            case 4:
                timeOutTask.stop();
                linkMicDialogs.showInviteTimeoutDialog();
                break;
            case 7: // 邀请超时
                timeOutTask.stop();
                ToastUtils.showToast(activity, "邀请超时", 1);
                dismissStateDialog();
                setLinkMicState2(LinkMicState.IDEL);
                break;
            case 8: // 接收邀请后操作超时
                timeOutTask.stop();
                if (linkMicState == LinkMicState.INVITING) {
                    linkMicDialogs.showInviteTimeoutDialog();
                } else {
                    ToastUtils.showShortMessage(activity, "接收邀请后操作超时");
                    dismissStateDialog();
                }
                break;
            // Only non-anchors keep the broadcast link. PK info is forwarded only when the link's
            // pkType is 1.
            case 9: // 非主播端更新当前连麦信息
                if (!isLiveAnchor()) {
                    currentLinkMsg = message.getLink();
                    if (currentLinkMsg != null && currentLinkMsg.getPkType() == 1 && message.getPkInfo() != null) {
                        // PK消息分发
                        LivePKController.getInstance().onPKInfoReceived(message.getPkInfo());
                    }
                }
                break;
            // A viewer who is the linked member keeps its currentLinkMsg; other viewers clear it.
            case 10: // 非主播端清除当前连麦信息
                if (!isLiveAnchor()) {
                    if (getLinkMicRole() != LinkMicRole.LINK_MIC_AUDIENCE) {
                        currentLinkMsg = null;
                    }
                }
                break;
        }
    }

    /**
     * Receipt is acknowledged to the server before eligibility is checked, so it is sent even for
     * invites that are then rejected. A refused invite is rejected with no loading dialog and with
     * isReset false.
     */
    public void handleInviteMessage(IMMessage message) {
        LinkMicMsgCt linkMsgCt = message.getLink();
        if (linkMsgCt != null && linkMsgCt.getLinkInfo() != null) {
            // 通知服务端已收到邀请
            receiveLinkMicInvite(linkMsgCt.getLinkInfo().getLinkUuid(), linkMsgCt.getPkType());
            EventLogBuilder eventLogBuilder = buildLogParams().addLabel("action", "canReceiveLinkMicInvite");
            StringBuilder reason = new StringBuilder();
            boolean canReceive = canReceiveLinkMicInvite(message, reason);
            if (!canReceive) {
                logAction(eventLogBuilder.addLabel("msg", reason.length() > 0 ? reason.toString() : null).addLabel("isAllow", "0"));
                // 不能接收时直接拒绝
                rejectLinkMicInvite(false, false, linkMsgCt.getLinkInfo().getLinkUuid(), null);
                return;
            }
            logAction(eventLogBuilder.addLabel("msg", null).addLabel("isAllow", "1"));
            // linkInfo is adopted here so that later messages for this invite pass
            // shouldInterceptMessage.
            linkInfo = linkMsgCt.getLinkInfo();
            linkMicDialogs.showInviteReceivedDialog(linkMsgCt);
        }
    }

    public final boolean isLiveAnchor() {
        return LiveSessionManager.getInstance().isAnchorSelf();
    }

    // 拦截linkUuid与当前连麦不一致的非邀请消息
    public final boolean shouldInterceptMessage(IMMessage message) {
        // 连麦信息为空时不拦截
        if (message == null || message.getLink() == null || message.getLink().getLinkInfo() == null) return false;
        // 当前没有进行中的连麦时不拦截
        if (linkInfo == null || linkMicState == LinkMicState.IDEL) return false;
        // 判断linkUuid是否一致
        if (linkInfo.getLinkUuid() != message.getLink().getLinkInfo().getLinkUuid() && message.getEventType() != 0) {
            LogHelper.logLinkMic(String.format("cmd:%s|reason:%s|", "interceptLinkMicMsg", "非当次连麦消息")
                    + describeLinkMicState());
            // 埋点
            logAction(buildLogParams()
                    .addLabel("action", "interceptLinkMicMsg")
                    .addLabel("msg", "非当次连麦消息"));
            return true;
        }
        return false;
    }

    // 检查连麦状态
    public void checkLinkStatus(long linkUuid) {
        DebugLog2.printMessage(tag, "检查连麦状态：" + linkUuid);
        CheckLiveLinkStatusParam statusParam = new CheckLiveLinkStatusParam(linkUuid);
        statusParam.setResourceCallback(new BindingNode<CheckLiveLinkStatusResult>() {
            @Override
            public void enableContent(Resource<CheckLiveLinkStatusResult> resource) {
                if (resource.data != null && resource.data.getLinkInfo() != null) {
                    // 服务端连麦id一致且状态为进行中时视为未结束
                    boolean isEnd = !(resource.data.getLinkInfo().getLinkUuid() == linkUuid && resource.data.getLinkInfo().getStatus() == 1);
                    LogHelper.logLinkMic(String.format("cmd:%s|isEnd:%s|", "startCheckLinkStatus", isEnd ? 1 : 0) + describeLinkMicState());
                    if (linkMicState == LinkMicState.LINKING && isEnd) {
                        endLinkMicByPeer(null);
                    }
                    // 埋点
                    logAction(buildLogParams()
                            .addLabel("action", "startCheckLinkStatus")
                            .addLabel("msg", resource.message)
                            .addLabel("isSucceed", 1)
                            .addLabel("serverlinkMicState", resource.data.getLinkInfo().getStatus())
                            .addLabel("errorCode", resource.index));
                }
            }

            @Override
            public void bindContent(Resource<CheckLiveLinkStatusResult> resource) {
                // 埋点
                logAction(buildLogParams()
                        .addLabel("action", "startCheckLinkStatus")
                        .addLabel("msg", resource.message)
                        .addLabel("isSucceed", 0)
                        .addLabelIf("serverlinkMicState", -1, false)
                        .addLabel("errorCode", resource.index));
            }
        });
        viewModel.setCheckLiveLinkStatusParam(statusParam);
        statusCheckTask.setLinkUuid(linkUuid);
        handler.removeCallbacks(statusCheckTask);
        handler.postDelayed(statusCheckTask, CommonLiveConfig.getStatusCheckInterval() * 1000);
    }

    // 是否可以接收连麦邀请
    public final boolean canReceiveLinkMicInvite(IMMessage imMessage, StringBuilder reason) {
        if (isLiveAnchor()) {
            if (LiveSessionManager.getInstance().getLiveResult() != null
                    && LiveSessionManager.getInstance().getLiveResult().getLiveConfig() != null
                    && LiveSessionManager.getInstance().getLiveResult().getLiveConfig().getLinkChat() != 1) {
                LogHelper.logLinkMic(String.format("cmd:%s|reason:%s|", "canReceiveLinkMicInvite", "根据服务端返回得知设置了不允许连麦，被拦截") + describeLinkMicState());
                reason.append("根据服务端返回得知设置了不允许连麦，被拦截");
                return false;
            }
        }
        // Self-heal for INVITING or ACCEPTING_INVITE: with no dialog showing and more than 60000
        // ms since stateChangeTime, the state drops to IDEL and the invite can pass the next
        // check. The reason text is still appended even when true is returned.
        if (linkMicState != LinkMicState.IDEL && linkMicState != LinkMicState.LINKING) {

            // 连麦弹窗未显示且距最后一次状态改变超过60秒时，强制重置状态
            if (stateDialog == null || !stateDialog.isCheckIsShow()) {
                if (System.currentTimeMillis() - stateChangeTime > 60 * 1000) {
                    LogHelper.logLinkMic(String.format("cmd:%s|reason:%s|", "canReceiveLinkMicInvite", "状态错乱，重置状态") + describeLinkMicState());
                    reason.append("状态错乱，重置状态");
                    setLinkMicState2(LinkMicState.IDEL);
                }
            }
        }
        // 当前在连麦流程中,直接拦截
        if (linkMicState != LinkMicState.IDEL) {
            long currentLinkMicUuid = -1;
            if (imMessage.getLink() != null && imMessage.getLink().getLinkInfo() != null) {
                currentLinkMicUuid = imMessage.getLink().getLinkInfo().getLinkUuid();
            }
            LogHelper.logLinkMic(String.format("cmd:%s|reason:%s|", "canReceiveLinkMicInvite", "当前在连麦流程中，被拦截！ 被拦截的linkUuid:" + currentLinkMicUuid) + describeLinkMicState());
            reason.append("当前在连麦流程中，被拦截！ 被拦截的linkUuid:" + currentLinkMicUuid);
            return false;
        }
        // 邀请消息的直播间及开播状态校验
        if (imMessage.getEventType() == 0
                && imMessage.getLink() != null
                && imMessage.getLink().getLinkInfo() != null
        ) {
            // 邀请观众连麦，但不在本直播间
            if (imMessage.getLink().getLinkInfo().getLinkType() == 0
                    && LiveSessionManager.getInstance().getLiveUuid3() != imMessage.getLink().getLinkInfo().getLiveUuid()) {
                LogHelper.logLinkMic(String.format("cmd:%s|reason:%s|", "canReceiveLinkMicInvite", "邀请了不在本直播间内的观众也需要拦截，被拦截") + describeLinkMicState());
                reason.append("邀请了不在本直播间内的观众也需要拦截，被拦截");
                return false;
            }
            // 邀请主播连麦，但本端未在开播
            else if (imMessage.getLink().getLinkInfo().getLinkType() == 1
                    && !LiveSessionManager.getInstance().isAnchorSelf()) {
                LogHelper.logLinkMic(String.format("cmd:%s|reason:%s|", "canReceiveLinkMicInvite", "邀请了没在开播中的主播，被拦截") + describeLinkMicState());
                reason.append("邀请了没在开播中的主播，被拦截");
                return false;
            }
        }
        return true;
    }

    /**
     * Each helper sets the state first and then shows the shared dialog with a type code, so the
     * role and timestamp are in place before the dialog's listener can act.
     */
    public class LinkMicDialogs {

        // 拒绝连麦弹框
        public void showRejectedDialog(MemberBaseInfo inviteMember) {
            setLinkMicState2(LinkMicState.IDEL);
            showStateDialog(16, inviteMember, null);
        }

        public void showTimeoutDialog(MemberBaseInfo inviteMember) {
            setLinkMicState2(LinkMicState.IDEL);
            showStateDialog(17, inviteMember, null);
        }

        public void showInviteTimeoutDialog() {
            setLinkMicState2(LinkMicState.IDEL);
            showStateDialog(13, null, null);
        }

        // 邀请连麦已发送弹框
        public void showInviteSentDialog(MemberBaseInfo inviteMember) {
            // Entering INVITING here sets the role to MAIN_ANCHOR and stamps stateChangeTime.
            setLinkMicState2(LinkMicState.INVITING);
            showStateDialog(14, inviteMember, new LinkMicStateDialog.LinkMicCallback() {
                @Override
                public void onCancel() {
                    // -1 makes the cancel use the stored inviteParam fields, since no server link
                    // id may exist yet.
                    cancelLinkMicInvite(-1, new BindingNode<LinkMicMsgCt>() {
                        @Override
                        public void enableContent(Resource<LinkMicMsgCt> resource) {
                            dismissStateDialog();
                        }

                        @Override
                        public void bindContent(Resource<LinkMicMsgCt> resource) {
                            ToastUtils.showShortMessage(activity, "取消失败");
                        }
                    });
                }

                @Override
                public void onSure() {

                }
            });
        }

        // 接收到邀请弹框
        public void showInviteReceivedDialog(LinkMicMsgCt linkMsgCt) {
            // The pending message is stored before the state change so onDismiss can reject it.
            // ACCEPTING_INVITE sets the role to SLAVE_ANCHOR for an anchor or LINK_MIC_AUDIENCE
            // otherwise, and pkType 1 selects dialog type 18 instead of 10.
            pendingLinkMsg = linkMsgCt;
            setLinkMicState2(LinkMicState.ACCEPTING_INVITE);
            showStateDialog(linkMsgCt != null && linkMsgCt.getPkType() == 1 ? 18 : 10, linkMsgCt.getLinkMember(), new LinkMicStateDialog.LinkMicCallback() {
                @Override
                public void onCancel() {
                    // Whenever the dismissal runs, onDismiss sends no second reject: either
                    // inviteRejecting is still true or the reset has already made the state IDEL.
                    rejectLinkMicInvite(true, true, linkMsgCt.getLinkInfo().getLinkUuid(), null);
                    dismissStateDialog();
                }

                @Override
                public void onSure() {
                    retryAcceptInvite(linkMsgCt);
                }
            });
        }

        // 接受邀请失败弹框
        public void showAcceptDialog(LinkMicMsgCt linkMsgCt) {
            setLinkMicState2(LinkMicState.IDEL);
            showStateDialog(12, linkMsgCt.getLinkMember(), new LinkMicStateDialog.LinkMicCallback() {
                @Override
                public void onCancel() {
                    dismissStateDialog();
                }

                @Override
                public void onSure() {

                }
            });
        }

        public void showLinkedDialog(LinkMicInfo linkInfo, MemberBaseInfo linkMember) {
            showCancelableDialog(11, linkInfo, linkMember);
        }

        public void showEndedDialog(LinkMicInfo linkInfo, MemberBaseInfo linkMember) {
            showCancelableDialog(15, linkInfo, linkMember);
        }

        // 显示可取消的连麦弹框类型
        public final void showCancelableDialog(int dialogType, LinkMicInfo linkInfo, MemberBaseInfo member) {
            showStateDialog(dialogType, member, new LinkMicStateDialog.LinkMicCallback() {
                @Override
                public void onCancel() {
                    cancelLinkMicInvite(linkInfo.getLinkUuid(), new BindingNode<LinkMicMsgCt>() {
                        @Override
                        public void enableContent(Resource<LinkMicMsgCt> resource) {
                            dismissStateDialog();
                        }

                        @Override
                        public void bindContent(Resource<LinkMicMsgCt> resource) {
                            ToastUtils.showShortMessage(activity, resource.message == null ? "取消失败" : resource.message);
                        }
                    });
                }

                @Override
                public void onSure() {

                }
            });
        }
    }

    // 显示连麦状态弹窗
    public final void showStateDialog(int dialogType, MemberBaseInfo inviteMember, LinkMicStateDialog.LinkMicCallback linkMicCallback) {
        if (stateDialog == null) {
            stateDialog = new LinkMicStateDialog();
        }
        if (!stateDialog.isCheckIsShow()) {
            stateDialog.show(activity.getSupportFragmentManager());
        }
        stateDialog.setData(dialogType, inviteMember);
        stateDialog.setCallback(linkMicCallback);
        stateDialog.setOnDialogListener(new BaseBottomDialog.OnDialogListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                logAction(buildLogParams()
                        .addLabel("action", "showStateDialog")
                        .addLabel("msg", null)
                        .addLabel("isSucceed", 1));
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                // 已经销毁，直接返回
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Dismissal acts on the state at that moment. INVITING cancels the invite and
                // ACCEPTING_INVITE rejects the pending one, unless nothing is pending or a cancel
                // or reject is already in flight. LINKING and IDEL do nothing.
                switch (linkMicState) {
                    case INVITING:
                        if (inviteParam == null || inviteCanceling) {
                            setLinkMicState2(LinkMicState.IDEL);
                        } else {
                            // Both result hooks are empty; the node resets to IDEL in onBound.
                            cancelLinkMicInvite(-1, new BindingNode<LinkMicMsgCt>() {
                                @Override
                                public void onBound() {
                                    super.onBound();
                                    setLinkMicState2(LinkMicState.IDEL);
                                }

                                @Override
                                public void bindContent(Resource<LinkMicMsgCt> resource) {
                                }

                                @Override
                                public void enableContent(Resource<LinkMicMsgCt> resource) {
                                }
                            });
                        }
                        break;
                    case ACCEPTING_INVITE:
                        if (pendingLinkMsg == null || pendingLinkMsg.getLinkInfo() == null || inviteRejecting) {
                            setLinkMicState2(LinkMicState.IDEL);
                        } else {
                            rejectLinkMicInvite(true, true, pendingLinkMsg.getLinkInfo().getLinkUuid(), null);
                        }
                        break;
                }
            }

            @Override
            public void onShowError(Exception e) {
                LogHelper.logLinkMic(String.format("cmd:%s|reason:%s|", "showStateDialog", "弹窗出错" + ((e == null) ? "" : e.getMessage())) + describeLinkMicState());
                logAction(buildLogParams()
                        .addLabel("action", "showStateDialog")
                        .addLabel("msg", e == null ? null : e.getMessage())
                        .addLabel("isSucceed", 0));
                // A show error is handled as a dismissal, so the state does not stay INVITING or
                // ACCEPTING_INVITE without a visible dialog.
                onDismiss(null);
            }
        });
        // Registers the state dialog after every show or update of it.
        DialogFragmentManager.getInstance().addDialog(stateDialog);
    }

    // 接收连麦通知
    public void receiveLinkMicInvite(long linkUuid, int subscribeType) {
        ReceiveLinkMicInviteParam receiveInviteParam = new ReceiveLinkMicInviteParam(linkUuid, subscribeType);
        receiveInviteParam.setResourceCallback(new BindingNode() {

            @Override
            public void onBinding(Resource resource) {
                super.onBinding(resource);
                LogHelper.logLinkMic(String.format("cmd:%s|success:%s|", "receiveLinkMicInvite", isActive() ? 1 : 0) + describeLinkMicState());
                // 埋点
                logActionResult("receiveLinkMicInvite", resource);
            }

            @Override
            public void enableContent(Resource resource) {
            }

            @Override
            public void bindContent(Resource resource) {
            }
        });
        viewModel.setReceiveLinkMicInviteParam(receiveInviteParam);
    }

    // 拒绝连麦邀请
    public void rejectLinkMicInvite(boolean isShowProcessDialog, boolean isReset, long linkUuid, BindingNode<EmptyModel> rejectCb) {
        inviteRejecting = true;
        RejectLinkMicInviteParam rejectInviteParam = new RejectLinkMicInviteParam(linkUuid);
        rejectInviteParam.setResourceCallback(new BindingNode<EmptyModel>() {

            @Override
            public void onBinding(Resource<EmptyModel> resource) {
                super.onBinding(resource);
                LogHelper.logLinkMic(String.format("cmd:%s|success:%s|", "rejectLinkMicInvite", isActive() ? 1 : 0) + describeLinkMicState());
                if (isReset) {
                    setLinkMicState2(LinkMicState.IDEL);
                }
                if (isShowProcessDialog) {
                    hideLoading();
                }
                inviteRejecting = false;
                // 埋点
                logActionResult("rejectLinkMicInvite", resource);
            }

            @Override
            public void enableContent(Resource<EmptyModel> resource) {
                setLinkMicState2(LinkMicState.IDEL);
            }

            @Override
            public void bindContent(Resource<EmptyModel> resource) {
            }

            @Override
            public void onRelease() {
                super.onRelease();
                if (isShowProcessDialog) {
                    showLoading();
                }
            }
        }.setNext(rejectCb));

        logActionStart("rejectLinkMicInvite");
        viewModel.setRejectLinkMicInviteParam(rejectInviteParam);
    }

    // 进入连麦中状态
    public final void startLinkingFromMessage(LinkMicMsgCt linkMsg, PKInfo pkInfo) {
        timeOutTask.stop();
        if (getLinkMicRole() != LinkMicRole.AUDIENCE && getLinkMicRole() != LinkMicRole.IDLE && linkMicState != LinkMicState.LINKING) {
            setLinkMicState2(LinkMicState.LINKING);
            if (linkMicRole == LinkMicRole.MAIN_ANCHOR) {
                dismissStateDialog();
                joinLinkMic(linkMsg, pkInfo);
            }
            if (linkMicRole != LinkMicRole.LINK_MIC_AUDIENCE) {
                ToastUtils.showShortMessage(activity, "已开始连麦");
            }
            dismissStateDialog();
        }
    }

    // 加入连麦
    public void joinLinkMic(LinkMicMsgCt linkMsg, PKInfo pkInfo) {
        currentLinkMsg = linkMsg;
        if (linkMicView != null) {
            linkMicView.joinAnchor(linkMsg);
            checkLinkStatus(linkMsg.getLinkInfo().getLinkUuid());
        }
        updateLinkMicUi(true, linkMsg);

        if (pkInfo != null) {
            // A version flag of 1 hands the PK info to LivePKController; any other value only
            // shows the low-version toast.
            if (pkInfo.getIsVersionSupportPk() == 1) {
                LivePKController.getInstance().onPKInfoReceived(pkInfo);
            } else {
                ToastUtils.showToast(activity, "连麦成功，但对方示例App版本过低，无法发起PK", 1);
            }
        }
    }

    // 连麦被结束
    public final void endLinkMicByPeer(@Nullable IMMessage message) {
        timeOutTask.stop();
        setLinkMicState2(LinkMicState.IDEL);
        if (!isOperatorSelf(message)) {
            ToastUtils.showShortMessage(activity, "对方关闭了连麦");
        }
        dismissStateDialog();
        if (linkMicView != null) {
            linkMicView.changeLinkMicStatePlayView();
        }
    }

    public final boolean isOperatorSelf(IMMessage message) {
        return message != null && message.getLink() != null && message.getLink().getOperator() != null && UserSession.getUuid().equals(message.getLink().getOperator().getMemberUuid());
    }

    /**
     * The three error codes that callers treat as grounds to reset the state to IDEL.
     */
    public boolean isLinkMicBusyError(Resource resource) {
        return resource != null && (resource.index == 60010 || resource.index == 60011 || resource.index == 60012);
    }

    // 设置连麦状态
    public void setLinkMicState2(LinkMicState state) {

        boolean shouldEndLocalStream = (linkMicState == LinkMicState.LINKING && state != LinkMicState.LINKING);

        if (shouldEndLocalStream) {
            if (linkMicView != null) {
                linkMicView.endLocalLinkMic(linkMicRole);
            }
        }
        if (state == LinkMicState.INVITING) {
            stateChangeTime = System.currentTimeMillis();
            setLinkMicRole(LinkMicRole.MAIN_ANCHOR); // 发起方是大主播
        } else if (state == LinkMicState.ACCEPTING_INVITE) {
            stateChangeTime = System.currentTimeMillis();
            setLinkMicRole(isLiveAnchor() ? LinkMicRole.SLAVE_ANCHOR : LinkMicRole.LINK_MIC_AUDIENCE); // 接收方可能是小主播或观众
        } else if (state != LinkMicState.LINKING) {
            setLinkMicRole(LinkMicRole.IDLE);
        }

        if (state == LinkMicState.IDEL) {
            linkInfo = null; // 当次连麦清空
            statusCheckTask.setLinkUuid(-1);
            handler.removeCallbacks(statusCheckTask);
        }
        if (shouldEndLocalStream) {
            updateLinkMicUi(false, null);
        }
        LogHelper.logDebug(tag, "LinkMic:setLinkMicState(): 状态" + linkMicState.name() + " 更新后状态" + state + "  linkUuid:" + getLinkUuid2());
        // The state is stored last, so the log above shows both the old and new value and every
        // step above reads the old state.
        linkMicState = state;
        // PK管理器状态更新
        LivePKController.getInstance().onLinkMicStateChanged(linkMicState);
    }

    public long getLinkUuid2() {
        return linkInfo != null ? linkInfo.getLinkUuid() : -1;
    }

    /**
     * Prefers the active link's member and falls back to the pending invite's member.
     */
    public MemberBaseInfo getLinkMember2() {
        return currentLinkMsg != null ? currentLinkMsg.getLinkMember() : pendingLinkMsg != null ? pendingLinkMsg.getLinkMember() : null;
    }

    public LinkMicMsgCt getCurrentLinkMsg() {
        return currentLinkMsg;
    }

    public LinkMicMsgCt getActiveLinkMsg() {
        return activeLinkMsg;
    }

    public LinkMicState getLinkMicState() {
        return linkMicState;
    }

    /**
     * A comparison with AUDIENCE therefore means an idle viewer, never an anchor.
     */
    public LinkMicRole getLinkMicRole() {
        if (linkMicRole == LinkMicRole.IDLE && !isLiveAnchor()) {
            return LinkMicRole.AUDIENCE;
        }
        return linkMicRole;
    }

    // 获取连麦者ID
    public String getLinkMemberUuid() {
        return (linkInfo == null || TextUtils.isEmpty(linkInfo.getLinkMemberUuid())) ? "-1" : linkInfo.getLinkMemberUuid();
    }

    /**
     * -1 when no live info is loaded.
     */
    public final int getLiveUuid2() {
        return (LiveSessionManager.getInstance().getLiveResult() != null
                && LiveSessionManager.getInstance().getLiveResult().getLiveInfo() != null) ?
                LiveSessionManager.getInstance().getLiveResult().getLiveInfo().getLiveUuid() : -1;
    }

    // 更新当前连麦信息并通知连麦UI改变
    public final void updateLinkMicUi(boolean active, @Nullable LinkMicMsgCt linkMsg) {
        linkMicActive = active;
        activeLinkMsg = linkMsg;
        if (!active) {
            activeLinkMsg = null;
        }
        if (linkMicView != null) {
            linkMicView.onLinkMicUIChange(active, linkMsg);
        }
    }

    // 更新观众端连麦画面展示
    public void onLinkMicUpdate(boolean pro) {
        audienceLinking = pro;
        if (!pro) {
            // 观众身份时清除连麦信息
            if (getLinkMicRole() == LinkMicRole.AUDIENCE) {
                currentLinkMsg = null;
                if (LiveSessionManager.getInstance().getLiveResult() != null) {
                    LiveSessionManager.getInstance().getLiveResult().setLink(null);
                }
            }
            updateLinkMicUi(false, null);
        } else {
            // 优先使用IM下发的本直播间连麦信息
            if (isCurrentLiveLink(currentLinkMsg)) {
                DebugLog2.printMessage(tag, "onLinkMicUpdate 展示IM下发的连麦信息");
                updateLinkMicUi(true, currentLinkMsg);
            }// 直播间接口下发的连麦信息
            else if (LiveSessionManager.getInstance().getLiveResult() != null
                    && LiveSessionManager.getInstance().getLiveResult().getLink() != null) {
                LinkMicMsgCt link = LiveSessionManager.getInstance().getLiveResult().getLink();
                reportLinkMicInfo(1, link.getLinkInfo() != null ? link.getLinkInfo().getLinkUuid() : -1, -1, 1, "-1");
                DebugLog2.printMessage(tag, "onLinkMicUpdate 展示进直播间接口下发的连麦信息");
                updateLinkMicUi(true, link);
            } else {
                String v = "-1";
                String msg = LiveSessionManager.getInstance().getLiveResult() == null
                        ? "liveRoomModel empty"
                        :
                        LiveSessionManager.getInstance().getLiveResult().getLink() == null
                                ? "link empty"
                                : v;
                reportLinkMicInfo(1, -1, -1, 0, msg);
                // 主动请求连麦信息
                getLiveLinkInfo(LiveSessionManager.getInstance().getLiveUuid3(), new BindingNode<LinkMicMsgCt>() {
                    @Override
                    public void enableContent(Resource<LinkMicMsgCt> resource) {
                        LinkMicMsgCt linkMicMsgCt = resource.data;
                        if (linkMicView == null) return;
                        boolean isSucceed = linkMicMsgCt != null && linkMicMsgCt.getLinkInfo() != null;
                        String v = isSucceed ? "-1" : "success but empty";
                        reportLinkMicInfo(2, (isSucceed) ? linkMicMsgCt.getLinkInfo().getLinkUuid() : -1, -1, isSucceed ? 1 : 0, v);
                        // 埋点
                        logAction(buildLogParams()
                                .addLabel("action", "getLinkMicInfo")
                                .addLabelIf("msg", null, false)
                                .addLabel("isSucceed", 1)
                                .addLabel("serverlinkMicId", isSucceed ? linkMicMsgCt.getLinkInfo().getLinkUuid() : -1)
                                .addLabelIf("errorCode", -1, false));
                        if (audienceLinking && linkMicMsgCt != null) {
                            DebugLog2.printMessage(tag, "onLinkMicUpdate 展示主动请求的连麦信息");
                            updateLinkMicUi(true, linkMicMsgCt);
                        } else {
                            updateLinkMicUi(false, null);
                        }
                    }

                    @Override
                    public void bindContent(Resource<LinkMicMsgCt> resource) {
                        // code starts from resource.code and is replaced by resource.index when
                        // that is non-zero. Example: code 200 with index 60010 gives msg "request
                        // failed,code200,msgType60010" and code 60010; offline, the prefix is
                        // "network disConnected".
                        int code = -1;
                        String msg = "request failed";
                        if (!NetworkUtils.isConnected(MddApplication.getApp())) {
                            msg = "network disConnected";
                        }
                        if (resource != null) {
                            code = resource.code;
                            msg += ",code" + code;
                            msg += ",msgType" + resource.index;
                            if (resource.index != 0) {
                                code = resource.index;
                            }
                        }
                        // 埋点
                        logAction(buildLogParams()
                                .addLabel("action", "getLinkMicInfo")
                                .addLabel("msg", resource.message)
                                .addLabel("isSucceed", 0)
                                .addLabelIf("serverlinkMicId", -1, false)
                                .addLabel("errorCode", resource.index));
                        reportLinkMicInfo(2, -1, code, 0, msg);
                        if (linkMicView != null) {
                            updateLinkMicUi(false, null);
                        }
                    }
                });
            }
        }
    }

    /**
     * Viewers only. Example: with a configured height of 1280, a 1282-pixel stream counts as
     * showing a link and a 1280-pixel stream does not.
     */
    public void onResolutionChanged(int width, int height) {
        if (getLinkMicRole() == LinkMicRole.AUDIENCE) {
            // 通过分辨率高度是否比直播配置的高2像素来判断播放流是否带连麦画面
            onLinkMicUpdate(height - CommonLiveConfig.getLiveResolutionHeight() == 2 ? true : false);
        }
    }

    /**
     * reportChain is 1 when the link comes from data already held and 2 when it comes from the
     * fetch in onLinkMicUpdate.
     */
    public final void reportLinkMicInfo(int reportChain, long linkUuid, int code, int result, String msg) {
        String reportVal = LogFormatter.joinObjects6(LiveSessionManager.getInstance().getLiveUuid3(), linkUuid, reportChain, code, result, msg);
        LogManager.logLiveMonitor(MddApplication.getApp(), "live_page", "live_link_mic_info", reportVal, LogFormatter.emptyLogRecord(), null);
    }

    // 主播或连麦者本人进房时，强制结束残留的连麦
    public void checkLastLinkMicInfo() {
        // Viewers other than the linked member return early, and the force-end runs with a null
        // next node.
        if (LiveSessionManager.getInstance().getLiveResult() == null) return;
        LinkMicMsgCt link = LiveSessionManager.getInstance().getLiveResult().getLink();
        if (link == null || link.getLinkInfo() == null || link.getLinkMember() == null) {
            return;
        }
        if (!isLiveAnchor() && !UserSession.getUuid().equals(link.getLinkMember().getMemberUuid())) {
            return;
        }
        LogHelper.logLinkMic(String.format("cmd:%s|isLivingAnchor:%s|", "checkLastLinkMicInfo", isLiveAnchor() ? 1 : 0) + describeLinkMicState());
        logAction(buildLogParams().addLabel("action", "checkLastLinkMicInfo").addLabelIf("msg", null, false));
        endLinkMicForce(link.getLinkInfo().getLinkUuid(), null);
    }

    /**
     * True only for a message whose live uuid matches the current room and that names a link
     * member.
     */
    public final boolean isCurrentLiveLink(LinkMicMsgCt msg) {
        return msg != null
                && msg.getLinkInfo() != null
                && msg.getLinkInfo().getLiveUuid() == LiveSessionManager.getInstance().getLiveUuid3()
                && msg.getLinkMember() != null;
    }

    /**
     * Counts down in one-second ticks on the shared handler, calling onTimeOut once
     * remainingSeconds reaches zero. Example: start(10, 1) fires about 10 s later, and start(0, 1)
     * or start(1, 1) fire after the first tick. timeOutType is used only in the analytics label.
     */
    public class TimeOutTask implements Runnable {

        public int remainingSeconds;

        public int timeOutType;

        public void start(int seconds, int type) {
            timeOutType = type;
            remainingSeconds = seconds;
            handler.postDelayed(this, 1000);
        }

        @Override
        public void run() {
            remainingSeconds--;
            if (remainingSeconds > 0) {
                handler.postDelayed(this, 1000);
            } else {
                onTimeOut();
            }
        }

        /**
         * The handler null check lets this run from onDestroy before any activity was bound.
         */
        public void stop() {
            if (handler != null) {
                handler.removeCallbacks(this);
            }
            remainingSeconds = 0;
        }

        public final void onTimeOut() {
            LogHelper.logLinkMic(String.format("cmd:%s|", "CheckTimeOutTask onTimeOut") + describeLinkMicState());
            logAction(buildLogParams()
                    .addLabel("action", "linkMicOnTimeOut")
                    .addLabelIf("msg", null, false)
                    .addLabel("timeOutType", timeOutType));

            // 有连麦id时先查询连麦信息，已可拉流则直接进入连麦
            if (linkInfo != null && linkInfo.getLinkUuid() > 0) {
                // The uuid is captured at timeout, so a response for any other link counts as
                // failure.
                final long linkUuid = linkInfo.getLinkUuid();
                getLiveLinkInfo4Linker(linkUuid, new BindingNode<LinkMicMsgCt>() {
                    @Override
                    public void enableContent(Resource<LinkMicMsgCt> resource) {
                        // Any missing data, missing pull stream or mismatched uuid falls back to
                        // cancelling the invite.
                        if (resource.data == null || resource.data.getPullStream() == null || resource.data.getLinkInfo() == null || resource.data.getLinkInfo().getLinkUuid() != linkUuid) {
                            cancelPendingInvite();
                        } else {
                            startLinkingFromMessage(resource.data, resource.data.getPkInfo());
                        }
                    }

                    @Override
                    public void bindContent(Resource<LinkMicMsgCt> resource) {
                        cancelPendingInvite();
                    }
                });
            } else {
                cancelPendingInvite();
            }
        }

        /**
         * Acts only while still INVITING with the dialog visible, so an invitee or a user who
         * already closed the dialog sees nothing. The timeout dialog then also resets the state to
         * IDEL.
         */
        public final void cancelPendingInvite() {
            // 邀请中且状态弹窗仍在显示时取消邀请
            if (linkMicState == LinkMicState.INVITING && stateDialog != null && stateDialog.isCheckIsShow()) {
                cancelLinkMicInvite(-1, null);
                linkMicDialogs.showInviteTimeoutDialog();
            }
        }
    }

    public class StatusCheckTask implements Runnable {

        public long linkUuid;

        public void setLinkUuid(long linkUuid) {
            this.linkUuid = linkUuid;
        }

        @Override
        public void run() {
            // Re-checks only while LINKING with a real uuid, so a tick left over after leaving the
            // link does nothing.
            if (linkMicState == LinkMicState.LINKING && linkUuid > 0) {
                checkLinkStatus(linkUuid);
            }
        }
    }

    public void setLinkMicRole(LinkMicRole role) {
        linkMicRole = role;
    }

    public boolean isLinkMicActive() {
        return linkMicActive;
    }

    public boolean isAudienceLinking() {
        return audienceLinking;
    }

    // 是否处于主播连麦中
    public boolean isLinkingAsAnchor() {
        if (!linkMicActive) {
            return false;
        }

        // 为空容错处理
        if (activeLinkMsg == null) {
            return false;
        }

        return activeLinkMsg.getLinkInfo() != null && activeLinkMsg.getLinkInfo().getLinkType() == 1;
    }

    // 是否处于观众连麦中
    public boolean isLinkingAsAudience() {
        if (!linkMicActive) {
            return false;
        }

        // 为空容错处理
        if (activeLinkMsg == null) {
            return false;
        }

        return activeLinkMsg.getLinkInfo() != null && activeLinkMsg.getLinkInfo().getLinkType() == 0;
    }

    // 计算连麦布局
    public int calcLinkMicOffset(int screenHeight, float ratio, int statusBarHeight) {
        int liveWidth = CommonLiveConfig.getLiveResolutionWidth();
        int liveHeight = CommonLiveConfig.getLiveResolutionHeight();
        int screenWidth = ScreenUtil.getDisplayWidth(getContext());
        screenHeight = screenHeight > 0 ? screenHeight : ScreenUtil.getDisplayHeight(getContext());
        int liveBottomOffset = 0;
        int realLiveHeight = 0;
        if (liveHeight * 1.0f / liveWidth > screenHeight * 1.0f / screenWidth) {
            realLiveHeight = (int) (liveHeight * (screenWidth * 1.0f / liveWidth));
            liveBottomOffset = realLiveHeight - screenHeight;
        }

        // 直播画面按屏宽缩放后高于屏幕时，按缩放后的高度计算并减去超出部分的一半
        int linkBottomOffset = (liveBottomOffset > 0) ? (int) ((realLiveHeight * ratio) - liveBottomOffset / 2f) : (int) (screenHeight * ratio);
        linkBottomOffset = linkBottomOffset + statusBarHeight;

        return linkBottomOffset;
    }

    // 按直播分辨率计算连麦布局
    public int calcLinkMicOffsetRatio(int screenHeight, int statusBarHeight) {
        int liveWidth = CommonLiveConfig.getLiveResolutionWidth();
        int liveHeight = CommonLiveConfig.getLiveResolutionHeight();
        // Example: for 720x1280, 360 x 16/9 = 640, and 640 / 1280 = 0.5, so the ratio is 0.65, the
        // same as the wide layout.
        float targetRatio = 0.15f + (liveWidth / 2.0f) * (16.0f / 9.0f) / liveHeight;
        return calcLinkMicOffset(screenHeight, targetRatio, statusBarHeight);
    }

    public int calcLinkMicOffsetWide(int screenHeight, int statusBarHeight) {
        return calcLinkMicOffset(screenHeight, 0.65f, statusBarHeight);
    }

    public int calcLinkMicOffsetNarrow(int screenHeight, int statusBarHeight) {
        return calcLinkMicOffset(screenHeight, 0.15f, statusBarHeight);
    }

    // 屏幕高宽比大于16:9返回1，等于返回0，小于返回-1
    public int calcScreenOrientation() {
        float screenHWRatio = ScreenUtil.getDisplayHeight(getContext()) * 1.0f / ScreenUtil.getDisplayWidth(getContext());
        if (screenHWRatio > 16 / 9.0f) {
            return 1;
        } else if (screenHWRatio == 16 / 9.0f) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Stops the countdown and the status poll and detaches the IM and PK listeners before clearing
     * the singleton.
     */
    @Override
    public void onDestroy() {
        ImManager.getInstance().removeListener(imListener);
        if (timeOutTask != null) {
            timeOutTask.stop();
        }
        if (handler != null) {
            handler.removeCallbacks(statusCheckTask);
        }
        LivePKController.getInstance().onDestroy();
        instance = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ImManager.getInstance().addListener(imListener);
        LivePKController.getInstance().onCreate(savedInstanceState);
    }

    /**
     * value() is the number sent in analytics labels; logs use name().
     */
    public enum LinkMicState {
        IDEL(0),// 表示当前没有在连麦过程中
        INVITING(1),// 发出邀请中
        ACCEPTING_INVITE(2),// 正在接受邀请中
        LINKING(3);// 连麦中

        private int type;

        LinkMicState(int type) {
            this.type = type;
        }

        public int value() {
            return this.type;
        }
    }

    public enum LinkMicRole {
        IDLE(0),
        MAIN_ANCHOR(1), // 发起方主播
        SLAVE_ANCHOR(2), // 被邀请的主播
        LINK_MIC_AUDIENCE(3),// 连麦的观众
        AUDIENCE(4); // 未连麦的观众

        private int type;

        LinkMicRole(int type) {
            this.type = type;
        }

        public int value() {
            return this.type;
        }
    }

    public void retryAcceptInvite(LinkMicMsgCt linkMsgCt) {
        checkPermissionAndAccept(linkMsgCt);
    }

    /**
     * Runs the live permission check on the bound activity. PermissionCheckCallback then accepts
     * the invite or rejects it.
     */
    public void checkPermissionAndAccept(final LinkMicMsgCt linkMsgCt) {
        CheckChain.with(activity).add(
                new PermissionValidator(PreLiveFragment.getRequestPermissions())
        ).startCheck(new PermissionCheckCallback(this, linkMsgCt));
    }
}
