/*
 * Carries one hot search keyword with its category, icon URL and redirect data on top of
 * RepositoryModel; every field is a plain get/set pair with no checks, so the int flags hold
 * whatever raw codes were assigned, and unset ints read as 0.
 */
package com.veldato.maiduidui.libs.repository.model;

public class HotKeywordModel extends RepositoryModel {

    /**
     * 类别
     */
    private int category;

    /**
     * 跳转标志
     */
    private int redirectType;

    /**
     * 跳转类容
     */
    private String redirectValue;


    /**
     * 路由地址
     */
    private String routeUrl;

    /**
     * 是否有跳转
     */
    private int isAppointRedirect;

    /**
     * 关键字
     */
    private String keyword;

    /**
     * 图标url
     */
    private String iconImg;

    public int getCategory() {
        return category;
    }

    public String getIconImg() {
        return iconImg;
    }

    /**
     * Returns the raw int flag, not a boolean; nothing here maps its values, so callers decide
     * which codes mean a redirect is set.
     */
    public int getIsAppointRedirect() {
        return isAppointRedirect;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * redirectType and redirectValue are stored separately, and no code here checks that the value
     * fits the type.
     */
    public int getRedirectType() {
        return redirectType;
    }

    public String getRedirectValue() {
        return redirectValue;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setIconImg(String iconImg) {
        this.iconImg = iconImg;
    }

    public void setIsAppointRedirect(int isAppointRedirect) {
        this.isAppointRedirect = isAppointRedirect;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setRedirectValue(String redirectValue) {
        this.redirectValue = redirectValue;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

}
