/*
 * Like request for a video, with three constructors: empty, UUID only, or UUID plus
 * isServiceLikeNum. Only vodUuid and isServiceLikeNum are non-transient. originLikeStatus and
 * videoContentModel travel with the object only as transient fields.
 */
package com.veldato.maiduidui.http.params;

import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

public class LikeVodParam  extends BaseParam {

    public LikeVodParam() {

    }

    public LikeVodParam(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    /**
     * isServiceLikeNum is a String, not a boolean, so the caller passes its text form; the
     * one-argument constructor leaves it null.
     */
    public LikeVodParam(String vodUuid, String isServiceLikeNum) {
        this.vodUuid = vodUuid;
        this.isServiceLikeNum = isServiceLikeNum;
    }

    private String vodUuid;
    private String isServiceLikeNum;
    private transient int originLikeStatus;
    private transient VideoContentModel videoContentModel;

    public String getIsServiceLikeNum() {
        return isServiceLikeNum;
    }

    public int getOriginLikeStatus() {
        return originLikeStatus;
    }

    public VideoContentModel getVideoContentModel() {
        return videoContentModel;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setIsServiceLikeNum(String isServiceLikeNum) {
        this.isServiceLikeNum = isServiceLikeNum;
    }

    public void setOriginLikeStatus(int originLikeStatus) {
        this.originLikeStatus = originLikeStatus;
    }

    public void setVideoContentModel(VideoContentModel videoContentModel) {
        this.videoContentModel = videoContentModel;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    @Override
    public String toString() {
        // Prints only the two non-transient fields. For example, vodUuid "v1" with
        // isServiceLikeNum null gives LikeVodParam{vodUuid='v1', isServiceLikeNum='null'}.
        return "LikeVodParam{" +
                "vodUuid='" + vodUuid + '\'' +
                ", isServiceLikeNum='" + isServiceLikeNum + '\'' +
                '}';
    }
}
