// Stand-in for Tencent IM (V2TIM): the served imsdk 5.1.62 lacks the calls the code makes, so this
// is a small in-memory replacement. A sent custom message.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_PRIORITY_HIGH = 1;
    public static final int V2TIM_PRIORITY_NORMAL = 2;
    public static final int V2TIM_PRIORITY_LOW = 3;

    private final String msgID;
    private final String sender;
    private final String userID;
    private final String groupID;
    private final byte[] customData;
    private final int priority;
    private final long timestamp;

    V2TIMMessage(String msgID, String sender, String userID, String groupID, byte[] customData, int priority, long timestamp) {
        this.msgID = msgID;
        this.sender = sender;
        this.userID = userID;
        this.groupID = groupID;
        this.customData = customData;
        this.priority = priority;
        this.timestamp = timestamp;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    /** The receiver of a one-to-one message; null for a group message. */
    public String getUserID() {
        return userID;
    }

    /** The group of a group message; null for a one-to-one message. */
    public String getGroupID() {
        return groupID;
    }

    public byte[] getCustomData() {
        return customData;
    }

    public int getPriority() {
        return priority;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }
}
