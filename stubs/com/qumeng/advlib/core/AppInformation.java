// Stand-in for the qumeng ad SDK's download-app info (com.qumeng.advlib, not served by any registry).
package com.qumeng.advlib.core;

public interface AppInformation {
    String getAppVersion();

    String getDevelopers();

    String getPrivacyProtocolUrl();

    String getPermissionProtocolUrl();

    String getFunctionDescUrl();
}
