/*
 * Stores one chat message row and turns its content string into typed payload objects on demand.
 * content holds either raw text or JSON; getTextData, getImgData and getShareData each parse it
 * once into an @Ignore cache and fall back to a default object when parsing fails. wapperContent
 * goes the other way: while content is still null, it serialises the cached payload that matches
 * the message type into content. Messages sort newest first through compareTo.
 */
package com.veldato.maiduidui.db.entity;

import android.text.TextUtils;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.veldato.maiduidui.db.entity.chatBean.ChatImgData;
import com.veldato.maiduidui.db.entity.chatBean.ChatShareData;
import com.veldato.maiduidui.db.entity.chatBean.ChatTextData;

import app.util5.Logger2;
import app.util5.JsonUtils2;

@Entity(tableName = "ChatMessage")
public class ChatMessage implements Comparable<ChatMessage> {
    /**
     * 0:文本
     * 1：图片
     * 5：分享
     */
    public final static int TYPE_TEXT = 0;
    /**
     * These are the type codes stored in the type column. wapperContent recognises only these
     * three, and any other code leaves content untouched.
     */
    public final static int TYPE_IMG = 1;
    public final static int TYPE_SHARE = 5;
    /**
     * 0 未发送
     * 1 发送中
     * 2 发送失败
     * 3 黑名单，不能发送
     */

    public final static int STATUS_NONE = 0;
    public final static int STATUS_LOAD = 1;
    public final static int STATUS_ERROR = 2;
    public final static int STATUS_LIMIT = 3;


    /**
     * 数据库自增id
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * 消息的唯一标识
     */
    private String uuid;

    /**
     * 消息发送时间
     */
    private long createTime;

    /**
     * 属于哪个会话
     */
    private String chatUuid;

    /**
     * 消息发送方ID
     */
    private String senderId;

    /**
     * 接收方ID
     */
    private String receiveId;

    /**
     * 会话归属方，数据在谁的手机上
     */
    private String ownerId;

    /**
     * 消息内容
     */
    private String content;

    /**
     * 消息类型 0：文本 1：图片 5：分享
     */
    private int type = TYPE_TEXT;

    /**
     * 发送状态 0:无状态 1：发送中 2：发送失败  3：黑名单，删除好友
     */
    private int sendType = STATUS_NONE;

    /**
     * 已读状态 0：未读 1：已读
     */
    private int isRead;

    /**
     * 1：已删除 0:未删除
     */
    private int isDelete;

    /**
     * 消息标识
     */
    private String token;

    /**
     * Not stored by Room. It is filled lazily from content by getImgData and kept until setImgData
     * replaces it, so later changes to content are not reflected here.
     */
    @Ignore
    private ChatImgData imgData;


    @Ignore
    private ChatTextData textData;

    @Ignore
    private ChatShareData shareData;

    /**
     * Parses content as ChatImgData only on the first call. Empty content, a thrown exception or a
     * null result all yield a 500 by 500 fallback, so callers always get a non-null object. The
     * result is cached, and setImgData(null) forces a reparse on the next call.
     */
    public ChatImgData getImgData() {
        if (imgData == null) {
            if (!TextUtils.isEmpty(content)) {
                Logger2.debug("", "解析图片json:" + content);
                try {
                    imgData = JsonUtils2.fromJson3(ChatImgData.class, content);
                } catch (Exception e) {
                    imgData = null;
                }
            }
            if (imgData == null) {
                imgData = new ChatImgData();
                imgData.setWidth(500);
                imgData.setHeight(500);
            }
        }
        return imgData;
    }


    /**
     * Uses the same lazy, cached parsing as getImgData, but marks the fallback ChatShareData with
     * extraType 999 when content is empty or cannot be parsed.
     */
    public ChatShareData getShareData() {
        if (shareData == null) {
            if (!TextUtils.isEmpty(content)) {
                Logger2.debug("", "解析图片json:" + content);
                try {
                    shareData = JsonUtils2.fromJson3(ChatShareData.class, content);
                } catch (Exception e) {
                    shareData = null;
                }
            }
            if (shareData == null) {
                shareData = new ChatShareData();
                shareData.setExtraType(999);
            }
        }
        return shareData;
    }

    /**
     * Parses without first checking for empty content. When parsing throws or returns null, the
     * raw content string becomes the text of a new ChatTextData, so plain non-JSON text still
     * comes back as a text payload.
     */
    public ChatTextData getTextData() {
        if (textData == null) {
            try {
                textData = JsonUtils2.fromJson3(ChatTextData.class, content);
            } catch (Exception e) {
                textData = null;

            }

            if (textData == null) {
                textData = new ChatTextData();
                textData.setContent(content);
            }
        }
        return textData;
    }


    /**
     * Fills content only when it is null, serialising the payload that matches type, and never
     * overwrites existing content. Set the payload through setImgData, setTextData or setShareData
     * first. Otherwise the getter finds no content to parse and serialises its fallback, such as a
     * 500 by 500 image or a text payload with null text.
     */
    public void wapperContent() {
        if (content == null) {
            if (type == TYPE_IMG) {
                content = getImgData().toJson();
            } else if (type == TYPE_TEXT) {
                content = getTextData().toJson();
            } else if (type == TYPE_SHARE) {
                content = getShareData().toJson();
            }
        }

    }


    /**
     * Reverses the usual order. For createTime values 200 and 100, Long.compare(100, 200) is
     * negative, so the 200 message sorts first. Equal times compare as 0 and keep their relative
     * order under a stable sort.
     */
    @Override
    public int compareTo(ChatMessage o) {

        // newest first
        return Long.compare(o.createTime, this.createTime);
    }

    public String getChatUuid() {
        return chatUuid;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public int getSendType() {
        return sendType;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setChatUuid(String chatUuid) {
        this.chatUuid = chatUuid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Replacing a payload here does not rewrite content; content changes only through setContent,
     * or through wapperContent while content is null.
     */
    public void setImgData(ChatImgData imgData) {
        this.imgData = imgData;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setShareData(ChatShareData shareData) {
        this.shareData = shareData;
    }

    public void setTextData(ChatTextData data) {
        this.textData = data;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "ChatMessage{" +
                "id=" + id +
                ", uuid='" + uuid + '\'' +
                ", createTime=" + createTime +
                ", chatUuid='" + chatUuid + '\'' +
                ", senderId='" + senderId + '\'' +
                ", receiveId='" + receiveId + '\'' +
                ", ownerId='" + ownerId + '\'' +
                ", content='" + content + '\'' +
                ", type=" + type +
                ", sendType=" + sendType +
                ", isRead=" + isRead +
                ", isDelete=" + isDelete +
                ", token='" + token + '\'' +
                ", imgData=" + imgData +
                ", textData=" + textData +
                ", shareData=" + shareData +
                '}';
    }
}
