/*
 * Keeps one IM session for a live room on top of the IM SDK: initSdk registers connection and
 * custom-message listeners and builds the RetryTimer, then startSession stores the main group and
 * room ids and calls login3, which logs in or reuses the current login and leads to joinRoom. Join
 * and login results fan out to sessionCallback and the CompositeImListener in messageHandler. The
 * shared fields action, loggingOut, joinCheckPending, joinedGroups and joiningGroupId decide
 * whether each callback retries, and RetryTimer polls every 3 seconds, with a 40-second timeout,
 * until the main group join succeeds. initSdk must run before startSession, because retryTimer and
 * handler are created there. Incoming custom messages are parsed from JSON, filtered by chatroom
 * id and forwarded.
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

import app.util5.LogHelper;
import app.util5.Logger2;
import app.util5.StringUtils2;
import app.util5.DateUtils2;
import app.util5.LegacySpUtil;

import app.config12.ConfigKeys;

import event.UserSignFetchEvent;
import branevo.MessageTypeCache;

import org.json.JSONObject;

/**
 * IM 登陆管理类
 */
public class ImManager {

    /**
     * One of the two chatroom ids parseCustomMessage accepts; a message whose chatroomId matches
     * neither this nor roomId is dropped.
     */
    public String liveUuid;
    public ImSettingModel imSetting;

    /**
     * Passed to initSDK as the SDK application id.
     */
    public final int sdkAppId = 1400082594;
    public final int productId = 25124;
    public final String version = "1.0";
    /**
     * 是否已发出 userSig 获取请求
     */
    public boolean retryPending = false;

    /**
     * Set in initSdk; RetryTimer's handler is built on its main looper, so a RetryTimer can only
     * be created after this is set.
     */
    public Context appContext;
    /**
     * Created in the constructor; it gets every connection, message, join and error event, in
     * addition to any per-call listener.
     */
    public CompositeImListener messageHandler;
    /**
     * Per-session listener stored by startSession; RetryTimer.run and reconnect do nothing while
     * it is null.
     */
    public NoOpImListener sessionCallback;

    /**
     * Formatted start time of the current session, appended to every log pair; it stays "-1" until
     * startSession runs.
     */
    public String sessionTime = "-1";

    /**
     * 用户所在群id
     */
    public String groupId = "";
    /**
     * Secondary room group, joined alongside the main group. It is also the second chatroom id
     * accepted by the message filter.
     */
    public String roomId = "";
    /**
     * Room groups joined through joinGroupById. canJoinGroup refuses roomId once it is here, and a
     * successful login clears the set so the room is joined again.
     */
    public HashSet<String> joinedGroups = new HashSet<>();
    /**
     * Id of a room join still in flight; canJoinGroup refuses the same id so no duplicate request
     * is sent, and either join result sets it back to null.
     */
    public String joiningGroupId = null;

    /**
     * Filled by fetchGroupConversation after the main group join succeeds; sendGroupMessage
     * returns without sending while it is null.
     */
    public V2TIMConversation groupConversation;
    /**
     * Registered by initSdk through registerSimpleMsgListener. C2C and group custom messages go
     * through the same parser and differ only in which RoomMessage factory wraps the result.
     */
    public V2TIMSimpleMsgListener simpleMsgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
            super.onRecvC2CCustomMessage(msgID, sender, customData);
            handleC2CCustomMessage(msgID, customData);
        }

        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
            handleGroupCustomMessage(msgID, customData);
        }
    };
    public Gson gson;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile ImManager instance;
    /**
     * Main-thread handler used for the 3-second room rejoin; initSdk creates it, and canJoinGroup
     * creates it if it is still null.
     */
    public Handler handler;
    public RetryTimer retryTimer;
    /**
     * Login retries left. Each failed login takes one; at 0 the failure goes to the listeners and
     * only the timer keeps trying.
     */
    public int retryCount = 10;
    /**
     * Main group join retries left, used by JoinGroupCallback.onError in the same way as
     * retryCount.
     */
    public int groupRetryCount = 10;
    public final int ACTION_NONE = 0;
    public final int ACTION_LOGIN = 1;
    public final int ACTION_LOGOUT = 2;
    public final int ACTION_QUIT_GROUP = 3;
    /**
     * Session state. Only ACTION_LOGIN lets joins, retries, reconnect and timer-driven logins go
     * ahead; the other values make those paths stop.
     */
    public int action = ACTION_NONE;

    public final String MDD_IM_TAG = "MddIMManager";
    /**
     * True from a logout3 call until its callback; while it is set, login3 does not log in and the
     * timer keeps rescheduling.
     */
    public boolean loggingOut;
    /**
     * True while a login or join attempt has its 40-second timeout armed; RetryTimer.run
     * reschedules instead of calling login3 while it is set.
     */
    public boolean joinCheckPending;
    /**
     * Set by joinRoom; the join success logs report the elapsed milliseconds from here.
     */
    public long joinStartTime;
    public V2TIMCallback loginCallback = new V2TIMCallback() {
        // 接口回调：登录失败
        @Override
        public void onError(int code, String errmsg) {
            Logger2.info(MDD_IM_TAG, "IM login code:" + code + " error:" + errmsg);
            LogHelper.logIm(LogHelper.formatMessage("loginIM", -1,
                    groupId, code, errmsg));
            LogHelper.logReport(code, groupId, "loginIM", errmsg);
            LogHelper.logPair("im_login_error", LogHelper.getLiveIdProvider().getLiveId() + "," + code + "," + errmsg + "," + sessionTime);
            // With the starting value of 10, failures one to ten retry and the eleventh is
            // reported. For example, at retryCount 1 the branch runs and leaves 0, and the next
            // failure goes to the else branch.
            boolean needReLogin = retryCount > 0;

            if (needReLogin) {
                // 尝试重新登录
                retryCount--;

                // For the listed codes the stored signatures have just been cleared, so an
                // immediate login3 would only take its fetch path. The 3-second check is scheduled
                // instead, and RetryTimer.run then asks for a fresh signature.
                if(clearCredentialsOnError(code)) {
                    RetryTimer.setEnabledOf(retryTimer, false);
                    retryTimer.requestCheckAfterFail();
                } else {
                    // Any other code retries at once with the same stored credentials.
                    login3(groupId, sessionCallback);
                }
            } else {
                // 重试次数已用完
                clearCredentialsOnError(code);
                if(sessionCallback != null) {
                    sessionCallback.onError(code, errmsg);
                }
                messageHandler.onError(code, errmsg);
                // Even with the budget used up, the timeout is dropped and the 3-second polling
                // starts, so RetryTimer.run can still call login3 later.
                RetryTimer.setEnabledOf(retryTimer, false);
                retryTimer.requestCheckAfterFail();
            }
        }
        // 接口回调：登录成功
        @Override
        public void onSuccess() {
            // A fresh login starts with no joined or pending rooms, so canJoinGroup allows the
            // room join again.
            joinedGroups.clear();
            joiningGroupId = null;
            Logger2.info(MDD_IM_TAG, "IM login onSuccess");
            LogHelper.logIm(LogHelper.formatMessage("loginIM", -1, groupId, -1, "success"));
            LogHelper.logPair("im_login_success", LogHelper.getLiveIdProvider().getLiveId() + "," + sessionTime);
            // Uses the stored ids from startSession, not values captured when the login was sent.
            joinRoom(groupId, roomId);
        }
    };

    /**
     * 加入指定的房间群id
     *
     * @param groupId 群号id
     */
    public final void joinGroupById(String groupId) {
        // Returns with no callback when the guard fails, for example for a second call with the
        // same id while the first is still pending.
        if(!canJoinGroup(groupId)) return;

        // Set before the request, so a call arriving before the result is refused by canJoinGroup.
        joiningGroupId = groupId;

        V2TIMManager.getInstance().joinGroup(groupId, "applyJoinGroup", new V2TIMCallback() {
            // 接口回调：加群失败
            @Override
            public void onError(int code, String errmsg) { //加群失败
                // Cleared first, so the canJoinGroup check below can allow roomId again.
                joiningGroupId = null;
                LogHelper.logIm(LogHelper.formatMessage("applyJoinGroup", LogHelper.getLiveIdProvider().getLiveId(),
                        groupId, code, errmsg));
                LogHelper.logPair("im_join_error", LogHelper.getLiveIdProvider().getLiveId() + "," + groupId + "," + code + "," + errmsg + "," + sessionTime);
                LogHelper.logReport(code, groupId, "applyJoinGroup", errmsg);
                // The rejoin runs 3000 ms later on the main thread and checks canJoinGroup again
                // when it runs, because a logout, quit or successful join may have happened in the
                // meantime.
                if (canJoinGroup(roomId)) {
                    handler
                            .postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            if (canJoinGroup(roomId)) {
                                                joinGroupById(roomId);
                                            }
                                        }
                                    },
                                    3000);
                }
            }
            // 接口回调：加群成功
            @Override
            public void onSuccess() {
                joiningGroupId = null;
                // Recorded so later joinRoom calls from main group retries skip the room group.
                joinedGroups.add(groupId);
                LogHelper.logIm(LogHelper.formatMessage("applyJoinGroup", -1, groupId, -1, "success"));
                LogHelper.logPair("im_join_success", LogHelper.getLiveIdProvider().getLiveId() + "," + groupId + "," + (System.currentTimeMillis() - joinStartTime) + "," + sessionTime);
            }
        });
    }

    /**
     * 加入指定的主群和房间群
     *
     * @param groupId 主群Id
     * @param roomId  房间群Id
     */
    public final void joinRoom(String groupId, String roomId) {
        // Both joins are sent together. Only the main group's JoinGroupCallback drives retries and
        // reports session success; the room join handles its own retries.
        joinStartTime = System.currentTimeMillis();
        this.groupId = groupId;

        // With an empty roomId only the main group is joined.
        if (!TextUtils.isEmpty(roomId)) {
            joinGroupById(roomId);
        }

        // The callback keeps the id it was created with, so a late success can be told apart from
        // a join of the current group.
        V2TIMManager.getInstance().joinGroup(groupId, "applyJoinGroup", new JoinGroupCallback(groupId));
    }

    /**
     * Returns true only when the state is ACTION_LOGIN, the SDK has a login user, roomId is
     * non-empty and not yet joined, and the given id is non-empty and not already being joined.
     * The handler is created here as a side step.
     */
    public final boolean canJoinGroup(String groupId) {
        if(handler == null) {
            handler = new Handler(appContext.getMainLooper());
        }

        return appContext != null
                && action == ACTION_LOGIN
                && !TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())
                && !TextUtils.isEmpty(roomId)
                && !joinedGroups.contains(roomId)
                && !TextUtils.isEmpty(groupId)
                && !groupId.equals(joiningGroupId);
    }


    /**
     * 获取 IMManager 单例
     *
     * @return IMManager
     */
    public static ImManager getInstance() {
        // The lock is taken only on first use; the second null check stops two threads from each
        // creating an instance.
        if (instance == null) {
            synchronized (ImManager.class) {
                if (instance == null) {
                    instance = new ImManager();
                }
            }
        }
        return instance;
    }

    /**
     * 使用监听设置
     */
    public ImManager() {
        // Built here, so messageHandler is non-null for every instance, even before initSdk.
        messageHandler = new CompositeImListener();
    }

    /**
     * 将消息优先级文本转换为 IM 消息优先级
     */
    public final int getPriorityValue(String value) {
        // Any other value, null included, falls through to the default priority.
        if (ImSettingModel.PRIORITY_LEVEL_HIGH.equals(value)) {
            return V2TIMMessage.V2TIM_PRIORITY_HIGH;
        }
        if (ImSettingModel.PRIORITY_LEVEL_NORMAL.equals(value)) {
            return V2TIMMessage.V2TIM_PRIORITY_NORMAL;
        }
        if (ImSettingModel.PRIORITY_LEVEL_LOW.equals(value)) {
            return V2TIMMessage.V2TIM_PRIORITY_LOW;
        }
        if (ImSettingModel.PRIORITY_LEVEL_LOWEST.equals(value)) {
            return V2TIMMessage.V2TIM_PRIORITY_LOW;    //没有最低优先级，降级为低优先级
        }
        return V2TIMMessage.V2TIM_PRIORITY_DEFAULT;
    }

    /**
     * 检查用户是否在群里
     *
     * @param identify                 被查询者id
     * @param resultCallback 结果回调
     */
    public void checkGroupMember(String identify, final callback2.ResultCallback<Boolean> resultCallback) {
        // An empty id is reported as error -1 with a null message, and no query is sent.
        if (TextUtils.isEmpty(identify)) {
            resultCallback.onError(-1, null);
            return;
        }
        List<String> members = new ArrayList<>();
        members.add(identify);
        // Looks the id up in the current main group; it reports true if the SDK returns at least
        // one member record, and false for a null or empty list.
        V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, members,
                new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {

                    @Override
                    public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupFullMemberInfos) {
                        if (resultCallback != null) {
                            resultCallback.onSuccess(v2TIMGroupFullMemberInfos != null
                                    && !v2TIMGroupFullMemberInfos.isEmpty());
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (resultCallback != null) {
                            resultCallback.onError(code, desc);
                        }
                    }
                });
    }

    /**
     * Blanks both the user and the visitor signature when the code is one of the four listed
     * values, and tells the caller whether the retry has to wait for a new signature.
     * onUserSigExpired passes 6206 to take this clearing path.
     */
    public final boolean clearCredentialsOnError(int code) {
        if (6206 == code //
                || code == 70013 //
                || 70014 == code //
                || 70009 == code) {
            LegacySpUtil.putString(ConfigKeys.cloudUserSignKey, "");
            LegacySpUtil.putString(ConfigKeys.visitorCloudUserSignKey, "");
            return true;
        }
        return false;
    }

    /**
     * 查询群成员
     *
     * @param nextSeq 如果第一次拉取，则传0；请求成功后的下一页，传上一页回调中的 QueryMembersResult #nextSeq
     * @param resultCallback 结果回调
     */
    public void queryGroupMembers(long nextSeq, final callback2.ResultCallback<QueryMembersResult> resultCallback) {
        List<String> matchInfoList = new ArrayList<>();
        matchInfoList.add("Identifier");
        // Pages through the main group's common members starting at nextSeq; the caller passes the
        // returned nextSeq back in to get the next page.
        V2TIMManager.getGroupManager().getGroupMemberList(groupId,
                V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_COMMON, nextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {

                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                        List<V2TIMGroupMemberFullInfo> memberInfoList = v2TIMGroupMemberInfoResult.getMemberInfoList();
                        List<String> ids = new ArrayList<>();
                        // A null member list still reports success, with an empty id list.
                        if (memberInfoList != null) {
                            for(V2TIMGroupMemberFullInfo user : memberInfoList) {
                                ids.add(user.getUserID());
                            }
                        }
                        if (resultCallback != null) {
                            QueryMembersResult result = new QueryMembersResult(v2TIMGroupMemberInfoResult.getNextSeq(), ids);
                            resultCallback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (resultCallback != null) {
                            resultCallback.onError(code, desc);
                        }
                    }
                });
    }

    public final void fetchGroupConversation() {
        // The conversation id is "group_" followed by the main group id. On error the callback
        // does nothing, so any earlier conversation stays in place.
        String conversationId = String.format("group_%s", groupId);

        V2TIMManager.getConversationManager().getConversation(conversationId, new V2TIMValueCallback<V2TIMConversation>() {
            // 接口回调：接口调用成功
            @Override
            public void onSuccess(V2TIMConversation conversation) {
                groupConversation = conversation;
            }

            // 接口回调：接口调用失败
            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * 初始化IMSDK
     *
     * @param application 应用上下文
     * @return IMManager instance
     */
    public ImManager initSdk(Context application) {
        // The application context is kept, so this singleton does not hold on to an Activity.
        appContext = application.getApplicationContext();
        handler = new Handler(application.getMainLooper());

        V2TIMSDKConfig config = new V2TIMSDKConfig();
        //日志级别
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_NONE);

        // Connection events go to messageHandler. A connect success and an expired signature both
        // go through reconnect, which logs in again only during an active session.
        V2TIMManager.getInstance().addIMSDKListener(new V2TIMSDKListener() {
            @Override
            public void onConnectFailed(int code, String error) {
                super.onConnectFailed(code, error);
                String formatMsg = String.format(
                        "%s,%s,%s",
                        LogHelper.getLiveIdProvider().getLiveId(),
                        code,
                        error);
                LogHelper.logEvent("live_im_disconnected", formatMsg);

                String m = String.format("IM onDisconnected code : %s, msg : %s", code, error);
                messageHandler.onNotice(m);
                messageHandler.onDisconnected();
            }

            @Override
            public void onConnectSuccess() {
                super.onConnectSuccess();
                String formatMsg = String.format(
                        "%s",
                        LogHelper.getLiveIdProvider().getLiveId());
                LogHelper.logEvent("live_im_connected", formatMsg);

                String m = "IM onConnected";
                messageHandler.onNotice(m);
                messageHandler.onConnected();
                reconnect();
            }

            @Override
            public void onKickedOffline() {
                super.onKickedOffline();
                messageHandler.onPause();
            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
                messageHandler.onUserSigExpired();
                // Blanks both stored signatures, so the login3 started by reconnect posts a fetch
                // request instead of logging in with the expired one.
                clearCredentialsOnError(6206);
                reconnect();
            }
        });

        // The listeners are added before initSDK, so events raised during initialisation are not
        // missed.
        V2TIMManager.getInstance().initSDK(application.getApplicationContext(), sdkAppId, config);
        registerSimpleMsgListener();
        // Created last because its handler needs appContext. The method returns the static
        // instance, the one getInstance creates.
        retryTimer = new ImManager.RetryTimer();
        return instance;
    }

    public final void login3(String groupId, final NoOpImListener listener) {
        // Arms the 40-second timeout first; each early-exit branch below turns it off again.
        RetryTimer.setEnabledOf(retryTimer, true);

        final String uuid = getUuid();
        final String userSign = getUserSig();
        // With no stored signature a UserSignFetchEvent is posted and the attempt ends. Once the
        // signature arrives, onUserSignUpdated restarts login if the timer is running.
        if(TextUtils.isEmpty(userSign)) {
            String formatMsg = String.format("userSign null go to fetch (isVisitor:%s)", !isUserLoggedIn());
            LogHelper.logIm(LogHelper.formatMessage("loginIM", -1, this.groupId, -1, formatMsg));

            org.greenrobot.eventbus.EventBus.getDefault().post(new UserSignFetchEvent());
            RetryTimer.setEnabledOf(retryTimer, false);
            return;
        }

        // Four paths: wait for a logout in progress, log in if no one is logged in, join directly
        // if the same uuid is already logged in, or log out a different user first.
        if(loggingOut) {
            RetryTimer.setEnabledOf(retryTimer, false);
        } else if(TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
            V2TIMManager.getInstance().login(uuid, userSign, loginCallback);
        } else if(!TextUtils.isEmpty(uuid) && uuid.equals(V2TIMManager.getInstance().getLoginUser())) {
            joinRoom(this.groupId, roomId);
        } else {
            // Passes false, so action stays ACTION_LOGIN and the retries keep running. The new
            // login is sent only if the session was not ended while the logout ran.
            logout3(false, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    if(action == ACTION_LOGIN) {
                        V2TIMManager.getInstance().login(uuid, userSign, loginCallback);
                    }
                }

                @Override
                public void onError(int i, String s) {
                    RetryTimer.setEnabledOf(retryTimer, false);
                }
            });
        }
    }

    /**
     * Needs both the stored flag and a non-empty token. Otherwise the visitor uuid and visitor
     * signature keys are used.
     */
    public final boolean isUserLoggedIn() {
        boolean isLogin = LegacySpUtil.getBoolean("IS_LOGIN");
        String token = LegacySpUtil.getString("TOKEN");
        return isLogin && !TextUtils.isEmpty(token);
    }

    /**
     * 开始会话加入/创建群
     *
     * @param groupId 群id
     * @param listener 聊天室监听
     */
    public void startSession(String groupId, String newRoomId, NoOpImListener listener) {
        // The timer is stopped and then scheduled again, so polling restarts with a fresh 3-second
        // delay. messageHandler is deactivated before the new session's state is stored.
        sessionTime = DateUtils2.formatDateTime(System.currentTimeMillis());
        setAction(ACTION_LOGIN);

        retryTimer.stop();
        RetryTimer.triggerCheck(retryTimer);
        messageHandler.deactivate();
        sessionCallback = listener;
        this.groupId = groupId;
        this.roomId = newRoomId;
        // During a logout no login is sent. The 3-second check started above calls login3 once
        // loggingOut is cleared.
        if (!loggingOut) {
            login3(groupId, listener);
        } else {
            Logger2.info(MDD_IM_TAG, "退出登录中，等待重试");
        }
    }

    /**
     * 退出登录
     *
     * @param failRetry 是否同时停止重试
     */
    public void logout3(boolean failRetry, V2TIMCallback callback) {
        // With failRetry true the session ends (ACTION_LOGOUT, timer stopped). With false, as
        // login3 uses it when switching users, the session state is left as it is.
        loggingOut = true;
        if (failRetry) {
            setAction(ACTION_LOGOUT);

            if(retryTimer != null) {
                retryTimer.stop();
            }
        }

        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Logger2.info(MDD_IM_TAG, "logout failed. code: " + code + " errmsg: " + desc);
                LogHelper.logIm(LogHelper.formatMessage("logoutIM", -1, groupId, code, desc));
                LogHelper.logReport(code, groupId, "logoutIM", desc);
                // loggingOut is cleared before the caller's callback runs, so that callback can
                // log in again at once.
                loggingOut = false;
                if(callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                Logger2.info(MDD_IM_TAG, "logout onSuccess");
                LogHelper.logIm(LogHelper.formatMessage("logoutIM", -1, groupId, -1, "success"));
                loggingOut = false;
                if(callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * identify receives the SDK message id. Messages that parse to null are dropped without
     * telling anyone.
     */
    public final void handleC2CCustomMessage(String identify, byte[] data) {
        IMMessage message = parseCustomMessage(identify, data);
        if (message != null) {
            RoomMessage msg = RoomMessage.createC2CMessage(null);
            msg.setData(message);
            messageHandler.onRoomMessage(msg);
        }
    }

    public final void handleGroupCustomMessage(String identify, byte[] data) {
        IMMessage message = parseCustomMessage(identify, data);
        if (message != null) {
            RoomMessage msg = RoomMessage.createGroupMessage();
            msg.setData(message);
            messageHandler.onRoomMessage(msg);
        }
    }

    /**
     * Returns null for null, empty, unparsable or filtered data. The bytes are decoded with the
     * platform default charset, messageType is read with org.json, and Gson then builds the class
     * that MessageTypeCache gives for that type.
     */
    public final IMMessage parseCustomMessage(String identify, byte[] data) {
        IMMessage imMessage = null;
        // Placeholder shown in the error log if decoding fails before line is set.
        String line = "-1";
        if (null != data) {
            try {
                if (data.length == 0) {
                    return null;
                }
                line = new String(data);
                LogHelper.logDebug(MDD_IM_TAG, "IM:onParseCustomMsg():" + line);
                int typeId = -1;
                try {
                    JSONObject jsonObject = new JSONObject(line);
                    // If the JSON has no integer messageType, typeId stays -1 and that value is
                    // still passed to MessageTypeCache.
                    typeId = jsonObject.getInt("messageType");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (gson == null) {
                        gson = new Gson();
                    }
                    imMessage = gson.fromJson(line, MessageTypeCache.getMessageType(typeId));

                    // A message with no chatroomId is not filtered and is passed on.
                    if (imMessage != null && imMessage.getChatroomId() != null) {
                        if (!imMessage.getChatroomId().equals(liveUuid)
                                && !imMessage.getChatroomId().equals(roomId)) {
                            Logger2.debug(MDD_IM_TAG, "非本场直播消息被过滤： liveUuid "+imMessage.getLiveUuid());
                            LogHelper.logDebug(MDD_IM_TAG, "IM:onParseCustomMsg(): 非本场直播消息被过滤： liveUuid "+imMessage.getLiveUuid());

                            // For message type 17, the interception is also logged to the link-mic
                            // log, together with its event type.
                            if(imMessage.getMessageType() == 17) {
                                LogHelper.logLinkMic(String.format("cmd:%s|eventType:%s", "receiveIM-intercept", imMessage.getEventType()));
                            }
                            return null;
                        }
                    }
                } catch (Exception e) {
                    // A Gson failure or a failed filter check is logged with the live id, the
                    // error text and the raw line passed through StringUtils2.ellipsize with a
                    // limit of 2000, and the message is dropped.
                    String message = e.getMessage();
                    String formatMsg = String.format("%s,%s,%s", LogHelper.getLiveIdProvider().getLiveId(), message,
                            StringUtils2.ellipsize(line, 2000));
                    LogHelper.logEvent("live_im_msg_parse_err", formatMsg);
                    return null;
                }
            } catch (Exception e) {
                String message = e.getMessage();
                e.printStackTrace();
                String elMsg = StringUtils2.ellipsize(line, 2000);
                String formatMsg = String.format("%s,%s,%s", LogHelper.getLiveIdProvider().getLiveId(), message, elMsg);
                LogHelper.logEvent("live_im_msg_parse_err", formatMsg);
                LogHelper.logDebug(MDD_IM_TAG, "IM:onParseCustomMsg(): 数据解析失败");
                return null;
            }
        }
        return imMessage;
    }

    /**
     * Acts only during an active, non-logging-out session whose timer is running, as it is after
     * startSession or a failed check. It then restarts polling and logs in at once with the new
     * signature.
     */
    public void onUserSignUpdated() {
        String m = String.format("mAction:%s|isLogouting:%s|isVisitor:%s",
                action, loggingOut, !isUserLoggedIn());
        LogHelper.logIm(LogHelper.formatMessage("onUserSignUpdate", -1, groupId, -1, m));
        if (action == ACTION_LOGIN && !loggingOut) {
            if(retryTimer.isRunning()) {
                retryTimer.stop();
                RetryTimer.triggerCheck(retryTimer);
                login3(groupId, sessionCallback);
            }
        }
    }

    /**
     * 退出群组
     *
     * @param groupId 群id
     */
    public void quitGroup2(@NonNull final String groupId) {
        // The timer is stopped and the action changed before the request, so no retry or rejoin
        // runs after this call. Both results are only logged.
        if(retryTimer != null) {
            retryTimer.stop();
        }
        setAction(ACTION_QUIT_GROUP);

        V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback() {

            @Override
            public void onSuccess() {
                Logger2.info(MDD_IM_TAG, "quit group success");
                LogHelper.logIm(LogHelper.formatMessage("quitGroup", -1, groupId, -1, "success"));
            }

            @Override
            public void onError(int code, String desc) {
                Logger2.info(MDD_IM_TAG, "quit group failed code:" + code + " error:" + desc);
                LogHelper.logIm(LogHelper.formatMessage("quitGroup", -1, groupId, code, desc));
                LogHelper.logReport(code, ImManager.this.groupId, "quitGroup", desc);
            }
        });
    }

    /**
     * Only an active session is paused; the timer stops and action becomes ACTION_NONE, so
     * reconnect and the callbacks stop retrying.
     */
    public void pause() {
        if(action == ACTION_LOGIN) {
            setAction(ACTION_NONE);
            retryTimer.stop();
        }
    }

    public final void setAction(int action) {
        this.action = action;
        Logger2.debug(MDD_IM_TAG, "setAction " + action);
    }

    /**
     * Runs a full login3 pass (login or direct join) with a fresh 3-second check behind it, and
     * only when a session has a group and a listener.
     */
    public final void reconnect() {
        if(action == ACTION_LOGIN) {
            if(!TextUtils.isEmpty(groupId) && sessionCallback != null) {
                retryTimer.stop();
                RetryTimer.triggerCheck(retryTimer);
                login3(groupId, sessionCallback);
            }
        }
    }

    public void sendC2CMessage(String message, @NonNull String toUId, @NonNull String userToken, NoOpImListener onImListener) {
        // The payload sent is the UTF-8 bytes of userToken; message is not part of the call. On
        // success, both the given listener and messageHandler are refreshed; on failure, both are
        // warned.
        V2TIMManager.getInstance().sendC2CCustomMessage(userToken.getBytes(StandardCharsets.UTF_8), toUId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                String format = String.format("[sendCustomMessage] 发送CC消息成功");
                Logger2.debug(MDD_IM_TAG, format);

                if (onImListener != null) {
                    onImListener.onRefresh();
                }
                messageHandler.onRefresh();
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onError(int i, String s) {
                String format = String.format("[sendCustomMessage] 发送CC{%s}消息失败: %s(%d)", toUId, s, i);
                Logger2.debug(MDD_IM_TAG, format);

                if (onImListener != null) {
                    onImListener.onWarning(i, s);
                }
                messageHandler.onWarning(i, s);
            }
        });
    }

    /**
     * 发送群消息
     *
     * @param messagePriority 消息优先级  传NULL时为 默认优先级
     * @param data            发送的数据
     */
    public void sendGroupMessage(String messagePriority, @NonNull String data, NoOpImListener onImListener) {
        // Nothing is sent, and no callback runs, until the main group join has fetched the
        // conversation, or when data is empty.
        if (groupConversation == null || TextUtils.isEmpty(data)) {
            return;
        }
        // A null priority text maps to the default priority.
        int priorityInt = getPriorityValue(messagePriority);
        V2TIMManager.getInstance().sendGroupCustomMessage(data.getBytes(),
                groupId,
                priorityInt,
                new V2TIMValueCallback<V2TIMMessage>() {

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        Logger2.info(MDD_IM_TAG, "SendMsg ok");
                        if (onImListener != null) {
                            onImListener.onRefresh();
                        }
                        messageHandler.onRefresh();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Logger2.info(MDD_IM_TAG, "send message failed. code: " + code + " errmsg: " + desc + "isGroupIMReady：" + isGroupImReady());
                        LogHelper.logIm(LogHelper.formatMessage("sendMessage", -1, groupId, code, desc));
                        LogHelper.logReport(code, groupId, "sendMessage", desc);
                        if (onImListener != null) {
                            onImListener.onWarning(code, desc);
                        }
                        messageHandler.onWarning(code, desc);
                    }
                });
    }

    public void addListener(ImListener imListener) {
        messageHandler.addListener(imListener);
    }

    public final void registerSimpleMsgListener() {
        V2TIMManager.getInstance().addSimpleMsgListener(simpleMsgListener);
    }

    /**
     * The stored uuid key follows isUserLoggedIn: the account uuid when logged in, the visitor
     * uuid otherwise.
     */
    public final String getUuid() {
        return LegacySpUtil.getString(isUserLoggedIn() ? "UUID" : "VISITOR_UUID");
    }

    public final String getUserSig() {
        // Same choice as getUuid, so uuid and signature always come from the same kind of account.
        String key = isUserLoggedIn() ? ConfigKeys.cloudUserSignKey : ConfigKeys.visitorCloudUserSignKey;
        return LegacySpUtil.getString(key);
    }

    public String getCurrentGroupId() {
        return groupId;
    }

    public boolean isGroupImReady() {
        return messageHandler.isReady();
    }

    public void logoutAndStop() {
        logout3(true, null);
    }

    public void removeListener(ImListener imListener) {
        messageHandler.removeListener(imListener);
    }

    public interface ResultCallback {
        void onResult(Object... members);
        void onError(int errorCode, String errorMessage);
    }

    public void setLiveUuid(String liveUuid) {
        this.liveUuid = liveUuid;
    }

    public ImSettingModel getImSetting() {
        return imSetting;
    }

    public void setImSetting(ImSettingModel imSetting) {
        this.imSetting = imSetting;
    }

    /**
     * Polls the session. scheduleCheck runs run 3 seconds later, run calls login3 when no attempt
     * is pending, and the 40-second timeout message clears a hung attempt and schedules another
     * check.
     */
    public class RetryTimer implements Runnable {
        public final int TIMEOUT_MSG = 1;
        /**
         * Runs on appContext's main looper, so the timer can only be built after initSdk has set
         * appContext.
         */
        public Handler timeoutHandler = new Handler(appContext.getMainLooper()) {
            @Override
            public void dispatchMessage(@NonNull Message msg) {
                super.dispatchMessage(msg);
                // After 40 seconds with no login or join callback, the pending flag is cleared, so
                // the check scheduled next can call login3 again.
                if(msg.what == TIMEOUT_MSG) {
                    RetryTimer.setEnabledOf(retryTimer, false);
                    Logger2.info(MDD_IM_TAG, "登录加群超时但没有回调");

                    RetryTimer.triggerCheck(RetryTimer.this);
                }
            }
        };

        /**
         * True from scheduleCheck until stop. run does nothing while it is false, and
         * onUserSignUpdated only logs in while it is true.
         */
        public boolean running;

        public final void restartTimeout() {
            // Removing first keeps at most one timeout message queued, so every restart gives a
            // full 40 seconds.
            timeoutHandler.removeMessages(TIMEOUT_MSG);
            timeoutHandler.sendEmptyMessageDelayed(TIMEOUT_MSG, 40 * 1000);
        }

        public final void setTimeoutEnabled(boolean enabled) {
            // This flag tells run whether an attempt is still outstanding; turning it off also
            // cancels the queued timeout.
            joinCheckPending = enabled;
            if(enabled) {
                restartTimeout();
            } else {
                timeoutHandler.removeMessages(TIMEOUT_MSG);
            }
        }

        public final void scheduleCheck() {
            running = true;
            // Removing the queued run first means repeated calls leave one run, 3 seconds after
            // the last call.
            timeoutHandler.removeCallbacks(this);
            timeoutHandler.postDelayed(this, 1000 * 3);
            // userSig 属于凭证，日志中只标记是否存在
            Logger2.info(MDD_IM_TAG, "3秒后检查确定是否需要重试" + (TextUtils.isEmpty(getUserSig()) ? "" : "******"));
        }

        @Override
        public void run() {

            // Does nothing after stop, or before startSession has stored a group and a listener.
            if(!running || groupId == null || sessionCallback == null) {
                return;
            }

            boolean shouldRetry = false;
            getUuid();
            // With no signature, retryPending flips on each run, so the fetch event is posted on
            // every other check: false posts and becomes true, the next run skips and sets false.
            // At 3-second checks that is every 6 seconds.
            if(TextUtils.isEmpty(getUserSig())) {
                if(!retryPending) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new UserSignFetchEvent());
                }
                retryPending = !retryPending;
                shouldRetry = true;
            }

            // login3 is called only when no attempt is pending, no logout is running and a
            // signature exists. In that case run does not reschedule itself; the next check comes
            // from a failure callback or the 40-second timeout.
            if(!joinCheckPending && !loggingOut && !shouldRetry && action == ACTION_LOGIN) {
                login3(groupId, sessionCallback);
            } else {
                scheduleCheck();
            }
        }

        public void stop() {
            // Cancels both the queued check and the timeout, so nothing further runs until
            // scheduleCheck is called again.
            running = false;
            timeoutHandler.removeMessages(TIMEOUT_MSG);
            timeoutHandler.removeCallbacks(this);
        }

        public boolean isRunning() {
            return running;
        }

        /**
         * Static helper that schedules a check on the given timer.
         */
        public static void triggerCheck(RetryTimer timer) {
            timer.scheduleCheck();
        }

        public void requestCheck() {
            scheduleCheck();
        }

        public void requestCheckAfterFail() {
            scheduleCheck();
        }

        /**
         * Static helper that turns the given timer's timeout on or off.
         */
        public static void setEnabledOf(RetryTimer timer, boolean enabled) {
            timer.setTimeoutEnabled(enabled);
        }
    }

    /**
     * Callback for the main group join. It keeps the group id the request was made for, so it can
     * spot results for a group that is no longer current.
     */
    public class JoinGroupCallback implements V2TIMCallback {

        public String groupId;

        public JoinGroupCallback(String groupId) {
            this.groupId = groupId;
        }

        // 接口回调：加群失败
        @Override
        public void onError(int code, String errmsg) {
            Logger2.info(MDD_IM_TAG, "applyJoinGroup code:" + code + " error:" + errmsg);
            LogHelper.logIm(LogHelper.formatMessage("applyJoinGroup", LogHelper.getLiveIdProvider().getLiveId(),
                    groupId, code, errmsg));
            LogHelper.logReport(code, groupId, "applyJoinGroup", errmsg);
            LogHelper.logPair("im_join_error", LogHelper.getLiveIdProvider().getLiveId() + "," + groupId + "," + code + "," + errmsg + "," + sessionTime);
            // After a logout, quit or pause, failures are only logged.
            if (action != ACTION_LOGIN) {
                return;
            }
            // Same budget scheme as login: ten retries, then the error goes to the listeners and
            // the timer takes over.
            boolean shouldRetry = groupRetryCount > 0;

            if (shouldRetry) {
                // 尝试重新加群
                groupRetryCount--;
                // Retries the whole joinRoom, which also retries the room group if canJoinGroup
                // still allows it.
                joinRoom(ImManager.this.groupId, roomId);
            } else {
                // 重试次数已用完
                if(sessionCallback != null) {
                    sessionCallback.onError(code, errmsg);
                }
                messageHandler.onError(code, errmsg);
                RetryTimer.setEnabledOf(retryTimer, false);
                retryTimer.requestCheck();
            }
        }
        // 接口回调：加群成功
        @Override
        public void onSuccess() {
            Logger2.info(MDD_IM_TAG, "applyJoinGroup success");
            LogHelper.logIm(LogHelper.formatMessage("applyJoinGroup", -1, groupId, -1, "success"));
            // A success for an earlier group id does not finish the session. If the session is
            // still active, the current group is joined instead.
            if (isCurrentGroup()) {
                LogHelper.logPair("im_join_success", LogHelper.getLiveIdProvider().getLiveId() + "," + groupId + ","
                        + (System.currentTimeMillis() - joinStartTime) + "," + sessionTime);
                fetchGroupConversation();
                if(sessionCallback != null) {
                    sessionCallback.onJoinSuccess();
                }
                messageHandler.onJoinSuccess();
                // The session is up: polling and the timeout stop, and only reconnect,
                // onUserSignUpdated or a new session start login again.
                retryTimer.stop();
                RetryTimer.setEnabledOf(retryTimer, false);
            } else if(action == ACTION_LOGIN){
                joinRoom(ImManager.this.groupId, roomId);
            }
        }

        public final boolean isCurrentGroup() {
            return TextUtils.equals(groupId, ImManager.this.groupId);
        }
    }

}
