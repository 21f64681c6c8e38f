/*
 * Contract for an object that loads and manages feed ads. Nearly every operation takes a request
 * id and returns a nullable BaseInfoFlowAdData. Bulk operations take a list of request ids and
 * return a nullable list of ad data. InfoFlowAdListener instances can be registered, unregistered
 * and checked for registration.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InfoFlowAdProcessor {
    @Nullable
    BaseInfoFlowAdData bindInfoFlowAdToView(@NotNull String requestId, @Nullable String pageId, @Nullable InfoFlowAdCustomLayoutInterface infoFlowAdCustomLayoutInterface, @Nullable InfoFlowAdCustomConfigInterface infoFlowAdCustomConfigInterface);

    /**
     * Unlike the bulk methods, this takes no ids and returns a non-null list of strings rather
     * than ad data.
     */
    @NotNull
    List<String> destroy();

    @Nullable
    List<BaseInfoFlowAdData> destroyInfoFlow(@NotNull List<String> requestIds);

    @Nullable
    BaseInfoFlowAdData getThirdAdInfoByRequestId(@NotNull String requestId);

    boolean isBindViewByRequestId(@NotNull String requestId);

    /**
     * The only lookup that takes a page id as well as a request id, and the page id may be null.
     */
    boolean isExistCacheFlowAdData(@NotNull String requestId, @Nullable String pageId);

    boolean isExistRequest(@NotNull String requestId);

    boolean isRegisteredInfoFlowAdStateCallBack(@NotNull InfoFlowAdListener infoFlowAdListener);

    /**
     * All parameters for the load travel in one InfoFlowAdRequestData object.
     */
    void loadInfoFlowAd(@NotNull InfoFlowAdRequestData infoFlowAdRequestData);

    @Nullable
    BaseInfoFlowAdData onFlowAdPause(@NotNull String requestId);

    @Nullable
    BaseInfoFlowAdData onFlowAdResume(@NotNull String requestId);

    @Nullable
    BaseInfoFlowAdData pauseVideoInfoFlowAd(@NotNull String requestId);

    @Nullable
    BaseInfoFlowAdData playVideoInfoFlowAd(@NotNull String requestId);

    void registerInfoFlowAdStateCallBack(@NotNull InfoFlowAdListener infoFlowAdListener);

    @Nullable
    List<BaseInfoFlowAdData> releaseAllInfoFlowAd(@NotNull List<String> requestIds);

    @Nullable
    BaseInfoFlowAdData removeInfoFlowAd(@NotNull String requestId);

    void unBindInfoFlowAdToView(@NotNull String requestId);

    void unRegisterInfoFlowAdStateCallBack(@NotNull InfoFlowAdListener infoFlowAdListener);
}
