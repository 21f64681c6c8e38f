/*
 * Holds two lists from a page configuration: operation config items, which carry the
 * TransformHKParam annotation, and guide items that findByGuideType searches by type.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.common.hk.TransformHKParam;

import java.util.List;

public class MinePageConfigModel {

    /**
     * Nothing in this class reads the annotation; here the list is only stored and returned.
     */
    @TransformHKParam
    private List<UserConfigItemModel> appOprConfigs;

    private List<AppGuideItemModel> appGuideLists;

    /**
     * Returns the first guide whose getGuideType equals the argument. A null list, an empty list
     * or no match gives null, and later duplicates of a type are never reached.
     */
    public AppGuideItemModel findByGuideType(final int guideType) {
        if (null == this.appGuideLists)
            return null;
        for (final AppGuideItemModel guideModel : appGuideLists) {
            if (guideModel.getGuideType() == guideType)
                return guideModel;
        }
        return null;
    }

    public List<AppGuideItemModel> getAppGuideLists() {
        return this.appGuideLists;
    }

    public List<UserConfigItemModel> getAppOprConfigs() {
        return this.appOprConfigs;
    }

    public void setAppGuideLists(final List<AppGuideItemModel> appGuideLists) {
        this.appGuideLists = appGuideLists;
    }

    public void setAppOprConfigs(final List<UserConfigItemModel> appOprConfigs) {
        this.appOprConfigs = appOprConfigs;
    }

}
