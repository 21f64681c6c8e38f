/*
 * Sets the shared flag MddApplication.isFilterShowSplashForHuaweiAd when an ad with firm id "28"
 * is clicked with ad type 1 or 3, or is exposed with ad type 2. The handler only ever sets the
 * flag; nothing here clears it.
 */
package app.config2;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.ThirdAdModuleConfig;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo;

import org.jetbrains.annotations.NotNull;

public final class AdEventHandler implements ThirdAdModuleConfig.AdListenerHandler {

    @NotNull
    public static final String TAG = "AppAdListenerHandler";

    @Override
    public void handleAdClick(int adType, @NotNull AdFirmInfo adFirmInfo) {
        // The literal comes first, so a null firm id gives false instead of throwing.
        if ("28".equals(adFirmInfo.getMddAdFirmId())) {
            if (adType == 1 || adType == 3) {
                MddApplication.isFilterShowSplashForHuaweiAd = true;
            }
        }
    }

    @Override
    public void handleAdExpress(int adType, @NotNull AdFirmInfo adFirmInfo) {
        if ("28".equals(adFirmInfo.getMddAdFirmId())) {
            if (adType == 2) {
                MddApplication.isFilterShowSplashForHuaweiAd = true;
            }
        }
    }

}
