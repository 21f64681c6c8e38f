/*
 * Request body for submitting the options picked in a post component, with the post, component and
 * selected option UUIDs plus an anonymity flag. componentType travels with the object for local
 * use but is transient, so serializers that honour that modifier drop it.
 */
package com.veldato.maiduidui.libs.repository.remote.param;

import java.util.List;

public class CommitPostComponentOptionsParam extends RemoteParam {

    // 帖子完整性组件的uuid
    private String componentUuid;
    // 选中项的uuid
    private List<String> optionUuids;
    // 帖子UUID
    private String postUuid;
    // 是否匿名{0:否，1:是}
    private int isAnonymous;
    // component 类型，不参与序列化
    private transient int componentType;


    public int getComponentType() {
        return componentType;
    }
    public String getComponentUuid() {
        return componentUuid;
    }
    public int getIsAnonymous() {
        return isAnonymous;
    }
    public List<String> getOptionUuids() {
        return optionUuids;
    }
    public String getPostUuid() {
        return postUuid;
    }
    public void setComponentType(int componentType) {
        this.componentType = componentType;
    }

    public void setComponentUuid(String componentUuid) {
        this.componentUuid = componentUuid;
    }
    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }
    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list change
     * this param too.
     */
    public void setOptionUuids(List<String> optionUuids) {
        this.optionUuids = optionUuids;
    }
    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }
}
