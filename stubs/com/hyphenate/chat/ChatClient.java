// Stand-in for the Easemob customer-service (kefu) SDK, which no registry serves: a small in-memory
// replacement. The client: its chat manager and the signed-in user.
package com.hyphenate.chat;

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

    /** The signed-in user name, or null. */
    public synchronized String currentUserName() {
        return currentUser;
    }
}
