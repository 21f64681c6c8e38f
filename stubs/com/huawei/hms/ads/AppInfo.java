// Stand-in for the HMS ads SDK's download-app info (com.huawei.hms.ads, not served by any registry).
package com.huawei.hms.ads;

public interface AppInfo {
    String getAppName();

    String getVersionName();

    long getFileSize();

    String getPkgName();

    String getDeveloperName();

    String getPrivacyLink();

    String getPermissionUrl();

    String getAppDetailUrl();
}
