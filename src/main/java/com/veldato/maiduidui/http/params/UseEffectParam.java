/*
 * Names a visual effect and its file format for a request, both as plain ints that are 0 until
 * set.
 */
package com.veldato.maiduidui.http.params;

public class UseEffectParam {

    /**
     * 特效uuid(gif|svga|mp4|其他文件对应的UUID)
     */
    private int effectUuid;

    // 1：gif，2：svga， 3：mp4
    private int sourceType;

    /**
     * The identifier is an int, so it reads 0 until set.
     */
    public int getEffectUuid() {
        return effectUuid;
    }

    /**
     * 0 until set, which is outside the 1 to 3 range listed on the field.
     */
    public int getSourceType() {
        return sourceType;
    }

    public void setEffectUuid(int effectUuid) {
        this.effectUuid = effectUuid;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
