/*
 * Request body for asking for a verification code, with the phone number in plain and encrypted
 * form, the captcha results and a code type. The GET_CODE_* constants are strings, so they can be
 * passed straight to setType.
 */
package com.veldato.maiduidui.libs.repository.remote.param;

public class GetCodeParam extends RemoteParam{

    /**
     * 登录验证码
     */
    public static final String GET_CODE_LOGIN = "0";
    /**
     * 绑定验证码
     */
    public static final String GET_CODE_BIND = "1";
    /**
     * 注销验证码：
     */
    public static final String GET_CODE_CANCELLATION = "3";

    /**
     * captchaAppId, randstr and ticket have setters only; this class exposes no getters for them.
     */
    private String captchaAppId;
    /**
     * Unlike the other fields, this one is non-null before any setter runs.
     */
    private String checkPhoneNum = "1"; //默认为1
    private String loginNum;
    private String loginNumEncrypt;
    private String randstr;
    private String ticket;
    private String type;

    public String getCheckPhoneNum() {
        return checkPhoneNum;
    }
    public String getLoginNum() {
        return loginNum;
    }
    public String getLoginNumEncrypt() {
        return loginNumEncrypt;
    }
    public String getType() {
        return type;
    }
    public void setCaptchaAppId(String captchaAppId) {
        this.captchaAppId = captchaAppId;
    }
    public void setCheckPhoneNum(String checkPhoneNum) {
        this.checkPhoneNum = checkPhoneNum;
    }
    public void setLoginNum(String loginNum) {
        this.loginNum = loginNum;
    }
    public void setLoginNumEncrypt(String loginNumEncrypt) {
        this.loginNumEncrypt = loginNumEncrypt;
    }
    public void setRandstr(String randstr) {
        this.randstr = randstr;
    }
    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
    public void setType(String type) {
        this.type = type;
    }
}
