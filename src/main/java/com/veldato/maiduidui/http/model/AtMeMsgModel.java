/*
 * One message in which the user was mentioned. It holds the mention, a reply, a referenced item,
 * the creation time, a read flag and an id, all stored exactly as the setters receive them.
 */
package com.veldato.maiduidui.http.model;

/**
 * 被@信息模型
 */
public class AtMeMsgModel {

     /**
      * atInfo and replyInfo share the AtMsgInfoModel type, so the same fields describe the mention
      * and the reply.
      */
     private AtMsgInfoModel atInfo;
    private String createTime;
     /**
      * Read state is stored as an int, not a boolean, and this class gives no meaning to its
      * values.
      */
     private int isRead;
     private MsgRefInfoModel refInfo;
    private AtMsgInfoModel replyInfo;
    private String uuid;

    public AtMsgInfoModel getAtInfo() {
        return atInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public MsgRefInfoModel getRefInfo() {
        return refInfo;
    }

    public AtMsgInfoModel getReplyInfo() {
        return replyInfo;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAtInfo(AtMsgInfoModel atInfo) {
        this.atInfo = atInfo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setRefInfo(MsgRefInfoModel refInfo) {
        this.refInfo = refInfo;
    }

    public void setReplyInfo(AtMsgInfoModel replyInfo) {
        this.replyInfo = replyInfo;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
