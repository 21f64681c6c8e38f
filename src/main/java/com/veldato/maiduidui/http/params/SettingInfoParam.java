/*
 * Adds to BaseParam only a transient flag, which callers set and read locally.
 */
package com.veldato.maiduidui.http.params;

public final class SettingInfoParam extends BaseParam {
    private transient boolean isFetchWhenLogin; //表示是登录后获取的设置

    public final boolean isFetchWhenLogin() {
        return isFetchWhenLogin;
    }

    public final void setFetchWhenLogin(boolean b) {
        isFetchWhenLogin = b;
    }
}
