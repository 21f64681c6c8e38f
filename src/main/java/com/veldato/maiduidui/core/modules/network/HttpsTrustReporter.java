/*
 * Formats HTTPS trust failures and connection timings as comma-separated strings and passes them
 * to NetworkConfig's event callback under one category, with -1 as the last argument; without a
 * callback the report is dropped.
 */
package com.veldato.maiduidui.core.modules.network;

import app.util2.EmptyCheck;

/**
 * Https证书校验相关内容的上报
 */
public class HttpsTrustReporter {
    /**
     * Category used for both the error and the load-time events.
     */
    public static final String trustCategory = "https_trust_category" ;

    public static final int errorKind = 1;
    public static final int loadKind = 2;

    /**
     * Sends "code,message", each part replaced by -1 when EmptyCheck judges it empty; code 500
     * with message timeout gives 500,timeout.
     */
    public static void reportTrustError(int code, String message) {
        Object codeValue = EmptyCheck.INSTANCE.isEmpty(Integer.valueOf(code)) ? "-1" : Integer.valueOf(code);
        Object messageValue = EmptyCheck.INSTANCE.isEmpty(message) ? "-1" : message;
        String content = String.format("%s,%s", codeValue, messageValue);
        NetworkConfig.EventCallback callback = NetworkConfig.getCallback();
        if (callback != null)
            callback.onEvent(trustCategory, "https_trust_error", content, "-1");
    }

    /**
     * Fields are sent in the order dns, ssl, connect, e.g. "20,100,400". Nothing is sent when no
     * event callback is set.
     */
    public static void reportLoadTime(long dnsTime, long sslTime, long connectTime) {
        // Each value is boxed so EmptyCheck can test it; an empty one becomes the string -1 in its
        // slot.
        Object dnsValue = EmptyCheck.INSTANCE.isEmpty(Long.valueOf(dnsTime)) ? "-1" : Long.valueOf(dnsTime);
        Object sslValue = EmptyCheck.INSTANCE.isEmpty(Long.valueOf(sslTime)) ? "-1" : Long.valueOf(sslTime);
        Object connectValue = EmptyCheck.INSTANCE.isEmpty(Long.valueOf(connectTime)) ? "-1" : Long.valueOf(connectTime);
        String message = String.format("%s,%s,%s", dnsValue, sslValue, connectValue);
        NetworkConfig.EventCallback callback = NetworkConfig.getCallback();
        if (callback != null)
            callback.onEvent(trustCategory, "https_trust_load_time", message, "-1");
    }
}
