/*
 * Holds one guide type, which is set only through the constructor because no accessor exists.
 */
package com.veldato.maiduidui.http.params;

public class ClearMyPageGuideParam extends BaseParam {

    private int guideType;

    public ClearMyPageGuideParam(int guideType) {
        this.guideType = guideType;
    }
}
