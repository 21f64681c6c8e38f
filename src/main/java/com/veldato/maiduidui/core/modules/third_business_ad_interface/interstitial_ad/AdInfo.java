/*
 * One loaded interstitial ad, with its firm info, request log id and an eCPM string that may be
 * null and can be replaced through setECPM.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdInfo {
    @NotNull
    AdFirmInfo getAdFirmInfo();

    @Nullable
    String getECPM();

    @NotNull
    String getRequestLogId();

    void setECPM(@Nullable String s);
}
