/*
 * Describes where a task sends the user: a redirect type code, its value, a detail url and
 * optional ad seat extras. createPushModel converts it into a PushModel, putting the value into
 * the field chosen by the type.
 */
package com.veldato.maiduidui.http.model;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.model.PushModel;

/**
 * @Title: TaskRedirectInfo
 * @Package com.veldato.maiduidui.http.model
 */
public class TaskRedirectInfo {
    /**
     * 详情url
     */
    @SerializedName(value = "routeUrl", alternate = "mddUrl")
    private String mddUrl;
    /**
     * 拓展字段
     */
    private TaskRedirectExtra redirectExtra;
    /**
     * 跳转类型(1数据uuid；3、42 android跳转URL；25勋章类目ID)
     */
    private int redirectType;
    /**
     * 跳转类型对应的值
     */
    private String redirectValue;

    /**
     * redirectType and mddUrl are always copied, and redirectValue goes to one field picked by
     * type. Type 1 and any unlisted type set dataUuid, 3 and 42 set androidUrl, and 25 sets
     * medalSubUuid. For example, type 42 with value v gives a model whose androidUrl is v and
     * whose dataUuid is left unset.
     */
    public PushModel createPushModel() {
        PushModel pushMode = new PushModel();
        pushMode.setRedirectType(getRedirectType());
        switch (redirectType) {
            case 1:
                pushMode.setDataUuid(getRedirectValue());
                break;
            case 3:
            case 42:
                pushMode.setAndroidUrl(getRedirectValue());
                break;
            case 25:
                pushMode.setMedalSubUuid(getRedirectValue());
                break;
            default:
                pushMode.setDataUuid(getRedirectValue());
                break;
        }
        pushMode.setMddUrl(getMddUrl());
        return pushMode;
    }

    /**
     * Gson fills this from a routeUrl or an mddUrl key and writes it back under routeUrl.
     */
    public String getMddUrl() {
        return mddUrl;
    }

    public TaskRedirectExtra getRedirectExtra() {
        return redirectExtra;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getRedirectValue() {
        return redirectValue;
    }

    public void setMddUrl(String mddUrl) {
        this.mddUrl = mddUrl;
    }

    public void setRedirectExtra(TaskRedirectExtra redirectExtra) {
        this.redirectExtra = redirectExtra;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setRedirectValue(String redirectValue) {
        this.redirectValue = redirectValue;
    }
}
