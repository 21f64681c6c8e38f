/*
 * Bundles the member's list of SettingModel entries with an optional youth-mode settings object.
 */
package com.veldato.maiduidui.http.model;

import androidx.annotation.Nullable;

import java.util.List;

public class SettingInfoModel {
    private List<SettingModel> memberSettingList;
    @Nullable
    private YouthModelSettingModel memberYouthModel;

    public List<SettingModel> getMemberSettingList() {
        return memberSettingList;
    }

    /**
     * Callers must check for null before use. The list getter has no such annotation, but it also
     * returns null when the list was never set.
     */
    @Nullable
    public YouthModelSettingModel getMemberYouthModel() {
        return memberYouthModel;
    }

    public void setMemberSettingList(List<SettingModel> memberSettingList) {
        this.memberSettingList = memberSettingList;
    }

    public void setMemberYouthModel(@Nullable YouthModelSettingModel memberYouthModel) {
        this.memberYouthModel = memberYouthModel;
    }
}
