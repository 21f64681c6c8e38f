/*
 * Holds one ad entry: image, data string, sequence, type code, description and show URL, all
 * stored as Strings behind plain getters and setters. Every field except showUrl starts as "", so
 * getShowUrl is the only getter that returns null when nothing was set.
 */
package com.veldato.maiduidui.model;

public class AdInfo {

    private String ad_img = "";
    private String data = "";
    /**
     * ad_seq and type_enum are strings, so sorting or comparing them as numbers needs a parse
     * first.
     */
    private String ad_seq = "";
    private String type_enum = "";
    private String descript = "";
    private String showUrl;

    public String getAd_img() {
        return ad_img;
    }

    public String getAd_seq() {
        return ad_seq;
    }

    public String getData() {
        return data;
    }

    public String getDescript() {
        return descript;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public String getType_enum() {
        return type_enum;
    }

    public void setAd_img(String ad_img) {
        this.ad_img = ad_img;
    }

    public void setAd_seq(String ad_seq) {
        this.ad_seq = ad_seq;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public void setType_enum(String type_enum) {
        this.type_enum = type_enum;
    }
}
