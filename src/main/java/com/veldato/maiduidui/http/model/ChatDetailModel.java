/*
 * Pairs one chat's header with its message list, and builds that header from a ChatSession
 * database entity.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.db.entity.ChatSession;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;

import java.util.List;

public class ChatDetailModel {

    private ChatBean chat;
    private List<ChatMsgBean> msgList;


    public ChatBean getChat() {
        return chat;
    }

    public List<ChatMsgBean> getMsgList() {
        return msgList;
    }

    public void setChat(ChatBean chat) {
        this.chat = chat;
    }

    public void setMsgList(List<ChatMsgBean> msgList) {
        this.msgList = msgList;
    }

    @Override
    public String toString() {
        return "ChatDetailModel{" +
                "chat=" + chat +
                ", msgList=" + msgList +
                '}';
    }

    /**
     * Builds a model whose ChatBean holds the session's uuid, type and follow flag, plus two new
     * MemberInfoModels that each carry a name, an avatar URL and a uuid. msgList is left null, and
     * the unread counters, block status and clean timestamp stay at their zero defaults.
     */
    public static ChatDetailModel create(ChatSession chatSession){
        // A null session yields a null model rather than an empty one, so callers must check the
        // result.
        if(chatSession == null)return null;

        ChatDetailModel chatDetailModel = new ChatDetailModel();
        ChatBean chatBean = new ChatBean();
        chatBean.setChatUuid(chatSession.getChatUuid());
        chatBean.setChatType(chatSession.getChatType());
        chatBean.setIsFollow(chatSession.getIsFollow());
        // The mine fields become memberInfo and the other fields become chatMemberInfo; swapping
        // them would flip which side of the chat each one represents.
        MemberInfoModel mineUserInfo = new MemberInfoModel();
        mineUserInfo.setNickName(chatSession.getMineName());
        mineUserInfo.setHeadimgurl(chatSession.getMineLogo());
        mineUserInfo.setUuid(chatSession.getMineUuid());

        MemberInfoModel otherUserInfo = new MemberInfoModel();
        otherUserInfo.setNickName(chatSession.getOtherName());
        otherUserInfo.setHeadimgurl(chatSession.getOtherLogo());
        otherUserInfo.setUuid(chatSession.getOtherUuid());
        chatBean.setMemberInfo(mineUserInfo);
        chatBean.setChatMemberInfo(otherUserInfo);
        chatBean.setChatType(chatSession.getChatType());
        chatDetailModel.setChat(chatBean);
        return chatDetailModel;
    }
}
