/*
 * Adapts a native ad object from the ad SDK to the app's CustomPosterAd contract so a poster slot
 * can display it and report playback. showPosterAd clears the given container and registers SDK
 * media and interaction listeners. Those listeners forward video start, progress, end, error,
 * click and exposure to the caller's OnPosterAdPlayEventListener. It then builds a PosterAdRender
 * layout and adds it to the container. The render is kept in a field that the pause, resume, mute,
 * destroy and clear calls delegate to, so they do nothing until showPosterAd or setPosterRender
 * has set it. getDownLoadInfoSpanString separately builds app-download text with three tappable
 * links.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.poster;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.CustomPosterAd;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.OnPosterAdPlayEventListener;
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ToBidAdUtil;
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.Utils;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.natives.WMNativeAdData;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 争鸣广告信息实体类，播放广告使用
 */
public class ToBidCustomPosterAd extends CustomPosterAd {
    @NotNull
    public static final String TAG = "ToBidCustomPosterAd";
    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull
    private final WMNativeAdData wMNativeAdData;
    /**
     * Network id and placement id given at construction; besides the getters, they are passed to
     * ToBidAdUtil.buildAdFirmInfo in buildThirdAdInfo.
     */
    private final int tobidNetworkId;
    @NotNull
    private final String tobidNetworkPlacementId;
    /**
     * Null until showPosterAd creates it or setPosterRender injects it; every lifecycle method
     * checks for null before delegating.
     */
    @Nullable
    private PosterAdRender posterRender;
    /**
     * Filled from AdInfo when the SDK reports an exposure through the listener set in
     * showPosterAd; null before that.
     */
    @Nullable
    private String eCPM;

    public final int getTobidNetworkId() {
        return tobidNetworkId;
    }

    @NotNull
    public final String getTobidNetworkPlacementId() {
        return tobidNetworkPlacementId;
    }

    public ToBidCustomPosterAd(@NotNull WMNativeAdData wMNativeAdData,
                               int tobidNetworkId,
                               @NotNull String tobidNetworkPlacementId) {
        super();
        Intrinsics.checkNotNullParameter(wMNativeAdData, "wMNativeAdData");
        Intrinsics.checkNotNullParameter(tobidNetworkPlacementId, "tobidNetworkPlacementId");
        this.wMNativeAdData = wMNativeAdData;
        this.tobidNetworkId = tobidNetworkId;
        this.tobidNetworkPlacementId = tobidNetworkPlacementId;
    }

    public final WMNativeAdData getWMNativeAdData() {
        return wMNativeAdData;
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
        // Existing children are removed first, so a repeated show leaves only the new ad layout in
        // the container.
        if (adRootViewContainer != null) {
            adRootViewContainer.removeAllViews();
        }
        // Video completion ends play with error flag false, and a video error ends it with true.
        // Progress forwards only the first argument, and start reports play start. Load, pause and
        // resume are not forwarded.
        wMNativeAdData.setMediaListener(new WMNativeAdData.NativeADMediaListenerExt() {

            @Override
            public void onVideoCompleted() {
                onPosterAdPlayEventListener.onAdPlayEnd(false);
            }

            @Override
            public void onVideoError(@Nullable WindMillError error) {
                onPosterAdPlayEventListener.onAdPlayEnd(true);
            }

            @Override
            public void onVideoLoad() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoProgressUpdate(long l, long l1) {
                onPosterAdPlayEventListener.onAdProgress(l);
            }

            @Override
            public void onVideoResume() {
            }

            @Override
            public void onVideoStart() {
                onPosterAdPlayEventListener.onAdPlayStart();
            }
        });
        // A click is forwarded, and an SDK error also ends play with error flag true. Exposure
        // stores eCPM before calling onAdImpressed, so a listener reading getECPM inside that
        // callback already sees the value.
        wMNativeAdData.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
            @Override
            public void onADClicked(@NotNull AdInfo adInfo) {
                Intrinsics.checkNotNullParameter(adInfo, "adInfo");
                onPosterAdPlayEventListener.onAdClicked();
            }

            @Override
            public void onADError(@NotNull AdInfo adInfo, @NotNull WindMillError umtErrorInfo) {
                Intrinsics.checkNotNullParameter(adInfo, "adInfo");
                Intrinsics.checkNotNullParameter(umtErrorInfo, "umtErrorInfo");
                onPosterAdPlayEventListener.onAdPlayEnd(true);
            }

            @Override
            public void onADExposed(@NotNull AdInfo adInfo) {
                Intrinsics.checkNotNullParameter(adInfo, "adInfo");
                eCPM =adInfo.geteCPM();
                onPosterAdPlayEventListener.onAdImpressed();
            }

            @Override
            public void onADRenderSuccess(@Nullable AdInfo adInfo, @Nullable View adView, float splashScrWidth, float splashScrHeight) {
            }
        });

        // The render is created after both listeners are registered and replaces any render held
        // from an earlier show.
        posterRender = new PosterAdRender(context, wMNativeAdData);
        // Pattern type 4 selects player type 0; any other value selects 1.
        posterRender.setPosterAdPlayerType(wMNativeAdData.getAdPatternType() == 4 ? 0 : 1);
        View posterAdAllLayout = posterRender.buildAdLayoutView();
        // With a null container the layout is still built and the render still stored, but nothing
        // is attached to a view.
        if (adRootViewContainer != null) {
            adRootViewContainer.addView(posterAdAllLayout);
        }
        posterRender.setVideoMute(videoMute);
    }

    /**
     * 是否是三方广告实体
     * @return true 三方广告实体，false 自有广告实体，有自定义第三方广告时，自定义第三方广告，此字段固定true
     */
    @Override
    public boolean isThirdAd() {
        return true;
    }

    /**
     * 是否有效
     * @return 广告有效状态
     */
    @Override
    public boolean isValid() {
        // Validity is taken wholly from the SDK's readiness flag.
        return wMNativeAdData.isReady();
    }

    /**
     * 获取广告实际播放视频地址
     *
     * @return 视频地址
     */
    @Override
    @Nullable
    public String getVideoUrl() {
        WMNativeAdData.CustomizeVideo customizeVideo = wMNativeAdData.getCustomizeVideo();
        // Returns null when the SDK offers no customizable video object.
        return customizeVideo != null ? customizeVideo.getVideoUrl() : null;
    }

    /**
     * 获取视频时长 秒级
     * @return 视频时长
     */
    @Override
    public double getVideoDuration() {
        // The SDK value is divided by 1000 as a double to give fractional seconds, e.g. 15500
        // becomes 15.5.
        return (double) wMNativeAdData.getVideoDuration() / 1000;
    }

    /**
     * 继续播放广告视频
     * @param context
     */
    @Override
    public void resumeVideo(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (posterRender != null) {
            posterRender.resumeVideo();
        }
    }

    /**
     * 暂停播放广告视频
     * @param context
     */
    @Override
    public void pauseVideo(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (posterRender != null) {
            posterRender.pauseVideo();
        }
    }

    /**
     * 设置广告视频静音
     * @param context
     * @param isMute 是否静音
     */
    @Override
    public void setVideoMute(@NotNull Context context, boolean isMute) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (posterRender != null) {
            posterRender.setVideoMute(isMute);
        }
    }

    /**
     * 结束、销毁时处理，例如：退出页面
     * @param context
     */
    @Override
    public void onDestroy(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (posterRender != null) {
            posterRender.destroy();
        }
    }

    /**
     * Unlike the context-taking lifecycle methods, these take no context, but they likewise do
     * nothing without a render.
     */
    @Override
    public void onPause() {
        if (posterRender != null) {
            posterRender.onPause();
        }
    }

    @Override
    public void onResume() {
        if (posterRender != null) {
            posterRender.onResume();
        }
    }

    /**
     * 用于清理缓存引用，例如：退出页面、返回首页等操作
     * @param context
     */
    @Override
    public void clear(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (posterRender != null) {
            posterRender.clear();
        }
    }

    @Nullable
    public final String getECPM() {
        return eCPM;
    }

    @Override
    @Nullable
    public AdFirmInfo buildThirdAdInfo(@NotNull String adPid) {
        Intrinsics.checkNotNullParameter(adPid, "adPid");
        // Combines the caller's ad position id with the network id and placement id given at
        // construction.
        return ToBidAdUtil.INSTANCE.buildAdFirmInfo(adPid,tobidNetworkId,tobidNetworkPlacementId);
    }

    @Nullable
    public final PosterAdRender getPosterRender() {
        return posterRender;
    }

    public final void setPosterRender(@Nullable PosterAdRender posterRender) {
        this.posterRender = posterRender;
    }

    /**
     * 下载信息视图
     * @param context 上下文
     * @return 下载信息视图
     */
    @Override
    @Nullable
    public SpannableString getDownLoadInfoSpanString(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Download info is built only when the interaction type is 1 and the SDK supplies app
        // info; otherwise callers receive null.
        if (wMNativeAdData.getInteractionType() != 1
                || wMNativeAdData.getAppInfo() == null) {
            return null;
        }
        Long packageSize = wMNativeAdData.getAppInfo() != null ? wMNativeAdData.getAppInfo().getAppPackageSize() : null;
        String appSize = "";
        // A null or zero package size omits the size segment. Otherwise the value is divided by
        // 1024*1024 and formatted to two decimals in the default locale, e.g. 5242880 gives " |
        // 应用大小：5.00MB".
        if (packageSize != null && packageSize != 0L) {
            String sizeFormat = "%.2f";// 格式化小数点后两位
            float size = (float) packageSize / (1024 * 1024);
            String fS = String.format(sizeFormat, size);
            appSize = " | 应用大小：" + fS + "MB";
        }
        // A null app name, version or developer name is concatenated as the literal text "null".
        String description = "应用名称：" + (wMNativeAdData.getAppInfo() != null ? wMNativeAdData.getAppInfo().getAppName() : null) +
                " | 应用版本：" + (wMNativeAdData.getAppInfo() != null ? wMNativeAdData.getAppInfo().getAppVersion() : null) +
                appSize +
                " | 权限详情> | 隐私协议> | 产品功能> | 开发者：" + (wMNativeAdData.getAppInfo() != null ? wMNativeAdData.getAppInfo().getDeveloperName() : null);
        SpannableString spannableString = new SpannableString(description);

        // 权限详情
        String permission = "| 权限详情> ";
        // Each link range is found by searching the assembled description for its label. The label
        // strings must therefore match the text above exactly, including the leading "| " and, for
        // permissions, the trailing space.
        int permissionStart = StringsKt.indexOf(description, permission, 0, false);
        int permissionEnd = permissionStart + permission.length();
        // A tap opens the permission URL through Utils.openSysWeb and then reports the click to
        // the Sensors Analytics auto-track helper. updateDrawState turns off the underline.
        ClickableSpan permissionClick = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NotNull View widget) {
                Intrinsics.checkNotNullParameter(widget, "widget");
                Utils.INSTANCE.openSysWeb(context, wMNativeAdData.getAppInfo() != null ? wMNativeAdData.getAppInfo().getPermissionInfoUrl() : null);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "ds");
                ds.setUnderlineText(false);
            }
        };

        //隱私
        String protocol = "| 隐私协议>";
        int protocolStart = StringsKt.indexOf(description, protocol, 0, false);
        int protocolEnd = protocolStart + protocol.length();
        // Same pattern as the permission link, opening the privacy URL.
        ClickableSpan protocolClick = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NotNull View widget) {
                Intrinsics.checkNotNullParameter(widget, "widget");
                Utils.INSTANCE.openSysWeb(context, wMNativeAdData.getAppInfo() != null ? wMNativeAdData.getAppInfo().getPrivacyUrl() : null);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "ds");
                ds.setUnderlineText(false);
            }
        };

        //产品功能
        String productFun = "| 产品功能>";
        int productFunStart = StringsKt.indexOf(description, productFun, 0, false);
        int productFunEnd = productFunStart + productFun.length();
        // Same pattern again, opening the function description URL.
        ClickableSpan productFunClick = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NotNull View widget) {
                Intrinsics.checkNotNullParameter(widget, "widget");
                Utils.INSTANCE.openSysWeb(context, wMNativeAdData.getAppInfo() != null ? wMNativeAdData.getAppInfo().getFunctionDescUrl() : null);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "ds");
                ds.setUnderlineText(false);
            }
        };

        // Spans are exclusive at both ends, so text later inserted at a label's edge is not
        // clickable. A TextView shows working links only with a link movement method set.
        spannableString.setSpan(permissionClick, permissionStart, permissionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(protocolClick, protocolStart, protocolEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(productFunClick, productFunStart, productFunEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static final class Companion {
        private Companion() {

        }
    }
}
