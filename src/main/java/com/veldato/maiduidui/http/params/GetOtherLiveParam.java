/*
 * Names the anchor and list module for a request for other live rooms, plus how the room was
 * entered.
 */
package com.veldato.maiduidui.http.params;

public class GetOtherLiveParam {

    /**
     * anchorUuid : 主播id
     * moduleUuid : 直播列表模块编号
     * enterType：进入房间方式类型【3：关注，4：主页，5：话题，6：直播分区/全部】
     */

    private String anchorUuid;
    private String moduleUuid;
    /**
     * Defaults to 0, which is not one of the listed entry types, so set it before the request is
     * built.
     */
    private int enterType;

    public int getEnterType() {
        return enterType;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    public String getAnchorUuid() {
        return anchorUuid;
    }

    public void setAnchorUuid(String anchorUuid) {
        this.anchorUuid = anchorUuid;
    }

    public String getModuleUuid() {
        return moduleUuid;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

}
