/*
 * Holds one live-room event for a member joining: top-level sender fields, an optional nested chat
 * record, an optional nested heart record and a list of member records. Every class here is a
 * plain holder with private fields, one getter and one setter each, and no validation or derived
 * values. The three nested static classes serve as the types of liveChatHistory, liveHeartHistory
 * and memberInfoSet. They share names with the nested classes of NewSendChatMessageModel but are
 * separate types and cannot be assigned across. Unset numbers read 0, and unset objects, strings
 * and lists read null.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

public class NewJoinChatRoomModel {

    private String createTime;//消息时间
    private String groupId;//融云群组号
    private String headImage;//头像
    /**
     * Stored as an int with no link to hotValue, which is a long, so setting one never updates the
     * other.
     */
    private int heartNum;
    private long hotValue;//热度值
    /**
     * Typed as NewJoinChatRoomModel.LiveChatHistoryBean and null until set, so check it before
     * reading its fields.
     */
    private LiveChatHistoryBean liveChatHistory;//聊天室消息
    /**
     * Also null until set. Its num is kept apart from heartNum and hotValue on the outer object.
     */
    private LiveHeartHistoryBean liveHeartHistory;//热度消息
    private String liveUuid;//直播间编号
    /**
     * The name says set, but the type is a List, so order is kept and duplicates are not removed
     * here.
     */
    private List<MemberInfoSetBean> memberInfoSet;

    private String memberUuid;//用户编号
    /**
     * A raw int with no constants or enum guarding it, so a value outside the listed ones is
     * stored without complaint.
     */
    private int messageType;//消息类型：1、聊天室消息 2、用户进入全聊室 3、用户离开全聊室时间 4、用户直接关闭应用
    private String nickName;//小程序用户昵称
    private String phoneNum;//手机号，注册时输入的手机号
    /**
     * Uncommented int, as are showMessage below. The fields of the same name in
     * NewSendChatMessageModel carry notes on their values, but nothing here ties the two classes
     * together.
     */
    private int sendType;
    private String serviceUuid;
    private int showMessage;
    /**
     * time is an int while createTime is a String. They are kept separately, and neither is
     * derived from the other.
     */
    private int time;
    private int userType;//用户类型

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

    public long getHotValue() {
        return hotValue;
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

    /**
     * Returns the stored List itself, so changes made through the result alter this model.
     */
    public List<MemberInfoSetBean> getMemberInfoSet() {
        return memberInfoSet;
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

    public void setHotValue(long hotValue) {
        this.hotValue = hotValue;
    }

    public void setLiveChatHistory(LiveChatHistoryBean liveChatHistory) {
        this.liveChatHistory = liveChatHistory;
    }

    public void setLiveHeartHistory(LiveHeartHistoryBean liveHeartHistory) {
        this.liveHeartHistory = liveHeartHistory;
    }

    public void setLiveUuid(String liveUuid) {
        this.liveUuid = liveUuid;
    }

    /**
     * Keeps the passed reference rather than a copy, so later changes to the caller's list show
     * through here.
     */
    public void setMemberInfoSet(List<MemberInfoSetBean> memberInfoSet) {
        this.memberInfoSet = memberInfoSet;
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
     * The chat record nested in a join event. Unlike NewSendChatMessageModel.LiveChatHistoryBean,
     * it has no content field, so message text cannot be read from it.
     */
    public static class LiveChatHistoryBean {

        private String createTime;//消息时间
        private String headImage;//头像
        private String liveUuid;//直播间编号
        private String memberUuid;//用户编号
        private String nickName;//用户昵称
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
     * Has the chat record's fields plus num. It is a distinct type from
     * NewSendChatMessageModel.LiveHeartHistoryBean even though their fields match, so values must
     * be copied field by field between them.
     */
    public static class LiveHeartHistoryBean {

        private String createTime;
        private String headImage;
        private String liveUuid;
        private String memberUuid;
        private String nickName;
        /**
         * The one field this record has that the chat record in this class lacks; it is 0 until
         * set.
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

    /**
     * Per-member record in memberInfoSet. nickName and uuid are its only string fields; the
     * counters, settings and status are ints that are neither bounded nor checked.
     */
    public static class MemberInfoSetBean {

        private int articleCollectionQty;
        private int dramaCollectionQty;
        private int experience;
        private int newCommentMsg;
        private int newMsg;
        private int newSysMsg;
        private String nickName;
        private int score;
        /**
         * A plain int; nothing here sorts memberInfoSet by it.
         */
        private int seq;
        /**
         * This and settingWifiImg are ints, not booleans, and no mapping from their values to on
         * or off is given here.
         */
        private int settingPush;
        private int settingWifiImg;
        /**
         * Declared as a plain int, not an enum type, so setSexEnum accepts any int value.
         */
        private int sexEnum;
        private int starCollectionQty;
        private int status;
        private String uuid;//用户编号

        public int getArticleCollectionQty() {
            return articleCollectionQty;
        }

        public int getDramaCollectionQty() {
            return dramaCollectionQty;
        }

        public int getExperience() {
            return experience;
        }

        public int getNewCommentMsg() {
            return newCommentMsg;
        }

        public int getNewMsg() {
            return newMsg;
        }

        public int getNewSysMsg() {
            return newSysMsg;
        }

        public String getNickName() {
            return nickName;
        }

        public int getScore() {
            return score;
        }

        public int getSeq() {
            return seq;
        }

        public int getSettingPush() {
            return settingPush;
        }

        public int getSettingWifiImg() {
            return settingWifiImg;
        }

        public int getSexEnum() {
            return sexEnum;
        }

        public int getStarCollectionQty() {
            return starCollectionQty;
        }

        public int getStatus() {
            return status;
        }

        public String getUuid() {
            return uuid;
        }

        public void setArticleCollectionQty(int articleCollectionQty) {
            this.articleCollectionQty = articleCollectionQty;
        }

        public void setDramaCollectionQty(int dramaCollectionQty) {
            this.dramaCollectionQty = dramaCollectionQty;
        }

        public void setExperience(int experience) {
            this.experience = experience;
        }

        public void setNewCommentMsg(int newCommentMsg) {
            this.newCommentMsg = newCommentMsg;
        }

        public void setNewMsg(int newMsg) {
            this.newMsg = newMsg;
        }

        public void setNewSysMsg(int newSysMsg) {
            this.newSysMsg = newSysMsg;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public void setSettingPush(int settingPush) {
            this.settingPush = settingPush;
        }

        public void setSettingWifiImg(int settingWifiImg) {
            this.settingWifiImg = settingWifiImg;
        }

        public void setSexEnum(int sexEnum) {
            this.sexEnum = sexEnum;
        }

        public void setStarCollectionQty(int starCollectionQty) {
            this.starCollectionQty = starCollectionQty;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
