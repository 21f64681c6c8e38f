/*
 * Final request class with three nullable strings, loginNumEncrypt, phoneNum and code, each read
 * and written only through final accessors. Only the default constructor exists, so each field
 * stays null until its setter runs.
 */
package com.veldato.maiduidui.http.params;

import org.jetbrains.annotations.Nullable;

public final class CancelAccountParam extends BaseParam {
    @Nullable

    private String loginNumEncrypt;

    @Nullable

    private String phoneNum;

    @Nullable

    private String code;

    @Nullable

    public final String getLoginNumEncrypt() {
        return this.loginNumEncrypt;
    }

    public final void setLoginNumEncrypt(@Nullable String loginNumEncrypt) {
        this.loginNumEncrypt = loginNumEncrypt;
    }

    @Nullable

    public final String getPhoneNum() {
        return this.phoneNum;
    }

    public final void setPhoneNum(@Nullable String phoneNum) {
        this.phoneNum = phoneNum;
    }

    @Nullable

    public final String getCode() {
        return this.code;
    }

    public final void setCode(@Nullable String code) {
        this.code = code;
    }
}
