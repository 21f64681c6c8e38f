/*
 * Holds one VIP benefit: its name and image URL, read-only.
 */
package com.veldato.maiduidui.http.model;

/**
 * 会员模块里的一项权益：名字和图片。
 */
public class VipModuleBenefitItem {

    private String name;
    private String benefitUrl;

    public String getName() {
        return name;
    }

    public String getBenefitUrl() {
        return benefitUrl;
    }
}
