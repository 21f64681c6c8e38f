/*
 * Holds the member uuid and display flags for entering a live room, plus transient userType and
 * isShowLoad values kept only on the object. The two-argument constructor keeps the defaults:
 * showAdvertisement 1, showAllType 1, topOneNotice 0 and isShowLoad true. The four-argument
 * constructor overrides topOneNotice and isShowLoad.
 */
package com.veldato.maiduidui.http.params;

public class ClientEnterLiveParam extends BaseParam {

    private transient int userType;//本地判断
    private String memberUuid;

    /**
     * These are boxed Integers, so their setters can store null here, unlike the int topOneNotice.
     */
    private Integer showAdvertisement = 1;
    private Integer showAllType = 1;
    private int topOneNotice = 0;
    private transient boolean isShowLoad = true;

    public ClientEnterLiveParam(String memberUuid, int userType, boolean isShowLoad, int isTopOneNotice) {
        this.memberUuid = memberUuid;
        this.userType = userType;
        this.isShowLoad = isShowLoad;
        this.topOneNotice = isTopOneNotice;
    }

    public ClientEnterLiveParam(String memberUuid, int userType) {
        this.memberUuid = memberUuid;
        this.userType = userType;
    }

    /**
     * The accessor pair is named getIsTopOneNotice/setIsTopOneNotice, but the field it reads and
     * writes is topOneNotice.
     */
    public int getIsTopOneNotice() {
        return topOneNotice;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public Integer getShowAdvertisement() {
        return showAdvertisement;
    }

    public Integer getShowAllType() {
        return showAllType;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isShowLoad() {
        return isShowLoad;
    }

    public void setIsTopOneNotice(int topOneNotice) {
        this.topOneNotice = topOneNotice;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setShowAdvertisement(Integer showAdvertisement) {
        this.showAdvertisement = showAdvertisement;
    }

    public void setShowAllType(Integer showAllType) {
        this.showAllType = showAllType;
    }

    public void setShowLoad(boolean showLoad) {
        isShowLoad = showLoad;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
