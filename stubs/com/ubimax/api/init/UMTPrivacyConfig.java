// Stand-in for the ubimax ad SDK's privacy controller (com.ubimax, not served by any registry): the host overrides what it allows; the
// defaults allow nothing and provide nothing.
package com.ubimax.api.init;

import android.location.Location;

public abstract class UMTPrivacyConfig {
    public boolean canPersonalRecommend() {
        return false;
    }

    public boolean isProgrammaticRecommend() {
        return false;
    }

    public boolean isCanUseLocation() {
        return false;
    }

    public Location getLocation() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public String getDevImei() {
        return null;
    }

    public boolean isCanUseMacAddress() {
        return false;
    }

    public String getMacAddress() {
        return null;
    }

    public boolean isCanUseWifiState() {
        return false;
    }

    public boolean isCanUseWriteExternal() {
        return false;
    }

    public boolean canReadInstalledPackages() {
        return false;
    }

    public boolean isCanUseOaid() {
        return false;
    }

    public String getDevOaid() {
        return null;
    }

    public boolean isCanUseAndroidId() {
        return false;
    }

    public String getAndroidId() {
        return null;
    }
}
