/*
 * Content for one app guide item: images, texts, icons, a route URL, a guide type and an int uuid.
 * All of it is set and read through plain accessors with no checks or derived values.
 */
package com.veldato.maiduidui.http.model;

public class AppGuideItemModel {
    private String backgroundImg;
    private String bottomDescription;
    /**
     * Only this text starts as "". The other String fields start null, so code reading them must
     * handle null, while buttonTest reads as "" until it is set.
     */
    private String buttonTest = "";
    private String copywriting;
    private String description;
    private String descriptionIcon;
    /**
     * guideType and uuid are primitive ints, so an unset value reads as 0 rather than null.
     */
    private int guideType;
    private String lowerLeftIcon;
    private String routeUrl;
    private int uuid;

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getBottomDescription() {
        return bottomDescription;
    }

    public String getButtonTest() {
        return buttonTest;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionIcon() {
        return descriptionIcon;
    }

    public int getGuideType() {
        return guideType;
    }

    public String getLowerLeftIcon() {
        return lowerLeftIcon;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public int getUuid() {
        return uuid;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setBottomDescription(String bottomDescription) {
        this.bottomDescription = bottomDescription;
    }

    /**
     * Accepts null, which replaces the "" default.
     */
    public void setButtonTest(String buttonTest) {
        this.buttonTest = buttonTest;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionIcon(String descriptionIcon) {
        this.descriptionIcon = descriptionIcon;
    }

    public void setGuideType(int guideType) {
        this.guideType = guideType;
    }

    public void setLowerLeftIcon(String lowerLeftIcon) {
        this.lowerLeftIcon = lowerLeftIcon;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }
}
