/*
 * Pairs one FLV pull URL with an integer rateCode; unlike the other live beans it does not
 * implement Serializable.
 */
package com.veldato.maiduidui.http.model.live;

public class LiveRateItemBean {

    private String pullFlvUrl;
    private int rateCode;

    public String getPullFlvUrl() {
        return pullFlvUrl;
    }

    public int getRateCode() {
        return rateCode;
    }

    public void setPullFlvUrl(String pullFlvUrl) {
        this.pullFlvUrl = pullFlvUrl;
    }

    public void setRateCode(int rateCode) {
        this.rateCode = rateCode;
    }
    
}
