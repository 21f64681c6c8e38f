/*
 * Holds one entry of a follow feed: a data type, an entity uuid, metadata, position and reason
 * strings, and a PostModel. It only stores values. Unlike RecommendItemModel, its getMetaData
 * returns the raw field, including null, with no substitution.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.PostModel;

public class RecommendFollowItemModel {
    private int dataType;
    private String dataEntityUuid;
    private String metaData;
    private String position;
    private PostModel postInfo;
    private String reason;

    public String getDataEntityUuid() {
        return dataEntityUuid;
    }

    public int getDataType() {
        return dataType;
    }

    public String getMetaData() {
        return metaData;
    }

    public String getPosition() {
        return position;
    }

    public PostModel getPostInfo() {
        return postInfo;
    }

    public String getReason() {
        return reason;
    }

    public void setDataEntityUuid(String dataEntityUuid) {
        this.dataEntityUuid = dataEntityUuid;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPostInfo(PostModel postInfo) {
        this.postInfo = postInfo;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
