/*
 * Request for a live room's online users, optionally limited to a uuid list and switched to the
 * manager list by isLoadManagerList; a transient loadType stays on the object beside the request
 * fields.
 */
package com.veldato.maiduidui.http.params;

import java.util.List;

public class GetLiveOnlineUserListParam extends BaseParam {

    private String liveMemberUuid; // 直播间中的主播uuid
    /**
     * Boxed, so it holds null until setLiveUuid gives it a value.
     */
    private Integer liveUuid; // 直播节目uuid
    private Integer isLoadManagerList; // 是否查管理员列表：1-是,0-否
    private List<String> uuidList;

    private transient int loadType = 0; // 0-正常消息，1-给管理员加载

    /**
     * Keeps the given list reference rather than a copy, so later changes to that list show up in
     * this request.
     */
    public GetLiveOnlineUserListParam(List<String> uuidList, Integer isLoadManagerList, String liveMemberUuid) {
        this.uuidList = uuidList;
        this.isLoadManagerList = isLoadManagerList;
        this.liveUuid = liveUuid;
        this.liveMemberUuid = liveMemberUuid;
    }

    public Integer getIsLoadManagerList() {
        return isLoadManagerList;
    }

    public String getLiveMemberUuid() {
        return liveMemberUuid;
    }

    public Integer getLiveUuid() {
        return liveUuid;
    }

    public int getLoadType() {
        return loadType;
    }

    public List<String> getUuidList() {
        return uuidList;
    }

    public void setIsLoadManagerList(Integer isLoadManagerList) {
        this.isLoadManagerList = isLoadManagerList;
    }

    public void setLiveMemberUuid(String liveMemberUuid) {
        this.liveMemberUuid = liveMemberUuid;
    }

    public void setLiveUuid(Integer liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public void setUuidList(List<String> uuidList) {
        this.uuidList = uuidList;
    }
}
