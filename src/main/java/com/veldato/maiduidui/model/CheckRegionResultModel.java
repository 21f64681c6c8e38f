/*
 * Holds a region type code and turns it into three boolean tests, each a plain equality check.
 */
package com.veldato.maiduidui.model;

import com.veldato.maiduidui.http.params.BaseParam;

/*
* @description: 海内外地域信息返回模型
*/
public class CheckRegionResultModel extends BaseParam {
    /**
     * Starts at 0, so an unset model reports isMainlandRegion() as true. Any code other than -1, 0
     * or 1 makes all three tests false; for example, 2 fails all three.
     */
    private int regionType;

    public int getRegionType() {
        return regionType;
    }
    /**
     * 是否是国内地区
     */
    public boolean isMainlandRegion() {
        return regionType == 0;
    }

    /**
     * 是否是海外地区
     */
    public boolean isHkRegion() {
        return regionType == 1;
    }
    /**
     * 是否是其他地区
     */
    public boolean isNoneRegion() {
        return regionType == -1;
    }

    public void setRegionType(int regionType) {
        this.regionType = regionType;
    }
}
