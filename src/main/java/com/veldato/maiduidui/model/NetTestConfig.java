/*
 * Carries network probe settings as three Gson-mapped fields: a pingHuatuo string, a uid list kept
 * as one unparsed String, and an int log switch. No value is interpreted here; callers read them
 * through the getters.
 */
package com.veldato.maiduidui.model;

import com.google.gson.annotations.SerializedName;

/**
 * 网络探测配置
 */
public class NetTestConfig {



    /**
     * The JSON key is fixed by this annotation, so renaming the Java field still reads the same
     * key.
     */
    @SerializedName("pingHuatuo")
    private String pingHuatuo;

    @SerializedName("uidWhiteList")
    private String uidWhiteList;

    @SerializedName("masterSwitchLog")
    private int masterSwitchLog;

    public int getMasterSwitchLog() {
        return masterSwitchLog;
    }

    public String getPingHuatuo() {
        return pingHuatuo;
    }

    public String getUidWhiteList() {
        return uidWhiteList;
    }

    public void setMasterSwitchLog(int masterSwitchLog) {
        this.masterSwitchLog = masterSwitchLog;
    }

    public void setPingHuatuo(String pingHuatuo) {
        this.pingHuatuo = pingHuatuo;
    }

    public void setUidWhiteList(String uidWhiteList) {
        this.uidWhiteList = uidWhiteList;
    }
}
