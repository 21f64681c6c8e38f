/*
 * Holds one chat message sent in a live room: sender fields, the message text, a delivery state,
 * and optional nested chat and heart records. It mirrors NewJoinChatRoomModel field for field,
 * except that it adds content both at top level and inside its chat record, and it has no hotValue
 * and no member list. All three classes are plain holders with a getter and setter per field and
 * no logic. Unset ints read 0 and unset references read null.
 */
package com.veldato.maiduidui.http.model;

public class NewSendChatMessageModel {

    private String content;//消息内容
    private String createTime;//时间
    private String groupId;//融云群组号
    private String headImage;//用户头像
    /**
     * The nested heart record keeps its own num, and neither value is copied into the other.
     */
    private int heartNum;//热度值
    private LiveChatHistoryBean liveChatHistory;//直播间消息
    private LiveHeartHistoryBean liveHeartHistory;//直播间热度
    private String liveUuid;//直播间编号
    private String memberUuid;//用户编号
    private int messageType;//消息类型：1、聊天室消息 2、用户进入全聊室 3、用户离开全聊室时间 4、用户直接关闭应用
    private String nickName;//小程序用户昵称
    private String phoneNum;//手机号，注册时输入的手机号
    /**
     * Changing this flag changes nothing else, so code that moves a message from sending to sent
     * or failed has to call setSendType itself.
     */
    private int sendType;//发送状态：0、默认未发送/发送中/ 1、发送成功 2、失败
    private String serviceUuid;//服务单位
    /**
     * An int, not a boolean, and no values are listed for it here.
     */
    private int showMessage;//是否自己发送信息显示
    private int time;//发送消息时间
    /**
     * Any int is accepted, and values outside the listed ones are stored unchanged.
     */
    private int userType;//用户类型：0 普通用类型  1 超级管理，2 管理员，3 vip

    public String getContent() {
        return content;
    }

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
     * Keeps the string as given, with no trimming, length limit or null check.
     */
    public void setContent(String content) {
        this.content = content;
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
     * Adds content to the fields of NewJoinChatRoomModel.LiveChatHistoryBean. The two are
     * unrelated types, so neither can be cast to the other.
     */
    public static class LiveChatHistoryBean {

        /**
         * Separate from the top-level content field; setting one does not update the other.
         */
        private String content;
        private String createTime;
        private String headImage;
        private String liveUuid;
        private String memberUuid;
        private String nickName;
        private String phoneNum;
        private String serviceUuid;
        private int time;

        public String getContent() {
            return content;
        }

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

        public void setContent(String content) {
            this.content = content;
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
     * Field for field the same as NewJoinChatRoomModel.LiveHeartHistoryBean but a separate type,
     * so reusing a record across the two models means copying each field.
     */
    public static class LiveHeartHistoryBean {

        private String createTime;
        private String headImage;
        private String liveUuid;
        private String memberUuid;
        private String nickName;
        private int num;
        private String phoneNum;
        private String serviceUuid;
        /**
         * An int kept alongside the createTime string; neither is derived from the other.
         */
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
