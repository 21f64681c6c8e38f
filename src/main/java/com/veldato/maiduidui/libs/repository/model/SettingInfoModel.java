/*
 * Carries a member's list of SettingModel entries together with an optional youth-mode settings
 * object.
 */
package com.veldato.maiduidui.libs.repository.model;

import androidx.annotation.Nullable;

import java.util.List;

public class SettingInfoModel extends RepositoryModel {

    //用户设置列表
    private List<SettingModel> memberSettingList;

    /**
     * Marked nullable, so readers must handle a missing youth-mode entry.
     */
    @Nullable
    private YouthModelSettingModel memberYouthModel;

    public List<SettingModel> getMemberSettingList() {
        return memberSettingList;
    }

    public void setMemberSettingList(List<SettingModel> memberSettingList) {
        this.memberSettingList = memberSettingList;
    }

    @Nullable
    public YouthModelSettingModel getMemberYouthModel() {
        return memberYouthModel;
    }

    public void setMemberYouthModel(@Nullable YouthModelSettingModel memberYouthModel) {
        this.memberYouthModel = memberYouthModel;
    }
}
