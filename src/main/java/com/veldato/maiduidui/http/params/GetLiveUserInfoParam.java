/*
 * Bundles the ids for a live user info request: the viewer's member id, the live room's member id
 * and an anchor flag, all set by the one constructor. showKolTag starts at 1, and nothing in this
 * class reads or changes it. The transient fields carry side data next to those values: a Resource
 * for the result, a paired GetTagByMemberParam, a PK type and an anchor-link flag.
 */
package com.veldato.maiduidui.http.params;

import com.veldato.maiduidui.http.model.GetLiveUserInfoModel;

import app.network.Resource;

public class GetLiveUserInfoParam extends BaseParam {

    /**
     * 不传：展示所有kol tag
     * 1.展示所有kol tag
     * 0.不展示
     */
    private int showKolTag = 1;
    /**
     * Transient, so Java serialization, and any serializer that honours the modifier, leaves it
     * out.
     */
    private transient Resource<GetLiveUserInfoModel> resource;
    /**
     * GetTagByMemberParam has a liveUserInfoParam field that can point back here; neither setter
     * updates the other object.
     */
    private transient GetTagByMemberParam tagByMemberParam;
    private transient int pkType;
    private transient boolean isAnchorLink;

    public boolean isAnchorLink() {
        return isAnchorLink;
    }

    public void setAnchorLink(boolean anchorLink) {
        isAnchorLink = anchorLink;
    }

    public GetTagByMemberParam getTagByMemberParam() {
        return tagByMemberParam;
    }

    public void setTagByMemberParam(GetTagByMemberParam tagByMemberParam) {
        this.tagByMemberParam = tagByMemberParam;
    }

    public Resource<GetLiveUserInfoModel> getResource() {
        return resource;
    }

    public void setResource(Resource<GetLiveUserInfoModel> resource) {
        this.resource = resource;
    }

    private String memberUuid;

    public int getPkType() {
        return pkType;
    }

    public void setPkType(int pkType) {
        this.pkType = pkType;
    }

    public String getLiveMemberUuid() {
        return liveMemberUuid;
    }

    public void setLiveMemberUuid(String liveMemberUuid) {
        this.liveMemberUuid = liveMemberUuid;
    }

    private String liveMemberUuid;
    /**
     * 是否主播
     */
    private int isAnchor;

    public String getMemberUuid() {
        return memberUuid;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public int getIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(int isAnchor) {
        this.isAnchor = isAnchor;
    }

    /**
     * showKolTag is not a parameter, so it keeps its initial value of 1.
     */
    public GetLiveUserInfoParam(String memberUuid, String liveMemberUuid, int isAnchor) {
        this.memberUuid = memberUuid;
        this.liveMemberUuid = liveMemberUuid;
        this.isAnchor = isAnchor;
    }
}
