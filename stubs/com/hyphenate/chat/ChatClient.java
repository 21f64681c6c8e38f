// Stand-in for the Easemob customer-service (kefu) SDK, which no registry serves: a small in-memory
// replacement. The client: its chat manager and the signed-in user. Signing in takes any non-empty
// user name and token (there is no account server).
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();

    private final ChatManager chatManager = new ChatManager();
    private String currentUser;

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public void loginWithToken(String userName, String token, Callback callback) {
        if (userName == null || userName.isEmpty() || token == null || token.isEmpty()) {
            if (callback != null) {
                callback.onError(1, "user name or token missing");
            }
            return;
        }
        synchronized (this) {
            currentUser = userName;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The signed-in user name, or null. */
    public synchronized String currentUserName() {
        return currentUser;
    }
}
