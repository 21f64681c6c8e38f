/*
 * Wraps one item of the live-room chat list. Each typed constructor or factory takes one IM
 * content object, stores it in its own field, sets a type code and usually copies the sender's
 * MemberBaseInfo into userInfo. The nickname and uuid helpers read that userInfo. Callers pick
 * which content field to read from the type. The transient flags carry display state that
 * serializers honoring the modifier leave out.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.im.model.content.ChatMsgMsgCt;
import com.veldato.maiduidui.libs.im.model.content.FanClubImInfo;
import com.veldato.maiduidui.libs.im.model.content.GiftMsgCt;
import com.veldato.maiduidui.libs.im.model.content.HeartMsgCt;
import com.veldato.maiduidui.libs.im.model.content.NoticeMsgCt;
import com.veldato.maiduidui.libs.im.model.content.UserMsgCt;

import app.util5.NumberUtils2;

public class LiveChatBean {
    public ActionMsgParam actionMsgParam;
    /**
     * Default 3 matches the chat-message constructor, so a bean built from text alone carries type
     * 3 unless setType changes it.
     */
    private int type = 3;
    private int eventType;//gift、chat、system消息需要
    private transient boolean isCleared;
    private transient boolean isVisible = true;
    private transient boolean isSelf;
    private String text;
    private long time;

    /**
     * Filled lazily by getSubNikeName and then reused; userInfo has no setter, so the cached value
     * stays in step with it.
     */
    private String subName;//截取后的昵称，被截断时追加3个点

    private UserMsgCt user;
    private ChatMsgMsgCt chatMsg;
    private GiftMsgCt gift;
    private NoticeMsgCt notice;
    private HeartMsgCt sendHeart;
    private FanClubImInfo fanGroupCt;
    private MemberBaseInfo userInfo;//通用type：0、 1、 3、 4、 5（roomUser转化用户信息）,用于字体丰富展示


    /**
     * Does not call this(), so time stays 0 and type keeps its default of 3.
     */
    public LiveChatBean(String text) {
        this.text = text;
    }

    /**
     * Goes through the UserMsgCt constructor, so user and userInfo are set and time is stamped,
     * then replaces type 1 with 0; userInfo is assigned again from the same ct.
     */
    public static LiveChatBean createEnterRoom(UserMsgCt ct) {
        LiveChatBean liveChatBean = new LiveChatBean(ct);
        liveChatBean.type = 0;
        liveChatBean.userInfo = ct.getMemberBaseInfo();
        return liveChatBean;
    }

    /**
     * Uses the no-arg constructor, so userInfo stays null. getNikeName with a positive width,
     * getSubNikeName and getUserUuid all return null; the member is reached through user instead.
     */
    public static LiveChatBean createJoinFanGroup(UserMsgCt ct, FanClubImInfo fanClubImInfo) {
        LiveChatBean liveChatBean = new LiveChatBean();
        liveChatBean.type = 19;
        liveChatBean.user = ct;
        liveChatBean.fanGroupCt = fanClubImInfo;
        return liveChatBean;
    }

    /**
     * A width of zero or less gives an empty string, and a null or empty nickname is returned as
     * it is. Any other nickname is cut to the given width by NumberUtils2.truncateByWidth, with no
     * ellipsis added.
     */
    public String getNikeName(int truncateNumber) {
        if (truncateNumber <= 0) return "";
        MemberBaseInfo baseInfo = userInfo;
        String nickName = baseInfo != null ? baseInfo.getNickName() : null;
        if (TextUtils.isEmpty(nickName)) return nickName;
        return NumberUtils2.truncateByWidth(nickName, truncateNumber);
    }

    /**
     * Truncates once to width 12 and appends "..." only when truncation changed the name. An empty
     * nickname caches nothing, so the next call tries again.
     */
    public String getSubNikeName() {
        if (TextUtils.isEmpty(subName)) {
            MemberBaseInfo baseInfo = userInfo;
            String nickName = baseInfo != null ? baseInfo.getNickName() : null;
            if (TextUtils.isEmpty(nickName)) return nickName;
            subName = NumberUtils2.truncateByWidth(nickName, 12);
            if (!TextUtils.equals(subName, nickName)) {
                subName += "...";
            }
        }
        return subName;
    }

    public String getUserUuid() {
        MemberBaseInfo baseInfo = userInfo;
        return baseInfo == null ? null : baseInfo.getMemberUuid();
    }

    /**
     * Stamps the creation time; each typed constructor calls this() first, so time is set before
     * its own fields.
     */
    public LiveChatBean() {
        time = System.currentTimeMillis();
    }


    public LiveChatBean(NoticeMsgCt ct) {
        this();
        type = 6;
        notice = ct;
    }


    /**
     * Reads the argument at once, so a null chat message throws NullPointerException; the heart,
     * user and gift constructors do the same with their arguments.
     */
    public LiveChatBean(ChatMsgMsgCt chatMsg) {
        this();
        this.chatMsg = chatMsg;
        type = 3;
        userInfo = chatMsg.getMemberBaseInfo();
    }


    public LiveChatBean(HeartMsgCt ct) {
        this();
        sendHeart = ct;
        type = 4;
        userInfo = ct.getMemberBaseInfo();
    }


    public LiveChatBean(UserMsgCt ct) {
        this();
        user = ct;
        type = 1;
        userInfo = ct.getMemberBaseInfo();
    }


    /**
     * When the gift's hide privilege has isRankHide equal to 1, userInfo takes the hidden member
     * info instead of the real sender. The nickname and uuid helpers then report the hidden
     * identity.
     */
    public LiveChatBean(GiftMsgCt ct) {
        this();
        gift = ct;
        type = 5;
        if (ct.getHidePrivilege() != null && ct.getHidePrivilege().getIsRankHide() == 1)
            userInfo = ct.getHidePrivilege().getHideMemberInfo();
        else userInfo = ct.getMemberBaseInfo();
    }


    public UserMsgCt getUser() {
        return user;
    }


    public ChatMsgMsgCt getChatMsg() {
        return chatMsg;
    }


    public GiftMsgCt getGift() {
        return gift;
    }


    public NoticeMsgCt getNotice() {
        return notice;
    }


    public HeartMsgCt getSendHeart() {
        return sendHeart;
    }


    public FanClubImInfo getFanGroupCt() {
        return fanGroupCt;
    }


    public int getType() {
        return type;
    }


    public String getText() {
        return text;
    }


    public long getTime() {
        return time;
    }


    public boolean isVisible() {
        return isVisible;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public int getEventType() {
        return eventType;
    }


    public void setChatMsg(ChatMsgMsgCt chatMsg) {
        this.chatMsg = chatMsg;
    }


    public void setEventType(int eventType) {
        this.eventType = eventType;
    }


    public void setFanGroupCt(FanClubImInfo fanGroupCt) {
        this.fanGroupCt = fanGroupCt;
    }

    public void setGift(GiftMsgCt gift) {
        this.gift = gift;
    }

    public void setNotice(NoticeMsgCt notice) {
        this.notice = notice;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setSendHeart(HeartMsgCt sendHeart) {
        this.sendHeart = sendHeart;
    }


    public void setType(int type) {
        this.type = type;
    }

    public void setUser(UserMsgCt user) {
        this.user = user;
    }


    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * Plain public fields with no accessors, reached through the public actionMsgParam field,
     * which no constructor fills.
     */
    public static class ActionMsgParam {

        public boolean isHideRank;
        public boolean isNoble;
        public boolean isMedal;

        public int medalLevel;
        public int isManager;
        public int isSuperManager;
        public int isFans;

    }
}
