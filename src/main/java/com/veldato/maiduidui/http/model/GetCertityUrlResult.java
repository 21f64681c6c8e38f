/*
 * Holds a result string and a certifyUrl, exposed through plain accessors.
 */
package com.veldato.maiduidui.http.model;

public class GetCertityUrlResult {
    private String result;
    private String certifyUrl;

    public String getCertifyUrl() {
        return certifyUrl;
    }

    public String getResult() {
        return result;
    }

    public void setCertifyUrl(String certifyUrl) {
        this.certifyUrl = certifyUrl;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
