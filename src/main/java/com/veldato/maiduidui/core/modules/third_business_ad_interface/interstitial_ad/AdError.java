/*
 * Read-only view of an ad failure: an app-level code and description, the ad platform's own code
 * and message, and a request log id.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad;

import org.jetbrains.annotations.NotNull;

public interface AdError {
    @NotNull
    String getCode();

    @NotNull
    String getDesc();

    @NotNull
    String getFullMessage();

    @NotNull
    String getPlatformCode();

    @NotNull
    String getPlatformMSG();

    @NotNull
    String getRequestLogId();
}
