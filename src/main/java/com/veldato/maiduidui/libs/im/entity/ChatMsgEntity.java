/*
 * Holds one chat message's sender, content, counters and gift data as a plain bean. The gift info
 * and member list are created on first read, so their getters never return null, while the other
 * fields return whatever was last set. isDoubleSendGift reads the gift field directly, so it can
 * answer without creating an empty gift object.
 */
package com.veldato.maiduidui.libs.im.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息
 */
public class ChatMsgEntity {
    private String content;
    private LiveGiftInfo giftInfo;
    private String headImage;
    private int heartNum;
    private long hotValue;
    private List<MemberInfoSet> memberInfoSet;
    private String memberUuid;
    private int messageType;
    /**
     * Defaults to an empty string rather than null, though setNickName can still store null.
     */
    private String nickName = "";
    private int starValue = 0;
    private int userType;

    /**
     * The first read with no gift set stores a new empty LiveGiftInfo; after that,
     * isDoubleSendGift skips its early false path, but the empty object's sendTag is null, so it
     * still returns false.
     */
    public LiveGiftInfo getGiftInfo() {
        if (giftInfo == null) {
            giftInfo = new LiveGiftInfo();
        }
        return giftInfo;
    }

    /**
     * The list created here is kept, so items a caller adds to the returned list stay in this
     * message.
     */
    public List<MemberInfoSet> getMemberInfoSet() {
        if (memberInfoSet == null) {
            memberInfoSet = new ArrayList<>();
        }
        return memberInfoSet;
    }

    /**
     * True only when gift info exists and its send tag is non-empty; a null or "" sendTag gives
     * false.
     */
    public boolean isDoubleSendGift() {
        if (giftInfo == null) {
            return false;
        }
        return !TextUtils.isEmpty(getGiftInfo().getSendTag());
    }

    public String getContent() {
        return content;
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

    public String getMemberUuid() {
        return memberUuid;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getNickName() {
        return nickName;
    }

    public int getStarValue() {
        return starValue;
    }

    public int getUserType() {
        return userType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGiftInfo(LiveGiftInfo giftInfo) {
        this.giftInfo = giftInfo;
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

    public void setMemberInfoSet(List<MemberInfoSet> memberInfoSet) {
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

    public void setStarValue(int starValue) {
        this.starValue = starValue;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
