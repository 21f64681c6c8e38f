/*
 * Holds one notice entry in a service list. It has string ids for an article, a member, a module,
 * a service, the entry itself and vodUuid, three URL strings and an int redirectType. Only title
 * carries the TransformHKParam annotation. Every accessor is a plain read or write, so unset
 * strings read null and redirectType reads 0.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.common.hk.TransformHKParam;

public class ServiceListNoticeModel {

    private String articleUuid;
    private String memberUuid;
    private String moduleUuid;
    /**
     * A raw int code; this class defines no mapping from its values to routeUrl, url or showUrl.
     */
    private int redirectType;
    private String routeUrl;
    private String serviceUuid;
    private String showUrl;

    @TransformHKParam
    private String title;

    /**
     * url, routeUrl and showUrl are stored independently; nothing here derives one from another.
     */
    private String url;
    private String uuid;
    private String vodUuid;

    public String getArticleUuid() {
        return articleUuid;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public String getModuleUuid() {
        return moduleUuid;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setArticleUuid(String articleUuid) {
        this.articleUuid = articleUuid;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
