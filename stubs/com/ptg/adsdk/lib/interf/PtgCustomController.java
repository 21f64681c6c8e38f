// Stand-in for the fanwei ad SDK's privacy controller (com.ptg.adsdk, not served by any registry): the host overrides what it allows; the
// defaults allow nothing and provide nothing.
package com.ptg.adsdk.lib.interf;

import com.ptg.adsdk.lib.model.AdLocation;

import java.util.List;

public abstract class PtgCustomController {
    public boolean isAllowSDKObtainLocation() {
        return false;
    }

    public AdLocation getMediaLocation() {
        return null;
    }

    public boolean isAllowSDKInstallList() {
        return false;
    }

    public List<String> getMediaInstalledPackages() {
        return null;
    }

    public boolean isAllowSDKObtainWifiState() {
        return false;
    }

    public boolean isAllowSDKObtainWriteExternal() {
        return false;
    }

    public boolean isAllowHardDiskSizeKBytes() {
        return false;
    }

    public String getMediaDeviceImei() {
        return null;
    }

    public String getMediaMacAddress() {
        return null;
    }

    public boolean isAllowSDKObtainOaId() {
        return false;
    }

    public String getMediaDeviceOaId() {
        return null;
    }

    public boolean isAllowSDKObtainAndroidId() {
        return false;
    }

    public String getMediaAndroidId() {
        return null;
    }
}
