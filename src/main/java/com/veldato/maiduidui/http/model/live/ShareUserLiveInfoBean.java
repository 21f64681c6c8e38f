/*
 * Carries the data for sharing a user's live room: member id, cover, title and an int live id,
 * each set and read through plain accessors. No constructor sets anything, so unset strings read
 * null and liveUuid reads 0.
 */
package com.veldato.maiduidui.http.model.live;

public class ShareUserLiveInfoBean {
    private String memberUuid;
    private String liveCoverImage;
    private int liveUuid;
    private String liveTitle;

    public String getLiveCoverImage() {
        return liveCoverImage;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public int getLiveUuid() {
        return liveUuid;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public void setLiveCoverImage(String liveCoverImage) {
        this.liveCoverImage = liveCoverImage;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setLiveUuid(int liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }
}
