/*
 * Stores one chat session row, holding both sides' names, logos and uuids, a last-message preview
 * and flags. Sync times live in the syncData column as a JSON list string. getSyncTimeList parses
 * that string once into an @Ignore cache of SyncTimeData. The cache is never written back, so
 * changes to the list reach the table only when syncData is set again with the serialised form.
 */
package com.veldato.maiduidui.db.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.veldato.maiduidui.db.entity.chatBean.SyncTimeData;

import java.util.ArrayList;
import java.util.List;

import app.util5.JsonUtils2;

@Entity(tableName = "ChatSession")
public class ChatSession {
    /**
     * 本地数据库自增Id
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * 创建时间
     */
    private Long createTime;

    /**
     * 更新时间
     */
    private Long updateTime;

    /**
     * 数据属于谁
     */
    private String ownerId;

    /**
     * 会话的唯一标识
     */
    private String chatUuid;

    /**
     * 对方的昵称
     */
    private String otherName;

    /**
     * 对方的logo
     */
    private String otherLogo;


    /**
     * 对方的uuid
     */
    private String otherUuid;

    /**
     * 我自己的昵称
     */
    private String mineName;

    /**
     * 我自己的logo
     */
    private String mineLogo;

    /**
     * 我自己的uuid
     */
    private String mineUuid;

    /**
     * 本地同步时间
     */
    private String syncData;

    /**
     * 会话类型
     */
    private int chatType;

    /**
     * 会话最后一条消息内容
     */
    private String lastMsg;

    /**
     * 是否有新消息
     * 0：无  1:有
     */
    private int newMessage;


    /**
     * 是否关注
     */
    private int isFollow;


    /**
     * Not stored by Room. It stays null until getSyncTimeList first runs or setSyncTimeList
     * assigns it, which is why toString can print it as null.
     */
    @Ignore
    private List<SyncTimeData> syncTimeList;


    /**
     * On the first call, parses syncData as a list; a null result or any exception yields an empty
     * ArrayList, so the result is never null. Storing null through setSyncTimeList only makes the
     * next call reparse. Later calls return the same list instance, so a caller's edits are
     * visible to every other user of this object.
     */
    public List<SyncTimeData> getSyncTimeList() {
        if (syncTimeList == null) {
            try {
                syncTimeList = JsonUtils2.fromJsonList(SyncTimeData.class, syncData);
            } catch (Exception e) {
                syncTimeList = null;
            }

            if (syncTimeList == null) {
                syncTimeList = new ArrayList<>();
            }
        }
        return syncTimeList;
    }


    public int getChatType() {
        return chatType;
    }

    public String getChatUuid() {
        return chatUuid;
    }



    /**
     * createTime and updateTime are boxed Long columns that may hold null, so unboxing the result
     * without a check can throw a NullPointerException.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public int getIsFollow() {
        return isFollow;
    }


    public String getLastMsg() {
        return lastMsg;
    }

    public String getMineLogo() {
        return mineLogo;
    }

    public String getMineName() {
        return mineName;
    }

    public String getMineUuid() {
        return mineUuid;
    }

    public int getNewMessage() {
        return newMessage;
    }

    public String getOtherLogo() {
        return otherLogo;
    }

    public String getOtherName() {
        return otherName;
    }

    public String getOtherUuid() {
        return otherUuid;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getSyncData() {
        return syncData;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setChatUuid(String chatUuid) {
        this.chatUuid = chatUuid;
    }


    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }


    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setMineLogo(String mineLogo) {
        this.mineLogo = mineLogo;
    }

    public void setMineName(String mineName) {
        this.mineName = mineName;
    }

    public void setMineUuid(String mineUuid) {
        this.mineUuid = mineUuid;
    }

    public void setNewMessage(int newMessage) {
        this.newMessage = newMessage;
    }

    public void setOtherLogo(String otherLogo) {
        this.otherLogo = otherLogo;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public void setOtherUuid(String otherUuid) {
        this.otherUuid = otherUuid;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Changing syncData does not clear the parsed cache. getSyncTimeList keeps returning the old
     * list until setSyncTimeList(null) is called.
     */
    public void setSyncData(String syncData) {
        this.syncData = syncData;
    }

    /**
     * Only replaces the in-memory cache; syncData and the stored row keep their old value.
     */
    public void setSyncTimeList(List<SyncTimeData> syncTimeList) {
        this.syncTimeList = syncTimeList;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        return "ChatSession{" +
                "id=" + id +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", ownerId='" + ownerId + '\'' +
                ", chatUuid='" + chatUuid + '\'' +
                ", otherName='" + otherName + '\'' +
                ", otherLogo='" + otherLogo + '\'' +
                ", otherUuid='" + otherUuid + '\'' +
                ", mineName='" + mineName + '\'' +
                ", mineLogo='" + mineLogo + '\'' +
                ", mineUuid='" + mineUuid + '\'' +
                ", syncData='" + syncData + '\'' +
                ", chatType=" + chatType +
                ", lastMsg='" + lastMsg + '\'' +
                ", newMessage=" + newMessage +
                ", isFollow=" + isFollow +
                ", syncTimeList=" + syncTimeList +
                '}';
    }
}
