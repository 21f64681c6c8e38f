/*
 * Ad platform that creates and tracks feed-ad processors, identified by page id and ad form id.
 * Build creates a processor for an activity, find returns an existing one or null, and finish ends
 * one for an activity.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow;

import android.app.Activity;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.platform.AdPlatform;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InfoFlowAdPlatform extends AdPlatform {
    @NotNull
    InfoFlowAdProcessor buildAdProcessor(@NotNull Activity activity, @NotNull String pageId, @NotNull String adFormId, boolean isVideo, @NotNull ProcessorExtConfig processorExtConfig);

    @Nullable
    InfoFlowAdProcessor findInfoFlowAdProcessor(@NotNull String pageId, @NotNull String adFormId);

    void finishInfoFlowAdProcessor(@NotNull Activity activity, @NotNull String pageId, @NotNull String adFormId);
}
