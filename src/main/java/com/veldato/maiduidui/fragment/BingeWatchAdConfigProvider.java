/*
 * Supplies the ad list-logging code with the one InfoFlowAdConfig it was built with, and only when
 * the asked request id matches that config's request id.
 */
package com.veldato.maiduidui.fragment;

import ad.shortvideo.pendant.InfoFlowAdConfig;

import com.veldato.maiduidui.viewcontroller.InfoFlowAdLogController;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BingeWatchAdConfigProvider implements InfoFlowAdLogController.AdConfigProvider {
    public final InfoFlowAdConfig adConfig;

    public BingeWatchAdConfigProvider(InfoFlowAdConfig adConfig) {
        this.adConfig = adConfig;
    }

    @Override
    @Nullable
    public InfoFlowAdConfig findAdConfig(@NotNull String requestId) {
        // A null or other request id gives null, so logging for other ads gets no config from
        // here.
        if (Intrinsics.areEqual(this.adConfig.getSdRequestId2(), requestId)) {
            return this.adConfig;
        }
        return null;
    }
}
