// Stand-in for Tencent IM (V2TIM): the served imsdk 5.1.62 lacks the calls the code makes, so this
// is a small in-memory replacement. A conversation ("c2c_<user>" or "group_<group>") and the
// messages kept in it.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final String conversationID;
    private final List<V2TIMMessage> messages = new ArrayList<>();

    V2TIMConversation(String conversationID) {
        this.conversationID = conversationID;
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return conversationID.startsWith("group_") ? V2TIM_GROUP : V2TIM_C2C;
    }

    public String getGroupID() {
        return getType() == V2TIM_GROUP ? conversationID.substring("group_".length()) : null;
    }

    public String getUserID() {
        return getType() == V2TIM_C2C ? conversationID.substring("c2c_".length()) : null;
    }

    public synchronized V2TIMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** The kept messages, oldest first. */
    public synchronized List<V2TIMMessage> getMessageList() {
        return Collections.unmodifiableList(new ArrayList<>(messages));
    }

    synchronized void add(V2TIMMessage message) {
        messages.add(message);
    }
}
