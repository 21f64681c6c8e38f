/*
 * Requests KOL tags for one member and carries transient side data: a Resource for the tag list
 * and a link back to a live user info parameter.
 */
package com.veldato.maiduidui.http.params;

import com.veldato.maiduidui.http.model.KOLTag;

import java.util.List;

import app.network.Resource;

public class GetTagByMemberParam extends BaseParam {
    /**
     * Transient, so serializers that honour the modifier leave it out.
     */
    private transient Resource<List<KOLTag>> resource;
    /**
     * GetLiveUserInfoParam's tagByMemberParam can refer back to this object; the setters on each
     * side are independent.
     */
    private transient GetLiveUserInfoParam liveUserInfoParam;

    public GetLiveUserInfoParam getLiveUserInfoParam() {
        return liveUserInfoParam;
    }

    public void setLiveUserInfoParam(GetLiveUserInfoParam liveUserInfoParam) {
        this.liveUserInfoParam = liveUserInfoParam;
    }

    private String memberUuid;

    public Resource<List<KOLTag>> getResource() {
        return resource;
    }

    public void setResource(Resource<List<KOLTag>> resource) {
        this.resource = resource;
    }

    /**
     * memberUuid is the only value sent; the transient fields stay null until set.
     */
    public GetTagByMemberParam(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }
}
