/*
 * Carries one event with its event and message types, the chat room and live ids, and whichever
 * payload the event fills, such as user lists, chat lines, gifts, hearts, notices, link or PK info
 * and ad positions. Every member is a plain getter or setter with no logic, so a field the event
 * does not carry stays null or zero. Unlike ChatMsgEntity.getMemberInfoSet, the list getters
 * create nothing, so callers must check for null before iterating. The type parameter T types only
 * messageBody; every other field has a fixed type.
 */
package com.veldato.maiduidui.libs.im.model;

import com.veldato.maiduidui.libs.im.model.content.ChatEffectCt;
import com.veldato.maiduidui.libs.im.model.content.ChatMsgMsgCt;
import com.veldato.maiduidui.libs.im.model.content.FanClubImInfo;
import com.veldato.maiduidui.libs.im.model.content.GiftMsgCt;
import com.veldato.maiduidui.libs.im.model.content.HeartMsgCt;
import com.veldato.maiduidui.libs.im.model.content.LinkMicMsgCt;
import com.veldato.maiduidui.libs.im.model.content.LiveEndStatVoMsgCt;
import com.veldato.maiduidui.libs.im.model.content.LiveInfoVoMsgCt;
import com.veldato.maiduidui.libs.im.model.content.NoticeMsgCt;
import com.veldato.maiduidui.libs.im.model.content.UserMsgCt;
import com.veldato.maiduidui.libs.im.model.linkmic.PKInfo;

import java.util.List;

public class IMMessage<T> {
    /**
     * Both type codes default to 0, so a 0 here cannot be told apart from a value that was never
     * set.
     */
    private int eventType;
    private int messageType;
    private String chatroomId;
    /**
     * Single-object payloads start null and change only through their setters.
     */
    private LiveInfoVoMsgCt liveInfoVo;
    private FanClubImInfo fanClubImInfo;

    private NoticeMsgCt notice;
    private LiveEndStatVoMsgCt liveEndStatVo;//直播结束返回信息

    private UserMsgCt fansInfoVo;

    /**
     * The same UserMsgCt type serves the kicked, manager, follow, join, quit, muted and blocked
     * lists, so only the field a list sits in tells them apart.
     */
    private List<UserMsgCt> kickUserList;
    private List<UserMsgCt> liveManagerList;
    private List<HeartMsgCt> sendHeartList;
    private List<GiftMsgCt> sendGiftList;
    private List<UserMsgCt> followUserList;
    private List<UserMsgCt> joinLiveRoomUserList;
    private List<UserMsgCt> quitLiveRoomUserList;
    private List<ChatMsgMsgCt> chatMessagesList;
    private List<UserMsgCt> forbidChatUserList;//禁言列表
    private List<UserMsgCt> blockUserList;

    /**
     * Each entry's filtered ad list is transient, so getCanShowAdList on it returns null until
     * initCanShowAdList has run with a non-empty ad list.
     */
    private List<LiveRoomAdListModel> liveAdvertisementPositionVoList;
    private LinkMicMsgCt link;//上麦

    /**
     * Defaults to 0 like the other int fields; nothing here limits its range.
     */
    private int visitorStatus;
    /**
     * The only field typed by T; with erasure, a mismatched T surfaces as a ClassCastException
     * where the caller uses the value.
     */
    private T messageBody;
    private String liveMemberUuid;
    /**
     * An int defaulting to 0, while liveMemberUuid is a String.
     */
    private int liveUuid;
    private PKInfo pkInfo;
    private ChatEffectCt chatEffect;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes are seen by every
     * later reader of this message.
     */
    public List<UserMsgCt> getBlockUserList() {
        return blockUserList;
    }

    public ChatEffectCt getChatEffect() {
        return chatEffect;
    }

    public List<ChatMsgMsgCt> getChatMessagesList() {
        return chatMessagesList;
    }

    public String getChatroomId() {
        return chatroomId;
    }

    public int getEventType() {
        return eventType;
    }

    public FanClubImInfo getFanClubImInfo() {
        return fanClubImInfo;
    }

    public UserMsgCt getFansInfoVo() {
        return fansInfoVo;
    }

    public List<UserMsgCt> getFollowUserList() {
        return followUserList;
    }

    public List<UserMsgCt> getForbidChatUserList() {
        return forbidChatUserList;
    }

    public List<UserMsgCt> getJoinLiveRoomUserList() {
        return joinLiveRoomUserList;
    }

    public List<UserMsgCt> getKickUserList() {
        return kickUserList;
    }

    public LinkMicMsgCt getLink() {
        return link;
    }

    public List<LiveRoomAdListModel> getLiveAdvertisementPositionVoList() {
        return liveAdvertisementPositionVoList;
    }

    public LiveEndStatVoMsgCt getLiveEndStatVo() {
        return liveEndStatVo;
    }

    public LiveInfoVoMsgCt getLiveInfoVo() {
        return liveInfoVo;
    }

    public List<UserMsgCt> getLiveManagerList() {
        return liveManagerList;
    }

    public String getLiveMemberUuid() {
        return liveMemberUuid;
    }

    public int getLiveUuid() {
        return liveUuid;
    }

    public T getMessageBody() {
        return messageBody;
    }

    public int getMessageType() {
        return messageType;
    }

    public NoticeMsgCt getNotice() {
        return notice;
    }

    public PKInfo getPkInfo() {
        return pkInfo;
    }

    public List<UserMsgCt> getQuitLiveRoomUserList() {
        return quitLiveRoomUserList;
    }

    public List<GiftMsgCt> getSendGiftList() {
        return sendGiftList;
    }

    public List<HeartMsgCt> getSendHeartList() {
        return sendHeartList;
    }

    public int getVisitorStatus() {
        return visitorStatus;
    }

    /**
     * Setters store the given reference as is, accept null and copy nothing.
     */
    public void setBlockUserList(List<UserMsgCt> blockUserList) {
        this.blockUserList = blockUserList;
    }

    public void setChatEffect(ChatEffectCt chatEffect) {
        this.chatEffect = chatEffect;
    }

    public void setChatMessagesList(List<ChatMsgMsgCt> chatMessagesList) {
        this.chatMessagesList = chatMessagesList;
    }

    public void setChatroomId(String chatroomId) {
        this.chatroomId = chatroomId;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setFanClubImInfo(FanClubImInfo fanClubImInfo) {
        this.fanClubImInfo = fanClubImInfo;
    }

    public void setFansInfoVo(UserMsgCt fansInfoVo) {
        this.fansInfoVo = fansInfoVo;
    }

    public void setFollowUserList(List<UserMsgCt> followUserList) {
        this.followUserList = followUserList;
    }

    public void setForbidChatUserList(List<UserMsgCt> forbidChatUserList) {
        this.forbidChatUserList = forbidChatUserList;
    }

    public void setJoinLiveRoomUserList(List<UserMsgCt> joinLiveRoomUserList) {
        this.joinLiveRoomUserList = joinLiveRoomUserList;
    }

    public void setKickUserList(List<UserMsgCt> kickUserList) {
        this.kickUserList = kickUserList;
    }

    public void setLink(LinkMicMsgCt link) {
        this.link = link;
    }

    public void setLiveAdvertisementPositionVoList(List<LiveRoomAdListModel> liveAdvertisementPositionVoList) {
        this.liveAdvertisementPositionVoList = liveAdvertisementPositionVoList;
    }

    public void setLiveEndStatVo(LiveEndStatVoMsgCt liveEndStatVo) {
        this.liveEndStatVo = liveEndStatVo;
    }

    public void setLiveInfoVo(LiveInfoVoMsgCt liveInfoVo) {
        this.liveInfoVo = liveInfoVo;
    }

    public void setLiveManagerList(List<UserMsgCt> liveManagerList) {
        this.liveManagerList = liveManagerList;
    }

    public void setLiveMemberUuid(String liveMemberUuid) {
        this.liveMemberUuid = liveMemberUuid;
    }

    public void setLiveUuid(int liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setMessageBody(T messageBody) {
        this.messageBody = messageBody;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setNotice(NoticeMsgCt notice) {
        this.notice = notice;
    }

    public void setPkInfo(PKInfo pkInfo) {
        this.pkInfo = pkInfo;
    }

    public void setQuitLiveRoomUserList(List<UserMsgCt> quitLiveRoomUserList) {
        this.quitLiveRoomUserList = quitLiveRoomUserList;
    }

    public void setSendGiftList(List<GiftMsgCt> sendGiftList) {
        this.sendGiftList = sendGiftList;
    }

    public void setSendHeartList(List<HeartMsgCt> sendHeartList) {
        this.sendHeartList = sendHeartList;
    }

    public void setVisitorStatus(int visitorStatus) {
        this.visitorStatus = visitorStatus;
    }
}
