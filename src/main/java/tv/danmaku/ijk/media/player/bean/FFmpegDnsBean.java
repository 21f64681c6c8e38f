/*
 * Carries one DNS lookup result read out of an Android Bundle. create copies the error code, DNS
 * type and time as ints and the host and IP as strings into a fresh bean. Accessors and toString
 * then expose those values unchanged.
 */
package tv.danmaku.ijk.media.player.bean;

import android.os.Bundle;

public class FFmpegDnsBean {

    private int errorCode,dnsType,dnsTime;

    private String host,ip;

    public FFmpegDnsBean(){}

    /**
     * Bundle转为Bean类
     */
    public static FFmpegDnsBean create(Bundle self) {
        // A null bundle gives null rather than an empty bean, so callers must check the result.
        if(null == self){
            return null;
        }
        FFmpegDnsBean mFFmpegDnsBean = new FFmpegDnsBean();
        // Bundle.getInt yields 0 for an absent key and getString yields null. A bundle missing
        // some keys therefore still produces a bean, holding those defaults.
        mFFmpegDnsBean.errorCode = self.getInt("error_code");
        mFFmpegDnsBean.dnsType = self.getInt("dns_type");
        mFFmpegDnsBean.dnsTime = self.getInt("dns_time");
        mFFmpegDnsBean.host = self.getString("host");
        mFFmpegDnsBean.ip = self.getString("ip");
        return mFFmpegDnsBean;
    }


    /**
     * The int field is widened to long, so the value never leaves int range.
     */
    public long getDnsTime() {
        return dnsTime;
    }

    public int getDnsType() {
        return dnsType;
    }

    public long getErrorCode() {
        return errorCode;
    }

    public String getHost() {
        return host;
    }

    public String getIp() {
        return ip;
    }

    public void setDnsTime(int dnsTime) {
        this.dnsTime = dnsTime;
    }

    public void setDnsType(int dnsType) {
        this.dnsType = dnsType;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    @Override
    public String toString() {
        // Prints dnsTime before dnsType and quotes host and ip, so a null host shows as
        // host='null'.
        return "FFmpegDnsBean{" +
                "errorCode=" + errorCode +
                ", dnsTime=" + dnsTime +
                ", dnsType=" + dnsType +
                ", host='" + host + '\'' +
                ", ip='" + ip + '\'' +
                '}';
    }
}
