/*
 * Callbacks for the life of a feed ad, each identified by request and page id: load start,
 * success, receipt and failure; impression, click and close; show failure; and video start,
 * progress and end. Most methods pass the request's ThirdAdInfo. Show failure passes only a
 * non-null error message in its place, and load failure adds a non-null error code and message
 * alongside the ThirdAdInfo.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InfoFlowAdListener {
    void onClickInfoFlowAd(@Nullable String requestId, @Nullable String pageId, @Nullable ThirdAdInfo thirdAdInfo);

    void onInfoFlowAdClose(@Nullable String requestId, @Nullable String pageId, @Nullable ThirdAdInfo thirdAdInfo);

    void onInfoFlowAdImpressed(@Nullable String requestId, @Nullable String pageId, @Nullable ThirdAdInfo thirdAdInfo);

    void onInfoFlowAdShowFail(@Nullable String requestId, @Nullable String pageId, @NotNull String errorMsg);

    void onInfoFlowAdVideoEnd(@Nullable String requestId, @Nullable String pageId, @Nullable ThirdAdInfo thirdAdInfo);

    void onInfoFlowAdVideoProgress(@Nullable String requestId, @Nullable String pageId, int progress);

    void onInfoFlowAdVideoStart(@Nullable String requestId, @Nullable String pageId, @Nullable ThirdAdInfo thirdAdInfo);

    void onLoadInfoFlowAdFail(@Nullable String requestId, @Nullable String pageId, @NotNull String errorCode, @NotNull String errorMsg, @Nullable ThirdAdInfo thirdAdInfo);

    void onLoadInfoFlowAdSuccess(@Nullable String requestId, @Nullable String pageId, boolean isVideo, @Nullable ThirdAdInfo thirdAdInfo);

    /**
     * Unlike the other callbacks, both ids are declared non-null here.
     */
    void onStartLoadInfoFlow(@NotNull String requestId, @NotNull String pageId, @Nullable ThirdAdInfo thirdAdInfo);

    /**
     * Besides the ids and ThirdAdInfo, this reports whether the ad is a video and its duration.
     */
    void receiveInfoFlowAd(@Nullable String requestId, @Nullable String pageId, boolean isVideo, long duration, @Nullable ThirdAdInfo thirdAdInfo);
}
