/*
 * Runs this anchor's side of a PK between linked live rooms: it sends, receives, accepts, rejects
 * and cancels PK invitations through a LiveRoomViewModel and tracks the resulting state and role.
 * Room IM messages of type 18 enter through onRoomMessage, are filtered by shouldIntercept, and
 * are then dispatched by event type to state changes and to the dialog flows in PKDialogActions.
 * Outgoing calls are built in PKRequests, whose BindingNode callbacks change state when responses
 * arrive. setPKState is the only place the state field changes, and it always notifies listeners.
 * attach must run before any request or timer, because it supplies the activity, the main-thread
 * handler and the view model.
 */
package com.veldato.maiduidui.controller.live;

import ad.reward.BindingNode;
import ad.reward.LinkMicCallback;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.account.LifecycleListener;
import app.analytics.EventLogBuilder;
import com.veldato.maiduidui.log.LogManager;
import app.common.DebugLog2;
import app.common.DialogFragmentManager;
import app.common.LiveSessionManager;
import app.common.toast.ToastUtils;
import app.link.PkStates;
import app.network.Resource;
import playback.NetworkUtils;
import app.util5.LogHelper;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.dialog.live.LinkMicStateDialog;
import com.veldato.maiduidui.http.model.CancelPKResult;
import com.veldato.maiduidui.http.model.CommonLiveConfig;
import com.veldato.maiduidui.http.model.InvitePKResult;
import com.veldato.maiduidui.http.model.ReceivePKResult;
import com.veldato.maiduidui.http.model.RejectPKResult;
import com.veldato.maiduidui.http.model.SetLiveLinkPKResult;
import com.veldato.maiduidui.http.params.AcceptPKParam;
import com.veldato.maiduidui.http.params.CancelPKParam;
import com.veldato.maiduidui.http.params.InvitePKParam;
import com.veldato.maiduidui.http.params.ReceivePKParam;
import com.veldato.maiduidui.http.params.RejectPKParam;
import com.veldato.maiduidui.http.params.SetLiveLinkPKParam;
import com.veldato.maiduidui.interfaces.CallbackResource;
import com.veldato.maiduidui.libs.im.model.IMMessage;
import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.im.model.RoomMessage;
import com.veldato.maiduidui.libs.im.model.linkmic.PKInfo;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewmodel.LiveRoomViewModel;

import java.util.HashSet;
import java.util.Set;

/**
 * Shared singleton that also receives lifecycle calls. onDestroy stops the timer and clears the
 * instance, so the next getInstance call builds a fresh controller that needs attach again.
 */
public class LivePKController implements LifecycleListener {

    /**
     * value() supplies the integer reported as pkState in every tracking event. INVITING and
     * ACCEPTING_INVITE are the pending states: dialog dismissal and canReceivePKInvite treat them
     * specially.
     */
    public enum PKState {
        IDEL(0), INVITING(1), ACCEPTING_INVITE(2), PKING(3);

        private int type;

        PKState(int type) {
            this.type = type;
        }

        public int value() {
            return type;
        }
    }

    /**
     * ORRIGINATOR is set on entering INVITING, or when the logged-in user is the sponsor. INVITER
     * is set on entering ACCEPTING_INVITE, or when the user is the invited member. Role goes back
     * to IDEL whenever state does.
     */
    public enum PKRole {
        IDEL(0), ORRIGINATOR(1), INVITER(2);

        private int type;

        PKRole(int type) {
            this.type = type;
        }

        public int value() {
            return type;
        }
    }

    /**
     * Called from notifyPKChange with the current PKInfo, which may be null, each time state or PK
     * info is applied.
     */
    public interface OnPKListener {
        void onPKChange(PKInfo pkInfo);
    }

    /**
     * volatile so that the double-checked locking in getInstance never publishes a partly built
     * controller to another thread.
     */
    private static volatile LivePKController instance;

    private final String TAG = "LivePKController";

    private BaseActivity activity;
    /**
     * One dialog instance is reused for every PK prompt. showLinkMicStateDialog creates it lazily
     * and replaces its data, callback and dismiss listener on each call.
     */
    private LinkMicStateDialog dialog;

    /**
     * Latest PK info, taken from IM messages or an accept response. Returning to IDEL rewrites its
     * status to 2, which isPKFinished then reports as finished.
     */
    @Nullable
    private PKInfo pkInfo;

    @NonNull
    private PKState state = PKState.IDEL;
    @NonNull
    private PKRole role = PKRole.IDEL;

    @Nullable
    private OnPKListener pkListener;
    @Nullable
    private LinkMicCallback pkChangeCallback;


    private Handler handler;

    /**
     * Single countdown shared by the invite flows. It is restarted with type 1 when an invite is
     * sent and with type 2 on IM event 1, and it is stopped on IDEL, on PKING and on several IM
     * events.
     */
    private TimeoutTask timeoutTask = new TimeoutTask();

    /**
     * PK this client is acting on. It is filled from the invite or accept response, and
     * setPKState(IDEL) resets it to -1, so every check uses > 0. While it is positive,
     * shouldIntercept drops messages for any other PK.
     */
    private long pkUuid;
    /**
     * Stamped on entering INVITING or ACCEPTING_INVITE; canReceivePKInvite compares it with the
     * clock to detect a stuck pending flow.
     */
    private long pkStartTime;

    private PKRequests pkRequests = new PKRequests();
    private PKDialogActions pkCallbacks = new PKDialogActions();
    /**
     * UUIDs of PKs known to be over, added by updatePKInfo and endPK. It only grows.
     * shouldIntercept uses it to drop late in-progress messages that would otherwise put a
     * finished PK back into PKING.
     */
    private Set<Long> endedPkUuids = new HashSet<>();

    public PKInfo getPKInfo() {
        return pkInfo;
    }

    /**
     * Double-checked locking: the unsynchronized null check skips the lock once an instance
     * exists, and the second check inside the lock stops two threads from both creating one.
     */
    public static LivePKController getInstance() {
        if (instance == null) {
            synchronized (LivePKController.class) {
                if (instance == null) {
                    instance = new LivePKController();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(Bundle bundle) {

    }

    private LiveRoomViewModel viewModel;

    /**
     * One observer per request kind. attach registers each with the matching view-model result
     * stream, with the activity as owner.
     */
    private CallbackResource<SetLiveLinkPKResult> setLinkPkResult = new CallbackResource<>();
    private CallbackResource<PKInfo> acceptPkResult = new CallbackResource<>();
    private CallbackResource<CancelPKResult> cancelPkResult = new CallbackResource<>();
    private CallbackResource<InvitePKResult> invitePkResult = new CallbackResource<>();
    private CallbackResource<ReceivePKResult> receivePkResult = new CallbackResource<>();
    private CallbackResource<RejectPKResult> rejectPkResult = new CallbackResource<>();

    /**
     * Keeps the activity for toasts, dialogs and loading indicators, and registers the result
     * observers. Calling it again with a new activity replaces the handler and view model, but
     * pkChangeCallback is only overwritten when the new activity implements LinkMicCallback.
     */
    public void attach(BaseActivity activity) {
        this.activity = activity;
        // The activity is used as PK change callback only if it implements LinkMicCallback.
        if (activity instanceof LinkMicCallback) {
            pkChangeCallback = (LinkMicCallback) activity;
        }
        // The handler uses the main looper, so TimeoutTask ticks and onTimeout run on the UI
        // thread alongside the dialog code.
        this.handler = new Handler(activity.getMainLooper());

        viewModel = ViewModelProviders.of(activity).get(LiveRoomViewModel.class);

        viewModel.getSetLiveLinkPKResult().observe(activity, setLinkPkResult);
        viewModel.getAcceptPKResult().observe(activity, acceptPkResult);
        viewModel.getCancelPKResult().observe(activity, cancelPkResult);
        viewModel.getInvitePKResult().observe(activity, invitePkResult);
        viewModel.getReceivePKResult().observe(activity, receivePkResult);
        viewModel.getRejectPKResult().observe(activity, rejectPkResult);

    }

    /**
     * True only when the flow is idle and the last PK info has status 2 or 3. It is false while
     * idle with no PK info at all.
     */
    public boolean isPKFinished() {
        return state == PKState.IDEL && pkInfo != null && (pkInfo.getPkStatus() == 2 || pkInfo.getPkStatus() == 3);
    }

    public boolean isNotPKing() {
        return state != PKState.PKING;
    }

    public PKState getPKState() {
        return state;
    }

    @Override
    public void onDestroy() {
        if (timeoutTask != null) {
            timeoutTask.stop();
        }
        instance = null;
    }

    public void invitePK(final MemberBaseInfo invitedMember) {
        pkRequests.invitePK(invitedMember);
    }

    public void updateLiveLinkPK(int type) {
        // Logged-out users send nothing, because the request is keyed by UserSession.getUuid().
        if (!UserSession.isLoggedIn()) return;
        pkRequests.setLiveLinkPK(type);
    }

    public void setOnPKListener(OnPKListener listener){
        this.pkListener = listener;
    }

    public void onLinkMicStateChanged(LiveLinkMicController.LinkMicState state) {
    }

    /**
     * Applies external PK info the same way handlePKMessage does. Listeners can be notified twice,
     * once from setPKState inside updatePKState and once here.
     */
    public void onPKInfoReceived(PKInfo info) {
        this.updatePKInfo(info);
        this.updatePKState();
        this.notifyPKChange();
    }

    /**
     * pkInfo is replaced even by null. Only an ended PK with a positive UUID is remembered, so PKs
     * with no id never block later messages.
     */
    private void updatePKInfo(PKInfo e) {
        this.pkInfo = e;
        if (e != null && e.getPkUuid() > 0 && e.isPKEnded()) {
            endedPkUuids.add(e.getPkUuid());
        }
    }

    /**
     * Derives role and state only when this user is the room's anchor and both the sponsor and
     * invited member UUIDs are present. Otherwise state is left unchanged, except that a null
     * pkInfo forces IDEL.
     */
    private void updatePKState() {
        if (!LiveSessionManager.getInstance().isAnchorSelf() ||
                pkInfo == null ||
                pkInfo.getSponsorMember() == null ||
                pkInfo.getSponsorMember().getMemberBaseInfo() == null ||
                TextUtils.isEmpty(pkInfo.getSponsorMember().getMemberBaseInfo().getMemberUuid()) ||
                pkInfo.getInvitedMember()== null ||
                pkInfo.getInvitedMember().getMemberBaseInfo() == null ||
                TextUtils.isEmpty(pkInfo.getInvitedMember().getMemberBaseInfo().getMemberUuid())) {
            if (pkInfo == null) {
                setPKState(PKState.IDEL);
            }
            return;
        }

        // Status 1 moves to PKING and statuses 2 and 3 to IDEL; any other status changes nothing.
        // If the logged-in UUID matches neither member, role keeps its previous value, because
        // setPKState(PKING) does not touch role.
        switch (pkInfo.getPkStatus()) {
            case 1:
                if (UserSession.getUuid().equals(pkInfo.getSponsorMember().getMemberBaseInfo().getMemberUuid())) {
                    this.role = PKRole.ORRIGINATOR;
                } else if (UserSession.getUuid().equals(pkInfo.getInvitedMember().getMemberBaseInfo().getMemberUuid())) {
                    this.role = PKRole.INVITER;
                }

                setPKState(PKState.PKING);
                break;
            case 2:
            case 3:
                setPKState(PKState.IDEL);
                break;
        }
    }

    public long getLiveId() {
        return LiveSessionManager.getInstance().getLiveUuid3();
    }



    /**
     * Returns false and appends a reason when an incoming invitation must be refused. The builder
     * stays empty on success, so the tracking label is blank for allowed invites.
     */
    private boolean canReceivePKInvite(StringBuilder reason) {

        LiveLinkMicController linkMicController = LiveLinkMicController.getInstance();
        // Refuses only when this client is linked as an anchor but the link state is not LINKING.
        // A client not linking as anchor passes this check.
        if (LiveLinkMicController.LinkMicState.LINKING != linkMicController.getLinkMicState()
                && linkMicController.isLinkingAsAnchor()) {
            reason.append("非连麦状态下不接受pk邀请");
            return false;
        }

        // A pending flow without a visible dialog for over a minute is treated as stale and reset
        if (state != PKState.IDEL && state != PKState.PKING) {
            if (dialog == null || !dialog.isCheckIsShow()) {
                final long MAX_DELAY = 60 * 1000;
                if (System.currentTimeMillis() - pkStartTime > MAX_DELAY) {
                    LogHelper.logPk(String.format("cmd:%s|reason:%s|", "canReceivePKInvite", "状态错乱，重置状态") + describeState());
                    setPKState(PKState.IDEL);
                }
            }
        }

        if (state != PKState.IDEL) {
            reason.append("正在pk流程中");
            return false;
        }
        return true;
    }

    /**
     * Recording the UUID before resetting makes shouldIntercept discard any delayed in-progress
     * messages for this PK.
     */
    public void endPK() {
        if (pkInfo != null && pkInfo.getPkUuid() > 0) {
            endedPkUuids.add(pkInfo.getPkUuid());
        }
        setPKState(PKState.IDEL);
    }

    /**
     * Builds each request param, attaches the BindingNode that reacts to the response, and hands
     * it to the matching view-model setter. Tracking of the sent action uses actionType 3, and
     * tracking of the result uses actionType 4.
     */
    private class PKRequests {
        /**
         * On the enableContent callback, the link-PK value from the param is copied into the
         * cached live config. This happens only if a live result and its config are cached.
         */
        void setLiveLinkPK(final int type) {
            SetLiveLinkPKParam param = new SetLiveLinkPKParam(UserSession.getUuid(), type);
            param.setResourceCallback(
                    new BindingNode<SetLiveLinkPKResult>() {
                        @Override
                        public void bindContent(Resource<SetLiveLinkPKResult> resource) {
                        }

                        @Override
                        public void enableContent(Resource<SetLiveLinkPKResult> resource) {
                            if (LiveSessionManager.getInstance().getLiveResult() != null &&  LiveSessionManager.getInstance().getLiveResult().getLiveConfig() != null) {
                                LiveSessionManager.getInstance().getLiveResult().getLiveConfig().setLinkPk(param.getLinkPK());
                            }
                        }
                    }
            );
            viewModel.setLiveLinkPKParam(param);
        }

        /**
         * Order matters: the state guard comes first, then the client-received timer (reported as
         * type 1) starts, then INVITING is entered and the dialog shown, and only then is the
         * request sent. The timer and dialog are therefore already running before the server
         * answers.
         */
        void invitePK(final MemberBaseInfo invitedMember) {
            if (state == PKState.PKING) {
                ToastUtils.showShortMessage(activity, "正在PK中...");
                return;
            }

            LogHelper.logPk(String.format("cmd:%s|", "invitePK") + describeState());

            timeoutTask.start(CommonLiveConfig.getPKInviteClientReceivedTimeout(), 1);
            pkCallbacks.onInviteSent(invitedMember);

            InvitePKParam param = new InvitePKParam(getLiveId(), invitedMember.getMemberUuid());
            param.setResourceCallback(new BindingNode<InvitePKResult>() {
                @Override
                public void onBinding(Resource<InvitePKResult> resource) {
                    super.onBinding(resource);
                    trackResult("invitePK", resource);
                }

                @Override
                public void bindContent(final Resource<InvitePKResult> resource) {
                    // Any response reaching bindContent returns the flow to IDEL first. With a
                    // network connection, index 61006 switches the dialog to type 26 for the same
                    // member, and any other index closes it with a toast. With no network, the
                    // invite-rejected dialog is shown.
                    setPKState(PKState.IDEL);
                    if (NetworkUtils.isNetworkAvailable(activity)) {
                        if (resource != null && resource.index == 61006) {
                            showLinkMicStateDialog(26 , invitedMember, null);
                        } else {
                            dismissDialog();
                            ToastUtils.showShortMessage(activity, resource == null || resource.message == null ? "发送邀请失败" : resource.message);
                        }
                    } else {
                        pkCallbacks.onInviteRejected(invitedMember);
                    }
                }

                @Override
                public void enableContent(Resource<InvitePKResult> resource) {
                    if (resource.data != null) {
                        // Storing the server's UUID enables both the other-PK filter in
                        // shouldIntercept and the cancel requests from the timeout or dialog
                        // dismissal.
                        pkUuid = resource.data.getPkUuid();
                    }
                }
            });
            trackAction("invitePK");
            viewModel.setInvitePKParam(param);
        }

        /**
         * The caller owns the callback and its tracking; this only logs and sends.
         */
        void acceptPK(final long pkUuid, BindingNode<PKInfo> callback) {
            LogHelper.logPk(String.format("cmd:%s|", "acceptPK") + describeState());

            AcceptPKParam param = new AcceptPKParam(pkUuid);
            param.setResourceCallback(callback);
            viewModel.setAcceptPKParam(param);
        }

        void rejectPK(final long pkUuid, BindingNode<RejectPKResult> callback) {
            LogHelper.logPk(String.format("cmd:%s|", "rejectPK") + describeState());

            RejectPKParam param = new RejectPKParam(pkUuid);
            param.setResourceCallback(callback);
            // Results are tracked only for SUCCESS or ERROR, so any other status update, such as
            // an intermediate one, is not reported twice.
            param.setCallbackObserver(new Observer<Resource<RejectPKResult>>() {
                @Override
                public void onChanged(Resource<RejectPKResult> it) {
                    if (it.status == Status.SUCCESS || it.status == Status.ERROR) {
                        trackResult("rejectPK", it);
                    }
                }
            });
            trackAction("rejectPK");
            viewModel.setRejectPKParam(param);
        }

        /**
         * Acknowledges an incoming invitation to the server. The only reaction is a tracking event
         * whose isSucceed label comes from isActive() on the node.
         */
        void receivePK(final long pkUuid) {
            LogHelper.logPk(String.format("cmd:%s|", "receivePK") + describeState());

            ReceivePKParam param = new ReceivePKParam(pkUuid);
            param.setResourceCallback(new BindingNode<ReceivePKResult>() {
                @Override
                public void onBinding(Resource<ReceivePKResult> resource) {
                    super.onBinding(resource);
                    trackEvent(
                            buildTrackParams().addLabel("action", "receivePK").
                                    addLabel("msg", resource.message).
                                    addLabel("isSucceed", isActive() ? 1 : 0).
                                    addLabel("errorCode", resource.index)
                    );
                }

                @Override
                public void bindContent(Resource<ReceivePKResult> resource) {
                }

                @Override
                public void enableContent(Resource<ReceivePKResult> resource) {
                }
            });
            viewModel.setReceivePKParam(param);
        }

        /**
         * With showLoading set, the loading indicator shown here is hidden in onBinding of the
         * wrapping node. The caller's callback is attached with setNext, so callers only supply
         * their own state handling.
         */
        void cancelPK(final boolean showLoading,
                      final long pkUuid,
                      BindingNode<CancelPKResult> callback) {
            LogHelper.logPk(String.format("cmd:%s|", "cancelPK") + describeState());

            if (showLoading) {
                showLoading();
            }
            CancelPKParam param = new CancelPKParam(pkUuid);
            param.setResourceCallback(new BindingNode<CancelPKResult>() {
                @Override
                public void onBinding(final Resource<CancelPKResult> resource) {
                    super.onBinding(resource);
                    if (showLoading) {
                        hideLoading();
                    }
                    trackResult("cancelPK", resource);
                }

                @Override
                public void bindContent(Resource<CancelPKResult> resource) {
                }

                @Override
                public void enableContent(Resource<CancelPKResult> resource) {
                }
            }.setNext(callback));
            trackAction("cancelPK");
            viewModel.setCancelPKParam(param);
        }
    }

    /**
     * Stores the message's PK info, re-derives state from its status, and notifies listeners.
     */
    private void handlePKMessage(IMMessage it) {
        updatePKInfo(it.getPkInfo());
        updatePKState();
        notifyPKChange();
    }

    /**
     * Maps IM event types to actions. Event 1 replaces the timer with the response timeout (type
     * 2). Events 3, 5 and 10 force a state first and then let handlePKMessage re-derive it from
     * the status. Events 7 and 8 show the timeout dialog only while INVITING. Event types not
     * listed, such as 2, do nothing.
     */
    private void dispatchIMEvent(IMMessage data) {
        switch (data.getEventType()) {
            case 0: {
                handleInviteMessage(data);
                break;
            }
            case 1: {
                timeoutTask.stop();
                timeoutTask.start(CommonLiveConfig.getPKInviteClientResponseTimeout(), 2);
                break;
            }

            case 3: {
                updatePKInfo(data.getPkInfo());
                setPKState(PKState.PKING);
                handlePKMessage(data);
                break;
            }

            case 4: {
                pkCallbacks.onInviteExpired();
                break;
            }

            case 5: {
                updatePKInfo(data.getPkInfo());
                setPKState(PKState.IDEL);
                handlePKMessage(data);
                break;
            }

            case 6: {
                timeoutTask.stop();
                pkCallbacks.onInvitationCancelled();
                break;
            }

            case 7: {
                timeoutTask.stop();
                if (state == PKState.INVITING) {
                    pkCallbacks.onPKTimeout();
                }
                break;
            }

            case 8: {
                timeoutTask.stop();
                if (state == PKState.INVITING) {
                    pkCallbacks.onPKTimeout();
                } else {
                    ToastUtils.showShortMessage(activity, "接收邀请后操作超时");
                    dismissDialog();
                }
                break;
            }

            case 9: {
                handlePKMessage(data);
                break;
            }

            case 10: {
                updatePKInfo(data.getPkInfo());
                setPKState(PKState.IDEL);
                handlePKMessage(data);
                break;
            }

            case 11: {
                handlePKMessage(data);
                break;
            }
        }
    }

    /**
     * Refused invitations are rejected on the server straight away, without showing any dialog.
     * The tracking event records the reason and an isAllow flag of 1 or 0.
     */
    private void handleInviteMessage(IMMessage data) {
        EventLogBuilder eventLogBuilder = buildTrackParams().addLabel("action", "canReceivePKInvite");
        StringBuilder reason = new StringBuilder();
        if (canReceivePKInvite(reason)) {
            pkCallbacks.onInviteReceived(data.getPkInfo());
            eventLogBuilder.addLabel("msg", reason.toString()).addLabel("isAllow", 1);

        } else {
            pkRequests.rejectPK(data.getPkInfo().getPkUuid(), null);
            eventLogBuilder.addLabel("msg", reason.toString()).addLabel("isAllow", 0);
        }

        trackEvent(eventLogBuilder);
    }

    /**
     * Only type 18 messages with data are handled. For event 0, the receipt acknowledgement goes
     * out before interception, so even a filtered invitation is acknowledged and then rejected.
     */
    public void onRoomMessage(RoomMessage msg) {
        final IMMessage data = msg.getData();
        if (data == null) {
            return;
        }
        if (data.getMessageType() != 18) {
            return;
        }

        trackEvent(buildTrackParams().
                addLabel("imType",
                        data.getEventType()).
                addLabelIf("msg", null, false).
                addLabel("action", "receivePkIm"));

        LogHelper.logPk(String.format("cmd:%s|eventType:%s|", "receiveIM", data.getEventType() + " " + PkStates.describePkState(data.getEventType())) + describeState());

        boolean needReceived = data.getEventType() == 0;
        if (needReceived) {
            pkRequests.receivePK(data.getPkInfo().getPkUuid());
        }

        StringBuilder reason = new StringBuilder();
        if (shouldIntercept(data, reason)) {
            if (needReceived) {
                pkRequests.rejectPK(data.getPkInfo().getPkUuid(), null);
            }

            trackEvent(buildTrackParams().
                    addLabel("imType",
                            data.getEventType()).
                    addLabel("msg", reason.toString()).
                    addLabel("action", "interceptPkMsg"));
            return;
        }

        dispatchIMEvent(data);
    }

    private boolean isValidMessage(IMMessage e) {
        return true;
    }

    /**
     * Three filters, in order. First, a message for another PK while pkUuid is known: with pkUuid
     * 100, a message for 200 is dropped, and after a reset to -1 this filter is off. Second, PK
     * data whose begin timestamp is older than the stored one. Third, a non-ending message for a
     * PK already in endedPkUuids.
     */
    private boolean shouldIntercept(IMMessage data, StringBuilder reason) {
        if (data != null && data.getMessageType() == 18) {
            if (pkUuid > 0 && data.getPkInfo() != null &&
                    pkUuid != data.getPkInfo().getPkUuid()) {
                reason.append("过滤非本次pk的信息");
                return true;
            }

            if (pkInfo != null && data.getPkInfo() != null &&
                    data.getPkInfo().getBeginTimestamp() > 0 &&
                    data.getPkInfo().getBeginTimestamp() < pkInfo.getBeginTimestamp()) {
                reason.append("过滤旧pk数据");
                return true;
            }

            if (data.getPkInfo() != null && !data.getPkInfo().isPKEnded()
                    && endedPkUuids.contains(data.getPkInfo().getPkUuid())) {
                reason.append("已经结束的pk, 接收到pk中的延迟的im");
                return true;
            }

            return false;
        }

        return false;
    }

    // Counts down once per second on the main handler and fires onTimeout when it reaches zero
    private class TimeoutTask implements Runnable {
        public int timeoutType;
        public int remainingSeconds;

        public void start(int timeoutSeconds, int timeoutType) {
            this.remainingSeconds = timeoutSeconds;
            this.timeoutType = timeoutType;
            handler.postDelayed(this, 1000);
        }

        /**
         * The handler null check lets setPKState(IDEL) call stop before attach has created a
         * handler. Zeroing remainingSeconds marks the countdown as idle.
         */
        public void stop() {
            if (handler != null) {
                handler.removeCallbacks(this);
            }
            remainingSeconds = 0;
        }

        @Override
        public void run() {
            remainingSeconds -= 1;
            if (remainingSeconds > 0) {
                handler.postDelayed(this, 1000);
            } else {
                onTimeout();
            }
        }

        /**
         * The timeout is always tracked. A cancel is sent only while still INVITING with a known
         * pkUuid and a visible dialog, and the timeout dialog is shown once that cancel is bound.
         */
        private void onTimeout() {
            trackEvent(buildTrackParams().
                    addLabel("action", "pkOnTimeOut").
                    addLabelIf("msg", null, false).
                    addLabel("timeOutType", timeoutType));

            if (state == PKState.INVITING && pkUuid > 0 &&
                    dialog != null && dialog.isCheckIsShow()) {
                pkRequests.cancelPK(
                        true, pkUuid,
                        new BindingNode<CancelPKResult>() {
                            @Override
                            public void bindContent(Resource<CancelPKResult> resource) {
                            }

                            @Override
                            public void enableContent(Resource<CancelPKResult> resource) {

                            }

                            @Override
                            public void onBound() {
                                super.onBound();
                                LogHelper.logPk(String.format("cmd:%s|", "onTimeOut") + describeState());
                                pkCallbacks.onPKTimeout();
                            }
                        }
                );
            }
        }
    }


    /**
     * The dialog is shown only if it is not already visible. Data and callback are swapped on
     * every call, so a showing dialog moves to the new type in place, for example from 25
     * (inviting) to 27 after a timeout.
     */
    private void showLinkMicStateDialog(int stateType, MemberBaseInfo memberBaseInfo, LinkMicStateDialog.LinkMicCallback callback) {
        if (dialog == null) {
            dialog = new LinkMicStateDialog();
        }

        if (!dialog.isCheckIsShow()) {
            dialog.show(this.activity.getSupportFragmentManager());
        }

        dialog.setData(stateType, memberBaseInfo);
        dialog.setCallback(callback);

        dialog.setOnDialogListener(new BaseBottomDialog.OnDialogListener() {

            @Override
            public void onShow(DialogInterface dialog) {

            }

            // With a known pkUuid, or outside the pending states, dismissal cancels an INVITING
            // flow or rejects an ACCEPTING_INVITE one. Other states do nothing. A pending flow
            // with no pkUuid yet, such as an invite closed before the server replied, just returns
            // to IDEL without a request.
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (activity != null && !activity.isFinishing()) {
                    if (pkUuid > 0 || !(state == PKState.INVITING || state == PKState.ACCEPTING_INVITE)) {
                        switch (state) {
                            case INVITING:
                                pkRequests.cancelPK(
                                        true, pkUuid, new BindingNode<CancelPKResult>() {
                                            @Override
                                            public void bindContent(Resource<CancelPKResult> resource) {
                                                // Index 61019 leaves the state untouched; every
                                                // other response handled here returns to IDEL.
                                                if (!(resource != null && resource.index == 61019)) {
                                                    setPKState(PKState.IDEL);
                                                }
                                            }

                                            @Override
                                            public void enableContent(Resource<CancelPKResult> resource) {
                                                setPKState(PKState.IDEL);
                                            }
                                        }
                                );
                                break;
                            case ACCEPTING_INVITE:
                                pkRequests.rejectPK(pkUuid, new BindingNode<RejectPKResult>() {
                                    @Override
                                    public void bindContent(Resource<RejectPKResult> resource) {
                                    }

                                    @Override
                                    public void enableContent(Resource<RejectPKResult> resource) {

                                    }

                                    @Override
                                    public void onBound() {
                                        super.onBound();
                                        hideLoading();
                                        setPKState(PKState.IDEL);
                                    }

                                    @Override
                                    public void onRelease() {
                                        super.onRelease();
                                        showLoading();
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                        return;
                    }
                    setPKState(PKState.IDEL);
                }
            }

            @Override
            public void onShowError(Exception e) {
                // A dialog that fails to show is handled like a dismissal, so a pending flow is
                // still cancelled, rejected or reset.
                onDismiss(null);
            }
        });

        DialogFragmentManager.getInstance().addDialog(dialog);
    }


    /**
     * Common labels for every tracking event. pkId is -1 when there is no PK info.
     */
    private EventLogBuilder buildTrackParams() {
        LiveLinkMicController linkController = LiveLinkMicController.getInstance();
        return new EventLogBuilder().
                addLabel("liveId", getLiveId()).
                addLabel("linkMicId", linkController.getLinkUuid2()).
                addLabel("pkId", pkInfo != null ? pkInfo.getPkUuid() : -1).
                addLabel("pkState", getPKState().value()).
                addLabel("role", linkController.getLinkMicRole().value()).
                addLabel("linkMicUId", linkController.getLinkMemberUuid());
    }

    private void trackEvent(EventLogBuilder eventLogBuilder) {
        LogManager.logEventBuilder("live_page", "link_pk_process", eventLogBuilder);
    }

    private void trackAction(String action) {
        trackEvent(buildTrackParams().addLabel("action", action).
                addLabelIf("msg", null, false).
                addLabel("actionType", 3).
                addLabelIf("errorCode", -1, false));
    }

    private void trackResult(String action, Resource resource) {
        trackEvent(buildTrackParams().addLabel("action", action).
                addLabel("msg", resource.message).
                addLabel("actionType", 4).
                addLabelIf("errorCode", resource.index, false));
    }

    /**
     * The local listener is called before the activity callback; both receive the same PKInfo
     * reference.
     */
    public void notifyPKChange() {
        if (pkListener != null) {
            pkListener.onPKChange(pkInfo);
        }

        if (pkChangeCallback != null) {
            pkChangeCallback.onPKChange(pkInfo);
        }

        DebugLog2.printMessage(TAG, "onPKChange" + pkInfo);
    }

    /**
     * IDEL clears role, stops the timer, resets pkUuid to -1 and rewrites the PK status to 2.
     * PKING closes the dialog after state is already set, so the dismiss listener sees a
     * non-pending state and sends no cancel or reject. For the same reason, callers set IDEL
     * before calling dismissDialog.
     */
    public void setPKState(@NonNull PKState state) {
        this.state = state;

        switch (state) {
            case IDEL:
                role = PKRole.IDEL;
                timeoutTask.stop();
                pkUuid = -1;
                if (pkInfo != null) {
                    pkInfo.setPkStatus(2);
                }
                break;
            case INVITING:
                role = PKRole.ORRIGINATOR;
                pkStartTime = System.currentTimeMillis();
                break;
            case ACCEPTING_INVITE:
                role = PKRole.INVITER;
                pkStartTime = System.currentTimeMillis();
                break;
            case PKING:
                dismissDialog();
                timeoutTask.stop();
                break;
        }

        notifyPKChange();

    }

    /**
     * Each dialog flow sets state before showing its dialog, so that any later dismissal of that
     * dialog maps to the right action in the dismiss listener.
     */
    private class PKDialogActions {
        /**
         * INVITING is entered before the dialog appears; closing the inviting dialog (type 25)
         * therefore leads to a cancel request.
         */
        void onInviteSent(@NonNull MemberBaseInfo invitedMember) {
            LivePKController.this.setPKState(PKState.INVITING);
            LivePKController.this.showLinkMicStateDialog(
                    25 ,
                    invitedMember,
                    new LinkMicStateDialog.LinkMicCallback() {
                        @Override
                        public void onCancel() {
                            cancelInvite();
                        }

                        @Override
                        public void onSure() {

                        }
                    }
            );
        }

        /**
         * If the cancel fails, state stays INVITING and the dialog stays open unless the network
         * is down. The failure message comes from the response, with a fixed fallback when it is
         * empty.
         */
        private void cancelInvite() {
            pkRequests.cancelPK(
                    true, pkUuid, new BindingNode<CancelPKResult>() {
                        @Override
                        public void bindContent(Resource<CancelPKResult> resource) {
                            if (!NetworkUtils.isNetworkAvailable(activity)) {
                                LivePKController.this.dismissDialog();
                            }
                            ToastUtils.showShortMessage(activity, TextUtils.isEmpty(resource.message) ? "取消失败" : resource.message);
                        }

                        @Override
                        public void enableContent(Resource<CancelPKResult> resource) {
                            LivePKController.this.setPKState(PKState.IDEL);
                            LivePKController.this.dismissDialog();
                        }
                    }
            );
        }

        /**
         * Requires PK info with a sponsor member, since the sponsor's base info is dereferenced
         * for the dialog (type 19).
         */
        void onInviteReceived(PKInfo pkInfo) {

            LivePKController.this.setPKState(PKState.ACCEPTING_INVITE);

            LivePKController.this.showLinkMicStateDialog(
                    19 ,
                    pkInfo.getSponsorMember().getMemberBaseInfo(),
                    new LinkMicStateDialog.LinkMicCallback() {
                        @Override
                        public void onCancel() {
                            // The reject node hides loading, returns to IDEL and closes the dialog
                            // once it is bound, whatever the response.
                            pkRequests.rejectPK(pkInfo.getPkUuid(), new BindingNode<RejectPKResult>() {
                                @Override
                                public void bindContent(Resource<RejectPKResult> resource) {

                                }

                                @Override
                                public void enableContent(Resource<RejectPKResult> resource) {
                                }

                                @Override
                                public void onBound() {
                                    super.onBound();
                                    hideLoading();
                                    setPKState(PKState.IDEL);
                                    dismissDialog();
                                }

                                @Override
                                public void onRelease() {
                                    super.onRelease();
                                    showLoading();
                                }
                            });
                        }

                        @Override
                        public void onSure() {
                            // Indexes 61012, 61014, 61015 and 61023 end the flow and close the
                            // dialog. Any other failure keeps the dialog open, and every failure
                            // shows a message. Success stores the returned info, takes its UUID
                            // and enters PKING, which closes the dialog.
                            pkRequests.acceptPK(pkInfo.getPkUuid(), new BindingNode<PKInfo>() {
                                @Override
                                public void onBinding(Resource<PKInfo> resource) {
                                    super.onBinding(resource);
                                    hideLoading();
                                    trackResult("acceptPK", resource);
                                }

                                @Override
                                public void bindContent(Resource<PKInfo> resource) {
                                    if (resource != null) {
                                        switch (resource.index) {
                                            case 61012:
                                            case 61023:
                                            case 61014:
                                            case 61015:
                                                setPKState(PKState.IDEL);
                                                dismissDialog();
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    ToastUtils.showShortMessage(activity, resource == null || resource.message == null ? "接受邀请失败" : resource.message);
                                }

                                @Override
                                public void onRelease() {
                                    super.onRelease();
                                    showLoading();
                                }

                                @Override
                                public void enableContent(Resource<PKInfo> resource) {
                                    updatePKInfo(resource.data);


                                    if (LivePKController.this.pkInfo != null) {
                                        pkUuid = LivePKController.this.pkInfo.getPkUuid();
                                    }

                                    setPKState(PKState.PKING);
                                }
                            });
                            trackAction("acceptPK");
                        }

                    }
            );

        }

        /**
         * IDEL is set before the result dialog is shown, so closing that dialog only runs the
         * non-pending branch and sends nothing. The same ordering holds for the expired, cancelled
         * and timeout dialogs below.
         */
        void onInviteRejected(MemberBaseInfo invitedMember) {
            LivePKController.this.setPKState(PKState.IDEL);
            LivePKController.this.showLinkMicStateDialog(
                    24 ,
                    invitedMember, null);
        }

        void onInviteExpired() {
            LivePKController.this.setPKState(PKState.IDEL);

            LivePKController.this.showLinkMicStateDialog(
                    21 ,
                    null,
                    null);
        }

        void onInvitationCancelled() {

            LivePKController.this.setPKState(PKState.IDEL);

            LivePKController.this.showLinkMicStateDialog(
                    23 ,
                    null, null);
        }

        void onPKTimeout() {
            LivePKController.this.setPKState(PKState.IDEL);
            LivePKController.this.showLinkMicStateDialog(27, null, null);
        }
    }

    private void hideLoading() {
        activity.hideLoadingDialog();
    }

    private void showLoading() {
        activity.showLoadingDialog();
    }

    /**
     * Falls back to the PK info's UUID when no own pkUuid is set, so logs still show which PK a
     * message concerned.
     */
    private String describeState() {
        long pkUuid = this.pkUuid;
        if (pkUuid <= 0) {
            if (pkInfo != null) {
                pkUuid = pkInfo.getPkUuid();
            }
        }
        return String.format("PKState:%s|role:%s|liveUuid:%s|linkUuid:%s|pkUuid:%s",
                state.name(), role.name(), LiveSessionManager.getInstance().getLiveUuid3(), LiveLinkMicController.getInstance().getLinkUuid2(), pkUuid);
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
