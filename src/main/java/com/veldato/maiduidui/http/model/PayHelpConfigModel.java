package com.veldato.maiduidui.http.model;

/**
 * One pay help link: the agreement page of the given type (PayManager.getPayHelpConfig looks it up
 * by type).
 */
public class PayHelpConfigModel {

    private int type;
    private String agreementUrl;

    public int getType() {
        return type;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }
}
