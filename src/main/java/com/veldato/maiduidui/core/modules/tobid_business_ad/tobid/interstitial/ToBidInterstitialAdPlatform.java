/*
 * Entry point for interstitial ads on this ad platform: initPlatform runs the parent setup and
 * keeps the AdOption, and buildProcessor returns a new AdProcessor on each call. Before building,
 * it pushes an updated privacy config when the caller's oaid differs from the stored one, filling
 * the rest from the stored AdOption. Without a prior initPlatform no AdOption is stored and the
 * update is skipped.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.interstitial;

import android.app.Activity;
import android.content.Context;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdOption;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.InitExtConfig;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.InterstitialAdPlatform;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.InterstitialAdProcessor;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.platform.AdPlatformInitListener;
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ToBidAdUtil;
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.TobidAdPlatform;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ToBidInterstitialAdPlatform extends TobidAdPlatform implements InterstitialAdPlatform {
    /**
     * Set by initPlatform and not changed by buildProcessor, so a differing oaid triggers a
     * privacy update on every buildProcessor call.
     */
    @Nullable
    private AdOption mAdOption;


    @Override
    public void initPlatform(@NotNull Context context, @NotNull AdOption adOption, @Nullable AdPlatformInitListener adPlatformInitListener) {
        super.initPlatform(context, adOption, adPlatformInitListener);
        this.mAdOption = adOption;
    }


    @Override
    @NotNull
    public InterstitialAdProcessor buildProcessor(@NotNull Activity activity, @NotNull String placementId, @Nullable String newOaid, @Nullable String extra, @Nullable List<String> extraList, boolean extraFlag, @NotNull ProcessorExtConfig processorExtConfig) {
        String androidId;
        AdOption adOption = this.mAdOption;
        String oaid = adOption != null ? adOption.getOaid() : null;
        // Example: stored "x" with newOaid "y" updates the privacy config; newOaid null or "x"
        // skips it, and a null or empty stored oaid skips the check whatever newOaid is.
        if (!(oaid == null || oaid.length() == 0)) {
            String changedOaid = oaid;
            // the privacy config is only updated when the given oaid differs from the stored one
            if (newOaid == null || oaid.equals(newOaid)) {
                changedOaid = null;
            }
            if (changedOaid != null) {
                ToBidAdUtil toBidAdUtil = ToBidAdUtil.INSTANCE;
                // changedOaid is non-null only when newOaid is non-null, so this check always
                // passes here.
                Objects.requireNonNull(newOaid);
                AdOption adOption2 = this.mAdOption;
                // Missing AdOption values fall back: android id and channel to empty strings, the
                // two flags to false, and packages, device number and user info map to null.
                if (adOption2 == null || (androidId = adOption2.getAndroidId()) == null) {
                    androidId = "";
                }
                AdOption adOption3 = this.mAdOption;
                String appChannel = null;
                if (adOption3 != null) {
                    appChannel = adOption3.getAppChannel();
                }
                if (appChannel == null) {
                    appChannel = "";
                }
                AdOption adOption4 = this.mAdOption;
                List<String> installedPackages = adOption4 != null ? adOption4.getInstalledPackages() : null;
                AdOption adOption5 = this.mAdOption;
                boolean enableShakeAd = false;
                boolean isOpenPersonAd = adOption5 != null ? adOption5.isOpenPersonAd() : false;
                AdOption adOption6 = this.mAdOption;
                String thirdAdDeviceNum = adOption6 != null ? adOption6.getThirdAdDeviceNum() : null;
                AdOption adOption7 = this.mAdOption;
                if (adOption7 != null) {
                    enableShakeAd = adOption7.getEnableShakeAd();
                }
                AdOption adOption8 = this.mAdOption;
                toBidAdUtil.updatePrivacyConfig(newOaid, androidId, new InitExtConfig(appChannel, installedPackages, isOpenPersonAd, thirdAdDeviceNum, enableShakeAd, adOption8 != null ? adOption8.getCustomUserInfoMap() : null));
            }
        }
        // Each call returns a new AdProcessor, so the loaded ad, listener and request log id are
        // kept per processor.
        return new AdProcessor(activity, placementId, processorExtConfig);
    }

    @Nullable
    public final AdOption getMAdOption() {
        return this.mAdOption;
    }

    public final void setMAdOption(@Nullable AdOption mAdOption) {
        this.mAdOption = mAdOption;
    }
}
