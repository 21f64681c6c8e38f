/*
 * Names a single post by its ID for requests built on BaseParam. The no-argument constructor
 * leaves the ID null until setPostUuid is called.
 */
package com.veldato.maiduidui.http.params;

public class PostParam extends BaseParam {

    public PostParam() {
    }

    public PostParam(String postUuid) {
        this.postUuid = postUuid;
    }

    /**
     * 主帖ID
     */
    private String postUuid;

    public String getPostUuid() {
        return postUuid;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }
}
