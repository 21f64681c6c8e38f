/*
 * Base class for ToBid ad platforms. Initialization passes the ToBid app id and the device and
 * option values from AdOption into the ToBidAdUtil singleton. isInit reads the status back from
 * that same singleton, so every subclass shares one SDK setup.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid;

import android.content.Context;

import androidx.annotation.CallSuper;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdOption;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.InitExtConfig;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.platform.AdPlatform;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.platform.AdPlatformInitListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class TobidAdPlatform implements AdPlatform {
    @Override
    @CallSuper
    public void initPlatform(@NotNull Context context, @NotNull AdOption adOption, @Nullable AdPlatformInitListener adPlatformInitListener) {
        ToBidAdUtil util = ToBidAdUtil.INSTANCE;
        String toBidAppId = util.getToBidAppId();
        String oaid = adOption.getOaid();
        String androidId = "";
        // A null oaid or a null Android id from AdOption is passed on as an empty string.
        if (oaid == null) {
            oaid = "";
        }

        String optionAndroidId = adOption.getAndroidId();
        if (optionAndroidId != null) {
            androidId = optionAndroidId;
        }

        // InitExtConfig carries the remaining AdOption settings, and the listener may be null.
        util.initSDK(context, toBidAppId, oaid, androidId, new InitExtConfig(adOption.getAppChannel(), adOption.getInstalledPackages(), adOption.isOpenPersonAd(), adOption.getThirdAdDeviceNum(), adOption.getEnableShakeAd(), adOption.getCustomUserInfoMap()), adPlatformInitListener);
    }

    @Override
    public boolean isInit() {
        return ToBidAdUtil.INSTANCE.isInit();
    }
}
