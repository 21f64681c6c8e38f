/*
 * Holds one post entry paired with a uuid and a role name, exposed through plain getters and
 * setters with no validation or defaults.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.PostModel;

public class GetVodPostItemModel {

    private PostModel postInfo;
    private String uuid;
    private String roleName;

    public GetVodPostItemModel() {
    }

    /**
     * Takes uuid first and postInfo last, unlike the field order; all three arguments are stored
     * as given, null included.
     */
    public GetVodPostItemModel(String uuid, String roleName, PostModel postInfo) {
        this.postInfo = postInfo;
        this.uuid = uuid;
        this.roleName = roleName;
    }

    public PostModel getPostInfo() {
        return postInfo;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setPostInfo(PostModel postInfo) {
        this.postInfo = postInfo;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
