/*
 * Holds six long timestamps bounding the DNS, certificate and page-head load phases, each set and
 * read through plain accessors with no checks between them.
 */
package com.veldato.maiduidui.log.model.https;

/**
 * @desc   入参
 */
public class TrustLoadTimeBean {
    /**
     * 请求dns开始时间
     */
    private long startDnsTime;
    /**
     * 请求dns结束时间
     */
    private long endDnsTime;
    /**
     * 请求证书开始时间
     */
    private long startSecureTime;
    /**
     * 请求证书结束时间
     */
    private long endSecureTime;
    /**
     * 加载页面结束时间（head)
     */
    private long endLoadTime;
    /**
     * 加载页面开始时间(head)
     */
    private long startLoadTime;

    /**
     * Fields are primitives, so a phase never recorded reads as 0 rather than null. Nothing here
     * requires an end time to be at or after its start, so a caller's end-minus-start can come out
     * negative, or equal to the raw end time when the start was never set.
     */
    public long getEndDnsTime() {
        return endDnsTime;
    }

    public long getEndLoadTime() {
        return endLoadTime;
    }

    public long getEndSecureTime() {
        return endSecureTime;
    }

    public long getStartDnsTime() {
        return startDnsTime;
    }

    public long getStartLoadTime() {
        return startLoadTime;
    }

    public long getStartSecureTime() {
        return startSecureTime;
    }

    public void setEndDnsTime(long endDnsTime) {
        this.endDnsTime = endDnsTime;
    }

    public void setEndLoadTime(long endLoadTime) {
        this.endLoadTime = endLoadTime;
    }

    public void setEndSecureTime(long endSecureTime) {
        this.endSecureTime = endSecureTime;
    }

    public void setStartDnsTime(long startDnsTime) {
        this.startDnsTime = startDnsTime;
    }

    public void setStartLoadTime(long startLoadTime) {
        this.startLoadTime = startLoadTime;
    }

    public void setStartSecureTime(long startSecureTime) {
        this.startSecureTime = startSecureTime;
    }
}
