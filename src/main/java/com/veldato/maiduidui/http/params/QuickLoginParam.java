/*
 * Body for a one-key mobile login. setAppId and setToken fill a nested MobileOneKeyBean that
 * whichever call comes first creates. oneKeyType stays 0 unless setOneKeyType is called. The class
 * has no getters, like the one-key part of QuickBindingParam.
 */
package com.veldato.maiduidui.http.params;

public final class QuickLoginParam {

    private MobileOneKeyBean mobileOneKey;
    private int oneKeyType = 0;

    public void setAppId(String appId) {
        if (mobileOneKey == null) mobileOneKey = new MobileOneKeyBean();
        MobileOneKeyBean.setAppId3(mobileOneKey, appId);
    }

    public void setToken(String token) {
        if (mobileOneKey == null) mobileOneKey = new MobileOneKeyBean();
        MobileOneKeyBean.setToken3(mobileOneKey, token);
    }

    public void setOneKeyType(int oneKeyType) {
        this.oneKeyType = oneKeyType;
    }

    public static class MobileOneKeyBean {
        private String appId;
        private String token;

        public static void setAppId3(MobileOneKeyBean bean, String str) {
            bean.appId = str;
        }

        public static void setToken3(MobileOneKeyBean bean, String str) {
            bean.token = str;
        }
    }
}
