/*
 * Builds the body for binding a third-party account, optionally together with a one-key mobile
 * login. setThirdUserInfo copies a ThirdUserInfo into the login code, platform ID, nickname,
 * avatar and gender fields. setAppId and setToken fill one shared MobileOneKeyBean that is created
 * on first use, and they can be called in either order.
 */
package com.veldato.maiduidui.http.params;

import android.text.TextUtils;

import com.veldato.maiduidui.model.ThirdUserInfo;

public final class QuickBindingParam {

    /**
     * 头像
     */
    private String headimgurl;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 性别 0 未知 1 男 2 女
     */
    private int sexEnum;
    /**
     * 真实姓名
     */
    private String realName;
    /**
     * 第三方登录码 0 qq 1 微信 3 抖音 必传！！！
     */
    private int type;
    /**
     * 一键登录的token和appId
     */
    private MobileOneKeyBean mobileOneKey;
    private int oneKeyType = 0;
    /**
     * qq化名
     */
    private String qqOpenId;
    /**
     * 微信开发平台
     */
    private String wechatOpenId;
    /**
     * 本平台微信的id值
     */
    private String wechatUnionId;

    private String douyinOpenId;

    /**
     * The bean is created lazily: whichever of setAppId or setToken runs first creates it, and the
     * other writes into the same instance. If neither runs, mobileOneKey stays null.
     */
    public void setAppId(String appId) {
        if (mobileOneKey == null) mobileOneKey = new MobileOneKeyBean();
        MobileOneKeyBean.setAppId2(mobileOneKey, appId);
    }

    public void setThirdUserInfo(ThirdUserInfo userInfo) {
        // A null userInfo leaves every field as it was.
        if (userInfo == null) return;
        // login type: 1 WeChat, 2 QQ, 8 Douyin
        switch (userInfo.getLoginType()) {
            case 1:
                type = 1;
                wechatOpenId = userInfo.getUid();
                wechatUnionId = userInfo.getUnionId();
                break;
            // The login code numbers are not the same as loginType: loginType 2 becomes type 0,
            // with the uid stored as qqOpenId.
            case 2:
                type = 0;
                qqOpenId = userInfo.getUid();
                break;
            case 8:
                type = 3;
                douyinOpenId = userInfo.getUid();
                break;

        }
        // Runs whatever the switch matched. For a loginType other than 1, 2 or 8 no case applies,
        // so type and the platform IDs keep their values, while the name, avatar and gender are
        // still copied.
        nickName = userInfo.getName();
        headimgurl = userInfo.getIconurl();
        String gender = userInfo.getGender();
        // TextUtils.equals accepts null, so a missing or unknown gender leaves sexEnum at its
        // current value, which is 0 if it was never set.
        if (TextUtils.equals(gender, "男")) {
            sexEnum = 1;
        } else if (TextUtils.equals(gender, "女")) {
            sexEnum = 2;
        }
    }

    public void setToken(String token) {
        if (mobileOneKey == null) mobileOneKey = new MobileOneKeyBean();
        MobileOneKeyBean.setToken2(mobileOneKey, token);
    }

    public void setOneKeyType(int oneKeyType) {
        this.oneKeyType = oneKeyType;
    }

    public static class MobileOneKeyBean {
        private String appId;
        private String token;

        public static void setAppId2(MobileOneKeyBean bean, String str) {
            bean.appId = str;
        }

        public static void setToken2(MobileOneKeyBean bean, String str) {
            bean.token = str;
        }
    }
}
