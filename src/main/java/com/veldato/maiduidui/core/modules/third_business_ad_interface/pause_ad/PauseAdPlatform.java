package com.veldato.maiduidui.core.modules.third_business_ad_interface.pause_ad;

import android.app.Activity;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.platform.AdPlatform;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Description 广告三方平台
 */
public interface PauseAdPlatform extends AdPlatform {

    /**
     * 创建{@link PauseAdAdProcessor}
     *
     * @param actv          使用应用暂停广告的页面Activity
     * @param pid           应用暂停广告Pid
     * @param landScapeShow true:横屏展示，false：竖屏展示
     * @param extConfig     其他配置信息
     *
     * @return 应用暂停广告任务处理器
     */
    @Nullable
    PauseAdAdProcessor buildProcessor(@NotNull Activity actv, @NotNull String pid, boolean landScapeShow, @NotNull ProcessorExtConfig extConfig);
}
