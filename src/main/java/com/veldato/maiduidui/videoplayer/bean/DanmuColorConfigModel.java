/*
 * Holds the danmu color settings list, a privilege record and the top setting the user currently
 * holds. getPossessTopSetting resolves that held setting against the list by uuid and returns the
 * list's own instance when one matches, so callers see that entry's fields. With no list or no
 * match it returns the stored setting, and it returns null when none is held.
 */
package com.veldato.maiduidui.videoplayer.bean;

import java.util.List;

public class DanmuColorConfigModel {
    private DanmuPrivilege barragePrivilege;
    private List<DanmuColorModel> barrageSettingList;
    /**
     * 当前分数下可使用的弹幕
     */
    private DanmuColorModel possessTopSetting;

    public DanmuColorModel getPossessTopSetting() {
        if (null == possessTopSetting) {
            return null;
        }

        if (null == barrageSettingList) {
            return possessTopSetting;
        }
        // Null items are skipped, and the first uuid match wins.
        for (int i = 0; i < barrageSettingList.size(); i++) {
            DanmuColorModel colorItem = barrageSettingList.get(i);
            if (null != colorItem && possessTopSetting.getUuid() == colorItem.getUuid()) {
                return colorItem;
            }
        }
        return possessTopSetting;
    }

    public DanmuPrivilege getBarragePrivilege() {
        return barragePrivilege;
    }

    public List<DanmuColorModel> getBarrageSettingList() {
        return barrageSettingList;
    }

    public void setBarragePrivilege(DanmuPrivilege barragePrivilege) {
        this.barragePrivilege = barragePrivilege;
    }

    public void setBarrageSettingList(List<DanmuColorModel> barrageSettingList) {
        this.barrageSettingList = barrageSettingList;
    }

    public void setPossessTopSetting(DanmuColorModel possessTopSetting) {
        this.possessTopSetting = possessTopSetting;
    }
}
