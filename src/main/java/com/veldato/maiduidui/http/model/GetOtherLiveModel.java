/*
 * Describes another live room entry: member uuid, member image, two cover image URLs, a live uuid
 * that starts at -1, and an int sort key. compareTo orders entries by sortNum, highest first.
 * getCoverImage picks the first non-empty cover, and copy builds a new instance from selected
 * fields. copywriting is marked transient and is not carried by copy.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

public class GetOtherLiveModel implements Comparable<GetOtherLiveModel> {
    /**
     * Copies memberUuid, liveCoverImage, memberImage, liveUuid and sortNum only. The new model
     * starts with liveCoverImage16x9 and copywriting null, so getCoverImage on the copy cannot
     * fall back to the 16x9 cover.
     */
    public GetOtherLiveModel copy(){
        GetOtherLiveModel newModel = new GetOtherLiveModel();
        newModel.memberUuid = this.memberUuid;
        newModel.liveCoverImage = this.liveCoverImage;
        newModel.memberImage = this.memberImage;
        newModel.liveUuid = this.liveUuid;
        newModel.sortNum = this.sortNum;
        return newModel;
    }
    /**
     * Prefers liveCoverImage and falls back to liveCoverImage16x9, returning null if both are null
     * or empty. Example: liveCoverImage "" and liveCoverImage16x9 "x.jpg" gives "x.jpg".
     */
    public String getCoverImage(){
        if (!TextUtils.isEmpty(liveCoverImage)){
            return liveCoverImage;
        } else if (!TextUtils.isEmpty(liveCoverImage16x9)){
            return liveCoverImage16x9;
        }
        return null;
    }

    @Override
    public int compareTo(GetOtherLiveModel o) {
        if (o == null){
            return 1;
        }
        return o.sortNum  - this.sortNum;
    }

    public GetOtherLiveModel() {
    }

    public GetOtherLiveModel(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    private transient String copywriting;
    private String memberUuid;
    private String liveCoverImage;
    private String liveCoverImage16x9;
    private String memberImage;
    /**
     * Reads -1 until a live uuid is set.
     */
    private long liveUuid = -1;
    private int sortNum = 0;//排序的数字

    public String getCopywriting() {
        return copywriting;
    }

    public String getLiveCoverImage() {
        return liveCoverImage;
    }

    public String getLiveCoverImage16x9() {
        return liveCoverImage16x9;
    }

    public long getLiveUuid() {
        return liveUuid;
    }

    public String getMemberImage() {
        return memberImage;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }

    public void setLiveCoverImage(String liveCoverImage) {
        this.liveCoverImage = liveCoverImage;
    }

    public void setLiveCoverImage16x9(String liveCoverImage16x9) {
        this.liveCoverImage16x9 = liveCoverImage16x9;
    }

    public void setLiveUuid(long liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setMemberImage(String memberImage) {
        this.memberImage = memberImage;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    /**
     * Leaves out sortNum and copywriting.
     */
    @Override
    public String toString() {
        return "GetOtherLiveModel{" +
                "memberUuid='" + memberUuid + '\'' +
                ", liveCoverImage='" + liveCoverImage + '\'' +
                ", liveCoverImage16x9='" + liveCoverImage16x9 + '\'' +
                ", memberImage='" + memberImage + '\'' +
                ", liveUuid=" + liveUuid +
                '}';
    }
}
