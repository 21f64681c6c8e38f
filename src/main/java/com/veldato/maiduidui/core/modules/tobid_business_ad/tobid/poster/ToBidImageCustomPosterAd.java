/*
 * Specializes the poster ad for image creatives. Showing it wires only click and exposure events,
 * builds the render with fixed player type 1, and starts a countdown in place of video progress.
 * Exposure also serves as play start. The reported "video" URL is the first image URL, and the
 * duration is a fixed five seconds that sets the countdown length.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.poster;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.OnPosterAdPlayEventListener;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.core.api.ad.feed.WMImage;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.natives.WMNativeAdData;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 争鸣图片广告互动广告信息实体类，播放广告使用
 */
public final class ToBidImageCustomPosterAd extends ToBidCustomPosterAd {

    public ToBidImageCustomPosterAd(@NotNull WMNativeAdData adBean, int tobidNetworkId, @NotNull String tobidNetworkPlacementId) {
        super(adBean, tobidNetworkId, tobidNetworkPlacementId);
        Intrinsics.checkNotNullParameter(adBean, "adBean");
        Intrinsics.checkNotNullParameter(tobidNetworkPlacementId, "tobidNetworkPlacementId");
    }

    /**
     * 播放广告
     * @param context    上下文
     * @param adRootViewContainer 广告根视图容器
     * @param videoMute  视频初始静音配置，true静音，false不静音
     * @param onPosterAdPlayEventListener 广告播放事件回调
     */
    @Override
    public void showPosterAd(@NotNull Context context,
                             @Nullable ViewGroup adRootViewContainer,
                             boolean videoMute,
                             @NotNull OnPosterAdPlayEventListener onPosterAdPlayEventListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onPosterAdPlayEventListener, "onPosterAdPlayEventListener");
        boolean isActivityContext = context instanceof Activity;
        if (adRootViewContainer != null) {
            adRootViewContainer.removeAllViews();
        }
        // Only the interaction listener is set here, and the parent's showPosterAd is not called.
        // SDK errors are not forwarded, and exposure does not store eCPM, so getECPM stays null
        // for this subclass.
        getWMNativeAdData().setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
            @Override
            public void onADClicked(@Nullable AdInfo adInfo) {
                onPosterAdPlayEventListener.onAdClicked();
            }

            @Override
            public void onADError(@Nullable AdInfo adInfo, @Nullable WindMillError wmError) {
            }

            @Override
            public void onADExposed(@Nullable AdInfo adInfo) {
                // Impression and play start are reported together, in that order.
                onPosterAdPlayEventListener.onAdImpressed();
                onPosterAdPlayEventListener.onAdPlayStart();
            }

            @Override
            public void onADRenderSuccess(@Nullable AdInfo adInfo, @Nullable View adView, float splashScrWidth, float splashScrHeight) {
            }
        });
        PosterAdRender posterRender = new PosterAdRender(context, getWMNativeAdData());
        // Stored through the setter so the inherited pause, resume, mute, destroy and clear calls
        // reach this render.
        setPosterRender(posterRender);
        // Unlike the parent, the render also receives the play event listener directly.
        posterRender.setOnPosterAdPlayEventListener(onPosterAdPlayEventListener);
        posterRender.setPosterAdPlayerType(1);
        View posterAdAllLayout = posterRender.buildAdLayoutView();
        if (adRootViewContainer != null) {
            adRootViewContainer.addView(posterAdAllLayout);
        }
        posterRender.setVideoMute(videoMute);
        // The countdown length comes from getVideoDuration truncated to int, which is 5.
        posterRender.createImageAdCountDown((int) this.getVideoDuration());
    }

    /**
     * 获取广告实际播放视频地址
     *
     * @return 视频地址
     */
    @Override
    @Nullable
    public String getVideoUrl() {
        Iterable imageList = getWMNativeAdData().getImageList();
        Intrinsics.checkNotNullExpressionValue(imageList, "getImageList(...)");
        // Returns the first image whose URL is non-null; an empty list or all-null URLs yields
        // null.
        for (WMImage image : (Iterable<WMImage>) imageList) {
            String imageUrl = image.getImageUrl();
            if (imageUrl != null) {
                return imageUrl;
            }
        }
        return null;
    }

    @Override
    public double getVideoDuration() {
        return 5d;
    }

}
