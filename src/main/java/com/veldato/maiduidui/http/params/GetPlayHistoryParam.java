/*
 * Adds a single video type and a list of video types to the play-history fields it inherits.
 */
package com.veldato.maiduidui.http.params;

import java.util.List;

public class GetPlayHistoryParam extends DefaultGetPlayHistoryParam{
    /**
     * vodType : 0
     * vodTypeList : [0,1,2]
     */

    private Integer vodType;
    /**
     * vodType is an Integer, so it stays null, not 0, until set; the list is stored by reference.
     */
    private List<Integer> vodTypeList;

    public Integer getVodType() {
        return vodType;
    }

    public void setVodType(Integer vodType) {
        this.vodType = vodType;
    }

    public List<Integer> getVodTypeList() {
        return vodTypeList;
    }

    public void setVodTypeList(List<Integer> vodTypeList) {
        this.vodTypeList = vodTypeList;
    }
}
