/*
 * An immutable splash-ad error that carries the request log id, error code, description and
 * placement id required by AdError, plus a platform code and platform message. The platform fields
 * can only be read through the concrete type. AdListenerProxy creates these errors from SDK
 * failures or from its own fallback codes.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.splash;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad.AdError;

import org.jetbrains.annotations.NotNull;

public final class AdErrorWrapper implements AdError {

    @NotNull
    private final String placementId;
    
    @NotNull
    private final String requestLogId;

    @NotNull
    private final String code;

    @NotNull
    private final String desc;
    
    @NotNull
    private final String platFormCode;

    @NotNull
    private final String platFormMsg;

    /**
     * The constructor takes placementId as its last argument, which is not the order the fields
     * are declared in. Callers must pass it last.
     */
    public AdErrorWrapper(@NotNull String requestLogId, @NotNull String code, @NotNull String desc,
                          @NotNull String platFormCode, @NotNull String platFormMsg, @NotNull String placementId) {
        this.requestLogId = requestLogId;
        this.code = code;
        this.desc = desc;
        this.platFormCode = platFormCode;
        this.platFormMsg = platFormMsg;
        this.placementId = placementId;
    }

    @Override
    @NotNull
    public String getCode() {
        return this.code;
    }

    @Override
    @NotNull
    public String getDesc() {
        return this.desc;
    }

    @Override
    @NotNull
    public String getPlacementId() {
        return this.placementId;
    }

    @NotNull
    public final String getPlatFormCode() {
        return this.platFormCode;
    }

    @NotNull
    public final String getPlatFormMsg() {
        return this.platFormMsg;
    }

    @Override
    @NotNull
    public String getRequestLogId() {
        return this.requestLogId;
    }
}
