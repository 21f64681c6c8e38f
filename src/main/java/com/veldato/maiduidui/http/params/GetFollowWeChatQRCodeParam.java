/*
 * Request for the QR code that follows a WeChat official account for a task: the task and account
 * ids come from the constructor, and the transient content field keeps the QR code content on the
 * same object.
 */
package com.veldato.maiduidui.http.params;

public class GetFollowWeChatQRCodeParam extends BaseParam {

    private long missionId; // 任务id
    private int officialUuid; // 公众号id

    private transient String content; // 二维码内容

    public GetFollowWeChatQRCodeParam(long missionId, int officialUuid) {
        this.missionId = missionId;
        this.officialUuid = officialUuid;
    }

    public String getContent() {
        return content;
    }

    public long getMissionId() {
        return missionId;
    }

    public int getOfficialUuid() {
        return officialUuid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMissionId(long missionId) {
        this.missionId = missionId;
    }

    public void setOfficialUuid(int officialUuid) {
        this.officialUuid = officialUuid;
    }
}
