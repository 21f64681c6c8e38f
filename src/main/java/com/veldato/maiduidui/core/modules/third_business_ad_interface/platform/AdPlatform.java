package com.veldato.maiduidui.core.modules.third_business_ad_interface.platform;

import android.content.Context;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdOption;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Description 广告三方平台
 */
public interface AdPlatform {

    /**
     * 判断三方平台是否完成了初始化工作
     */
    boolean isInit();

    /**
     * 三方平台进行广告sdk的初始化工作
     *
     * @param context  上下文环境
     * @param adOption 广告配置项
     * @param listener 广告平台初始化回调接口
     */
    void initPlatform(@NotNull Context context, @NotNull AdOption adOption, @Nullable AdPlatformInitListener listener);
}
