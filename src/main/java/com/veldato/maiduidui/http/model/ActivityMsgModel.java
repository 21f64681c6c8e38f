/*
 * Holds one activity message and converts a list of them into SystemMsgModel items. test builds a
 * sample instance with fixed values. changeModel copies each message into a new SystemMsgModel and
 * keeps the input order.
 */
package com.veldato.maiduidui.http.model;

import java.util.ArrayList;
import java.util.List;

public class ActivityMsgModel {
    private int redirectType;
    private String redirectValue;
    private int status;
    private String uuid;

    public String getContent() {
        return content;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getRedirectValue() {
        return redirectValue;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setRedirectValue(String redirectValue) {
        this.redirectValue = redirectValue;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * title, content and createTime start as empty strings, so unset values reach SystemMsgModel
     * as "" rather than null. createTime has no getter or setter in this class.
     */
    private String title="";
    private String content = "";
    private String createTime = "";


    /**
     * Returns a new instance on each call with hard-coded sample values.
     */
    public static ActivityMsgModel test() {
        ActivityMsgModel model = new ActivityMsgModel();
        model.content = "测试";
        model.status = 0;
        model.createTime = "2020-01-01 01:01:10";
        model.title = "title";
        model.redirectValue = "111";
        model.redirectType = 0;
        model.uuid = "11111";
        return model;
    }

    /**
     * 转换为SystemMsgModel列表
     */
    public static List<SystemMsgModel> changeModel(List<ActivityMsgModel> models) {
        // A null or empty input returns this empty list, never null, so callers can iterate the
        // result without a check.
        List<SystemMsgModel> sysModels = new ArrayList<>();
        if (models != null && !models.isEmpty()) {
        for (ActivityMsgModel model :
                models) {
                SystemMsgModel msgModel = new SystemMsgModel();
                msgModel.setUuid(model.uuid);
                msgModel.setContent(model.content);
                msgModel.setStatus(model.status);
                // redirectValue is copied into every target id field and into the redirect URL
                // below, so whichever field a reader picks by redirectType holds the same value.
                // content is written to both content and descript.
                msgModel.setArticleUuid(model.redirectValue);
                msgModel.setDescript(model.content);
                msgModel.setTitle(model.title);
                msgModel.setCreateTime(model.createTime);
                msgModel.setArticleUuid(model.redirectValue);
                msgModel.setVodUuid(model.redirectValue);
                msgModel.setTopicUuid(model.redirectValue);
                msgModel.setThemeUuid(model.redirectValue);
                msgModel.setSubjectUuid(model.redirectValue);
                msgModel.setPostUuid(model.redirectValue);
                msgModel.setMemberUuid(model.redirectValue);
                msgModel.setRedirectUrl(model.redirectValue);
                msgModel.setServiceUuid(model.redirectValue);
                msgModel.setRedirectType(model.redirectType);
                sysModels.add(msgModel);
        }
        }
        return sysModels;
    }
}
