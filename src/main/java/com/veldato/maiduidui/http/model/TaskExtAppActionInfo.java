/*
 * Describes the action a task asks for, built from a JSON string by parse. isBrowseTask tells
 * browse tasks apart by their action code, while showVal is only carried along.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import app.util5.JsonUtils2;

/**
 * @Title: TaskExtAppActionInfo
 * @Package com.veldato.maiduidui.http.model
 */
public class TaskExtAppActionInfo {
    /**
     * 浏览页面
     */
    public static final String BROWSE_PAGE = "browse_page";
    /**
     * 浏览页面时长
     */
    public static final String BROWSE_PAGE_DURATION = "browse_page_duration";

    /**
     * 动作编码
     */
    private String actionCode;
    private String showVal;

    /**
     * Returns null for null or empty input, otherwise whatever JsonUtils2.fromJson3 yields. Callers
     * must check for null.
     */
    public static TaskExtAppActionInfo parse(String extAppActionInfo) {
        if (TextUtils.isEmpty(extAppActionInfo)) {
            return null;
        }
        return JsonUtils2.fromJson3(TaskExtAppActionInfo.class, extAppActionInfo);
    }

    public String getActionCode() {
        return actionCode;
    }

    public String getShowVal() {
        return showVal;
    }

    /**
     * TextUtils.equals is null-safe, so this is true only when actionCode exactly equals one of
     * the two browse constants; a null or differently cased code gives false.
     */
    public boolean isBrowseTask() {
        return TextUtils.equals(actionCode, BROWSE_PAGE)
                || TextUtils.equals(actionCode, BROWSE_PAGE_DURATION);
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public void setShowVal(String showVal) {
        this.showVal = showVal;
    }
}
