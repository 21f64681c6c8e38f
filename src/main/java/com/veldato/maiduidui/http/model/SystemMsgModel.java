/*
 * System message data that is Serializable and is built from a key-value map by create, through
 * the same JSON round trip used by SubscribeMsgListModel. Besides text fields it carries many
 * optional target ids (article, video, topic, service, theme, subject, post, tab, member, module,
 * medal), and getLogDataUuid reads redirectType to choose which one to return. Several text fields
 * start as empty strings when the object is made by its constructor. The remaining members are
 * plain getters and setters.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

import app.util5.JsonUtils2;

import org.json.JSONObject;

/**
 * Every field is a String or an int, so Java serialization needs no extra handling for any of
 * them.
 */
public class SystemMsgModel implements Serializable {

    private String articleUuid;
    private int redirectType;
    /**
     * uuid, content, title, descript, createTime, memberId and medalSubUuid start as empty
     * strings, while the other String fields start as null.
     */
    private String uuid = "";
    private String name;
    private String content = "";
    private String image;
    private String title = "";
    private String descript = "";
    private String vodUuid;
    private String topicUuid;
    private String createTime = "";
    private String mddUrl;
    private String redirectUrl;
    private String serviceUuid;
    private int status;
    private String memberId = "";
    private String themeUuid;
    private String subjectUuid;
    private String postUuid;
    private String tabUuid;
    /**
     * getLogDataUuid reads memberUuid for redirect types 13 and 29; memberId is never read there.
     */
    private String memberUuid;
    private String moduleUuid;
    private String medalSubUuid = "";


    /**
     * Map to JSONObject to JSON text to JsonUtils2, so which map keys reach which fields depends
     * on that parser.
     */
    public static SystemMsgModel create(Map<String, Object> map) {
        return JsonUtils2.fromJson3(SystemMsgModel.class, new JSONObject(map).toString());
    }

    // Picks the uuid that matches the redirect type; "-1" when there is none.
    public String getLogDataUuid() {
        // Starts at "-1", so any redirect type with no branch below, such as 0, 4, 18 to 23, 31 or
        // anything above 35, returns "-1".
        String logDataUuid = "-1";
        // Mapping by type: 1 article; 2, 5 and 14 video; 3 redirect URL; 6 topic; 7 service; 8
        // theme; 9 subject; 10 post; 12 tab; 13 and 29 member; 15, 16 and 17 module; 25 medal.
        if (getRedirectType() == 1) {
            logDataUuid = getArticleUuid();
        } else if (getRedirectType() == 2) {
            logDataUuid = getVodUuid();
        } else if (getRedirectType() == 3) {
            // Type 3 returns the redirect URL itself, so the result here is a URL instead of a
            // uuid.
            logDataUuid = getRedirectUrl();
        } else if (getRedirectType() == 5) {
            logDataUuid = getVodUuid();
        } else if (getRedirectType() == 6) {
            logDataUuid = getTopicUuid();
        } else if (getRedirectType() == 7) {
            logDataUuid = getServiceUuid();
        } else if (getRedirectType() == 8) {
            logDataUuid = getThemeUuid();
        } else if (getRedirectType() == 9) {
            logDataUuid = getSubjectUuid();
        } else if (getRedirectType() == 10) {
            logDataUuid = getPostUuid();
        } else if (getRedirectType() == 11) {
            // Types 11, 24, 26, 27, 28, 30 and 32 to 35 set "-1" outright, which gives the same
            // result as having no branch at all.
            logDataUuid = "-1";
        } else if (getRedirectType() == 12) {
            logDataUuid = getTabUuid();
        } else if (getRedirectType() == 13) {
            logDataUuid = getMemberUuid();
        } else if (getRedirectType() == 14) {
            logDataUuid = getVodUuid();
        } else if (getRedirectType() == 15) {
            logDataUuid = getModuleUuid();
        } else if (getRedirectType() == 16) {
            logDataUuid = getModuleUuid();
        } else if (getRedirectType() == 17) {
            logDataUuid = getModuleUuid();
        } else if (getRedirectType() == 24) {
            logDataUuid = "-1";
        } else if (getRedirectType() == 25) {
            logDataUuid = getMedalSubUuid();
        } else if (getRedirectType() == 26) {
            logDataUuid = "-1";
        } else if (getRedirectType() == 27) {
            logDataUuid = "-1";
        } else if (getRedirectType() == 28) {
            logDataUuid = "-1";
        } else if (getRedirectType() == 29) {
            logDataUuid = getMemberUuid();
        } else if (getRedirectType() == 30) {
            logDataUuid = "-1";
        } else if (getRedirectType() == 32) {
            logDataUuid = "-1";
        } else if (getRedirectType() == 33) {
            logDataUuid = "-1";
        } else if (getRedirectType() == 34) {
            logDataUuid = "-1";
        } else if (getRedirectType() == 35) {
            logDataUuid = "-1";
        }
        // A chosen field that is null or empty also becomes "-1"; for example, type 8 with no
        // themeUuid, or type 25 with medalSubUuid still at its empty default, both return "-1".
        if (!TextUtils.isEmpty(logDataUuid)) {
            return logDataUuid;
        } else {
            return "-1";
        }
    }


    public String getArticleUuid() {
        return articleUuid;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescript() {
        return descript;
    }

    public String getImage() {
        return image;
    }

    public String getMddUrl() {
        return mddUrl;
    }

    public String getMedalSubUuid() {
        return medalSubUuid;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public String getModuleUuid() {
        return moduleUuid;
    }

    public String getName() {
        return name;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public int getStatus() {
        return status;
    }

    public String getSubjectUuid() {
        return subjectUuid;
    }

    public String getTabUuid() {
        return tabUuid;
    }

    public String getThemeUuid() {
        return themeUuid;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicUuid() {
        return topicUuid;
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

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMddUrl(String mddUrl) {
        this.mddUrl = mddUrl;
    }

    public void setMedalSubUuid(String medalSubUuid) {
        this.medalSubUuid = medalSubUuid;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }

    /**
     * Changes which id field getLogDataUuid reads on its next call; no earlier result is stored.
     */
    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubjectUuid(String subjectUuid) {
        this.subjectUuid = subjectUuid;
    }

    public void setTabUuid(String tabUuid) {
        this.tabUuid = tabUuid;
    }

    public void setThemeUuid(String themeUuid) {
        this.themeUuid = themeUuid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicUuid(String topicUuid) {
        this.topicUuid = topicUuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
