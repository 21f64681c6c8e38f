/*
 * Holds login values in four separate string fields, named as plain and encrypted forms of the
 * login number and password, plus an int type; nothing here derives one field from another.
 */
package com.veldato.maiduidui.http.params;

public class LoginParam extends BaseParam {
    private String loginNum;
    private String loginNumEncrypt;
    private String password;
    private String passwordEncrypt;
    /**
     * Primitive int, so it reads as 0 when setType is never called.
     */
    private int type;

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

    public int getType() {
        return type;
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

    public void setType(int type) {
        this.type = type;
    }


}
