// Stand-in for the mediation SDK's download-app privacy info (com.velrilio.sdk, not served by any
// registry): holds what an adapter passes.
package com.velrilio.sdk.natives;

/**
 * Keeps the nine constructor values; packageName and permissionInfo have no getter, and toString
 * prints only appName, appVersion, packageName and permissionInfo.
 */
public class WMNativePrivacyInfo {
    private final String appName;
    private final String appVersion;
    private final long appPackageSize;
    private final String packageName;
    private final String developerName;
    private final String privacyUrl;
    private final String permissionInfo;
    private final String permissionInfoUrl;
    private final String functionDescUrl;

    public WMNativePrivacyInfo(String appName, String appVersion, long appPackageSize, String packageName,
                               String developerName, String privacyUrl, String permissionInfo,
                               String permissionInfoUrl, String functionDescUrl) {
        this.appName = appName;
        this.appVersion = appVersion;
        this.appPackageSize = appPackageSize;
        this.packageName = packageName;
        this.developerName = developerName;
        this.privacyUrl = privacyUrl;
        this.permissionInfo = permissionInfo;
        this.permissionInfoUrl = permissionInfoUrl;
        this.functionDescUrl = functionDescUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public long getAppPackageSize() {
        return appPackageSize;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getPermissionInfoUrl() {
        return permissionInfoUrl;
    }

    public String getFunctionDescUrl() {
        return functionDescUrl;
    }

    @Override
    public String toString() {
        return "WMNativePrivacyInfo{appName='" + appName + "', appVersion='" + appVersion + "', packageName='"
                + packageName + "', permissionInfo='" + permissionInfo + "'}";
    }
}
