package com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad;

import android.view.ViewGroup;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomAdBean;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomConfigBean;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Description 开屏广告任务处理器
 */
public interface PosterAdProcessor {

    /**
     * 初始化开屏广告各个组件
     *
     * @param customMddPosterAdConfBean 自定义开屏广告配置
     * @param mddCustomPosterAdMap      开屏广告数据集合
     * @param onPosterAdListener        开屏广告状态回调接口
     * @param extConfig                 处理器实例扩展配置
     * @return true 初始化开屏广告组件成功；false 初始化开屏广告组件失败
     */
    boolean initPosterAd(@Nullable MddCustomConfigBean customMddPosterAdConfBean, @Nullable Map<Integer, ? extends List<MddCustomAdBean>> mddCustomPosterAdMap, @NotNull OnPosterAdListener onPosterAdListener, @Nullable ProcessorExtConfig extConfig);

    /**
     * 开始加载开屏广告
     *
     * @param nativeAdPid 开屏广告Pid
     */
    void loadPosterAd(@NotNull String nativeAdPid);

    /**
     * 判断当前是否存在开屏广告
     *
     * @return {@code true} 存在；{@code false} 不存在
     */
    boolean isExistPosterAd();

    /**
     * 获取当前的开屏广告配置
     *
     * @return {@link MddCustomAdBean} 开屏广告配置
     */
    @Nullable
    MddCustomAdBean getCurrentMddCustomPosterAdIfExist();

    /**
     * 刷新开屏广告订阅状态
     *
     * @param adContent 广告内容
     * @param subFlag   广告订阅状态
     */
    void refreshPreAdSubStatus(@NotNull String adContent, boolean subFlag);

    /**
     * 显示指定的开屏广告
     *
     * @param posterPlayIndex 广告内容索引
     */
    void showPosterAd(int posterPlayIndex);

    /**
     * 关闭自定义开屏广告和三方开屏广告
     *
     * @param needOpenSplashActivity true 关闭开屏广告的同时展示开屏页Activity；false 关闭开屏广告的同时不展示开屏页Activity
     */
    void closePosterAd(boolean needOpenSplashActivity);

    /**
     * 恢复自定义开屏广告和三方开屏广告的视频播放
     */
    void resumeVideo();

    /**
     * 暂停自定义开屏广告和三方开屏广告的视频播放
     */
    void pauseVideo();

    /**
     * 改变开屏广告区域大小
     *
     * @param width                 开屏广告容器宽度
     * @param height                开屏广告容器高度
     * @param adContainerNoFocusTxt 开屏广告容器
     */
    void setAdContainerView(int width, int height, @NotNull ViewGroup adContainerNoFocusTxt);

    /**
     * 配置开屏广告静音按钮选项
     *
     * @param isMute true : 静音 false : 非静音
     */
    void configMuteVoiceOption(boolean isMute);

    /**
     * 开屏界面被销毁时调用该接口释放资源
     */
    void onDestroy();

    /**
     * 应用暂停时调用该接口处理处理例如缓存状态等
     */
    void onPause();

    /**
     * 应用恢复时调用该接口进行状态恢复展示等相关处理
     */
    void onResume();

    /**
     * 对于隐藏控件业务场景，具体实现根据实际业务场景处理
     *
     * @param x          布局的X坐标
     * @param y          布局的Y坐标
     * @param visibility 状态
     */
    void setScreenLayoutShow(int x, int y, int visibility);

    /**
     * 设置横竖屏显示方向，ActivityInfo.SCREEN_ORIENTATION_PORTRAIT或者ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
     *
     * @param mddAppOrientationEntity 屏幕方向
     */
    void setRequestedOrientation(int mddAppOrientationEntity);
}
