/*
 * Holds the process-wide hooks that the third-party ad module calls out through: an image-material
 * event logger, a material-checking provider and an ad expose/click handler. Each hook is a
 * private static field, so every caller going through INSTANCE sees the same value, and each
 * setter replaces it outright, with null unsetting it. The nested interfaces define what a host
 * supplies: AdListenerHandler receives expose and click data, CheckAdMaterialProvider decides per
 * pid whether checking, uploading and reporting run and performs them as Kotlin Flows, and
 * ILogEventListener receives image events. CheckResultBean and CheckParam are immutable value
 * holders carried through those calls.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Singleton whose state is static rather than per instance, so every getter returns null until its
 * matching setter has been called.
 */
public final class ThirdAdModuleConfig {

    /**
     * 自定义广告事件监听器
     */
    @Nullable
    private static ILogEventListener logEventListener;

    /**
     * The only instance, kept unique by the private constructor below; it is the entry point for
     * reaching the static hooks from other code.
     */
    @NotNull
    public static final ThirdAdModuleConfig INSTANCE = new ThirdAdModuleConfig();

    private ThirdAdModuleConfig() {
    }

    /**
     * 自定义监听
     */
    public interface AdListenerHandler {

        /**
         * 广告展现时的数据.
         *
         * @param adType          广告类型
         * @param adAction        广告厂商信息
         */
        void handleAdExpress(int adType, @NotNull AdFirmInfo adAction);

        /**
         * 广告点击时的数据
         *
         * @param adType          广告类型
         * @param adAction        广告厂商信息
         */
        void handleAdClick(int adType, @NotNull AdFirmInfo adAction);
    }

    /**
     * 自定义素材检稿
     */
    public interface CheckAdMaterialProvider {

        /**
         * 素材检稿
         */
        @NotNull
        Flow<@NotNull CheckResultBean> checkAdMaterial(@NotNull CheckParam checkParam);

        /**
         * 是否开启检稿流程
         *
         * @param adPid 广告pid
         */
        boolean enableCheckAdMaterial(@NotNull String adPid);

        /**
         * 是否开启素材上传.
         *
         * @param adPid 广告pid
         */
        boolean enableUploadAdMaterial(@NotNull String adPid);

        /**
         * 是否开启素材上报.
         *
         * @param adPid 广告pid
         */
        boolean enableReportAdMaterial(@NotNull String adPid);

        /**
         * 上传并上报素材
         */
        @NotNull
        Flow<@NotNull String> uploadAndReportAdMaterial(@NotNull String localPath,
                                                       @NotNull CheckParam checkParam);

        /**
         * 只上报素材
         */
        @NotNull
        Flow<@NotNull String> onlyReportAdMaterial(@NotNull CheckParam checkParam);

        /**
         * 检稿结果
         */
        final class CheckResultBean {
            /**
             * The class ties no combination of these four values together; a flow emitting it may
             * set them in any mix.
             */
            private final boolean isLoading;
            private final boolean isSuccess;
            @Nullable
            private final String message;
            private final int result;

            /**
             * Stores the values exactly as given; message may be null and result is kept without
             * any range check.
             */
            public CheckResultBean(boolean isLoading, boolean isSuccess, @Nullable String message, int result) {
                this.isLoading = isLoading;
                this.isSuccess = isSuccess;
                this.message = message;
                this.result = result;
            }

            public final boolean isLoading() {
                return isLoading;
            }

            public final boolean isSuccess() {
                return isSuccess;
            }

            @Nullable
            public final String getMessage() {
                return message;
            }

            /**
             * 检稿结果
             */
            public final int getResult() {
                return result;
            }


        }

        /**
         * 自定义参数
         */
        final class CheckParam {
            /**
             * Identifies the ad source; like the other String fields, the constructor guarantees
             * it is non-null.
             */
            @NotNull
            private final String adSourceId;

            @NotNull
            private final String adPosId;

            private final int adType;

            @NotNull
            private final String adMaterialUrl;

            @NotNull
            private final String adTitle;

            @NotNull
            private final String adSubTitle;

            /**
             * Carries the request's log id so checking, uploading and reporting for one ad can be
             * matched up.
             */
            @NotNull
            private final String adRequestLogId;

            /**
             * 素材请求的时间戳
             */
            private final long requestTimeMillis;

            /**
             * Immutable parameter set for checking, uploading or reporting material. Every String
             * argument is passed to Intrinsics.checkNotNullParameter with its own name before any field is assigned.
             * adType and requestTimeMillis are stored without any range check.
             */
            public CheckParam(@NotNull String adSourceId,
                              @NotNull String adPosId,
                              int adType,
                              @NotNull String adMaterialUrl,
                              @NotNull String adTitle,
                              @NotNull String adSubTitle,
                              @NotNull String adRequestLogId,
                              long requestTimeMillis) {
                // A null here throws an exception whose message names the parameter, so the caller
                // can see which argument was missing.
                Intrinsics.checkNotNullParameter(adSourceId, "adSourceId");
                Intrinsics.checkNotNullParameter(adPosId, "adPosId");
                Intrinsics.checkNotNullParameter(adMaterialUrl, "adMaterialUrl");
                Intrinsics.checkNotNullParameter(adTitle, "adTitle");
                Intrinsics.checkNotNullParameter(adSubTitle, "adSubTitle");
                Intrinsics.checkNotNullParameter(adRequestLogId, "adRequestLogId");
                this.adSourceId = adSourceId;
                this.adPosId = adPosId;
                this.adType = adType;
                this.adMaterialUrl = adMaterialUrl;
                this.adTitle = adTitle;
                this.adSubTitle = adSubTitle;
                this.adRequestLogId = adRequestLogId;
                this.requestTimeMillis = requestTimeMillis;
            }

            @NotNull
            public final String getAdSourceId() {
                return adSourceId;
            }

            @NotNull
            public final String getAdPosId() {
                return adPosId;
            }

            public final int getAdType() {
                return adType;
            }

            @NotNull
            public final String getAdMaterialUrl() {
                return adMaterialUrl;
            }

            @NotNull
            public final String getAdTitle() {
                return adTitle;
            }

            @NotNull
            public final String getAdSubTitle() {
                return adSubTitle;
            }

            @NotNull
            public final String getAdRequestLogId() {
                return adRequestLogId;
            }

            public final long getRequestTimeMillis() {
                return requestTimeMillis;
            }
        }
    }

    /**
     * 监听事件.
     */
    public interface ILogEventListener {
        /**
         * 上报图片素材信息.
         *
         * @param adPid           广告pid
         */
        void eventAdImage(@NotNull String adPid,
                          @NotNull String pageId,
                          @NotNull ThirdAdInfo adInfo,
                          @NotNull String eventType,
                          @NotNull String requestId,
                          int requestResult,
                          @NotNull String requestCostTime);
    }

    /**
     * Returns null until setLogEventListener has stored a listener.
     */
    @Nullable
    public final ILogEventListener getLogEventListener() {
        return logEventListener;
    }

    /**
     * 设置事件监听
     */
    public final void setLogEventListener(@Nullable ILogEventListener logEventListener) {
        // Replaces any listener set earlier; null removes the current one.
        ThirdAdModuleConfig.logEventListener = logEventListener;
    }

    /**
     * 自定义监听
     */
    @Nullable
    private static CheckAdMaterialProvider adMaterialInspectionProvider;
    /**
     * Shared by all callers through INSTANCE; stays null until setAdListenerHandler is called.
     */
    @Nullable
    private static AdListenerHandler adListenerHandler;

    /**
     * Returns null when no provider has been set, so callers must handle the case of no material
     * checking.
     */
    @Nullable
    public final CheckAdMaterialProvider getAdMaterialInspectionProvider() {
        return adMaterialInspectionProvider;
    }

    @Nullable
    public final AdListenerHandler getAdListenerHandler() {
        return adListenerHandler;
    }

    /**
     * Replaces the previous provider; null switches the hook off.
     */
    public final void setAdMaterialInspectionProvider(@Nullable CheckAdMaterialProvider adMaterialInspectionProvider) {
        ThirdAdModuleConfig.adMaterialInspectionProvider = adMaterialInspectionProvider;
    }

    /**
     * Replaces the previous handler; null switches the hook off.
     */
    public final void setAdListenerHandler(@Nullable AdListenerHandler adListenerHandler) {
        ThirdAdModuleConfig.adListenerHandler = adListenerHandler;
    }

}
