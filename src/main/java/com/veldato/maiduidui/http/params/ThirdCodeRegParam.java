/*
 * Holds a third-party registration request. setThirdUserInfo maps a ThirdUserInfo into the type,
 * id, name, avatar and sexEnum fields; code, loginNum, loginNumEncrypt and realName are set by
 * hand through their setters.
 */
package com.veldato.maiduidui.http.params;

import android.text.TextUtils;

import com.veldato.maiduidui.model.ThirdUserInfo;

public class ThirdCodeRegParam {

    private String code;

    private String douyinOpenId;

    private String headimgurl;

    private String loginNum;

    private String loginNumEncrypt;

    private String nickName;

    private String qqOpenId;

    private String realName;

    /**
     * Stays 0 until setThirdUserInfo matches one of the two gender strings, which sets 1 or 2.
     */
    private int sexEnum;

    /**
     * Filled from loginType with different numbers: 1 gives 1, 2 gives 0, and 8 gives 3. A fresh
     * object and the loginType 2 case both hold 0.
     */
    private int type;

    private String wechatOpenId;

    private String wechatUnionId;

    /**
     * A null argument changes nothing. A loginType other than 1, 2 or 8 leaves type and the open
     * ids untouched, yet still copies nickName and headimgurl. Ids set by an earlier call are
     * never cleared. Example: loginType 2 with uid "u" sets type to 0 and qqOpenId to "u".
     */
    public void setThirdUserInfo(ThirdUserInfo thirdUserInfo) {
        if (thirdUserInfo != null) {
            int loginType = thirdUserInfo.getLoginType();
            if (loginType != 1) {
                if (loginType != 2) {
                    if (loginType == 8) {
                        this.type = 3;
                        this.douyinOpenId = thirdUserInfo.getUid();
                    }
                } else {
                    this.type = 0;
                    this.qqOpenId = thirdUserInfo.getUid();
                }
            } else {
                this.type = 1;
                // Only the loginType 1 branch copies a second id, taking wechatUnionId from
                // getUnionId.
                this.wechatOpenId = thirdUserInfo.getUid();
                this.wechatUnionId = thirdUserInfo.getUnionId();
            }
            this.nickName = thirdUserInfo.getName();
            this.headimgurl = thirdUserInfo.getIconurl();
            // An unmatched gender, including null, keeps the previous sexEnum instead of resetting
            // it, so a reused object can carry an older value.
            String gender = thirdUserInfo.getGender();
            if (TextUtils.equals(gender, "男")) {
                this.sexEnum = 1;
            } else if (TextUtils.equals(gender, "女")) {
                this.sexEnum = 2;
            }
        }
    }

    public String getCode() {
        return this.code;
    }

    public String getDouyinOpenId() {
        return this.douyinOpenId;
    }

    public String getHeadimgurl() {
        return this.headimgurl;
    }

    public String getLoginNum() {
        return this.loginNum;
    }

    public String getLoginNumEncrypt() {
        return this.loginNumEncrypt;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getQqOpenId() {
        return this.qqOpenId;
    }

    public String getRealName() {
        return this.realName;
    }

    public int getSexEnum() {
        return this.sexEnum;
    }

    public int getType() {
        return this.type;
    }

    public String getWechatOpenId() {
        return this.wechatOpenId;
    }

    public String getWechatUnionId() {
        return this.wechatUnionId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDouyinOpenId(String douyinOpenId) {
        this.douyinOpenId = douyinOpenId;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setLoginNum(String loginNum) {
        this.loginNum = loginNum;
    }

    public void setLoginNumEncrypt(String loginNumEncrypt) {
        this.loginNumEncrypt = loginNumEncrypt;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSexEnum(int sexEnum) {
        this.sexEnum = sexEnum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWechatOpenId(String wechatOpenId) {
        this.wechatOpenId = wechatOpenId;
    }

    public void setWechatUnionId(String wechatUnionId) {
        this.wechatUnionId = wechatUnionId;
    }
}
