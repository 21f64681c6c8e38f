/*
 * Lets a caller supply its own view for a feed ad: one method creates the custom container, and
 * the other two bind the custom area and the media view to a BaseInfoFlowAdData.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow;

import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InfoFlowAdCustomLayoutInterface {
    void onBindCustomShowView(@Nullable View view, @NotNull BaseInfoFlowAdData baseInfoFlowAdData);

    void onBindMediaView(@Nullable View view, @NotNull BaseInfoFlowAdData baseInfoFlowAdData);

    @Nullable
    ViewGroup onCreateCustomShowView();
}
