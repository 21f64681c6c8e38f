/*
 * Keeps one shared connection to the IM SDK for a live room: connect stores the room group id,
 * user id and callback, login2 signs in with a stored user sign, and enterGroup then joins the
 * group named by the user id and the room group. Custom C2C and group messages come in through
 * msgListener, go through parseCustomMessage's decoding and room filter, and are sent on to
 * messageDispatcher. The action field decides whether late asynchronous callbacks may go on with
 * the flow; most of the login, join-retry and rejoin paths go ahead only while it equals
 * actionLogin. RetryTimer polls every 3 s while connecting and arms a 40 s watchdog while a login
 * or join is in flight, and it calls login2 again once nothing is pending. init must run before
 * connect, because retryTimer is created there and its handler needs appContext.
 */
package app.im;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.veldato.maiduidui.libs.im.model.IMMessage;
import com.veldato.maiduidui.libs.im.model.ImSettingModel;
import com.veldato.maiduidui.libs.im.model.QueryMembersResult;
import com.veldato.maiduidui.libs.im.model.RoomMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.util5.DateUtils2;
import app.common2.DebugLog;
import app.common2.LiveLog;
import app.common2.PreferenceUtils;
import app.common2.StringUtils;
import app.ids.SettingKeys;

import event.UserSignFetchEvent;
import app.callback.ResultCallback;
import app.message.ParameterizedTypes;
import app.bus.EventDispatcher;

import org.json.JSONObject;

public class DanmuCache2 {

    public final String logTag = "MddIMManager";

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to an
     * object whose construction is still in progress.
     */
    public static volatile DanmuCache2 instance;

    /**
     * The second null check inside the lock means that two threads racing here create only one
     * instance; the object still needs init before connect can be used.
     */
    public static DanmuCache2 getInstance() {
        if (instance == null) {
            synchronized (DanmuCache2.class) {
                if (instance == null) {
                    instance = new DanmuCache2();
                }
            }
        }
        return instance;
    }

    public DanmuCache2() {
    }

    public Context appContext;

    public final String version = "1.0";
    public final int sdkAppId = 1400082594;
    public final int configId = 25124;

    public Gson gson;
    public V2TIMConversation conversation;
    /**
     * Room group id, "" until connect sets it; enterGroup also overwrites it with the group it is
     * joining.
     */
    public String groupId = "";
    public String liveUuid;
    public String userId = "";

    public Handler handler;
    /**
     * Id of the user-id group whose join request is in flight, or null when there is none;
     * isJoinable refuses a second request for the same id.
     */
    public String joiningGroupId = null;
    public RetryTimer retryTimer;
    public ImSettingModel imSetting;

    /**
     * Retry budgets, each decremented once per failed login or room-group join; once a budget is
     * at zero, the failure goes to callback and messageDispatcher and RetryTimer takes over.
     */
    public int loginRetries = 10;
    public int joinRetries = 10;
    /**
     * Set by enterGroup; the join-success logs subtract it to report how long the join took.
     */
    public long joinStartTime;

    /**
     * True while a login or join is in flight; it is only written through RetryTimer.setPending,
     * which also arms or disarms the 40 s watchdog, and RetryTimer.run will not start a login
     * while it is set.
     */
    public boolean joinPending;
    /**
     * Alternated on each poll that finds no user sign, so the fetch event goes out on every other
     * poll.
     */
    public boolean fetchRequested;
    /**
     * Set by logout2 until its SDK callback returns; while it is set, login2 and RetryTimer.run do
     * not log in.
     */
    public boolean logoutInProgress;

    public RoomImListenerAdapter callback;

    public final int actionIdle = 0;
    public final int actionLogin = 1;
    public final int actionRelogin = 2;
    public final int actionJoin = 3;
    /**
     * One of the four action codes above; it is written only through setAction.
     */
    public int action = actionIdle;
    /**
     * Formatted time of the last connect call, appended to the login and join log lines so that
     * they can be matched to one attempt; "-1" before the first connect.
     */
    public String lastActionStamp = "-1";

    /**
     * Ids of user-id groups joined since the last login success; cleared on each login success so
     * that a new session joins them again.
     */
    public HashSet<String> joinedGroups = new HashSet<>();

    public RoomImListenerDispatcher messageDispatcher = new RoomImListenerDispatcher();

    /**
     * Handles the result of V2TIMManager.login. On failure, with loginRetries 10, the first ten
     * errors each retry and the eleventh is reported as a join failure, unless an error code
     * clears the stored sign, in which case the retry is left to the timer.
     */
    public V2TIMCallback loginCallback = new V2TIMCallback() {
        public void onError(int i, String s) {
            DebugLog.logTag(logTag, "IM login code:" + i + " error:" + s);
            LiveLog.logIm(LiveLog.formatLiveInfo("loginIM", -1, groupId, i, s));
            LiveLog.logStats(i,groupId,"loginIM",s);
            LiveLog.logMessage("im_login_error", LiveLog.getTimeProvider().now() + "," + i + "," + s + "," + lastActionStamp);
            if (loginRetries > 0) {
                --loginRetries;
                // With the sign cleared, login2 would only post a fetch event, so the pending flag
                // is dropped and the poll waits for a new sign instead of logging in again at
                // once.
                if (clearLoginOnError(i)) {
                    retryTimer.setPending(false);
                    retryTimer.recheckAfterError(); //等待onUserSignUpdated再登录
                    return;
                }
                login2(groupId, callback);
            } else {
                clearLoginOnError(i);
                if (callback != null) {
                    callback.onJoinFailed(i, s);
                }
                messageDispatcher.onJoinFailed(i, s);
                retryTimer.setPending(false);
                retryTimer.recheckAfterError();
            }
        }

        public void onSuccess() {
            // A fresh session starts with no group joins recorded or in flight, so enterGroup will
            // ask for the user-id group again.
            joinedGroups.clear();
            joiningGroupId = null;
            DebugLog.logTag(logTag, "IM login onSuccess");
            LiveLog.logIm(LiveLog.formatLiveInfo("loginIM", -1, groupId, -1, "success"));
            LiveLog.logMessage("im_login_success", LiveLog.getTimeProvider().now() + "," + lastActionStamp);
            enterGroup(groupId, userId);
        }
    };

    /**
     * Drives retries on the handler from appContext's main looper: a repeating 3 s check while
     * checkPending is set, plus a 40 s watchdog message while a login or join is pending.
     */
    public class RetryTimer implements Runnable {
        public boolean checkPending;
        public final int retryWhat = 1;
        /**
         * A retryWhat message that is still delivered means no login or join callback arrived
         * within 40 s, so the pending state is dropped and polling resumes.
         */
        public Handler retryHandler = new Handler(DanmuCache2.this.appContext.getMainLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                if (msg.what == retryWhat) {
                    DanmuCache2.this.retryTimer.setPending(false);
                    DebugLog.logTag(logTag, "登录加群超时但没有回调");
                    scheduleCheck();
                }
            }
        };

        /**
         * Removing before sending keeps at most one watchdog message queued, so each new attempt
         * restarts the 40 s window.
         */
        public final void resetTimeout() {
            retryHandler.removeMessages(retryWhat);
            retryHandler.sendEmptyMessageDelayed(retryWhat, 40 * 1000);
        }

        public final void setPending(boolean pending) {
            DanmuCache2.this.joinPending = pending;
            if (pending) {
                resetTimeout();
            } else {
                retryHandler.removeMessages(retryWhat);
            }
        }

        /**
         * removeCallbacks first, so that repeated calls leave exactly one run queued 3 s from now;
         * the log shows only a masked marker when a sign exists.
         */
        public final void scheduleCheck() {
            checkPending = true;
            retryHandler.removeCallbacks(this);
            retryHandler.postDelayed(this, 3000L);
            DebugLog.logTag(logTag, "3秒后检查确定是否需要重试" + (TextUtils.isEmpty(loadToken()) ? "" : "******"));
        }

        /**
         * Clearing checkPending makes any run already queued do nothing and stop rescheduling
         * itself.
         */
        public void cancelRetry() {
            checkPending = false;
            retryHandler.removeMessages(retryWhat);
            retryHandler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // Polling only goes on after connect has set callback; when checkPending is false the
            // run ends without rescheduling, which ends the loop.
            if (checkPending
                    && DanmuCache2.this.groupId != null
                    //必须发生过connect调用
                    && DanmuCache2.this.callback != null
            ) {
                boolean unready = false;
                loadUuid();
                if (TextUtils.isEmpty(loadToken())) {
                    // The flag flips on every check without a sign, so a UserSignFetchEvent is posted
                    // on every other check, about once per 6 s.
                    if (!DanmuCache2.this.fetchRequested) {
                        EventDispatcher.getDefault().post(new UserSignFetchEvent());
                    }
                    DanmuCache2.this.fetchRequested = !DanmuCache2.this.fetchRequested;
                    unready = true;
                }
                // A login starts only when no attempt is in flight, no logout is running, a sign
                // exists and action is actionLogin; after login2 the next check comes from the
                // watchdog or from a failure callback, not from here.
                if (!DanmuCache2.this.joinPending && !DanmuCache2.this.logoutInProgress && !unready) {
                    if (DanmuCache2.this.action == DanmuCache2.this.actionLogin) {
                        login2(DanmuCache2.this.groupId, DanmuCache2.this.callback);
                        return;
                    }
                }
                // In any other case, poll again in 3 s.
                scheduleCheck();
            }
        }

        public boolean isPending() {
            return checkPending;
        }

        public void recheck() {
            scheduleCheck();
        }

        public void recheckAfterError() {
            scheduleCheck();
        }
    }

    /**
     * Only custom payloads are forwarded; other message kinds fall through to the SDK listener's
     * default methods.
     */
    public V2TIMSimpleMsgListener msgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] byteCustomData) {
            super.onRecvC2CCustomMessage(msgID, sender, byteCustomData);
            DanmuCache2.this.onC2CMessage(msgID, byteCustomData);
        }

        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] byteCustomData) {
            super.onRecvGroupCustomMessage(msgID, groupID, sender, byteCustomData);
            DanmuCache2.this.onGroupMessage(msgID, byteCustomData);
        }
    };

    /**
     * Keeps the application context (not the activity), registers connection and sign-expiry
     * listeners, starts the SDK with sdkAppId and then adds the message listener. Returns the
     * static instance, so it is meant to be called as getInstance().init(context).
     */
    public DanmuCache2 init(Context activity) {
        appContext = activity.getApplicationContext();
        handler = new Handler(activity.getMainLooper());
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(0);
        V2TIMSDKListener listener = new V2TIMSDKListener() {
            @Override
            public void onConnectFailed(int code, String error) {
                super.onConnectFailed(code, error);
                LiveLog.logEvent("live_im_disconnected", String.format("%s,%s,%s", LiveLog.getTimeProvider().now(), code, error));
                messageDispatcher.onLog("IM onDisconnected code : " + code + ", msg : " + error);
                messageDispatcher.onDisconnected();
            }

            @Override
            public void onConnectSuccess() {
                super.onConnectSuccess();
                LiveLog.logEvent("live_im_connected", String.valueOf(LiveLog.getTimeProvider().now()));
                messageDispatcher.onLog("IM onConnected");
                messageDispatcher.onConnected();
                // After a reconnect, rejoinGroup repeats login and join, but only while a connect
                // is still active.
                rejoinGroup();
            }

            @Override
            public void onKickedOffline() {
                super.onKickedOffline();
                messageDispatcher.onKickedOffline();
            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
                messageDispatcher.onUserSigExpired();
                // Clears both stored signs, so the rejoin posts a UserSignFetchEvent instead of
                // reusing the expired one.
                clearLoginOnError(6206);
                rejoinGroup();
            }

        };
        V2TIMManager.getInstance().addIMSDKListener(listener);
        V2TIMManager.getInstance().initSDK(activity.getApplicationContext(), sdkAppId, config);
        registerSimpleListener();

        // Created last because its handler reads appContext, which is set above.
        retryTimer = new RetryTimer();
        return instance;
    }

    public void addListener(RoomImListener listener) {
        messageDispatcher.addListener(listener);
    }

    public void removeListener(RoomImListener listener) {
        messageDispatcher.removeListener(listener);
    }

    public boolean isGroupImReady() {
        return messageDispatcher.isReady();
    }

    public void logoutAndClear() {
        logout2(true, null);
    }

    /**
     * Stops the retry poll and moves action away from actionLogin, so that join errors, join
     * retries, rejoin and the timer stop trying to re-enter a group; the SDK result is only
     * logged.
     */
    public void quitGroup2(@NonNull final String groupIdName) {
        // 从会议中退出群组
        if (retryTimer != null) {
            retryTimer.cancelRetry();
        }
        setAction(actionJoin);
        V2TIMManager.getInstance().quitGroup(groupIdName, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                DebugLog.logTag(logTag, "quit group success");
                LiveLog.logIm(LiveLog.formatLiveInfo("quitGroup", -1, groupIdName, -1, "success"));
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                DebugLog.logTag(logTag, "quit group failed code:" + errorCode + " error:" + errorMessage);
                LiveLog.logIm(LiveLog.formatLiveInfo("quitGroup", -1, groupIdName, errorCode, errorMessage));
                LiveLog.logStats(errorCode,groupId,"quitGroup",errorMessage);
            }
        });
    }

    /**
     * Holds the group id this request was for, so that a reply can be checked against the current
     * groupId after connect has moved to another room.
     */
    public class JoinGroupCallback implements V2TIMCallback {
        public String groupId;
        public JoinGroupCallback(String groupId){
            this.groupId = groupId;
        }

        public void onError(int i, String var2) {
            DebugLog.logTag(logTag, "applyJoinGroup code:" + i + " error:" + var2);
            LiveLog.logIm(LiveLog.formatLiveInfo("applyJoinGroup", LiveLog.getTimeProvider().now(), groupId, i, var2));
            LiveLog.logStats(i,groupId,"applyJoinGroup",var2);
            LiveLog.logMessage("im_join_error", LiveLog.getTimeProvider().now() + "," + groupId + "," + i + "," + var2 + "," + lastActionStamp);
            // Errors that arrive after quit, logout or stopRetry changed the action are only
            // logged.
            if (action != actionLogin) {
                return;
            }
            // Same budget pattern as login: with joinRetries 10, ten errors rejoin at once and the
            // eleventh reports failure and hands control to the retry poll.
            if (joinRetries > 0) {
                --joinRetries;
                enterGroup(DanmuCache2.this.groupId, DanmuCache2.this.userId);
            } else {
                if (callback != null) {
                    callback.onJoinFailed(i, var2);
                }
                messageDispatcher.onJoinFailed(i, var2);
                retryTimer.setPending(false);
                retryTimer.recheck();
            }
        }

        /**
         * Compares the group this callback was created for with the current room group, not user
         * ids.
         */
        public final boolean isSameUser() {
            return TextUtils.equals(groupId, DanmuCache2.this.groupId);
        }

        public void onSuccess() {
            DebugLog.logTag(logTag, "applyJoinGroup success");
            LiveLog.logIm(LiveLog.formatLiveInfo("applyJoinGroup", -1, groupId, -1, "success"));
            // For the current room, the conversation is loaded (sendGroupMessage needs it),
            // listeners are told, and both the poll and the watchdog stop.
            if (isSameUser()) {
                LiveLog.logMessage("im_join_success", LiveLog.getTimeProvider().now() + "," + groupId + "," + (System.currentTimeMillis() - joinStartTime) + "," + lastActionStamp);
                loadConversation();
                if (callback != null) {
                    callback.onJoinSuccess();
                }
                messageDispatcher.onJoinSuccess();
                retryTimer.cancelRetry();
                retryTimer.setPending(false);
            } else {
                // A stale success for an earlier room: if still connecting, join the current room
                // instead.
                if (action == actionLogin) {
                    enterGroup(DanmuCache2.this.groupId, DanmuCache2.this.userId);
                }
            }
        }
    }

    // 连接IM并加入直播群
    public void connect(String groupId, String userId, RoomImListenerAdapter callback) {
        lastActionStamp = DateUtils2.formatDateTime(System.currentTimeMillis());
        setAction(actionLogin);
        // Cancel and then schedule restarts the 3 s poll from now, with any earlier watchdog
        // removed.
        retryTimer.cancelRetry();
        retryTimer.scheduleCheck();
        // Listeners are reset before the new state is stored, so readiness from a previous room is
        // not carried over.
        messageDispatcher.reset();
        this.callback = callback;
        this.groupId = groupId;
        this.userId = userId;
        // During a logout the login is deferred; the poll started above tries again once
        // logoutInProgress clears.
        if (!logoutInProgress) {
            login2(groupId, callback);
        } else {
            DebugLog.logTag(logTag, "退出登录中，等待重试");
        }
    }

    /**
     * Marks an attempt pending (arming the watchdog) and then picks one of four paths from the
     * stored sign and the SDK's current login user; each path that makes no SDK call clears the
     * pending flag again.
     */
    public final void login2(String groupId, RoomImListenerAdapter callback) {
        retryTimer.setPending(true);
        final String uuid = loadUuid();
        final String userSign = loadToken();
        // With no sign, a fetch event is posted; onUserSignUpdated or the poll calls login2 again
        // once a sign is stored.
        if (TextUtils.isEmpty(userSign)) {
            LiveLog.logIm(LiveLog.formatLiveInfo("loginIM", -1, this.groupId, -1, String.format("userSign null go to fetch (isVisitor:%s)", !isLoggedIn())));
            EventDispatcher.getDefault().post(new UserSignFetchEvent());
            retryTimer.setPending(false);
        } else if (logoutInProgress) {
            retryTimer.setPending(false);
        } else if (TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
            V2TIMManager.getInstance().login(uuid, userSign, loginCallback);
        } else if (!TextUtils.isEmpty(uuid) && uuid.equals(V2TIMManager.getInstance().getLoginUser())) {
            enterGroup(this.groupId, userId);
        } else {
            logout2(false, new V2TIMCallback() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    retryTimer.setPending(false);
                }

                @Override
                public void onSuccess() {
                    if (action == actionLogin) {
                        V2TIMManager.getInstance().login(uuid, userSign, loginCallback);
                    }
                }
            });

        }
    }

    public final void registerSimpleListener() {
        V2TIMManager.getInstance().addSimpleMsgListener(msgListener);
    }

    /**
     * With retry true, action becomes actionRelogin and the poll is cancelled, which stops login
     * and rejoin paths; with false, only logoutInProgress is set. Either SDK outcome clears
     * logoutInProgress before the caller's callback is invoked.
     */
    public void logout2(boolean retry, final V2TIMCallback callback) {
        logoutInProgress = true;
        if (retry) {
            setAction(actionRelogin);
            if (retryTimer != null) {
                retryTimer.cancelRetry();
            }
        }
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            public void onError(int i, String s) {
                DebugLog.logTag(logTag, "logout failed. code: " + i + " errmsg: " + s);
                LiveLog.logIm(LiveLog.formatLiveInfo("logoutIM", -1, groupId, i, s));
                LiveLog.logStats(i,groupId,"logoutIM",s);
                logoutInProgress = false;
                if (callback != null) {
                    callback.onError(i, s);
                }
            }

            public void onSuccess() {
                DebugLog.logTag(logTag, "logout onSuccess");
                LiveLog.logIm(LiveLog.formatLiveInfo("logoutIM", -1, groupId, -1, "success"));
                logoutInProgress = false;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Logged in means the IS_LOGIN preference is true and TOKEN is not empty; anything else counts
     * as a visitor.
     */
    public final boolean isLoggedIn(){
        boolean ret = false;
        if(PreferenceUtils.getBoolean("IS_LOGIN")){
            String token = PreferenceUtils.getString("TOKEN");
            if(!TextUtils.isEmpty(token)){
                ret = true;
            }
        }
        return ret;
    }
    /**
     * loadUuid and loadToken use the same login test, so the uuid and the sign always come from
     * the same identity (member or visitor).
     */
    public final String loadUuid() {
        // 根据登录情况获取用户ID;
        return PreferenceUtils.getString(isLoggedIn() ? "UUID" : "VISITOR_UUID");
    }

    public final String loadToken() {
        return PreferenceUtils.getString(isLoggedIn()? SettingKeys.CLOUD_USER_SIGN : SettingKeys.VISITOR_CLOUD_USER_SIGN);
    }

    /**
     * Messages that fail to parse or belong to another room are dropped; the rest are wrapped as
     * C2C room messages and dispatched.
     */
    public final void onC2CMessage(String msgId, byte[] data) {
        IMMessage imMessage = parseCustomMessage(msgId, data);
        if (imMessage != null) {
            RoomMessage message = RoomMessage.createC2CMessage(null);
            message.setData(imMessage);
            messageDispatcher.dispatch(message);
        }
    }

    /**
     * Same flow as onC2CMessage, wrapped as a group room message.
     */
    public final void onGroupMessage(String msgId, byte[] data) {
        IMMessage imMessage = parseCustomMessage(msgId, data);
        if (imMessage != null) {
            RoomMessage message = RoomMessage.createGroupMessage();
            message.setData(imMessage);
            messageDispatcher.dispatch(message);
        }
    }

    /**
     * Returns null for a null or empty payload, for a parse error, or for a message addressed to
     * another room. The bytes are decoded with the platform default charset, and messageType picks
     * the Gson target type.
     */
    public final IMMessage parseCustomMessage(String msgId, byte[] data) {
        IMMessage imMessage = null;
        String customStr = "-1";
        if(data == null){
            return imMessage;
        }
        try {
            if(data.length == 0){
                return imMessage;
            }
            customStr = new String(data);
            LiveLog.logDebug(logTag, "IM:onParseCustomMsg():"+customStr);
            JSONObject jsonObject = null;
            int messageType = -1;
            try {
                try {
                    // A payload that is not JSON or lacks messageType is not fatal here; -1 goes
                    // on to ParameterizedTypes.forMessageType.
                    jsonObject = new JSONObject(customStr);
                    messageType = jsonObject.getInt("messageType");
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Gson is created once, on the first message, and then reused.
                if(gson == null){
                    gson = new Gson();
                }
                imMessage = gson.fromJson(customStr, ParameterizedTypes.forMessageType(messageType));
                // A set chatroomId must match liveUuid or userId; for example chatroomId "A" with
                // liveUuid "B" and userId "C" is dropped, while a null chatroomId is kept.
                if (imMessage != null && imMessage.getChatroomId() != null && !imMessage.getChatroomId().equals(liveUuid)
                        && !imMessage.getChatroomId().equals(userId) ) {
                    DebugLog.printDebug(logTag, "非本场直播消息被过滤： liveUuid " + imMessage.getLiveUuid());
                    LiveLog.logDebug(logTag, "IM:onParseCustomMsg(): 非本场直播消息被过滤： liveUuid " + imMessage.getLiveUuid() );
                    if(imMessage.getMessageType() == 17){
                        LiveLog.logLinkMic(String.format("cmd:%s|eventType:%s","receiveIM-intercept",imMessage.getEventType()));
                    }
                    imMessage = null;
                }
            } catch (Exception e) {
                imMessage = null;
                // The payload is cut to 2000 characters in the event log so that one bad message
                // cannot make an oversized entry.
                LiveLog.logEvent("live_im_msg_parse_err", String.format("%s,%s,%s", LiveLog.getTimeProvider().now(), e.getMessage(),
                        StringUtils.truncate(customStr,2000)));
            }
        } catch (Exception e) {
            imMessage = null;
            String errmsg = e.getMessage();
            e.printStackTrace();
            LiveLog.logEvent("live_im_msg_parse_err", String.format("%s,%s,%s", LiveLog.getTimeProvider().now(),errmsg,
                    StringUtils.truncate(customStr,2000)));
            LiveLog.logDebug(logTag, "IM:onParseCustomMsg(): 数据解析失败");
        }
        return imMessage;
    }

    /**
     * Reacts to a newly stored sign only during an active connect with no logout running and only
     * while the poll is armed; it restarts the poll and logs in at once.
     */
    public void onUserSignUpdated() {
        LiveLog.logIm(LiveLog.formatLiveInfo("onUserSignUpdate",-1,groupId,-1,String.format("mAction:%s|isLogouting:%s|isVisitor:%s",action,logoutInProgress,!isLoggedIn())));
        if (action == actionLogin && !logoutInProgress) {  //非主动退出情况下才接受消息，应对userSign过期
            if(retryTimer.isPending()){
                retryTimer.cancelRetry();
                retryTimer.scheduleCheck();
                login2(groupId, callback);
            }
        }
    }

    /**
     * Only leaves the connecting state; a relogin or join action set elsewhere is left alone.
     */
    public void stopRetry() {
        if (action == actionLogin) {
            setAction(actionIdle);
            retryTimer.cancelRetry();
        }
    }

    /**
     * Login then add danmu stream group again.
     */
    public final void rejoinGroup() {
        // Needs an active connect (action, groupId and callback all set); otherwise SDK reconnects
        // and sign expiry do nothing.
        if (action == actionLogin) {
            if (!TextUtils.isEmpty(groupId) && callback != null) {
                retryTimer.cancelRetry();
                retryTimer.scheduleCheck();
                login2(groupId, callback);
            }
        }
    }

    /**
     * Both join requests are sent without waiting for each other; joinGroup2 skips the user-id
     * group when it is already joined or being joined.
     */
    public final void enterGroup(String groupId, String userId) {
        joinStartTime = System.currentTimeMillis();
        this.groupId = groupId;
        //先进个人群再近会议群
        if (!TextUtils.isEmpty(userId)) {
            joinGroup2(userId);
        }
        V2TIMManager.getInstance().joinGroup(groupId, "applyJoinGroup", new JoinGroupCallback(groupId));
    }

    public final void loadConversation() {
        // The conversation id is the room group id with a "group_" prefix, for example group id
        // "123" gives "group_123".
        String conversationId = String.format("group_%s", groupId);
        V2TIMManager.getConversationManager().getConversation(conversationId,
                new V2TIMValueCallback<V2TIMConversation>() {
                    @Override
                    public void onSuccess(V2TIMConversation v2TIMConversation) {
                        conversation = v2TIMConversation;
                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
    }

    /**
     * The payload is sent as UTF-8 bytes; both the per-call listener (if given) and
     * messageDispatcher hear the result.
     */
    public void sendC2CMessage(String msgId, @NonNull String userId, @NonNull String data, RoomImListenerAdapter listener) {
        V2TIMManager.getInstance().sendC2CCustomMessage(data.getBytes(StandardCharsets.UTF_8), userId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                DebugLog.printDebug(logTag, String.format("[sendCustomMessage] 发送CC消息成功"));
                if (listener != null) {
                    listener.onSendSuccess();
                }
                messageDispatcher.onSendSuccess();
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onError(int code, String desc) {
                DebugLog.printDebug(logTag, String.format("[sendCustomMessage] 发送CC{%s}消息失败: %s(%d)", userId, desc, code));
                if (listener != null) {
                    listener.onSendFailed(code, desc);
                }
                messageDispatcher.onSendFailed(code, desc);
            }
        });
    }

    /**
     * Returns silently until loadConversation has succeeded for a room, and for an empty message;
     * the bytes use the platform default charset.
     */
    public void sendGroupMessage(String priorityLevel, @NonNull String message, RoomImListenerAdapter listener) {
        if (null == conversation) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }
        int priority = priorityOf(priorityLevel);
        V2TIMManager.getInstance().sendGroupCustomMessage(message.getBytes(), groupId, priority
                , new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        DebugLog.logTag(logTag, "SendMsg ok");
                        if (listener != null) {
                            listener.onSendSuccess();
                        }
                        messageDispatcher.onSendSuccess();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        DebugLog.logTag(logTag, "send message failed. code: " + code + " errmsg: " + desc
                                + "isGroupIMReady：" + DanmuCache2.this.isGroupImReady());
                        LiveLog.logIm(LiveLog.formatLiveInfo("sendMessage", -1, groupId, code, desc));
                        LiveLog.logStats(code,groupId,"sendMessage",desc);
                        if (listener != null) {
                            listener.onSendFailed(code, desc);
                        }
                        messageDispatcher.onSendFailed(code, desc);
                    }
                });
    }

    /**
     * 云通信中下列情况会清空用户登录信息
     */
    public final boolean clearLoginOnError(int code) {
        boolean ret = false;
        switch (code) {
            case 6206:
            case 70013:
            case 70014:
            case 70009:
                ret = true;
                break;
            default:
                break;
        }
        if (ret) {
            PreferenceUtils.putString(SettingKeys.CLOUD_USER_SIGN, "");
            PreferenceUtils.putString(SettingKeys.VISITOR_CLOUD_USER_SIGN, "");
        }
        return ret;
    }

    public interface EventListener2 {

        void onEvent(Object... args);

        void onError(int errCode, String errMsg);
    }

    /**
     * Maps the setting's level names to SDK priorities: high 1, normal 2, low and lowest 3; null
     * or any other value gives 0. Calling equals on the constants keeps a null level from
     * throwing.
     */
    public final int priorityOf(String priorityLevel) {
        int priority = 0;
        if (ImSettingModel.PRIORITY_LEVEL_HIGH.equals(priorityLevel)) {
            priority = 1;
        } else if (ImSettingModel.PRIORITY_LEVEL_NORMAL.equals(priorityLevel)) {
            priority = 2;
        } else if (ImSettingModel.PRIORITY_LEVEL_LOW.equals(priorityLevel)) {
            priority = 3;
        } else if (ImSettingModel.PRIORITY_LEVEL_LOWEST.equals(priorityLevel)) {
            priority = 3;
        }
        return priority;
    }

    public void setLiveUuid(String liveUuid) {
        this.liveUuid = liveUuid;
    }

    /**
     * An empty id is reported as error -1 with a null message. Otherwise the current room group is
     * queried for that one id, and a non-empty result means the id is a member.
     */
    public void isGroupMember(String id, ResultCallback<Boolean> callback) {
        if (TextUtils.isEmpty(id)) {
            callback.onError(-1, null);
            return;
        }
        List<String> memberList = new ArrayList<>();
        memberList.add(id);
        V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, memberList, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {

            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                if (callback != null) {
                    callback.onSuccess(v2TIMGroupMemberFullInfos != null && !v2TIMGroupMemberFullInfos.isEmpty());
                }
            }

            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }
        });
    }

    /**
     * Fetches one page of room members starting at nextSeq; the result carries the SDK's next
     * sequence for the following page and only the member user ids (empty when the SDK list is
     * null).
     */
    public void queryGroupMembers(long nextSeq, ResultCallback<QueryMembersResult> callback) {
        List<String> flag = new ArrayList<>();
        flag.add("Identifier");
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 4
                , nextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                        List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberInfoList = v2TIMGroupMemberInfoResult.getMemberInfoList();
                        List<String> idList = new ArrayList<>();
                        if (v2TIMGroupMemberInfoList != null) {
                            for (V2TIMGroupMemberFullInfo member : v2TIMGroupMemberInfoList) {
                                idList.add(member.getUserID());
                            }
                        }
                        if (callback != null) {
                            QueryMembersResult result = new QueryMembersResult(v2TIMGroupMemberInfoResult.getNextSeq(), idList);
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        if (callback != null) {
                            callback.onError(i, s);
                        }
                    }
                });
    }

    public String getGroupIdValue() {
        return groupId;
    }

    public ImSettingModel getImSettingValue(){
        return imSetting;
    }
    public void setImSetting(ImSettingModel imSetting) {
        this.imSetting = imSetting;
    }

    public final void setAction(int newAction) {
        action = newAction;
        DebugLog.printDebug(logTag, "setAction " + newAction);
    }

    /**
     * True only while connecting with an SDK login user, for a non-empty requested id that is not
     * the join in flight, and while the stored user's group is not yet recorded as joined. The
     * handler is created here if init has not made it.
     */
    public final boolean isJoinable(String userId) {
        if (handler == null) {
            handler = new Handler(appContext.getMainLooper());
        }
        return appContext != null && action == actionLogin
                && !TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())
                && !TextUtils.isEmpty(this.userId)
                && !joinedGroups.contains(this.userId)
                && !TextUtils.isEmpty(userId)
                && !userId.equals(joiningGroupId);
    }

    /**
     * Records the join in flight before the request so that a second call is refused until this
     * one returns; success records the group as joined.
     */
    public final void joinGroup2(String userId) {
        // 先判断是否在ongoing
        if (!isJoinable(userId)) {
            return;
        }
        joiningGroupId = userId;
        V2TIMManager.getInstance().joinGroup(userId, "applyJoinGroup", new V2TIMCallback() {

            @Override
            public void onError(int code, String var2) {
                joiningGroupId = null;
                LiveLog.logIm(LiveLog.formatLiveInfo("applyJoinGroup", LiveLog.getTimeProvider().now(), userId, code, var2));
                LiveLog.logMessage("im_join_error", LiveLog.getTimeProvider().now() + "," + userId + "," + code + "," + var2+","+lastActionStamp);
                LiveLog.logStats(code,userId,"applyJoinGroup",var2);
                // On failure, a retry is planned 3 s later, and joinability is checked again when
                // it fires because the session may have moved on in the meantime.
                if (isJoinable(DanmuCache2.this.userId)) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isJoinable(DanmuCache2.this.userId)) {
                                joinGroup2(DanmuCache2.this.userId);
                            }
                        }
                    }, 1000 * 3L);
                }
            }

            @Override
            public void onSuccess() {
                joiningGroupId = null;
                joinedGroups.add(userId);
                LiveLog.logIm(LiveLog.formatLiveInfo("applyJoinGroup", -1, userId, -1, "success"));
                LiveLog.logMessage("im_join_success", LiveLog.getTimeProvider().now() + "," + userId + "," + (System.currentTimeMillis() - joinStartTime) + "," + lastActionStamp);
            }
        });
    }
}
