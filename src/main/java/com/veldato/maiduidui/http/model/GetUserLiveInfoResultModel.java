/*
 * Holds a member's uuid and name along with a default cover image, live title and live
 * description, all strings returned as stored. toString prints every field, each value wrapped in
 * single quotes.
 */
package com.veldato.maiduidui.http.model;

public class GetUserLiveInfoResultModel {

    private String memberUuid;
    private String memberName;
    private String defCoverImage;
    private String defLiveTitle;
    private String defLiveDesc;

    public String getDefCoverImage() {
        return defCoverImage;
    }

    public String getDefLiveDesc() {
        return defLiveDesc;
    }

    public String getDefLiveTitle() {
        return defLiveTitle;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public void setDefCoverImage(String defCoverImage) {
        this.defCoverImage = defCoverImage;
    }

    public void setDefLiveDesc(String defLiveDesc) {
        this.defLiveDesc = defLiveDesc;
    }

    public void setDefLiveTitle(String defLiveTitle) {
        this.defLiveTitle = defLiveTitle;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    /**
     * Output looks like GetUserLiveInfoResultModel{memberUuid='u1', memberName='n', ...}. A null
     * field prints as 'null' because string concatenation renders null that way.
     */
    @Override
    public String toString() {
        return "GetUserLiveInfoResultModel{" +
                "memberUuid='" + memberUuid + '\'' +
                ", memberName='" + memberName + '\'' +
                ", defCoverImage='" + defCoverImage + '\'' +
                ", defLiveTitle='" + defLiveTitle + '\'' +
                ", defLiveDesc='" + defLiveDesc + '\'' +
                '}';
    }
}
