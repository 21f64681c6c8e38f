/*
 * Holds one display flag for a member info request; it has no setter, so the value is fixed at
 * construction.
 */
package com.veldato.maiduidui.http.params;

public class GetMemberInfoParam {
    /**
     * 1.显示人气数及在线人数
     * 0.不显示
     */
    private int showCountInfo;


    public int getShowCountInfo() {
        return showCountInfo;
    }

    public GetMemberInfoParam(int showCountInfo) {
        this.showCountInfo = showCountInfo;
    }
}
