/*
 * Identifies content to delete by two separate strings, postUuid and dynamicContentUuid; each
 * stays null until its setter is called, and nothing here requires either one.
 */
package com.veldato.maiduidui.http.params;

public class MemberDelPostParam extends BaseParam {
    private String postUuid;
    private String dynamicContentUuid;

    public String getDynamicContentUuid() {
        return dynamicContentUuid;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public void setDynamicContentUuid(String dynamicContentUuid) {
        this.dynamicContentUuid = dynamicContentUuid;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }
}
