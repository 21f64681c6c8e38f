/*
 * Carries two int flags on top of BaseParam.
 */
package com.veldato.maiduidui.http.params;

public class NobleBasicInfoParam extends BaseParam {
    /**
     * Both this field and imSetting start at 1 rather than 0, so a new instance holds 1 for each
     * unless a setter changes it.
     */
    private int supportChatHide = 1;
    private int imSetting = 1;

    public int getImSetting() {
        return imSetting;
    }

    public int getSupportChatHide() {
        return supportChatHide;
    }

    public void setImSetting(int imSetting) {
        this.imSetting = imSetting;
    }

    public void setSupportChatHide(int supportChatHide) {
        this.supportChatHide = supportChatHide;
    }
}
