// Stand-in for the mediation SDK's privacy controller (com.velrilio.sdk, not served by any registry):
// the host overrides what it allows; the defaults allow nothing and provide nothing.
package com.velrilio.sdk;

import android.content.pm.PackageInfo;
import android.location.Location;

import java.util.List;

public abstract class WMCustomController {
    public boolean isCanUseLocation() {
        return false;
    }

    public Location getLocation() {
        return null;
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

    public boolean isCanUseAppList() {
        return false;
    }

    public List<PackageInfo> getInstalledPackages() {
        return null;
    }

    public boolean isCanUsePermissionRecordAudio() {
        return false;
    }

    public boolean isCanUseWriteExternal() {
        return false;
    }

    public boolean isCanUseSensor() {
        return false;
    }

    public boolean isCanUseSpaceSize() {
        return false;
    }
}
