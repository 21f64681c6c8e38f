/*
 * Request for one points commodity's detail with an optional second id; both ids are primitive
 * longs set in the constructors and changeable through setters.
 */
package com.veldato.maiduidui.http.params;

public class GetCommodityDetailParam extends BaseParam {

    private long pointsCommodityUuid;
    private long torveTiaUuid;

    /**
     * Leaves torveTiaUuid at 0. A primitive long has no absent state, so 0 is still part of
     * the body.
     */
    public GetCommodityDetailParam(long pointsCommodityUuid) {
        this.pointsCommodityUuid = pointsCommodityUuid;
    }

    /**
     * Use this form when the second id is known; the one-argument form builds the same object with
     * torveTiaUuid left at 0.
     */
    public GetCommodityDetailParam(long pointsCommodityUuid, long torveTiaUuid) {
        this.pointsCommodityUuid = pointsCommodityUuid;
        this.torveTiaUuid = torveTiaUuid;
    }

    public long getTorveTiaUuid() {
        return torveTiaUuid;
    }

    public long getPointsCommodityUuid() {
        return pointsCommodityUuid;
    }

    public void setTorveTiaUuid(long torveTiaUuid) {
        this.torveTiaUuid = torveTiaUuid;
    }

    public void setPointsCommodityUuid(long pointsCommodityUuid) {
        this.pointsCommodityUuid = pointsCommodityUuid;
    }
}
