/*
 * Groups one RecommendAnchorConfigModel with a list of RecommendAnchorModel entries. The getters
 * return the stored references as they are, so either may be null if it was never set.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

public class RecommendAnchorWrapperModel {
    private RecommendAnchorConfigModel config ;
    private List<RecommendAnchorModel> list;

public RecommendAnchorConfigModel getConfig () {
        return config;
        }

public List<RecommendAnchorModel> getList () {
        return list;
        }

public void setConfig (RecommendAnchorConfigModel config) {
        this.config = config;
        }

public void setList (List<RecommendAnchorModel> list) {
        this.list = list;
        }

}
