/*
 * Holds a vod's language setting and whether it has a saction, and turns the int lang into a
 * display name and a logging code. Only the values 0 and 1 are recognized; any other value falls
 * through to an empty name and the log code "-1".
 */
package com.veldato.maiduidui.libs.repository.model;

import java.io.Serializable;

/**
 * vod多语言设置
 */
public class VodLanguageModel implements Serializable {
    /**
     * vod uuid
     */
    private String vodUuid;

    /**
     * 是否有saction。
     */
    private int hasSaction;

    /**
     * 语言：0-粤语、1-普通话。
     */
    private int lang;

    public String getVodUuid() {
        return vodUuid;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    public int getHasSaction() {
        return hasSaction;
    }

    public void setHasSaction(int hasSaction) {
        this.hasSaction = hasSaction;
    }

    public int getLang() {
        return lang;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }

    /**
     * 获取语言名称
     */
    public String getLanguageText() {
        // Values other than 0 or 1 give "", so callers get an empty label instead of null.
        if (lang == 0) {
            return "粤语";
        } else if (lang == 1) {
            return "普通话";
        }
        return "";
    }

    /**
     * 获取日志打点语言值
     */
    public String getLogLang() {
        // The logging code is shifted up by one from lang: 0 maps to "1" and 1 maps to "2". Any
        // other value maps to "-1".
        if (lang == 0) {
            return "1";
        } else if (lang == 1) {
            return "2";
        }
        return "-1";
    }
}
