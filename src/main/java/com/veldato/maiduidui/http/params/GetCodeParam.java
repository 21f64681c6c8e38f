/*
 * Request for a verification code, where the caller fills in the number, captcha results and a
 * type; the class has only setters, so its private values can be read back only through
 * reflection, as a serializer does.
 */
package com.veldato.maiduidui.http.params;

public class GetCodeParam extends BaseParam {

    /**
     * Codes meant for setType, kept as strings to match the String type field.
     */
    public static final String GET_CODE_LOGIN = "0";
    public static final String GET_CODE_BIND = "1";
    public static final String GET_CODE_CANCELLATION = "3";

    private String loginNum;
    private String randstr;
    private String ticket;
    /**
     * Defaults to "1" rather than null, so the value is present even when setCheckPhoneNum is
     * never called.
     */
    private String checkPhoneNum = "1";
    private String captchaAppId;
    private String type; // 验证码类型
    private String loginNumEncrypt;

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
