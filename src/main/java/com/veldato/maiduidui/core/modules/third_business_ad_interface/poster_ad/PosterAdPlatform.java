package com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad;

import android.app.Activity;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.platform.AdPlatform;

import org.jetbrains.annotations.NotNull;

/**
 * Description 广告三方平台
 */
public interface PosterAdPlatform extends AdPlatform {

    /**
     * 创建{@link PosterAdProcessor}
     *
     * @param actv 使用开屏广告的页面Activity
     * @return 开屏广告任务处理器
     */
    @NotNull
    PosterAdProcessor buildAdProcessor(@NotNull Activity actv);
}
