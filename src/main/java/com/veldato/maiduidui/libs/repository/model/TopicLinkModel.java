/*
 * Describes one link attached to a topic: a type code, a title, a plain url and a route url, plus
 * separate uuid fields for the post, service, article, module, subject, theme, member, topic and
 * vod it may point to. Every field has only a plain getter and setter, and none is checked or
 * derived. The route url field accepts either of two JSON keys through Gson.
 */
package com.veldato.maiduidui.libs.repository.model;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.common.hk.TransformHKParam;

public class TopicLinkModel {
    private String postUuid;
    private String serviceUuid;
    private String articleUuid;
    private String moduleUuid;
    private String uuid;
    /**
     * An int code with no mapping here; the class never looks at which uuid fields it leaves
     * filled in.
     */
    private int type;
    @TransformHKParam
    private String title;
    private String url;

    /**
     * Gson fills this field from the JSON key "routeUrl" or from "mddUrl" when reading, and always
     * writes it as "routeUrl", so the Java name differs from both.
     */
    @SerializedName(value = "routeUrl", alternate = "mddUrl")
    private String mddUrl;
    private String subjectUuid;
    private String themeUuid;
    private String memberUuid;
    private String topicUuid;
    private String vodUuid;

    public String getPostUuid() {
        return postUuid;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public String getArticleUuid() {
        return articleUuid;
    }

    public void setArticleUuid(String articleUuid) {
        this.articleUuid = articleUuid;
    }

    public String getModuleUuid() {
        return moduleUuid;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMddUrl() {
        return mddUrl;
    }

    public void setMddUrl(String mddUrl) {
        this.mddUrl = mddUrl;
    }

    public String getSubjectUuid() {
        return subjectUuid;
    }

    public void setSubjectUuid(String subjectUuid) {
        this.subjectUuid = subjectUuid;
    }

    public String getThemeUuid() {
        return themeUuid;
    }

    public void setThemeUuid(String themeUuid) {
        this.themeUuid = themeUuid;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public String getTopicUuid() {
        return topicUuid;
    }

    public void setTopicUuid(String topicUuid) {
        this.topicUuid = topicUuid;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
