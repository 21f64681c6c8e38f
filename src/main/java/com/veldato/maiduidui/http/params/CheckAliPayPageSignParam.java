/*
 * Carries one external agreement number for a sign-status check request. The constructor takes it
 * directly, and the setter can replace it later.
 */
package com.veldato.maiduidui.http.params;

public class CheckAliPayPageSignParam extends BaseParam {

    private String externalAgreementNo;

    public CheckAliPayPageSignParam(String externalAgreementNo) {
        this.externalAgreementNo = externalAgreementNo;
    }

    public String getExternalAgreementNo() {
        return externalAgreementNo;
    }

    public void setExternalAgreementNo(String externalAgreementNo) {
        this.externalAgreementNo = externalAgreementNo;
    }
}
