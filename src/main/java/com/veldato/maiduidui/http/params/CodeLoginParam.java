/*
 * Carries the fields for a code-based login: the code, the login number and an encrypted form of
 * that number. Each is set through a setter after construction.
 */
package com.veldato.maiduidui.http.params;

import app.util.HkKeysKt;

public class CodeLoginParam extends BaseParam {

    private String code;
    private String loginNum;
    private String loginNumEncrypt;

    /**
     * Sets the inherited flag through setTransformHKText, using HkKeysKt.isRemapEnabled(), on
     * every new instance.
     */
    public CodeLoginParam() {
        setTransformHKText(HkKeysKt.isRemapEnabled());
    }

    public String getCode() {
        return code;
    }

    public String getLoginNum() {
        return loginNum;
    }

    public String getLoginNumEncrypt() {
        return loginNumEncrypt;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLoginNum(String loginNum) {
        this.loginNum = loginNum;
    }

    public void setLoginNumEncrypt(String loginNumEncrypt) {
        this.loginNumEncrypt = loginNumEncrypt;
    }
}
