/*
 * Carries the fields of one heart-sending event as plain mutable fields, with a nested
 * chat-history record and a nested heart-history record. Every accessor only reads or writes its
 * own field. There is no validation, copying or defaulting beyond Java's own, so unset ints read 0
 * and unset references read null. Nothing in the class enforces an order of calls or keeps the
 * nested records consistent with the top-level fields.
 */
package com.veldato.maiduidui.http.model;

/**
 * Several top-level fields (createTime, headImage, liveUuid, memberUuid, nickName, phoneNum,
 * serviceUuid, time) reappear in both nested beans, and the class never copies or compares them,
 * so each copy holds whatever was set on it.
 */
public class NewSendHeartModel {

    /**
     * Kept as a String exactly as given and never parsed here, so its format is whatever the
     * setter received; it is separate from the int time field.
     */
    private String createTime;
    private String groupId;
    private String headImage;
    /**
     * Plain int count with no range check, so a negative value is stored as given.
     */
    private int heartNum;
    /**
     * Both nested records default to null and their getters return the stored reference, so
     * callers must null-check before reading their fields.
     */
    private LiveChatHistoryBean liveChatHistory;
    private LiveHeartHistoryBean liveHeartHistory;
    private String liveUuid;
    private String memberUuid;
    /**
     * messageType, sendType and userType are raw ints with no named constants in this class; each
     * reads 0 until set.
     */
    private int messageType;
    private String nickName;
    /**
     * Stored here and again in each nested bean; setting one copy leaves the others unchanged.
     */
    private String phoneNum;
    private int sendType;
    private String serviceUuid;
    /**
     * 0 非世界消息
     */
    private int showMessage;
    /**
     * An int kept apart from createTime; the two are never reconciled and default independently,
     * to 0 and null.
     */
    private int time;
    private int userType;

    /**
     * Getters return fields directly, so String and bean results are the same references that were
     * set, not copies.
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getHeartNum() {
        return heartNum;
    }

    public LiveChatHistoryBean getLiveChatHistory() {
        return liveChatHistory;
    }

    public LiveHeartHistoryBean getLiveHeartHistory() {
        return liveHeartHistory;
    }

    public String getLiveUuid() {
        return liveUuid;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public int getSendType() {
        return sendType;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public int getShowMessage() {
        return showMessage;
    }

    public int getTime() {
        return time;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * Setters assign without checks, so null, empty strings or out-of-range ints are accepted and
     * later returned unchanged by the matching getter.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setHeartNum(int heartNum) {
        this.heartNum = heartNum;
    }

    /**
     * Only the reference is stored, so later changes to the passed bean show through
     * getLiveChatHistory.
     */
    public void setLiveChatHistory(LiveChatHistoryBean liveChatHistory) {
        this.liveChatHistory = liveChatHistory;
    }

    public void setLiveHeartHistory(LiveHeartHistoryBean liveHeartHistory) {
        this.liveHeartHistory = liveHeartHistory;
    }

    public void setLiveUuid(String liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public void setShowMessage(int showMessage) {
        this.showMessage = showMessage;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Static nested type, so it can be created without an outer instance; it has the same eight
     * identity, profile and time fields as the outer record and no count field.
     */
    public static class LiveChatHistoryBean {

        private String createTime;
        private String headImage;
        private String liveUuid;
        private String memberUuid;
        private String nickName;
        private String phoneNum;
        private String serviceUuid;
        private int time;

        public String getCreateTime() {
            return createTime;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getLiveUuid() {
            return liveUuid;
        }

        public String getMemberUuid() {
            return memberUuid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getServiceUuid() {
            return serviceUuid;
        }

        public int getTime() {
            return time;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public void setLiveUuid(String liveUuid) {
            this.liveUuid = liveUuid;
        }

        public void setMemberUuid(String memberUuid) {
            this.memberUuid = memberUuid;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public void setServiceUuid(String serviceUuid) {
            this.serviceUuid = serviceUuid;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }

    /**
     * Matches LiveChatHistoryBean field for field, plus num; the two beans share no supertype, so
     * code handling both must treat them separately.
     */
    public static class LiveHeartHistoryBean {

        private String createTime;
        private String headImage;
        private String liveUuid;
        private String memberUuid;
        private String nickName;
        /**
         * No code relates this num to the outer heartNum; neither is derived from the other.
         */
        private int num;
        private String phoneNum;
        private String serviceUuid;
        private int time;

        public String getCreateTime() {
            return createTime;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getLiveUuid() {
            return liveUuid;
        }

        public String getMemberUuid() {
            return memberUuid;
        }

        public String getNickName() {
            return nickName;
        }

        public int getNum() {
            return num;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getServiceUuid() {
            return serviceUuid;
        }

        public int getTime() {
            return time;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public void setLiveUuid(String liveUuid) {
            this.liveUuid = liveUuid;
        }

        public void setMemberUuid(String memberUuid) {
            this.memberUuid = memberUuid;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public void setServiceUuid(String serviceUuid) {
            this.serviceUuid = serviceUuid;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }
}
