/*
 * Holds one tab's settings: type, title and id, display switches such as full-screen and scrolling
 * text, two function entrance values, a system type, a top status, and where the tab leads by
 * redirect URL or native page type. Only accessors are present. Several ints start at -1 so that
 * an unset value differs from a real 0.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.common.hk.TransformHKParam;

import java.util.List;

public class ListTabResultModel {

    private int tabType;
    /**
     * Annotated with TransformHKParam; getTitle and setTitle themselves do no conversion.
     */
    @TransformHKParam
    private String title;
    private String uuid;
    private int openFullScreen = 0;//是否设置全屏播放 0未设置 1已设置

    /**
     * Both entrance values start at -1, so a value that was never set reads as -1, not 0.
     */
    private int funcEntrance01 = -1;
    private int funcEntrance02 = -1;
    private int showScroll;//是否显示滚动字幕,1:是，0否

    private int sysType;
    /**
     * Also starts at -1, unlike sysType and classType, which start at 0.
     */
    private int topStatus = -1;

    private int classType;
    private String redirectUrl;
    private int nativePageType;

    /**
     * Null until set; openFullScreen is a separate int switch and is not derived from this list.
     */
    private List<OpenFullScreenConfig> openFullScreenConfigList;

    /**
     * The explicit no-arg constructor leaves the field initializers in effect, so a new instance
     * has openFullScreen 0 and the -1 defaults.
     */
    public ListTabResultModel() {
    }

    public int getClassType() {
        return classType;
    }

    public int getFuncEntrance01() {
        return funcEntrance01;
    }

    public int getFuncEntrance02() {
        return funcEntrance02;
    }

    public int getNativePageType() {
        return nativePageType;
    }

    public int getOpenFullScreen() {
        return openFullScreen;
    }

    public List<OpenFullScreenConfig> getOpenFullScreenConfigList() {
        return openFullScreenConfigList;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public int getShowScroll() {
        return showScroll;
    }

    public int getSysType() {
        return sysType;
    }

    public int getTabType() {
        return tabType;
    }

    public String getTitle() {
        return title;
    }

    public int getTopStatus() {
        return topStatus;
    }

    public String getUuid() {
        return uuid;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public void setFuncEntrance01(int funcEntrance01) {
        this.funcEntrance01 = funcEntrance01;
    }

    public void setFuncEntrance02(int funcEntrance02) {
        this.funcEntrance02 = funcEntrance02;
    }

    public void setNativePageType(int nativePageType) {
        this.nativePageType = nativePageType;
    }

    public void setOpenFullScreen(int openFullScreen) {
        this.openFullScreen = openFullScreen;
    }

    public void setOpenFullScreenConfigList(List<OpenFullScreenConfig> openFullScreenConfigList) {
        this.openFullScreenConfigList = openFullScreenConfigList;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setShowScroll(int showScroll) {
        this.showScroll = showScroll;
    }

    public void setSysType(int sysType) {
        this.sysType = sysType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopStatus(int topStatus) {
        this.topStatus = topStatus;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
