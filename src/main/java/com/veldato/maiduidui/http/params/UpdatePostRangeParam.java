/*
 * Carries one post identifier and an int range type on top of whatever BaseParam adds; both values
 * are only stored and returned. The fields are declared after the accessors, which has no effect
 * at run time.
 */
package com.veldato.maiduidui.http.params;

public class UpdatePostRangeParam extends BaseParam{
    public String getPostUuid() {
        return postUuid;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }

    public int getRangeType() {
        return rangeType;
    }

    public void setRangeType(int rangeType) {
        this.rangeType = rangeType;
    }

    private String postUuid;

    private int rangeType;
}
