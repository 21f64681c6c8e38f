/*
 * Request body for resetting a password with a verification code, carrying the login number and
 * the new password, each in plain and encrypted form.
 */
package com.veldato.maiduidui.libs.repository.remote.param;

public class ResetPasswordParam extends RemoteParam {
    private String code;
    private String loginNum;
    private String loginNumEncrypt;
    //新密码
    private String password;
    /**
     * The plain and encrypted forms are set independently; nothing here derives one from the other
     * or checks that they match.
     */
    private String passwordEncrypt;


    public String getCode() {
        return code;
    }
    public String getLoginNum() {
        return loginNum;
    }
    public String getLoginNumEncrypt() {
        return loginNumEncrypt;
    }
    public String getPassword() {
        return password;
    }
    public String getPasswordEncrypt() {
        return passwordEncrypt;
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
    public void setPassword(String password) {
        this.password = password;
    }
    public void setPasswordEncrypt(String passwordEncrypt) {
        this.passwordEncrypt = passwordEncrypt;
    }
}
