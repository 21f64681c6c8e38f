package com.veldato.maiduidui.core.modules.third_business_ad_interface.platform;

import org.jetbrains.annotations.Nullable;

/**
 * Description 平台广告SDK初始化接口
 */
public interface AdPlatformInitListener {
    /**
     * SDK初始化失败回调接口
     *
     * @param code    错误码
     * @param message 错误信息
     */
    void onSDKInitFailed(int code, @Nullable String message);

    /**
     * SDK初始化成功回调接口
     */
    void onSDKInitSuccess();
}
