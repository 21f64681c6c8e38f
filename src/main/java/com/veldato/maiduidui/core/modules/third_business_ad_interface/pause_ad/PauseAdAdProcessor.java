package com.veldato.maiduidui.core.modules.third_business_ad_interface.pause_ad;

import android.view.ViewGroup;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Description 应用暂停广告相关接口
 */
public interface PauseAdAdProcessor {

    /**
     * 加载智能暂停广告数据
     */
    void loadPauseAd();

    /**
     * 设置暂停广告监听回调
     *
     * @param listener 应用暂停广告监听回调
     */
    void setPauseAdListener(@NotNull PauseAdListener listener);

    /**
     * 广告资源是否正在加载中
     */
    boolean isLoading();

    /**
     * 广告是否处于异常状态-加载异常或展示异常
     */
    boolean isLoadError();

    /**
     * 返回智能暂停广告数据
     */
    @Nullable BaseInfoFlowAdData getInfoFlowAdData();

    /**
     * 显示数据
     *
     * @param adContainer 展示智能暂停广告容器
     * @param adData      智能暂停广告数据
     */
    void showPauseAd(@NotNull ViewGroup adContainer, @NotNull BaseInfoFlowAdData adData);

    /**
     * 判断当前数据是否是目标组件对应广告数据
     *
     * @param adData 广告数据
     * @return true是目标暂停广告数据，false非目标暂停广告数据
     */
    boolean isContains(@NotNull BaseInfoFlowAdData adData);

    /**
     * 修改container的宽高
     *
     * @param width        container的宽
     * @param height       container的高
     * @param isFullScreen 是否是全屏播放
     */
    void setPauseAdContainerSize(int width, int height, boolean isFullScreen);

    /**
     * 设置横屏展示
     */
    void setLandscapeView();

    /**
     * 设置竖屏展示
     */
    void setPortraitView();

    /**
     * 应用处于暂停状态需要调用广告对应的onPause接口进行一些适配操作
     */
    void onAdPause();

    /**
     * 应用恢复需要调用广告对应的onResume接口进行一些适配操作
     */
    void onAdResume();

    /**
     * 隐藏暂停广告resume是否销毁资源
     *
     * @param release true隐藏时销毁暂停广告资源，false隐藏暂停组件但保留资源reshow时直接展示
     */
    void closePauseAd(boolean release);

    /**
     * 销毁暂停广告资源
     */
    void onAdDestroy();
}
