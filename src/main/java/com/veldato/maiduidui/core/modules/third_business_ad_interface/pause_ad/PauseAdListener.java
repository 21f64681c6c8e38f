package com.veldato.maiduidui.core.modules.third_business_ad_interface.pause_ad;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdLogExtInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Description 广告播放回调接口Listener
 */
public interface PauseAdListener {
    /**
     * 开始拉取广告数据
     *
     * @param logId 日志Id
     */
    void onStartLoadPauseAd(@NotNull String logId);

    /**
     * 广告位内容拉取成功
     *
     * @param data 广告基本数据
     */
    void onPauseAdLoaded(@NotNull ThirdAdInfo data);

    /**
     * 广告位内容拉取失败
     *
     * @param code    错误码
     * @param message 错误信息
     * @param data    广告基本数据
     */
    void onPauseAdLoadFail(@NotNull String code, @NotNull String message, @NotNull ThirdAdInfo data);

    /**
     * 显示暂停广告成功
     *
     * @param data 广告基本数据
     * @param emd  业务扩展参数
     */
    void onShowPauseAdSuccess(@NotNull ThirdAdInfo data, @Nullable ThirdAdLogExtInfo emd);

    /**
     * 显示暂停广告失败
     *
     * @param data 广告基本数据
     * @param eMsg 错误码及错误信息
     */
    void onShowPauseAdFail(@NotNull String eMsg, @NotNull ThirdAdInfo data);

    /**
     * 暂停广告上报打点信息
     *
     * @param data 广告基本数据
     * @param emd  业务扩展参数
     */
    void onPauseAdPlayDotCallBack(@NotNull ThirdAdInfo data, @Nullable ThirdAdLogExtInfo emd);

    /**
     * 暂停广告点击回调
     *
     * @param data 广告基本数据
     * @param emd  业务扩展参数
     */
    void onTouchAdView(@NotNull ThirdAdInfo data, @Nullable ThirdAdLogExtInfo emd);

    /**
     * 点击暂停广告回调
     *
     * @param data 广告基本数据
     * @param emd  业务扩展参数
     */
    void onClickPauseAd(@NotNull ThirdAdInfo data, @Nullable ThirdAdLogExtInfo emd);

    /**
     * 点击负反馈回调
     *
     * @param selfClose 当前点击close选项，true：手动关闭暂停组件退出全屏并移除当前异常数据加载新的数据，false：自动关闭暂停组件
     */
    void onDisLikeCloseBtnClick(boolean selfClose);
}
