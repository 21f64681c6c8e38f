// Stand-in for Tencent IM (V2TIM): the served imsdk 5.1.62 lacks the calls the code makes, so this
// is a small in-memory replacement: one signed-in user per process, groups joined in memory, and
// messages kept in their conversations. A group message goes to the group's members other than its
// sender (none signed in here), a one-to-one message comes back to the simple-message listeners
// when it is sent to the signed-in user. Callbacks arrive on the main thread.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds all state in one process-wide instance whose public calls take its lock, and the
 * conversation and group managers it hands out read conversations and members back through it.
 * Login checks no signature and initSDK reaches no server, unlike the Tencent service, which
 * checks the user signature and connects over the network.
 */
public class V2TIMManager {
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_NOT_GROUP_MEMBER = 10007;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMSimpleMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    private final Map<String, V2TIMConversation> conversations = new HashMap<>();
    private final Map<String, Map<String, V2TIMGroupMemberFullInfo>> groups = new HashMap<>();
    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
    private final V2TIMGroupManager groupManager = new V2TIMGroupManager(this);
    private boolean initialized;
    private String loginUser;

    V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return INSTANCE.conversationManager;
    }

    public static V2TIMGroupManager getGroupManager() {
        return INSTANCE.groupManager;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) {
            sdkListeners.add(listener);
        }
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !msgListeners.contains(listener)) {
            msgListeners.add(listener);
        }
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        msgListeners.remove(listener);
    }

    /** Starts the SDK; the (in-process) connection succeeds at once. */
    public synchronized boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        if (!initialized) {
            initialized = true;
            mainHandler.post(() -> {
                for (V2TIMSDKListener listener : sdkListeners) {
                    listener.onConnecting();
                    listener.onConnectSuccess();
                }
            });
        }
        return true;
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
        } else if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            fail(callback, ERR_INVALID_PARAMETERS, "userID and userSig are required");
        } else {
            loginUser = userID;
            succeed(callback);
        }
    }

    public synchronized void logout(V2TIMCallback callback) {
        // Logging out also drops the user from every group joined here, whereas the service keeps
        // group membership across a logout.
        if (loginUser != null) {
            for (Map<String, V2TIMGroupMemberFullInfo> members : groups.values()) {
                members.remove(loginUser);
            }
        }
        loginUser = null;
        succeed(callback);
    }

    public synchronized void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        } else if (groupID == null || groupID.isEmpty()) {
            fail(callback, ERR_INVALID_PARAMETERS, "groupID is required");
        } else {
            Map<String, V2TIMGroupMemberFullInfo> members = groups.get(groupID);
            // The first join creates the group, where the service only lets a user join a group
            // that already exists.
            if (members == null) {
                members = new LinkedHashMap<>();
                groups.put(groupID, members);
            }
            if (!members.containsKey(loginUser)) {
                members.put(loginUser, new V2TIMGroupMemberFullInfo(loginUser, System.currentTimeMillis() / 1000));
            }
            succeed(callback);
        }
    }

    public synchronized void quitGroup(String groupID, V2TIMCallback callback) {
        Map<String, V2TIMGroupMemberFullInfo> members = groups.get(groupID);
        if (loginUser == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        } else if (members == null || members.remove(loginUser) == null) {
            fail(callback, ERR_NOT_GROUP_MEMBER, "not a member of " + groupID);
        } else {
            succeed(callback);
        }
    }

    public synchronized V2TIMMessage sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        if (loginUser == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        if (userID == null || userID.isEmpty()) {
            fail(callback, ERR_INVALID_PARAMETERS, "userID is required");
            return null;
        }
        V2TIMMessage message = newMessage(userID, null, customData, V2TIMMessage.V2TIM_PRIORITY_NORMAL);
        // Messages live only in this process's memory and are gone when it ends, unlike the
        // service, which stores them.
        conversation("c2c_" + userID).add(message);
        succeed(callback, message);
        if (userID.equals(loginUser)) {
            V2TIMUserInfo sender = new V2TIMUserInfo(message.getSender());
            mainHandler.post(() -> {
                for (V2TIMSimpleMsgListener listener : msgListeners) {
                    listener.onRecvC2CCustomMessage(message.getMsgID(), sender, customData);
                }
            });
        }
        return message;
    }

    public synchronized V2TIMMessage sendGroupCustomMessage(byte[] customData, String groupID, int priority,
                                                           V2TIMValueCallback<V2TIMMessage> callback) {
        Map<String, V2TIMGroupMemberFullInfo> members = groups.get(groupID);
        if (loginUser == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        if (members == null || !members.containsKey(loginUser)) {
            fail(callback, ERR_NOT_GROUP_MEMBER, "not a member of " + groupID);
            return null;
        }
        V2TIMMessage message = newMessage(null, groupID, customData, priority);
        conversation("group_" + groupID).add(message);
        // delivered to the group's other members, as the service does; the only one signed in
        // here is the sender, so no listener of this process receives it
        succeed(callback, message);
        return message;
    }

    private V2TIMMessage newMessage(String userID, String groupID, byte[] data, int priority) {
        return new V2TIMMessage(UUID.randomUUID().toString(), loginUser, userID, groupID, data, priority,
                System.currentTimeMillis() / 1000);
    }

    synchronized V2TIMConversation conversation(String conversationID) {
        V2TIMConversation conversation = conversations.get(conversationID);
        if (conversation == null) {
            conversation = new V2TIMConversation(conversationID);
            conversations.put(conversationID, conversation);
        }
        return conversation;
    }

    /** The members of a group in join order, or null for a group no one joined. */
    synchronized List<V2TIMGroupMemberFullInfo> members(String groupID) {
        Map<String, V2TIMGroupMemberFullInfo> members = groups.get(groupID);
        return members == null ? null : new ArrayList<>(members.values());
    }

    void succeed(V2TIMCallback callback) {
        if (callback != null) {
            mainHandler.post(callback::onSuccess);
        }
    }

    <T> void succeed(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) {
            mainHandler.post(() -> callback.onSuccess(value));
        }
    }

    void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            mainHandler.post(() -> callback.onError(code, desc));
        }
    }

    <T> void fail(V2TIMValueCallback<T> callback, int code, String desc) {
        if (callback != null) {
            mainHandler.post(() -> callback.onError(code, desc));
        }
    }
}
