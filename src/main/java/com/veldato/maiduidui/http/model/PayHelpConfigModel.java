package com.veldato.maiduidui.http.model;

public class PayHelpConfigModel {

    private String agreementUrl;

    public String getAgreementUrl() {
        return agreementUrl;
    }
}
