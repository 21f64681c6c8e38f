/*
 * Serializable record of a member's profile change with its uuid, the member's uuid, type, old and
 * new nickname, and status. The three constants name the values that type is compared with. The
 * homeBackground field has no getter or setter.
 */
package com.veldato.maiduidui.model;

import java.io.Serializable;

public class UpdateNickNameModel implements Serializable {

    private String uuid;
    private String memberUuid;
    private int type;
    private String oldNickName;
    private String nickName;//审核通过新昵称
    private int status;

    /**
     * Values for type: 0 means avatar, 1 nickname and 2 home background.
     */
    public static final int TYPE_NICK_NAME = 1;
    public static final int TYPE_AVATAR = 0;
    public static final int TYPE_HOME_BACKGROUND = 2;

    private String homeBackground;

    public String getMemberUuid() {
        return memberUuid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOldNickName() {
        return oldNickName;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOldNickName(String oldNickName) {
        this.oldNickName = oldNickName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
