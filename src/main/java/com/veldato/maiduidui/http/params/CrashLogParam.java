/*
 * Collects device, app and exception details for a crash report as seventeen plain String fields,
 * each null until its setter is called. There is no constructor logic or validation. The class
 * does not extend BaseParam, so setTransformHKText is not available on it.
 */
package com.veldato.maiduidui.http.params;

public class CrashLogParam {
    private String appVersion;
    private String brand;
    private String channel;
    /**
     * Device identity, hardware and build details are stored as given. Nothing here trims, formats
     * or checks them.
     */
    private String deviceId;
    private String deviceName;
    private String display;
    /**
     * Holds text only, so the caller must turn any Throwable into a String before setting it.
     */
    private String exception;
    /**
     * The field, getter and setter all share the spelling exceptonDetail, so a rename must change
     * all three together.
     */
    private String exceptonDetail;
    private String manufacturer;
    /**
     * Nothing here requires memberUuid, so a report can be built with it left null.
     */
    private String memberUuid;
    private String model;
    private String networkType;
    private String platform;
    private String product;
    /**
     * Stored as a separate string from display, and no format is imposed on either.
     */
    private String resolution;
    private String sysVersion;
    /**
     * A String here, unlike the int type fields in the other params.
     */
    private String type;

    public String getAppVersion() {
        return appVersion;
    }

    public String getBrand() {
        return brand;
    }

    public String getChannel() {
        return channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDisplay() {
        return display;
    }

    public String getException() {
        return exception;
    }

    public String getExceptonDetail() {
        return exceptonDetail;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public String getModel() {
        return model;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProduct() {
        return product;
    }

    public String getResolution() {
        return resolution;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public String getType() {
        return type;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setExceptonDetail(String exceptonDetail) {
        this.exceptonDetail = exceptonDetail;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public void setType(String type) {
        this.type = type;
    }
}
