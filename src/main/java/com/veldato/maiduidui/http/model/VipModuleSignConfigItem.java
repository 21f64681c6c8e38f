/*
 * Holds one sign-in config entry keyed by an int memberType, with main text, sub text, button text
 * and the button's redirect data as a type code, a value and a route string. It is the item type
 * that VipModuleSignTaskModel.findSignConfigByType searches by memberType, returning the first
 * match.
 */
package com.veldato.maiduidui.http.model;

public class VipModuleSignConfigItem {

    /**
     * The lookup key used by findSignConfigByType; if two items share a value, only the earlier
     * one in the list is found.
     */
    private int memberType;
    private String text;
    private String subText;
    private String btnText;
    private int btnRedirectType;
    private String btnRedirectValue;
    private String btnRedirectRoute;

    public String getBtnRedirectRoute() {
        return btnRedirectRoute;
    }

    public int getBtnRedirectType() {
        return btnRedirectType;
    }

    public String getBtnRedirectValue() {
        return btnRedirectValue;
    }

    public String getBtnText() {
        return btnText;
    }

    public int getMemberType() {
        return memberType;
    }

    public String getSubText() {
        return subText;
    }

    public String getText() {
        return text;
    }

    public void setBtnRedirectRoute(String btnRedirectRoute) {
        this.btnRedirectRoute = btnRedirectRoute;
    }

    public void setBtnRedirectType(int btnRedirectType) {
        this.btnRedirectType = btnRedirectType;
    }

    public void setBtnRedirectValue(String btnRedirectValue) {
        this.btnRedirectValue = btnRedirectValue;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public void setText(String text) {
        this.text = text;
    }
}
