/*
 * Groups the ads for one ad position with a rotation speed and filters them by display terminal.
 * canShow and initCanShowAdList apply the same rule: when orientation equals vesionName, ads with
 * terminal 1 or 2 pass, otherwise ads with terminal 0 or 1 pass. canShow only reports whether any
 * ad passes, while initCanShowAdList stores the passing ads in canShowAdList for getCanShowAdList
 * and getCanShowAdListSize.
 */
package com.veldato.maiduidui.libs.im.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomAdListModel {
    private int position;
    private int rotationSpeed;//轮播时间多少
    private List<LiveRoomAdModel> adList;
    /**
     * Transient, so serialization skips it; it stays null until initCanShowAdList runs with a
     * non-empty adList.
     */
    private transient List<LiveRoomAdModel> canShowAdList = null;

    public boolean canShow(String orientation, String vesionName) {
        if (adList == null || adList.isEmpty()) {
            return false;
        }
        boolean addit = false;
        for (LiveRoomAdModel adModel : adList) {
            int ter = adModel.getShowAnchorTerminal();
            // The comparison does not depend on the ad, so every loop pass takes the same branch,
            // and TextUtils.equals treats two nulls as equal. Example: terminals [0, 2] pass
            // either way, while [0] passes only when the strings differ.
            if (TextUtils.equals(orientation, vesionName)) {
                if (ter == 1 || ter == 2) {
                    addit = true;
                    break;
                }
            } else {
                if (ter == 0 || ter == 1) {
                    addit = true;
                    break;
                }
            }
        }
        return addit;
    }

    public int getCanShowAdListSize() {
        // Null and empty both give 0.
        if (canShowAdList == null || canShowAdList.isEmpty()) {
            return 0;
        }
        return canShowAdList.size();
    }

    public void initCanShowAdList(String orientation, String vesionName) {
        List<LiveRoomAdModel> tmpList = new ArrayList<>();
        // With no ads the method returns before assigning, so canShowAdList keeps its earlier
        // value or null instead of becoming empty.
        if (adList == null || adList.isEmpty()) {
            return;
        }
        for (LiveRoomAdModel adModel : adList) {
            int ter = adModel.getShowAnchorTerminal();
            if (TextUtils.equals(orientation, vesionName)) {
                if (ter == 1 || ter == 2) {
                    tmpList.add(adModel);
                }
            } else {
                if (ter == 0 || ter == 1) {
                    tmpList.add(adModel);
                }
            }
        }
        // Replaces the whole list, so the result reflects adList as it was at this call.
        canShowAdList = tmpList;
    }

    public List<LiveRoomAdModel> getAdList() {
        return adList;
    }

    public List<LiveRoomAdModel> getCanShowAdList() {
        return canShowAdList;
    }

    public int getPosition() {
        return position;
    }

    public int getRotationSpeed() {
        return rotationSpeed;
    }

    public void setAdList(List<LiveRoomAdModel> list) {
        this.adList = list;
    }

    public void setPosition(int i) {
        this.position = i;
    }

    public void setRotationSpeed(int i) {
        this.rotationSpeed = i;
    }
}
