/*
 * Plain holder for per-request timing values: start and end points, plus the connection,
 * first-byte wait, DNS lookup and SSL handshake durations. Each setter stores its argument
 * unchanged and each getter returns it as stored. No value is derived or validated here, so units
 * and consistency are whatever the code that sets them supplies.
 */
package app.network2;

public class TimingInfo {

    public long startTime;
    public long endTime;
    public long connectTime; //连接用时
    public long waitTime; //首包用时
    public long dnsTime; //DNS解析用时
    public long sslTime; //ssl握手用时


    public long getDnsTime() {
        return dnsTime;
    }

    public long getConnectTime() {
        return connectTime;
    }

    public long getSslTime() {
        return sslTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getWaitTime() {
        return waitTime;
    }

    public void setDnsTime(long dnsTime) {
        this.dnsTime = dnsTime;
    }

    public void setConnectTime(long connetcTime) {
        this.connectTime = connetcTime;
    }

    public void setSslTime(long sslTime) {
        this.sslTime = sslTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setWaitTime(long waitTime) {
        this.waitTime = waitTime;
    }
}
