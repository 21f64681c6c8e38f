/*
 * Plain holder of app, device, theme and loading-screen settings. Setters fill it field by field,
 * and toMap copies all thirteen fields into a new HashMap keyed by the exact field names.
 */
package com.veldato.flutter.model;

import java.util.HashMap;

public class FlutterAppDataModel {

    /**
     * The int fields default to 0 until set, so an unfilled model reports 0 for each of them in
     * the map.
     */
    private int configurationType;

    private String os;

    private String appVersion;

    private String userAgent;

    private int deviceType;

    private String appAboutInfo;

    private String loadingAdDesc;

    private String loadingAdSvgaUrl;

    private String loadingAdSvgaFile;

    private int themeMode;

    /**
     * Held as an int rather than a boolean, so it goes into the map as an Integer such as 0 or 1,
     * not as true or false.
     */
    private int isHKArea;

    private String aboutLogoFile;

    private String aboutLogoNightFile;

    /**
     * Builds a fresh map on each call, so later changes to the model do not show up in a map
     * already returned. Ints are boxed to Integer, and unset String fields go in as null values,
     * so all thirteen keys are always present. For example, a new model with only os set to
     * "android" maps os to "android", configurationType to 0 and userAgent to null. Renaming a key
     * here changes what readers of the map find.
     */
    public HashMap<Object, Object> toMap(){

        HashMap<Object, Object> dict = new HashMap<>();
        dict.put("configurationType", configurationType);
        dict.put("os", os);
        dict.put("appVersion", appVersion);
        dict.put("userAgent", userAgent);
        dict.put("deviceType", deviceType);
        dict.put("appAboutInfo", appAboutInfo);
        dict.put("loadingAdDesc", loadingAdDesc);
        dict.put("loadingAdSvgaUrl", loadingAdSvgaUrl);
        dict.put("loadingAdSvgaFile", loadingAdSvgaFile);
        dict.put("themeMode", themeMode);
        dict.put("isHKArea", isHKArea);
        dict.put("aboutLogoFile", aboutLogoFile);
        dict.put("aboutLogoNightFile", aboutLogoNightFile);
        return dict;
    }

    public String getAboutLogoFile() {
        return aboutLogoFile;
    }

    public String getAboutLogoNightFile() {
        return aboutLogoNightFile;
    }

    public String getAppAboutInfo() {
        return appAboutInfo;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getConfigurationType() {
        return configurationType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getIsHKArea() {
        return isHKArea;
    }

    public String getLoadingAdDesc() {
        return loadingAdDesc;
    }

    public String getLoadingAdSvgaFile() {
        return loadingAdSvgaFile;
    }

    public String getLoadingAdSvgaUrl() {
        return loadingAdSvgaUrl;
    }

    public String getOs() {
        return os;
    }

    public int getThemeMode() {
        return themeMode;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setAboutLogoFile(String aboutLogoFile) {
        this.aboutLogoFile = aboutLogoFile;
    }

    public void setAboutLogoNightFile(String aboutLogoNightFile) {
        this.aboutLogoNightFile = aboutLogoNightFile;
    }

    public void setAppAboutInfo(String appAboutInfo) {
        this.appAboutInfo = appAboutInfo;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setConfigurationType(int configurationType) {
        this.configurationType = configurationType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setIsHKArea(int isHKArea) {
        this.isHKArea = isHKArea;
    }

    public void setLoadingAdDesc(String loadingAdDesc) {
        this.loadingAdDesc = loadingAdDesc;
    }

    public void setLoadingAdSvgaFile(String loadingAdSvgaFile) {
        this.loadingAdSvgaFile = loadingAdSvgaFile;
    }

    public void setLoadingAdSvgaUrl(String loadingAdSvgaUrl) {
        this.loadingAdSvgaUrl = loadingAdSvgaUrl;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setThemeMode(int themeMode) {
        this.themeMode = themeMode;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
