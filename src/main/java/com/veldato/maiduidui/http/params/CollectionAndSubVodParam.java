/*
 * Carries a video uuid and an update type, plus a public transient tag of any type that is kept on
 * the object and skipped by serializers that honor the modifier.
 */
package com.veldato.maiduidui.http.params;

public class CollectionAndSubVodParam extends BaseParam {

    private int vodUpdateType;
    private String vodUuid;
    public transient Object tag;

    public CollectionAndSubVodParam(int vodUpdateType, String vodUuid) {
        this.vodUpdateType = vodUpdateType;
        this.vodUuid = vodUuid;
    }

    /**
     * The one-argument constructor leaves vodUpdateType at its default of 0.
     */
    public CollectionAndSubVodParam(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    public int getVodUpdateType() {
        return vodUpdateType;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setVodUpdateType(int vodUpdateType) {
        this.vodUpdateType = vodUpdateType;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
