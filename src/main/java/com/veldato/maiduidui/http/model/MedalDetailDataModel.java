/*
 * Carries a list of MedalDetailModel entries and a share URL as plain data; both getters return
 * the stored references, which stay null until set.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

public class MedalDetailDataModel {
    private List<MedalDetailModel> medalSubList;
    private String shareUrl;
    public List<MedalDetailModel> getMedalSubList() {
        return medalSubList;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setMedalSubList(List<MedalDetailModel> medalSubList) {
        this.medalSubList = medalSubList;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
