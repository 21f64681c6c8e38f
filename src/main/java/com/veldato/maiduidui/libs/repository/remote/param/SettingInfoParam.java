/*
 * Request for setting info with one local flag marking a fetch made at login; the flag is
 * transient, stays out of the serialized body and defaults to false.
 */
package com.veldato.maiduidui.libs.repository.remote.param;

/**
 * <p>
 * 描述：获取设置信息
 */
public final class SettingInfoParam extends RemoteParam {

    private transient boolean isFetchWhenLogin;

    public final boolean isFetchWhenLogin() {
        return isFetchWhenLogin;
    }

    public final void setFetchWhenLogin(boolean isFetchWhenLogin) {
        this.isFetchWhenLogin = isFetchWhenLogin;
    }
}
