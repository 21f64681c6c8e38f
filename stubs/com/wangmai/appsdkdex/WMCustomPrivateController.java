// Stand-in for the wangmai ad SDK's privacy controller (com.wangmai, not served by any registry): the host overrides what it allows; the
// defaults allow nothing and provide nothing.
package com.wangmai.appsdkdex;

import com.wangmai.common.bean.WMLocation;

public abstract class WMCustomPrivateController {
    public boolean isCanUseLocation() {
        return false;
    }

    public WMLocation getLocation() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public String getDevImei() {
        return null;
    }

    public boolean isCanUseWifiState() {
        return false;
    }

    public String getDevMacAddress() {
        return null;
    }

    public boolean isCanUseOaid() {
        return false;
    }

    public String getDevOaid() {
        return null;
    }

    public boolean isCanUseAppList() {
        return false;
    }

    public boolean isCanUseInstallPackages() {
        return false;
    }

    public boolean isCanUsePermissionRecordAudio() {
        return false;
    }

    public boolean isCanUseWriteExternal() {
        return false;
    }
}
