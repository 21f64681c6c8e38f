/*
 * Describes one themed group of drama videos: a name, a theme type, a theme id, a display type and
 * a list of RecommendDramaVodModel entries. The name and the vod list carry @TransformHKParam.
 * updateVodSubscribe pushes a subscribe change into the matching entry of that list.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import com.veldato.maiduidui.common.hk.TransformHKParam;

import java.util.List;

public class RecommendDramaModel {

    @TransformHKParam
    private String name;
    private int themeType;
    private long vodThemeUuid;
    private int displayType;
    @TransformHKParam
    private List<RecommendDramaVodModel> vodList;

    /**
     * Sets isSub on the first entry whose vod uuid equals vodUuid and returns whether an entry was
     * changed. It stores true only when subState is 1; any other value stores false. It returns
     * false without searching when themeType is 0 or the list is null. TextUtils.equals lets two
     * null uuids match.
     */
    public boolean updateVodSubscribe(String vodUuid, int subState) {
        if (themeType == 0) {
            return false;
        }
        if (vodList == null) {
            return false;
        }
        for (RecommendDramaVodModel vodModel : vodList) {
            if (TextUtils.equals(vodModel.getVodUuid(), vodUuid)) {
                vodModel.setIsSub(subState == 1);
                return true;
            }
        }
        return false;
    }

    public int getDisplayType() {
        return displayType;
    }

    public String getName() {
        return name;
    }

    public int getThemeType() {
        return themeType;
    }

    public List<RecommendDramaVodModel> getVodList() {
        return vodList;
    }

    public long getVodThemeUuid() {
        return vodThemeUuid;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThemeType(int themeType) {
        this.themeType = themeType;
    }

    public void setVodList(List<RecommendDramaVodModel> vodList) {
        this.vodList = vodList;
    }

    public void setVodThemeUuid(long vodThemeUuid) {
        this.vodThemeUuid = vodThemeUuid;
    }
}
