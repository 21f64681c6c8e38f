/*
 * Extends LiveInfoModel with a nickname, avatar URL and a client-only flag, and converts itself
 * into the shapes other code takes.
 */
package com.veldato.maiduidui.http.model;

/**
 * 热门主播 item
 * isShowAllItem 是否显示 所有主播
 */
public class HotLiveModel extends LiveInfoModel {


    private String headimgurl;
    private String nickName;
    /**
     * Transient, so serialization skips it; only the constructor or setter sets it.
     */
    private transient boolean isShowAllItem = false;


    /**
     * Copies nickname and avatar into the inherited member fields and the default cover into the
     * live cover, then returns this same object rather than a copy, so its earlier inherited
     * values are overwritten.
     */
    public LiveInfoModel toLiveInfoModel() {
        this.setMemberNickName(nickName);
        this.setMemberImage(headimgurl);
        this.setLiveCoverImage(getDefCoverImage());
        return this;
    }


    /**
     * Builds a new object with the member uuid and uses the default cover for both cover sizes.
     */
    public GetOtherLiveModel toOtherLiveModel() {
        GetOtherLiveModel getOtherLiveModel = new GetOtherLiveModel();
        getOtherLiveModel.setMemberUuid(getMemberUuid());
        getOtherLiveModel.setLiveCoverImage(getDefCoverImage());
        getOtherLiveModel.setLiveCoverImage16x9(getDefCoverImage());
        return getOtherLiveModel;
    }

    public HotLiveModel() {
    }

    public HotLiveModel(boolean isShowAllItem) {
        this.isShowAllItem = isShowAllItem;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isShowAllItem() {
        return isShowAllItem;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setShowAllItem(boolean showAllItem) {
        isShowAllItem = showAllItem;
    }
}
